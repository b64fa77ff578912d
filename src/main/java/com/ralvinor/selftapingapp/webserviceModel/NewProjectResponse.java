/*
 * Receives the auditionId from a Gson-parsed response as a string; the field stays null when the
 * key is absent.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

public class NewProjectResponse {

	@SerializedName("auditionId")
	String  auditionId;

	public String getAuditionId() {
		return auditionId;
	}

	public void setAuditionId(String auditionId) {
		this.auditionId = auditionId;
	}
}
