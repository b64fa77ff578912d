/*
 * Mutable holder filled through setters by the film-centre picker; no constructor sets anything,
 * so the ints read 0 and the objects null until they are set. The setters that take Integer unbox
 * on assignment, so passing null throws a NullPointerException.
 */
package com.ralvinor.selftapingapp.model;

import java.util.LinkedHashMap;

/**
 * One province of the film-centre picker with its cities (city id to name, in row order), and,
 * once a city is tapped, that city's id and name.
 */
public class StateCity {

    private String state;
    /**
     * The province id: setStateID and getProvinceId read and write this one field.
     */
    private int provinceId;
    private String country;
    private int countryId;
    /**
     * Kept and returned as the same map instance; LinkedHashMap iterates in insertion order, which
     * is what keeps the cities in row order.
     */
    private LinkedHashMap<Integer, String> cities;
    /**
     * Stay 0 and null until a city is tapped and the setters are called.
     */
    private int cityId;
    private String cityName;
    /**
     * Nothing sets these two, so they stay false.
     */
    private boolean onCamera;
    private boolean voice;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setStateID(Integer stateID) {
        this.provinceId = stateID;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public LinkedHashMap<Integer, String> getCities() {
        return cities;
    }

    public void setCities(LinkedHashMap<Integer, String> cities) {
        this.cities = cities;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public boolean isOnCamera() {
        return onCamera;
    }

    public boolean isVoice() {
        return voice;
    }
}
