/*
 * Applies a dress size choice. It reads the entry at the selected position of the activity's
 * dressListMap and stores it as strSelectedDressId and as the info sheet's dress value. It then
 * shows the entry's getClothingSize form and closes.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

class DressDialog(
    private val listener: DressClickListener,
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

        // itemSelected is a position in the same dressListMap that DressClickListener passed as
        // the display values, so the index matches what the user saw.
        listener.activity.strSelectedDressId = listener.activity.dressListMap[itemSelected]
        // With ?., a null auditionInfoSheet skips this write, while the activity field and the
        // label still change.
        listener.activity.infoSheetResponse.auditionInfoSheet?.dress = listener.activity.strSelectedDressId
        itemSelectedTextView.text = listener.activity.getClothingSize(listener.activity.strSelectedDressId!!)
        dismiss()
    }
}
