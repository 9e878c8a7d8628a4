/*
 * Shows the people of one ski-season day as a list of rows, each with an avatar and a first name.
 * setSeasonDay stores the day, sorts its person list in place by first name, and asks for a full
 * rebind. Until it is called, getItemCount reports zero, so no row binds against a null day. Each
 * bind first looks for a locally stored contact image and, if there is none, makes an initials
 * image. That image is the Glide placeholder while the server profile photo loads into a circle
 * crop.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.app.Activity;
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
import com.dranoren.slandroidjacksonhole.databinding.SlitemFriendBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLContactImageMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;

import java.util.Collections;
import java.util.Comparator;

public class SLFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	// UI Elements
	private final Activity mActivity;
	/**
	 * Null until setSeasonDay is called; getItemCount treats null as an empty list.
	 */
	private SLSkiSeasonDisplay.SLSkiSeasonDay mSeasonDay;

	// Shared comparator
	private static final Comparator<SLSkiSeasonDisplay.SLSkiSeasonPerson> COMPARATOR_NAME = new Comparator<SLSkiSeasonDisplay.SLSkiSeasonPerson>()
	{
		@Override
		public int compare(final SLSkiSeasonDisplay.SLSkiSeasonPerson o1, final SLSkiSeasonDisplay.SLSkiSeasonPerson o2)
		{
			// Case-insensitive, so "amy" sorts before "Bob"; Collections.sort is stable, so people
			// with equal first names keep their relative order.
			return o1.firstName.compareToIgnoreCase(o2.firstName);
		}
	};

	public SLFriendsAdapter(final Activity activity)
	{
		mActivity = activity;
		mSeasonDay = null;
	}

	/**
	 * Set season data from display activity
	 *
	 * @param seasonDay
	 */
	public void setSeasonDay(final SLSkiSeasonDisplay.SLSkiSeasonDay seasonDay)
	{
		mSeasonDay = seasonDay;

		// Sort by first name
		Collections.sort(seasonDay.skiSeasonPersons, COMPARATOR_NAME);

		// A full refresh, because both the contents and the order of the list may have changed.
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
	{
		final SlitemFriendBinding binding = SlitemFriendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new FriendVH(binding, mActivity);
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position)
	{
		final SLSkiSeasonDisplay.SLSkiSeasonPerson skiSeasonPerson = mSeasonDay.skiSeasonPersons.get(position);
		final FriendVH vh = (FriendVH) viewHolder;

		// Now set all layout
		Bitmap b = SLContactImageMgr.getInstance().retrieveFileImage(skiSeasonPerson.guid);
		// No stored file image for this guid, so an initials image is built from first and last
		// name instead.
		if (b == null)
		{
			b = SLContactImageMgr.initialsImage(skiSeasonPerson.firstName, skiSeasonPerson.lastName);
		}
		final BitmapDrawable drawableBitmap = new BitmapDrawable(SLAndroidPlatform.getApplication().getResources(), b);
		// The disk cache is turned off for the profile photo; the local or initials image shows as
		// the placeholder until Glide finishes loading the server image.
		final RequestOptions requestOptions = new RequestOptions().transform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(drawableBitmap);
		Glide.with(SLAndroidPlatform.getApplication()).load(SLServerURL.getInstance().profilePhotoURL(skiSeasonPerson.guid)).apply(requestOptions).into(vh.binding.ivAvatar);
		vh.binding.tvName.setText(skiSeasonPerson.firstName);
	}

	@Override
	public int getItemCount()
	{
		// Zero rows before a day has been set.
		return mSeasonDay != null ? mSeasonDay.skiSeasonPersons.size() : 0;
	}

	static class FriendVH extends RecyclerView.ViewHolder
	{
		final SlitemFriendBinding binding;

		private FriendVH(final SlitemFriendBinding binding, final Activity activity)
		{
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
