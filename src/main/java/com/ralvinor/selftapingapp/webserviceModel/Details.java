/*
 * Holds a code, description and order string from a response, plus local selection and visibility
 * flags. Instances sort by their code compared as decimal text.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class Details implements Comparator<Details>,Comparable<Details>, Serializable {

	@SerializedName("code")
	int code;

	@SerializedName("description")
	String description;

	@SerializedName("order")
	String order;

	//Extra data Adding to Model class
	boolean isSelected=false;
	boolean isVisible=false;

	public Details(int code, String description, String order) {
		this.code = code;
		this.description = description;
		this.order = order;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * Ignores this instance and orders the two arguments by their codes as strings, so any Details
	 * object can serve as the Comparator.
	 */
	@Override
	public int compare(Details details, Details t1) {
		// Prints both codes to standard output on every call, so sorting a list writes one line
		// per comparison.
		System.out.println("details = [" + String.valueOf(details.getCode()) + "], t1 = [" + String.valueOf(t1.getCode()) + "]");
		return String.valueOf(details.getCode()).compareTo(String.valueOf(t1.getCode()));
	}


	/**
	 * Uses the same string ordering: 10 against 9 compares '1' with '9' and gives -8, so 10 sorts
	 * before 9.
	 */
	@Override
	public int compareTo(Details o) {
		return String.valueOf(this.getCode()).compareTo(String.valueOf(o.getCode()));
	}
}
