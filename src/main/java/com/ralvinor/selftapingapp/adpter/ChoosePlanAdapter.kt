/*
 * Shows subscription plans as single-choice radio rows, with at most one row checked, as tracked
 * by mCheckedPostion. The plan id passed in preselects the row whose serviceId matches when that
 * row is bound. A row tap moves the selection, rebinds all rows and reports the plan to
 * OnItemClick.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ChangeSubscriptionAdapterBinding
import com.ralvinor.selftapingapp.model.ChoosePlanModelItem

class ChoosePlanAdapter(
    context: Context,
    planId: String,
    private val list: List<ChoosePlanModelItem>,
    val onItemClick: OnItemClick
) : RecyclerView.Adapter<ChoosePlanAdapter.ViewHolder>() {
    private val inflater: LayoutInflater
    private var mCheckedPostion: Int = -1
    private var id:Int

    init {
        this.inflater = LayoutInflater.from(context)
        // planId must be numeric; toInt throws NumberFormatException otherwise.
        this.id = planId.toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ChangeSubscriptionAdapterBinding>(inflater, R.layout.change_subscription_adapter, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        // For description Basic and price 9.99 this reads Basic- $9.99.
        holder.binding.tvPlanName.text = "${model.description}"+ "- $" + "${model.price}"

        if (id == model.serviceId!!) {
            holder.binding.rb.isChecked = true
            mCheckedPostion = position
        }
        holder.binding.rb.isChecked = position == mCheckedPostion
        // The radio button ignores touches, so the row click below is the only thing that changes
        // the selection.
        holder.binding.rb.isClickable = false
        holder.itemView.setOnClickListener {
            if (position == mCheckedPostion) {
                holder.binding.rb.isChecked = false
                mCheckedPostion = -1
                id = -1
            } else{
                mCheckedPostion = position
                // Updating id as well stops a later rebind of the old plan's row from matching and
                // taking the selection back.
                id = model.serviceId!!
                notifyDataSetChanged()
                onItemClick.onClickItem(model, position)
            }
        }
    }

    override fun getItemCount(): Int {

        return list.size
    }

    inner class ViewHolder(var binding: ChangeSubscriptionAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClick {
        fun onClickItem(planModel: ChoosePlanModelItem,pos:Int)
    }
}
