/*
 * Lists skiers from a list the caller supplies, each with name, picture, status text and
 * percentage. onBindViewHolder chooses the location and percentage text from the user's status
 * code and, for status 10, from the location's data type. Every branch sets both text fields, so a
 * recycled row never keeps values from an earlier row. The font is applied to the row's views
 * once, when each holder is created.
 */
package com.dranoren.slandroidui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.databinding.ListItemSkierBinding;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import java.util.List;

public class SkierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, so the caller must notify the adapter after changing it.
     */
    private final List<SLUser> mSkierList;

    public SkierAdapter(List<SLUser> skierList) {
        mSkierList = skierList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemSkierBinding binding = ListItemSkierBinding.inflate(inflater, parent, false);
        return new SkierVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SLUser item = mSkierList.get(position);
        SkierVH svh = (SkierVH) holder;

        svh.binding.tvSkierName.setText(item.firstName);
        // Any status other than 10, 11, 12 or 13 clears both location and percentage text.
        if(item.status == 10){
            svh.binding.tvSkierLocation.setText(item.userLocation.dataTypeNameString);
            // A percentage is shown only for data types 1, 2, 7 and 10, with "%" added, so 45
            // displays as "45%".
            if (item.userLocation.dataType == 1 || item.userLocation.dataType == 2 || item.userLocation.dataType == 7 || item.userLocation.dataType == 10) {
                svh.binding.tvSkierPercentage.setText(String.valueOf(item.userLocation.percentage) + "%");
            } else {
                svh.binding.tvSkierPercentage.setText("");
            }
        }else if(item.status == 11){
            svh.binding.tvSkierLocation.setText(R.string.skier_lost_connection);
            svh.binding.tvSkierPercentage.setText("");
        }else if(item.status == 12 || item.status == 13){
            svh.binding.tvSkierLocation.setText(R.string.skier_left_group);
            svh.binding.tvSkierPercentage.setText("");
        }else{
            svh.binding.tvSkierLocation.setText("");
            svh.binding.tvSkierPercentage.setText("");
        }

        svh.binding.ivUsericon.setImageBitmap(item.image);
        // The whole user object is passed to the icon view, which decides its own appearance from
        // it.
        svh.binding.ivIcon.setSkier(item);
    }

    @Override
    public int getItemCount() {
        return mSkierList.size();
    }

    static class SkierVH extends RecyclerView.ViewHolder {
        final ListItemSkierBinding binding;

        SkierVH(ListItemSkierBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), binding.getRoot(), true);
        }
    }
}
