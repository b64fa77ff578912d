/*
 * Holds one share record as plain fields whose JSON keys are fixed by Gson's SerializedName
 * annotations, so renaming a Java field does not change the key it reads or writes. The record
 * nests a MainMediaInfo, which in turn holds a list of SourcesItem label and URL pairs. The
 * classes only store values: there is no validation, date parsing or cross-field logic, and the
 * toString methods chain from the outer record down through the list.
 */
package com.ralvinor.selftapingapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keys absent from the data leave int and boolean fields at 0 or false and String or object fields
 * at null, so a zero count cannot be told apart from a missing one.
 */
public class ShareDataModal{

	@SerializedName("expiryDate")
	private String expiryDate;

	/**
	 * Stored as a primitive int, so a JSON null or missing key reads back as 0 rather than null.
	 */
	@SerializedName("shareCount")
	private int shareCount;

	@SerializedName("auditionGuid")
	private String auditionGuid;

	@SerializedName("subject")
	private String subject;

	@SerializedName("sentOn")
	private String sentOn;

	@SerializedName("epitchId")
	private int epitchId;

	@SerializedName("fromAudioSelfTape")
	private boolean fromAudioSelfTape;

	/**
	 * The key and the field both start with "is", which is why the accessor pair below is named
	 * setIsSent and isIsSent rather than setSent and isSent.
	 */
	@SerializedName("isSent")
	private boolean isSent;

	@SerializedName("viewCount")
	private int viewCount;

	@SerializedName("projectName")
	private String projectName;

	@SerializedName("createdOn")
	private String createdOn;

	/**
	 * Stays null when the key is absent, so callers must check it before reading media details.
	 */
	@SerializedName("mainMediaInfo")
	private MainMediaInfo mainMediaInfo;

	public void setExpiryDate(String expiryDate){
		this.expiryDate = expiryDate;
	}

	public String getExpiryDate(){
		return expiryDate;
	}

	public void setShareCount(int shareCount){
		this.shareCount = shareCount;
	}

	public int getShareCount(){
		return shareCount;
	}

	public void setAuditionGuid(String auditionGuid){
		this.auditionGuid = auditionGuid;
	}

	public String getAuditionGuid(){
		return auditionGuid;
	}

	public void setSubject(String subject){
		this.subject = subject;
	}

	public String getSubject(){
		return subject;
	}

	public void setSentOn(String sentOn){
		this.sentOn = sentOn;
	}

	public String getSentOn(){
		return sentOn;
	}

	public void setEpitchId(int epitchId){
		this.epitchId = epitchId;
	}

	public int getEpitchId(){
		return epitchId;
	}

	public void setFromAudioSelfTape(boolean fromAudioSelfTape){
		this.fromAudioSelfTape = fromAudioSelfTape;
	}

	public boolean isFromAudioSelfTape(){
		return fromAudioSelfTape;
	}

	public void setIsSent(boolean isSent){
		this.isSent = isSent;
	}

	public boolean isIsSent(){
		return isSent;
	}

	public void setViewCount(int viewCount){
		this.viewCount = viewCount;
	}

	public int getViewCount(){
		return viewCount;
	}

	public void setProjectName(String projectName){
		this.projectName = projectName;
	}

	public String getProjectName(){
		return projectName;
	}

	public void setCreatedOn(String createdOn){
		this.createdOn = createdOn;
	}

	public String getCreatedOn(){
		return createdOn;
	}

	public void setMainMediaInfo(MainMediaInfo mainMediaInfo){
		this.mainMediaInfo = mainMediaInfo;
	}

	public MainMediaInfo getMainMediaInfo(){
		return mainMediaInfo;
	}

	/**
	 * Every value is wrapped in single quotes, including numbers and booleans, so shareCount 3
	 * prints as ",shareCount = '3'". The nested media object prints through its own toString, or
	 * as 'null' when unset.
	 */
	@Override
 	public String toString(){
		return 
			"ShareDataModal{" + 
			"expiryDate = '" + expiryDate + '\'' + 
			",shareCount = '" + shareCount + '\'' + 
			",auditionGuid = '" + auditionGuid + '\'' + 
			",subject = '" + subject + '\'' + 
			",sentOn = '" + sentOn + '\'' + 
			",epitchId = '" + epitchId + '\'' + 
			",fromAudioSelfTape = '" + fromAudioSelfTape + '\'' + 
			",isSent = '" + isSent + '\'' + 
			",viewCount = '" + viewCount + '\'' + 
			",projectName = '" + projectName + '\'' + 
			",createdOn = '" + createdOn + '\'' + 
			",mainMediaInfo = '" + mainMediaInfo + '\'' + 
			"}";
		}

	/**
	 * A non-static inner class, so code building one directly needs an enclosing ShareDataModal
	 * instance, as in share.new MainMediaInfo().
	 */
	public class MainMediaInfo{

		@SerializedName("polaroid")
		private String polaroid;

		/**
		 * May be null when the key is absent; the list order is kept exactly as it appears in the
		 * data.
		 */
		@SerializedName("sources")
		private List<SourcesItem> sources;

		@SerializedName("isRequestedVideos")
		private boolean isRequestedVideos;

		/**
		 * A numeric length kept separately from lengthFriendly below; nothing here keeps the two
		 * values in step.
		 */
		@SerializedName("length")
		private double length;

		@SerializedName("description")
		private String description;

		@SerializedName("isPublic")
		private boolean isPublic;

		@SerializedName("lengthFriendly")
		private String lengthFriendly;

		@SerializedName("isAudio")
		private boolean isAudio;

		@SerializedName("isJustMe")
		private boolean isJustMe;

		@SerializedName("isPrivate")
		private boolean isPrivate;

		@SerializedName("mediaId")
		private int mediaId;

		@SerializedName("createdOn")
		private String createdOn;

		public void setPolaroid(String polaroid){
			this.polaroid = polaroid;
		}

		public String getPolaroid(){
			return polaroid;
		}

		/**
		 * Stores the caller's list reference as is, so later changes to that list are seen through
		 * getSources.
		 */
		public void setSources(List<SourcesItem> sources){
			this.sources = sources;
		}

		public List<SourcesItem> getSources(){
			return sources;
		}

		public void setIsRequestedVideos(boolean isRequestedVideos){
			this.isRequestedVideos = isRequestedVideos;
		}

		public boolean isIsRequestedVideos(){
			return isRequestedVideos;
		}

		public void setLength(double length){
			this.length = length;
		}

		public double getLength(){
			return length;
		}

		public void setDescription(String description){
			this.description = description;
		}

		public String getDescription(){
			return description;
		}

		public void setIsPublic(boolean isPublic){
			this.isPublic = isPublic;
		}

		public boolean isIsPublic(){
			return isPublic;
		}

		public void setLengthFriendly(String lengthFriendly){
			this.lengthFriendly = lengthFriendly;
		}

		public String getLengthFriendly(){
			return lengthFriendly;
		}

		public void setIsAudio(boolean isAudio){
			this.isAudio = isAudio;
		}

		public boolean isIsAudio(){
			return isAudio;
		}

		public void setIsJustMe(boolean isJustMe){
			this.isJustMe = isJustMe;
		}

		public boolean isIsJustMe(){
			return isJustMe;
		}

		public void setIsPrivate(boolean isPrivate){
			this.isPrivate = isPrivate;
		}

		public boolean isIsPrivate(){
			return isPrivate;
		}

		public void setMediaId(int mediaId){
			this.mediaId = mediaId;
		}

		public int getMediaId(){
			return mediaId;
		}

		public void setCreatedOn(String createdOn){
			this.createdOn = createdOn;
		}

		public String getCreatedOn(){
			return createdOn;
		}

		@Override
		public String toString(){
			// Sources print through List.toString, which calls SourcesItem.toString for each
			// element, so one item gives sources = '[SourcesItem{label = '...',url = '...'}]'.
			return 
				"MainMediaInfo{" + 
				"polaroid = '" + polaroid + '\'' + 
				",sources = '" + sources + '\'' + 
				",isRequestedVideos = '" + isRequestedVideos + '\'' + 
				",length = '" + length + '\'' + 
				",description = '" + description + '\'' + 
				",isPublic = '" + isPublic + '\'' + 
				",lengthFriendly = '" + lengthFriendly + '\'' + 
				",isAudio = '" + isAudio + '\'' + 
				",isJustMe = '" + isJustMe + '\'' + 
				",isPrivate = '" + isPrivate + '\'' + 
				",mediaId = '" + mediaId + '\'' + 
				",createdOn = '" + createdOn + '\'' + 
				"}";
			}
	}

	/**
	 * Also a non-static inner class, so a SourcesItem created in code needs an enclosing
	 * ShareDataModal instance.
	 */
	public class SourcesItem{

		@SerializedName("label")
		private String label;

		@SerializedName("url")
		private String url;

		public void setLabel(String label){
			this.label = label;
		}

		public String getLabel(){
			return label;
		}

		public void setUrl(String url){
			this.url = url;
		}

		public String getUrl(){
			return url;
		}

		@Override
		public String toString(){
			// Uses the same quoted key = value layout as the outer classes, which keeps nested
			// output readable when printed inside the sources list.
			return 
				"SourcesItem{" +
				"label = '" + label + '\'' + 
				",url = '" + url + '\'' + 
				"}";
			}
	}
}
