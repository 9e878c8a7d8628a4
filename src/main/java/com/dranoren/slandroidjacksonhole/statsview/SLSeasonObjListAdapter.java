/*
 * RecyclerView adapter that lists SLSeasonObjListData rows, each bound through an
 * ItemStatsListObjsBinding view holder that shows an optional icon, a title and a status detail.
 * setItemList replaces the whole list and redraws every row. Until a list is set, the adapter
 * reports zero items.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.databinding.ItemStatsListObjsBinding;

import java.util.List;

public class SLSeasonObjListAdapter extends RecyclerView.Adapter<SLSeasonObjListAdapter.DetailItemVH> {

    private List<SLSeasonObjListData> mItemList;

    /**
     * Stores the caller's list reference itself, so later edits to that list show only after
     * another notify. A null list yields zero rows through getItemCount.
     */
    public void setItemList(List<SLSeasonObjListData> itemList) {
        mItemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public DetailItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemStatsListObjsBinding binding = ItemStatsListObjsBinding.inflate(layoutInflater, parent, false);
        return new DetailItemVH(binding);
    }

    @Override
    public void onBindViewHolder(DetailItemVH detailItemVH, int index) {
        SLSeasonObjListData dataItem = mItemList.get(index);

        // A positive resource id takes priority over a bitmap, and with neither the icon is GONE
        // so it takes no space. Each branch sets visibility explicitly because a recycled holder
        // may still carry GONE from an earlier row.
        if ( dataItem.iconResId > 0 ){
            detailItemVH.binding.ivIcon.setImageResource(dataItem.iconResId);
            detailItemVH.binding.ivIcon.setVisibility(View.VISIBLE);
        }else if ( dataItem.iconBitmap != null ){
            detailItemVH.binding.ivIcon.setImageBitmap(dataItem.iconBitmap);
            detailItemVH.binding.ivIcon.setVisibility(View.VISIBLE);
        }else{
            detailItemVH.binding.ivIcon.setVisibility(View.GONE);
        }

        detailItemVH.binding.tvTitle.setText(dataItem.title);
        detailItemVH.binding.tvStatusDetail.setText(dataItem.statusDetail);
    }

    @Override
    public int getItemCount() {
        return mItemList != null ? mItemList.size() : 0;
    }


    static class DetailItemVH extends RecyclerView.ViewHolder {
        final ItemStatsListObjsBinding binding;

        private DetailItemVH(ItemStatsListObjsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Row model in which each constructor sets exactly one icon source. The resource-id
     * constructor leaves iconBitmap null, and the bitmap constructor sets iconResId to 0, which
     * onBindViewHolder treats as no resource.
     */
    public static class SLSeasonObjListData{
        public final int iconResId;
        public final Bitmap iconBitmap;
        public final String title;
        public final String subtitle;
        /**
         * Unlike the other fields, statusDetail and the sort values are not final, so they can
         * change after construction. A changed value appears only after the adapter is notified
         * again.
         */
        public String statusDetail;
        public long sortValue;
        public long sortValueSecondary;

        public SLSeasonObjListData(int iconResId, String theTitle, String theSubtitle, String theStatusDetail, long theLongValue, long secondaryLongValue) {
            this.iconResId = iconResId;
            this.iconBitmap = null;
            this.title = theTitle;
            this.subtitle = theSubtitle;
            this.statusDetail = theStatusDetail;
            this.sortValue = theLongValue;
            this.sortValueSecondary = secondaryLongValue;
        }
        public SLSeasonObjListData(Bitmap iconBitmap, String theTitle, String theSubtitle, String theStatusDetail, long theLongValue, long secondaryLongValue) {
            this.iconResId = 0;
            this.iconBitmap = iconBitmap;
            this.title = theTitle;
            this.subtitle = theSubtitle;
            this.statusDetail = theStatusDetail;
            this.sortValue = theLongValue;
            this.sortValueSecondary = secondaryLongValue;
        }
    }
}
