/*
 * Turns the cursor's current row into a SkiCompleted by reading each column by name and passing
 * the values to the superclass constructor. MAPPER wraps createFromCursor as an RxJava Func1 so
 * query results can be mapped row by row. Neither of them moves the cursor.
 */
package com.dranoren.slandroidplatform.modelForDB;

import android.database.Cursor;

import rx.functions.Func1;

final class AutoValue_SkiCompleted extends $AutoValue_SkiCompleted {
  /**
   * One shared, stateless instance. call() declares the subclass as its return type, which Java
   * allows as a covariant return for Func1<Cursor, SkiCompleted>.
   */
  static final Func1<Cursor, SkiCompleted> MAPPER = new Func1<Cursor, SkiCompleted>() {
    @Override public AutoValue_SkiCompleted call(Cursor cursor) {
      return AutoValue_SkiCompleted.createFromCursor(cursor);
    }
  };

  AutoValue_SkiCompleted(
      String guidObject,
      String guidGroup,
      String createdDate,
      String deviceDbKey,
      String name,
      int type,
      int difficulty,
      double avgSpeed,
      double duration,
      double linearDistance,
      double vertDistance,
      double maxSpeed,
      double maxSlope,
      double avgSlope) {
    super(
        guidObject,
        guidGroup,
        createdDate,
        deviceDbKey,
        name,
        type,
        difficulty,
        avgSpeed,
        duration,
        linearDistance,
        vertDistance,
        maxSpeed,
        maxSlope,
        avgSlope);
  }

  /**
   * Every column is looked up with getColumnIndexOrThrow, so a column missing from the query
   * raises IllegalArgumentException instead of reading a wrong index. The caller must already have
   * positioned the cursor on a row. The GUID column feeds the guidObject property.
   */
  static AutoValue_SkiCompleted createFromCursor(Cursor cursor) {
    String guidObject = cursor.getString(cursor.getColumnIndexOrThrow("GUID"));
    String guidGroup = cursor.getString(cursor.getColumnIndexOrThrow("GUID_GROUP"));
    String createdDate = cursor.getString(cursor.getColumnIndexOrThrow("CREATED_DATE"));
    String deviceDbKey = cursor.getString(cursor.getColumnIndexOrThrow("DEVICEDB_KEY"));
    String name = cursor.getString(cursor.getColumnIndexOrThrow("NAME"));
    int type = cursor.getInt(cursor.getColumnIndexOrThrow("TYPE"));
    int difficulty = cursor.getInt(cursor.getColumnIndexOrThrow("DIFFICULTY"));
    double avgSpeed = cursor.getDouble(cursor.getColumnIndexOrThrow("AVG_SPEED"));
    double duration = cursor.getDouble(cursor.getColumnIndexOrThrow("DURATION"));
    double linearDistance = cursor.getDouble(cursor.getColumnIndexOrThrow("LINEAR_DISTANCE"));
    double vertDistance = cursor.getDouble(cursor.getColumnIndexOrThrow("VERT_DISTANCE"));
    double maxSpeed = cursor.getDouble(cursor.getColumnIndexOrThrow("MAX_SPEED"));
    double maxSlope = cursor.getDouble(cursor.getColumnIndexOrThrow("MAX_SLOPE"));
    double avgSlope = cursor.getDouble(cursor.getColumnIndexOrThrow("AVG_SLOPE"));

    // Several neighbouring parameters share a type, so a swapped pair would still compile. The
    // order here must match the constructor's parameter list position by position.
    return new AutoValue_SkiCompleted(
      guidObject,
      guidGroup,
      createdDate,
      deviceDbKey,
      name,
      type,
      difficulty,
      avgSpeed,
      duration,
      linearDistance,
      vertDistance,
      maxSpeed,
      maxSlope,
      avgSlope
    );

  }
}
