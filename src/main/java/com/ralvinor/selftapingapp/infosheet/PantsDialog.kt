/*
 * On submit, takes the size at the selected position of dressListMap and stores it in
 * strSelectedSkirtId and in the info sheet's pants value. It shows the size through
 * getClothingSize and closes.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

class PantsDialog(
    private val listener: PantsClickListener,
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

        // The index is valid for dressListMap because PantsClickListener passed that same list as
        // the dialog's display values.
        listener.activity.strSelectedSkirtId = listener.activity.dressListMap[itemSelected]
        // With ?., a null auditionInfoSheet skips this write, while the activity field and the
        // label still update.
        listener.activity.infoSheetResponse.auditionInfoSheet?.pants = listener.activity.strSelectedSkirtId
        itemSelectedTextView.text = listener.activity.getClothingSize(listener.activity.strSelectedSkirtId!!)
        dismiss()
    }
}
