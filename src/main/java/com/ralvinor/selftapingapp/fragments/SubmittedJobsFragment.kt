/*
 * Shows the user's submitted jobs in a pull-to-refresh list, fetched from a web service in the
 * app's selected language. onViewCreated connects the RecyclerView to an adapter that shares
 * openJobArrayList, then loadData sends a request whose reply comes back through one of three
 * callbacks. Each callback stops the swipe spinner and the blocking progress dialog. The success
 * callback also refills the shared list in place and chooses between the list and the empty-state
 * layout. Tapping a row opens the submit screen with that job attached as the "jobData" extra.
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
import com.ralvinor.selftapingapp.webservice.GetSubmittedJobsWebservice
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.google.android.material.snackbar.Snackbar

import dmax.dialog.SpotsDialog


class SubmittedJobsFragment : Fragment(), GetSubmittedJobsWebservice.GetSubmittedJobsCallBack, DraftJobsListAdapter.OnItemClick {
    private lateinit var jobListAdapter: DraftJobsListAdapter
    /**
     * The adapter holds this same list instance, so new data reaches the screen by clearing and
     * refilling it in place; assigning a new list to this field would leave the adapter showing
     * the old one.
     */
    private var openJobArrayList= ArrayList<DraftJobsModel.SubmittedJob>()
    private var getJobsWebservice: GetSubmittedJobsWebservice? = null
    /**
     * Only created in loadData when no swipe refresh is running, so it may never be set; every
     * read goes through the isInitialized check in dismissProgressDialog.
     */
    private lateinit var mProgress: AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_jobs_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be built before loadData runs, because loadData dereferences it with !!; this
        // fragment receives its result callbacks.
        getJobsWebservice= GetSubmittedJobsWebservice(activity,this)
        requireView().findViewById<RecyclerView>(R.id.rvMyJobList).layoutManager = LinearLayoutManager(activity)
        jobListAdapter = DraftJobsListAdapter(requireContext(),openJobArrayList,this)
        requireView().findViewById<RecyclerView>(R.id.rvMyJobList).adapter = jobListAdapter
        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.go_to_jobs)
        requireView().findViewById<TextView>(R.id.tvNote).text = getString(R.string.you_miss_100_of_the_shots_you_don_t_take_find_a_job_and_submit_today)

        loadData()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).setOnRefreshListener {
            // Paired with addToOriginalList, which the success callback runs after the list is
            // refilled.
            jobListAdapter.clearOriginalList()
            loadData()
        }
    }

    fun loadData(){
        if (Utility.isNetworkAvailable(activity)) {
            // A swipe already shows the SwipeRefreshLayout spinner, so the modal dialog appears
            // only on the first load from onViewCreated; it cannot be cancelled, so it stays until
            // a callback dismisses it.
            if(!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
                mProgress = SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).build()
                mProgress.setCancelable(false)
                mProgress.show()
            }

            // Maps the language setting to a request code: 1 gives "en", 2 gives "es-ES", and any
            // other value, including 0, gives "fr-CA".
            if (GlobalApp.selectedLanguage==1){
                getJobsWebservice!!.getAllJobs("en")
            }else if (GlobalApp.selectedLanguage==2){
                getJobsWebservice!!.getAllJobs("es-ES")
            }else {
                getJobsWebservice!!.getAllJobs("fr-CA")
            }
        }else{
            // No request is sent offline, so no callback will arrive to stop a swipe spinner; it
            // is stopped here instead.
            if(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing = false
            }
            try {
                Snackbar.make(requireView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show()
            } catch (e: Exception) {
            }
        }
    }

    private fun dismissProgressDialog() {
        // The dialog is only created when a load starts without pull-to-refresh
        if (::mProgress.isInitialized && mProgress.isShowing) {
            mProgress.dismiss()
        }
    }

    override fun onClickItem(openJob: DraftJobsModel.SubmittedJob, pos: Int) {
        if(context!=null) {
            context!!.startActivity(Intent(getContext(), ActivitySubmitJob::class.java).putExtra("jobData",openJob))
        }
    }

    override fun onGetSubmittedJobsSuccess(allOptionsResponse: DraftJobsModel?) {
        // The reply can arrive after the view is destroyed, when requireView would throw, so only
        // the dialog is closed.
        if (view == null) {
            dismissProgressDialog()
            return
        }
        if(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing = false
        }
        dismissProgressDialog()
        // Replaces the contents without replacing the list: if the reply holds 3 jobs, the list
        // shows 3 rows; if it holds 0, the RecyclerView is hidden and llNoData is shown.
        openJobArrayList.clear()
        openJobArrayList.addAll(allOptionsResponse!!.submittedJobs)
        jobListAdapter.notifyDataSetChanged()
        jobListAdapter.addToOriginalList()

        if (openJobArrayList.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rvMyJobList).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llNoData).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvMyJobList).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llNoData).visibility = View.VISIBLE
        }
    }

    override fun onGetSubmittedJobsError(responseError: ResponseError?) {
        if (view == null) {
            dismissProgressDialog()
            return
        }
        if(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing = false
        }
        dismissProgressDialog()
        val message=Utility.getErrorMessage(responseError)
        // An empty error message from Utility falls back to the generic data_error text.
        Snackbar.make(requireView(), if (message=="") getString(R.string.data_error)else message, Snackbar.LENGTH_LONG).show()
    }

    override fun onGetSubmittedJobsFailure(message: String?) {
        if (view == null) {
            dismissProgressDialog()
            return
        }
        if(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing = false
        }
        dismissProgressDialog()
        // The failure message is shown exactly as the web service passed it.
        Snackbar.make(requireView(), message!!, Snackbar.LENGTH_LONG).show()
    }
}
