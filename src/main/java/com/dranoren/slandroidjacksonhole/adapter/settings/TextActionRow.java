/*
 * A settings row with a title, an optional action text and an optional click event. Constructors
 * resolve a title string resource at once through the app instance, or take a ready string;
 * binding sets both texts and makes the whole item post the event to the default EventBus when one
 * is given.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.App;
import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.databinding.RowTextActionBinding;

import org.greenrobot.eventbus.EventBus;

public class TextActionRow implements Row {

    private Object event;
    private int actionId;

    private String title;

    /**
     * Resolving the title here needs App.instance to exist when the row is built.
     */
    TextActionRow(int titleId, int actionId, Object event) {
        this(App.instance.getString(titleId), actionId, event);
    }

    TextActionRow(int titleId, Object event) {
        this(App.instance.getString(titleId), 0, event);
    }

    /**
     * All other constructors end here; an actionId of 0 means no action text.
     */
    private TextActionRow(String title, int actionId, Object event) {
        this.title = title;
        this.actionId = actionId;
        this.event = event;
    }

    public TextActionRow(String title, Object event) {
        this(title, 0, event);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        final ViewHolder vh = (ViewHolder) holder;
        vh.binding.settingsTitle.setText(title);

        try {
            // setText(int) looks the id up as a string resource; 0 or any id without a string
            // throws NotFoundException, which is caught to clear the text instead.
            vh.binding.settingsAction.setText(actionId);
        } catch (Resources.NotFoundException e) {
            vh.binding.settingsAction.setText(null);
        }

        if (event != null) {
            vh.itemView.setOnClickListener(v -> EventBus.getDefault().post(event));
        } else {
            vh.itemView.setOnClickListener(null);
        }
    }

    public static ViewHolder onCreateViewHolder(ViewGroup parent) {
        final RowTextActionBinding binding = RowTextActionBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final RowTextActionBinding binding;

        public ViewHolder(RowTextActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
