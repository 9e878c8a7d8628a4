/*
 * Shows one weather entry's current conditions in a panel embedded by WeatherFragment: a title
 * from name and elevation, icon, description, temperature, wind and five snow figures. The entry
 * must be given through assignWeatherObj before the view is created. onViewCreated renders
 * whatever is stored then, and nothing here redraws it later. In summer the snow and wind sections
 * are hidden after being filled.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dranoren.slandroidjacksonhole.databinding.FragmentWeatherHeaderBinding;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.info.SLResortWeatherObj;
import com.dranoren.slandroidresortinfo.info.SLWeatherUtils;

public class WeatherHeaderFragment extends Fragment {

    private FragmentWeatherHeaderBinding binding;
    /**
     * Entry to render; null until assignWeatherObj runs.
     */
    private SLResortWeatherObj mpObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentWeatherHeaderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI(mpObj);
    }


    /**
     * Only stores the entry; calling it after the view exists does not change what is shown.
     */
    public void assignWeatherObj(SLResortWeatherObj obj) {
        mpObj = obj;
    }

    private void setUI(SLResortWeatherObj weatherObj) {
        // A null entry, or one without a name, leaves every view at its layout defaults.
        if (weatherObj != null
                && weatherObj.name != null) {

            // Snow figures use size 20, or 28 when the imperial-units preference is positive;
            // setTextSize(float) reads it as scaled pixels.
            float sizeInDp = 20;
            if (SLAppPrefs.getInstance().getImperialUnits() > 0) {
                sizeInDp = 28;
            }

            binding.tvSnowOvernight.setTextSize(sizeInDp);
            binding.tvSnow24hrs.setTextSize(sizeInDp);
            binding.tvSnowSince6am.setTextSize(sizeInDp);
            binding.tvSnowBase.setTextSize(sizeInDp);
            binding.tvSnowTotal.setTextSize(sizeInDp);

            // Shown for every named entry, then hidden again below in summer, so this line must
            // stay before the season check.
            binding.llSnowConditions.setVisibility(View.VISIBLE);
            binding.tvMountain.setText(SLWeatherUtils.getCurrentWeatherTitleFromElevation(weatherObj.name, weatherObj.elevation));
            binding.ivType.setImageResource(SLWeatherUtils.getIconIdForWeatherType(weatherObj.type, false));
            binding.tvDescrip.setText(weatherObj.descrip);
            binding.tvTemp.setText(SLUnitUtil.temperatureToString(weatherObj.temp));
            binding.tvWindsSpeed.setText(SLUnitUtil.windMphToStringWithAbbrUnits(weatherObj.wind_speed));

            binding.tvSnowOvernight.setText(SLWeatherUtils.getStringForInches(getActivity(), weatherObj.snow_overnight));
            binding.tvSnow24hrs.setText(SLWeatherUtils.getStringForInches(getActivity(), weatherObj.snow_24hrs));
            binding.tvSnowSince6am.setText(SLWeatherUtils.getStringForInches(getActivity(), weatherObj.snow_morning));
            binding.tvSnowBase.setText(SLWeatherUtils.getStringForInches(getActivity(), weatherObj.snow_base));
            binding.tvSnowTotal.setText(SLWeatherUtils.getStringForInches(getActivity(), weatherObj.snow_season));

            // season 2 is summer
            if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
                binding.llSnowConditions.setVisibility(View.GONE);
                binding.vWindsView.setVisibility(View.GONE);
                binding.tvDescrip.setMaxLines(1);
            }
        }
    }
}
