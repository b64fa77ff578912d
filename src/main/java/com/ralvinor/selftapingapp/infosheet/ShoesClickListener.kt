/*
 * Opens a shoe size picker offering the sizes 0 through 59 as strings, preselecting the text now
 * in tvShoes.
 */
package com.ralvinor.selftapingapp.infosheet

import android.view.View
import android.widget.TextView

import com.ralvinor.selftapingapp.R

internal class ShoesClickListener(val activity: InfoSheetActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val shoesList: MutableList<String> = mutableListOf()
        for (i in 0..59) {
            shoesList.add(i.toString())
        }
        // The same list goes in as both shoesList and items, so ShoesDialog's index picks the row
        // shown.
        var shoesDialog = ShoesDialog(this, shoesList, activity, R.string.shoes, shoesList, activity.findViewById(R.id.tvShoes),
                                        activity.findViewById<TextView>(R.id.tvShoes).text.toString().trim(), R.style.Theme_Dialog)
        shoesDialog.show()
    }

}
