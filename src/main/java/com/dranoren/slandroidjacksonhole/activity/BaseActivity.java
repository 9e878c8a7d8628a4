/*
 * Base activity for the app's screens: it binds optional loading and no-connectivity views from
 * the layout, ties EventBus registration to resume and pause for network-change events, and asks
 * for location permission on start. Subclasses call bindBaseActivityUI after setContentView; until
 * then the optional views are null and the loading and connectivity displays do nothing. On resume
 * and on each network-change event the banner is updated and onConnectivityChanged is called.
 * requestPermission either reports its outcome at once through the protected hooks or asks the
 * system, whose answer arrives in onRequestPermissionsResult and goes to the same hooks.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dranoren.slandroidjacksonhole.App;
import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {

    /**
     * Called by checkConnectivity with the gate it was given, and only when the network is
     * available.
     */
    public interface IConnectivityListener {
        void onConnected(int gateType);
    }

    /**
     * Request code that selects the location path in requestPermission and
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_FINE_LOCATION = 100;

    /**
     * Static, so shared by every activity in the process: only the first resume of any subclass
     * triggers the retry below.
     */
    static boolean sFirstTime = true;

    /**
     * Read once in onCreate from the setup preference; when false, onStart asks for no location
     * permission.
     */
    protected boolean isWelcomeSeen;

    /**
     * A subclass sets this to true before onResume to register and unregister with EventBus
     * itself.
     */
    protected boolean derivedWillHandleEventBusRegistration = false;

    // Loading status info (optional)
    View mViewLoading;
    TextView mTextViewLoading;

    /**
     * Resolved in bindBaseActivityUI; stays 0 until then.
     */
    int colorAppRed;

    // Connectivity status (optional)
    View mViewNoConnectivity;
    View mViewContent;

    private int mCurrentPermissionRequestCode;

    // data associated with checkConnectivity call
    private IConnectivityListener mConnectivityListener;
    private int mCurrentNetworkGate;

    protected void bindBaseActivityUI() {
        // The content root is the anchor used for snackbars.
        mViewContent = findViewById(android.R.id.content);
        mViewLoading = findViewById(R.id.loading);
        mViewNoConnectivity = findViewById(R.id.v_no_connectivity);
        mTextViewLoading = (TextView) findViewById(R.id.loading_text);

        colorAppRed = ResourcesCompat.getColor(App.instance.getResources(), R.color.app_red, null);

        if (mViewNoConnectivity != null) {
            // Tapping the banner hides it by showing the connected state, without checking the
            // network again.
            mViewNoConnectivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConnectivityStatus(true);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A setup count above zero means the welcome flow was completed.
        isWelcomeSeen = JacksonHoleAppPrefs.getInstance().sawSetup > 0;
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (isWelcomeSeen) {
            // A null feature is fine here, because the location branch of requestPermission
            // returns before reading it.
            requestPermission(PERMISSION_REQUEST_FINE_LOCATION, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is matched by unregistration in onPause, keeping the EventBus
        // subscription limited to the resumed state.
        if (!derivedWillHandleEventBusRegistration)
            EventBus.getDefault().register(this);

        if (sFirstTime) {
            sFirstTime = false;
            // Runs once per process, on the first resume of any subclass.
            SLServerComm.getInstance().liftWaitDataAdd.retryAdd();
        }

        // immediately show the network status on resume
        boolean isNetworkAvailable = App.isNetworkAvailable();
        // The banner is updated at once, before any network-change event, and subclasses are told
        // the current state.
        showConnectivityStatus(isNetworkAvailable);
        onConnectivityChanged(isNetworkAvailable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!derivedWillHandleEventBusRegistration)
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so layouts inflated by this activity pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_NETWORK_CHANGE event) {
        // Same steps as onResume, run for each network-change event while registered.
        boolean isNetworkAvailable = App.isNetworkAvailable();
        showConnectivityStatus(isNetworkAvailable);
        onConnectivityChanged(isNetworkAvailable);
    }

    /**
     * No-op hook; subclasses override it to react to each connectivity update.
     */
    protected void onConnectivityChanged(boolean isConnected) {

    }

    /**
     * show/hide the no connectivity message
     */
    private void showConnectivityStatus(boolean isConnected) {
        // Without a banner view in the layout neither the banner nor the status bar changes.
        if (mViewNoConnectivity != null) {
            mViewNoConnectivity.setVisibility(!isConnected ? View.VISIBLE : View.GONE);

            // change status bar color, if possible
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setStatusBarColor needs API 21, and the bar color takes effect only with
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorAppRed);
            }
        }
    }

    /**
     * Checks connectivity without a listener
     */
    public boolean checkConnectivity() {
        // A null listener and gate -1 make this a plain availability check.
        return checkConnectivity(null, -1);
    }

    /**
     * Returns the availability of the network and, when connected,
     * reports the requested gate back to the listener.
     */
    protected boolean checkConnectivity(IConnectivityListener listener, int gateType) {
        // save these in case they want to know if they are still connected
        mConnectivityListener = listener;
        // Listener and gate are stored, then the listener is called at once only when connected;
        // the availability is returned either way.
        mCurrentNetworkGate = gateType;

        boolean isNetworkAvailable = App.isNetworkAvailable();
        if (isNetworkAvailable) {
            if (listener != null)
                listener.onConnected(gateType);
        }

        return isNetworkAvailable;
    }

    public void setLoading(int resId) {

        // The message is set only when the layout has a loading text view; the loading view is
        // shown either way.
        if (mTextViewLoading != null) {
            mTextViewLoading.setText(resId);
        }

        setLoading(true);
    }

    public void setLoading(boolean isLoading) {
        // if there is a loading view, turn if off/on
        if (mViewLoading != null)
            mViewLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void showSimpleSnackbar(CharSequence message) {
        // Relies on bindBaseActivityUI having set the content root used as the anchor.
        Snackbar.make(mViewContent, message, Snackbar.LENGTH_LONG).show();
    }

    public void showSimpleSnackbar(int messageResId) {
        Snackbar.make(mViewContent, getString(messageResId), Snackbar.LENGTH_LONG).show();
    }

    protected void handleAPIFailure(Throwable error) {

        // no matter what, if we are here, we need to reset the loading state.
        setLoading(false);

        if (App.isNetworkAvailable() && error != null) {
            error.getMessage();
        }
    }

    public void requestPermission(int permissionRequestCode, String deviceFeature) {
        // Stored so the later outcome hooks get the same request code.
        mCurrentPermissionRequestCode = permissionRequestCode;

        if (permissionRequestCode == PERMISSION_REQUEST_FINE_LOCATION) {

            boolean fineLocationOk;
            boolean coarseLocationOk;

            fineLocationOk =
                    (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            coarseLocationOk = (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED);

            // Both location permissions held, so location starts at once without asking.
            if (fineLocationOk && coarseLocationOk){
                gotAllPermissions();
            } else {

                // check whether a rationale should be shown
                boolean fineLocationShouldExplain = ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.ACCESS_FINE_LOCATION);
                boolean coarseLocationShouldExplain = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);

                // When Android wants a rationale for either permission, no request is made and
                // permissionDenied is reported instead.
                if (fineLocationShouldExplain || coarseLocationShouldExplain) {

                    permissionDenied(mCurrentPermissionRequestCode);

                } else {

                    // permission request
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Asks for fine and coarse location together; the answer arrives in
                        // onRequestPermissionsResult with the location request code.
                        ActivityCompat.requestPermissions(this,
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                }, PERMISSION_REQUEST_FINE_LOCATION);
                    }
                    else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,}, PERMISSION_REQUEST_FINE_LOCATION);
                }
                }
            }

            // Ends the location path so deviceFeature is never read for it.
            return;
        }

        // check for the requested permission; if lacking, call for it
        if (ContextCompat.checkSelfPermission(this, deviceFeature) != PackageManager.PERMISSION_GRANTED) {

            // check whether a rationale should be shown
            boolean shouldExplain = ActivityCompat.shouldShowRequestPermissionRationale(this, deviceFeature);
            // When a rationale is due, permissionBlocked is reported and the system dialog is not
            // shown.
            if (shouldExplain) {
                permissionBlocked(mCurrentPermissionRequestCode);
            } else {

                // permission request, manually
                ActivityCompat.requestPermissions(this,
                        new String[]{deviceFeature}, mCurrentPermissionRequestCode);
            }

            // The outcome will come through onRequestPermissionsResult or has gone to
            // permissionBlocked, so permissionGranted must not run here.
            return;
        }

        // already have permission
        permissionGranted(mCurrentPermissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {

        super.onRequestPermissionsResult(requestCode, permissions, results);

        // Only the first result decides; for the location request that is fine location, the first
        // one asked for. An empty result array, as on a cancelled request, counts as a denial.
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_REQUEST_FINE_LOCATION) {
                gotAllPermissions();
            } else {
                permissionGranted(requestCode);
            }
        } else {
            // Any permission denial
            if (requestCode == PERMISSION_REQUEST_FINE_LOCATION) {
                permissionDenied(requestCode);
            } else {
                permissionDenied(requestCode);
            }
        }
    }

    /**
     * Have location permissions and now start location services
     */
    protected  void gotAllPermissions() {
        // have permissions

        // Turn it on
        if (SLDataMgr.getInstance().getCurGroup() != null) {
            // With a current group, location stays on in the background as well; otherwise it runs
            // only in the foreground.
            SLLocationMgr.getInstance().turnLocationAlwaysOn();
        } else {
            SLLocationMgr.getInstance().turnLocationForegroundOnlyOn();
        }
    }

    /**
     * Subclass implements these helpers.
     *
     * These guys can set loading state, as needed.
     */
    protected  void permissionGranted(int permissionRequestCode) {
    }

    /**
     * No-op hook for a refusal, or for a location request where a rationale was due.
     */
    protected  void permissionDenied(int permissionRequestCode) {
    }

    /**
     * No-op hook for a single-permission request that was not shown because a rationale was due.
     */
    protected  void permissionBlocked(int permissionRequestCode) {
    }
}
