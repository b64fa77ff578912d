/*
 * A flat, read-only record that Gson fills by key. Each row repeats its country and province
 * alongside one city.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one city of the film-centre reference list, flattened with its province and
 * country. The ids are boxed: a missing key reads null, and callers compare them with equals.
 */
public class FilmCenterResponse{

	/**
	 * Unboxing a null id into an int throws NullPointerException, so check for null before any
	 * arithmetic or int use.
	 */
	@SerializedName("countryId")
	private Integer countryId;

	@SerializedName("countryName")
	private String countryName;

	/**
	 * The flag code, e.g. "fr"; CountryAdapter.getDrawableFlag picks the flag by it.
	 */
	@SerializedName("countryCode")
	private String countryCode;

	/**
	 * Null when the key is absent, like the other ids.
	 */
	@SerializedName("provinceId")
	private Integer provinceId;

	@SerializedName("provinceName")
	private String provinceName;

	/**
	 * Compare with equals. == on Integer compares references and fails for most values.
	 */
	@SerializedName("cityId")
	private Integer cityId;

	@SerializedName("cityName")
	private String cityName;

	public Integer getCountryId(){
		return countryId;
	}

	public String getCountryName(){
		return countryName;
	}

	public String getCountryCode(){
		return countryCode;
	}

	public Integer getProvinceId(){
		return provinceId;
	}

	public String getProvinceName(){
		return provinceName;
	}

	public Integer getCityId(){
		return cityId;
	}

	public String getCityName(){
		return cityName;
	}
}
