/*
 * Plain data holder for one company entry, with the same six fields and layout as DirectorsItem.
 * Unset strings stay null, ints 0 and the flag false.
 */
package com.ralvinor.selftapingapp.model;

public class CompaniesItem {

	private boolean isSubmitted;

	private String fullName;

	private int typeId;

	private String type;

	private String resultType;

	private int jobSubTypeId;

	public void setIsSubmitted(boolean isSubmitted){
		this.isSubmitted = isSubmitted;
	}

	/**
	 * Boolean getter named isIsSubmitted, matching setIsSubmitted; callers must use these exact
	 * names.
	 */
	public boolean isIsSubmitted(){
		return isSubmitted;
	}

	public void setFullName(String fullName){
		this.fullName = fullName;
	}

	public String getFullName(){
		return fullName;
	}

	public void setTypeId(int typeId){
		this.typeId = typeId;
	}

	public int getTypeId(){
		return typeId;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setResultType(String resultType){
		this.resultType = resultType;
	}

	public String getResultType(){
		return resultType;
	}

	public void setJobSubTypeId(int jobSubTypeId){
		this.jobSubTypeId = jobSubTypeId;
	}

	public int getJobSubTypeId(){
		return jobSubTypeId;
	}

	/**
	 * Quotes every value, numbers and booleans too, e.g. typeId 3 prints as typeId = '3' and a
	 * null fullName as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"CompaniesItem{" + 
			"isSubmitted = '" + isSubmitted + '\'' + 
			",fullName = '" + fullName + '\'' +
			",typeId = '" + typeId + '\'' +
			",type = '" + type + '\'' +
			",resultType = '" + resultType + '\'' + 
			",jobSubTypeId = '" + jobSubTypeId + '\'' +
			"}";
		}
}
