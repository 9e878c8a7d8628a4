/*
 * Exercises the season store's upload and restore against a local StubServer, whose address goes
 * into the app.server property before any test runs. The first test inserts two days and their
 * completed rows straight into the database and uploads them. It then logs out, which empties the
 * store, registers again with the same user guid, and checks that the day returns with its resort,
 * vertical, saved flag and only its own ride. The second test posts a day straight to the server
 * without companions and checks that it is restored too. signBackInAs drives the registration and
 * blocks until a callback answers.
 */
package com.dranoren.slandroidplatform;

import static com.dranoren.slandroidjacksonhole.AppDriver.post;
import static com.dranoren.slandroidjacksonhole.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.modelForDB.SkiCompleted;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.stubserver.StubServer;
import com.squareup.sqlbrite.BriteDatabase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A returning user's season: days uploaded earlier come back from the server into the local season store. */
@RunWith(RobolectricTestRunner.class)
public class SeasonRestoreTest {

    /**
     * Object guids used as obj_guid of completed rows. The restored TRAM row is named "Aerial
     * Tram".
     */
    private static final String TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453";
    private static final String MIDDLE_HOBACK = "6184e5fe-03fd-40c0-a0fc-aab09272d73d";

    /**
     * Base URL from StubServer.start, used to build the addresses the test posts to.
     */
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = StubServer.start(0);
        // The app's own requests read this property, so they reach the same server the test posts
        // to.
        System.setProperty("app.server", sBase);
    }

    /**
     * Returns null once logout has cleared the group, as checked right after logoutUser.
     */
    private static SkiGroup day(String guid) {
        return SLSkiSeasonMgr.getInstance().findGroupInDBByGuid(guid);
    }

    @Test
    public void uploadedDayComesBackWhenTheUserReturns() throws Exception {
        // Creates a user on the server and makes it the local user, so the upload below is filed
        // under that guid.
        String user = post(sBase + "/api/users/add.json", "{}").getJSONObject("user").getString("guid");
        SLDataMgr.getInstance().userLocal.guid.guid = user;

        // Recorded days (one with a tram ride, one with a run), as tracking leaves them in the season store; then uploaded.
        BriteDatabase db = SLSkiSeasonMgr.getInstance().getDBWrapper().getBriteDatabase();
        // Rows go in through the BriteDatabase directly, with vertical 4139 for DAY2 and 1200 for
        // DAY3. Each completed row carries its day's guid.
        db.insert(SkiGroup.TABLE, SkiGroup.create("DAY2", SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID,
                "2024-02-01 17:00:00", 12, 5.5, 9.2, 4139, 10450, 38, 0, 0, 0).marshal());
        // The stored name is "Tram", yet the restored row must read "Aerial Tram", so the name
        // cannot come back from the upload.
        db.insert(SkiCompleted.TABLE, SkiCompleted.createEmpty(TRAM, "DAY2", "2024-02-01 17:00:00", "k1", "Tram", 2, 0).marshal());
        db.insert(SkiGroup.TABLE, SkiGroup.create("DAY3", SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID,
                "2024-02-02 17:00:00", 12, 5.5, 9.2, 1200, 9000, 30, 0, 0, 0).marshal());
        db.insert(SkiCompleted.TABLE, SkiCompleted.createEmpty(MIDDLE_HOBACK, "DAY3", "2024-02-02 17:00:00", "k2", "Hoback", 3, 2).marshal());
        // The upload runs in the background, so waitFor polls until both rows read savedToServer
        // 1.
        SLSkiSeasonMgr.getInstance().syncUnsavedGroupsToServer();
        waitFor(() -> day("DAY2").savedToServer() == 1 && day("DAY3").savedToServer() == 1);

        // After logout the local store no longer holds DAY2.
        SLAndroidPlatform.getInstance().logoutUser();
        assertNull(day("DAY2"));

        // The restored vertical must be within 0.5 of 4139, and savedToServer must be 1.
        signBackInAs(user);
        SkiGroup back = day("DAY2");
        assertEquals(SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID, back.guidResort());
        assertEquals(4139, back.vertDistance(), 0.5);
        assertEquals(1, back.savedToServer());
        List<SkiCompleted> rides = SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(back);  // the day's own, not DAY3's
        assertEquals(1, rides.size());
        assertEquals(TRAM, rides.get(0).guidObject());
        assertEquals("Aerial Tram", rides.get(0).name());  // named from the resort's data
    }

    @Test
    public void dayKeptWithoutCompanionsComesBack() throws Exception {
        // A new user for each test keeps this day apart from the first test's uploads.
        String user = post(sBase + "/api/users/add.json", "{}").getJSONObject("user").getString("guid");
        // A day on the server with its tram ride and no list of companions.
        post(sBase + "/api/skiCompletedGroups/add.json", "{\"user_guid\":\"" + user + "\",\"group_guid\":\"DAY4\",\"created\":\"2024-02-03 17:00:00\","
                + "\"vert_feet\":\"4139\",\"linear_miles\":\"3\",\"completed\":[{\"obj_guid\":\"" + TRAM + "\",\"created\":\"2024-02-03 17:00:00\"}]}");

        // vert_feet was sent as the string "4139" and must read back as the number 4139. The
        // completed entry was sent with no name or key.
        SLAndroidPlatform.getInstance().logoutUser();
        signBackInAs(user);
        assertEquals(4139, day("DAY4").vertDistance(), 0.5);
        assertEquals(TRAM, SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(day("DAY4")).get(0).guidObject());
    }

    /** Registers again with the kept user guid, as a reinstall does, and waits for the restore. */
    private static void signBackInAs(String user) {
        // A one-slot array lets the anonymous handler store its answer. Every callback stores the
        // string it receives, so waitFor ends on success or on either failure, and the equals
        // check then tells them apart.
        String[] registered = {null};
        SLAndroidPlatform.getInstance().registerUserWithGuid("Ann", "Lee", "ann@example.com", user, new SLAndroidPlatform.UserHandler() {
            @Override public void success(String guid) { registered[0] = guid; }
            @Override public void failure(String message) { registered[0] = message; }
            @Override public void connectionFailure(String message) { registered[0] = message; }
        });
        waitFor(() -> registered[0] != null);
        assertEquals(user, registered[0]);
    }
}
