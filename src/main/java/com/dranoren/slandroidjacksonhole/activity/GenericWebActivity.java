/*
 * Shows any URL in a WebView, with the toolbar title, zoom controls and an instruction banner set
 * from intent extras. The activity records a screen view named by the title, sets up the toolbar
 * and WebView, then loads the path only when one was given. Other screens, such as the event
 * detail page, start it with remote web URLs in the path extra.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.databinding.ActivityWebBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

public class GenericWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ActivityWebBinding binding= ActivityWebBinding.inflate(getLayoutInflater());
        View mainView = binding.getRoot();
		setContentView(mainView);
		bindBaseActivityUI();

		Intent intent = getIntent();
		
		String title = intent.getStringExtra(AppIntents.EXTRA_STRING_TITLE);
		// Despite the extra's name, any URL that loadUrl accepts works, whether an asset path or a
		// remote address.
		String localPath = intent.getStringExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH);
		// Both flags default to false, so a bare intent gives no zoom controls and no instruction
		// banner.
		boolean allowZoom = intent.getBooleanExtra(AppIntents.EXTRA_BOOLEAN_ALLOW_ZOOM, false);
		boolean showInstructions = intent.getBooleanExtra(AppIntents.EXTRA_BOOLEAN_SHOW_INSTRUCTIONS, false);

        SLAndroidPlatform.getInstance().screenView(title);
		
		binding.toolbar.setTitle(title);
		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		if (showInstructions)
			binding.tvInfoview.setVisibility(View.VISIBLE);
		else
			binding.tvInfoview.setVisibility(View.GONE);
		
		// Zoom controls follow the extra; the wide viewport, overview mode and the smallest
		// initial scale make pages start zoomed out to the width of their content.
		binding.webview.getSettings().setBuiltInZoomControls(allowZoom);
		binding.webview.getSettings().setUseWideViewPort(true);
		binding.webview.getSettings().setLoadWithOverviewMode(true);
		binding.webview.setInitialScale(1);
		binding.webview.setWebChromeClient(new WebChromeClient());
		binding.webview.getSettings().setJavaScriptEnabled(true);
		
		// With no path extra the WebView stays empty under the toolbar.
		if (localPath != null)
			binding.webview.loadUrl(localPath);
	}
	
}
