/*
 * Seeds the season store with two days through restoreStats, opens the third page of the main
 * activity's pager, and reads the season row of the stats list to check its day, lift, trail and
 * vertical totals. Taps on that row start the lifts and days lists, and a day row starts its
 * detail screen. Each hop goes through open, which builds the next activity from the intent last
 * started. The season picker then switches to the older day's season. Last, the units preference
 * turns metric and the page is reopened so its rows bind again.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import static com.dranoren.slandroidjacksonhole.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.MainActivity;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

/** The My Season tab: totals, the days and lifts lists, a day's detail, another season, metric units. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SeasonStatsTest {

    /**
     * Resort guid written into the resort_guid field of every stored day.
     */
    private static final String JH = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
    /**
     * Completed-object guids. The day holding all three counts two lifts and one trail, and the
     * day holding TRAM alone counts one lift and no trail.
     */
    private static final String TRAM = "392fb3ab-cbc3-446c-898e-4a990cc9e453", SUBLETTE = "c10a30f0-deb1-4338-8c4e-41aae7964b26",
            MIDDLE_HOBACK = "6184e5fe-03fd-40c0-a0fc-aab09272d73d";

    /** A stored day as the season store keeps it (the restore form of skiCompletedGroups). */
    private static String day(String guid, String created, int vertFeet, String... objects) {
        // Each completed entry gets a devicedb_key made of the object guid followed by the day
        // guid, so TRAM's entries in the two days get different keys.
        StringBuilder objs = new StringBuilder();
        // The comma is added only once objs already holds an entry, so one object gives a single
        // entry and no objects give an empty array.
        for (String o : objects) objs.append(objs.length() == 0 ? "" : ",").append("{\"obj_guid\":\"").append(o)
                .append("\",\"created\":\"").append(created).append("\",\"devicedb_key\":\"").append(o).append(guid).append("\"}");
        // Altitude, speeds, duration and distance are the same for every day, so the vertical
        // totals checked below come only from vertFeet.
        return "{\"guid\":\"" + guid + "\",\"resort_guid\":\"" + JH + "\",\"created\":\"" + created + "\",\"max_altitude\":10450,"
                + "\"max_speed\":30,\"ave_speed\":18,\"duration\":5.5,\"linear_distance\":12.5,\"vert_distance\":" + vertFeet
                + ",\"completed_objs\":[" + objs + "],\"completed_persons\":[]}";
    }

    /** The last row of the list that holds a view with this id (season rows follow today's summary). */
    private static View lastRowWith(RecyclerView list, int id) {
        // Only the children the RecyclerView has laid out are scanned, so a row must fit the tall
        // screen set in the config to be found. The last match wins, and the result is null when
        // no child holds the id.
        View found = null;
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(id) != null) found = list.getChildAt(i);
        return found;
    }

    /**
     * The id must name a TextView inside the row, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Takes the intent that from started last, checks its target class, then runs the new activity
     * through setup so its views exist.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void seasonTotalsListsDayDetailSeasonsAndUnits() throws Exception {
        // A January day two years back falls in the season named by the year before it and its own
        // year, never the current season.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 2;
        // Today's day has three objects and 4,139 feet. The old day has TRAM alone and 2,000 feet.
        SLSkiSeasonMgr.getInstance().restoreStats(new JSONArray("[" + day("G-TODAY", SLTimeUtil.dateToServerString(new Date()), 4139, TRAM, MIDDLE_HOBACK, SUBLETTE)
                + "," + day("G-OLD", lastYear + "-01-15 17:00:00", 2000, TRAM) + "]"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(2);
        // settle runs pending work, so the fragment for page 2 exists and its list is laid out
        // before it is read.
        settle();
        // get throws if no SLStatsViewFragment is attached to the activity.
        RecyclerView stats = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SLStatsViewFragment)
                .findFirst().get().getView().findViewById(R.id.v_recycler);
        // The current season counts only today's day: one day, two lifts, one trail, and 4,139
        // feet shown with a thousands separator.
        View season = lastRowWith(stats, R.id.tv_days_value);
        assertEquals("1", text(season, R.id.tv_days_value));
        assertEquals("2", text(season, R.id.tv_lifts_value));
        assertEquals("1", text(season, R.id.tv_trails_value));
        assertEquals("4,139", text(lastRowWith(stats, R.id.tv_vert_value), R.id.tv_vert_value));

        // The lifts list has one item for each of the two lifts counted in the season row.
        season.findViewById(R.id.v_lifts).performClick();
        RecyclerView lifts = open(main, SLSeasonObjListActivity.class).findViewById(R.id.v_recycler);
        assertEquals(2, lifts.getAdapter().getItemCount());

        // The days list holds only today, since the old day belongs to another season.
        season.findViewById(R.id.v_days).performClick();
        RecyclerView days = open(main, SLSeasonDayListActivity.class).findViewById(R.id.v_recycler);
        assertEquals(1, days.getAdapter().getItemCount());
        // The detail screen is started by the days activity, so open reads the intent from that
        // activity's context, not from main.
        days.getChildAt(0).performClick();
        SLDayDetailActivity detail = open((Activity) days.getContext(), SLDayDetailActivity.class);
        View dayLifts = lastRowWith(detail.findViewById(R.id.v_recycler), R.id.tv_lifts_value);
        assertEquals("2", text(dayLifts, R.id.tv_lifts_value));
        assertEquals("1", text(dayLifts, R.id.tv_trails_value));

        // Another season from the season picker.
        lastRowWith(stats, R.id.tv_season_change).performClick();
        // The picker is a popup window whose content is the ListView of season names. Idling the
        // main looper lays out its rows so getChildAt can return them.
        ListView seasons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop has no upper bound, so the old season's name must be in the list.
        int old = 0;
        while (!seasons.getAdapter().getItem(old).equals((lastYear - 1) + "-" + lastYear)) old++;
        // Selecting that row and idling again rebinds the stats list for the old season.
        seasons.performItemClick(seasons.getChildAt(old), old, old);
        shadowOf(Looper.getMainLooper()).idle();
        // The old season holds only the TRAM day: one lift, no trail, 2,000 feet.
        season = lastRowWith(stats, R.id.tv_days_value);
        assertEquals("1", text(season, R.id.tv_lifts_value));
        assertEquals("0", text(season, R.id.tv_trails_value));
        assertEquals("2,000", text(lastRowWith(stats, R.id.tv_vert_value), R.id.tv_vert_value));

        // Metric units, shown when the tab is opened again.
        SLAppPrefs.getInstance().setImperialUnits(0);
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(1);
        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(2);
        // Moving away and back rebinds the rows with imperial units off. The rebind also returns
        // the list to the current season: 4,139 feet is about 1,261.6 metres and shows as 1,261
        // with the fraction dropped. The old season's 2,000 feet would show about 610.
        settle();
        View vert = lastRowWith(stats, R.id.tv_vert_value);
        assertEquals("1,261", text(vert, R.id.tv_vert_value));
        assertEquals("VERT M", text(vert, R.id.tv_vert_description));
    }
}
