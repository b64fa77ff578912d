/*
 * Handles the submit of an availability choice: the picked position becomes a conflict code on the
 * activity's audition info sheet, the given text view shows the matching localized label, and the
 * leave-note row is shown only for the second choice.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.customdialog.GenericDialog

class ConflictDialog(
    private val activity: InfoSheetActivity,
    private val availableList: List<String>,
    private val textView: TextView, context: Context, title: Int,
    clothingList: List<String>, view: TextView, selectedValue: String, themeId: Int
) : GenericDialog(context, title, clothingList, view, selectedValue, themeId) {

    override fun onSubmitClick(position: Int, changeFlag: Boolean, textview: TextView) {

        textview.text = availableList[position]

        dismiss()
        // Hidden first so that only position 1 turns it back on; every other choice leaves it
        // hidden.
        activity.rlLeaveNote1.visibility = View.GONE
        // Position 0 gives code 1, position 1 gives code 2, and any other position gives code 3;
        // each branch overwrites the text set from availableList above.
        if (position == 0) {
            activity.infoSheetResponse.auditionInfoSheet?.hasConflict = 1
            textview.text = activity.resources.getString(R.string.available)
        } else if (position == 1) {
            activity.infoSheetResponse.auditionInfoSheet?.hasConflict = 2
            textview.text = activity.resources.getString(R.string.partial_available)
            activity.rlLeaveNote1.visibility = View.VISIBLE
        } else {
            activity.infoSheetResponse.auditionInfoSheet?.hasConflict = 3
            textview.text = activity.resources.getString(R.string.not_available)
        }

    }
}
