/*
 * Filled by Gson from JSON keys named in @SerializedName and read only through getters, so a
 * parsed entry cannot be changed afterwards. The nested Agent and Agency are static, so Gson can
 * build them without an outer instance. The one-argument constructor exists only to make lookup
 * keys.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one representation roster of the actor (one per agent, plus self-representation),
 * cached as JSON under "ActorProfileAll". Serializable because it is put in an Intent as
 * "actorProfileAllResponse"; agent and agency must stay Serializable too.
 */
public class ActorProfileAllResponse implements Serializable {

	@SerializedName("rosterId")
	private int rosterId;

	@SerializedName("agentId")
	private int agentId;

	@SerializedName("isSelfRepresent")
	private boolean isSelfRepresent;

	@SerializedName("defaultPhotoNumber")
	private int defaultPhotoNumber;

	@SerializedName("agent")
	private Agent agent;

	/**
	 * May be null, e.g. for self-representation.
	 */
	@SerializedName("agency")
	private Agency agency;

	/**
	 * Gson uses this constructor, so any key missing from the JSON leaves its field at the Java
	 * default: 0, false or null.
	 */
	public ActorProfileAllResponse() {
	}

	/**
	 * A search key for binarySearch by default photo number; every other field stays empty.
	 */
	public ActorProfileAllResponse(int defaultPhotoNumber) {
		// binarySearch finds the right entry only if the list is sorted by defaultPhotoNumber with
		// the same comparator that is passed to the search.
		this.defaultPhotoNumber = defaultPhotoNumber;
	}

	public int getRosterId(){
		return rosterId;
	}

	public int getAgentId(){
		return agentId;
	}

	public boolean isIsSelfRepresent(){
		return isSelfRepresent;
	}

	public int getDefaultPhotoNumber(){
		return defaultPhotoNumber;
	}

	public Agent getAgent(){
		return agent;
	}

	public Agency getAgency(){
		return agency;
	}

	/**
	 * Both names are null when the keys are absent.
	 */
	public static class Agent implements Serializable {

		@SerializedName("firstName")
		private String firstName;

		@SerializedName("lastName")
		private String lastName;

		public String getFirstName(){
			return firstName;
		}

		public String getLastName(){
			return lastName;
		}
	}

	/**
	 * Serializable for the same reason as the outer class. A field that is not Serializable would
	 * make putting the response in an Intent fail.
	 */
	public static class Agency implements Serializable {

		@SerializedName("agencyName")
		private String agencyName;

		@SerializedName("phone")
		private String phone;

		public String getAgencyName(){
			return agencyName;
		}

		public String getPhone(){
			return phone;
		}
	}
}
