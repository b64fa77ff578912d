/*
 * Opens the blouse size picker on click. It preselects the size reversed from the label now in
 * tvBlouse, and passes BlouseDialog this listener so the dialog can reach the activity.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

internal class BlouseClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(view: View?) {

        var blouseDialog =
            BlouseDialog(this, activity, R.string.blouse, activity.dressListMap, activity.findViewById(R.id.tvBlouse),
                activity.getClothingSizeReverse(activity.findViewById<TextView>(R.id.tvBlouse).text.toString().trim()),
                R.style.Theme_Dialog)
        blouseDialog.show()
    }

}
