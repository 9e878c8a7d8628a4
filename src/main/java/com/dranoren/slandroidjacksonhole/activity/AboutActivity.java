/*
 * Shows the about screen: a version label, two logos that open external web pages, and three links
 * that open GenericWebActivity with a title and a URL. onCreate wires each view's click to a
 * public onClick method. Terms and privacy build their URL from the configured server base, while
 * attributions point at an HTML file bundled in the app's assets.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityAboutBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before the toolbar is set up, since the
        // toolbar comes from this binding.
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("About");

        binding.toolbar.setTitle(R.string.title_about);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() is non-null here because setSupportActionBar was just called with
        // the toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        binding.tvVersion.setText("3.0.5");
        binding.ivResortLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickResortLogo();
            }
        });
        binding.ivSkilynxLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSkiLynxLogo();
            }
        });
        binding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickTerms();
            }
        });
        binding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickTerms();
            }
        });
        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPrivacy();
            }
        });
        binding.tvAttributions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAttributions();
            }
        });
    }

    public void onClickResortLogo() {
        SLAndroidPlatform.getInstance().screenView("Jackson Hole Webpage");
        // Hands the URL from the string resource to whichever app handles ACTION_VIEW for it,
        // which opens outside this app's own screens.
        Intent resortSite = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_jh)));
        startActivity(resortSite);
    }

    public void onClickSkiLynxLogo() {
        SLAndroidPlatform.getInstance().screenView("SkiLynx Webpage");
        Intent resortSite = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_skilynx)));
        startActivity(resortSite);
    }

    public void onClickTerms() {
        // The path is appended to baseServerURLString(), so the link follows whichever server base
        // SLServerURL holds: a base B gives B followed by the fixed path.
        String termsUrl = SLServerURL.getInstance().baseServerURLString() + "/jacksonholeterms";
        Intent termsIntent = new Intent(this, GenericWebActivity.class);
        termsIntent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_terms));
        termsIntent.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, termsUrl);
        startActivity(termsIntent);
    }

    public void onClickPrivacy() {
        String privacyUrl = SLServerURL.getInstance().baseServerURLString() + "/jacksonholeprivacy";
        Intent privacyIntent = new Intent(this, GenericWebActivity.class);
        privacyIntent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_privacy));
        privacyIntent.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, privacyUrl);
        startActivity(privacyIntent);
    }

    public void onClickAttributions() {
        Intent attributionsIntent = new Intent(this, GenericWebActivity.class);
        attributionsIntent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_attributions));
        attributionsIntent.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, "file:///android_asset/html/JacksonAttributions.html");
        startActivity(attributionsIntent);
    }
}
