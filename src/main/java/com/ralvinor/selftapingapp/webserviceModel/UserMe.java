package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the signed-in user, stored as JSON under "UserData". id.userId is the client id
 * used in every {clientId} path.
 */
public class UserMe{

	@SerializedName("id")
	private Id id;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("lastName")
	private String lastName;

	@SerializedName("email")
	private String email;

	@SerializedName("phone")
	private String phone;

	@SerializedName("isFreemium")
	private boolean isFreemium;

	@SerializedName("isVoice")
	private boolean isVoice;

	public Id getId(){
		return id;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getLastName(){
		return lastName;
	}

	public String getEmail(){
		return email;
	}

	public String getPhone(){
		return phone;
	}

	public boolean isFreemium(){
		return isFreemium;
	}

	public boolean isVoice(){
		return isVoice;
	}

	public static class Id{

		@SerializedName("userId")
		private int userId;

		public int getUserId(){
			return userId;
		}
	}
}
