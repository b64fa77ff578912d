// Stand-in for com.activeandroid.ActiveAndroid (ActiveAndroid ORM, com.michaelpardo:activeandroid, not served).
// initialize opens the app's SQLite database; execSQL runs a statement on it.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    /** Opens (creating if needed) the database. Tables are created when each Model class is first used. */
    public static void initialize(Context context) {
        Cache.initialize(context);
    }

    public static void execSQL(String sql) {
        Cache.openDatabase().execSQL(sql);
    }
}
