/*
 * Screen for editing notification subscriptions. It shows PrefsSettingsAdapter rows in a vertical
 * RecyclerView and rebinds them each time the activity resumes. Other screens open it through the
 * static startNewActivity helper. A NotificationsSettingsUpdateFailedEvent delivered on the event
 * bus shows an error snackbar.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.adapter.settings.PrefsSettingsAdapter;
import com.dranoren.slandroidjacksonhole.databinding.ActivitySettingsBinding;
import com.dranoren.slandroidjacksonhole.events.NotificationsSettingsUpdateFailedEvent;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

import org.greenrobot.eventbus.Subscribe;

/**
 * Update notification subscriptions.
 */

public class PrefsSettingsActivity extends BaseActivity {

    // ================================================================================================
    // UI Model
    // ================================================================================================
    private PrefsSettingsAdapter adapter;

    /**
     * Static launcher, so callers need only an Activity; the notification archive screen opens
     * settings this way.
     */
    public static void startNewActivity(Activity activity) {
        Intent intent = new Intent(activity, PrefsSettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept as a local because nothing outside onCreate touches the views; the
        // adapter is kept as a field for onResume.
        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Preferences");

        binding.toolbar.setTitle(R.string.title_notification_settings);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // model + layout mgr
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PrefsSettingsAdapter();

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so the adapter is non-null here. Rebinding on each
        // resume redraws rows from whatever state the adapter reads.
        adapter.notifyDataSetChanged();
    }

    // ================================================================================================
    // Action bar menu buttons
    // ================================================================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        // Every item is handed to the superclass handler, including the up arrow enabled in
        // onCreate.
        return super.onOptionsItemSelected(item);
    }
    // ================================================================================================
    // Events
    // ================================================================================================
    // show errors in a snackbar
    @Subscribe
    public void onNotificationsSettingsUpdateFailed(final NotificationsSettingsUpdateFailedEvent event) {

        // Shows a fixed message and uses no details from the event.
        showSimpleSnackbar("Error saving notification settings");
    }
}
