package com.ralvinor.selftapingapp.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.model.DraftJobsModel
import com.ralvinor.selftapingapp.model.JobDetailsModel
import com.ralvinor.selftapingapp.model.MediaManageModel
import com.ralvinor.selftapingapp.model.SubmittedJobRequest
import com.ralvinor.selftapingapp.service.UploadService
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice
import com.ralvinor.selftapingapp.webservice.SubmitJobWebservice
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

/**
 * Saves an audition as a draft or submits it; both go through SubmitJobWebservice and differ only
 * in the type string.
 */
class ActivitySubmitJob : BaseActivity(), View.OnClickListener,
    SubmitJobWebservice.SubmitJobCallBack, MultipleProfileAllWebservice.MultipleProfileAllCallBack {
    private lateinit var submitJobWebService: SubmitJobWebservice
    private val mediaManageModelList = ArrayList<MediaManageModel>()
    private lateinit var submittedJobRequest: SubmittedJobRequest

    private var mediaIdsPassToSubmitAPI: MutableList<Int> = ArrayList()
    private var mProgress: android.app.AlertDialog? = null
    private var jobId = ""
    private var submissionFormat: Int? = 0
    private var isSaveDraftClicked=false;
    private var jobData: DraftJobsModel.SubmittedJob? = null
    private var jobDetailsModel: JobDetailsModel? = null
    private var type = ""

    fun viewOriginalJob(view: View) {
        // Ids come from jobData unless jobDetailsModel is set. rolesCount is always passed as 0.
        if (jobDetailsModel == null) {
            val submitBundle = Bundle()
            submitBundle.putInt("jobId", jobData!!.jobId!!)
            submitBundle.putInt("jobSubTypeId", jobData!!.jobSubTypeId!!)
            submitBundle.putInt("rolesCount", 0)
            if (jobData!!.jobId != null && jobData!!.jobSubTypeId != null) {
                val intent =
                    Intent(this@ActivitySubmitJob, JobDetailsActivity::class.java).putExtra(
                        "bundle",
                        submitBundle
                    )
                startActivity(intent)
            } else {
                Snackbar.make(
                    view,
                    getString(R.string.invalid_data),
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }
        } else {
            val actorBundle = Bundle()
            actorBundle.putInt("jobId", jobDetailsModel!!.jobId!!)
            actorBundle.putInt("jobSubTypeId", jobDetailsModel!!.jobSubTypeId!!)
            actorBundle.putInt("rolesCount", 0)
            if (jobDetailsModel!!.jobId != null && jobDetailsModel!!.jobSubTypeId != null) {
                val intent =
                    Intent(
                        this@ActivitySubmitJob,
                        JobDetailsActivity::class.java
                    ).putExtra("bundle", actorBundle)
                startActivity(intent)
            } else {
                Snackbar.make(
                    view,
                    getString(R.string.invalid_data),
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }


        }
    }


    fun saveDraftApiCall(isProgressVisible: Boolean = true) {
        // The type field is set before each request, so it always names the last call made:
        // "draft" or "submitjob".
        type = "draft"
        // The draft comment is trimmed, but submitJob sends the comment as typed.
        submittedJobRequest.comments =
            findViewById<TextInputEditText>(R.id.edtComment).text.toString().trim()
        // A rosterId of 0 means no agent is selected; the request is not sent and a snackbar asks
        // for one.
        if (submittedJobRequest.rosterId != 0) {
            if (submittedJobRequest.rosterId == 0) submittedJobRequest.rosterId
            // Callers pass false to save without the progress dialog; the default shows it.
            if (isProgressVisible) {
                mProgress?.show()
                mProgress?.setMessage(getString(R.string.please_wait))
            }
            // A draft sends an empty video list as null. Submission does the opposite for resumes
            // and turns null into an empty list.
            if (submittedJobRequest.videoIds == null || (submittedJobRequest.videoIds?.isEmpty() == true)) {
                submittedJobRequest.videoIds = null
            }
            // Language 1 maps to "en" and 2 to "es-ES"; any other value, including an unset one,
            // falls back to "fr-CA".
            when (GlobalApp.selectedLanguage) {
                1 -> {
                    submitJobWebService.submitJob(
                        type,
                        submittedJobRequest,
                        "en"
                    )
                }
                2 -> {
                    submitJobWebService.submitJob(
                        type,
                        submittedJobRequest,
                        "es-ES"
                    )
                }
                else -> {
                    submitJobWebService.submitJob(
                        type,
                        submittedJobRequest,
                        "fr-CA"
                    )
                }
            }

        } else {
            Snackbar.make(
                findViewById<RelativeLayout>(R.id.rlSaveDraft),
                getString(R.string.select_agent_validation),
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    private fun uploadMedia(v: View) {
        val mediaIds = ArrayList<String>()
        val submittedVideoSize = mediaManageModelList.size
        if (submittedVideoSize > 0) {
            // While an upload is running this does nothing: no draft, no submission and no
            // message.
            if (!UploadService.isUploading) {
                clearCookies(this)
                for (i in mediaManageModelList) {
                    mediaIds.add(i.video_audio_Id)
                }
                if (mediaIds.size > 0) {
                    if (isSaveDraftClicked) {
                        // Keep the draft's video ids in preferences
                        mPreferenceManager.setDraftJobVideo(submittedJobRequest.auditionGuid, mediaIds)
                        // The draft is saved right away, and no upload is started on this path.
                        saveDraftApiCall()
                    } else {
                        // Ids already gathered for the submit call take the place of any existing
                        // video ids and skip the upload; otherwise an upload is started with the
                        // ids from mediaManageModelList.
                        if (mediaIdsPassToSubmitAPI.isNotEmpty()) {
                            submittedJobRequest.videoIds?.clear()
                            submittedJobRequest.videoIds = mediaIdsPassToSubmitAPI
                            submitJob(v)
                        } else {
                            StartUpload(mediaIds, false)
                        }
                    }

                }
            }
        } else {
            // With no media to upload, this goes straight to saving a draft or submitting,
            // depending on which button was pressed.
            if(isSaveDraftClicked){
                saveDraftApiCall()
            }
            else{
                submitJob(v)
            }

        }
    }

    fun submitJob(view: View) {
        type = "submitjob"
        submittedJobRequest.comments =
            findViewById<TextInputEditText>(R.id.edtComment).text.toString()
        if (submittedJobRequest.rosterId != 0) {
            if (submittedJobRequest.rosterId == 0) submittedJobRequest.rosterId
            mProgress?.show()
            mProgress?.setMessage(getString(R.string.please_wait))
            if (submittedJobRequest.resumeIds == null || submittedJobRequest.resumeIds!!.size == 0) {
                submittedJobRequest.resumeIds = ArrayList()
            }
            var isHeadShotSelected = false
            // A headshot id of 0 counts as not selected and is sent as null.
            if (submittedJobRequest.headshotId != null) {
                if (submittedJobRequest.headshotId != 0) isHeadShotSelected = true
            }
            if (!isHeadShotSelected) {
                submittedJobRequest.headshotId = null
            }
            // Video ids survive only when submissionFormat is exactly 1; null or any other value
            // clears them, including ids placed in the request by uploadMedia.
            if (submissionFormat == null || submissionFormat != 1) {
                //Reset videoIds
                submittedJobRequest.videoIds = null
            }
            when (GlobalApp.selectedLanguage) {
                1 -> {
                    submitJobWebService.submitJob(
                        type,
                        submittedJobRequest,
                        "en"
                    )
                }
                2 -> {
                    submitJobWebService.submitJob(
                        type,
                        submittedJobRequest,
                        "es-ES"
                    )
                }
                else -> {
                    submitJobWebService.submitJob(
                        type,
                        submittedJobRequest,
                        "fr-CA"
                    )
                }
            }

        } else {
            Snackbar.make(
                view,
                getString(R.string.select_agent_validation),
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

}
