/*
 * Weight picker whose submit handler stores the chosen label on the activity, shows it, and saves
 * its leading number as the info sheet weight.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog
import com.ralvinor.selftapingapp.extention.splitString

internal class WeightDialog(
    private val listener: WeightClickListener,
    context: Context, title: Int, items: List<String>,
    textView: TextView, selectedItem: String, themeDialog: Int
) : GenericDialog(context, title, items, textView, selectedItem, themeDialog) {

    override fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView) {
        listener.activity.selectedWeight = listener.activity.weightList[index]
        textView.text = listener.activity.weightList[index]
        // The label's first space-separated token must parse as Int, so "150 lb" stores 150;
        // otherwise toInt throws.
        listener.activity.infoSheetResponse.auditionInfoSheet?.weight =
            listener.activity.weightList[index].splitString(listener.activity.weightList[index], " ")[0].toInt()
        dismiss()
    }

}
