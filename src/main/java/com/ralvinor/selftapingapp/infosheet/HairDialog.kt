/*
 * Resolves the chosen hair description to its code with a linear scan over hairListMap. It then
 * shows the description and writes selectedHairId to the info sheet.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

class HairDialog(
    private val listener: HairClickListener,
    private val hairList: List<String>,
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

        listener.activity.strSelectedHair = hairList[itemSelected]

        // The first entry with an equal description wins. Duplicate descriptions therefore always
        // resolve to the earliest code.
        for (details in listener.activity.hairListMap) {
            if (listener.activity.strSelectedHair == details.description) {
                listener.activity.selectedHairId = details.code
                break
            }
        }

        itemSelectedTextView.text = listener.activity.strSelectedHair
        // This write runs after the loop whether or not a match was found. With no match, the
        // sheet receives whatever selectedHairId held before.
        listener.activity.infoSheetResponse.auditionInfoSheet?.hair = listener.activity.selectedHairId
        dismiss()
    }
}
