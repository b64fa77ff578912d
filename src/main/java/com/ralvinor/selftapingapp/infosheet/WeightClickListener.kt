/*
 * Builds a weight list from 0 to 300, with the unit chosen by the app's selected language. It then
 * opens a WeightDialog on the list, with the field's trimmed text as the current choice.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.GlobalApp

class WeightClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Clearing first keeps repeated taps from appending a second set of entries to the shared
        // list.
        activity.weightList.clear()
        // Languages 1 and 3 show pounds, language 2 shows kilograms
        for (i in 0..300) {
            when (GlobalApp.selectedLanguage) {
                1, 3 -> activity.weightList.add("$i lbs")
                2 -> activity.weightList.add("$i kgs")
            }
        }

        val weightDialog = WeightDialog(
            this,
            activity,
            R.string.bf_bs_weight,
            activity.weightList,
            activity.findViewById(R.id.tvWeight),
            activity.findViewById<TextView>(R.id.tvWeight).text.toString().trim(),
            R.style.Theme_Dialog
        )
        weightDialog.show()
    }
}
