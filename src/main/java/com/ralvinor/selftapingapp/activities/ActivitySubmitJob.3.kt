package com.ralvinor.selftapingapp.activities

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.fragments.PhotosFragment
import com.ralvinor.selftapingapp.helper.AlertDialogView
import com.ralvinor.selftapingapp.model.DraftJobsModel
import com.ralvinor.selftapingapp.model.JobDetailsModel
import com.ralvinor.selftapingapp.model.MediaManageModel
import com.ralvinor.selftapingapp.model.SubmittedJobRequest
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice
import com.ralvinor.selftapingapp.webservice.SubmitJobWebservice
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse
import com.google.android.material.snackbar.Snackbar

class ActivitySubmitJob : BaseActivity(), View.OnClickListener, SubmitJobWebservice.SubmitJobCallBack,
    MultipleProfileAllWebservice.MultipleProfileAllCallBack {
    //region Fields
    private var isSaveDraftClicked = false
    private lateinit var submittedJobRequest: SubmittedJobRequest
    private var jobDetailsModel: JobDetailsModel? = null
    private lateinit var roleModel: JobDetailsModel.Role
    private var listResumeResponse: List<ResumeResponse> = ArrayList()
    /**
     * -1 until a permission type has been set; it is passed on to the resume screen as is.
     */
    private var permissionType = -1
    private var photoPermissionType = -1
    /**
     * 1 is the format that requires an attached self-tape.
     */
    private var submissionFormat: Int? = 0
    private val mediaManageModelList = ArrayList<MediaManageModel>()
    private var sideURL = ""
    private var isDirectorVerified = ""
    private var isSelfRepresented = true
    private var jobData: DraftJobsModel.SubmittedJob? = null
    private var roleName = ""
    //endregion

    fun startSubmissionActivity() {
        // A rosterId of 0 means no agent has been chosen; the self-tape screen is blocked until
        // one is.
        if (submittedJobRequest.rosterId == 0) {
            Snackbar.make(
                findViewById<TextView>(R.id.tvPhotoEdit), getString(R.string.select_agent_validation),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            // With no audition GUID the call only logs, and no screen opens.
            if (submittedJobRequest.auditionGuid.isNullOrEmpty())
                println("ActivitySubmitJob.startSubmissionActivity : Guid is null or empty")
            else {
                val intent = Intent(this, SubmissionVideoActivity::class.java)
                // Draft or submitted job data wins over the role model; roleModel must be
                // initialised when jobData or its roleName is null. This local shadows the
                // roleName field, which stays unchanged.
                val roleName = jobData?.roleName ?: roleModel.name
                val tapRequestModel = ProjectListingResponse().Projects()
                val agentName = findViewById<TextView>(R.id.tvAgentName).text.toString().trim()
                // The single roster id is passed as a string in agentIds.
                tapRequestModel.agentIds = submittedJobRequest.rosterId.toString()
                tapRequestModel.agentNames = agentName
                tapRequestModel.auditionGuid = submittedJobRequest.auditionGuid
                tapRequestModel.auditionId = submittedJobRequest.auditionId
                tapRequestModel.auditionType = submittedJobRequest.auditionTypeId
                tapRequestModel.title = jobData?.jobTitle ?: jobDetailsModel?.title
                tapRequestModel.roleName = roleName
                intent.putExtra("submittedJobRequest", submittedJobRequest)
                intent.putExtra("sideUrl", sideURL)
                intent.putExtra("TapRequestModel", tapRequestModel)
                // The result comes back under request code 10047.
                startActivityForResult(intent, 10047)
            }
        }
    }

    private fun checkValidation() {
        // Validation only updates the submit button while it is visible.
        if (findViewById<Button>(R.id.btnSubmitCast).visibility == View.VISIBLE) {
            // Format 1 needs both an agent and at least one media item; every other format,
            // including null, needs only an agent.
            if (submissionFormat != 1) {
                toggleButton(submittedJobRequest.rosterId != 0)
            } else {
                if (submittedJobRequest.rosterId != 0 && mediaManageModelList.isNotEmpty()) {
                    toggleButton(true)
                } else {
                    toggleButton(false)
                }
            }
        }
    }

    /**
     * Background, clickability and enabled state are always switched together so the button never
     * looks enabled while ignoring taps.
     */
    private fun toggleButton(isEnable: Boolean) {
        when {
            isEnable -> {
                findViewById<Button>(R.id.btnSubmitCast).setBackgroundResource(R.drawable.button_pink_background)
                findViewById<Button>(R.id.btnSubmitCast).isClickable = true
                findViewById<Button>(R.id.btnSubmitCast).isEnabled = true
            }
            else -> {
                findViewById<Button>(R.id.btnSubmitCast).setBackgroundResource(R.drawable.button_grey_background)
                findViewById<Button>(R.id.btnSubmitCast).isClickable = false
                findViewById<Button>(R.id.btnSubmitCast).isEnabled = false
            }
        }
    }

    //region callbacks
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvReset -> {
                resetData()
            }
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.btnSubmitCast -> {
                if (submissionFormat != 1) {
                    // Cleared before every submit path so uploadMedia treats this click as a
                    // submission, not a draft save.
                    isSaveDraftClicked = false
                    uploadMedia(v)
                } else {
                    // In format 1 a self-tape must be attached before submitting; otherwise a
                    // snackbar is shown and nothing is uploaded.
                    if (mediaManageModelList.isEmpty()) {
                        Snackbar.make(
                            findViewById<Button>(R.id.btnSubmitCast),
                            getString(R.string.select_selftape), Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        isSaveDraftClicked = false
                        // Self-represented users upload straight away; others must first confirm
                        // the agent notification dialog, and cancelling leaves nothing uploaded.
                        if (isSelfRepresented) {
                            uploadMedia(v)
                        } else {
                            AlertDialogView(
                                mContext,
                                object : AlertDialogView.AlertDialogViewCallBack {
                                    override fun onPositiveClick() {
                                        uploadMedia(v)
                                    }

                                    override fun onNegativeClick() {}
                                }
                            ).createDialog(
                                getString(R.string.alert),
                                getString(R.string.str_agent_notification_msg),
                                getString(R.string.alert_confirm),
                                getString(R.string.cancel)
                            )
                        }
                    }
                }
            }
            R.id.rlSaveDraft -> {
                // Set before uploadMedia so the same upload path saves a draft instead of
                // submitting.
                isSaveDraftClicked = true
                uploadMedia(v)
            }
            R.id.rlViewOriginalJob -> {
                viewOriginalJob(v)
            }
            R.id.tvPhotoEdit,
            R.id.layNoPhotoAttach -> {
                openActivity(v, false)
            }
            R.id.tvResumeEdit,
            R.id.layNoResumeAttach -> {
                openActivity(v, true)
            }
            R.id.tvAgentName -> {
                val bundle = Bundle()
                bundle.putString("isJob", "true")
                bundle.putString("isVerified", isDirectorVerified)
                val intent = Intent(this, RepresentationActivity::class.java)
                    .putExtra("bundle", bundle)
                // The representation result comes back under request code 987.
                startActivityForResult(intent, 987)
            }
            R.id.btnAttachSelfTape -> {
                startSubmissionActivity()
            }
            R.id.tvSubmissionEdit -> {
                startSubmissionActivity()
            }
        }
    }

    private fun openActivity(view: View, isForResume: Boolean) {
        // Resume and photo pickers both need a chosen agent, since rosterId is sent to them as
        // agentId.
        if (isForResume) {
            //check resume
            if (submittedJobRequest.rosterId == 0) {
                Snackbar.make(
                    view, getString(R.string.select_agent_validation),
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                val intent = Intent(this, ResumesActivity::class.java)
                val bundle = Bundle()
                bundle.putString("isJob", "true")
                bundle.putInt("agentId", submittedJobRequest.rosterId)
                bundle.putInt("permissionType", permissionType)
                // The cast needs listResumeResponse to be an ArrayList of Parcelable items; its
                // initial value is an ArrayList.
                bundle.putParcelableArrayList("listOfResponse", listResumeResponse as ArrayList<Parcelable>)
                intent.putExtra("bundle", bundle)
                // The resume result comes back under request code 321.
                startActivityForResult(intent, 321)
            }
        } else {
            //check photo
            if (submittedJobRequest.rosterId == 0) {
                Snackbar.make(
                    view, getString(R.string.select_agent_validation),
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                val intent = Intent(this, PhotosFragment::class.java)
                val bundle = Bundle()
                bundle.putString("isJob", "true")
                bundle.putInt("agentId", submittedJobRequest.rosterId)
                bundle.putInt("permissionType", photoPermissionType)
                intent.putExtra("bundle", bundle)
                // The photo result comes back under request code 643.
                startActivityForResult(intent, 643)
            }
        }
    }

    private fun onClicks() {
        findViewById<TextView>(R.id.tvPhotoEdit).setOnClickListener(this)
        findViewById<TextView>(R.id.tvResumeEdit).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubmitCast).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAgentName).setOnClickListener(this)
        findViewById<TextView>(R.id.tvReset).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlSaveDraft).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlViewOriginalJob).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSubmissionEdit).setOnClickListener(this)
        findViewById<Button>(R.id.btnAttachSelfTape).setOnClickListener(this)
        // The isDraft check comes first, so a draft also marked submitted still gets the empty
        // photo and resume layouts made clickable.
        if (jobData?.isDraft != null) {
            findViewById<LinearLayout>(R.id.layNoResumeAttach).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.layNoPhotoAttach).setOnClickListener(this)
        } else if (jobData != null && jobData?.isSubmitted != null) {

        } else if (roleModel.isSubmitted != null) {

        } else {
            findViewById<LinearLayout>(R.id.layNoResumeAttach).setOnClickListener(this)
            findViewById<LinearLayout>(R.id.layNoPhotoAttach).setOnClickListener(this)
        }
    }

    private fun setPhotosData(photosResponse: PhotosResponse) {
        // The selected photo number is stored as the headshot on the pending request.
        submittedJobRequest.headshotId = photosResponse.photoNumber
        findViewById<FrameLayout>(R.id.layPhotoAttach).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layNoPhotoAttach).visibility = View.GONE
        Glide.with(this).load(photosResponse.url.toString())
            .diskCacheStrategy(DiskCacheStrategy.NONE) // To disable caching
            .skipMemoryCache(true)
            .into(findViewById<ImageView>(R.id.ivProfilePhoto))
    }
}
