/*
 * Holds a set of selection criteria that Gson maps to and from JSON: client and email ids, union,
 * non-union, male, female and verified flags, ageFrom and ageTo values, a recipient address and
 * lists of language and city ids. Accessors only store or return fields, so nothing here checks
 * that ageFrom is at most ageTo or that any flag is set.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenBreackDown{

	@SerializedName("clientId")
	private int clientId;

	@SerializedName("unionSelection")
	private boolean unionSelection;

	@SerializedName("femaleSelection")
	private boolean femaleSelection;

	@SerializedName("maleSelection")
	private boolean maleSelection;

	@SerializedName("verified")
	private boolean verified;

	/**
	 * Primitive int, so an absent key reads as 0 and the value is always written out, unlike the
	 * lists and recipientAddress, which can be null.
	 */
	@SerializedName("ageFrom")
	private int ageFrom;

	/**
	 * The list is kept by reference in both directions; Gson fills it from a JSON array of
	 * integers and, by default, leaves the key out when writing if the list is null.
	 */
	@SerializedName("languageIds")
	private List<Integer> languageIds;

	@SerializedName("emailId")
	private int emailId;

	@SerializedName("recipientAddress")
	private String recipientAddress;

	@SerializedName("ageTo")
	private int ageTo;

	@SerializedName("cityIds")
	private List<Integer> cityIds;

	@SerializedName("nonUnionSelection")
	private boolean nonUnionSelection;

	public void setClientId(int clientId){
		this.clientId = clientId;
	}

	public int getClientId(){
		return clientId;
	}

	public void setUnionSelection(boolean unionSelection){
		this.unionSelection = unionSelection;
	}

	public boolean isUnionSelection(){
		return unionSelection;
	}

	public void setFemaleSelection(boolean femaleSelection){
		this.femaleSelection = femaleSelection;
	}

	public boolean isFemaleSelection(){
		return femaleSelection;
	}

	public void setMaleSelection(boolean maleSelection){
		this.maleSelection = maleSelection;
	}

	public boolean isMaleSelection(){
		return maleSelection;
	}

	public void setVerified(boolean verified){
		this.verified = verified;
	}

	public boolean isVerified(){
		return verified;
	}

	public void setAgeFrom(int ageFrom){
		this.ageFrom = ageFrom;
	}

	public int getAgeFrom(){
		return ageFrom;
	}

	public void setLanguageIds(List<Integer> languageIds){
		this.languageIds = languageIds;
	}

	public List<Integer> getLanguageIds(){
		return languageIds;
	}

	public void setEmailId(int emailId){
		this.emailId = emailId;
	}

	public int getEmailId(){
		return emailId;
	}

	public void setRecipientAddress(String recipientAddress){
		this.recipientAddress = recipientAddress;
	}

	public String getRecipientAddress(){
		return recipientAddress;
	}

	public void setAgeTo(int ageTo){
		this.ageTo = ageTo;
	}

	public int getAgeTo(){
		return ageTo;
	}

	public void setCityIds(List<Integer> cityIds){
		this.cityIds = cityIds;
	}

	public List<Integer> getCityIds(){
		return cityIds;
	}

	public void setNonUnionSelection(boolean nonUnionSelection){
		this.nonUnionSelection = nonUnionSelection;
	}

	public boolean isNonUnionSelection(){
		return nonUnionSelection;
	}

	/**
	 * Prints every mapped field; the id lists appear through List.toString, for example [3, 7],
	 * and null lists print as null.
	 */
	@Override
 	public String toString(){
		return 
			"OpenBreackDown{" + 
			"clientId = '" + clientId + '\'' + 
			",unionSelection = '" + unionSelection + '\'' + 
			",femaleSelection = '" + femaleSelection + '\'' + 
			",maleSelection = '" + maleSelection + '\'' + 
			",verified = '" + verified + '\'' + 
			",ageFrom = '" + ageFrom + '\'' + 
			",languageIds = '" + languageIds + '\'' + 
			",emailId = '" + emailId + '\'' + 
			",recipientAddress = '" + recipientAddress + '\'' + 
			",ageTo = '" + ageTo + '\'' + 
			",cityIds = '" + cityIds + '\'' + 
			",nonUnionSelection = '" + nonUnionSelection + '\'' + 
			"}";
		}
}
