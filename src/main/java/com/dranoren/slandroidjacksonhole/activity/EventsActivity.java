/*
 * Lists the resort's events in a RecyclerView backed by EventsAdapter, which is built from this
 * activity. When an event signals that resort info has been updated, the whole list is rebound.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.EventsAdapter;
import com.dranoren.slandroidjacksonhole.databinding.ActivityRecyclerViewBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;

import org.greenrobot.eventbus.Subscribe;

public class EventsActivity extends BaseActivity {

	/**
	 * Kept so the update subscriber can tell the adapter to rebind.
	 */
	private EventsAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ActivityRecyclerViewBinding binding= ActivityRecyclerViewBinding.inflate(getLayoutInflater());
        View mainView = binding.getRoot();
		setContentView(mainView);
		bindBaseActivityUI();
        SLAndroidPlatform.getInstance().screenView("Events");
		
		binding.toolbar.setTitle(R.string.title_events);
		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		mAdapter = new EventsAdapter(this);
		binding.vRecycler.setLayoutManager(new LinearLayoutManager(EventsActivity.this));
		binding.vRecycler.setAdapter(mAdapter);
		// Zero change duration stops the item animator from cross-fading every row on a full
		// rebind.
		binding.vRecycler.getItemAnimator().setChangeDuration(0);
	}
	
    /**
     * EventBus subscriber that rebinds every row. With the default thread mode it runs on the
     * thread that posts the event, so the update should come from the main thread.
     */
    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO evt) {
    	mAdapter.notifyDataSetChanged();
    }
    
}
