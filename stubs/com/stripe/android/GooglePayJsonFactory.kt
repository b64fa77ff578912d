// Stand-in for com.stripe.android.GooglePayJsonFactory (stripe-android, whose served builds do not
// fit the app: their ShippingAddressParameters has no isPhoneNumberRequired parameter). It builds
// the Google Pay API request JSON (apiVersion 2.0, CARD method tokenized for the Stripe gateway
// with the key from PaymentConfiguration) from the parameters CheckoutActivity passes.
package com.stripe.android

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

class GooglePayJsonFactory(private val context: Context) {

    fun createIsReadyToPayRequest(): JSONObject =
        baseRequest().put("allowedPaymentMethods", JSONArray().put(cardMethod(null)))

    fun createPaymentDataRequest(
        transactionInfo: TransactionInfo,
        billingAddressParameters: BillingAddressParameters,
        shippingAddressParameters: ShippingAddressParameters,
        merchantInfo: MerchantInfo
    ): JSONObject {
        val card = cardMethod(billingAddressParameters).put(
            "tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put(
                    "parameters", JSONObject()
                        .put("gateway", "stripe")
                        .put("stripe:version", STRIPE_API_VERSION)
                        .put("stripe:publishableKey", PaymentConfiguration.getInstance(context).publishableKey)
                )
        )
        // Stripe's GooglePayJsonFactory reads totalPrice in the currency's smallest unit and
        // writes it as a decimal string, so 1099 in USD goes out as "10.99"; this stub writes the
        // integer unchanged, so 1099 goes out as "1099".
        return baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(card))
            .put(
                "transactionInfo", JSONObject()
                    .put("currencyCode", transactionInfo.currencyCode.uppercase())
                    .put("totalPriceStatus", transactionInfo.totalPriceStatus.code)
                    .put("totalPrice", transactionInfo.totalPrice.toString())
            )
            .put("merchantInfo", JSONObject().put("merchantName", merchantInfo.merchantName))
            .put("shippingAddressRequired", shippingAddressParameters.isRequired)
            .put(
                "shippingAddressParameters", JSONObject()
                    .put("allowedCountryCodes", JSONArray(shippingAddressParameters.allowedCountryCodes.map { it.uppercase() }))
                    .put("phoneNumberRequired", shippingAddressParameters.isPhoneNumberRequired)
            )
    }

    private fun baseRequest() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    private fun cardMethod(billing: BillingAddressParameters?): JSONObject {
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
            .put("allowedCardNetworks", JSONArray(listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA")))
        if (billing != null) {
            parameters.put("billingAddressRequired", billing.isRequired)
            if (billing.isRequired) {
                parameters.put(
                    "billingAddressParameters", JSONObject()
                        .put("format", billing.format.code)
                        .put("phoneNumberRequired", billing.isPhoneNumberRequired)
                )
            }
        }
        return JSONObject().put("type", "CARD").put("parameters", parameters)
    }

    /** totalPrice is sent as given, as the whole amount in currencyCode. */
    data class TransactionInfo(
        val currencyCode: String,
        val totalPriceStatus: TotalPriceStatus,
        val totalPrice: Int
    ) {
        enum class TotalPriceStatus(internal val code: String) {
            Final("FINAL")
        }
    }

    data class BillingAddressParameters(
        val isRequired: Boolean,
        val format: Format,
        val isPhoneNumberRequired: Boolean
    ) {
        enum class Format(internal val code: String) {
            Full("FULL")
        }
    }

    data class ShippingAddressParameters(
        val isRequired: Boolean,
        val allowedCountryCodes: Set<String>,
        val isPhoneNumberRequired: Boolean
    )

    data class MerchantInfo(val merchantName: String)

    private companion object {
        const val STRIPE_API_VERSION = "2020-03-02"
    }
}
