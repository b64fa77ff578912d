// Stand-in for com.stripe.android.Stripe (stripe-android, whose served builds do not fit the app):
// billing is not rebuilt, so the client only checks the key StripeFactory gives it and calls no
// payment service.
package com.stripe.android;

import android.content.Context;

import androidx.annotation.Nullable;

public class Stripe {
    public Stripe(Context context, String publishableKey, @Nullable String stripeAccountId, boolean enableLogging) {
        // Stripe's own client also refuses a secret key starting with "sk_"; this stub refuses
        // only a null or blank key and keeps none of its arguments.
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: the key is empty");
        }
    }
}
