/*
 * Shows the activity's people list as RecyclerView rows of display name, phone number and contact
 * image. The list is the activity's own mUserList held by reference, so the activity must notify
 * the adapter after changing it, while removeAt removes from that same list and notifies the row
 * itself.
 */
package com.dranoren.slandroidjacksonhole.statsview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.databinding.ListItemAddPersonBinding;

import java.util.List;

public class SLLeaderboardsPrivateCreateAddToAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Data
    private final List<SLLeaderboardsPrivateCreateActivity.LeaderboardAddPerson> mPersonList;

    public SLLeaderboardsPrivateCreateAddToAdapter(List<SLLeaderboardsPrivateCreateActivity.LeaderboardAddPerson> input) {
        // Stores the caller's list reference, so changes made by either side are seen by both.
        mPersonList = input;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ListItemAddPersonBinding binding = ListItemAddPersonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EventItemVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SLLeaderboardsPrivateCreateActivity.LeaderboardAddPerson item = mPersonList.get(position);

        EventItemVH vHolder = (EventItemVH) holder;
        vHolder.binding.tvName.setText(item.display);
        vHolder.binding.tvPhone.setText(item.smsNumber);
        // A null image clears the icon, so a recycled row does not keep an earlier person's
        // picture.
        vHolder.binding.ivIcon.setImageBitmap(item.image);

		// Set Font
		vHolder.binding.tvName.setTypeface(SLAndroidUI.getInstance().getFont());
		vHolder.binding.tvPhone.setTypeface(SLAndroidUI.getInstance().getFont());
    }

    @Override
    public int getItemCount() {
        return mPersonList.size();
    }


    /**
     * Removes from the shared list and notifies only that position, so the rows below animate up
     * while the activity's mUserList shrinks with it.
     */
    public void removeAt(int position) {
        mPersonList.remove(position);
        notifyItemRemoved(position);
    }


    static class EventItemVH extends RecyclerView.ViewHolder {
        final ListItemAddPersonBinding binding;

        EventItemVH(ListItemAddPersonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
