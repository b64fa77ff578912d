package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

internal class JacketClickListener(val listener: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(view: View?) {

        // items is dressListMap, so the submitted index points into it; the shown size is mapped
        // back to preselect it.
        var jacketDialog =
            JacketDialog(this, listener, R.string.jackets, listener.dressListMap, listener.findViewById(R.id.tvJackets),
                listener.getClothingSizeReverse(listener.findViewById<TextView>(R.id.tvJackets).text.toString().trim()),
                R.style.Theme_Dialog)
        jacketDialog.show()

    }

}
