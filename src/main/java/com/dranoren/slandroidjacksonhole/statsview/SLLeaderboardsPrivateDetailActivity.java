/*
 * Shows the standings of one group challenge, identified by a GUID passed in the launching Intent.
 * onCreate looks that GUID up in the SLLeaderboardMgr singleton to choose the title, the header
 * image, the column label and the resort GUID given to the adapter. It then wires the category
 * cells, the SMS invite, the leave button and pull-to-refresh. Every change to what is shown goes
 * through refreshUI, which re-reads the rows for the GUID and mCurType from the manager. The
 * update-event handler calls refreshUI, and onCreate calls that handler once itself so the list is
 * filled at once.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.BaseActivity;
import com.dranoren.slandroidjacksonhole.databinding.ActivityLeaderboardsPrivateDetailBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardMgr;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardObj;
import com.dranoren.slandroidresortinfo.resortservercomm.SLPrivateLeaderboardQueryActions;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerComm;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerURL;
import com.dranoren.slandroidui.SLUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.greenrobot.eventbus.Subscribe;

public class SLLeaderboardsPrivateDetailActivity extends BaseActivity
{

    /**
     * Set in onCreate and read by every UI method, so refreshUI, onEvent and setLoading must not
     * run before the layout is inflated.
     */
    private ActivityLeaderboardsPrivateDetailBinding binding;

    /**
     * Replaced as a whole on each refreshUI and handed to the adapter by reference; it is never
     * left null.
     */
    ArrayList<SLLeaderboardObj> mpLeaderboardData = new ArrayList<>();
    SLLeaderboardObjAdapter mAdapter;
    /**
     * Written only by onCreate and the category cell listeners; refreshUI uses it both as the
     * query key and to choose which selection indicator is visible.
     */
    int mCurType;

    /**
     * Kept as an empty string rather than null when the Intent lacks the extra, so the length
     * check and the URL concatenation below never see null; an empty GUID skips the header lookup.
     */
    String mLeaderboardGuid = "";

    /**
     * The toolbar up arrow behaves like the back key; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds no GUID extra, so a screen opened this way keeps an empty mLeaderboardGuid, the default
     * title and the default resort GUID.
     */
    public static void startNewActivity(Activity a) {
        Intent intent = new Intent(a, SLLeaderboardsPrivateDetailActivity.class);
        a.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SLLeaderboardsPrivateDetailActivity that = this;
        binding = ActivityLeaderboardsPrivateDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(R.string.title_leaderboards);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Default resort GUID for the adapter when no challenge is found; it is the same GUID as
        // the first branch below.
        String resortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";

        mLeaderboardGuid = getIntent().getStringExtra(AppIntents.EXTRA_STRING_GUID);
        if (mLeaderboardGuid == null) {
            mLeaderboardGuid = "";
        }
        // Only a non-empty GUID is looked up; a null result from getPrivateLeaderboard keeps the
        // default title, the default resort GUID and the layout's image, and sends no analytics.
        if (mLeaderboardGuid.length() > 0) {
            SLLeaderboardMgr leaderboardMgr = SLLeaderboardMgr.getInstance();
            SLLeaderboardMgr.SLLeaderboardResort leaderboardObj = leaderboardMgr.getPrivateLeaderboard(mLeaderboardGuid);
            if (leaderboardObj != null) {
                binding.toolbar.setTitle(leaderboardObj.name);
                // Replaces the default, so the adapter created at the end of onCreate renders the
                // rows for the challenge's own resort.
                resortGuid = leaderboardObj.resortGuid;
                // Analytics name kept when resortGuid matches none of the three tested GUIDs; the
                // image and the column label then stay as laid out.
                String resortName = "Jackson Hole";
                if (leaderboardObj.resortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425")) {
                    binding.ivThumb.setImageResource(R.drawable.private_leaderboard_detail);
                }
                else if (leaderboardObj.resortGuid.equalsIgnoreCase("5e6fa637-4c64-43d2-b890-55fdac1f1f01"))
                {
                    binding.ivThumb.setImageResource(R.drawable.private_leaderboard_detail_summer);
                    resortName = "Jackson Hole Summer";
                    // Any preference value above 0 gives MILES here, while the vertical label at
                    // the end of onCreate tests != 1; the two agree only when the preference is 0
                    // or 1.
                    if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
                        binding.tvLifts.setText("MILES");
                    }
                    else {
                        binding.tvLifts.setText("KM");
                    }
                }
                else if (leaderboardObj.resortGuid.equalsIgnoreCase("60523720-44d0-473f-b0ff-0bc7ac1f1f01"))
                {
                    binding.ivThumb.setImageResource(R.drawable.private_leaderboard_detail_summer_bike);
                    binding.tvLifts.setText("LAPS");
                    resortName = "Jackson Hole Bike Park";
                }

                // The screen view carries the resort name, the challenge name and the GUID, and is
                // sent each time onCreate runs, including when the activity is recreated.
                Hashtable<String, String> analyticsData = new Hashtable<>();
                analyticsData.put("Resort", resortName);
                analyticsData.put("Challenge Name", leaderboardObj.name);
                analyticsData.put("Challenge Guid", leaderboardObj.guid);
                SLAndroidPlatform.getInstance().screenView("Group Challenge Detail", analyticsData);
            }
        }
        // Starts both manager queries; the spinner is stopped only in onEvent, so it keeps turning
        // until a private-leaderboard update event arrives.
        binding.vSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SLLeaderboardMgr.getInstance().doUserLeaderboardQuery();
                SLLeaderboardMgr.getInstance().doPrivateLeaderboardQuery();
            }
        });

        // leaderboard types: 0 = days, 1 = lifts, 2 = vertical, 3 = summer distance/laps
        binding.vSkiDaysCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurType = 0;
                that.refreshUI();
            }
        });

        binding.vVertFeetCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurType = 2;
                that.refreshUI();
            }
        });

        // The same cell stands for type 1 in winter and type 3 in any other season, judged when it
        // is tapped.
        binding.vLiftsCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
                    mCurType = 1;
                }
                else {
                    mCurType = 3;
                }
                that.refreshUI();
            }
        });

        binding.btnAddPeopleLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without SMS support an OK dialog is shown instead; otherwise the link is the
                // join URL plus "/leaderboard_" + resort_host + "/" + GUID, so an empty GUID
                // leaves the link ending in a slash.
                if (SLUtils.isSimReady(that)) {
                    String resort_host = "jacksonhole";

                    String url = SLResortServerURL.getInstance().joinLeaderboardURLString();
                    url += "/leaderboard_" + resort_host + "/" + mLeaderboardGuid;
                    String messageToSend = "Join my group challege at Jackson Hole. " + url;

                    // "smsto:" with no recipient opens a messaging app with the body filled in and
                    // lets the user pick recipients; no result is awaited.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
                    sendIntent.putExtra("sms_body", messageToSend);
                    startActivity(sendIntent);
                } else {
                    SLUtils.okDialog(that, getString(R.string.no_sms_functionality));
                }
            }
        });

        binding.btnOptOutLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three callbacks hides the overlay before its dialog, so the overlay
                // does not outlive the request.
                that.setLoading(R.string.title_leaving_leaderboard);
                SLResortServerComm.getInstance().privateLeaderboardActions.doPrivateLeaderboardLeaveQuery(mLeaderboardGuid, new SLPrivateLeaderboardQueryActions.SLPrivateLeaderboardLeaveQueryHandler() {

                    @Override
                    public void success() {
                        that.setLoading(false);
                        // The challenge is dropped from the manager's list and the list fragment
                        // is flagged to re-query on its next onResume; the activity closes only
                        // from the OK button.
                        SLLeaderboardMgr.getInstance().removePrivateLeaderboard(that.mLeaderboardGuid);
                        SLLeaderboardsPrivateFragment.setDoRefresh();
                        //show success dialog and close window
                        new AlertDialog.Builder(that)
                                .setTitle(R.string.title_success)
                                .setMessage("Left group challenge")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        SLLeaderboardsPrivateFragment.setDoRefresh();
                                        that.finish();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        that.setLoading(false);
                        new AlertDialog.Builder(that)
                                .setTitle(R.string.title_error)
                                .setMessage("Error trying to leave group challenge")
                                .setPositiveButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }

                    @Override
                    public void connectionFailure(String errorMessage) {
                        that.setLoading(false);
                        new AlertDialog.Builder(that)
                                .setTitle(R.string.title_error)
                                .setMessage("Unable to connect to resort server to leave group challenge")
                                .setPositiveButton(android.R.string.no, null)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                });
            }
        });

        // resortGuid is settled by now. The adapter must exist before the onEvent call below,
        // because refreshUI swaps its mLeaderboardList.
        mAdapter = new SLLeaderboardObjAdapter(resortGuid);
        binding.vRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.vRecycler.setAdapter(mAdapter);
        // no change animation when the list is updated
        binding.vRecycler.getItemAnimator().setChangeDuration(0);
        // Opens on type 0 each time onCreate runs; the earlier selection is not kept across
        // recreation.
        mCurType = 0;
        // Any imperial setting other than exactly 1 switches the vertical label to metres.
        if (SLAppPrefs.getInstance().getImperialUnits() != 1) {
            binding.tvVertFeet.setText("VERT M");
        }
        // Fills the list from what the manager already holds and clears any refresh indicator; no
        // server query is started here.
        onEvent(new SLAndroidResortInfoMessageEvents.DATA_SERVER_PRIVATE_LEADERBOARD_UPDATE());

    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.DATA_SERVER_PRIVATE_LEADERBOARD_UPDATE event){
        binding.vSwiperefresh.setRefreshing(false);
        this.refreshUI();
    }

    /**
     * Walks a copy back one day at a time until Monday, leaving the argument unchanged; a
     * Wednesday takes two steps and a Monday returns at once, so there are at most six steps.
     */
    private Calendar firstDayOfWeek(Calendar calendar)
    {
        Calendar clone = (Calendar)calendar.clone();
        while (clone.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
            clone.add(Calendar.DAY_OF_YEAR, -1);
        return clone;
    }

    /**
     * Walks a copy forward to Sunday; a Friday takes two steps. Calendar.add rolls across the year
     * end, so a late-December date can land in January.
     */
    private Calendar lastDayOfWeek(Calendar calendar)
    {
        Calendar clone = (Calendar)calendar.clone();
        while (clone.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
            clone.add(Calendar.DAY_OF_YEAR, 1);
        return clone;
    }

    /**
     * Queries the manager for the current GUID and mCurType with a fixed third argument of 3. A
     * null result becomes an empty list, so the adapter shows zero rows, and the whole list is
     * rebound without change animation.
     */
    private void refreshUI() {
        SLLeaderboardMgr leaderboardMgr = SLLeaderboardMgr.getInstance();
        mpLeaderboardData = leaderboardMgr.getPrivateLeaderboardTypeTime(mLeaderboardGuid, mCurType, 3);
        if (mpLeaderboardData == null) {
            mpLeaderboardData = new ArrayList<>();
        }
        mAdapter.mLeaderboardList = mpLeaderboardData;
        mAdapter.notifyDataSetChanged();

        // Holds the manager's updatedTime parsed by SLTimeUtil when that string is non-empty, else
        // the device's current time.
        Date now = new Date();
        if (!SLLeaderboardMgr.getInstance().updatedTime.isEmpty()) {
            now = SLTimeUtil.serverStringToDate(SLLeaderboardMgr.getInstance().updatedTime);
        }

        binding.tvTop25.setText("TOP - SEASON");

        // Exactly one indicator is shown for types 0 to 3; any other value leaves the indicators
        // as they were.
        if (mCurType == 0) {
            binding.ivSkiDays.setVisibility(View.VISIBLE);
            binding.ivVertFeet.setVisibility(View.GONE);
            binding.ivLifts.setVisibility(View.GONE);
        } else if (mCurType == 2) {
            binding.ivSkiDays.setVisibility(View.GONE);
            binding.ivVertFeet.setVisibility(View.VISIBLE);
            binding.ivLifts.setVisibility(View.GONE);
        } else if ((mCurType == 1) || (mCurType == 3)) {
            binding.ivSkiDays.setVisibility(View.GONE);
            binding.ivVertFeet.setVisibility(View.GONE);
            binding.ivLifts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label is set before the overlay is shown, so the overlay does not first appear with an
     * earlier label; a missing text view is skipped.
     */
    @Override
    public void setLoading(int id)
    {
        if (binding.loading.loadingText != null) {
            binding.loading.loadingText.setText(id);
        }
        setLoading(true);
    }

    /**
     * Shows or hides the overlay; nothing happens when the layout has no loading view.
     */
    @Override
    public void setLoading(boolean loading)
    {
        if (binding.loading.loading != null) {
            binding.loading.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

}
