/*
 * Holds one share record decoded from JSON by Gson, with each field bound to a JSON key through
 * @SerializedName. The nested item classes give shape to the videos, photos, audios and recipients
 * arrays, while resumes uses ResumeResponse from the webservice package. Nothing here checks or
 * converts values: each getter returns exactly what decoding or the last setter stored. A key
 * missing from the JSON leaves its field at the Java default of null, 0 or false. Implementing
 * Serializable lets a whole record and its nested items go through Java serialization as long as
 * every list element type is serializable too.
 */
package com.ralvinor.selftapingapp.model;

import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The nested item classes are inner, not static, classes, so serializing any item also writes the
 * ShareDetailModal that encloses it; this is why the outer class has to stay Serializable.
 */
public class ShareDetailModal implements Serializable{

	/**
	 * Free text copied as received; it is null when the key is absent.
	 */
	@SerializedName("note")
	private String note;

	/**
	 * senderEmailId (an int) and senderEmail (a string) are read from separate keys, and nothing
	 * here keeps them consistent with each other.
	 */
	@SerializedName("senderEmailId")
	private int senderEmailId;

	@SerializedName("isHtmlEmail")
	private boolean isHtmlEmail;

	@SerializedName("subject")
	private String subject;

	@SerializedName("fromAudioSelfTape")
	private boolean fromAudioSelfTape;

	/**
	 * Null when the key is missing or is JSON null, and empty when the array is [], so callers
	 * must handle both cases before iterating.
	 */
	@SerializedName("videos")
	private List<VideosItem> videos;

	@SerializedName("isSent")
	private boolean isSent;

	@SerializedName("photos")
	private List<PhotosItem> photos;

	/**
	 * Each entry is a ResumeResponse rather than the nested ResumesItem, so which resume fields
	 * get parsed depends on the fields ResumeResponse declares.
	 */
	@SerializedName("resumes")
	private List<ResumeResponse> resumes;

	/**
	 * createdOn, expiryDate and sentOn are kept as raw strings with no parsing here, so a change
	 * in the server's date format does not fail during decoding and only surfaces in whatever code
	 * later interprets them.
	 */
	@SerializedName("createdOn")
	private String createdOn;

	@SerializedName("expiryDate")
	private String expiryDate;

	/**
	 * emailType and status are plain ints with no constants defined in this class. A value of 0
	 * can mean either a real 0 or a missing key, because the JSON decoding leaves an absent int at
	 * 0.
	 */
	@SerializedName("emailType")
	private int emailType;

	/**
	 * Each recipient carries its own tracking data; the list order follows the JSON array.
	 */
	@SerializedName("recipients")
	private List<RecipientsItem> recipients;

	@SerializedName("sentOn")
	private String sentOn;

	@SerializedName("senderEmail")
	private String senderEmail;

	@SerializedName("audios")
	private List<AudiosItem> audios;

	/**
	 * The key here is "epitchId", while each recipient uses "ePitchId". Gson matches keys
	 * case-sensitively, so these two annotations must stay spelled differently.
	 */
	@SerializedName("epitchId")
	private int epitchId;

	@SerializedName("projectName")
	private String projectName;

	/**
	 * A plain flag read from JSON; nothing in this class enforces it.
	 */
	@SerializedName("allowDownload")
	private boolean allowDownload;

	@SerializedName("status")
	private int status;

	public void setNote(String note){
		this.note = note;
	}

	public String getNote(){
		return note;
	}

	public void setSenderEmailId(int senderEmailId){
		this.senderEmailId = senderEmailId;
	}

	public int getSenderEmailId(){
		return senderEmailId;
	}

	public void setIsHtmlEmail(boolean isHtmlEmail){
		this.isHtmlEmail = isHtmlEmail;
	}

	public boolean isIsHtmlEmail(){
		return isHtmlEmail;
	}

	public void setSubject(String subject){
		this.subject = subject;
	}

	public String getSubject(){
		return subject;
	}

	public void setFromAudioSelfTape(boolean fromAudioSelfTape){
		this.fromAudioSelfTape = fromAudioSelfTape;
	}

	public boolean isFromAudioSelfTape(){
		return fromAudioSelfTape;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes made through either
	 * reference show up in getVideos; the other list setters behave the same way.
	 */
	public void setVideos(List<VideosItem> videos){
		this.videos = videos;
	}

	public List<VideosItem> getVideos(){
		return videos;
	}

	public void setIsSent(boolean isSent){
		this.isSent = isSent;
	}

	public boolean isIsSent(){
		return isSent;
	}

	public void setPhotos(List<PhotosItem> photos){
		this.photos = photos;
	}

	public List<PhotosItem> getPhotos(){
		return photos;
	}

	public void setResumes(List<ResumeResponse> resumes){
		this.resumes = resumes;
	}

	public List<ResumeResponse> getResumes(){
		return resumes;
	}

	public void setCreatedOn(String createdOn){
		this.createdOn = createdOn;
	}

	public String getCreatedOn(){
		return createdOn;
	}

	public void setExpiryDate(String expiryDate){
		this.expiryDate = expiryDate;
	}

	public String getExpiryDate(){
		return expiryDate;
	}

	public void setEmailType(int emailType){
		this.emailType = emailType;
	}

	public int getEmailType(){
		return emailType;
	}

	public void setRecipients(List<RecipientsItem> recipients){
		this.recipients = recipients;
	}

	public List<RecipientsItem> getRecipients(){
		return recipients;
	}

	public void setSentOn(String sentOn){
		this.sentOn = sentOn;
	}

	public String getSentOn(){
		return sentOn;
	}

	public void setSenderEmail(String senderEmail){
		this.senderEmail = senderEmail;
	}

	public String getSenderEmail(){
		return senderEmail;
	}

	public void setAudios(List<AudiosItem> audios){
		this.audios = audios;
	}

	public List<AudiosItem> getAudios(){
		return audios;
	}

	public void setEpitchId(int epitchId){
		this.epitchId = epitchId;
	}

	public int getEpitchId(){
		return epitchId;
	}

	public void setProjectName(String projectName){
		this.projectName = projectName;
	}

	public String getProjectName(){
		return projectName;
	}

	public void setAllowDownload(boolean allowDownload){
		this.allowDownload = allowDownload;
	}

	public boolean isAllowDownload(){
		return allowDownload;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}

	/**
	 * Wraps every value in single quotes, numbers and booleans included, prints null as 'null',
	 * and expands lists through each item's own toString. For example, a record with no subject
	 * and one photo prints ...subject = 'null'... photos = '[PhotosItem{photoNumber =
	 * '1',isDefault = 'true',url = '...'}]'...
	 */
	@Override
 	public String toString(){
		return 
			"ShareDetailModal{" + 
			"note = '" + note + '\'' + 
			",senderEmailId = '" + senderEmailId + '\'' + 
			",isHtmlEmail = '" + isHtmlEmail + '\'' + 
			",subject = '" + subject + '\'' + 
			",fromAudioSelfTape = '" + fromAudioSelfTape + '\'' + 
			",videos = '" + videos + '\'' + 
			",isSent = '" + isSent + '\'' + 
			",photos = '" + photos + '\'' + 
			",resumes = '" + resumes + '\'' + 
			",createdOn = '" + createdOn + '\'' + 
			",expiryDate = '" + expiryDate + '\'' + 
			",emailType = '" + emailType + '\'' + 
			",recipients = '" + recipients + '\'' + 
			",sentOn = '" + sentOn + '\'' + 
			",senderEmail = '" + senderEmail + '\'' + 
			",audios = '" + audios + '\'' + 
			",epitchId = '" + epitchId + '\'' + 
			",projectName = '" + projectName + '\'' + 
			",allowDownload = '" + allowDownload + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}


	/**
	 * One video entry. Its JSON keys are the same as AudiosItem's, so the same object would decode
	 * into either class; isAudio is just one more parsed flag and is not checked here.
	 */
	public class VideosItem implements Serializable{

		@SerializedName("polaroid")
		private String polaroid;

		/**
		 * Each SourcesItem pairs a label with a URL, in the order the JSON array lists them.
		 */
		@SerializedName("sources")
		private List<SourcesItem> sources;

		@SerializedName("isRequestedVideos")
		private boolean isRequestedVideos;

		/**
		 * A primitive double, so a missing key reads as 0.0 rather than null. lengthFriendly comes
		 * from its own key and is not computed from this value.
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

		/**
		 * isJustMe, isPrivate and isPublic are independent booleans, and nothing here stops more
		 * than one from being true or all three from being false.
		 */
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
			return 
				"VideosItem{" + 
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
	 * A resume entry with agent and PDF details. hasAgent is stored separately from agentId and
	 * the agent name fields, so a true flag does not guarantee those fields are filled.
	 */
	public class ResumesItem implements Serializable{

		@SerializedName("agentId")
		private int agentId;

		@SerializedName("visible")
		private boolean visible;

		@SerializedName("polaroid")
		private String polaroid;

		@SerializedName("agentLastName")
		private String agentLastName;

		/**
		 * displayOrder and pdfPageCount both read as 0 when absent, and nothing in this class
		 * sorts items by displayOrder.
		 */
		@SerializedName("displayOrder")
		private int displayOrder;

		@SerializedName("pdfPageCount")
		private int pdfPageCount;

		@SerializedName("type")
		private String type;

		@SerializedName("rosterId")
		private int rosterId;

		@SerializedName("pdfUrl")
		private String pdfUrl;

		@SerializedName("hasAgent")
		private boolean hasAgent;

		@SerializedName("resumeId")
		private int resumeId;

		@SerializedName("agentFirstName")
		private String agentFirstName;

		@SerializedName("name")
		private String name;

		@SerializedName("lastModified")
		private String lastModified;

		public void setAgentId(int agentId){
			this.agentId = agentId;
		}

		public int getAgentId(){
			return agentId;
		}

		public void setVisible(boolean visible){
			this.visible = visible;
		}

		public boolean isVisible(){
			return visible;
		}

		public void setPolaroid(String polaroid){
			this.polaroid = polaroid;
		}

		public String getPolaroid(){
			return polaroid;
		}

		public void setAgentLastName(String agentLastName){
			this.agentLastName = agentLastName;
		}

		public String getAgentLastName(){
			return agentLastName;
		}

		public void setDisplayOrder(int displayOrder){
			this.displayOrder = displayOrder;
		}

		public int getDisplayOrder(){
			return displayOrder;
		}

		public void setPdfPageCount(int pdfPageCount){
			this.pdfPageCount = pdfPageCount;
		}

		public int getPdfPageCount(){
			return pdfPageCount;
		}

		public void setType(String type){
			this.type = type;
		}

		public String getType(){
			return type;
		}

		public void setRosterId(int rosterId){
			this.rosterId = rosterId;
		}

		public int getRosterId(){
			return rosterId;
		}

		public void setPdfUrl(String pdfUrl){
			this.pdfUrl = pdfUrl;
		}

		public String getPdfUrl(){
			return pdfUrl;
		}

		public void setHasAgent(boolean hasAgent){
			this.hasAgent = hasAgent;
		}

		public boolean isHasAgent(){
			return hasAgent;
		}

		public void setResumeId(int resumeId){
			this.resumeId = resumeId;
		}

		public int getResumeId(){
			return resumeId;
		}

		public void setAgentFirstName(String agentFirstName){
			this.agentFirstName = agentFirstName;
		}

		public String getAgentFirstName(){
			return agentFirstName;
		}

		public void setName(String name){
			this.name = name;
		}

		public String getName(){
			return name;
		}

		public void setLastModified(String lastModified){
			this.lastModified = lastModified;
		}

		public String getLastModified(){
			return lastModified;
		}

		@Override
 		public String toString(){
			return 
				"ResumesItem{" + 
				"agentId = '" + agentId + '\'' + 
				",visible = '" + visible + '\'' + 
				",polaroid = '" + polaroid + '\'' + 
				",agentLastName = '" + agentLastName + '\'' + 
				",displayOrder = '" + displayOrder + '\'' + 
				",pdfPageCount = '" + pdfPageCount + '\'' + 
				",type = '" + type + '\'' + 
				",rosterId = '" + rosterId + '\'' + 
				",pdfUrl = '" + pdfUrl + '\'' + 
				",hasAgent = '" + hasAgent + '\'' + 
				",resumeId = '" + resumeId + '\'' + 
				",agentFirstName = '" + agentFirstName + '\'' + 
				",name = '" + name + '\'' + 
				",lastModified = '" + lastModified + '\'' + 
				"}";
			}
	}

	/**
	 * One photo. isDefault is a per-item flag, and nothing ensures that exactly one photo in a
	 * list has it set.
	 */
	public class PhotosItem implements Serializable{

		@SerializedName("photoNumber")
		private int photoNumber;

		@SerializedName("isDefault")
		private boolean isDefault;

		/**
		 * Stored as received; the URL is not checked or resolved here.
		 */
		@SerializedName("url")
		private String url;

		public void setPhotoNumber(int photoNumber){
			this.photoNumber = photoNumber;
		}

		public int getPhotoNumber(){
			return photoNumber;
		}

		public void setIsDefault(boolean isDefault){
			this.isDefault = isDefault;
		}

		public boolean isIsDefault(){
			return isDefault;
		}

		public void setUrl(String url){
			this.url = url;
		}

		public String getUrl(){
			return url;
		}

		@Override
 		public String toString(){
			return 
				"PhotosItem{" + 
				"photoNumber = '" + photoNumber + '\'' + 
				",isDefault = '" + isDefault + '\'' + 
				",url = '" + url + '\'' + 
				"}";
			}
	}

	/**
	 * A label and URL pair, used by both VideosItem and AudiosItem for their sources lists.
	 */
	public class SourcesItem implements Serializable{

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
			return 
				"SourcesItem{" + 
				"label = '" + label + '\'' + 
				",url = '" + url + '\'' + 
				"}";
			}
	}

	/**
	 * One recipient of the share together with its tracking data. opened and viewCount come from
	 * separate keys, so the code does not require viewCount to equal opened.size().
	 */
	public class RecipientsItem implements Serializable{

		@SerializedName("ePitchId")
		private int ePitchId;

		@SerializedName("eRecipientId")
		private int eRecipientId;

		@SerializedName("name")
		private String name;

		/**
		 * Raw strings copied from the JSON array; none are parsed here.
		 */
		@SerializedName("opened")
		private List<String> opened;

		@SerializedName("viewCount")
		private int viewCount;

		@SerializedName("email")
		private String email;

		/**
		 * The accessor is spelled setEPitchId/getEPitchId, with a capital E, to match the field
		 * name that mirrors the "ePitchId" key.
		 */
		public void setEPitchId(int ePitchId){
			this.ePitchId = ePitchId;
		}

		public int getEPitchId(){
			return ePitchId;
		}

		public void setERecipientId(int eRecipientId){
			this.eRecipientId = eRecipientId;
		}

		public int getERecipientId(){
			return eRecipientId;
		}

		public void setName(String name){
			this.name = name;
		}

		public String getName(){
			return name;
		}

		public void setOpened(List<String> opened){
			this.opened = opened;
		}

		public List<String> getOpened(){
			return opened;
		}

		public void setViewCount(int viewCount){
			this.viewCount = viewCount;
		}

		public int getViewCount(){
			return viewCount;
		}

		public void setEmail(String email){
			this.email = email;
		}

		public String getEmail(){
			return email;
		}

		@Override
 		public String toString(){
			return 
				"RecipientsItem{" + 
				"ePitchId = '" + ePitchId + '\'' + 
				",eRecipientId = '" + eRecipientId + '\'' + 
				",name = '" + name + '\'' + 
				",opened = '" + opened + '\'' + 
				",viewCount = '" + viewCount + '\'' + 
				",email = '" + email + '\'' + 
				"}";
			}
	}

	/**
	 * Has the same keys and layout as VideosItem, except that the length accessors use the boxed
	 * Double type.
	 */
	public class AudiosItem implements Serializable{

		@SerializedName("polaroid")
		private String polaroid;

		@SerializedName("sources")
		private List<SourcesItem> sources;

		@SerializedName("isRequestedVideos")
		private boolean isRequestedVideos;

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

		/**
		 * Unboxes the Double into a primitive field, so passing null throws NullPointerException;
		 * a value such as 12.5 is stored unchanged.
		 */
		public void setLength(Double length){
			this.length = length;
		}

		/**
		 * Boxes the primitive on every call, so it never returns null; a missing length key comes
		 * back as 0.0.
		 */
		public Double getLength(){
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
			return 
				"AudiosItem{" + 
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
}
