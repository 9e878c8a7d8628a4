/*
 * Walks the user through four setup pages: a Bluetooth explanation, a Bluetooth enable step, a
 * battery-optimization explanation and a battery-exemption step. mPageNumber selects what
 * setPageText shows. onClickOkButton moves to the next page, or from the last page stores the
 * saw-BLE-permissions flag and finishes. Each step page either skips ahead when its condition
 * already holds or launches a system request whose result callback advances the page, whatever the
 * user chose.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityBlePermissionsBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BLEPermissionsActivity extends AppCompatActivity {

    public static final int PERMISSION_REQUEST_BLUETOOTH = 500;
    public static final int PERMISSION_REQUEST_IGNORE_OPTIMIZATION = 501;

    private ActivityBlePermissionsBinding binding;
    /**
     * Zero-based page index, from 0 to mPageCt - 1. Its default of 0 makes onCreate show the
     * Bluetooth explanation first.
     */
    private int mPageNumber;
    private int mPageCt;                 // number of total pages
    /**
     * Holds one entry per page, so its length of four sets mPageCt. Every entry is the same image.
     */
    private Integer[] mImageResIds;     // array of background image ids for pages

    private ActivityResultLauncher<Intent> bluetoothActivityResultLauncher;
    private ActivityResultLauncher<Intent> batteryActivityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBlePermissionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SLAndroidPlatform.getInstance().screenView("BLEPermissions");

        binding.ivThumb.setImageResource(R.drawable.bkgd_setup);
        mImageResIds = new Integer[]{R.drawable.setup_1, R.drawable.setup_1, R.drawable.setup_1, R.drawable.setup_1};
        mPageCt = mImageResIds.length;

        setPageText();
        binding.btnWelcomeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOkButton();
            }
        });

        // Launchers must be registered in onCreate, before the activity starts; registering later
        // throws IllegalStateException. The callback advances whatever the result code, so
        // declining the request still moves on.
        bluetoothActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        result.getResultCode();
                        onClickOkButton();
                    }
                });
        batteryActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        result.getResultCode();
                        onClickOkButton();
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so inflated views pass through its interceptors.
        // This has to happen here, before onCreate inflates the layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home item behaves like the back button, leaving setup without
                // storing the saw flag.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setPageText() {
        // Page 1 and page 3 leave tvSetupInfo unchanged, so they keep the text of the page before
        // them.
        binding.ivSetupBackground.setImageResource(mImageResIds[mPageNumber]);
        binding.btnWelcomeOk.setText("Continue");
        if (mPageNumber == 0) {
            binding.tvSetupTitle.setText("BLUETOOTH\nPERMISSIONS");
            binding.tvSetupInfo.setText("Select\n\n\"Allow Bluetooth\"\n\nto enable mobile ticketing");
        } else if (mPageNumber == 1) {
            binding.tvSetupTitle.setText("BLUETOOTH\nPERMISSIONS");
            // Advances straight to page 2 when both Bluetooth permissions are granted and the
            // adapter is on. Otherwise it asks the system to enable Bluetooth, and the launcher's
            // callback advances on return. The nested onClickOkButton call runs setPageText again,
            // so page 1 can pass within one click.
            if (checkPermission(android.Manifest.permission.BLUETOOTH) &&
                    checkPermission(android.Manifest.permission.BLUETOOTH_ADMIN) &&
                    BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                onClickOkButton();
            } else {
                Intent request = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                bluetoothActivityResultLauncher.launch(request);
            }
        } else if (mPageNumber == 2) {
            binding.tvSetupTitle.setText("BATTERY\nOPTIMIZATION");
            binding.tvSetupInfo.setText("Select\n\n\"Ignore Battery\"\n\nto enable mobile ticketing");
        } else if (mPageNumber == 3) {
            binding.tvSetupTitle.setText("BATTERY\nOPTIMIZATION");
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // On page 3, an existing exemption calls onClickOkButton, which on this last page
            // saves the flag and finishes. Otherwise the settings request opens for this package,
            // and its callback does the same.
            if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                onClickOkButton();
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                batteryActivityResultLauncher.launch(intent);
            }
        }
    }

    private boolean checkPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    void onClickOkButton() {
        // With four pages, page 3 is last: 3 == 4 - 1 stores 1 through setSawBLEPermissions and
        // closes. Pages 0 to 2 increment the index and redraw.
        if (mPageNumber == mPageCt - 1) {
            // we're done
            JacksonHoleAppPrefs.getInstance().setSawBLEPermissions(1);
            finish();
        } else {
            mPageNumber++;     // next intro page
            setPageText();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
        // Advances one page regardless of the grant result or request code.
        onClickOkButton();
    }
}
