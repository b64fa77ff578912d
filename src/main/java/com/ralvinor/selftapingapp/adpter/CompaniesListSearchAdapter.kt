/*
 * Backs an AdapterView with a list of JobsItem, showing each item's fullName in a jobs_item_inner
 * row with its status area hidden. getView reuses recycled rows by keeping a
 * ListRowCompaniesHolder in each row's tag.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.model.JobsItem

class CompaniesListSearchAdapter(context: Context, list: List<JobsItem>) : BaseAdapter() {

    /**
     * Replaced in init by the constructor's list; getCount, getItem and getView all index into
     * that list.
     */
    private var listData: List<JobsItem> = ArrayList()
    private val mInflator: LayoutInflater

    init {
        mInflator = LayoutInflater.from(context)
        this.listData = list
    }

    override fun getCount(): Int {
        return listData.size
    }

    override fun getItem(position: Int): Any {
        return listData[position]
    }

    /**
     * The position doubles as the id, so an id follows its slot rather than its item if the list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view: View?
        val holder: ListRowCompaniesHolder
        // A fresh row is inflated only when nothing is recycled, and its holder goes into the tag
        // so later calls can cast it back instead of looking up the views again.
        if (convertView == null) {
            view = this.mInflator.inflate(R.layout.jobs_item_inner, parent, false)
            holder = ListRowCompaniesHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ListRowCompaniesHolder
        }

        holder.tv_job_name.text = listData[position].fullName
        // INVISIBLE rather than GONE keeps the status area's space in the row layout.
        holder.ll_job_status.visibility = View.INVISIBLE
        return view
    }
}
