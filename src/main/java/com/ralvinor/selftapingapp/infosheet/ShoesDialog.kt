/*
 * Shoe size picker whose submit handler stores the chosen size string on the activity and the info
 * sheet and shows it unchanged.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

internal class ShoesDialog(
    private val listener: ShoesClickListener,
    private val shoesList: MutableList<String>,
    context: Context,
    title: Int,
    items: List<String>,
    textView: TextView,
    selectedItem: String,
    themeDialog: Int
) : GenericDialog(context, title, items, textView, selectedItem, themeDialog) {

    override fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView) {
        // shoesList is the list the picker displays, so the index selects the visible entry; no
        // size conversion is applied.
        listener.activity.strSelectedShoesId = shoesList[index]
        listener.activity.infoSheetResponse.auditionInfoSheet?.shoe = listener.activity.strSelectedShoesId
        textView.text = listener.activity.strSelectedShoesId
        dismiss()
    }
}
