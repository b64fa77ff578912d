/*
 * Finds the job name, status and status container views of a row once and keeps them for reuse.
 */
package com.ralvinor.selftapingapp.adpter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvinor.selftapingapp.R

internal class ListRowHolder(row: View) {

    val tv_job_name: TextView
    val tv_status: TextView
    val ll_job_status: LinearLayout

    init {
        // findViewById gives null when the id is absent, and casting that null throws.
        this.tv_job_name = row.findViewById(R.id.tv_job_name) as TextView
        this.tv_status = row.findViewById(R.id.tv_status) as TextView
        this.ll_job_status = row.findViewById(R.id.ll_job_status) as LinearLayout
    }
}
