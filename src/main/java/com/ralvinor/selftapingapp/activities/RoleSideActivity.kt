/*
 * Shows the details of one role of a job. onCreate reads jobId, jobSubTypeId and roleId from the
 * launching intent. It shows a blocking progress dialog and asks GetJobDetailsWebservice for the
 * job details in the language chosen by GlobalApp.selectedLanguage. Each of the three callbacks
 * first dismisses the dialog. On success the role whose id equals roleId is stored in roleModel
 * and setData fills the toolbar and text views from it, while the error and failure callbacks show
 * a Snackbar; roleModel is only set in the success callback, so setData must run after it.
 */
package com.ralvinor.selftapingapp.activities

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.JobDetailsModel
import com.ralvinor.selftapingapp.webservice.GetJobDetailsWebservice
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.google.android.material.snackbar.Snackbar

import dmax.dialog.SpotsDialog

class RoleSideActivity : AppCompatActivity(), GetJobDetailsWebservice.GetJobDetailsCallBack {

    /**
     * Progress dialog that is created in onCreate only if it is still null, and dismissed by
     * whichever callback answers the request.
     */
    var mProgress: AlertDialog? = null
    private var getJobDetailsWebservice: GetJobDetailsWebservice? = null
    var jobId = 0
    var roleId = 0
    var jobSubTypeId = 0
    /**
     * Assigned only when a role with id roleId is found in the response; reading it before that
     * throws.
     */
    private lateinit var roleModel: JobDetailsModel.Role

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_role_side)

        val intent = intent

        val extras = intent.extras
        // Without extras no request is made and the screen stays empty; Bundle.getInt returns 0
        // for any missing key.
        extras?.run {

            jobId = getInt("jobId")

            jobSubTypeId = getInt("jobSubTypeId")


            roleId = getInt("roleId")


            val mContext: Context = this@RoleSideActivity

            getJobDetailsWebservice = GetJobDetailsWebservice(mContext, this@RoleSideActivity)
            //            call api from here with job id
            if (mProgress == null) {
                mProgress = SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build()
            }
            mProgress?.setCancelable(false)
            mProgress?.show()
            mProgress?.setMessage(getString(R.string.please_wait))

            // Maps the app language code to a locale tag: 1 gives "en", 2 gives "es-ES" and any
            // other value gives "fr-CA".
            when (GlobalApp.selectedLanguage) {
                1 -> getJobDetailsWebservice!!.getJobDetails(jobSubTypeId, jobId, "en")
                2 -> getJobDetailsWebservice!!.getJobDetails(jobSubTypeId, jobId, "es-ES")
                else -> getJobDetailsWebservice!!.getJobDetails(jobSubTypeId, jobId, "fr-CA")
            }
        }
    }


    private fun setData() {

        setupToolbar(roleModel.getName())
        findViewById<TextView>(R.id.tvTitle).text = roleModel.getName()
        findViewById<TextView>(R.id.tvDescription).text = roleModel.getRoleDescription()
        var roleSt = ""
        // The role line is built when at least one of type, gender, from age or to age is present,
        // and is left empty otherwise; missing parts are passed as empty strings so the format
        // still receives four arguments.
        if (!roleModel.getRoleType()?.getName().isNullOrEmpty()
                || !roleModel.getGender()?.getName().isNullOrEmpty()
                || roleModel.fromAge != null ||
                roleModel.toAge != null) {
            roleSt = String.format(
                    getString(R.string.role_type_string), roleModel.getRoleType()?.getName()
                    ?: "", roleModel.getGender()?.getName()
                    ?: "", roleModel.fromAge?:"", roleModel.toAge?:"")
        }
        findViewById<TextView>(R.id.tvRole).text = roleSt
    }

    private fun setupToolbar(title: String) {
        val tbAddJob = findViewById<Toolbar>(R.id.tbRoleSide)
        tbAddJob.title = title
        tbAddJob.setTitleTextAppearance(this, R.style.toolbarTextAppearance)
        tbAddJob.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onGetJobDetailsError(responseError: ResponseError?) {
        if (mProgress != null && mProgress?.isShowing()!!)
            mProgress?.dismiss()

        // The generic unexpected-error text is shown when no message is extracted.
        val message = Utility.getErrorMessage(responseError)
        Snackbar.make(findViewById(R.id.rv_resume), if (message === "") getString(R.string.unexpected_error) else message, Snackbar.LENGTH_LONG).show()
    }


    override fun onGetJobDetailsSuccess(allOptionsResponse: JobDetailsModel) {
        if (mProgress != null && mProgress?.isShowing()!!)
            mProgress?.dismiss()

        allOptionsResponse.Role()
        // fetch details for given roleId

        allOptionsResponse.roles.forEach {
            if (roleId == it.id) {
                roleModel = it
                setData()
                return
            }
        }
    }

    override fun onGetJobDetailsFailure(message: String?) {

        if (mProgress != null && mProgress?.isShowing()!!)
            mProgress?.dismiss()

        Snackbar.make(findViewById(R.id.rv_resume), if (message == null || message === "") getString(R.string.unexpected_error) else message, Snackbar.LENGTH_LONG).show()
    }

}
