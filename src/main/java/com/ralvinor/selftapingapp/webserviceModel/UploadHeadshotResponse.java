/*
 * Reports the outcome of a headshot upload as Gson maps it: a photo number, a message, a list of
 * ErrorsItem entries, and separate flags for success, error, a file that is too large or invalid,
 * and a photo limit exceeded. The flags are independent fields, so nothing here keeps success and
 * error from both being true or both being false.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadHeadshotResponse{

	@SerializedName("photoNumber")
	private int photoNumber;

	@SerializedName("tooLarge")
	private boolean tooLarge;

	@SerializedName("success")
	private boolean success;

	@SerializedName("invalidFile")
	private boolean invalidFile;

	@SerializedName("message")
	private String message;

	@SerializedName("error")
	private boolean error;

	@SerializedName("maxNumberOfPhotosExceed")
	private boolean maxNumberOfPhotosExceed;

	/**
	 * Null when the key is absent; the accessors store and return this same list without copying.
	 */
	@SerializedName("errors")
	private List<ErrorsItem> errors;

	public void setPhotoNumber(int photoNumber){
		this.photoNumber = photoNumber;
	}

	public int getPhotoNumber(){
		return photoNumber;
	}

	public void setTooLarge(boolean tooLarge){
		this.tooLarge = tooLarge;
	}

	public boolean isTooLarge(){
		return tooLarge;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setInvalidFile(boolean invalidFile){
		this.invalidFile = invalidFile;
	}

	public boolean isInvalidFile(){
		return invalidFile;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setError(boolean error){
		this.error = error;
	}

	public boolean isError(){
		return error;
	}

	public void setMaxNumberOfPhotosExceed(boolean maxNumberOfPhotosExceed){
		this.maxNumberOfPhotosExceed = maxNumberOfPhotosExceed;
	}

	public boolean isMaxNumberOfPhotosExceed(){
		return maxNumberOfPhotosExceed;
	}

	public void setErrors(List<ErrorsItem> errors){
		this.errors = errors;
	}

	public List<ErrorsItem> getErrors(){
		return errors;
	}

	/**
	 * Prints every field; errors appears through List.toString, so its entries show in whatever
	 * form the ErrorsItem toString gives.
	 */
	@Override
 	public String toString(){
		return 
			"UploadHeadshotResponse{" + 
			"photoNumber = '" + photoNumber + '\'' + 
			",tooLarge = '" + tooLarge + '\'' + 
			",success = '" + success + '\'' + 
			",invalidFile = '" + invalidFile + '\'' + 
			",message = '" + message + '\'' + 
			",error = '" + error + '\'' + 
			",maxNumberOfPhotosExceed = '" + maxNumberOfPhotosExceed + '\'' + 
			",errors = '" + errors + '\'' + 
			"}";
		}
}
