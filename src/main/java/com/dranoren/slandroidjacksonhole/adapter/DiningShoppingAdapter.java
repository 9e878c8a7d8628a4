/*
 * Lists dining or shopping businesses of one type, fetched from SLBusinessMgr when the adapter is
 * built. Each row has a Glide thumbnail, title, hours, location, an optional tappable phone number
 * and an optional capacity gauge. The view holders share the adapter's list reference and look up
 * their item by adapter position at tap time, so clicks read the current row rather than a field
 * set during binding. A row tap opens DiningOrShoppingDetailActivity with the business GUID and
 * title, and a phone tap opens the dialer. Activities are started through the fragment, which also
 * scopes Glide loads to its lifecycle.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.activity.DiningOrShoppingDetailActivity;
import com.dranoren.slandroidjacksonhole.databinding.ItemDiningShoppingBinding;
import com.dranoren.slandroidresortinfo.info.SLBusinessMgr;
import com.dranoren.slandroidresortinfo.info.SLBusinessObj;

import java.util.List;

public class DiningShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as Glide's lifecycle owner, as the context source for intents, and to start activities.
     */
    private final Fragment mFragment;
    private final List<SLBusinessObj> mInfosList;

    public DiningShoppingAdapter(Fragment fragment, int type) {
        mFragment = fragment;
        // type is passed straight to the manager and selects which category of business this list
        // holds.
        mInfosList = SLBusinessMgr.getInstance().getVillageInfosByType(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDiningShoppingBinding binding = ItemDiningShoppingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DiningShoppingItemVH(binding, mFragment, mInfosList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SLBusinessObj infoItem = mInfosList.get(position);
        DiningShoppingItemVH vh = (DiningShoppingItemVH) holder;
        Glide.with(mFragment)
                .load(infoItem.imageURL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vh.binding.ivThumb);
        vh.binding.tvTitle.setText(infoItem.title);
        vh.binding.tvHours.setText(infoItem.hours);
        vh.binding.tvLocation.setText(infoItem.location);
        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // previous row left.
        if (infoItem.phoneNumber.isEmpty()) {
            vh.binding.tvPhoneNumber.setVisibility(View.GONE);
        } else {
            // OR keeps the view's existing paint flags while adding the underline.
            vh.binding.tvPhoneNumber.setPaintFlags(vh.binding.tvPhoneNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vh.binding.tvPhoneNumber.setText(infoItem.phoneNumber);
            vh.binding.tvPhoneNumber.setVisibility(View.VISIBLE);
        }
        // A negative percentage means no capacity data is available
        if (infoItem.capacityPercentage >= 0) {
            // For example, a value of 45 shows "45%" and sets the arc's percentageLeft to 45.
            vh.binding.tvCapacityPercentage.setText(infoItem.capacityPercentage + "%");
            vh.binding.vCapacityArc.percentageLeft = infoItem.capacityPercentage;
            // reverseColors is set on every bind so a reused arc view always gets the same colour
            // mode.
            vh.binding.vCapacityArc.reverseColors = true;
            // The arc's fields are plain assignments, so invalidate is needed to redraw it with
            // the new percentage.
            vh.binding.vCapacityArc.invalidate();
            vh.binding.tvCapacityDescription.setVisibility(View.VISIBLE);
            vh.binding.tvCapacityPercentage.setVisibility(View.VISIBLE);
            vh.binding.vCapacityArc.setVisibility(View.VISIBLE);
        } else {
            // All three capacity views are hidden together, so no label or arc is left showing
            // without its value.
            vh.binding.tvCapacityDescription.setVisibility(View.GONE);
            vh.binding.tvCapacityPercentage.setVisibility(View.GONE);
            vh.binding.vCapacityArc.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mInfosList.size();
    }

    static class DiningShoppingItemVH extends RecyclerView.ViewHolder {
        final ItemDiningShoppingBinding binding;
        DiningShoppingItemVH(ItemDiningShoppingBinding b, final Fragment fragment, final List<SLBusinessObj> infosList) {
            super(b.getRoot());
            binding = b;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fragment.getActivity() supplies the context for the explicit intent, and
                    // fragment.startActivity launches it.
                    Intent intent = new Intent(fragment.getActivity(), DiningOrShoppingDetailActivity.class);
                    // GUID and title are both read from the shared list at the holder's current
                    // adapter position.
                    intent.putExtra(AppIntents.EXTRA_STRING_GUID, infosList.get(getAdapterPosition()).guid);
                    intent.putExtra(AppIntents.EXTRA_STRING_TITLE, infosList.get(getAdapterPosition()).title);
                    fragment.startActivity(intent);
                }
            });

            binding.tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phoneNumber = infosList.get(getAdapterPosition()).phoneNumber;
                    if (phoneNumber.length() > 0) {
                        // ACTION_DIAL with a tel: URI only fills in the dialer; if no app handles
                        // it, the exception is swallowed and the tap does nothing.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
                        try {
                            fragment.startActivity(callIntent);
                        } catch (ActivityNotFoundException ex) {
                            // no dialer on this device
                        }
                    }
                }
            });
        }
    }
}
