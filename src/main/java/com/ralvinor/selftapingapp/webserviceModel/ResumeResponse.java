/*
 * Describes one resume entry as Gson maps it: ids for the resume, roster and agent, the agent's
 * first and last name, a display order, a PDF link and page count, a polaroid, a type, a name and
 * a last-modified string. Two booleans, isSelected and isChecked, carry no @SerializedName and sit
 * alongside the mapped data. The accessors only read or write single fields.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResumeResponse implements Serializable{

	@SerializedName("agentId")
	private int agentId;

	/**
	 * visible and visibility are separate fields bound to separate JSON keys; isVisible returns
	 * the first and getVisibility the second, so setting one leaves the other unchanged.
	 */
	@SerializedName("visible")
	private boolean visible;

	@SerializedName("visibility")
	private boolean visibility;

	@SerializedName("polaroid")
	private String polaroid;

	@SerializedName("agentLastName")
	private String agentLastName;

	@SerializedName("displayOrder")
	private int displayOrder;

	@SerializedName("pdfPageCount")
	private int pdfPageCount;

	@SerializedName("type")
	private String type;

	@SerializedName("rosterId")
	private int rosterId;

	@SerializedName("pdfUrl")
	private String pdfUrl;

	@SerializedName("hasAgent")
	private boolean hasAgent;

	@SerializedName("resumeId")
	private int resumeId;

	@SerializedName("agentFirstName")
	private String agentFirstName;

	@SerializedName("name")
	private String name;

	@SerializedName("lastModified")
	private String lastModified;

	private boolean isSelected;
	/**
	 * Starts false, the same as the default for a boolean; it stays false after parsing unless the
	 * JSON holds an isChecked key.
	 */
	public boolean isChecked = false;
	public boolean getVisibility() {
		return visibility;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setAgentId(int agentId){
		this.agentId = agentId;
	}

	public int getAgentId(){
		return agentId;
	}

	public void setVisible(boolean visible){
		this.visible = visible;
	}

	public boolean isVisible(){
		return visible;
	}

	public void setPolaroid(String polaroid){
		this.polaroid = polaroid;
	}

	public String getPolaroid(){
		return polaroid;
	}

	public void setAgentLastName(String agentLastName){
		this.agentLastName = agentLastName;
	}

	public String getAgentLastName(){
		return agentLastName;
	}

	public void setDisplayOrder(int displayOrder){
		this.displayOrder = displayOrder;
	}

	public int getDisplayOrder(){
		return displayOrder;
	}

	public void setPdfPageCount(int pdfPageCount){
		this.pdfPageCount = pdfPageCount;
	}

	public int getPdfPageCount(){
		return pdfPageCount;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setRosterId(int rosterId){
		this.rosterId = rosterId;
	}

	public int getRosterId(){
		return rosterId;
	}

	public void setPdfUrl(String pdfUrl){
		this.pdfUrl = pdfUrl;
	}

	public String getPdfUrl(){
		return pdfUrl;
	}

	public void setHasAgent(boolean hasAgent){
		this.hasAgent = hasAgent;
	}

	public boolean isHasAgent(){
		return hasAgent;
	}

	public void setResumeId(int resumeId){
		this.resumeId = resumeId;
	}

	public int getResumeId(){
		return resumeId;
	}

	public void setAgentFirstName(String agentFirstName){
		this.agentFirstName = agentFirstName;
	}

	public String getAgentFirstName(){
		return agentFirstName;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setLastModified(String lastModified){
		this.lastModified = lastModified;
	}

	public String getLastModified(){
		return lastModified;
	}

	/**
	 * Prints the mapped fields except visibility, and leaves out isSelected and isChecked, so two
	 * entries that differ only in these print alike.
	 */
	@Override
 	public String toString(){
		return 
			"ResumeResponse{" + 
			"agentId = '" + agentId + '\'' + 
			",visible = '" + visible + '\'' + 
			",polaroid = '" + polaroid + '\'' + 
			",agentLastName = '" + agentLastName + '\'' + 
			",displayOrder = '" + displayOrder + '\'' + 
			",pdfPageCount = '" + pdfPageCount + '\'' + 
			",type = '" + type + '\'' + 
			",rosterId = '" + rosterId + '\'' + 
			",pdfUrl = '" + pdfUrl + '\'' + 
			",hasAgent = '" + hasAgent + '\'' + 
			",resumeId = '" + resumeId + '\'' + 
			",agentFirstName = '" + agentFirstName + '\'' + 
			",name = '" + name + '\'' + 
			",lastModified = '" + lastModified + '\'' + 
			"}";
		}
}
