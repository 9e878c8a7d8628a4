/*
 * Shows a settings list row whose text depends on sign-in state: with no stored external reference
 * id it reads as a sign-in entry, otherwise as an edit-profile entry followed by the stored
 * display name. onCreateViewHolder inflates the layout binding, the ViewHolder attaches the click
 * handler, and onBindViewHolder re-reads both preference stores on every bind so the text follows
 * the current state.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.databinding.RowUsernameBinding;
import com.dranoren.slandroidjacksonhole.events.SettingsPageEvents;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import org.greenrobot.eventbus.EventBus;

class UsernameRow implements Row {
    public static ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        final RowUsernameBinding binding = RowUsernameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        // The cast requires the adapter to bind this row only to holders made by
        // onCreateViewHolder above; any other holder type throws ClassCastException.
        final ViewHolder usernameViewHolder = (ViewHolder) holder;

        // Setting up the text for sign-in vs edit profile
        if (SLAndroidResortInfoPrefs.getInstance().getExternalRefId().isEmpty()) {
            usernameViewHolder.binding.settingsTextUsernameTitle.setText(R.string.settings_sign_in);
            usernameViewHolder.binding.settingsDisplayName.setText(">");
        } else {
            usernameViewHolder.binding.settingsTextUsernameTitle.setText(R.string.settings_edit_profile);
            // A stored display name of X is shown as "X >", matching the bare ">" used in the
            // signed-out branch.
            String displayText = JacksonHoleAppPrefs.getInstance().userDisplay + " >";
            usernameViewHolder.binding.settingsDisplayName.setText(displayText);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowUsernameBinding binding;

        public ViewHolder(RowUsernameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is attached once when the holder is built, so rebinding a recycled
            // holder adds no extra listeners; the posted event carries no data, so whoever
            // receives it must decide between sign-in and editing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SettingsPageEvents.EditUsernameEvent());
                }
            });
        }
    }
}
