/*
 * Defines the SQLite schema for three tables kept in SkiSeason.db and lets Android's
 * SQLiteOpenHelper create them the first time the file is opened. onCreate runs the three CREATE
 * statements in turn. onUpgrade drops and recreates all three tables only when the stored version
 * is below the 1.0 release number, so everything stored in them is discarded in that case.
 */
package com.dranoren.slandroidplatform.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_FILE = "SkiSeason.db";

    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes the framework call onUpgrade
     * with the old stored number on the next open.
     */
    private static final int VERSION = 1;
    private static final int RELEASE_1_0_VERSION = 1;

    /**
     * Every text column here is NOT NULL, so an insert that leaves out the email, either name or
     * either GUID is rejected.
     */
    private static final String CREATE_SKI_PERSON_TABLE = "CREATE TABLE " +
            "TABLE_SKI_PERSON_MODEL" + "(" +
            "ID" + " INTEGER NOT NULL PRIMARY KEY," +
            "EMAIL" + " TEXT NOT NULL," +
            "FIRST_NAME" + " TEXT NOT NULL," +
            "LAST_NAME" + " TEXT NOT NULL," +
            "GUID" + " TEXT NOT NULL," +
            "GUID_GROUP" + " TEXT NOT NULL" +
            ")";

    /**
     * The first six columns are NOT NULL, while type, difficulty and the speed, duration, distance
     * and slope measures may be left null; CREATED_DATE is stored as TEXT.
     */
    private static final String CREATE_SKI_COMPLETED_TABLE = "CREATE TABLE " +
            "TABLE_SKI_COMPLETED_MODEL" + "(" +
            "ID" + " INTEGER NOT NULL PRIMARY KEY," +
            "GUID" + " TEXT NOT NULL," +
            "GUID_GROUP" + " TEXT NOT NULL," +
            "CREATED_DATE" + " TEXT NOT NULL," +
            "DEVICEDB_KEY" + " TEXT NOT NULL," +
            "NAME" + " TEXT NOT NULL," +
            "TYPE" + " INTEGER," +
            "DIFFICULTY" + " INTEGER," +
            "AVG_SPEED" + " REAL," +
            "DURATION" + " REAL," +
            "LINEAR_DISTANCE" + " REAL," +
            "VERT_DISTANCE" + " REAL," +
            "MAX_SPEED" + " REAL," +
            "MAX_SLOPE" + " REAL," +
            "AVG_SLOPE" + " REAL" +
            ")";

    /**
     * Only this table marks GUID as UNIQUE, so a second row with the same GUID is rejected.
     * SAVED_TO_SERVER is an INTEGER because SQLite has no boolean column type.
     */
    private static final String CREATE_SKI_GROUP_TABLE = "CREATE TABLE " +
            "TABLE_SKI_GROUP_MODEL" + "(" +
            "ID" + " INTEGER NOT NULL PRIMARY KEY," +
            "CREATED_DATE" + " TEXT NOT NULL," +
            "GUID" + " TEXT NOT NULL UNIQUE," +
            "GUID_RESORT" + " TEXT NOT NULL," +
            "AVG_SPEED" + " REAL," +
            "DURATION" + " REAL," +
            "LINEAR_DISTANCE" + " REAL," +
            "VERT_DISTANCE" + " REAL," +
            "MAX_ALTITUDE" + " REAL," +
            "MAX_SPEED" + " REAL," +
            "MAX_SLOPE" + " REAL," +
            "AVG_SLOPE" + " REAL," +
            "SAVED_TO_SERVER" + " INTEGER" +
            ")";

    public DbOpenHelper(Context context) {
        super(context, DATABASE_FILE, null, VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_SKI_PERSON_TABLE);
        sqLiteDatabase.execSQL(CREATE_SKI_COMPLETED_TABLE);
        sqLiteDatabase.execSQL(CREATE_SKI_GROUP_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int currentVersion, int newVersion) {

        // Wipes and rebuilds only for stored versions below RELEASE_1_0_VERSION. An upgrade
        // starting from 1.0 or later falls through and leaves the existing tables and rows
        // untouched.
        if (currentVersion < RELEASE_1_0_VERSION) {
            dropTables(sqLiteDatabase);
            this.onCreate(sqLiteDatabase);
        }
    }

    // Downgrades are ignored instead of failing.
    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int currentVersion, int newVersion) {

    }

    private void dropTables(SQLiteDatabase sqLiteDatabase) {
        dropTable(sqLiteDatabase, "TABLE_SKI_PERSON_MODEL");
        dropTable(sqLiteDatabase, "TABLE_SKI_COMPLETED_MODEL");
        dropTable(sqLiteDatabase, "TABLE_SKI_GROUP_MODEL");
    }

    private void dropTable(SQLiteDatabase sqLiteDatabase, String table) {
        // IF EXISTS keeps the drop from throwing when a table is already absent, so rebuilding a
        // partly created database still works.
        String sqlString = "DROP TABLE IF EXISTS ";
        sqLiteDatabase.execSQL(sqlString + table);
    }
}
