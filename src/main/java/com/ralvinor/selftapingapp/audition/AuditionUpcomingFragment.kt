/*
 * Lists upcoming auditions. onViewCreated creates the preference manager, ViewModel and adapter,
 * and then calls getUpcomingAudition. That method shows a spinner, starts the API call and
 * observes the result, which replaces the contents of upcomingAuditionList in place. The adapter
 * shares that same list. Tapping a row appends its id to the comma-separated "UpcomingNew"
 * preference and opens the detail screen. The audition action opens the pre-check screen with the
 * row's location, or shows a toast when there is none.
 */
package com.ralvinor.selftapingapp.audition

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.AuditionUpcomingAdapter
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.webserviceModel.AuditionListModelItem

import dmax.dialog.SpotsDialog

class AuditionUpcomingFragment : Fragment() {

    companion object {
        fun newInstance() = AuditionUpcomingFragment()
    }

    private lateinit var viewModel: AuditionUpcomingViewModel
    /**
     * Built over the same list object as upcomingAuditionList, so clear and addAll plus
     * notifyDataSetChanged refresh the rows.
     */
    lateinit var adapter: AuditionUpcomingAdapter
    private var mPreferenceManager: PreferenceManager? = null
    /**
     * Created on first use and reused afterwards.
     */
    var mProgress: AlertDialog? = null
    private fun getUpcomingAudition() {
        showProgressDialog()
        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed; this method is called only from onViewCreated.
        viewModel.callAuditionAPI("Upcoming", "1", "40")
        viewModel.upcomingAuditionList.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()
            // A null or empty result hides the list and shows the no-data text; otherwise the
            // reverse.
            if (it.actorAuditionDtos.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rvUpcoming).gone()
                requireView().findViewById<TextView>(R.id.tvNoData).visiable()
            } else {
                requireView().findViewById<RecyclerView>(R.id.rvUpcoming).visiable()
                requireView().findViewById<TextView>(R.id.tvNoData).gone()
            }
            upcomingAuditionList.clear()
            upcomingAuditionList.addAll(it.actorAuditionDtos)
            adapter.notifyDataSetChanged()
        })
        // An error only hides the spinner and leaves the current list and views unchanged.
        viewModel.upcomingAuditionEror.observe(viewLifecycleOwner, Observer {
            dismissProgressDialog()

        })
    }


    var upcomingAuditionList: MutableList<AuditionListModelItem> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.audition_upcoming_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        mPreferenceManager = PreferenceManager(context)
        viewModel = ViewModelProvider(this).get(AuditionUpcomingViewModel::class.java)
        // The cast succeeds because mutableListOf creates a java.util.ArrayList on the JVM.
        adapter = AuditionUpcomingAdapter(
            context,
            upcomingAuditionList as ArrayList<AuditionListModelItem>,
            false,
            object : AuditionUpcomingAdapter.OnItemClick {
                override fun onClickItem(items: AuditionListModelItem) {
                    // A first id is stored alone, and later taps append after a comma, for example
                    // "12" and then "12,15". A repeated id is appended again.
                    if (mPreferenceManager?.getStringPreference("UpcomingNew", "") == "") {
                        if (mPreferenceManager != null) {
                            mPreferenceManager?.setStringPreference(
                                "UpcomingNew",
                                items.auditionId.toString()
                            )
                        }
                    } else {
                        if (mPreferenceManager != null) {
                            mPreferenceManager?.setStringPreference(
                                "UpcomingNew",
                                "${mPreferenceManager?.getStringPreference("UpcomingNew", "")},${items.auditionId}"
                            )
                        }
                    }
                    // Redraws all rows after the preference change.
                    adapter.notifyDataSetChanged()
                    val b = Bundle()
                    // The whole item is passed as a Serializable inside a bundle under the
                    // "bundle" extra.
                    b.putSerializable("model", items)
                    activity?.startActivity(
                        Intent(activity, AuditionDetailActivity::class.java).putExtra(
                            "bundle",
                            b
                        )
                    )
                }

                override fun onClickAudition(items: AuditionListModelItem) {
                    adapter.notifyDataSetChanged()
                    // A null location shows a toast instead of opening the pre-check screen.
                    if (items.location != null)
                        activity?.startActivity(
                            Intent(
                                activity,
                                AuditionPreCheckActivity::class.java
                            ).putExtra(
                                "url",
                                items.location
                            )
                        )
                    else Toast.makeText(
                        context,
                        resources.getString(R.string.no_audition_link_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rvUpcoming).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvUpcoming).adapter = adapter
        // Runs last, because the observers touch the adapter and views set up above.
        getUpcomingAudition()

    }


    private fun showProgressDialog() {
        if (mProgress == null) {
            mProgress = SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).build()
        }
        // Shows the dialog only when it is not already visible and the host activity is not
        // finishing. activity!! throws if the fragment is detached.
        if (!mProgress!!.isShowing && !activity!!.isFinishing) {
            mProgress!!.setCancelable(false)
            mProgress!!.show()
        }
    }

    private fun dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgress != null && mProgress!!.isShowing) {
            mProgress!!.dismiss()
        }
    }

}
