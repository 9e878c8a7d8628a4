/*
 * Builds the resort weather screen. Two tabs switch between a lower and an upper conditions panel,
 * each filled by a child WeatherHeaderFragment, and below them sit a web-rendered mountain report,
 * its update time and a five-day forecast. The season sets the tab labels, the header images and
 * which weather entries feed each panel. A tab tap or a horizontal swipe on the mountain-info area
 * goes to doPrevButton or doNextButton, which slide both panels by the screen width and record the
 * visible one in mWeatherPanelShowing. All data is read once from the resort info singleton when
 * the view is created.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.HTMLWrapper;
import com.dranoren.slandroidjacksonhole.databinding.FragmentWeatherBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.info.SLResortForecastObj;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLResortWeatherObj;
import com.dranoren.slandroidresortinfo.info.SLWeatherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherFragment extends Fragment {

    /**
     * Takes no arguments, because all content is read from singletons when the view is created.
     */
    public static WeatherFragment newInstance() {
        return new WeatherFragment();
    }

    /**
     * Set in onCreateView; every later method dereferences it, so they must run only while the
     * view exists.
     */
    private FragmentWeatherBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentWeatherBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Duration in milliseconds used by each of the three animators that doPrevButton and
     * doNextButton start together, so the slides and fade move in step.
     */
    final int animSpeed = 350;
    /**
     * Index of the visible panel: 0 for the first tab's panel, 1 for the second. doPrevButton acts
     * only at 1 and doNextButton only at 0, so reselecting the current side starts no animation.
     */
    private int mWeatherPanelShowing;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        SLAndroidPlatform.getInstance().screenView("Weather");

        // season 2 is summer
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlMtnInfo.getLayoutParams();
            // Converts 240 dp to pixels, rounded to nearest: at density 2.0 that is 240*2.0+0.5 =
            // 480.5, cast to 480.
            params.height = (int) ((240) * getContext().getResources().getDisplayMetrics().density + 0.5f);
            binding.rlMtnInfo.setLayoutParams(params);

            binding.ivThumbMid.setImageResource(R.drawable.weather_header_mid_summer);
            binding.ivThumbSummit.setImageResource(R.drawable.weather_header_summit_summer);
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("BASE"));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("TOP GONDI"));

            mWeatherPanelShowing = 1;

        } else {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("MID"));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("SUMMIT"));
            mWeatherPanelShowing = 1;
        }

        // xOffset becomes the display width in pixels. The first panel is parked one width to the
        // left, so the second panel, left at translation 0, fills the view at start, matching
        // mWeatherPanelShowing = 1.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        xOffset = size.x;

        binding.rlMidWeatherView.setTranslationX(xOffset * -1);

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Selection happens before the listener is attached, so neither this call nor the
        // automatic selection of the first added tab triggers an animation; the panels were
        // already placed by hand above.
        binding.tabLayout.getTabAt(mWeatherPanelShowing).select();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 brings in the first panel; any other position brings in the second.
                if (tab.getPosition() == 0) {
                    doPrevButton();
                } else {
                    doNextButton();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Turns a horizontal swipe on the mountain-info area into a tab selection, which then
        // animates through the tab listener.
        binding.rlMtnInfo.setOnTouchListener(new View.OnTouchListener() {
            private int downX, downY, upX, upY;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Consuming ACTION_DOWN is needed for the view to keep receiving the rest of the
                // gesture, including the UP read below.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) e.getX();
                    downY = (int) e.getY();
                    return true;
                } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                    upX = (int) e.getX();
                    upY = (int) e.getY();
                    // A gesture counts only if vertical travel is under 200 px; then more than 100
                    // px of horizontal travel picks a tab. Example: down at (300,500), up at
                    // (450,540) gives 40 vertical and 150 to the right, so tab 0 is selected and
                    // doPrevButton runs.
                    if (Math.abs(upY - downY) < 200) {
                        if (upX - downX > 100) {
                            binding.tabLayout.getTabAt(0).select();
                        } else if (downX - upX > 100) {
                            binding.tabLayout.getTabAt(1).select();
                        }
                        // Gestures with little vertical travel are consumed even when the
                        // horizontal move is under 100 px; those with more vertical travel return
                        // false.
                        return true;
                    }
                }
                return false;
            }
        });

        // Forecast temperatures use size 18, read by setTextSize(float) as scaled pixels. It is
        // set before any data, so it holds even when a forecast entry is missing.
        binding.tvTempHighDay1.setTextSize(18);
        binding.tvTempLowDay1.setTextSize(18);
        binding.tvTempHighDay2.setTextSize(18);
        binding.tvTempLowDay2.setTextSize(18);
        binding.tvTempHighDay3.setTextSize(18);
        binding.tvTempLowDay3.setTextSize(18);
        binding.tvTempHighDay4.setTextSize(18);
        binding.tvTempLowDay4.setTextSize(18);
        binding.tvTempHighDay5.setTextSize(18);
        binding.tvTempLowDay5.setTextSize(18);

        // When resort info is not valid, nothing below runs: the panel containers stay empty and
        // the report, update time and forecast rows keep their layout defaults.
        if (SLResortInfoMgr.getInstance().isResortInfoValid()) {
            // Weather entry indices for the two panels are 1 and 2 in winter, and 0 and 3 in
            // summer. Every lookup below passes the same resort id string.
            int summitIdx = 2;
            int midIdx = 1;
            if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
                summitIdx = 3;
                midIdx = 0;
            }
            SLResortWeatherObj objMid = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", midIdx);
            if (objMid != null) {
                Fragment f = new WeatherHeaderFragment();
                // commit() only schedules the transaction, so the child's view is created after
                // assignWeatherObj has stored the entry it shows.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.mid_fragment_container, f)
                        .commit();
                ((WeatherHeaderFragment) f).assignWeatherObj(objMid);
            }

            SLResortWeatherObj objSummit = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", summitIdx);
            if (objSummit != null) {
                Fragment f = new WeatherHeaderFragment();
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.summit_fragment_container, f)
                        .commit();
                ((WeatherHeaderFragment) f).assignWeatherObj(objSummit);
            }


            // The report always comes from entry 1, whatever the season.
            SLResortWeatherObj objReport = SLResortInfoMgr.getInstance().resortInfo.info.getWeatherByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 1);
            if (objReport != null) {
                String report = objReport.detail;
                // The entry's detail text is wrapped between the shared header and footer. It is
                // loaded with the asset folder as base, so relative references resolve against the
                // app's assets; the empty last argument is the history URL.
                String html = HTMLWrapper.getHTMLHeader()
                        + "<h3>Mountain Report:</h3>"
                        + report
                        + HTMLWrapper.getHTMLFooter();
                //webview
                binding.webview.loadDataWithBaseURL("file:///android_asset/",
                        html,
                        "text/html",
                        "UTF-8", "");

                Date date = SLTimeUtil.serverStringToDate(objReport.modified);
                // Pattern gives the abbreviated weekday, full month name, day, '@', then the hour
                // and AM/PM marker in the default locale, all upper-cased.
                String dateStr = new SimpleDateFormat("E, MMMM d @ ha").format(date).toUpperCase();
                binding.tvWeatherUpdated.setText(dateStr);
            }

            // Forecast entries 0 to 4 fill the five day rows in order; a null entry leaves its row
            // untouched.
            SLResortForecastObj forecastDay1 = SLResortInfoMgr.getInstance().resortInfo.info.getForecastByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 0);
            SLResortForecastObj forecastDay2 = SLResortInfoMgr.getInstance().resortInfo.info.getForecastByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 1);
            SLResortForecastObj forecastDay3 = SLResortInfoMgr.getInstance().resortInfo.info.getForecastByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 2);
            SLResortForecastObj forecastDay4 = SLResortInfoMgr.getInstance().resortInfo.info.getForecastByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 3);
            SLResortForecastObj forecastDay5 = SLResortInfoMgr.getInstance().resortInfo.info.getForecastByResortGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425", 4);

            if (forecastDay1 != null) {
                binding.tvNameDay1.setText(forecastDay1.name);
                binding.tvDescripDay1.setText(forecastDay1.descrip);
                binding.ivTypeDay1.setImageResource(SLWeatherUtils.getIconIdForWeatherType(forecastDay1.type, false));
                binding.tvTempHighDay1.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay1.temp_high));
                binding.tvTempLowDay1.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay1.temp_low));
            }
            if (forecastDay2 != null) {
                binding.tvNameDay2.setText(forecastDay2.name);
                binding.tvDescripDay2.setText(forecastDay2.descrip);
                binding.ivTypeDay2.setImageResource(SLWeatherUtils.getIconIdForWeatherType(forecastDay2.type, false));
                binding.tvTempHighDay2.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay2.temp_high));
                binding.tvTempLowDay2.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay2.temp_low));
            }
            if (forecastDay3 != null) {
                binding.tvNameDay3.setText(forecastDay3.name);
                binding.tvDescripDay3.setText(forecastDay3.descrip);
                binding.ivTypeDay3.setImageResource(SLWeatherUtils.getIconIdForWeatherType(forecastDay3.type, false));
                binding.tvTempHighDay3.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay3.temp_high));
                binding.tvTempLowDay3.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay3.temp_low));
            }
            if (forecastDay4 != null) {
                binding.tvNameDay4.setText(forecastDay4.name);
                binding.tvDescripDay4.setText(forecastDay4.descrip);
                binding.ivTypeDay4.setImageResource(SLWeatherUtils.getIconIdForWeatherType(forecastDay4.type, false));
                binding.tvTempHighDay4.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay4.temp_high));
                binding.tvTempLowDay4.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay4.temp_low));
            }
            if (forecastDay5 != null) {
                binding.tvNameDay5.setText(forecastDay5.name);
                binding.tvDescripDay5.setText(forecastDay5.descrip);
                binding.ivTypeDay5.setImageResource(SLWeatherUtils.getIconIdForWeatherType(forecastDay5.type, false));
                binding.tvTempHighDay5.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay5.temp_high));
                binding.tvTempLowDay5.setText(SLWeatherUtils.getTemperatureString(getActivity(), forecastDay5.temp_low));
            }
        }
    }

    /**
     * Screen width in pixels, assigned in onViewCreated before any tab callback can run. Panels
     * translate by plus or minus this to sit just off-screen right or left.
     */
    private int xOffset = 0;

    /**
     * Brings in the first panel: it moves from -xOffset to 0 while the second moves from 0 to
     * xOffset and ivThumbSummit fades to alpha 0, all over animSpeed ms. On a 1080 px screen the
     * first panel goes from -1080 to 0 and the second from 0 to 1080.
     */
    private void doPrevButton() {
        if (mWeatherPanelShowing == 0) return;

        if (mWeatherPanelShowing == 1) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(binding.rlMidWeatherView, "translationX", 0);
            anim.setDuration(animSpeed);
            anim.start();
            anim = ObjectAnimator.ofFloat(binding.rlSummitWeatherView, "translationX", xOffset);
            anim.setDuration(animSpeed);
            anim.start();
            anim = ObjectAnimator.ofFloat(binding.ivThumbSummit, "alpha", 0);
            anim.setDuration(animSpeed);
            anim.start();

            // State changes at once, without waiting for the animations to finish.
            mWeatherPanelShowing = 0;
        }
    }

    /**
     * Reverse of doPrevButton and acts only from state 0. It returns the first panel to -xOffset,
     * the second to 0 and ivThumbSummit to full alpha.
     */
    private void doNextButton() {
        if (mWeatherPanelShowing == 0) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(binding.rlMidWeatherView, "translationX", xOffset * -1);
            anim.setDuration(animSpeed);
            anim.start();
            anim = ObjectAnimator.ofFloat(binding.rlSummitWeatherView, "translationX", 0);
            anim.setDuration(animSpeed);
            anim.start();
            anim = ObjectAnimator.ofFloat(binding.ivThumbSummit, "alpha", 1);
            anim.setDuration(animSpeed);
            anim.start();
            mWeatherPanelShowing = 1;
        }
    }
}
