/*
 * Drives screens that the app itself launches, mostly through the same clicks and intents their
 * starters use, and reads outcomes back through Robolectric shadows: the next started activity,
 * the result code and intent, and the latest alert dialog. Tests that need the network call
 * serverWithUser first. It points the app's production API URL at a stub server and stores a new
 * stub user's guid in SLDataMgr, so the screens' requests go out as a user the stub knows. The
 * stub is stopped after every test, so each server-backed test begins with a fresh one.
 */
package com.dranoren.slandroidjacksonhole.activity;

import static com.dranoren.slandroidjacksonhole.AppDriver.openTicketLink;
import static com.dranoren.slandroidjacksonhole.AppDriver.post;
import static com.dranoren.slandroidjacksonhole.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicketingMgr;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The screens the app's own code starts (group connect, crop, settings, privacy, ticket register),
 * each driven as its starter drives it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartedScreensTest {

    /**
     * The stub accepts this ticket. The ticket tests set it against "no-such-ticket", which the
     * stub refuses.
     */
    private static final String TICKET = "0b6e2f3a-9c41-4d7e-a1f2-5e8d7c6b4a01";  // in stubs/server-data/tickets.json

    /**
     * Runs after every test, including those that never started a stub, so the next serverWithUser
     * always gets a new server.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Points the app at a fresh stub server and signs in a new user there. */
    private static void serverWithUser() throws Exception {
        // The returned base URL is used both by the app, after the override below, and by the post
        // helper that talks to the stub directly.
        String base = StubServer.start(0);
        // Without this override the screens would send their requests to the production address
        // instead of the stub.
        SLServerURL.overrideProductionAPIURL(base);
        // Creates a stub user from an empty JSON body and stores the guid from the response's user
        // object as the local user. refusedOptInPutsTheSwitchBack overwrites it afterwards with a
        // guid the stub does not know.
        SLDataMgr.getInstance().userLocal.guid.guid = post(base + "/api/users/add.json", "{}").getJSONObject("user").getString("guid");
    }

    /**
     * Returns the class name of the next activity the given activity started, or null if it
     * started none.
     */
    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so repeated calls see each start
        // once, in order.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Clicks OK on the most recent alert dialog, then idles the main looper. Whatever the click
     * posted, such as finishing or starting the next screen, has then run before the caller
     * asserts.
     */
    private static void okLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownGroupShowsTheErrorThenOpensMain() throws Exception {
        serverWithUser();
        // The group code is queued before the screen is built, so the connect attempt made at
        // start-up uses a code the stub does not know.
        GroupConnectActivity.addGroupToQueue("NOSUCHGROUP");
        GroupConnectActivity connect = Robolectric.buildActivity(GroupConnectActivity.class).setup().get();
        // The error dialog comes after the server's answer, and the screen must still be open
        // while it shows.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(connect.isFinishing());

        // MainActivity is started only after OK is tapped, not when the error first appears.
        okLatestDialog();
        Intent main = shadowOf(connect).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The failed join must not ask MainActivity to show a group, and no open group may be left
        // saved in the prefs.
        assertFalse(main.hasExtra(AppIntents.EXTRA_BOOLEAN_SHOW_GROUP));
        assertFalse(SLAppPrefs.getInstance().validOpenGroup());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropReturnsASquareImageThatUpdateActivityTakes() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400x300 landscape source is used. A square result narrower than 300 shows that the
            // crop both squared the image and cut it below its short side.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class).putExtra("FILE_PATH", photo.getPath());
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, in).setup().get();
        // Runs the work the crop screen posted while starting, before Done is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.btn_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // The cropped file's path comes back in the IMAGE_PATH extra of the result intent.
        String path = result.getStringExtra("IMAGE_PATH");
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getWidth() > 0 && cropped.getWidth() < 300);

        // UpdateActivity's REQUEST_EDIT_PHOTO_INTENT (3): it takes the crop, deletes the file and offers Save.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        update.onActivityResult(3, Activity.RESULT_OK, result);
        assertFalse(new File(path).exists());
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void cancelledCropReturnsNoImage() {
        // No file exists at this path. Cancel must still finish with RESULT_CANCELED instead of
        // failing on the absent image.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class).putExtra("FILE_PATH", "/none.jpg");
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, in).setup().get();
        crop.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }

    /**
     * Returns the settings row view at an adapter position. It scrolls there and idles the looper
     * so the row is laid out, because findViewHolderForAdapterPosition returns null for rows that
     * are not. The tests use position 1 for units, 3 for username, 5 for notifications and 7 for
     * privacy.
     */
    private static View settingsRow(SettingsActivity settings, int position) {
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void settingsUnitsRowSwitchesTheStatsToMetric() {
        // Starts from imperial (1) so the metric click has something to change. Afterwards 0 means
        // metric.
        SLAppPrefs.getInstance().setImperialUnits(1);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settingsRow(settings, 1).findViewById(R.id.units_metric).performClick();

        assertEquals(0, SLAppPrefs.getInstance().getImperialUnits());
        // 10 miles now formats with a km abbreviation, which shows the pref reaches SLUnitUtil's
        // formatting.
        assertTrue(SLUnitUtil.distanceMilesToStringWithAbbrUnits(10f).contains("km"));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // started consumes each intent, so every check below sees only the screen its own click
        // opened.
        settingsRow(settings, 7).performClick();  // privacy
        assertEquals(PrivacySettingsActivity.class.getName(), started(settings));
        settingsRow(settings, 3).performClick();  // username
        assertEquals(UpdateActivity.class.getName(), started(settings));
        settingsRow(settings, 5).performClick();  // notifications
        assertEquals(PrefsSettingsActivity.class.getName(), started(settings));
    }

    @Test
    public void privacySwitchOptsInOnTheServer() throws Exception {
        serverWithUser();
        // Starting opted out (0) makes the switch open unchecked, so one click turns it on.
        SLAndroidResortInfoPrefs.getInstance().setLeaderboardsOptIn(0);
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        Switch toggle = privacy.findViewById(R.id.toggle_leaderboard);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        // The pref becomes 1 only once the server accepts the opt-in. The switch stays checked
        // after that.
        waitFor(() -> SLAndroidResortInfoPrefs.getInstance().getLeaderboardsOptIn() == 1);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void refusedOptInPutsTheSwitchBack() throws Exception {
        serverWithUser();
        // Replaces the created user's guid with one the stub does not know, so the opt-in request
        // is refused.
        SLDataMgr.getInstance().userLocal.guid.guid = "unknown-user";
        SLAndroidResortInfoPrefs.getInstance().setLeaderboardsOptIn(0);
        PrivacySettingsActivity privacy = Robolectric.buildActivity(PrivacySettingsActivity.class).setup().get();
        Switch toggle = privacy.findViewById(R.id.toggle_leaderboard);

        toggle.performClick();
        // The switch flips as soon as it is clicked, before any answer. The refusal then turns it
        // back, and the pref stays 0.
        assertTrue(toggle.isChecked());
        waitFor(() -> !toggle.isChecked());
        assertEquals(0, SLAndroidResortInfoPrefs.getInstance().getLeaderboardsOptIn());
    }

    @Test
    public void ticketLinkRegistersTheTicketAndShowsItsStatus() throws Exception {
        serverWithUser();
        // The register screen finishes once registration is done, and it must have started the
        // status screen.
        BLETicketingRegisterActivity register = openTicketLink(TICKET);
        waitFor(register::isFinishing);

        assertEquals(BLETicketingStatusActivity.class.getName(), started(register));
        // The ticket now held by SLJHBLETicketingMgr is marked registeredWithEvberel and carries
        // the link's guid as its entitlement id.
        assertTrue(SLJHBLETicketingMgr.getInstance().getTicket().registeredWithEvberel);
        assertEquals(TICKET, SLJHBLETicketingMgr.getInstance().getTicket().awEntitlementId);
    }

    /** A failed registration drops the new ticket and leaves the one held before as it was, or none. */
    @Test
    public void unknownTicketShowsAnErrorAndKeepsTheTicketHeldBefore() throws Exception {
        serverWithUser();
        BLETicketingRegisterActivity register = openTicketLink("no-such-ticket");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With no earlier ticket, the failed registration leaves getTicket null.
        assertNull(SLJHBLETicketingMgr.getInstance().getTicket());

        okLatestDialog();
        assertTrue(register.isFinishing());
        // After OK the register screen finishes without starting the status screen.
        assertNull(started(register));

        // Registers the known ticket first and records its stored jh_ble_ticket preference, so the
        // next failed attempt can be checked against both.
        waitFor(openTicketLink(TICKET)::isFinishing);
        String saved = SLAppPrefs.getInstance().loadPreferenceString("jh_ble_ticket");
        // Clears the earlier dialogs so the wait below matches only the new error dialog.
        ShadowAlertDialog.reset();
        openTicketLink("no-such-ticket");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(SLJHBLETicketingMgr.getInstance().getTicket().registeredWithEvberel);
        assertEquals(TICKET, SLJHBLETicketingMgr.getInstance().getTicket().awEntitlementId);
        assertEquals(saved, SLAppPrefs.getInstance().loadPreferenceString("jh_ble_ticket"));
    }

    @Test
    public void unknownTicketKeepsTheTicketHeldBeforeWhenTheScreenIsTurned() throws Exception {
        serverWithUser();
        // A ticket is registered first so that one is held when the failure arrives.
        waitFor(openTicketLink(TICKET)::isFinishing);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BLETicketingRegisterActivity.class)
                .putExtra(AppIntents.EXTRA_STRING_BLE_TICKET_GUID, "no-such-ticket");
        // The stub answers one request at a time, so holding it keeps the answer back until the
        // screen has turned.
        synchronized (StubServer.running()) {
            // recreate tears down the register screen and builds a new one while the stub is held.
            // The refusal therefore lands after the screen has turned.
            Robolectric.buildActivity(BLETicketingRegisterActivity.class, in).setup().recreate();
        }
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The ticket registered before is still the one held after the refusal reaches the rebuilt
        // screen.
        assertEquals(TICKET, SLJHBLETicketingMgr.getInstance().getTicket().awEntitlementId);
    }
}
