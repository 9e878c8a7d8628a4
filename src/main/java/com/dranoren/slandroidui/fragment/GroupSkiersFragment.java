/*
 * Shows the current group's skiers as a vertical list and, when a row is tapped, makes that skier
 * the group's selected user and may ask the map to scroll to them. The fragment owns mSkierList
 * and hands that same list to SkierAdapter, so update() refills it in place and then notifies the
 * adapter. A tap looks up the skier by row position in that list and, for a usable location, posts
 * an SL_EVENT_SCROLL_TO_USER on the EventBus, which GroupViewFragment handles.
 */
package com.dranoren.slandroidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.adapter.SkierAdapter;
import com.dranoren.slandroidui.databinding.LayoutRecyclerViewBinding;
import com.dranoren.slandroidui.view.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSkiersFragment extends Fragment {

    private LayoutRecyclerViewBinding binding;
    private SkierAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so it is only cleared and refilled, never replaced; a
     * new list would not be seen by the adapter.
     */
    private final List<SLUser> mSkierList = new ArrayList<>();

    public GroupSkiersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mAdapter stays null until this point, which is why update() checks it before notifying.
        mAdapter = new SkierAdapter(mSkierList);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.vRecycler.setAdapter(mAdapter);
        // With a zero change duration, rows redraw at once on each notifyDataSetChanged instead of
        // cross-fading.
        binding.vRecycler.getItemAnimator().setChangeDuration(0);

        binding.vRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), binding.vRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onSkierTapped(position);
            }

            @Override
            public void onLongItemClick(View view, int position) { }
        }));
    }

    /**
     * Rebuilds the rows: the local user first when displaySelf is set, then each group member in
     * group order. Example: displaySelf true and 3 members gives 4 rows, and row 1 is group user
     * 0.
     */
    public void update() {
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

        mSkierList.clear();

        if( SLAndroidUI.getInstance().displaySelf ) {
            mSkierList.add(SLDataMgr.getInstance().userLocal);
        }

        for( int curUserIdx=0; curUserIdx<curGroup.numUsers(); curUserIdx++ ) {
            mSkierList.add(curGroup.getUser(curUserIdx));
        }
        // Before onViewCreated the list is still filled; the adapter shows it once it is created
        // over the same list.
        if( mAdapter != null ){
            mAdapter.notifyDataSetChanged();
        }

    }

    private void onSkierTapped( int position ) {
        // Negative positions are ignored.
        if( position >= 0 ) {
            SLUser tappedSkier = mSkierList.get(position);
            if (tappedSkier != null) {
                SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
                // The selection is recorded for any non-null tapped skier, even when the map does
                // not scroll.
                curGroup.selectedUserId = tappedSkier.getLocalId();

                // Only scroll to skiers that have a known, valid location
                if( tappedSkier.status != 12 &&
                        tappedSkier.status != 13 ) {
                    // Scrolls only when the location's dataType is not 0, 5 or 6 and the location
                    // is flagged valid.
                    if( tappedSkier.userLocation.dataType != 5 &&
                            tappedSkier.userLocation.dataType != 6 &&
                            tappedSkier.userLocation.dataType != 0 &&
                            tappedSkier.userLocation.valid ) {
                        // These are map-image coordinates; the receiver divides them by the
                        // overlay's background size to get scroll fractions.
                        float x = tappedSkier.userLocation.imagePos.x;
                        float y = tappedSkier.userLocation.imagePos.y;
                        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_SCROLL_TO_USER( x, y));
                    }
                }

            }
        }

    }
}
