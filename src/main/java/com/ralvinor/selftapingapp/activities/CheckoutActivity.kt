/*
 * Shows a chosen subscription plan's price, lets the user check a promo code, takes payment
 * through Google Pay backed by Stripe, then asks the server to upgrade the account. onCreate reads
 * the plan from the launching intent, fills the price labels, and creates both web service helpers
 * with this activity as their callback. It also sets up the Stripe configuration and probes Google
 * Pay readiness. The checkout button builds a payment request whose outcome returns through
 * onActivityResult to handleGooglePayResult, which pulls the card and payment method id out of the
 * token and sends the upgrade. The upgrade and promo callbacks then hide the progress UI and
 * either open the completion screen or show a snackbar.
 */
package com.ralvinor.selftapingapp.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.extention.click
import com.ralvinor.selftapingapp.extention.findString
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.helper.Utility
import com.ralvinor.selftapingapp.model.CardData
import com.ralvinor.selftapingapp.model.ChoosePlanModelItem
import com.ralvinor.selftapingapp.model.UpgradeFreemiumRequest
import com.ralvinor.selftapingapp.stripe.Settings
import com.ralvinor.selftapingapp.webservice.PromoCodeWebservice
import com.ralvinor.selftapingapp.webservice.UpgradeFreemiumWebservice
import com.ralvinor.selftapingapp.webserviceModel.ResponseError
import com.ralvinor.selftapingapp.webserviceModel.VerifyPromoResponse
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.stripe.android.GooglePayJsonFactory
import com.stripe.android.PaymentConfiguration
import dmax.dialog.SpotsDialog
import kotlinx.android.synthetic.main.activity_checkout.*
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Implementing both callback interfaces is what lets the two web service objects, built with this
 * as the listener, report their results back into this activity.
 */
class CheckoutActivity : AppCompatActivity(), UpgradeFreemiumWebservice.UpgradeFreemiumAccountCallBack,
    PromoCodeWebservice.ChoosePlanCallBack {
    private lateinit var planModelItem: ChoosePlanModelItem
    private lateinit var upgradeFreemiumWebservice: UpgradeFreemiumWebservice
    private lateinit var promoCodeWebservice: PromoCodeWebservice
    /**
     * Copied from the plan's price in onCreate, or 0.0 when the price is null; payWithGoogle uses
     * it as the Google Pay total.
     */
    var planAmount: Double = 0.0
    /**
     * Created lazily on first access, after the activity exists, with the Wallet environment set
     * to ENVIRONMENT_TEST.
     */
    private val paymentsClient: PaymentsClient by lazy {
        Wallet.getPaymentsClient(
            this,
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                .build()
        )
    }
    /**
     * Modal spinner shown while the upgrade request runs; it is built in onCreate, before any path
     * that shows or hides it can run.
     */
    private lateinit var mProgress: AlertDialog
    /**
     * Lazily built helper that produces the JSON for both the readiness request and the payment
     * data request.
     */
    private val googlePayJsonFactory: GooglePayJsonFactory by lazy { GooglePayJsonFactory(this) }

    /* ################################################################
        #	@currentPage    : Default
        #	@params         : savedInstanceState:Bundle?
        #	@returns        : None
        ################################################################*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        mProgress = SpotsDialog.Builder().setContext(this)
            .setTheme(R.style.Custom)
            .build()
        // The plan arrives as a Serializable under the key "planModel", inside a bundle stored as
        // the extra "bundle".
        val args = intent.getBundleExtra("bundle")
        if (args != null) {
            planModelItem = args.getSerializable("planModel") as ChoosePlanModelItem
            planAmount = planModelItem.price ?: 0.0
        }
        // The plan label is the second element of the list returned for durationMonths; when
        // durationMonths is null the label falls back to " Plan".
        val duration = planModelItem.durationMonths?.let { Utility.getTimeLineFromDuration(it) }
        tv_plan.text = duration?.get(1) ?: " Plan"
        // The same raw price fills the amount, subtotal and due-today labels, each prefixed with a
        // dollar sign.
        tv_amount.text = "$" + planModelItem.price
        tv_subtotal_amount.text = "$" + planModelItem.price
        tv_duetoday_amount.text = "$" + planModelItem.price
        setupToolbar()
        // Each service gets this activity as both its context and its callback, so results arrive
        // in the onUpgrade and onPromo methods below.
        upgradeFreemiumWebservice = UpgradeFreemiumWebservice(this, this)
        promoCodeWebservice = PromoCodeWebservice(this, this)
        try {
            // The Stripe publishable key must be registered before the Stripe-backed Google Pay
            // JSON is built; any exception here is only printed, so the screen still opens.
            PaymentConfiguration.init(this, Settings(this).publishableKey)
            isReadyToPay()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        /*Checkout buttons*/
        btnCheckout.click {
            payWithGoogle()
        }

        /*apply promocode*/
        tv_add.click {
            // An empty code leaves the add button visible and puts an error on the field. A
            // non-empty code swaps the button for the spinner until one of the three promo
            // callbacks restores it.
            val code = edt_discountCode.text.toString().trim()
            if (code.isEmpty()) {
                tv_add.visiable()
                promoProgress.gone()
                edt_discountCode.error = "Enter Promo code"
                edt_discountCode.requestFocus()
            } else {
                tv_add.gone()
                promoProgress.visiable()
                edt_discountCode.error = null
                applyPromoCode(code)
            }
        }
    }

    /* ################################################################
          #	@currentPage    : CheckoutActivity
          #	@params         : code:String
          #	@returns        : void
          ################################################################*/
    private fun applyPromoCode(code: String) {
        // Maps the app language to a locale code: 1 gives "en", 2 gives "es-ES", and any other
        // value gives "fr-CA". handleGooglePayResult uses the same mapping.
        when (GlobalApp.selectedLanguage) {
            1 -> {
                promoCodeWebservice.getPromoDetails("en", code)
            }
            2 -> {
                promoCodeWebservice.getPromoDetails("es-ES", code)
            }
            else -> promoCodeWebservice.getPromoDetails("fr-CA", code)
        }
    }

    /* ################################################################
        #	@currentPage    : CheckoutActivity
        #	@method        : isReadyToPay
        #	@params         :
        #	@returns        : void
        ################################################################*/
    private fun isReadyToPay() {
        // The readiness result is only logged; it does not enable or disable the checkout button.
        val isReadyToPayJson = googlePayJsonFactory.createIsReadyToPayRequest()


        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        paymentsClient.isReadyToPay(request).addOnCompleteListener { task ->
            try {
                if (task.isSuccessful)
                {
                    System.out.println("PayWithGoogleActivity.isReadyToPay")
                } else {
                    System.out.println("PayWithGoogleActivity.unavailable")
                }
            } catch (exception: ApiException) {
                Log.e("StripeExample", "Exception in isReadyToPay", exception)
            }
        }
    }

    /* ################################################################
    #	@currentPage    : CheckoutActivity
    #	@method        : payWithGoogle()
    #	@params         :
    #	@returns        : void
    #	Description     : call google pay here!
    ################################################################*/
    private fun payWithGoogle() {
        // Total sent to Google Pay in USD, marked final so the sheet shows it as the amount to be
        // charged.
        val plantotal = GooglePayJsonFactory.TransactionInfo(
            currencyCode = "USD",
            totalPriceStatus = GooglePayJsonFactory.TransactionInfo.TotalPriceStatus.Final,
            totalPrice = planAmount.toInt()
        )

        // Full billing address and phone number are both required from the payer.
        val billingAddressParameters =
            GooglePayJsonFactory.BillingAddressParameters(
                isRequired = true,
                format = GooglePayJsonFactory.BillingAddressParameters.Format.Full,
                isPhoneNumberRequired = true
            )

        val merchantInfo: GooglePayJsonFactory.MerchantInfo =
            GooglePayJsonFactory.MerchantInfo("Widget Store")

        // Shipping address and phone are required, and the address is limited to the country codes
        // in allowedCountryCodes.
        val shippingAddressParams = GooglePayJsonFactory.ShippingAddressParameters(
            isRequired = true,
            allowedCountryCodes = setOf("IN"),
            isPhoneNumberRequired = true
        )
        val paymentDataRequestJson = googlePayJsonFactory.createPaymentDataRequest(
            transactionInfo = plantotal,
            billingAddressParameters = billingAddressParameters,
            shippingAddressParameters = shippingAddressParams,
            merchantInfo = merchantInfo
        )

        // loadPaymentData returns a task. resolveTask opens the Google Pay sheet and delivers the
        // outcome to onActivityResult under LOAD_PAYMENT_DATA_REQUEST_CODE.
        val task = paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(paymentDataRequestJson.toString()))

        AutoResolveHelper.resolveTask(task, this, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    /* ################################################################
           #	@currentPage    : CheckoutActivity
           #	@method        : onActivityResult
           #	@params         :
           #	@returns        : void
           #	Description     : handles the Google Pay result
           ################################################################*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google Pay request code is handled. RESULT_OK with data goes on to the upgrade,
        // a cancel is only logged, and RESULT_ERROR shows a toast with the status message, or
        // "unknown" when there is none.
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                when (requestCode) {
                    LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                        when (resultCode) {
                            Activity.RESULT_OK ->
                                if (data != null) {
                                    handleGooglePayResult(data)
                                }

                            Activity.RESULT_CANCELED ->
                                System.out.println("PayWithGoogleActivity.onActivityResult : Canceled")

                            AutoResolveHelper.RESULT_ERROR -> {
                                val status = AutoResolveHelper.getStatusFromIntent(data)
                                Toast.makeText(
                                    this,
                                    "Got error: " + (status?.statusMessage ?: "unknown"),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /* ################################################################
             #	@currentPage    : CheckoutActivity
             #	@method        : handleGooglePayResult
             #	@params         : <Intent>
             #	@returns        : void
             #	Description     : sends the Google Pay card data to the upgrade API
             ################################################################*/
    private fun handleGooglePayResult(data: Intent) {
        // Returns without doing anything when the intent holds no PaymentData.
        val paymentData = PaymentData.getFromIntent(data) ?: return
        val json = paymentData.toJson()
        val jsonObject = JSONObject(json.toString())

        // Gson serializes the JSONObject through its internal nameValuePairs map, so CardData
        // mirrors that shape. That is why the token path below steps through nameValuePairs at
        // every level.
        val cardDataObject = Gson().fromJson(Gson().toJson(jsonObject), CardData::class.java)

        /*let the cred card data that we need  */
        val tokenization =
            cardDataObject.nameValuePairs?.paymentMethodData?.nameValuePairs?.tokenizationData?.nameValuePairs?.token
        // The tokenization token is itself a JSON string. Its "card" object supplies the card
        // fields and its top-level "id" becomes the payment method id.
        val jsonObject1 = JSONObject(tokenization)

        val jsonObject2 = jsonObject1.getJSONObject("card")
        val addressZip = jsonObject2.getString("address_zip")
        val brand = jsonObject2.getString("brand")
        // Expiry month and year come out of the token as strings and are parsed to Int to fit the
        // Card constructor.
        val expMonth = jsonObject2.getString("exp_month").toInt()
        val expYear = jsonObject2.getString("exp_year").toInt()
        val last4 = jsonObject2.getString("last4")
        val name = jsonObject2.getString("name")
        val card = UpgradeFreemiumRequest.Card(addressZip, brand, expMonth, expYear, last4, name)
        val paymentMethodId = jsonObject1.getString("id")

        val serviceId = planModelItem.serviceId
        // The request carries the card, null in its second slot, the plan's serviceId and the
        // payment method id.
        val upgradeRequest = UpgradeFreemiumRequest(card, null, serviceId, paymentMethodId)

        // The spinner is made non-cancelable so the user cannot dismiss it while the upgrade is in
        // flight; each upgrade callback hides it.
        mProgress.setCancelable(false)
        mProgress.show()

        when (GlobalApp.selectedLanguage) {
            1 -> {
                upgradeFreemiumWebservice.upgrade(upgradeRequest, "en")
            }
            2 -> {
                upgradeFreemiumWebservice.upgrade(upgradeRequest, "es-ES")
            }
            else -> upgradeFreemiumWebservice.upgrade(upgradeRequest, "fr-CA")
        }
    }

    /* ################################################################
         #	@currentPage    : CheckoutActivity
         #	@method        : setupToolbar
         #	@params         :
         #	@returns        : void
         #	Description     : customize based our view.
         ################################################################*/
    private fun setupToolbar() {
        toolbar_checkout.title = getString(R.string.txt_checkout)
        // The toolbar's navigation icon behaves like the system back button.
        toolbar_checkout.setNavigationOnClickListener { onBackPressed() }
    }

    companion object {
        /**
         * Ties the resolveTask call in payWithGoogle to the matching branch in onActivityResult.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 5000
    }

    /**
     * Hides the spinner, then shows the server's error text, or the data_err_msg string when
     * Utility returns an empty message.
     */
    override fun onUpgradeError(responseError: ResponseError?) {
        mProgress.hide()
        val errorMsg = Utility.getErrorMessage(responseError)
        val msg = if (errorMsg == "")
            getString(R.string.data_err_msg)
        else errorMsg
        // The snackbars in these callbacks are all anchored on tv_add so they attach to this
        // screen's view hierarchy.
        Snackbar.make(tv_add, msg, Snackbar.LENGTH_LONG).show()
    }

    override fun onUpgradeSuccess(response: ResponseBody?) {
        mProgress.hide()
        // The completion screen is started and this activity is finished, so going back does not
        // return to checkout after a successful upgrade.
        startActivity(Intent(this@CheckoutActivity, ActivityCheckoutComplete::class.java))
        finish()
    }

    override fun onUpgradeFailure(message: String?) {
        // Hides the spinner and shows the failure message passed in by the upgrade service.
        mProgress.hide()
        Snackbar.make(tv_add, message!!, Snackbar.LENGTH_LONG).show()
    }

    override fun onPromoError(responseError: ResponseError?) {
        // Restores the add button and hides the promo spinner before reporting the error, so
        // another code can be tried.
        tv_add.visiable()
        promoProgress.gone()
        val errorMsg = Utility.getErrorMessage(responseError)
        val msg = if (errorMsg == "")
            getString(R.string.data_err_msg)
        else errorMsg
        Snackbar.make(tv_add, msg, Snackbar.LENGTH_LONG).show()
    }

    override fun onPromoApplySuccess(response: VerifyPromoResponse?) {
        // A valid code switches the button text to the remove label; an invalid one puts an error
        // on the discount field. In both cases the button returns and the spinner hides.
        if (response?.isValid!!) {
            tv_add.text = findString(R.string.txt_promo_remove)
        } else {
            edt_discountCode.error = "Invalid Discount code"
        }
        tv_add.visiable()
        promoProgress.gone()
    }

    override fun onPromoFailure(message: String?) {
        // Restores the add button and hides the promo spinner, then shows the failure message from
        // the promo service.
        tv_add.visiable()
        promoProgress.gone()
        Snackbar.make(tv_add, message!!, Snackbar.LENGTH_LONG).show()
    }
}
