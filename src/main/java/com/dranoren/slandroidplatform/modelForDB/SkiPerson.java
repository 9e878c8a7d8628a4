/*
 * Immutable AutoValue record of one person in a ski group, linked to the group by the guid stored
 * in GUID_GROUP. It follows SkiGroup's pattern: create(...) fills the builder and marshal() writes
 * ContentValues for the table named by TABLE. create(Cursor) and mapper() delegate row reading to
 * the generated AutoValue_SkiPerson class.
 */
package com.dranoren.slandroidplatform.modelForDB;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.auto.value.AutoValue;

import java.util.Comparator;

import rx.functions.Func1;

@AutoValue
public abstract class SkiPerson {

    public static final String TABLE = "TABLE_SKI_PERSON_MODEL";

    // Column names
    public static final String ID = "ID";
    /**
     * As in SkiGroup, marshal() never writes ID; it writes only the five columns from GUID to
     * EMAIL.
     */
    public static final String GUID = "GUID";
    public static final String GUID_GROUP = "GUID_GROUP";
    public static final String FIRST_NAME = "FIRST_NAME";
    public static final String LAST_NAME = "LAST_NAME";
    public static final String EMAIL = "EMAIL";


    /**
     * Compares first names only, ignoring case, so "ann" and "Ann" compare as equal whatever their
     * last names; lastName is never consulted.
     */
    public static final Comparator<SkiPerson> COMPARATOR_NAME = new Comparator<SkiPerson>() {

        @Override
        public int compare(SkiPerson one, SkiPerson two) {
            return one.firstName().compareToIgnoreCase(two.firstName());
        }
    };

    /**
     * The group guid comes first and the person's own guid second; swapping them would store each
     * value in the other's column.
     */
    public static SkiPerson create(String guidGroup, String guid, String firstName, String lastName, String email) {
        return SkiPerson.builder()
                .groupGuid(guidGroup)
                .guid(guid)
                .firstName(firstName)
                .lastName(lastName)
                .email(email)
                .build();
    }

    public static SkiPerson create(Cursor cursor) {
        return AutoValue_SkiPerson.createFromCursor(cursor);
    }


    /**
     * Key order does not matter because ContentValues is keyed by column name. The value of
     * groupGuid() is written under GUID_GROUP.
     */
    public ContentValues marshal() {
        ContentValues newGroupValues = new ContentValues();
        newGroupValues.put(EMAIL, email());
        newGroupValues.put(FIRST_NAME, firstName());
        newGroupValues.put(LAST_NAME, lastName());
        newGroupValues.put(GUID_GROUP, groupGuid());
        newGroupValues.put(GUID, guid());
        return newGroupValues;
    }

    public static Func1<Cursor, SkiPerson> mapper() {
        return AutoValue_SkiPerson.MAPPER;
    }

    abstract public String groupGuid();

    abstract public String guid();

    abstract public String firstName();

    abstract public String lastName();

    abstract public String email();

    static Builder builder() {
        return new AutoValue_SkiPerson.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        abstract Builder groupGuid(String value);

        abstract Builder guid(String value);

        abstract Builder firstName(String value);

        abstract Builder lastName(String value);

        abstract Builder email(String value);

        abstract SkiPerson build();
    }

}
