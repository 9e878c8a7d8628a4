/*
 * Shows every event from SLEventActivityMgr as a card with a Glide thumbnail, title, date or date
 * range, hours and location. Dates are formatted in the app's resort time zone. Binding stores the
 * event on its view holder, and the holder's click listener, set once at creation, opens
 * EventOrActivityDetailActivity in event mode with that event's GUID.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.activity.EventOrActivityDetailActivity;
import com.dranoren.slandroidjacksonhole.databinding.ItemEventBinding;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.info.SLEventActivityMgr;
import com.dranoren.slandroidresortinfo.info.SLEventObj;

import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SLEventObj> mEventsList;
    private final Activity mActivity ;
    public EventsAdapter(Activity activity) {
        mActivity = activity;
        // Copied into a new ArrayList, so adding or removing events in the manager's collection
        // later doesn't change this adapter's size or order.
        mEventsList = new ArrayList<>(SLEventActivityMgr.getInstance().getAllEvents());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEventBinding binding =  ItemEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventItemVH(binding, mActivity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SLEventObj eventItem = mEventsList.get(position);
        EventItemVH vh = (EventItemVH) holder;
        // Read by the row click listener, which takes the GUID of whatever event this holder
        // currently shows.
        vh.eventItem = eventItem;
        Glide.with(mActivity)
                .load(eventItem.imageURL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vh.binding.ivThumb);

        vh.binding.tvTitle.setText(eventItem.title);
        // Both dates go through the same formatter and the same app time zone, so their strings
        // can be compared directly.
        String startDate = SLTimeUtil.serverStringToResortTimeDaysPretty(eventItem.startDate, SLAppInfo.getInstance().appTimezone);
        String endDate   = SLTimeUtil.serverStringToResortTimeDaysPretty(eventItem.endDate, SLAppInfo.getInstance().appTimezone);
        // When start and end format to the same string, only one date is shown; otherwise the text
        // reads "start - end", e.g. two different day strings joined by " - ".
        if (startDate.equals(endDate)) {
            vh.binding.tvDate.setText(startDate);
        } else {
            vh.binding.tvDate.setText(startDate + " - " + endDate);
        }
        vh.binding.tvHours.setText(eventItem.hours);
        vh.binding.tvLocation.setText(eventItem.location);
    }

    @Override
    public int getItemCount() {
        return mEventsList.size();
    }

    static class EventItemVH extends RecyclerView.ViewHolder {
        final ItemEventBinding binding;
        SLEventObj eventItem;
        EventItemVH(ItemEventBinding b, final Activity activity) {
            super(b.getRoot());
            binding = b;
            // Attached once per holder; it reads eventItem at tap time, so it follows the holder
            // through recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(activity, EventOrActivityDetailActivity.class);
                    i.putExtra(AppIntents.EXTRA_INT_MODE, EventOrActivityDetailActivity.MODE_EVENT);
                    // The GUID comes from eventItem, which onBindViewHolder sets before the row is
                    // displayed.
                    i.putExtra(AppIntents.EXTRA_STRING_GUID, eventItem.GUID);
                    activity.startActivity(i);
                }
            });
        }
    }
}
