package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one group of voice skills in GetAllOptionsResponse.voiceSkills. Equality is
 * identity.
 */
public class VoiceSkills{

	@SerializedName("title")
	private String title;

	@SerializedName("boxId")
	private int boxId;

	/**
	 * The voice skills of this group; their code is what the profile's voiceSkills list holds.
	 */
	@SerializedName("skills")
	private List<Details> skills;

	/**
	 * Client-side: true when the actor has a skill of this group.
	 */
	private boolean selected;

	public String getTitle(){
		return title;
	}

	public int getBoxId(){
		return boxId;
	}

	public void setSkills(List<Details> skills){
		this.skills = skills;
	}

	public List<Details> getSkills(){
		return skills;
	}

	public void setSelected(boolean selected){
		this.selected = selected;
	}

	public boolean isSelected(){
		return selected;
	}
}
