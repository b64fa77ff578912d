/*
 * Closes the soft keyboard through InputMethodManager, using the window token of the focused view
 * or, with nothing focused, of a new View.
 */
package com.ralvinor.selftapingapp.extention

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the activity's window, whichever view has the focus.
 */
fun hideInputMethod(activity: Activity) {
    val view = activity.currentFocus ?: View(activity)
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
