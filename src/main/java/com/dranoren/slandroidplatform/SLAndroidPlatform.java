/*
 * Acts as a single shared entry point for the platform library. initialize stores the Application,
 * installs the default EventBus, builds the instance (which creates each manager singleton) and
 * registers a lifecycle handler that tracks foreground and background. The mInitialized flag
 * records whether a user or mode has been set up: identifyUser, doRunWithoutServer,
 * initializeWithoutUser and a successful server reply set it, and logoutUser clears it. The
 * register and update methods check their input, keep the pending values and handler, make this
 * object the delegate of the user request, and finish in the delegate callbacks. Group validation
 * follows the same delegate pattern, and analytics calls are passed on to an optional handler.
 */
package com.dranoren.slandroidplatform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import com.dranoren.slandroidplatform.datamgr.SLBotMgr;
import com.dranoren.slandroidplatform.datamgr.SLContactImageMgr;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroupMgr;
import com.dranoren.slandroidplatform.datamgr.SLGuid;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.datamgr.SLRestoreMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonMgr;
import com.dranoren.slandroidplatform.servercomm.SLGroupValid;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLUserAdd;

import java.io.FileOutputStream;
import java.util.Dictionary;
import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implementing both delegate interfaces lets the one instance receive the results of the user and
 * group requests it starts.
 */
public class SLAndroidPlatform
    implements SLUserAdd.SLUserAddDelegate, SLGroupValid.SLGroupValidDelegate {

  /**
   * Receives the result of validGroup; failure gets either the value supplied with a server
   * failure or a localized connection message.
   */
  public interface ValidGroupHandler {
    void success(String groupName, int startEpochTime, int endEpochTime, String poiGuid,
        String externalId);
    void failure(String message);
  }

  /**
   * failure is used both for local input checks and for server errors; connectionFailure is used
   * only when the user request reports it could not connect.
   */
  public interface UserHandler {
    void success(String guid);
    void failure(String message);
    void connectionFailure(String message);
  }

  /**
   * App-wide listener: userRegistered gets the server JSON after any successful user add or
   * update, and userLogout runs at the end of logoutUser.
   */
  public interface SLPlatformHandler {
    void userRegistered(JSONObject json);
    void userLogout();
  }

  public interface SLAnalyticsHandler {
    void screenView(String screenName, Dictionary<String, String> params);
    void trackEvent(String eventName, Dictionary<String, String> params);
  }

  public interface SLErrorHandler {
    void userNotRegistered();
  }

  public static void setAppVersionCode(int versionCode) {
    SLUserAdd.setAppVersionCode(versionCode);
  }

  private static Application spApplication;
  /**
   * This must run before EventBus.getDefault() is first used anywhere, because
   * installDefaultEventBus fails once a default bus exists. It must also run before any failure
   * path that reads strings through getApplication().
   */
  public static void initialize(Application application) {
    spApplication = application;
    EventBus.builder()
        .logNoSubscriberMessages(false)
        .sendNoSubscriberEvent(false)
        .installDefaultEventBus();

    SLAndroidPlatform.getInstance();
    application.registerActivityLifecycleCallbacks(new SLLifecycleHandler());
    // The app counts as in the foreground from startup, because the lifecycle handler only reports
    // coming to the foreground after it has reported going to the background.
    SLAndroidPlatform.getInstance().mInForeground = true;
  }

  private boolean mInForeground = false;
  private boolean mRunWithoutServer = false;
  /**
   * The default group length is 8 hours, or 480 minutes.
   */
  private int mDefaultGroupLengthInMinutes = (8 * 60);

  public SLPlatformHandler platformHandler = null;
  public SLErrorHandler errorHandler = null;
  public SLAnalyticsHandler analyticsHandler = null;

  public static Application getApplication() {
    return spApplication;
  }

  private static SLAndroidPlatform smpInstance;
  /**
   * The instance is created on the first call, and every later call returns that same object.
   */
  public static SLAndroidPlatform getInstance() {
    if (smpInstance == null) {
      smpInstance = new SLAndroidPlatform();
    }

    return smpInstance;
  }

  // Singleton pattern
  private SLAndroidPlatform() {
    // These calls exist only to create each manager singleton when the platform is built.
    SLServerComm.getInstance();
    SLDataMgr.getInstance();
    SLLocationMgr.getInstance();
    SLSkiSeasonMgr.getInstance();
    SLGroupMgr.getInstance();
    SLBotMgr.getInstance();
    SLContactImageMgr.getInstance();
  }

  public boolean inForeground() {
    return mInForeground;
  }

  public void enteringForeground() {
    mInForeground = true;
    SLLocationMgr.getInstance().enteringForeground();
    SLGroupMgr.getInstance().enteringForeground();

    // Drawing interpolation is cleared so that old positions are not smoothed into new ones after
    // time away.
    SLDataMgr.getInstance().clearDrawInterpolation();

    // Retry any pending uploads
    SLServerComm.getInstance().locationAdd.retryAdd();
    SLServerComm.getInstance().liftWaitDataAdd.retryAdd();
    SLServerComm.getInstance().replayDataAdd.retryAdd();
    // Groups that were not yet saved are pushed to the server along with the retried uploads.
    SLSkiSeasonMgr.getInstance().syncUnsavedGroupsToServer();

    EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_APP_TO_FOREGROUND());
  }

  public void enteringBackground() {
    mInForeground = false;
    SLLocationMgr.getInstance().enteringBackground();
    SLGroupMgr.getInstance().enteringBackground();

    EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_APP_TO_BACKGROUND());
  }

  /**
   * Returns the trimmed name, or "" when the input is null, blank or longer than 255 characters;
   * callers treat "" as invalid. For example, "  Ann " becomes "Ann".
   */
  public String validFirstName(String firstName) {
    if (firstName == null) {
      return "";
    }

    firstName = firstName.trim();
    if (firstName.isEmpty()) {
      return "";
    }

    if (firstName.length() > 255) {
      return "";
    }

    return firstName;
  }

  public String validLastName(String lastName) {
    if (lastName == null) {
      return "";
    }

    lastName = lastName.trim();
    if (lastName.isEmpty()) {
      return "";
    }

    if (lastName.length() > 255) {
      return "";
    }

    return lastName;
  }

  public String validEmail(String email) {
    if (email == null) {
      return "";
    }

    email = email.trim();
    if (email.isEmpty()) {
      return "";
    }

    // Emails are limited to 127 characters, and a trailing dot is rejected before the pattern
    // check runs.
    if (email.length() > 127) {
      return "";
    }

    String lastChar = email.substring(email.length() - 1);
    if (lastChar.equalsIgnoreCase(".")) {
      return "";
    }

    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      return "";
    }

    return email;
  }

  /**
   * Follows the same trim and empty rules as the email check, with a 128-character limit and no
   * pattern match.
   */
  public String validUserGuid(String userGuid) {
    if (userGuid == null) {
      return "";
    }

    userGuid = userGuid.trim();
    if (userGuid.isEmpty()) {
      return "";
    }

    if (userGuid.length() > 128) {
      return "";
    }

    String lastChar = userGuid.substring(userGuid.length() - 1);
    if (lastChar.equalsIgnoreCase(".")) {
      return "";
    }


    return userGuid;
  }


  // Customized font option
  private Typeface mpFont;

  public Typeface getFont() {
    return mpFont;
  }

  public void setFont(Typeface font) {
    mpFont = font;
  }

  /**
   * Sets the local user directly, with no server call and no input checks. It works only once, and
   * later calls log an error and return.
   */
  public void identifyUser(String userGuid, String firstName, String lastName, String email) {
    if (mInitialized) {
      SLLog.error("Calling SLPlatform::identifyUser when already initialized");
      return;
    }
    mInitialized = true;

    SLDataMgr.getInstance().userLocal.guid.guid = userGuid;
    SLDataMgr.getInstance().userLocal.firstName = firstName;
    SLDataMgr.getInstance().userLocal.lastName = lastName;
    SLDataMgr.getInstance().userLocal.email = email;

    // Make sure user image is in mem
    SLDataMgr.getInstance().userLocal.retrieveUserImage();
  }

  // Asynch add user to server
  private UserHandler mUserHandler;
  private String mpSetFirstName;
  private String mpSetLastName;
  private String mpSetEmail;

  public void registerUser(String firstName, String lastName, String email, String siLandroidGuid, UserHandler handler) {
    if (mInitialized) {
      SLLog.error("Calling SLPlatform::registerUser when already registered");
      handler.failure("SLPlatform already registered");
      return;
    }

    // Confirm values before adding
    firstName = validFirstName(firstName);
    lastName = validLastName(lastName);
    email = validEmail(email);

    // An empty result from any check means that field failed, so the request never reaches the
    // server.
    if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty()) {
      handler.failure(getApplication().getString(R.string.invalid_user_information));
      return;
    }

    // Get call backs from the UserAdd class
    SLServerComm.getInstance().userAdd.delegate = this;

    // Store values for callback when we successfully add the user
    mpSetFirstName = firstName;
    mpSetLastName = lastName;
    mpSetEmail = email;
    // Only one pending request is tracked at a time; a new register or update call overwrites
    // these values and the handler before an earlier reply arrives.
    mUserHandler = handler;

    // Add user to the server
    SLServerComm.getInstance().userAdd.addUser(firstName, lastName, email);
  }

  public void registerUserWithGuid(String firstName, String lastName, String email, String userGuid, UserHandler handler) {
    if (mInitialized) {
      SLLog.error("Calling SLPlatform::registerUserWithGuid when already registered");
      handler.failure("SLPlatform already registered");
      return;
    }

    // Confirm values before adding
    firstName = validFirstName(firstName);
    lastName = validLastName(lastName);
    email = validEmail(email);
    userGuid = validUserGuid(userGuid);

    if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || userGuid.isEmpty()) {
      handler.failure(getApplication().getString(R.string.invalid_user_information));
      return;
    }

    // Get call backs from the UserAdd class
    SLServerComm.getInstance().userAdd.delegate = this;

    // Store values for callback when we successfully add the user
    mpSetFirstName = firstName;
    mpSetLastName = lastName;
    mpSetEmail = email;
    mUserHandler = handler;

    // Add user to the server
    SLServerComm.getInstance().userAdd.addUserWithGuid(firstName, lastName, email, userGuid);
  }

  public void registerUserWithExternalId(String firstName, String lastName, String email, String externalId, UserHandler handler) {
    if (mInitialized) {
      SLLog.error("Calling SLPlatform::registerUserWithExternalId when already registered");
      handler.failure("SLPlatform already registered");
      return;
    }

    // Confirm values before adding
    firstName = validFirstName(firstName);
    lastName = validLastName(lastName);
    email = validEmail(email);

    // The external id is only checked for being empty; it is not trimmed or length-checked like
    // the other fields.
    if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || externalId.isEmpty()) {
      handler.failure(getApplication().getString(R.string.invalid_user_information));
      return;
    }

    // Get call backs from the UserAdd class
    SLServerComm.getInstance().userAdd.delegate = this;

    // Store values for callback when we successfully add the user
    mpSetFirstName = firstName;
    mpSetLastName = lastName;
    mpSetEmail = email;
    mUserHandler = handler;

    // Add user to the server
    SLServerComm.getInstance().userAdd.addUserWithExternalId(firstName, lastName, email, externalId);
  }

  /**
   * Both conditions are needed: the platform must be initialized and the local user must have an
   * existing guid.
   */
  public boolean isUserLoggedIn() {
    if (!mInitialized) {
      return false;
    }

    if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
      return false;
    }

    return true;
  }

  public void logoutUser() {
    if (!mInitialized) {
      SLLog.error("Calling SLPlatform::logoutUser when not registered");
      return;
    }

    // If in a group, leave it on the server
    if (SLDataMgr.getInstance().getCurGroup() != null) {
      SLServerComm.getInstance().groupAdd.doGroupLeave();
      SLDataMgr.getInstance().removeCurGroup();
    }

    mInitialized = false;
    SLDataMgr.getInstance().userLocal.guid.guid = "";
    SLDataMgr.getInstance().userLocal.firstName = "";
    SLDataMgr.getInstance().userLocal.lastName = "";
    SLDataMgr.getInstance().userLocal.email = "";

    // Reload the user image for the logged out user
    SLDataMgr.getInstance().userLocal.retrieveUserImage();

    // Clear the (stored) list of ski groups
    SLServerComm.getInstance().skiGroupAdd.clearList();

    // Clear replay data not yet uploaded to server
    SLServerComm.getInstance().replayDataAdd.clearList();

    // Delete local data
    SLRestoreMgr.getInstance().deleteData();

    // The handler is told about the logout only after all local data has been deleted.
    if (platformHandler != null) {
      platformHandler.userLogout();
    }

    SLLog.info("Logged user out");
  }

  public void updateUser(String firstName, String lastName, String email, UserHandler handler) {
    if (!mInitialized) {
      SLLog.error("Calling Calling SLPlatform::updateUser without registering the platform");
      handler.failure("SLPlatform not registered");
      return;
    }

    firstName = validFirstName(firstName);
    lastName = validLastName(lastName);
    email = validEmail(email);

    if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty()) {
      handler.failure(getApplication().getString(R.string.invalid_user_information));
      return;
    }

    // Get call backs from the UserAdd class
    SLServerComm.getInstance().userAdd.delegate = this;

    // Store values for callback when we successfully update the user
    mpSetFirstName = firstName;
    mpSetLastName = lastName;
    mpSetEmail = email;
    mUserHandler = handler;

    // The update uses the guid already stored for the local user; no new guid is issued.
    SLGuid userGuid = SLDataMgr.getInstance().userLocal.guid;
    SLServerComm.getInstance().userAdd.updateUser(userGuid, firstName, lastName, email);
  }

  public void updateUserWithPhoto(String firstName, String lastName, String email, Bitmap profileImage, UserHandler handler) {
    if (!mInitialized) {
      SLLog.error("Calling Calling SLPlatform::updateUser without registering the platform");
      handler.failure("SLPlatform not registered");
      return;
    }

    // The photo is checked first, so a missing photo fails even when the name and email are valid.
    if (profileImage == null) {
      handler.failure(getApplication().getString(R.string.invalid_profile_photo));
      return;
    }

    firstName = validFirstName(firstName);
    lastName = validLastName(lastName);
    email = validEmail(email);

    if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty()) {
      handler.failure(getApplication().getString(R.string.invalid_user_information));
      return;
    }

    // Get call backs from the UserAdd class
    SLServerComm.getInstance().userAdd.delegate = this;

    // Store values for callback when we successfully update the user
    mpSetFirstName = firstName;
    mpSetLastName = lastName;
    mpSetEmail = email;
    mUserHandler = handler;

    SLGuid userGuid = SLDataMgr.getInstance().userLocal.guid;

    // Save photo locally
    profileImage = SLContactImageMgr.resizeImageToPipSize(profileImage);

    // The photo is written to app-private storage as <guid>.jpg at JPEG quality 100, replacing any
    // earlier file for the same user.
    String fileName = userGuid.guid + ".jpg";
    try {
      FileOutputStream fos = SLAndroidPlatform.getApplication().getBaseContext().openFileOutput(fileName, Context.MODE_PRIVATE);
      profileImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.close();
    } catch (Exception e) {
      // Failure to save locally is ignored
    }
    // The image is reloaded even if saving failed, and the server upload still goes ahead with the
    // resized bitmap.
    SLDataMgr.getInstance().userLocal.retrieveUserImage();

    // Update server with user and photo
    SLServerComm.getInstance().userAdd.updateUserWithPhoto(userGuid, firstName, lastName, email, profileImage);
  }

  public boolean localUserHasProfilePhoto() {
    return SLDataMgr.getInstance().userLocal.hasProfilePhoto;
  }

  public void forceGroupRefresh() {
    SLServerComm.getInstance().groupQuery.doGroupQuery();
  }


  // Will allow the user to generate data without registering with the server
  public void doRunWithoutServer() {
    if (mInitialized) {
      SLLog.error("Calling SLPlatform::doRunWithoutServer when already initialized");
      return;
    }
    mInitialized = true;
    mRunWithoutServer = true;

    // Fills the local user with a placeholder guid and "<Unknown>" names, so later code has
    // non-empty values to work with.
    SLDataMgr.getInstance().userLocal.guid.guid = SLGuid.getWithoutServerUserGuid();
    SLDataMgr.getInstance().userLocal.firstName = "<Unknown>";
    SLDataMgr.getInstance().userLocal.lastName = "<Unknown>";
    SLDataMgr.getInstance().userLocal.email = "<Unknown>";
  }

  public boolean isRunWithoutServer() {
    return mRunWithoutServer;
  }


  // Whether the platform has been initialized
  private boolean mInitialized = false;

  /**
   * Only the flag is set; the local user fields stay as they are.
   */
  public void initializeWithoutUser() {
    mInitialized = true;
  }

  public int getDefaultGroupLengthInMinutes() {
    return mDefaultGroupLengthInMinutes;
  }

  public void setDefaultGroupLengthInMinutes(int lengthInMinutes) {
    mDefaultGroupLengthInMinutes = lengthInMinutes;
  }


  // SLUserAdd delegates
  @Override
  public void userSuccess(String userGuid, JSONObject userJson) {
    // This runs for both registration and update, and copies the values saved by the request that
    // started it. The platform handler is called before the caller's own handler.
    mInitialized = true;
    SLDataMgr.getInstance().userLocal.guid.guid = userGuid;
    SLDataMgr.getInstance().userLocal.firstName = mpSetFirstName;
    SLDataMgr.getInstance().userLocal.lastName = mpSetLastName;
    SLDataMgr.getInstance().userLocal.email = mpSetEmail;

    // Make sure user image is in mem
    SLDataMgr.getInstance().userLocal.retrieveUserImage();

    if (platformHandler != null) {
      platformHandler.userRegistered(userJson);
    }

    if (mUserHandler != null) {
      mUserHandler.success(userGuid);
    }
  }

  @Override
  public void connectionFailure() {
    if (mUserHandler != null) {
      mUserHandler.connectionFailure(getApplication().getString(R.string.unable_to_connect));
    }
  }

  @Override
  public void userFailure() {
    if (mUserHandler != null) {
      mUserHandler.failure(getApplication().getString(R.string.resort_server_error));
    }
  }


  private ValidGroupHandler mGroupValidHandler;

  /**
   * Each call replaces the previous handler, so only the most recent caller receives the result.
   */
  public void validGroup(String groupCode, ValidGroupHandler handler) {
    mGroupValidHandler = handler;

    // Get call backs from the GroupValid class
    SLServerComm.getInstance().groupValid.delegate = this;

    // Validate the group with the server
    SLServerComm.getInstance().groupValid.doValidGroup(groupCode);
  }


  // SLGroupValidDelegate
  public void validGroupSuccess(String groupName, int startEpochTime, int endEpochTime, String poiGuid, String externalId) {
    // No longer need to stay an SLGroupValidDelegate
    SLServerComm.getInstance().groupValid.delegate = null;

    // Return results to caller
    if (mGroupValidHandler != null) {
      mGroupValidHandler.success(groupName, startEpochTime, endEpochTime, poiGuid, externalId);
    }
  }

  public void validGroupFailure(String errorString, String param) {
    // No longer need to stay an SLGroupValidDelegate
    SLServerComm.getInstance().groupValid.delegate = null;

    if (mGroupValidHandler != null) {
      // The handler gets the param value, not errorString, as its failure message.
      mGroupValidHandler.failure(param);
    }
  }

  public void validGroupConnectionFailure(String errorString) {
    // No longer need to stay an SLGroupValidDelegate
    SLServerComm.getInstance().groupValid.delegate = null;

    if (mGroupValidHandler != null) {
      mGroupValidHandler.failure(getApplication().getString(R.string.unable_to_connect));
    }
  }

  public void screenView(String screenName, Dictionary<String, String> stringParams) {
    if (analyticsHandler != null) {
      analyticsHandler.screenView(screenName, stringParams);
    }
  }

  public void screenView(String screenName) {
    // An empty Hashtable stands in for "no parameters", so the handler always receives a non-null
    // dictionary.
    Dictionary<String, String> stringParams = new Hashtable<>();
    screenView(screenName, stringParams);
  }

  public void trackEvent(String eventName, Dictionary<String, String> stringParams) {
    if (analyticsHandler != null) {
      analyticsHandler.trackEvent(eventName, stringParams);
    }
  }

  public void trackEvent(String eventName) {
    Dictionary<String, String> stringParams = new Hashtable<>();
    trackEvent(eventName, stringParams);
  }

  public static int getPlatformVersion() {
    // Platform (library) Version
    return 146;
  }

  // Lifecycle handler to allow for foreground/background
  private static class SLLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * A pause must last longer than 500 ms without a following resume before the app counts as in
     * the background.
     */
    private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 500;
    private boolean wasInBackground = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Fires only if no activity resumes within the grace period after a pause. It sets
     * wasInBackground so that the next resume reports coming back to the foreground.
     */
    private Runnable mRunnable = new Runnable() {
      public void run() {
        SLAndroidPlatform.getInstance().enteringBackground();
        wasInBackground = true;
      }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void startActivityTransitionTimer() {
      // Any pending timer is cancelled first, so back-to-back pauses leave only one timer
      // scheduled.
      mHandler.removeCallbacks(mRunnable);
      mHandler.postDelayed(mRunnable, MAX_ACTIVITY_TRANSITION_TIME_MS);
    }

    private void stopActivityTransitionTimer() {
      mHandler.removeCallbacks(mRunnable);
      // For example, when activity A pauses and activity B resumes 200 ms later, the timer is
      // cancelled, wasInBackground is still false, and no foreground event is sent.
      if (wasInBackground) {
        SLAndroidPlatform.getInstance().enteringForeground();
      }

      wasInBackground = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
      stopActivityTransitionTimer();
    }

    @Override
    public void onActivityPaused(Activity activity) {
      startActivityTransitionTimer();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
  }
}
