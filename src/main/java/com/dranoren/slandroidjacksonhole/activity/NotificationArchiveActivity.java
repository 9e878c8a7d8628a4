/*
 * Lists archived notifications, filtered by three toggles: snow, ops and offers. Each toggle flips
 * its flag and calls refreshUI. refreshUI redraws the three selector circles and the "UPDATED"
 * stamp, then refills the adapter from the notification manager using the current flags. Pulling
 * to refresh requests both resort info and the user's notifications. The resort info update event
 * and the notification user update event each call refreshUI, and only the first also stops the
 * spinner. The settings icon opens the notification preferences screen.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.NotificationArchiveAdapter;
import com.dranoren.slandroidjacksonhole.databinding.ActivityNotificationArchiveBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLNotificationMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;

import org.greenrobot.eventbus.Subscribe;

public class NotificationArchiveActivity extends BaseActivity {


    // ================================================================================================
    // UI STATE
    // ================================================================================================
    private ActivityNotificationArchiveBinding binding;
    /**
     * All three filters start on, so the first load asks the manager for every category.
     */
    private boolean mIncludeSnow = true;
    private boolean mIncludeOps = true;
    private boolean mIncludeOffers = true;

    private NotificationArchiveAdapter mAdapter;
    /**
     * Drawable resource ids for the filter indicators, assigned once in onCreate before the first
     * refreshUI call.
     */
    private int mpCircleSelected;
    private int mpCircleUnselected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationArchiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Notifications");

        // ====================================================
        // WIDGETS
        // ====================================================
        binding.toolbar.setTitle(R.string.title_notifications);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Header thumb
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            binding.ivThumb.setImageResource(R.drawable.notifications_hdr);
        } else {
            binding.ivThumb.setImageResource(R.drawable.notifications_hdr_summer);
            // Outside winter the snow filter cell shows a sun icon, but it still toggles
            // mIncludeSnow.
            binding.ivSnowIcon.setImageResource(R.drawable.notif_sun);
        }

        // swipe refresh
        binding.vSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SLResortInfoMgr.getInstance().getResortInfo();
                // Two independent requests. Only the resort info update handler clears the refresh
                // spinner.
                SLNotificationMgr.getInstance().doUserNotificationQuery();
            }
        });

        mpCircleSelected = R.drawable.circle_selected;
        mpCircleUnselected = R.drawable.circle_unselected;

        mAdapter = new NotificationArchiveAdapter(this);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        // A zero change duration lets notifyDataSetChanged redraw rows without the default
        // cross-fade on changed items.
        binding.vRecycler.getItemAnimator().setChangeDuration(0);

        // Runs only after mAdapter is set, because refreshUI uses it. It fills the list from data
        // the managers already hold, before the notification query answers.
        onEvent(new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO());
        SLNotificationMgr.getInstance().doUserNotificationQuery();

        // ====================================================
        // Listeners binding
        // ====================================================
        binding.ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSettings();
            }
        });
        binding.vSnowCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSnowFilter();
            }
        });
        binding.vOpsCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOpsFilter();
            }
        });
        binding.vOffersCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOffersFilter();
            }
        });
    }

    void onClickSettings() {
        PrefsSettingsActivity.startNewActivity(NotificationArchiveActivity.this);
    }

    /**
     * The filtering is done by the notification manager's getNotifications call inside refreshUI,
     * not by the adapter. Toggling off snow, for example, makes the next call pass false for that
     * category.
     */
    void onClickSnowFilter() {
        mIncludeSnow = !mIncludeSnow;
        refreshUI();
    }

    void onClickOpsFilter() {
        mIncludeOps = !mIncludeOps;
        refreshUI();
    }

    void onClickOffersFilter() {
        mIncludeOffers = !mIncludeOffers;
        refreshUI();
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event) {

        binding.vSwiperefresh.setRefreshing(false);
        refreshUI();
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.DATA_SERVER_NOTIFICATION_USER_UPDATE event) {
        refreshUI();
    }

    /**
     * Rebuilds everything from current state rather than patching it, so it can be called any
     * number of times and from any of the events.
     */
    private void refreshUI() {

        // filters
        if (mIncludeSnow) {
            binding.ivSnowSelect.setImageResource(mpCircleSelected);
        } else {
            binding.ivSnowSelect.setImageResource(mpCircleUnselected);
        }
        if (mIncludeOps) {
            binding.ivOpsSelect.setImageResource(mpCircleSelected);
        } else {
            binding.ivOpsSelect.setImageResource(mpCircleUnselected);
        }
        if (mIncludeOffers) {
            binding.ivOffersSelect.setImageResource(mpCircleSelected);
        } else {
            binding.ivOffersSelect.setImageResource(mpCircleUnselected);
        }

        // Update timestamp
        if (SLResortInfoMgr.getInstance().isResortInfoValid() && SLResortInfoMgr.getInstance().resortInfo.info.modified != null) {
            binding.tvModified.setText("UPDATED: " + SLTimeUtil.serverStringToDeviceDayHoursMins(SLResortInfoMgr.getInstance().resortInfo.info.modified));
        } else {
            binding.tvModified.setText("UPDATED: --");
        }

        // Adapter notification
        mAdapter.setNotificationList(SLNotificationMgr.getInstance().getNotifications(mIncludeSnow, mIncludeOps, mIncludeOffers));
        mAdapter.notifyDataSetChanged();
    }


}
