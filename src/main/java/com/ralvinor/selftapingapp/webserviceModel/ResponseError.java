package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of an error body, e.g. {"message":"...","error":"...","errors":[{"message":"..."}]}.
 * Utility.getErrorMessage joins the errors' messages and falls back to message when there are none.
 */
public class ResponseError {

	@SerializedName("message")
	private String message;

	@SerializedName("error")
	private String error;

	/**
	 * Null when the key is absent.
	 */
	@SerializedName("errors")
	private List<Errors> errors;

	public String getMessage(){
		return message;
	}

	public String getError(){
		return error;
	}

	public List<Errors> getErrors(){
		return errors;
	}

	public static class Errors {

		@SerializedName("message")
		private String message;

		public String getMessage(){
			return message;
		}
	}
}
