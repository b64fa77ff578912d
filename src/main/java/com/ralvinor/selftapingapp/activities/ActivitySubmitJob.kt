package com.ralvinor.selftapingapp.activities

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.ResumeSubmitJobListAdapter
import com.ralvinor.selftapingapp.extention.hideInputMethod
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.model.DraftJobsModel
import com.ralvinor.selftapingapp.model.JobDetailsModel
import com.ralvinor.selftapingapp.model.MediaManageModel
import com.ralvinor.selftapingapp.model.SubmittedJobRequest
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice
import com.ralvinor.selftapingapp.webservice.SubmitJobWebservice
import com.ralvinor.selftapingapp.webserviceModel.MediaDetails
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse
import dmax.dialog.SpotsDialog
import kotlinx.android.synthetic.main.activity_submit_job.*

class ActivitySubmitJob : BaseActivity(),
    View.OnClickListener,
    SubmitJobWebservice.SubmitJobCallBack,
    MultipleProfileAllWebservice.MultipleProfileAllCallBack {

    lateinit var context: Context
    private var isSaveDraftClicked = false
    private var jobData: DraftJobsModel.SubmittedJob? = null
    private var jobDetailsModel: JobDetailsModel? = null

    private var listPhotosResponse: MutableList<PhotosResponse>? = null
    private var listRsumeResponse: MutableList<ResumeResponse>? = null
    var mProgress: AlertDialog? = null
    private var mediaDetails: MediaDetails? = null
    private var multiProfileData: MultipleProfileResponse? = null
    private var multipleProfileAllWebservice: MultipleProfileAllWebservice? = null
    private var projectModel: ProjectListingResponse.Projects? = null

    lateinit var resumeListAdapter: ResumeSubmitJobListAdapter
    private var resumeResponse: ResumeResponse? = null
    private lateinit var roleModel: JobDetailsModel.Role
    private var submitJobWebService: SubmitJobWebservice? = null
    private lateinit var submittedJobRequest: SubmittedJobRequest
    private var listResumeResponse = mutableListOf<ResumeResponse>()
    private var type = ""

    var permissionType = -1
    var photoPermissionType = -1

    var submissionFormat: Int? = 0
    private val mediaManageModelList = ArrayList<MediaManageModel>()
    private var isDirectorVerified = ""

    var jobId = ""

    var roleID = ""
    var sideURL = ""
    var roleName = ""

    var mediaIdsPassToSubmitAPI = mutableListOf<Int>()

    var isSelfRepresented: Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        if (mProgress != null) {
            mProgress = null
        }
        // Unregisters the receiver registered in onCreate, so broadcasts stop reaching a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(broadCastMediaUpload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_job)

        context = this

        // This action string must match the one the uploader broadcasts, or no ids ever arrive.
        val broadcastFilter = IntentFilter("broadcastMediaUploaded")
        LocalBroadcastManager.getInstance(context).registerReceiver(broadCastMediaUpload, broadcastFilter)

        multipleProfileAllWebservice = MultipleProfileAllWebservice(context, this)

        if (mProgress == null) {
            mProgress = SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).build()
        }
        // Not cancellable, so the user cannot dismiss the wait dialog while profiles load.
        mProgress?.setCancelable(false)
        mProgress?.show()
        mProgress?.setMessage(getString(R.string.please_wait))

        // Language 1 maps to "en" and 2 to "es-ES". Any other value, including unset ones, falls
        // back to "fr-CA".
        when (GlobalApp.selectedLanguage) {
            1 -> multipleProfileAllWebservice!!.multipleProfileAll("en")
            2 -> multipleProfileAllWebservice!!.multipleProfileAll("es-ES")
            else -> multipleProfileAllWebservice!!.multipleProfileAll("fr-CA")
        }
    }

    /******************** Broadcast for updating media list **********************/
    private val broadCastMediaUpload = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {

            // Media ids arrive one at a time
            val mediaId = intent?.getStringExtra("mediaId")
            mediaId?.let {
                // Replaces both a null and an empty list with a new list, so add() below always
                // has a list to add to.
                if (submittedJobRequest.videoIds.isNullOrEmpty()) {
                    submittedJobRequest.videoIds = mutableListOf()
                }

                // toInt() throws NumberFormatException if the extra is not a plain integer.
                submittedJobRequest.videoIds?.add(mediaId.toInt())

                // Keeps a separate record of the same ids for the submit request.
                mediaIdsPassToSubmitAPI.add(mediaId.toInt())
            }
            // Both branches run only once the number of collected ids equals the number of entries
            // in mediaManageModelList. The check also runs when the broadcast carries no mediaId,
            // so any broadcast can trigger it.
            val mediamode = mediaManageModelList.size
            if (submittedJobRequest.videoIds != null && mediamode == submittedJobRequest.videoIds!!.size) {
                if (isSaveDraftClicked) {
                    saveDraftApiCall()
                } else {
                    // The submit runs from the receiver, so it happens after the last upload
                    // reports back, not when the button is tapped.
                    submitJob(btnSubmitCast)
                }
            }

            Log.d("Robin", "In broadcast receiver - mediaId : $mediaId")
        }
    }

    override fun onPause() {
        super.onPause()
        hideInputMethod(this)
    }

    private fun mappingWidget() {
        nestedScrollView.visibility = View.VISIBLE
        // Prefers jobDetailsModel. If it is null, jobData is used and must be non-null.
        jobDetailsModel?.let {
            tvDeadLine.text = dateFormator(it.deadlineDate)

            if (roleModel.name != null) {
                // The title keeps its layout text when the role name is null or empty.
                if (!roleModel.name.equals("")) {
                    txtTitle.text = roleModel.name
                }
            }

            // isDirectorVerified stays "" when the flag is null.
            if (jobDetailsModel?.directorInfo?.isVerified != null) {
                isDirectorVerified = if (jobDetailsModel?.directorInfo?.isVerified!!) {
                    "true"
                } else {
                    "false"
                }
            }
        } ?: run {
            tvDeadLine.text = dateFormator(jobData!!.deadlineDate)
            txtTitle.text = jobData!!.roleName
            if (jobData?.isVerifiedDirector != null) {
                isDirectorVerified = if (jobData?.isVerifiedDirector!!) {
                    "true"
                } else {
                    "false"
                }
            }
        }
    }

}
