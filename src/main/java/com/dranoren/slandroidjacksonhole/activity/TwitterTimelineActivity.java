package com.dranoren.slandroidjacksonhole.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityWebBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

/**
 * The resort's operations feed (the Twitter banner on the lift and trail status screen), shown in a
 * WebView. It opens the same account as the settings list's Twitter row.
 */
public class TwitterTimelineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Twitter Timeline");

        binding.toolbar.setTitle(R.string.title_twitter);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.tvInfoview.setVisibility(View.GONE);

        binding.webview.setWebChromeClient(new WebChromeClient());
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.loadUrl(getString(R.string.url_twitter));
    }
}
