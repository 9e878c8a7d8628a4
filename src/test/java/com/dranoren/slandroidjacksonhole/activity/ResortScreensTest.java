/*
 * Robolectric tests, with native graphics, of the resort screens reached from the main hub. The
 * stub server serves a temporary copy of the server data, so a test can rewrite resortinfo.json
 * and write it back in a finally block. Each test goes through main(), which signs up a user,
 * waits until served (not cached) resort info has landed and drains earlier activity starts. A
 * test then selects hub tabs with tab(), finds list rows by text with row() and item(), and taps
 * with tap(). It checks the next started intent with next(), or opens that screen with follow().
 */
package com.dranoren.slandroidjacksonhole.activity;

import static com.dranoren.slandroidjacksonhole.AppDriver.post;
import static com.dranoren.slandroidjacksonhole.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.fragment.LiftStatusFragment;
import com.dranoren.slandroidjacksonhole.fragment.MoreFragment;
import com.dranoren.slandroidjacksonhole.fragment.PreMountainFragment;
import com.dranoren.slandroidjacksonhole.fragment.TrailStatusFragment;
import com.dranoren.slandroidjacksonhole.fragment.WebcamsFragment;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The resort screens as a signed-up user reaches them from the main hub, on the resort info the
 * stub server serves (stubs/server-data/resortinfo.json).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResortScreensTest {

    /**
     * Base URL of the stub, set once for the class.
     */
    private static String sBase;
    private static Path sData;  // a copy of stubs/server-data, so a test can change what is served
    /**
     * Controller of the hub built by main(); tabs() and tab() read through it, and tests pause and
     * resume it.
     */
    private ActivityController<MainActivity> mMain;

    @BeforeClass
    public static void startServer() throws Exception {
        // A relative path, resolved against the working directory the tests run in.
        Path from = Paths.get("stubs/server-data");
        sData = Files.createTempDirectory("server-data");
        try (Stream<Path> files = Files.walk(from)) {
            // Only regular files are copied. Each target's parent folders are made first, keeping
            // the relative layout under the temporary folder.
            for (Path f : (Iterable<Path>) files::iterator)
                if (!Files.isDirectory(f)) Files.copy(f, Files.createDirectories(sData.resolve(from.relativize(f)).getParent()).resolve(f.getFileName()));
        }
        // Port 0 picks a free port, and the server serves from the copy rather than the source
        // folder.
        sBase = StubServer.start(0, sData.toFile());
        System.setProperty("app.server", sBase);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        StubServer.stop();
        try (Stream<Path> files = Files.walk(sData)) {
            // Reverse path order puts each file before its folder, so every folder is empty when
            // it is deleted.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    // --- driving the app ---------------------------------------------------------------------

    private static void idle() {
        // Runs everything queued on the main looper, including work posted by taps and layout
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-up user opens the app (home coach marks already seen); returns the hub once the served info has landed. */
    private MainActivity main() throws Exception {
        return main(1);
    }

    private MainActivity main(int sawCoachMarks) throws Exception {
        // Every call signs up a new user on the stub and makes it the local user.
        SLDataMgr.getInstance().userLocal.guid.guid = post(sBase + "/api/users/add.json", "{}").getJSONObject("user").getString("guid");
        // 1 marks the home coach marks as seen; 0 makes them run, as in the coach-marks test.
        SLAppPrefs.getInstance().savePreferenceNumber(PreMountainFragment.SL_PREFS_JH_SAW_HOME_PAGE_COACHMARKS, sawCoachMarks);
        // The field is private, so reflection resets it; a static field keeps its value from
        // earlier tests in the same class loader.
        Field shown = MainActivity.class.getDeclaredField("sShowedAlert");  // a fresh process has shown no alert
        shown.setAccessible(true);
        shown.set(null, false);
        MainActivity.sDisplayNotification = false;
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        // Valid info alone could come from a cache; the second condition waits for the copy the
        // server sent.
        waitFor(() -> SLResortInfoMgr.getInstance().isResortInfoValid() && !SLResortInfoMgr.getInstance().isResortInfoEventFromCache());
        idle();
        // Empties the record of started activities, so next() sees only what a later tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        return mMain.get();
    }

    private static Intent next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with a message instead of a null-pointer exception when a tap started nothing.
        assertNotNull("nothing started", i);
        return i;
    }

    /** Starts the screen the last tap asked for, checking it is the expected one. */
    private static <T extends Activity> T follow(Class<T> screen) {
        Intent i = next();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // Builds the started screen from the recorded intent, so its extras reach it.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static View find(View v, String text) {
        // Searches depth-first for an exact text match; the first match in child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The row of a list showing the text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
            // Holders exist only for laid-out positions. An unseen position is scrolled to the top
            // of the list and laid out before the second look.
            if (h == null) {  // scroll it to the top
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
                idle();
                h = list.findViewHolderForAdapterPosition(p);
            }
            // Returns the matching text view itself, not its row; item() climbs from it to the
            // row.
            if (h != null && find(h.itemView, text) != null) return find(h.itemView, text);
        }
        // fail throws an AssertionError, so the return below it is never reached.
        fail("no row " + text);
        return null;
    }

    /** The whole item of a list that shows the text. */
    private static View item(RecyclerView list, String text) {
        // Climbs from the text view until its parent is the list, reaching the view the list holds
        // for that position.
        View v = row(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Taps the view or, like a finger, the nearest parent that takes taps. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The loop stops at the first ancestor with a click listener; with none up to the root it
        // ends in an exception. idle() then runs what the click posted.
        v.performClick();
        idle();
    }

    private static String str(int id) {
        // Resolves string resources, so rows match the app's own labels.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The item at a list position, scrolled into view. */
    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // scrollToPosition only requests the scroll; the idle lets layout make the holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The hub's own tab bar, under its pages (some pages have tab bars of their own). */
    private TabLayout tabs() {
        // The first child of the hub's root is a column of pages above the tab bar, so the bar is
        // its last child.
        ViewGroup column = (ViewGroup) ((ViewGroup) mMain.get().findViewById(R.id.v_root)).getChildAt(0);
        return (TabLayout) column.getChildAt(column.getChildCount() - 1);
    }

    private <F extends Fragment> F tab(int index, Class<F> page) {
        // Selecting the tab and idling lets the page's fragment be made or shown before the
        // lookup.
        tabs().getTabAt(index).select();
        idle();
        // The first fragment of the page's class is returned; a class found on no fragment fails
        // the test.
        for (Fragment f : mMain.get().getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return page.cast(f);
        throw new AssertionError("no page " + page);
    }

    private RecyclerView list(int tabIndex, Class<? extends Fragment> page) {
        // The page's list is found by the recycler id the pages share.
        return tab(tabIndex, page).getView().findViewById(R.id.v_recycler);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.v_recycler);
    }

    private static String loadedData(WebView web) {
        // Pages built from served HTML strings go in through loadDataWithBaseURL, so their text is
        // checked here rather than through a URL.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    // --- the hub -----------------------------------------------------------------------------

    @Test
    public void hubShowsTheServedStormAlertOverFiveTabs() throws Exception {
        // The served storm alert shows above five hub tabs; once tapped away, it stays hidden
        // across a pause and resume.
        MainActivity main = main();
        View alert = main.findViewById(R.id.storm_alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals("Wind hold", text(alert, R.id.tv_storm_alert_title));
        assertEquals("The Aerial Tram is on wind hold until noon.", text(alert, R.id.tv_storm_alert_subtitle));
        assertEquals(5, tabs().getTabCount());

        tap(alert);
        assertEquals(View.GONE, alert.getVisibility());
        mMain.pause().resume();  // the same alert stays away
        assertEquals(View.GONE, alert.getVisibility());
    }

    @Test
    public void pushPopupShowsOnResumeAndOpensItsLink() throws Exception {
        MainActivity main = main();
        // The popup is queued before a pause and resume, since the hub shows it on resume.
        MainActivity.setNotificationToDisplay("Tram", "Opens at 9", "example.com/tram", "");
        mMain.pause().resume();
        View popup = main.findViewById(R.id.include_notification);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("Opens at 9", text(popup, R.id.tv_notification_message));

        tap(main.findViewById(R.id.btn_notification_open_link));
        assertEquals(View.GONE, popup.getVisibility());
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/tram", link.getDataString());
    }

    @Test
    @Config(qualifiers = "w411dp-h1400dp")  // the marks wait until weather, stats and options panels are all on screen
    public void firstRunCoachMarksLeadThroughWeatherAndStats() throws Exception {
        // 0 for the saw-marks preference makes the marks run.
        MainActivity main = main(0);
        View hole = main.findViewById(R.id.punch_hole);
        // The first mark shows only after a delay, so the clock is moved on 300 ms before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, hole.getVisibility());  // the weather mark

        // An ACTION_UP at (-10, -10) lands outside every view, which the marks treat as a tap
        // outside.
        MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, -10, -10, 0);
        hole.dispatchTouchEvent(up);  // tap outside: next mark, the stats panel
        idle();
        assertEquals(View.VISIBLE, hole.getVisibility());
        // After the first mark the preference is still 0. It becomes 1 only when the last mark
        // closes.
        assertEquals(0, SLAppPrefs.getInstance().loadPreferenceNumber(PreMountainFragment.SL_PREFS_JH_SAW_HOME_PAGE_COACHMARKS));
        hole.dispatchTouchEvent(up);
        idle();
        assertEquals(View.GONE, hole.getVisibility());
        assertEquals(1, SLAppPrefs.getInstance().loadPreferenceNumber(PreMountainFragment.SL_PREFS_JH_SAW_HOME_PAGE_COACHMARKS));
    }

    @Test
    public void moreLinksOpenTheStoreTabAndTheirPages() throws Exception {
        main();
        // Tab 4 is the More page.
        RecyclerView more = list(4, MoreFragment.class);
        tap(row(more, str(R.string.more_page_purchase_tickets)));
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.resort.example/login?returnUrl=?", store.getDataString());
        // The custom-tabs session extra shows that the store opened as a custom tab.
        assertTrue(store.hasExtra("android.support.customtabs.extra.SESSION"));

        tap(row(more, str(R.string.more_page_bus_schedules)));
        assertEquals(sBase + "/jh_bus_schedule", next().getDataString());
        tap(row(more, str(R.string.more_page_partners)));
        assertEquals(sBase + "/jh_partners", next().getDataString());
        tap(row(more, str(R.string.more_page_village_map)));
        GenericWebActivity map = follow(GenericWebActivity.class);
        assertEquals("file:///android_asset/html/JacksonVillageMap.html", shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl());
        // Besides the map page, this screen shows its info view.
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_infoview).getVisibility());
        tap(row(more, str(R.string.more_page_faq)));
        GenericWebActivity faq = follow(GenericWebActivity.class);
        assertEquals("file:///android_asset/html/JacksonHelp.html", shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl());

        tap(row(more, str(R.string.more_page_about)));
        AboutActivity about = follow(AboutActivity.class);
        tap(about.findViewById(R.id.tv_terms));
        GenericWebActivity terms = follow(GenericWebActivity.class);
        assertEquals(sBase + "/jacksonholeterms", shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        tap(about.findViewById(R.id.tv_privacy));
        GenericWebActivity privacy = follow(GenericWebActivity.class);
        assertEquals(sBase + "/jacksonholeprivacy", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void resortInfoShowsTheServedText() throws Exception {
        WebView page = resortInfoPage();
        assertTrue(loadedData(page).contains("Teton Village, open 8am - 5pm."));
        // The override returns true for the tel link, so the page does not load it and a dial is
        // started instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:307-555-0100"));  // the page's phone link
        assertEquals(Intent.ACTION_DIAL, next().getAction());
    }

    @Test
    public void resortInfoPhoneLinkWithoutADialerLeavesThePageOpen() throws Exception {
        WebView page = resortInfoPage();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);  // a tablet: no app takes a dial
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:307-555-0100"));  // handled, no crash
    }

    /** Opens Resort Info from the More tab and gives its page. */
    private WebView resortInfoPage() throws Exception {
        main();
        // The Resort Info row opens the tabbed resort screen; its web view is returned.
        tap(row(list(4, MoreFragment.class), str(R.string.more_page_resort_info)));
        return follow(TabbedResortActivity.class).findViewById(R.id.webview);
    }

    // --- home dashboard ----------------------------------------------------------------------

    @Test
    public void homePanelsShowTheServedConditionsAndOpenTheirScreens() throws Exception {
        // Set before main(), so the stats panel can greet the user by name.
        SLDataMgr.getInstance().userLocal.firstName = "Ann";
        main();
        // Home cards by position: 0 the header, 1 weather, 2 stats, 3 lifts and trails, 4 the
        // options panel.
        RecyclerView home = list(0, PreMountainFragment.class);
        assertEquals(View.VISIBLE, mMain.get().findViewById(R.id.v_snowflake).getVisibility());  // 5" in 24 hours
        assertTrue(text(at(home, 0), R.id.tv_updated).startsWith("SNOW ALERT: "));
        View lifts = at(home, 3);
        assertEquals("10", text(lifts, R.id.tv_open_lifts));
        assertEquals("112", text(lifts, R.id.tv_open_trails));
        assertEquals("48", text(lifts, R.id.tv_groomed_trails));
        View options = at(home, 4);
        assertEquals("Parking:\n59% Available", text(options, R.id.tv_parking_description));

        tap(lifts.findViewById(R.id.v_open_trails));
        Intent trails = next();
        assertEquals(LiftTrailActivity.class.getName(), trails.getComponent().getClassName());
        // The trails figure opens the lift and trail screen, asking it to start on trails.
        assertTrue(trails.getBooleanExtra(AppIntents.EXTRA_BOOLEAN_START_ON_TRAILS, false));
        tap(options.findViewById(R.id.v_parking));
        assertEquals(ParkingActivity.class.getName(), next().getComponent().getClassName());
        tap(options.findViewById(R.id.v_day_ticket));
        assertEquals("https://shop.resort.example/login?returnUrl=?", next().getDataString());
        tap(row(home, str(R.string.title_health)));
        assertEquals(HealthActivity.class.getName(), next().getComponent().getClassName());
        tap(row(home, str(R.string.title_lodging)));
        Intent lodging = next();
        assertEquals(TabbedResortActivity.class.getName(), lodging.getComponent().getClassName());
        assertEquals(TabbedResortActivity.MODE_LODGING, lodging.getIntExtra(AppIntents.EXTRA_INT_MODE, -1));
        // The webcam's thumbnail is a sibling of its title, so the search for it starts at the
        // title's parent.
        View cam = row(home, "Village Panorama");
        tap(((View) cam.getParent()).findViewById(R.id.thumb));
        assertEquals(Webcam360DetailActivity.class.getName(), next().getComponent().getClassName());
        View stats = at(home, 2);
        assertTrue(text(stats, R.id.tv_welcome).endsWith(", Ann!"));
        tap(stats);
        // Tapping the stats panel switches the hub to tab 2.
        assertEquals(2, tabs().getSelectedTabPosition());
        // Going back to home lets the options panel be tapped again; track runs then switches to
        // tab 1.
        tab(0, PreMountainFragment.class);
        tap(options.findViewById(R.id.v_track_runs));
        assertEquals(1, tabs().getSelectedTabPosition());
    }

    @Test
    @Config(qualifiers = "w411dp-h3000dp")  // every card on screen: none is made anew, each is rebound
    public void homeCardsKeepTheirScreensWhenTheSnowPanelGoes() throws Exception {
        main();
        RecyclerView home = list(0, PreMountainFragment.class);
        // Dining is opened once before the list changes, to compare with afterwards.
        tap(row(home, str(R.string.title_dining)));
        assertEquals(TabbedResortActivity.MODE_DINING, next().getIntExtra(AppIntents.EXTRA_INT_MODE, -1));

        Path info = sData.resolve("resortinfo.json");
        String served = new String(Files.readAllBytes(info), StandardCharsets.UTF_8);
        try {
            // replaceFirst changes only the first match, so the file serves 2 inches in 24 hours
            // instead of 5. With that value the snowflake goes, as checked after the refresh.
            Files.write(info, served.replaceFirst("\"snow_24hrs\": 5", "\"snow_24hrs\": 2").getBytes(StandardCharsets.UTF_8));
            SwipeRefreshLayout refresh = tab(0, PreMountainFragment.class).getView().findViewById(R.id.v_swiperefresh);
            // The refresh fetches the rewritten file from the stub.
            pull(refresh);
            waitFor(() -> !refresh.isRefreshing());
        } finally {
            // The original file is written back even if the refresh fails, so later tests get the
            // usual data.
            Files.write(info, served.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(View.GONE, mMain.get().findViewById(R.id.v_snowflake).getVisibility());
        // After the snow panel goes and the cards shift, the dining card must still open dining
        // mode.
        tap(row(home, str(R.string.title_dining)));
        Intent dining = next();
        assertEquals(TabbedResortActivity.class.getName(), dining.getComponent().getClassName());
        assertEquals(TabbedResortActivity.MODE_DINING, dining.getIntExtra(AppIntents.EXTRA_INT_MODE, -1));
    }

    @Test
    public void diningListStaysSingleWhenTheScreenTurns() throws Exception {
        main();
        tap(row(list(0, PreMountainFragment.class), str(R.string.title_dining)));
        ActivityController<TabbedResortActivity> dining = Robolectric.buildActivity(TabbedResortActivity.class, next()).setup();
        // recreate() tears the screen down and builds it again, as a configuration change would.
        dining.recreate();
        idle();
        // One child in the container means the list was not added a second time on recreation.
        assertEquals(1, ((ViewGroup) dining.get().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void weatherPanelOpensTheMountainReport() throws Exception {
        main();
        // Card 1 is the weather panel, holding the served summit and base temperatures.
        View weather = at(list(0, PreMountainFragment.class), 1);
        assertTrue(text(weather, R.id.tv_summit).contains("11"));
        assertTrue(text(weather, R.id.tv_base).contains("24"));
        tap(weather);
        TabbedResortActivity report = follow(TabbedResortActivity.class);
        // The idle lets the report's fragments fill their containers.
        idle();
        View summit = report.findViewById(R.id.summit_fragment_container);
        assertEquals("Heavy snow, windy", text(summit, R.id.tv_descrip));
        assertEquals("Snow", text(report.findViewById(R.id.mid_fragment_container), R.id.tv_descrip));
        assertEquals("Tomorrow", text(report.getWindow().getDecorView(), R.id.tv_name_day2));
        assertTrue(loadedData(report.findViewById(R.id.webview)).contains("Rendezvous Bowl opens at 10am."));
    }

    @Test
    public void campaignBannerOpensTheDownloadedCampaignPage() throws Exception {
        main();
        waitFor(() -> SLResortCampaignMgr.getInstance().getActive() != null);  // the campaign zip has landed
        // A pause and resume makes the home page pick up the now-active campaign for its banner.
        mMain.pause().resume();
        View banner = tab(0, PreMountainFragment.class).getView().findViewById(R.id.imgBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tap(banner);
        CampaignWebViewActivity campaign = follow(CampaignWebViewActivity.class);
        WebView page = campaign.findViewById(R.id.web_view);
        // The campaign page is loaded from its downloaded folder, named by the campaign id.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Campaigns/7d2f4b1e-3c5a-4e8b-9f10-2a6b8c4d5e01/index.html"));

        // The addinvite action link becomes a calendar insert. A 5:00PM start and a 7:00PM end
        // give 7,200,000 ms, two hours.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://x/doaction?action=addinvite&title=Kickoff%20Party&location=Village&starttimestamp=2025-12-13 5:00PM&endtimestamp=2025-12-13 7:00PM");
        Intent invite = next();
        assertEquals(Intent.ACTION_INSERT, invite.getAction());
        assertEquals("Kickoff Party", invite.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(2 * 3600000L, invite.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - invite.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void campaignInviteWithoutAPlaceKeepsThePage() throws Exception {
        main();
        waitFor(() -> SLResortCampaignMgr.getInstance().getActive() != null);
        // Opened directly, with no banner tap, once a campaign is active.
        CampaignWebViewActivity campaign = Robolectric.buildActivity(CampaignWebViewActivity.class).setup().get();
        WebView page = campaign.findViewById(R.id.web_view);
        // Without a location the link is still handled, and the page stays open.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://x/doaction?action=addinvite&title=Kickoff%20Party&starttimestamp=2025-12-13 5:00PM&endtimestamp=2025-12-13 7:00PM"));
        assertFalse(campaign.isFinishing());
    }

    // --- resort directory, events, activities -------------------------------------------------

    @Test
    public void diningListOpensTheBusinessDetail() throws Exception {
        main();
        tap(row(list(0, PreMountainFragment.class), str(R.string.title_dining)));
        TabbedResortActivity dining = follow(TabbedResortActivity.class);
        RecyclerView places = list(dining);
        // The served data has two dining places.
        assertEquals(2, places.getAdapter().getItemCount());
        tap(row(places, "Corbet's Cabin"));
        DiningOrShoppingDetailActivity detail = follow(DiningOrShoppingDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        assertEquals("9:30am - 3:30pm", text(v, R.id.tv_hours));
        assertEquals("40%", text(v, R.id.tv_capacity_percentage));
        assertTrue(loadedData(detail.findViewById(R.id.webview)).contains("Waffles at the top of the tram."));
        // The phone number opens a dial, and the website opens a web screen on the partners page.
        tap(detail.findViewById(R.id.tv_phone_number));
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:307-555-0101", call.getDataString());
        tap(detail.findViewById(R.id.tv_website));
        GenericWebActivity site = follow(GenericWebActivity.class);
        assertEquals(sBase + "/jh_partners", shadowOf((WebView) site.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void eventDetailAddsTheEventToTheCalendar() throws Exception {
        main();
        // The events card opens the events list, and a row in that list opens its detail.
        tap(row(list(0, PreMountainFragment.class), str(R.string.title_events)));
        EventsActivity events = follow(EventsActivity.class);
        tap(row(list(events), "Apres Music"));
        EventOrActivityDetailActivity detail = follow(EventOrActivityDetailActivity.class);
        assertEquals("Mangy Moose", text(detail.getWindow().getDecorView(), R.id.tv_location));
        tap(detail.findViewById(R.id.iv_add_to_calendar));
        Intent add = next();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("Apres Music", add.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Mangy Moose", add.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // The served event lasts two hours: end minus begin is 2 × 3,600,000 ms.
        assertEquals(2 * 3600000L, add.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - add.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void summerHomeShowsSummerPanelsAndTheSeasonsActivities() throws Exception {
        // Summer is set before main(), so the hub builds its summer cards.
        SLAndroidResortInfo.getInstance().setSeason(SLAndroidResortInfo.eSLSeason.eSLSeasonSummer);
        main();
        RecyclerView home = list(0, PreMountainFragment.class);
        // In summer, card 0 is the weather panel with the deck message.
        View weather = at(home, 0);
        assertEquals("Deck open, live music at 3pm", text(weather, R.id.tv_deck_message));
        assertTrue(text(weather, R.id.tv_summit_temp).contains("15"));
        tap(at(home, 2).findViewById(R.id.v_open_bike_trails));
        LiftTrailActivity status = follow(LiftTrailActivity.class);
        TabLayout statusTabs = status.findViewById(R.id.tab_layout);
        assertEquals(3, statusTabs.getTabCount());  // lifts, hike, bike
        // The bike-trails panel asks for tab 2, bike.
        assertEquals(2, statusTabs.getSelectedTabPosition());

        tap(row(home, str(R.string.title_activities)));
        ActivitiesActivity activities = follow(ActivitiesActivity.class);
        RecyclerView rows = list(activities);
        // One activity is served for the season.
        assertEquals(1, rows.getAdapter().getItemCount());
        tap(row(rows, "Paragliding"));
        EventOrActivityDetailActivity detail = follow(EventOrActivityDetailActivity.class);
        // Activities get no calendar button, unlike events.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_add_to_calendar).getVisibility());
        tap(detail.findViewById(R.id.tv_phone_number));
        assertEquals("tel:307-555-0111", next().getDataString());
    }

    // --- lifts and trails, webcams, parking ---------------------------------------------------

    private static <F extends Fragment> RecyclerView page(FragmentActivity a, Class<F> page) {
        // The same lookup as tab(), on any fragment activity, returning the page's list.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return f.getView().findViewById(R.id.v_recycler);
        throw new AssertionError("no page " + page);
    }

    /** A pull on the list: the spinner shows and calls the screen's refresh listener. */
    private static void pull(SwipeRefreshLayout spinner) throws Exception {
        // The refresh listener is private with no getter, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Marked as refreshing before the call, so a test can wait for the screen to clear it when
        // its refresh ends.
        spinner.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(spinner)).onRefresh();
    }

    @Test
    public void liftAndTrailStatusShowServedStatesRefreshAndOpenTheirFeeds() throws Exception {
        main();
        tap(row(list(4, MoreFragment.class), str(R.string.more_page_lift_trail)));
        LiftTrailActivity status = follow(LiftTrailActivity.class);
        RecyclerView lifts = page(status, LiftStatusFragment.class);
        // item() finds the whole row of the named lift, so its status fields can be read.
        assertEquals("On Hold", text(item(lifts, "Thunder Quad"), R.id.tv_status_upper_bold));
        assertEquals("Opens at 10:00am", text(item(lifts, "Sweetwater Gondola"), R.id.tv_status_lower_normal));

        ((TabLayout) status.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The idle lets the trails page be made after its tab is selected.
        idle();
        RecyclerView trails = page(status, TrailStatusFragment.class);
        assertEquals(str(R.string.trail_status_groomed_am), text(item(trails, "Cheyenne Gully"), R.id.tv_status_center_bold));

        SwipeRefreshLayout refresh = status.findViewById(R.id.v_swiperefresh);
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());  // the served info came back

        // The ops wrapper opens the timeline screen on the URL from the string resources.
        tap(status.findViewById(R.id.rl_ops_wrapper));
        TwitterTimelineActivity ops = follow(TwitterTimelineActivity.class);
        assertEquals(str(R.string.url_twitter), shadowOf((WebView) ops.findViewById(R.id.webview)).getLastLoadedUrl());

        // The lift list holds a webcam row, which opens the webcam detail.
        tap(row(lifts, "View Webcam"));
        WebcamDetailActivity cam = follow(WebcamDetailActivity.class);
        assertEquals("RENDEZVOUS SUMMIT", text(cam.getWindow().getDecorView(), R.id.tv_title));
    }

    private static List<Integer> trailCounts(FragmentActivity status) {
        // Item counts of every trail-status page, sorted so the order the fragments are listed in
        // does not matter.
        return status.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TrailStatusFragment)
                .map(f -> ((RecyclerView) f.getView().findViewById(R.id.v_recycler)).getAdapter().getItemCount()).sorted().collect(Collectors.toList());
    }

    @Test
    public void summerLiftAndTrailStatusComeBackAfterATurn() throws Exception {
        SLAndroidResortInfo.getInstance().setSeason(SLAndroidResortInfo.eSLSeason.eSLSeasonSummer);
        main();
        // In summer, the bike-trails panel opens the lift and trail screen.
        tap(at(list(0, PreMountainFragment.class), 2).findViewById(R.id.v_open_bike_trails));
        ActivityController<LiftTrailActivity> status = Robolectric.buildActivity(LiftTrailActivity.class, next()).setup();
        ((TabLayout) status.get().findViewById(R.id.tab_layout)).getTabAt(1).select();  // all three pages are made
        idle();
        // The lift page's adapter is kept to check that it is off the default EventBus once its
        // screen is gone.
        RecyclerView.Adapter<?> lifts = page(status.get(), LiftStatusFragment.class).getAdapter();
        List<Integer> hikeAndBike = trailCounts(status.get());

        // Recreation replaces every page, and the new trail pages must show the same counts as
        // before.
        status.recreate();
        idle();
        assertFalse("the closed lift list hears no more updates", EventBus.getDefault().isRegistered(lifts));
        assertEquals(hikeAndBike, trailCounts(status.get()));
    }

    @Test
    public void openLiftWithoutAWaitTextShowsItsWebcamRow() throws Exception {
        // The served file is rewritten before main(), so the first load already has the change.
        Path info = sData.resolve("resortinfo.json");
        String served = new String(Files.readAllBytes(info), StandardCharsets.UTF_8);
        try {
            Files.write(info, served.replaceFirst("\"wait_time_string\": \"\"", "\"wait_time_string\": null").getBytes(StandardCharsets.UTF_8));  // the tram, which has a webcam
            main();
            tap(row(list(4, MoreFragment.class), str(R.string.more_page_lift_trail)));
            RecyclerView lifts = page(follow(LiftTrailActivity.class), LiftStatusFragment.class);
            // With a null wait text, the webcam row's lower status is empty.
            assertEquals("", text(item(lifts, "View Webcam"), R.id.tv_status_lower_normal));
        } finally {
            // Written back whatever the test's outcome.
            Files.write(info, served.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void webcamsTabOpensTheCamAndStepsToThePanorama() throws Exception {
        main();
        // Tab 3 is the webcams page.
        RecyclerView cams = list(3, WebcamsFragment.class);
        View thumb = item(cams, "Rendezvous Summit").findViewById(R.id.thumb);
        waitFor(() -> ((ImageView) thumb).getDrawable() != null);  // the picture has loaded
        tap(thumb);
        WebcamDetailActivity cam = follow(WebcamDetailActivity.class);
        assertEquals("RENDEZVOUS SUMMIT", text(cam.getWindow().getDecorView(), R.id.tv_title));
        // The first cam has no previous button.
        assertEquals(View.GONE, cam.findViewById(R.id.webcam_prev).getVisibility());
        tap(cam.findViewById(R.id.webcam_next));
        Webcam360DetailActivity pano = follow(Webcam360DetailActivity.class);
        assertEquals("VILLAGE PANORAMA", text(pano.getWindow().getDecorView(), R.id.tv_title));
        // Stepping to the next cam finishes the current one.
        assertTrue(cam.isFinishing());
        waitFor(() -> ((ImageView) pano.findViewById(R.id.webcam)).getDrawable() != null);  // the panorama is in the viewer
    }

    @Test
    public void parkingListsLotsWithRatesBusAndDirections() throws Exception {
        main();
        tap(row(list(4, MoreFragment.class), str(R.string.more_page_parking)));
        ParkingActivity parking = follow(ParkingActivity.class);
        RecyclerView lots = list(parking);
        assertEquals(4, lots.getAdapter().getItemCount());  // two lots, rates, bus
        // The lot row is read whole with item(), to reach its percentage and price.
        View main = item(lots, "Main Lot");
        assertEquals("30%", text(main, R.id.tv_percentage));
        assertEquals("$25.00 per Day", text(main, R.id.tv_price));
        assertEquals("FREE", text(item(lots, "Stilson Lot"), R.id.tv_price));

        tap(main.findViewById(R.id.rl_name));
        // Tapping the lot name shows the lot's overlay.
        assertEquals(View.VISIBLE, parking.findViewById(R.id.iv_primary_overlay).getVisibility());
        tap(main.findViewById(R.id.rl_location));
        // The location opens a geo: URI with the lot's coordinates.
        assertTrue(next().getDataString().startsWith("geo:43.5875"));
        tap(row(lots, str(R.string.label_parking_rates)));
        assertEquals(sBase + "/jh_parking_rates", next().getDataString());
        tap(row(lots, str(R.string.label_bus_schedules)));
        assertEquals(sBase + "/jh_bus_schedule", next().getDataString());
    }

    // --- safety ------------------------------------------------------------------------------

    @Test
    public void patrolCallsAndEmailsWithTheLastPosition() throws Exception {
        MainActivity main = main();
        // Location permissions are granted once the hub is up, then foreground-only location is
        // turned on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SLLocationMgr.getInstance().turnLocationForegroundOnlyOn();
        // Both fixes go in through the location manager's shadow with 5 m accuracy, one second
        // apart.
        for (int i = 0; i < 2; i++) {  // two GPS fixes a second apart
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // i / 10000.0 divides as a double. It adds 0 for the first fix and 0.0001 for the
            // second, added to latitude and taken from longitude.
            fix.setLatitude(43.5875 + i / 10000.0);
            fix.setLongitude(-110.8279 - i / 10000.0);
            fix.setAccuracy(5f);
            fix.setTime(1_700_000_000_000L + i * 1000);
            // Elapsed realtime is in nanoseconds, so the millisecond fix time is multiplied by
            // 1,000,000 to keep both clocks in step.
            fix.setElapsedRealtimeNanos(fix.getTime() * 1_000_000L);
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
            // Runs the listeners the fix posted before the next one arrives.
            idle();
        }
        tap(main.findViewById(R.id.iv_patrol_icon));
        EmergencyActivity patrol = follow(EmergencyActivity.class);
        // The screen shows the latest fix, the second, to four places.
        assertEquals("43.5876", text(patrol.getWindow().getDecorView(), R.id.latitude));

        tap(patrol.findViewById(R.id.resort_emergency_contact));
        // The positive button of the confirm dialog dials the resort's emergency number.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getScheme());
        // The scheme-specific part of a tel URI is the number as dialled.
        assertEquals("(555) 010-0100", call.getData().getSchemeSpecificPart());

        tap(patrol.findViewById(R.id.resort_emergency_contact));
        // The negative button opens resort info instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(TabbedResortActivity.MODE_RESORT_INFO, next().getIntExtra(AppIntents.EXTRA_INT_MODE, -1));

        tap(patrol.findViewById(R.id.resort_emergency_email));
        Intent mail = next();
        assertTrue(mail.getDataString().startsWith("mailto:dispatch@resort.example"));
        // The mail body carries the same latest fix, latitude and longitude, to four places.
        assertTrue(Uri.decode(mail.getDataString()).contains("Last known location: 43.5876, -110.8280"));
    }
}
