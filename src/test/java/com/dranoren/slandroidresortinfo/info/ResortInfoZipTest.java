/*
 * Writes the resort info JSON into a temporary data directory, starts StubServer over it and
 * points the CDN URL there. The tests then run SLResortInfoMgr.getResortInfo and check the values
 * the managers return and the cached copy. Every fetch goes through fetchExpecting, which lets
 * earlier work finish, clears the recorded events, and asserts that exactly one update or failure
 * event reached the default EventBus, where the test object is registered for each test. The two
 * failure tests first load good info, then serve a bad body from a local HttpServer and check that
 * the manager still holds the same info object.
 */
package com.dranoren.slandroidresortinfo.info;

import static com.dranoren.slandroidjacksonhole.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerURL;
import com.dranoren.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The resort info zip goes through SLResortInfoMgr.getResortInfo: download, unzip, Moshi parse,
 * cache, then the managers hand the values back. The resort content CDN is the stub server, given
 * the resort info below as its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResortInfoZipTest {

    /**
     * This guid replaces each "R" in the JSON, so the lift, weather and other records belong to
     * the resort the managers are queried for.
     */
    private static final String RESORT = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";

    /**
     * Single quotes keep the literal readable and all become double quotes. Only the exact quoted
     * value "R" is then swapped for the resort guid, so text such as "Running" is untouched.
     */
    private static final String JSON = ("{'info':{'modified':'2020-01-01 00:00:00',"
            + "'app':{'is_alert':0,'alert_title':'','alert_msg':'','alert_color':'','hide_snow_panel':0},"
            + "'lift_info':["
            + "{'resort_guid':'R','obj_guid':'L1','type':1,'status':1,'wait_time':2,'message':'Running'},"
            + "{'resort_guid':'R','obj_guid':'L2','type':2,'status':0,'wait_time':0,'message':'Wind hold'}],"
            + "'trail_info':[{'resort_guid':'R','obj_guid':'T1','status':1,'groomed':1},"
            + "{'resort_guid':'R','obj_guid':'T2','status':0,'groomed':0}],"
            + "'weathers':[{'resort_guid':'R','display_order':0,'name':'Base','temp':21.5,'snow_24hrs':6,'inversion':1}],"
            + "'forecasts':[{'resort_guid':'R','display_order':1,'name':'Tuesday','type':3,'temp_high':30,'temp_low':12}],"
            + "'resort_webcams':[{'guid':'W1','title':'Summit','display_order':2,'is_pano':'1'},"
            + "{'guid':'W2','title':'Base','display_order':1,'is_pano':'0'}],"
            + "'parkings':[{'resort_guid':'R','name':'Lot A','capacity':400,'occupied':100,'percentage':25}],"
            + "'businesses':[{'guid':'B1','title':'Deli','type':1,'display_order':2,'phone_number':'555'},"
            + "{'guid':'B2','title':'Ski Shop','type':2,'display_order':1,'web_url':'http://shop'}],"
            + "'resort_events':[{'guid':'E1','title':'Race','start_date':'2020-02-02 10:00:00','end_date':'2099-02-02 16:00:00'},"
            + "{'guid':'E2','title':'Party','start_date':'2020-01-05 18:00:00','end_date':'2099-01-05 23:00:00'}],"
            + "'notifications':[{'type_id':2,'title':'Powder day','message':'Fresh snow',"
            + "'url':'','created':'2020-01-01 07:00:00'}]}}").replace('\'', '"').replace("\"R\"", "\"" + RESORT + "\"");

    private static File sData;  // the stub server's data directory: the resort info above
    private static String sBase;

    /**
     * Synchronized because EventBus may deliver an event on the thread that posted it, which can
     * differ from the test thread reading the list.
     */
    private final List<Object> mEvents = Collections.synchronizedList(new ArrayList<>());

    /**
     * Records a successful update, so fetchExpecting can check its count and class.
     */
    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event) {
        mEvents.add(event);
    }

    /**
     * Records a failed update, which the failure tests expect instead of the success event.
     */
    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO_FAILURE event) {
        mEvents.add(event);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        sData = Files.createTempDirectory("server-data").toFile();
        // StubServer serves the data directory handed to it, so this file is the resort info the
        // app downloads.
        Files.writeString(new File(sData, "resortinfo.json").toPath(), JSON);
        sBase = StubServer.start(0, sData);
    }

    @Before
    public void setUp() {
        // Points the CDN back at StubServer before each test, since the failure tests leave it
        // aimed at their own server.
        SLResortServerURL.overrideCDNURL(sBase);
        // The platform is set up only when no application is held yet, so later tests reuse the
        // first setup.
        if (SLAndroidPlatform.getApplication() == null) {
            SLAndroidPlatform.initialize(RuntimeEnvironment.getApplication());
        }
        // Registers this instance so its onEvent methods record what the fetch posts.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from recording events during later tests.
        EventBus.getDefault().unregister(this);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        // The file is deleted first because File.delete removes only an empty directory.
        new File(sData, "resortinfo.json").delete();
        sData.delete();
    }

    /** Runs getResortInfo once any earlier download is done, and checks it posted eventClass. */
    private void fetchExpecting(Class<?> eventClass) throws Exception {
        // Touching the instance and settling lets any work already under way finish before the
        // list is cleared, so only this call's event is counted.
        SLResortInfoMgr.getInstance();
        settle();
        mEvents.clear();
        SLResortInfoMgr.getInstance().getResortInfo();
        settle();
        // A second event, or none, fails here.
        assertEquals(1, mEvents.size());
        assertTrue(eventClass.isInstance(mEvents.get(0)));
    }

    @Test
    public void resortInfoZipIsParsedAndHandedToTheManagers() throws Exception {
        fetchExpecting(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO.class);

        // The stub server serves the data above only under /resort_info/ on the CDN.
        assertTrue(SLResortServerURL.getInstance().resortInfoZIPURL().startsWith(sBase + "/resort_info/"));
        SLResortInfoMgr mgr = SLResortInfoMgr.getInstance();
        assertTrue(mgr.isResortInfoValid());
        // This info came from the download, not from the cached copy in prefs.
        assertFalse(mgr.isResortInfoEventFromCache());

        SLLiftTrailStatusMgr liftTrail = SLLiftTrailStatusMgr.getInstance();
        // L1 keeps its message, L2 its status 0, both lifts belong to RESORT, and T1 reads groomed
        // 1.
        assertEquals("Running", liftTrail.getLiftStatus("L1").message);
        assertEquals(0, liftTrail.getLiftStatus("L2").status);
        assertEquals(2, liftTrail.getAllLiftStatusByResort(RESORT).size());
        assertEquals(1, liftTrail.getTrailStatus("T1").isGroomed);
        assertEquals(2, liftTrail.getAllTrailStatus().size());

        SLResortInfo.Info info = mgr.resortInfo.info;
        SLResortWeatherObj weather = info.getWeatherByResortGuid(RESORT, 0);
        // The numbers keep their JSON values: 6 inches of new snow and an inversion of 1, with 30
        // as the forecast high.
        assertEquals(6f, weather.snow_24hrs, 0f);
        assertEquals(1, weather.inversion);
        assertEquals(30f, info.getForecastByResortGuid(RESORT, 1).temp_high, 0f);
        assertEquals(2, info.webcamList.size());
        // webcamList keeps the JSON order, so W1 comes first despite display_order 2. Its is_pano,
        // sent as the string "1", reads as true.
        assertTrue(info.webcamList.get(0).isPano());
        assertEquals(400, info.parkingList.get(0).capacity);

        // Businesses come back sorted by display order; missing strings and capacity keep defaults.
        List<SLBusinessObj> businesses = SLBusinessMgr.getInstance().getAllVillageInfos();
        // B2 has display_order 1, so it leads. It has no phone_number or capacity in the JSON, and
        // those read as "" and -1.
        assertEquals("B2", businesses.get(0).guid);
        assertEquals("", businesses.get(0).phoneNumber);
        assertEquals(-1, businesses.get(0).capacityPercentage);
        // Of the two businesses, only Deli has type 1.
        assertEquals("Deli", SLBusinessMgr.getInstance().getVillageInfosByType(1).get(0).title);

        // Events come back sorted by start date.
        assertEquals("E2", SLEventActivityMgr.getInstance().getAllEvents().get(0).GUID);
        // E2 starts a month before E1, so it is first. E1 can still be found by its guid.
        assertEquals("Race", SLEventActivityMgr.getInstance().getEventByGuid("E1").title);

        List<SLNotificationMgr.SLNotificationMgrObj> notes =
                SLNotificationMgr.getInstance().getNotifications(false, true, false);
        assertEquals("Powder day", notes.get(0).title);

        // The parsed info is cached for the next start.
        SLResortInfo cached = SLAndroidResortInfoPrefs.getInstance().getCurrentResortInfo();
        // The cached copy carries both businesses, so it holds the whole parsed info.
        assertNotNull(cached);
        assertEquals(2, cached.info.businessList.size());
    }

    @Test
    public void malformedZipPostsFailureAndKeepsTheCurrentInfo() throws Exception {
        // Loads good info first, so the failed fetch has something to keep.
        fetchExpecting(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO.class);
        // A body that is not a zip archive at all.
        fetchFromOwnCdnFailsAndKeepsTheInfo("this is not a zip file".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void zipWithBrokenJsonPostsFailureAndKeepsTheCurrentInfo() throws Exception {
        // Loads good info first, so a failed fetch can be checked against it.
        fetchExpecting(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO.class);

        // A well-formed zip whose resort info is cut off.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // Closing the stream writes the zip's central directory, so the bytes form a complete
        // archive before toByteArray reads them.
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry("resortinfo.json"));
            // Half the JSON: the archive opens, but its content cannot be parsed.
            zip.write(JSON.substring(0, JSON.length() / 2).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        fetchFromOwnCdnFailsAndKeepsTheInfo(zipped.toByteArray());
    }

    /**
     * Serves body from a CDN of the test's own (the stub server only ever serves a well-formed
     * zip), then checks that the fetch posts the failure event and keeps the info held before.
     */
    private void fetchFromOwnCdnFailsAndKeepsTheInfo(byte[] body) throws Exception {
        // Held to compare by identity after the failed fetch.
        SLResortInfo before = SLResortInfoMgr.getInstance().resortInfo;
        // Binds to the loopback address on port 0, so the system picks a free port, which is read
        // back from getAddress below.
        HttpServer cdn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path answers 200 with the body and its exact length, so any URL the app builds
        // under this CDN gets the bad bytes.
        cdn.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        cdn.start();
        SLResortServerURL.overrideCDNURL("http://127.0.0.1:" + cdn.getAddress().getPort());
        try {
            fetchExpecting(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO_FAILURE.class);
        } finally {
            // Stopped in finally, so a failed expectation does not leave the server running. setUp
            // restores the CDN URL for the next test.
            cdn.stop(0);
        }

        // The manager must still hold the very same object, not a replacement.
        assertTrue(before == SLResortInfoMgr.getInstance().resortInfo);
    }
}
