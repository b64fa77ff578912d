/*
 * One agent record that Gson fills by key. It is read-only after parsing.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one agent of an agency. Serializable because the chosen agent is returned as the
 * "agentData" extra.
 */
public class AgentListResponse implements Serializable {

	/**
	 * A missing key leaves 0. A missing name leaves null.
	 */
	@SerializedName("agentId")
	private int agentId;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("lastName")
	private String lastName;

	public int getAgentId(){
		return agentId;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getLastName(){
		return lastName;
	}
}
