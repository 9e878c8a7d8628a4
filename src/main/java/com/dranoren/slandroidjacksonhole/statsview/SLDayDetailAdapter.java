/*
 * Turns an ordered list of panel types into stat rows for one day. Each enum value's number
 * doubles as the RecyclerView view type: getItemViewType returns it, onCreateViewHolder inflates
 * the matching binding and holder, and onBindViewHolder casts the holder back by reading the same
 * list entry and fills it from the shared day object. Holders receive the day through setData on
 * every bind, and their click listeners read it only when tapped. A tap computes an array from the
 * day, stores it with the activity type through SLSeasonObjListActivity.setSkiObjects, and starts
 * that activity with a mode extra. The activity type is resolved once in the constructor.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsDayDetailDifficultyBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsDayDetailDistVertBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsDayDetailFriendsBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsDayDetailLiftsTrailsBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsDayDetailReplayDayBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemStatsDayDetailVertBinding;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidui.SLAppIntents;

import java.util.ArrayList;
import java.util.List;

public class SLDayDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // make an enum for the different types:
    public enum eDayStatsPanelType {
        eStatsPanelRowLiftsTrails(2),
        eStatsPanelRowVert(3),
        eStatsPanelRowDifficulty(4),
        eStatsPanelRowDistanceVertFeet(6),
        eStatsPanelRowFriends(7),
        eStatsPanelRowReplayDay(8);

        private final int value;

        eDayStatsPanelType(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }
    }

    private final Activity mActivity;
    private final SLSkiSeasonDisplay.SLSkiSeasonDay mpData;
    private final List<eDayStatsPanelType> mItemList;
    /**
     * Activity type used for icons, labels and list modes: 1 gets the hiking icon and hike trail
     * mode, 2 gets the bike icon, lap labels and bike modes, and anything else gets the ski icon
     * and ski trail mode.
     */
    private final int mActivityType;

    public SLDayDetailAdapter(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonDay pSkiSeasonDay, List<eDayStatsPanelType> itemList) {
        mActivity = activity;
        mpData = pSkiSeasonDay;
        mItemList = itemList;

        // Same lookup as SLDayDetailActivity: the resort entry wins; otherwise the ternary gives 0
        // outside summer and 1 in summer.
        SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(pSkiSeasonDay.resortGuid);
        if (resort != null && resort.resortData != null) {
            mActivityType = resort.resortData.activityType;
        } else {
            // same fallback as SLDayDetailActivity
            mActivityType = SLAndroidResortInfo.getInstance().getSeason() != SLAndroidResortInfo.eSLSeason.eSLSeasonSummer ? 0 : 1;
        }
    }

    @Override public int getItemViewType(int position) {
        // For example, the list [ReplayDay, LiftsTrails] yields view type 8 at position 0 and 2 at
        // position 1.
        return mItemList.get(position).getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each known view type gets its own binding and holder; the friends and replay holders do
        // not need the activity type.
        if (viewType == eDayStatsPanelType.eStatsPanelRowLiftsTrails.getValue()) {
            var binding = ItemStatsDayDetailLiftsTrailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsPanelDayLiftsTrails(binding, mActivityType, mActivity);
        } else if (viewType == eDayStatsPanelType.eStatsPanelRowVert.getValue()) {
            var binding = ItemStatsDayDetailVertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsPanelRowVertFeet(binding, mActivityType, mActivity);
        } else if (viewType == eDayStatsPanelType.eStatsPanelRowDifficulty.getValue()) {
            var binding = ItemStatsDayDetailDifficultyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsPanelRowDifficulty(binding, mActivityType, mActivity);
        } else if (viewType == eDayStatsPanelType.eStatsPanelRowDistanceVertFeet.getValue()) {
            var binding = ItemStatsDayDetailDistVertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsPanelRowDistVert(binding, mActivityType, mActivity);
        } else if (viewType == eDayStatsPanelType.eStatsPanelRowFriends.getValue()) {
            var binding = ItemStatsDayDetailFriendsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsPanelRowFriends(binding, mActivity);
        } else if (viewType == eDayStatsPanelType.eStatsPanelRowReplayDay.getValue()) {
            var binding = ItemStatsDayDetailReplayDayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsPanelRowReplayDay(binding, mActivity);
        } else {
            // default to lifts trails
            var binding = ItemStatsDayDetailLiftsTrailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StatsPanelDayLiftsTrails(binding, mActivityType, mActivity);
        }
    }

    /**
     * setData runs first in every configure method so that a recycled holder's click listeners act
     * on the day being bound now.
     */
    private void configurePanelLiftsTrails(StatsPanelDayLiftsTrails pPanel) {
        pPanel.setData(mpData);

        pPanel.binding.tvLiftsValue.setText("" + mpData.numLifts);
        // Labels are singular only for exactly one; zero and larger counts use the plural.
        if (mpData.numLifts == 1) {
            pPanel.binding.tvLiftsDescription.setText("LIFT");
            pPanel.binding.tvLiftsDescriptionButton.setText("SEE LIFT");
        } else {
            pPanel.binding.tvLiftsDescription.setText("LIFTS");
            pPanel.binding.tvLiftsDescriptionButton.setText("SEE LIFTS");
        }

        pPanel.binding.tvTrailsValue.setText("" + mpData.numTrails);
        if (mpData.numTrails == 1) {
            pPanel.binding.tvTrailsDescription.setText("TRAIL");
            pPanel.binding.tvTrailsDescriptionButton.setText("SEE TRAIL");
        } else {
            pPanel.binding.tvTrailsDescription.setText("TRAILS");
            pPanel.binding.tvTrailsDescriptionButton.setText("SEE TRAILS");
        }

        // For type 2 the lift labels set above are overwritten with lap wording, so this block
        // must stay after them; for example, numLifts 1 and type 2 ends as "LAP" and "SEE LAP".
        if (mActivityType == 1) {
            pPanel.binding.ivTrailsIcon.setImageResource(R.drawable.stats_hike_icon);
        } else if (mActivityType == 2) {
            pPanel.binding.ivTrailsIcon.setImageResource(R.drawable.black_bike);

            // Be smart and if we have only one lap totally then just say LAP:
            if (mpData.numLifts == 1) {
                pPanel.binding.tvLiftsDescription.setText("LAP");
                pPanel.binding.tvLiftsDescriptionButton.setText("SEE LAP");
            } else {
                pPanel.binding.tvLiftsDescription.setText("LAPS");
                pPanel.binding.tvLiftsDescriptionButton.setText("SEE LAPS");
            }

        } else {
            pPanel.binding.ivTrailsIcon.setImageResource(R.drawable.stats_ski_icon);
        }
    }

    private void configurePanelRowVertFeet(StatsPanelRowVertFeet pPanel) {
        pPanel.setData(mpData);

        // Any positive preference value counts as imperial; zero or negative switches the unit
        // label to metres.
        boolean bImperial = (SLAppPrefs.getInstance().getImperialUnits() > 0) ? true: false;
        String vertUnits = "FT";

        if(!bImperial) {
            vertUnits = "M";
        }

        // The number's formatting comes from SLUnitUtil; this method only picks the unit text
        // shown beside it.
        pPanel.binding.tvVertValue.setText(SLUnitUtil.verticalFeetToStringNoUnits(mpData.verticalDistanceFeet));
        pPanel.binding.tvVertDescription.setText("VERT " + vertUnits);
        pPanel.binding.tvVertDescriptionButton.setText("SEE VERT " + vertUnits);
    }

    /**
     * The difficulty holder computes its own counts and charts from the day once it is set.
     */
    private void configurePanelRowDifficulty(StatsPanelRowDifficulty pPanel) {
        pPanel.setData(mpData);
        pPanel.updateDifficulty();
    }

    private void configurePanelRowDistVert(StatsPanelRowDistVert pPanel) {
        pPanel.setData(mpData);

        // Same imperial test as the vertical row; metric changes both labels, to "M" and "KM".
        boolean bImperial = (SLAppPrefs.getInstance().getImperialUnits() > 0) ? true: false;
        String vertUnits = "FT";
        String distUnits = "MILES";

        if(!bImperial) {
            vertUnits = "M";
            distUnits = "KM";
        }

        pPanel.binding.tvVertValue.setText(SLUnitUtil.verticalFeetToStringNoUnits(mpData.verticalDistanceFeet));
        pPanel.binding.tvVertDescription.setText("VERT " + vertUnits);
        pPanel.binding.tvVertDescriptionButton.setText("SEE VERT " + vertUnits);
        pPanel.binding.tvDistanceValue.setText(SLUnitUtil.distanceMilesToStringNoUnits(mpData.linearDistanceMiles));
        pPanel.binding.tvDistanceDescription.setText(distUnits);
        pPanel.binding.tvDistanceDescriptionButton.setText("SEE " + distUnits);

        // Both buttons are set visible on every bind, whatever visibility the layout starts with.
        pPanel.binding.tvVertDescriptionButton.setVisibility(View.VISIBLE);
        pPanel.binding.tvDistanceDescriptionButton.setVisibility(View.VISIBLE);
    }

    private void configurePanelRowFriends(StatsPanelRowFriends pPanel) {
        pPanel.setData(mpData);
        // Pushes the newly bound day into the holder's nested friends adapter.
        pPanel.updateFriends();
    }

    /**
     * The replay row shows no day-specific text; it only needs the day for its click handler.
     */
    private void configurePanelRowReplayDay(StatsPanelRowReplayDay pPanel) {
        pPanel.setData(mpData);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The cast below is correct only if this list entry still matches the one getItemViewType
        // saw when the holder was created. Changing mItemList without notifying the adapter can
        // pair a holder with the wrong type and throw ClassCastException.
        eDayStatsPanelType type = mItemList.get(index);

        if (type ==  eDayStatsPanelType.eStatsPanelRowLiftsTrails) {
            configurePanelLiftsTrails((StatsPanelDayLiftsTrails)holder);
        } else if (type ==  eDayStatsPanelType.eStatsPanelRowVert) {
            configurePanelRowVertFeet((StatsPanelRowVertFeet)holder);
        } else if (type ==  eDayStatsPanelType.eStatsPanelRowDifficulty) {
            configurePanelRowDifficulty((StatsPanelRowDifficulty)holder);
        } else if (type ==  eDayStatsPanelType.eStatsPanelRowDistanceVertFeet) {
            configurePanelRowDistVert((StatsPanelRowDistVert)holder);
        } else if (type ==  eDayStatsPanelType.eStatsPanelRowFriends) {
            configurePanelRowFriends((StatsPanelRowFriends)holder);
        } else if (type ==  eDayStatsPanelType.eStatsPanelRowReplayDay) {
            configurePanelRowReplayDay((StatsPanelRowReplayDay)holder);
        }

    }

    @Override
    public int getItemCount() {
        // A null item list is treated as empty, giving zero rows.
        return mItemList != null ? mItemList.size() : 0;
    }

    ///////////////////////////////////////////////
    ///////////////////////////////////////////////
    // our holders:
    ///////////////////////////////////////////////
    ///////////////////////////////////////////////
    //
    static class StatsPanelDayRowWrapper extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind; listeners read it only when tapped, after binding has set it.
         */
        protected SLSkiSeasonDisplay.SLSkiSeasonDay mpData;

        public void setData(SLSkiSeasonDisplay.SLSkiSeasonDay pData) {
            mpData = pData;
        }

        protected StatsPanelDayRowWrapper(View v) {
            super(v);
        }

        /**
         * The mode extra tells the list screen what to show, while the objects themselves travel
         * through the static setSkiObjects, which callers invoke before this.
         */
        protected void startObjListActivity(int mode, Activity activity) {
            final Intent intent = new Intent(activity, SLSeasonObjListActivity.class);
            intent.putExtra(SLAppIntents.EXTRA_INT_MODE, mode);
            activity.startActivity(intent);
        }
    }

    static class StatsPanelDayLiftsTrails extends StatsPanelDayRowWrapper {
        final ItemStatsDayDetailLiftsTrailsBinding binding;
        private final int mActivityType;

        StatsPanelDayLiftsTrails(ItemStatsDayDetailLiftsTrailsBinding v, int activityType, Activity activity) {
            super(v.getRoot());
            binding = v;
            mActivityType = activityType;

            // The lambdas read mpData when tapped, not when built, where it is still null, so they
            // always use the currently bound day.
            binding.vLifts.setOnClickListener(view -> startLifts(activity, mpData));

            binding.vTrails.setOnClickListener(view -> startTrails(activity, mpData));
        }

        private void startLifts(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonDay day) {
            // The list objects are stored before the activity starts so they are in place when it
            // opens; types 1 and 0 both end in MODE_LIFTS, and only type 2 picks the bike mode.
            SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().liftArrayFromDay(day), mActivityType);
            if (mActivityType == 2) {
                startObjListActivity(SLSeasonObjListActivity.MODE_BIKE_LIFTS, activity);
            } else if (mActivityType == 1) {
                startObjListActivity(SLSeasonObjListActivity.MODE_LIFTS, activity);
            } else {
                startObjListActivity(SLSeasonObjListActivity.MODE_LIFTS, activity);
            }
        }

        private void startTrails(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonDay day) {
            SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().trailArrayFromDay(day), mActivityType);

            // Trail list mode follows the activity type: 2 is bike, 1 is hike, and any other value
            // is ski.
            if (mActivityType == 2) {
                startObjListActivity(SLSeasonObjListActivity.MODE_BIKE_TRAIL_TOTAL, activity);
            } else if (mActivityType == 1) {
                startObjListActivity(SLSeasonObjListActivity.MODE_HIKE_TRAIL_TOTAL, activity);
            } else {
                startObjListActivity(SLSeasonObjListActivity.MODE_SKI_TRAIL_TOTAL, activity);
            }
        }
    }

    static class StatsPanelRowVertFeet extends StatsPanelDayRowWrapper {
        final ItemStatsDayDetailVertBinding binding;
        private final int mActivityType;

        StatsPanelRowVertFeet(ItemStatsDayDetailVertBinding v, int activityType, Activity activity) {
            super(v.getRoot());
            binding = v;
            mActivityType = activityType;

            // The whole row is the tap target, unlike the distance/vert row, which has two
            // separate targets.
            binding.getRoot().setOnClickListener(view -> startVert(activity, mpData));
        }

        private void startVert(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonDay day) {
            SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().verticalFeetArrayFromDay(day), mActivityType);

            startObjListActivity(SLSeasonObjListActivity.MODE_VERTICAL, activity);
        }
    }

    static class StatsPanelRowDifficulty extends StatsPanelDayRowWrapper {
        final ItemStatsDayDetailDifficultyBinding binding;
        private final int mActivityType;
        private final Activity mpActivity;

        void updateDifficulty() {
            // Terrain counts are folded into intermediate and expert counts into advanced. For
            // example, beginner 2, intermediate 3, terrain 1, advanced 4 and expert 1 show as 2, 4
            // and 5. The headline value is numTrails itself, not the sum of these groups.
            int numTrails = mpData.numTrails;
            int numBeginner = mpData.numBeginner;
            int numIntermediate = mpData.numIntermediate + mpData.numTerrain;
            int numAdvanced = mpData.numAdvanced + mpData.numExpert;

            binding.tvDifficultyValue.setText("" + numTrails);
            binding.tvAdvancedValue.setText("" + numAdvanced);
            binding.tvIntermediateValue.setText("" + numIntermediate);
            binding.tvBeginnerValue.setText("" + numBeginner);

            // pie charts:
            int bkColor = ResourcesCompat.getColor(mpActivity.getResources(), R.color.difficulty_pie_advanced_black, null);
            int beginColor = ResourcesCompat.getColor(mpActivity.getResources(), R.color.difficulty_pie_easy_green, null);
            int intermedColor = ResourcesCompat.getColor(mpActivity.getResources(), R.color.difficulty_pie_intermediate_blue, null);
            int gray2Color = ResourcesCompat.getColor(mpActivity.getResources(), R.color.difficulty_pie_gray, null);

            // Slice order is advanced, beginner, intermediate, and every colour list below must
            // keep the same order index by index.
            List<Integer> values = new ArrayList<Integer>();
            values.add(numAdvanced); // advanced black
            values.add(numBeginner); // beginner green
            values.add(numIntermediate); // intermediate blue

            // values is how what we break the pie in to, and the colors lists the highlight color
            // for each enum
            List<Integer> colors = new ArrayList<Integer>();
            colors.add(bkColor); // advanced black
            colors.add(beginColor); // beginner green
            colors.add(intermedColor); // intermediate blue

            // colors should correspond to the values snap top
            // and the Integer values are the number to hit:
            binding.vDifficultyPieChart.setValues(-1, -1, values, colors);


            // ADVANCED
            // make top black and bottom gray:
            List<Integer> dcolors = new ArrayList<Integer>();
            dcolors.add(bkColor); // advanced black
            dcolors.add(gray2Color); // beginner green
            dcolors.add(gray2Color); // intermediate blue

            // colors should correspond to the values snap top
            // and the Integer values are the number to hit:
            binding.vAdvancedPieChart.setValues(-1, -1, values, dcolors);

            // INTERMEDIATE
            // make bottom blue
            List<Integer> dcolors2 = new ArrayList<Integer>();
            dcolors2.add(gray2Color); // advanced black
            dcolors2.add(gray2Color); // beginner green
            dcolors2.add(intermedColor); // intermediate blue

            binding.vIntermediatePieChart.setValues(-1, -1, values, dcolors2);


            // BEGINNER
            // make middle green and bottom gray:
            List<Integer> dcolors3 = new ArrayList<Integer>();
            dcolors3.add(gray2Color); // advanced black
            dcolors3.add(beginColor); // beginner green
            dcolors3.add(gray2Color); // intermediate blue

            // colors should correspond to the values snap top
            // and the Integer values are the number to hit:
            binding.vBeginnerPieChart.setValues(-1, -1, values, dcolors3);


        }

        StatsPanelRowDifficulty(ItemStatsDayDetailDifficultyBinding v, int activityType, Activity activity) {
            super(v.getRoot());
            binding = v;
            mActivityType = activityType;
            mpActivity = activity;

            // Tapping anywhere on the row opens the difficulty list for the bound day.
            binding.getRoot().setOnClickListener(view -> startDifficulty(activity, mpData));
        }

        private void startDifficulty(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonDay day) {
            SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().difficultyArrayFromDay(day), mActivityType);
            startObjListActivity(SLSeasonObjListActivity.MODE_DIFFICULTY, activity);
        }
    }

    static class StatsPanelRowDistVert extends StatsPanelDayRowWrapper {
        final ItemStatsDayDetailDistVertBinding binding;
        final int mActivityType;

        StatsPanelRowDistVert(ItemStatsDayDetailDistVertBinding v, int activityType, Activity activity) {
            super(v.getRoot());
            binding = v;
            mActivityType = activityType;

            // Distance and vertical are separate tap targets, each opening its own list mode.
            binding.vDistance.setOnClickListener(view -> startDistance(activity, mpData));

            binding.vVert.setOnClickListener(view -> startVert(activity, mpData));
        }

        private void startDistance(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonDay day) {
            SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().distanceArrayFromDay(day), mActivityType);

            startObjListActivity(SLSeasonObjListActivity.MODE_DISTANCE, activity);
        }

        private void startVert(Activity activity, SLSkiSeasonDisplay.SLSkiSeasonDay day) {
            SLSeasonObjListActivity.setSkiObjects(SLSkiSeasonDisplay.getInstance().verticalFeetArrayFromDay(day), mActivityType);

            startObjListActivity(SLSeasonObjListActivity.MODE_VERTICAL, activity);
        }
    }

    static class StatsPanelRowFriends extends StatsPanelDayRowWrapper {
        final ItemStatsDayDetailFriendsBinding binding;
        private final SLFriendsAdapter mFriendsAdapter;

        /**
         * Runs on every bind, so the nested list is fully refreshed for whichever day the holder
         * now shows.
         */
        void updateFriends() {
            mFriendsAdapter.setSeasonDay(mpData);
            mFriendsAdapter.notifyDataSetChanged();
        }

        StatsPanelRowFriends(ItemStatsDayDetailFriendsBinding v, Activity activity) {
            super(v.getRoot());
            binding = v;
            // Each friends holder owns its own nested adapter, laid out horizontally and created
            // once per holder, not per bind.
            mFriendsAdapter = new SLFriendsAdapter(activity);


            binding.vRecyclerFriends.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            binding.vRecyclerFriends.setAdapter(mFriendsAdapter);
            binding.vRecyclerFriends.getItemAnimator().setChangeDuration(0);
        }
    }

    static class StatsPanelRowReplayDay extends StatsPanelDayRowWrapper {
        final ItemStatsDayDetailReplayDayBinding binding;

        protected StatsPanelRowReplayDay(ItemStatsDayDetailReplayDayBinding v, Activity activity) {
            super(v.getRoot());
            binding = v;

            binding.getRoot().setOnClickListener(view -> startReplayDay(activity));
        }

        /**
         * The day is handed over statically before the start, the same way SLDayDetailActivity
         * receives its day; the intent itself carries no extras.
         */
        private void startReplayDay(Activity activity) {
            final Intent intent = new Intent(activity, Replay2DActivity.class);
            Replay2DActivity.setSkiDay(mpData);

            activity.startActivity(intent);
        }
    }
}
