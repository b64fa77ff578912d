/*
 * Shows the plans returned by ChoosePlanWebservice in a list and opens CheckoutActivity with the
 * tapped plan. onCreate builds the preference helper and a progress dialog, then sets up the
 * toolbar, web service and adapter, and finally calls loadData, which picks a location and a
 * language tag and asks the web service for plans. Answers come back through the
 * ChoosePlanCallBack methods, and each plan callback hides the progress dialog first:
 * onPlanSuccess refills planList and refreshes the adapter, while onPlanError and onPlanFailure
 * show a Snackbar.
 */
package com.ralvinor.selftapingapp.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.PlanListAdapter
import com.ralvinor.selftapingapp.extention.getCountryCode
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.ChoosePlanModelItem
import com.ralvinor.selftapingapp.webservice.ChoosePlanWebservice
import com.ralvinor.selftapingapp.webserviceModel.ExistingPlanDetail
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.google.android.material.snackbar.Snackbar

import dmax.dialog.SpotsDialog
import kotlinx.android.synthetic.main.activity_choose_plan.*

import okhttp3.ResponseBody

class ChoosePlanActivity : AppCompatActivity(), ChoosePlanWebservice.ChoosePlanCallBack {
    var planList: MutableList<ChoosePlanModelItem> = mutableListOf()
    private lateinit var choosePlanWebservice: ChoosePlanWebservice
    private lateinit var mPreferenceManager: PreferenceManager
    private lateinit var adapter: PlanListAdapter
    private lateinit var mProgress: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_plan)
        mPreferenceManager = PreferenceManager(this)
        mProgress = SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build()

        setupToolbar()
        choosePlanWebservice = ChoosePlanWebservice(this, this)
        // The adapter must exist before loadData, since onPlanSuccess calls notifyDataSetChanged
        // on this lateinit field and would throw if a response arrived first.
        setupAdapter()
        loadData()
    }

    private fun loadData() {
        // Not cancelable, so the dialog stays up until one of the plan callbacks hides it.
        mProgress.setCancelable(false)
        mProgress.show()
        // Prefer the registered film center; otherwise fall back to the profile's country
        val filmCenterAddress =
            mPreferenceManager.getStringPreference("RegisteredFilmCenter", "")
        // An empty or missing film center falls back to the profile's country; if the profile, its
        // address or the country is null, finalLocation becomes null and the request goes out
        // without a location.
        val currentLocation =
            if (filmCenterAddress == null || filmCenterAddress.isEmpty()) mPreferenceManager.actorProfile?.clientAddress?.country
            else mPreferenceManager.getStringPreference("RegisteredFilmCenter", "")
        val finalLocation: String? =
            if (currentLocation != null) currentLocation.getCountryCode() else null
        // Maps the app language to a tag: 1 gives "en", 2 gives "es-ES", and any other value, for
        // example 0 or 3, gives "fr-CA".
        when (GlobalApp.selectedLanguage) {
            1 -> {
                choosePlanWebservice.getPlanDetails("en", finalLocation)
            }
            2 -> choosePlanWebservice.getPlanDetails("es-ES", finalLocation)
            else -> {
                choosePlanWebservice.getPlanDetails("fr-CA", finalLocation)
            }
        }
    }

    private fun setupAdapter() {
        rvPlan.layoutManager = LinearLayoutManager(this)
        adapter = PlanListAdapter(this, planList, object : PlanListAdapter.OnItemClick {
            override fun onClickItem(planModel: ChoosePlanModelItem, pos: Int) {
                val bundle = Bundle()
                // The plan travels as a Serializable inside a nested Bundle, so the receiving
                // screen must read the "bundle" extra first and then "planModel" from it.
                bundle.putSerializable("planModel", planModel)
                startActivity(
                    Intent(
                        this@ChoosePlanActivity, CheckoutActivity::class.java
                    ).putExtra("bundle", bundle)
                )
            }
        })
        rvPlan.adapter = adapter
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
    }

    /**
     * A null list leaves the current plans on screen; otherwise planList is cleared and refilled
     * in place, because that same object was given to PlanListAdapter, and the whole list is
     * redrawn.
     */
    override fun onPlanSuccess(data: ArrayList<ChoosePlanModelItem>?) {
        mProgress.hide()
        data?.let {
            this.planList.clear()
            this.planList.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPlanError(responseError: ResponseError) {
        mProgress.hide()
        var listMessage = Utility.getErrorMessage(responseError)
        // An empty message from Utility.getErrorMessage is replaced by the generic data error
        // string, so the Snackbar never shows blank text.
        listMessage = if (listMessage.equals("")) {
            getString(R.string.data_err_msg)
        } else listMessage

        Snackbar.make(rvPlan, listMessage, Snackbar.LENGTH_LONG).show()
    }

    override fun onPlanFailure(message: String?) {
        mProgress.hide()
        Snackbar.make(rvPlan, message!!, Snackbar.LENGTH_LONG).show()
    }

    override fun onExistingPlanSuccess(planDetail: ExistingPlanDetail) {

    }

    override fun onExistingPlanError(responseError: ResponseError) {

    }

    override fun onExistingPlanFailure(message: String) {

    }

    override fun onCancelPlanSuccess(responseBody: ResponseBody) {

    }

    override fun onCancelPlanError(responseError: ResponseError) {

    }

    override fun onCancelPlanFailure(message: String) {

    }

}
