/*
 * Opens a dress size dialog over the activity's dressListMap when the dress field is tapped. The
 * listener passes itself in so the dialog can reach the activity.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

class DressClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The field's trimmed text goes through getClothingSizeReverse and is then handed over as
        // the preselected item.
        val dressDialog =
            DressDialog(
                this,
                activity,
                R.string.dress,
                activity.dressListMap,
                activity.findViewById(
                    R.id.tvDress
                ),
                activity.getClothingSizeReverse(activity.findViewById<TextView>(R.id.tvDress).text.toString().trim()),
                R.style.Theme_Dialog
            )
        dressDialog.show()
    }
}
