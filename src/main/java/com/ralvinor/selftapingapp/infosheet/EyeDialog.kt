/*
 * Turns the chosen eye description back into its code. It reads the description at the selected
 * index and scans eyeListMap for the first entry with that description. That entry's code goes on
 * the activity and on the info sheet, and the description is shown.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

class EyeDialog(
    private val listener: EyeClickListener,
    private val eyeList: List<String>,
    context: Context,
    headerTextViewString: Int,
    displayValues: List<String>,
    itemSelectedTextView: TextView,
    strSelectedItem: String,
    theme: Int
) : GenericDialog(
    context,
    headerTextViewString,
    displayValues,
    itemSelectedTextView,
    strSelectedItem,
    theme
) {

    override fun onSubmitClick(itemSelected: Int, isValueChange: Boolean, itemSelectedTextView: TextView) {

        listener.activity.strSelectedEye = eyeList[itemSelected]
        // For example, picking index 2 reads eyeList[2], and the loop stops at the first entry
        // with an equal description. If nothing matches, selectedEyeId and the sheet's eyes keep
        // their earlier values, but the label still changes.
        for (details in listener.activity.eyeListMap) {
            if (listener.activity.strSelectedEye == details.description) {
                listener.activity.selectedEyeId = details.code
                listener.activity.infoSheetResponse.auditionInfoSheet?.eyes = listener.activity.selectedEyeId
                break
            }
        }
        itemSelectedTextView.text = listener.activity.strSelectedEye
        dismiss()
    }
}
