/*
 * Shows people to add as rows with name, SMS number and picture, using a list the caller supplies
 * and that this adapter edits in place. onCreateViewHolder inflates one row layout and wraps it in
 * EventItemVH, and onBindViewHolder fills that row from the list entry at its position. removeAt
 * deletes an entry from the shared list and tells the view only that one row went away.
 */
package com.dranoren.slandroidui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.activity.CreateOrAddToGroupActivity;
import com.dranoren.slandroidui.databinding.ListItemAddPersonBinding;

import java.util.List;

public class AddToGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference rather than copied, so removals here show up for the caller,
     * and any changes the caller makes need a notify call to appear.
     */
    private final List<CreateOrAddToGroupActivity.ClAddPerson> mPersonList;

    public AddToGroupAdapter(List<CreateOrAddToGroupActivity.ClAddPerson> personList) {
        mPersonList = personList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemAddPersonBinding binding = ListItemAddPersonBinding.inflate(inflater, parent, false);
        return new EventItemVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CreateOrAddToGroupActivity.ClAddPerson item = mPersonList.get(position);
        // This cast holds because onCreateViewHolder creates only EventItemVH holders.
        EventItemVH ivh = (EventItemVH) holder;

        ivh.binding.tvName.setText(item.display);
        ivh.binding.tvPhone.setText(item.smsNumber);
        ivh.binding.ivIcon.setImageBitmap(item.image);

        // The font is set again on every bind, not once per holder.
        ivh.binding.tvName.setTypeface(SLAndroidUI.getInstance().getFont());
        ivh.binding.tvPhone.setTypeface(SLAndroidUI.getInstance().getFont());
    }

    @Override
    public int getItemCount() {
        return mPersonList.size();
    }

    /**
     * Rows after the removed one shift up one place: removing position 1 of three entries moves
     * the old position 2 to 1. A position outside the list throws from List.remove before anything
     * is notified.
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
