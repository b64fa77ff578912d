/*
 * Drives the screen where an actor submits to a casting role or saves it as a draft. onCreate
 * registers a local upload receiver and requests the actor's representation profiles. Once they
 * arrive, onMultipleProfileAllSuccess runs mappingData, then mappingWidget, then onClicks, in that
 * order. That fills one shared SubmittedJobRequest from either a job-details model plus role, or a
 * saved job, and lays out the read-only or editable state. Agent, resume, photo and self-tape
 * pickers return through onActivityResult and update the same request and the selected-media list.
 * Submit and save-draft go through uploadMedia, which calls the web service at once or waits for
 * upload broadcasts carrying media ids.
 */
package com.ralvinor.selftapingapp.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.DBhelper.DBHelper
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.ResumeSubmitJobListAdapter
import com.ralvinor.selftapingapp.databinding.ItemSelectedVideoBinding
import com.ralvinor.selftapingapp.extention.equalsIgnoreCase
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.hideInputMethod
import com.ralvinor.selftapingapp.extention.toBold
import com.ralvinor.selftapingapp.extention.toDynamicSize
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.fragments.PhotosFragment
import com.ralvinor.selftapingapp.helper.AlertDialogView
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.Info
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.DraftJobsModel
import com.ralvinor.selftapingapp.model.JobDetailsModel
import com.ralvinor.selftapingapp.model.MediaManageModel
import com.ralvinor.selftapingapp.model.SubmittedJobRequest
import com.ralvinor.selftapingapp.model.SubmittedJobResponse
import com.ralvinor.selftapingapp.service.UploadService
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice
import com.ralvinor.selftapingapp.webservice.SubmitJobWebservice
import com.ralvinor.selftapingapp.webserviceModel.MediaDetails
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import dmax.dialog.SpotsDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_submit_job.*

@Suppress("DEPRECATION")
class ActivitySubmitJob : BaseActivity(),
    View.OnClickListener,
    SubmitJobWebservice.SubmitJobCallBack,
    MultipleProfileAllWebservice.MultipleProfileAllCallBack {

    // Assigned to this activity in onCreate. openRoleActivity uses it to start activities, so it
    // must not be read before onCreate has run.
    lateinit var context: Context
    // Set by onClick just before uploadMedia runs. The upload receiver, uploadMedia and
    // onSubmitJobSuccess read it to choose between a draft save and a real submission. After a
    // draft success it also decides whether the screen goes home or stays open.
    private var isSaveDraftClicked = false
    // Non-null only when the intent has no "jobDetailsModel" extra. Its presence selects the
    // saved-job branch in mappingData, mappingWidget, viewOriginalJob and the role-name lookups.
    private var jobData: DraftJobsModel.SubmittedJob? = null
    // Filled together with roleModel when the intent carries "jobDetailsModel". resetData swaps it
    // for an empty JobDetailsModel, so after a reset it is non-null but its fields are unset.
    private var jobDetailsModel: JobDetailsModel? = null

    // Copied from the preference photo list, so index i here matches photosProfileAll[i] in the
    // headshot search loops.
    private var listPhotosResponse: MutableList<PhotosResponse> = ArrayList()
    private var listRsumeResponse: MutableList<ResumeResponse>? = null
    // Built once in onCreate and shown while a web-service call is running. The success, error and
    // failure callbacks hide or dismiss it.
    private var mProgress: AlertDialog? = null
    private var mediaDetails: MediaDetails? = null
    // Only assigned when the agent picker returns (request 987). Reading it before that throws,
    // because it is lateinit.
    private lateinit var multiProfileData: MultipleProfileResponse
    private var multipleProfileAllWebservice: MultipleProfileAllWebservice? = null
    private var projectModel: ProjectListingResponse.Projects? = null

    // Rebuilt by every setResumeData call around the current listResumeResponse.
    lateinit var resumeListAdapter: ResumeSubmitJobListAdapter
    private var resumeResponse: ResumeResponse? = null
    // Only initialized in mappingData's job-details branch. In the saved-job branch it stays
    // unset, which is why role names elsewhere are read as jobData?.roleName ?: roleModel.name.
    private lateinit var roleModel: JobDetailsModel.Role
    private lateinit var submitJobWebService: SubmitJobWebservice
    // The single request that every picker edits and that submitJob and saveDraftApiCall send. It
    // is created in mappingData, and resetData replaces it with a copy that keeps only jobId,
    // roleId and jobSubTypeId.
    private lateinit var submittedJobRequest: SubmittedJobRequest
    // Resumes shown in rv_resume. setResumeData turns their ids into
    // submittedJobRequest.resumeIds, and a ResumesActivity result replaces the contents in place.
    private var listResumeResponse = mutableListOf<ResumeResponse>()
    // Set to "draft" or "submitjob" right before the web-service call. onSubmitJobSuccess reads it
    // to decide where to go next.
    private var type = ""

    // Stays -1 until a profile whose rosterId matches is found or an agent is picked. It is passed
    // as "permissionType" to ResumesActivity.
    private var permissionType = -1
    // Same as permissionType but for photos; it is passed to the photo picker started from
    // openActivity.
    private var photoPermissionType = -1

    // When this equals 1, the screen shows the submission and sides sections. The submit button
    // then also needs at least one selected video, and submitJob keeps videoIds. Any other value,
    // including null, drops videoIds from the request.
    private var submissionFormat: Int? = 0
    // Videos chosen for the submission. setSelectedVideoAdapter renders them. The upload receiver
    // compares their count with the received ids to know when every upload has finished.
    private val mediaManageModelList = ArrayList<MediaManageModel>()
    // Holds "true", "false", or "" when the verified flag is null. It is passed as a string to
    // RepresentationActivity.
    private var isDirectorVerified = ""

    private var jobId = ""

    private var roleID = ""
    // Read at click time by the tvSide listeners. If no side URL was found it stays "", and
    // openRoleActivity then opens RoleSideActivity instead of the document viewer.
    private var sideURL = ""
    private var roleName = ""

    // Int? like SubmittedJobRequest.videoIds, which uploadMedia sets to this list.
    private var mediaIdsPassToSubmitAPI: MutableList<Int?> = mutableListOf()

    // Updated from the chosen agent profile. When false, a format-1 submission first asks for
    // confirmation in an AlertDialogView; when true it uploads straight away.
    private var isSelfRepresented: Boolean = true

    // Undoes the registration made in onCreate. Without it, LocalBroadcastManager would keep a
    // reference to this activity's receiver after the activity is gone.
    override fun onDestroy() {
        super.onDestroy()
        if (mProgress != null) {
            mProgress = null
        }
        // Must pair with registerReceiver at the start of onCreate, which uses the same receiver
        // object.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(broadCastMediaUpload)
    }

    // Only sets the layout, registers the receiver and starts the profile request. All form setup
    // waits for onMultipleProfileAllSuccess, so nothing before that callback may touch
    // submittedJobRequest or roleModel.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_job)

        context = this

        // Only intents with the action "broadcastMediaUploaded" reach broadCastMediaUpload, and it
        // reads the string extra "mediaId" from each.
        val broadcastFilter = IntentFilter("broadcastMediaUploaded")
        LocalBroadcastManager.getInstance(context).registerReceiver(broadCastMediaUpload, broadcastFilter)

        multipleProfileAllWebservice = MultipleProfileAllWebservice(context, this)

        // The null check means the dialog is built only once. The non-cancelable progress then
        // blocks the form until a profile callback hides it.
        if (mProgress == null) {
            mProgress = SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).build()
        }
        mProgress?.setCancelable(false)
        mProgress?.show()
        mProgress?.setMessage(getString(R.string.please_wait))

        // The same language-to-code mapping is used in submitJob and saveDraftApiCall. Any value
        // other than 1 or 2, including an unset one, sends "fr-CA".
        when (GlobalApp.selectedLanguage) {
            1 -> multipleProfileAllWebservice!!.multipleProfileAll("en")
            2 -> multipleProfileAllWebservice!!.multipleProfileAll("es-ES")
            else -> multipleProfileAllWebservice!!.multipleProfileAll("fr-CA")
        }
    }

    /******************** Broadcast for updating media list **********************/
    private val broadCastMediaUpload = object : BroadcastReceiver() {
        // Collects one uploaded media id per broadcast and fires the pending API call once the
        // count matches the selection.
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // A broadcast can arrive before mappingData has created the lateinit request.
            // Returning here avoids an UninitializedPropertyAccessException.
            if (!this@ActivitySubmitJob::submittedJobRequest.isInitialized) return

            // Media ids arrive one at a time
            val mediaId = intent?.getStringExtra("mediaId")
            // The id string is converted with toInt, so a non-numeric extra throws
            // NumberFormatException. A missing extra skips the add but still runs the count check
            // below.
            mediaId?.let {
                if (submittedJobRequest.videoIds.isNullOrEmpty()) {
                    submittedJobRequest.videoIds = mutableListOf()
                }

                // The id goes into both lists. mediaIdsPassToSubmitAPI outlives this call, so a
                // later submit with the same selection can reuse the ids without uploading again.
                submittedJobRequest.videoIds?.add(mediaId.toInt())

                mediaIdsPassToSubmitAPI.add(mediaId.toInt())
            }
            // Fires once the id count equals the number of selected videos. For example, with 3
            // videos the third broadcast makes 3 == 3 and triggers the call; a fourth, duplicate
            // broadcast makes 4 != 3 and triggers nothing.
            val mediamode = mediaManageModelList.size
            if (submittedJobRequest.videoIds != null && mediamode == submittedJobRequest.videoIds!!.size) {
                if (isSaveDraftClicked) {
                    saveDraftApiCall()
                } else {
                    // btnSubmitCast is passed only as the anchor for submitJob's Snackbar when no
                    // agent is set.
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

    // Runs after mappingData, because it needs jobDetailsModel or jobData and roleModel. It sets
    // the deadline, the title and the director-verified string, and reveals the scroll view, which
    // stays hidden if the profile request fails.
    private fun mappingWidget() {
        nestedScrollView.visibility = View.VISIBLE
        jobDetailsModel?.let {
            // dateFormator expects the pattern yyyy-MM-dd'T'HH:mm:ss. A deadline in any other
            // shape throws.
            tvDeadLine.text = dateFormator(it.deadlineDate)

            // The layout's own title text stays when the role name is null or empty.
            if (roleModel.name != null) {
                if (!roleModel.name.equals("")) {
                    txtTitle.text = roleModel.name
                }
            }

            // A null verified flag leaves isDirectorVerified as "", so RepresentationActivity then
            // gets an empty "isVerified".
            if (jobDetailsModel?.directorInfo?.isVerified != null) {
                isDirectorVerified = if (jobDetailsModel?.directorInfo?.isVerified!!) {
                    "true"
                } else {
                    "false"
                }
            }
        } ?: run {
            // This branch runs when jobDetailsModel is null. It therefore depends on jobData
            // having been set from the "jobData" extra.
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

    // Fills the submit-job screen from the job or role passed in the intent and from the
    // saved preferences, then checks the form.
    private fun mappingData(actorProfileAllResponse: List<MultipleProfileResponse>?) {
        // Everything the rest of the class relies on is created first: the resume adapter, the
        // submit web service, a fresh request and the preference manager. This is why nothing may
        // read them before this method runs.
        resumeListAdapter = ResumeSubmitJobListAdapter(listResumeResponse)
        submitJobWebService = SubmitJobWebservice(this, this)
        submittedJobRequest = SubmittedJobRequest()
        // Must be assigned before the preference reads below: draft videos, resumes and photos.
        mPreferenceManager = PreferenceManager(this)
        val bundle: Bundle? = intent.extras
        // The presence of the "jobDetailsModel" extra picks the branch. Otherwise "jobData" is
        // cast with a non-null cast, so the intent must carry one of the two or the cast throws.
        if (bundle?.getSerializable("jobDetailsModel") != null) {
            jobDetailsModel = bundle.getSerializable("jobDetailsModel") as JobDetailsModel
            roleModel = bundle.getSerializable("roleModel") as JobDetailsModel.Role
            roleID = roleModel.id.toString()
            jobId = jobDetailsModel!!.jobId.toString()
            submissionFormat = jobDetailsModel?.submissionFormat
            // Only format 1 shows the submission and sides sections and copies the audition ids.
            if (submissionFormat == 1) {
                findViewById<LinearLayout>(R.id.contLabelSubmission).visiable()
                findViewById<View>(R.id.viewSubmission).visiable()
                // Audition ids are copied only when a guid exists. Without a guid,
                // startSubmissionActivity refuses to open, and an agent pick triggers a quiet
                // draft save to obtain one.
                if (roleModel.auditionGuid?.isNotEmpty() == true) {
                    submittedJobRequest.auditionGuid = roleModel.auditionGuid
                    submittedJobRequest.auditionId = roleModel.auditionId.toString()
                    submittedJobRequest.auditionTypeId = roleModel.auditionTypeId.toString()
                }
                // A draft role rebuilds its videos from preferences. draftJobVideos is a list of
                // maps from audition guid to local video ids, written by setDraftJobVideo in
                // uploadMedia. Each id is looked up in DBHelper to recreate a local
                // MediaManageModel.
                if (roleModel.isDraft == true) {
                    findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                    findViewById<RecyclerView>(R.id.rv_submission).gone()
                    val arrayList: ArrayList<HashMap<String, ArrayList<String>>>? = mPreferenceManager.draftJobVideos
                    if (arrayList != null) {
                        // Each map is checked in turn, and a matching map clears and refills the
                        // list. For guid B and maps [A, B]: map A finds nothing yet and shows the
                        // placeholder, then map B fills the list and shows it.
                        for ((i, map) in arrayList.withIndex()) {

                            if (map.containsKey(submittedJobRequest.auditionGuid)) {
                                val list = map[submittedJobRequest.auditionGuid]
                                mediaManageModelList.clear()
                                for (str in list!!) {
                                    val videoModel = DBHelper.selectVideoBy("videoId", str)
                                    mediaManageModelList.add(MediaManageModel().apply {
                                        // Each rebuilt entry gets the same title, the role name
                                        // plus " 1". A role named "Lead" gives "Lead 1" for every
                                        // video.
                                        mediaName = roleModel.name + " " + 1
                                        mediaLength = videoModel.duration
                                        video_audio_Id = videoModel.videoId
                                        // Converts the stored date from Info.dbDateFormat to
                                        // Info.displayDateFormat. A parse failure is caught and
                                        // leaves mediaDate empty, so one bad row does not stop the
                                        // list from loading.
                                        try {
                                            mediaDate = Info.displayDateFormat.format(Info.dbDateFormat.parse(videoModel.date))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            mediaDate = ""
                                        }
                                        polaroidUrl = videoModel.thumbPath
                                        mediaUrl = videoModel.fileName
                                        isAudio = "" + videoModel.isAudio
                                        // Marks the entry as a device file, unlike
                                        // setVideoDetails, which sets false for server videos.
                                        isLocalFile = true
                                        isSoften = videoModel.isSoften
                                        isTrimmed = videoModel.isTrimmed
                                        isHd = videoModel.isHd
                                        isCaptionEnabled = videoModel.isCaptionEnabled
                                        caption = videoModel.caption
                                        isSynced = videoModel.isSynced
                                        isTitleCard = videoModel.isTitleCard
                                        fadeDuration = videoModel.fadeDuration
                                        isCombined = videoModel.isCombined
                                        noOfCombine = videoModel.noOfCombined
                                    })
                                }
                                // Called after each matching map is processed, which rebinds
                                // rv_submission to the rebuilt list.
                                setSelectedVideoAdapter()
                            } else if (mediaManageModelList.isEmpty()) {
                                findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                                findViewById<RecyclerView>(R.id.rv_submission).gone()
                            }
                        }
                    }


                } else {
                    // Non-draft roles take their videos from the server model. No videos means the
                    // placeholder is shown.
                    if (roleModel.videos?.isNotEmpty() == true) {
                        findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
                        findViewById<RecyclerView>(R.id.rv_submission).visiable()
                        setVideoDetails(roleModel.videos)
                    } else {
                        findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                        findViewById<RecyclerView>(R.id.rv_submission).gone()
                    }
                }
                findViewById<LinearLayout>(R.id.contSides).visiable()
                findViewById<View>(R.id.viewSides).visiable()
                findViewById<TextView>(R.id.tvSideName).text = roleModel.name
                // A side on jobDetailsModel takes precedence over the role's side. If a side
                // object exists but hasSide is false, sideURL stays "" and the click opens
                // RoleSideActivity.
                if (jobDetailsModel?.side != null) {
                    if (jobDetailsModel!!.hasSide) {
                        sideURL = jobDetailsModel!!.side!!.sideUrl
                        roleName = jobDetailsModel!!.roleName

                    }
                } else if (roleModel.side != null) {
                    if (roleModel.hasSide) {
                        sideURL = roleModel.side!!.sideUrl
                        roleName = roleModel.name
                    }
                }

                // The lambda reads sideURL and roleName when clicked, not when attached, so later
                // changes to those fields take effect.
                findViewById<TextView>(R.id.tvSide).setOnClickListener() {
                    openRoleActivity(sideURL, roleName)
                }
            }
        } else {
            // Saved-job branch. jobDetailsModel stays null here, so only jobData supplies ids,
            // format, audition data and sides.
            jobData = bundle?.getSerializable("jobData") as DraftJobsModel.SubmittedJob
            roleID = jobData!!.roleId.toString()
            jobId = jobData!!.jobId.toString()
            submissionFormat = jobData?.submissionFormat
            if (submissionFormat == 1) {

                if (jobData?.auditionGuid?.isNotEmpty() == true) {
                    submittedJobRequest.auditionGuid = jobData?.auditionGuid
                    submittedJobRequest.auditionId = jobData?.auditionId.toString()
                    submittedJobRequest.auditionTypeId = jobData?.auditionTypeId.toString()
                }

                findViewById<LinearLayout>(R.id.contLabelSubmission).visiable()
                findViewById<View>(R.id.viewSubmission).visiable()
                if (jobData?.isDraft == true) {
                    findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                    findViewById<RecyclerView>(R.id.rv_submission).gone()
                    val arrayList: ArrayList<HashMap<String, ArrayList<String>>>? = mPreferenceManager.draftJobVideos
                    if (arrayList != null) {
                        for ((i, map) in arrayList.withIndex()) {

                            // Here every non-matching map hides the list, even after an earlier
                            // match. The jobData.isDraft block further down shows it again
                            // whenever mediaManageModelList is non-empty.
                            if (map.containsKey(submittedJobRequest.auditionGuid)) {
                                findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
                                findViewById<RecyclerView>(R.id.rv_submission).visiable()
                                mediaManageModelList.clear()
                                val list = map[submittedJobRequest.auditionGuid]
                                for (s in list!!) {
                                    val videoModel = DBHelper.selectVideoBy("videoId", s)
                                    mediaManageModelList.add(MediaManageModel().apply {
                                        mediaName = jobData!!.roleName + " " + 1
                                        mediaLength = videoModel.duration
                                        video_audio_Id = videoModel.videoId
                                        try {
                                            mediaDate = Info.displayDateFormat.format(Info.dbDateFormat.parse(videoModel.date))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            mediaDate = ""
                                        }
                                        polaroidUrl = videoModel.thumbPath
                                        mediaUrl = videoModel.fileName
                                        isAudio = "" + videoModel.isAudio
                                        isLocalFile = true
                                        isSoften = videoModel.isSoften
                                        isTrimmed = videoModel.isTrimmed
                                        isHd = videoModel.isHd
                                        isCaptionEnabled = videoModel.isCaptionEnabled
                                        caption = videoModel.caption
                                        isSynced = videoModel.isSynced
                                        isTitleCard = videoModel.isTitleCard
                                        fadeDuration = videoModel.fadeDuration
                                        isCombined = videoModel.isCombined
                                        noOfCombine = videoModel.noOfCombined
                                    })
                                }
                                setSelectedVideoAdapter()
                            } else {
                                findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                                findViewById<RecyclerView>(R.id.rv_submission).gone()
                            }
                        }
                    }

                } else {
                    // Non-draft saved jobs take server videos from jobData.role.
                    if (jobData?.role?.videos?.isNotEmpty() == true) {
                        findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
                        findViewById<RecyclerView>(R.id.rv_submission).visiable()
                        jobData?.role?.videos?.let { setVideoDetails(it) }
                    } else {
                        findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                        findViewById<RecyclerView>(R.id.rv_submission).gone()
                    }
                }
                findViewById<LinearLayout>(R.id.contSides).visiable()
                findViewById<View>(R.id.viewSides).visiable()
                findViewById<TextView>(R.id.tvSideName).text = jobData!!.roleName
                // jobDetailsModel is null in this branch, so the jobData side is what sets sideURL
                // and roleName.
                if (jobDetailsModel?.side != null) {
                    if (jobDetailsModel!!.hasSide) {
                        sideURL = jobDetailsModel!!.side!!.sideUrl
                        roleName = jobDetailsModel!!.roleName
                    }
                } else if (jobData!!.side != null) {
                    if (jobData!!.hasSide) {
                        sideURL = jobData!!.side!!.sideUrl
                        roleName = jobData!!.roleName
                    }
                }

                findViewById<TextView>(R.id.tvSide).setOnClickListener() {
                    openRoleActivity(sideURL, roleName)
                }
            }
        }
        // From here the layout depends on status. A draft saved job stays editable with
        // save-draft, submit and reset; anything else becomes a read-only view of a past
        // submission.
        if (jobData != null) {
            if (jobData!!.isDraft == true) {
                findViewById<LinearLayout>(R.id.llDeadLineSubmission).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llSubmission).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlViewOriginalJob).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlSaveDraft).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnSubmitCast).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvResumeEdit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPhotoEdit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvReset).visibility = View.VISIBLE


                // Undoes the hiding done by the draft-videos loop whenever videos were recovered.
                if (mediaManageModelList.size > 0) {
                    findViewById<LinearLayout>(R.id.contLabelSubmission).visiable()
                    findViewById<RecyclerView>(R.id.rv_submission).visiable()
                    findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
                } else {
                    findViewById<RecyclerView>(R.id.rv_submission).gone()
                }

            } else {
                findViewById<LinearLayout>(R.id.llDeadLineSubmission).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llSubmission).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvAgentName).isClickable = false
                findViewById<TextView>(R.id.tvAgentName).isEnabled = false
                findViewById<TextView>(R.id.tv_Submission).text =
                    resources.getString(R.string.txt_submission) + " " + jobData!!.roleName + " " + getString(R.string.txt_submission_1) + " " + Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobData!!.submissionDate))
                // An expired saved job swaps the deadline block for an "expired on" line,
                // formatted with dateFormator from submissionDate.
                if (jobData!!.isExpired == true) {
                    findViewById<LinearLayout>(R.id.llDeadLineSubmission).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_expired).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_expired_time).text = resources.getString(R.string.expired_on) + " " + dateFormator(jobData!!.submissionDate)
                }
                findViewById<RelativeLayout>(R.id.rlViewOriginalJob).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlSaveDraft).visibility = View.GONE
                findViewById<Button>(R.id.btnSubmitCast).visibility = View.GONE
                findViewById<TextView>(R.id.tvResumeEdit).visibility = View.GONE
                findViewById<TextView>(R.id.tvPhotoEdit).visibility = View.GONE
                findViewById<TextView>(R.id.tvSubmissionEdit).gone()
                findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
                findViewById<Button>(R.id.btnAttachSelfTape).gone()
                submissionFormat = jobData?.submissionFormat
                // A read-only format-1 job chooses between the video list and the placeholder by
                // jobData.role.videoIds. mediaManageModelList itself was filled earlier, in the
                // non-draft branch.
                if (submissionFormat == 1) {
                    findViewById<LinearLayout>(R.id.contSides).visiable()
                    findViewById<View>(R.id.viewSides).visiable()
                    findViewById<LinearLayout>(R.id.contLabelSubmission).visiable()
                    findViewById<TextView>(R.id.tvSideName).text = jobData!!.roleName

                    if (jobDetailsModel?.side != null) {
                        if (jobDetailsModel!!.hasSide) {
                            sideURL = jobDetailsModel!!.side!!.sideUrl
                            roleName = jobDetailsModel!!.roleName
                        }
                    } else if (jobData!!.side != null) {
                        if (jobData!!.hasSide) {
                            sideURL = jobData!!.side!!.sideUrl
                            roleName = jobData!!.roleName
                        }
                    }

                    findViewById<TextView>(R.id.tvSide).setOnClickListener() {
                        openRoleActivity(sideURL, roleName)
                    }

                    if (jobData?.role?.videoIds?.isNotEmpty() == true) {
                        findViewById<LinearLayout>(R.id.contLabelSubmission).visiable()
                        findViewById<RecyclerView>(R.id.rv_submission).visiable()
                        findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
                    } else {
                        findViewById<RecyclerView>(R.id.rv_submission).gone()
                        findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                    }
                } else {
                    findViewById<LinearLayout>(R.id.contLabelSubmission).gone()
                    findViewById<View>(R.id.viewSubmission).gone()
                }
                findViewById<TextView>(R.id.tvReset).visibility = View.GONE
                // Turning off focus and click on the comment field makes it display-only without
                // disabling its appearance.
                findViewById<TextInputEditText>(R.id.edtComment).isFocusable = false
                findViewById<TextInputEditText>(R.id.edtComment).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.edtComment).isClickable = false
            }

            // The first profile whose rosterId equals the saved one supplies the agent name, the
            // request rosterId and both permission types. With no match, the agent text and the
            // permissions stay unchanged. A null response list throws at the !!.
            for (actorProfileAllModelResponse in actorProfileAllResponse!!) {
                if (jobData!!.rosterId == actorProfileAllModelResponse.rosterId) {
                    val rosterModel = actorProfileAllModelResponse.agent
                    val firstName = rosterModel?.firstName ?: ""
                    val lastName = rosterModel?.lastName ?: ""
                    findViewById<TextView>(R.id.tvAgentName).text = "$firstName $lastName"
                    submittedJobRequest.rosterId = jobData!!.rosterId ?: 0
                    permissionType = actorProfileAllModelResponse.resumePermission!!
                    photoPermissionType = actorProfileAllModelResponse.photoPermission!!
                    break
                }
            }

            // A null or empty saved comment both clear the field.
            if (jobData?.comments != null) {
                if (!jobData?.comments!!.equalsIgnoreCase("")) {
                    findViewById<TextInputEditText>(R.id.edtComment).setText(jobData?.comments)
                } else {
                    findViewById<TextInputEditText>(R.id.edtComment).setText("")
                }
            } else {
                findViewById<TextInputEditText>(R.id.edtComment).setText("")
            }


            // Keeps the preference resumes whose ids appear in jobData.resumeIds, in preference
            // order. With prefs [r5, r7, r9] and resumeIds [9, 5], the list becomes [r5, r9]. The
            // while loop with its break at i == size walks indices 0 to size once.
            listRsumeResponse = mPreferenceManager.resumeProfileAll
            if (mPreferenceManager.resumeProfileAll != null) {
                if (mPreferenceManager.resumeProfileAll.size > 0) {
                    val size: Int = mPreferenceManager.resumeProfileAll.size - 1
                    if (size >= 0) {
                        var i = 0
                        while (true) {
                            if (jobData!!.resumeIds != null) {
                                if (jobData!!.resumeIds.size !== 0) {
                                    if (jobData!!.resumeIds.contains(mPreferenceManager.resumeProfileAll[i].resumeId)) {
                                        listResumeResponse.add(mPreferenceManager.resumeProfileAll[i])
                                    }
                                }
                            }
                            if (i == size) {
                                break
                            }
                            i++
                        }
                    }
                    // setResumeData with the default argument rebuilds
                    // submittedJobRequest.resumeIds from this list.
                    if (listResumeResponse.size > 0) {
                        setResumeData()
                    }
                }
            }

            // The first preference photo whose photoNumber equals headShotId becomes the headshot.
            // setPhotosData stores its number and loads the image.
            if (mPreferenceManager.photosProfileAll != null) {
                if (mPreferenceManager.photosProfileAll.size > 0) {
                    listPhotosResponse = mPreferenceManager.photosProfileAll
                    val size: Int = mPreferenceManager.photosProfileAll.size - 1
                    if (size >= 0) {
                        var i = 0
                        while (true) {
                            if (jobData!!.headShotId != null) {
                                if (jobData!!.headShotId == mPreferenceManager.photosProfileAll[i].photoNumber) {
                                    setPhotosData(listPhotosResponse[i])
                                    break
                                }
                            }
                            if (i == size) {
                                break
                            }
                            i++
                        }

                    }
                }
            }


            // Null ids from the saved job become 0 in the request.
            submittedJobRequest.jobId = jobData!!.jobId ?: 0

            if (jobData!!.resumeIds != null) {
                if (jobData!!.resumeIds.size !== 0) {
                    submittedJobRequest.resumeIds.add(jobData!!.resumeIds.get(0))
                }
            }
            if (jobData!!.headShotId != null) {
                submittedJobRequest.headshotId = jobData!!.headShotId
            }
            submittedJobRequest.rosterId = jobData!!.rosterId ?: 0
            submittedJobRequest.roleId = jobData!!.roleId ?: 0
            submittedJobRequest.jobSubTypeId = jobData!!.jobSubTypeId ?: 0
            // The photo count only shows whether a headshot id exists (1 or 0); it does not count
            // photos.
            if (jobData?.headShotId != null) {
                findViewById<TextView>(R.id.tvPhotoCount).text = "1"
            } else {
                findViewById<TextView>(R.id.tvPhotoCount).text = "0"
            }
        } else {

            // A role that is neither draft nor submitted starts blank. Only the job, role and
            // sub-type ids are set, the agent shows the "select" prompt, and the early return
            // skips the prefill below after validating.
            if (roleModel.isDraft == null && roleModel.isSubmitted == null) {
                findViewById<TextView>(R.id.tvPhotoCount).text = "0"
                findViewById<TextView>(R.id.tvAgentName).text = getString(R.string.select)
                submittedJobRequest.jobId = jobDetailsModel!!.jobId
                submittedJobRequest.roleId = roleModel.id
                submittedJobRequest.jobSubTypeId = jobDetailsModel!!.jobSubTypeId
                checkValidation()
                return
            } else {
                // Draft or submitted roles start from the role's saved resume ids, headshot and
                // agent.
                submittedJobRequest.resumeIds.clear()
                submittedJobRequest.jobId = jobDetailsModel!!.jobId ?: 0
                if (roleModel.resumeIds != null) {
                    if (roleModel.resumeIds.size !== 0) {
                        submittedJobRequest.resumeIds.addAll(roleModel.resumeIds)
                    }
                }
                if (roleModel.headShotId != null) {
                    submittedJobRequest.headshotId = roleModel.headShotId ?: 0
                }
                submittedJobRequest.roleId = roleModel.id ?: 0
                submittedJobRequest.jobSubTypeId = jobDetailsModel!!.jobSubTypeId ?: 0
                // Matching uses Int?.equals, so a null rosterId on the role matches no profile.
                for (actorProfileAllModelResponse in actorProfileAllResponse!!) {
                    if (roleModel.rosterId.equals(actorProfileAllModelResponse.rosterId)) {
                        val rosterModel = actorProfileAllModelResponse.agent
                        val firstName = rosterModel?.firstName ?: ""
                        val lastName = rosterModel?.lastName ?: ""
                        findViewById<TextView>(R.id.tvAgentName).text = "$firstName $lastName"
                        submittedJobRequest.rosterId = roleModel.rosterId
                        permissionType = actorProfileAllModelResponse.resumePermission!!
                        photoPermissionType = actorProfileAllModelResponse.photoPermission!!
                        break
                    }
                }


                when {
                    // A submitted role is shown read-only, mirroring the saved-job read-only
                    // layout, with the date taken from jobDetailsModel.submissionDate.
                    roleModel.isSubmitted != null -> {

                        findViewById<TextInputEditText>(R.id.edtComment).isFocusable = false
                        findViewById<TextInputEditText>(R.id.edtComment).isFocusableInTouchMode = false
                        findViewById<TextInputEditText>(R.id.edtComment).isClickable = false
                        findViewById<LinearLayout>(R.id.llDeadLineSubmission).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.llSubmission).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvAgentName).isClickable = false
                        findViewById<TextView>(R.id.tvAgentName).isEnabled = false
                        findViewById<TextView>(R.id.tv_Submission).text =
                            resources.getString(R.string.txt_submission) + " " + roleModel.name + " " + getString(R.string.txt_submission_1) + " " + Info.displayPostedDateFormat.format(Info.DateFormat.parse(jobDetailsModel!!.submissionDate))
                        findViewById<RelativeLayout>(R.id.rlViewOriginalJob).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rlSaveDraft).visibility = View.GONE
                        findViewById<Button>(R.id.btnSubmitCast).visibility = View.GONE
                        findViewById<TextView>(R.id.tvResumeEdit).visibility = View.GONE
                        findViewById<TextView>(R.id.tvPhotoEdit).visibility = View.GONE
                        findViewById<TextView>(R.id.tvReset).visibility = View.GONE
                        findViewById<TextView>(R.id.tvSubmissionEdit).gone()
                        findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
                        findViewById<Button>(R.id.btnAttachSelfTape).gone()


                        submissionFormat = jobDetailsModel?.submissionFormat
                        if (submissionFormat == 1) {
                            findViewById<LinearLayout>(R.id.contSides).visiable()
                            findViewById<View>(R.id.viewSides).visiable()
                            findViewById<LinearLayout>(R.id.contLabelSubmission).visiable()
                            findViewById<TextView>(R.id.tvSideName).text = roleModel.name
                            if (jobDetailsModel?.side != null) {
                                if (jobDetailsModel!!.hasSide) {
                                    sideURL = jobDetailsModel!!.side!!.sideUrl
                                    roleName = jobDetailsModel!!.roleName
                                }
                            } else if (roleModel.side != null) {
                                if (roleModel.hasSide) {
                                    sideURL = roleModel.side!!.sideUrl
                                    roleName = roleModel.name
                                }
                            }

                            findViewById<TextView>(R.id.tvSide).setOnClickListener() {
                                openRoleActivity(sideURL, roleName)
                            }
                            // The submission list is shown only when the role has video ids.
                            if (!roleModel.videoIds.isNullOrEmpty()) {
                                findViewById<RecyclerView>(R.id.rv_submission).visiable()
                                findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
                            } else {
                                findViewById<RecyclerView>(R.id.rv_submission).gone()
                                findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.contLabelSubmission).gone()
                            findViewById<View>(R.id.viewSubmission).gone()
                        }
                    }

                    else -> {
                        // A draft role keeps the editable controls: save-draft, submit, edit links
                        // and reset.
                        findViewById<LinearLayout>(R.id.llDeadLineSubmission).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.llSubmission).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rlViewOriginalJob).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rlSaveDraft).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btnSubmitCast).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvResumeEdit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvPhotoEdit).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvReset).visibility = View.VISIBLE
                    }
                }


                // A null note is treated as "" before the case-insensitive empty check, so null
                // and empty notes both clear the field.
                if (((if (roleModel.notes == null) "" else roleModel.notes) as String).equalsIgnoreCase("")) {
                    findViewById<TextInputEditText>(R.id.edtComment).setText("")
                } else {
                    findViewById<TextInputEditText>(R.id.edtComment).setText(roleModel.notes)
                }
                // The same ordered resume filter as in the saved-job path, but driven by
                // roleModel.resumeIds.
                listRsumeResponse = mPreferenceManager.resumeProfileAll
                if (mPreferenceManager.resumeProfileAll != null) {
                    if (mPreferenceManager.resumeProfileAll.size > 0) {
                        val size: Int = mPreferenceManager.resumeProfileAll.size - 1
                        if (size >= 0) {
                            var i = 0
                            while (true) {
                                if (roleModel.resumeIds != null) {
                                    if (roleModel.resumeIds.size !== 0) {
                                        if (roleModel.resumeIds.contains(mPreferenceManager.resumeProfileAll[i].resumeId)) {
                                            listResumeResponse.add(mPreferenceManager.resumeProfileAll[i])
                                        }
                                    }
                                }
                                if (i == size) {
                                    break
                                }
                                i++
                            }
                        }
                        if (listResumeResponse.size > 0) {
                            setResumeData()
                        }
                    }
                }
                // tvPhotoCount is reset to "0" here and set again after the loop from
                // roleModel.headShotId, so the final value follows the id, not whether a photo
                // matched.
                if (mPreferenceManager.photosProfileAll != null) {
                    if (mPreferenceManager.photosProfileAll.size > 0) {
                        listPhotosResponse = mPreferenceManager.photosProfileAll
                        findViewById<TextView>(R.id.tvPhotoCount).text = "0"
                        val size: Int = mPreferenceManager.photosProfileAll.size - 1
                        if (size >= 0) {
                            var i = 0
                            while (true) {
                                if (roleModel.headShotId != null) {
                                    if (roleModel.headShotId == mPreferenceManager.photosProfileAll[i].photoNumber) {
                                        setPhotosData(listPhotosResponse[i])
                                        break
                                    }
                                }
                                if (i == size) {
                                    break
                                }
                                i++
                            }

                        }
                    }
                }
                if (roleModel.headShotId != null) {
                    findViewById<TextView>(R.id.tvPhotoCount).text = "1"
                } else {
                    findViewById<TextView>(R.id.tvPhotoCount).text = "0"
                }

            }
        }
        // The final state of the submit button depends on everything set above: rosterId, format
        // and selected media.
        checkValidation()
    }

    // Opens the self-tape picker. It needs a chosen agent and an audition guid. A missing guid
    // only prints to standard output, and the user gets no message.
    fun startSubmissionActivity() {
        if (submittedJobRequest.rosterId == 0) {
            Snackbar.make(
                findViewById<TextView>(R.id.tvPhotoEdit), getString(R.string.select_agent_validation),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            if (submittedJobRequest.auditionGuid.isNullOrEmpty())
                println("ActivitySubmitJob.startSubmissionActivity : Guid is null or empty")
            else {
                val intent = Intent(this, SubmissionVideoActivity::class.java)
                val roleName = jobData?.roleName ?: roleModel.name
                // Packs the agent, the audition ids, the job title and the role name into a
                // Projects model, with jobData values winning over jobDetailsModel and roleModel.
                val tapRequestModel = ProjectListingResponse().Projects()
                val agentName = findViewById<TextView>(R.id.tvAgentName).text.toString().trim()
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
                // Request 10047 returns the chosen media list to onActivityResult.
                startActivityForResult(intent, 10047)
            }
        }
    }

    // Changes the submit button only while it is visible, so read-only layouts are left alone.
    // Format other than 1 needs only an agent; format 1 also needs a selected video. With rosterId
    // 12, format 1 and no videos, the button is disabled. Resumes and photos are not checked.
    private fun checkValidation() {
        if (findViewById<Button>(R.id.btnSubmitCast).visibility == View.VISIBLE) {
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

    // Enabled and disabled states differ in background drawable as well as in clickability.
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
        // One listener, set up by onClicks, routes every button on the screen.
        when (v.id) {
            R.id.tvReset -> {
                resetData()
            }
            R.id.ivBack -> {
                onBackPressed()
            }
            // A format other than 1 goes straight to uploadMedia, which usually finds no videos
            // and submits directly. Format 1 needs at least one video. When the actor is not
            // self-represented a confirm dialog comes first, and cancelling does nothing.
            R.id.btnSubmitCast -> {
                if (submissionFormat != 1) {
                    isSaveDraftClicked = false
                    uploadMedia(v)
                } else {
                    if (mediaManageModelList.isEmpty()) {
                        Snackbar.make(
                            findViewById<Button>(R.id.btnSubmitCast),
                            getString(R.string.select_selftape), Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        isSaveDraftClicked = false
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
            // Sets the draft flag before uploadMedia so that it and the upload receiver take the
            // draft path.
            R.id.rlSaveDraft -> {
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
            // Request 987 returns the chosen profile. "isVerified" forwards the director string
            // built in mappingWidget.
            R.id.tvAgentName -> {
                val bundle = Bundle()
                bundle.putString("isJob", "true")
                bundle.putString("isVerified", isDirectorVerified)
                val intent = Intent(this, RepresentationActivity::class.java)
                    .putExtra("bundle", bundle)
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

    // Both pickers need an agent first and pass its rosterId with the matching permission. The
    // resume list is sent as a Parcelable ArrayList, which needs listResumeResponse to be an
    // ArrayList at runtime.
    private fun openActivity(view: View, isForResume: Boolean) {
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
                bundle.putParcelableArrayList("listOfResponse", listResumeResponse as ArrayList<Parcelable>)
                intent.putExtra("bundle", bundle)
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
                // Started for result 643. onActivityResult reads "selected_image_path" and
                // "photo_number" from the reply.
                val intent = Intent(this, PhotosFragment::class.java)
                val bundle = Bundle()
                bundle.putString("isJob", "true")
                bundle.putInt("agentId", submittedJobRequest.rosterId)
                bundle.putInt("permissionType", photoPermissionType)
                intent.putExtra("bundle", bundle)
                startActivityForResult(intent, 643)
            }
        }
    }

    // Must run after mappingData, because it reads jobData and roleModel. The empty-state attach
    // areas get listeners only when jobData has any isDraft value or when the role is not
    // submitted, so submitted views cannot open the pickers from them.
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

    // Makes the photo the request headshot and shows it. The Glide load skips both disk and memory
    // caches, so the image is fetched again on every call.
    private fun setPhotosData(photosResponse: PhotosResponse) {
        submittedJobRequest.headshotId = photosResponse.photoNumber
        findViewById<FrameLayout>(R.id.layPhotoAttach).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layNoPhotoAttach).visibility = View.GONE
        Glide.with(this).load(photosResponse.url.toString())
            .diskCacheStrategy(DiskCacheStrategy.NONE) // To disable caching
            .skipMemoryCache(true)
            .into(findViewById<ImageView>(R.id.ivProfilePhoto))
    }

    // Opens JobDetailsActivity with jobId, jobSubTypeId and rolesCount 0. It uses jobData when
    // jobDetailsModel is null, otherwise jobDetailsModel. If either id is null, a Snackbar appears
    // instead.
    fun viewOriginalJob(view: View) {
        if (jobDetailsModel == null) {
            val submitBundle = Bundle()
            submitBundle.putInt("jobId", jobData!!.jobId ?: 0)
            submitBundle.putInt("jobSubTypeId", jobData!!.jobSubTypeId ?: 0)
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


    // Sends the request as a draft. The comment is trimmed here but not in submitJob. Without an
    // agent only a Snackbar appears. isProgressVisible false lets the agent-pick path save quietly
    // to obtain an audition guid.
    fun saveDraftApiCall(isProgressVisible: Boolean = true) {
        type = "draft"
        submittedJobRequest.comments =
            findViewById<TextInputEditText>(R.id.edtComment).text.toString().trim()
        if (submittedJobRequest.rosterId != 0) {
            if (submittedJobRequest.rosterId == 0) submittedJobRequest.rosterId
            if (isProgressVisible) {
                mProgress?.show()
                mProgress?.setMessage(getString(R.string.please_wait))
            }
            // An empty videoIds list becomes null, so the draft request carries no video ids in
            // that case.
            if (submittedJobRequest.videoIds == null || (submittedJobRequest.videoIds?.isEmpty() == true)) {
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
                findViewById<RelativeLayout>(R.id.rlSaveDraft),
                getString(R.string.select_agent_validation),
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    // Decides how the request reaches the server. With no videos it saves or submits at once.
    // Otherwise nothing happens while UploadService.isUploading is true. A draft stores the local
    // ids in preferences and saves without uploading. A submit reuses earlier uploaded ids if any,
    // or starts uploads and waits for the receiver.
    private fun uploadMedia(v: View) {
        val mediaIds = ArrayList<String>()
        val submittedVideoSize = mediaManageModelList.size
        if (submittedVideoSize > 0) {
            if (!UploadService.isUploading) {
                clearCookies(this)
                for (i in mediaManageModelList) {
                    mediaIds.add(i.video_audio_Id)
                }
                if (mediaIds.size > 0) {
                    if (isSaveDraftClicked) {
                        // Keep the draft's video ids in preferences
                        mPreferenceManager.setDraftJobVideo(submittedJobRequest.auditionGuid, mediaIds)
                        saveDraftApiCall()
                    } else {
                        // mediaIdsPassToSubmitAPI is cleared whenever the selection changes,
                        // through a picker result or a removal. Ids here therefore belong to the
                        // current selection and can be sent without uploading again.
                        if (mediaIdsPassToSubmitAPI.isNotEmpty()) {
                            submittedJobRequest.videoIds?.clear()
                            submittedJobRequest.videoIds = mediaIdsPassToSubmitAPI.toMutableList()
                            submitJob(v)
                        } else {
                            // After StartUpload, the submission is sent from broadCastMediaUpload
                            // once one id per selected video has arrived.
                            StartUpload(mediaIds, false)
                        }
                    }

                }
            }
        } else {
            // With no videos there is nothing to upload, so the draft or submit call happens
            // straight away.
            if(isSaveDraftClicked){
                saveDraftApiCall()
            }
            else{
                submitJob(v)
            }

        }
    }

    // Sends the final submission. It needs an agent, turns an empty resume list into a fresh
    // ArrayList, and sends no headshot when none is chosen. Video ids are dropped unless the
    // format is 1.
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
            // A headshot of null or 0 is sent as null. For example, a photo_number default of 0
            // from the picker becomes null, while 14 is kept.
            var isHeadShotSelected = false
            if (submittedJobRequest.headshotId != null) {
                if (submittedJobRequest.headshotId != 0) isHeadShotSelected = true
            }
            if (!isHeadShotSelected) {
                submittedJobRequest.headshotId = null
            }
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

    //region <Override Methods>


    fun resetData() {
        // Keeps only jobId, roleId and jobSubTypeId in a new request, so the agent, resumes,
        // headshot, videos and audition ids are all dropped. The view is reset to the empty
        // placeholders and the "select" agent prompt.
        resumeResponse = ResumeResponse()
        jobDetailsModel = JobDetailsModel()
        val previousRequest = submittedJobRequest
        submittedJobRequest = SubmittedJobRequest().apply {
            jobId = previousRequest.jobId
            roleId = previousRequest.roleId
            jobSubTypeId = previousRequest.jobSubTypeId
        }
        listPhotosResponse = ArrayList()
        listRsumeResponse = ArrayList()
        findViewById<FrameLayout>(R.id.layPhotoAttach).visibility = View.GONE
        findViewById<TextView>(R.id.tvPhotoCount).text = "0"
        findViewById<RecyclerView>(R.id.rv_resume).visibility = View.GONE
        findViewById<LinearLayout>(R.id.layNoPhotoAttach).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layNoResumeAttach).visibility = View.VISIBLE
        findViewById<TextInputEditText>(R.id.edtComment).setText("")
        findViewById<TextView>(R.id.tvAgentName).text = getString(R.string.select)
        mediaManageModelList.clear()
        // Called with the now-empty list, so it hides rv_submission and shows the attach
        // placeholder.
        setSelectedVideoAdapter() }

    // Request codes pair with the launches in this class: 321 resumes, 643 photo, 987 agent, 10047
    // self-tape media. Each path runs only on RESULT_OK and ends by re-checking the submit button.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "resumeResponse" list replaces the current resumes in place. setResumeData then
        // rebuilds resumeIds from it.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            val resultBundle = data!!.getBundleExtra("bundle")
            listResumeResponse.clear()
            listResumeResponse.addAll(resultBundle?.getSerializable("resumeResponse") as MutableList<ResumeResponse>)

            setResumeData()
            checkValidation()
        } else if (requestCode == 643 && resultCode == Activity.RESULT_OK) {

            findViewById<FrameLayout>(R.id.layPhotoAttach).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layNoPhotoAttach).visibility = View.GONE
            // Retrieve the selected image path and photo number from the result data
            val selectedImagePath = data?.getStringExtra("selected_image_path")
            // A reply without "photo_number" stores 0, which submitJob later sends as no headshot.
            val photoNumber = data!!.getIntExtra("photo_number", 0)
            submittedJobRequest.headshotId = photoNumber

            findViewById<TextView>(R.id.tvPhotoCount).text = "1"

            Glide.with(this)
                .load(selectedImagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(findViewById<ImageView>(R.id.ivProfilePhoto))

            checkValidation()

        } else if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            findViewById<RecyclerView>(R.id.rv_resume).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layNoResumeAttach).visibility = View.GONE
            // The "profileresponse" extra is cast without a null check, so a RESULT_OK reply
            // without it throws.
            val selectedProfile = data?.getSerializableExtra("profileresponse") as MultipleProfileResponse

            multiProfileData = selectedProfile

            submittedJobRequest.rosterId = multiProfileData.rosterId!!

            // Permissions are overwritten only when the profile carries them; otherwise the
            // previous values stay.
            if (multiProfileData.photoPermission != null) {
                photoPermissionType = multiProfileData.photoPermission!!
            }


            // Null or empty name parts become "", so an agent with only a last name shows a
            // leading space.
            findViewById<TextView>(R.id.tvAgentName).text = "${(if(multiProfileData.agent!!.firstName.isNullOrEmpty()) "" else multiProfileData.agent!!.firstName)} ${(if(multiProfileData.agent!!.lastName.isNullOrEmpty()) "" else multiProfileData.agent!!.lastName)}"

            if (multiProfileData.resumePermission != null) {
                permissionType = multiProfileData.resumePermission!!
            }

            // Picking an agent automatically makes the first preference photo the headshot.
            if (mPreferenceManager.photosProfileAll.isNullOrEmpty().not()) {
                Glide.with(this)
                    .load(mPreferenceManager.photosProfileAll[0].url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(findViewById<ImageView>(R.id.ivProfilePhoto))
                findViewById<FrameLayout>(R.id.layPhotoAttach).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layNoPhotoAttach).visibility = View.GONE
                findViewById<TextView>(R.id.tvPhotoCount).text = "1"
                submittedJobRequest.headshotId = mPreferenceManager.photosProfileAll[0].photoNumber
            }


            // Only the first preference resume whose rosterId equals the new agent's is kept, and
            // its id is added directly. setResumeData(true) below then leaves resumeIds as built
            // here.
            listResumeResponse.clear()
            submittedJobRequest.resumeIds.clear()

            /*Resume Data Adding Loop Start*/
            for (i in mPreferenceManager.resumeProfileAll.indices) {

                if (submittedJobRequest.rosterId == mPreferenceManager.resumeProfileAll[i].rosterId) {
                    listResumeResponse.add(mPreferenceManager.resumeProfileAll[i])
                    submittedJobRequest.resumeIds.add(mPreferenceManager.resumeProfileAll[i].resumeId)
                    break
                }
            }
            /*Resume Data Adding Loop End*/

            isSelfRepresented = multiProfileData.isSelfRepresent!!

            if(listResumeResponse.isNotEmpty())
                setResumeData(true)
            else {
                findViewById<RecyclerView>(R.id.rv_resume).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layNoResumeAttach).visibility = View.VISIBLE
            }

            // For format 1 with no audition guid yet, a quiet draft save asks the server for one.
            // With isSaveDraftClicked false, onSubmitJobSuccess stores the returned audition ids
            // instead of leaving the screen.
            if(submissionFormat == 1) {
                if(submittedJobRequest.auditionGuid.isNullOrEmpty())
                    saveDraftApiCall(false)
            }



            checkValidation()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10047) {
            // The picker's list replaces the selection. Both id lists are cleared so the next
            // submit uploads the new videos rather than reusing old ids.
            val newList =
                data?.getSerializableExtra("mediaManageModel") as MutableList<MediaManageModel>
            mediaManageModelList.clear()
            mediaManageModelList.addAll(newList)
            mediaIdsPassToSubmitAPI.clear()
            submittedJobRequest.videoIds?.clear()
            setSelectedVideoAdapter()
            checkValidation()
        }
    }
    //endregion

    private fun setSelectedVideoAdapter() {
        // The adapter is rebuilt from scratch on every change and bound to mediaManageModelList
        // itself, so positions in the callbacks index that list.
        if (mediaManageModelList.size > 0) {
            findViewById<RecyclerView>(R.id.rv_submission).visiable()
            findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
            findViewById<RecyclerView>(R.id.rv_submission).layoutManager = LinearLayoutManager(this)
            // 1 is the data-binding variable id of the item
            LastAdapter(mediaManageModelList, 1)
                .map<MediaManageModel, ItemSelectedVideoBinding>(R.layout.item_selected_video) {
                    onBind { holder ->
                        holder.binding.tvTitle.toDynamicSize().toBold()
                        holder.binding.ivImage.setOnClickListener {
                            val mediaToView = mediaManageModelList[holder.adapterPosition]
                            // A video with no local file and an empty length string is treated as
                            // incomplete and is not played.
                            if (!File(mediaToView.mediaUrl).exists() && mediaToView.mediaLength == "") {
                                Utility.showDialog(
                                    this@ActivitySubmitJob,
                                    "Warning",
                                    "Video for review is not complited."
                                )
                                return@setOnClickListener
                            }
                            // A non-local video is also blocked when its length is empty or
                            // "00:00:00", or when encodingStatusId is 2. A video whose local file
                            // exists always plays.
                            if (!File(mediaToView.mediaUrl).exists() && (mediaToView.mediaLength.isEmpty() || mediaToView.mediaLength == "00:00:00" || mediaToView.encodingStatusId == 2)) {
                                Utility.showDialog(
                                    this@ActivitySubmitJob,
                                    "Warning",
                                    "Video for review is not ready to view."
                                )
                                return@setOnClickListener
                            }
                            val intent =
                                Intent(this@ActivitySubmitJob, PlayActualVideoActivity::class.java)
                            intent.putExtra("sendModelIntent", mediaToView)
                            startActivity(intent)
                        }
                        // Ticking the checkbox asks for confirmation. Cancelling unticks it.
                        // Confirming removes the item, clears the uploaded-id lists so a new
                        // upload happens, and rebuilds the list.
                        holder.binding.cbRemove.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                Utility.showDialogWithMessageAndClickEvent(
                                    this@ActivitySubmitJob,
                                    "Warning",
                                    "Do you want to remove selected item?"
                                ) { which ->
                                    when (which) {
                                        DialogInterface.BUTTON_POSITIVE -> {
                                            mediaManageModelList.removeAt(holder.adapterPosition)
                                            mediaIdsPassToSubmitAPI.clear()
                                            submittedJobRequest.videoIds?.clear()
                                            setSelectedVideoAdapter()
                                        }
                                        DialogInterface.BUTTON_NEGATIVE -> {
                                            holder.binding.cbRemove.isChecked = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }.into(findViewById<RecyclerView>(R.id.rv_submission))
        } else {
            findViewById<RecyclerView>(R.id.rv_submission).gone()
            findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
        }
    }

    // Picks the first flag that is set, in this order: just-me, private, requested, public. A
    // video marked both private and public gives "Private"; no flag gives "".
    fun getMediaType(mediaResponse: MediaManageModel): String {
        return if (mediaResponse.isJustMe) {
            "Just Me"
        } else if (mediaResponse.isPrivate) {
            "Private"
        } else if (mediaResponse.isRequestedVideos) {
            "Requested"
        } else if (mediaResponse.isPublic) {
            "Public"
        } else {
            ""
        }
    }

    // Shows the resume list. Unless isAgentChanged is true, it also rewrites resumeIds from
    // listResumeResponse, and an empty list clears the ids and shows the placeholder again.
    private fun setResumeData(isAgentChanged: Boolean = false) {
        findViewById<RecyclerView>(R.id.rv_resume).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layNoResumeAttach).visibility = View.GONE
        resumeListAdapter =
            ResumeSubmitJobListAdapter(listResumeResponse)
        findViewById<RecyclerView>(R.id.rv_resume).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_resume).adapter = resumeListAdapter
        if (!isAgentChanged) {
            if (listResumeResponse.size != 0) {
                submittedJobRequest.resumeIds.clear()
                for (i in listResumeResponse.indices) {
                    // The contains check drops duplicates, so resumes with ids [4, 4, 6] give
                    // resumeIds [4, 6].
                    if (!submittedJobRequest.resumeIds.contains(listResumeResponse[i].resumeId)) {
                        submittedJobRequest.resumeIds.add(listResumeResponse[i].resumeId)
                    }
                }
            } else {
                submittedJobRequest.resumeIds.clear()
                findViewById<RecyclerView>(R.id.rv_resume).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layNoResumeAttach).visibility = View.VISIBLE
            }
        }
    }

    // Routes by type. A draft saved by the user returns to HomeActivity and clears the task. A
    // quiet draft keeps the screen and stores the server's audition ids. A submission opens
    // ActivitySubmitCast.
    override fun onSubmitJobSuccess(submittedJobResponse: SubmittedJobResponse?) {
        mProgress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (type.equalsIgnoreCase("draft")) {
            if (isSaveDraftClicked) {
                val intent = Intent(this@ActivitySubmitJob, HomeActivity::class.java)
                intent.putExtra("isJob", true)
                startActivity(intent)
                finishAffinity()
            } else {
                // This uses the global sendBroadcast, not the LocalBroadcastManager used for
                // uploads. The audition ids saved here let startSubmissionActivity proceed.
                sendBroadcast(Intent("ACTION_REFRESH_JOBDETAIL"))
                submittedJobRequest.auditionGuid = submittedJobResponse?.auditionGuid
                submittedJobRequest.auditionId = submittedJobResponse?.auditionId.toString()
                submittedJobRequest.auditionTypeId = submittedJobResponse?.auditionTypeId.toString()
            }
        } else {
            // Only format 1 adds the role name, under the extra key "submissionFormat".
            if (submissionFormat == 1) {
                val roleName: String = if (jobData != null) {
                    jobData!!.roleName
                } else {
                    roleModel.name
                }
                startActivity(
                    Intent(this@ActivitySubmitJob, ActivitySubmitCast::class.java)
                        .putExtra("submissionFormat", roleName)
                )
            } else {
                startActivity(Intent(this@ActivitySubmitJob, ActivitySubmitCast::class.java))
            }
        }
    }

    // Utility.getErrorMessage turns the error into text. An empty result falls back to the generic
    // unexpected-error string.
    override fun onSubmitJobError(responseError: ResponseError?) {
        mProgress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val errorMessage = Utility.getErrorMessage(responseError)
        Snackbar.make(
            findViewById<RecyclerView>(R.id.rv_resume),
            if (errorMessage == "") getString(R.string.unexpected_error) else errorMessage,
            Snackbar.LENGTH_LONG
        ).show()
    }

    // A null or empty failure message falls back to the generic unexpected-error string.
    override fun onSubmitJobFailure(message: String?) {
        mProgress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        Snackbar.make(
            findViewById<RecyclerView>(R.id.rv_resume),
            if ((message == null || message == "")) getString(R.string.unexpected_error) else message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    // Reformats from yyyy-MM-dd'T'HH:mm:ss to "EEE MMM dd,yyyy hh:mm:ss aaa", using the default
    // locale and time zone. Input that does not match throws a ParseException from parse.
    @SuppressLint("SimpleDateFormat")
    fun dateFormator(datetoFormat: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date: Date? = dateFormat.parse(datetoFormat)
        val formattedDate = SimpleDateFormat("EEE MMM dd,yyyy hh:mm:ss aaa")
            .format(date!!)
        println(formattedDate)
        return formattedDate
    }

    // Only the progress is hidden, so mappingData never runs. The request stays uninitialized and
    // the scroll view is never made visible by mappingWidget.
    override fun onMultipleProfileAllError(responseError: ResponseError?) {
        mProgress?.hide()
    }

    // The order matters. mappingData creates the request and sets jobData or roleModel,
    // mappingWidget reads them for the header, and onClicks reads them to choose listeners. The
    // progress is hidden only after all three have run.
    override fun onMultipleProfileAllSuccess(actorProfileAllResponse: MutableList<MultipleProfileResponse>?) {
        mappingData(actorProfileAllResponse?.toList())
        mappingWidget()
        onClicks()
        mProgress?.hide()
    }

    override fun onMultipleProfileAllFailure(message: String?) {
        mProgress?.hide()
    }

    // Converts server videos into non-local MediaManageModel entries, then refreshes the list. A
    // lengthFriendly of "00:01:23.45" becomes "00:01:23.", because replaceAfterLast keeps the dot,
    // and a value with no dot is kept whole. A length of 83 gives a mediaTime of "83.0".
    private fun setVideoDetails(videos: MutableList<DraftJobsModel.SubmittedJob.Video>) {
        mediaManageModelList.clear()
        for (videoDetail in videos) {
            val model = MediaManageModel()
            model.mediaId = videoDetail.videoId.toString()
            model.mediaName = videoDetail.description
            if (videoDetail.length != null) {
                model.mediaTime = videoDetail.length.toDouble().toString()
            }
            if (videoDetail.lengthFriendly == null || videoDetail.lengthFriendly.isEmpty()) {
                model.mediaLength = "00:00:00"
            } else {
                model.mediaLength = videoDetail.lengthFriendly?.replaceAfterLast(".", "")
            }
            model.isLocalFile = false
            if (!videoDetail.sources.isNullOrEmpty()) {
                // Only the first source URL is used, and it is what the play check tests as a file
                // path.
                model.mediaUrl = videoDetail.sources[0].url
            }
            if (videoDetail.isPrivate != null) {
                model.isPrivate = videoDetail.isPrivate
            }
            if (videoDetail.isPublic != null) {
                model.isPublic = videoDetail.isPublic
            }
            if (videoDetail.encodingStatusId != null) {
                model.encodingStatusId = videoDetail.encodingStatusId
            }
            mediaManageModelList.add(model)
        }
        setSelectedVideoAdapter()
    }

    // The single method takes a count that defaults to 0 when the caller omits it.
    interface ProjectCountCallback {
        fun onProjectAdded(count: Int = 0)
    }

    // An empty or null side URL opens RoleSideActivity with the request's job, sub-type and role
    // ids. Otherwise ViewResumeActivity opens the URL as "pdf", with the title and deletion turned
    // off.
    private fun openRoleActivity(url: String?, title: String?) {
        if (url == null || url.isEmpty()) {
            val intent = Intent(context, RoleSideActivity::class.java)
            intent.putExtra("jobId", submittedJobRequest.jobId)
            intent.putExtra("jobSubTypeId", submittedJobRequest.jobSubTypeId)
            intent.putExtra("roleId", submittedJobRequest.roleId)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, ViewResumeActivity::class.java)
            intent.putExtra("pdf", url)
            intent.putExtra("title", title)
            intent.putExtra("deletePermssion", false)
            context.startActivity(intent)
        }
    }
}
