/*
 * Lists activities in a RecyclerView with a vertical linear layout, fed by ActivitiesAdapter. The
 * whole list is redrawn whenever an EventBus resort-info update event is delivered to onEvent.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.ActivitiesAdapter;
import com.dranoren.slandroidjacksonhole.databinding.ActivityRecyclerViewBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;

import org.greenrobot.eventbus.Subscribe;

public class ActivitiesActivity extends BaseActivity {

    private ActivitiesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRecyclerViewBinding binding = ActivityRecyclerViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Activities");

        binding.toolbar.setTitle(R.string.title_activities);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        mAdapter = new ActivitiesAdapter(this);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        // A zero change duration makes updated rows redraw in place, without the default
        // cross-fade, when the list is refreshed.
        binding.vRecycler.getItemAnimator().setChangeDuration(0);
    }

    /**
     * notifyDataSetChanged rebinds every row rather than a range, so any resort-info update
     * reaches all visible items.
     */
    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event) {
        mAdapter.notifyDataSetChanged();
    }
}
