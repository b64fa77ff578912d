/*
 * Carries one page of project listings as Gson maps it: a list of Projects, plus a total item
 * count. Each project holds audition identifiers and type, title, role name, agent ids and names,
 * submitted date, media count and a list of Attachments. Every count and id arrives as a String,
 * so callers must parse it before doing arithmetic. Fields have no access modifier, so classes in
 * this package can read them directly as well as through the accessors.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.ralvinor.selftapingapp.model.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProjectListingResponse implements Serializable{

	/**
	 * Null if the key is absent; the accessors hand back this same list rather than a copy.
	 */
	@SerializedName("projects")
	List<Projects> projects;

	@SerializedName("totalItemCount")
	String totalItemCount;

	public List<Projects> getProjects() {
		return projects;
	}

	public void setProjects(List<Projects> projects) {
		this.projects = projects;
	}

	public String getTotalItemCount() {
		return totalItemCount;
	}

	public void setTotalItemCount(String totalItemCount) {
		this.totalItemCount = totalItemCount;
	}

	/**
	 * A non-static inner class, so Java serialization of one project also writes its enclosing
	 * ProjectListingResponse, including the full projects list.
	 */
	public class Projects implements Serializable {

		@SerializedName("agentIds")
		String agentIds;

		@SerializedName("auditionGuid")
		String auditionGuid;

		@SerializedName("auditionId")
		String auditionId;

		@SerializedName("auditionType")
		String auditionType;

        /**
         * Declared among the other fields with its accessors beside it; Gson reads the attachments
         * array into Attachments objects, and the list stays null when the key is missing.
         */
        @SerializedName("attachments")
	    List<Attachments> attachments;

		public List<Attachments> getAttachments() {
			return attachments;
		}

		public void setAttachments(List<Attachments> attachments) {
			this.attachments = attachments;
		}

		@SerializedName("title")
		String title;

		@SerializedName("roleName")
		String roleName;

		@SerializedName("agentNames")
		String agentNames;

		@SerializedName("submittedDate")
		String submittedDate;

		@SerializedName("mediaCount")
		String mediaCount;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getRoleName() {
			return roleName;
		}

		public void setRoleName(String roleName) {
			this.roleName = roleName;
		}

		public String getAgentNames() {
			return agentNames;
		}

		public void setAgentNames(String agentNames) {
			this.agentNames = agentNames;
		}

		public String getAgentIds() {
			return agentIds;
		}

		public void setAgentIds(String agentIds) {
			this.agentIds = agentIds;
		}

		public String getAuditionGuid() {
			return auditionGuid;
		}

		public void setAuditionGuid(String auditionGuid) {
			this.auditionGuid = auditionGuid;
		}

		public String getAuditionId() {
			return auditionId;
		}

		public void setAuditionId(String auditionId) {
			this.auditionId = auditionId;
		}

		public String getAuditionType() {
			return auditionType;
		}

		public void setAuditionType(String auditionType) {
			this.auditionType = auditionType;
		}

		public String getSubmittedDate() {
			return submittedDate;
		}

		public void setSubmittedDate(String submittedDate) {
			this.submittedDate = submittedDate;
		}

		public String getMediaCount() {
			return mediaCount;
		}

		public void setMediaCount(String mediaCount) {
			this.mediaCount = mediaCount;
		}
	}

}
