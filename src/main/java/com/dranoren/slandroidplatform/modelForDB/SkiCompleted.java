/*
 * Describes one record of TABLE_SKI_COMPLETED_MODEL and converts it to and from database form.
 * Instances come from create or createEmpty, which fill a $AutoValue_SkiCompleted.Builder, or from
 * a cursor row through create(Cursor) and mapper(). marshal() goes the other way, producing
 * ContentValues keyed by the column constants. Those constants must stay identical to the names
 * createFromCursor reads, or a round trip through the database loses values.
 */
package com.dranoren.slandroidplatform.modelForDB;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Comparator;

import rx.functions.Func1;

public abstract class SkiCompleted {


    public static final String TABLE = "TABLE_SKI_COMPLETED_MODEL";

    public static final String ID = "ID";
    /**
     * The GUID column holds the guidObject property, not a property named guid.
     */
    public static final String GUID = "GUID";
    public static final String GUID_GROUP = "GUID_GROUP";
    public static final String CREATED_DATE = "CREATED_DATE";
    public static final String DEVICEDB_KEY = "DEVICEDB_KEY";
    public static final String NAME = "NAME";
    public static final String TYPE = "TYPE";
    public static final String DIFFICULTY = "DIFFICULTY";
    public static final String AVG_SPEED = "AVG_SPEED";
    public static final String DURATION = "DURATION";
    public static final String LINEAR_DISTANCE = "LINEAR_DISTANCE";
    public static final String VERT_DISTANCE = "VERT_DISTANCE";
    public static final String MAX_SPEED = "MAX_SPEED";
    public static final String MAX_SLOPE = "MAX_SLOPE";
    public static final String AVG_SLOPE = "AVG_SLOPE";

    /**
     * Sets all fourteen properties in one chain. Many adjacent parameters share a type, so callers
     * must keep the exact argument order.
     */
    public static SkiCompleted create(String guidObject, String guidGroup, String createdDate, String deviceDbKey, String name,
                                      int type, int difficulty, double avgSpeed, double duration, double linearDistance, double vertDistance,
                                      double maxSpeed, double maxSlope, double avgSlope) {

        return builder()
                .guidObject(guidObject)
                .guidGroup(guidGroup)
                .createdDate(createdDate)
                .deviceDbKey(deviceDbKey)
                .name(name)
                .type(type)
                .difficulty(difficulty)
                .avgSpeed(avgSpeed)
                .duration(duration)
                .linearDistance(linearDistance)
                .vertDistance(vertDistance)
                .maxSpeed(maxSpeed)
                .maxSlope(maxSlope)
                .avgSlope(avgSlope)
                .build();
    }

    /**
     * Fills the identifying fields from the arguments and sets all seven measured values, from
     * avgSpeed through avgSlope, to 0.0.
     */
    public static SkiCompleted createEmpty(String guidObject, String guidGroup, String createdDate, String deviceDbKey, String name,
                                      int type, int difficulty) {

        return builder()
                .guidObject(guidObject)
                .guidGroup(guidGroup)
                .createdDate(createdDate)
                .deviceDbKey(deviceDbKey)
                .name(name)
                .type(type)
                .difficulty(difficulty)
                .avgSpeed(0)
                .duration(0)
                .linearDistance(0)
                .vertDistance(0)
                .maxSpeed(0)
                .maxSlope(0)
                .avgSlope(0)
                .build();
    }

    /**
     * Writes all fourteen properties under the same column names that createFromCursor reads back.
     * The ID column is not included.
     */
    public ContentValues marshal() {
        ContentValues contentValues = new ContentValues();

        contentValues.put(GUID, guidObject());
        contentValues.put(GUID_GROUP, guidGroup());
        contentValues.put(CREATED_DATE, createdDate());
        contentValues.put(DEVICEDB_KEY, deviceDbKey());
        contentValues.put(NAME, name());
        // ContentValues.put keeps the Java type, storing an Integer here and a Double for the
        // measured values below.
        contentValues.put(TYPE, type());
        contentValues.put(DIFFICULTY, difficulty());
        contentValues.put(AVG_SPEED, avgSpeed());
        contentValues.put(DURATION, duration());
        contentValues.put(LINEAR_DISTANCE, linearDistance());
        contentValues.put(VERT_DISTANCE, vertDistance());
        contentValues.put(MAX_SPEED, maxSpeed());
        contentValues.put(MAX_SLOPE, maxSlope());
        contentValues.put(AVG_SLOPE, avgSlope());

        return contentValues;
    }

    public abstract String guidObject();

    public abstract String guidGroup();

    public abstract String createdDate();

    public abstract String deviceDbKey();

    public abstract String name();

    public abstract int type();

    public abstract int difficulty();

    public abstract double avgSpeed();

    public abstract double duration();

    public abstract double linearDistance();

    public abstract double vertDistance();

    public abstract double maxSpeed();

    public abstract double maxSlope();

    public abstract double avgSlope();

    /**
     * Package-private, so code outside this package obtains instances only through create,
     * createEmpty or the cursor mapping.
     */
    static Builder builder() {
        return new $AutoValue_SkiCompleted.Builder();
    }

    /**
     * Declares the setter contract that $AutoValue_SkiCompleted.Builder implements. Each setter
     * returns the builder so that calls can be chained as create does.
     */
    public abstract static class Builder {
        abstract Builder guidObject(String value);

        abstract Builder guidGroup(String value);

        abstract Builder createdDate(String value);

        abstract Builder deviceDbKey(String value);

        abstract Builder name(String value);

        abstract Builder type(int value);

        abstract Builder difficulty(int value);

        abstract Builder avgSpeed(double value);

        abstract Builder duration(double value);

        abstract Builder linearDistance(double value);

        abstract Builder vertDistance(double value);

        abstract Builder maxSpeed(double value);

        abstract Builder maxSlope(double value);

        abstract Builder avgSlope(double value);

        abstract SkiCompleted build();
    }

    /**
     * Orders by the createdDate string, ignoring case. The order is chronological only when the
     * stored strings sort lexically in time order, as a zero-padded year-first format does.
     */
    public static final Comparator<SkiCompleted> COMPARATOR_CREATED_DATE =
            new Comparator<SkiCompleted>() {
                @Override
                public int compare(SkiCompleted o1, SkiCompleted o2) {
                    return o1.createdDate().compareToIgnoreCase(o2.createdDate());
                }
            };

    /**
     * Reads the cursor's current row, so the cursor must already be positioned.
     */
    public static SkiCompleted create (Cursor cursor) {
        return AutoValue_SkiCompleted.createFromCursor(cursor);
    }

    /**
     * Returns the single shared mapper rather than creating a new one per call.
     */
    public static Func1<Cursor, SkiCompleted> mapper() {
        return AutoValue_SkiCompleted.MAPPER;
    }
}
