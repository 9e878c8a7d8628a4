/*
 * A settings list row that shows one string resource as a section title; the static
 * onCreateViewHolder inflates the view binding and onBindViewHolder sets the text on each bind.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.databinding.RowHeaderBinding;

class HeaderRow implements Row {

    /**
     * String resource id; setText(int) resolves it as a resource, so an id with no string resource
     * throws at bind time.
     */
    private int titleId;

    HeaderRow(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ((ViewHolder) holder).binding.title.setText(titleId);
    }

    static ViewHolder onCreateViewHolder(ViewGroup parent) {
        final RowHeaderBinding binding = RowHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the generated binding so each bind reaches the title view without a view lookup.
         */
        final RowHeaderBinding binding;

        public ViewHolder(RowHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
