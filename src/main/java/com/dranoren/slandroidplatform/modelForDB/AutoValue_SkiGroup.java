/*
 * Builds SkiGroup values from database rows. createFromCursor reads twelve named columns of the
 * current row and passes them through this class's constructor to $AutoValue_SkiGroup. There, a
 * null string from GUID, GUID_RESORT or CREATED_DATE raises NullPointerException. MAPPER exposes
 * the same conversion as an RxJava Func1.
 */
package com.dranoren.slandroidplatform.modelForDB;

import android.database.Cursor;

import rx.functions.Func1;

final class AutoValue_SkiGroup extends $AutoValue_SkiGroup {
  static final Func1<Cursor, SkiGroup> MAPPER = new Func1<Cursor, SkiGroup>() {
    @Override public AutoValue_SkiGroup call(Cursor cursor) {
      return AutoValue_SkiGroup.createFromCursor(cursor);
    }
  };

  AutoValue_SkiGroup(
      String guid,
      String guidResort,
      String createdDate,
      double avgSpeed,
      double duration,
      double linearDistance,
      double vertDistance,
      double maxAltitude,
      double maxSpeed,
      double maxSlope,
      double avgSlope,
      int savedToServer) {
    super(
        guid,
        guidResort,
        createdDate,
        avgSpeed,
        duration,
        linearDistance,
        vertDistance,
        maxAltitude,
        maxSpeed,
        maxSlope,
        avgSlope,
        savedToServer);
  }

  /**
   * Columns are found by name, so their order in the query does not matter. A column absent from
   * the result throws IllegalArgumentException before any object is built.
   */
  static AutoValue_SkiGroup createFromCursor(Cursor cursor) {
    String guid = cursor.getString(cursor.getColumnIndexOrThrow("GUID"));
    String guidResort = cursor.getString(cursor.getColumnIndexOrThrow("GUID_RESORT"));
    String createdDate = cursor.getString(cursor.getColumnIndexOrThrow("CREATED_DATE"));
    double avgSpeed = cursor.getDouble(cursor.getColumnIndexOrThrow("AVG_SPEED"));
    double duration = cursor.getDouble(cursor.getColumnIndexOrThrow("DURATION"));
    double linearDistance = cursor.getDouble(cursor.getColumnIndexOrThrow("LINEAR_DISTANCE"));
    double vertDistance = cursor.getDouble(cursor.getColumnIndexOrThrow("VERT_DISTANCE"));
    double maxAltitude = cursor.getDouble(cursor.getColumnIndexOrThrow("MAX_ALTITUDE"));
    double maxSpeed = cursor.getDouble(cursor.getColumnIndexOrThrow("MAX_SPEED"));
    double maxSlope = cursor.getDouble(cursor.getColumnIndexOrThrow("MAX_SLOPE"));
    double avgSlope = cursor.getDouble(cursor.getColumnIndexOrThrow("AVG_SLOPE"));
    // SAVED_TO_SERVER is read as an int and stored unchanged, without being turned into a boolean.
    int savedToServer = cursor.getInt(cursor.getColumnIndexOrThrow("SAVED_TO_SERVER"));

    return new AutoValue_SkiGroup(
        guid,
        guidResort,
        createdDate,
        avgSpeed,
        duration,
        linearDistance,
        vertDistance,
        maxAltitude,
        maxSpeed,
        maxSlope,
        avgSlope,
        savedToServer
    );

  }
}
