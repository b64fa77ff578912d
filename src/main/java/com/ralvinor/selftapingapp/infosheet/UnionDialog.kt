/*
 * Union picker whose submit handler looks up the chosen description among the profile's unions and
 * makes that union the single entry of munion.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.widget.TextView

import com.ralvinor.selftapingapp.customdialog.GenericDialog
import com.ralvinor.selftapingapp.infosheet.model.MunionItem

internal class UnionDialog(
    private val listener: UnionClickListener,
    private val unionList: List<String>,
    context: Context,
    title: Int,
    items: List<String>,
    textView: TextView,
    selectedItem: String,
    themeDialog: Int
) : GenericDialog(context, title, items, textView, selectedItem, themeDialog) {

    override fun onSubmitClick(index: Int, isValueChange: Boolean, textView: TextView) {
        // The first union with an equal description wins. A row shown as empty because of a null
        // entry or description matches nothing, leaving munion and strSelectedUnionId untouched.
        for (i in listener.activity.infoSheetResponse.auditionInfoSheet?.actorProfileDetailLists?.unions!!)
            if (unionList[index]==i?.description)
            {
                var munionItem = MunionItem()
                munionItem.code = i.code
                munionItem.description = i.description
                listener.activity.infoSheetResponse.auditionInfoSheet?.munion?.clear()
                listener.activity.infoSheetResponse.auditionInfoSheet?.munion?.add(munionItem)
                listener.activity.strSelectedUnionId = i.code.toString()
                break
            }
        // The label updates whether or not a match was found.
        textView.text = unionList[index]
        dismiss()
    }

}
