/*
 * Shows the user's draft jobs in a swipe-refreshable list fetched through GetDraftsJobsWebservice
 * in the selected language. onViewCreated connects the RecyclerView to an adapter that shares
 * openJobArrayList, then calls loadData. The webservice reports back through the three callback
 * methods. Each callback stops the refresh spinner or progress dialog, then either updates the
 * list or shows a Snackbar. The list is changed in place rather than replaced, so the adapter and
 * the fragment keep sharing the same list object. Tapping an item opens ActivitySubmitJob with the
 * job passed as the "jobData" extra.
 */
package com.ralvinor.selftapingapp.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.ActivitySubmitJob
import com.ralvinor.selftapingapp.adpter.DraftJobsListAdapter
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.DraftJobsModel
import com.ralvinor.selftapingapp.webservice.GetDraftsJobsWebservice
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.google.android.material.snackbar.Snackbar

import dmax.dialog.SpotsDialog

import java.util.ArrayList

class DraftJobsListFragment : Fragment(),
    GetDraftsJobsWebservice.GetDraftsJobsCallBack, DraftJobsListAdapter.OnItemClick {
    private lateinit var jobListAdapter: DraftJobsListAdapter
    private var getJobsWebservice: GetDraftsJobsWebservice? = null
    private lateinit var mProgress: android.app.AlertDialog

    /**
     * This list is handed to the adapter when the adapter is created. The callbacks change its
     * contents in place rather than reassigning it, so the adapter sees every change.
     */
    private var openJobArrayList: MutableList<DraftJobsModel.SubmittedJob> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_my_jobs_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before loadData runs, because loadData dereferences it with !!. The fragment
        // registers itself as the callback receiver.
        getJobsWebservice = GetDraftsJobsWebservice(activity, this)

        requireView().findViewById<RecyclerView>(R.id.rvMyJobList).layoutManager =
            LinearLayoutManager(activity)
        jobListAdapter = DraftJobsListAdapter(requireContext(), openJobArrayList, this)
        requireView().findViewById<RecyclerView>(R.id.rvMyJobList).adapter = jobListAdapter

        requireView().findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.see_a_job_you_like)
        requireView().findViewById<TextView>(R.id.tvNote).text =
            getString(R.string.begin_your_draft_submission_and_return_here_to_submit)
        loadData()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer)
            .setOnRefreshListener {
                // Calls the adapter's clearOriginalList before fetching again. The refresh spinner
                // stays on until one of the callbacks turns it off.
                jobListAdapter.clearOriginalList()
                loadData()
            }
    }

    fun loadData() {
        if (Utility.isNetworkAvailable(activity)) {
            // The blocking dialog is shown only for loads that are not pull-to-refresh; a swipe
            // shows just the spinner. Each such load builds a new dialog.
            if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
                mProgress = SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom)
                    .build()
                mProgress.setCancelable(false)
                mProgress.show()
            }
            // Maps the language setting to a locale code: 1 gives "en", 2 gives "es-ES", and any
            // other value, such as 0 or 3, falls back to "fr-CA".
            when (GlobalApp.selectedLanguage) {
                1 -> {
                    getJobsWebservice!!.getAllJobs("en")
                }
                2 -> {
                    getJobsWebservice!!.getAllJobs("es-ES")
                }
                else -> {
                    getJobsWebservice!!.getAllJobs("fr-CA")
                }
            }

        } else {
            // When offline no callback will arrive, so the pull-to-refresh spinner is stopped
            // here.
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer)
                    .isRefreshing = false
            }

            // Any exception thrown while building or showing the Snackbar is swallowed, so the
            // offline notice cannot crash the fragment.
            try {
                Snackbar.make(
                    requireView(), getString(R.string.check_internet),
                    Snackbar.LENGTH_LONG
                ).show()
            } catch (e: Exception) {

            }
        }
    }

    private fun dismissProgressDialog() {
        // The dialog is only built when loading starts without a pull-to-refresh
        if (::mProgress.isInitialized && mProgress.isShowing) mProgress.dismiss()
    }

    override fun onClickItem(openJob: DraftJobsModel.SubmittedJob, pos: Int) {
        // Uses the nullable context, so a tap while the fragment is detached starts nothing.
        context?.startActivity(
            Intent(context, ActivitySubmitJob::class.java)
                .putExtra("jobData", openJob)
        )
    }

    override fun onGetDraftsJobsSuccess(allOptionsResponse: DraftJobsModel?) {
        // The response can arrive after the view is destroyed, and requireView would then throw,
        // so only the dialog is dismissed.
        if (view == null) {
            dismissProgressDialog()
            return
        }
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing =
                false
        }
        dismissProgressDialog()
        // Clears the contents and adds all the new jobs, then notifies the adapter.
        // addToOriginalList is called only once the list holds the new jobs.
        openJobArrayList.clear()
        // The response is force-unwrapped, so this callback expects a non-null model.
        openJobArrayList.addAll(allOptionsResponse!!.submittedJobs)
        jobListAdapter.notifyDataSetChanged()
        jobListAdapter.addToOriginalList()
        // Switches between the list and the empty-state layout; for example, zero submitted jobs
        // hides the RecyclerView and shows llNoData.
        if (openJobArrayList.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rvMyJobList).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoData).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvMyJobList).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llNoData).visibility = View.VISIBLE
        }
    }

    override fun onGetDraftsJobsFailure(message: String?) {
        // Uses the same detached-view guard as the success callback.
        if (view == null) {
            dismissProgressDialog()
            return
        }
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing =
                false
        }
        dismissProgressDialog()
        // The message is force-unwrapped, so this callback expects a non-null message.
        Snackbar.make(requireView(), message!!, Snackbar.LENGTH_LONG).show()
    }

    override fun onGetDraftsJobsError(responseError: ResponseError?) {
        if (view == null) {
            dismissProgressDialog()
            return
        }
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing =
                false
        }
        dismissProgressDialog()
        // If Utility.getErrorMessage returns an empty string, the generic data_error text is shown
        // instead.
        val errorMessage = Utility.getErrorMessage(responseError)
        Snackbar.make(
            requireView(), if (errorMessage != "") errorMessage else
                getString(R.string.data_error), Snackbar.LENGTH_LONG
        ).show()
    }
}
