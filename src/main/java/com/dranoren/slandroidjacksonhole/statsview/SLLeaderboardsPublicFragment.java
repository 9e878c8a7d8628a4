/*
 * Shows a public top-25 leaderboard list and a one-line summary of the local user's own stats,
 * filtered by a stat type (mCurType) and a time window (mCurTime). onViewCreated picks the resort
 * guid and default type from the season and a hike preference, wires the tap cells that change
 * type or time, builds the adapter, then draws once through the same handler EventBus calls.
 * refreshUI pulls rows from SLLeaderboardMgr, sets the header date text and selection circles, and
 * ends by calling refreshUserStats, which server user-update events also call directly. The
 * EventBus registration made in onViewCreated is undone in onDestroyView.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.PrivacySettingsActivity;
import com.dranoren.slandroidjacksonhole.databinding.FragmentLeaderboardsPublicBinding;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardMgr;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardObj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SLLeaderboardsPublicFragment extends Fragment {

    /**
     * Set in onCreateView; refreshUI and refreshUserStats write through it, so they are meant to
     * run while the view exists, which the EventBus register/unregister pairing keeps for
     * event-driven calls.
     */
    private FragmentLeaderboardsPublicBinding binding;

    /**
     * Fixed once in onViewCreated before the adapter is built; the lifts cell and refreshUserStats
     * compare it to choose between lift, lap and distance wording.
     */
    String mCurResortGuid = "";

    /**
     * Stat type code: 0 days, 1 lifts or laps, 2 vertical, 3 distance; it picks the visible icon
     * and which user field refreshUserStats reads.
     */
    int mCurType;
    /**
     * Time window code: 0 day, 1 week, 2 month, 3 season; persisted by the time cells and restored
     * in onViewCreated.
     */
    int mCurTime;
    /**
     * Drawable resource ids for the selected and unselected time indicators, assigned in
     * onViewCreated.
     */
    int mpCircleSelected;
    int mpCircleUnselected;

    /**
     * Replaced wholesale on each refreshUI and handed to the adapter by reference.
     */
    ArrayList< SLLeaderboardObj > mpLeaderboardData = new ArrayList< SLLeaderboardObj >();
    SLLeaderboardObjAdapter mAdapter;

    public static SLLeaderboardsPublicFragment newInstance() {
        return new SLLeaderboardsPublicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment manager attaches the returned root itself, so attachToRoot is false.
        binding = FragmentLeaderboardsPublicBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView so events only reach this fragment while
        // binding points at a live view.
        EventBus.getDefault().register(this);

        // Pick the leaderboard resort and default type for the season (winter, summer hike or summer bike)
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            mCurType = 0;
            binding.ivThumb.setImageResource(R.drawable.leaderboard_hdr);
            mCurResortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
        }
        else {
            // The default of 1 picks hike when the preference was never stored; a stored 0 picks
            // the bike resort.
            if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
                mCurType = 3;
                binding.ivThumb.setImageResource(R.drawable.leaderboard_hdr_summer);
                mCurResortGuid = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";

                // The lifts column shows distance for hike, so its label follows the unit setting.
                if (SLAppPrefs.getInstance().getImperialUnits() > 0)
                    binding.tvLifts.setText("MILES");
                else
                    binding.tvLifts.setText("KM");
            }
            else {
                mCurType = 0;
                binding.ivThumb.setImageResource(R.drawable.leaderboard_hdr_summer_bike);
                mCurResortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
                binding.tvLifts.setText("LAPS");
            }
        }

        // Captured so the anonymous listeners below can call refreshUI on the fragment.
        SLLeaderboardsPublicFragment that = this;
        binding.vDayCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Time cells persist the choice so the next onViewCreated restores it, whereas the
                // type cells below only change the field and fall back to the season default next
                // time.
                mCurTime = 0;
                SLAndroidResortInfoPrefs.getInstance().setLeaderboardTimeFilter(mCurTime);
                that.refreshUI();
            }
        });
        binding.vWeekCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurTime = 1;
                SLAndroidResortInfoPrefs.getInstance().setLeaderboardTimeFilter(mCurTime);
                that.refreshUI();
            }
        });
        binding.vMonthCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurTime = 2;
                SLAndroidResortInfoPrefs.getInstance().setLeaderboardTimeFilter(mCurTime);
                that.refreshUI();
            }
        });
        binding.vSeasonCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurTime = 3;
                SLAndroidResortInfoPrefs.getInstance().setLeaderboardTimeFilter(mCurTime);

                that.refreshUI();
            }
        });

        // Type cells set only mCurType; the time window is kept.
        binding.vSkiDaysCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurType = 0;
                that.refreshUI();
            }
        });
        binding.vVertFeetCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurType = 2;
                that.refreshUI();
            }
        });
        binding.vLiftsCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Winter and bike resorts count lifts/laps, the hike resort counts distance
                if (mCurResortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425") ||
                        mCurResortGuid.equalsIgnoreCase("60523720-44d0-473f-b0ff-0bc7ac1f1f01"))
                    mCurType = 1;
                else
                    mCurType = 3;      // type 3 = hiking distance

                that.refreshUI();
            }
        });

        // Tapping the user stats area opens privacy settings only when the user has not opted in;
        // otherwise it does nothing.
        binding.statsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SLAndroidResortInfoPrefs.getInstance().getLeaderboardsOptIn() == 0) {
                    PrivacySettingsActivity.startNewActivity(getActivity());
                }
            }
        });

        // The adapter takes the guid chosen above, so it must be built after the season branch.
        mAdapter = new SLLeaderboardObjAdapter(mCurResortGuid);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.vRecycler.setAdapter(mAdapter);

        RecyclerView.ItemAnimator animator = binding.vRecycler.getItemAnimator();
        // Zero change duration makes the full-list notifyDataSetChanged refreshes redraw rows
        // without a change animation.
        animator.setChangeDuration(0);

        mpCircleSelected = R.drawable.circle_selected;
        mpCircleUnselected = R.drawable.sl_circle_unselected;

        // Restored before the first refresh so the initial header and circles match the saved
        // filter.
        mCurTime = SLAndroidResortInfoPrefs.getInstance().getLeaderboardsTimeFilter();

        // Any unit value other than 1 gets the metric label here.
        if (SLAppPrefs.getInstance().getImperialUnits() != 1)
            binding.tvVertFeet.setText("VERT M");

        // Calls the handler directly to draw the initial state; it only forwards to refreshUI.
        onEvent(new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO());

        SLAndroidResortInfoPrefs.getInstance().getLeaderboardsOptIn();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event) {
        refreshUI();
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.DATA_SERVER_LEADERBOARD_USER_UPDATE event) {
        refreshUserStats();
    }


    /**
     * Steps a copy back one day at a time until Monday; a Monday input comes back unchanged, a
     * Thursday steps back three days, and the caller's calendar is untouched thanks to the clone.
     */
    private Calendar firstDayOfWeek (Calendar c) {
        Calendar startDate = (Calendar) c.clone();

        //set start of the week
        while (startDate.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            startDate.add(Calendar.DAY_OF_YEAR, -1);
        }
        return startDate;
    }

    /**
     * Steps a copy forward to the next Sunday, or returns it as is on a Sunday; from a Thursday it
     * moves three days, so with firstDayOfWeek it gives a Monday to Sunday range.
     */
    private Calendar lastDayOfWeek (Calendar c) {

        Calendar lastDate = (Calendar) c.clone();

        //set end of the week
        while (lastDate.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY){
            lastDate.add(Calendar.DAY_OF_YEAR, 1);
        }
        return lastDate;
    }

    private void refreshUI() {
        // A null result becomes an empty list, so the adapter never holds null and the list just
        // shows no rows.
        mpLeaderboardData = SLLeaderboardMgr.getInstance().getResortTypeTime(mCurResortGuid, mCurType, mCurTime);
        if (mpLeaderboardData == null) {
            mpLeaderboardData = new ArrayList< SLLeaderboardObj >();
            SLLog.error("No leaderboard data found for type: " + mCurType);
        }

        // The adapter reads this list directly, so a full notify follows the swap.
        mAdapter.mLeaderboardList = mpLeaderboardData;
        mAdapter.notifyDataSetChanged();

        // Resort timezone; date of the last leaderboard update, or now if there was none
        TimeZone resortZone = TimeZone.getTimeZone(SLAppInfo.getInstance().appTimezone);
        Date headerDate = new Date();
        // Day and month headers use the manager's last update time, or now when it is empty; the
        // week header below uses the current clock.
        if (!SLLeaderboardMgr.getInstance().updatedTime.isEmpty())
            headerDate = SLTimeUtil.serverStringToDate(SLLeaderboardMgr.getInstance().updatedTime);

        String dateRangeText = "";

        // Day window shows a single month/day, e.g. "3/7", formatted in the resort time zone.
        if (mCurTime == 0) {
            SimpleDateFormat sdf;
            sdf = new SimpleDateFormat("M/d");
            sdf.setTimeZone(resortZone);
            dateRangeText = sdf.format(headerDate);
            binding.ivDaySelect.setImageResource(mpCircleSelected);
            binding.ivWeekSelect.setImageResource(mpCircleUnselected);
            binding.ivMonthSelect.setImageResource(mpCircleUnselected);
            binding.ivSeasonSelect.setImageResource(mpCircleUnselected);
        }
        else if (mCurTime == 1) {
            // Week window: for a Thursday 3/7 the text becomes "3/4-3/10", both ends computed in
            // the resort zone.
            Calendar c = Calendar.getInstance();
            c.setTimeZone(resortZone);
            c.setFirstDayOfWeek(Calendar.MONDAY);

            Calendar monday = firstDayOfWeek(c);
            Calendar sunday = lastDayOfWeek(c);

            SimpleDateFormat sdf;
            sdf = new SimpleDateFormat("M/d");
            sdf.setTimeZone(resortZone);

            dateRangeText = sdf.format(monday.getTime()) + "-" + sdf.format(sunday.getTime());

            binding.ivDaySelect.setImageResource(mpCircleUnselected);
            binding.ivWeekSelect.setImageResource(mpCircleSelected);
            binding.ivMonthSelect.setImageResource(mpCircleUnselected);
            binding.ivSeasonSelect.setImageResource(mpCircleUnselected);
        }
        else if (mCurTime == 2) {
            SimpleDateFormat sdf;
            // Month window shows the full month name uppercased, e.g. "MARCH" in an English
            // locale.
            sdf = new SimpleDateFormat("MMMM");
            sdf.setTimeZone(resortZone);
            dateRangeText = sdf.format(headerDate).toUpperCase();

            binding.ivDaySelect.setImageResource(mpCircleUnselected);
            binding.ivWeekSelect.setImageResource(mpCircleUnselected);
            binding.ivMonthSelect.setImageResource(mpCircleSelected);
            binding.ivSeasonSelect.setImageResource(mpCircleUnselected);
        }
        else if (mCurTime == 3) {
            // Season window sets no date text, so the header reads plain "TOP 25".
            binding.ivDaySelect.setImageResource(mpCircleUnselected);
            binding.ivWeekSelect.setImageResource(mpCircleUnselected);
            binding.ivMonthSelect.setImageResource(mpCircleUnselected);
            binding.ivSeasonSelect.setImageResource(mpCircleSelected);
        }


        if (!dateRangeText.isEmpty())
            binding.tvTop25.setText("TOP 25 - " + dateRangeText);
        else
            binding.tvTop25.setText("TOP 25");

        // Exactly one header icon is shown per known type; types 1 and 3 share the lifts icon, and
        // any other type leaves visibility unchanged.
        if (mCurType == 0) {
            binding.ivSkiDays.setVisibility(View.VISIBLE);
            binding.ivVertFeet.setVisibility(View.GONE);
            binding.ivLifts.setVisibility(View.GONE);
        }
        else if (mCurType == 2) {
            binding.ivSkiDays.setVisibility(View.GONE);
            binding.ivVertFeet.setVisibility(View.VISIBLE);
            binding.ivLifts.setVisibility(View.GONE);
        }
        else if (mCurType == 1 || mCurType == 3) {
            binding.ivSkiDays.setVisibility(View.GONE);
            binding.ivVertFeet.setVisibility(View.GONE);
            binding.ivLifts.setVisibility(View.VISIBLE);
        }

        // Runs last so the user line always matches the type and time just applied.
        refreshUserStats();
    }


    /**
     * Chooses one message in order: opted-out text (wording depends on whether the prompt was
     * seen), a waiting message while no user update time exists, a no-stats message when the
     * resort has no entry, else the formatted stat for the current type and window.
     */
    private void refreshUserStats() {
        if (SLAndroidResortInfoPrefs.getInstance().getLeaderboardsOptIn() == 0) {
            if (SLAndroidResortInfoPrefs.getInstance().getSawLeaderboardsPrompt() == 1) {
                // User has already been given notification that they can not view if they have opted out
                if (SLDataMgr.getInstance().userLocal.firstName.isEmpty())
                    binding.tvUserStats.setText("Opted out of leaderboards");
                else
                    binding.tvUserStats.setText(SLDataMgr.getInstance().userLocal.firstName + " has opted out of leaderboards");
            }
            else {
                if (SLDataMgr.getInstance().userLocal.firstName.isEmpty())
                    binding.tvUserStats.setText("No leaderboard stats");
                else
                    binding.tvUserStats.setText(SLDataMgr.getInstance().userLocal.firstName + " has no leaderboard stats");
            }
            return;
        }

        // An empty user update time means no server reply yet; a
        // DATA_SERVER_LEADERBOARD_USER_UPDATE event reruns this method once it arrives.
        if (SLLeaderboardMgr.getInstance().userUpdatedTime.isEmpty()) {
            binding.tvUserStats.setText("Trying to reach server...");
            return;
        }

        SLLeaderboardMgr.SLLeaderboardResort info = SLLeaderboardMgr.getInstance().getResort(mCurResortGuid);
        if (info == null) {
            if (SLDataMgr.getInstance().userLocal.firstName.isEmpty())
                binding.tvUserStats.setText("No leaderboard stats");
            else
                binding.tvUserStats.setText(SLDataMgr.getInstance().userLocal.firstName + " has no leaderboard stats");
            return;
        }

        int val;
        String typeStr = "";

        // Each type reads the field for the current window; a time code outside 0 to 3 leaves val
        // at 0.
        if (mCurType == 0) {
            val = 0;
            if (mCurTime == 0)
                val = info.userNumDaysDay;
            else if (mCurTime == 1)
                val = info.userNumDaysWeek;
            else if (mCurTime == 2)
                val = info.userNumDaysMonth;
            else if (mCurTime == 3)
                val = info.userNumDaysSeason;

            // Singular for exactly 1, e.g. "1 DAY", otherwise "0 DAYS" or "5 DAYS".
            if (val == 1)
                typeStr = "1 DAY";
            else
                typeStr = val + " DAYS";
        }
        else if (mCurType == 2){
            val = 0;
            if (mCurTime == 0)
                val = info.userVertFeetDay;
            else if (mCurTime == 1)
                val = info.userVertFeetWeek;
            else if (mCurTime == 2)
                val = info.userVertFeetMonth;
            else if (mCurTime == 3)
                val = info.userVertFeetSeason;
            // SLUnitUtil chooses the unit text; the result is uppercased to match the rest of the
            // line.
            typeStr = SLUnitUtil.verticalFeetToStringWithAbbrUnits(val).toUpperCase();
        }
        else if (mCurType == 1) {
            val = 0;
            if (mCurTime == 0)
                val = info.userNumLiftsDay;
            else if (mCurTime == 1)
                val = info.userNumLiftsWeek;
            else if (mCurTime == 2)
                val = info.userNumLiftsMonth;
            else if (mCurTime == 3)
                val = info.userNumLiftsSeason;

            // The winter guid counts lifts and the bike guid counts laps; any other guid leaves
            // typeStr empty.
            if (mCurResortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425")) {
                if (val == 1)
                    typeStr = "1 LIFT";
                else
                    typeStr = val + " LIFTS";
            }
            else if (mCurResortGuid.equalsIgnoreCase("60523720-44d0-473f-b0ff-0bc7ac1f1f01")) {
                if (val == 1)
                    typeStr = "1 LAP";
                else
                    typeStr = val + " LAPS";
            }
        }
        else if (mCurType == 3) {
            val = 0;
            if (mCurTime == 0)
                val = info.userDistanceFeetDay;
            else if (mCurTime == 1)
                val = info.userDistanceFeetWeek;
            else if (mCurTime == 2)
                val = info.userDistanceFeetMonth;
            else if (mCurTime == 3)
                val = info.userDistanceFeetSeason;

            // Distance fields hold feet; dividing by 5280 gives miles, e.g. 7920 feet becomes 1.5,
            // before SLUnitUtil formats it.
            float v = val;
            v /= 5280.0F;
            typeStr = SLUnitUtil.distanceMilesToStringWithAbbrUnits(v).toUpperCase();
        }

        // The time shown is when the user's stats were updated, e.g. "2:05 PM".
        String hoursMin = stringToHoursMin(SLLeaderboardMgr.getInstance().userUpdatedTime);
        // An empty first name still yields text starting with "'S STATS"; the whole line is
        // uppercased.
        String userStatsTxt = SLDataMgr.getInstance().userLocal.firstName + "'S STATS: " + typeStr +
                " AS OF " + hoursMin;
        binding.tvUserStats.setText(userStatsTxt.toUpperCase());
    }

    /**
     * Returns "--" for null or empty input, otherwise the parsed server time as "h:mm a" in the
     * device default time zone, since no zone is set on this formatter.
     */
    private String stringToHoursMin(String updatedTime) {
        String result;
        if (updatedTime==null) return "--";
        if (updatedTime.length() > 0) {
            Date date = SLTimeUtil.serverStringToDate(updatedTime);
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
             result = sdf.format(date);
            return result;
        } else return "--";

    }
}
