/*
 * Shows the details of one audition. onCreate reads an AuditionListModelItem and an archive flag
 * from the "bundle" extra and asks AuditionDetailViewModel to load the detail by its two schedule
 * ids. A blocking progress dialog stays up until the observed auditionDetail LiveData delivers a
 * response. The observer sets the toolbar, writes the response back into the same bundle, fills
 * the views through setupData and asks the view model for the first video direction's URL. The
 * "Infosheet" and "AuditionDirection" string preferences keep the audition ids whose items were
 * opened, and those lists decide whether the "new" badges are hidden on later visits.
 */
package com.ralvinor.selftapingapp.audition

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.JobDetailsActivity
import com.ralvinor.selftapingapp.activities.RoleSideActivity
import com.ralvinor.selftapingapp.activities.VideoViewPlainActivity
import com.ralvinor.selftapingapp.activities.ViewResumeActivity
import com.ralvinor.selftapingapp.databinding.ActivityAuditionDetailBinding
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.extention.formatDateFromString
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.infosheet.InfoSheetActivity
import com.ralvinor.selftapingapp.webserviceModel.AuditionDetailResponse
import com.ralvinor.selftapingapp.webserviceModel.AuditionListModelItem
import dmax.dialog.SpotsDialog
import java.text.SimpleDateFormat

class AuditionDetailActivity : AppCompatActivity() {
    /**
     * Created on first access and scoped to this activity by ViewModelProvider, so the observer in
     * onCreate and the click handlers in setupData all use the same instance.
     */
    private val auditionDetailViewModel: AuditionDetailViewModel by lazy {
        ViewModelProvider(this).get(
            AuditionDetailViewModel::class.java
        )
    }
    /**
     * Read from the "isArchieve" key in onCreate. When it is true, the info-sheet link ignores
     * clicks and the go-to-audition button is hidden.
     */
    var isArchive = false
    private lateinit var mBinder: ActivityAuditionDetailBinding
    var mProgress: AlertDialog? = null
    private var mPreferenceManager: PreferenceManager? = null
    /**
     * Set in setupData only when the matched role has a side, and otherwise left as "". An empty
     * value makes openRoleActivity open RoleSideActivity instead of the document viewer.
     */
    private var sideUrl = ""
    /**
     * Set from details.roleName in setupData, or "" when that is missing, and passed to the
     * document viewer as its title.
     */
    private var roleName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any response arrives, because setupData and the info-sheet handler read
        // and write the seen-id lists through it.
        mPreferenceManager = PreferenceManager(this)
        mBinder = DataBindingUtil.setContentView(this, R.layout.activity_audition_detail)

        // Without the "bundle" extra nothing is requested, and no visibility below is changed.
        val data = intent.getBundleExtra("bundle")
        if (data != null) {
            val model = data.getSerializable("model") as AuditionListModelItem
            isArchive = data.getBoolean("isArchieve")
            // Both ids are needed for the detail call. If either is null, no request is made, no
            // observer is registered and the info-sheet link gets no handler.
            if (model.scheduleId != null && model.auditionScheduleId != null) {
                // Shown before the request and dismissed only in the observer. The dialog is not
                // cancelable, so it covers the screen until a response is delivered.
                showProgressDialog()
                auditionDetailViewModel.callAuditionDetailAPI(
                    model.scheduleId,
                    model.auditionScheduleId
                )
                // Observes with this activity as the lifecycle owner, so values arrive only while
                // it is started. The block runs again for each new value, which rebinds every view
                // and listener.
                auditionDetailViewModel.auditionDetail.observe(this, object :
                    Observer<AuditionDetailResponse> {
                    override fun onChanged(it: AuditionDetailResponse) {
                        println("AuditionDetailActivity.auditionDetail $it")
                        setupToolbar(it.details.projectName)
                        dismissProgressDialog()
                        // The later info-sheet intent copies this bundle, so InfoSheetActivity
                        // receives both "model" and "auditionmodel".
                        data.putSerializable("auditionmodel", it)
                        setupData(it, model.auditionId)
                        // Only the first video direction is used. Its ids are turned into strings
                        // for the view model, and the video button later reads the result from
                        // videoDirectionResponse.
                        if (it.videoDirections.size != 0) {
                            auditionDetailViewModel.getVideoDirectionURL(
                                it.videoDirections[0].dcId,
                                it.videoDirections[0].videoId.toString(),
                                it.videoDirections[0].scheduleId.toString(),
                                it.details.auditionScheduleId.toString(),
                                it.videoDirections[0].roleId.toString()
                            )
                            findViewById<LinearLayout>(R.id.llVideoDirection).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.llVideoDirection).visibility =
                                View.GONE
                        }
                        // The key-rates section appears only when the breakdown has a shoot end
                        // date.
                        if (it?.breakdown?.shootEndDate != null) {
                            findViewById<LinearLayout>(R.id.llKeyRates).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.llKeyRates).visibility =
                                View.GONE
                        }
                    }

                })
                findViewById<TextView>(R.id.tvInfoSheet).setOnClickListener {
                    // In archive mode the click does nothing: no id is recorded and no screen
                    // opens.
                    if (!isArchive) {
                        // Seen audition ids are kept as a comma-separated list
                        if (mPreferenceManager?.getStringPreference(
                                "Infosheet",
                                ""
                            ) == ""
                        ) {
                            // The first id is stored alone, and later ids are appended. For
                            // example, "" with id 12 gives "12", and then id 30 gives "12,30".
                            mPreferenceManager?.setStringPreference(
                                "Infosheet",
                                model.auditionId.toString()
                            )
                        } else {
                            mPreferenceManager?.setStringPreference(
                                "Infosheet",
                                mPreferenceManager?.getStringPreference(
                                    "Infosheet",
                                    ""
                                ) + "," + model.auditionId.toString()
                            )
                        }
                        // The badge is hidden right away, because setupData checks the list only
                        // when a response is bound.
                        findViewById<ImageView>(R.id.ivInfosheetNew).visibility =
                            View.GONE
                        // putExtras(data) copies every bundle entry as a top-level extra rather
                        // than nesting them under "bundle".
                        this@AuditionDetailActivity.startActivity(
                            Intent(
                                this@AuditionDetailActivity,
                                InfoSheetActivity::class.java
                            ).putExtras(data)
                        )
                    }

                }
            }
            // Runs whenever the bundle is present, even when the ids were missing and nothing was
            // loaded.
            if (isArchive) {
                findViewById<AppCompatButton>(R.id.btnGotoAudition).visibility = View.GONE
            } else {
                findViewById<AppCompatButton>(R.id.btnGotoAudition).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Picks a screen from the side value. A non-empty side opens ViewResumeActivity with it as
     * "pdf", the role name as "title" and deleting turned off. A null or "" side sends the job,
     * subtype and role ids to RoleSideActivity, and any missing part of the response becomes a
     * null extra.
     */
    private fun openRoleActivity(
        side: String?,
        roleName: String?,
        response: AuditionDetailResponse?
    ) {
        if (side.isNullOrEmpty()) {
            val intent = Intent(this@AuditionDetailActivity, RoleSideActivity::class.java)
            intent.putExtra("jobId", response?.breakdown?.jobId)
            intent.putExtra("jobSubTypeId", response?.breakdown?.jobSubTypeId)
            intent.putExtra("roleId", response?.details?.roleId)
            startActivity(intent)
        } else {
            val intent = Intent(this@AuditionDetailActivity, ViewResumeActivity::class.java)
            intent.putExtra("pdf", side)
            intent.putExtra("title", roleName)
            intent.putExtra("deletePermssion", false)
            startActivity(intent)
        }
    }

    /**
     * Binds one loaded response to the views. id is the list item's audition id and is the key
     * used in both seen-id lists. Each call replaces the click listeners set by the previous call.
     */
    private fun setupData(response: AuditionDetailResponse?, id: Int?) {
        // Records id in "AuditionDirection" with the same append rule that the info-sheet link
        // uses for "Infosheet".
        mBinder.btnVideoDirection.click {
            if (mPreferenceManager?.getStringPreference(
                    "AuditionDirection",
                    ""
                ) == ""
            ) {
                mPreferenceManager?.setStringPreference(
                    "AuditionDirection",
                    id.toString()
                )
            } else {
                mPreferenceManager?.setStringPreference(
                    "AuditionDirection",
                    mPreferenceManager?.getStringPreference(
                        "AuditionDirection",
                        ""
                    ) + "," + id.toString()
                )
            }
            findViewById<ImageView>(R.id.ivVideoNew).visibility =
                View.GONE
            // Read at click time, so the player gets whatever getVideoDirectionURL has stored by
            // then. It gets null source, length and label when nothing has been stored, and -1 as
            // mediaId.
            val response = auditionDetailViewModel.videoDirectionResponse
            val url = response?.sources?.get(0)?.url
            startActivity(
                Intent(
                    this@AuditionDetailActivity,
                    VideoViewPlainActivity::class.java
                ).putExtra("mediaId", -1).putExtra("source", url).putExtra(
                    "length",
                    auditionDetailViewModel.videoDirectionResponse?.lengthFriendly
                ).putExtra(
                    "label",
                    auditionDetailViewModel.videoDirectionResponse?.description
                )
            )
        }

        mBinder.tvView.click {
            var bundle = Bundle()
            // Needs a non-null breakdown. The job-details screen receives its ids in a nested
            // "bundle" extra, with rolesCount set to 0.
            bundle.putInt("jobId", response?.breakdown!!.jobId)
            bundle.putInt("jobSubTypeId", response.breakdown!!.jobSubTypeId)
            bundle.putInt("rolesCount", 0)
            startActivity(
                Intent(
                    this@AuditionDetailActivity,
                    JobDetailsActivity::class.java
                ).putExtra("bundle", bundle)
            )
        }

        // The calendar row gets this listener only when a schedule date-time exists.
        response?.details?.auditionScheduleDateTime?.let {
            mBinder.llAddToCalendar.click {
                val format =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val date = format.parse(response?.details?.auditionScheduleDateTime)
                val millis: Long = date.getTime()
                // ACTION_EDIT with the event item type opens a calendar event editor. The editor
                // is pre-filled with the begin time, the all-day flag and a title built from the
                // project and role names.
                val intent = Intent(Intent.ACTION_EDIT)
                intent.type = "vnd.android.cursor.item/event"
                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    millis
                )
                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                intent.putExtra(
                    CalendarContract.Events.TITLE,
                    "Audition scheduled of " + response?.details?.projectName + " for role " + response?.details?.roleName
                )
                startActivity(intent)
            }
        }

        // Both side links share one handler. sideUrl and roleName are read at click time, so they
        // pick up the values assigned further down in this method.
        mBinder.tvSide.click {
            openRoleActivity(sideUrl, roleName, response)
        }
        mBinder.tvRoleSide.click {
            openRoleActivity(sideUrl, roleName, response)
        }
        mBinder.tvHomeCheck.click {
            // One of two fixed booking URLs is chosen by whether GlobalApp.selectedLanguage is 1,
            // and it opens in a custom tab through Utility.
            val url =
                if ((GlobalApp.selectedLanguage == 1)) "https://booking.example/directbooking/id/00000000000000000000000000000001" else "https://booking.example/directbooking/id/00000000000000000000000000000002"
            Utility.openCustomTab(
                this,
                url
            )
        }
        mBinder.btnGotoAudition.click {
            // virtualURL is passed to AuditionPreCheckActivity as "url". onCreate hides this
            // button in archive mode.
            val url = response?.details?.virtualURL
            startActivity(Intent(this, AuditionPreCheckActivity::class.java).putExtra("url", url))
        }
        findViewById<TextView>(R.id.tvCallBackNote).text =
            response?.breakdown?.callbackNote
        // Builds "day, date - day, date" for the shoot start and end, with both parts formatted by
        // GlobalApp helpers using "MMM dd, yyyy".
        findViewById<TextView>(R.id.tvShootingStarts).text =
            GlobalApp.getDay(
                response?.breakdown?.shootStartDate,
                "MMM dd, yyyy"
            ) + ", " + GlobalApp.getDate(
                response?.breakdown?.shootStartDate,
                "MMM dd, yyyy"
            ) + " - " + GlobalApp.getDay(
                response?.breakdown?.shootEndDate,
                "MMM dd, yyyy"
            ) + ", " + GlobalApp.getDate(
                response?.breakdown?.shootEndDate,
                "MMM dd, yyyy"
            )

        // Shows only the end date in the same form, followed by " at midnight".
        findViewById<TextView>(R.id.tvShootFinish).text =
            GlobalApp.getDay(
                response?.breakdown?.shootEndDate,
                "MMM dd, yyyy"
            ) + ", " + GlobalApp.getDate(
                response?.breakdown?.shootEndDate,
                "MMM dd, yyyy"
            ) + " at midnight"
        findViewById<TextView>(R.id.tvRateUnion).text =
            response?.breakdown?.ratesAndUnion

        // The badge is hidden when the comma-joined text contains the id as written by
        // id.toString().
        val videoList =
            mPreferenceManager?.getStringPreference("AuditionDirection", "")
        if (videoList!!.contains(id.toString())) {
            findViewById<ImageView>(R.id.ivVideoNew).visibility =
                View.GONE
        }
        val infosheetList =
            mPreferenceManager?.getStringPreference("Infosheet", "")
        if (infosheetList!!.contains(id.toString())) {
            findViewById<ImageView>(R.id.ivInfosheetNew).visibility =
                View.GONE
        }
        // A confirmed audition shows the confirmation block. Otherwise the requested block shows,
        // with its label chosen by the first profile default: the self_rep description gives the
        // contact-casting text, and any other description gives the contact-agent text. With no
        // defaults, the label keeps its layout text.
        if (response?.actorAuditionResponse?.isConfirmed ?: false) {
            mBinder.llAuditionConfirmation.visiable()
        } else {
            if (mPreferenceManager?.actorProfile?.profileDefaults != null && mPreferenceManager?.actorProfile?.profileDefaults?.size != 0) {
                if (mPreferenceManager?.actorProfile?.profileDefaults?.get(
                        0
                    )?.description == resources.getString(R.string.self_rep)
                ) {
                    mBinder.tvLabelAudtionRequested.text =
                        resources.getString(R.string.contact_casting_respond)
                } else {
                    mBinder.tvLabelAudtionRequested.text = resources.getString(R.string.contact_agent_respond)
                }
            }
            mBinder.llAuditionRquestied.visiable()
        }

        // An infoSheetId of 0 means no sheet yet, and the status label is shown with its layout
        // text. Otherwise the link is relabelled for editing, the status is marked complete with
        // an icon and the badge is hidden.
        if (response?.details?.infoSheetId == 0) {
            findViewById<TextView>(R.id.tv_status).visibility =
                View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvInfoSheet).text =
                resources.getString(R.string.edit_view_infosheet)
            findViewById<TextView>(R.id.tv_status).text =
                resources.getString(R.string.complete)
            val drawable = resources.getDrawable(R.drawable.complete)
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // first, at 60 by 60 pixels.
            drawable.setBounds(0, 0, 60, 60)
            findViewById<TextView>(R.id.tv_status).setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
            findViewById<ImageView>(R.id.ivInfosheetNew).visibility =
                View.GONE
        }
        findViewById<TextView>(R.id.tvSubmittedBy).text =
            response?.agentInfo?.name
        mBinder.tvProjectName.text = response?.details?.projectName
        // Breakdowns with bdType 2 keep their roles under the first spot, and other breakdowns
        // keep them in breakdown.roles. Either way the role whose id equals details.roleId is
        // matched. Only a match with hasSide true shows both side links and fills sideUrl and the
        // role texts.
        if (response?.details?.bdType == 2) {
            val sidelist = response.breakdown?.spots?.get(0)?.roles?.filter { it?.id == response.details?.roleId }
            if (sidelist?.getOrNull(0)?.hasSide != null && sidelist[0]?.hasSide!!) {
                mBinder.tvSide.visiable()
                mBinder.tvRoleSide.visiable()
                sideUrl = sidelist[0]?.side?.sideUrl!!
                val roleType = sidelist[0]?.roleType?.name
                val gender = sidelist[0]?.gender?.name
                val fromAge = sidelist[0]?.fromAge
                val toAge = sidelist[0]?.toAge
                // Fills role_type_string with the type, gender and age range, using "" for each
                // missing part. The text is left blank only when all four are missing.
                mBinder.tvRoleDetail.text =
                    if (roleType.isNullOrEmpty() && gender.isNullOrEmpty() && fromAge == null && toAge == null) "" else String.format(
                        getString(R.string.role_type_string),
                        roleType ?: "",
                        gender ?: "",
                        fromAge ?: "",
                        toAge ?: ""
                    )
                mBinder.tvRoleDescription.text = if (sidelist[0]?.roleType?.description.isNullOrEmpty()) "" else sidelist[0]?.roleType?.description
            }
        } else {
            // Same binding as the spot branch, but it reads the breakdown's own role list.
            val list = response?.breakdown?.roles?.filter { it.id == response.details?.roleId }
            if (list != null && list.size != 0 && list[0]?.hasSide != null && list[0].hasSide!!) {
                mBinder.tvSide.visiable()
                sideUrl = list[0].side.sideUrl!!
                mBinder.tvRoleSide.visiable()
                val roleType = list[0].roleType?.name
                val gender = list[0].gender?.name
                val fromAge = list[0].fromAge
                val toAge = list[0].toAge
                mBinder.tvRoleDetail.text =
                    if (roleType.isNullOrEmpty() && gender.isNullOrEmpty() && fromAge == null && toAge == null) "" else String.format(
                        getString(R.string.role_type_string),
                        roleType ?: "",
                        gender ?: "",
                        fromAge ?: "",
                        toAge ?: ""
                    )
                mBinder.tvRoleDescription.text = if (list[0].roleType?.description.isNullOrEmpty()) "" else list[0].roleType?.description
            }
        }
        mBinder.tvRoleDetailTitle.text = response?.details?.roleName
        mBinder.tvRoleName.text =
            getString(R.string.role) + response?.details?.roleName
        // Kept for openRoleActivity, which passes it as the viewer's title.
        roleName = if (response?.details?.roleName.isNullOrEmpty()) "" else response!!.details?.roleName!!
        // Parses the same timestamp twice to give a date like "EEE, MMM d, yyyy", then " @ ", then
        // a 12-hour "hh:mm aa" time.
        mBinder.tvDate.text = formatDateFromString(
            "yyyy-MM-dd'T'HH:mm:ss",
            "EEE, MMM d, yyyy",
            response?.details?.auditionScheduleDateTime
        ) + " @ " + formatDateFromString(
            "yyyy-MM-dd'T'HH:mm:ss",
            "hh:mm aa",
            response?.details?.auditionScheduleDateTime
        )
        mBinder.tvDirectorName.text =
            response?.details?.castingDirectorName
    }


    /**
     * Runs for each delivered response. It sets the project name as the title and makes the
     * navigation icon act as back.
     */
    private fun setupToolbar(title: String?) {
        mBinder.toolbar.title = title
        mBinder.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Builds the dialog once and reuses it. It is shown only when it is not already showing and
     * the activity is not finishing, and it is not cancelable, so back does not close it.
     */
    private fun showProgressDialog() {
        if (mProgress == null) {
            mProgress = SpotsDialog.Builder().setContext(this)
                .setTheme(R.style.Custom)
                .build()
        }

        if (!mProgress!!.isShowing() && !isFinishing) {
            mProgress!!.setCancelable(false)
            mProgress!!.show()
        }

    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    private fun dismissProgressDialog() {
        if (mProgress != null && mProgress!!.isShowing()) {
            mProgress!!.dismiss()
        }
    }
}
