/*
 * Applies a shirt size choice. It reads the selected position from the activity's dressListMap,
 * saves it as strSelectedShirtId and as the info sheet's shirt value, shows its getClothingSize
 * form and closes.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

class ShirtDialog(
    private val listener: ShirtSizeClickListener,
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

        // itemSelected must index the same dressListMap that was shown as the display values, or
        // the lookup reads a different size or goes out of range.
        listener.activity.strSelectedShirtId = listener.activity.dressListMap[itemSelected]
        listener.activity.infoSheetResponse.auditionInfoSheet?.shirt = listener.activity.strSelectedShirtId
        // The label shows getClothingSize of the stored value rather than the raw list entry.
        itemSelectedTextView.text = listener.activity.getClothingSize(listener.activity.strSelectedShirtId!!)
        dismiss()
    }
}
