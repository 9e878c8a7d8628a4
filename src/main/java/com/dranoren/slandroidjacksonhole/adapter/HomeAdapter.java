/*
 * Builds a RecyclerView home screen from a list of HomeItem records. getItemViewType returns each
 * item's panelTypeId, onCreateViewHolder inflates the matching panel layout into one of the nested
 * holders, and onBindViewHolder reads the same panelTypeId again to fill that holder from
 * singleton stores of resort info, app variables, preferences and season tracking. Every holder
 * sets up its click handling once, in its constructor: it starts an activity, opens a browser tab
 * or posts an EventBus tab-selection event. The item list is set only through updateState and is
 * shared with the plain-panel holders, so the caller must notify RecyclerView itself after
 * swapping it.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.ActivitiesActivity;
import com.dranoren.slandroidjacksonhole.activity.EventsActivity;
import com.dranoren.slandroidjacksonhole.activity.HealthActivity;
import com.dranoren.slandroidjacksonhole.activity.LiftTrailActivity;
import com.dranoren.slandroidjacksonhole.activity.ParkingActivity;
import com.dranoren.slandroidjacksonhole.activity.TabbedResortActivity;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import com.dranoren.slandroidjacksonhole.appservercomm.SLJHInsiderQuery;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeInversionPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeLiftsPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeMultiOptionsPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeParkingPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomePlainPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeSnowPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeStatsPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeSummerLiftsPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeSummerStatsPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeSummerStorePanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeSummerTrailStartsHerePanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeSummerWeatherPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeTrackingPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeWeatherPanelBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemHomeWebCamsPanelBinding;
import com.dranoren.slandroidjacksonhole.events.GeneralAppEvents;
import com.dranoren.slandroidjacksonhole.model.HomeItem;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidresortinfo.info.SLAppVarMgr;
import com.dranoren.slandroidresortinfo.info.SLLiftStatusObj;
import com.dranoren.slandroidresortinfo.info.SLLiftTrailStatusMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLResortParkingObj;
import com.dranoren.slandroidresortinfo.info.SLResortStatusObj;
import com.dranoren.slandroidresortinfo.info.SLResortWeatherObj;
import com.dranoren.slandroidresortinfo.info.SLWeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Any panelTypeId that matches no VIEW_TYPE constant gets the plain layout, and that panel takes
 * its title and click target from the item's own titleResId and panelId.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The HOME_*_ID values are compared with HomeItem.panelId, not panelTypeId. Only the events,
     * dining, shopping, lodging, activities and health ids are matched, in
     * HomeItemPlainPanelVH.handleClick. The winter ids start at 0 while the view types start at 1,
     * so for these panels panelId and panelTypeId are separate numbering schemes.
     */
    public static final int HOME_WEATHER_ID = 0;
    public static final int HOME_STATS_ID = 1;
    public static final int HOME_LIFTS_TRAILS_ID = 2;
    public static final int HOME_TRACKING_ID = 3;
    public static final int HOME_PARKING_ID = 4;
    public static final int HOME_WEB_CAMS_ID = 5;
    public static final int HOME_EVENTS_ID = 6;
    public static final int HOME_DINING_ID = 7;
    public static final int HOME_SHOPPING_ID = 8;
    public static final int HOME_LODGING_ID = 9;
    public static final int HOME_ACTIVITIES_ID = 10;
    public static final int HOME_HEALTH_ID = 11;
    public static final int HOME_MULTI_OPTIONS_ID = 12;
    /**
     * The summer ids 20 to 24 hold the same numbers as the summer VIEW_TYPE constants, and the
     * snow and inversion ids 50 and 51 are reused directly as their view types below.
     */
    public static final int HOME_SUMMER_WEATHER_ID = 20;
    public static final int HOME_SUMMER_LIFTS_TRAILS_ID = 22;
    public static final int HOME_SUMMER_STORE_ID = 23;
    public static final int HOME_SUMMER_TRAIL_STARTS_HERE_ID = 24;
    public static final int HOME_SUMMER_STATS_ID = 21;
    public static final int HOME_SNOW_PANEL_ID = 50;
    public static final int HOME_INVERSION_PANEL_ID = 51;


    /**
     * These are the values getItemViewType returns and the two switch chains test. They must stay
     * distinct, because each branch picks a layout and a holder cast on the first equal value. The
     * derived summer values add 19, for example VIEW_TYPE_WEATHER 1 + 19 = 20.
     */
    public static final int VIEW_TYPE_WEATHER = 1;
    public static final int VIEW_TYPE_SUMMER_WEATHER = VIEW_TYPE_WEATHER + 19;    // does not have to be sequential
    public static final int VIEW_TYPE_STATS = 2;
    public static final int VIEW_TYPE_SUMMER_STATS = VIEW_TYPE_STATS + 19;   // does not have to be sequential
    public static final int VIEW_TYPE_LIFTS_TRAILS = 3;
    public static final int VIEW_TYPE_TRACKING = 4;
    public static final int VIEW_TYPE_PARKING = 5;
    public static final int VIEW_TYPE_WEB_CAMS = 6;
    /**
     * No branch tests VIEW_TYPE_PLAIN. The plain layout is reached by falling through every other
     * test, so 7 and any unknown value land there.
     */
    public static final int VIEW_TYPE_PLAIN = 7;
    public static final int VIEW_TYPE_MULTI_OPTIONS = 8;
    public static final int VIEW_TYPE_SUMMER_LIFTS_TRAILS = VIEW_TYPE_LIFTS_TRAILS + 19;  // does not have to be sequential
    /**
     * The literals 23 and 24 sit just above the derived summer lifts value 22, and they must not
     * equal any of the derived values 20, 21 and 22.
     */
    public static final int VIEW_TYPE_SUMMER_STORE = 23;   // does not have to be sequential
    public static final int VIEW_TYPE_SUMMER_TRAIL_STARTS_HERE = 24;   // does not have to be sequential
    /**
     * Holders use this activity to start other screens, to look up strings and colours, and as the
     * context for formatting snow depths. Layout inflation uses the parent's context instead.
     */
    private final Activity mActivity;
    /**
     * Stays null until updateState is first called. getItemCount then reports 0, which keeps
     * RecyclerView from calling the methods that index the list without a null check.
     */
    private List<HomeItem> mItemList;
    /**
     * Set to the root of the weather panel each time a new weather holder is created. If several
     * are created, it points at the most recent one, and a recycled holder does not update it.
     */
    public View _vWeatherPanel;
    /**
     * Despite the name, this holds the root of the multi-options panel and not the plain parking
     * panel.
     */
    public View _vParkingPanel;
    /**
     * Set to the root of the most recently created winter stats holder, in the same way as the
     * weather field.
     */
    public View _vStatsPanel;
    /**
     * Defined as the panel ids themselves, so an item for these panels carries the same number, 50
     * or 51, in both panelId and panelTypeId.
     */
    public static final int VIEW_TYPE_SNOW_PANEL = HOME_SNOW_PANEL_ID; // does not have to be sequential
    public static final int VIEW_TYPE_INVERSION = HOME_INVERSION_PANEL_ID; // does not have to be sequential


    /**
     * Only stores the activity. No list is set here, so getItemCount reports 0 until updateState
     * runs.
     */
    public HomeAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Swaps the backing list without notifying RecyclerView, so the caller has to trigger the
     * refresh itself. Plain panel holders take the new list when they are bound again.
     */
    public void updateState(List<HomeItem> list){
        mItemList = list;
    }

    /**
     * RecyclerView reuses a holder only for items with an equal view type, so returning
     * panelTypeId here is what makes the casts in onBindViewHolder match the holder created for
     * that type.
     */
    @Override
    public int getItemViewType(int position) {
        HomeItem hi = mItemList.get(position);
        return hi.panelTypeId;
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches item views itself. Only the
     * weather, stats and multi-options branches also record their root view in a public field. The
     * order of the tests has no effect as long as the constants stay distinct.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        // The snow and inversion panels both open the weather screen when tapped, so their holders
        // get the activity.
        if (viewType == VIEW_TYPE_SNOW_PANEL) {
            ItemHomeSnowPanelBinding itemBinding = ItemHomeSnowPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemSnowPanelVH(itemBinding, mActivity);
        }

        if (viewType == VIEW_TYPE_INVERSION) {
            ItemHomeInversionPanelBinding itemBinding = ItemHomeInversionPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemInversionPanelVH(itemBinding, mActivity);
        }


        // Weather holder creation also overwrites _vWeatherPanel, as noted on that field.
        if (viewType == VIEW_TYPE_WEATHER) {
            ItemHomeWeatherPanelBinding itemBinding = ItemHomeWeatherPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            _vWeatherPanel = itemBinding.getRoot();
            return new HomeItemWeatherPanelVH(itemBinding, mActivity);
        }

        if (viewType == VIEW_TYPE_SUMMER_WEATHER) {
            ItemHomeSummerWeatherPanelBinding itemBinding = ItemHomeSummerWeatherPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemSummerWeatherPanelVH(itemBinding, mActivity);
        }

        // The stats holders take no activity, because their taps post an EventBus event and do not
        // start an activity.
        if (viewType == VIEW_TYPE_STATS) {
            ItemHomeStatsPanelBinding itemBinding = ItemHomeStatsPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            _vStatsPanel = itemBinding.getRoot();
            return new HomeItemStatsPanelVH(itemBinding);
        }

        if (viewType == VIEW_TYPE_SUMMER_STATS) {
            ItemHomeSummerStatsPanelBinding itemBinding = ItemHomeSummerStatsPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemSummerStatsPanelVH(itemBinding);
        }


        if (viewType == VIEW_TYPE_LIFTS_TRAILS) {
            ItemHomeLiftsPanelBinding itemBinding = ItemHomeLiftsPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemLiftsPanelVH(itemBinding, mActivity);
        }

        if (viewType == VIEW_TYPE_SUMMER_LIFTS_TRAILS) {
            ItemHomeSummerLiftsPanelBinding itemBinding = ItemHomeSummerLiftsPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemSummerLiftsPanelVH(itemBinding, mActivity);
        }

        // The multi-options root goes into _vParkingPanel, and its holder gets the activity for
        // its parking and ticket buttons.
        if (viewType == VIEW_TYPE_MULTI_OPTIONS) {
            ItemHomeMultiOptionsPanelBinding itemBinding = ItemHomeMultiOptionsPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            _vParkingPanel = itemBinding.getRoot();
            return new HomeItemMultiOptionsPanelVH(itemBinding, mActivity);
        }



        // The tracking holder keeps no binding, since onBindViewHolder writes nothing to this
        // panel.
        if (viewType == VIEW_TYPE_TRACKING) {
            ItemHomeTrackingPanelBinding itemBinding = ItemHomeTrackingPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemTrackingPanelVH(itemBinding);
        }

        if (viewType == VIEW_TYPE_PARKING) {
            ItemHomeParkingPanelBinding itemBinding = ItemHomeParkingPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemParkingPanelVH(itemBinding, mActivity);
        }

        if (viewType == VIEW_TYPE_SUMMER_TRAIL_STARTS_HERE) {
            ItemHomeSummerTrailStartsHerePanelBinding itemBinding = ItemHomeSummerTrailStartsHerePanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemSummerTrailStartsHerePanelVH(itemBinding, mActivity);
        }

        if (viewType == VIEW_TYPE_SUMMER_STORE) {
            ItemHomeSummerStorePanelBinding itemBinding = ItemHomeSummerStorePanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemSummerStorePanelVH(itemBinding, mActivity);
        }

        // The web cams holder gets no activity here. Its inner list's adapter is created from
        // mActivity at bind time instead.
        if (viewType == VIEW_TYPE_WEB_CAMS) {
            ItemHomeWebCamsPanelBinding itemBinding = ItemHomeWebCamsPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeItemWebCamsPanelVH(itemBinding);
        }

        // This is the fallback for every unmatched view type. The holder is given the current list
        // reference so that its click handler can look up the tapped item's panelId.
        ItemHomePlainPanelBinding itemBinding = ItemHomePlainPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HomeItemPlainPanelVH(itemBinding, mActivity, mItemList);
    }

    /**
     * Re-reads the item and branches on panelTypeId, the same value getItemViewType returned, so
     * each cast targets the holder class created for that type. All data is read from the
     * singletons at bind time, so notifying a position rebinds it with current values. Several
     * branches write nothing when resort info is invalid, and those panels keep their layout
     * defaults or the text left from an earlier bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        HomeItem hi = mItemList.get(position);

        if (hi.panelTypeId == VIEW_TYPE_SNOW_PANEL) {
            HomeItemSnowPanelVH vh = (HomeItemSnowPanelVH) holder;

            // update timestamp
            SimpleDateFormat formatter5=new SimpleDateFormat("MMM d, yyyy");
            String timestamp = "";
            // The label is written only when resort info is valid and weather entry 0 exists for
            // the resort GUID. That entry is only tested for null here, and none of its fields are
            // shown.
            if (SLResortInfoMgr.getInstance().isResortInfoValid()){
                Date date = new Date();
                // The second argument selects which weather entry of the resort to return. This
                // file reads entries 0 to 3, each in a fixed role per panel.
                SLResortWeatherObj weatherObj = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 0);
                if(weatherObj != null){
                    timestamp = formatter5.format(date).toUpperCase();
                    vh.binding.tvUpdated.setText("SNOW ALERT: " + timestamp);
                }
            }
        } else if (hi.panelTypeId == VIEW_TYPE_INVERSION) {
            HomeItemInversionPanelVH vh = (HomeItemInversionPanelVH) holder;

            // get inversion msg

            if (SLResortInfoMgr.getInstance().isResortInfoValid()){
               // Reads weather entry 1 and shows its inversion_msg as stored. The fixed sentence
               // below is used only when that entry is missing, and nothing is written when resort
               // info is invalid.
               SLResortWeatherObj  weatherSummitObj = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 1);
                if (weatherSummitObj != null){
                    vh.binding.tvInversionMsg.setText(weatherSummitObj.inversion_msg);
                } else
                {
                    vh.binding.tvInversionMsg.setText("GO UP HIGH FOR BLUE SKY AND WARMER TEMPS");
                }
            }
        } else if (hi.panelTypeId == VIEW_TYPE_WEATHER) {
            HomeItemWeatherPanelVH vh = (HomeItemWeatherPanelVH) holder;
            // Weather entry 2 fills the summit temperature and the three snow totals, and entry 0
            // fills the base temperature. Each entry falls back to "-" on its own, so a missing
            // entry 2 still lets the base temperature show.
            if (SLResortInfoMgr.getInstance().isResortInfoValid()){

                // calculate snow data
                SLResortWeatherObj weatherObj5 = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 2);
                if(weatherObj5 != null) {
                    vh.binding.tvSummit.setText(SLUnitUtil.temperatureToString(weatherObj5.temp));
                    // Any preference value above 0 picks the inch-mark suffix, and any other value
                    // picks "cm". Both branches format the number with the same helper.
                    if(SLAppPrefs.getInstance().getImperialUnits() > 0) {
                        vh.binding.tvSeason.setText(SLWeatherUtils.getStringForInchesNoUnits(mActivity, weatherObj5.snow_season) + "\"");
                        vh.binding.tvOvernight.setText(SLWeatherUtils.getStringForInchesNoUnits(mActivity, weatherObj5.snow_overnight) + "\"");
                        vh.binding.tv24Hrs.setText(SLWeatherUtils.getStringForInchesNoUnits(mActivity, weatherObj5.snow_24hrs) + "\"");
                    } else
                    {
                        vh.binding.tvSeason.setText(SLWeatherUtils.getStringForInchesNoUnits(mActivity, weatherObj5.snow_season) + "cm");
                        vh.binding.tvOvernight.setText(SLWeatherUtils.getStringForInchesNoUnits(mActivity, weatherObj5.snow_overnight) + "cm");
                        vh.binding.tv24Hrs.setText(SLWeatherUtils.getStringForInchesNoUnits(mActivity, weatherObj5.snow_24hrs) + "cm");
                    }
                } else
                {
                    // Every field, tvOvernight included, is reset in this branch.
                    vh.binding.tvSummit.setText("-");
                    vh.binding.tvOvernight.setText("-");
                    vh.binding.tvSeason.setText("-");
                    vh.binding.tv24Hrs.setText("-");
                }

                // The base temperature comes from entry 0, the entry the snow panel also reads.
                // SLUnitUtil turns the stored temperature into display text.
                SLResortWeatherObj weatherObj = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 0);
                if(weatherObj != null) {
                    vh.binding.tvBase.setText(SLUnitUtil.temperatureToString(weatherObj.temp));
                } else
                {
                    vh.binding.tvBase.setText("-");
                }
            }
        } else if (hi.panelTypeId == VIEW_TYPE_SUMMER_WEATHER) {
            HomeItemSummerWeatherPanelVH vh = (HomeItemSummerWeatherPanelVH) holder;
            // The summer weather panel uses entry 0 for the base temperature and icon and entry 3
            // for the summit. Clearing the icon with a null bitmap when entry 0 is missing keeps a
            // recycled holder from showing the old icon.
            if (SLResortInfoMgr.getInstance().isResortInfoValid()){
                SLResortWeatherObj weatherBaseObj = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 0);
                if(weatherBaseObj != null) {
                    vh.binding.tvBaseTemp.setText(SLUnitUtil.temperatureToString(weatherBaseObj.temp));
                    vh.binding.ivWeatherIcon.setImageResource(SLWeatherUtils.getIconIdForWeatherType(weatherBaseObj.type, false));
                } else
                {
                    vh.binding.tvBaseTemp.setText("-");
                    vh.binding.ivWeatherIcon.setImageBitmap(null);
                }
                SLResortWeatherObj weatherSummitObj = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 3);
                if(weatherSummitObj != null) {
                    vh.binding.tvSummitTemp.setText(SLUnitUtil.temperatureToString(weatherSummitObj.temp));
                } else
                {
                    vh.binding.tvSummitTemp.setText("-");
                }
                // set deck
                int deckStatus = SLAppVarMgr.getInstance().getInt("deck_status", 0);
                if(deckStatus > 0){
                    vh.binding.tvDeckMessage.setTextColor(mActivity.getResources().getColor(R.color.app_green));
                } else
                {
                    vh.binding.tvDeckMessage.setTextColor(mActivity.getResources().getColor(R.color.app_red));
                }
                // A missing deck_message variable yields an empty string, which blanks the label
                // and does not keep earlier text.
                String deckMsg = SLAppVarMgr.getInstance().getString("deck_message", "");
                vh.binding.tvDeckMessage.setText(deckMsg);
            }
        } else if (hi.panelTypeId == VIEW_TYPE_STATS) {
            // The updated time stays "--" unless resort info is valid and its modified string is
            // non-null. SLTimeUtil turns that server string into device-local day and time text.
            HomeItemStatsPanelVH vh = (HomeItemStatsPanelVH) holder;
            String hourMinStr = "--";
            if (SLResortInfoMgr.getInstance().isResortInfoValid()){
                if(SLResortInfoMgr.getInstance().resortInfo.info.modified != null) {
                    hourMinStr = SLTimeUtil.serverStringToDeviceDayHoursMins(SLResortInfoMgr.getInstance().resortInfo.info.modified);
                }
            }

            vh.binding.tvUpdated.setText("Updated: " + hourMinStr);

            // The greeting bands are: hours 4 to 9 give morning, 10 to 16 day, 17 and 18 evening,
            // and 19 through 3 night. For example, hour 18 passes the outer test (below 19, above
            // 3) and then hour >= 17, giving "Good Evening". Hour 19 fails the outer test and
            // keeps "Good Night".
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            String greetingTimeStr = "Good Night";
            if (hour < 19 && hour > 3) {
                if (hour >= 17) {
                    greetingTimeStr = "Good Evening";
                }else
                if (hour >= 10) {
                    greetingTimeStr = "Good Day";
                }else
                {
                    greetingTimeStr = "Good Morning";
                }
            }

            String welcomeName = greetingTimeStr + "!";

            // isEmpty is called directly, so userLocal and its firstName must be non-null here. An
            // empty name gives only the greeting and "!", and a set name is inserted after a
            // comma.
            if(! SLDataMgr.getInstance().userLocal.firstName.isEmpty()){
                welcomeName = greetingTimeStr + ", " + SLDataMgr.getInstance().userLocal.firstName + "!";
            }

            vh.binding.tvWelcome.setText(welcomeName);

            // The tram-ride count comes only from this query result. Days on the mountain are
            // compared below with the tracked season data.
            SLJHInsiderQuery.SLJHStatsResults jhStatsObj = SLAppServerComm.getInstance().JHInsiderQuery.getStatsResultsScannedOnlyCurrentSeason();
            int numTramRides = jhStatsObj.numTramRides;
            int numDaysOnMountain = jhStatsObj.numDaysOnMountain;

            // Builds the current-season filter with both flags false and summarises tracked data
            // for the resort GUID. The result supplies the vertical distance and a second day
            // count.
            SLSkiSeasonDisplay.SLSkiSeasonFilter filter = SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstanceWithFilters(false, false);
            SLSkiSeasonDisplay skiSeason = SLSkiSeasonDisplay.getInstance();
            SLSkiSeasonDisplay.SLSkiSeasonData skiseasonData = skiSeason.generateSeasonDataFromFilterFromResortGuid(filter, "b9c27b30-b7da-11e9-b7a2-e2adbca40425");
            float vertFeet  = skiseasonData.verticalDistanceFeet;
            int numDays = skiseasonData.numDays;
            // The larger of the two day counts is shown. For example, 4 scanned days and 6 tracked
            // days display 6.
            if(numDays > numDaysOnMountain){
                numDaysOnMountain = numDays;
            }

            vh.binding.tvDaysOnMountain.setText("" + numDaysOnMountain);
            // Only exactly 1 takes the singular label, so 0 shows the plural "DAYS".
            if (numDaysOnMountain == 1){
                vh.binding.tvDaysOnMountainDescription.setText("DAY ON\nMOUNTAIN");
            } else
            {
                vh.binding.tvDaysOnMountainDescription.setText("DAYS ON\nMOUNTAIN");
            }

            vh.binding.tvTramRides.setText("" + numTramRides);
            if (numTramRides == 1){
                vh.binding.tvTramRidesDescription.setText("TOTAL TRAM\nRIDE");
            } else
            {
                vh.binding.tvTramRidesDescription.setText("TOTAL TRAM\nRIDES");
            }

            vh.binding.tvVerticalFeet.setText(SLUnitUtil.verticalFeetToStringNoUnits(vertFeet));
            // Only a stored value of exactly 1 selects feet here. The number itself comes from
            // verticalFeetToStringNoUnits, which takes feet as input.
            if(SLAppPrefs.getInstance().getImperialUnits() == 1){
                vh.binding.tvVerticalFeetDescription.setText("VERTICAL\nFEET");
            } else
            {
                vh.binding.tvVerticalFeetDescription.setText("VERTICAL\nMETRES");
            }
        } else if (hi.panelTypeId == VIEW_TYPE_SUMMER_STATS) {
            // The summer updated time comes from the modified field of the first lift in
            // liftInfoList, not from the resort info's own modified field. It stays "--" when the
            // list is empty or that field is null. The list is assumed non-null whenever resort
            // info is valid.
            HomeItemSummerStatsPanelVH vh = (HomeItemSummerStatsPanelVH) holder;
            String hourMinStr = "--";
            if (SLResortInfoMgr.getInstance().isResortInfoValid()){
                List<SLLiftStatusObj> liftInfoList = SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList;
                if(liftInfoList.size() > 0){
                    SLLiftStatusObj liftObj = liftInfoList.get(0);
                    if(liftObj.modified != null) {
                        hourMinStr = SLTimeUtil.serverStringToDeviceDayHoursMins(liftObj.modified);
                    }
                }
            }

            vh.binding.tvUpdated.setText("Updated: " + hourMinStr);

            // The greeting uses the same hour bands and name rule as the winter stats branch.
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            String greetingTimeStr = "Good Night";
            if (hour < 19 && hour > 3) {
                if (hour >= 17) {
                    greetingTimeStr = "Good Evening";
                }else
                if (hour >= 10) {
                    greetingTimeStr = "Good Day";
                }else
                {
                    greetingTimeStr = "Good Morning";
                }
            }

            String welcomeName = greetingTimeStr + "!";

            if(! SLDataMgr.getInstance().userLocal.firstName.isEmpty()){
                welcomeName = greetingTimeStr + ", " + SLDataMgr.getInstance().userLocal.firstName + "!";
            }

            vh.binding.tvWelcome.setText(welcomeName);

            SLSkiSeasonDisplay.SLSkiSeasonFilter filter;
            SLSkiSeasonDisplay skiSeason = SLSkiSeasonDisplay.getInstance();
            SLSkiSeasonDisplay.SLSkiSeasonData skiseasonData;
            // The stored preference defaults to 1, so the hike view is shown unless a value of 0
            // or less has been saved. Both branches build the same filter, current season with
            // flags true and false, but summarise different resort GUIDs and show different
            // figures.
            if ( SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
                filter = SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstanceWithFilters(true, false);
                skiseasonData = skiSeason.generateSeasonDataFromFilterFromResortGuid(filter, "5e6fa637-4c64-43d2-b890-55fdac1f1f01");
                vh.binding.ivThumb.setImageResource(R.drawable.home_summer_stats);
                vh.binding.ivActivityImage.setImageResource(R.drawable.white_hike);
                // The hike figure is the linear distance in miles, formatted without units. The
                // label shows "MI" only when the units preference is exactly 1.
                float milesHike = skiseasonData.linearDistanceMiles;
                vh.binding.tvDistanceMiles.setText(SLUnitUtil.distanceMilesToStringNoUnits(milesHike));
                if(SLAppPrefs.getInstance().getImperialUnits() == 1){
                    vh.binding.tvDistanceMilesDescription.setText("DISTANCE (MI)");
                } else
                {
                    vh.binding.tvDistanceMilesDescription.setText("DISTANCE (LM)");
                }
            } else
            {
                filter = SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstanceWithFilters(true, false);
                skiseasonData = skiSeason.generateSeasonDataFromFilterFromResortGuid(filter, "60523720-44d0-473f-b0ff-0bc7ac1f1f01");
                vh.binding.ivThumb.setImageResource(R.drawable.home_summer_stats_bike);
                vh.binding.ivActivityImage.setImageResource(R.drawable.white_bike);
                // The other branch shows the lift count from the season data as laps, with the
                // singular "LAP" only for exactly 1.
                int numLiftsUsed = skiseasonData.numLifts;
                vh.binding.tvDistanceMiles.setText("" + numLiftsUsed);
                if (numLiftsUsed == 1){
                    vh.binding.tvDistanceMilesDescription.setText("LAP");
                } else
                {
                    vh.binding.tvDistanceMilesDescription.setText("LAPS");
                }
            }

            // The vertical figure comes from whichever season data the preference branch produced,
            // so it changes along with the hike or bike choice.
            float vertFeet  = skiseasonData.verticalDistanceFeet;
            vh.binding.tvVerticalFeet.setText(SLUnitUtil.verticalFeetToStringNoUnits(vertFeet));
            if(SLAppPrefs.getInstance().getImperialUnits() == 1){
                vh.binding.tvVerticalFeetDescription.setText("VERTICAL (FT)");
            } else
            {
                vh.binding.tvVerticalFeetDescription.setText("VERTICAL (M)");
            }

        } else if (hi.panelTypeId == VIEW_TYPE_LIFTS_TRAILS) {
            // The lift and trail totals default to 1 so the percentage divisions below have a
            // non-zero denominator when the status object is missing. In that case all counts stay
            // 0 and every arc shows 0. The groomed arc is measured against the app variable cap,
            // default 112, and not against a total from the status.
            HomeItemLiftsPanelVH vh = (HomeItemLiftsPanelVH) holder;

            int groomedCap = SLAppVarMgr.getInstance().getInt("groomed_trails_cap", 112);

            SLResortStatusObj resortInfoObj = null;
            int openLifts = 0;
            int totalLifts = 1;
            int openTrails = 0;
            int totalTrails = 1;
            int numScheduledLifts = 0;
            int groomedTrails = 0;
            if (SLResortInfoMgr.getInstance().isResortInfoValid()){
                resortInfoObj = SLResortInfoMgr.getInstance().resortInfo.info.getStatusByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425");
                if(resortInfoObj != null) {
                    openLifts = resortInfoObj.openLifts;
                    totalLifts = resortInfoObj.totalLifts;
                    // The scheduled count comes from SLLiftTrailStatusMgr and is fetched only when
                    // a status object exists. Otherwise it stays 0 and the scheduled fallback
                    // below cannot trigger.
                    numScheduledLifts = SLLiftTrailStatusMgr.getInstance().numScheduledLiftsByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425");
                    openTrails = resortInfoObj.openTrails;
                    totalTrails = resortInfoObj.totalTrails;
                    groomedTrails = resortInfoObj.groomedTrails;
                }
            }

            // onlyGreenColor and percentageLeft are plain fields on the arc views. Assigning them
            // does not redraw anything, which is why all three arcs are invalidated at the end of
            // this branch.
            vh.binding.vOpenLiftsArc.onlyGreenColor = true;

            // When no lift is open but some are scheduled, the panel shows the scheduled count and
            // its own labels. For example, 0 open, 3 scheduled and 12 total show "3" with an arc
            // of 3/12 = 25%.
            if (openLifts == 0 && numScheduledLifts > 0){
                vh.binding.tvOpenLifts.setText("" + numScheduledLifts);
                if (numScheduledLifts == 1){
                    vh.binding.tvOpenLiftsDescription.setText(R.string.title_scheduled_lift);
                } else
                {
                    vh.binding.tvOpenLiftsDescription.setText(R.string.title_scheduled_lifts);
                }
                if (numScheduledLifts >= totalLifts) {
                    vh.binding.vOpenLiftsArc.percentageLeft = 100;
                } else {
                    vh.binding.vOpenLiftsArc.percentageLeft = (int)(((float)numScheduledLifts / (float)totalLifts) * 100.0);
                }
            } else
            {
                vh.binding.tvOpenLifts.setText("" + openLifts);
                if (openLifts == 1){
                    vh.binding.tvOpenLiftsDescription.setText(R.string.title_open_lift);
                } else
                {
                    vh.binding.tvOpenLiftsDescription.setText(R.string.title_open_lifts);
                }
                // Counts at or above the total clamp to 100. Below it, the int cast truncates, so
                // 5 of 12 is 41.67 and becomes 41.
                if (openLifts >= totalLifts) {
                    vh.binding.vOpenLiftsArc.percentageLeft = 100;
                } else {
                    vh.binding.vOpenLiftsArc.percentageLeft = (int)(((float)openLifts / (float)totalLifts) * 100.0);
                }
            }

            vh.binding.tvOpenTrails.setText("" + openTrails);
            if (openTrails == 1){
                vh.binding.tvOpenTrailsDescription.setText(R.string.title_open_trail);
            } else
            {
                vh.binding.tvOpenTrailsDescription.setText(R.string.title_open_trails);
            }

            vh.binding.vOpenTrailsArc.onlyGreenColor = true;

            vh.binding.tvGroomedTrails.setText("" + groomedTrails);
            if (groomedTrails == 1) {
                vh.binding.tvGroomedTrailsDescription.setText(R.string.title_groomed_trail);
            } else {
                vh.binding.tvGroomedTrailsDescription.setText(R.string.title_groomed_trails);
            }

            vh.binding.vGroomedTrailsArc.onlyGreenColor = true;

            // The trail arc uses the same clamp and truncation. With missing status, 0 of the
            // default total 1 gives 0.
            if (openTrails >= totalTrails) {
                vh.binding.vOpenTrailsArc.percentageLeft = 100;
            } else {
                vh.binding.vOpenTrailsArc.percentageLeft = (int)(((float)openTrails / (float)totalTrails) * 100.0);
            }

            // The groomed arc is measured against the cap. For example, 56 groomed with the
            // default cap 112 gives 50, and 120 groomed clamps to 100.
            if (groomedTrails >= groomedCap) {
                vh.binding.vGroomedTrailsArc.percentageLeft = 100;
            } else {
                vh.binding.vGroomedTrailsArc.percentageLeft = (int)(((float)groomedTrails / (float)groomedCap) * 100.0);
            }

            // All three arcs are redrawn with the values set above. A recycled holder would
            // otherwise keep drawing its previous percentages.
            vh.binding.vOpenLiftsArc.invalidate();
            vh.binding.vOpenTrailsArc.invalidate();
            vh.binding.vGroomedTrailsArc.invalidate();
        } else if (hi.panelTypeId == VIEW_TYPE_SUMMER_LIFTS_TRAILS) {
            // The summer caps come from app variables, with defaults 3, 19 and 19. The counts come
            // from SLLiftTrailStatusMgr and are read without the resort-info validity check that
            // the winter branch uses.
            HomeItemSummerLiftsPanelVH vh = (HomeItemSummerLiftsPanelVH) holder;

            int lifcap = SLAppVarMgr.getInstance().getInt("open_lifts_summer_cap", 3);
            int hikecap = SLAppVarMgr.getInstance().getInt("open_trails_summer_cap", 19);
            int bikecap = SLAppVarMgr.getInstance().getInt("open_bike_trails_summer_cap", 19);

            int openLifts;
            int openTrails;
            int openBikeTrails;
            openLifts = SLLiftTrailStatusMgr.getInstance().numOpenLiftsByResortGuid("5e6fa637-4c64-43d2-b890-55fdac1f1f01");
            vh.binding.tvOpenLifts.setText("" + openLifts);
            if (openLifts == 1){
                vh.binding.tvOpenLiftsDescription.setText(R.string.title_open_summer_lift);
            } else
            {
                vh.binding.tvOpenLiftsDescription.setText(R.string.title_open_summer_lifts);
            }

            vh.binding.vOpenLiftsArc.onlyGreenColor = true;

            // The open count is compared with the lift cap, not with a resort total. For example,
            // 2 open against cap 3 gives 66, and 4 clamps to 100.
            if (openLifts >= lifcap){
                vh.binding.vOpenLiftsArc.percentageLeft = 100;
            } else
            {
                vh.binding.vOpenLiftsArc.percentageLeft = (int)(((float)openLifts / (float)lifcap) * 100.0);
            }

            // Hiking trails are counted under the same resort GUID as the summer lifts.
            openTrails = SLLiftTrailStatusMgr.getInstance().numOpenTrailsByResortGuid("5e6fa637-4c64-43d2-b890-55fdac1f1f01");
            vh.binding.tvOpenHikeTrails.setText("" + openTrails);
            if (openTrails == 1){
                vh.binding.tvOpenHikeTrailsDescription.setText(R.string.title_open_hiking_trail);
            } else
            {
                vh.binding.tvOpenHikeTrailsDescription.setText(R.string.title_open_hiking_trails);
            }
            vh.binding.vOpenHikeTrailsArc.onlyGreenColor = true;

            if (openTrails >= hikecap){
                vh.binding.vOpenHikeTrailsArc.percentageLeft = 100;
            } else
            {
                vh.binding.vOpenHikeTrailsArc.percentageLeft = (int)(((float)openTrails / (float)hikecap) * 100.0);
            }

            // Bike trails are counted under a second resort GUID, the one the summer stats bike
            // view also summarises, and measured against their own cap.
            openBikeTrails = SLLiftTrailStatusMgr.getInstance().numOpenTrailsByResortGuid("60523720-44d0-473f-b0ff-0bc7ac1f1f01");
            vh.binding.tvOpenBikeTrails.setText("" + openBikeTrails);
            if (openBikeTrails == 1){
                vh.binding.tvOpenBikeTrailsDescription.setText(R.string.title_open_biking_trail);
            } else
            {
                vh.binding.tvOpenBikeTrailsDescription.setText(R.string.title_open_biking_trails);
            }
            vh.binding.vOpenBikeTrailsArc.onlyGreenColor = true;

            if (openBikeTrails >= bikecap){
                vh.binding.vOpenBikeTrailsArc.percentageLeft = 100;
            } else
            {
                vh.binding.vOpenBikeTrailsArc.percentageLeft = (int)(((float)openBikeTrails / (float)bikecap) * 100.0);
            }

            // The three summer arcs are redrawn after their fields change, for the same reason as
            // in the winter branch.
            vh.binding.vOpenLiftsArc.invalidate();
            vh.binding.vOpenHikeTrailsArc.invalidate();
            vh.binding.vOpenBikeTrailsArc.invalidate();
        } else if (hi.panelTypeId == VIEW_TYPE_MULTI_OPTIONS) {
            // Scans the parking list for entries whose resortGUID equals
            // SLGuid.getOutofResortGuid(), ignoring case. Each match rewrites the label, so the
            // last match wins. If nothing matches, the label keeps its earlier text.
            HomeItemMultiOptionsPanelVH vh = (HomeItemMultiOptionsPanelVH) holder;
            if (SLResortInfoMgr.getInstance().isResortInfoValid()  && SLResortInfoMgr.getInstance().resortInfo.info.parkingList != null){
                for (SLResortParkingObj obj : SLResortInfoMgr.getInstance().resortInfo.info.parkingList)
                {
                    if (obj.resortGUID.equalsIgnoreCase(SLGuid.getOutofResortGuid())) {
                        // percentage is treated as percent full, and its complement is shown. For
                        // example, 30 shows "70% Available".
                        int percentFull = obj.percentage;
                        int percentAvailable = 100 - percentFull;
                        vh.binding.tvParkingDescription.setText("Parking:\n" + percentAvailable + "% Available");
                    }
                }
            } else
            {
                vh.binding.tvParkingDescription.setText("Available\nParking");
            }

        } else if (hi.panelTypeId == VIEW_TYPE_TRACKING) {
            // The tracking panel has no data to bind. The cast only confirms the holder type.
            HomeItemTrackingPanelVH vh = (HomeItemTrackingPanelVH) holder;
        } else if (hi.panelTypeId == VIEW_TYPE_PARKING) {
            HomeItemParkingPanelVH vh = (HomeItemParkingPanelVH) holder;
            // Same lookup as the multi-options branch, written as one line into the title instead
            // of a two-line description.
            if (SLResortInfoMgr.getInstance().isResortInfoValid()  && SLResortInfoMgr.getInstance().resortInfo.info.parkingList != null){
                for (SLResortParkingObj obj : SLResortInfoMgr.getInstance().resortInfo.info.parkingList)
                {
                    if (obj.resortGUID.equalsIgnoreCase(SLGuid.getOutofResortGuid())) {
                        int percentFull = obj.percentage;
                        int percentAvailable = 100 - percentFull;
                        vh.binding.tvTitle.setText("Parking: " + percentAvailable + "% Available");
                    }
                }

            } else
            {
                vh.binding.tvTitle.setText("Available Parking");
            }
        } else if (hi.panelTypeId == VIEW_TYPE_SUMMER_STORE) {
            // The summer store panel's content comes entirely from its layout. Only the click set
            // in its holder does anything.
            HomeItemSummerStorePanelVH vh = (HomeItemSummerStorePanelVH) holder;
        } else if (hi.panelTypeId == VIEW_TYPE_SUMMER_TRAIL_STARTS_HERE) {
            // The trail panel binds nothing. Its URL is read at click time, in the holder.
            HomeItemSummerTrailStartsHerePanelVH vh = (HomeItemSummerTrailStartsHerePanelVH) holder;
        } else if (hi.panelTypeId == VIEW_TYPE_WEB_CAMS) {
            // Every bind builds a new HomeWebcamsAdapter and a horizontal LinearLayoutManager and
            // replaces the ones the inner RecyclerView had. The layout manager is given the
            // application context rather than the activity.
            HomeItemWebCamsPanelVH vh = (HomeItemWebCamsPanelVH) holder;
            HomeWebcamsAdapter webAdapter = new HomeWebcamsAdapter(mActivity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            vh.binding.vRecyclerWebcams.setLayoutManager(layoutManager);
            vh.binding.vRecyclerWebcams.setAdapter(webAdapter);
            // A change duration of 0 makes updated webcam items redraw at once, without the item
            // animator's change animation.
            vh.binding.vRecyclerWebcams.getItemAnimator().setChangeDuration(0);
        }else
        {
            // Points the holder at the list in use for this bind, so a click after updateState and
            // a rebind looks up the new list. A titleResId of 0 means no title, and clearing the
            // text keeps a recycled holder from showing an old title.
            HomeItemPlainPanelVH vh = (HomeItemPlainPanelVH) holder;
            vh.mItemList = mItemList;
            if(hi.titleResId != 0) {
                vh.binding.tvTitle.setText(hi.titleResId);
            } else
            {
                vh.binding.tvTitle.setText(null);
            }
        }
    }

    /**
     * A null list, before the first updateState, reports no items instead of failing.
     */
    @Override
    public int getItemCount() {
        return((mItemList != null) ? mItemList.size() : 0);
    }

    /**
     * The whole snow panel is one click target that opens the weather screen. The listener is set
     * once per holder and keeps the activity it was given.
     */
    static class HomeItemSnowPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeSnowPanelBinding binding;
        HomeItemSnowPanelVH(@NonNull ItemHomeSnowPanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            View rootView = itemBinding.getRoot();

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWeatherActivity(activity);
                }
            });
        }

        /**
         * Opens TabbedResortActivity in weather mode with the weather title string. The activity
         * reads these two extras to choose its content.
         */
        private void startWeatherActivity(Activity activity){
            Intent intent = new Intent( activity, TabbedResortActivity.class);
            intent.putExtra(AppIntents.EXTRA_STRING_TITLE, activity.getString(R.string.title_weather));
            intent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_WEATHER);
            activity.startActivity(intent);
        }

    }

    /**
     * The inversion panel uses the same weather-screen launch as the snow panel, from a tap
     * anywhere on the panel.
     */
    static class HomeItemInversionPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeInversionPanelBinding binding;
        HomeItemInversionPanelVH(@NonNull ItemHomeInversionPanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            View rootView = itemBinding.getRoot();

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWeatherActivity(activity);
                }
            });
        }

        private void startWeatherActivity(Activity activity){
            Intent intent = new Intent( activity, TabbedResortActivity.class);
            intent.putExtra(AppIntents.EXTRA_STRING_TITLE, activity.getString(R.string.title_weather));
            intent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_WEATHER);
            activity.startActivity(intent);
        }

    }


    /**
     * Tapping anywhere on the winter weather panel opens the same weather-mode screen.
     */
    static class HomeItemWeatherPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeWeatherPanelBinding binding;
        HomeItemWeatherPanelVH(@NonNull ItemHomeWeatherPanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            View rootView = itemBinding.getRoot();

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWeatherActivity(activity);
                }
            });
        }

        private void startWeatherActivity(Activity activity){
            Intent intent = new Intent( activity, TabbedResortActivity.class);
            intent.putExtra(AppIntents.EXTRA_STRING_TITLE, activity.getString(R.string.title_weather));
            intent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_WEATHER);
            activity.startActivity(intent);
        }

    }

    /**
     * The summer weather panel opens the same weather-mode screen, so the season does not change
     * where a tap goes.
     */
    static class HomeItemSummerWeatherPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeSummerWeatherPanelBinding binding;

        HomeItemSummerWeatherPanelVH(@NonNull ItemHomeSummerWeatherPanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            View rootView = itemBinding.getRoot();

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWeatherActivity(activity);
                }
            });
        }

        private void startWeatherActivity(Activity activity){
            Intent intent = new Intent( activity, TabbedResortActivity.class);
            intent.putExtra(AppIntents.EXTRA_STRING_TITLE, activity.getString(R.string.title_weather));
            intent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_WEATHER);
            activity.startActivity(intent);
        }

    }

    /**
     * A tap starts no activity. It posts an ACTION_SELECT_STATS_TAB event on the default EventBus,
     * where subscribers registered for that event type receive it.
     */
    static class HomeItemStatsPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeStatsPanelBinding binding;

        HomeItemStatsPanelVH(@NonNull ItemHomeStatsPanelBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            View rootView = itemBinding.getRoot();
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab();
                }
            });
        }

        private void selectTab(){
            GeneralAppEvents.ACTION_SELECT_STATS_TAB msg = new GeneralAppEvents.ACTION_SELECT_STATS_TAB();
            EventBus.getDefault().post(msg);
        }
    }

    /**
     * The summer stats tap posts the tracking-tab event and not the stats-tab event the winter
     * panel posts.
     */
    static class HomeItemSummerStatsPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeSummerStatsPanelBinding binding;

        HomeItemSummerStatsPanelVH(@NonNull ItemHomeSummerStatsPanelBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            View rootView = itemBinding.getRoot();
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab();
                }
            });
        }

        private void selectTab(){
            GeneralAppEvents.ACTION_SELECT_TRACKING_TAB msg = new GeneralAppEvents.ACTION_SELECT_TRACKING_TAB();
            EventBus.getDefault().post(msg);
        }
    }


    /**
     * The panel has three separate click targets. The lifts area opens LiftTrailActivity on lifts,
     * and the open-trails and groomed areas both open it on trails.
     */
    static class HomeItemLiftsPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeLiftsPanelBinding binding;

        HomeItemLiftsPanelVH(@NonNull ItemHomeLiftsPanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            binding.vOpenLifts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(activity, false);
                }
            });
            binding.vOpenTrails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(activity, true);
                }
            });
            binding.vGroomedTrails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(activity, true);
                }
            });
        }

        /**
         * This is the holder's own helper, which delegates to the Activity's startActivity. Only
         * the start-on-trails flag differs between the three targets.
         */
        private void startActivity(Activity activity, boolean startOnTrails){
            Intent intent = new Intent( activity, LiftTrailActivity.class);
            intent.putExtra(AppIntents.EXTRA_BOOLEAN_START_ON_TRAILS, startOnTrails);
            activity.startActivity(intent);
        }
    }

    /**
     * The lifts and hiking targets reuse the winter launch. The bike target sends an extra flag
     * instead.
     */
    static class HomeItemSummerLiftsPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeSummerLiftsPanelBinding binding;

        HomeItemSummerLiftsPanelVH(@NonNull ItemHomeSummerLiftsPanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            binding.vOpenLifts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(activity, false);
                }
            });
            binding.vOpenHikeTrails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(activity, true);
                }
            });
            binding.vOpenBikeTrails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startBikeTrailsActivity(activity);
                }
            });
        }

        private void startActivity(Activity activity, boolean startOnTrails){
            Intent intent = new Intent( activity, LiftTrailActivity.class);
            intent.putExtra(AppIntents.EXTRA_BOOLEAN_START_ON_TRAILS, startOnTrails);
            activity.startActivity(intent);
        }

        /**
         * Sets start-on-trails to false and start-on-bike-trails to true, so LiftTrailActivity
         * receives both flags explicitly.
         */
        private void startBikeTrailsActivity(Activity activity){
            Intent intent = new Intent( activity, LiftTrailActivity.class);
            intent.putExtra(AppIntents.EXTRA_BOOLEAN_START_ON_TRAILS, false);
            intent.putExtra(AppIntents.EXTRA_BOOLEAN_START_ON_BIKE_TRAILS, true);
            activity.startActivity(intent);
        }

    }

    /**
     * Each of the three buttons leads to a different kind of destination: tracking posts an
     * EventBus tab event, parking starts ParkingActivity, and the day ticket opens a browser tab.
     */
    static class HomeItemMultiOptionsPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeMultiOptionsPanelBinding binding;

        HomeItemMultiOptionsPanelVH(@NonNull ItemHomeMultiOptionsPanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            binding.vTrackRuns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrackingTab();
                }
            });
            binding.vParking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startParkingActivity(activity);
                }
            });
            binding.vDayTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startStoreActivity(activity);
                }
            });
        }

        private void selectTrackingTab(){
            GeneralAppEvents.ACTION_SELECT_TRACKING_TAB msg = new GeneralAppEvents.ACTION_SELECT_TRACKING_TAB();
            EventBus.getDefault().post(msg);
        }

        private void startParkingActivity(Activity activity){
            Intent intent = new Intent( activity, ParkingActivity.class);
            activity.startActivity(intent);
        }

        /**
         * Records a screen view under the title before opening the shop URL in a Custom Tab built
         * with default settings. launchUrl starts the view from this activity.
         */
        private void startStoreActivity(Activity activity){
            String title = "Buy Lift Tickets";
            SLAndroidPlatform.getInstance().screenView(title);
            String urlStr = "https://shop.resort.example" + "/login?returnUrl=?";
            Uri uri = Uri.parse(urlStr);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * This holder keeps no binding, because it only needs the root view for its click. The tap
     * posts the tracking-tab event.
     */
    static class HomeItemTrackingPanelVH extends RecyclerView.ViewHolder {

        HomeItemTrackingPanelVH(@NonNull ItemHomeTrackingPanelBinding itemBinding) {
            super(itemBinding.getRoot());

            View rootView = itemBinding.getRoot();
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab();
                }
            });
        }

        private void selectTab(){
            GeneralAppEvents.ACTION_SELECT_TRACKING_TAB msg = new GeneralAppEvents.ACTION_SELECT_TRACKING_TAB();
            EventBus.getDefault().post(msg);
        }
    }

    /**
     * A tap anywhere on the parking panel opens ParkingActivity with no extras.
     */
    static class HomeItemParkingPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeParkingPanelBinding binding;

        HomeItemParkingPanelVH(@NonNull ItemHomeParkingPanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(activity);
                }
            });
        }

        private void startActivity(Activity activity){
            Intent intent = new Intent( activity, ParkingActivity.class);
            activity.startActivity(intent);
        }

    }

    /**
     * Uses the same screen-view and Custom Tab flow as the multi-options ticket button, under a
     * different screen title.
     */
    static class HomeItemSummerStorePanelVH extends RecyclerView.ViewHolder {

        HomeItemSummerStorePanelVH(@NonNull ItemHomeSummerStorePanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            View rootView = itemBinding.getRoot();
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(activity);
                }
            });
        }

        private void startActivity(Activity activity){
            String title = "Buy Summer Tickets";
            SLAndroidPlatform.getInstance().screenView(title);
            String urlStr = "https://shop.resort.example" + "/login?returnUrl=?";
            Uri uri = Uri.parse(urlStr);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * The tap opens an external link whose address comes from an app variable.
     */
    static class HomeItemSummerTrailStartsHerePanelVH extends RecyclerView.ViewHolder {

        HomeItemSummerTrailStartsHerePanelVH(@NonNull ItemHomeSummerTrailStartsHerePanelBinding itemBinding, Activity activity) {
            super(itemBinding.getRoot());
            View rootView = itemBinding.getRoot();
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(activity);
                }
            });
        }

        /**
         * The URL is read when the panel is tapped, not when it is bound, so a changed app
         * variable takes effect without a rebind.
         */
        private void startActivity(Activity activity){
            String urlStr = SLAppVarMgr.getInstance().getString("trail_starts_here_url", "");
            // An empty or missing URL makes the tap do nothing, with no screen view and no intent.
            if (! urlStr.isEmpty()){
                String title = "Trail Starts Here";
                SLAndroidPlatform.getInstance().screenView(title);
                // A plain ACTION_VIEW intent, so whichever app handles the URL's scheme opens it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                activity.startActivity(intent);
            }

        }
    }

    /**
     * The tap selects the webcams tab through an EventBus event. The horizontal list inside is
     * filled at bind time.
     */
    static class HomeItemWebCamsPanelVH extends RecyclerView.ViewHolder {
        final ItemHomeWebCamsPanelBinding binding;

        HomeItemWebCamsPanelVH(@NonNull ItemHomeWebCamsPanelBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            View rootView = itemBinding.getRoot();
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab();
                }
            });
        }

        private void selectTab(){
            GeneralAppEvents.ACTION_SELECT_WEBCAMS_TAB msg = new GeneralAppEvents.ACTION_SELECT_WEBCAMS_TAB();
            EventBus.getDefault().post(msg);
        }
    }


    /**
     * Used for every panel type without a dedicated layout. The item's panelId decides where a tap
     * leads.
     */
    static class HomeItemPlainPanelVH extends RecyclerView.ViewHolder {
        final ItemHomePlainPanelBinding binding;
        /**
         * Click positions index into this list, the adapter's list at the last bind.
         */
        private List<HomeItem> mItemList;

        /**
         * The position is read when the tap happens, not when the holder is bound, so moved items
         * resolve to their current index. getAdapterPosition returns -1 while the holder has no
         * adapter position.
         */
        HomeItemPlainPanelVH(@NonNull ItemHomePlainPanelBinding itemBinding, Activity activity, List<HomeItem> list) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            mItemList = list;
            itemView.setOnClickListener(v -> handleClick(activity, getAdapterPosition()));
        }

        private void handleClick(Activity activity, int pos) {
            // Ignores missing positions and positions past the end of the list, for example after the list has shrunk.
            if(pos < 0 || pos >= mItemList.size()){
                return;
            }

            try {
                Intent intent = null;
                // Matches panelId against the HOME_*_ID constants. A panelId outside the six cases
                // leaves intent null, so the tap does nothing.
                switch (mItemList.get(pos).panelId) {
                    case HomeAdapter.HOME_EVENTS_ID: {
                        intent = new Intent(activity, EventsActivity.class );
                        break;
                    }
                    // Dining, shopping and lodging all open TabbedResortActivity and differ only
                    // in the title string and mode extras.
                    case HomeAdapter.HOME_DINING_ID: {
                        intent = new Intent(activity, TabbedResortActivity.class );
                        intent.putExtra( AppIntents.EXTRA_STRING_TITLE, activity.getString(R.string.title_dining));
                        intent.putExtra( AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_DINING );
                        break;
                    }
                    case HomeAdapter.HOME_SHOPPING_ID: {
                        intent = new Intent(activity, TabbedResortActivity.class );
                        intent.putExtra( AppIntents.EXTRA_STRING_TITLE, activity.getString(R.string.title_shopping));
                        intent.putExtra( AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_SHOPPING );
                        break;
                    }
                    case HomeAdapter.HOME_LODGING_ID: {
                        intent = new Intent(activity, TabbedResortActivity.class );
                        intent.putExtra( AppIntents.EXTRA_STRING_TITLE, activity.getString(R.string.title_lodging));
                        intent.putExtra( AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_LODGING );
                        break;
                    }
                    case HomeAdapter.HOME_ACTIVITIES_ID: {
                        intent = new Intent(activity, ActivitiesActivity.class );
                        break;
                    }
                    case HomeAdapter.HOME_HEALTH_ID: {
                        intent = new Intent(activity, HealthActivity.class );
                        break;
                    }
                }

                // Starts an activity only when a case above built an intent.
                if(intent!=null) {
                    activity.startActivity(intent);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }

    }

}
