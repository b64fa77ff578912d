/*
 * Shows each role of one job as a row with its name, description, a built role summary line, an
 * optional sides link and a submission state (submitted, draft or not started). Taps either open
 * ActivitySubmitJob with the whole job and the role as extras, or open UpgradeActivity through
 * open() when the stored actor profile's services plan lacks the needed flag. The plan is read
 * from PreferenceManager's actorProfile inside each click listener, so it reflects the profile
 * stored at tap time, not at bind time. JobsRolesListAdapter creates one of these adapters for
 * every spot it binds.
 */
package com.ralvinor.selftapingapp.adpter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.ActivitySubmitJob
import com.ralvinor.selftapingapp.activities.UpgradeActivity
import com.ralvinor.selftapingapp.activities.ViewResumeActivity
import com.ralvinor.selftapingapp.databinding.ItemRolesBinding
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.invisiable
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.Info
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.model.JobDetailsModel

/**
 * Both the role list and the parent job are fixed for the adapter's lifetime; rows index
 * shareModal by adapter position.
 */
class JobsRolesAdapter(
    private val context: Context,
    private val shareModal: List<JobDetailsModel.Role>,
    private val jobDetailsModel: JobDetailsModel
) :
    RecyclerView.Adapter<JobsRolesAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var alertDialog: AlertDialog? = null
    /**
     * Created once per adapter and shared by every row's click listeners.
     */
    var mPreferenceManager=PreferenceManager(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRolesBinding = DataBindingUtil.inflate(inflater, R.layout.item_roles, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = shareModal[position]
        holder.itemBreakdownBinding.tvTitle.text= model?.name
        holder.itemBreakdownBinding.tvDescription.text= model?.roleDescription

        // The summary is built when any of type, gender, fromAge or toAge is present, and each
        // missing part becomes an empty string so the format still gets four arguments; for
        // example, type "Lead", no gender and ages 20 and 30 pass "Lead", "", 20, 30 to
        // role_type_string. The text is blank only when all four are absent.
        val str = if (!model?.roleType?.name.isNullOrEmpty() || !model?.gender?.name.isNullOrEmpty() || model?.fromAge != null || model?.toAge != null) {
            String.format(context.getString(R.string.role_type_string), model?.roleType?.name?:"", model?.gender?.name?:"", model?.fromAge?:"", model?.toAge?:"")
        } else {
            ""
        }
        holder.itemBreakdownBinding.tvRole.text= str
        // hasSide decides whether tvCount is shown; the invisible state keeps its layout space,
        // unlike gone.
        if (model?.hasSide!!) {
            visiable(holder.itemBreakdownBinding.tvCount)
            holder.itemBreakdownBinding.tvCount.setOnClickListener { v ->
                mPreferenceManager.getBooleanPreference("isFreemium")
                val actorProfile=mPreferenceManager.actorProfile
                var planModel= actorProfile?.servicesPlan
                // Freemium plans go to UpgradeActivity with the premium sides text; any other plan
                // opens ViewResumeActivity with the side URL as "pdf", the role name as title, and
                // deletion turned off.
                if (planModel?.isFreemium!!){
                    open(context.resources.getString(R.string.txt_contact_support_script), context.resources.getString(R.string.txt_permium_sides))
                }
                else{
                    v.context.startActivity(Intent(v.context, ViewResumeActivity::class.java)
                        .putExtra("pdf", model?.side!!.sideUrl).putExtra("title", model?.name)
                        .putExtra("deletePermssion", false))
                }

            }
        } else {
            invisiable(holder.itemBreakdownBinding.tvCount)
        }
        // Submitted takes precedence over draft; when neither flag is true or both are null, the
        // submit button shows and the status row is hidden.
        if (model.isSubmitted!=null&&model.isSubmitted!!) {
            gone(holder.itemBreakdownBinding.btnSubmit)
            visiable(holder.itemBreakdownBinding.llStatus)
            holder.itemBreakdownBinding.ivStatus.setImageResource(R.drawable.ic_share_folder)
            // Clearing the filter matters because a recycled row may still carry the primary-color
            // tint that the draft branch sets.
            holder.itemBreakdownBinding.ivStatus.colorFilter=null
            if (model.statusDate!=null){
                // The stored date is parsed with Info.DateFormat and shown again in
                // rolesDateFormat after the submitted label.
                holder.itemBreakdownBinding.btnStatus.text=context.getString(R.string.str_submitted_to_casting)+" "+Info.rolesDateFormat.format(Info.DateFormat.parse(model.statusDate!!))
            }
        } else if (model.isDraft!=null&&model.isDraft!!) {
            gone(holder.itemBreakdownBinding.btnSubmit)
            visiable(holder.itemBreakdownBinding.llStatus)
            holder.itemBreakdownBinding.ivStatus.setImageResource(R.drawable.ic_folder_special)
            holder.itemBreakdownBinding.ivStatus.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.itemBreakdownBinding.btnStatus.text=context.getString(R.string.str_open_draft)
        }else{
            visiable(holder.itemBreakdownBinding.btnSubmit)
            gone(holder.itemBreakdownBinding.llStatus)
        }

        holder.itemBreakdownBinding.btnSubmit.setOnClickListener { v ->
            mPreferenceManager.getBooleanPreference("isFreemium")
            val actorProfile=mPreferenceManager.actorProfile
            // A job without a media type opens submission directly, without checking any plan
            // flag.
            if (jobDetailsModel.mediaType!=null) {
                // media type 88 is gated by the direct-to-talent plan flag, all others by submit-to-jobs
                if (jobDetailsModel.mediaType!!.id!=88) {
                    if (actorProfile?.servicesPlan?.isSubmitToJobs!!) {
                        context.startActivity(Intent(context, ActivitySubmitJob::class.java)
                            .putExtra("jobDetailsModel", jobDetailsModel).putExtra("roleModel", model)
                        )
                    }
                    else {
                        // Both plan checks show the same subscription message when the flag is
                        // off.
                        open(context.resources.getString(R.string.txt_share_description), context.resources.getString(R.string.txt_subsribe_submission_title))
                    }
                }
                else{
                    if (actorProfile?.servicesPlan?.isDirectToTalentSubmissionsEnabled!!) {
                        context.startActivity(Intent(context, ActivitySubmitJob::class.java)
                            .putExtra("jobDetailsModel", jobDetailsModel).putExtra("roleModel", model)
                        )
                    }
                    else {
                        open(context.resources.getString(R.string.txt_share_description), context.resources.getString(R.string.txt_subsribe_submission_title))
                    }
                }
            }
            else{
                context.startActivity(Intent(context, ActivitySubmitJob::class.java)
                    .putExtra("jobDetailsModel", jobDetailsModel).putExtra("roleModel", model)
                )
            }
        }
        // The status row and its button both reopen ActivitySubmitJob with the same extras, so a
        // submitted or draft role returns to the submission screen.
        holder.itemBreakdownBinding.llStatus.setOnClickListener {
            context.startActivity(Intent(context, ActivitySubmitJob::class.java)
                .putExtra("jobDetailsModel", jobDetailsModel).putExtra("roleModel", model)
            )
        }
        holder.itemBreakdownBinding.btnStatus.setOnClickListener {
            context.startActivity(Intent(context, ActivitySubmitJob::class.java)
                .putExtra("jobDetailsModel", jobDetailsModel).putExtra("roleModel", model)
            )
        }
    }

    /**
     * Takes the description first and the title second; callers pass them in that order, and they
     * become the "description" and "title" extras.
     */
    fun open(msg: String,title:String) {
        val intent = Intent(context, UpgradeActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("description", msg)
        context.startActivity(intent)
    }

    /**
     * One row per role in shareModal; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return shareModal.size
    }

    /**
     * Holds the row's binding so onBindViewHolder can reach every view without lookups.
     */
    inner class ViewHolder(var itemBreakdownBinding: ItemRolesBinding) :
        RecyclerView.ViewHolder(itemBreakdownBinding.root)

}
