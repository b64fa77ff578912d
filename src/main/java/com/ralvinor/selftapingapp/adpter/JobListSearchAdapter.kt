/*
 * Backs a ListView-style list of JobsItem rows, showing each job's fullName and a status label.
 * Row views are reused through a holder kept in the view's tag. The status is "submitted" when
 * isSubmitted is set, otherwise "draft" when isDraft is set, and otherwise the status area is
 * hidden.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.model.JobsItem

class JobListSearchAdapter(context: Context, list: MutableList<JobsItem>) : BaseAdapter() {
    var context: Context
    /**
     * This holds a reference to the list passed in, not a copy. Changes the caller makes, and
     * clearItem, act on that same list.
     */
    private var listData: MutableList<JobsItem>?
    private val mInflator: LayoutInflater
    override fun getCount(): Int {
        return if (listData != null) {
            listData!!.size
        } else throw NullPointerException()
    }

    override fun getItem(position: Int): Any {
        return if (listData != null) {
            listData!![position]
        } else throw NullPointerException()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Empties the shared list in place so getCount returns 0, then tells the view to redraw.
     */
    fun clearItem() {
        if (listData != null) {
            listData!!.clear()
        }
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val holder: ListRowHolder
        // A fresh view gets a new holder stored as its tag. A recycled view must already carry
        // that holder, and a missing tag throws.
        if (convertView == null) {
            convertView = mInflator.inflate(R.layout.jobs_item_inner, parent, false)
            holder = ListRowHolder(convertView)
            convertView.tag = holder
        } else {
            val tag = convertView.tag
            if (tag != null) {
                holder = tag as ListRowHolder
            } else {
                throw TypeCastException("null cannot be cast to non-null type com.ralvinor.selftapingapp.adpter.ListRowHolder")
            }
        }
        holder.tv_job_name.text = if (listData != null) listData!![position].fullName else throw NullPointerException()
        // isSubmitted is checked before isDraft, so an item flagged as both shows the submitted
        // label.
        if (if (listData != null) listData!![position].isSubmitted else throw NullPointerException()) {
            holder.ll_job_status.visibility = View.VISIBLE
            holder.tv_status.text = context.getString(R.string.txt_submitted)
        } else {
            if (if (listData != null) listData!![position].isDraft else throw NullPointerException()) {
                holder.ll_job_status.visibility = View.VISIBLE
                holder.tv_status.text = context.getString(R.string.txt_draft)
            } else {
                // INVISIBLE rather than GONE keeps the status area's space, so rows without a
                // status keep the same layout.
                holder.ll_job_status.visibility = View.INVISIBLE
            }
        }
        return convertView!!
    }

    init {
        mInflator = LayoutInflater.from(context)
        listData = list
        this.context = context
    }
}
