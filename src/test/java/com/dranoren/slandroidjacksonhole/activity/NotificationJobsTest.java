/*
 * Robolectric tests of the notification inbox and the notification settings screen, run against a
 * stub server started once on a free port. Every test runs with UTC as the default time zone and
 * restores the device's zone afterwards, so day headers line up with the stub's UTC days. inbox()
 * turns the inbox list's rows into strings. toggle() finds a settings row's switch by adapter
 * position. Tests sign a user up through api(), change state on screen, then check the screen, the
 * preferences, the push tags or what the stub now holds.
 */
package com.dranoren.slandroidjacksonhole.activity;

import static com.dranoren.slandroidjacksonhole.AppDriver.boundRow;
import static com.dranoren.slandroidjacksonhole.AppDriver.post;
import static com.dranoren.slandroidjacksonhole.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.stubserver.StubServer;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

/** The notifications inbox and the notification preferences, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * Base URL of the stub, set once for the class and used by api().
     */
    private static String sBase;

    @BeforeClass
    public static void startServer() {
        sBase = StubServer.start(0);
        System.setProperty("app.server", sBase);
    }

    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void serverDays() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));  // the stub's "today" is a UTC day
    }

    @After
    public void deviceDays() {
        TimeZone.setDefault(mZone);
    }

    /**
     * For example, api("users/add") posts an empty JSON object to base + "/api/users/add.json" and
     * returns the parsed reply.
     */
    private static JSONObject api(String call) throws Exception {
        return post(sBase + "/api/" + call + ".json", "{}");
    }

    private static String signedInUser() throws Exception {
        // The new user's guid becomes the local user, so the app's calls are made for it. It is
        // returned for later server queries.
        String guid = api("users/add").getJSONObject("user").getString("guid");
        SLDataMgr.getInstance().userLocal.guid.guid = guid;
        return guid;
    }

    /** The inbox as shown: "#" + day header, or the first line of a notification's message. */
    private static List<String> inbox(NotificationArchiveActivity archive) {
        RecyclerView list = archive.findViewById(R.id.v_recycler);
        List<String> rows = new ArrayList<>();
        // Walks every adapter position of the inbox list, headers and messages alike.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = boundRow(list, i);
            // Rows without a message view are day headers, kept as "#" plus their timestamp text.
            // Messages keep only the text before their first newline.
            TextView message = row.findViewById(R.id.tv_message);
            rows.add(message == null ? "#" + ((TextView) row.findViewById(R.id.tv_timestamp)).getText()
                    : message.getText().toString().split("\n")[0]);
        }
        return rows;
    }

    @Test
    public void inboxGroupsTheUsersNotificationsByDayAndFilters() throws Exception {
        // The user is signed in first, so the served notifications are this user's.
        signedInUser();
        // A notification the device kept from three days ago, read back when the app starts.
        String old = SLTimeUtil.dateToServerString(new Date(System.currentTimeMillis() - 3 * 86400000L));
        // Stored as a one-element JSON array whose created time is 3 × 86,400,000 ms (three days)
        // back, in the server's time format.
        SLAppPrefs.getInstance().savePreferenceString("user_notifications_data",
                "[{\"SLNotificationObj\":{\"type_id\":2,\"message\":\"Tram closed for wind.\",\"created\":\"" + old + "\"}}]");

        NotificationArchiveActivity archive = Robolectric.buildActivity(NotificationArchiveActivity.class).setup().get();
        // The served list arrives asynchronously; this message appearing marks it as loaded.
        waitFor(() -> inbox(archive).contains("Book a private lesson this week and save 15%."));
        List<String> rows = inbox(archive);
        assertEquals("#TODAY", rows.get(0));
        assertTrue(rows.contains("5 inches of new snow in the last 24 hours."));  // the resort's own
        // A set of the rows has the same size only if no row appears twice.
        assertEquals("each shows once", rows.size(), new HashSet<>(rows).size());
        // The kept item is older than every served one, so it and its header end the list.
        assertEquals("#FEW DAYS AGO", rows.get(rows.size() - 2));
        assertEquals("Tram closed for wind.", rows.get(rows.size() - 1));

        // Each category cell tap filters that category out of the inbox.
        archive.findViewById(R.id.v_offers_cell).performClick();
        assertFalse(inbox(archive).contains("20% off rentals this week."));
        assertFalse(inbox(archive).contains("Book a private lesson this week and save 15%."));
        archive.findViewById(R.id.v_ops_cell).performClick();
        assertFalse(inbox(archive).contains("Tram closed for wind."));
        // With its only item filtered out, the older day's header goes too.
        assertFalse(inbox(archive).contains("#FEW DAYS AGO"));
    }

    private static View toggle(PrefsSettingsActivity prefs, int position) {
        RecyclerView list = prefs.findViewById(R.id.recycler_view);
        // Idles first so the list has laid out its rows. A position not laid out has no holder and
        // fails here.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.toggle);
    }

    @Test
    public void offersSwitchedOffStopOnTheServerAndInThePushTags() throws Exception {
        String guid = signedInUser();
        // Marketing starts enabled, so the tap at position 6 turns offers off.
        SLAndroidResortInfoPrefs.getInstance().setNotificationsMarketingEnabled(true);
        PrefsSettingsActivity prefs = Robolectric.buildActivity(PrefsSettingsActivity.class).setup().get();
        toggle(prefs, 6).performClick();  // offers

        assertFalse(SLAndroidResortInfoPrefs.getInstance().isNotificationsMarketingEnabled());
        assertEquals("0", OneSignal.getTags().getString("notif_marketing"));
        // The local preference and push tag change at once; the server update stays pending until
        // this flag clears.
        waitFor(() -> !SLAndroidResortInfoPrefs.getInstance().pendingPrefsUpdateToServer);
        // Reads back what the stub now holds for this user: the storm category still on, the
        // lesson offer gone.
        String sent = api("users/notificationquery/" + guid).toString();
        assertTrue(sent.contains("Storm warning"));
        assertFalse(sent.contains("Lesson offer"));
    }

    private static boolean shows(View v, String text) {
        // contentEquals compares against any CharSequence, so styled text matches on its
        // characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void refusedUpdateShowsTheError() throws Exception {
        // A guid the stub never signed up, so the server refuses the settings update.
        SLDataMgr.getInstance().userLocal.guid.guid = "unknown-user";
        PrefsSettingsActivity prefs = Robolectric.buildActivity(PrefsSettingsActivity.class).setup().get();
        // Tapping the switch sends the change to the server.
        toggle(prefs, 2).performClick();  // conditions
        View screen = prefs.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Error saving notification settings"));
        // The refused update stays marked as pending.
        assertTrue(SLAndroidResortInfoPrefs.getInstance().pendingPrefsUpdateToServer);
    }
}
