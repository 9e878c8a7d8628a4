package com.evberel.mobileflow_plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;

import com.dranoren.slandroidjacksonhole.TestApp;
import com.dranoren.stubserver.StubServer;
import com.evberel.mobileflow_plugin.impl.MobileFlowPluginImpl;
import com.evberel.mobileflow_plugin.object.MobileFlowTicket;
import com.evberel.mobileflow_plugin.service.GateApproximationServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.SkiingStateServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.TicketTransmissionServiceImpl;
import com.external.altbeacon.beacon.Beacon;
import com.external.altbeacon.beacon.BeaconManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.plugin.core.util.NetworkHelper;

/**
 * A ticket handed to the plugin on a phone without BLE peripheral mode opens a gate of its company
 * through the gateway: a gate beacon seen by the scan ends in the ticket being sent there. The
 * evberel backend and the gateway are the stub server, with the season pass of
 * stubs/server-data/tickets.json. (The BLE path goes through the app's screens in
 * BLETicketingStatusTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileFlowGateAccessTest {

    // Gate 5 of company 4711, the served pass's company: id2 0x2933 = payload type 2 + the high bits
    // of passage 4711 << 15 | 5 (154370053), id3 0x8005 its low bits.
    private static final byte[] GATE_BEACON = hex("4c000215" + "a1523cc08504e17a8baded14b483d139" + "2933" + "8005" + "c5");
    private static final String BARCODE = "0116144711000122";  // the served pass's

    private Application app;

    @Before
    public void setUp() {
        NetworkHelper.overrideServerURL(StubServer.start(0));
        TestApp.clearProcessState();  // the plugin's services are process-wide singletons

        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // The override stays on this machine: log uploads still queued then fail locally.
        StubServer.stop();
    }

    @Test
    public void ticketIsSentToGatewayWithoutBle() {
        MobileFlowPlugin plugin = MobileFlowPluginImpl.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobileFlowTicket ticket = new MobileFlowTicket(Collections.singletonList("4711"), "1", BARCODE,
                new Date(), new Date(System.currentTimeMillis() + 86400000L), "P1", "Day Pass", "Area", null);

        plugin.startSkiing(ticket, activity);
        SkiingStateServiceImpl.getInstance().setUseBleForTicketSending(false);
        // The one-ticket-per-5-s window would otherwise still be closed right after start.
        TicketTransmissionServiceImpl.getInstance().timeoutStart = 0;

        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(GateApproximationServiceImpl.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildService(GateApproximationServiceImpl.class, scan).create().startCommand(0, 1);

        Beacon seen = BeaconManager.getInstanceForApplication(app).deliverScanCycle(GATE_BEACON, -60);
        assertEquals(String.valueOf(0x2933), seen.getId2().toString());
        shadowOf(Looper.getMainLooper()).idle();

        // POST /check/2/4711/154370053/BARCODE: the gateway let the ticket through that gate.
        List<JsonObject> passages = StubServer.running().passages;
        assertEquals(passages.toString(), 1, passages.size());
        assertEquals(BARCODE, passages.get(0).get("barcode").getAsString());
        assertEquals("4711", passages.get(0).get("company").getAsString());
        assertEquals("154370053", passages.get(0).get("gate").getAsString());
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
