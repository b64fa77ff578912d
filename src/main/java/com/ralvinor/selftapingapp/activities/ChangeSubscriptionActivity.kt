/*
 * Shows the user's current subscription, lists the plans they can switch to, and lets them cancel
 * or choose a new plan. Startup is a chain of calls: loadData shows the progress dialog and asks
 * the web service for the existing plan. onExistingPlanSuccess stores that plan, builds the list
 * adapter and requests all plans. onPlanSuccess fills the list, shows the matching plan's
 * description and next billing date, and records whether the plan has expired. setAdapter and
 * openDialog both read existingPlanDetail, so they depend on the existing-plan request having
 * succeeded first.
 */
package com.ralvinor.selftapingapp.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.ChoosePlanAdapter
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.extention.getCountryCode
import com.ralvinor.selftapingapp.helper.AlertDialogView
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.Info
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.ChoosePlanModelItem
import com.ralvinor.selftapingapp.webservice.ChoosePlanWebservice
import com.ralvinor.selftapingapp.webserviceModel.ExistingPlanDetail
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.google.android.material.snackbar.Snackbar
import dmax.dialog.SpotsDialog
import kotlinx.android.synthetic.main.activity_subscription.*
import okhttp3.ResponseBody

class ChangeSubscriptionActivity : AppCompatActivity(), ChoosePlanWebservice.ChoosePlanCallBack {
    private lateinit var mPreferenceManager: PreferenceManager
    private lateinit var mProgress: AlertDialog
    private lateinit var choosePlanWebservice: ChoosePlanWebservice
    /**
     * A new dialog is made each time openDialog runs, so the negative button always dismisses the
     * one most recently created.
     */
    var alertDialogView: AlertDialogView? = null
    private lateinit var adapter: ChoosePlanAdapter
    /**
     * Stays false until onPlanSuccess computes it, so a cancel confirmation before then calls the
     * cancel request.
     */
    private var isExpired = false

    private var existingPlanDetail: ExistingPlanDetail? = null

    /**
     * The adapter gets this same list object, so onPlanSuccess only needs to replace its contents
     * and notify the adapter.
     */
    var planList: MutableList<ChoosePlanModelItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        init()
        setupToolbar()
        loadData()
    }

    private fun setAdapter() {
        rvPlan.layoutManager = LinearLayoutManager(this)
        // The non-null assertion means the existing plan must have a service id, otherwise
        // building the adapter throws.
        adapter = ChoosePlanAdapter(
            this,
            existingPlanDetail?.plan?.cwbServiceId!!,
            planList,
            object : ChoosePlanAdapter.OnItemClick {
                override fun onClickItem(planModel: ChoosePlanModelItem, pos: Int) {
                    Bundle().putSerializable("planModel", planModel)
                    openDialog(false, planModel)
                }

            })
        rvPlan.adapter = adapter
    }

    private fun init() {
        mPreferenceManager = PreferenceManager(this)
        mProgress = SpotsDialog.Builder()
            .setContext(this)
            .setTheme(R.style.Custom).build()
        choosePlanWebservice = ChoosePlanWebservice(this, this)

        btnCancelSubscription.click {
            openDialog(true)
        }
    }

    private fun setupToolbar() {
        toolbar1.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar1.title = getString(R.string.txt_subscription)
    }


    /**
     * One dialog serves two purposes: with isForCancel true it confirms a cancellation; otherwise
     * it confirms a switch to planModel, which is then sent to CheckoutActivity inside a bundle
     * under "planModel".
     */
    private fun openDialog(isForCancel: Boolean, planModel: ChoosePlanModelItem? = null) {
        alertDialogView = AlertDialogView(this,
            object : AlertDialogView.AlertDialogViewCallBack {
                override fun onPositiveClick() {
                    if (isForCancel) {
                        // Confirming a cancellation sends the request only while the plan has not
                        // expired; for an expired plan the positive click does nothing here.
                        if (!isExpired) {
                            callCancelSubscription()
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable("planModel", planModel)
                        startActivity(
                            Intent(this@ChangeSubscriptionActivity, CheckoutActivity::class.java)
                                .putExtra("bundle", bundle)
                        )
                    }

                }

                override fun onNegativeClick() {
                    alertDialogView!!.dismiss()
                }
            })
        // The period end loses its last six characters before parsing with Info.DateFormat, and is
        // then reformatted for display; onPlanSuccess uses the same conversion for the billing
        // date.
        val sdf = Info.displayVideoDetailsDateFormat.format(
            Info.DateFormat.parse(existingPlanDetail?.currentPeriodEnd?.dropLast(6))
        )

        if (isForCancel) {
            alertDialogView!!.createDialog(
                "",
                "If you cancel now, you can still access your subscription until $sdf",
                this.getString(R.string.alert_confirm), "Not Now"
            )
        } else {
            alertDialogView!!.createDialog(
                "",
                "Your new subscription will begin when your current subscription expires on $sdf",
                this.getString(R.string.ok),
                getString(R.string.cancel)
            )
        }
    }


    private fun callCancelSubscription() {
        mProgress.setCancelable(false)
        mProgress.show()
        // The app language picks the locale string: 1 gives "en", 2 gives "es-ES" and any other
        // value gives "fr-CA". loadData and getAllPlan use the same mapping.
        when (GlobalApp.selectedLanguage) {
            1 -> {
                choosePlanWebservice.cancelSubscription("en")
            }
            2 -> {
                choosePlanWebservice.cancelSubscription("es-ES")
            }
            else -> {
                choosePlanWebservice.cancelSubscription("fr-CA")
            }
        }

    }

    override fun onPlanError(responseError: ResponseError?) {
        mProgress.hide()
        val errorMsg = Utility.getErrorMessage(responseError)
        // An empty error message falls back to the generic data error string.
        Snackbar.make(
            btnCancelSubscription,
            if (errorMsg != "") errorMsg else getString(R.string.data_err_msg),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onPlanFailure(message: String?) {
        mProgress.hide()
        // The message is asserted non-null, so a null failure message throws instead of showing a
        // snackbar.
        Snackbar.make(btnCancelSubscription, message!!, Snackbar.LENGTH_LONG).show()
    }

    override fun onPlanSuccess(list: java.util.ArrayList<ChoosePlanModelItem>?) {
        mProgress.hide()
        // The list is replaced only when one arrives, but the loop below asserts it is non-null.
        if (list != null) {
            planList.clear()
            planList.addAll(list)
            adapter.notifyDataSetChanged()
        }
        list!!.forEach {
            // The stored service id is converted to Int and compared with each plan's serviceId;
            // every match overwrites the label and the billing date.
            if (existingPlanDetail?.plan?.cwbServiceId?.toInt() == it.serviceId) {
                tvSubscriptionLabel.text = it.description
                tvDate.text = "Next billing date: ${
                    Info.displayVideoDetailsDateFormat.format(
                        Info.DateFormat.parse(
                            existingPlanDetail?.currentPeriodEnd?.dropLast(
                                6
                            )
                        )
                    )
                }"
            }
        }
        // Reuses the same trimmed period-end string; the result controls both the button text and
        // whether a cancel confirmation sends the request.
        isExpired =
            Utility.isPlanExpired(existingPlanDetail?.currentPeriodEnd?.dropLast(6))
        if (isExpired) {
            btnCancelSubscription.text = "Check out"
        }
    }

    override fun onExistingPlanSuccess(planDetail: ExistingPlanDetail?) {
        // A null result keeps whatever detail was stored before, but setAdapter and getAllPlan
        // still run.
        if (planDetail != null) {
            this.existingPlanDetail = planDetail
        }
        // The progress dialog is left showing here and is hidden by whichever plan-list callback
        // runs next.
        setAdapter()
        getAllPlan()
    }

    override fun onExistingPlanFailure(message: String?) {
        mProgress.hide()
        Snackbar.make(btnCancelSubscription, message!!, Snackbar.LENGTH_LONG).show()
    }

    override fun onExistingPlanError(responseError: ResponseError?) {
        mProgress.hide()
        val errorMsg = Utility.getErrorMessage(responseError)
        Snackbar.make(
            btnCancelSubscription,
            if (errorMsg != "") errorMsg else getString(R.string.data_err_msg),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * After a successful cancel the app opens HomeActivity and finishes this screen, so Back does
     * not return to it.
     */
    override fun onCancelPlanSuccess(responseBody: ResponseBody?) {
        mProgress.hide()
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onCancelPlanError(responseError: ResponseError?) {
        mProgress.hide()
        val errorMsg = Utility.getErrorMessage(responseError)
        Snackbar.make(
            btnCancelSubscription,
            if (errorMsg != "") errorMsg else getString(R.string.data_err_msg),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onCancelPlanFailure(message: String?) {
        mProgress.hide()
        Snackbar.make(btnCancelSubscription, message!!, Snackbar.LENGTH_LONG).show()
    }

    private fun loadData() {
        mProgress.setCancelable(false)
        mProgress.show()
        when (GlobalApp.selectedLanguage) {
            1 -> {
                choosePlanWebservice.getExistingPlanDetail("en")
            }
            2 -> {
                choosePlanWebservice.getExistingPlanDetail("es-ES")
            }
            else -> {
                choosePlanWebservice.getExistingPlanDetail("fr-CA")
            }
        }

    }

    private fun getAllPlan() {
        // The country comes from the saved actor profile; if any link in the chain is null, null
        // is passed instead of a country code.
        val country = mPreferenceManager.getActorProfile()?.clientAddress?.country
        when (GlobalApp.selectedLanguage) {
            1 -> {
                choosePlanWebservice?.getPlanDetails("en", country?.getCountryCode())
            }
            2 -> {
                choosePlanWebservice?.getPlanDetails("es-ES", country?.getCountryCode())
            }
            else -> {
                choosePlanWebservice?.getPlanDetails("fr-CA", country?.getCountryCode())
            }
        }

    }
}
