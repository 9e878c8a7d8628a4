/*
 * Shows a list of season objects, such as lifts or trails, for one stat mode taken from an int
 * extra. The object list and an activity type are handed over through the static setSkiObjects
 * before launch. The type picks the background and is passed on to icon lookups. On each start the
 * objects are turned into row data whose display text and sort number depend on the mode. Distance
 * and vertical modes drop objects whose value is too small, and the finished list goes to the
 * adapter.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.BaseActivity;
import com.dranoren.slandroidjacksonhole.databinding.ActivityStatsListBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay.SLSkiSeasonObject;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidresortinfo.info.SLLiftStatusObj;
import com.dranoren.slandroidresortinfo.info.SLLiftTrailStatusMgr;
import com.dranoren.slandroidui.SLAppIntents;

import java.util.ArrayList;
import java.util.List;

public class SLSeasonObjListActivity extends BaseActivity {
  /**
   * Mode values for the intent extra; 2 is not defined here, and any value without a case below
   * leaves the title as fixed fallback text.
   */
  public static final int MODE_HOURS        = 1;
  public static final int MODE_DISTANCE     = 3;
  public static final int MODE_VERTICAL     = 4;
  public static final int MODE_MAX_SPEED    = 5;
  public static final int MODE_DIFFICULTY   = 6;
  public static final int MODE_FRIENDS      = 7;
  public static final int MODE_LIFTS        = 8;
  public static final int MODE_BIKE_LIFTS   = 9;
  public static final int MODE_SKI_TRAIL_TOTAL   = 10;
  public static final int MODE_HIKE_TRAIL_TOTAL  = 11;
  public static final int MODE_BIKE_TRAIL_TOTAL  = 12;

  private int mMode;
  private int mActivityType;
  private final List<SLSeasonObjListAdapter.SLSeasonObjListData> mDetailDataList = new ArrayList<>();
  private SLSeasonObjListAdapter mAdapter;
  /**
   * Static hand-off filled by setSkiObjects and read again on every onStart, so the screen shows
   * whatever list was set last.
   */
  private static ArrayList<SLSkiSeasonObject> smpSkiObjects;
  private static int smActivityType;

  public static void setSkiObjects(ArrayList<SLSkiSeasonObject> pObjects, int pActivityType) {
    smpSkiObjects = pObjects;
    smActivityType = pActivityType;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ActivityStatsListBinding binding = ActivityStatsListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    final Intent pIntent = getIntent();
    mMode = pIntent.getIntExtra(SLAppIntents.EXTRA_INT_MODE, -1);
    // Copied once in onCreate, so a later setSkiObjects call changes the objects shown but not
    // this instance's activity type.
    mActivityType = smActivityType;
    //set background
    if (mActivityType == 0) {
      binding.imgBackground.setImageResource(R.drawable.bkgd_stats);

    } else if (mActivityType == 1) {
      binding.imgBackground.setImageResource(R.drawable.bkgd_stats_summer);

    } else if ((mActivityType == 2) || (mActivityType == 3)) {
      binding.imgBackground.setImageResource(R.drawable.bkgd_stats_summer_bike);
    }
    int stringId = 0;
    String analyticsStr = "";
    switch (mMode) {
      case MODE_HOURS:
        stringId = R.string.slresort_title_my_hours;
        analyticsStr = "Hours";
        break;
      case MODE_DISTANCE:
        stringId = R.string.slresort_title_my_distance;
        analyticsStr = "Distance";
        break;
      case MODE_VERTICAL:
        stringId = R.string.slresort_title_my_vertical;
        analyticsStr = "Vertical";
        break;
      case MODE_MAX_SPEED:
        stringId = R.string.slresort_title_my_max_speed;
        analyticsStr = "Max Speed";
        break;
      case MODE_DIFFICULTY:
        stringId = R.string.slresort_title_my_difficulty;
        analyticsStr = "Difficulty";
        break;
      case MODE_FRIENDS:
        stringId = R.string.slresort_title_my_friends;
        analyticsStr = "Friends";
        break;
      case MODE_LIFTS:
        stringId = R.string.slresort_title_my_lifts;
        analyticsStr = "Lifts";
        break;
      case MODE_BIKE_LIFTS:
        stringId = R.string.slresort_title_my_laps;
        analyticsStr = "Laps";
        break;
      case MODE_SKI_TRAIL_TOTAL:
        stringId = R.string.slresort_title_my_trails;
        analyticsStr = "Trails";
        break;
      case MODE_HIKE_TRAIL_TOTAL:
        stringId = R.string.slresort_title_my_hikes;
        analyticsStr = "Hikes";
        break;
      case MODE_BIKE_TRAIL_TOTAL:
        stringId = R.string.slresort_title_my_bikes;
        analyticsStr = "Bikes";
        break;
    }

    String title = (stringId != 0) ? getString(stringId) : "invalid mode"; //$NON-NLS-1$
    binding.toolbar.setTitle(title);
    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mAdapter = new SLSeasonObjListAdapter();
    binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
    binding.vRecycler.setAdapter(mAdapter);
    // Zero change duration stops rows from flashing when the whole list is rebound.
    binding.vRecycler.getItemAnimator().setChangeDuration(0);

    SLAndroidPlatform.getInstance().screenView(analyticsStr + " Obj List"); //$NON-NLS-1$
  }

  @Override public void onStart() {
    super.onStart();
    loadDataFromSkiObjects(smpSkiObjects);
  }

  /**
   * Rebuilds the row list for the current mode; it is cleared first so repeated onStart calls do
   * not duplicate rows.
   */
  private void loadDataFromSkiObjects(ArrayList<SLSkiSeasonObject> pList) {
    mDetailDataList.clear();
    if (pList != null) {
      for (SLSkiSeasonObject pObj : pList) {
        String strResort = pObj.resortName;
        String strObjName = pObj.name.toUpperCase();
        int diff = pObj.difficulty;
        // Icon chosen from object type, difficulty and activity type; the lift modes use a
        // resource id instead.
        Bitmap icon = SLResortList.getInstance().getListIconForTypeByActivity(pObj.type, pObj.difficulty, mActivityType);
        if (mMode == MODE_MAX_SPEED) {
          // The sort value is the speed in hundredths, truncated to int; e.g. 42.567 mph gives
          // 4256.
          String sortStr = SLUnitUtil.mphToStringWithAbbrUnits((float) pObj.maxSpeed);
          SLSeasonObjListAdapter.SLSeasonObjListData detail =
              new SLSeasonObjListAdapter.SLSeasonObjListData(icon, strObjName, strResort, sortStr, (int) ((pObj.maxSpeed * 100.0)), diff);
          mDetailDataList.add(detail);
        } else if (mMode == MODE_DISTANCE) {
          // Objects of 0.09 miles or less are left out; 0.25 miles stays and sorts as 25.
          if (pObj.linearMiles > .09) {
            String sortStr = SLUnitUtil.distanceMilesToStringWithUnits((float) pObj.linearMiles);
            SLSeasonObjListAdapter.SLSeasonObjListData detail =
                new SLSeasonObjListAdapter.SLSeasonObjListData(icon, strObjName, strResort, sortStr, (int) ((pObj.linearMiles * 100.0)),
                    diff);
            mDetailDataList.add(detail);
          }
        } else if (mMode == MODE_VERTICAL) {
          // Only vertical above 1 foot is listed; the sort value is feet times 100, truncated,
          // e.g. 1250.5 ft gives 125050.
          if (pObj.vertFeet > 1) { // filter on 1
            String sortStr = SLUnitUtil.verticalFeetToStringWithUnits((float) pObj.vertFeet);
            SLSeasonObjListAdapter.SLSeasonObjListData detail =
                new SLSeasonObjListAdapter.SLSeasonObjListData(icon, strObjName, strResort, sortStr, (int) ((pObj.vertFeet * 100.0)), diff);
            mDetailDataList.add(detail);
          }
        } else if (mMode == MODE_LIFTS || mMode == MODE_BIKE_LIFTS) {
          // version accessing lift data
          String sortStr = pObj.numTimes + "X"; //$NON-NLS-1$
          // The lift icon comes from the live status entry for this guid; with no entry the icon
          // id stays 0.
          final SLLiftStatusObj statusObj = SLLiftTrailStatusMgr.getInstance().getLiftStatus(pObj.guid);
          int iconResID = 0;
          if (statusObj != null) {
            iconResID = SLLiftStatusObj.getLiftIconResId(SLLiftStatusObj.LiftType.Get(statusObj.type));
          }
          // Lift rows sort by ride count and pass 0 where the other icon-bitmap rows pass
          // difficulty or ride count.
          SLSeasonObjListAdapter.SLSeasonObjListData detail =
              new SLSeasonObjListAdapter.SLSeasonObjListData(iconResID, strObjName, strResort, sortStr, pObj.numTimes, 0L);
          mDetailDataList.add(detail);

        } else {
          // All other modes, including hours and difficulty, show the ride count as text such as
          // "7X".
          String sortStr = pObj.numTimes + "X"; //$NON-NLS-1$
          SLSeasonObjListAdapter.SLSeasonObjListData detail =
              new SLSeasonObjListAdapter.SLSeasonObjListData(icon, strObjName, strResort, sortStr, pObj.difficulty, pObj.numTimes);
          mDetailDataList.add(detail);
        }
      }
    }
    // Hands this activity's own list to the adapter by reference.
    mAdapter.setItemList(mDetailDataList);
  }


}
