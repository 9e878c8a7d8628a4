/*
 * Opens each activity declared in the manifest, one parameterized run per name, for a user who is
 * signed in against the server that StubServer starts. Before each run, signedInUser registers a
 * new user on that server and waits for resort info. starterSetsUp then fills the intent, or the
 * static state, the way that activity's starter in the app does; recordedDays, recordedReplay and
 * installBrowser supply the days, replay and browser that some cases need. After StartApp opens
 * and settles the activity, a screen that hands over to another is accepted as it is. Every other
 * screen is drawn, saved as a PNG under buildDir/screens/all and must not be blank.
 */
package com.dranoren.slandroidjacksonhole;

import static com.dranoren.slandroidjacksonhole.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.slandroidjacksonhole.activity.*;
import com.dranoren.slandroidjacksonhole.statsview.*;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.math.ClVector3d;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortData;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.info.SLBusinessMgr;
import com.dranoren.slandroidresortinfo.info.SLEventActivityMgr;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLWebcamObj;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.slandroidui.SLAppIntents;
import com.dranoren.slandroidui.activity.CreateOrAddToGroupActivity;
import com.dranoren.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every activity the manifest declares opens for a signed-in user, with what its starter in the
 * app hands it, without an exception, and shows a laid-out view tree. A screen that only forwards
 * (the launcher for a known user, the sign-in redirect) counts when it starts the next one.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EveryScreenTest {

    private static final String TICKET = "0b6e2f3a-9c41-4d7e-a1f2-5e8d7c6b4a01";  // stubs/server-data/tickets.json
    /**
     * Object guids from the Jackson Hole resort data; recordedReplay looks them up with
     * getObjectByGuid, so both must exist in that data.
     */
    private static final String TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453", BOWL = "896ded75-723e-47d4-ab76-ced425106540";
    /**
     * Set once per class in startServer, then read by signedInUser and by several starter cases
     * for direct server calls.
     */
    private static String sBase;

    /**
     * With name "{0}", each run is labelled by its activity class name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> activities() throws Exception {
        List<Object[]> names = new ArrayList<>();
        // Only tags written as <activity followed by one space and then android:name are matched,
        // and the manifest path is relative to the working directory. A relative name is completed
        // with the app package, e.g. ".activity.MainActivity" becomes
        // "com.dranoren.slandroidjacksonhole.activity.MainActivity".
        Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml"))));
        while (m.find()) names.add(new Object[]{m.group(1).startsWith(".") ? "com.dranoren.slandroidjacksonhole" + m.group(1) : m.group(1)});
        return names;
    }

    private final String mActivity;

    /**
     * Receives the single element of each Object[] that activities() returned.
     */
    public EveryScreenTest(String activity) {
        mActivity = activity;
    }

    @BeforeClass
    public static void startServer() {
        sBase = StubServer.start(0);
        System.setProperty("app.server", sBase);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("app.server");
        StubServer.stop();
    }

    /** A user who has passed setup, allowed location and signed up; the resort info has arrived. */
    @Before
    public void signedInUser() throws Exception {
        // Marks setup as already seen and grants both location permissions, so each run starts as
        // a user past SetupActivity.
        JacksonHoleAppPrefs.getInstance().setSawSetup(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Each run registers a fresh user on the server with an empty body, then stores the guid
        // in both prefs and the local user so the app acts as that user.
        String guid = AppDriver.post(sBase + "/api/users/add.json", "{}").getJSONObject("user").getString("guid");
        JacksonHoleAppPrefs.getInstance().setUserGuid(guid);
        SLDataMgr.getInstance().userLocal.guid.guid = guid;
        // Blocks for up to 10 s until resort info is valid, because several starter cases take
        // get(0) from events, businesses or webcams.
        waitFor(() -> SLResortInfoMgr.getInstance().isResortInfoValid());
    }

    @Test
    public void opensAndShowsContent() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), mActivity);
        // The simple name is the text after the last dot, e.g. "...activity.MainActivity" gives
        // "MainActivity", and that is what the switch in starterSetsUp matches.
        Activity a = StartApp.open(starterSetsUp(mActivity.substring(mActivity.lastIndexOf('.') + 1), intent));
        // next is the intent the activity started while settling; the check below treats a
        // non-null value as a handover.
        Intent next = StartApp.settle(a);
        View root = a.getWindow().getDecorView();
        ViewGroup content = a.findViewById(android.R.id.content);
        // A screen counts as forwarding only when it started another one and either is finishing
        // or has nothing in its content view; any other screen is drawn and checked.
        if (next != null && (a.isFinishing() || content.getChildCount() == 0)) return;  // hands over to the next screen

        Bitmap shot = StartApp.draw(root);
        // The PNG is named by the activity's simple class name, so a rerun overwrites it; without
        // a buildDir property it goes under target.
        File png = new File(System.getProperty("buildDir", "target"), "screens/all/" + a.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // All four must hold: the content view has children, the decor view has non-zero width and
        // height, and the drawing is not blank.
        assertTrue(mActivity + " shows nothing", content.getChildCount() > 0 && root.getWidth() > 0 && root.getHeight() > 0 && !blank(shot));
    }

    /**
     * Samples every 8th pixel along both axes and compares each with the top-left pixel. A 720 by
     * 1280 bitmap gives 90 × 160 = 14400 samples, and any single mismatch means the drawing is not
     * blank.
     */
    private static boolean blank(Bitmap b) {
        int first = b.getPixel(0, 0);
        for (int y = 0; y < b.getHeight(); y += 8)
            for (int x = 0; x < b.getWidth(); x += 8)
                if (b.getPixel(x, y) != first) return false;
        return true;
    }

    /** What the activity's starter in the app puts in the intent or hands over before it starts it. */
    private static Intent starterSetsUp(String name, Intent i) throws Exception {
        // Keys are simple class names; names without a case get the plain intent back unchanged.
        switch (name) {
            case "ImageCropActivity": {  // UpdateActivity, after the camera took a photo
                // Writes a 400 by 300 JPEG at quality 90 into the cache dir and passes its path
                // under FILE_PATH.
                File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                i.putExtra("FILE_PATH", photo.getPath());
                break;
            }
            case "EventOrActivityDetailActivity":  // EventsAdapter
                // Uses the first event known to SLEventActivityMgr, which relies on the
                // resort-info wait in signedInUser.
                i.putExtra(AppIntents.EXTRA_INT_MODE, EventOrActivityDetailActivity.MODE_EVENT)
                        .putExtra(AppIntents.EXTRA_STRING_GUID, SLEventActivityMgr.getInstance().getAllEvents().get(0).GUID);
                break;
            case "DiningOrShoppingDetailActivity":  // DiningShoppingAdapter, dining page
                // The guid and the title are taken from the same first entry, so the detail screen
                // gets a matching pair.
                i.putExtra(AppIntents.EXTRA_STRING_GUID, SLBusinessMgr.getInstance().getVillageInfosByType(1).get(0).guid)
                        .putExtra(AppIntents.EXTRA_STRING_TITLE, SLBusinessMgr.getInstance().getVillageInfosByType(1).get(0).title);
                break;
            case "TabbedResortActivity":  // MainActivity's resort info
                i.putExtra(AppIntents.EXTRA_STRING_TITLE, "Resort Info").putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_RESORT_INFO);
                break;
            case "LiftTrailActivity":
                i.putExtra(AppIntents.EXTRA_BOOLEAN_START_ON_TRAILS, false);
                break;
            case "WebcamDetailActivity":
            case "Webcam360DetailActivity": {  // WebcamsFragment
                // Only the url comes from the resort's first webcam; the signature, title and
                // index are set directly here.
                SLWebcamObj cam = SLResortInfoMgr.getInstance().resortInfo.info.webcamList.get(0);
                i.putExtra("KEY_RESORT_CAM_SIGNATURE", "sig").putExtra("KEY_RESORT_CAM_URL", cam.webcamURL)
                        .putExtra("KEY_RESORT_CAM_TITLE", "").putExtra("KEY_RESORT_CAM_INDEX", 0);
                break;
            }
            case "GenericWebActivity":  // SignupActivity's terms link
                i.putExtra(AppIntents.EXTRA_STRING_TITLE, "Terms of Use")
                        .putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, sBase + "/jacksonholeterms");
                break;
            case "CampaignWebViewActivity":  // the home banner, once a campaign is active
                // Waits up to 10 s for an active campaign, so the activity opens with a campaign
                // in place, as it would from the home banner.
                waitFor(() -> SLResortCampaignMgr.getInstance().getActive() != null);
                break;
            case "GroupConnectActivity":  // a join link
                // Creates a group on the server for this user and the resort, then queues its guid
                // the way a join link does before GroupConnectActivity starts.
                GroupConnectActivity.addGroupToQueue(AppDriver.post(sBase + "/api/groups/create_group.json",
                        "{\"user_guid\":\"" + SLDataMgr.getInstance().userLocal.guid.guid + "\",\"resort_guid\":\""
                                + SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID + "\",\"duration\":\"240\"}")
                        .getJSONObject("group").getString("guid"));
                break;
            case "BLETicketingRegisterActivity":  // a ticket link
                i.putExtra(AppIntents.EXTRA_STRING_BLE_TICKET_GUID, TICKET);
                break;
            case "SLLeaderboardsPrivateDetailActivity":  // SLLeaderboardPrivateListAdapter
                // Creates a private leaderboard named Crew on the server and passes the guid read
                // from result.leaderboard.guid.
                i.putExtra(AppIntents.EXTRA_STRING_GUID, AppDriver.post(sBase + "/api/leaderboards/create.json",
                        "{\"user_guid\":\"" + SLDataMgr.getInstance().userLocal.guid.guid + "\",\"name\":\"Crew\",\"resort_guid\":\""
                                + SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID + "\"}").getJSONObject("result").getJSONObject("leaderboard").getString("guid"));
                break;
            case "SLDayDetailActivity":
                // These activities take their day through a static setter, which must be called
                // before the activity starts.
                SLDayDetailActivity.setSkiDay(recordedDays().get(0));  // SLSeasonDayListAdapter
                break;
            case "Replay2DActivity":  // SLDayDetailAdapter, when the day has a replay
                // The day is built before the replay is saved; both use the day guid D1, so the
                // replay belongs to that day.
                SLSkiSeasonDisplay.SLSkiSeasonDay day = recordedDays().get(0);
                recordedReplay();
                Replay2DActivity.setSkiDay(day);
                break;
            case "SLSeasonDayListActivity":  // SLStatsViewAdapter's days panel
                // Called only so that its restoreStats step loads the season; the returned list is
                // not used.
                recordedDays();
                SLSeasonDayListActivity.setDays(SLSkiSeasonDisplay.getInstance().dayArrayFromSeason(season()),
                        SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstance());
                i.putExtra(SLAppIntents.EXTRA_INT_MODE, SLSeasonDayListAdapter.MODE_DAYS);
                break;
            case "SLSeasonObjListActivity":  // SLStatsViewAdapter's trails panel
                recordedDays();
                SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().trailArrayFromSeason(season()), 0);
                i.putExtra(SLAppIntents.EXTRA_INT_MODE, SLSeasonObjListActivity.MODE_SKI_TRAIL_TOTAL);
                break;
            case "CreateOrAddToGroupActivity":  // SLSkiLynxJHFragment's invite
                i.putExtra(SLAppIntents.EXTRA_INT_MODE, CreateOrAddToGroupActivity.MODE_CREATE).putExtra("resort_guid", SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID);
                break;
            case "RedirectUriReceiverActivity":  // the sign-in page's answer
                // A VIEW intent whose redirect uri carries code and state query parameters, as a
                // sign-in answer would.
                i.setAction(Intent.ACTION_VIEW).setData(Uri.parse("com.dranoren.slandroidjacksonhole:/oauth2redirect?code=c&state=s"));
                break;
            case "AuthorizationManagementActivity": {  // JHInsiderSignupActivity's sign-in, in the phone's browser
                // Installs a browser first, so that JHInsiderSignupActivity can hand its sign-in
                // to one.
                installBrowser();
                Activity insider = StartApp.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), JHInsiderSignupActivity.class.getName()));
                Intent[] next = {null};
                // getNextStartedActivity is polled and the first non-null result is kept in
                // next[0], so later polls cannot overwrite it.
                waitFor(() -> next[0] != null || (next[0] = shadowOf(insider).getNextStartedActivity()) != null);
                // Returns the intent that JHInsiderSignupActivity built rather than i, so the
                // activity opens with what its real starter put in.
                return next[0];
            }
            default:
                break;
        }
        return i;
    }

    /** A browser app, as a phone has one: the sign-in page opens in it. */
    private static void installBrowser() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        browser.versionName = "1.0";
        // Registers an installed package that has a name, a version name and a one-byte signature.
        browser.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browser);
        ResolveInfo view = new ResolveInfo();
        view.activityInfo = new ActivityInfo();
        view.activityInfo.packageName = browser.packageName;
        view.activityInfo.name = browser.packageName + ".Browser";
        view.filter = new IntentFilter(Intent.ACTION_VIEW);
        view.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        view.filter.addDataScheme("http");
        view.filter.addDataScheme("https");
        // The resolve info is tied to a VIEW, BROWSABLE intent with an http uri, so a lookup for
        // such an intent finds this browser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), view);
    }

    private static SLSkiSeasonDisplay.SLSkiSeasonData season() {
        // Season data for the current-season filter; both the days panel and the trails panel
        // build their lists from it.
        return SLSkiSeasonDisplay.getInstance().generateSeasonDataFromFilter(SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstance());
    }

    /** Today's day at the resort, as the server hands back a user's stored season: the tram, then Rendezvous Bowl. */
    private static ArrayList<SLSkiSeasonDisplay.SLSkiSeasonDay> recordedDays() throws Exception {
        // Every created value is set to the current time in server format, so the restored day
        // falls inside the current-season filter.
        String now = SLTimeUtil.currentTimeAsServer();
        // One day, D1, with two completed objects in order: TRAM for 0.2, then BOWL for 0.1 with
        // the day's whole 4000 vertical. restoreStats loads the day as if the server had returned
        // it.
        SLSkiSeasonMgr.getInstance().restoreStats(new JSONArray("[{\"guid\":\"D1\",\"resort_guid\":\"" + SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID
                + "\",\"created\":\"" + now + "\",\"max_speed\":30,\"ave_speed\":12,\"duration\":1,\"linear_distance\":3,\"vert_distance\":4000,"
                + "\"completed_objs\":[{\"obj_guid\":\"" + TRAM + "\",\"created\":\"" + now + "\",\"duration\":0.2},"
                + "{\"obj_guid\":\"" + BOWL + "\",\"created\":\"" + now + "\",\"duration\":0.1,\"vert_distance\":4000}],\"completed_persons\":[]}]"));
        return SLSkiSeasonDisplay.getInstance().dayArrayFromSeason(season());
    }

    /** The day's replay as the server hands it back: up the tram, then down Rendezvous Bowl. */
    private static void recordedReplay() throws Exception {
        // The resort's object data supplies the GPS points for each replay location.
        SLResortData jh = SLResortList.getInstance().getResortByGuid(SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID).resortData;
        String[] objects = {TRAM, TRAM, BOWL};
        int[] percent = {0, 100, 50};
        JSONArray locations = new JSONArray();
        // k = 0 is the TRAM's first point at 0, k = 1 its last point at 100, and k = 2 BOWL's
        // first point at 50. The created times fall 15, 10 and 5 minutes before now, from (3 - k)
        // × 300000 ms.
        for (int k = 0; k < 3; k++) {
            SLDataInfo info = jh.getObjectByGuid(objects[k]);
            ClVector3d p = info.getPoints().get(k == 1 ? info.getPoints().size() - 1 : 0).getGPSPos();
            locations.put(new JSONObject().put("obj_guid", objects[k]).put("obj_percentage", percent[k]).put("latitude", p.x)
                    .put("longitude", p.y).put("created", SLTimeUtil.dateToServerString(new Date(System.currentTimeMillis() - (3 - k) * 300_000L))));
        }
        // Saved under D1, the same guid as the restored day and used again as group_guid, so
        // Replay2DActivity finds the replay for that day.
        SLReplayMgr.getInstance().saveReplayData("D1", new JSONObject().put("kSLPlatformReplayData", 1).put("version", 1)
                .put("group_guid", "D1").put("resort_guid", jh.guid).put("locations", locations), true);
    }
}
