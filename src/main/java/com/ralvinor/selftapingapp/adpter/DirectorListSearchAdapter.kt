/*
 * Fills an AdapterView from a list of JobsItem, putting each fullName into a jobs_item_inner row
 * and hiding its status area. Each row stores a ListRowDirectorHolder in its tag, so getView can
 * reuse recycled rows without finding their views again.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.model.JobsItem

class DirectorListSearchAdapter(context: Context, list: List<JobsItem>) : BaseAdapter() {

    /**
     * The constructor's list is assigned in init, and every count, item lookup and row bind reads
     * it.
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
     * Ids are positions, so they are not stable when items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view: View?
        val holder: ListRowDirectorHolder
        // Only a row that has no recycled view is inflated; its new holder is kept in the tag for
        // the cast in the else branch.
        if (convertView == null) {
            view = this.mInflator.inflate(R.layout.jobs_item_inner, parent, false)
            holder = ListRowDirectorHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ListRowDirectorHolder
        }

        holder.tv_job_name.text = listData[position].fullName
        // INVISIBLE keeps the status area's layout space, unlike GONE.
        holder.ll_job_status.visibility = View.INVISIBLE
        return view
    }
}
