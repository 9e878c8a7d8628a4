/*
 * Drives a RecyclerView of stats panels. The caller passes an ordered list of panel kinds, the
 * season data, the season filters and today's day record through updateState. The adapter turns
 * each kind into a view type, inflates the matching binding and fills it from that shared state
 * when a row is bound. Season panels copy the data and filter into their holder at bind time, so
 * their click handlers act on whatever was bound last. Clicks either post EventBus events or hand
 * lists to detail activities through static setters and then start them, and
 * generateLiftsForSeason merges server scan data into the season's lift list.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import com.dranoren.slandroidjacksonhole.appservercomm.SLJHInsiderQuery;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllDailySummaryBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllDaysLiftsTrailsBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllDifficultyBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllDistDurBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllEndSpacerBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllHeaderBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllReplayDayBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllSelectSeasonBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllStartTrackingBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsAllVertBinding;
import com.dranoren.slandroidjacksonhole.events.GeneralAppEvents;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.skiinfo.SLLiftInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidui.SLAppIntents;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps only references handed in by updateState. Until updateState runs, getItemCount reports
 * zero rows, so no bind reads the null fields below.
 */
public class SLStatsViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to every view holder, which uses it to start detail activities and, in the difficulty
     * panel, to read colors.
     */
    private final Activity mActivity;

    /**
     * Ordered panel kinds: entry i is row i, and its enum value is that row's view type.
     */
    private List<eStatsPanelType> mItemList;

    /**
     * Season choices; only the size is read here, to decide whether the season row offers a
     * change.
     */
    private ArrayList<SLSkiSeasonDisplay.SLSkiSeasonFilter> mpSeasonFilterArray;
    /**
     * Season currently shown. Its name labels the season row, and it is handed to the season
     * panels for filtering day lists and for the merged live stats.
     */
    private SLSkiSeasonDisplay.SLSkiSeasonFilter mpCurrentFilter;
    /**
     * Totals for the selected season, read by all four season-row panels.
     */
    private SLSkiSeasonDisplay.SLSkiSeasonData   mpData;
    /**
     * Latest day record, which may be null. When it is null the daily summary is left unfilled and
     * a tap on the replay row does nothing.
     */
    private SLSkiSeasonDisplay.SLSkiSeasonDay    mpTodayData;

    /**
     * Set to the lifts area of the most recently created days/lifts/trails holder so outside code
     * can anchor a coach mark to it. It stays null until such a row is created.
     */
    public View vCoachMarkContainer = null;

    public SLStatsViewAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Replaces all shared state by reference and does not notify the RecyclerView. Rows already
     * bound keep their old text until the caller triggers a rebind, and season holders keep the
     * data they were last bound with.
     */
    public void updateState(List<eStatsPanelType> itemList,
                            ArrayList<SLSkiSeasonDisplay.SLSkiSeasonFilter> seasonFilters,
                            SLSkiSeasonDisplay.SLSkiSeasonFilter currentFilter,
                            SLSkiSeasonDisplay.SLSkiSeasonData data,
                            SLSkiSeasonDisplay.SLSkiSeasonDay todayData) {

        mItemList = itemList;
        mpData = data;
        mpTodayData = todayData;

        mpSeasonFilterArray = seasonFilters;
        mpCurrentFilter = currentFilter;

    }

    /**
     * Panel kinds, each carrying the integer used as the RecyclerView view type. The values must
     * stay distinct, or onCreateViewHolder would build the wrong holder for a row.
     */
    public enum eStatsPanelType {
        eStatsPanelEndSpacer(1),
        eStatsPanelHeader(2),
        eStatsPanelStartTracking(4),
        eStatsPanelDailySummary(5),
        eStatsPanelSelectSeason(6),
        eStatsPanelSeasonRowDaysLiftsTrails(7),
        eStatsPanelSeasonRowVertFeet(8),
        eStatsPanelSeasonRowDifficulty(9),
        eStatsPanelSeasonRowDistanceDuration(11),
        eStatsPanelSeasonRowReplayDay(12);

        private final int value;

        eStatsPanelType(int value) { this.value = value;  }

        public int getValue() { return this.value;  }
    }

    /**
     * Maps a position to the enum's integer, which onCreateViewHolder then matches back to a
     * binding.
     */
    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getValue();
    }

    /**
     * Picks the binding and holder by comparing the view type against each enum value in turn, and
     * falls back to a header panel for an unmatched value. The holder class built here must match
     * the cast in onBindViewHolder for the same enum, or binding throws ClassCastException.
     */
    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // end spacer
        if (viewType == eStatsPanelType.eStatsPanelEndSpacer.getValue()) {
            ItemStatsAllEndSpacerBinding binding = ItemStatsAllEndSpacerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAppPanelEndSpacer(binding, mActivity);
        }
        else if (viewType == eStatsPanelType.eStatsPanelHeader.getValue()) {
            ItemStatsAllHeaderBinding binding = ItemStatsAllHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAllPanelHeader(binding, mActivity);
        } else if (viewType == eStatsPanelType.eStatsPanelStartTracking.getValue()) {
            ItemStatsAllStartTrackingBinding binding = ItemStatsAllStartTrackingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAllPanelStartTracking(binding, mActivity);
        }
        else if (viewType == eStatsPanelType.eStatsPanelDailySummary.getValue()) {
            ItemStatsAllDailySummaryBinding binding = ItemStatsAllDailySummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAllPanelDailySummary(binding, mActivity);
        }
        else if (viewType == eStatsPanelType.eStatsPanelSeasonRowReplayDay.getValue()) {
            ItemStatsAllReplayDayBinding binding = ItemStatsAllReplayDayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAllPanelReplayDay(binding, mActivity);
        }
        else if (viewType == eStatsPanelType.eStatsPanelSelectSeason.getValue()) {
            ItemStatsAllSelectSeasonBinding binding = ItemStatsAllSelectSeasonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAllPanelSelectSeason(binding, mActivity);
        }
        else if (viewType == eStatsPanelType.eStatsPanelSeasonRowDaysLiftsTrails.getValue()) {
            ItemStatsAllDaysLiftsTrailsBinding binding = ItemStatsAllDaysLiftsTrailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            StatsAllPanelDaysLiftsTrails daysLiftsTrails = new StatsAllPanelDaysLiftsTrails(binding, mActivity, this);

            // Points vCoachMarkContainer at this row's lifts view; if several such rows are
            // created, the last one wins.
            this.vCoachMarkContainer = daysLiftsTrails.binding.vLifts;
            return daysLiftsTrails;
        }
        else if (viewType == eStatsPanelType.eStatsPanelSeasonRowVertFeet.getValue()) {
            ItemStatsAllVertBinding binding = ItemStatsAllVertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAllPanelRowVertFeet(binding, mActivity);
        }
        else if (viewType == eStatsPanelType.eStatsPanelSeasonRowDifficulty.getValue()) {
            ItemStatsAllDifficultyBinding binding = ItemStatsAllDifficultyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAllPanelDifficulty(binding, mActivity);
        }
        else if (viewType == eStatsPanelType.eStatsPanelSeasonRowDistanceDuration.getValue()) {
            ItemStatsAllDistDurBinding binding = ItemStatsAllDistDurBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsAllPanelDistDur(binding, mActivity);
        }

        // Fallback for any view type not matched above.
        ItemStatsAllHeaderBinding binding = ItemStatsAllHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StatsAllPanelHeader(binding, mActivity);
    }

    /**
     * Fills the header from the locally stored user. An empty first name blanks the name and shows
     * the logo. Otherwise the name is upper-cased, and the stored profile bitmap is used when
     * present, else the logo.
     */
    private void configurePanelHeader(StatsAllPanelHeader panelHeader) {

        if (SLDataMgr.getInstance().userLocal.firstName.isEmpty()) {
            panelHeader.binding.tvName.setText("");
            panelHeader.binding.ivProfilePhoto.setImageResource(R.drawable.jh_logo);
        }
        else {

            panelHeader.binding.tvName.setText((SLDataMgr.getInstance().userLocal.firstName).toUpperCase());

            if (SLDataMgr.getInstance().userLocal.image != null)
                panelHeader.binding.ivProfilePhoto.setImageBitmap(SLDataMgr.getInstance().userLocal.image);
            else
                panelHeader.binding.ivProfilePhoto.setImageResource(R.drawable.jh_logo);
        }

        // Header art follows the season first. Outside winter, the stored preference number
        // (default 1) picks the summer image when it is above zero and the bike image otherwise.
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            panelHeader.binding.ivThumb.setImageResource(R.drawable.notifications_hdr);
        }
        else {
            if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0)
                panelHeader.binding.ivThumb.setImageResource(R.drawable.notifications_hdr_summer);
            else
                panelHeader.binding.ivThumb.setImageResource(R.drawable.stats_hdr_summer_bike);
        }
    }

    /**
     * Shows the selected filter's name and hides the change label when there is one filter or
     * none. The holder's click handler checks that same visibility, so hiding the label also stops
     * the season picker event.
     */
    private void configurePanelRowSelectSeason(StatsAllPanelSelectSeason panelRowSelectSeason) {

        panelRowSelectSeason.binding.tvSeason.setText(mpCurrentFilter.name);

        if (mpSeasonFilterArray.size() <= 1) {
            panelRowSelectSeason.binding.tvSeasonChange.setVisibility(View.GONE);
        }
        else {
            panelRowSelectSeason.binding.tvSeasonChange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hands today's record to the holder: the row has no bound text, and the record is read
     * when the row is tapped.
     */
    private void configurePanelReplayDay(StatsAllPanelReplayDay panelReplayDay ) {

        panelReplayDay.mpTodayData = mpTodayData;
    }

    /**
     * Fills today's summary from mpTodayData and leaves the row untouched when there is no record.
     * The resort looked up by the day's resort GUID supplies the timezone for the timestamp and
     * the activity type for the icon.
     */
    private void configurePanelDailySummary(StatsAllPanelDailySummary panelDailySummary) {

        if (mpTodayData == null)
            return;

        // Stored before the views are filled, so a tap opens the detail screen for this same day.
        panelDailySummary.setData(mpTodayData);

        // resort
        SLResortListEntry resortInfo = SLResortList.getInstance().getResortByGuid(mpTodayData.resortGuid);

        // timestamp
        String dateStr = SLTimeUtil.dateToResortTimeDaysPretty(mpTodayData.created, resortInfo.timezone);
        panelDailySummary.binding.tvTimestamp.setText(dateStr);

        // Counts are concatenated here without digit grouping, unlike the season rows, which use
        // NumberFormat.
        panelDailySummary.binding.tvLiftsValue.setText("" + mpTodayData.numLifts);

        // Only exactly one is singular: 0 gives "LIFTS" and 1 gives "LIFT".
        if (mpTodayData.numLifts == 1) {
            panelDailySummary.binding.tvLiftsDescription.setText("LIFT");
        } else {
            panelDailySummary.binding.tvLiftsDescription.setText("LIFTS");
        }

        panelDailySummary.binding.tvTrailsValue.setText("" + mpTodayData.numTrails);

        if (mpTodayData.numTrails == 1)
            panelDailySummary.binding.tvTrailsDescription.setText("TRAIL");
        else
            panelDailySummary.binding.tvTrailsDescription.setText("TRAILS");

        // Activity type 0 shows the ski icon, 1 the hike icon and 2 the bike icon. For bike, the
        // lift label is rewritten as laps, overriding the text set above. Any other value leaves
        // the icon and labels as they were.
        if (resortInfo.resortData.activityType == 0) {
            panelDailySummary.binding.ivTrailsIcon.setImageResource(R.drawable.stats_ski_icon);
        }
        else if (resortInfo.resortData.activityType == 1) {
            panelDailySummary.binding.ivTrailsIcon.setImageResource(R.drawable.stats_hike_icon);
        }
        else if (resortInfo.resortData.activityType == 2) {
            panelDailySummary.binding.ivTrailsIcon.setImageResource(R.drawable.black_bike);

            if (mpTodayData.numLifts == 1)
                panelDailySummary.binding.tvLiftsDescription.setText("LAP");
            else
                panelDailySummary.binding.tvLiftsDescription.setText("LAPS");
        }

        // The value text has no unit. The unit label follows the imperial-units preference, where
        // any value above zero means feet.
        panelDailySummary.binding.tvVertValue.setText(SLUnitUtil.verticalFeetToStringNoUnits(mpTodayData.verticalDistanceFeet));

        boolean bShowImperialUnits = SLAppPrefs.getInstance().getImperialUnits() > 0;
        if (bShowImperialUnits)
            panelDailySummary.binding.tvVertDescription.setText("VERT FT");
        else
            panelDailySummary.binding.tvVertDescription.setText("VERT M");



    }

    /**
     * Fills the days/lifts/trails row and stores on the holder the counts that gate its three tap
     * areas. The resort used for the activity icon is the first season group's resort when groups
     * exist. Otherwise it is a fixed GUID chosen by season and by the stored preference number.
     */
    private void configurePanelSeasonRowDaysLiftsTrails(StatsAllPanelDaysLiftsTrails panelDaysLiftsTrails) {

        // Stored first, so the click handlers use this bind's data and filter.
        panelDaysLiftsTrails.setData(mpData, mpCurrentFilter);

        // activity type
        String resortGuid = "";

        if (mpData.skiSeasonGroups != null && mpData.skiSeasonGroups.size() > 0) {
            resortGuid = mpData.skiSeasonGroups.get(0).resortGuid;
        }
        else if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            resortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
        }
        else if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
            resortGuid = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
        }
        else {
            resortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
        }

        SLResortListEntry resortInfo = SLResortList.getInstance().getResortByGuid(resortGuid);

        int numDays = 0;
        int numLifts = 0;

        // In winter, the day and lift counts come from the server query's results merged with this
        // season's data under the current filter. In other seasons they come straight from the
        // season totals. Trails always come from the season totals.
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            SLJHInsiderQuery.SLJHStatsResults liveResults = SLAppServerComm.getInstance().JHInsiderQuery.getStatsResultsMerged(mpData, mpCurrentFilter);
            numDays = liveResults.numDaysOnMountain;
            numLifts = liveResults.numLiftRides;
        }
        else {
            numDays = mpData.numDays;
            numLifts = mpData.numLifts;
        }

        panelDaysLiftsTrails.numDays = numDays;
        panelDaysLiftsTrails.numLifts = numLifts;

        panelDaysLiftsTrails.numTrails = mpData.numTrails;

        // The integer NumberFormat groups digits for the device locale, e.g. 1234 becomes "1,234"
        // in an English locale.
        panelDaysLiftsTrails.binding.tvDaysValue.setText(NumberFormat.getIntegerInstance().format(numDays));
        panelDaysLiftsTrails.binding.tvLiftsValue.setText(NumberFormat.getIntegerInstance().format(numLifts));

        // Each count sets both the label and the button text, singular only for exactly one; so 0
        // lifts reads "LIFTS" and "SEE LIFTS".
        if (numLifts == 1) {
            panelDaysLiftsTrails.binding.tvLiftsDescription.setText("LIFT");
            panelDaysLiftsTrails.binding.tvLiftsDescriptionButton.setText("SEE LIFT");
        } else {
            panelDaysLiftsTrails.binding.tvLiftsDescription.setText("LIFTS");
            panelDaysLiftsTrails.binding.tvLiftsDescriptionButton.setText("SEE LIFTS");
        }

        if (numDays == 1) {
            panelDaysLiftsTrails.binding.tvDaysDescription.setText("DAY");
            panelDaysLiftsTrails.binding.tvDaysDescriptionButton.setText("SEE DAY");
        } else {
            panelDaysLiftsTrails.binding.tvDaysDescription.setText("DAYS");
            panelDaysLiftsTrails.binding.tvDaysDescriptionButton.setText("SEE DAYS");
        }

        panelDaysLiftsTrails.binding.tvTrailsValue.setText(NumberFormat.getIntegerInstance().format(mpData.numTrails));

        if (mpData.numTrails == 1) {
            panelDaysLiftsTrails.binding.tvTrailsDescription.setText("TRAIL");
            panelDaysLiftsTrails.binding.tvTrailsDescriptionButton.setText("SEE TRAIL");
        } else {
            panelDaysLiftsTrails.binding.tvTrailsDescription.setText("TRAILS");
            panelDaysLiftsTrails.binding.tvTrailsDescriptionButton.setText("SEE TRAILS");
        }

        // Uses the same activity-type mapping as the daily summary. For bike, it relabels lifts
        // and their button as laps after the lift text above was set.
        if (resortInfo.resortData.activityType == 0) {
            panelDaysLiftsTrails.binding.ivTrailsIcon.setImageResource(R.drawable.stats_ski_icon);
        }
        else if (resortInfo.resortData.activityType == 1) {
            panelDaysLiftsTrails.binding.ivTrailsIcon.setImageResource(R.drawable.stats_hike_icon);
        }
        else if (resortInfo.resortData.activityType == 2) {
            panelDaysLiftsTrails.binding.ivTrailsIcon.setImageResource(R.drawable.black_bike);

            if (numLifts == 1) {
                panelDaysLiftsTrails.binding.tvLiftsDescription.setText("LAP");
                panelDaysLiftsTrails.binding.tvLiftsDescriptionButton.setText("SEE LAP");
            }
            else {
                panelDaysLiftsTrails.binding.tvLiftsDescription.setText("LAPS");
                panelDaysLiftsTrails.binding.tvLiftsDescriptionButton.setText("SEE LAPS");
            }
        }

        // A zero count hides the matching "SEE" button. The holder's click handler also returns
        // early on zero, so that area does nothing either way.
        if (numDays == 0) {
            panelDaysLiftsTrails.binding.tvDaysDescriptionButton.setVisibility(View.GONE);
        }
        else {
            panelDaysLiftsTrails.binding.tvDaysDescriptionButton.setVisibility(View.VISIBLE);
        }

        if (numLifts == 0) {
            panelDaysLiftsTrails.binding.tvLiftsDescriptionButton.setVisibility(View.GONE);
        }
        else {
            panelDaysLiftsTrails.binding.tvLiftsDescriptionButton.setVisibility(View.VISIBLE);
        }


        if (mpData.numTrails == 0) {
            panelDaysLiftsTrails.binding.tvTrailsDescriptionButton.setVisibility(View.GONE);
        }
        else {
            panelDaysLiftsTrails.binding.tvTrailsDescriptionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the season's vertical without units and labels it feet or metres from the
     * imperial-units preference. The see button is hidden when the season has no days, matching
     * the click guard in the holder.
     */
    private void configurePanelSeasonRowVertFeet(StatsAllPanelRowVertFeet panelRowVertFeet) {

        panelRowVertFeet.setData(mpData, mpCurrentFilter);

        panelRowVertFeet.binding.tvVertValue.setText(SLUnitUtil.verticalFeetToStringNoUnits(mpData.verticalDistanceFeet));

        boolean bShowImperialUnits = SLAppPrefs.getInstance().getImperialUnits() > 0;
        if (bShowImperialUnits) {
            panelRowVertFeet.binding.tvVertDescription.setText("VERT FT");
            panelRowVertFeet.binding.tvVertDescriptionButton.setText("SEE VERT FT");
        }
        else {
            panelRowVertFeet.binding.tvVertDescription.setText("VERT M");
            panelRowVertFeet.binding.tvVertDescriptionButton.setText("SEE VERT M");
        }

        if (mpData.numDays == 0) {
            panelRowVertFeet.binding.tvVertDescriptionButton.setVisibility(View.GONE);
        }
        else {
            panelRowVertFeet.binding.tvVertDescriptionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the data, then draws the counts and pie charts. updateDifficulty reads mpData, so
     * setData has to come first.
     */
    private void configurePanelSeasonRowDifficulty(StatsAllPanelDifficulty panelDifficulty) {

        panelDifficulty.setData(mpData, mpCurrentFilter);

        panelDifficulty.updateDifficulty();

        if (mpData.numDays == 0) {
            panelDifficulty.binding.tvDifficultyDescriptionButton.setVisibility(View.GONE);
        }
        else {
            panelDifficulty.binding.tvDifficultyDescriptionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Duration and distance text come from the unit helpers without units, and only the distance
     * label switches between miles and km. Both see buttons are hidden when the season has zero
     * days, matching the click guards.
     */
    private void configurePanelSeasonRowDistDur(StatsAllPanelDistDur panelRowDistDur) {

        panelRowDistDur.setData(mpData, mpCurrentFilter);

        panelRowDistDur.binding.tvDurationValue.setText(SLUnitUtil.hoursToStringNoUnits(mpData.durationHours));
        panelRowDistDur.binding.tvDistanceValue.setText(SLUnitUtil.distanceMilesToStringNoUnits(mpData.linearDistanceMiles));

        boolean bShowImperialUnits = SLAppPrefs.getInstance().getImperialUnits() > 0;
        if (bShowImperialUnits) {
            panelRowDistDur.binding.tvDistanceDescription.setText("MILES");
            panelRowDistDur.binding.tvDistanceDescriptionButton.setText("SEE MILES");
        }
        else {
            panelRowDistDur.binding.tvDistanceDescription.setText("KM");
            panelRowDistDur.binding.tvDistanceDescriptionButton.setText("SEE KM");
        }

        if (mpData.numDays == 0) {
            panelRowDistDur.binding.tvDurationDescriptionButton.setVisibility(View.GONE);
            panelRowDistDur.binding.tvDistanceDescriptionButton.setVisibility(View.GONE);
        }
        else {
            panelRowDistDur.binding.tvDurationDescriptionButton.setVisibility(View.VISIBLE);
            panelRowDistDur.binding.tvDistanceDescriptionButton.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Configures the row by enum, casting the holder to the class onCreateViewHolder built for
     * that value. The end spacer and start-tracking rows need no per-bind data and are left as
     * created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        eStatsPanelType type = mItemList.get(position);

        if (type == eStatsPanelType.eStatsPanelDailySummary) {
            configurePanelDailySummary((StatsAllPanelDailySummary)viewHolder);
        }
        else if (type == eStatsPanelType.eStatsPanelSeasonRowReplayDay) {
            configurePanelReplayDay((StatsAllPanelReplayDay)viewHolder);
        }
        else if (type == eStatsPanelType.eStatsPanelHeader) {
            configurePanelHeader((StatsAllPanelHeader)viewHolder);
        }
        else if (type == eStatsPanelType.eStatsPanelSelectSeason) {
            configurePanelRowSelectSeason((StatsAllPanelSelectSeason)viewHolder);
        }
        else if (type == eStatsPanelType.eStatsPanelSeasonRowDaysLiftsTrails) {
            configurePanelSeasonRowDaysLiftsTrails((StatsAllPanelDaysLiftsTrails)viewHolder);
        }
        else if (type == eStatsPanelType.eStatsPanelSeasonRowVertFeet) {
            configurePanelSeasonRowVertFeet((StatsAllPanelRowVertFeet)viewHolder);
        }
        else if (type == eStatsPanelType.eStatsPanelSeasonRowDifficulty) {
            configurePanelSeasonRowDifficulty((StatsAllPanelDifficulty)viewHolder);
        }
        else if (type == eStatsPanelType.eStatsPanelSeasonRowDistanceDuration) {
            configurePanelSeasonRowDistDur((StatsAllPanelDistDur)viewHolder);
        }
    }

    /**
     * Zero until updateState supplies a list, so nothing is bound against null state.
     */
    @Override
    public int getItemCount() {
        return mItemList != null ? mItemList.size() : 0;
    }





    /**
     * EventBus event posted by the season row. The receiver gets the tapped row's root view to
     * anchor the season picker.
     */
    public static class ACTION_STATS_SELECT_SEASON {
        public final View anchorView;

        public ACTION_STATS_SELECT_SEASON(View view) {
            anchorView = view;
        }
    }


    /**
     * Builds the lift list for the lifts screen, and in summer returns the season's lift list as
     * is. In winter it adds ride counts from server scan days that are inside the filter but have
     * no recorded day on the same resort-local date. It then sorts the result by ride count.
     */
    private ArrayList<SLSkiSeasonDisplay.SLSkiSeasonObject> generateLiftsForSeason(SLSkiSeasonDisplay.SLSkiSeasonData data, SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {

        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer)
            return SLSkiSeasonDisplay.getInstance().liftArrayFromSeason(data);

        // get normal days
        ArrayList<SLSkiSeasonDisplay.SLSkiSeasonDay> daysArray = SLSkiSeasonDisplay.getInstance().dayArrayFromSeason(data);

        // lifts from the season data
        ArrayList<SLSkiSeasonDisplay.SLSkiSeasonObject> liftObjectArray = SLSkiSeasonDisplay.getInstance().liftArrayFromSeason(data);

        // Fixed resort GUID. Its timezone defines calendar days when matching scans to recorded
        // days, and its name and lift table label any new lifts.
        SLResortListEntry resortInfo = SLResortList.getInstance().getResortByGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425");

        // Formats year-month-day in the resort's timezone, so two timestamps match exactly when
        // they fall on the same local day.
        SimpleDateFormat sdfUTC = new SimpleDateFormat("yyyy-MM-dd");
        sdfUTC.setTimeZone(TimeZone.getTimeZone(resortInfo.timezone));

        Calendar calendarUserTimezone = Calendar.getInstance();

        // Server-side scan days, each holding per-lift ride counts.
        ArrayList<SLJHInsiderQuery.SLJHInsiderDay> scanDays = SLAppServerComm.getInstance().JHInsiderQuery.getScanData();

        // add lift rides from scan days in the filter that have no recorded day
        for (SLJHInsiderQuery.SLJHInsiderDay scanDay : scanDays) {

            boolean useThisDay = true;

            // The filter check uses the server date string. A day outside the filter is dropped
            // without the date comparison.
            if (!filter.dateInFilter(SLTimeUtil.dateToServerString(scanDay.created)))
                useThisDay = false;
            else {
                calendarUserTimezone.setTime(scanDay.created);
                String todayDateStr = sdfUTC.format(calendarUserTimezone.getTime());

                // Drops the scan day if any recorded day formats to the same date string, so rides
                // already in the season data are not counted twice.
                for (SLSkiSeasonDisplay.SLSkiSeasonDay existingDay : daysArray) {

                    calendarUserTimezone.setTime(existingDay.created);

                    String existingSkiDayDateStr = sdfUTC.format(calendarUserTimezone.getTime());
                    if (todayDateStr.equalsIgnoreCase(existingSkiDayDateStr)) useThisDay = false;
                }
            }

            if (useThisDay) {
                // For each lift in a kept scan day, adds its rides to a matching entry or appends
                // a new one.
                for (SLJHInsiderQuery.SLJHInsiderLift scanLift : scanDay.liftArray) {

                    boolean addNewLift = true;
                    for (SLSkiSeasonDisplay.SLSkiSeasonObject existingObj : liftObjectArray) {

                        // GUIDs are compared ignoring case, and a match adds rides in place: an
                        // entry with numTimes 5 and a scan lift with 3 rides becomes 8. The loop
                        // does not break, so every entry with that GUID gains the rides.
                        if (existingObj.guid.equalsIgnoreCase(scanLift.liftGuid)) {
                            existingObj.numTimes += scanLift.numLiftRides;
                            addNewLift = false;
                        }
                    }

                    if (addNewLift) {
                        // Creates an entry for a lift missing from the season list: type 1, the
                        // scan's ride count and the fixed resort's name. The lift name comes from
                        // that resort's lift table, or is "???" when the GUID is not found there.
                        SLSkiSeasonDisplay.SLSkiSeasonObject liftObj = new SLSkiSeasonDisplay.SLSkiSeasonObject();
                        liftObj.type = 1;
                        liftObj.guid = scanLift.liftGuid;
                        liftObj.numTimes = scanLift.numLiftRides;
                        liftObj.resortName = resortInfo.name;

                        SLLiftInfo lift = resortInfo.resortData.getLiftByGuid(scanLift.liftGuid);

                        if (lift != null)
                            liftObj.name = lift.name;
                        else
                            liftObj.name = "???";

                        liftObjectArray.add(liftObj);
                    }
                }
            }
        }

        // Orders by numTimes, highest first. Equal counts compare names with the operands swapped,
        // so they sort Z to A: counts 8, 3 "Alpha" and 3 "Bravo" come out as 8, then Bravo, then
        // Alpha.
        class CustomComparator implements Comparator<SLSkiSeasonDisplay.SLSkiSeasonObject> {

            @Override
            public int compare(SLSkiSeasonDisplay.SLSkiSeasonObject lhs,
                               SLSkiSeasonDisplay.SLSkiSeasonObject rhs) {

                SLSkiSeasonDisplay.SLSkiSeasonObject left = lhs;
                SLSkiSeasonDisplay.SLSkiSeasonObject right = rhs;
                if (left.numTimes < right.numTimes)
                    return 1;

                if (left.numTimes > right.numTimes)
                    return -1;

                return right.name.compareTo(left.name);

            }
        }
        Collections.sort(liftObjectArray, new CustomComparator());

        return liftObjectArray;
    }



    /**
     * Holder with no behavior; the spacer row is never configured on bind.
     */
    static class StatsAppPanelEndSpacer extends RecyclerView.ViewHolder {
        final ItemStatsAllEndSpacerBinding binding;

        StatsAppPanelEndSpacer(ItemStatsAllEndSpacerBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;

        }
    }

    static class StatsAllPanelHeader extends RecyclerView.ViewHolder {
        final ItemStatsAllHeaderBinding binding;

        StatsAllPanelHeader(ItemStatsAllHeaderBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * A tap anywhere on the row posts an event asking for the tracking tab; nothing is bound to
     * this row.
     */
    static class StatsAllPanelStartTracking extends RecyclerView.ViewHolder {
        final ItemStatsAllStartTrackingBinding binding;

        StatsAllPanelStartTracking(ItemStatsAllStartTrackingBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> startStartTracking());
        }

        private void startStartTracking() {
            EventBus.getDefault().post(new GeneralAppEvents.ACTION_SELECT_TRACKING_TAB());
        }
    }



    /**
     * Holder whose day record is stored by configurePanelDailySummary and read when the row is
     * tapped.
     */
    static class StatsAllPanelDailySummary extends RecyclerView.ViewHolder {
        final ItemStatsAllDailySummaryBinding binding;

        SLSkiSeasonDisplay.SLSkiSeasonDay mpTodayData;

        void setData(SLSkiSeasonDisplay.SLSkiSeasonDay todayData) {
            mpTodayData = todayData;
        }

        StatsAllPanelDailySummary(ItemStatsAllDailySummaryBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> startDays(binding.getRoot(), activity));

        }

        /**
         * Does nothing without a record. Otherwise it hands the day to the detail activity through
         * its static setter before starting that activity.
         */
        private void startDays(View view, Activity activity) {
            if (mpTodayData != null) {
                SLDayDetailActivity.setSkiDay(mpTodayData);

                Intent dayListIntent = new Intent(activity, SLDayDetailActivity.class);
                activity.startActivity(dayListIntent);
            }
        }
    }

    /**
     * mpTodayData is filled on bind by configurePanelReplayDay.
     */
    static class StatsAllPanelReplayDay extends RecyclerView.ViewHolder {
        final ItemStatsAllReplayDayBinding binding;

        SLSkiSeasonDisplay.SLSkiSeasonDay mpTodayData;

        StatsAllPanelReplayDay(ItemStatsAllReplayDayBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> startReplayDay(binding.getRoot(), activity));
        }

        /**
         * Ignores taps when there is no day. Otherwise it passes the day through the replay
         * activity's static setter and then starts the activity.
         */
        private void startReplayDay(View view, Activity activity) {

            if (mpTodayData != null) {

                Intent replayIntent = new Intent(activity, Replay2DActivity.class);

                Replay2DActivity.setSkiDay(mpTodayData);

                activity.startActivity(replayIntent);
            }

        }
    }

    static class StatsAllPanelSelectSeason extends RecyclerView.ViewHolder {
        final ItemStatsAllSelectSeasonBinding binding;

        StatsAllPanelSelectSeason(ItemStatsAllSelectSeasonBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> startSelectSeason(binding.getRoot()));
        }

        /**
         * Posts the select-season event only while the change label is visible, that is, when more
         * than one season filter existed at bind time.
         */
        private void startSelectSeason(View anchorView) {

            if (binding.tvSeasonChange.getVisibility() == View.VISIBLE)
                EventBus.getDefault().post(new ACTION_STATS_SELECT_SEASON(anchorView));
        }
    }

    /**
     * Base for the season-row holders. It keeps the data and filter from the last bind and starts
     * the list activities with a mode extra. Subclass click handlers read these fields, so a tap
     * before the first bind sees nulls.
     */
    static class StatsAllPanelSeason extends RecyclerView.ViewHolder {

        SLSkiSeasonDisplay.SLSkiSeasonFilter mpCurrentFilter;
        SLSkiSeasonDisplay.SLSkiSeasonData   mpData;

        void setData(SLSkiSeasonDisplay.SLSkiSeasonData data, SLSkiSeasonDisplay.SLSkiSeasonFilter currentFilter) {
            mpData = data;
            mpCurrentFilter = currentFilter;
        }

        StatsAllPanelSeason(View itemView) {
            super(itemView);

        }

        /**
         * Starts the object list screen. The list itself is set beforehand through
         * SLSeasonObjListActivity.setSkiObjects, and the mode extra goes with it.
         */
        void startObjListActivity(int mode, Activity activity) {

            Intent intent = new Intent(activity, SLSeasonObjListActivity.class);
            intent.putExtra(SLAppIntents.EXTRA_INT_MODE, mode);
            activity.startActivity(intent);

        }

        /**
         * Same pattern for the day list screen, whose days and filter are set first through
         * SLSeasonDayListActivity.setDays.
         */
        void startDaysListActivity(int mode, Activity activity) {
            Intent intent = new Intent(activity, SLSeasonDayListActivity.class);
            intent.putExtra(SLAppIntents.EXTRA_INT_MODE, mode);
            activity.startActivity(intent);
        }

    }

    /**
     * Row with three tap areas. The counts below are written on bind, and each area does nothing
     * while its count is zero.
     */
    static class StatsAllPanelDaysLiftsTrails extends StatsAllPanelSeason {
        final ItemStatsAllDaysLiftsTrailsBinding binding;

        public int numDays;
        public int numLifts;
        public int numTrails;

        StatsAllPanelDaysLiftsTrails(ItemStatsAllDaysLiftsTrailsBinding binding, Activity activity, SLStatsViewAdapter adapter) {
            super(binding.getRoot());

            this.binding = binding;

            // The lambdas read mpData and mpCurrentFilter when tapped, not when created, so they
            // follow the latest bind.
            this.binding.vDays.setOnClickListener(v -> startDays(activity, mpData, mpCurrentFilter));
            this.binding.vLifts.setOnClickListener(v -> startLifts(activity, mpData, adapter));
            this.binding.vTrails.setOnClickListener(v -> startTrails(activity, mpData));
        }

        private void startDays(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonData data, SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {

            if (numDays == 0)
                return;

            SLSeasonDayListActivity.setDays(SLSkiSeasonDisplay.getInstance().dayArrayFromSeason(data), filter);
            startDaysListActivity(SLSeasonDayListAdapter.MODE_DAYS, activity);

        }

        /**
         * In winter, the lift list is built with scan data merged in and passed with kind 0. In
         * summer, the stored preference number picks kind 1 with the lifts mode or kind 2 with the
         * bike-lifts mode.
         */
        private void startLifts(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonData data, SLStatsViewAdapter adapter) {

            if (numLifts == 0)
                return;

            if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {

                SLSeasonObjListActivity.setSkiObjects(adapter.generateLiftsForSeason(mpData, mpCurrentFilter), 0);
                startObjListActivity(SLSeasonObjListActivity.MODE_LIFTS, activity);
            }
            else {

                if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {

                    SLSeasonObjListActivity.setSkiObjects(adapter.generateLiftsForSeason(mpData, mpCurrentFilter), 1);
                    startObjListActivity(SLSeasonObjListActivity.MODE_LIFTS, activity);
                }
                else {
                    SLSeasonObjListActivity.setSkiObjects(adapter.generateLiftsForSeason(mpData, mpCurrentFilter), 2);
                    startObjListActivity(SLSeasonObjListActivity.MODE_BIKE_LIFTS, activity);
                }
            }

        }

        /**
         * Takes the trail list from the season totals. The season and the stored preference pick
         * the list kind (0, 1 or 2) and the ski, hike or bike trail-total mode.
         */
        private void startTrails(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonData data) {

            if (numTrails == 0)
                return;

            if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
                SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().trailArrayFromSeason(data), 0);
                startObjListActivity(SLSeasonObjListActivity.MODE_SKI_TRAIL_TOTAL, activity);
            }
            else {

                if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {

                    SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().trailArrayFromSeason(data), 1);
                    startObjListActivity(SLSeasonObjListActivity.MODE_HIKE_TRAIL_TOTAL, activity);
                }
                else {
                    SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().trailArrayFromSeason(data), 2);
                    startObjListActivity(SLSeasonObjListActivity.MODE_BIKE_TRAIL_TOTAL, activity);
                }
            }
        }
    }

    static class StatsAllPanelRowVertFeet extends StatsAllPanelSeason {
        final ItemStatsAllVertBinding binding;

        StatsAllPanelRowVertFeet(ItemStatsAllVertBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> startVert(activity, mpData, mpCurrentFilter));
        }

        /**
         * Opens the day list with per-day vertical values under the bound filter; nothing happens
         * when the season has zero days.
         */
        private void startVert(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonData data, SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {

            if (mpData.numDays == 0)
                return;

            SLSeasonDayListActivity.setDays(SLSkiSeasonDisplay.getInstance().dayVerticalFeetArrayFromSeason(data), filter);
            startDaysListActivity(SLSeasonDayListAdapter.MODE_VERTICAL, activity);
        }
    }

    /**
     * Keeps the activity so updateDifficulty can resolve the pie colors.
     */
    static class StatsAllPanelDifficulty extends StatsAllPanelSeason {
        final ItemStatsAllDifficultyBinding binding;

        Activity mpActivity;

        StatsAllPanelDifficulty(ItemStatsAllDifficultyBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;
            mpActivity = activity;

            this.binding.getRoot().setOnClickListener(v -> startDifficulty(activity, mpData, mpCurrentFilter));
        }

        /**
         * Opens the difficulty breakdown list for the season; a season with zero days ignores the
         * tap.
         */
        private void startDifficulty(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonData data, SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {

            if (mpData.numDays == 0)
                return;

            SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().difficultyArrayFromSeason(data), 0);
            startObjListActivity(SLSeasonObjListActivity.MODE_DIFFICULTY, activity);
        }

        /**
         * Draws the headline trail count and the difficulty pie charts. Blue sums intermediate and
         * terrain, and black sums advanced and expert: beginner 3, intermediate 4, terrain 1,
         * advanced 2 and expert 1 give green 3, blue 5, black 3. The headline shows numTrails
         * rather than that sum.
         */
        void updateDifficulty() {
            int numDifficulties = mpData.numTrails;

            int numGreen = mpData.numBeginner;
            int numBlue = mpData.numIntermediate + mpData.numTerrain;
            int numBlack = mpData.numAdvanced + mpData.numExpert;

            binding.tvDifficultyValue.setText(NumberFormat.getIntegerInstance().format(numDifficulties));

            binding.tvAdvancedValue.setText(NumberFormat.getIntegerInstance().format(numBlack));
            binding.tvIntermediateValue.setText(NumberFormat.getIntegerInstance().format(numBlue));
            binding.tvBeginnerValue.setText(NumberFormat.getIntegerInstance().format(numGreen));

            int GREEN = ResourcesCompat.getColor(mpActivity.getResources(), R.color.difficulty_pie_easy_green, null);
            int BLUE =  ResourcesCompat.getColor(mpActivity.getResources(), R.color.difficulty_pie_intermediate_blue, null);
            int BLACK =  ResourcesCompat.getColor(mpActivity.getResources(), R.color.difficulty_pie_advanced_black, null);
            int GRAY =  ResourcesCompat.getColor(mpActivity.getResources(), R.color.difficulty_pie_gray, null);

            // Every chart gets the same three ratios in black, green, blue order. The overall
            // chart colors all three, while each level chart colors only its own slice and grays
            // the other two, so each color list must keep that order.
            if (numDifficulties > 0) {

                List<Integer> ratioValues = new ArrayList<>();
                ratioValues.add(numBlack);
                ratioValues.add(numGreen);
                ratioValues.add(numBlue);

                List<Integer> colorList = new ArrayList<>();
                colorList.add(BLACK);
                colorList.add(GREEN);
                colorList.add(BLUE);

                binding.vDifficultyPieChart.setValues(-1, -1, ratioValues, colorList);

                List<Integer> blackColorList = new ArrayList<>();
                blackColorList.add(BLACK);
                blackColorList.add(GRAY);
                blackColorList.add(GRAY);
                binding.vAdvancedPieChart.setValues(-1, -1, ratioValues, blackColorList);

                List<Integer> blueColorList = new ArrayList<>();
                blueColorList.add(GRAY);
                blueColorList.add(GRAY);
                blueColorList.add(BLUE);
                binding.vIntermediatePieChart.setValues(-1, -1, ratioValues, blueColorList);

                List<Integer> greenColorList = new ArrayList<>();
                greenColorList.add(GRAY);
                greenColorList.add(GREEN);
                greenColorList.add(GRAY);
                binding.vBeginnerPieChart.setValues(-1, -1, ratioValues, greenColorList);
            }
            else {

                // single gray slice when there are no trails
                List<Integer> ratioValues = new ArrayList<>();
                // 10 is the only entry, so its one slice is the whole ratio total. All four charts
                // share this list.
                ratioValues.add(10);

                List<Integer> colorList = new ArrayList<>();
                colorList.add(GRAY);

                binding.vDifficultyPieChart.setValues(-1, -1, ratioValues, colorList);
                binding.vAdvancedPieChart.setValues(-1, -1, ratioValues, colorList);
                binding.vIntermediatePieChart.setValues(-1, -1, ratioValues, colorList);
                binding.vBeginnerPieChart.setValues(-1, -1, ratioValues, colorList);
            }
        }


    }

    /**
     * Two tap areas, distance and duration, each opening the day list in its own mode. Both ignore
     * taps when the season has zero days.
     */
    static class StatsAllPanelDistDur extends StatsAllPanelSeason {
        final ItemStatsAllDistDurBinding binding;

        StatsAllPanelDistDur(ItemStatsAllDistDurBinding binding, Activity activity) {
            super(binding.getRoot());

            this.binding = binding;
            this.binding.vDistance.setOnClickListener(v -> startDistance(activity, mpData, mpCurrentFilter));
            this.binding.vDuration.setOnClickListener(v -> startDuration(activity, mpData, mpCurrentFilter));
        }

        /**
         * Passes days carrying per-day distance values, shown in distance mode under the bound
         * filter.
         */
        private void startDistance(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonData data, SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {

            if (mpData.numDays == 0)
                return;

            SLSeasonDayListActivity.setDays(SLSkiSeasonDisplay.getInstance().dayDistanceArrayFromSeason(data), filter);
            startDaysListActivity(SLSeasonDayListAdapter.MODE_DISTANCE, activity);
        }

        /**
         * Passes days carrying per-day duration values, shown in hours mode under the bound
         * filter.
         */
        private void startDuration(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonData data, SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {

            if (mpData.numDays == 0)
                return;

            SLSeasonDayListActivity.setDays(SLSkiSeasonDisplay.getInstance().dayDurationArrayFromSeason(data), filter);
            startDaysListActivity(SLSeasonDayListAdapter.MODE_HOURS, activity);

        }
    }
}
