/*
 * Final step of location picking: the row chosen in the list is passed to BasicProfileActivityNew,
 * which fills its city fields, and the city name is appended to the label.
 */
package com.ralvinor.selftapingapp.activities

import android.content.Context
import android.widget.TextView
import com.ralvinor.selftapingapp.customdialog.GenericDialog

class CityDialog(
    val bpan: BasicProfileActivityNew,
    private val anchorView: TextView,
    context: Context,
    layoutId: Int, arrayVideoSources: List<String>,
    tvSelectedLabel: TextView,
    selectedVideoSource: String,
    source: Int,
) : GenericDialog(context, layoutId, arrayVideoSources, tvSelectedLabel, selectedVideoSource, source) {

    override fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView) {
        bpan.getCityData(index)
        bpan.selectedCityId = bpan.intSelectedCity
        // For example, a label reading "Ontario" with city "Toronto" becomes "Ontario, Toronto".
        textView.text = textView.text.toString() +", "+ bpan.strSelectedCity

        dismiss()

        // The profile is saved only after the city id has been copied and the dialog dismissed.
        bpan.saveData()

    }

}
