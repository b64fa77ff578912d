package com.ralvinor.selftapingapp.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.ResumeSubmitJobListAdapter
import com.ralvinor.selftapingapp.databinding.ItemSelectedVideoBinding
import com.ralvinor.selftapingapp.extention.equalsIgnoreCase
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.toBold
import com.ralvinor.selftapingapp.extention.toDynamicSize
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.DraftJobsModel
import com.ralvinor.selftapingapp.model.JobDetailsModel
import com.ralvinor.selftapingapp.model.MediaManageModel
import com.ralvinor.selftapingapp.model.SubmittedJobRequest
import com.ralvinor.selftapingapp.model.SubmittedJobResponse
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice
import com.ralvinor.selftapingapp.webservice.SubmitJobWebservice
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@Suppress("DEPRECATION")
class ActivitySubmitJob : BaseActivity(), View.OnClickListener, SubmitJobWebservice.SubmitJobCallBack,
    MultipleProfileAllWebservice.MultipleProfileAllCallBack {
    private var listResumeResponse: MutableList<ResumeResponse> = mutableListOf()
    lateinit var resumeListAdapter: ResumeSubmitJobListAdapter
    private var mProgress: AlertDialog? = null
    private var submissionFormat: Int? = 0
    private lateinit var roleModel: JobDetailsModel.Role
    private var type = ""
    private var jobData: DraftJobsModel.SubmittedJob? = null
    lateinit var context: Context
    private var isSaveDraftClicked = false
    private lateinit var submittedJobRequest: SubmittedJobRequest
    private val mediaManageModelList = ArrayList<MediaManageModel>()
    private var roleName = ""

    private fun setSelectedVideoAdapter() {
        // An empty list hides the recycler and shows the no-attachment placeholder instead.
        if (mediaManageModelList.size > 0) {
            findViewById<RecyclerView>(R.id.rv_submission).visiable()
            findViewById<LinearLayout>(R.id.layNoSubmissionAttach).gone()
            // The layout manager and adapter are recreated on every call.
            findViewById<RecyclerView>(R.id.rv_submission).layoutManager = LinearLayoutManager(this)
            // 1 is the data-binding variable id of the item
            LastAdapter(mediaManageModelList, 1)
                .map<MediaManageModel, ItemSelectedVideoBinding>(R.layout.item_selected_video) {
                    onBind { holder ->
                        holder.binding.tvTitle.toDynamicSize().toBold()
                        holder.binding.ivImage.setOnClickListener {
                            // The position is read at click time rather than bind time, because
                            // removals shift the rows.
                            val mediaToView = mediaManageModelList[holder.adapterPosition]
                            // This check runs first, so an empty length with no local file always
                            // gets this message rather than the "not ready" one below.
                            if (!File(mediaToView.localPath).exists() && mediaToView.mediaLength == "") {
                                Utility.showDialog(
                                    this@ActivitySubmitJob,
                                    "Warning",
                                    "Video for review is not complited."
                                )
                                return@setOnClickListener
                            }
                            // Server videos with no friendly length are stored as "00:00:00" by
                            // setVideoDetails, so they land here unless a local file exists.
                            if (!File(mediaToView.localPath).exists() && (mediaToView.mediaLength.isEmpty() || mediaToView.mediaLength == "00:00:00" || mediaToView.encodingStatusId == 2)) {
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
                        holder.binding.cbRemove.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                Utility.showDialogWithMessageAndClickEvent(
                                    this@ActivitySubmitJob,
                                    "Warning",
                                    "Do you want to remove selected item?"
                                ) { which ->
                                    when (which) {
                                        DialogInterface.BUTTON_POSITIVE -> {
                                            // The item is removed at its position as of the
                                            // confirmation, then the whole list is rebuilt so the
                                            // remaining rows get fresh positions; removing the
                                            // last item switches to the empty placeholder.
                                            mediaManageModelList.removeAt(holder.adapterPosition)
                                            setSelectedVideoAdapter()
                                        }
                                        DialogInterface.BUTTON_NEGATIVE -> {
                                            // Unchecking fires this listener again with isChecked
                                            // false, which does nothing, so cancelling never
                                            // reopens the dialog.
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

    /**
     * Flags are checked in a fixed priority: Just Me, Private, Requested, Public; none set gives
     * an empty string.
     */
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

    private fun setResumeData(isAgentChanged: Boolean = false) {
        findViewById<RecyclerView>(R.id.rv_resume).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layNoResumeAttach).visibility = View.GONE
        resumeListAdapter =
            ResumeSubmitJobListAdapter(listResumeResponse)
        findViewById<RecyclerView>(R.id.rv_resume).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_resume).adapter = resumeListAdapter
        // When the agent changes, the adapter is rebuilt but resumeIds are kept and the empty
        // placeholder is not shown.
        if (!isAgentChanged) {
            if (listResumeResponse.size != 0) {
                // resumeIds mirrors the list without duplicates, e.g. resume ids [5, 7, 5] give
                // [5, 7].
                submittedJobRequest.resumeIds.clear()
                for (i in listResumeResponse.indices) {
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

    override fun onSubmitJobSuccess(submittedJobResponse: SubmittedJobResponse?) {
        // The dialog is dismissed only if it is still showing.
        mProgress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // For drafts, Save Draft returns to the home screen and clears the task stack; any other
        // draft save stays here and keeps the audition ids from the response for the next request.
        if (type.equalsIgnoreCase("draft")) {
            if (isSaveDraftClicked) {
                val intent = Intent(this@ActivitySubmitJob, HomeActivity::class.java)
                intent.putExtra("isJob", true)
                startActivity(intent)
                finishAffinity()
            } else {
                sendBroadcast(Intent("ACTION_REFRESH_JOBDETAIL"))
                submittedJobRequest.auditionGuid = submittedJobResponse?.auditionGuid
                submittedJobRequest.auditionId = submittedJobResponse?.auditionId.toString()
                submittedJobRequest.auditionTypeId = submittedJobResponse?.auditionTypeId.toString()
            }
        } else {
            // Only format 1 passes the role name, under the extra key "submissionFormat"; jobData
            // wins over roleModel, so roleModel must be initialised whenever jobData is null.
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

    override fun onSubmitJobError(responseError: ResponseError?) {
        mProgress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // An empty server message falls back to the generic error text.
        val errorMessage = Utility.getErrorMessage(responseError)
        Snackbar.make(
            findViewById<RecyclerView>(R.id.rv_resume),
            if (errorMessage == "") getString(R.string.unexpected_error) else errorMessage,
            Snackbar.LENGTH_LONG
        ).show()
    }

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

    @SuppressLint("SimpleDateFormat")
    fun dateFormator(datetoFormat: String): String {
        // The input has no zone or fraction part and is read in the device's default zone; text
        // that does not match makes parse throw.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date: Date? = dateFormat.parse(datetoFormat)
        // The output uses a 12-hour clock with an AM/PM marker.
        val formattedDate = SimpleDateFormat("EEE MMM dd,yyyy hh:mm:ss aaa")
            .format(date!!)
        println(formattedDate)
        return formattedDate
    }

    override fun onMultipleProfileAllError(responseError: ResponseError?) {
        // Errors only hide the progress dialog and show nothing to the user.
        mProgress?.hide()
    }

    override fun onMultipleProfileAllSuccess(actorProfileAllResponse: MutableList<MultipleProfileResponse>?) {
        // Data is mapped before the widgets and click handlers are set up, since those read it; a
        // null response is passed on as null.
        mappingData(actorProfileAllResponse?.toList())
        mappingWidget()
        onClicks()
        mProgress?.hide()
    }

    override fun onMultipleProfileAllFailure(message: String?) {
        mProgress?.hide()
    }

    private fun setVideoDetails(videos: MutableList<DraftJobsModel.SubmittedJob.Video>) {
        mediaManageModelList.clear()
        for (videoDetail in videos) {
            val model = MediaManageModel()
            model.mediaId = videoDetail.videoId.toString()
            model.mediaName = videoDetail.description
            if (videoDetail.length != null) {
                // A whole-number length is stored in decimal form, e.g. 90 becomes "90.0".
                model.mediaTime = videoDetail.length.toDouble().toString()
            }
            // A missing or empty friendly length is stored as "00:00:00".
            if (videoDetail.lengthFriendly == null || videoDetail.lengthFriendly.isEmpty()) {
                model.mediaLength = "00:00:00"
            } else {
                // Removes what follows the last dot; a value without a dot is kept unchanged.
                model.mediaLength = videoDetail.lengthFriendly?.replaceAfterLast(".", "")
            }
            model.localFile = false
            if (!videoDetail.sources.isNullOrEmpty()) {
                // Only the first source URL is used.
                model.mediaUrl = videoDetail.sources[0].url
            }
            // Null flags leave the model defaults untouched.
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

    interface ProjectCountCallback {
        fun onProjectAdded(count: Int = 0)
    }

    private fun openRoleActivity(url: String?, title: String?) {
        // A null or empty url opens the role sides screen for this job; otherwise the document
        // opens read-only with delete disabled.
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
