/*
 * A settings row with a two-choice group for winter or summer. Binding checks the choice matching
 * the season stored in SLAndroidResortInfo, then installs a listener that writes the newly checked
 * season back and logs it.
 */
package com.dranoren.slandroidjacksonhole.adapter.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.Row;
import com.dranoren.slandroidjacksonhole.databinding.RowSeasonBinding;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

class SeasonDisplayRow implements Row {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        final SeasonViewHolder vh = (SeasonViewHolder) holder;

        // season values: 1 = winter, 2 = summer
        final int season = SLAndroidResortInfo.getInstance().getSeason();
        // Any season other than winter, including an unexpected value, shows summer as checked.
        final boolean isWinterUser = season == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter;

        // Checked before the new listener is attached, so this bind step itself does not go
        // through the new listener.
        vh.binding.toggleSeason.check(isWinterUser ? R.id.season_winter : R.id.season_summer);

        vh.binding.toggleSeason.setOnCheckedChangeListener((group, checkedId) -> {

            // Any other checked id falls through and leaves the season unchanged.
            switch (checkedId) {
                case R.id.season_winter:
                    SLAndroidResortInfo.getInstance().setSeason(SLAndroidResortInfo.eSLSeason.eSLSeasonWinter);
                    SLLog.info("Season -> Winter");
                    break;

                case R.id.season_summer:
                    SLAndroidResortInfo.getInstance().setSeason(SLAndroidResortInfo.eSLSeason.eSLSeasonSummer);
                    SLLog.info("Season -> Summer");
                    break;
            }
        });
    }

    public static SeasonViewHolder onCreateViewHolder(ViewGroup parent) {
        final RowSeasonBinding binding = RowSeasonBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new SeasonViewHolder(binding);
    }

    /**
     * Holds the generated binding so bind reaches the season group directly.
     */
    static class SeasonViewHolder extends RecyclerView.ViewHolder {

        final RowSeasonBinding binding;

        public SeasonViewHolder(RowSeasonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
