/*
 * Binds rows for the season day list, where each row wraps either a tracked day or a scan-only day
 * from the server query. onBindViewHolder formats the date in the app's time zone. For tracked
 * days it fills the detail text according to the mode, while scan days always show a lift count.
 * Each view holder stores its row data through config after binding. A tap opens either the day
 * detail screen or the lift list, handing data over through those activities' static setters
 * before startActivity. For scan days, the lift list is built here from one resort's lift data and
 * sorted by ride count.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.appservercomm.SLJHInsiderQuery.SLJHInsiderDay;
import com.dranoren.slandroidjacksonhole.appservercomm.SLJHInsiderQuery.SLJHInsiderLift;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsListDaysBinding;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay.SLSkiSeasonDay;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay.SLSkiSeasonObject;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.skiinfo.SLLiftInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidui.SLAppIntents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SLSeasonDayListAdapter extends RecyclerView.Adapter<SLSeasonDayListAdapter.DetailDayVH> {
  /**
   * Mode values shared with the activity's intent extra; they select which stat each tracked-day
   * row shows.
   */
  public static final int MODE_DAYS         = 1;
  public static final int MODE_HOURS        = 2;
  public static final int MODE_DISTANCE     = 3;
  public static final int MODE_VERTICAL     = 4;
  private final int mMode;
  private final Activity mActivity;
  private List<SLSeasonDayListData> mItemList;

  /**
   * Holds one of the two day kinds and leaves the other field null; code checks SkiSeasonDay first
   * to decide which kind a row is.
   */
  public static class SLSeasonDayListData {
    public SLSkiSeasonDay SkiSeasonDay;
    public SLJHInsiderDay JHInsiderDay;
    /**
     * Newest first: compares the creation date of whichever field is set, with b before a, so a
     * day created later sorts ahead of an earlier one.
     */
    public static final Comparator<SLSeasonDayListData> COMPARATOR_GENERIC = new Comparator<SLSeasonDayListData>() {
      public int compare(SLSeasonDayListData a, SLSeasonDayListData b) {
        Date aCreated = ((a.SkiSeasonDay != null) ? a.SkiSeasonDay.created : a.JHInsiderDay.created);
        Date bCreated = ((b.SkiSeasonDay != null) ? b.SkiSeasonDay.created : b.JHInsiderDay.created);
        return bCreated.compareTo(aCreated);// desc order
      }
    };
  }

  public SLSeasonDayListAdapter(Activity pActivity, int mode) {
    this.mMode = mode;
    this.mActivity = pActivity;
  }

  /**
   * Stores the reference rather than a copy, then redraws all rows.
   */
  public void setItemList(List<SLSeasonDayListData> pList) {
    this.mItemList = pList;
    this.notifyDataSetChanged();
  }

  @Override public DetailDayVH onCreateViewHolder(ViewGroup parent, int viewType) {
    final ItemStatsListDaysBinding binding = ItemStatsListDaysBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new DetailDayVH(binding, mActivity);
  }

  /**
   * Rows are recycled, so each branch sets the tvDetail visibility and every text it uses again.
   */
  @Override public void onBindViewHolder(DetailDayVH holder, int postion) {
    SLSeasonDayListData pDayData = mItemList.get(postion);
    // A new formatter on each bind, in the app time zone, giving a short month name, day and
    // four-digit year.
    SimpleDateFormat sdfDay = new SimpleDateFormat("MMM d, yyyy");
    sdfDay.setTimeZone(TimeZone.getTimeZone(SLAppInfo.getInstance().appTimezone));
    Calendar cal = Calendar.getInstance();
    if (pDayData.SkiSeasonDay != null) {
      final SLSkiSeasonDay pSkiDay = pDayData.SkiSeasonDay;
      cal.setTime(pDayData.SkiSeasonDay.created);
      final String strDate = sdfDay.format(cal.getTime());
      holder.binding.tvTitle.setText(strDate);
      SLAppPrefs.getInstance().getImperialUnits();
      if (mMode == MODE_DAYS) {
        final String strLiftInfo;
        // Singular wording only for exactly one lift; 0 and counts above 1 use "lifts".
        if (pSkiDay.numLifts == 1) {
          strLiftInfo = "Tracked - 1 lift, "; //$NON-NLS-1$
        } else {
          strLiftInfo = ("Tracked - " + pSkiDay.numLifts + " lifts, "); //$NON-NLS-1$ //$NON-NLS-2$
        }
        final String strVertInWholeFeet = SLUnitUtil.verticalFeetToStringNoUnits(pSkiDay.verticalDistanceFeet);
        String strVertInfo;
        // Only the suffix depends on the stored imperial preference: above zero gives "vert ft",
        // otherwise "vert m".
        if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
          strVertInfo = strLiftInfo + strVertInWholeFeet + " vert ft"; //$NON-NLS-1$
        } else {
          strVertInfo = strLiftInfo + strVertInWholeFeet + " vert m"; //$NON-NLS-1$
        }
        holder.binding.tvDetail.setText(strVertInfo);
        holder.binding.tvStatusDetail.setText("Detail >"); //NON-NLS
        holder.binding.tvDetail.setVisibility(View.VISIBLE);
      } else {
        // The other modes hide the detail line and put the mode's value, with units, in the status
        // text followed by " >".
        holder.binding.tvDetail.setVisibility(View.GONE);
        String strInfo = "";
        if (mMode == MODE_HOURS) {
          strInfo = SLUnitUtil.hoursToStringWithUnits(pSkiDay.durationHours);
        } else if (mMode == MODE_DISTANCE) {
          strInfo = SLUnitUtil.distanceMilesToStringWithUnits(pSkiDay.linearDistanceMiles);
        } else if (mMode == MODE_VERTICAL) {
          strInfo = SLUnitUtil.verticalFeetToStringWithUnits(pSkiDay.verticalDistanceFeet);
        }
        holder.binding.tvStatusDetail.setText(strInfo + " >"); //NON-NLS
      }
    } else {
      // Scan-only rows show the total ride count and link to the lift list instead of day detail.
      cal.setTime(pDayData.JHInsiderDay.created);
      final String strDate = sdfDay.format(cal.getTime());
      holder.binding.tvTitle.setText(strDate);
      SLJHInsiderDay pGBDay = pDayData.JHInsiderDay;
      String strMsg = "Scan only - "; //$NON-NLS-1$
      // A ride total of exactly 1 reads "1 lift"; any other total, including 0, reads e.g. "4
      // lifts".
      if (pGBDay.totalNumLiftRides == 1) {
        strMsg = strMsg + "1 lift";
      } else {
        strMsg = strMsg + pGBDay.totalNumLiftRides + " lifts";
      }
      holder.binding.tvDetail.setText(strMsg);

      holder.binding.tvStatusDetail.setText("Lifts >"); //NON-NLS
      holder.binding.tvDetail.setVisibility(View.VISIBLE);
    }
    // Runs on every bind so the click listener uses this row's data, not the earlier row of a
    // recycled holder.
    holder.config(pDayData);
  }

  @Override public int getItemCount() {
    // Zero until setItemList has been called.
    return ((mItemList != null) ? mItemList.size() : 0);
  }

  /**
   * Holds one row's binding; the click listener is created once per holder and reads mpDayData
   * when the row is tapped.
   */
  static class DetailDayVH extends RecyclerView.ViewHolder {
    final ItemStatsListDaysBinding binding;
    private SLSeasonDayListData mpDayData;

    private DetailDayVH(ItemStatsListDaysBinding binding, final Activity activity) {
      super(binding.getRoot());
      this.binding = binding;
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (mpDayData.SkiSeasonDay != null) {
            SLDayDetailActivity.setSkiDay(mpDayData.SkiSeasonDay);
            Intent intent = new Intent(activity, SLDayDetailActivity.class);
            activity.startActivity(intent);
          } else {
            // Activity type 0 is passed with the lifts, which the list activity maps to its main
            // stats background.
            SLSeasonObjListActivity.setSkiObjects(generateLiftsForJHDay(mpDayData.JHInsiderDay), 0);
            Intent intent = new Intent(activity, SLSeasonObjListActivity.class);
            intent.putExtra(SLAppIntents.EXTRA_INT_MODE, SLSeasonObjListActivity.MODE_LIFTS);
            activity.startActivity(intent);
          }
        }
      });
    }

    private void config(SLSeasonDayListData pData) {
      mpDayData = pData;
    }

    /**
     * Turns a scan day's per-lift ride counts into season objects for one fixed resort looked up
     * by guid. Each object gets type 1, the resort's name and guid, and the lift name from that
     * resort's data, or "???" when the lift guid is not found there.
     */
    private ArrayList<SLSkiSeasonObject> generateLiftsForJHDay(final SLJHInsiderDay pDayData) {
      SLResortListEntry pEntry = SLResortList.getInstance().getResortByGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425");
      ArrayList<SLSkiSeasonObject> liftArray = new ArrayList<>();
      for (SLJHInsiderLift pGBLift : pDayData.liftArray) {
        SLSkiSeasonObject skiObj = new SLSkiSeasonObject();
        skiObj.type = 1;
        skiObj.guid = pGBLift.liftGuid;
        skiObj.numTimes = pGBLift.numLiftRides;
        skiObj.resortName = pEntry.name;
        skiObj.resortGuid = pEntry.guid.guid;
        SLLiftInfo liftInfo = pEntry.resortData.getLiftByGuid(pGBLift.liftGuid);
        if (liftInfo != null) {
          skiObj.name = liftInfo.name;
        } else {
          skiObj.name = "???";
        }
        liftArray.add(skiObj);
      }
      // Sorted with the comparator below, so the most-ridden lift comes first.
      Collections.sort(liftArray, COMPARATOR_GENERIC);
      return liftArray;
    }
    // most rides first, ties by name
    public static final Comparator<SLSkiSeasonObject> COMPARATOR_GENERIC = new Comparator<SLSkiSeasonObject>() {
      // Ties compare names without case, so two lifts with 5 rides each list "alpha" before
      // "Bravo".
      public int compare(SLSkiSeasonObject a, SLSkiSeasonObject b) {
        if (a.numTimes < b.numTimes) {
          return 1;
        }
        if (a.numTimes > b.numTimes) {
          return -1;
        }
        return a.name.compareToIgnoreCase(b.name);
      }
    };
  }

}
