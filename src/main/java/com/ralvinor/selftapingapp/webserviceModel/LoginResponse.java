package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the tokens the auth calls answer with, stored as JSON under "LoginData".
 * accessToken is a JWT whose payload carries the "WebSessionKey" claim.
 */
public class LoginResponse{

	@SerializedName("accessToken")
	private String accessToken;

	@SerializedName("refreshToken")
	private String refreshToken;

	public String getAccessToken(){
		return accessToken;
	}

	public void setRefreshToken(String refreshToken){
		this.refreshToken = refreshToken;
	}

	public String getRefreshToken(){
		return refreshToken;
	}
}
