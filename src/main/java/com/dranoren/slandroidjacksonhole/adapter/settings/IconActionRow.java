/*
 * A settings list row with a title, an icon and an optional click event. Binding sets both
 * resources and, when an event is given, makes the whole row, the title and the icon each post
 * that same object to the default EventBus on tap; with no event all three listeners are cleared.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.databinding.RowIconActionBinding;

import org.greenrobot.eventbus.EventBus;

class IconActionRow implements Row {

    private int titleId;
    private int drawableId;
    /**
     * Object posted on tap; the same instance is posted on every tap, and null leaves the row with
     * no click action.
     */
    private Object event;

    IconActionRow(int titleId, @DrawableRes int drawableId, Object event) {
        this.titleId = titleId;
        this.drawableId = drawableId;
        this.event = event;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.binding.settingsTitle.setText(titleId);
        vh.binding.settingsIcon.setImageResource(drawableId);
        if (event != null) {
            vh.binding.parent.setOnClickListener(v -> EventBus.getDefault().post(event));
            vh.binding.settingsTitle.setOnClickListener(v -> EventBus.getDefault().post(event));
            vh.binding.settingsIcon.setOnClickListener(v -> EventBus.getDefault().post(event));
        } else {
            // Clearing matters because holders are recycled: a holder last bound to a clickable
            // row would otherwise keep posting that row's event.
            vh.binding.parent.setOnClickListener(null);
            vh.binding.settingsTitle.setOnClickListener(null);
            vh.binding.settingsIcon.setOnClickListener(null);
        }
    }

    public static ViewHolder onCreateViewHolder(ViewGroup parent) {
        final RowIconActionBinding binding = RowIconActionBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final RowIconActionBinding binding;

        public ViewHolder(RowIconActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
