/*
 * Shows submitted jobs in a RecyclerView, marking each as draft or submitted and reformatting its
 * submission date for display. An expired label appears when isExpired is set, and a row tap
 * passes the job and its position to OnItemClick. A second list copy can be refilled or emptied,
 * but binding and counting read only the constructor list.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemMyJobListBinding
import com.ralvinor.selftapingapp.helper.Info
import com.ralvinor.selftapingapp.model.DraftJobsModel

class DraftJobsListAdapter(
        private val context: Context,
        private val openJobArrayList: List<DraftJobsModel.SubmittedJob>,
        private var onItemClick: OnItemClick) : RecyclerView.Adapter<DraftJobsListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Filled in init and changed only by addToOriginalList and clearOriginalList; the rows shown
     * come from openJobArrayList, so changes here do not alter them.
     */
    private val openJobArrayListMain = mutableListOf<DraftJobsModel.SubmittedJob>()

    init {
        openJobArrayListMain.addAll(openJobArrayList)
    }

    interface OnItemClick {
        fun onClickItem(openJob: DraftJobsModel.SubmittedJob, pos: Int)
    }

    inner class ViewHolder(var itemJobListBinding: ItemMyJobListBinding) : RecyclerView.ViewHolder(itemJobListBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val jobsListBinding: ItemMyJobListBinding = DataBindingUtil.inflate(inflater, R.layout.item_my_job_list, parent, false)
        return ViewHolder(jobsListBinding)
    }

    /**
     * Appends without clearing first, so calling it right after init with three jobs leaves six
     * entries.
     */
    fun addToOriginalList() {
        openJobArrayListMain.addAll(openJobArrayList)
    }

    fun clearOriginalList() {
        openJobArrayListMain.clear()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = openJobArrayList[position]
        holder.itemJobListBinding.tvTitle.text = model.roleName
        holder.itemJobListBinding.tvName.text = model.jobTitle
        // Any non-null isDraft selects the draft icon and label; only null gives the submitted
        // ones.
        if (model.isDraft != null) {
            holder.itemJobListBinding.ivType.setImageResource(R.drawable.ic_folder_special_outline)
            // submissionDate is parsed with Info.DateFormat and rewritten with
            // displayVideoDetailsDateFormat after the localized label.
            holder.itemJobListBinding.tvTime.text = "${context.getString(R.string.txt_draft)}: ${Info.displayVideoDetailsDateFormat.format(Info.DateFormat.parse(model.submissionDate))}"
        } else {
            holder.itemJobListBinding.ivType.setImageResource(R.drawable.ic_share_folder)
            holder.itemJobListBinding.tvTime.text = "${context.getString(R.string.submitted)}: ${Info.displayVideoDetailsDateFormat.format(Info.DateFormat.parse(model.submissionDate))}"
        }
        // The expired label shows for any non-null isExpired, whatever its value.
        holder.itemJobListBinding.tvExpired.visibility = if (model.isExpired != null) View.VISIBLE else View.GONE
        holder.itemJobListBinding.llMain.setOnClickListener {
            // The position is the one captured when this row was bound.
            onItemClick.onClickItem(model, position)
        }
    }

    /**
     * Counts the constructor list, matching the list onBindViewHolder indexes.
     */
    override fun getItemCount(): Int {
        return openJobArrayList.size
    }
}
