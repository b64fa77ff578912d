// Stand-in for com.activeandroid.Model (ActiveAndroid ORM, not served): base class of the app's
// @Table classes. save() inserts the row the first time (remembering its Id) and updates it afterwards.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    private Long mRowId;

    public Model() {
    }

    void setRowId(long rowId) {
        mRowId = rowId;
    }

    public void save() {
        TableInfo info = Cache.getTableInfo(getClass());
        SQLiteDatabase db = Cache.openDatabase();
        if (mRowId == null) {
            // insertOrThrow throws SQLException when the insert fails; ActiveAndroid's save calls
            // insert, which returns -1 and keeps that as the id.
            mRowId = db.insertOrThrow(info.getTableName(), null, info.toContentValues(this));
        } else {
            db.update(info.getTableName(), info.toContentValues(this), TableInfo.ID_COLUMN + " = ?",
                    new String[]{String.valueOf(mRowId)});
        }
    }
}
