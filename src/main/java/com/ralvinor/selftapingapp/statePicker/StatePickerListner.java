/*
 * Declares a callback that reports a chosen city by its integer id.
 */
package com.ralvinor.selftapingapp.statePicker;

public interface StatePickerListner {
    void onCityClickListner(int cityId);
}
