package com.ralvinor.selftapingapp.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.model.JobDetailsModel
import com.ralvinor.selftapingapp.model.MediaManageModel
import com.ralvinor.selftapingapp.model.SubmittedJobRequest
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice
import com.ralvinor.selftapingapp.webservice.SubmitJobWebservice
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse
import com.google.android.material.textfield.TextInputEditText

class ActivitySubmitJob : BaseActivity(), MultipleProfileAllWebservice.MultipleProfileAllCallBack, SubmitJobWebservice.SubmitJobCallBack, View.OnClickListener {

    //region <Variable Declaration>

    private lateinit var submittedJobRequest: SubmittedJobRequest
    private lateinit var multiProfileData: MultipleProfileResponse


    private var jobDetailsModel: JobDetailsModel? = null
    private var listPhotosResponse: MutableList<PhotosResponse>? = null
    private var listRsumeResponse: MutableList<ResumeResponse>? = null

    private var resumeResponse: ResumeResponse? = null
    private var listResumeResponse: MutableList<ResumeResponse> = ArrayList()

    private var permissionType = -1
    private var photoPermissionType = -1
    private var submissionFormat : Int? = 0
    private val mediaManageModelList: ArrayList<MediaManageModel> = ArrayList()
    private var isSelfRepresented = true
    //endregion

    //region <Override Methods>


    fun resetData() {
        // Restores the empty form: fresh request objects, placeholder views visible, and counts
        // and text cleared.
        resumeResponse = ResumeResponse()
        jobDetailsModel = JobDetailsModel()
        submittedJobRequest = SubmittedJobRequest()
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
        setSelectedVideoAdapter() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            // Any RESULT_OK here must carry an Intent, or this throws.
            val resultBundle = data!!.getBundleExtra("bundle")
            listResumeResponse.clear()
            // A missing bundle makes the left side null, and the cast to a non-null list then
            // throws. The cast is unchecked, so element types are not verified here.
            listResumeResponse.addAll(resultBundle?.getSerializable("resumeResponse") as MutableList<ResumeResponse>)

            setResumeData()
            checkValidation()
        } else if (requestCode == 643 && resultCode == Activity.RESULT_OK) {

            findViewById<FrameLayout>(R.id.layPhotoAttach).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layNoPhotoAttach).visibility = View.GONE
            // Retrieve the selected image path and photo number from the result data
            val selectedImagePath = data?.getStringExtra("selected_image_path")
            // A missing extra falls back to 0, which is then stored as the headshotId.
            val photoNumber = data!!.getIntExtra("photo_number", 0)
            submittedJobRequest.headshotId = photoNumber

            findViewById<TextView>(R.id.tvPhotoCount).text = "1"

            // Both caches are skipped, so an image at a reused path is reloaded instead of served
            // stale.
            Glide.with(this)
                .load(selectedImagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(findViewById<ImageView>(R.id.ivProfilePhoto))

            checkValidation()

        } else if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            findViewById<RecyclerView>(R.id.rv_resume).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layNoResumeAttach).visibility = View.GONE
            val selectedProfile = data?.getSerializableExtra("profileresponse") as MultipleProfileResponse

            multiProfileData = selectedProfile

            // rosterId must be set before the resume loop below, which matches resumes against it.
            // A null rosterId throws here.
            submittedJobRequest.rosterId = multiProfileData.rosterId!!

            // A null permission keeps the previous value, which starts at -1.
            if (multiProfileData.photoPermission != null) {
                photoPermissionType = multiProfileData.photoPermission!!
            }


            // Null or empty name parts become empty strings, but a null agent throws.
            findViewById<TextView>(R.id.tvAgentName).text = "${(if(multiProfileData.agent!!.firstName.isNullOrEmpty()) "" else multiProfileData.agent!!.firstName)} ${(if(multiProfileData.agent!!.lastName.isNullOrEmpty()) "" else multiProfileData.agent!!.lastName)}"

            if (multiProfileData.resumePermission != null) {
                permissionType = multiProfileData.resumePermission!!
            }

            // A saved profile photo replaces any headshot picked earlier, and its photoNumber
            // becomes the headshotId.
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


            // Clearing both together keeps the displayed resumes and submittedJobRequest.resumeIds
            // in step.
            listResumeResponse.clear()
            submittedJobRequest.resumeIds.clear()

            /*Resume Data Adding Loop Start*/
            for (i in mPreferenceManager.resumeProfileAll.indices) {

                // Only the first resume whose roster matches is taken, so at most one resume id is
                // sent per profile.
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

            // For submissionFormat 1 a draft is saved only while no auditionGuid exists yet, so
            // picking another profile does not repeat the call.
            if(submissionFormat == 1) {
                if(submittedJobRequest.auditionGuid.isNullOrEmpty())
                    saveDraftApiCall(false)
            }



            // Validation reruns after each result so that it reflects the newly chosen data.
            checkValidation()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10047) {
            val newList =
                data?.getSerializableExtra("mediaManageModel") as MutableList<MediaManageModel>
            // The returned list replaces the current media selection rather than adding to it.
            mediaManageModelList.clear()
            mediaManageModelList.addAll(newList)
            setSelectedVideoAdapter()
            checkValidation()
        }
    }
    //endregion
}
