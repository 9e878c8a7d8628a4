/*
 * Shows the settings rows in a vertical RecyclerView and turns each EventBus event posted by a row
 * into one navigation step. The steps open another app screen, hand a URL to ACTION_VIEW, or start
 * an email. SettingsAdapter builds the rows, and onResume refreshes it on every return. Each
 * @Subscribe method handles exactly one SettingsPageEvents class with a single start call. Because
 * each handler is told apart only by its parameter type, a new row needs its own event class and
 * its own method here.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.settings.SettingsAdapter;
import com.dranoren.slandroidjacksonhole.databinding.ActivitySettingsBinding;
import com.dranoren.slandroidjacksonhole.events.SettingsPageEvents;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidui.activity.DevLogActivity;

import de.cketti.mailto.EmailIntentBuilder;

import org.greenrobot.eventbus.Subscribe;

/**
 * Main settings list (More > Settings). The rows post SettingsPageEvents on EventBus, and this
 * screen, registered by BaseActivity while resumed, opens what each event names.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Kept as a field so that onResume can refresh it. It is set in onCreate, which always runs
     * before onResume, so onResume never sees it null.
     */
    private SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Settings");

        binding.toolbar.setTitle(R.string.title_settings);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is built with no arguments, so the rows it shows do not depend on anything
        // this screen passes in.
        adapter = new SettingsAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The username row shows the name and sign-in state, which UpdateActivity may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * The URL text comes from a string resource. ACTION_VIEW lets whatever app handles that URL
     * open it, and this screen stays underneath in the back stack.
     */
    private void openUrl(int urlResId) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlResId))));
    }

    // ================================================================================================
    // Row events
    // ================================================================================================
    @Subscribe
    public void onEvent(SettingsPageEvents.EditUsernameEvent event) {
        // UpdateActivity shows the JH Insider sign-in when no account is linked, else the profile.
        startActivity(new Intent(this, UpdateActivity.class));
    }

    /**
     * Both settings screens are opened through their own static startNewActivity helpers, with
     * this activity as the context they start from.
     */
    @Subscribe
    public void onEvent(SettingsPageEvents.ChangeNotificationSettingsEvent event) {
        PrefsSettingsActivity.startNewActivity(this);
    }

    @Subscribe
    public void onEvent(SettingsPageEvents.ChangePrivacySettingsEvent event) {
        PrivacySettingsActivity.startNewActivity(this);
    }

    /**
     * The four social rows differ only in the string resource that holds their URL.
     */
    @Subscribe
    public void onEvent(SettingsPageEvents.FacebookLikeEvent event) {
        openUrl(R.string.url_facebook);
    }

    @Subscribe
    public void onEvent(SettingsPageEvents.TwitterFollowEvent event) {
        openUrl(R.string.url_twitter);
    }

    @Subscribe
    public void onEvent(SettingsPageEvents.InstagramFollowEvent event) {
        openUrl(R.string.url_instagram);
    }

    @Subscribe
    public void onEvent(SettingsPageEvents.YouTubeFollowEvent event) {
        openUrl(R.string.url_youtube);
    }

    @Subscribe
    public void onEvent(SettingsPageEvents.EmailUsEvent event) {
        // Only the recipient is filled in from resources; no subject or body is set before start()
        // hands the draft to an email app.
        EmailIntentBuilder.from(this)
                .to(getString(R.string.email_us_address))
                .start();
    }

    // Posted only by the developer rows, which SettingsAdapter adds when BuildConfig.WL_DEV_OPTIONS is set.
    @Subscribe
    public void onEvent(SettingsPageEvents.DevCampaignsDetailEvent event) {
        startActivity(new Intent(this, DevCampaignActivity.class));
    }

    @Subscribe
    public void onEvent(SettingsPageEvents.DevReplaysDetailEvent event) {
        startActivity(new Intent(this, DevReplayActivity.class));
    }

    @Subscribe
    public void onEvent(SettingsPageEvents.DevLogEvent event) {
        // The log viewer belongs to the shared UI library's activity package, not this app's, so
        // it is started by its imported class.
        startActivity(new Intent(this, DevLogActivity.class));
    }
}
