/*
 * Lists trails in a RecyclerView through a sectioned adapter that sorts by status, difficulty or
 * name, for either bike or non-bike trails. The bike flag is stored in the fragment arguments, so
 * it survives re-creation, and is read when the view is created to build the adapter. Three circle
 * images act as a radio group: each tap marks one as selected, sets the adapter's sort type and
 * refreshes the list. The fragment listens on the event bus from onViewCreated to onDestroyView
 * and redraws the list when resort info is updated.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.TrailStatusSectionedAdapter;
import com.dranoren.slandroidjacksonhole.databinding.FragmentTrailStatusBinding;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrailStatusFragment extends Fragment
{
    /**
     * Read from the arguments in onViewCreated; false before that.
     */
    boolean mIsBike;

    /**
     * Drawable resource IDs rather than drawables, assigned in onViewCreated.
     */
    int mpCircleSelected;
    int mpCircleUnselected;

    /**
     * Built fresh for each view, so a re-created view gets a new adapter.
     */
    TrailStatusSectionedAdapter mAdapter;

    private FragmentTrailStatusBinding binding;


    /**
     * The framework re-creates the fragment through this constructor, after a turn or process
     * death; mIsBike then comes from the arguments.
     */
    public TrailStatusFragment()
    {
    }

    /**
     * mIsBike is kept in the arguments and handed to the adapter in onViewCreated.
     */
    public TrailStatusFragment(boolean isBike)
    {
        // Kept in the arguments rather than a field, so a fragment re-created through the
        // no-argument constructor still gets it back.
        Bundle args = new Bundle();
        args.putBoolean("isBike", isBike);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        binding = FragmentTrailStatusBinding.inflate(inflater, container,false);

        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if the fragment was built with the no-argument constructor and
        // never given arguments.
        mIsBike = requireArguments().getBoolean("isBike");
        mAdapter = new TrailStatusSectionedAdapter(getActivity(), mIsBike);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.vRecycler.setBackgroundColor(Color.WHITE);
        binding.vRecycler.setAdapter(mAdapter);

        mpCircleSelected = R.drawable.circle_selected;
        mpCircleUnselected = R.drawable.circle_unselected;

        // season 1 is winter
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter)
            binding.vTrailDifficulty.setVisibility(View.VISIBLE);
        else
            binding.vTrailDifficulty.setVisibility(View.GONE);

        // The list starts sorted by status with that circle selected, before any tap.
        onClickTrailStatus();

        // Registered after the adapter exists, so onEvent never sees a null adapter.
        EventBus.getDefault().register(this);


        binding.ivTrailStatus.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                onClickTrailStatus();
            }
        });
        binding.ivTrailDifficulty.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickTrailDifficulty();
            }
        });
        binding.ivTrailName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onClickTrailName();
            }
        });

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Detaching the adapter is what unregisters it from the event bus.
        binding.vRecycler.setAdapter(null);
        // Pairs with the register in onViewCreated; the fragment can outlive its view, and later
        // events would otherwise reach an adapter whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event)
    {
        // Redraws from the adapter's current data and keeps the sort type the user picked.
        mAdapter.notifyDataSetChanged();
    }



    void onClickTrailStatus()
    {
        binding.ivTrailStatus.setImageResource(mpCircleSelected);
        binding.ivTrailDifficulty.setImageResource(mpCircleUnselected);
        binding.ivTrailName.setImageResource(mpCircleUnselected);

        // The sort type is set before notifyDataSetChanged so the redraw uses the new order.
        mAdapter.setSortType(TrailStatusSectionedAdapter.SORT_STATUS);
        mAdapter.notifyDataSetChanged();


    }

    void onClickTrailDifficulty()
    {
        binding.ivTrailStatus.setImageResource(mpCircleUnselected);
        binding.ivTrailDifficulty.setImageResource(mpCircleSelected);
        binding.ivTrailName.setImageResource(mpCircleUnselected);

        mAdapter.setSortType(TrailStatusSectionedAdapter.SORT_DIFFICULTY);
        mAdapter.notifyDataSetChanged();

    }
    void onClickTrailName()
    {
        binding.ivTrailStatus.setImageResource(mpCircleUnselected);
        binding.ivTrailDifficulty.setImageResource(mpCircleUnselected);
        binding.ivTrailName.setImageResource(mpCircleSelected);

        mAdapter.setSortType(TrailStatusSectionedAdapter.SORT_NAME);
        mAdapter.notifyDataSetChanged();
    }

}
