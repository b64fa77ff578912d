package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog

internal class BlouseDialog(
    private val listener: BlouseClickListener,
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
        listener.listener.strSelectedBlouseId = listener.listener.dressListMap[index]
        listener.listener.infoSheetResponse.auditionInfoSheet?.blouse = listener.listener.strSelectedBlouseId
        textView.text = listener.listener.getClothingSize(listener.listener.strSelectedBlouseId!!)
        dismiss()
    }

}
