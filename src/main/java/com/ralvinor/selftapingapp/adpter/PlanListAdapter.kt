/*
 * Lists plans in a RecyclerView using the adapter_choose_plan layout. Each bind shows one plan's
 * duration, price and description. A tap reports the plan and its position through OnItemClick.
 * The duration goes through Utility.getTimeLineFromDuration, and entries 1 and 0 of its result
 * fill the time label and the period suffix.
 */
package com.ralvinor.selftapingapp.adpter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.AdapterChoosePlanBinding
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.ChoosePlanModelItem

class PlanListAdapter(context: Context, private val list: List<ChoosePlanModelItem>, val onItemClick: OnItemClick)   :
    RecyclerView.Adapter<PlanListAdapter.ViewHolder>(){

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    @NonNull
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {

        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.adapter_choose_plan, parent, false) as AdapterChoosePlanBinding
        return ViewHolder(viewDataBinding)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]

        // When durationMonths is null the whole result is null, and both duration texts below fall
        // back to empty.
        val timeLineFromDuration = model.durationMonths?.let { Utility.getTimeLineFromDuration(it) }
        holder.binding.tvTime.text = timeLineFromDuration?.get(1)?:""
        // The price gets a leading dollar sign; for example, a price of 9.99 shows as "$9.99".
        holder.binding.tvAmount.text = "$${model.price}"
        // Entry 0 follows a slash; for example, "month" gives "/month", and a missing result
        // leaves just "/".
        holder.binding.tvPerTime.text = "/${timeLineFromDuration?.get(0)?:""}"
        holder.binding.tvDetail.text = model.description

        // The listener captures this bind's model and position, so a recycled row gets a fresh
        // listener on its next bind.
        holder.itemView.setOnClickListener {
            onItemClick.onClickItem(model,position)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(binding: AdapterChoosePlanBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding : AdapterChoosePlanBinding = binding
    }

    interface OnItemClick{
        /**
         * pos is 0 when a caller leaves it out.
         */
        fun onClickItem(planModel:ChoosePlanModelItem, pos:Int = 0)
    }

}
