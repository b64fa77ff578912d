package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

internal class JacketDialog(
    private val listener: JacketClickListener,
    context: Context,
    title: Int,
    items: List<String>,
    textViewId: TextView,
    selectedItem: String,
    themeDialog: Int
) : GenericDialog(context, title, items, textViewId, selectedItem, themeDialog) {

    override fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView) {

        // The sheet stores the dressListMap entry. The TextView shows the getClothingSize label
        // for that entry, not the entry itself.
        listener.listener.strSelectedJacketId = listener.listener.dressListMap[index]
        listener.listener.infoSheetResponse.auditionInfoSheet?.jacket = listener.listener.dressListMap[index]
        textView.text = listener.listener.getClothingSize(listener.listener.strSelectedJacketId!!)
        dismiss()
    }

}
