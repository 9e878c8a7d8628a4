/*
 * Lists the user's private leaderboards, each with the user's rank, and shows a single status row
 * when there is no data to list. getItemViewType, getItemCount and onBindViewHolder make the same
 * two checks in the same order. If the list is null or the leaderboard manager reports its private
 * data as not valid, there is one server row. If the list is empty, there is one info row.
 * Otherwise there is one entry row per leaderboard. Entry rows choose description, icon and rank
 * metric by resort GUID, format the rank as an English ordinal, and open the detail activity for
 * their leaderboard GUID when tapped.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.SllistItemLeaderboardPrivateBinding;
import com.dranoren.slandroidjacksonhole.databinding.SllistItemLeaderboardPrivateInfoBinding;
import com.dranoren.slandroidjacksonhole.databinding.SllistItemLeaderboardPrivateServerBinding;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardMgr;

import java.util.ArrayList;
import java.util.Locale;

public class SLLeaderboardPrivateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	// Core Data
	public ArrayList<SLLeaderboardMgr.SLLeaderboardResort> mLeaderboardList = new ArrayList<>();

	// Layout
	private final static int LEADERBOARD_ENTRY = 0;
	/**
	 * Shown when the data is valid but the list is empty.
	 */
	private final static int LEADERBOARD_INFO = 1;
	/**
	 * Shown when the list is null or the manager's private data is not valid.
	 */
	private final static int LEADERBOARD_SERVER = 2;

	// UI elements
	private final Activity mActivity;

	public SLLeaderboardPrivateListAdapter(final Activity activity)
	{
		mActivity = activity;
	}

	@Override
	public int getItemViewType(final int position)
	{
		// Check for valid data
		if (mLeaderboardList == null || !SLLeaderboardMgr.getInstance().validPrivateLeaderboardData)
		{
			// Checked before the empty test, so invalid data wins even when the list still holds
			// entries.
			return LEADERBOARD_SERVER;
		}

		// No data
		if (mLeaderboardList.size() == 0)
		{
			// getItemCount returns 1 in this case, so only position 0 reaches here.
			return LEADERBOARD_INFO;
		}
		else
		{
			return LEADERBOARD_ENTRY;
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
	{
		if (viewType == LEADERBOARD_ENTRY)
		{
			final SllistItemLeaderboardPrivateBinding layout = SllistItemLeaderboardPrivateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new LeaderboardVH(layout, mActivity);
		}
		else if (viewType == LEADERBOARD_SERVER)
		{
			final SllistItemLeaderboardPrivateServerBinding layout = SllistItemLeaderboardPrivateServerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			// Server and info rows share a holder with no fields, because nothing is bound into
			// them.
			return new LeaderboardInfoVH(layout);
		}
		else
		{
			final SllistItemLeaderboardPrivateInfoBinding layout = SllistItemLeaderboardPrivateInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new LeaderboardInfoVH(layout);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position)
	{
		// Check for valid data
		if (mLeaderboardList == null || !SLLeaderboardMgr.getInstance().validPrivateLeaderboardData)
		{
			// Status rows have static layouts, so there is nothing to bind; these early returns
			// also keep the LeaderboardVH cast below away from info holders.
			return;
		}

		// No data, do nothing
		if (mLeaderboardList.size() == 0)
		{
			return;
		}

		final SLLeaderboardMgr.SLLeaderboardResort leaderboardEntry = mLeaderboardList.get(position);
		final LeaderboardVH vh = (LeaderboardVH) viewHolder;

		vh.binding.tvName.setText(leaderboardEntry.name);
		// Stored on the holder so that the click listener set in its constructor opens whichever
		// leaderboard the recycled holder currently shows.
		vh.leaderboardGuid = leaderboardEntry.guid;
		int rank = 0;

		// Pick rank and icon by resort
		if (leaderboardEntry.resortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425"))
		{
			vh.binding.tvDescription.setText(SLDataMgr.getInstance().userLocal.firstName + "'s Vertical Feet Rank");
			vh.binding.ivActivityImage.setImageResource(R.drawable.stats_ski_icon);
			rank = leaderboardEntry.userVertFeetSeasonRank;
		}
		else if (leaderboardEntry.resortGuid.equalsIgnoreCase("60523720-44d0-473f-b0ff-0bc7ac1f1f01"))
		{
			vh.binding.tvDescription.setText(SLDataMgr.getInstance().userLocal.firstName + "'s Vertical Feet Rank");
			vh.binding.ivActivityImage.setImageResource(R.drawable.black_bike);
			rank = leaderboardEntry.userVertFeetSeasonRank;
		}
		else
		{
			vh.binding.tvDescription.setText(SLDataMgr.getInstance().userLocal.firstName + "'s Distance Rank");
			vh.binding.ivActivityImage.setImageResource(R.drawable.black_hike);
			rank = leaderboardEntry.userDistanceFeetSeasonRank;
		}

		// No data yet
		if (rank == 0)
		{
			vh.binding.tvRank.setText("-");
		}
		else
		{
			vh.binding.tvRank.setText(rankToString(rank));
		}
	}

	@Override
	public int getItemCount()
	{
		// Check for valid data
		if (mLeaderboardList == null || !SLLeaderboardMgr.getInstance().validPrivateLeaderboardData)
		{
			// One row for the server status view.
			return 1;
		}
		if (mLeaderboardList.size() == 0)
		{
			// One row for the info view.
			return 1;
		}

		return mLeaderboardList.size();
	}

	private String rankToString(int rank)
	{
		String result;

		// The last digit picks the suffix: 21 has digit 1 and gives "21st", and 102 has digit 2
		// and gives "102nd".
		int digit = rank % 10;
		// 11th, 12th and 13th take "th"
		int tens = rank % 100;
		// Teens override the last digit: 112 has tens 12, so digit becomes 0 and the result is
		// "112th", not "112nd".
		if (tens >= 11 && tens <= 13)
		{
			digit = 0;
		}
		if (digit == 1)
		{
			// Locale.US keeps the digits ASCII whatever the device locale is.
			result = String.format(Locale.US, "%dst", rank);
		}
		else if (digit == 2)
		{
			result = String.format(Locale.US, "%dnd", rank);
		}
		else if (digit == 3)
		{
			result = String.format(Locale.US, "%drd", rank);
		}
		else
		{
			result = String.format(Locale.US, "%dth", rank);
		}

		return result;
	}

	static class LeaderboardVH extends RecyclerView.ViewHolder
	{
		final SllistItemLeaderboardPrivateBinding binding;
		/**
		 * Rewritten on every bind and read only when the row is clicked.
		 */
		String leaderboardGuid;

		private LeaderboardVH(final SllistItemLeaderboardPrivateBinding layout, final Activity activity)
		{
			super(layout.getRoot());
			binding = layout;

			// Set click callback
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View v)
				{
					// Uses the activity passed in at creation, and reads leaderboardGuid at click
					// time rather than at construction.
					final Intent intent = new Intent(activity, SLLeaderboardsPrivateDetailActivity.class);
					intent.putExtra(AppIntents.EXTRA_STRING_GUID, leaderboardGuid);
					activity.startActivity(intent);
				}
			});
		}
	}

	static class LeaderboardInfoVH extends RecyclerView.ViewHolder
	{
		private LeaderboardInfoVH(final ViewBinding binding)
		{
			// Takes the base ViewBinding type so that both the server and info layouts can use
			// this holder.
			super(binding.getRoot());
		}
	}
}
