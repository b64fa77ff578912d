/*
 * On each tap, reloads the eye options from the preference manager and collects their descriptions
 * in order. It then opens an EyeDialog on them, with the field's trimmed text as the current
 * choice.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

class EyeClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        activity.eyeListMap.clear()
        // Each !! throws NullPointerException if mPreferenceManager or its allOptions is null.
        activity.eyeListMap = activity.mPreferenceManager!!.allOptions!!.eyes

        val listEye: ArrayList<String> = arrayListOf()
        activity.eyeListMap.forEach {
            listEye.add(it.description)
        }
        // listEye is passed twice, as the lookup list and as the display values, so a selected
        // index means the same entry in both.
        val eyeDialog = EyeDialog(
            this,
            listEye,
            activity,
            R.string.bf_bs_eye,
            listEye,
            activity.findViewById(R.id.tvEyeColor),
            activity.findViewById<TextView>(R.id.tvEyeColor).text.toString().trim(),
            R.style.Theme_Dialog
        )
        eyeDialog.show()
    }
}
