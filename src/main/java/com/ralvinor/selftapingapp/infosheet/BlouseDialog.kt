/*
 * Blouse picker whose submit handler turns the chosen row back into a size id, writes it to the
 * activity and the audition info sheet, and shows its size label.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

internal class BlouseDialog(
    private val listener: BlouseClickListener,
    context: Context,
    title: Int,
    items: List<String>,
    textView: TextView,
    selectedItem: String,
    themeDialog: Int
) : GenericDialog(context, title, items, textView, selectedItem, themeDialog) {

    override fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView) {

        // The index lines up with dressListMap because BlouseClickListener passes that same list
        // as the items.
        listener.activity.strSelectedBlouseId = listener.activity.dressListMap[index]
        listener.activity.infoSheetResponse.auditionInfoSheet?.blouse = listener.activity.strSelectedBlouseId
        textView.text = listener.activity.getClothingSize(listener.activity.strSelectedBlouseId!!)
        dismiss()
    }

}
