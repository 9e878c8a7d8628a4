/*
 * Maps the cursor's current row to a SkiPerson by reading five columns by name, and MAPPER offers
 * the same as an RxJava Func1. A null string read from any of these columns makes the superclass
 * constructor throw NullPointerException.
 */
package com.dranoren.slandroidplatform.modelForDB;

import android.database.Cursor;

import rx.functions.Func1;

final class AutoValue_SkiPerson extends $AutoValue_SkiPerson {
  static final Func1<Cursor, SkiPerson> MAPPER = new Func1<Cursor, SkiPerson>() {
    @Override public AutoValue_SkiPerson call(Cursor cursor) {
      return AutoValue_SkiPerson.createFromCursor(cursor);
    }
  };

  AutoValue_SkiPerson(
      String email,
      String firstName,
      String lastName,
      String groupGuid,
      String guid) {
    super(
        email,
        firstName,
        lastName,
        groupGuid,
        guid);
  }

  static AutoValue_SkiPerson createFromCursor(Cursor cursor) {
    String email = cursor.getString(cursor.getColumnIndexOrThrow("EMAIL"));
    String firstName = cursor.getString(cursor.getColumnIndexOrThrow("FIRST_NAME"));
    String lastName = cursor.getString(cursor.getColumnIndexOrThrow("LAST_NAME"));
    // The GUID_GROUP column feeds the property called groupGuid, so the column name and the
    // accessor name differ.
    String groupGuid = cursor.getString(cursor.getColumnIndexOrThrow("GUID_GROUP"));
    String guid = cursor.getString(cursor.getColumnIndexOrThrow("GUID"));

    return new AutoValue_SkiPerson(
        email,
        firstName,
        lastName,
        groupGuid,
        guid
    );

  }
}
