package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of every profile option list (GET pm/OptionReference/GetAllOptions), cached as JSON
 * under "ALL_OPTIONS_Data". Each list is null when its key is absent. The selected and listposition
 * fields of the nested classes are client-side state that is cached along with the lists.
 */
public class GetAllOptionsResponse{

	/**
	 * Sorted and binary-searched by code, with new Details(code, null, null) as the key.
	 */
	@SerializedName("countries")
	private List<Details> countries;

	@SerializedName("genders")
	private List<Details> genders;

	@SerializedName("eyes")
	private List<Details> eyes;

	@SerializedName("hairs")
	private List<Details> hairs;

	@SerializedName("unions")
	private List<Details> unions;

	@SerializedName("provinces")
	private List<Provinces> provinces;

	@SerializedName("cities")
	private List<Cities> cities;

	@SerializedName("ethnicities")
	private List<Ethnicities> ethnicities;

	@SerializedName("specialSkills")
	private List<SpecialSkills> specialSkills;

	@SerializedName("voiceSkills")
	private List<VoiceSkills> voiceSkills;

	public List<Details> getCountries(){
		return countries;
	}

	public List<Details> getGenders(){
		return genders;
	}

	public List<Details> getEyes(){
		return eyes;
	}

	public List<Details> getHairs(){
		return hairs;
	}

	public List<Details> getUnions(){
		return unions;
	}

	public List<Provinces> getProvinces(){
		return provinces;
	}

	public List<Cities> getCities(){
		return cities;
	}

	public List<Ethnicities> getEthnicities(){
		return ethnicities;
	}

	public List<SpecialSkills> getSpecialSkills(){
		return specialSkills;
	}

	public List<VoiceSkills> getVoiceSkills(){
		return voiceSkills;
	}

	public static class Provinces{

		@SerializedName("id")
		private int id;

		@SerializedName("name")
		private String name;

		/**
		 * Matches the code of a country in countries.
		 */
		@SerializedName("countryId")
		private int countryId;

		public int getId(){
			return id;
		}

		public String getName(){
			return name;
		}

		public int getCountryId(){
			return countryId;
		}
	}

	/**
	 * Serializable because a picked city travels back as the "result" extra.
	 */
	public static class Cities implements Serializable {

		@SerializedName("id")
		private int id;

		@SerializedName("name")
		private String name;

		@SerializedName("countryId")
		private int countryId;

		/**
		 * Matches the id of a province in provinces.
		 */
		@SerializedName("provinceId")
		private int provinceId;

		/**
		 * Client-side state of the city pickers.
		 */
		private boolean selected;

		public int getId(){
			return id;
		}

		public String getName(){
			return name;
		}

		public int getCountryId(){
			return countryId;
		}

		public int getProvinceId(){
			return provinceId;
		}

		public void setSelected(boolean selected){
			this.selected = selected;
		}

		public boolean isSelected(){
			return selected;
		}
	}

	public static class Ethnicities{

		@SerializedName("ethnicityId")
		private int ethnicityId;

		@SerializedName("description")
		private String description;

		/**
		 * Null when the ethnicity has none.
		 */
		@SerializedName("sub_ethnicities")
		private List<SubEthnicities> sub_ethnicities;

		/**
		 * Client-side state of the ethnicity picker.
		 */
		private boolean selected;

		public int getEthnicityId(){
			return ethnicityId;
		}

		public String getDescription(){
			return description;
		}

		public void setSub_ethnicities(List<SubEthnicities> sub_ethnicities){
			this.sub_ethnicities = sub_ethnicities;
		}

		public List<SubEthnicities> getSub_ethnicities(){
			return sub_ethnicities;
		}

		public void setSelected(boolean selected){
			this.selected = selected;
		}

		public boolean isSelected(){
			return selected;
		}

		public static class SubEthnicities{

			@SerializedName("ethnicityId")
			private int ethnicityId;

			@SerializedName("description")
			private String description;

			/**
			 * Client-side state of the ethnicity picker.
			 */
			private boolean selected;

			public int getEthnicityId(){
				return ethnicityId;
			}

			public String getDescription(){
				return description;
			}

			public void setSelected(boolean selected){
				this.selected = selected;
			}

			public boolean isSelected(){
				return selected;
			}
		}
	}

	/**
	 * Serializable, with its skills, because lists of groups are put in a Bundle.
	 */
	public static class SpecialSkills implements Serializable {

		@SerializedName("id")
		private String id;

		@SerializedName("name")
		private String name;

		@SerializedName("skills")
		private List<Skills> skills;

		/**
		 * Client-side only; nothing sets it, so it stays 0.
		 */
		private int listposition;

		public String getId(){
			return id;
		}

		public String getName(){
			return name;
		}

		public void setSkills(List<Skills> skills){
			this.skills = skills;
		}

		public List<Skills> getSkills(){
			return skills;
		}

		public int getListposition(){
			return listposition;
		}

		/**
		 * A copy of this group that lists only the given skills; this group keeps its own.
		 */
		public SpecialSkills withSkills(List<Skills> skills){
			SpecialSkills group = new SpecialSkills();
			group.id = id;
			group.name = name;
			group.skills = skills;
			return group;
		}
	}

	public static class Skills implements Serializable {

		@SerializedName("id")
		private String id;

		@SerializedName("name")
		private String name;

		/**
		 * The id of the special-skill group.
		 */
		@SerializedName("parentId")
		private String parentId;

		@SerializedName("skillLevel")
		private String skillLevel;

		/**
		 * Client-side state of the skill pickers.
		 */
		private boolean selected;

		@SerializedName("subSkills")
		private List<SubSkills> subSkills;

		public String getId(){
			return id;
		}

		public String getName(){
			return name;
		}

		public String getParentId(){
			return parentId;
		}

		public void setSkillLevel(String skillLevel){
			this.skillLevel = skillLevel;
		}

		public String getSkillLevel(){
			return skillLevel;
		}

		public void setSelected(boolean selected){
			this.selected = selected;
		}

		public boolean getSelected(){
			return selected;
		}

		public void setSubSkills(List<SubSkills> subSkills){
			this.subSkills = subSkills;
		}

		public List<SubSkills> getSubSkills(){
			return subSkills;
		}
	}

	public static class SubSkills implements Serializable {

		@SerializedName("id")
		private String id;

		@SerializedName("name")
		private String name;

		/**
		 * The id of the skill this sub-skill belongs to.
		 */
		@SerializedName("parentId")
		private String parentId;

		@SerializedName("skillLevel")
		private String skillLevel;

		/**
		 * Client-side state of the skill pickers.
		 */
		private boolean selected;

		public String getId(){
			return id;
		}

		public String getName(){
			return name;
		}

		public String getParentId(){
			return parentId;
		}

		public void setSkillLevel(String skillLevel){
			this.skillLevel = skillLevel;
		}

		public String getSkillLevel(){
			return skillLevel;
		}

		public void setSelected(boolean selected){
			this.selected = selected;
		}

		public boolean getSelected(){
			return selected;
		}
	}

	/**
	 * No caller reads a member of a skill level.
	 */
	public static class SpecialSkillLevels{
	}
}
