/*
 * Receives the StateCity entry the user picked from a list.
 */
package com.ralvinor.selftapingapp.countrypicker;

import com.ralvinor.selftapingapp.model.StateCity;

public interface StatePickerCallbacks {

    public void onCitiSelected(StateCity state);

}
