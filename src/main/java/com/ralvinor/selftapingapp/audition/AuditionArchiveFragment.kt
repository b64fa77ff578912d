/*
 * Shows archived auditions in a list. Once the view exists, it builds the adapter over a list it
 * owns and asks AuditionUpcomingViewModel for the "Archive" set. A blocking progress dialog stays
 * up until either the result LiveData or the error LiveData emits. A result replaces the list
 * contents in place, notifies the adapter and switches between the RecyclerView and the no-data
 * text. Tapping a row records its audition id in preferences and opens AuditionDetailActivity
 * marked as archived, while the audition action opens AuditionPreCheckActivity with the item's
 * location. The adapter must exist before getUpcomingAudition runs, because the observer calls it.
 */
package com.ralvinor.selftapingapp.audition

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.ralvinor.selftapingapp.webserviceModel.AuditionModel
import dmax.dialog.SpotsDialog

class AuditionArchiveFragment : Fragment() {
    private var mPreferenceManager: PreferenceManager? = null
    private lateinit var viewModel: AuditionUpcomingViewModel
    lateinit var adapter: AuditionUpcomingAdapter
    /**
     * The observer refills this object in place rather than reassigning it, since this is the same
     * object the adapter constructor receives.
     */
    var upcomingAuditionList: MutableList<AuditionListModelItem> = ArrayList()
    /**
     * Null until the dialog is first shown, then built once and reused.
     */
    var mProgress: AlertDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.audition_archive_fragment, container, false)
    }

    companion object {
        fun newInstance(): AuditionArchiveFragment {
            return AuditionArchiveFragment()
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed; the
     * result path and the error path each close the progress dialog.
     */
    private fun getUpcomingAudition() {
        showProgressDialog()
        viewModel.callAuditionAPI("Archive", "1", "40")
        viewModel.upcomingAuditionList.observe(viewLifecycleOwner, Observer<AuditionModel> {
            dismissProgressDialog()
            // A null or empty list hides the RecyclerView and shows tvNoData; any other result
            // does the reverse.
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

        viewModel.upcomingAuditionEror.observe(viewLifecycleOwner, Observer<Any> {
            dismissProgressDialog()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPreferenceManager = PreferenceManager(context)

        viewModel = ViewModelProvider(this).get(AuditionUpcomingViewModel::class.java)
        adapter = AuditionUpcomingAdapter(
            context!!,
            upcomingAuditionList as ArrayList<AuditionListModelItem>,
            true,
            object : AuditionUpcomingAdapter.OnItemClick {
                override fun onClickItem(model: AuditionListModelItem) {

                    // Keeps a comma separated list of opened audition ids
                    if (mPreferenceManager?.getStringPreference("UpcomingNew", "").equals("")) {
                        mPreferenceManager?.setStringPreference(
                            "UpcomingNew",
                            model.auditionId.toString()
                        )
                    } else {
                        mPreferenceManager?.setStringPreference(
                            "UpcomingNew",
                            mPreferenceManager?.getStringPreference("UpcomingNew", "") + "," +
                                    model.auditionId.toString()
                        )
                    }
                    adapter.notifyDataSetChanged()

                    // The item and the archived flag travel together inside one nested bundle
                    // under the extra "bundle"; activity?.let skips the launch when the fragment
                    // is detached.
                    val bundle = Bundle()
                    bundle.putSerializable("model", model)
                    bundle.putBoolean("isArchieve", true)
                    activity?.let {
                        it.startActivity(
                            Intent(it, AuditionDetailActivity::class.java)
                                .putExtra("bundle", bundle)
                        )
                    }
                }

                override fun onClickAudition(model: AuditionListModelItem) {
                    adapter.notifyDataSetChanged()
                    activity?.let {
                        it.startActivity(
                            Intent(it, AuditionPreCheckActivity::class.java)
                                .putExtra("url", model.location)
                        )
                    }
                }

            })
        requireView().findViewById<RecyclerView>(R.id.rvUpcoming)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvUpcoming).adapter = adapter
        getUpcomingAudition()
    }

    /**
     * Builds the dialog once, then shows it only if it is not already showing and the host
     * activity is not finishing; it is made non-cancelable so it stays up until a response
     * arrives.
     */
    private fun showProgressDialog() {
        if (mProgress == null)
            mProgress = SpotsDialog.Builder()
                .setContext(context)
                .setTheme(R.style.Custom)
                .build()
        if (!mProgress!!.isShowing) {
            if (!activity!!.isFinishing) {
                mProgress?.setCancelable(false)
                mProgress?.show()
            }
        }

    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    private fun dismissProgressDialog() {
        if (mProgress != null) {
            if (mProgress!!.isShowing) {
                mProgress?.dismiss()
            }
        }
    }
}
