/*
 * Lazily wraps the SQLiteOpenHelper in a SqlBrite BriteDatabase that runs queries on the RxJava io
 * scheduler, with logging on. close releases it, so the next getBriteDatabase call builds a fresh
 * wrapper.
 */
package com.dranoren.slandroidplatform.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

public class BriteDatabaseWrapper {
    private SqlBrite sqlBrite;
    private BriteDatabase briteDatabase;
    private SQLiteOpenHelper helper;


    public BriteDatabaseWrapper(SqlBrite sqlBrite, SQLiteOpenHelper helper) {
        this.sqlBrite = sqlBrite;
        this.helper = helper;
    }

    public BriteDatabase getBriteDatabase() {
        if (briteDatabase == null) {
            briteDatabase = sqlBrite.wrapDatabaseHelper(helper, Schedulers.io());
            briteDatabase.setLoggingEnabled(true);
        }
        return briteDatabase;
    }

    public void close() {
        // Needs getBriteDatabase to have run since the last close, since briteDatabase is null
        // otherwise.
        briteDatabase.close();
        this.briteDatabase = null;
    }

}
