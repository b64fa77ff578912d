/*
 * On each tap, reloads the hair options from the preference manager and collects their
 * descriptions in order. It then opens a HairDialog on them, with the field's trimmed text as the
 * current choice.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

class HairClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        activity.hairListMap.clear()
        // Both !! operators throw NullPointerException when mPreferenceManager or its allOptions
        // is null, so the options must be loaded before this field is tapped.
        activity.hairListMap = activity.mPreferenceManager!!.allOptions!!.hairs

        val listHair: ArrayList<String> = arrayListOf()
        activity.hairListMap.forEach {
            listHair.add(it.description)
        }
        // listHair serves as both hairList and displayValues, so dialog positions and lookup
        // positions stay the same.
        val hairDialog = HairDialog(
            this,
            listHair,
            activity,
            R.string.bf_bs_hair,
            listHair,
            activity.findViewById(R.id.tvHairColor),
            activity.findViewById<TextView>(R.id.tvHairColor).text.toString().trim(),
            R.style.Theme_Dialog
        )
        hairDialog.show()
    }
}
