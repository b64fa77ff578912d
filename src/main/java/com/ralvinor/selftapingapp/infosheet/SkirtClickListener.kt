/*
 * Opens a SkirtDialog on the dressListMap sizes when the skirt field is tapped. The listener
 * passes itself so the dialog can reach the activity.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

class SkirtClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // The skirt field's trimmed text is converted with getClothingSizeReverse and passed in as
        // the preselected item.
        val skirtDialog =
            SkirtDialog(
                this,
                activity,
                R.string.skirt,
                activity.dressListMap,
                activity.findViewById(
                    R.id.tvSkirt
                ),
                activity.getClothingSizeReverse(activity.findViewById<TextView>(R.id.tvSkirt).text.toString().trim()),
                R.style.Theme_Dialog
            )
        skirtDialog.show()
    }
}
