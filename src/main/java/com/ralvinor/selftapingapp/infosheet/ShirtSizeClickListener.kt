package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.customdialog.GenericDialog

/**
 * This will work to display Shirt Size dialog
 */
class ShirtSizeClickListener(val activity: InfoSheetActivity) : View.OnClickListener {
    /**
     * Preselects the dialog with the current shirt text mapped through getClothingSizeReverse; on
     * submit, the chosen dressListMap entry replaces that text.
     */
    override fun onClick(view: View) {
        val dr = activity.dressListMap
        object : GenericDialog(
            activity,
            R.string.shirt,
            dr, activity.findViewById(R.id.tvShirt),
            activity.findViewById<TextView>(R.id.tvShirt).text.toString()
                .trim().let { activity.getClothingSizeReverse(it) },
            R.style.Theme_Dialog
        ) {
            // index is a position in the same dr list the dialog was built from, so it must stay
            // within dr.
            override fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView) {
                textView.text = dr[index].toString()
                dismiss()
            }
        }.show()
    }
}
