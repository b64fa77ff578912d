/*
 * Receives the full list of entries loaded for the picker together with the single entry the user
 * tapped.
 */
package com.ralvinor.selftapingapp.countrypicker;

import com.ralvinor.selftapingapp.webserviceModel.FilmCenterResponse;

import java.util.ArrayList;

public interface CountryPickerFlagCallbacks {

    public void onCountrySelected(ArrayList<FilmCenterResponse> countryList,
                                  FilmCenterResponse filmCenterResponse);

}
