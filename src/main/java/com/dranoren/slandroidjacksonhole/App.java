/*
 * Application subclass that configures the app when the process starts. onCreate fills in app
 * identity and server addresses, initializes the platform, resort and UI libraries, installs a
 * Firebase Analytics bridge and OneSignal push handling, reports the push token, loads the saved
 * user and registers for connectivity changes. The static instance field and the connectivity
 * manager it stores let the static helpers below (network check, email check, keyboard hiding)
 * work from anywhere once onCreate has run.
 */
package com.dranoren.slandroidjacksonhole;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OSDeviceState;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.dranoren.slandroidjacksonhole.activity.MainActivity;
import com.dranoren.slandroidjacksonhole.activity.SignupActivity;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import app.plugin.core.util.NetworkHelper;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.info.SLLiftStatusObj;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerURL;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.slandroidui.SLAndroidUI;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Dictionary;
import java.util.Enumeration;

/**
 *      app class
 *          - sets up platform, UI, analytics and push notifications
 */
public class App extends Application
{

    /**
     * Set in both the constructor and onCreate. The static helpers and the font loading in
     * onCreate read it, so they assume the application object already exists.
     */
    public static App instance;


    public App()
    {
        App.instance = this;
    }


    private void registerAppIDs()
    {
        SLAppInfo.getInstance().appName = "Summit Ridge";
        SLAppInfo.getInstance().skilynxAppGuid = "YOUR_APP_GUID";
        SLAppInfo.getInstance().URLScheme = "slsummitridge";

        // sandwich board join summary
        SLAppInfo.getInstance().joinURLString = "join_summitridge";
        SLAppInfo.getInstance().joinDomain = "summitridge";

        // timezone
        SLAppInfo.getInstance().appTimezone = "America/Denver";


        // resort area zip paths
        SLResortServerURL.getInstance().setResortZipPaths(
                "53aba331-eaeb-4d60-82e6-b24cb3299bc2",
                "ce75ad3e-54f0-4fc1-88e0-25d95b9d06e2",
                "f8aaa6d0-e8c5-41da-8876-0d26bdcdc47c");




        // override server URL; the "app.server" setting points the API, the content hosts and the
        // ticketing backend at another server (the local replacement in stubs/)
        String server = System.getProperty("app.server");
        // When app.server is unset, only the API address changes, to the built-in default. The
        // photo CDN, resort CDN and network helper addresses keep whatever their classes already
        // hold.
        SLServerURL.overrideProductionAPIURL(server != null ? server : "https://summitridge.app.example");
        if (server != null) {
            SLServerURL.overridePhotoCDNURL(server);
            SLResortServerURL.overrideCDNURL(server);
            NetworkHelper.overrideServerURL(server);
        }


    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        App.instance = this;



        // setup logging level
        SLLog.setLogLevel(SLLog.eSLLogLevelNone);
        SLLog.setConsoleLevel(SLLog.eSLLogLevelInfo);


        // register App ID
        registerAppIDs();

        // App ids and server addresses are written above, before the version code is set and the
        // platform is initialized, so they are in place when initialize and initializeWithoutUser
        // run.
        SLAndroidPlatform.setAppVersionCode(BuildConfig.VERSION_CODE);
        SLAndroidPlatform.initialize(App.this);

        SLAndroidPlatform.getInstance().initializeWithoutUser();


        SLAndroidResortJacksonHole.initializeResort();

        SLAndroidUI.getInstance().definedParentActivityInManifest();

        // Fonts load from the APK assets through App.instance, which is already assigned. The
        // regular file is the same one ViewPump uses as its default below. createFromAsset throws
        // if a file is missing, which would stop startup.
        SLAndroidUI.getInstance().setFont(Typeface.createFromAsset(App.instance.getAssets(), "fonts/07-brother1816-regular.otf"));
        SLAndroidUI.getInstance().setBoldFont(Typeface.createFromAsset(App.instance.getAssets(), "fonts/11-brother1816-bold.otf"));

        SLLocationMgr.setTrackingNotificationIcon(R.drawable.ic_tracking_notification);
        SLLocationMgr.setTrackingNotificationActionClass(MainActivity.class);

        SLAndroidUI.getInstance().generalButtonColor = 0xffa41e1e;
        SLAndroidUI.getInstance().messageIconColor = 0xffffffff; // white message icon


        // Tram
        SLLiftStatusObj.overrideLiftImageResId(SLLiftStatusObj.LiftType.TRAM,
                R.drawable.jh_tram,R.drawable.jh_tram_white);

		// Gondolas
		SLLiftStatusObj.overrideLiftImageResId(SLLiftStatusObj.LiftType.GONDOLA,
				R.drawable.jh_gondola,R.drawable.jh_gondola_white);


        SLAndroidResortInfo.getInstance().initializeSeason(1,"ProdWinter2021");


        // Bridges platform analytics calls to Firebase Analytics. Screen views become SCREEN_VIEW
        // events and tracked events become SELECT_CONTENT events, each carrying the caller's
        // key/value pairs as string parameters.
        SLAndroidPlatform.getInstance().analyticsHandler = new SLAndroidPlatform.SLAnalyticsHandler()
        {
            @Override
            public void screenView(String screenName, Dictionary<String, String> data)
            {

                Bundle bundle = new Bundle();

                // data.keys() is called directly, so data must be non-null. An empty dictionary
                // yields a bundle holding only the two screen fields.
                Enumeration<String> enums = data.keys();
                while (enums.hasMoreElements()) {
                    String key = enums.nextElement();
                    bundle.putString(key, data.get(key));
                }

                // These are written after the copy loop, so they override any same-named keys in
                // data.
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);

                FirebaseAnalytics.getInstance(App.this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

            }

            @Override
            public void trackEvent(String eventName, Dictionary<String, String> data)
            {

                Bundle bundle = new Bundle();

                Enumeration<String> enums = data.keys();
                while (enums.hasMoreElements()) {
                    String key = enums.nextElement();
                    String value = data.get(key);

                    bundle.putString(key, value);
                    // A key equal to name in any letter case is also copied into ITEM_NAME. For
                    // example, {Name: Tram} gives a bundle with Name=Tram and ITEM_NAME=Tram,
                    // while every other key passes through unchanged.
                    if(key.equalsIgnoreCase("name"))
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, value);
                }

                FirebaseAnalytics.getInstance(App.this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            }
        };


        SLLog.info("Platform: " + SLAndroidPlatform.getPlatformVersion() + " UI: " + SLAndroidUI.getUIVersion());



        SLReplayMgr.getInstance().appSupportsReplay();



        /**
         * ONE SIGNAL - Put your OneSignal App ID in the appID parameters below.
         */
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Runs when the user acts on a push. Only the plain Opened action shows the message; other
        // action types are ignored.
        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler()
        {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result)
            {
                OSNotification notification = result.getNotification();

                // A missing or empty big picture and launch URL both become empty strings, so
                // MainActivity always receives non-null URLs.
                String imageURL = "";
                if(notification.getBigPicture() != null && !notification.getBigPicture().isEmpty())
                    imageURL = notification.getBigPicture();
                String pageURL = "";
                if(notification.getLaunchURL() != null && !notification.getLaunchURL().isEmpty())
                    pageURL = notification.getLaunchURL();


                if (result.getAction().getType() == OSNotificationAction.ActionType.Opened)
                {
                    String title = notification.getTitle();
                    if(title == null || title.length() == 0)
                        title = SLAppInfo.getInstance().appName; // use app name if no title


                    // The notification is stored in MainActivity before any activity starts.
                    // SignupActivity is then launched with NEW_TASK, which a start from the
                    // application context requires, and CLEAR_TASK, which removes the activities
                    // already in that task.
                    MainActivity.setNotificationToDisplay(title, notification.getBody(), pageURL, imageURL);
                    SLAppServerComm.getInstance().JHInsiderQuery.cancelJHInsiderQuery(); // make sure it's cancelled
                    Intent resultNotificationsIntent = new Intent(App.this.getApplicationContext(), SignupActivity.class);
                    resultNotificationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(resultNotificationsIntent);
                }
            }
        });


        // get the push token from the device state and send it to the server
        OSDeviceState deviceState = OneSignal.getDeviceState();
        // A missing device state, a null token and an empty token all send the string 0 to the
        // server. In every case exactly one doTokenUpdate call is made at startup.
        if(deviceState == null || deviceState.getPushToken() == null || deviceState.getPushToken().isEmpty())
        {
            SLLog.debug("Device notification token: 0");
            SLServerComm.getInstance().tokenUpdate.doTokenUpdate("0");
        }
        else
        {
            SLLog.debug("Device notification token: " + deviceState.getPushToken());
            SLServerComm.getInstance().tokenUpdate.doTokenUpdate(deviceState.getPushToken());
        }




        // to determine if network is available
        mConnectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // set default font
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/07-brother1816-regular.otf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // assign current user data to data manager
        SLDataMgr.getInstance().userLocal.guid.guid = JacksonHoleAppPrefs.getInstance().getUserGuid();
        // The saved guid, display name, last name and email are copied into the data manager's
        // local user, with the display name going into firstName.
        SLDataMgr.getInstance().userLocal.firstName = JacksonHoleAppPrefs.getInstance().userDisplay;
        SLDataMgr.getInstance().userLocal.lastName = JacksonHoleAppPrefs.getInstance().userLastName;
        SLDataMgr.getInstance().userLocal.email = JacksonHoleAppPrefs.getInstance().userEmail;

        // OneSignal is linked to the guid only when exists() reports one. With no saved user, the
        // push id stays unlinked.
        if(SLDataMgr.getInstance().userLocal.guid.exists())
            OneSignal.setExternalUserId(SLDataMgr.getInstance().userLocal.guid.guid);


        // force resortInfo to initialize
        SLResortInfoMgr.getInstance();

        // Connectivity changes reach a receiver only when registered at run time.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }



    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    // methods to verify internet connection before making API calls
    //

    private static ConnectivityManager mConnectMgr;



    /**
     * Reads mConnectMgr, which onCreate assigns, so calling this earlier throws a
     * NullPointerException. Returns true while a network is connecting as well as when it is
     * connected, and false when no network is active.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = mConnectMgr.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }


    public static boolean isEmailValid(CharSequence email)
    {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    public static void hideKeyboard(View v)
    {
        // A null view is ignored. HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it
        // explicitly.
        if(v != null) {
            InputMethodManager imm = (InputMethodManager) App.instance.getSystemService(App.instance.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
