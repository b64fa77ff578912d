package com.ralvinor.selftapingapp.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.DBhelper.DBHelper
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.ResumeSubmitJobListAdapter
import com.ralvinor.selftapingapp.extention.equalsIgnoreCase
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.Info
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.model.DraftJobsModel
import com.ralvinor.selftapingapp.model.JobDetailsModel
import com.ralvinor.selftapingapp.model.MediaManageModel
import com.ralvinor.selftapingapp.model.SubmittedJobRequest
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice
import com.ralvinor.selftapingapp.webservice.SubmitJobWebservice
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse
import com.google.android.material.textfield.TextInputEditText

class ActivitySubmitJob : BaseActivity(), View.OnClickListener, SubmitJobWebservice.SubmitJobCallBack, MultipleProfileAllWebservice.MultipleProfileAllCallBack {

    private lateinit var submittedJobRequest: SubmittedJobRequest
    private lateinit var listPhotosResponse: List<PhotosResponse>

    private var listResumeResponse: MutableList<ResumeResponse> = arrayListOf()
    private var listRsumeResponse: List<ResumeResponse>? = null
    lateinit var context: Context
    lateinit var resumeListAdapter: ResumeSubmitJobListAdapter
    private lateinit var roleModel: JobDetailsModel.Role
    private var jobDetailsModel: JobDetailsModel? = null
    private var submitJobWebService: SubmitJobWebservice? = null

    private var permissionType: Int = -1
    private var photoPermissionType: Int = -1
    private var jobData: DraftJobsModel.SubmittedJob? = null
    var submissionFormat: Int? = 0
    private val mediaManageModelList: ArrayList<MediaManageModel> = ArrayList()
    var jobId: String = ""
    private var roleID: String = ""
    var sideURL: String = ""
    var roleName: String = ""


    // Fills the submit-job screen from the job or role passed in the intent and from the
    // saved preferences, then checks the form.
    private fun mappingData(actorProfileAllResponse: List<MultipleProfileResponse>?) {
        resumeListAdapter = ResumeSubmitJobListAdapter(listResumeResponse)
        submitJobWebService = SubmitJobWebservice(this, this)
        // A new request and web service are built on every call, so nothing from an earlier
        // request carries over.
        submittedJobRequest = SubmittedJobRequest()
        mPreferenceManager = PreferenceManager(this)
        val bundle: Bundle? = intent.extras
        // There are two entry modes: a job opened from its details, which must also carry
        // "roleModel", or a saved job under "jobData". Both casts are to non-null types, so a
        // missing "roleModel" here throws.
        if (bundle?.getSerializable("jobDetailsModel") != null) {
            jobDetailsModel = bundle.getSerializable("jobDetailsModel") as JobDetailsModel
            roleModel = bundle.getSerializable("roleModel") as JobDetailsModel.Role
            roleID = roleModel.id.toString()
            jobId = jobDetailsModel!!.jobId.toString()
            submissionFormat = jobDetailsModel?.submissionFormat
            // Only submission format 1 shows the submission and sides sections. Any other value,
            // including null, leaves them as laid out.
            if (submissionFormat == 1) {
                findViewById<LinearLayout>(R.id.contLabelSubmission).visiable()
                findViewById<View>(R.id.viewSubmission).visiable()
                // Audition fields are copied only when the guid is non-empty. The same guid is the
                // key into the stored draft videos below.
                if (roleModel.auditionGuid?.isNotEmpty() == true) {
                    submittedJobRequest.auditionGuid = roleModel.auditionGuid
                    submittedJobRequest.auditionId = roleModel.auditionId.toString()
                    submittedJobRequest.auditionTypeId = roleModel.auditionTypeId.toString()
                }
                if (roleModel.isDraft == true) {
                    findViewById<LinearLayout>(R.id.layNoSubmissionAttach).visiable()
                    findViewById<RecyclerView>(R.id.rv_submission).gone()
                    // Draft videos are kept as a list of maps from audition guid to video ids, and
                    // each id is loaded from the local database. The no-attachment view is shown
                    // first.
                    val arrayList: ArrayList<HashMap<String, ArrayList<String>>>? = mPreferenceManager.draftJobVideos
                    if (arrayList != null) {
                        for ((i, map) in arrayList.withIndex()) {

                            // The lookup key is whatever auditionGuid the request holds, and that
                            // is set from the role only when the role's guid is non-empty.
                            if (map.containsKey(submittedJobRequest.auditionGuid)) {
                                val list = map[submittedJobRequest.auditionGuid]
                                // The list is cleared on every matching map, so if several stored
                                // maps hold this audition guid, only the videos of the last one
                                // remain.
                                mediaManageModelList.clear()
                                for (str in list!!) {
                                    val videoModel = DBHelper.selectVideoBy("videoId", str)
                                    mediaManageModelList.add(MediaManageModel().apply {
                                        mediaName = roleModel.name + " " + 1
                                        mediaLength = videoModel.duration
                                        video_audio_Id = videoModel.videoId
                                        // An unparsable stored date leaves mediaDate empty instead
                                        // of dropping the video.
                                        try {
                                            mediaDate = Info.displayDateFormat.format(Info.dbDateFormat.parse(videoModel.date))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            mediaDate = ""
                                        }
                                        polaroidUrl = videoModel.thumbPath
                                        mediaUrl = videoModel.fileName
                                        isAudio = "" + videoModel.isAudio
                                        // Restored draft entries come from the local database, so
                                        // each is marked as a local file.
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
                    // A non-draft role shows the videos already attached to it. An empty or null
                    // list shows the no-attachment view instead.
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
                // The job-level side wins over the role's own side. hasSide must also be true;
                // otherwise sideURL and roleName keep their earlier values, which are empty on the
                // first call.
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

                // The listener reads sideURL and roleName when tapped, so it uses whatever values
                // they hold at that moment.
                findViewById<TextView>(R.id.tvSide).setOnClickListener() {
                    openRoleActivity(sideURL, roleName)
                }
            }
        } else {
            // This cast is to a non-null type, so opening the screen with neither
            // "jobDetailsModel" nor "jobData" throws here.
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

                            // The lookup key is whatever auditionGuid the request holds, and that
                            // is set from the saved job only when its guid is non-empty.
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
                // jobDetailsModel is not assigned on this path, so unless an earlier call set it,
                // the saved job's own side is used.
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
        // A null jobData here means the job-details branch above ran, which set roleModel.
        if (jobData != null) {
            // Drafts get the editable layout with save, submit and reset. Anything else gets the
            // read-only submitted layout.
            if (jobData!!.isDraft == true) {
                findViewById<LinearLayout>(R.id.llDeadLineSubmission).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llSubmission).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlViewOriginalJob).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlSaveDraft).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnSubmitCast).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvResumeEdit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPhotoEdit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvReset).visibility = View.VISIBLE


                // This overrides whatever visibility the map loop left behind. Restored media
                // always shows the list; with none, the list is hidden.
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
                // An expired saved job swaps the deadline row for an expiry notice built from the
                // submission date.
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

                    // In the read-only view, the list is shown by whether the role has videoIds,
                    // not by whether any videos were loaded.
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
                // For a submitted job, the comment field can no longer be focused or clicked.
                findViewById<TextView>(R.id.tvReset).visibility = View.GONE
                findViewById<TextInputEditText>(R.id.edtComment).isFocusable = false
                findViewById<TextInputEditText>(R.id.edtComment).isFocusableInTouchMode = false
                findViewById<TextInputEditText>(R.id.edtComment).isClickable = false
            }

            // The first profile whose rosterId matches supplies the agent name and the resume and
            // photo permissions. With no match, both permissions stay -1 and the agent text is
            // left unchanged. The list and both permissions must be non-null, or this throws.
            for (actorProfileAllModelResponse in actorProfileAllResponse!!) {
                if (jobData!!.rosterId == actorProfileAllModelResponse.rosterId) {
                    val rosterModel = actorProfileAllModelResponse.agent
                    val firstName = rosterModel?.firstName ?: ""
                    val lastName = rosterModel?.lastName ?: ""
                    findViewById<TextView>(R.id.tvAgentName).text = "$firstName $lastName"
                    // A null roster id is sent as 0.
                    submittedJobRequest.setRosterId(jobData!!.rosterId ?: 0)
                    permissionType = actorProfileAllModelResponse.resumePermission!!
                    photoPermissionType = actorProfileAllModelResponse.photoPermission!!
                    break
                }
            }

            // A null comment and an empty comment both leave the field empty.
            if (jobData?.comments != null) {
                if (!jobData?.comments!!.equalsIgnoreCase("")) {
                    findViewById<TextInputEditText>(R.id.edtComment).setText(jobData?.comments)
                } else {
                    findViewById<TextInputEditText>(R.id.edtComment).setText("")
                }
            } else {
                findViewById<TextInputEditText>(R.id.edtComment).setText("")
            }


            // This adds every saved resume whose id is in the job's resumeIds, keeping saved
            // order. listResumeResponse is never cleared here, so a repeated call appends the same
            // resumes again.
            listRsumeResponse = mPreferenceManager.resumeProfileAll
            if (mPreferenceManager.resumeProfileAll != null) {
                if (mPreferenceManager.resumeProfileAll.size > 0) {
                    // size is the last index: 3 saved resumes give 2, and the loop below runs i =
                    // 0, 1, 2 before breaking.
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
                    if (listResumeResponse.size > 0) {
                        setResumeData()
                    }
                }
            }

            // This shows the first saved photo whose photoNumber equals headShotId. With no match
            // or no headshot, no photo is set.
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


            // On this path only the first saved resume id goes into the request, although every
            // matching resume is listed on screen. The role path below adds all of them.
            submittedJobRequest.setJobId(jobData!!.jobId ?: 0)

            if (jobData!!.resumeIds != null) {
                if (jobData!!.resumeIds.size !== 0) {
                    submittedJobRequest.resumeIds.add(jobData!!.resumeIds.get(0))
                }
            }
            if (jobData!!.headShotId != null) {
                submittedJobRequest.setHeadshotId(jobData!!.headShotId)
            }
            submittedJobRequest.setRosterId(jobData!!.rosterId ?: 0)
            submittedJobRequest.setRoleId(jobData!!.roleId ?: 0)
            submittedJobRequest.jobSubTypeId = jobData!!.jobSubTypeId ?: 0
            if (jobData?.headShotId != null) {
                // The count follows headShotId alone, not whether a matching photo was found
                // above.
                findViewById<TextView>(R.id.tvPhotoCount).text = "1"
            } else {
                findViewById<TextView>(R.id.tvPhotoCount).text = "0"
            }
        } else {

            // A role that is neither draft nor submitted has nothing saved to restore. Only the
            // ids go into the request, and the method returns after its own validation. The agent,
            // comment, resume and photo restore below is skipped, and no roster id is set.
            if (roleModel.isDraft == null && roleModel.isSubmitted == null) {
                findViewById<TextView>(R.id.tvPhotoCount).text = "0"
                findViewById<TextView>(R.id.tvAgentName).text = getString(R.string.select)
                submittedJobRequest.setJobId(jobDetailsModel!!.jobId)
                submittedJobRequest.setRoleId(roleModel.id)
                submittedJobRequest.jobSubTypeId = jobDetailsModel!!.jobSubTypeId
                checkValidation()
                return
            } else {
                // Unlike the saved-job path, every resume id stored on the role is sent.
                submittedJobRequest.resumeIds.clear()
                submittedJobRequest.setJobId(jobDetailsModel!!.jobId ?: 0)
                if (roleModel.resumeIds != null) {
                    if (roleModel.resumeIds.size !== 0) {
                        submittedJobRequest.resumeIds.addAll(roleModel.resumeIds)
                    }
                }
                if (roleModel.headShotId != null) {
                    submittedJobRequest.setHeadshotId(roleModel.headShotId ?: 0)
                }
                submittedJobRequest.setRoleId(roleModel.id ?: 0)
                submittedJobRequest.jobSubTypeId = jobDetailsModel!!.jobSubTypeId ?: 0
                for (actorProfileAllModelResponse in actorProfileAllResponse!!) {
                    // equals on a nullable receiver does not throw, so a null role rosterId
                    // matches only a profile whose rosterId is also null.
                    if (roleModel.rosterId.equals(actorProfileAllModelResponse.rosterId)) {
                        val rosterModel = actorProfileAllModelResponse.agent
                        val firstName = rosterModel?.firstName ?: ""
                        val lastName = rosterModel?.lastName ?: ""
                        findViewById<TextView>(R.id.tvAgentName).text = "$firstName $lastName"
                        submittedJobRequest.setRosterId(roleModel.rosterId)
                        permissionType = actorProfileAllModelResponse.resumePermission!!
                        photoPermissionType = actorProfileAllModelResponse.photoPermission!!
                        break
                    }
                }


                when {
                    // Any non-null isSubmitted, even false, selects this read-only view, so a role
                    // that carries isSubmitted lands here even if it is also marked as a draft.
                    roleModel.isSubmitted != null -> {

                        // For a submitted role, the comment field can no longer be focused or
                        // clicked.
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
                            // In the read-only view, the list is shown by whether the role has
                            // videoIds, not by whether any videos were loaded.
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


                // A null note is treated as empty, so both cases clear the comment field.
                if (((if (roleModel.notes == null) "" else roleModel.notes) as String).equalsIgnoreCase("")) {
                    findViewById<TextInputEditText>(R.id.edtComment).setText("")
                } else {
                    findViewById<TextInputEditText>(R.id.edtComment).setText(roleModel.notes)
                }
                listRsumeResponse = mPreferenceManager.resumeProfileAll
                if (mPreferenceManager.resumeProfileAll != null) {
                    if (mPreferenceManager.resumeProfileAll.size > 0) {
                        // size is the last index: 3 saved resumes give 2, and the loop below runs
                        // i = 0, 1, 2 before breaking.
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
                // This shows the first saved photo whose photoNumber equals headShotId. With no
                // match or no headshot, no photo is set.
                if (mPreferenceManager.photosProfileAll != null) {
                    if (mPreferenceManager.photosProfileAll.size > 0) {
                        listPhotosResponse = mPreferenceManager.photosProfileAll
                        // This reset is overwritten from headShotId after the loop.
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
                // The count follows headShotId alone, not whether a matching photo was found
                // above.
                if (roleModel.headShotId != null) {
                    findViewById<TextView>(R.id.tvPhotoCount).text = "1"
                } else {
                    findViewById<TextView>(R.id.tvPhotoCount).text = "0"
                }

            }
        }
        // Every path reaches this except the fresh-role early return, which validates before
        // returning.
        checkValidation()
    }

}
