/*
 * Opens the union picker, listing the description of each union in the actor profile details and
 * preselecting the label in tvUnion.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

internal class UnionClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        var unionList : MutableList<String> = mutableListOf()
        // unions must be non-null or the !! throws. Null entries show as empty strings, so row
        // positions still match the unions list.
        for (i in activity.infoSheetResponse.auditionInfoSheet?.actorProfileDetailLists?.unions!!)
        {
            unionList.add(i?.description ?: "")
        }
        var unionDialog = UnionDialog(this, unionList, activity, R.string.union, unionList, activity.findViewById(R.id.tvUnion),
                                        activity.findViewById<TextView>(R.id.tvUnion).text.toString().trim(), R.style.Theme_Dialog)
        unionDialog.show()
    }

}
