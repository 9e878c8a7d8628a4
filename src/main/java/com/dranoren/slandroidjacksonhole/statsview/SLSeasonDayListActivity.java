/*
 * Shows a scrollable list of season days for one stat mode, chosen by an int extra on the
 * launching intent. Callers hand over the day list and date filter through the static setDays
 * before starting the activity, because onStart reads those static fields each time the screen
 * becomes visible. In days mode during the winter season, the list also gains scan-only days from
 * the server query. A scan day is added only if it falls inside the filter and no tracked day
 * shares its calendar date, and then the combined list is sorted newest first. The adapter
 * receives the same list object on every reload and renders each row according to the mode.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.BaseActivity;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import com.dranoren.slandroidjacksonhole.appservercomm.SLJHInsiderQuery;
import com.dranoren.slandroidjacksonhole.databinding.ActivityStatsListBinding;
import com.dranoren.slandroidjacksonhole.statsview.SLSeasonDayListAdapter.SLSeasonDayListData;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidui.SLAppIntents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class SLSeasonDayListActivity extends BaseActivity {
  private int mMode;
  private final List<SLSeasonDayListData> mDetailDataList = new ArrayList<>();
  private SLSeasonDayListAdapter mAdapter;
  /**
   * Static so the caller can pass data without putting it in the intent; every instance reads
   * whichever array was set last.
   */
  private static ArrayList<SLSkiSeasonDisplay.SLSkiSeasonDay> spDayArray;
  /**
   * Date filter used only in days mode to admit scan days; when it is null, no scan days are
   * added.
   */
  private static SLSkiSeasonDisplay.SLSkiSeasonFilter spFilter;

  public static void setDays(ArrayList<SLSkiSeasonDisplay.SLSkiSeasonDay> pDayArray, SLSkiSeasonDisplay.SLSkiSeasonFilter pFilter) {
    spDayArray = pDayArray;
    spFilter = pFilter;
  }
  /**
   * The toolbar up arrow behaves like back; every other item goes to the base class.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ActivityStatsListBinding binding = ActivityStatsListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Winter gets one background; otherwise a stored preference picks hike art (any value above
    // zero, default 1) or bike art.
    if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
      binding.imgBackground.setImageResource(R.drawable.bkgd_stats);
    } else {
      if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
        binding.imgBackground.setImageResource(R.drawable.bkgd_stats_summer);
      } else {
        binding.imgBackground.setImageResource(R.drawable.bkgd_stats_summer_bike);
      }
    }

    final Intent pIntent = getIntent();
    // Defaults to -1 when the extra is missing, which matches no case below, so stringId stays 0,
    // the title falls back to fixed text and the analytics name is empty.
    mMode = pIntent.getIntExtra(SLAppIntents.EXTRA_INT_MODE, -1);
    int stringId = 0;
    String analyticsStr = "";
    switch (mMode) {
      case SLSeasonDayListAdapter.MODE_DAYS:
        stringId = R.string.slresort_title_my_days;
        analyticsStr = "Days Tracked";
        break;
      case SLSeasonDayListAdapter.MODE_HOURS:
        stringId = R.string.slresort_title_my_hours;
        analyticsStr = "Hours";
        break;
      case SLSeasonDayListAdapter.MODE_DISTANCE:
        stringId = R.string.slresort_title_my_distance;
        analyticsStr = "Distance";
        break;
      case SLSeasonDayListAdapter.MODE_VERTICAL:
        stringId = R.string.slresort_title_my_vertical;
        analyticsStr = "Vertical";
        break;
    }
    String title = (stringId != 0) ? getString(stringId) : "invalid mode"; //$NON-NLS-1$
    binding.toolbar.setTitle(title);
    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mAdapter = new SLSeasonDayListAdapter(this, mMode);
    binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
    binding.vRecycler.setAdapter(mAdapter);
    // Zero change duration keeps rows from cross-fading when notifyDataSetChanged rebinds them.
    binding.vRecycler.getItemAnimator().setChangeDuration(0);

    SLAndroidPlatform.getInstance().screenView(analyticsStr + " Day List"); //$NON-NLS-1$
  }

  /**
   * Reloaded on every start, so returning from a detail screen shows whatever spDayArray holds
   * now.
   */
  @Override public void onStart() {
    super.onStart();
    loadDataFromSkiDays(spDayArray);
  }

  /**
   * Rebuilds mDetailDataList in place: one wrapper per tracked day first, then, in days mode only,
   * the scan days.
   */
  private void loadDataFromSkiDays(ArrayList<SLSkiSeasonDisplay.SLSkiSeasonDay> pDayArray) {
    // Cleared first so repeated onStart calls do not append duplicate rows.
    mDetailDataList.clear();
    if (pDayArray != null) {
      for (SLSkiSeasonDisplay.SLSkiSeasonDay pSki : pDayArray) {
        SLSeasonDayListData dayData = new SLSeasonDayListData();
        dayData.SkiSeasonDay = pSki;
        mDetailDataList.add(dayData);
      }
    }
    if (mMode == SLSeasonDayListAdapter.MODE_DAYS) {
      // also try to pull in jackson insider days
      boolean bSkiAppDaysAreActiveSeason = SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter;
      // Scan days are merged only in winter; in any other season the list holds tracked days
      // alone, in the order they were given.
      if (bSkiAppDaysAreActiveSeason) {
        // Dates are compared as yyyy-MM-dd strings in the app's time zone, so two timestamps match
        // when they fall on the same local day, e.g. 09:00 and 16:30 of one date.
        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
        sdfDay.setTimeZone(TimeZone.getTimeZone(SLAppInfo.getInstance().appTimezone));
        // One Calendar is reused for both the scan date and each tracked date; the scan date
        // string is captured before the inner loop overwrites the calendar.
        Calendar calISODay = Calendar.getInstance();
        for (SLJHInsiderQuery.SLJHInsiderDay pAppSyncDay : SLAppServerComm.getInstance().JHInsiderQuery.getScanData()) {
          // The filter takes the scan day's creation time as a server-format date string.
          if (spFilter != null && spFilter.dateInFilter(SLTimeUtil.dateToServerString(pAppSyncDay.created))) {
            calISODay.setTime(pAppSyncDay.created);
            String isoDayCompare = sdfDay.format(calISODay.getTime());
            // skip scan days that already have a tracked day on the same date
            boolean isOldDate = false;
            // The inner loop keeps going after a match; the flag only needs one hit to skip the
            // scan day.
            if (pDayArray != null) {
              for (SLSkiSeasonDisplay.SLSkiSeasonDay pDay : pDayArray) {
                calISODay.setTime(pDay.created);
                String skiAppDay = sdfDay.format(calISODay.getTime());
                if (isoDayCompare.equalsIgnoreCase(skiAppDay)) {
                  isOldDate = true;
                }
              }
            }
            if (isOldDate == false) {
              SLSeasonDayListData dayGBData = new SLSeasonDayListData();
              dayGBData.JHInsiderDay = pAppSyncDay;
              mDetailDataList.add(dayGBData);
            }
          }
        }
        // Descending by creation time, so a merged scan day lands among the tracked days by its
        // date.
        Collections.sort(mDetailDataList, SLSeasonDayListData.COMPARATOR_GENERIC); // sort combined list
      }
    }
    // Passes this activity's own list reference; the adapter keeps it, so a later clear here also
    // changes what the adapter holds.
    mAdapter.setItemList(mDetailDataList);
  }

}
