// Stand-in for com.activeandroid.query.From (ActiveAndroid ORM, not served): the table, WHERE clauses and
// ORDER BY of a Select or Delete, run on the SQLite database. Values given to where(...) are bound as
// parameters with their own types; the clause and order texts are SQL written by the caller.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {

    private final TableInfo mTable;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<Object> mArguments = new ArrayList<>();
    private String mOrderBy;

    From(Class<? extends Model> table, boolean delete) {
        mTable = Cache.getTableInfo(table);
        mDelete = delete;
    }

    /** Adds a condition; several where calls are joined with AND. */
    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        if (args != null) {
            Collections.addAll(mArguments, args);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /** Whether any row of the table matches the conditions. */
    public boolean exists() {
        Cursor cursor = query("SELECT EXISTS(SELECT 1 FROM \"" + mTable.getTableName() + "\"" + whereSql() + ")");
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
    }

    /** Select: the matching rows as models. Delete: removes the matching rows and returns null. */
    public <T extends Model> List<T> execute() {
        if (mDelete) {
            Cache.openDatabase().execSQL("DELETE FROM \"" + mTable.getTableName() + "\"" + whereSql(), mArguments.toArray());
            return null;
        }
        return load(selectSql());
    }

    /** Select: the first matching row, or null. Delete: removes the first matching row and returns null. */
    public <T extends Model> T executeSingle() {
        if (mDelete) {
            Cache.openDatabase().execSQL("DELETE FROM \"" + mTable.getTableName() + "\" WHERE Id IN (SELECT Id FROM \""
                    + mTable.getTableName() + "\"" + whereSql() + orderSql() + " LIMIT 1)", mArguments.toArray());
            return null;
        }
        List<T> rows = load(selectSql() + " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String whereSql() {
        return mWhere.length() > 0 ? " WHERE " + mWhere : "";
    }

    private String orderSql() {
        return mOrderBy != null ? " ORDER BY " + mOrderBy : "";
    }

    private String selectSql() {
        return "SELECT * FROM \"" + mTable.getTableName() + "\"" + whereSql() + orderSql();
    }

    private <T extends Model> List<T> load(String sql) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = query(sql);
        try {
            while (cursor.moveToNext()) {
                rows.add(mTable.<T>fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Runs a query with the where(...) values bound by type (null, numbers, booleans as 1/0, text). */
    private Cursor query(String sql) {
        final Object[] args = mArguments.toArray();
        return Cache.openDatabase().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                for (int i = 0; i < args.length; i++) {
                    // Each value is bound with its own type here; ActiveAndroid turns every
                    // argument into a string before binding, with booleans first made 1 or 0.
                    DatabaseUtils.bindObjectToProgram(query, i + 1, args[i]);
                }
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }
}
