package com.evberel.mobileflow_plugin;

import static org.junit.Assert.assertEquals;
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
import android.os.Looper;
import android.os.PowerManager;

import com.evberel.mobileflow_plugin.enums.MobileFlowError;
import com.evberel.mobileflow_plugin.impl.MobileFlowPluginImpl;
import com.evberel.mobileflow_plugin.object.MobileFlowTicket;
import com.evberel.mobileflow_plugin.service.GateApproximationServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.DataLoggerServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.GateResolveServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.HardwareCheckServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.PermissionCheckServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.SkiingStateServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.TicketTransmissionServiceImpl;
import com.evberel.mobileflow_plugin.service.impl.TimeoutSynchronizationServiceImpl;
import com.external.altbeacon.beacon.Beacon;
import com.external.altbeacon.beacon.BeaconManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.plugin.core.util.NetworkHelper;

/**
 * A ticket handed to the plugin opens a gate of its company: a gate beacon seen by the scan ends
 * in the ticket being advertised to that gate, or sent to its gateway. The evberel backend and
 * the gateway are a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileFlowGateAccessTest {

    // Gate beacon of company 2: id2 8193 = payload type 2 + high bits of passage 65541, id3 5.
    private static final byte[] GATE_BEACON = hex("4c000215" + "a1523cc08504e17a8baded14b483d139" + "2001" + "0005" + "c5");

    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Object> errors = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            String body = "";
            if (path.equals("/rest/get")) body = "{\"gatewayUrl\":\"" + base + "/gw\"}";
            if (path.equals("/rest/thresholds")) body = "{\"threshold\":80,\"smoothingParameterRssi\":5,\"millisecondsForBeaconToExpire\":5000}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        NetworkHelper.overrideServerURL(base);

        // The plugin's services are process-wide singletons; start each test with fresh ones.
        MobileFlowPluginImpl.instance = null;
        GateResolveServiceImpl.instance = null;
        SkiingStateServiceImpl.instance = null;
        TicketTransmissionServiceImpl.instance = null;
        TimeoutSynchronizationServiceImpl.instance = null;
        DataLoggerServiceImpl.instance = null;
        HardwareCheckServiceImpl.instance = null;
        PermissionCheckServiceImpl.instance = null;

        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // The override stays on this machine: log uploads still queued then fail locally.
        server.stop(0);
    }

    /** Starts skiing with a ticket of the given company, runs the scan service and sees the gate. */
    private void skiPastGate(String companyId, boolean viaBle) {
        MobileFlowPlugin plugin = MobileFlowPluginImpl.getInstance();
        plugin.addAppAsObserver((o, arg) -> errors.add(arg));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobileFlowTicket ticket = new MobileFlowTicket(Collections.singletonList(companyId), "1", "123456789012",
                new Date(), new Date(System.currentTimeMillis() + 86400000L), "P1", "Day Pass", "Area", null);

        plugin.startSkiing(ticket, activity);
        SkiingStateServiceImpl.getInstance().setUseBleForTicketSending(viaBle);
        // The one-ticket-per-5-s window would otherwise still be closed right after start.
        TicketTransmissionServiceImpl.getInstance().timeoutStart = 0;

        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(GateApproximationServiceImpl.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildService(GateApproximationServiceImpl.class, scan).create().startCommand(0, 1);

        Beacon seen = BeaconManager.getInstanceForApplication(app).deliverScanCycle(GATE_BEACON, -60);
        assertEquals("8193", seen.getId2().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ticketIsAdvertisedToGateOfItsCompany() throws Exception {
        skiPastGate("2", true);

        TicketTransmissionServiceImpl transmission = TicketTransmissionServiceImpl.getInstance();
        assertNotNull("ticket sent", transmission.transmissionRunner);
        Beacon advertised = null;
        for (int i = 0; i < 50 && advertised == null; i++) {
            Thread.sleep(50);
            advertised = transmission.transmissionRunner.transmitter.getLastAdvertisedBeacon();
        }
        assertNotNull("ticket beacon advertised", advertised);
        // Header 05ba, the gate's major 1 and minor 5, a 2-byte hardware id, then the ticket
        // number 123456789012 (0x1cbe991a14) right-aligned in 12 bytes.
        String payload = advertised.getId1().toString();
        assertTrue(payload, payload.startsWith("0x05ba00010005"));
        assertEquals("000000000000001cbe991a14", payload.substring(18, 42));
        assertTrue(requests.contains("GET /rest/get"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void ticketIsSentToGatewayWithoutBle() {
        skiPastGate("2", false);

        assertTrue(requests.toString(), requests.contains("POST /gw/check/2/2/65541/123456789012"));
    }

    @Test
    public void ticketOfAnotherCompanyIsRefused() {
        skiPastGate("7", true);

        assertEquals(Collections.singletonList(MobileFlowError.NO_VALID_TICKET), errors);
        assertNull(TicketTransmissionServiceImpl.getInstance().transmissionRunner);
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
