/*
 * Shows the one BLE ticket held by the shared SLJHBLETicketingMgr and lets the user start or stop
 * ticketing, delete the ticket, or send feedback by email. onCreate wires the buttons, draws the
 * screen and registers two result launchers. It then runs a chain of checks (first-time
 * permissions screen, Bluetooth, battery optimization, device support) that stops at the first
 * failing step with a dialog. On resume, when no ticketing session is running, the ticket's
 * entitlement id goes to the shared SLJHTicketingQuery with this screen as delegate, and its
 * callbacks hide the loading view and redraw. Most handlers end in refreshUI, which rebuilds every
 * label and button state from the manager's current ticket and session flag.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import com.dranoren.slandroidjacksonhole.appservercomm.SLJHTicketingQuery;
import com.dranoren.slandroidjacksonhole.databinding.ActivityBleticketingStatusBinding;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicket;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicketingMgr;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;

import de.cketti.mailto.EmailIntentBuilder;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements both delegate interfaces so the shared manager and query singletons can call back
 * here, but it only receives calls after setting itself as delegate in verifyTicket or
 * onClickStartStop.
 */
public class BLETicketingStatusActivity extends BaseActivity implements
        SLJHBLETicketingMgr.SLJHBLETicketingMgrSkiingDelegate, SLJHTicketingQuery.SLJHTicketingQueryDelegate {

    /**
     * Created in onCreate; every view access goes through it, so nothing may touch the UI before
     * the inflate call.
     */
    private ActivityBleticketingStatusBinding binding;

    // Bluetooth
    private ActivityResultLauncher<Intent> bluetoothActivityResultLauncher;
    // Battery
    private ActivityResultLauncher<Intent> batteryActivityResultLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBleticketingStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView, because the base class finds its loading and connectivity
        // views in the inflated layout; called earlier they stay null and setLoading does nothing.
        bindBaseActivityUI();
        SLAndroidPlatform.getInstance().screenView("BLE Ticketing Status");

        binding.toolbar.setTitle(R.string.title_lift_ticket_status);
        setSupportActionBar(binding.toolbar);
        // The action bar exists only after setSupportActionBar; the up arrow is handled by
        // BaseActivity as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Button handlers
        binding.btnStartstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickStartStop();
            }
        });

        binding.btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickFeedback();
            }
        });

        binding.btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickInfo();
            }
        });

        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDelete();
            }
        });

        // Misc
        refreshUI();

        // Start activity: Bluetooth
        bluetoothActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        result.getResultCode();
                    }
                });

        // Start activity: Battery
        batteryActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        result.getResultCode();
                    }
                });

        // A zero here means the permissions screen has not been seen, so that screen is opened and
        // none of the other checks run in this call.
        if (JacksonHoleAppPrefs.getInstance().sawBLEPermissions == 0) {
            // Show setup/permission screen
            Intent intent = new Intent(this, BLEPermissionsActivity.class);
            startActivity(intent);
        } else {
            // Check stuff is OK
            if ( !checkPermission(Manifest.permission.BLUETOOTH) ||
                    !checkPermission(Manifest.permission.BLUETOOTH_ADMIN)  ||
                    !BluetoothAdapter.getDefaultAdapter().isEnabled() )
            {
                // Bluetooth not enabled or permissions not granted
                new AlertDialog.Builder(this)
                        .setTitle(R.string.title_error)
                        .setMessage("Bluetooth much be enabled for ticketing to work")
                        .setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Handle Ok
                                Intent enableBtIntent =
                                        new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // Uses the launcher registered earlier in onCreate; registering
                                // there is what lets this launch work once the dialog is tapped.
                                bluetoothActivityResultLauncher.launch(enableBtIntent);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            } else {

                // Reached only when both Bluetooth permissions are granted and the default adapter
                // is enabled.
                PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                boolean isIgnoringBatteryOptimizations =
                        pm.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName());
                // The app must be exempt from battery optimization; if not, the dialog opens the
                // system request screen for this package.
                if (!isIgnoringBatteryOptimizations) {
                    // Tell them to change battery
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.title_error)
                            .setMessage("Battery optimization must be set to 'ignore' for ticketing to work")
                            .setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Handle Ok
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                    // The package URI names this app, so the system prompt asks
                                    // about this app only.
                                    intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                                    batteryActivityResultLauncher.launch(intent);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    // Device support is checked last, only after Bluetooth and battery checks
                    // pass; an unsupported phone gets a warning but the buttons keep their state.
                    if (!SLJHBLETicketingMgr.getInstance().isDeviceSupported(this)) {
                        // Don't support this device. Warn user.
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.title_error)
                                .setMessage("Phone is not supported for ticketing")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Handle Ok
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The base class registers with EventBus and updates the connectivity banner here before
        // the ticket check.
        super.onResume();

        // Re-verify ticket on resume
        if (!SLJHBLETicketingMgr.getInstance().isTicketingActive()) {
            // No verify query is sent while ticketing is active, so the rejection handler, which
            // clears the ticket, cannot run from a resume during a session.
            verifyTicket();
        }
    }

    @Override
    public void onDestroy() {
        // The query and manager are shared singletons, so drop this screen as their delegate.
        if (SLAppServerComm.getInstance().JHTicketingQuery.delegate == this) {
            // Cleared only while it still points here, so a delegate set later by another screen
            // is kept.
            SLAppServerComm.getInstance().JHTicketingQuery.delegate = null;
        }
        if (SLJHBLETicketingMgr.getInstance().delegateSkiing == this) {
            SLJHBLETicketingMgr.getInstance().delegateSkiing = null;
        }
        super.onDestroy();
    }


    // Get entitlement status from server
    private void verifyTicket() {
        // Without a stored ticket nothing is sent and no loading view is shown.
        SLJHBLETicket ticket = SLJHBLETicketingMgr.getInstance().getTicket();
        if (ticket == null) return;

        // Verify with the server
        if (ticket.awEntitlementId != null && !ticket.awEntitlementId.isEmpty()) {
            // Verify this entitlement is valid
            final SLJHTicketingQuery query = SLAppServerComm.getInstance().JHTicketingQuery;
            // The delegate is set before sending so the result reaches this screen; as the query
            // is shared, this replaces any earlier delegate.
            query.delegate = this;
            query.doJHTicketingVerifyEntitlementQuery(ticket.awEntitlementId);
            // Shown after the query is sent; each of the three verify callbacks below hides it
            // again.
            setLoading(R.string.ble_verifying_entitlement);
        }
    }


    // helper
    private boolean checkPermission(String permission) {
        int permissionCheck =
                ContextCompat.checkSelfPermission(this, permission);
        // True only for PERMISSION_GRANTED; any other result counts as missing.
        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    // Button handlers
    void onClickStartStop() {
        // Start and stop both require a ticket that is registeredWithEvberel. Without one, only an
        // error dialog is shown and the manager is left untouched.
        SLJHBLETicket ticket = SLJHBLETicketingMgr.getInstance().getTicket();
        if (ticket == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage("No ticket for start/stop")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Handle Ok
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }
        // A ticket exists but is not registered, so starting a session is refused before the
        // manager is touched.
        if (!ticket.registeredWithEvberel) {
            // Show error card/dialog
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage("Ticket not activated")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Handle Ok
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }

        // Set before start or stop so any skiing failure reported by the manager reaches this
        // screen's dialog.
        SLJHBLETicketingMgr.getInstance().delegateSkiing = this;

        // The button toggles: an active session is stopped, otherwise a new one is started.
        if (SLJHBLETicketingMgr.getInstance().isTicketingActive()) {
            SLJHBLETicketingMgr.getInstance().stopSkiing();
        } else {
            // startSkiing returns false when the session cannot start; the error dialog is shown
            // and the redraw below still runs.
            if ( !SLJHBLETicketingMgr.getInstance().startSkiing(this) ) {
                // Unable to start ticketing manager
                new AlertDialog.Builder(this)
                        .setTitle(R.string.title_error)
                        .setMessage("Unable to start mobile ticketing")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Handle Ok
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }
        // Redraws so the button text and color match the session state the manager now reports.
        refreshUI();
    }

    void onClickDelete() {
        // With no ticket the handler only shows an error and returns; the delete confirmation is
        // never offered.
        if (SLJHBLETicketingMgr.getInstance().getTicket() == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage("No ticket to delete")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Handle Ok
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle("Delete Ticket?")
                .setMessage("Are you sure you want to delete the ticket?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Handle Ok
                        SLJHBLETicketingMgr.getInstance().clearTicket();
                        // The ticket is cleared and the screen closed, so no redraw is needed.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Handle cancel
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    void onClickInfo() {
        // Only shows a dialog; no ticket or manager state is read or changed.
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_error)
                .setMessage("Info button not implemented yet")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Handle Ok
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    void onClickFeedback() {
        String appName = SLAppInfo.getInstance().appName;
        // The body leaves blank lines for the user's text, then appends app name, Android release
        // and SDK level, device label and the local user guid for support.
        String message = "Hi "+appName+",\nHere is some feedback:\n\n\n\nVersion details:\n" +
                "    " + appName + " Version: " + String.format(Locale.US, "%s", "3.0.5") + "\n" +
                "    Android: " + String.format(Locale.US, "%s %d", Build.VERSION.RELEASE, Build.VERSION.SDK_INT) + "\n" +
                "    Device: " + getDeviceName() + "\n" +
                "    User: " + SLDataMgr.getInstance().userLocal.guid.guid + "\n" +
                "\n\n\n";

        // Hands the prepared recipient, subject and body to EmailIntentBuilder, which starts the
        // device's email composer.
        EmailIntentBuilder.from(this)
                .to("feedback@resort.example")
                .subject("BLE TICKETING feedback - Android")
                .body(message)
                .start();
    }

    /**
     * Builds a device label from manufacturer and model without repeating the maker; for
     * manufacturer "Google" and model "Pixel 7" it gives "Google Pixel 7", for "samsung" and
     * "samsung SM-X" just the model. The startsWith test is case-sensitive.
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            // Match
            String retval = model;
            // A label longer than 63 characters is cut to its first 62, so a 70-character label
            // becomes 62 characters long.
            return (retval.length() > 63) ? retval.substring(0, 62): retval;
        } else {
            // Not match
            String retval = manufacturer + " " + model;
            return (retval.length() > 63) ? retval.substring(0, 62): retval;
        }
    }


    // SLJHTicketingQueryDelegate
    @Override
    public void JHTicketingVerifyEntitlementQuerySuccess(JSONObject response) {
        setLoading(false);
        // Redraws from the manager's current ticket after the server accepted the entitlement.
        refreshUI();
    }
    @Override
    public void JHTicketingVerifyEntitlementQueryFailure(JSONObject err) {
        // A rejection from the server clears the stored ticket, so the redraw below shows the
        // empty state with the buttons hidden.
        setLoading(false);
        // Delete the entitlement
        SLJHBLETicketingMgr.getInstance().clearTicket();

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_error)
                .setMessage("Verify entitlement failure")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        // Runs after the ticket is cleared, so the screen shows dashes and hides delete,
        // start/stop and info.
        refreshUI();
    }

    @Override
    public void JHTicketingVerifyEntitlementQueryConnectionFailure(JSONObject err) {
        // A connection failure keeps the stored ticket, so it is verified again on the next
        // resume.
        setLoading(false);

        new AlertDialog.Builder(this)
                .setTitle(R.string.title_error)
                .setMessage("Verify entitlement connection failure")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // nop
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        // The ticket is unchanged, so the screen redraws with the same details as before.
        refreshUI();
    }

    @Override
    public void JHTicketingGetEntitlementQuerySuccess(JSONObject response) {
        // Get-entitlement results only hide the loading view and redraw; the response is not
        // stored here.
        setLoading(false);
        refreshUI();
    }
    @Override
    public void JHTicketingGetEntitlementQueryFailure(JSONObject err) {
        setLoading(false);
        refreshUI();
    }

    @Override
    public void JHTicketingGetEntitlementQueryConnectionFailure(JSONObject err) {
        setLoading(false);
        refreshUI();
    }


    // SLJHBLETicketingMgrSkiingDelegate
    @Override
    public void JHTicketingSkiingFailure(String error) {
        // Show error card/dialog
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_error)
                .setMessage(error)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Handle Ok
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        // Redraws so the start/stop button reflects whatever session state the manager holds after
        // the failure.
        refreshUI();
    }

    private void refreshUI() {
        SLJHBLETicket ticket = SLJHBLETicketingMgr.getInstance().getTicket();
        // With no ticket, placeholder text is shown and the delete, start/stop and info buttons
        // are hidden.
        if (ticket == null) {
            binding.tvGuestName.setText("-");
            binding.tvDob.setText("-/-/-");
            binding.tvSerialNumber.setText("-");

            binding.btnDelete.setVisibility(View.GONE);
            binding.btnStartstop.setVisibility(View.GONE);
            binding.btnInfo.setVisibility(View.GONE);
            return;
        }

        // Buttons are made visible again, since an earlier redraw without a ticket may have hidden
        // them.
        binding.btnDelete.setVisibility(View.VISIBLE);
        binding.btnStartstop.setVisibility(View.VISIBLE);
        binding.btnInfo.setVisibility(View.VISIBLE);

        // Ticket details
        binding.tvGuestName.setText(ticket.firstName + " " + ticket.lastName);

        // DOB. Never show time
        binding.tvDob.setText(SLTimeUtil.dateToResortTimeDays(ticket.dob, "Etc/UTC"));

        // Checks below run in order: an active session wins even for an invalid ticket, then
        // registration, then validity; a registered ticket with isValid false shows "TICKET NOT
        // VALID".
        binding.tvSerialNumber.setText(ticket.serialNumber);

        // Switch states
        if (SLJHBLETicketingMgr.getInstance().isTicketingActive()) {
            // Stop button
            binding.btnStartstop.setText("DISABLE TICKETING");
            binding.btnStartstop.setBackgroundColor(getResources().getColor(R.color.app_red));
            binding.tvStatus.setText("Doing mobile ticketing");
        } else if (!ticket.registeredWithEvberel) {
            // Invalid. Show button disabled
            binding.btnStartstop.setText("TICKET NOT REGISTERED");
            binding.btnStartstop.setBackgroundColor(getResources().getColor(R.color.app_light_gray));
            binding.tvStatus.setText("Invalid ticket");
        } else if (!ticket.isValid) {
            // Invalid. Show button disabled
            binding.btnStartstop.setText("TICKET NOT VALID");
            binding.btnStartstop.setBackgroundColor(getResources().getColor(R.color.app_light_gray));
            binding.tvStatus.setText("Invalid ticket");
        } else {
            // Start button
            binding.btnStartstop.setText("ENABLE TICKETING");
            binding.btnStartstop.setBackgroundColor(getResources().getColor(R.color.app_green));
            binding.tvStatus.setText("Valid today");
        }
    }

}
