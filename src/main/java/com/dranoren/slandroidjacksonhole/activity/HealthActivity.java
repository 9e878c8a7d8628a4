/*
 * Loads the health page from the app server into a WebView with JavaScript on, under a toolbar
 * with an up button and a header image picked by season.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityHealthBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

/**
 * Health information page from the home card. The page is served next to the other resort pages
 * (jh_parking_rates, jh_bus_schedule, ...) on the app server.
 */
public class HealthActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHealthBinding binding = ActivityHealthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Health");

        binding.toolbar.setTitle(R.string.title_health);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // season 1 is winter
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter)
            binding.ivThumb.setImageResource(R.drawable.resort_info_header);
        else
            binding.ivThumb.setImageResource(R.drawable.resort_info_header_summer);

        // With the wide viewport and overview mode, the page is laid out at its own width and
        // opens zoomed out to fit the screen; a 1 percent initial scale leaves the starting zoom
        // to that fit.
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.setInitialScale(1);
        binding.webview.setWebChromeClient(new WebChromeClient());
        binding.webview.getSettings().setJavaScriptEnabled(true);

        binding.webview.loadUrl(SLServerURL.getInstance().baseServerURLString() + "/jh_health");
    }
}
