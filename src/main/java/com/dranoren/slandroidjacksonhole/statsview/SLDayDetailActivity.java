/*
 * Shows the stats for one day as a vertical list of panels. The caller stores the day with
 * setSkiDay before launching this screen. onCreate copies that day, titles the toolbar with the
 * day's creation date in the app timezone, and resolves the activity type from the resort entry or
 * the current season. It then builds the ordered list of panel types and hands that list and the
 * day to SLDayDetailAdapter. Finally it logs a screen view with the date and resort name. If no
 * day was stored, only the empty layout is shown.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.activity.BaseActivity;
import com.dranoren.slandroidjacksonhole.databinding.ActivityDayDetailBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SLDayDetailActivity extends BaseActivity {
    /**
     * Static handoff from the launching screen; the shown code never clears it, so a later launch
     * without setSkiDay shows the previously stored day.
     */
    private static SLSkiSeasonDisplay.SLSkiSeasonDay smpSkiDay = null;

    /**
     * Must be called before the activity starts, because onCreate reads the value once and returns
     * early when it is null.
     */
    public static void setSkiDay(SLSkiSeasonDisplay.SLSkiSeasonDay _skiDay) {
        smpSkiDay = _skiDay;
    }

    SLSkiSeasonDisplay.SLSkiSeasonDay mpSkiDay;
    // the adapter lists all the panels that represent the stat display:
    SLDayDetailAdapter mAdapter;
    /**
     * Called when there is a press on the back button in the action bar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate, so it behaves like the back button;
        // every other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var binding = ActivityDayDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no day the toolbar is never installed as the action bar and no adapter is attached,
        // so the screen stays blank.
        if (smpSkiDay == null) {
            return;
        }

        mpSkiDay = smpSkiDay;

        // The same formatted string becomes the toolbar title and the analytics "Date" value.
        String title = SLTimeUtil.dateToResortTimeDaysPretty(smpSkiDay.created, SLAppInfo.getInstance().appTimezone);

        binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // Make a list here of objects for the adapter:

        List<SLDayDetailAdapter.eDayStatsPanelType> items = new ArrayList<>();


        SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(mpSkiDay.resortGuid);
        // Default is 1, which is kept only when the resort is unknown and the season is summer; an
        // unknown resort outside summer gives 0, matching the fallback in the adapter constructor.
        int activityType = 1;  // hiking
        if (resort != null && resort.resortData != null) {
            activityType = resort.resortData.activityType;
        } else if (SLAndroidResortInfo.getInstance().getSeason() != SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
            activityType = 0;
        }

        // replay day:
        SLSkiSeasonDisplay.SLSkiSeasonGroup pm = mpSkiDay.skiSeasonGroups.get(0);
        if (pm != null && SLReplayMgr.getInstance().replayDataExists(pm.guid)) {
            // The replay panel, when present, is always the first row.
            items.add(SLDayDetailAdapter.eDayStatsPanelType.eStatsPanelRowReplayDay);
        }

        // Type 0 orders rows lifts/trails, difficulty, distance/vert; other types put
        // distance/vert second and add difficulty only for type 2. For example, type 2 with replay
        // data and two friends gives replay, lifts/trails, distance/vert, difficulty, friends.
        if (activityType == 0) {
            items.add(SLDayDetailAdapter.eDayStatsPanelType.eStatsPanelRowLiftsTrails);
            items.add(SLDayDetailAdapter.eDayStatsPanelType.eStatsPanelRowDifficulty);
            items.add(SLDayDetailAdapter.eDayStatsPanelType.eStatsPanelRowDistanceVertFeet);
        } else {
            items.add(SLDayDetailAdapter.eDayStatsPanelType.eStatsPanelRowLiftsTrails);
            items.add(SLDayDetailAdapter.eDayStatsPanelType.eStatsPanelRowDistanceVertFeet);

            if (activityType == 2) {
                items.add(SLDayDetailAdapter.eDayStatsPanelType.eStatsPanelRowDifficulty);
            }
        }

        // The friends row is appended last and only when the day lists at least one person.
        if (mpSkiDay.skiSeasonPersons.size() > 0) {
            items.add(SLDayDetailAdapter.eDayStatsPanelType.eStatsPanelRowFriends);
        }

        mAdapter = new SLDayDetailAdapter(this, mpSkiDay, items);

        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        // A zero change duration makes rebinding a row swap its contents without the default
        // cross-fade.
        binding.vRecycler.getItemAnimator().setChangeDuration(0);

        Hashtable<String,String> analyticsData = new Hashtable<>();
        analyticsData.put("Date", title);
        analyticsData.put("Resort", mpSkiDay.resortName);
        SLAndroidPlatform.getInstance().screenView("Stats Day Detail", analyticsData);
    }
}
