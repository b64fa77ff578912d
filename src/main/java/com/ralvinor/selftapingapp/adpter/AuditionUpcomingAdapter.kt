/*
 * Binds a list of audition items to rows that show name, role, a formatted date and time, a fixed
 * virtual room label and a status line. Each bind reads a shared preference string to decide
 * whether a row's badge is shown. It also picks the status text and colour from the item's request
 * and confirm flags. Row taps and the go-to-audition button are forwarded to the OnItemClick
 * listener, and in archive mode the button is always hidden.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemUpcomingAuditionBinding
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.extention.formatDateFromString
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.webserviceModel.AuditionListModelItem

/**
 * Adapter  for all Audition Listing
 */
class AuditionUpcomingAdapter(
    val context: Context,
    private val listModel: ArrayList<AuditionListModelItem>,
    val isArchieve: Boolean = false,
    val onItemClick: OnItemClick
) :
    RecyclerView.Adapter<AuditionUpcomingAdapter.ViewHolder>() {

    private val inflater: LayoutInflater
    /**
     * Created once per adapter; every bind queries it for the UpcomingNew entry.
     */
    val mPreferenceManager = PreferenceManager(context)

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val auditionBinding =
            DataBindingUtil.inflate<ItemUpcomingAuditionBinding>(
                inflater,
                R.layout.item_upcoming_audition,
                parent,
                false
            )
        return ViewHolder(auditionBinding)
    }

    override fun getItemCount(): Int {
        return listModel.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listModel[position]

        val getAuditionList = mPreferenceManager.getStringPreference("UpcomingNew", "")

        // The badge is hidden when the stored text contains this audition's id as a substring and
        // shown otherwise. Both branches set visibility because recycled rows keep the last state.
        if (getAuditionList?.contains(model.auditionId.toString(), false)!!) {
            holder.upcomingAuditionBinding.imageView14.visibility = View.GONE
        } else {
            holder.upcomingAuditionBinding.imageView14.visibility = View.VISIBLE
        }

        holder.upcomingAuditionBinding.tvAuditionName.text = model.title
        holder.upcomingAuditionBinding.tvRoleName.text =
            "${context.getString(R.string.role)} ${model.roleName}"

        // The raw value is parsed with the same input pattern twice, once rendered as a weekday
        // date and once as a 12-hour time with AM/PM, and the two are joined with @.
        val gmtDate =
            formatDateFromString("yyyy-MM-dd'T'HH:mm:ss", "EEE, MMM d, yyyy", model.auditionDateTime)
        val gmtTime = formatDateFromString("yyyy-MM-dd'T'HH:mm:ss", "hh:mm aa", model.auditionDateTime)


        holder.upcomingAuditionBinding.tvAuditionDate.text =
            "$gmtDate @$gmtTime"
        holder.upcomingAuditionBinding.tvAuditionPlace.text =
            context.resources.getString(R.string.vcr_virtual_casting_room)


        holder.itemView.click {
            onItemClick.onClickItem(model)
        }
        holder.upcomingAuditionBinding.tvGoToAudition.click {

            onItemClick.onClickAudition(model)
        }

        // Requested but unconfirmed items show a yellow pending label with the button hidden.
        // Every other case restores the layout's own text and colour, because the row may have
        // shown a pending item before. A null flag makes the !! throw.
        if (model.isRequested!! && !model.isConfirmed!!) {
            holder.upcomingAuditionBinding.tvGoToAudition.visibility = View.INVISIBLE
            holder.upcomingAuditionBinding.tvConfirmed.text = context.resources.getString(R.string.pending_request)
            holder.upcomingAuditionBinding.tvConfirmed.setTextColor(context.resources.getColor(R.color.yellow1))
        } else {
            holder.upcomingAuditionBinding.tvGoToAudition.visibility = View.VISIBLE
            holder.upcomingAuditionBinding.tvConfirmed.text = holder.defaultConfirmedText
            holder.upcomingAuditionBinding.tvConfirmed.setTextColor(holder.defaultConfirmedColors)
        }

            // Runs after the status branch so that archive mode overrides whatever visibility that
            // branch set.
            if (isArchieve){
            holder.upcomingAuditionBinding.tvGoToAudition.visibility = View.INVISIBLE
        }
    }

    inner class ViewHolder(var upcomingAuditionBinding: ItemUpcomingAuditionBinding) :
        RecyclerView.ViewHolder(upcomingAuditionBinding.root) {
        /**
         * Captured when the holder is created, before any bind changes it, so later binds can undo
         * the pending styling.
         */
        val defaultConfirmedText = upcomingAuditionBinding.tvConfirmed.text
        val defaultConfirmedColors = upcomingAuditionBinding.tvConfirmed.textColors
    }

    interface OnItemClick {
        fun onClickItem(model: AuditionListModelItem)
        fun onClickAudition(model: AuditionListModelItem)
    }
}
