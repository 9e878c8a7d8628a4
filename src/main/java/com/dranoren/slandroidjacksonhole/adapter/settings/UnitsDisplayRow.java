/*
 * A settings row with an imperial or metric choice tied to SLAppPrefs. Binding checks the option
 * matching the stored units, then attaches a listener that stores 1 for imperial or 0 for metric.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.databinding.RowUnitsBinding;
import com.dranoren.slandroidplatform.SLAppPrefs;

class UnitsDisplayRow implements Row {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {

        final UnitsViewHolder vh = (UnitsViewHolder) holder;

        final SLAppPrefs appPrefs = SLAppPrefs.getInstance();
        // Any positive stored value counts as imperial; 0 or a negative value shows metric.
        final boolean isUsingImperial = appPrefs.getImperialUnits() > 0;

        vh.binding.toggleUnits.check(isUsingImperial ? R.id.units_imperial : R.id.units_metric);

        // Installed after the check above, so showing the stored setting does not go through this
        // listener; any other checked id stores nothing.
        vh.binding.toggleUnits.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.units_imperial) {
                SLAppPrefs.getInstance().setImperialUnits(1);
            } else if (checkedId == R.id.units_metric) {
                SLAppPrefs.getInstance().setImperialUnits(0);
            }
        });
    }

    public static UnitsViewHolder onCreateViewHolder(ViewGroup parent) {
        final RowUnitsBinding binding = RowUnitsBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new UnitsViewHolder(binding);
    }

    /**
     * Keeps the binding so bind reaches the units group without a view lookup.
     */
    static class UnitsViewHolder extends RecyclerView.ViewHolder {

        final RowUnitsBinding binding;

        public UnitsViewHolder(RowUnitsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
