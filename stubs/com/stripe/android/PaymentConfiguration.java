// Stand-in for com.stripe.android.PaymentConfiguration (stripe-android, whose served builds do not
// fit the app, see the README): keeps the publishable key set by init(), in memory and in the
// app's SharedPreferences, for getInstance(context).getPublishableKey().
package com.stripe.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaymentConfiguration {
    private static final String PREFS = "PaymentConfiguration";
    private static final String KEY_PUBLISHABLE_KEY = "key_publishable_key";
    private static PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static synchronized void init(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: the key is empty");
        }
        instance = new PaymentConfiguration(publishableKey);
        prefs(context).edit().putString(KEY_PUBLISHABLE_KEY, publishableKey).apply();
    }

    /** Throws IllegalStateException when init() was never called. */
    public static synchronized PaymentConfiguration getInstance(Context context) {
        if (instance == null) {
            String key = prefs(context).getString(KEY_PUBLISHABLE_KEY, null);
            if (key == null) {
                throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
            }
            instance = new PaymentConfiguration(key);
        }
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
