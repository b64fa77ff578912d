/*
 * On submit, takes the size at the selected position of dressListMap and records it as
 * strSelectedSkirtId and as the info sheet's skirt value. It shows the size through
 * getClothingSize and closes.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

class SkirtDialog(
    private val listener: SkirtClickListener,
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

        // Positions line up with dressListMap because SkirtClickListener passed that list as the
        // display values.
        listener.activity.strSelectedSkirtId = listener.activity.dressListMap[itemSelected]
        // With ?., a null auditionInfoSheet skips this write, while the activity field and the
        // label still update.
        listener.activity.infoSheetResponse.auditionInfoSheet?.skirt = listener.activity.strSelectedSkirtId
        itemSelectedTextView.text = listener.activity.getClothingSize(listener.activity.strSelectedSkirtId!!)
        dismiss()
    }
}
