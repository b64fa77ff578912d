package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one uploaded medium of a self-tape project. Callers turn every value into text
 * with String.valueOf, so a missing string reads "null".
 */
public class MediaListingResponse{

	@SerializedName("mediaId")
	private int mediaId;

	@SerializedName("description")
	private String description;

	/**
	 * Display text, shown as it is.
	 */
	@SerializedName("length")
	private String length;

	@SerializedName("date")
	private String date;

	@SerializedName("polaroidUrl")
	private String polaroidUrl;

	@SerializedName("videoUrl")
	private String videoUrl;

	@SerializedName("isAudio")
	private boolean isAudio;

	public int getMediaId(){
		return mediaId;
	}

	public String getDescription(){
		return description;
	}

	public String getLength(){
		return length;
	}

	public String getDate(){
		return date;
	}

	public String getPolaroidUrl(){
		return polaroidUrl;
	}

	public String getVideoUrl(){
		return videoUrl;
	}

	public boolean isAudio(){
		return isAudio;
	}
}
