/*
 * Builds a Stripe client from the context, using the publishable key held by PaymentConfiguration,
 * an optional connected account ID, and logging that is on by default.
 */
package com.ralvinor.selftapingapp.stripe

import android.content.Context

import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class StripeFactory(
    private val context: Context,
    private val stripeAccountId: String? = null,
    private val enableLogging: Boolean = true
) {

    fun create(): Stripe {
        return Stripe(
            context,
            PaymentConfiguration.getInstance(context).publishableKey,
            stripeAccountId,
            enableLogging
        )
    }
}
