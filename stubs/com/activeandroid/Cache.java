// Stand-in for com.activeandroid.Cache (ActiveAndroid ORM, not served): the application context, the
// SQLite database opened by ActiveAndroid.initialize, and one TableInfo per Model class, whose table is
// created the first time the class is used.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public final class Cache {

    /**
     * The name is fixed here; ActiveAndroid reads it from the AA_DB_NAME manifest entry and falls
     * back to Application.db.
     */
    static final String DATABASE_NAME = "activeandroid.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Map<Class<? extends Model>, TableInfo> sTables = new HashMap<>();

    private Cache() {
    }

    static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A second initialize call here closes and reopens the database and clears the table
        // cache, whereas ActiveAndroid ignores a repeat call once it is initialized.
        if (sHelper != null) {
            sHelper.close();
        }
        sTables.clear();
        sContext = appContext;
        sHelper = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made from the @Table/@Column annotations when a Model class is first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        sHelper.getWritableDatabase();
    }

    public static Context getContext() {
        return sContext;
    }

    /** The table of the given Model class, created in the database if it does not exist yet. */
    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = sTables.get(type);
        if (info == null) {
            info = new TableInfo(type);
            openDatabase().execSQL(info.createTableSql());
            sTables.put(type, info);
        }
        return info;
    }

    /** The open database; used by Model.save and the com.activeandroid.query classes. */
    public static synchronized SQLiteDatabase openDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return sHelper.getWritableDatabase();
    }
}
