/*
 * Shows lift and trail status in a tabbed, swipeable pager. It has a Lifts tab, then either one
 * Trails tab in winter or separate Hike and Bike tabs in other seasons, and the adapter's page
 * count follows the same season test. The tab listener moves the pager, and the pager's page
 * listener moves the tab indicator, so the two stay in step either way. Pulling to refresh asks
 * the resort info manager to reload. The update event then stops the spinner, redraws the pages
 * and rebuilds the "Updated" line from the first lift's modified stamp, while the failure event
 * only stops the spinner.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityLiftTrailBinding;
import com.dranoren.slandroidjacksonhole.fragment.LiftStatusFragment;
import com.dranoren.slandroidjacksonhole.fragment.TrailStatusFragment;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLLiftStatusObj;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LiftTrailActivity extends BaseActivity {

    ActivityLiftTrailBinding binding;
    /**
     * These fragment references are set by the adapter's instantiateItem when each page is
     * attached and stay null until then. The Bike page exists only outside winter, so
     * mBikeTrailFragment is never set in winter.
     */
    LiftStatusFragment mLiftFragment;
    TrailStatusFragment mTrailFragment;
    TrailStatusFragment mBikeTrailFragment;
    LiftTrailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLiftTrailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Lift Trail Status");

        // ====================================================
        // WIDGETS
        // ====================================================
        binding.toolbar.setTitle(R.string.title_lift_status);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdapter = new LiftTrailAdapter(getSupportFragmentManager());
        binding.container.setAdapter(mAdapter);
        // Syncs the tab indicator when the user swipes pages; the tab listener below handles the
        // opposite direction.
        binding.container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Lifts"));
        // season 1: single trails tab, otherwise separate hike and bike tabs
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Trails"));
        } else {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Hike"));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Bike"));
        }
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.container.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Select the starting tab requested by the intent
        Intent intent = getIntent();
        // Tab 1 is the Trails tab in winter and the Hike tab otherwise.
        if (intent.getBooleanExtra(AppIntents.EXTRA_BOOLEAN_START_ON_TRAILS, false)) {
            binding.tabLayout.getTabAt(1).select();
        }

        // Tab 2 is the Bike tab, which exists only outside winter. This check runs after the
        // trails check, so if both extras are true the Bike tab ends up selected.
        if (intent.getBooleanExtra(AppIntents.EXTRA_BOOLEAN_START_ON_BIKE_TRAILS, false)) {
            binding.tabLayout.getTabAt(2).select();
        }

        String updatedInfo = "Updated: " + getLiftStatusModifiedString();
        binding.tvTimestamp.setText(updatedInfo);

        binding.vSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload finishes asynchronously. One of the two onEvent handlers below then
                // clears the spinner.
                SLResortInfoMgr.getInstance().getResortInfo();
            }
        });
        binding.rlOpsWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LiftTrailActivity.this, TwitterTimelineActivity.class);
                startActivity(intent);
            }
        });

        // Calls the update handler directly so data the manager already holds is shown before any
        // event arrives.
        onEvent(new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO());
    }

    /**
     * Reads only the first lift's modified stamp. It returns "--" when resort info is invalid, the
     * lift list is empty or that stamp is null.
     */
    private String getLiftStatusModifiedString() {
        String time = "--";
        if (SLResortInfoMgr.getInstance().isResortInfoValid()) {
            List<SLLiftStatusObj> liftData = SLResortInfoMgr.getInstance().resortInfo.info.liftInfoList;
            if (liftData.size() > 0) {
                SLLiftStatusObj liftStatus = liftData.get(0);
                if (liftStatus.modified != null) {
                    Date modifiedDate = SLTimeUtil.serverStringToDate(liftStatus.modified);
                    // Age of the stamp in seconds: a stamp written 120000 ms ago gives diff = 120.
                    double diff = new Date().getTime() - modifiedDate.getTime();
                    diff = diff / 1000;
                    // recently modified: show the current time instead
                    if (diff < 179) {
                        liftStatus.modified = SLTimeUtil.currentTimeAsServer();
                    }
                    time = SLTimeUtil.serverStringToDeviceDayHoursMins(liftStatus.modified);
                }
            }
        }
        return time;
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO msg) {
        // Redraws pages with the newly loaded data and refreshes the timestamp line.
        binding.vSwiperefresh.setRefreshing(false);
        mAdapter.notifyDataSetChanged();

        String updatedInfo = "Updated: " + getLiftStatusModifiedString();
        binding.tvTimestamp.setText(updatedInfo);
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO_FAILURE msg) {
        binding.vSwiperefresh.setRefreshing(false);
    }

    /**
     * getItem is called only when the pager has no existing fragment for a position. The
     * instantiateItem override captures whichever fragment comes back, new or restored, into the
     * activity fields.
     */
    private class LiftTrailAdapter extends FragmentPagerAdapter {

        public LiftTrailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new LiftStatusFragment();
                case 1:
                    // The flag is false for the page under the Trails or Hike tab and true for the
                    // page under the Bike tab.
                    return new TrailStatusFragment(false);
                case 2:
                    return new TrailStatusFragment(true);
            }
            return null;
        }

        @Override
        public int getCount() {

            // Must give the same count as the tabs added in onCreate: 2 in winter, 3 otherwise.
            if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    mLiftFragment = (LiftStatusFragment) fragment;
                    break;
                case 1:
                    mTrailFragment = (TrailStatusFragment) fragment;
                    break;
                case 2:
                    mBikeTrailFragment = (TrailStatusFragment) fragment;
                    break;
            }

            return fragment;
        }
    }
}
