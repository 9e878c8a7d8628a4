/*
 * Builds the fixed set of rows for a "more" menu and serves them to a RecyclerView as two kinds of
 * row: tappable titles and section titles. The constructor appends every row to the list it is
 * given, picking some entries by the resort's current season, and keeps that same list as its
 * data. RecyclerView asks getItemViewType for a row's kind, and onCreateViewHolder passes that
 * kind to RowFactory to inflate the matching layout. onBindViewHolder then hands the holder back
 * to the row at that position to fill in. A tapped item posts its event object to the default
 * EventBus and does not act on its own.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.HeaderMoreBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemMoreBinding;
import com.dranoren.slandroidjacksonhole.events.MorePageEvents;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreSectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION_HEADER = 0;
    private static final int TYPE_SECTION_ITEM = 1;

    /**
     * Rows are appended after anything already in the given list, so a caller's own rows stay at
     * the top, and the first two items sit above any header. In winter the explore section also
     * gets grooming map, parking, bus schedules and the winter ticket entry. The summer ticket
     * entry covers every season that is not winter, but activities appears only when the season is
     * exactly summer.
     */
    public MoreSectionedAdapter(List<Row> rows) {
        this.rows = rows;

        rows.add(new SectionItemRow(R.string.more_page_emergency, new MorePageEvents.ShowEmergencyEvent(), false));
        rows.add(new SectionItemRow(R.string.more_page_notifications, new MorePageEvents.ShowNotificationsEvent(), false));

        rows.add(new SectionHeaderRow(R.string.more_header_explore));

        rows.add(new SectionItemRow(R.string.more_page_weather, new MorePageEvents.ShowWeatherEvent(), false));
        rows.add(new SectionItemRow(R.string.more_page_lift_trail, new MorePageEvents.ShowLiftTrailEvent(), false));
        if(SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            rows.add(new SectionItemRow(R.string.more_page_grooming_map, new MorePageEvents.ShowGroomingMapEvent(), false));
        }
        rows.add(new SectionItemRow(R.string.more_page_village_map, new MorePageEvents.ShowVillageMapEvent(), false));
        if(SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            rows.add(new SectionItemRow(R.string.more_page_parking, new MorePageEvents.ShowParkingEvent(), false));
            rows.add(new SectionItemRow(R.string.more_page_bus_schedules, new MorePageEvents.ShowBusSchedulesEvent(), true));
        }
        rows.add(new SectionItemRow(R.string.more_page_resort_info, new MorePageEvents.ShowResortInfoEvent(), false));

        if(SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            rows.add(new SectionItemRow(R.string.more_page_purchase_tickets, new MorePageEvents.ShowPurchaseTicketsEvent(), false));
        }
        else {
            rows.add(new SectionItemRow(R.string.more_page_purchase_summer_tickets, new MorePageEvents.ShowPurchaseSummerTicketsEvent(), false));
        }
        rows.add(new SectionItemRow(R.string.more_page_events, new MorePageEvents.ShowEventsEvent(), false));
        if(SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
            rows.add(new SectionItemRow(R.string.more_page_activities, new MorePageEvents.ShowActivitiesEvent(), false));
        }
        rows.add(new SectionItemRow(R.string.more_page_dining, new MorePageEvents.ShowDiningEvent(), false));
        rows.add(new SectionItemRow(R.string.more_page_shopping, new MorePageEvents.ShowShoppingEvent(), false));
        rows.add(new SectionItemRow(R.string.more_page_lodging, new MorePageEvents.ShowLodgingEvent(), false));
        rows.add(new SectionItemRow(R.string.more_page_partners, new MorePageEvents.ShowPartnersEvent(), true));

        rows.add(new SectionHeaderRow(R.string.more_header_options));

        rows.add(new SectionItemRow(R.string.more_page_settings, new MorePageEvents.ShowSettingsEvent(), false));
        rows.add(new SectionItemRow(R.string.more_page_faq, new MorePageEvents.ShowFaqEvent(), false));
        rows.add(new SectionItemRow(R.string.more_page_about, new MorePageEvents.ShowAboutEvent(), false));
    }

    /**
     * One tappable menu entry: a string resource for its title, the object posted on tap, and a
     * flag that decides whether the icon view is shown.
     */
    public static class SectionItemRow implements Row {

        private final int titleId;
        private final Object event;
        private final boolean externalItem;

        public SectionItemRow(@StringRes int titleId, Object event, boolean externalItem) {
            this.titleId = titleId;
            this.event = event;
            this.externalItem = externalItem;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ItemMoreBinding binding;

            public ViewHolder(@NonNull ItemMoreBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * Static so that RowFactory can build a holder from the view type alone, before any row is
         * bound to it.
         */
        public static ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            var inflater = LayoutInflater.from(parent.getContext());
            var binding = ItemMoreBinding.inflate(inflater, parent, false);
            return new ViewHolder(binding);
        }

        /**
         * Holders are recycled across rows, so the click listener and the icon visibility are set
         * on every bind. Clearing the listener for a null event stops a reused view from posting
         * the previous row's event. The cast relies on getItemViewType having reported
         * TYPE_SECTION_ITEM for this position.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
            var viewHolder = (ViewHolder) holder;
            viewHolder.binding.tvTitle.setText(titleId);
            if(event != null) {
                viewHolder.binding.tvTitle.setOnClickListener(view -> {
                    EventBus.getDefault().post(event);
                });
            } else {
                viewHolder.binding.tvTitle.setOnClickListener(null);
            }
            // The check skips the icon step when the binding has no icon view.
            if(viewHolder.binding.ivIcon != null) {
                if (externalItem) {
                    viewHolder.binding.ivIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.ivIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A section title taken from a string resource; it has no click handling.
     */
    static class SectionHeaderRow implements Row {
        @StringRes
        private final int titleId;

        SectionHeaderRow(@StringRes int titleId) {
            this.titleId = titleId;
        }

        static class HeaderViewHolder extends RecyclerView.ViewHolder {

            final HeaderMoreBinding binding;

            HeaderViewHolder(@NonNull HeaderMoreBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        static HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            var inflater = LayoutInflater.from(parent.getContext());
            var binding = HeaderMoreBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        }

        /**
         * The cast relies on this position having reported TYPE_SECTION_HEADER.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
            var viewHolder = (HeaderViewHolder) holder;
            viewHolder.binding.tvTitle.setText(titleId);
        }
    }


    /**
     * Maps a view type back to a new holder, so these constants must match what getItemViewType
     * returns. Any unknown type falls back to the header layout.
     */
    private static class RowFactory {
        static RecyclerView.ViewHolder newViewHolder(int viewType, @NonNull ViewGroup parent) {
            switch (viewType) {
                case TYPE_SECTION_ITEM:
                    return SectionItemRow.onCreateViewHolder(parent);
                case TYPE_SECTION_HEADER:
                    return SectionHeaderRow.onCreateViewHolder(parent);
                default:
                    return SectionHeaderRow.onCreateViewHolder(parent);
            }
        }
    }

    private List<Row> rows;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return RowFactory.newViewHolder(viewType, parent);
    }

    /**
     * Delegates filling in to the row itself, and each row casts the holder to the kind its own
     * factory method creates.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        rows.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Any other Row implementation gets the base adapter's type, 0. That value equals
     * TYPE_SECTION_HEADER, so such a row is inflated with the header layout.
     */
    @Override
    public int getItemViewType(int position) {
        Row p = rows.get(position);
        if(p instanceof SectionHeaderRow) {
            return TYPE_SECTION_HEADER;
        }
        if(p instanceof SectionItemRow) {
            return TYPE_SECTION_ITEM;
        }
        return super.getItemViewType(position);
    }
}
