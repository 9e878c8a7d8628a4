/*
 * Hosts two tabs, public leaderboards and group challenges, in a ViewPager, with pull-to-refresh
 * that asks again for resort info and for both leaderboard queries. The static starters open it
 * plainly, with a private leaderboard GUID to join, or straight on the group tab. onCreate reads
 * these extras only after the pager and tabs are set up, because selecting tab 1 needs that tab to
 * exist. Two EventBus handlers stop the refresh spinner when the resort info update succeeds or
 * fails. The pager adapter records the fragment instances it hands out, so the activity keeps
 * references to the current pages.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.BaseActivity;
import com.dranoren.slandroidjacksonhole.databinding.ActivityLeaderboardsBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardMgr;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;

import org.greenrobot.eventbus.Subscribe;

public class SLLeaderboardsActivity extends BaseActivity
{
	/**
	 * Set in onCreate before any listener that reads it is attached.
	 */
	private ActivityLeaderboardsBinding binding;

	public static void startNewActivity(final Activity activity)
	{
		final Intent intent = new Intent(activity, SLLeaderboardsActivity.class);
		activity.startActivity(intent);
	}

	public static void startNewActivityWithPrivateLeaderboardToJoin(final Activity activity, final String leaderboardGuid)
	{
		final Intent intent = new Intent(activity, SLLeaderboardsActivity.class);
		// Read in onCreate as the leaderboard to join; when present, it takes priority over the
		// show-private flag.
		intent.putExtra(AppIntents.EXTRA_STRING_GUID, leaderboardGuid);
		activity.startActivity(intent);
	}

	public static void startNewActivityWithPrivateLeaderboard(final Activity activity)
	{
		final Intent intent = new Intent(activity, SLLeaderboardsActivity.class);
		// Only used when no join GUID is present.
		intent.putExtra(AppIntents.EXTRA_BOOLEAN_SHOW_PRIVATE_LEADERBOARD, true);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// Super funcs
		super.onCreate(savedInstanceState);
		binding = ActivityLeaderboardsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Reports the first screen view; the tab listener reports later tab switches.
		SLAndroidPlatform.getInstance().screenView("Leaderboards");

		// Set Title
		if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter)
		{
			binding.toolbar.setTitle(R.string.title_leaderboards);
		}
		else
		{
			// Outside winter, a stored number with default 1 picks the title: any value above 0
			// gives the hike title, and 0 or less gives the bike title.
			final int showHikePref = SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1);
			if (showHikePref > 0)
			{
				binding.toolbar.setTitle(R.string.title_hike_leaderboards);
			}
			else
			{
				binding.toolbar.setTitle(R.string.title_bike_leaderboards);
			}
		}

		setSupportActionBar(binding.toolbar);
		// Turns on the up arrow of the toolbar that was just installed as the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Create the adapter that will return a fragment for each of the primary sections
		// of the activity.
		mAdapter = new LeaderboardAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		binding.container.setAdapter(mAdapter);
		// Keeps the tab indicator in step when the user swipes between pages; the tab listener
		// below handles taps in the other direction.
		binding.container.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));

		// Add the public and group challenge tabs
		binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Public"));
		binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Group Challenges"));

		binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
		{
			public void onTabSelected(final TabLayout.Tab tab)
			{
				// A tab tap moves the pager: position 0 is the public page and 1 is group
				// challenges.
				binding.container.setCurrentItem(tab.getPosition());

				// Report the selected screen
				if (tab.getPosition() == 0)
				{
					SLAndroidPlatform.getInstance().screenView("Leaderboards");
				}
				else
				{
					SLAndroidPlatform.getInstance().screenView("Group Challenges");
				}
			}

			public void onTabUnselected(final TabLayout.Tab tab)
			{
			}

			public void onTabReselected(final TabLayout.Tab tab)
			{
			}
		});

		binding.vSwiperefresh.setOnRefreshListener(
			new SwipeRefreshLayout.OnRefreshListener()
			{
				@Override
				public void onRefresh()
				{
					// Only the resort info update events below clear the spinner; the leaderboard
					// queries do not.
					SLResortInfoMgr.getInstance().getResortInfo();

					// Query server for latest leaderboard
					SLLeaderboardMgr.getInstance().doUserLeaderboardQuery();
					SLLeaderboardMgr.getInstance().doPrivateLeaderboardQuery();
				}
			}
		);

		// Join leaderboard?
		final String leaderboardGuidToJoin = getIntent().getStringExtra(AppIntents.EXTRA_STRING_GUID);
		if (leaderboardGuidToJoin != null)
		{
			// Selecting tab 1 fires the tab listener, which moves the pager to the group
			// challenges page.
			binding.tabLayout.getTabAt(1).select();
			// Hands the GUID to the private fragment class through a static method, so no fragment
			// instance is needed here.
			SLLeaderboardsPrivateFragment.leaderboardToJoin(leaderboardGuidToJoin);
		}
		else
		{
			final boolean showPrivateLeaderboard = getIntent().getBooleanExtra(AppIntents.EXTRA_BOOLEAN_SHOW_PRIVATE_LEADERBOARD, false);
			if (showPrivateLeaderboard)
			{
				binding.tabLayout.getTabAt(1).select();
			}
		}
	}

	/**
	 * onEvent
	 * <p/>
	 * Callback from event bus when resort info is updated
	 *
	 * @param event
	 */
	@SuppressWarnings("unused")
	@Subscribe
	public void onEvent(final SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event)
	{
		// Stops the spinner after a successful resort info update.
		binding.vSwiperefresh.setRefreshing(false);
	}

	/**
	 * onEvent
	 * <p/>
	 * Callback from event bus when the resort info update fails
	 *
	 * @param event
	 */
	@SuppressWarnings("unused")
	@Subscribe
	public void onEvent(final SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO_FAILURE event)
	{
		// Also stops the spinner on failure, so it does not keep spinning.
		binding.vSwiperefresh.setRefreshing(false);
	}

	// Adapter
	SLLeaderboardsPublicFragment mPublicFragment;
	/**
	 * Set in instantiateItem, and null until the pager creates or restores that page.
	 */
	SLLeaderboardsPrivateFragment mPrivateFragment;

	LeaderboardAdapter mAdapter;

	/**
	 * Pager adapter for the public and private leaderboard tabs.
	 */
	private class LeaderboardAdapter extends FragmentPagerAdapter
	{

		public LeaderboardAdapter(final FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(final int position)
		{
			// getItem is called to instantiate the fragment for the given page.
			switch (position)
			{
				case 0:
					return new SLLeaderboardsPublicFragment();
				case 1:
					return new SLLeaderboardsPrivateFragment();
			}

			return null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// FragmentPagerAdapter returns a fragment the FragmentManager already holds for this
			// position and calls getItem only when none exists, so recording it here also catches
			// restored fragments.
			final Fragment fragment = (Fragment) super.instantiateItem(container, position);

			switch (position)
			{
				case 0:
					mPublicFragment = (SLLeaderboardsPublicFragment) fragment;
					break;
				case 1:
					mPrivateFragment = (SLLeaderboardsPrivateFragment) fragment;
					break;
			}

			return fragment;
		}

		@Override
		public int getCount()
		{
			// Two pages, matching the two tabs added in onCreate.
			return 2;
		}
	}
}
