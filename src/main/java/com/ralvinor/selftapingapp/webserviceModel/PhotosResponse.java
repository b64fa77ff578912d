package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one headshot. Serializable because a list of them travels as the "photo" extra.
 * selected is client-side state for multi-select; equality is identity.
 */
public class PhotosResponse implements Serializable {

	@SerializedName("photoNumber")
	private int photoNumber;

	@SerializedName("url")
	private String url;

	@SerializedName("isDefault")
	private boolean isDefault;

	private boolean selected;

	public int getPhotoNumber(){
		return photoNumber;
	}

	public String getUrl(){
		return url;
	}

	/**
	 * Same value as isIsDefault(); callers use both names.
	 */
	public boolean isDefault(){
		return isDefault;
	}

	public boolean isIsDefault(){
		return isDefault;
	}

	public void setSelected(boolean selected){
		this.selected = selected;
	}

	public boolean isSelected(){
		return selected;
	}
}
