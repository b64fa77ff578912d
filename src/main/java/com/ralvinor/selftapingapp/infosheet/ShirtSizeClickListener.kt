package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

/**
 * This will work to display Shirt Size dialog
 */
class ShirtSizeClickListener(val activity: InfoSheetActivity) : View.OnClickListener {
    /**
     * Preselects the dialog with the current shirt text mapped through getClothingSizeReverse; on
     * submit, ShirtDialog stores the chosen dressListMap entry as the shirt size and shows its name.
     */
    override fun onClick(view: View) {
        val dr = activity.dressListMap
        ShirtDialog(
            this,
            activity,
            R.string.shirt,
            dr, activity.findViewById(R.id.tvShirt),
            activity.findViewById<TextView>(R.id.tvShirt).text.toString()
                .trim().let { activity.getClothingSizeReverse(it) },
            R.style.Theme_Dialog
        ).show()
    }
}
