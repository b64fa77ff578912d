/*
 * Receives the picked country together with the resource ID of its flag image.
 */
package com.ralvinor.selftapingapp.countrypicker;

public interface CountryPickerCallbacks {

    public void onCountrySelected(Country country, int flagDrawableResID);

}
