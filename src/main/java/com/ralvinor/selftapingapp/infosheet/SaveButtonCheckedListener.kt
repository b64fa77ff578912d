/*
 * Keeps the Save button in step with a checkbox: checking it tints the button with the accent
 * color, enables it and marks the sheet's details as correct; unchecking greys it, disables it and
 * clears that flag.
 */
package com.ralvinor.selftapingapp.infosheet

import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatButton

import com.ralvinor.selftapingapp.R

/**
 * This will work to check Save button enable or disable value
 */
class SaveButtonCheckedListener(private val outer: InfoSheetObserver) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Each line looks the button up again by id in the activity's current layout.
            outer.activity.findViewById<AppCompatButton>(R.id.btnSave)
                .backgroundTintList = outer.activity.resources.getColorStateList(R.color.colorAccent)
            outer.activity.findViewById<AppCompatButton>(R.id.btnSave).isClickable = true
            outer.activity.findViewById<AppCompatButton>(R.id.btnSave).isEnabled = true
            // When auditionInfoSheet is null the flag is not stored, yet the button still changes
            // above.
            outer.activity.infoSheetResponse.auditionInfoSheet?.isDetailCorrect =
                true
        } else {
            outer.activity.findViewById<AppCompatButton>(R.id.btnSave)
                .backgroundTintList = outer.activity.resources.getColorStateList(R.color.greynew)
            outer.activity.findViewById<AppCompatButton>(R.id.btnSave).isEnabled = false
            outer.activity.infoSheetResponse.auditionInfoSheet?.isDetailCorrect = false
        }
    }
}
