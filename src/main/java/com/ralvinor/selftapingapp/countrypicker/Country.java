/*
 * Holds one immutable country-picker entry, built by CountryUtils.parseCountries from the raw JSON
 * list. Both values are stored exactly as given, with no checks.
 */
package com.ralvinor.selftapingapp.countrypicker;

/**
 * One entry of the dialing-code list: the ISO 3166 two-letter code (its display name and flag come
 * from it) and the dialing code without "+".
 */
public class Country {

    private final String isoCode;
    private final String dialingCode;

    public Country(String isoCode, String dialingCode) {
        this.isoCode = isoCode;
        this.dialingCode = dialingCode;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getDialingCode() {
        return dialingCode;
    }
}
