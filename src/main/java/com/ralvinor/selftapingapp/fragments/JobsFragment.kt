/*
 * Shows open jobs from GetJobsWebservice in a swipe-to-refresh RecyclerView and keeps them in step
 * with bookmarks, search and filters. loadData reads the cached options and profile from
 * PreferenceManager and requests the jobs. onGetJobsSuccess fills the shared openJobArrayList and
 * then asks for bookmarks, and the bookmark reply flags matching jobs and closes the progress
 * dialog. The search screen (request 230) and the filter screen (request 100) hand their results
 * back through onActivityResult, which rewrites that same list. Tapping a bookmark icon changes
 * the flag locally and sends it to UpdateBookmarkWebservice, and an "ACTION_UPDATE_JOBS" broadcast
 * reloads the list.
 */
package com.ralvinor.selftapingapp.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.FiltersActivity
import com.ralvinor.selftapingapp.activities.JobDetailsActivity
import com.ralvinor.selftapingapp.activities.JobListActivity
import com.ralvinor.selftapingapp.adpter.JobsListAdapter
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.JobsItem
import com.ralvinor.selftapingapp.model.JobsModel
import com.ralvinor.selftapingapp.webservice.GetBookmarkJobsWebservice
import com.ralvinor.selftapingapp.webservice.GetJobsWebservice
import com.ralvinor.selftapingapp.webservice.UpdateBookmarkWebservice
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.google.android.material.snackbar.Snackbar
import dmax.dialog.SpotsDialog
import kotlinx.android.synthetic.main.fragment_jobs.*
import java.util.Objects

/**
 * Acts as the callback target for all three webservices and as the adapter's click listener, so
 * every response and tap lands in this one object and works on the same list fields.
 */
class JobsFragment : Fragment(), GetJobsWebservice.GetJobsCallBack,
    JobsListAdapter.OnItemClick, GetBookmarkJobsWebservice.GetBookmarkJobsCallBack,
    UpdateBookmarkWebservice.JobsBookmarkCallBack {
    /**
     * Built again on each networked loadData call, so it can stay uninitialized until the first
     * load with both cached responses present.
     */
    private lateinit var mProgress: AlertDialog
    private var getJobsWebservice: GetJobsWebservice? = null
    private var getBookmarkJobsWebservice: GetBookmarkJobsWebservice? = null
    private var updateBookmarkWebservice: UpdateBookmarkWebservice? = null
    /**
     * Passed to JobsListAdapter when the adapter is built, and afterwards only changed in place
     * with clear/addAll and a notify call, so the adapter and this field stay on the same list.
     */
    private var openJobArrayList: MutableList<JobsModel.OpenJob> = mutableListOf()
    /**
     * Holds the last bookmark reply, so filter results can be flagged again without another
     * bookmark request.
     */
    private var bookmarkJobArrayList: MutableList<JobsModel.OpenJob> = mutableListOf()
    /**
     * Tracks whether the bookmark-only view is showing; icBookmark flips it after choosing which
     * list to show.
     */
    private var isBookmarkVisible = false
    private lateinit var jobListAdapter: JobsListAdapter
    private var mPreferenceManager: PreferenceManager? = null
    private var strUnpaidJobs: Boolean = false
    private var strUnverifiedJobs: Boolean = false
    /**
     * Sent as the sort key on every jobs request until the filter screen returns another value.
     */
    private var strSortBy: String? = "ModifyDate"
    private var strUnion: String? = null
    private var strGender: String? = null
    /**
     * Stays null until the filter screen returns IDs; while null, loadData sends the default
     * sub-types 0, 1 and 2.
     */
    private var strJobSubTypeIds: MutableList<Int>? = null
    private var startAge: String? = null
    private var endAge: String? = null
    /**
     * Starts empty and is replaced by the filter screen's "cityIds" extra, which can also come
     * back null.
     */
    private var cityIds: String? = ""
    private var cityName: String? = ""
    private var roleTypeData: String? = ""
    private var roleTypeIds: MutableList<Int>? = null
    private lateinit var jobItem: JobsItem
    /**
     * Reloaded from PreferenceManager at the start of each loadData call; the request is sent only
     * when both this and actorProfileResponse are non-null.
     */
    var getAllOptionsResponse: GetAllOptionsResponse? = null
    var actorProfileResponse: ActorProfileResponse? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_jobs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mPreferenceManager = PreferenceManager(context)

        getJobsWebservice = GetJobsWebservice(activity, this)
        getBookmarkJobsWebservice = GetBookmarkJobsWebservice(activity, this)
        updateBookmarkWebservice = UpdateBookmarkWebservice(activity, this)
        rvJobList.layoutManager = LinearLayoutManager(activity)
        // Needs a non-null context, which holds here because onViewCreated runs only while the
        // fragment is attached.
        jobListAdapter = JobsListAdapter(context!!, openJobArrayList, this)
        rvJobList.adapter = jobListAdapter
        intentFilterMediaRef.addAction("ACTION_UPDATE_JOBS")
        // Paired with the unregisterReceiver call in onDestroy; the action is added before
        // registration so the filter already matches "ACTION_UPDATE_JOBS".
        activity?.registerReceiver(broadcastReceiver, intentFilterMediaRef)
        // The filter indicator dot stays hidden until the filter screen returns non-reset
        // settings.
        ivFilterPoint.gone()

        setListeners()
        loadData(false)
    }

    /**
     * Scans the cached city options for the one whose id equals the profile's residence; if more
     * than one matches, the last match wins, and with no match cityIds and cityName keep their old
     * values.
     */
    private fun getCityData() {
        if (actorProfileResponse != null) {
            for (cities in getAllOptionsResponse!!.cities)
                if (actorProfileResponse != null && actorProfileResponse!!.residence == cities.id) {
                    cityIds = cities.id.toString()
                    cityName = cities.name
                }
            println("JobsFragment.getCityData: $cityName - $cityIds")
        } else {
            println("JobsFragment.getCityData: null")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onViewCreated, so the receiver can no longer call
        // loadData after the fragment is gone.
        activity?.unregisterReceiver(broadcastReceiver)
    }

    /**
     * Second step after onGetJobsSuccess: its callbacks mark bookmarked jobs and dismiss the
     * progress dialog that the jobs request left open.
     */
    private fun loadBookmarks(){
        // Language code rule used by all three services: selectedLanguage 1 sends "en", 2 sends
        // "es-ES", and any other value sends "fr-CA".
        when (GlobalApp.selectedLanguage) {
            1 -> getBookmarkJobsWebservice!!.getAllJobs("en")
            2 -> getBookmarkJobsWebservice!!.getAllJobs("es-ES")
            else -> getBookmarkJobsWebservice!!.getAllJobs("fr-CA")
        }
    }

    /**
     * With isLoaderVisible false the dialog is built but not shown, so background reloads (first
     * load, broadcast) run without a blocking spinner, while a swipe refresh passes true.
     */
    fun loadData(isLoaderVisible: Boolean) {
        getAllOptionsResponse = mPreferenceManager?.allOptions
        actorProfileResponse = mPreferenceManager?.actorProfile

        // If either cached response is missing, nothing is requested and no message is shown.
        if (getAllOptionsResponse != null  && actorProfileResponse != null) {
            if (Utility.isNetworkAvailable(activity)) {
                // Closes any dialog still open from an earlier load before the reference is
                // replaced, so an older dialog is not left on screen.
                if (::mProgress.isInitialized) dismissProgressDialog()
                mProgress = SpotsDialog.Builder().setContext(context)
                    .setTheme(R.style.Custom).build()
                if (isLoaderVisible) {
                    mProgress.setCancelable(false)
                    mProgress.show()
                }
                // Default sub-type list used only when no filter has set strJobSubTypeIds.
                val jobSubTypes: MutableList<Int> = mutableListOf()
                jobSubTypes.add(0)
                jobSubTypes.add(1)
                jobSubTypes.add(2)
                // The swipe spinner is stopped as soon as the request is sent; the optional dialog
                // then shows progress instead.
                if (swipeContainer != null && swipeContainer.isRefreshing) {
                    swipeContainer.isRefreshing = false
                }
                when (GlobalApp.selectedLanguage) {
                    1 -> getJobsWebservice!!.getAllJobs("en",
                        strJobSubTypeIds ?: jobSubTypes,
                        roleTypeIds, strSortBy, strUnion, strGender,
                        strUnpaidJobs, strUnverifiedJobs, startAge, endAge, cityIds)

                    2 -> getJobsWebservice!!.getAllJobs("es-ES",
                        strJobSubTypeIds ?: jobSubTypes,
                        roleTypeIds, strSortBy, strUnion, strGender,
                        strUnpaidJobs, strUnverifiedJobs, startAge, endAge, cityIds)

                    else -> getJobsWebservice!!.getAllJobs("fr-CA",
                        strJobSubTypeIds ?: jobSubTypes,
                        roleTypeIds, strSortBy, strUnion, strGender,
                        strUnpaidJobs, strUnverifiedJobs, startAge, endAge, cityIds)
                }
            } else {
                if (swipeContainer != null && swipeContainer.isRefreshing) {
                    swipeContainer.isRefreshing = false
                }
                // The Snackbar needs the fragment's view, so any exception here (for example a
                // null view) is swallowed.
                try {
                    Snackbar.make(
                        view!!,
                        getString(R.string.check_internet),
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * The cross and back buttons both leave search mode the same way: they clear the search box,
     * refill the list from the adapter's full job list and swap the search bar for the main bar.
     */
    private fun setListeners() {
        ivCross.click {
            edt_search_jobs.hint = resources.getText(R.string.txt_search_jobs)
            edt_search_jobs.text = ""
            openJobArrayList.clear()
            openJobArrayList.addAll(jobListAdapter.getAllJobs())
            jobListAdapter.notifyDataSetChanged()
            ll_app_bar_1.visibility = View.GONE
            ll_app_bar.visibility = View.VISIBLE
        }
        iv_back.click {
            edt_search_jobs.hint = resources.getText(R.string.txt_search_jobs)
            edt_search_jobs.text = ""
            openJobArrayList.clear()
            openJobArrayList.addAll(jobListAdapter.getAllJobs())
            jobListAdapter.notifyDataSetChanged()
            ll_app_bar_1.visibility = View.GONE
            ll_app_bar.visibility = View.VISIBLE
        }

        // The search button and the search box both open JobListActivity under request 230 with no
        // transition animation; the selection comes back in onActivityResult.
        icSearch.click {
            val i = Intent(activity, JobListActivity::class.java)
            startActivityForResult(i, 230)
            activity?.overridePendingTransition(0, 0)
        }
        edt_search_jobs.click {
            val i = Intent(activity, JobListActivity::class.java)
            startActivityForResult(i, 230)
            activity?.overridePendingTransition(0, 0)
        }


        // Chooses the list from the adapter's stored jobs, not from openJobArrayList, so switching
        // back restores every job even after the bookmark-only view has emptied the visible list.
        icBookmark.click {
            if (!isBookmarkVisible) {
                icBookmark.isSelected = true
                openJobArrayList.clear()
                openJobArrayList.addAll(jobListAdapter.getOnlyBookmarks())
                jobListAdapter.notifyDataSetChanged()
            } else {
                icBookmark.isSelected = false
                openJobArrayList.clear()
                openJobArrayList.addAll(jobListAdapter.getAllJobs())
                jobListAdapter.notifyDataSetChanged()
            }
            isBookmarkVisible = !isBookmarkVisible

        }
        // Sends the current filter state so the filter screen opens with it, and expects the
        // filtered jobs back under request 100.
        icFilter.click {
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("strSortBy", strSortBy)
            intent.putExtra("strUnion", strUnion)
            intent.putExtra("strGender", strGender)
            intent.putExtra("strUnpaidJobs", strUnpaidJobs)
            intent.putExtra("strUnverifiedJobs", strUnverifiedJobs)
            intent.putExtra("startAge", startAge)
            intent.putExtra("endAge", endAge)
            intent.putExtra("cityIds", cityIds)
            intent.putExtra("cityName", cityName)
            intent.putExtra("roleTypeData", roleTypeData)
            // These lists are only ever set from getIntegerArrayListExtra, so they are either
            // ArrayList or null, and the cast works for both.
            intent.putIntegerArrayListExtra("jobSubTypeIds", strJobSubTypeIds as ArrayList<Int>?)
            intent.putIntegerArrayListExtra("roleTypeIds", roleTypeIds as ArrayList<Int>?)
            startActivityForResult(intent, 100)
        }

        // Clears both the visible list and the adapter's stored copy, drops the bookmark-only
        // selection, then reloads with the dialog shown.
        swipeContainer.setOnRefreshListener {
            openJobArrayList.clear()
            ll_app_bar_1.visibility = View.GONE
            ll_app_bar.visibility = View.VISIBLE
            jobListAdapter.clearOriginalList()
            icBookmark.isSelected = false
            loadData(true)
        }
    }

    /**
     * Refills the visible list first and then rebuilds the adapter's stored copy, so the bookmark
     * toggle and search-clear actions later read these new jobs.
     */
    override fun onGetJobsSuccess(allOptionsResponse: JobsModel) {
        if (swipeContainer != null && swipeContainer.isRefreshing) {
            swipeContainer.isRefreshing = false
        }
        openJobArrayList.clear()
        openJobArrayList.addAll(allOptionsResponse.openJobs)
        jobListAdapter.notifyDataSetChanged()
        jobListAdapter.clearOriginalList()
        jobListAdapter.addToOriginalList()
        // The dialog stays open here; it is closed when the bookmark request chained next returns.
        loadBookmarks()
    }

    /**
     * The jobs request failed, so no bookmark request follows; the dialog is closed here and the
     * message is shown.
     */
    override fun onGetJobsFailure(message: String?) {
        if (swipeContainer != null && swipeContainer.isRefreshing) {
            swipeContainer.isRefreshing = false
        }
        dismissProgressDialog()
        Snackbar.make(view!!, message!!, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Utility.getErrorMessage returns an empty string when it has no text, and the generic
     * data_error string is shown in its place.
     */
    override fun onGetJobsError(responseError: ResponseError?) {
        if (swipeContainer != null && swipeContainer.isRefreshing) {
            swipeContainer.isRefreshing = false
        }
        dismissProgressDialog()
        val message = Utility.getErrorMessage(responseError)
        Snackbar.make(
            Objects.requireNonNull(view)!!,
            if (message == "") getString(R.string.data_error) else message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun dismissProgressDialog() {
        if (mProgress != null && mProgress.isShowing) {
            mProgress.dismiss()
        }
    }

    /**
     * Opens JobDetailsActivity with one "bundle" extra holding the job id, sub-type, role count
     * and current bookmark flag.
     */
    override fun onClickItem(openJob: JobsModel.OpenJob, pos: Int) {
        val jobArgs = Bundle()
        jobArgs.putInt("jobId", openJob.jobId)
        jobArgs.putInt("jobSubTypeId", openJob.jobSubTypeId)
        jobArgs.putInt("rolesCount", openJob.rolesCount)
        jobArgs.putBoolean("isBookmarked", openJob.isBookmark)

        activity?.let {
            it.startActivity(
                Intent(
                    it,
                    JobDetailsActivity::class.java
                ).putExtra("bundle", jobArgs)
            )
        }
    }

    override fun onClickBookmark(openJob: JobsModel.OpenJob, pos: Int) {
        updateBookMark(openJob, pos)
    }

    /**
     * Changes the flag on the item first and then sends the resulting value to the server. The
     * result callbacks only log, so the list keeps the new state whatever the reply.
     */
    private fun updateBookMark(openJob: JobsModel.OpenJob?, pos: Int) {
        // Marking a job only needs that row redrawn, so it is notified with the job as the
        // payload.
        if (!openJob?.isBookmark!!) {
            openJob.isBookmark = true
            jobListAdapter.notifyItemChanged(pos, openJob)
        } else {
            openJob.isBookmark = false
            // In the bookmark-only view the list is cleared so that the job just unmarked drops
            // out when the remaining bookmarks are added back below.
            if (icBookmark.isSelected) {
                openJobArrayList.clear()
            }
            // If any job in the adapter's bookmarked set has the same jobId as this one, the flag
            // is flipped back to true, and that value is what gets sent. For example, with job 7
            // unmarked here while another bookmarked entry also has jobId 7, the request sends
            // true.
            if (jobListAdapter.getOnlyBookmarks().size >= 1) {
                for (job in jobListAdapter.getOnlyBookmarks()) {
                    if (job.jobId == openJob.jobId) {
                        openJob.isBookmark = !openJob.isBookmark
                    }
                }
                // Refill the bookmark-only view with the remaining bookmarks
                if (icBookmark.isSelected) {
                    openJobArrayList.addAll(jobListAdapter.getOnlyBookmarks())
                }
            }

            jobListAdapter.notifyDataSetChanged()

        }
        println("JobsFragment.updateBookMark : ${openJob.isBookmark}")

        // Same language mapping as loadBookmarks, sending the job id, sub-type and final bookmark
        // flag.
        when (GlobalApp.selectedLanguage) {
            1 -> updateBookmarkWebservice!!.updateBookmark(
                openJob.jobId,
                openJob.jobSubTypeId,
                openJob.isBookmark,
                "en"
            )
            2 -> updateBookmarkWebservice!!.updateBookmark(
                openJob.jobId,
                openJob.jobSubTypeId,
                openJob.isBookmark,
                "es-ES"
            )
            else -> updateBookmarkWebservice!!.updateBookmark(
                openJob.jobId,
                openJob.jobSubTypeId,
                openJob.isBookmark,
                "fr-CA"
            )
        }

    }

    /**
     * Last step of a load that ended in an error: stops the spinner, closes the dialog and shows
     * the server message or data_error.
     */
    override fun onGetBookmarkJobsError(responseError: ResponseError?) {
        if (swipeContainer != null && swipeContainer.isRefreshing) {
            swipeContainer.isRefreshing = false
        }
        dismissProgressDialog()
        val message = Utility.getErrorMessage(responseError)
        Snackbar.make(
            Objects.requireNonNull(view)!!,
            if (message == "") getString(R.string.data_error) else message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onGetBookmarkJobsFailure(message: String?) {
        if (swipeContainer != null && swipeContainer.isRefreshing) {
            swipeContainer.isRefreshing = false
        }
        dismissProgressDialog()
        Snackbar.make(view!!, message!!, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Replaces the cached bookmarks and sets the flag on every visible job whose jobId appears in
     * them. For example, bookmarks {7} and jobs {5, 7} mark only job 7. Flags are only ever set to
     * true here, never cleared.
     */
    override fun onGetBookmarkJobsSuccess(response: List<JobsModel.OpenJob>?) {
        if (swipeContainer != null && swipeContainer.isRefreshing) {
            swipeContainer.isRefreshing = false
        }
        // Closes the dialog that has stayed open since loadData began the jobs → bookmarks chain.
        dismissProgressDialog()
        bookmarkJobArrayList.clear()
        bookmarkJobArrayList.addAll(response!!)
        for (bookmark in bookmarkJobArrayList) {
            for (job in openJobArrayList) {
                if (bookmark.jobId == job.jobId) {
                    job.isBookmark = true
                }
            }
        }
        jobListAdapter.notifyDataSetChanged()
    }

    /**
     * Request 230 carries the search screen's choice; request 100 carries the filter screen's jobs
     * and settings. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 230 && resultCode == Activity.RESULT_OK) {
            if (data!!.getBooleanExtra("isBack", false)) {
                ll_app_bar.visibility = View.VISIBLE
                ll_app_bar_1.visibility = View.GONE
            }
            // The chosen item's fullName becomes the search text, and the list is narrowed with
            // the adapter's getSearchedJob, which searches the adapter's stored jobs.
            if (data.getSerializableExtra("jobItem") != null) {
                jobItem = data.getSerializableExtra("jobItem") as JobsItem
                edt_search_jobs.hint =
                    jobItem.fullName
                if (data.getSerializableExtra("jobItem") != null) {
                    jobItem = data.getSerializableExtra("jobItem") as JobsItem
                    edt_search_jobs.text = jobItem.fullName
                    openJobArrayList.clear()
                    openJobArrayList.addAll(jobListAdapter.getSearchedJob(jobItem.fullName))
                    jobListAdapter.notifyDataSetChanged()
                }

            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Every filter field is overwritten from the result. A missing string extra becomes
            // null, a missing boolean becomes false and missing ID lists become null, which brings
            // back the default sub-types on the next load.
            val result = data?.getSerializableExtra("result") as JobsModel
            strSortBy = data.getStringExtra("strSortBy")
            strUnion = data.getStringExtra("strUnion")
            strGender = data.getStringExtra("strGender")
            startAge = data.getStringExtra("startAge")
            endAge = data.getStringExtra("endAge")
            cityIds = data.getStringExtra("cityIds")
            cityName = data.getStringExtra("cityName")
            roleTypeData = data.getStringExtra("roleTypeData")
            strUnpaidJobs = data.getBooleanExtra("strUnpaidJobs", false)
            strUnverifiedJobs = data.getBooleanExtra("strUnverifiedJobs", false)
            strJobSubTypeIds = data.getIntegerArrayListExtra("jobSubTypeIds")
            roleTypeIds = data.getIntegerArrayListExtra("roleTypeIds")
            println("JobsFragment.onActivityResult isReset: ${FiltersActivity.isReset}")
            // The indicator dot reflects FiltersActivity.isReset as it was before the flip below.
            if (!FiltersActivity.isReset) {
                ivFilterPoint.visiable()
            } else {
                ivFilterPoint.gone()
            }
            FiltersActivity.isReset = !FiltersActivity.isReset
            // The filter result replaces both the visible list and the adapter's stored copy, so
            // search and the bookmark toggle now work on the filtered jobs.
            openJobArrayList.clear()
            jobListAdapter.clearOriginalList()
            openJobArrayList.addAll(result.openJobs)
            jobListAdapter.addToOriginalList()
            // No new bookmark request is made here; the bookmarks cached from the last load are
            // used to flag the filtered jobs.
            for (bookmark in bookmarkJobArrayList) {
                for (job in openJobArrayList) {
                    if (bookmark.jobId == job.jobId) {
                        job.isBookmark = true
                    }
                }
            }
            jobListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Failure, success and error of a bookmark update are only logged and change nothing on
     * screen.
     */
    override fun onBookmarkFailure(message: String?) {
        println("JobsFragment.onBookmarkFailure $message")
    }

    override fun onBookmarkSuccess() {
        println("JobsFragment.onBookmarkSuccess")
    }

    override fun onBookmarkError(responseError: ResponseError?) {
        println("JobsFragment.onBookmarkError ${responseError?.message}")
    }

    /**
     * Built when the fragment is constructed, before onViewCreated adds the action and registers
     * the receiver.
     */
    private val intentFilterMediaRef = IntentFilter()

    /* reloads the job list when a jobs update broadcast arrives */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // The view check stops a reload after the view is destroyed, when loadData would
                // reach views that no longer exist. The action is matched without regard to case.
                if (view != null && intent.action.equals("ACTION_UPDATE_JOBS", ignoreCase = true)) {
                    println("JobsFragment.broadcastReceiver :")
                    loadData(false)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
