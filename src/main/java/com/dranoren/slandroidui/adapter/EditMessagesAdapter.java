/*
 * Lets the user edit the saved quick messages in place, one text field per row, and writes them
 * back to preferences on request. The constructor loads the list from SLAppPrefs. Each row's
 * TextWatcher copies user edits into that list at the row's position and marks the adapter dirty.
 * updatePrefs saves only when dirty, so callers must call it when editing ends, or the edits stay
 * in memory only.
 */
package com.dranoren.slandroidui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.databinding.ItemEditMessageBinding;

import java.util.ArrayList;

public class EditMessagesAdapter extends RecyclerView.Adapter<EditMessagesAdapter.EditMessageItemVH> {
    /**
     * Becomes true once any user edit has reached mCurrentMessages since the last save.
     */
    private boolean mIsDirty = false;
    private final ArrayList<String> mCurrentMessages;

    public EditMessagesAdapter() {
        mCurrentMessages = SLAppPrefs.getInstance().getQuickMessages();
    }

    @Override
    public EditMessageItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemEditMessageBinding binding = ItemEditMessageBinding.inflate(inflater, parent, false);
        return new EditMessageItemVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EditMessageItemVH holder, int position) {
        String message = mCurrentMessages.get(position);
        // A TextWatcher also fires for setText calls made in code. Raising initialSetup around the
        // bind makes the watcher ignore this text, so binding neither marks the adapter dirty nor
        // writes a value back.
        holder.initialSetup = true;
        // The index is shown 1-based, so position 0 displays "1".
        holder.binding.tvIndex.setText(Integer.toString(position + 1));
        holder.binding.etInput.setText(message);
        holder.initialSetup = false;
    }

    @Override
    public int getItemCount() {
        return mCurrentMessages.size();
    }

    class EditMessageItemVH extends RecyclerView.ViewHolder {
        final ItemEditMessageBinding binding;
        /**
         * Starts true so the watcher ignores everything until the first bind has finished.
         */
        private boolean initialSetup = true;

        EditMessageItemVH(ItemEditMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!initialSetup) {
                        mIsDirty = true;
                        String newValue = editable.toString();
                        // Holders are reused for different rows, so getAdapterPosition picks the
                        // list slot this row shows now rather than the one it was created for.
                        mCurrentMessages.set(getAdapterPosition(), newValue);
                        SLAndroidPlatform.getInstance().trackEvent("Edited Quick Message");
                    }
                }
            });

            binding.tvIndex.setTypeface(SLAndroidUI.getInstance().getFont());
            binding.etInput.setTypeface(SLAndroidUI.getInstance().getFont());
        }
    }

    /**
     * Does nothing when no edit happened, and resets the flag after saving so a second call does
     * not write again.
     */
    public void updatePrefs() {
        if (mIsDirty) {
            SLAppPrefs.getInstance().setQuickMessages(mCurrentMessages);
            mIsDirty = false;
        }
    }
}
