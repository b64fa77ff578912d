/*
 * Maps one media item from a JSON response through Gson. It covers title, description, timing,
 * privacy and request flags, encoding state, and nested lists of SourcesItem (label and url) and
 * AgentsItem (agent id, name and seen flag). Fields are bound by their JSON keys, so the
 * isIsX-style accessor names do not change the mapping. lenghtinMin has no @SerializedName key,
 * starts empty, and is read and written only through its own accessors in the shown code. toString
 * renders the parsed fields, including both nested lists, for logging.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaDetails {

	@SerializedName("initiatedAgentName")
	private String initiatedAgentName;

	@SerializedName("polaroid")
	private String polaroid;

	@SerializedName("sources")
	private List<SourcesItem> sources;

	/**
	 * isRequestedVideos and isRequestSubmitted are flags, while requestSubmitted and
	 * sentRequestDate are strings sent separately. None of them is derived from another here.
	 */
	@SerializedName("isRequestedVideos")
	private boolean isRequestedVideos;

	/**
	 * length is a double and lengthFriendly a separate string. Neither is computed from the other
	 * in this class, and lenghtinMin below is a third, separately set string.
	 */
	@SerializedName("length")
	private double length;

	@SerializedName("sentRequestDate")
	private String sentRequestDate;

	@SerializedName("description")
	private String description;

	@SerializedName("lengthFriendly")
	private String lengthFriendly;

	/**
	 * isPrivate, isPublic and isJustMe are three separate booleans; this class does not require
	 * that only one of them is true.
	 */
	@SerializedName("isPrivate")
	private boolean isPrivate;

	@SerializedName("title")
	private String title;

	/**
	 * mediaId is an int; 0 means the key was absent or the server sent 0.
	 */
	@SerializedName("mediaId")
	private int mediaId;

	/**
	 * createdOn is kept as the raw response string with no parsing.
	 */
	@SerializedName("createdOn")
	private String createdOn;

	@SerializedName("initiatedByAgent")
	private boolean initiatedByAgent;

	@SerializedName("requestSubmitted")
	private String requestSubmitted;

	@SerializedName("hasBreakdown")
	private boolean hasBreakdown;

	/**
	 * agents and sources are null when their keys are missing, not empty lists, so loops over
	 * getAgents or getSources need a null check.
	 */
	@SerializedName("agents")
	private List<AgentsItem> agents;

	@SerializedName("isCasting")
	private boolean isCasting;

	@SerializedName("roleName")
	private String roleName;

	@SerializedName("hasRole")
	private boolean hasRole;

	@SerializedName("isPublic")
	private boolean isPublic;

	@SerializedName("isAudio")
	private boolean isAudio;

	/**
	 * initiatedAgentId and initiatedAgentName sit beside the initiatedByAgent flag but are stored
	 * separately; nothing here checks that they agree.
	 */
	@SerializedName("initiatedAgentId")
	private int initiatedAgentId;

	@SerializedName("isJustMe")
	private boolean isJustMe;

	@SerializedName("isRequestSubmitted")
	private boolean isRequestSubmitted;

	/**
	 * isEncoding and failedToEncode both default to false and are independent flags. Code that
	 * picks a display state from them must handle both being true or both being false.
	 */
	@SerializedName("isEncoding")
	private boolean isEncoding;

	@SerializedName("failedToEncode")
	private boolean failedToEncode;


	//Manualy
	private String lenghtinMin="";

	/**
	 * An explicit no-arg constructor lets Gson build instances through it, so field initializers
	 * run and lenghtinMin starts as an empty string rather than null.
	 */
	public MediaDetails() {
	}

	public boolean isEncoding() {
		return isEncoding;
	}

	public void setEncoding(boolean encoding) {
		isEncoding = encoding;
	}

	public boolean isFailedToEncode() {
		return failedToEncode;
	}

	public void setFailedToEncode(boolean failedToEncode) {
		this.failedToEncode = failedToEncode;
	}

	public String getLenghtinMin() {
		return lenghtinMin;
	}

	public void setLenghtinMin(String lenghtinMin) {
		this.lenghtinMin = lenghtinMin;
	}

	public String getInitiatedAgentName() {
		return initiatedAgentName;
	}

	public void setInitiatedAgentName(String initiatedAgentName) {
		this.initiatedAgentName = initiatedAgentName;
	}

	public String getPolaroid() {
		return polaroid;
	}

	public void setPolaroid(String polaroid) {
		this.polaroid = polaroid;
	}

	public List<SourcesItem> getSources() {
		return sources;
	}

	public void setSources(List<SourcesItem> sources) {
		this.sources = sources;
	}

	public boolean isIsRequestedVideos() {
		return isRequestedVideos;
	}

	public void setIsRequestedVideos(boolean isRequestedVideos) {
		this.isRequestedVideos = isRequestedVideos;
	}

	public double getLength() {
		return length;
	}

	public void setLength(double length) {
		this.length = length;
	}

	public String getSentRequestDate() {
		return sentRequestDate;
	}

	public void setSentRequestDate(String sentRequestDate) {
		this.sentRequestDate = sentRequestDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLengthFriendly() {
		return lengthFriendly;
	}

	public void setLengthFriendly(String lengthFriendly) {
		this.lengthFriendly = lengthFriendly;
	}

	public boolean isIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(boolean isPrivate) {
		this.isPrivate = isPrivate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMediaId() {
		return mediaId;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public boolean isInitiatedByAgent() {
		return initiatedByAgent;
	}

	public void setInitiatedByAgent(boolean initiatedByAgent) {
		this.initiatedByAgent = initiatedByAgent;
	}

	public String getRequestSubmitted() {
		return requestSubmitted;
	}

	public void setRequestSubmitted(String requestSubmitted) {
		this.requestSubmitted = requestSubmitted;
	}

	public boolean isHasBreakdown() {
		return hasBreakdown;
	}

	public void setHasBreakdown(boolean hasBreakdown) {
		this.hasBreakdown = hasBreakdown;
	}

	public List<AgentsItem> getAgents() {
		return agents;
	}

	public void setAgents(List<AgentsItem> agents) {
		this.agents = agents;
	}

	public boolean isIsCasting() {
		return isCasting;
	}

	public void setIsCasting(boolean isCasting) {
		this.isCasting = isCasting;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public boolean isHasRole() {
		return hasRole;
	}

	public void setHasRole(boolean hasRole) {
		this.hasRole = hasRole;
	}

	public boolean isIsPublic() {
		return isPublic;
	}

	public void setIsPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public boolean isIsAudio() {
		return isAudio;
	}

	public void setIsAudio(boolean isAudio) {
		this.isAudio = isAudio;
	}

	public int getInitiatedAgentId() {
		return initiatedAgentId;
	}

	public void setInitiatedAgentId(int initiatedAgentId) {
		this.initiatedAgentId = initiatedAgentId;
	}

	public boolean isIsJustMe() {
		return isJustMe;
	}

	public void setIsJustMe(boolean isJustMe) {
		this.isJustMe = isJustMe;
	}

	public boolean isIsRequestSubmitted() {
		return isRequestSubmitted;
	}

	public void setIsRequestSubmitted(boolean isRequestSubmitted) {
		this.isRequestSubmitted = isRequestSubmitted;
	}

	/**
	 * Quotes every value, numbers and booleans included, and prints the lists through the nested
	 * toString overrides. isEncoding, failedToEncode and lenghtinMin are left out.
	 */
	@Override
	public String toString() {
		return
				"MediaDetails{" +
						"initiatedAgentName = '" + initiatedAgentName + '\'' +
						",polaroid = '" + polaroid + '\'' +
						",sources = '" + sources + '\'' +
						",isRequestedVideos = '" + isRequestedVideos + '\'' +
						",length = '" + length + '\'' +
						",sentRequestDate = '" + sentRequestDate + '\'' +
						",description = '" + description + '\'' +
						",lengthFriendly = '" + lengthFriendly + '\'' +
						",isPrivate = '" + isPrivate + '\'' +
						",title = '" + title + '\'' +
						",mediaId = '" + mediaId + '\'' +
						",createdOn = '" + createdOn + '\'' +
						",initiatedByAgent = '" + initiatedByAgent + '\'' +
						",requestSubmitted = '" + requestSubmitted + '\'' +
						",hasBreakdown = '" + hasBreakdown + '\'' +
						",agents = '" + agents + '\'' +
						",isCasting = '" + isCasting + '\'' +
						",roleName = '" + roleName + '\'' +
						",hasRole = '" + hasRole + '\'' +
						",isPublic = '" + isPublic + '\'' +
						",isAudio = '" + isAudio + '\'' +
						",initiatedAgentId = '" + initiatedAgentId + '\'' +
						",isJustMe = '" + isJustMe + '\'' +
						",isRequestSubmitted = '" + isRequestSubmitted + '\'' +
						"}";
	}


	/**
	 * Non-static inner class, so Java code creating one directly needs an enclosing MediaDetails,
	 * as in media.new AgentsItem().
	 */
	public class AgentsItem {

		@SerializedName("agentId")
		private int agentId;

		@SerializedName("agentName")
		private String agentName;

		/**
		 * Defaults to false when absent, which reads the same as an explicit false.
		 */
		@SerializedName("requestSeenByAgent")
		private boolean requestSeenByAgent;

		public int getAgentId() {
			return agentId;
		}

		public void setAgentId(int agentId) {
			this.agentId = agentId;
		}

		public String getAgentName() {
			return agentName;
		}

		public void setAgentName(String agentName) {
			this.agentName = agentName;
		}

		public boolean isRequestSeenByAgent() {
			return requestSeenByAgent;
		}

		public void setRequestSeenByAgent(boolean requestSeenByAgent) {
			this.requestSeenByAgent = requestSeenByAgent;
		}

		@Override
		public String toString() {
			return
					"AgentsItem{" +
							"agentId = '" + agentId + '\'' +
							",agentName = '" + agentName + '\'' +
							",requestSeenByAgent = '" + requestSeenByAgent + '\'' +
							"}";
		}
	}

	/**
	 * One labelled url from the sources array; the list keeps the JSON array's order.
	 */
	public class SourcesItem {

		@SerializedName("label")
		private String label;

		@SerializedName("url")
		private String url;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		/**
		 * Called for each element when MediaDetails.toString prints sources, giving
		 * SourcesItem{label = '...',url = '...'} per item.
		 */
		@Override
		public String toString() {
			return
					"SourcesItem{" +
							"label = '" + label + '\'' +
							",url = '" + url + '\'' +
							"}";
		}
	}
}
