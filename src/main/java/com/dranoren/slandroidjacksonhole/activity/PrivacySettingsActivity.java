package com.dranoren.slandroidjacksonhole.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityPrivacySettingsBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

/**
 * Leaderboard opt-in/out. The switch shows the stored opt-in; a change is sent to the server, which
 * stores the new state only on success, so a failure puts the switch back.
 */
public class PrivacySettingsActivity extends BaseActivity {

    private ActivityPrivacySettingsBinding binding;

    /**
     * Opens this screen from the given activity. The public leaderboard and the settings list use it.
     */
    public static void startNewActivity(Activity activity) {
        Intent intent = new Intent(activity, PrivacySettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Privacy Settings");

        binding.toolbar.setTitle(R.string.title_privacy_settings);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showOptInState();
    }

    /**
     * The listener is detached while the stored state is set, so showing it sends nothing.
     */
    private void showOptInState() {
        binding.toggleLeaderboard.setOnCheckedChangeListener(null);
        binding.toggleLeaderboard.setChecked(SLAndroidResortInfo.getLeaderboardOptInOutState());
        binding.toggleLeaderboard.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            onToggleLeaderboard(isChecked);
        });
    }

    private void onToggleLeaderboard(boolean optIn) {
        setLoading(R.string.title_saving_data);
        SLAndroidResortInfo.doLeaderboardOptInOut(optIn, new SLAndroidResortInfo.LeaderboardHandler() {
            @Override
            public void success() {
                setLoading(false);
                showOptInState();
            }

            @Override
            public void failure(String err_msg) {
                setLoading(false);
                showOptInState();
                showSimpleSnackbar(err_msg);
            }

            @Override
            public void connectionFailure(String err_msg) {
                setLoading(false);
                showOptInState();
                showSimpleSnackbar(err_msg);
            }
        });
    }
}
