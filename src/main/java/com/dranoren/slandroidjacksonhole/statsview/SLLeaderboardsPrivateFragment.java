/*
 * Lists the group challenges the user belongs to, lets the user create one, and joins one on
 * request. Three static fields let other screens leave instructions for the next time this
 * fragment is shown. setDoRefresh asks onResume to re-query, setDisplayCreateMessage asks onResume
 * for a one-time info dialog, and leaderboardToJoin stores a GUID that onViewCreated joins once
 * and clears. Data comes from the SLLeaderboardMgr singleton: onViewCreated and onResume start
 * queries, and the EventBus update events received between onViewCreated and onDestroyView rebind
 * the adapter through refreshUI. Joins go through SLResortServerComm, and their dialogs are
 * skipped when the fragment is no longer added.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.UpdateActivity;
import com.dranoren.slandroidjacksonhole.databinding.FragmentLeaderboardsPrivateBinding;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardMgr;
import com.dranoren.slandroidresortinfo.resortservercomm.SLPrivateLeaderboardQueryActions;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerComm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SLLeaderboardsPrivateFragment extends Fragment
{

    private FragmentLeaderboardsPrivateBinding binding;
    /**
     * Created in onViewCreated; refreshUI dereferences it, so refreshUI must not run before the
     * view exists.
     */
    private SLLeaderboardPrivateListAdapter mAdapter;
    /**
     * Static, so it outlives fragment instances; it starts true and is cleared whenever this
     * fragment starts the two queries.
     */
    private static boolean sDoRefresh = true;
    /**
     * One-shot flag, cleared in onResume just before the dialog, so each set shows the message
     * once.
     */
    private static boolean sDisplayCreateMessage = false;
    /**
     * An empty string means nothing is pending; it is read only in onViewCreated, so a GUID set
     * while the view already exists waits for the next view creation.
     */
    private static String sLeaderboardToJoin = "";
    /**
     * Found by id in onViewCreated; setLoading tolerates null if the layout lacks these views.
     */
    private TextView mTextViewLoading;
    private View mViewLoading;
    /**
     * Replaced by the manager's list on every refreshUI.
     */
    private ArrayList<SLLeaderboardMgr.SLLeaderboardResort> mpLeaderboardData = new ArrayList<>();

    public static void setDoRefresh() {
        sDoRefresh = true;
    }

    public static void setDisplayCreateMessage() {
        sDisplayCreateMessage = true;
    }

    public static void leaderboardToJoin(String lbGuid) {
        sLeaderboardToJoin = lbGuid;
    }

    public static SLLeaderboardsPrivateFragment newInstance() {
        return new SLLeaderboardsPrivateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentLeaderboardsPrivateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered before the queries below so their update events reach this fragment; EventBus
        // throws if the same subscriber registers twice, so it must pair with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        // Winter gets the winter image and no scrim. Other seasons show the scrim and read a
        // stored number (default 1): above 0 picks the summer image, 0 or less the bike image.
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            binding.ivThumb.setImageResource(R.drawable.private_leaderboard_bck);
            binding.vScrim.setVisibility(View.GONE);
        } else {
            int num = SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1);
            if (num > 0) {
                binding.ivThumb.setImageResource(R.drawable.private_leaderboard_bck_summer);
            }
            else {
                binding.ivThumb.setImageResource(R.drawable.private_leaderboard_bck_summer_bike);
            }

            binding.vScrim.setVisibility(View.VISIBLE);
        }

        mViewLoading = view.findViewById(R.id.loading);
        mTextViewLoading =  (TextView) view.findViewById(R.id.loading_text);

        mAdapter = new SLLeaderboardPrivateListAdapter(getActivity());

        binding.vRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.vRecycler.setAdapter(mAdapter);
        binding.vRecycler.getItemAnimator().setChangeDuration(0);

        binding.btnCreateLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked against the manager's local count, so a count of 5 or more
                // blocks creation without asking the server.
                if (SLLeaderboardMgr.getInstance().getNumPrivateLeaderboards() >= 5) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.title_error)
                            .setMessage("Can only belong to up to 5 group challenges. Please opt-out of one before creating another.")
                            .setPositiveButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else if ((SLDataMgr.getInstance().userLocal.firstName.length() == 0) ||
                        (SLDataMgr.getInstance().userLocal.email.length() == 0))
                {
                    // An empty first name or email routes the user to UpdateActivity through this
                    // dialog; the check calls length(), so both fields are expected to be
                    // non-null.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Update Profile")
                            .setMessage("Please update your profile create a group challenge!")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(getActivity(), UpdateActivity.class);
                                    startActivity(i);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    SLLeaderboardsPrivateCreateActivity.startNewActivity(getActivity());
                }
            }
        });

        // Queries on every view creation and then clears sDoRefresh, so the onResume that follows
        // does not query a second time; refreshUI shows cached data meanwhile.
        SLLeaderboardMgr.getInstance().doUserLeaderboardQuery();
        SLLeaderboardMgr.getInstance().doPrivateLeaderboardQuery();
        sDoRefresh = false;
        this.refreshUI();

        // The GUID is cleared right after the join is started, before the server replies, so
        // recreating the view does not join again.
        if ((sLeaderboardToJoin != null) && (sLeaderboardToJoin.length() > 0))
        {
            SLLeaderboardsPrivateFragment.this.joinLeaderboard(SLLeaderboardsPrivateFragment.sLeaderboardToJoin);
            SLLeaderboardsPrivateFragment.sLeaderboardToJoin = "";
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();

        // Matches the register in onViewCreated; events arriving after this no longer touch the
        // destroyed binding.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries only when another screen, or the initial true value, asked for it.
        if (sDoRefresh) {
            SLLeaderboardMgr.getInstance().doUserLeaderboardQuery();
            SLLeaderboardMgr.getInstance().doPrivateLeaderboardQuery();
            sDoRefresh = false;
        }
        if (sDisplayCreateMessage) {
            sDisplayCreateMessage = false;
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.title_info)
                    .setMessage("People will join your group challenge as they accept your invitation.")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        // Rebinds the cached list on every resume, whether or not a query was started.
        this.refreshUI();
    }

    /**
     * Shows the overlay and sends the join; every callback hides the overlay first, even when the
     * fragment is no longer added.
     */
    private void joinLeaderboard(String mGuid) {
        SLLeaderboardsPrivateFragment.this.setLoading(R.string.title_joining_leaderboard);
        SLResortServerComm.getInstance().privateLeaderboardActions.doPrivateLeaderboardJoinQuery(mGuid, new SLPrivateLeaderboardQueryActions.SLPrivateLeaderboardJoinQueryHandler() {

            @Override
            public void success() {
                SLLeaderboardsPrivateFragment.this.setLoading(false);
                // The queries run even when the fragment is detached, and only the dialog is
                // skipped; the new challenge appears when their update events arrive.
                SLLeaderboardMgr.getInstance().doUserLeaderboardQuery();
                SLLeaderboardMgr.getInstance().doPrivateLeaderboardQuery();
                // The user may have left the screen while the join was in flight.
                if (!isAdded()) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.title_success)
                        .setMessage("Joined group challenge")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

            @Override
            public void failureWithResponse(JSONObject response, String errorMessage) {
                SLLeaderboardsPrivateFragment.this.setLoading(false);
                if (!isAdded()) {
                    return;
                }
                // A missing "result" object gives the generic error. errorId defaults to 0 when
                // absent; for example {"result":{"errorId":6}} shows "Already joined", and any
                // other id shows the generic error.
                JSONObject result = response.optJSONObject("result");
                if (result == null) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_error)
                            .setMessage("Error trying to join group challenge")
                            .setPositiveButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                    return;
                }
                int errorId = result.optInt("errorId", 0);
                // error 6: user already belongs to the challenge
                if (errorId == 6) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_error)
                            .setMessage("Already joined this group challenge")
                            .setPositiveButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
                else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_error)
                            .setMessage("Error trying to join group challenge")
                            .setPositiveButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }

            @Override
            public void failure(String errorMessage) {
                SLLeaderboardsPrivateFragment.this.setLoading(false);
                if (!isAdded()) {
                    return;
                }

                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.title_error)
                        .setMessage("Error trying to join group challenge")
                        .setPositiveButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

            @Override
            public void connectionFailure(String errorMessage) {
                SLLeaderboardsPrivateFragment.this.setLoading(false);
                if (!isAdded()) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.title_error)
                        .setMessage("Unable to connect to resort server to join group challenge")
                        .setPositiveButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    /**
     * Both user and private leaderboard updates rebuild the whole list from the manager.
     */
    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.DATA_SERVER_LEADERBOARD_USER_UPDATE event){
        this.refreshUI();
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.DATA_SERVER_PRIVATE_LEADERBOARD_UPDATE event){
        this.refreshUI();
    }

    /**
     * A null list from the manager becomes an empty one, so the adapter shows zero rows instead of
     * failing.
     */
    private void refreshUI() {
        mpLeaderboardData = SLLeaderboardMgr.getInstance().getPrivateLeaderboards();
        if (mpLeaderboardData == null) {
            mpLeaderboardData = new ArrayList<>();
        }
        mAdapter.mLeaderboardList = mpLeaderboardData;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Used by joinLeaderboard; the label is set before the overlay is shown, and a missing text
     * view is skipped.
     */
    public void setLoading(int id)
    {
        if (mTextViewLoading != null) {
            mTextViewLoading.setText(id);
        }
        setLoading(true);
    }

    /**
     * Does nothing when no loading view was found in onViewCreated.
     */
    public void setLoading(boolean loading)
    {
        if (mViewLoading != null) {
            mViewLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
