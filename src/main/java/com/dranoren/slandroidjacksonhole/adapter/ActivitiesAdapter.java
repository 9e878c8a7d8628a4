/*
 * Shows the current season's activities as a list of cards. Each card has a Glide thumbnail,
 * title, hours, location and an optional tappable phone number. The list is fetched once from
 * SLEventActivityMgr in the constructor and the same reference is handed to every view holder,
 * which reads it back when its phone number is tapped. Binding stores the shown SLActivityObj on
 * the holder, so a row tap opens EventOrActivityDetailActivity in activity mode with that item's
 * GUID. Listeners are attached once per holder when it is created, not on every bind.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.activity.EventOrActivityDetailActivity;
import com.dranoren.slandroidjacksonhole.databinding.ItemActivityBinding;
import com.dranoren.slandroidresortinfo.info.SLActivityObj;
import com.dranoren.slandroidresortinfo.info.SLEventActivityMgr;

import java.util.List;

public class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host used as Glide's lifecycle owner and to start both the detail screen and the dialer.
     */
    private final Activity mActivity;
    private final List<SLActivityObj> mActivitiesList;

    public ActivitiesAdapter(Activity activity) {
        mActivity = activity;
        // Fetched once here; getItemCount, binding and the holders' phone listeners all read this
        // same reference.
        mActivitiesList = SLEventActivityMgr.getInstance().getCurrentActivitiesBySeason();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemActivityBinding binding =  ItemActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventItemVH(binding, mActivity, mActivitiesList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SLActivityObj activityItem = mActivitiesList.get(position);
        EventItemVH vh = (EventItemVH) holder;
        // Recorded so the row click listener, created once in the holder, opens whichever item the
        // holder shows now.
        vh.activityItem = activityItem;

        Glide.with(mActivity)
                .load(activityItem.imageURL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vh.binding.ivThumb);

        vh.binding.tvTitle.setText(activityItem.title);

        vh.binding.tvHours.setText(activityItem.hours);
        vh.binding.tvLocation.setText(activityItem.location);
        // Both branches set visibility because holders are recycled: a number view hidden for an
        // empty number must be shown again when the holder is reused for an item that has one.
        if (activityItem.phoneNumber.isEmpty()) {
            vh.binding.tvPhoneNumber.setVisibility(View.GONE);
        } else {
            // OR-ing in the underline flag keeps the view's other paint flags, and reapplying it
            // on a recycled view changes nothing.
            vh.binding.tvPhoneNumber.setPaintFlags(vh.binding.tvPhoneNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vh.binding.tvPhoneNumber.setText(activityItem.phoneNumber);
            vh.binding.tvPhoneNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mActivitiesList.size();
    }

    static class EventItemVH extends RecyclerView.ViewHolder {
        final ItemActivityBinding binding;
        SLActivityObj activityItem;
        EventItemVH(ItemActivityBinding b, final Activity activity, final List<SLActivityObj> infosList) {
            super(b.getRoot());
            binding = b;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, EventOrActivityDetailActivity.class);
                    i.putExtra(AppIntents.EXTRA_INT_MODE, EventOrActivityDetailActivity.MODE_ACTIVITY);
                    i.putExtra(AppIntents.EXTRA_STRING_GUID, activityItem.GUID);
                    activity.startActivity(i);
                }
            });

            binding.tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This looks up the number by adapter position in the shared list, while the
                    // row tap uses the activityItem field.
                    String phoneNumber = infosList.get(getAdapterPosition()).phoneNumber;
                    if (phoneNumber.length() > 0) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
                        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled
                        // in; the catch turns a missing handler into a tap that does nothing.
                        try {
                            activity.startActivity(callIntent);
                        } catch (ActivityNotFoundException ex) {
                            // no dialer on this device
                        }
                    }
                }
            });
        }
    }
}
