/*
 * Opens the jacket size picker on click. It preselects the size reversed from the label in
 * tvJackets and passes JacketDialog this listener to reach the activity.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

internal class JacketClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(view: View?) {

        var jacketDialog =
            JacketDialog(this, activity, R.string.jackets, activity.dressListMap, activity.findViewById(R.id.tvJackets),
                activity.getClothingSizeReverse(activity.findViewById<TextView>(R.id.tvJackets).text.toString().trim()),
                R.style.Theme_Dialog)
        jacketDialog.show()

    }

}
