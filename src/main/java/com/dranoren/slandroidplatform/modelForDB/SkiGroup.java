/*
 * Immutable AutoValue record of one ski group's summary statistics, with conversions to and from
 * rows of the SQLite table named by TABLE. The static create method fills the package-private
 * builder. marshal() turns the accessor values into ContentValues keyed by the column constants.
 * create(Cursor) and mapper() hand row reading to the generated AutoValue_SkiGroup class, mapper()
 * as an RxJava Func1 for mapping query results. The two list fields are carried alongside the
 * value's properties but are not part of them.
 */
package com.dranoren.slandroidplatform.modelForDB;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

import rx.functions.Func1;

@AutoValue
abstract public class SkiGroup implements Serializable {

    public static final String TABLE = "TABLE_SKI_GROUP_MODEL";

    // Column names
    public static final String ID = "ID";
    /**
     * ID has no accessor and marshal() never writes it; only the twelve columns from GUID onward
     * are put.
     */
    public static final String GUID = "GUID";
    public static final String GUID_RESORT = "GUID_RESORT";
    public static final String CREATED_DATE = "CREATED_DATE";
    public static final String AVG_SPEED = "AVG_SPEED";
    public static final String DURATION = "DURATION";
    public static final String LINEAR_DISTANCE = "LINEAR_DISTANCE";
    public static final String VERT_DISTANCE = "VERT_DISTANCE";
    public static final String MAX_ALTITUDE = "MAX_ALTITUDE";
    public static final String MAX_SPEED = "MAX_SPEED";
    public static final String MAX_SLOPE = "MAX_SLOPE";
    public static final String AVG_SLOPE = "AVG_SLOPE";
    public static final String SAVED_TO_SERVER = "SAVED_TO_SERVER";

    /**
     * This is string order, not date order. Groups sort chronologically only when every
     * createdDate uses the same fixed-width format with the most significant part first.
     */
    public static final Comparator<SkiGroup> COMPARATOR_CREATED_DATE = new Comparator<SkiGroup>() {

        @Override
        public int compare(SkiGroup one, SkiGroup two) {
            return one.createdDate().compareToIgnoreCase(two.createdDate());
        }
    };

    /**
     * These are plain mutable fields, not AutoValue properties, so they are left out of equals,
     * hashCode and toString. No create method sets them, and they stay null until a caller assigns
     * them.
     */
    public List<SkiCompleted> completedObjectsList = null;
    public List<SkiPerson> personList = null;

    public static SkiGroup create(String guid, String guidResort, String createdDate, double averageSpeed, double duration, double linearDistance, double vertDistance, double maxAltitude, double maxSpeed, double maxSlope, double avgSlope, int savedToServer) {
        return SkiGroup.builder()
                .guid(guid)
                .guidResort(guidResort)
                .createdDate(createdDate)
                .avgSpeed(averageSpeed)
                .duration(duration)
                .linearDistance(linearDistance)
                .vertDistance(vertDistance)
                .maxAltitude(maxAltitude)
                .maxSpeed(maxSpeed)
                .maxSlope(maxSlope)
                .avgSlope(avgSlope)
                .savedToServer(savedToServer)
                .build();
    }

    /**
     * Builds the values for an insert or update of this row. Each double and the int are boxed
     * into the Double and Integer overloads of ContentValues.put.
     */
    public ContentValues marshal() {
        ContentValues newGroupValues = new ContentValues();
        newGroupValues.put(GUID, guid());
        newGroupValues.put(GUID_RESORT, guidResort());
        newGroupValues.put(CREATED_DATE, createdDate());
        newGroupValues.put(AVG_SPEED, avgSpeed());
        newGroupValues.put(DURATION, duration());
        newGroupValues.put(LINEAR_DISTANCE, linearDistance());
        newGroupValues.put(VERT_DISTANCE, vertDistance());
        newGroupValues.put(MAX_ALTITUDE, maxAltitude());
        newGroupValues.put(MAX_SPEED, maxSpeed());
        newGroupValues.put(MAX_SLOPE, maxSlope());
        newGroupValues.put(AVG_SLOPE, avgSlope());
        newGroupValues.put(SAVED_TO_SERVER, savedToServer());
        return newGroupValues;
    }

    abstract public String guid();

    abstract public String guidResort();

    abstract public String createdDate();

    abstract public double avgSpeed();

    abstract public double duration();

    abstract public double linearDistance();

    abstract public double vertDistance();

    abstract public double maxAltitude();

    abstract public double maxSpeed();

    abstract public double maxSlope();

    abstract public double avgSlope();

    abstract public int savedToServer();

    /**
     * Package-private, so code outside modelForDB gets instances only through the create methods.
     */
    static Builder builder() {
        return new AutoValue_SkiGroup.Builder();
    }

    /**
     * Reads the cursor's current row, so the cursor must already be on one, for example after
     * moveToNext() returned true.
     */
    public static SkiGroup create(Cursor cursor) {
        return AutoValue_SkiGroup.createFromCursor(cursor);
    }

    /**
     * The same row conversion as create(Cursor), exposed as a Func1 so it can be passed to RxJava
     * map operators.
     */
    public static Func1<Cursor, SkiGroup> mapper() {
        return AutoValue_SkiGroup.MAPPER;
    }

    @AutoValue.Builder
    public abstract static class Builder {
        abstract Builder guid(String guid);

        abstract Builder guidResort(String guidResort);

        abstract Builder createdDate(String createdDate);

        abstract Builder avgSpeed(double averageSpeed);

        abstract Builder duration(double duration);

        abstract Builder linearDistance(double linearDistance);

        abstract Builder vertDistance(double vertDistance);

        abstract Builder maxAltitude(double maxAltitude);

        abstract Builder maxSpeed(double maxSpeed);

        abstract Builder maxSlope(double maxSlope);

        abstract Builder avgSlope(double avgSlope);

        abstract Builder savedToServer(int savedToServer);

        abstract SkiGroup build();
    }

}
