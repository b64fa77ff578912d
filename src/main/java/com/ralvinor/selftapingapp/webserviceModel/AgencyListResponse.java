/*
 * Wraps the records array of an agency search. Each record is an id–name pair that Gson fills by
 * key.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of an agency search result, e.g. {"records":[{"agencyId":7,"name":"..."}]}.
 */
public class AgencyListResponse{

	/**
	 * Null when the key is absent.
	 */
	@SerializedName("records")
	private List<RecordsItem> records;

	/**
	 * Returns the stored list itself, not a copy, so changes by a caller show in this response.
	 */
	public List<RecordsItem> getRecords(){
		return records;
	}

	/**
	 * Serializable because the chosen agency is returned as the "agencyData" extra.
	 */
	public static class RecordsItem implements Serializable {

		/**
		 * A missing key leaves 0 here.
		 */
		@SerializedName("agencyId")
		private int agencyId;

		@SerializedName("name")
		private String name;

		public int getAgencyId(){
			return agencyId;
		}

		public String getName(){
			return name;
		}
	}
}
