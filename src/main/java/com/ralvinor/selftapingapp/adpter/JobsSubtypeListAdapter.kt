/*
 * Shows the spots of one job as RecyclerView rows, each inflated from the item_breakdown layout
 * through data binding. The adapter holds the job model and the spot list given at construction.
 * Row count comes from that list, and each bind reads one spot by position to fill the title, role
 * count and description.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemBreakdownBinding
import com.ralvinor.selftapingapp.model.JobDetailsModel

class JobsSubtypeListAdapter( private val context : Context, private var jobDetailsModel: JobDetailsModel, shareModal : List<JobDetailsModel.Spot>)
    : RecyclerView.Adapter<JobsSubtypeListAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Replaced in init by the list passed in, so the adapter works on the caller's own list object
     * rather than a copy.
     */
    private var openJobArrayList : List<JobDetailsModel.Spot> = ArrayList()

    init {
        this.openJobArrayList = shareModal
    }


    @NonNull
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The generic inflate result is cast to ItemBreakdownBinding, so the layout must be the
        // one that generates that binding class.
        val itemBreakdownBinding = DataBindingUtil
                .inflate<ViewDataBinding>(inflater, R.layout.item_breakdown, parent, false) as ItemBreakdownBinding
        return  ViewHolder(itemBreakdownBinding)
    }

    override fun onBindViewHolder( holder: ViewHolder, position: Int) {

        val openjobData : JobDetailsModel.Spot = openJobArrayList[position]
        // The title joins the job's subtype and the spot name; for example, subtype Commercial and
        // spot name 3 give "Commercial #3".
        holder.itemBreakdownBinding.tvTitle.text=""+jobDetailsModel.jobSubType+" #"+openjobData.spotName
        // The role count is shown in parentheses; for example, two roles show as "(2)".
        holder.itemBreakdownBinding.tvCount.text="("+openjobData.roles.size+")"
        holder.itemBreakdownBinding.tvDescription.text=openjobData.spotDescription

    }

    override fun getItemCount(): Int {
        return openJobArrayList.size
    }


    inner class ViewHolder(itemBreakdownBinding: ItemBreakdownBinding) : RecyclerView.ViewHolder(itemBreakdownBinding.root) {
        var itemBreakdownBinding: ItemBreakdownBinding = itemBreakdownBinding
    }

}
