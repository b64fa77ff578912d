/*
 * Exposes the Stripe publishable key as a compile-time constant; every instance returns the same
 * key, whatever context it is built with.
 */
package com.ralvinor.selftapingapp.stripe

import android.content.Context

/**
 * Stripe settings the checkout reads. publishableKey is the test-mode key PaymentConfiguration is
 * set up with.
 */
class Settings(context: Context) {

    val publishableKey: String = PUBLISHABLE_KEY

    private companion object {
        const val PUBLISHABLE_KEY = "pk_test_selftape"
    }
}
