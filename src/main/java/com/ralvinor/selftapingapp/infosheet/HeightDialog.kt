/*
 * Height picker that, on submit, records the chosen labels on the activity and shows them in the
 * text view. It then stores the height on the audition info sheet as whole feet and inches. The
 * HeightType1 preference decides whether the two columns are read as metres and centimetres or as
 * feet and inches.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.customdialog.GenericDialogTwoColumn
import com.ralvinor.selftapingapp.extention.splitString

internal class HeightDialog(
    private val listener: HeightClickListener,
    private val splitedString: List<String>,
    context: Context,
    title: Int,
    ft: List<String>,
    inch: List<String>,
    textView: TextView,
    leftColumnText: String,
    rightColumnText: String,
    themeDialog: Int
) : GenericDialogTwoColumn(
    context,
    title,
    ft,
    inch,
    textView,
    leftColumnText,
    rightColumnText,
    themeDialog
) {

    override fun onSubmitClick(feetIndex: Int, inchIndex: Int, textView: TextView) {

        // Removes a space plus the ft resource string, so a label of "5 ft" leaves "5" in
        // selectedHeightFt.
        listener.activity.selectedHeightFt =
            listener.activity.mFt[feetIndex].replace(
                " " + listener.activity.resources.getString(
                    R.string.ft
                ), ""
            )
        // The same stripping is done for the inch column, using the in resource string.
        listener.activity.selectedHeightInch =
            listener.activity.mInch[inchIndex].replace(
                " " + listener.activity.resources.getString(
                    R.string.`in`
                ), ""
            )

        println("height value: ${listener.activity.selectedHeightFt + " - " + listener.activity.selectedHeightInch}")
        // The display keeps both labels as picked, in whichever unit the columns use, while the
        // stored fields below are always in feet and inches.
        textView.text =
            listener.activity.mFt[feetIndex] + " " + listener.activity.mInch[inchIndex]

        // Metric selections are stored as feet and inches: the whole height in centimetres is
        // rounded to the nearest inch, e.g. 1 m 73 cm is 68 in, stored as 5 ft 8 in.
        if (listener.activity.mPreferenceManager?.getStringPreference("HeightType1", listener.activity.resources.getString(R.string.ft)) == "m"){
            // Only the exact preference value "m" takes this branch; the default is the ft label.
            // The leading token must parse as Int.
            val inches = Math.round((listener.activity.mFt[feetIndex].splitString(listener.activity.mFt[feetIndex], " ")[0].toInt() * 100
                    + listener.activity.mInch[inchIndex].splitString(listener.activity.mInch[inchIndex], " ")[0].toInt()) / 2.54).toInt()
            listener.activity.infoSheetResponse.auditionInfoSheet?.heightfeet = inches / 12
            listener.activity.infoSheetResponse.auditionInfoSheet?.heightinches = inches % 12
        }else {
            // Imperial labels need no conversion: the leading token of each is parsed, so "5 ft"
            // and "8 in" store 5 and 8.
            listener.activity.infoSheetResponse.auditionInfoSheet?.heightfeet = listener.activity.mFt[feetIndex].splitString(listener.activity.mFt[feetIndex], " ")[0].toInt()
            listener.activity.infoSheetResponse.auditionInfoSheet?.heightinches = listener.activity.mInch[inchIndex].splitString(listener.activity.mInch[inchIndex], " ")[0].toInt()
        }

        dismiss()

    }

}
