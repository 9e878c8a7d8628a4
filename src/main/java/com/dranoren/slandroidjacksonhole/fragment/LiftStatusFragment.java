/*
 * Shows lift status in a white RecyclerView and redraws it whenever resort info is updated. The
 * adapter is built in onViewCreated before the fragment registers on the default EventBus, so
 * onEvent always finds mAdapter set. Registration in onViewCreated is matched by unregistration in
 * onDestroyView, so each view lifetime registers once.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.adapter.LiftStatusSectionedAdapter;
import com.dranoren.slandroidjacksonhole.databinding.LayoutRecyclerViewBinding;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiftStatusFragment extends Fragment {

    private LiftStatusSectionedAdapter mAdapter;
    private LayoutRecyclerViewBinding binding;

    public static LiftStatusFragment newInstance() {
        return new LiftStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new LiftStatusSectionedAdapter(getActivity());
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.vRecycler.setBackgroundColor(Color.WHITE);
        binding.vRecycler.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter is what unregisters it from the event bus.
        binding.vRecycler.setAdapter(null);
        // Unregistering here stops update events from reaching a fragment whose view is gone.
        // greenrobot EventBus rejects registering the same subscriber twice, so leaving this out
        // would make the next onViewCreated throw.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event)
    {
        // Full refresh: every visible row is rebound from the adapter's current data.
        mAdapter.notifyDataSetChanged();
    }
}
