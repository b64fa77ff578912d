/*
 * Province step of location picking: the chosen row is resolved by BasicProfileActivityNew, its id
 * is copied and the province name is appended to the label, and then the city dialog is opened.
 */
package com.ralvinor.selftapingapp.activities

import android.content.Context
import android.widget.TextView
import com.ralvinor.selftapingapp.customdialog.GenericDialog

class ProvinceDialog(
    val bpan: BasicProfileActivityNew,
    private val anchorView: TextView,
    context: Context,
    layoutId: Int, arrayVideoSources: List<String>,
    tvSelectedLabel: TextView,
    selectedVideoSource: String,
    source: Int,
) : GenericDialog(context, layoutId, arrayVideoSources, tvSelectedLabel, selectedVideoSource, source) {

    override fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView) {
        bpan.getProvinceData(index)

        bpan.selectedProvinceId = bpan.intSelectedProvince
        textView.text = textView.text.toString() +", "+ bpan.strSelectedProvince

        dismiss()

        // The same label is handed on, so the city step gets the text that now ends with the
        // province.
        bpan.openCityDialog(textView)
    }

}
