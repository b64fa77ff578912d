/*
 * Opens a PantsDialog on the dressListMap sizes when the pants field is tapped. The listener
 * passes itself so the dialog can reach the activity.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

class PantsClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The pants field's trimmed text is converted with getClothingSizeReverse and passed in as
        // the preselected item.
        val pantsDialog =
            PantsDialog(
                this,
                activity,
                R.string.pants,
                activity.dressListMap,
                activity.findViewById(
                    R.id.tvPants
                ),
                activity.getClothingSizeReverse(activity.findViewById<TextView>(R.id.tvPants).text.toString().trim()),
                R.style.Theme_Dialog
            )
        pantsDialog.show()
    }
}
