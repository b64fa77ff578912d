// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, not served): with(Context, Kit...) sets Fabric up
// once for the application and records the kits it was given. Nothing is collected or sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {

    private static Fabric sInstance;

    private final Context mContext;
    private final List<Kit> mKits;

    private Fabric(Context context, Kit[] kits) {
        mContext = context;
        mKits = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(kits)));
    }

    /** The first call sets Fabric up with its kits; later calls return that same instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        // Only keeps the kits; the SDK also initializes each one here.
        if (sInstance == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sInstance = new Fabric(appContext, kits);
        }
        return sInstance;
    }
}
