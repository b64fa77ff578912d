/*
 * Holds the server's maxFilesize limit as a long, left at 0 when the response omits it.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

public class AvailableSpaceResponse {

	@SerializedName("maxFilesize")
	long maxFilesize=0;

	public long getMaxFilesize() {
		return maxFilesize;
	}

	public void setMaxFilesize(long maxFilesize) {
		this.maxFilesize = maxFilesize;
	}
}
