/*
 * Binds an array of unit labels to rows that each show a radio button, and keeps one row checked
 * for either weight or height units depending on isHeight. A row counts as checked if it was the
 * last one clicked in this adapter or if its index matches the position saved under
 * "weightposition" or "heightposition". Clicking a row records the position in memory and in
 * PreferenceManager, stores the matching unit strings, and asks the list to rebind every row.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.PreferenceManager

/**
 * Shows unit options as a single-choice list. isHeight picks which stored position is shown as
 * checked and what a click saves.
 */
class HeightWeightAdapter1(val context: Context, val data: Array<String>, val isHeight: Boolean) : RecyclerView.Adapter<HeightWeightAdapter1.MViewHolder>() {

    val mPreferenceManager: PreferenceManager
    /**
     * Starts at -1, which matches no row, so until the first click only the saved preference
     * position decides which row is checked.
     */
    private var mCheckedPostion = -1

    init {
        mPreferenceManager = PreferenceManager(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeightWeightAdapter1.MViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_height_weight, parent, false)
        return MViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeightWeightAdapter1.MViewHolder, position: Int) {
        holder.bind(context, data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        var tvName: TextView = view.findViewById(R.id.tvName)
        var rb: RadioButton = view.findViewById(R.id.rb)
        var linearLayout14: LinearLayout = view.findViewById(R.id.linearLayout14)

        fun bind(context: Context, dataItem: String, position: Int) {
            tvName.text = dataItem
            // Making the radio button unclickable leaves the row layout's click listener as the
            // only way to change the selection.
            rb.isClickable = false

            if (!isHeight) {
                // A click sets both mCheckedPostion and the saved position to the same index, so
                // after a click these two tests agree on one row.
                if (position == mCheckedPostion || mPreferenceManager.getIntPreference("weightposition") == position)
                    rb.isChecked = true
                else
                    rb.isChecked = false
            } else {
                if (position == mCheckedPostion || mPreferenceManager.getIntPreference("heightposition") == position)
                    rb.isChecked = true
                else
                    rb.isChecked = false
            }

            linearLayout14.setOnClickListener {

                mCheckedPostion = position
                // Rebinding every row is what clears the check on the previously selected row,
                // because each bind recomputes rb.isChecked from scratch.
                notifyDataSetChanged()
                // isHeight tells the height units from the weight units
                if (!isHeight) {

                    mPreferenceManager.setIntPreference("weightposition", position)

                    // The saved string depends only on the index. For example, position 1 saves
                    // "kg", and position 2 or any higher index saves "st".
                    when (position) {
                        0 -> {
                            mPreferenceManager.setStringPreference("weightType", "lbs")
                        }
                        1 -> {
                            mPreferenceManager.setStringPreference("weightType", "kg")
                        }
                        else -> {
                            mPreferenceManager.setStringPreference("weightType", "st")
                        }
                    }
                } else {

                    mPreferenceManager.setIntPreference("heightposition", position)

                    // Position 0 stores the pair "m" and "cm". Every other position stores "ft"
                    // and "in".
                    if (position == 0) {
                        mPreferenceManager.setStringPreference("HeightType1", "m")
                        mPreferenceManager.setStringPreference("HeightType2", "cm")
                    } else {
                        mPreferenceManager.setStringPreference("HeightType1", "ft")
                        mPreferenceManager.setStringPreference("HeightType2", "in")
                    }

                }
            }
        }
    }
}
