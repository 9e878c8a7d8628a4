/*
 * A settings row with a title and a switch whose state comes from a ToggleAction. Binding shows
 * the stored value and tint, then listens for flips, retints the switch and calls onAction or
 * offAction with the switch so the action can store the change.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.App;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.databinding.RowToggleBinding;

class ToggleRow implements Row {

    private int titleId;
    private ToggleAction toggleAction;

    /**
     * Callbacks a toggle row needs: getValue supplies the state shown on bind, and onAction or
     * offAction runs when the switch becomes checked or unchecked.
     */
    interface ToggleAction {
        boolean getValue();

        void onAction(Switch toggle);

        void offAction(Switch toggle);
    }

    ToggleRow(@StringRes int titleId, ToggleAction toggleAction) {
        this.titleId = titleId;
        this.toggleAction = toggleAction;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        final ViewHolder vh = (ViewHolder) holder;

        vh.binding.toggleTitle.setText(titleId);

        // A no-op listener goes on first so that setting the stored value below does not run the
        // listener left from this holder's previous row.
        vh.binding.toggle.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
        });
        vh.binding.toggle.setChecked(toggleAction.getValue());
        setToggleColor(vh, toggleAction.getValue());

        final ToggleAction localToggleActions = this.toggleAction;
        vh.binding.toggle.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {

            setToggleColor(vh, isChecked);

            if (isChecked) {
                localToggleActions.onAction(vh.binding.toggle);
            } else {
                localToggleActions.offAction(vh.binding.toggle);
            }
        });
    }

    public static ToggleRow.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final RowToggleBinding binding = RowToggleBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ToggleRow.ViewHolder(binding);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final RowToggleBinding binding;

        public ViewHolder(RowToggleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Tints the thumb app_red when on and white when off, and the track dark gray when on and
     * black when off, both with MULTIPLY; only on API 16 and up, where getThumbDrawable and
     * getTrackDrawable exist.
     */
    private void setToggleColor(ViewHolder vh, boolean isChecked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            vh.binding.toggle.getThumbDrawable().setColorFilter(isChecked ?
                    ContextCompat.getColor(App.instance.getApplicationContext(), R.color.app_red) :
                    Color.WHITE, PorterDuff.Mode.MULTIPLY);

            vh.binding.toggle.getTrackDrawable().setColorFilter(!isChecked ? Color.BLACK :
                    Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
        }
    }
}
