/*
 * Lists every valid resort campaign below an extra leading "None" row, and a tap chooses which
 * campaign the SLResortCampaignMgr singleton treats as active. A tap writes both the active
 * campaign and the forced-active GUID, with null for "None". It then calls notifyDataSetChanged,
 * so every row rebinds and re-reads getActive() to place the tick and the highlighted background.
 * The selection lives only in the manager; the adapter keeps no selected index of its own.
 */
package com.dranoren.slandroidjacksonhole.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.databinding.ItemDevCampaignBinding;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignMgr;
import com.dranoren.slandroidresortinfo.info.SLResortCampaignObj;

import java.util.List;

public class DevCampaignSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fetched once when the adapter is created; rows 1 to size map onto it at index position - 1.
     */
    private final List<SLResortCampaignObj> mLstCampaign = SLResortCampaignMgr.getInstance().getAllValidResortCampaigns();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDevCampaignBinding binding =  ItemDevCampaignBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DevCampaignItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 is the "None" entry; campaign rows follow it
        if (position == 0) {
            final DevCampaignItemViewHolder vh = (DevCampaignItemViewHolder) holder;

            vh.binding.txtTitle.setText("None");
            // The listener is replaced on every bind, so a recycled holder never keeps the click
            // handler of its previous row.
            vh.binding.relLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SLResortCampaignMgr.getInstance().setActive(null);
                    SLResortCampaignMgr.getInstance().setForceActiveGuid(null);
                    notifyDataSetChanged();
                }
            });
            // "None" is highlighted exactly when the manager reports no active campaign, as it
            // does right after this row is tapped.
            if (SLResortCampaignMgr.getInstance().getActive() == null) {
                vh.binding.imgTick.setVisibility(View.VISIBLE);
                vh.binding.relLayout.setBackgroundColor(Color.parseColor("#D3D3D3"));
            } else {
                vh.binding.imgTick.setVisibility(View.INVISIBLE);
                vh.binding.relLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            // With three campaigns there are four rows, and row 2 shows mLstCampaign.get(1).
            final SLResortCampaignObj resortCampaign = mLstCampaign.get(position - 1);
            final DevCampaignItemViewHolder vh = (DevCampaignItemViewHolder) holder;

            vh.binding.txtTitle.setText(resortCampaign.title);
            vh.binding.relLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SLResortCampaignMgr.getInstance().setActive(resortCampaign.guid);
                    SLResortCampaignMgr.getInstance().setForceActiveGuid(resortCampaign.guid);
                    notifyDataSetChanged();
                }
            });
            // The null check comes first because reading getActive().guid with nothing active
            // would throw; in that case no campaign row is ticked.
            if (SLResortCampaignMgr.getInstance().getActive() != null) {
                // GUIDs are compared ignoring case.
                if (SLResortCampaignMgr.getInstance().getActive().guid.equalsIgnoreCase(resortCampaign.guid)) {
                    vh.binding.imgTick.setVisibility(View.VISIBLE);
                    vh.binding.relLayout.setBackgroundColor(Color.parseColor("#D3D3D3"));
                } else {
                    vh.binding.imgTick.setVisibility(View.INVISIBLE);
                    vh.binding.relLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else {
                vh.binding.imgTick.setVisibility(View.INVISIBLE);
                vh.binding.relLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the "None" row, so an empty campaign list
        // still yields one row.
        return mLstCampaign.size() + 1;
    }

    public static class DevCampaignItemViewHolder extends RecyclerView.ViewHolder {

        final ItemDevCampaignBinding binding;
        public DevCampaignItemViewHolder(ItemDevCampaignBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
