/*
 * Runs a two-page first-run screen: onCreate shows the layout, sets its two fixed images and shows
 * page 0, and every tap on the one button goes to onClickOkButton. The first tap moves to page 1.
 * A tap on page 1 asks for fine location. The permission result, granted or denied, reaches
 * setupDone, which stores the sawSetup flag, opens SignupActivity and closes this screen.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

/**
 * First-run welcome. SignupActivity sends every user here until sawSetup is set. Page 0 welcomes,
 * page 1 asks for location; whatever the answer, sawSetup becomes 1 and sign-up follows.
 */
public class SetupActivity extends BaseActivity {

    /**
     * Current page, 0 or 1. It starts at 0 and only onClickOkButton changes it, and only from 0 to
     * 1.
     */
    private int mPageNumber;
    private TextView mTvSetupTitle;
    private TextView mTvSetupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so the findViewById calls below find its views.
        setContentView(R.layout.activity_setup);
        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Setup");

        ((ImageView) findViewById(R.id.iv_thumb)).setImageResource(R.drawable.bkgd_setup);
        ((ImageView) findViewById(R.id.iv_setup_background)).setImageResource(R.drawable.setup_1);
        // Both must be assigned before setPageText runs at the end of onCreate, because it writes
        // into both.
        mTvSetupTitle = findViewById(R.id.tv_setup_title);
        mTvSetupInfo = findViewById(R.id.tv_setup_info);

        Button btnOk = findViewById(R.id.btn_welcome_ok);
        btnOk.setText("Continue");
        btnOk.setOnClickListener(v -> onClickOkButton());

        setPageText();
    }

    /**
     * Any value other than 0 shows the location text, so page 1 is the else branch.
     */
    private void setPageText() {
        if (mPageNumber == 0) {
            mTvSetupTitle.setText("WELCOME");
            mTvSetupInfo.setText("Track your day on the mountain, ski with your group\n\nand follow your season stats");
        } else {
            mTvSetupTitle.setText("LOCATION");
            mTvSetupInfo.setText("Select\n\n\"Allow\"\n\nto track your day on the mountain");
        }
    }

    /**
     * A second tap on page 1 sends the permission request again. Only a permission callback leaves
     * this screen.
     */
    void onClickOkButton() {
        if (mPageNumber == 0) {
            mPageNumber++;
            setPageText();
        } else {
            // The outcome arrives through gotAllPermissions or permissionDenied.
            requestPermission(PERMISSION_REQUEST_FINE_LOCATION, null);
        }
    }

    @Override
    protected void gotAllPermissions() {
        super.gotAllPermissions();
        setupDone();
    }

    /**
     * Setup finishes without location too; BaseActivity asks again on later starts.
     */
    @Override
    protected void permissionDenied(int permissionRequestCode) {
        setupDone();
    }

    /**
     * The flag is stored before the next screen starts. finish then removes this screen from the
     * back stack, so Back from sign-up does not return to setup.
     */
    private void setupDone() {
        JacksonHoleAppPrefs.getInstance().setSawSetup(1);
        startActivity(new Intent(this, SignupActivity.class));
        finish();
    }
}
