/*
 * Runs the start-up signup screen, which sends the user to setup, reuses a stored user, or lets
 * them continue as a guest or open the insider signup. A user id reaches userSuccess in one of two
 * ways: from the stored local user, or from the SLUserAdd delegate callbacks after guestConnect
 * asks the server to add a user. userSuccess copies the id and profile prefs into SLDataMgr's
 * local user and sends the push token on first use. It then hands off to checkConnectionLink,
 * which routes deep links or tracking extras into MainActivity or GroupConnectActivity and
 * finishes this activity.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.dranoren.slandroidjacksonhole.Analytics;
import com.dranoren.slandroidjacksonhole.App;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import com.dranoren.slandroidjacksonhole.databinding.ActivitySignupBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidplatform.servercomm.SLUserAdd;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the SLUserAdd delegate, so the server's reply to a guest signup arrives in userSuccess,
 * userFailure or connectionFailure.
 */
public class SignupActivity extends BaseActivity implements SLUserAdd.SLUserAddDelegate {

    private static final String TAG = "SignupActivity";

    /**
     * Starts true and is cleared in onCreate if an external ref id is already stored. onResume
     * uses it to notice an id that was stored while another screen was in front.
     */
    boolean externalRefWasEmpty = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivitySignupBinding binding = ActivitySignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindBaseActivityUI();

        int resortSeason = SLAndroidResortInfo.getInstance().getSeason();
        // Season 1 uses the winter background
        if (resortSeason == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            binding.imgBackground.setImageResource(R.drawable.bkgd_signup);
        }
        else {
            binding.imgBackground.setImageResource(R.drawable.bkgd_signup_summer);
        }

        // Location tracking starts here only when fine location is already granted: always-on when
        // a current group exists, foreground only otherwise.
        final boolean bHaveFineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (bHaveFineLocationPermission) {
            if (SLDataMgr.getInstance().getCurGroup() != null) {
                SLLocationMgr.getInstance().turnLocationAlwaysOn();
            } else {
                SLLocationMgr.getInstance().turnLocationForegroundOnlyOn();
            }
        }

        // isWelcomeSeen comes from BaseActivity. Until it is set, the user goes to SetupActivity
        // and this activity closes, so none of the signup UI below is wired.
        if (!isWelcomeSeen) {
            Intent intent = new Intent(this, SetupActivity.class);
            startActivity(intent);
            finish();
        }
        else {
            // A stored user with a guid skips the form. userSuccess goes straight on to routing,
            // which launches another activity or shows the leave-group prompt, while the rest of
            // onCreate still runs.
            if (SLDataMgr.getInstance().userLocal != null && SLDataMgr.getInstance().userLocal.guid.exists()) {
                // Just go with the user that we have
                userSuccess(SLDataMgr.getInstance().userLocal.guid.guid, new JSONObject());
            }
            else {
                // No user yet: show the signup screen
                SLAndroidPlatform.getInstance().screenView("Signup");
            }

            binding.btnGuest.setOnClickListener((unused) -> {
                guestConnect();
            });

            binding.toolbar.setTitle(R.string.title_update_user);
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Darken the form background on short screens
            int displayHeight = getResources().getDisplayMetrics().heightPixels;
            // On a display reporting 800 or fewer pixels of height, the form gets a black
            // background at alpha 0x40 (about 25% opacity). Taller displays keep the layout's own
            // background.
            if (displayHeight <= 800) {
                binding.vSignupForm.setBackgroundColor(0x40000000);
            }

            // Action bar is not shown on this screen
            getSupportActionBar().hide();

            // Underlining marks the two text links as tappable. Each opens GenericWebActivity on a
            // page under the current base server URL, passed in the local-asset-path extra.
            binding.signupTextTermsOfUse.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            binding.signupTextPrivacyPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            binding.signupTextTermsOfUse.setOnClickListener(v -> {
                String path = SLServerURL.getInstance().baseServerURLString() + "/jacksonholeterms";
                Intent intent = new Intent(SignupActivity.this, GenericWebActivity.class);
                intent.putExtra(AppIntents.EXTRA_STRING_TITLE, this.getString(R.string.title_terms));
                intent.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, path);
                startActivity(intent);
            });

            binding.signupTextPrivacyPolicy.setOnClickListener(v -> {
                String path = SLServerURL.getInstance().baseServerURLString() + "/jacksonholeprivacy";
                Intent intent = new Intent(SignupActivity.this, GenericWebActivity.class);
                intent.putExtra(AppIntents.EXTRA_STRING_TITLE, this.getString(R.string.title_privacy));
                intent.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, path);
                startActivity(intent);
            });

            // Records whether an external ref id already existed when the screen was built, so
            // onResume reacts only to one added later.
            if(!SLAndroidResortInfoPrefs.getInstance().getExternalRefId().isEmpty()) {
                externalRefWasEmpty = false;
            }

            binding.btnConnect.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                onLoginClicked();
            }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires when an external ref id has been stored since onCreate, for example after
        // returning from JHInsiderSignupActivity. It runs the same success path as a new signup,
        // using the current local user guid.
        if(externalRefWasEmpty && !SLAndroidResortInfoPrefs.getInstance().getExternalRefId().isEmpty()) {
            userSuccess(SLDataMgr.getInstance().userLocal.guid.guid, new JSONObject());
        }
    }

    /**
     * Opens the insider signup without finishing this screen, so coming back here runs onResume's
     * external ref check.
     */
    protected void onLoginClicked() {
        Intent intent = new Intent(this, JHInsiderSignupActivity.class);
        startActivity(intent);
    }

    @Override
    protected void permissionDenied(int index) {
        // A denied permission takes the same path as a full grant, so the flow goes on and
        // gotAllPermissions picks the location mode.
        gotAllPermissions();
    }

    @Override
    protected void gotAllPermissions() {

        // Profile fields come from JacksonHoleAppPrefs. The stored user counts as complete only
        // when all three are non-empty and the guid exists.
        String display = JacksonHoleAppPrefs.getInstance().userDisplay;
        String lastName = JacksonHoleAppPrefs.getInstance().userLastName;
        String email = JacksonHoleAppPrefs.getInstance().userEmail;
        SLGuid userGuid = SLDataMgr.getInstance().userLocal.guid;

        // If we have everything, just Get Started
        if(userGuid.exists() && !display.isEmpty() && !lastName.isEmpty() && !email.isEmpty()) {
            userSuccess(userGuid.guid, new JSONObject());
        }

        // Runs even after userSuccess above, so location is switched on whether or not the profile
        // was complete.
        if (SLDataMgr.getInstance().getCurGroup() != null) {
            SLLocationMgr.getInstance().turnLocationAlwaysOn();
        }
        else {
            SLLocationMgr.getInstance().turnLocationForegroundOnlyOn();
        }
    }

    /**
     * Clears any stored name and email, then adds a user with three empty strings, so userSuccess
     * later copies empty profile fields into the local user. The delegate is set before addUser so
     * the reply reaches this activity. The loading state stays until a failure callback clears it
     * or routing leaves the screen.
     */
    private void guestConnect() {

        // Hide the keyboard for the focused view
        View view = SignupActivity.this.getCurrentFocus();
        App.hideKeyboard(view);

        JacksonHoleAppPrefs prefs = JacksonHoleAppPrefs.getInstance();
        prefs.setUserDisplay("");
        prefs.setUserLastName("");
        prefs.setUserEmail("");

        SLServerComm.getInstance().userAdd.delegate = this;
        setLoading(R.string.title_logging_in);
        SLServerComm.getInstance().userAdd.addUser("", "", "");
    }

    @Override
    public void userSuccess(String userGuid, JSONObject options) {

        // An empty id is only reported in a dialog; no state changes and the user stays on this
        // screen.
        if (userGuid.isEmpty()) {
            setLoading(false);
            new AlertDialog.Builder(this)
                    .setTitle("Error")
                    .setMessage("No user id")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        else {

            // firstTime must be read before setUserGuid stores the new, non-empty id. For example,
            // a fresh install has an empty stored guid, so firstTime is true and the push token is
            // sent once.
            boolean firstTime = JacksonHoleAppPrefs.getInstance().getUserGuid().isEmpty();
            // The guid goes into prefs and into SLDataMgr's local user, along with the profile
            // fields from prefs, so later screens see the same user.
            JacksonHoleAppPrefs.getInstance().setUserGuid(userGuid);
            SLDataMgr.getInstance().userLocal.guid.guid = userGuid;
            SLDataMgr.getInstance().userLocal.firstName = JacksonHoleAppPrefs.getInstance().userDisplay;
            SLDataMgr.getInstance().userLocal.lastName = JacksonHoleAppPrefs.getInstance().userLastName;
            SLDataMgr.getInstance().userLocal.email = JacksonHoleAppPrefs.getInstance().userEmail;
            SLDataMgr.getInstance().userLocal.retrieveUserImage();
            SLServerComm.getInstance().tokenUpdate.refreshTokenUpdate();

            SLAppServerComm.getInstance().JHInsiderQuery.scheduleJHInsiderQuery();

            // Only a first-time user is linked to OneSignal by guid. When OneSignal has no device
            // state or no push token, the literal "0" is sent in place of a token.
            if (firstTime) {
                // New user
                OneSignal.setExternalUserId(SLDataMgr.getInstance().userLocal.guid.guid);
                OSDeviceState mOSDeviceState= OneSignal.getDeviceState();

                // Device notification push token (may be null)

                if (mOSDeviceState == null || mOSDeviceState.getPushToken() == null || mOSDeviceState.getPushToken().isEmpty()) {
                    SLLog.debug("Device notification token: 0");
                    SLServerComm.getInstance().tokenUpdate.doTokenUpdate("0");
                }
                else {
                    SLLog.debug("Device notification token: " + mOSDeviceState.getPushToken());
                    SLServerComm.getInstance().tokenUpdate.doTokenUpdate(mOSDeviceState.getPushToken());
                }
            }

            // Routing comes last because checkConnectionLink reads the local user guid set above.
            Analytics.sendOneSignalPrefs();
            checkConnectionLink();
        }
    }

    @Override
    public void connectionFailure() {

        // Clears the loading state before reporting. BadTokenException from show() is caught
        // because the callback can arrive after this activity's window is gone.
        setLoading(false);
        try {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage("Unable to connect to Jackson Hole server")
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        catch (WindowManager.BadTokenException e) {
            // Window no longer valid; nothing to show
        }
    }

    @Override
    public void userFailure() {

        // Handled like connectionFailure, with its own message, for the delegate's user-failure
        // callback.
        setLoading(false);
        try {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.title_error)
                    .setMessage("Connection failure with Jackson Hole server")
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        catch (WindowManager.BadTokenException e) {
            // Window no longer valid; nothing to show
        }
    }

    /**
     * Clears the current group, queues the linked group for GroupConnectActivity, and finishes so
     * Back does not return to signup.
     */
    private void launchConnectActivity(String groupGuid) {
        SLLog.info("SignupActivity.launchConnectActivity(" + groupGuid + ")");
        SLDataMgr.getInstance().removeCurGroup();
        GroupConnectActivity.addGroupToQueue(groupGuid);
        Intent intent = new Intent(SignupActivity.this, GroupConnectActivity.class);
        startActivity(intent);
        finish();
    }

    private void launchMainActivity(boolean bEnabled) {
        Intent intent = new Intent(SignupActivity.this, MainActivity.class);
        // true adds the show-group extra for MainActivity; false opens it with no extra.
        if(bEnabled) {
            intent.putExtra(AppIntents.EXTRA_BOOLEAN_SHOW_GROUP, true);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Leaderboard and ticketing links both reuse MainActivity, with a single string extra holding
     * the last path segment.
     */
    private void launchLeaderboardJoinActivity(String leaderboardGuid) {
        Intent intent = new Intent(SignupActivity.this, MainActivity.class);
        intent.putExtra(AppIntents.EXTRA_STRING_LEADERBOARD_GUID, leaderboardGuid);
        startActivity(intent);
        finish();
    }

    private void launchBLETicketingRegisterActivity(final String globalOrgGUID) {
        Intent intent = new Intent(SignupActivity.this, MainActivity.class);
        intent.putExtra(AppIntents.EXTRA_STRING_BLE_TICKET_GUID, globalOrgGUID);
        startActivity(intent);
        finish();
    }

    private void checkConnectionLink() {

        // Deep links and tracking extras are handled only when a user guid exists. Otherwise
        // control falls through to the open-group check at the end.
        if (SLDataMgr.getInstance().userLocal != null && SLDataMgr.getInstance().userLocal.guid.exists()) {

            // Manage deep links
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                String scheme = uri.getScheme();
                String path = uri.getPath();
                // Invites use the app's join path (SLAppInfo joinURLString). This is a substring
                // match, so the marker can appear anywhere in the path.
                if (path.contains("/join/") || path.contains("/" + SLAppInfo.getInstance().joinURLString + "/")) {
                    // The group guid is the last path segment, uppercased before lookup. For
                    // example, a path /join/abc123 gives ABC123.
                    List<String> segments = uri.getPathSegments();
                    if (segments.size() > 0) {
                        String groupGuid = segments.get(segments.size() - 1).toUpperCase();
                        SLLog.info("SignupActivity: Received join intent: " + groupGuid);
                        SLGroup group = SLDataMgr.getInstance().getGroupByGuid(groupGuid);
                        // A group already known locally opens MainActivity directly. Otherwise an
                        // active current group must be left first: OK connects to the new group,
                        // and Cancel opens MainActivity without the group view.
                        if(group != null) {
                            SLGroup theTestGroup = SLDataMgr.getInstance().getCurGroup();
                            if (theTestGroup != null) {
                                theTestGroup.computeActiveState();
                            }
                            launchMainActivity(true);
                            return;
                        }
                        else {
                            SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
                            if (curGroup != null && curGroup.getActive()) {
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.title_leave_group)
                                        .setMessage(R.string.message_leave_group)
                                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                            launchConnectActivity(groupGuid);
                                        })
                                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                                            launchMainActivity(false);
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                                return;
                            } else {
                                launchConnectActivity(groupGuid);
                                return;
                            }
                        }
                    }
                } else if (path.contains("/leaderboard/") || path.contains("/leaderboard_jacksonhole/")) {
                    List<String> segments = uri.getPathSegments();
                    if (segments.size() > 0) {
                        // Uppercased like group guids; the last segment of /leaderboard/xyz gives
                        // XYZ.
                        String leaderboardGuid = segments.get(segments.size() - 1).toUpperCase();
                        SLLog.info("SignupActivity: Received leaderboard intent: " + leaderboardGuid);
                        launchLeaderboardJoinActivity(leaderboardGuid);
                        return;
                    }
                } else if (path.contains("JHIticket_initiate")) {
                    List<String> segments = uri.getPathSegments();
                    if (segments.size() > 0) {
                        // Unlike group and leaderboard guids, the ticketing guid keeps its
                        // original case.
                        String globalOrgGUID = segments.get(segments.size() - 1);
                        SLLog.info("SignupActivity: Received mobile ticketing: " + globalOrgGUID);
                        launchBLETicketingRegisterActivity(globalOrgGUID);
                        return;
                    }
                }
            }
            Bundle bundle = intent.getExtras();
            // A positive StartTracking extra opens MainActivity with the group view. A missing or
            // empty ResortGuid is replaced by a fixed default before logging.
            if (bundle != null && bundle.getInt("StartTracking") > 0) {
                String resortGuid = bundle.getString("ResortGuid");
                if(resortGuid == null || resortGuid.isEmpty())
                    resortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
                SLLog.info("SignupActivity: Start tracking: " + resortGuid);
                launchMainActivity(true);
                return;
            }
        }
        // Also reached when a link matches none of the markers or has no segments. With a valid
        // open group, MainActivity opens if a current group exists; otherwise GroupConnectActivity
        // joins the open group. Without a valid open group, MainActivity opens without the group
        // view.
        if (SLAppPrefs.getInstance().validOpenGroup()) {
            SLGroup theTestGroup = SLDataMgr.getInstance().getCurGroup();
            if (theTestGroup != null) {
                launchMainActivity(true);
            }
            else {
                String groupOpen = SLAppPrefs.getInstance().getTheOpenGroup().groupGuid;
                launchConnectActivity(groupOpen);
            }
        } else {
            launchMainActivity(false);
        }
    }
}
