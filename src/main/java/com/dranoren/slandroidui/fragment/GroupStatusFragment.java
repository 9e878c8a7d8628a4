/*
 * Shows the local user's location status and trip figures (max and average speed, duration,
 * distance, current altitude, vertical), refreshing them each time an
 * SL_EVENT_LOCATION_ALWAYS_UPDATE arrives on the EventBus. The fragment registers with the
 * EventBus when its view is created and unregisters when the view is destroyed, so updates only
 * run while the binding exists. All values are formatted by SLUnitUtil from imperial inputs (MPH,
 * hours, miles, feet). A static flag set through hideSpeedView() hides both speed rows.
 */
package com.dranoren.slandroidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLUnitUtil;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.databinding.FragmentGroupStatusBinding;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupStatusFragment extends Fragment {

    private FragmentGroupStatusBinding binding;
    /**
     * Static, so it applies to every instance; nothing in this class clears it, so once
     * hideSpeedView() runs, each later onUpdate hides the speed rows.
     */
    private static boolean smShouldHideSpeedView;

    public GroupStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGroupStatusBinding.inflate(inflater, container, false);
        SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), binding.getRoot(), true);

        // Registered here and unregistered in onDestroyView, matching the binding's lifetime so
        // events never reach a destroyed view.
        EventBus.getDefault().register(this);

        // Fills the values at once instead of waiting for the first location event.
        onUpdate();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final SLMessageEvents.SL_EVENT_LOCATION_ALWAYS_UPDATE event) {
        // EventBus delivers a plain @Subscribe method on the posting thread, which may not be the
        // UI thread, so the view work is moved there.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
               onUpdate();
            }
        });
    }

    /**
     * Takes effect at the next onUpdate, either on view creation or on the next location event.
     */
    public static void hideSpeedView(){
        smShouldHideSpeedView = true;
    }

    private void onUpdate(){
        SLUser userLocal = SLDataMgr.getInstance().userLocal;
        binding.tvStatus.setText(userLocal.userLocation.dataTypeNameString);
        // Both branches set visibility explicitly, so each refresh leaves the rows in the state
        // the flag asks for.
        if (smShouldHideSpeedView){
            binding.tvLabelMaxSpeed.setVisibility(View.GONE);
            binding.tvValueMaxSpeed.setVisibility(View.GONE);
            binding.tvLabelAvgSpeed.setVisibility(View.GONE);
            binding.tvValueAvgSpeed.setVisibility(View.GONE);
        } else {
            binding.tvLabelMaxSpeed.setVisibility(View.VISIBLE);
            binding.tvValueMaxSpeed.setVisibility(View.VISIBLE);
            binding.tvLabelAvgSpeed.setVisibility(View.VISIBLE);
            binding.tvValueAvgSpeed.setVisibility(View.VISIBLE);
        }

        // Labels are set again on every refresh, together with their values.
        binding.tvLabelMaxSpeed.setText(R.string.title_max_speed);
        String tempMaxSpeed = SLUnitUtil.mphToStringWithAbbrUnits(userLocal.getMaxVelocityMPH());
        binding.tvValueMaxSpeed.setText(tempMaxSpeed);

        binding.tvLabelAvgSpeed.setText(R.string.title_avg_speed);
        String tempAveSpeed = SLUnitUtil.mphToStringWithAbbrUnits(userLocal.getAveVelocityMPH());
        binding.tvValueAvgSpeed.setText(tempAveSpeed);

        binding.tvLabelDuration.setText(R.string.title_duration);
        String tempDuration = SLUnitUtil.hoursToStringWithUnits(userLocal.getDurationHours());
        binding.tvValueDuration.setText(tempDuration);

        binding.tvLabelDistance.setText(R.string.title_distance);
        String tempDistance = SLUnitUtil.distanceMilesToStringWithUnits(userLocal.getDistanceMiles());
        binding.tvValueDistance.setText(tempDistance);

        binding.tvLabelCurAlt.setText(R.string.title_cur_alt);
        // The check is strict, so -150 shows "----" while exactly -100 is still formatted.
        float curAltitude = (float)userLocal.userLocation.altitude;
        if( curAltitude < -100.0) {
            // Altitudes below -100 are shown as unknown
            binding.tvValueCurAlt.setText("----");
        } else {
            String tempAlt = SLUnitUtil.verticalFeetToStringWithAbbrUnits(curAltitude);
            binding.tvValueCurAlt.setText(tempAlt);
        }

        binding.tvLabelVertical.setText(R.string.title_vertical);
        String tempVertical = SLUnitUtil.verticalFeetToStringWithAbbrUnits(userLocal.getVerticalFeet());
        binding.tvValueVertical.setText(tempVertical);
    }

}
