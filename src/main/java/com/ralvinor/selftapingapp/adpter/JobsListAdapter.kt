/*
 * Binds job postings into list rows and hands row and bookmark taps to an OnItemClick listener.
 * Rows are drawn from openJobArrayList, while the bookmark filter and the search read a separate
 * working copy, openJobArrayListMain, and return new lists without changing what is shown. That
 * copy is filled at construction and can be emptied and refilled through clearOriginalList and
 * addToOriginalList. One timestamp taken at construction is the reference for every row's expiry
 * check.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemJobListBinding
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.extention.equalsIgnoreCase
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.invisiable
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.Info
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.JobsModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class JobsListAdapter(
    val context: Context,
    private val openJobArrayList: List<JobsModel.OpenJob>,
    private var onItemClick: OnItemClick
) :
    RecyclerView.Adapter<JobsListAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Working copy used by getOnlyBookmarks, getSearchedJob and getAllJobs; it is filled in init
     * and by addToOriginalList.
     */
    private var openJobArrayListMain: MutableList<JobsModel.OpenJob> = ArrayList()
    private val formattedDate: String

    /**
     * formattedDate is fixed here, so every later bind compares deadlines against the adapter's
     * creation time rather than the time the row is drawn.
     */
    init {
        val c = Calendar.getInstance()
        println("Current time => " + c.time)
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        formattedDate = df.format(c.time)
        openJobArrayListMain!!.addAll(openJobArrayList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemJobListBinding = DataBindingUtil.inflate(inflater, R.layout.item_job_list, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Appends without clearing, so calling it twice without clearOriginalList leaves each job in
     * the copy twice.
     */
    fun addToOriginalList() {
        openJobArrayListMain!!.addAll(openJobArrayList)
    }

    fun clearOriginalList() {
        openJobArrayListMain.clear()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows always come from openJobArrayList, never from the working copy.
        val openJob = openJobArrayList[position]
        holder.itemJobListBinding.tvTitle.text = openJob.title
        holder.itemJobListBinding.tvName.text =
            openJob.directorInfo?.firstName + " " + openJob.directorInfo?.lastName

        holder.itemJobListBinding.tvTime.setText(
            Utility.aTimeAgo(
                Info.DateFormat.parse(
                    openJob.modifyDate
                )!!
            )
        )
        // Status precedence is expired, then submitted, then draft, then the role count; with
        // rolesCount 3 the last branch shows the txt_roles text followed by "(3)". Each branch
        // sets the colour because recycled rows keep the colour of whatever row they showed
        // before.
        if (Utility.isDateExpired("yyyy-MM-dd'T'HH:mm:ss", formattedDate, openJob.deadlineDate)) {
            holder.itemJobListBinding.tvRoles.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            holder.itemJobListBinding.tvRoles.setText(context.getString(R.string.expired))
        } else if (openJob.hasSubmittedRole != null) {
            holder.itemJobListBinding.tvRoles.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            holder.itemJobListBinding.tvRoles.setText(context.getString(R.string.submitted))
        } else if (openJob.hasDraftRole != null) {
            holder.itemJobListBinding.tvRoles.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            holder.itemJobListBinding.tvRoles.setText(context.getString(R.string.txt_draft))
        } else {
            holder.itemJobListBinding.tvRoles.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            holder.itemJobListBinding.tvRoles.setText(context.getString(R.string.txt_roles) + "(" + openJob.rolesCount + ")")
        }

        // invisiable is used here, where the logo branches below use gone.
        if (openJob.directorInfo.isVerified == true) {
            holder.itemJobListBinding.ivVerified.visiable()
        } else {
            holder.itemJobListBinding.ivVerified.invisiable()
        }
        // An empty description shows the no-summary text, while a null one is passed through
        // unchanged.
        if (openJob.jobDescription != null) {
            if (openJob.jobDescription!!.length == 0) {
                holder.itemJobListBinding.tvDescription.text = context.getString(R.string.str_no_project_summary)
            } else {
                holder.itemJobListBinding.tvDescription.text = openJob.jobDescription
            }
        } else {
            holder.itemJobListBinding.tvDescription.text = openJob.jobDescription
        }
        // The line joins subtype, union name and the paid or unpaid label with ", ".
        if (openJob.isPaid == true){
            holder.itemJobListBinding.tvTypes.text = openJob.jobSubTypeName + ", " + openJob!!.unionName + ", " + context.resources.getString(R.string.txt_paid)
        } else {
            holder.itemJobListBinding.tvTypes.text = openJob.jobSubTypeName + ", " + openJob!!.unionName + ", " + context.resources.getString(
                R.string.txt_unpaid
            )
        }
        // Both photo views are toggled on every bind so a recycled row never shows the logo view
        // and the name view at once.
        if (openJob.directorInfo.hasLogo == true) {
            holder.itemJobListBinding.ivProfilePhoto.gone()
            holder.itemJobListBinding.ivProfilePhoto1.visiable()
            Glide.with(context).asBitmap().load(openJob.directorInfo?.directorLogoUrl)
                .placeholder(
                    R.drawable.ic_account_circle
                )
                .centerCrop()
                .into(object : BitmapImageViewTarget(holder.itemJobListBinding.ivProfilePhoto1) {
                    // Wraps the loaded bitmap in a circular drawable instead of setting it
                    // directly.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable: RoundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource)
                        circularBitmapDrawable.isCircular = true
                        holder.itemJobListBinding.ivProfilePhoto1.setImageDrawable(circularBitmapDrawable)
                    }
                })
        } else {
            holder.itemJobListBinding.ivProfilePhoto1.gone()
            holder.itemJobListBinding.ivProfilePhoto.visiable()
            holder.itemJobListBinding.ivProfilePhoto.setText(openJob.directorInfo?.firstName + " " + openJob.directorInfo?.lastName)
        }

        // isBookmark is asserted non-null, so a job whose isBookmark is null throws here.
        holder.itemJobListBinding.ivBookmark.setSelected(openJob.isBookmark!!);

        // The click lambdas capture the bound position and look the job up again in
        // openJobArrayList when tapped.
        holder.itemJobListBinding.llMain.click {
            onItemClick.onClickItem(openJobArrayList[position], position)
        }
        holder.itemJobListBinding.ivBookmark.click {
            onItemClick.onClickBookmark(openJobArrayList[position], position)
        }
    }


    override fun getItemCount(): Int {
        return openJobArrayList.size
    }

    /**
     * Builds a new list on each call from the working copy; a job whose isBookmark is null throws.
     */
    fun getOnlyBookmarks(): MutableList<JobsModel.OpenJob> {
        var bookmarkList: MutableList<JobsModel.OpenJob> = ArrayList<JobsModel.OpenJob>()
        for (actorJobModel in openJobArrayListMain!!) {
            if (actorJobModel.isBookmark!!) {
                bookmarkList.add(actorJobModel)
            }
        }
        return bookmarkList
    }

    /**
     * A job is added at most once even when several fields equal the search text: company, first
     * and last name joined by a space, fullName, or title.
     */
    fun getSearchedJob(search: String): MutableList<JobsModel.OpenJob> {
        var searchJobsList: MutableList<JobsModel.OpenJob> = ArrayList<JobsModel.OpenJob>()
        for (openJob in openJobArrayListMain!!) {
            // The || checks short-circuit, so a null title throws only when the earlier checks
            // did not match.
            if (openJob.directorInfo?.company?.equalsIgnoreCase(search) == true || (search.equalsIgnoreCase(openJob.directorInfo?.firstName + " " + openJob.directorInfo?.lastName))
                || openJob.directorInfo?.fullName?.equalsIgnoreCase(search) == true || openJob.title!!.equalsIgnoreCase(search)
            ) {
                searchJobsList.add(openJob)
            }
        }
        return searchJobsList
    }

    /**
     * Returns the working copy itself, not a snapshot, so later clearOriginalList and
     * addToOriginalList calls change what the caller holds.
     */
    fun getAllJobs(): List<JobsModel.OpenJob> {
        return openJobArrayListMain
    }

    fun getOpenJobArrayList(): List<JobsModel.OpenJob> {
        return openJobArrayList
    }

    inner class ViewHolder(var itemJobListBinding: ItemJobListBinding) :
        RecyclerView.ViewHolder(itemJobListBinding.root)

    /**
     * Both callbacks receive the job and the position captured when the row was bound.
     */
    interface OnItemClick {
        fun onClickItem(openJob: JobsModel.OpenJob, pos: Int);
        fun onClickBookmark(openJob: JobsModel.OpenJob, pos: Int)
    }
}
