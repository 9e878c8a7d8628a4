package com.dranoren.slandroidplatform.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.dranoren.slandroidplatform.modelForDB.SkiCompleted;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The local season store keeps a group and its completed objects, linked by the group guid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SeasonStoreTest {

    @Test
    public void groupAndItsCompletedObjectsAreKept() {
        BriteDatabaseWrapper wrapper = new BriteDatabaseWrapper(SqlBrite.create(),
                new DbOpenHelper(RuntimeEnvironment.getApplication()));
        BriteDatabase db = wrapper.getBriteDatabase();
        db.insert(SkiGroup.TABLE, SkiGroup.create("G1", "R1", "2021-01-02 10:00:00", 5, 3600, 2.5, 1200, 9000, 30, 0, 0, 0).marshal());
        db.insert(SkiCompleted.TABLE, SkiCompleted.createEmpty("RUN1", "G1", "2021-01-02 10:05:00", "k1", "Run One", 2, 1).marshal());
        db.insert(SkiCompleted.TABLE, SkiCompleted.createEmpty("RUN2", "OTHER", "2021-01-02 10:06:00", "k2", "Run Two", 2, 1).marshal());

        try (Cursor c = db.query("SELECT * FROM " + SkiGroup.TABLE + " WHERE " + SkiGroup.GUID + " = ?", "G1")) {
            c.moveToFirst();
            SkiGroup group = SkiGroup.create(c);
            assertEquals("R1", group.guidResort());
            assertEquals(1200, group.vertDistance(), 0);
        }
        try (Cursor c = db.query("SELECT * FROM " + SkiCompleted.TABLE + " WHERE " + SkiCompleted.GUID_GROUP + " = ?", "G1")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Run One", SkiCompleted.create(c).name());
        }
        wrapper.close();
    }
}
