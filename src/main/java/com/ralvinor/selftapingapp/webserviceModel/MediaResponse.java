/*
 * Holds one media item as Gson builds it from JSON: each annotated field is filled from the key in
 * its @SerializedName, and the sources array becomes a list of SourcesItem label and url pairs.
 * Keys missing from the JSON leave strings and the list null, and leave the primitive flags and
 * numbers at false or 0. The class and its nested entry type both implement Serializable, so Java
 * serialization can write a whole item together with its sources. The accessors only read or
 * replace a field, with no checks, so callers share the list they pass in or get back.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaResponse implements Serializable{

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

	/**
	 * The JSON key here is initiatedByAgent while the field carries an is prefix; the annotation,
	 * not the field name, decides which key is read and written.
	 */
	@SerializedName("initiatedByAgent")
	private boolean isInitiatedByAgent;

	@SerializedName("isCasting")
	private boolean isCasting;

	@SerializedName("isPrivateDemoOnly")
	private boolean isPrivateDemoOnly;

	private boolean isSelected;

	public boolean isCasting() {
		return isCasting;
	}

	public void setCasting(boolean casting) {
		isCasting = casting;
	}

	public boolean isInitiatedByAgent() {
		return isInitiatedByAgent;
	}

	public void setInitiatedByAgent(boolean initiatedByAgent) {
		isInitiatedByAgent = initiatedByAgent;
	}

	public boolean isPrivateDemoOnly() {
		return isPrivateDemoOnly;
	}

	public void setPrivateDemoOnly(boolean privateDemoOnly) {
		isPrivateDemoOnly = privateDemoOnly;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getPolaroid(){
		return polaroid;
	}

	public void setPolaroid(String polaroid){
		this.polaroid = polaroid;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits by the caller change this item; it is
	 * null when the response had no sources key.
	 */
	public List<SourcesItem> getSources(){
		return sources;
	}

	public void setSources(List<SourcesItem> sources){
		this.sources = sources;
	}

	public boolean isIsRequestedVideos(){
		return isRequestedVideos;
	}

	public void setIsRequestedVideos(boolean isRequestedVideos){
		this.isRequestedVideos = isRequestedVideos;
	}

	public double getLength(){
		return length;
	}

	public void setLength(double length){
		this.length = length;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public boolean isIsPublic(){
		return isPublic;
	}

	public void setIsPublic(boolean isPublic){
		this.isPublic = isPublic;
	}

	public String getLengthFriendly(){
		return lengthFriendly;
	}

	public void setLengthFriendly(String lengthFriendly){
		this.lengthFriendly = lengthFriendly;
	}

	public boolean isIsAudio(){
		return isAudio;
	}

	public void setIsAudio(boolean isAudio){
		this.isAudio = isAudio;
	}

	public boolean isIsJustMe(){
		return isJustMe;
	}

	public void setIsJustMe(boolean isJustMe){
		this.isJustMe = isJustMe;
	}

	public boolean isIsPrivate(){
		return isPrivate;
	}

	public void setIsPrivate(boolean isPrivate){
		this.isPrivate = isPrivate;
	}

	public int getMediaId(){
		return mediaId;
	}

	public void setMediaId(int mediaId){
		this.mediaId = mediaId;
	}

	public String getCreatedOn(){
		return createdOn;
	}

	public void setCreatedOn(String createdOn){
		this.createdOn = createdOn;
	}

	/**
	 * Lists the mapped fields but not isCasting, isInitiatedByAgent or isSelected; sources prints
	 * through List.toString, and since SourcesItem has no toString each entry shows as its class
	 * name and hash code.
	 */
	@Override
 	public String toString(){
		return 
			"MediaResponse{" + 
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
			",isPrivateDemoOnly = '" + isPrivateDemoOnly + '\'' +
			",mediaId = '" + mediaId + '\'' + 
			",createdOn = '" + createdOn + '\'' + 
			"}";
		}

	/**
	 * A non-static inner class, so every entry keeps a hidden reference to an enclosing
	 * MediaResponse; Java serialization of an entry writes that enclosing object as well, which
	 * works because MediaResponse is Serializable.
	 */
	public class SourcesItem implements Serializable {

		@SerializedName("label")
		private String label;

		@SerializedName("url")
		private String url;

		public String getLabel(){
			return label;
		}

		public void setLabel(String label){
			this.label = label;
		}

		public String getUrl(){
			return url;
		}

		public void setUrl(String url){
			this.url = url;
		}
	}

}
