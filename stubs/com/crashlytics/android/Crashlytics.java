// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics SDK, not served): the crash-report kit the
// app passes to Fabric.with. It reports nothing; crashes keep Android's own handling.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
