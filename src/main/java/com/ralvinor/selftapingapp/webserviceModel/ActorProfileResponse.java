/*
 * Maps the JSON body of an actor profile onto plain fields through Gson's @SerializedName keys,
 * with the nested ClientAddress, ProfileDefaultsItem and ServicePlan types holding the
 * object-valued parts. Gson reads and writes the fields directly, so getter and setter names play
 * no part in the JSON mapping. They only serve code that reads or edits the profile after parsing.
 * Any key missing from the JSON leaves its field at the Java default: 0 for numbers, false for
 * flags, and null for strings, lists and nested objects. Serializable on the outer and nested
 * classes lets a parsed profile go through Java serialization as one object graph.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActorProfileResponse implements Serializable {

	@SerializedName("lastName")
	private String lastName;

	/**
	 * Country, gender, eyes, hair, province, residence and contact method arrive as integer codes,
	 * not text. Nothing here maps them to labels, and a missing key reads as 0.
	 */
	@SerializedName("country")
	private int country;

	@SerializedName("gender")
	private int gender;

	@SerializedName("eyes")
	private int eyes;

	@SerializedName("clientAddress")
	private ClientAddress clientAddress;

	@SerializedName("legalName")
	private String legalName;

	@SerializedName("hair")
	private int hair;

	@SerializedName("province")
	private int province;

	/**
	 * Height is split into a float inch part here and a whole-feet int in heightFeet. The two are
	 * stored independently and never combined in this class, so values 5 and 10.5 stay as those
	 * two numbers and are not turned into 70.5.
	 */
	@SerializedName("heightInches")
	private float heightInches;

	/**
	 * Gson binds this by field name, so the JSON key stays isVoiceOverProfile even though the
	 * getter is isIsVoiceOverProfile.
	 */
	@SerializedName("isVoiceOverProfile")
	private boolean isVoiceOverProfile;

	/**
	 * ethnicityIds, unionIds and voiceSkills hold integer ids. Each is null, not empty, when its
	 * key is absent, so callers must check before iterating.
	 */
	@SerializedName("ethnicityIds")
	private List<Integer> ethnicityIds;

	@SerializedName("defaultPhotoUrl")
	private String defaultPhotoUrl;

	@SerializedName("residence")
	private int residence;

	@SerializedName("email")
	private String email;

	@SerializedName("contactMethod")
	private int contactMethod;

	/**
	 * Kept as the raw string from the response; no date parsing or format check happens in this
	 * class.
	 */
	@SerializedName("birthDay")
	private String birthDay;

	/**
	 * The numeric id of the profile as sent; 0 means the key was absent or the server sent 0.
	 */
	@SerializedName("clientId")
	private int clientId;

	@SerializedName("defaultPhotoNumber")
	private int defaultPhotoNumber;

	@SerializedName("weight")
	private float weight;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("phone")
	private String phone;

	@SerializedName("middleName")
	private String middleName;

	@SerializedName("unionIds")
	private List<Integer> unionIds;

	@SerializedName("heightFeet")
	private int heightFeet;

	/**
	 * One ProfileDefaultsItem per element of the JSON array, kept in the array's order.
	 */
	@SerializedName("profileDefaults")
	private List<ProfileDefaultsItem> profileDefaults;

	@SerializedName("voiceSkills")
	private List<Integer> voiceSkills;

	/**
	 * Holds the plan flags and limits declared below. It is null when the response has no
	 * servicesPlan object, so callers of getServicesPlan must check it.
	 */
	@SerializedName("servicesPlan")
	private ServicePlan servicesPlan;


	public ServicePlan getServicesPlan() {
		return servicesPlan;
	}

	public void setServicesPlan(ServicePlan servicesPlan) {
		this.servicesPlan = servicesPlan;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setCountry(int country) {
		this.country = country;
	}

	public int getCountry() {
		return country;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getGender() {
		return gender;
	}

	public void setEyes(int eyes) {
		this.eyes = eyes;
	}

	public int getEyes() {
		return eyes;
	}

	public void setClientAddress(ClientAddress clientAddress) {
		this.clientAddress = clientAddress;
	}

	public ClientAddress getClientAddress() {
		return clientAddress;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public String getLegalName() {
		return legalName;
	}

	public void setHair(int hair) {
		this.hair = hair;
	}

	public int getHair() {
		return hair;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public int getProvince() {
		return province;
	}

	public void setHeightInches(float heightInches) {
		this.heightInches = heightInches;
	}

	public float getHeightInches() {
		return heightInches;
	}

	public void setIsVoiceOverProfile(boolean isVoiceOverProfile) {
		this.isVoiceOverProfile = isVoiceOverProfile;
	}

	public boolean isIsVoiceOverProfile() {
		return isVoiceOverProfile;
	}

	public void setEthnicityIds(List<Integer> ethnicityIds) {
		this.ethnicityIds = ethnicityIds;
	}

	public List<Integer> getEthnicityIds() {
		return ethnicityIds;
	}

	public void setDefaultPhotoUrl(String defaultPhotoUrl) {
		this.defaultPhotoUrl = defaultPhotoUrl;
	}

	public String getDefaultPhotoUrl() {
		return defaultPhotoUrl;
	}

	public void setResidence(int residence) {
		this.residence = residence;
	}

	public int getResidence() {
		return residence;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setContactMethod(int contactMethod) {
		this.contactMethod = contactMethod;
	}

	public int getContactMethod() {
		return contactMethod;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public int getClientId() {
		return clientId;
	}

	public void setDefaultPhotoNumber(int defaultPhotoNumber) {
		this.defaultPhotoNumber = defaultPhotoNumber;
	}

	public int getDefaultPhotoNumber() {
		return defaultPhotoNumber;
	}

	/**
	 * Accepts an int, which Java widens to float on assignment (72 is stored as 72.0), so a
	 * fractional weight can only arrive through parsing.
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}

	public float getWeight() {
		return weight;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setUnionIds(List<Integer> unionIds) {
		this.unionIds = unionIds;
	}

	public List<Integer> getUnionIds() {
		return unionIds;
	}

	public void setHeightFeet(int heightFeet) {
		this.heightFeet = heightFeet;
	}

	public int getHeightFeet() {
		return heightFeet;
	}

	public void setProfileDefaults(List<ProfileDefaultsItem> profileDefaults) {
		this.profileDefaults = profileDefaults;
	}

	public List<Integer> getVoiceSkills() {
		return voiceSkills;
	}

	public void setVoiceSkills(List<Integer> voiceSkills) {
		this.voiceSkills = voiceSkills;
	}

	public List<ProfileDefaultsItem> getProfileDefaults() {
		return profileDefaults;
	}


	/**
	 * Unlike the top-level int codes for country and province, this address holds both as strings.
	 * It is a non-static inner class, so Java code creating one directly needs an enclosing
	 * profile, as in profile.new ClientAddress().
	 */
	public class ClientAddress implements Serializable {

		@SerializedName("country")
		private String country;

		@SerializedName("address2")
		private String address2;

		@SerializedName("city")
		private String city;

		@SerializedName("address1")
		private String address1;

		@SerializedName("postal")
		private String postal;

		/**
		 * addressId is the only numeric field in the address and is 0 when absent.
		 */
		@SerializedName("addressId")
		private int addressId;

		@SerializedName("province")
		private String province;

		public void setCountry(String country) {
			this.country = country;
		}

		public String getCountry() {
			return country;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getProvince() {
			return province;
		}

		public void setAddress2(String address2) {
			this.address2 = address2;
		}

		public String getAddress2() {
			return address2;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getCity() {
			return city;
		}

		public void setAddress1(String address1) {
			this.address1 = address1;
		}

		public String getAddress1() {
			return address1;
		}

		public void setPostal(String postal) {
			this.postal = postal;
		}

		public String getPostal() {
			return postal;
		}

		public void setAddressId(int addressId) {
			this.addressId = addressId;
		}

		public int getAddressId() {
			return addressId;
		}
	}

	/**
	 * One element of profileDefaults. agentId and agencyId default to 0 and visible to false when
	 * their keys are missing, so an absent visible key reads the same as false.
	 */
	public class ProfileDefaultsItem implements Serializable {

		@SerializedName("agentId")
		private int agentId;

		@SerializedName("agencyId")
		private int agencyId;

		@SerializedName("profileType")
		private String profileType;

		@SerializedName("description")
		private String description;

		@SerializedName("visible")
		private boolean visible;

		public void setAgentId(int agentId) {
			this.agentId = agentId;
		}

		public int getAgentId() {
			return agentId;
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		public boolean isVisible() {
			return visible;
		}

		public void setProfileType(String profileType) {
			this.profileType = profileType;
		}

		public String getProfileType() {
			return profileType;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}

		public void setAgencyId(int agencyId) {
			this.agencyId = agencyId;
		}

		public int getAgencyId() {
			return agencyId;
		}
	}

	/**
	 * Gathers the plan's feature switches and upload limits. Every boolean defaults to false, so a
	 * key missing from the response reads as that feature being false.
	 */
	public class ServicePlan implements Serializable {

		@SerializedName("fullScriptEnabled")
		private boolean fullScriptEnabled;

		@SerializedName("submitToJobs")
		private boolean submitToJobs;

		/**
		 * subscriptionEnd and renewalDate stay as raw strings; nothing here parses or compares
		 * them.
		 */
		@SerializedName("subscriptionEnd")
		private String subscriptionEnd;

		@SerializedName("videoUploadEnabled")
		private boolean videoUploadEnabled;

		@SerializedName("sidesEnabled")
		private boolean sidesEnabled;

		@SerializedName("renewalDate")
		private String renewalDate;

		/**
		 * maxResumeCount and maxHeadshotCount are plain ints with no bounds check here, and they
		 * are 0 when the key is absent.
		 */
		@SerializedName("maxResumeCount")
		private int maxResumeCount;

		@SerializedName("shareEnabled")
		private boolean shareEnabled;

		/**
		 * The field keeps the is prefix to match the JSON key. Its accessors,
		 * isDirectToTalentSubmissionsEnabled and setDirectToTalentSubmissionsEnabled, do not
		 * affect what Gson reads or writes.
		 */
		@SerializedName("isDirectToTalentSubmissionsEnabled")
		private boolean isDirectToTalentSubmissionsEnabled;

		/**
		 * The explicit null matches the default. The list stays null if the key is missing and
		 * otherwise holds integer audition type codes.
		 */
		@SerializedName("mediaUploadAlwaysEnabledOnAuditionTypes")
		private List<Integer> mediaUploadAlwaysEnabledOnAuditionTypes = null;

		@SerializedName("audioUploadEnabled")
		private boolean audioUploadEnabled;

		@SerializedName("maxHeadshotCount")
		private int maxHeadshotCount;

		/**
		 * As with the flag above, Gson matches the isFreemium field name, not the
		 * isFreemium()/setFreemium accessors.
		 */
		@SerializedName("isFreemium")
		private boolean isFreemium;

		public boolean isFreemium() {
			return isFreemium;
		}

		public void setFreemium(boolean freemium) {
			isFreemium = freemium;
		}

		public String getRenewalDate() {
			return renewalDate;
		}

		public void setRenewalDate(String renewalDate) {
			this.renewalDate = renewalDate;
		}

		public String getSubscriptionEnd() {
			return subscriptionEnd;
		}

		public void setSubscriptionEnd(String subscriptionEnd) {
			this.subscriptionEnd = subscriptionEnd;
		}

		public int getMaxHeadshotCount() {
			return maxHeadshotCount;
		}

		public void setMaxHeadshotCount(int maxHeadshotCount) {
			this.maxHeadshotCount = maxHeadshotCount;
		}

		public int getMaxResumeCount() {
			return maxResumeCount;
		}

		public void setMaxResumeCount(int maxResumeCount) {
			this.maxResumeCount = maxResumeCount;
		}

		public boolean isVideoUploadEnabled() {
			return videoUploadEnabled;
		}

		public void setVideoUploadEnabled(boolean videoUploadEnabled) {
			this.videoUploadEnabled = videoUploadEnabled;
		}

		public boolean isAudioUploadEnabled() {
			return audioUploadEnabled;
		}

		public void setAudioUploadEnabled(boolean audioUploadEnabled) {
			this.audioUploadEnabled = audioUploadEnabled;
		}

		public boolean isFullScriptEnabled() {
			return fullScriptEnabled;
		}

		public void setFullScriptEnabled(boolean fullScriptEnabled) {
			this.fullScriptEnabled = fullScriptEnabled;
		}

		public boolean isSidesEnabled() {
			return sidesEnabled;
		}

		public void setSidesEnabled(boolean sidesEnabled) {
			this.sidesEnabled = sidesEnabled;
		}

		public boolean isShareEnabled() {
			return shareEnabled;
		}

		public void setShareEnabled(boolean shareEnabled) {
			this.shareEnabled = shareEnabled;
		}

		public boolean isSubmitToJobs() {
			return submitToJobs;
		}

		public void setSubmitToJobs(boolean submitToJobs) {
			this.submitToJobs = submitToJobs;
		}

		public boolean isDirectToTalentSubmissionsEnabled() {
			return isDirectToTalentSubmissionsEnabled;
		}

		public void setDirectToTalentSubmissionsEnabled(boolean directToTalentSubmissionsEnabled) {
			isDirectToTalentSubmissionsEnabled = directToTalentSubmissionsEnabled;
		}

		public List<Integer> getMediaUploadAlwaysEnabledOnAuditionTypes() {
			return mediaUploadAlwaysEnabledOnAuditionTypes;
		}

		public void setMediaUploadAlwaysEnabledOnAuditionTypes(List<Integer> mediaUploadAlwaysEnabledOnAuditionTypes) {
			this.mediaUploadAlwaysEnabledOnAuditionTypes = mediaUploadAlwaysEnabledOnAuditionTypes;
		}
	}
}
