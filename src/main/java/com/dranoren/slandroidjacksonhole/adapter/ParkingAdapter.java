/*
 * Lists the resort's parking lots in a RecyclerView, followed by two fixed link rows: parking
 * rates, then bus schedule. The constructor copies the parking list from SLResortInfoMgr once,
 * drops entries tagged with the out-of-resort GUID and sorts the rest by display order; the
 * adapter never reloads it afterwards. getItemCount and getItemViewType share one layout: lot rows
 * come first, then the rates row, then the bus row. Lot rows post ACTION_PARKING_SHOW_OVERLAY on
 * the EventBus or launch a maps intent. The two link rows post the event with 0 and open a page on
 * the app's server.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.databinding.ItemParkingBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemParkingBusScheduleBinding;
import com.dranoren.slandroidjacksonhole.databinding.ItemParkingRatesBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLResortParkingObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ParkingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the values
     * only need to be distinct.
     */
    private static final int TYPE_PARKING = 1;
    private static final int TYPE_PARKING_RATES = 2;
    private static final int TYPE_BUS_SCHEDULE = 3;

    private final Activity mActivity;

    /**
     * EventBus message posted by the rows. A lot row sends its positive mapLayerRef, while the
     * rates and bus rows send 0.
     */
    public static class ACTION_PARKING_SHOW_OVERLAY {
        public ACTION_PARKING_SHOW_OVERLAY(int mapOverlayRef) {
            this.mapOverlayRef = mapOverlayRef;
        }

        public final int mapOverlayRef;
    }

    /**
     * Lot rows in display order. The field is never null after construction, and it is empty when
     * resort info is invalid or has no parking list, which leaves getItemCount at 2.
     */
    private List<SLResortParkingObj> mpParkingRows;

    public ParkingAdapter(Activity activity) {
        mActivity = activity;
        // Builds a list owned by the adapter, so the filtering and sorting below leave the resort
        // info list untouched.
        if (SLResortInfoMgr.getInstance().isResortInfoValid() && (SLResortInfoMgr.getInstance().resortInfo.info.parkingList != null)) {
            mpParkingRows = new ArrayList<>();
            for (SLResortParkingObj obj : SLResortInfoMgr.getInstance().resortInfo.info.parkingList) {
                // Entries whose resortGUID matches the out-of-resort GUID, compared
                // case-insensitively, are skipped.
                if (obj.resortGUID.equalsIgnoreCase(SLGuid.getOutofResortGuid())) {
                    continue;
                }
                mpParkingRows.add(obj);
            }
            Collections.sort(mpParkingRows, SLResortParkingObj.COMPARATOR_DISPLAY_ORDER);
        } else {
            mpParkingRows = new ArrayList<>();
        }
    }

    /**
     * Holder for a lot row. onBindViewHolder sets mpObj and the click listeners read it, so a
     * recycled holder always acts on the lot it currently shows.
     */
    public static class ParkingVH extends RecyclerView.ViewHolder {
        final ItemParkingBinding binding;
        SLResortParkingObj mpObj;

        public ParkingVH(ItemParkingBinding itemParkingViewBinding, Activity activity) {
            super(itemParkingViewBinding.getRoot());
            binding = itemParkingViewBinding;

            // The arc and the name share the same behavior. A lot whose mapLayerRef is 0 or
            // negative posts nothing.
            binding.rlArc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mpObj.mapLayerRef > 0) {
                        EventBus.getDefault().post(new ACTION_PARKING_SHOW_OVERLAY(mpObj.mapLayerRef));
                    }
                }
            });
            binding.rlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mpObj.mapLayerRef > 0) {
                        EventBus.getDefault().post(new ACTION_PARKING_SHOW_OVERLAY(mpObj.mapLayerRef));
                    }
                }
            });
            binding.rlLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A zero latitude or longitude counts as no location. The same test hides the
                    // map link in onBindViewHolder, so this click only acts on lots that show the
                    // link.
                    if ((mpObj.gpsLatitude != 0f) && (mpObj.gpsLongitude != 0f)) {
                        try {
                            // The coordinates appear twice: once to centre the map and once as a
                            // query pin labelled with the lot name. Locale.ENGLISH keeps the
                            // decimal separator a '.', and %f writes six decimals, e.g. 43.587500.
                            String url = String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)", mpObj.gpsLatitude, mpObj.gpsLongitude, mpObj.gpsLatitude, mpObj.gpsLongitude, mpObj.name);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                            activity.startActivity(mapIntent);
                        } catch (ActivityNotFoundException ex) {
                            String url = String.format(Locale.ENGLISH, "https://google.com/maps?q=%f,%f", mpObj.gpsLatitude, mpObj.gpsLongitude);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                            activity.startActivity(mapIntent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Link row that opens the parking rates page.
     */
    public static class ParkingRatesVH extends RecyclerView.ViewHolder {
        public ParkingRatesVH(ItemParkingRatesBinding itemParkingRatesBinding, Activity activity) {
            super(itemParkingRatesBinding.getRoot());
            binding = itemParkingRatesBinding;

            binding.vRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records a screen view, then posts the overlay event with 0 before opening
                    // the page in a browser.
                    SLAndroidPlatform.getInstance().screenView("Parking Rates");
                    EventBus.getDefault().post(new ACTION_PARKING_SHOW_OVERLAY(0));

                    // The page URL is the server base URL plus a fixed path.
                    Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(SLServerURL.getInstance().baseServerURLString() + "/jh_parking_rates"));
                    activity.startActivity(intentWeb);
                }
            });
        }

        final ItemParkingRatesBinding binding;
    }

    /**
     * Link row that opens the bus schedule page. Its flow matches the rates row, with a different
     * screen name and path.
     */
    public static class BusScheduleVH extends RecyclerView.ViewHolder {
        final ItemParkingBusScheduleBinding binding;

        public BusScheduleVH(ItemParkingBusScheduleBinding itemParkingBusScheduleBinding, Activity activity) {
            super(itemParkingBusScheduleBinding.getRoot());
            binding = itemParkingBusScheduleBinding;

            binding.vRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SLAndroidPlatform.getInstance().screenView("Bus Schedule");
                    EventBus.getDefault().post(new ACTION_PARKING_SHOW_OVERLAY(0));

                    Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(SLServerURL.getInstance().baseServerURLString() + "/jh_bus_schedule"));
                    activity.startActivity(intentWeb);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than these two builds a bus schedule holder.
        if (viewType == TYPE_PARKING) {
            ItemParkingBinding itemParkingViewBinding = ItemParkingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ParkingVH(itemParkingViewBinding, mActivity);
        } else if (viewType == TYPE_PARKING_RATES) {
            ItemParkingRatesBinding itemParkingRatesBinding = ItemParkingRatesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ParkingRatesVH(itemParkingRatesBinding, mActivity);
        }
        ItemParkingBusScheduleBinding itemParkingBusScheduleBinding = ItemParkingBusScheduleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BusScheduleVH(itemParkingBusScheduleBinding, mActivity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only lot positions carry per-row data. The rates and bus rows have fixed content, so
        // nothing is bound for them.
        if (position < mpParkingRows.size()) {
            ParkingVH item = (ParkingVH)holder;

            SLResortParkingObj lotParking = mpParkingRows.get(position);

            item.mpObj = lotParking;

            // percentage is treated as the filled share and the row shows what remains. For
            // example, percentage 65 gives the text "35%" and percentageLeft 35, and invalidate
            // makes the arc redraw with the new value.
            item.binding.tvPercentage.setText((100 - lotParking.percentage) + "%");
            item.binding.vParkingArc.percentageLeft = 100 - lotParking.percentage;
            item.binding.vParkingArc.invalidate();

            item.binding.tvName.setText(lotParking.name);
            item.binding.tvLocation.setText(lotParking.location);

            // priceInCents 0 shows FREE and 1250 shows "$12.50 per Day". A negative value clears
            // the text, so a recycled holder never keeps the previous lot's price.
            if (lotParking.priceInCents == 0) {
                item.binding.tvPrice.setText("FREE");
            } else if (lotParking.priceInCents > 0) {
                item.binding.tvPrice.setText(String.format("$%.2f per Day", ((float)lotParking.priceInCents) / 100.0f));
            } else {
                item.binding.tvPrice.setText("");
            }

            // The link is underlined and shown only when both coordinates are nonzero. Otherwise
            // it is set to GONE, so a recycled holder drops the previous lot's link.
            if ((lotParking.gpsLatitude != 0) && (lotParking.gpsLongitude != 0)) {
                item.binding.tvGpsMap.setPaintFlags(item.binding.tvGpsMap.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                item.binding.tvGpsMap.setVisibility(View.VISIBLE);
            } else {
                item.binding.tvGpsMap.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows follow the lots: rates, then bus schedule.
        return mpParkingRows.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 lots, positions 0 to 2 are lots, position 3 is rates and position 4 is the bus
        // schedule.
        if (position < mpParkingRows.size()) {
            // positions 0 to mpParkingRows.size()-1 are parking lots
            return TYPE_PARKING;
        } else if (position == mpParkingRows.size()) {
            // position mpParkingRows.size() is parking rates
            return TYPE_PARKING_RATES;
        } else {
            // position mpParkingRows.size()+1 is bus schedule
            return TYPE_BUS_SCHEDULE;
        }
    }
}
