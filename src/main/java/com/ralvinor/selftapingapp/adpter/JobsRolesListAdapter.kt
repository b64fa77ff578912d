/*
 * Lists the spots of one job, each row showing the job sub-type with the spot name, the number of
 * roles and the spot description, plus a nested list of that spot's roles. Every bind gives the
 * nested RecyclerView a new LinearLayoutManager and a new JobsRolesAdapter over that spot's roles,
 * passing along the shared job so role rows can start a submission.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemRolesParentBinding
import com.ralvinor.selftapingapp.model.JobDetailsModel

class JobsRolesListAdapter(
    private val context: Context,
    private val jobDetailsModel: JobDetailsModel,
    shareModal: List<JobDetailsModel.Spot>
) :
    RecyclerView.Adapter<JobsRolesListAdapter.ViewHolder>() {
    private var openJobArrayList: List<JobDetailsModel.Spot> = shareModal
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRolesParentBinding = DataBindingUtil.inflate(inflater, R.layout.item_roles_parent, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = openJobArrayList[position]
        // For example, sub-type "Commercial" and spot name "2" give "Commercial #2".
        holder.itemBreakdownBinding.tvTitle.text=jobDetailsModel.jobSubType+" #"+model.spotName
        // A spot with three roles shows "(3)".
        holder.itemBreakdownBinding.tvCount.text="("+model.roles.size+")"
        holder.itemBreakdownBinding.tvDescription.text=model.spotDescription
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the roles of the spot it showed before.
        holder.itemBreakdownBinding.rvRoles.layoutManager = LinearLayoutManager(context)
        val rolesAdapter=JobsRolesAdapter(context,model.roles,jobDetailsModel)
        holder.itemBreakdownBinding.rvRoles.adapter =rolesAdapter
    }

    override fun getItemCount(): Int {
        return openJobArrayList.size
    }

    inner class ViewHolder(var itemBreakdownBinding: ItemRolesParentBinding) :
        RecyclerView.ViewHolder(itemBreakdownBinding.root)

}
