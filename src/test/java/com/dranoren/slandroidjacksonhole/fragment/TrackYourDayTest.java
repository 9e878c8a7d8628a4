/*
 * Covers day tracking from MainActivity's Start tab against one stub server shared by the whole
 * class, whose base URL reaches the app through the app.server system property. Before each test,
 * location is granted, Ann signs in, and the test waits for valid resort info. Each test then
 * drives the AppDriver helpers and checks one outcome. These are the stored lift-then-run order
 * and the day's upload, the foreground notification while in the background, a closed resort
 * refusing to start, and a location without accuracy not displacing later ones.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import static com.dranoren.slandroidjacksonhole.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.os.Looper;
import android.content.DialogInterface;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.MainActivity;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.modelForDB.SkiCompleted;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidresortinfo.info.SLLiftStatusObj;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** MainActivity's Start tab: tracking a day at the winter resort, with GPS fixes along a lift and a run. */
@RunWith(RobolectricTestRunner.class)
public class TrackYourDayTest {

    private static final String JH = SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID;
    /**
     * Lift and run guids, looked up in the current resort to drive travel. The first test needs
     * the lift completed before the run.
     */
    private static final String TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453";
    private static final String MIDDLE_HOBACK = "6184e5fe-03fd-40c0-a0fc-aab09272d73d";
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        // Started once for the class and not stopped here. The base also builds the direct post
        // URL used to read the user back.
        sBase = StubServer.start(0);
        System.setProperty("app.server", sBase);
    }

    private String mUser;

    @Before
    public void setUp() {
        grantLocation();
        mUser = signIn("Ann", "Lee");
        // Resort info must be loaded before Start is tapped. closedResortRefusesTracking edits it
        // in place, and liftStatus reads its lift list.
        waitFor(() -> SLResortInfoMgr.getInstance().isResortInfoValid());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void trackedLiftAndRunAreStoredAndTheDayIsUploadedAfterLeaving() throws Exception {
        MainActivity main = tapStart().get();
        SLGroup group = trackSolo();
        assertEquals(JH, group.resortGuid.guid);

        travel(SLResortList.getInstance().curResort.getLiftByGuid(TRAM));
        travel(SLResortList.getInstance().curResort.getRunByGuid(MIDDLE_HOBACK));
        List<String> done = new ArrayList<>();
        SkiGroup day = SLSkiSeasonMgr.getInstance().findGroupInDBByGuid(group.guid.guid);
        for (SkiCompleted c : SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(day)) done.add(c.guidObject());
        // The message prints the actual order on failure. A run absent from the list gives indexOf
        // -1, which fails the second comparison.
        assertTrue(done.toString(), done.indexOf(TRAM) >= 0 && done.indexOf(TRAM) < done.indexOf(MIDDLE_HOBACK));
        settle();
        // The map, its lift overlay and the skier's marker show above the group panel.
        assertTrue("map height", main.findViewById(R.id.tiv_map).getHeight() > 0);

        main.findViewById(R.id.button_group_leave_group).performClick();
        // Confirms leaving. The current group is cleared at once, but the upload completes later,
        // so savedToServer is polled until it is 1.
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(SLDataMgr.getInstance().getCurGroup());
        waitFor(() -> SLSkiSeasonMgr.getInstance().findGroupInDBByGuid(group.guid.guid).savedToServer() == 1);
        // Reads Ann's record back from the stub through addwithguid. The first completed day it
        // lists must be this group.
        JSONArray uploaded = post(sBase + "/api/users/addwithguid.json", "{\"userguid\":\"" + mUser + "\"}")
                .getJSONObject("user").getJSONArray("completed");
        assertEquals(group.guid.guid, uploaded.getJSONObject(0).getString("guid"));

        // The wait at the tram was posted: the server now reports it in the lift info.
        SLResortInfoMgr.getInstance().getResortInfo();
        // Refetches resort info; the stub reports the posted tram wait as "0 min".
        waitFor(() -> "0 min".equals(liftStatus(TRAM).waitTimeString));
    }

    /**
     * Finds a lift's status in the current resort info by case-insensitive guid match, or returns
     * null if the lift is not listed.
     */
    private static SLLiftStatusObj liftStatus(String guid) {
        for (SLLiftStatusObj lift : SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList)
            if (lift.objGUID.equalsIgnoreCase(guid)) return lift;
        return null;
    }

    @Test
    public void trackingInTheBackgroundShowsTheOngoingNotification() {
        ActivityController<MainActivity> main = tapStart();
        trackSolo();
        // The location service is built directly so its shadow records foreground notifications.
        // Pausing and stopping the activity then puts tracking in the background.
        SLLocationMgr.SLLocationService service = Robolectric.buildService(SLLocationMgr.SLLocationService.class).create().get();
        main.pause().stop();
        // Advances the main looper one second so work posted on going to the background runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Tracking your day at Jackson Hole", shadowOf(n).getContentText());
        main.start().resume();
        // Coming back to the foreground must take the service out of foreground state.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void closedResortRefusesTracking() {
        // Turns tracking off for the resort in the cached resort info before Start is tapped, so
        // no request is needed to close it.
        SLResortInfoMgr.getInstance().resortInfo.info.getStatusByResortGuid(JH).trackingEnabled = 0;
        tapStart();
        assertEquals("Resort Closed", shadowTitle(latestDialog()));
        settle();
        // Refusing tracking must leave no current group once the dialog's posted work has run.
        assertNull(SLDataMgr.getInstance().getCurGroup());
    }

    private static String shadowTitle(AlertDialog d) {
        return String.valueOf(shadowOf(d).getTitle());
    }

    @Test
    public void aFixWithoutAccuracyDoesNotSpoilTheLocation() {
        tapStart();
        trackSolo();
        Location noAccuracy = new Location(LocationManager.GPS_PROVIDER);  // accuracy not reported
        noAccuracy.setLatitude(43.5912);
        noAccuracy.setLongitude(-110.8440);
        noAccuracy.setTime(System.currentTimeMillis());
        // Delivered straight through the shadow LocationManager, unlike the helper, so it reaches
        // the app with no accuracy set. The location that follows must still be applied; the
        // tolerance is 1e-3 degrees.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(noAccuracy);
        fix(43.5913, -110.8441);
        assertEquals(43.5913, SLDataMgr.getInstance().userLocal.userLocation.latitude, 1e-3);
    }
}
