/*
 * Holds one entry's name, result and type labels, type ids, and draft/submitted flags.
 */
package com.ralvinor.selftapingapp.model;

import java.io.Serializable;

public class JobsItem implements Serializable {

	public String fullName;
	public String resultType;
	public String type;
	public int typeId;
	public int jobSubTypeId;
	public boolean isDraft;
	public boolean isSubmitted;

}
