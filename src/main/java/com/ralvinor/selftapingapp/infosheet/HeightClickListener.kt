/*
 * Opens the two-column height picker, seeding the left and right columns from the height label now
 * shown.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.extention.splitString

internal class HeightClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(view: View?) {

        var tvHeight = activity.findViewById(R.id.tvHeight) as TextView
        var dialogLabelHeight = tvHeight.text.toString().trim()
        // The label must hold at least four space-separated tokens: "5 ft 8 in" gives left "5 ft"
        // and right "8 in". Fewer tokens make the index reads below throw.
        var splitedString = dialogLabelHeight.splitString(dialogLabelHeight, " ")
        var heightDialog = HeightDialog(
            this,
            splitedString,
            activity,
            R.string.bf_bs_height,
            activity.mFt,
            activity.mInch,
            activity.findViewById(R.id.tvHeight),
            splitedString[0] + " " + splitedString[1],
            splitedString[2] + " " + splitedString[3],
            R.style.Theme_Dialog
        )

        heightDialog.show()

    }

}
