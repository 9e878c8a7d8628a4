/*
 * Robolectric tests that drive the BLE lift ticket's status screen and the ticketing plugin's
 * services against a stub server. The server is started once for the class on a free port, and its
 * base URL is shared through the "app.server" system property. Before each test a new user is
 * signed up on that server, and the device gets Bluetooth and location permissions, a battery
 * exemption, BLE hardware and an enabled adapter. A test then registers the ticket through its
 * link and builds the status screen. It either reads the screen's fields, or taps Enable, runs the
 * scan service that tap started and feeds it a gate advertisement built by seeGate.
 */
package com.dranoren.slandroidjacksonhole.activity;

import static com.dranoren.slandroidjacksonhole.AppDriver.openTicketLink;
import static com.dranoren.slandroidjacksonhole.AppDriver.post;
import static com.dranoren.slandroidjacksonhole.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicketingMgr;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.stubserver.StubServer;
import com.evberel.mobileflow_plugin.service.GateApproximationServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.PowerManagementServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.SkiingStateServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.TicketTransmissionServiceImpl;
import com.external.altbeacon.beacon.Beacon;
import com.external.altbeacon.beacon.BeaconManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The BLE lift ticket from its status screen: the entitlement re-verified on resume, the first-use
 * permission screen, Enable starting the plugin's scan, gate sightings handed in through the beacon
 * stand-in, and the feedback mail; against the stub server (app API, BLE backend and gateway).
 */
@RunWith(RobolectricTestRunner.class)
public class BLETicketingStatusTest {

    // Valid season pass of company 4711 in stubs/server-data/tickets.json.
    private static final String TICKET = "0b6e2f3a-9c41-4d7e-a1f2-5e8d7c6b4a01";

    private Application app;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server choose a free port. The returned base URL, port included, is read
        // back from the property for sign-up calls and for restarting on the same port.
        System.setProperty("app.server", StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        // Cleared after stopping, so nothing run later picks up the base URL of a server that is
        // gone.
        System.clearProperty("app.server");
    }

    @Before
    public void signedInDeviceReadyForBle() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test signs up a new user on the stub and makes its guid the local user's, so the
        // app's calls go out as that user. The feedback test reads this guid back from the mail
        // body.
        SLDataMgr.getInstance().userLocal.guid.guid = post(System.getProperty("app.server") + "/api/users/add.json", "{}")
                .getJSONObject("user").getString("guid");

        // Every test starts from a device that already meets the BLE preconditions; only the
        // permission pages' seen flag differs between tests.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private static String text(Activity a, int id) {
        // Fails with a cast or null-pointer exception if the id is not a TextView on that screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String latestDialogMessage() {
        // Needs a dialog to have been shown. Callers first wait for one, or for the state change
        // that comes with it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Registers TICKET through its ticket link, as the app does. */
    private static void registerTicket() {
        // Returns once the activity that handled the ticket link is finishing, which the tests
        // take as the registration being done.
        waitFor(openTicketLink(TICKET)::isFinishing);
    }

    private static BLETicketingStatusActivity statusScreen() {
        // setup() runs the activity through create, start and resume, so the re-verification the
        // screen starts on resume is already under way on return.
        return Robolectric.buildActivity(BLETicketingStatusActivity.class).setup().get();
    }

    /** Taps Enable and runs the scan service the plugin started in the foreground. */
    private GateApproximationServiceImpl enableTicketing(BLETicketingStatusActivity status) {
        // The Enable tap asks the plugin to start its services. Robolectric only records those
        // starts, so this method runs the scan service itself.
        status.findViewById(R.id.btn_startstop).performClick();
        Intent scan;
        do {
            // Drains the recorded service starts until the scan service's intent turns up. Starts
            // for other services are skipped, and null means the scan service was never started.
            scan = shadowOf(app).getNextStartedService();
        } while (scan != null && !GateApproximationServiceImpl.class.getName().equals(scan.getComponent().getClassName()));
        assertNotNull("scan service started", scan);
        // Runs the service from its own start intent through onCreate and onStartCommand, with no
        // flags and start id 1.
        return Robolectric.buildService(GateApproximationServiceImpl.class, scan).create().startCommand(0, 1).get();
    }

    /**
     * A scan cycle with a type-2 gate beacon of the company, gate 5 (see
     * GateResolveServiceImpl.processData: passage = company << 15 | gate).
     */
    private void seeGate(int company) {
        // Gate 5 sits in the low 15 bits and the company above them. Company 4711 (0x1267) gives
        // 0x09338005; company 2 gives 0x10005.
        int passage = company << 15 | 5;
        // The passage is split into two 4-digit hex fields between a fixed prefix and suffix, with
        // 0x2000 ORed into the high half. For example, 0x09338005 gives 2933 and 8005, and 0x10005
        // gives 2001 and 0005.
        String hex = String.format("4c000215a1523cc08504e17a8baded14b483d139%04x%04xc5", 0x2000 | passage >> 16, passage & 0xffff);
        byte[] adv = new byte[hex.length() / 2];
        // Each pair of hex digits becomes one byte, so the array is half the string's length.
        for (int i = 0; i < adv.length; i++) adv[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        // The plugin lets one ticket out per 5 s from its start; the skier reaches the gate later.
        TicketTransmissionServiceImpl.getInstance().timeoutStart = 0;
        // Handed in at signal strength -60; the test stops here if no beacon came out of the
        // bytes.
        Beacon seen = BeaconManager.getInstanceForApplication(app).deliverScanCycle(adv, -60);
        assertNotNull(seen);
        // Runs the work the plugin posted to the main thread in answer to the sighting, so the
        // asserts see its outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Marks the permission pages as seen, so resume goes straight to verification. Verification
     * ends asynchronously, hence the wait for a valid ticket before the screen is read.
     */
    @Test
    public void resumeReverifiesTheEntitlementAndShowsIt() throws Exception {
        registerTicket();
        JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
        BLETicketingStatusActivity status = statusScreen();
        waitFor(() -> SLJHBLETicketingMgr.getInstance().getTicket().isValid);

        assertEquals("Alex Rider", text(status, R.id.tv_guest_name));
        assertEquals("JH-2024-000123", text(status, R.id.tv_serial_number));
        assertEquals("Valid today", text(status, R.id.tv_status));
        assertEquals("ENABLE TICKETING", text(status, R.id.btn_startstop));
        assertEquals("Season Pass 2024/25", SLJHBLETicketingMgr.getInstance().getTicket().ticketDescription);
    }

    /**
     * Uses an id the stub does not know. After the failed check the manager drops the ticket, the
     * saved ticket preference is emptied, and the screen falls back to its placeholder with Enable
     * hidden.
     */
    @Test
    public void unknownEntitlementClearsTheTicket() throws Exception {
        JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
        SLJHBLETicketingMgr.getInstance().initializeTicket("no-such-ticket");
        BLETicketingStatusActivity status = statusScreen();
        waitFor(() -> SLJHBLETicketingMgr.getInstance().getTicket() == null);

        assertEquals("Verify entitlement failure", latestDialogMessage());
        assertEquals("", SLAppPrefs.getInstance().loadPreferenceString("jh_ble_ticket"));
        assertEquals("-", text(status, R.id.tv_guest_name));
        assertEquals(View.GONE, status.findViewById(R.id.btn_startstop).getVisibility());
    }

    @Test
    public void connectionFailureOnResumeKeepsTheTicket() throws Exception {
        registerTicket();
        JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
        String server = System.getProperty("app.server");
        // With the server stopped, the verification on resume cannot connect.
        StubServer.stop();
        try {
            statusScreen();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            // Restarted in finally on the port parsed from the base URL, so the property stays
            // right for later tests even if the wait fails.
            StubServer.start(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)));
        }

        assertEquals("Verify entitlement connection failure", latestDialogMessage());
        // A connection failure, unlike an unknown entitlement, leaves the stored ticket in place.
        assertEquals(TICKET, SLJHBLETicketingMgr.getInstance().getTicket().awEntitlementId);
    }

    /**
     * The permission pages are not marked as seen here, so resume opens them first.
     */
    @Test
    public void firstUseAsksForPermissionsThenEnableStartsTheScanInTheForeground() throws Exception {
        registerTicket();
        BLETicketingStatusActivity status = statusScreen();
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(BLEPermissionsActivity.class.getName(), next.getComponent().getClassName());

        // Bluetooth and the battery exemption are already granted: two pages to read, two skipped.
        BLEPermissionsActivity permissions = Robolectric.buildActivity(BLEPermissionsActivity.class, next).setup().get();
        permissions.findViewById(R.id.btn_welcome_ok).performClick();
        permissions.findViewById(R.id.btn_welcome_ok).performClick();
        assertTrue(permissions.isFinishing());
        // Finishing the pages stores the same seen value that the other tests set directly.
        assertEquals(1, JacksonHoleAppPrefs.getInstance().sawBLEPermissions);

        GateApproximationServiceImpl scan = enableTicketing(status);
        assertTrue(SLJHBLETicketingMgr.getInstance().isTicketingActive());
        assertEquals("DISABLE TICKETING", text(status, R.id.btn_startstop));
        // The scan runs with a foreground notification, and the beacon manager has a bound
        // consumer to deliver sightings to.
        assertNotNull(shadowOf(scan).getLastForegroundNotification());
        assertTrue(BeaconManager.getInstanceForApplication(app).isAnyConsumerBound());
    }

    @Test
    public void gateOfTheTicketsCompanyLetsTheTicketThrough() throws Exception {
        registerTicket();
        JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
        enableTicketing(statusScreen());
        seeGate(4711);

        // The backend named the company's gateway; the hardware check found BLE peripheral mode, so
        // the ticket is advertised to the gate.
        assertEquals(System.getProperty("app.server"), SkiingStateServiceImpl.getInstance().getGatewayUrl("4711"));
        // Peripheral mode was found, so the ticket goes out over BLE rather than through the
        // gateway.
        assertTrue(SkiingStateServiceImpl.getInstance().isUseBleForTicketSending());
        TicketTransmissionServiceImpl transmission = TicketTransmissionServiceImpl.getInstance();
        // A non-null runner is what this test takes as the ticket having been sent; the
        // other-company test expects it to stay null.
        assertNotNull("ticket sent", transmission.transmissionRunner);
        waitFor(() -> transmission.transmissionRunner.transmitter.getLastAdvertisedBeacon() != null);
        // Header 05ba, the gate's major 2355 (0x933) and minor 32773, a 2-byte hardware id, then the
        // ticket's barcode 0116144711000122 right-aligned in 12 bytes.
        String payload = transmission.transmissionRunner.transmitter.getLastAdvertisedBeacon().getId1().toString();
        // The string opens with "0x", then 4 hex digits each for header, major and minor: 14
        // characters.
        assertTrue(payload, payload.startsWith("0x05ba09338005"));
        // Skipping the 4-digit hardware id after those 14 characters gives index 18. The next 24
        // hex digits are the 12 barcode bytes.
        assertEquals("00000000000069a20c3de03a", payload.substring(18, 42));
        assertNull("the plugin reported no error", ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Company 2 is not the ticket's company, so the plugin shows exactly one error dialog and no
     * transmission runner is made.
     */
    @Test
    public void gateOfAnotherCompanyShowsThePluginsError() throws Exception {
        registerTicket();
        JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
        enableTicketing(statusScreen());
        seeGate(2);

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Error: Ticket Invalid", latestDialogMessage());
        assertEquals("the plugin's only error", 1, ShadowDialog.getShownDialogs().size());
        assertNull(TicketTransmissionServiceImpl.getInstance().transmissionRunner);
    }

    @Test
    public void bluetoothOffAndOnStillSeesAGateOnce() throws Exception {
        registerTicket();
        JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
        enableTicketing(statusScreen());
        // An off-then-on cycle of the adapter is broadcast while ticketing is on.
        for (int state : new int[] {BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON})
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
        // Only broadcasts sent after this count are looked at, so the single gate sighting is what
        // gets measured.
        int before = shadowOf(app).getBroadcastIntents().size();
        seeGate(4711);

        assertEquals(1, shadowOf(app).getBroadcastIntents().subList(before, shadowOf(app).getBroadcastIntents().size()).stream()
                .filter(i -> GateApproximationServiceImpl.BROADCAST_ACTION.equals(i.getAction())).count());
    }

    @Test
    public void disableStopsTheScanWithItsWakeLockAndBluetoothWatch() throws Exception {
        registerTicket();
        JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
        BLETicketingStatusActivity status = statusScreen();
        GateApproximationServiceImpl scan = enableTicketing(status);
        // A second tap on the same button disables ticketing and stops the scan service.
        status.findViewById(R.id.btn_startstop).performClick();
        assertEquals(GateApproximationServiceImpl.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric records the stop but does not destroy the service itself.
        scan.onDestroy();  // as the system does for the stopped service

        assertFalse(PowerManagementServiceImpl.getInstance().isWakelockHeld());
        // The wake lock and the adapter-state receiver are checked after onDestroy, the step the
        // system would run for a stopped service.
        assertFalse(shadowOf(app).getReceiversForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)).contains(scan.mReceiver));
    }

    @Test
    public void feedbackMailCarriesTheVersionDetails() {
        JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
        // Feedback needs no ticket; the pages are marked as seen so that no other screen starts
        // first.
        BLETicketingStatusActivity status = statusScreen();
        status.findViewById(R.id.btn_feedback).performClick();

        Intent mail = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Uri uri = mail.getData();
        assertTrue(uri.toString(), uri.toString().startsWith("mailto:feedback@resort.example"));
        // The mail body sits encoded in the mailto URI, so it is decoded before the search.
        String body = Uri.decode(uri.toString());
        assertTrue(body, body.contains("BLE TICKETING feedback - Android"));
        assertTrue(body, body.contains("User: " + SLDataMgr.getInstance().userLocal.guid.guid));
    }
}
