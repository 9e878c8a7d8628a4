/*
 * Shows leaderboard rows with rank, first name and last initial, ski days, vertical feet and a
 * fourth column. The rows come from the public mLeaderboardList, which callers fill directly and
 * must then notify the adapter about. What the fourth column shows depends on the resort GUID
 * given at construction: for two fixed GUIDs it is a lift count, and for any other it is distance
 * in miles. The avatar is a generated initials image, shown directly or used as the Glide
 * placeholder when the entry has a profile photo.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dranoren.slandroidjacksonhole.databinding.SllistItemLeaderboardBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLContactImageMgr;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidresortinfo.info.SLLeaderboardObj;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * SLLeaderboardObjAdapter
 * <p/>
 * Adapter for displaying leaderboard entries
 */
public class SLLeaderboardObjAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	// Core Data
	public ArrayList<SLLeaderboardObj> mLeaderboardList = new ArrayList<>();

	/**
	 * Compared case-insensitively on every bind to choose between the lifts and distance values,
	 * so it must be non-null.
	 */
	private final String mResortGuid;

	public SLLeaderboardObjAdapter(final String resortGuid)
	{
		mResortGuid = resortGuid;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
	{
		final SllistItemLeaderboardBinding binding = SllistItemLeaderboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new LeaderboardVH(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position)
	{
		// Entry as cast
		final SLLeaderboardObj leaderboardObj = mLeaderboardList.get(position);
		final LeaderboardVH vh = (LeaderboardVH) viewHolder;

		// Rank
		vh.binding.tvRank.setText((leaderboardObj.rank + 1) + ".");
		// For example, firstname "Ann" and lastInitial "B" give "Ann B.".
		vh.binding.tvName.setText(leaderboardObj.firstname + " " + leaderboardObj.lastInitial + ".");
		vh.binding.tvSkiDays.setText(leaderboardObj.days + "");
		vh.binding.tvVertFeet.setText(SLUnitUtil.verticalFeetToStringNoUnits(leaderboardObj.verticalFeet));
		// Only these two resort GUIDs show a lift count; every other resort shows distance.
		if (mResortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425") || mResortGuid.equalsIgnoreCase("60523720-44d0-473f-b0ff-0bc7ac1f1f01"))
		{
			// Integer with locale grouping, for example 1234 becomes "1,234" in a US locale.
			vh.binding.tvLifts.setText(NumberFormat.getIntegerInstance().format(leaderboardObj.lifts));
		}
		else
		{
			// Converts feet to miles before formatting: 10560 feet gives 2.0 miles.
			vh.binding.tvLifts.setText(SLUnitUtil.distanceMilesToStringNoUnits(leaderboardObj.distanceFeet / 5280.0f));
		}
		// Built on every bind, because it is either the placeholder for the photo or the final
		// image.
		final Bitmap b = SLContactImageMgr.initialsImage(leaderboardObj.firstname, leaderboardObj.lastInitial);
		if (leaderboardObj.profilePhoto)
		{
			final BitmapDrawable drawableBitmap = new BitmapDrawable(SLAndroidPlatform.getApplication().getResources(), b);
			final RequestOptions requestOptions = new RequestOptions().transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(drawableBitmap);
			Glide.with(SLAndroidPlatform.getApplication()).load(SLServerURL.getInstance().profilePhotoURL(leaderboardObj.userGuid)).apply(requestOptions).into(vh.binding.ivProfilePhoto);
		}
		else
		{
			// Cancels any pending Glide load on this recycled view, so a photo requested for an
			// earlier row cannot arrive later and replace the initials image.
			Glide.with(SLAndroidPlatform.getApplication()).clear(vh.binding.ivProfilePhoto);
			vh.binding.ivProfilePhoto.setImageBitmap(b);
		}
	}

	@Override
	public int getItemCount()
	{
		return mLeaderboardList.size();
	}

	public static class LeaderboardVH extends RecyclerView.ViewHolder
	{
		final SllistItemLeaderboardBinding binding;

		private LeaderboardVH(final SllistItemLeaderboardBinding layout)
		{
			super(layout.getRoot());
			binding = layout;
		}
	}
}
