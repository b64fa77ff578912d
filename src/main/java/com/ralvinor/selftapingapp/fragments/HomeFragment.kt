/*
 * Shows the home screen: a greeting, a project count and an upcoming-audition count, each with a
 * "new" badge worked out against a count saved in preferences. onViewCreated sets up the audition
 * observers, the preference manager, the project web service and the two card click handlers, then
 * calls loadData. loadData asks the view model for auditions, whose results arrive through
 * LiveData, and the web service for projects, whose results come back through the
 * ProjectListingCallBack methods. Tapping a card saves the current total as the seen count, clears
 * that badge and opens the list screen.
 */
package com.ralvinor.selftapingapp.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.TapingRequestActivity
import com.ralvinor.selftapingapp.audition.AuditionListActivity
import com.ralvinor.selftapingapp.audition.AuditionUpcomingViewModel
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.webservice.ChoosePlanWebservice
import com.ralvinor.selftapingapp.webservice.ProjectListingWebservice
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.ralvinor.selftapingapp.webserviceModel.UserMe
import com.google.android.material.snackbar.Snackbar

class HomeFragment : Fragment(), ProjectListingWebservice.ProjectListingCallBack {


    private lateinit var choosePlanWebservice: ChoosePlanWebservice
    private lateinit var viewModel: AuditionUpcomingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it keeps its LiveData across view
        // re-creation while the fragment lives.
        viewModel = ViewModelProvider(this)[AuditionUpcomingViewModel::class.java]
        choosePlanWebservice = ChoosePlanWebservice(context, null)
        // Always asks for the plan in English, whatever GlobalApp.selectedLanguage holds.
        choosePlanWebservice.getExistingPlanDetail("en")
        // mPreferenceManager is assigned further down, but LiveData only delivers once the view
        // lifecycle is STARTED, which is after onViewCreated returns, so it is set by the time
        // this runs.
        viewModel.upcomingAuditionList.observe(viewLifecycleOwner) {
            if (it.actorAuditionDtos != null && it.actorAuditionDtos!!.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tvAuditionCount).text =
                    it.actorAuditionDtos!!.size.toString()
                // Kept so that tapping the audition card can save this size as the seen count.
                totalCount1 = it.actorAuditionDtos!!.size
                // A stored count of 0 means the list was never opened, so every audition counts as
                // new: with 5 auditions the badge reads "5 " plus str_new with the pink dot.
                if (mPreferenceManager?.getIntPreference("AuditionOldCount") == 0) {
                    if (it.actorAuditionDtos!!.size > 0) {
                        requireView().findViewById<TextView>(R.id.tvAuditionNew)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.shape_pink_circle,
                                0,
                                0,
                                0
                            )
                    }
                    val count = "${it.actorAuditionDtos!!.size} " + getString(R.string.str_new)
                    requireView().findViewById<TextView>(R.id.tvAuditionNew).text = count
                } else if (it.actorAuditionDtos!!.size > mPreferenceManager?.getIntPreference(
                        "AuditionOldCount"
                    )!!
                ) {
                    // Only the excess over the seen count is new: with 3 seen and 7 loaded, count
                    // is 4 and the text uses the plural str_new1. If the size does not exceed a
                    // nonzero seen count, the badge is left as it was.
                    val count = (it.actorAuditionDtos!!.size ?: 0) - (mPreferenceManager?.getIntPreference(
                        "AuditionOldCount"
                    ) ?: 0)
                    requireView().findViewById<TextView>(R.id.tvAuditionNew)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.shape_pink_circle,
                            0,
                            0,
                            0
                        )
                    val str = if (count > 1) {
                        "$count " + getString(R.string.str_new1)
                    } else {
                        "$count " + getString(R.string.str_new)
                    }
                    requireView().findViewById<TextView>(R.id.tvAuditionNew).text = str
                }

            } else {
                // A null or empty list resets both labels to zero and removes the dot.
                requireView().findViewById<TextView>(R.id.tvAuditionNew)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                requireView().findViewById<TextView>(R.id.tvAuditionCount).text = "0"
                requireView().findViewById<TextView>(R.id.tvAuditionNew).text =
                    "0 " + getString(R.string.str_new)
            }
        }
        // On an audition error the counts fall back to zero, but the dot drawable is left as it
        // was.
        viewModel.upcomingAuditionEror.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tvAuditionCount).text = "0"
            requireView().findViewById<TextView>(R.id.tvAuditionNew).text =
                "0 " + getString(R.string.str_new)
        }
        mContext = activity
        mPreferenceManager = PreferenceManager(mContext)
        projectListingWebservice = ProjectListingWebservice(mContext, this)
        requireView().findViewById<LinearLayout>(R.id.linlayProjectList).click {
            // Saving the current total makes setData measure later project counts against it.
            mPreferenceManager?.setIntPreference("OldCount", totalCount)
            setNewProjectCount(0)
            activity?.let {
                it.startActivity(Intent(it, TapingRequestActivity::class.java))
            }
            activity!!.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out)

        }
        requireView().findViewById<LinearLayout>(R.id.lyAuditionList).click {
            mPreferenceManager?.setIntPreference(
                "AuditionOldCount",
                totalCount1
            )
            requireView().findViewById<TextView>(R.id.tvAuditionNew)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            requireView().findViewById<TextView>(R.id.tvAuditionNew).text =
                "0 " + getString(R.string.str_new)
            activity?.let {
                it.startActivity(Intent(it, AuditionListActivity::class.java))
            }
            activity!!.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out)
        }

        // The greeting is only filled in when user data is stored.
        mPreferenceManager?.getUserData()?.let {
            setUserData(it)
        }
        loadData()



        // A pull-to-refresh passes true so the spinner keeps running until the project request
        // returns.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            loadData(true)
        }

    }

    private var mPreferenceManager: PreferenceManager? = null
    private var mContext: Context? = null
    /**
     * Last project totalItemCount from setData, and 0 until the first success.
     */
    private var totalCount = 0
    /**
     * Last audition list size, and 0 until the first non-empty list.
     */
    private var totalCount1 = 0


    private lateinit var projectListingWebservice: ProjectListingWebservice


    private fun loadData(isProgressVisible: Boolean = false) {
        if (Utility.isNetworkAvailable(activity)) {
            // A load that is not from a pull sets isRefreshing to false, so no spinner stays on.
            if (!isProgressVisible && requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer) != null && requireView().findViewById<SwipeRefreshLayout>(
                    R.id.swipeContainer
                ).isRefreshing
            ) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing =
                    false;
            }
            // The audition result arrives through the observers set up in onViewCreated, not here.
            viewModel.callAuditionAPI("Upcoming", "1", "40")
            // Language 1 maps to "en" and 2 to "es-ES". Any other value, including an unset one,
            // maps to "fr-CA". No project request is made when there is no client id.
            when (GlobalApp.selectedLanguage) {
                1 -> {
                    mPreferenceManager?.getClientId()?.let {
                        projectListingWebservice.getProjectListing(it, 1, "en")
                    }
                }
                2 -> {
                    mPreferenceManager?.getClientId()?.let {
                        projectListingWebservice.getProjectListing(it, 1, "es-ES")
                    }
                }
                else -> {
                    mPreferenceManager?.getClientId()?.let {
                        projectListingWebservice.getProjectListing(it, 1, "fr-CA")
                    }
                }
            }
        } else {
            // Offline, the spinner is stopped and a Snackbar is shown when a view exists. No
            // request is sent.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false
            view?.let {
                Snackbar.make(it, getString(R.string.check_internet), Snackbar.LENGTH_LONG)
                    .show()
            }
        }


    }


    /**
     * The dot shows only for counts above 0 and the plural string only above 1, so 0 gives "0 "
     * plus str_new with no dot.
     */
    private fun setNewProjectCount(count: Int) {
        if (count > 0) {
            requireView().findViewById<TextView>(R.id.txtNew)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_pink_circle, 0, 0, 0)
        } else {
            requireView().findViewById<TextView>(R.id.txtNew)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        val str = if (count > 1) {
            "$count " + getString(R.string.str_new1)
        } else {
            "$count " + getString(R.string.str_new)
        }
        requireView().findViewById<TextView>(R.id.txtNew).text = str
    }


    private fun setUserData(userMe: UserMe) {
        requireView().findViewById<TextView>(R.id.txtUserName).text =
            getString(R.string.str_hello) + ", " + userMe.firstName + " " + userMe.lastName
    }


    override fun onProjectListingSuccess(projectListingResponse: ProjectListingResponse?) {
        // The callback can arrive after the view is destroyed, and requireView would throw then.
        if (view == null) return
        if (requireView().findViewById<TextView>(R.id.tvCount) != null) {
            requireView().findViewById<TextView>(R.id.tvCount).text =
                projectListingResponse?.totalItemCount.toString()
        }
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer) != null && requireView().findViewById<SwipeRefreshLayout>(
                R.id.swipeContainer
            ).isRefreshing
        ) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
        }

        setData(projectListingResponse)
    }

    private fun setData(result: ProjectListingResponse?) {
        // A null response or totalItemCount throws here, because of the non-null assertions.
        totalCount = result?.totalItemCount!!.toInt()
        val oldCount = mPreferenceManager?.getIntPreference("OldCount")

        // On first load the total is saved as seen but still shown as new: with 12 projects,
        // OldCount becomes 12 and the badge reads 12. A later load of 15 shows 3, and OldCount
        // stays 12 until the card is tapped. A total that does not exceed a nonzero seen count
        // leaves the badge unchanged.
        if (oldCount!! == 0) {
            mPreferenceManager?.setIntPreference(
                "OldCount",
                result!!.totalItemCount!!.toInt()
            )
            setNewProjectCount(
                result!!.totalItemCount!!.toInt() - oldCount
            )
        } else if (result!!.totalItemCount!!.toInt() > oldCount) {
            setNewProjectCount(result.totalItemCount!!.toInt() - oldCount)
        }
    }

    /**
     * Uses the message from Utility.getErrorMessage, and falls back to data_error when that is
     * null or empty.
     */
    override fun onProjectListingError(responseError: ResponseError?) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false
        view?.let { v ->
            val message = Utility.getErrorMessage(responseError)
            Snackbar.make(v, if (message.isNullOrEmpty()) getString(R.string.data_error) else message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The spinner always stops, but a Snackbar appears only when a message is given.
     */
    override fun onProjectListingFailure(message: String?) {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false
        view?.let { v ->
            message?.let { Snackbar.make(v, it, Snackbar.LENGTH_LONG).show() }
        }
    }


}
