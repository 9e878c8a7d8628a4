/*
 * Fragment for the stats screen, which lists panels in a RecyclerView through SLStatsViewAdapter.
 * Panel choice and season data come from SLSkiSeasonDisplay queries keyed by mpResortGuid. In
 * winter that key is a fixed GUID; in summer it is one of two GUIDs, chosen by hike/bike tabs and
 * persisted in the JacksonHoleShowHikePref preference. A tab change posts a summer-activity event
 * that this fragment handles by refreshing, and the adapter's select-season event opens a popup
 * that recomputes the panels for the chosen filter. EventBus registration spans onViewCreated to
 * onDestroyView, and static fields carry leaderboard requests to the next onResume.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import com.dranoren.slandroidjacksonhole.appservercomm.SLJHInsiderQuery;
import com.dranoren.slandroidjacksonhole.databinding.FragmentPostMountainBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SLStatsViewFragment extends Fragment {

	/**
	 * Preference key, public so other code can use it; showCoachMark reads it outside summer.
	 */
	public final static String SL_PREFS_JH_SAW_STATS_PAGE_COACHMARKS = "SLJHSawStatsPageCoachmarks";
	private final static String SL_RESORT_GUID_JH_HIKE = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
  	/**
  	 * Pending leaderboard requests set through the static methods below and consumed once by
  	 * onResume. A non-empty join code wins: if both are set, the first resume opens the join
  	 * screen and clears the code, and the private-leaderboard flag waits for the next resume.
  	 */
  	private static String sLeaderboardToJoin = "";
	private static boolean sShowPrivateLeaderboard = false;

	private FragmentPostMountainBinding binding;

	public static void leaderboardToJoin(String theLeaderboardToJoin){
		sLeaderboardToJoin = theLeaderboardToJoin;
	}
	public static void showPrivateLeaderboard(){
		sShowPrivateLeaderboard = true;
	}

	/**
	 * Package-visible so CoachMarkRunnable can read its coach-mark container. A new adapter is
	 * created each time onViewCreated runs.
	 */
	SLStatsViewAdapter mAdapter;
	/**
	 * Filled by refreshData. The season popup indexes into it by clicked position, so it must be
	 * filled before that event arrives.
	 */
	private ArrayList<SLSkiSeasonDisplay.SLSkiSeasonFilter> mpSeasonFilterArray;
	private SLSkiSeasonDisplay.SLSkiSeasonFilter mpCurrentFilter;
	/**
	 * GUID passed to every season-data query: the winter literal in winter, otherwise the hike
	 * constant or the tab-1 literal, following the hike preference.
	 */
	private String mpResortGuid;

	public static class SL_EVENT_SHOW_STATS_PAGE_COACHMARKS{
		public final View vCoachMarkContainer;

		SL_EVENT_SHOW_STATS_PAGE_COACHMARKS(View container){
			vCoachMarkContainer = container;
		}
	}

	public void showCoachMark(){

		if ( SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer )
			return;

		SLAppPrefs.getInstance().loadPreferenceNumber(SL_PREFS_JH_SAW_STATS_PAGE_COACHMARKS);
	}

	/**
	 * Converts dp to pixels for the current context (55 dp in summer, 0 in winter) and applies the
	 * result as the recycler's top margin only.
	 */
	private void setOverlayMargins( int topMarginDP ){
		int topMargin = (int)SLViewUtil.convertDpToPixel(topMarginDP, getContext());
		setMargins(binding.vRecycler, 0, topMargin, 0, 0);
	}

	private static void setMargins(View v, int l, int t, int r, int b) {
		// Leaves the view untouched when its layout params carry no margins; otherwise
		// requestLayout makes the new margins take effect.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
			v.invalidate();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Kept in a field because onViewCreated and the event handlers reach every view through
		// it.
		binding = FragmentPostMountainBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mAdapter = new SLStatsViewAdapter(getActivity());
		binding.vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.vRecycler.setAdapter(mAdapter);
		// A zero change duration turns off the cross-fade on item change updates.
		binding.vRecycler.getItemAnimator().setChangeDuration(0L);

		binding.vLeaderboardCell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SLLeaderboardsActivity.startNewActivity(getActivity());
			}
		});


		// Winter always uses the winter GUID literal with no top margin. Other seasons leave 55 dp
		// above the list and pick the hike constant or the tab-1 literal from the stored
		// preference, which defaults to 1 (hike).
		if ( SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter){
			mpResortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
			setOverlayMargins(0);
		}else{
			setOverlayMargins(55);
			if (SLAppPrefs.getInstance().loadPreferenceNumber( "JacksonHoleShowHikePref", 1 ) > 0 ) {
				mpResortGuid = SL_RESORT_GUID_JH_HIKE;
			} else {
				mpResortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
			}
		}

		// Tab 0 is hike and tab 1 is bike. The first tab added becomes selected before the
		// listener is attached, so no selection callback fires for it.
		binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.title_hike));
		binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.title_bike));
		binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Position 0 maps to the hike constant and preference 1, and any other position
				// maps to the tab-1 literal and preference 0. The posted event then rebuilds the
				// panels through onEvent once this fragment is registered.
				if ( tab.getPosition() == 0 ){
					mpResortGuid = SL_RESORT_GUID_JH_HIKE;
					SLAppPrefs.getInstance().savePreferenceNumber( "JacksonHoleShowHikePref", 1 );
				}else {
					mpResortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
					SLAppPrefs.getInstance().savePreferenceNumber( "JacksonHoleShowHikePref", 0 );
				}
				EventBus.getDefault().post(new SLAndroidResortJacksonHole.SL_EVENT_JH_SUMMER_ACTIVITY_UPDATE());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		if ( SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer ) {
			binding.tabLayout.setVisibility(View.VISIBLE);
		}else{
			binding.tabLayout.setVisibility(View.GONE);
		}

		// In summer, selects the tab that matches the saved preference. This runs before the
		// register call below, so an event posted by onTabSelected here is not delivered to this
		// fragment.
		if ( !mpResortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425") &&
			  SLAndroidResortInfo.getInstance().getSeason() != SLAndroidResortInfo.eSLSeason.eSLSeasonWinter ) {
			if (SLAppPrefs.getInstance().loadPreferenceNumber( "JacksonHoleShowHikePref", 1 ) > 0 ) {
				binding.tabLayout.getTabAt(0).select();
			} else {
				binding.tabLayout.getTabAt(1).select();
			}
		}

		// Registration comes last, after the adapter and binding exist, because the handlers use
		// both. It is undone in onDestroyView.
		SLAndroidPlatform.getInstance().screenView("Stats");
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		if ( sLeaderboardToJoin != null && sLeaderboardToJoin.length() > 0 ){
			SLLeaderboardsActivity.startNewActivityWithPrivateLeaderboardToJoin(getActivity(), sLeaderboardToJoin);
			// Cleared right after launching so that returning to this screen does not open the
			// join screen again.
			sLeaderboardToJoin = "";
		}else if ( sShowPrivateLeaderboard) {
			sShowPrivateLeaderboard = false;
			SLLeaderboardsActivity.startNewActivityWithPrivateLeaderboard(getActivity());
		}
	}

	@Subscribe
	public void onEvent(SLAndroidResortJacksonHole.SL_EVENT_JH_SUMMER_ACTIVITY_UPDATE eventObj)
	{
		// In winter, only the GUID is reset and nothing is refreshed here. In summer, the tab and
		// GUID follow the saved preference, then refreshData rebuilds the filters and panels. When
		// the event came from onTabSelected, the preference was saved just before, so the tab
		// selected here is the one already picked.
		if ( SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter){
			mpResortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
		}else{
			if (SLAppPrefs.getInstance().loadPreferenceNumber( "JacksonHoleShowHikePref", 1 ) > 0 ) {
				binding.tabLayout.getTabAt(0).select();
				mpResortGuid = SL_RESORT_GUID_JH_HIKE;
			} else {
				binding.tabLayout.getTabAt(1).select();
				mpResortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
			}

			refreshData();
		}
	}

	@Subscribe
	public void onEvent(SLStatsViewAdapter.ACTION_STATS_SELECT_SEASON view)
	{
		final ListPopupWindow lpw = new ListPopupWindow(getActivity());
		lpw.setAnchorView(view.anchorView);

		// The current filter is found by reference equality, and the popup starts at index 0 if it
		// is not in the list. Example: filters [A, B, C] with B current gives currentIndex 1.
		int currentIndex = 0;
		int iter = 0;
		List<String> names = new ArrayList<>();
		for(SLSkiSeasonDisplay.SLSkiSeasonFilter filter : mpSeasonFilterArray) {
			if (mpCurrentFilter == filter) {
				currentIndex = iter;
			}
			names.add(filter.name);
			iter++;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_row, names);
		lpw.setAdapter(adapter);
		lpw.setModal(true);
		lpw.setSelection(currentIndex);
		// The clicked position indexes mpSeasonFilterArray directly, since names was built from it
		// in the same order. computeSeasonInfo then makes that filter current.
		lpw.setOnItemClickListener(( parent,  itemView,  position,  id) -> {
			SLSkiSeasonDisplay.SLSkiSeasonFilter selectedFilter = mpSeasonFilterArray.get(position);
			lpw.dismiss();
			computeSeasonInfo(selectedFilter);
		});
		lpw.show();
	}


	public void refreshData()
	{
		// The filter list is rebuilt before the current filter is chosen. Winter takes the plain
		// current season; summer passes true, false as the filter flags, matching the summer list
		// query.
		mpSeasonFilterArray = generateSeasonFilterListWithScanData();

		if ( SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter){
			mpCurrentFilter = SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstance();
		}else{
			mpCurrentFilter = SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstanceWithFilters(true, false);
		}
		computeSeasonInfo(mpCurrentFilter);
	}

	//Returns the season filter list, adding a filter for each scan day not already covered by one
	private ArrayList<SLSkiSeasonDisplay.SLSkiSeasonFilter> generateSeasonFilterListWithScanData()
	{
		ArrayList<SLSkiSeasonDisplay.SLSkiSeasonFilter> array;
		boolean useArrayAsIs;

		// Winter queries with the winter GUID literal and flags false, false, then merges in scan
		// days. Other seasons query mpResortGuid with true, false and return that list without the
		// sort below.
		if ( SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
			array = SLSkiSeasonDisplay.getInstance().generateSeasonFilterListWithFiltersFromResortGuid(false, false, "b9c27b30-b7da-11e9-b7a2-e2adbca40425");
			useArrayAsIs = false;
		}else{
			array = SLSkiSeasonDisplay.getInstance().generateSeasonFilterListWithFiltersFromResortGuid(true, false, mpResortGuid);
			useArrayAsIs = true;
		}

		if ( useArrayAsIs)
			return array;

		// Each scan day's creation date, as a server string, is checked against every filter,
		// including filters appended for earlier scan days. It gets a new filter only when none
		// contains it. useArrayAsIs is always false at this point, so the new filter is built with
		// false, false.
		for(SLJHInsiderQuery.SLJHInsiderDay scanDay : SLAppServerComm.getInstance().JHInsiderQuery.getScanData()) {
			boolean dayFilterAlreadyAdded = false;
			for (SLSkiSeasonDisplay.SLSkiSeasonFilter filter : array) {
				if (filter.dateInFilter(SLTimeUtil.dateToServerString(scanDay.created))) {
					dayFilterAlreadyAdded = true;
				}
			}

			if (!dayFilterAlreadyAdded) {
				SLSkiSeasonDisplay.SLSkiSeasonFilter filter = SLSkiSeasonDisplay.SLSkiSeasonFilter.instanceFromTimeStampWithFilters(SLTimeUtil.dateToServerString(scanDay.created), useArrayAsIs, false);
				array.add(filter);
			}
		}

		// Appended filters land at the end, so the merged list is sorted before it is returned.
		return SLSkiSeasonDisplay.SLSkiSeasonFilter.sortFilterList(array);
	}

	private void computeSeasonInfo(SLSkiSeasonDisplay.SLSkiSeasonFilter filter)
	{
		List<SLStatsViewAdapter.eStatsPanelType> statsPanelTypes = new ArrayList<>();
		// Stored first so that the popup's current index and the panels built below match the
		// filter being shown.
		mpCurrentFilter = filter;

		SLSkiSeasonDisplay.SLSkiSeasonData seasonData = SLSkiSeasonDisplay.getInstance().generateSeasonDataFromFilterFromResortGuid(filter, mpResortGuid);
		SLSkiSeasonDisplay.SLSkiSeasonDay mostRecentDayData = null;

		//Only show the most recent day data if this is the current season
		if ( mpCurrentFilter.currentSeason && seasonData.numDays > 0) {
			mostRecentDayData = SLSkiSeasonDisplay.getInstance().generateRecentDayDataFromFilterFromResortGuid(filter, mpResortGuid);
		}

		// After this check, a non-null mostRecentDayData always has at least one group, which the
		// get(0) in the winter branch relies on.
		if ( mostRecentDayData != null && (mostRecentDayData.skiSeasonGroups == null || mostRecentDayData.skiSeasonGroups.size() == 0) ){
			mostRecentDayData = null; //Even if there is days data, make sure there are groups
		}

		// Winter example with days, a recent day and replay data for its first group: Header,
		// DailySummary, SeasonRowReplayDay, SelectSeason, DaysLiftsTrails, VertFeet, Difficulty,
		// DistanceDuration, EndSpacer (nine panels). With zero days, StartTracking follows Header,
		// and there is no daily summary or replay row.
		if ( SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter){
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelHeader);

			if ( seasonData.numDays == 0 ) {
				statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelStartTracking);
			}else {
				if (mostRecentDayData != null) {
					statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelDailySummary);
					SLSkiSeasonDisplay.SLSkiSeasonGroup recentGroup = mostRecentDayData.skiSeasonGroups.get(0);
					if ( recentGroup != null && SLReplayMgr.getInstance().replayDataExists(recentGroup.guid)) {
						statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowReplayDay);
					}
				}
			}

			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSelectSeason);
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowDaysLiftsTrails);
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowVertFeet);
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowDifficulty);
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowDistanceDuration);
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelEndSpacer);
		}else {
			// Summer never adds a replay row, and adds the difficulty row only when the preference
			// is 0 (tab 1). For example, hike with data and a recent day gives Header,
			// DailySummary, SelectSeason, DaysLiftsTrails, VertFeet, DistanceDuration, EndSpacer.
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelHeader);

			if ( seasonData.numDays == 0 ) {
				statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelStartTracking);
			}else {
				if (mostRecentDayData != null)
					statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelDailySummary);
			}

			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSelectSeason);
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowDaysLiftsTrails);
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowVertFeet);

			if (SLAppPrefs.getInstance().loadPreferenceNumber( "JacksonHoleShowHikePref", 1 ) == 0) {
				statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowDifficulty);
			}
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelSeasonRowDistanceDuration);
			statsPanelTypes.add(SLStatsViewAdapter.eStatsPanelType.eStatsPanelEndSpacer);
		}

		// The adapter receives the whole state in one call and every row is redrawn, since the
		// panel list can change length between calls.
		mAdapter.updateState(statsPanelTypes, mpSeasonFilterArray, mpCurrentFilter, seasonData, mostRecentDayData);
		mAdapter.notifyDataSetChanged();
	}
}
