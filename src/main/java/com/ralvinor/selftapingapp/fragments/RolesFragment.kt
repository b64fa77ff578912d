/*
 * Displays one job's roles, script link, expiry banner and unverified-poster banner from a
 * serialized JobDetailsModel. newInstance stores the model in the arguments, and onViewCreated
 * reads it back, registers a receiver for "ACTION_REFRESH_ROLE", then calls populateData. When
 * that broadcast arrives, the model carried in the intent replaces the stored one and populateData
 * runs again, so populateData sets each view's state from the current model on every call. The
 * job's sub type id decides which of two adapters fills the roles list.
 */
package com.ralvinor.selftapingapp.fragments

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.ContactSupport
import com.ralvinor.selftapingapp.activities.ViewResumeActivity
import com.ralvinor.selftapingapp.adpter.JobsRolesAdapter
import com.ralvinor.selftapingapp.adpter.JobsRolesListAdapter
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.AlertDialogView
import com.ralvinor.selftapingapp.helper.Info
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.JobDetailsModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RolesFragment : Fragment() {
    companion object {

        /**
         * The "model" key must match the key read in onViewCreated and the extra read by the
         * broadcast receiver.
         */
        @JvmStatic
        fun newInstance(jobDetails: JobDetailsModel) = RolesFragment().apply {
            arguments = Bundle().apply {
                putSerializable("model", jobDetails)
            }
        }
    }

    var alertDialog: AlertDialog? = null
    var mPreferenceManager: PreferenceManager? = null
    lateinit var alertDialogView: AlertDialogView
    private var rolesListAdapter: JobsRolesAdapter? = null
    private lateinit var jobDetails: JobDetailsModel
    private var rolesAdapter: JobsRolesListAdapter? = null
    /**
     * Computed once, when the fragment is constructed, so every populateData call compares the
     * deadline against that moment rather than the current time. The pattern is the same one
     * passed to isDateExpired.
     */
    private val formattedDate: String = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss",
        Locale.getDefault()
    ).format(Calendar.getInstance().time.also {
        println("Current time => " + it)
    })
    /**
     * Replaces jobDetails with the broadcast's model and redraws. Any exception here, such as a
     * bad cast or a missing view, is caught and printed rather than propagated.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {

                if (intent.action!!.equals("ACTION_REFRESH_ROLE", ignoreCase = true)) {
                    jobDetails =
                        intent.getSerializableExtra("model") as JobDetailsModel
                    populateData()

                }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Created before the view exists; the script row's click handler later reads the actor
        // profile through it.
        mPreferenceManager = PreferenceManager(activity)
        return inflater.inflate(R.layout.fragment_roles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("ACTION_REFRESH_ROLE")
        context?.let {
            // RECEIVER_NOT_EXPORTED registers the receiver so that other apps cannot send it
            // broadcasts.
            ContextCompat.registerReceiver(
                it,
                broadcastReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // The cast throws if the "model" argument is absent, so the fragment must be created
        // through newInstance.
        jobDetails =
            arguments?.getSerializable("model") as JobDetailsModel
        populateData()

    }

    /**
     * Pairs with the registration in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(broadcastReceiver)

    }

    private fun populateData() {

        println("RolesFragment.populateData")
        // An empty deadline leaves llExpired's visibility unchanged. An expired deadline shows the
        // banner, with the date reparsed from Info.DateFormat into Info.displayPostedDateFormat.
        if (jobDetails?.deadlineDate.isNullOrEmpty()) {
        } else if (Utility.isDateExpired(
                "yyyy-MM-dd'T'HH:mm:ss", formattedDate, jobDetails?.deadlineDate!!
            )
        ) {
            requireView().findViewById<LinearLayout>(R.id.llExpired).visiable()
            requireView().findViewById<TextView>(R.id.tvExpired).text = String.format(
                context?.getString(R.string.expired_on_s)!!,
                Info.displayPostedDateFormat.format(
                    Info.DateFormat.parse(
                        jobDetails.deadlineDate!!
                    )
                )
            )

        } else {
            requireView().findViewById<LinearLayout>(R.id.llExpired).gone()
        }

        // The script row is shown only when the side URL is non-empty.
        if (jobDetails.showSide?.sideUrl.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llScript).gone()

        } else {
            requireView().findViewById<LinearLayout>(R.id.llScript).visiable()
        }

        // Each call replaces the previous listener. Freemium plans go to the support screen; other
        // plans open ViewResumeActivity with the PDF URL, the job title and deletion turned off.
        requireView().findViewById<LinearLayout>(R.id.llScript).click { it ->
            if (mPreferenceManager!!.actorProfile?.servicesPlan?.isFreemium()!!) {
                open(
                    getString(R.string.txt_contact_support_script),
                    getString(R.string.txt_permium_script)
                )
            } else {
                it.context.startActivity(
                    Intent(
                        it.context,
                        ViewResumeActivity::class.java
                    ).apply {
                        putExtra("pdf", jobDetails.showSide?.sideUrl)
                        putExtra("title", jobDetails.title)
                        putExtra("deletePermssion", false)
                    })
            }
        }

        // Depends on llExpired's visibility as set above. When that banner is visible, the
        // unverified banner is hidden; otherwise it shows unless isVerified is exactly true, so
        // null counts as unverified.
        if (requireView().findViewById<LinearLayout>(R.id.llExpired).visibility == View.VISIBLE) {
            requireView().findViewById<LinearLayout>(R.id.llUnverifiedPoster).gone()

        } else {

            if (jobDetails.directorInfo.isVerified == true) {
                requireView().findViewById<LinearLayout>(R.id.llUnverifiedPoster).gone()
            } else {
                requireView().findViewById<LinearLayout>(R.id.llUnverifiedPoster).visiable()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvRoles).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rvRoles).layoutManager =
            LinearLayoutManager(activity)
        // Sub type 2 lists the job's spots and relabels btnStatus. Any other value, including
        // null, lists the job's roles with the other adapter.
        if (jobDetails?.jobSubTypeId != null && jobDetails?.jobSubTypeId == 2) {
            rolesAdapter = JobsRolesListAdapter(context!!, jobDetails, jobDetails.spots)
            requireView().findViewById<RecyclerView>(R.id.rvRoles).adapter = rolesAdapter
            requireView().findViewById<AppCompatTextView>(R.id.btnStatus).text = getString(R.string.view_full_script)
        } else {

            rolesListAdapter = JobsRolesAdapter(context!!, jobDetails.roles, jobDetails)

            requireView().findViewById<RecyclerView>(R.id.rvRoles).adapter = rolesListAdapter
        }
    }

    /**
     * Opens ContactSupport from this fragment; the body does not read msg or title.
     */
    fun open(msg: String, title: String) {

        startActivity(Intent(context, ContactSupport::class.java))
    }


}
