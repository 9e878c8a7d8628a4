/*
 * A settings list row that only shows the row_divider layout; RowFactory inflates it through the
 * static onCreateViewHolder.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.Row;

public class DividerRow implements Row {
    /**
     * Nothing to bind, because the layout holds no data, so a recycled holder needs no reset.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
    }

    public static ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_divider, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
