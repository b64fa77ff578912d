/*
 * One agent that Gson fills by key. selected is the only field a caller can change.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one of the actor's agents offered for a new self-tape project. selected is
 * client-side state of the switch list.
 */
public class AgentsResponse{

	/**
	 * A missing key leaves 0 here.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("agencyName")
	private String agencyName;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("lastName")
	private String lastName;

	/**
	 * Gson still maps it by its field name. It starts as false, and toJson writes it out as
	 * "selected".
	 */
	private boolean selected;

	public int getId(){
		return id;
	}

	public String getAgencyName(){
		return agencyName;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setSelected(boolean selected){
		this.selected = selected;
	}

	public boolean isSelected(){
		return selected;
	}
}
