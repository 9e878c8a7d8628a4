/*
 * Hosts the main screen: a five-page ViewPager of fragments that a TabLayout drives, with custom
 * tab views that swap icon and color on selection, and overlay widgets (storm alert bar,
 * notification panel, message banner, patrol, snowflake and ticket icons) that are switched on and
 * off per tab. Lifecycle callbacks and EventBus @Subscribe handlers feed the same refresh helpers,
 * so a tab change, a resume or a resort-info update each recompute which overlays show. Coach
 * marks are chained: dismissing the home weather mark starts the stats mark, and each mark aims a
 * PunchHoleView at its anchor from a posted runnable after layout. Static fields carry a pending
 * notification and the last storm alert across activity instances. Events from the More page
 * become launches of other activities, bundled HTML pages or web pages.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranoren.slandroidjacksonhole.App;
import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityMainBinding;
import com.dranoren.slandroidjacksonhole.events.GeneralAppEvents;
import com.dranoren.slandroidjacksonhole.events.MorePageEvents;
import com.dranoren.slandroidjacksonhole.fragment.MoreFragment;
import com.dranoren.slandroidjacksonhole.fragment.PreMountainFragment;
import com.dranoren.slandroidjacksonhole.fragment.SLSkiLynxJHFragment;
import com.dranoren.slandroidjacksonhole.fragment.WebcamsFragment;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicket;
import com.dranoren.slandroidjacksonhole.evberel.SLJHBLETicketingMgr;
import com.dranoren.slandroidjacksonhole.statsview.SLDayDetailActivity;
import com.dranoren.slandroidjacksonhole.statsview.SLStatsViewFragment;
import com.dranoren.slandroidjacksonhole.thirdparty.coachmarks.BubbleCoachMark;
import com.dranoren.slandroidjacksonhole.thirdparty.coachmarks.CoachMark;
import com.dranoren.slandroidjacksonhole.thirdparty.coachmarks.PunchHoleView;
import com.dranoren.slandroidjacksonhole.view.CustomTabView;
import com.dranoren.slandroidjacksonhole.view.SLLiftMapView;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.activity.MessagesViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * State is split between static fields, which outlive this activity instance within the process,
 * and instance fields, which start fresh whenever the activity is recreated; the once-per-instance
 * dialog flags therefore reset on recreation while the storm alert memory does not.
 */
public class MainActivity extends BaseActivity {

    /**
     * Pending in-app notification written by setNotificationToDisplay and consumed by
     * showNotificationIfNeeded on the next resume; sDisplayNotification is the one-shot trigger
     * and is cleared as soon as the panel is filled in.
     */
    static String sNotificationTitle = "";
    static String sNotificationMessage = "";
    static String sNotificationImageURL = "";
    static String sNotificationURL = "";
    static boolean sDisplayNotification = false;

    // Tabs:
    private static final int TABS_HOME = 0;
    /**
     * Each value is at once the ViewPager page, the TabLayout tab and the index into tabIconIds,
     * tabIconSelectedIds and tabTitleIds, so those arrays must list the tabs in this order.
     * TABS_CT is the page count, five, not a tab of its own.
     */
    private static final int TABS_TRACKING = 1;
    private static final int TABS_STATS = 2;
    private static final int TABS_WEBCAMS = 3;
    private static final int TABS_MORE = 4;
    private static final int TABS_CT = 5;

    // Notification alerts countdown;
    private static final String SL_PREFS_JH_NOTIFICATION_SETTINGS_COUNTDOWN = "SLJHNotificationSettingsCountdown";

    /**
     * Storm alert memory: spAlertHash holds the title, message and color of the alert last seen,
     * joined together, and sShowedAlert records whether that alert was displayed. Because both are
     * static, an alert already shown is not shown again by a new activity instance until its text
     * or color changes.
     */
    private static boolean sShowedAlert = false;
    private static String spAlertHash = "";

    private FirebaseAnalytics mFirebaseAnalytics;

    private ActivityMainBinding binding;

    /**
     * Live page fragments, assigned in MainPagerAdapter.instantiateItem; each stays null until its
     * page is first instantiated, which is why the tab listener and coach mark handlers check for
     * null before using them.
     */
    private PreMountainFragment mHomeFragment;
    private SLSkiLynxJHFragment mOnMountainFragment;
    private SLStatsViewFragment mMySeasonFragment;
    private WebcamsFragment mWebcamsFragment;
    private MoreFragment mMoreFragment;

    /**
     * Unselected tab icons by tab position; setTabColor switches between this array and
     * tabIconSelectedIds.
     */
    private final int[] tabIconIds = new int[]{
            R.drawable.icn_tab_home,
            R.drawable.icn_tab_start,
            R.drawable.icn_tab_season,
            R.drawable.icn_tab_webcams,
            R.drawable.icn_tab_more
    };
    private final int[] tabIconSelectedIds = new int[]{
            R.drawable.icn_tab_home_selected,
            R.drawable.icn_tab_start_selected,
            R.drawable.icn_tab_season_selected,
            R.drawable.icn_tab_webcams_selected,
            R.drawable.icn_tab_more_selected
    };
    /**
     * Default tab titles by position; getTabTitleId replaces the tracking entry with a hike, bike
     * or group title while a group exists.
     */
    private final int[] tabTitleIds = new int[]{
            R.string.tab_home,
            R.string.tab_start,
            R.string.tab_my_season,
            R.string.tab_webcams,
            R.string.tab_more
    };

    private MainPagerAdapter mAdapter;
    /**
     * Tab last reported selected by the tab listener; the coach mark handlers compare against it
     * so a mark is only built for the page currently in front.
     */
    private int mCurrentTabIndex;

    /**
     * Each explanation dialog is shown at most once per activity instance; mInfoDialogUp blocks
     * any second dialog while one is open and is cleared by every button and cancel path of those
     * dialogs.
     */
    private boolean mShowedLocationOffDialog = false;
    private boolean mShowedPowerSaverDialog  = false;
    private boolean mInfoDialogUp = false;

    /**
     * Coach mark currently on screen, kept so onStop can dismiss it; each mark's dismiss listener
     * clears it.
     */
    CoachMark 		mpCurCoachMark = null;
    PunchHoleView	_punchHoleView;
    /**
     * True from onStop or onDestroy until the end of the next onStart; dismiss listeners and
     * posted runnables check it so no coach mark is shown or chained while the activity is not
     * started.
     */
    boolean _viewStopping = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        bindBaseActivityUI();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The home tab is selected at creation, so the home screen view is reported here; later
        // reports come from the tab listener.
        SLAndroidPlatform.getInstance().screenView("Home");

        // Init the coach marks text
        BubbleCoachMark.setFontTypes(Typeface.createFromAsset(this.getAssets(), "fonts/11-brother1816-bold.otf"),
                Typeface.createFromAsset(this.getAssets(), "fonts/07-brother1816-regular.otf"));

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        ViewPager mViewPager = binding.container;
        // setupWithViewPager below builds the tabs from this adapter's count and page titles, so
        // the adapter must be attached first.
        mViewPager.setAdapter(mAdapter);

        binding.tabLayout.setupWithViewPager(mViewPager);

        mCurrentTabIndex = TABS_HOME;

        // Setting up tabs icon
        for (int i = 0; i < TABS_CT; ++i) {
            // Tabs exist only after setupWithViewPager, so getTabAt returns a tab for positions 0
            // to 4; each gets a CustomTabView, and only the home tab is drawn as selected.
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            setupTab(tab, i, i == mCurrentTabIndex);
        }

        // The punch-hole overlay starts hidden and becomes visible only in a coach mark's posted
        // runnable.
        _punchHoleView = (PunchHoleView)findViewById(R.id.punch_hole);
        _punchHoleView.setVisibility(View.GONE);

        // The notification panel starts hidden; showNotificationIfNeeded reveals it on resume when
        // one is pending.
        binding.includeNotification.vNotification.setVisibility(View.GONE);
        binding.vSnowflake.setVisibility(View.GONE);
        // The snowflake and patrol icons belong to the home tab; the tab listener and the
        // resort-info handler recompute them on every change.
        if (PreMountainFragment.showSnowPanel()) {
            binding.vSnowflake.setVisibility(View.VISIBLE);
        }
        binding.ivPatrolIcon.setVisibility(View.VISIBLE);

        // Tapping the storm alert bar hides it and sets the status bar back to colorAppRed, with
        // system bar background drawing enabled so the color takes effect.
        binding.stormAlert.vStormAlert.setOnClickListener(view1 -> {
            binding.stormAlert.vStormAlert.setVisibility(View.GONE);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorAppRed);
        });


        // The ViewPagerOnTabSelectedListener base class moves the ViewPager to the tapped tab
        // inside super.onTabSelected; the overrides then recolor the tab and rebuild the overlays
        // for the new page.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.container) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                int selectedTabPosition = tab.getPosition();
                mCurrentTabIndex = selectedTabPosition;
                setTabColor(tab, selectedTabPosition, true);

                setBannerIcon(); // will hide if needed

                // Every per-tab overlay icon is hidden first, and the branch below turns back on
                // only those that belong to the new tab; setBleIcon runs after the hide, so the
                // ticket icon stays visible on every tab whenever a ticket exists.
                binding.vSnowflake.setVisibility(View.GONE);
                binding.ivPatrolIcon.setVisibility(View.GONE);
                binding.ivBleIcon.setVisibility(View.GONE);
                setBleIcon();

                if (selectedTabPosition == 0) {
                    binding.ivPatrolIcon.setVisibility(View.VISIBLE);
                    if (PreMountainFragment.showSnowPanel()) {
                        binding.vSnowflake.setVisibility(View.VISIBLE);
                    }
                    SLAndroidPlatform.getInstance().screenView("Home");
                } else if (selectedTabPosition == 1) {
                    // Passing inGroup true means the location and power-saver dialogs appear here
                    // only while the user belongs to a group.
                    checkLocationPermissions(true, MainActivity.this);
                    SLAndroidPlatform.getInstance().screenView("Tracking");
                    // The tracking fragment may not be instantiated yet on its first selection, so
                    // its coach mark and refresh are skipped until it exists.
                    if(mOnMountainFragment != null) {
                        mOnMountainFragment.showCoachMark();
                        mOnMountainFragment.refreshUI();
                    }
                } else if (selectedTabPosition == 2) {
                    if (mMySeasonFragment != null) {
                        mMySeasonFragment.refreshData();
                        mMySeasonFragment.showCoachMark();
                    }
                    SLAndroidPlatform.getInstance().screenView("Stats");
                } else if (selectedTabPosition == 3) {
                    SLAndroidPlatform.getInstance().screenView("Webcams");
                } else if (selectedTabPosition == 4) {
                    SLAndroidPlatform.getInstance().screenView("More");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab being left goes back to the normal title color and the unselected icon.
                super.onTabUnselected(tab);
                int unselectedTabposition = tab.getPosition();
                setTabColor(tab, unselectedTabposition, false);
            }
        });

        binding.ivBannerIcon.setImageResource(R.drawable.icn_message);
        binding.ivBannerIcon.setPadding(0, 0, 0, 0);
        // The banner icon is tinted with the shared message color, then setBannerIcon hides or
        // shows it for the starting tab.
        binding.ivBannerIcon.setColorFilter(SLAndroidUI.getInstance().messageIconColor);
        setBannerIcon();

        // The launch intent goes through the same checks as later intents, so group-tab,
        // leaderboard and ticket extras also work on a cold start.
        onNewIntent(getIntent());

        // Calls the network-change handler once, directly and not through the bus, so the first
        // screen reflects the connectivity at creation.
        onEvent(new SLAndroidResortInfoMessageEvents.ACTION_NETWORK_CHANGE());

        // Both OK buttons only close the panel; the link is opened only by the open-link button.
        binding.includeNotification.btnNotificationOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.includeNotification.vNotification.setVisibility(View.GONE);
            }
        });

        binding.includeNotification.btnNotificationOkWithLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.includeNotification.vNotification.setVisibility(View.GONE);
            }
        });

        // Opens the notification link in whatever activity handles ACTION_VIEW; if none exists the
        // ActivityNotFoundException is swallowed and only the panel closes.
        binding.includeNotification.btnNotificationOpenLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.includeNotification.vNotification.setVisibility(View.GONE);
                if (!sNotificationURL.isEmpty()) {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sNotificationURL));
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // do nothing
                    }
                }
            }
        });

        binding.ivPatrolIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emergencyIntent = new Intent(MainActivity.this, EmergencyActivity.class);
                startActivity(emergencyIntent);
            }
        });

        binding.ivBleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket status screen opens only if a ticket is present at the moment of the
                // tap.
                if (SLJHBLETicketingMgr.getInstance().getTicket() != null) {
                    Intent intent = new Intent(MainActivity.this, BLETicketingStatusActivity.class);
                    startActivity(intent);
                }
            }
        });

        binding.ivBannerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickBannerIcon();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is set before the dismiss so that a dismiss listener running while it is set
        // returns early: the chain to the next coach mark stops, and the seen preference is not
        // saved, so the marks can be shown again on a later visit.
        _viewStopping = true;

        if(mpCurCoachMark != null) {
            mpCurCoachMark.dismiss();
            mpCurCoachMark = null;
            // The dismiss listeners skip hiding the overlay while _viewStopping is set, so it is
            // hidden here instead.
            _punchHoleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _viewStopping = true;
    }

    /**
     * Returns false when the PowerManager service is not available.
     */
    private boolean isPowerSaveMode(Context context) {
        boolean isPowerSaveMode = false;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if(pm != null)
        {
            isPowerSaveMode = pm.isPowerSaveMode();
        }

        return isPowerSaveMode;
    }

    /**
     * Shows at most one of two dialogs per call: the location dialog when fine-location permission
     * is missing and that dialog has not yet been shown, otherwise the power-saver dialog when
     * power saving is on, a group exists and it has not been shown. Example: with permission
     * denied, the first call shows the location dialog; a later call, after that one was
     * dismissed, falls through to the power-saver test and can show that dialog instead.
     */
    public void checkLocationPermissions(boolean inGroup, final Activity activity){
        if (mInfoDialogUp){
            return;
        }

        // With inGroup true the method returns at once when there is no current group.
        if (inGroup && SLDataMgr.getInstance().getCurGroup() == null) {
            return;
        }

        boolean locationEnabled = ContextCompat.checkSelfPermission(App.instance.getBaseContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        int currentapiVersion = Build.VERSION.SDK_INT;
        if(!locationEnabled && !mShowedLocationOffDialog) {
            if (!mInfoDialogUp) {
                mShowedLocationOffDialog = true;
                mInfoDialogUp = true;
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.title_location_settings)
                        .setMessage(R.string.permission_explanation_location)
                        .setOnCancelListener(dialog -> mInfoDialogUp = false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // only dismiss, do nothing
                            mInfoDialogUp = false;
                        })
                        .setNegativeButton(R.string.title_settings, (dialog, which) -> {
                            mInfoDialogUp = false;
                            // The Settings button opens the system location-source settings, not
                            // this app's permission page.
                            startActivity( new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS ) );
                        })
                        .show();
            }
        } else if (isPowerSaveMode(activity.getApplicationContext()) && !mShowedPowerSaverDialog
                && SLDataMgr.getInstance().getCurGroup() != null && !mInfoDialogUp) {
            // Unlike the location branch, this one always needs a current group, whatever inGroup
            // is.
            mShowedPowerSaverDialog = true;
            mInfoDialogUp = true;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.power_saver_mode_enabled)
                    .setMessage(R.string.power_saver_mode_explanation)
                    .setOnCancelListener(dialog -> mInfoDialogUp = false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // only dismiss, do nothing
                        mInfoDialogUp = false;
                    })
                    .show();
        }
    }

    /**
     * The tracking tab's icon and title depend on group state; the icon is first set to the
     * unselected one, then setTabColor restores the selected look if that tab is the current one.
     */
    private void setGroupIconAndText() {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(TABS_TRACKING);
        CustomTabView view = (CustomTabView) tab.getCustomView();
        if (view != null) {
            view.ivIcon.setImageResource(getTabIcon(TABS_TRACKING));
            view.tvTitle.setText(getTabTitleId(TABS_TRACKING));
        }
        setTabColor(tab, TABS_TRACKING, tab.isSelected());
    }


    /**
     * Only the title is set here; setTabColor supplies the icon and the colors.
     */
    private void setupTab(TabLayout.Tab tab, int tabIndex, boolean selected) {
        CustomTabView view = new CustomTabView(this);
        view.tvTitle.setText(getTabTitleId(tabIndex));
        tab.setCustomView(view);
        setTabColor(tab, tabIndex, selected);
    }

    /**
     * A tab without a custom view is left as it is.
     */
    private void setTabColor(TabLayout.Tab tab, int tabIndex, boolean selected) {
        CustomTabView view = (CustomTabView) tab.getCustomView();
        if (view != null) {
            int colorId = ContextCompat.getColor(this, selected ? R.color.tab_selected : R.color.tab_normal);
            view.tvTitle.setTextColor(colorId);
            if (selected) {
                view.ivIcon.setImageResource(getTabSelectedIcon(tabIndex));
            } else {
                view.ivIcon.setImageResource(getTabIcon(tabIndex));
            }
        }
    }

    private int getTabSelectedIcon(int tabIndex) {
        // Both icon lookups index the arrays directly, so a position outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return tabIconSelectedIds[tabIndex];
    }

    private int getTabIcon(int tabIndex) {
        return tabIconIds[tabIndex];
    }

    /**
     * Only the tracking tab has a changing title: with a current group, the group's resort is
     * looked up by GUID and its activityType picks the string, so type 3 gives tab_bike and type 0
     * gives tab_group. With no group, or for any other tab, the fixed tabTitleIds entry is
     * returned.
     */
    private int getTabTitleId(int tabIndex) {

        if (tabIndex == TABS_TRACKING) {
            if(SLDataMgr.getInstance().getCurGroup() != null)
            {
                SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(SLDataMgr.getInstance().getCurGroup().resortGuid.guid);
                // Activity types: 1 = hiking, 2 and 3 = biking
                if (resort.resortData.activityType == 1)
                    return R.string.tab_hike;
                else if (resort.resortData.activityType == 2 ||
                        resort.resortData.activityType == 3 )
                    return R.string.tab_bike;
                else
                    return R.string.tab_group;
            }
        }

        return tabTitleIds[tabIndex];
    }

    /**
     * Uses NotificationManager on API 26 and up and NotificationManagerCompat below that; true
     * means notifications for this app have not been turned off.
     */
    private boolean areNotificationsEnabled(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (!mNotificationManager.areNotificationsEnabled()) {
                return false;
            }
        } else if (! NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Without a stored local user GUID the activity hands over to SignupActivity and finishes.
     * Otherwise the notification-settings countdown runs only outside winter or once the home
     * coach marks have been seen.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!SLDataMgr.getInstance().userLocal.guid.exists()) {
            Intent signupIntent = new Intent(this, SignupActivity.class);
            startActivity(signupIntent);
            finish();
        } else {
            // Home page coachmarks
            int alreadySawCoachmarks = SLAppPrefs.getInstance().loadPreferenceNumber("SLJHSawHomePageCoachmarks");
            // Season 1 is winter
            if ((SLAndroidResortInfo.getInstance().getSeason() != SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) || (alreadySawCoachmarks != 0)) {
                // Countdown kept in preferences, default 2, decremented once per start while
                // notifications are off; the dialog appears only on the start that brings it to 0.
                // Example: first start goes from 2 to 1 with no dialog, second start from 1 to 0
                // with the dialog, third start finds 0 and does nothing.
                if (!areNotificationsEnabled()) {
                    int countDown = SLAppPrefs.getInstance().loadPreferenceNumber(SL_PREFS_JH_NOTIFICATION_SETTINGS_COUNTDOWN, 2);
                    if (countDown > 0) {
                        countDown--;
                        SLLog.debug("Notification check countdown: " + countDown);
                        SLAppPrefs.getInstance().savePreferenceNumber(SL_PREFS_JH_NOTIFICATION_SETTINGS_COUNTDOWN, countDown);
                        if(countDown == 0) {
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.title_notification_settings)
                                    .setMessage(R.string.permission_explanation_notification)
                                    .setPositiveButton(R.string.title_settings, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent();
                                            // The settings intent depends on the API level: 26 and
                                            // up use the package extra from Settings, 21 to 25 use
                                            // the app_package and app_uid extras of the
                                            // notification settings screen, and older versions
                                            // open the app details screen for this package.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getApplicationContext().getPackageName());
                                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                                intent.putExtra("app_package", getApplicationContext().getPackageName());
                                                intent.putExtra("app_uid", getApplicationContext().getApplicationInfo().uid);
                                            } else {
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                                            }
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        }
                    }
                } else {
                    // Notifications are on, so the countdown goes back to 2 and a later disable
                    // again waits two starts before the dialog.
                    SLAppPrefs.getInstance().savePreferenceNumber(SL_PREFS_JH_NOTIFICATION_SETTINGS_COUNTDOWN, 2);
                }
            }
        }
        // Cleared last, so coach marks may be shown and chained again once the activity has
        // started.
        _viewStopping = false;
    }

    /**
     * First step of the home coach mark tour: anchored on the weather container the event carries,
     * shown only on the home tab with a live home fragment outside summer, and on dismissal it
     * hands over to showStatsCoachmark.
     */
    @Subscribe
    public void onEvent(PreMountainFragment.SL_EVENT_SHOW_HOME_PAGE_COACHMARKS event) {
        // No coachmarks in summer (season 2)
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
            return;
        }

        if(mCurrentTabIndex == TABS_HOME && mHomeFragment != null){
            //// Weather Panel //////

            Context context = getApplicationContext();
            final View vCurrentInfoView = event.vWeatherViewContainer;

            CoachMark.OnDismissListener dismissListener = new CoachMark.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissed because the activity is stopping, so the tour stops here without
                    // marking anything seen.
                    if (_viewStopping) { return; }

                    mpCurCoachMark = null;
                    showStatsCoachmark();
                }
            };

            // Dismissal comes from the punch-hole click listeners below or from onStop; the same
            // builder options are used for every mark in this class apart from
            // setDismissOnAnchorDetach.
            BubbleCoachMark.BubbleCoachMarkBuilder builder = new BubbleCoachMark.BubbleCoachMarkBuilder(context, vCurrentInfoView, "SNOW AND WEATHER", "Tap for more conditions and snow information" )
                    .setShowBelowAnchor(true)
                    .setPadding(10)
                    .setTimeout(0)
                    .setDismissOnAnchorDetach(false)
                    .setOnDismissListener(dismissListener);

            // Built now but shown only in the posted runnable, once the hole can be placed.
            final CoachMark resortCoachMark = builder.build();

            // Assign the current coachmark just in case the activity need to dismiss it when it stops
            mpCurCoachMark = resortCoachMark;

            // A tap anywhere on the overlay and a tap on the highlighted target both dismiss the
            // mark, which runs its dismiss listener.
            _punchHoleView.setOnGlobalClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resortCoachMark.dismiss();
                }
            });

            _punchHoleView.setOnTargetClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resortCoachMark.dismiss();
                }
            });

            // Positioning is posted to the root view's queue so it runs after pending layout, when
            // the anchor's size and its offset within vRoot are known.
            getWindow().getDecorView().getRootView().post(new Runnable() {
                @Override
                public void run() {

                    if (_viewStopping) { return; }

                    Rect rec = new Rect();
                    vCurrentInfoView.getDrawingRect(rec);
                    try {
                        // offsetDescendantRectToMyCoords throws IllegalArgumentException when the
                        // anchor is not inside vRoot; the mark is then dropped and recorded as
                        // seen so it is not tried again.
                        binding.vRoot.offsetDescendantRectToMyCoords(vCurrentInfoView, rec);
                    } catch (java.lang.IllegalArgumentException ex) {
                        mpCurCoachMark = null;
                        SLAppPrefs.getInstance().savePreferenceNumber("SLJHSawHomePageCoachmarks", 1);
                        return;
                    }

                    int topOffset = rec.top;
                    int leftOffset = rec.left;

                    // The hole is widened by 20 on each side and 5 above and below: an anchor at
                    // left 100, top 300, 200 wide and 50 high gives 80, 295, 240 and 60.
                    _punchHoleView.setRectangle(leftOffset - 20, topOffset-5, vCurrentInfoView.getWidth() + 40, vCurrentInfoView.getHeight() + 10);
                    _punchHoleView.setVisibility(View.VISIBLE);

                    resortCoachMark.show();
                }

            });

        }
    }

    /**
     * Grooming-layer mark for the tracking tab; unlike the home tour it stands alone, hiding the
     * overlay and saving its own seen flag when dismissed.
     */
    @Subscribe
    public void onEvent(SLSkiLynxJHFragment.SL_EVENT_SHOW_ON_MOUNTAIN_GROOMING_COACHMARKS event) {
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
            return;
        }

        // The event's grooming container may be null, and then nothing is shown.
        if(mCurrentTabIndex == TABS_TRACKING && mOnMountainFragment != null && event.vGroomingButtonViewContainer != null) {

            Context context = getApplicationContext();
            final View vCurrentInfoView = event.vGroomingButtonViewContainer;

            CoachMark.OnDismissListener dismissListener = new CoachMark.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (_viewStopping) {
                        return;
                    }

                    mpCurCoachMark = null;
                    _punchHoleView.setVisibility(View.GONE);

                    // Don't show another coachmark for now
                    SLAppPrefs.getInstance().savePreferenceNumber("SLJHSawOnMountainGroomingCoachmarks", 1);
                }
            };

            BubbleCoachMark.BubbleCoachMarkBuilder builder = new BubbleCoachMark.BubbleCoachMarkBuilder(context, vCurrentInfoView, "GROOMING LAYER", "View closed and groomed trails")
                    .setShowBelowAnchor(true)
                    .setPadding(10)
                    .setTimeout(0)
                    .setOnDismissListener(dismissListener);

            final CoachMark resortCoachMark = builder.build();

            // Assign the current coachmark just in case the activity need to dismiss it when it stops
            mpCurCoachMark = resortCoachMark;

            _punchHoleView.setOnGlobalClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resortCoachMark.dismiss();
                }
            });

            _punchHoleView.setOnTargetClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resortCoachMark.dismiss();
                }
            });

            getWindow().getDecorView().getRootView().post(new Runnable() {
                @Override
                public void run() {

                    if (_viewStopping) {
                        return;
                    }

                    Rect rec = new Rect();
                    vCurrentInfoView.getDrawingRect(rec);
                    try {
                        binding.vRoot.offsetDescendantRectToMyCoords(vCurrentInfoView, rec);
                    } catch (java.lang.IllegalArgumentException ex) {
                        mpCurCoachMark = null;
                        SLAppPrefs.getInstance().savePreferenceNumber("SLJHSawOnMountainGroomingCoachmarks", 1);
                        return;
                    }

                    int topOffset = rec.top;
                    int leftOffset = rec.left;

                    // Padding here is 5 on each side and 20 above and below, the other way round
                    // from the home marks: an anchor at 100, 300, 60 wide and 40 high gives 95,
                    // 280, 70 and 80.
                    _punchHoleView.setRectangle(leftOffset - 5, topOffset - 20, vCurrentInfoView.getWidth() + 10, vCurrentInfoView.getHeight() + 40);
                    _punchHoleView.setVisibility(View.VISIBLE);

                    resortCoachMark.show();
                }

            });
        }
    }

    /**
     * Stats page mark, shown only on the stats tab with a live stats fragment and a container in
     * the event; dismissal saves its own seen flag.
     */
    @Subscribe
    public void onEvent(SLStatsViewFragment.SL_EVENT_SHOW_STATS_PAGE_COACHMARKS event) {
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
            return;
        }

        if(mCurrentTabIndex == TABS_STATS && mMySeasonFragment != null && event.vCoachMarkContainer != null) {

            Context context = getApplicationContext();
            final View vCurrentInfoView = event.vCoachMarkContainer;

            CoachMark.OnDismissListener dismissListener = new CoachMark.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (_viewStopping) {
                        return;
                    }

                    mpCurCoachMark = null;
                    _punchHoleView.setVisibility(View.GONE);

                    // Don't show another coachmark for now
                    SLAppPrefs.getInstance().savePreferenceNumber("SLJHSawStatsPageCoachmarks", 1);
                }
            };

            BubbleCoachMark.BubbleCoachMarkBuilder builder = new BubbleCoachMark.BubbleCoachMarkBuilder(context, vCurrentInfoView, "TAP TO LEARN MORE", "Tap any stat for additional detail")
                    .setShowBelowAnchor(true)
                    .setPadding(10)
                    .setTimeout(0)
                    .setOnDismissListener(dismissListener);

            final CoachMark resortCoachMark = builder.build();

            // Assign the current coachmark just in case the activity need to dismiss it when it stops
            mpCurCoachMark = resortCoachMark;

            _punchHoleView.setOnGlobalClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resortCoachMark.dismiss();
                }
            });

            _punchHoleView.setOnTargetClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resortCoachMark.dismiss();
                }
            });

            getWindow().getDecorView().getRootView().post(new Runnable() {
                @Override
                public void run() {

                    if (_viewStopping) {
                        return;
                    }

                    Rect rec = new Rect();
                    vCurrentInfoView.getDrawingRect(rec);
                    try {
                        binding.vRoot.offsetDescendantRectToMyCoords(vCurrentInfoView, rec);
                    } catch (java.lang.IllegalArgumentException ex) {
                        mpCurCoachMark = null;
                        SLAppPrefs.getInstance().savePreferenceNumber("SLJHSawStatsPageCoachmarks", 1);
                        return;
                    }

                    int topOffset = rec.top;
                    int leftOffset = rec.left;

                    // Same 20 by 5 widening as the home marks.
                    _punchHoleView.setRectangle(leftOffset - 20, topOffset - 5, vCurrentInfoView.getWidth() + 40, vCurrentInfoView.getHeight() + 10);
                    _punchHoleView.setVisibility(View.VISIBLE);

                    resortCoachMark.show();
                }

            });
        }
    }

    /**
     * Second step of the home tour, reached only from the weather mark's dismiss listener. It
     * needs the home fragment's adapter with its weather, stats and parking panels all built, and
     * anchors on the stats panel; if any is missing the tour ends here and the home seen flag
     * stays unset.
     */
    private void showStatsCoachmark() {
        if (mHomeFragment != null && mHomeFragment.mAdapter != null &&
                mHomeFragment.mAdapter._vWeatherPanel != null &&
                mHomeFragment.mAdapter._vStatsPanel != null &&
                mHomeFragment.mAdapter._vParkingPanel != null) {

            Context context = getApplicationContext();
            final View vCurrentInfoView = mHomeFragment.mAdapter._vStatsPanel;

            CoachMark.OnDismissListener dismissListener = new CoachMark.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (_viewStopping) {
                        return;
                    }

                    mpCurCoachMark = null;
                    _punchHoleView.setVisibility(View.GONE);
                    // Saving the home flag here marks the whole two-step tour as done; onStart
                    // reads it to decide whether to run the notification countdown.
                    SLAppPrefs.getInstance().savePreferenceNumber("SLJHSawHomePageCoachmarks", 1);
                }
            };

            BubbleCoachMark.BubbleCoachMarkBuilder builder = new BubbleCoachMark.BubbleCoachMarkBuilder(context, vCurrentInfoView,
                        "STATS", "Your lift scan counts for mountain days and tram rides.\nTrack using GPS for vertical feet, stats, and individual run tracking" )
                        .setShowBelowAnchor(true)
                        .setPadding(10)
                        .setTimeout(0)
                        .setOnDismissListener(dismissListener);

            final CoachMark resortCoachMark = builder.build();

            // Assign the current coachmark just in case the activity need to dismiss it when it stops
            mpCurCoachMark = resortCoachMark;

            _punchHoleView.setOnGlobalClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resortCoachMark.dismiss();
                }
            });

            _punchHoleView.setOnTargetClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resortCoachMark.dismiss();
                }
            });

            getWindow().getDecorView().getRootView().post(new Runnable() {
                @Override
                public void run() {
                    // Also returns early if the root binding view is gone.
                    if (_viewStopping || binding.vRoot == null) {
                        return;
                    }

                    Rect rec = new Rect();
                    vCurrentInfoView.getDrawingRect(rec);
                    try {
                        binding.vRoot.offsetDescendantRectToMyCoords(vCurrentInfoView, rec);
                    } catch (java.lang.IllegalArgumentException ex) {
                        mpCurCoachMark = null;
                        SLAppPrefs.getInstance().savePreferenceNumber("SLJHSawHomePageCoachmarks", 1);
                        return;
                    }

                    int topOffset = rec.top;
                    int leftOffset = rec.left;

                    _punchHoleView.setRectangle(leftOffset - 20, topOffset - 5, vCurrentInfoView.getWidth() + 40, vCurrentInfoView.getHeight() + 10);
                    _punchHoleView.setVisibility(View.VISIBLE);

                    resortCoachMark.show();

                }
            });

        }
    }

    static public void setNotificationToDisplay(String title, String msg, String linkURL, String imageURL) {
        sDisplayNotification = true;
        sNotificationTitle = title;
        sNotificationMessage = msg;
        sNotificationImageURL = imageURL;
        if (!linkURL.isEmpty()) {
            if (linkURL.startsWith("https://") || linkURL.startsWith("http://")) {
                sNotificationURL = linkURL;
            } else {
                sNotificationURL = "https://" + linkURL;
            }
        } else {
            sNotificationURL = "";
        }
    }

    /**
     * Shows the pending notification once: the flag is cleared first, the image row appears only
     * for a non-empty image URL, and a non-empty link swaps the single OK button for the OK and
     * open-link pair.
     */
    private void showNotificationIfNeeded() {
        if (sDisplayNotification) {
            sDisplayNotification = false;
            binding.includeNotification.tvNotificationTitle.setText(sNotificationTitle);
            binding.includeNotification.tvNotificationMessage.setText(sNotificationMessage);
            if (!sNotificationImageURL.isEmpty()) {
                // Glide loads the image asynchronously into the thumbnail, tied to this activity's
                // lifecycle.
                Glide.with(MainActivity.this)
                        .load(sNotificationImageURL)
                        .dontAnimate()
                        .into(binding.includeNotification.ivNotificationThumb);
                binding.includeNotification.lNotificationImage.setVisibility(View.VISIBLE);
            } else {
                binding.includeNotification.lNotificationImage.setVisibility(View.GONE);
            }
            if (!sNotificationURL.isEmpty()) {
                binding.includeNotification.btnNotificationOk.setVisibility(View.GONE);
                binding.includeNotification.lNotificationOkWithLink.setVisibility(View.VISIBLE);
            } else {
                binding.includeNotification.btnNotificationOk.setVisibility(View.VISIBLE);
                binding.includeNotification.lNotificationOkWithLink.setVisibility(View.GONE);
            }
            binding.includeNotification.vNotification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes everything that may have changed while the activity was hidden: the banner and
     * tracking tab from group state, any pending notification, the ticket icon, and the storm
     * alert and home icons through a direct call to the resort-info handler.
     */
    @Override
    public void onResume() {
        super.onResume();

        setBannerIcon();

        setGroupIconAndText();

        showNotificationIfNeeded();

        setBleIcon();
        if (checkConnectivity()) {
            setLoading(SLResortInfoMgr.getInstance().resortInfo == null);
        }

        // Calling the handler directly reapplies the storm alert and home-tab icons from the
        // resort info already held.
        onEvent(new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO());

        int curTab = binding.tabLayout.getSelectedTabPosition();
        // Dialogs still appear at most once per instance because of the shown flags, so repeating
        // this check on every resume is harmless.
        if(curTab == TABS_TRACKING) {
            checkLocationPermissions(true, this);
        }
    }

    /**
     * Fragments and other screens select tabs by posting these events; each handler reuses the
     * public tab selectors below.
     */
    @Subscribe
    public void onEvent(GeneralAppEvents.ACTION_SELECT_TRACKING_TAB event) {
        selectTrackingTab();
    }

    @Subscribe
    public void onEvent(GeneralAppEvents.ACTION_SELECT_STATS_TAB event) {
        selectStatsTab();
    }

    @Subscribe
    public void onEvent(GeneralAppEvents.ACTION_SELECT_WEBCAMS_TAB event) {
        selectWebcamsTab();
    }

    /**
     * Opens today's day detail only when today's data exists, has at least one group, and belongs
     * to the resort whose GUID is compared here ignoring case; otherwise the event is ignored.
     */
    @Subscribe
    public void onEvent(GeneralAppEvents.ACTION_SELECT_SHOW_DAY_DETAIL_STATS event) {
        SLSkiSeasonDisplay.SLSkiSeasonDay skiSeasonDay = SLSkiSeasonDisplay.getInstance().generateTodayData();
        if (skiSeasonDay != null) {
            if (skiSeasonDay.skiSeasonGroups != null && skiSeasonDay.skiSeasonGroups.size() > 0) {
                if (skiSeasonDay.resortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425")) {
                    SLDayDetailActivity.setSkiDay(skiSeasonDay);
                    Intent intent = new Intent(MainActivity.this, SLDayDetailActivity.class);
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * A new group changes the tracking tab's title and banner and may call for the location and
     * power-saver dialogs.
     */
    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_GROUP_CREATED event) {
        setBannerIcon();
        setGroupIconAndText();
        checkLocationPermissions(true, this);
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_GROUP_DESTROYED event) {
        setBannerIcon();
        setGroupIconAndText();
    }

    /**
     * A failed update only clears the loading state; the alert and icons stay as they were.
     */
    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO_FAILURE event) {
        setLoading(false);
    }

    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO event) {
        setLoading(false);

        // Only valid resort info that did not come from the cache drives the alert; cached
        // deliveries leave the alert state alone. An isAlert of 0 clears the memory and hides the
        // bar.
        if (SLResortInfoMgr.getInstance().isResortInfoValid() && !SLResortInfoMgr.getInstance().isResortInfoEventFromCache()) {

            if (SLResortInfoMgr.getInstance().resortInfo.info.app.isAlert == 0) {
                // Reset alert
                sShowedAlert = false;
                spAlertHash = "";
                if (binding.stormAlert.vStormAlert != null && binding.stormAlert.vStormAlert.getVisibility() == View.VISIBLE) {
                    binding.stormAlert.vStormAlert.setVisibility(View.GONE);
                }
            } else {
                // The alert identity is title, message and color joined, compared ignoring case,
                // and any change re-arms sShowedAlert. Example: two updates with the same text
                // show the bar once; a color change from red to blue shows it again.
                String curHash = SLResortInfoMgr.getInstance().resortInfo.info.app.alertTitle + SLResortInfoMgr.getInstance().resortInfo.info.app.alertMsg + SLResortInfoMgr.getInstance().resortInfo.info.app.alertColor;
                if (!curHash.equalsIgnoreCase( spAlertHash)) {
                    spAlertHash = curHash;
                    sShowedAlert = false;
                }

                // Shown only when not yet shown, the app is in the foreground and the message is
                // not empty. The color name picks the background: green and blue map to their own
                // resources, and any other value, an empty one included, stays red.
                if (!sShowedAlert && SLAndroidPlatform.getInstance().inForeground() && SLResortInfoMgr.getInstance().resortInfo.info.app.alertMsg.length() > 0 && binding.stormAlert.vStormAlert != null) {
                    sShowedAlert = true;
                    int color = R.color.alert_background_red;
                    if (SLResortInfoMgr.getInstance().resortInfo.info.app.alertColor.equalsIgnoreCase("green")) {
                        color = R.color.alert_background_green;
                    } else if (SLResortInfoMgr.getInstance().resortInfo.info.app.alertColor.equalsIgnoreCase("blue")) {
                        color = R.color.alert_background_blue;
                    }
                    binding.stormAlert.vStormAlert.setBackgroundColor(getResources().getColor(color));
                    binding.stormAlert.vStormAlert.setVisibility(View.VISIBLE);
                    binding.stormAlert.tvStormAlertTitle.setText(SLResortInfoMgr.getInstance().resortInfo.info.app.alertTitle);
                    binding.stormAlert.tvStormAlertSubtitle.setText(SLResortInfoMgr.getInstance().resortInfo.info.app.alertMsg);
                    SLLog.info("ALERT Msg: "+SLResortInfoMgr.getInstance().resortInfo.info.app.alertMsg);
                }
            }
        }

        // The snowflake and patrol icons are recomputed for the selected tab on every call, even
        // when the info was not fresh.
        int curTab = binding.tabLayout.getSelectedTabPosition();
        binding.vSnowflake.setVisibility(View.GONE);
        binding.ivPatrolIcon.setVisibility(View.GONE);
        if (curTab == TABS_HOME) {
            binding.ivPatrolIcon.setVisibility(View.VISIBLE);
            if (PreMountainFragment.showSnowPanel()) {
                binding.vSnowflake.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Selecting the tab fires the tab listener, which moves the pager and runs the per-tab
     * refresh.
     */
    public void selectTrackingTab() {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(TABS_TRACKING);
        tab.select();
    }

    public void selectStatsTab() {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(TABS_STATS);
        tab.select();
    }

    public void selectWebcamsTab() {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(TABS_WEBCAMS);
        tab.select();
    }

    /**
     * Each check reads its own extra, so one intent can trigger several of them: the group tab, a
     * leaderboard join and the ticket registration screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkIntentForGroupTabDisplay(intent);
        checkIntentForJoinLeaderboard(intent);
        checkIntentForBLETicketRegister(intent);
    }

    /**
     * A missing extra counts as false, so the tab does not change.
     */
    private void checkIntentForGroupTabDisplay(Intent intent) {
        if (intent.getBooleanExtra(AppIntents.EXTRA_BOOLEAN_SHOW_GROUP, false)) {
            selectTrackingTab();
        }
    }

    /**
     * A non-empty leaderboard GUID is handed to the stats fragment's static setter before the
     * stats tab is selected.
     */
    private void checkIntentForJoinLeaderboard(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Get the private leaderboard guid if any
            String statsLeaderboardGuid = extras.getString(AppIntents.EXTRA_STRING_LEADERBOARD_GUID);
            if (statsLeaderboardGuid != null && !statsLeaderboardGuid.isEmpty()) {
                SLStatsViewFragment.leaderboardToJoin(statsLeaderboardGuid);
                selectStatsTab();
            }
        }
    }

    /**
     * A non-empty ticket GUID is passed on unchanged to the registration screen under the same
     * extra key.
     */
    private void checkIntentForBLETicketRegister(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Get the BLE ticket guid if any
            String bleTicketGuid = extras.getString(AppIntents.EXTRA_STRING_BLE_TICKET_GUID);
            if (bleTicketGuid != null && !bleTicketGuid.isEmpty()) {
                Intent intent2 = new Intent(MainActivity.this, BLETicketingRegisterActivity.class);
                intent2.putExtra(AppIntents.EXTRA_STRING_BLE_TICKET_GUID, bleTicketGuid);
                startActivity(intent2);
            }
        }
    }

    // Position 1 (Tracking, group banner icon)
    void OnClickBannerIcon() {
        // The banner is only visible on the tracking tab, and a tap on any other tab does nothing.
        int curTab = binding.tabLayout.getSelectedTabPosition();
        if(curTab == TABS_TRACKING ) {
            startActivity(new Intent(this, MessagesViewActivity.class));
        }
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_SERVER_MESSAGE_TRIGGER event) {
        setBannerIcon();
    }

    /**
     * On the tracking tab the banner shows when the current group has at least one user and is
     * active, and the badge shows the unread count only when it is above zero, so 3 unread gives
     * the text 3. On every other tab both are hidden.
     */
    private void setBannerIcon() {

        int curTab = binding.tabLayout.getSelectedTabPosition();
        if(curTab == TABS_TRACKING ) {
            boolean showBanner = false;
            if(SLDataMgr.getInstance().getCurGroup() != null && SLDataMgr.getInstance().getCurGroup().numUsers() != 0){
                showBanner = SLDataMgr.getInstance().getCurGroup().getActive();
            }
            binding.vBannerIcon.setVisibility(showBanner ? View.VISIBLE : View.GONE );
            binding.tvBadgeCountBanner.setVisibility(View.GONE);
            if( showBanner ) {
                int unreadCount = SLDataMgr.getInstance().getCurGroup().getNumUnreadMessages();
                if(unreadCount > 0){
                    String countText = Integer.toString(unreadCount);
                    binding.tvBadgeCountBanner.setText(countText);
                    binding.tvBadgeCountBanner.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.vBannerIcon.setVisibility(View.GONE);
            binding.tvBadgeCountBanner.setVisibility(View.GONE);
        }
    }

    /**
     * A ticket gives one of three icons: green when ticketing is active, yellow when registered
     * but not active, and red otherwise. With no ticket the icon is hidden.
     */
    private void setBleIcon() {
        SLJHBLETicket ticket = SLJHBLETicketingMgr.getInstance().getTicket();
        if (ticket != null) {
            binding.ivBleIcon.setVisibility(View.VISIBLE);
            if (SLJHBLETicketingMgr.getInstance().isTicketingActive()) {
                binding.ivBleIcon.setImageResource(R.drawable.ble_green_check);
            } else if (ticket.registeredWithEvberel) {
                binding.ivBleIcon.setImageResource(R.drawable.ble_yellow_check);
            } else {
                binding.ivBleIcon.setImageResource(R.drawable.ble_red_check);
            }
        } else {
            binding.ivBleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the stats fragment's static request for the private leaderboard, then switches to the
     * stats tab.
     */
    @Subscribe
    public void onShowPrivateLeaderboard(MorePageEvents.ShowPrivateLeaderboard event) {
        SLStatsViewFragment.showPrivateLeaderboard();
        selectStatsTab();
    }

    /**
     * TabbedResortActivity serves resort info, weather, dining, shopping and lodging; the mode
     * extra picks the content and the title extra the header.
     */
    @Subscribe
    public void onShowResortInfo(MorePageEvents.ShowResortInfoEvent event) {
        Intent intent = new Intent(this, TabbedResortActivity.class);
        intent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_resort_info));
        intent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_RESORT_INFO);
        startActivity(intent);
    }

    @Subscribe
    public void onShowWeather(MorePageEvents.ShowWeatherEvent event) {
        Intent infoIntent = new Intent(this, TabbedResortActivity.class);
        infoIntent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_weather));
        infoIntent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_WEATHER);
        startActivity(infoIntent);
    }

    @Subscribe
    public void onShowSettings(MorePageEvents.ShowSettingsEvent event) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Subscribe
    public void onShowAbout(MorePageEvents.ShowAboutEvent event) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onShowEmergency(MorePageEvents.ShowEmergencyEvent event) {
        Intent moreIntent = new Intent(this, EmergencyActivity.class);
        startActivity(moreIntent);
    }

    @Subscribe
    public void onShowNotifications(MorePageEvents.ShowNotificationsEvent event) {
        Intent notificationsIntent = new Intent(this, NotificationArchiveActivity.class);
        startActivity(notificationsIntent);
    }

    @Subscribe
    public void onShowLiftTrail(MorePageEvents.ShowLiftTrailEvent event) {
        Intent liftTrailIntent = new Intent(this, LiftTrailActivity.class);
        liftTrailIntent.putExtra(AppIntents.EXTRA_BOOLEAN_START_ON_TRAILS, false);
        startActivity(liftTrailIntent);
    }

    @Subscribe
    public void onShowParking(MorePageEvents.ShowParkingEvent event) {
        Intent parkingIntent = new Intent(this, ParkingActivity.class);
        startActivity(parkingIntent);
    }

    /**
     * The bus schedule page is built from the app's server base URL and opened by whatever handles
     * ACTION_VIEW.
     */
    @Subscribe
    public void onShowBusSchedule(MorePageEvents.ShowBusSchedulesEvent event) {
        SLAndroidPlatform.getInstance().screenView("Bus Schedule");
        Intent routeIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(SLServerURL.getInstance().baseServerURLString() + "/jh_bus_schedule"));
        startActivity(routeIntent);
    }

    /**
     * Ticket purchase opens in a custom tab built with default options.
     */
    @Subscribe
    public void onShowPurchaseTickets(MorePageEvents.ShowPurchaseTicketsEvent event) {
        SLAndroidPlatform.getInstance().screenView("Buy Lift Tickets");
        String url = "https://store.resort.example" + "/login?returnUrl=?";

        Uri adriver_uri = Uri.parse(url);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(this, adriver_uri);
    }

    @Subscribe
    public void onShowPurchaseSummerTickets(MorePageEvents.ShowPurchaseSummerTicketsEvent event) {
        SLAndroidPlatform.getInstance().screenView("Buy Summer Tickets");
        String url = "https://store.resort.example" + "/login?returnUrl=?";

        Uri adriver_uri = Uri.parse(url);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(this, adriver_uri);
    }

    @Subscribe
    public void onShowEvents(MorePageEvents.ShowEventsEvent event) {
        Intent eventsIntent = new Intent(this, EventsActivity.class);
        startActivity(eventsIntent);
    }

    @Subscribe
    public void onShowActivities(MorePageEvents.ShowActivitiesEvent event) {
        Intent activitiesIntent = new Intent(this, ActivitiesActivity.class);
        startActivity(activitiesIntent);
    }

    @Subscribe
    public void onShowDining(MorePageEvents.ShowDiningEvent event) {
        Intent diningIntent = new Intent(this, TabbedResortActivity.class);
        diningIntent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_dining));
        diningIntent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_DINING);
        startActivity(diningIntent);
    }

    @Subscribe
    public void onShowShopping(MorePageEvents.ShowShoppingEvent event) {
        Intent shoppingIntent = new Intent(this, TabbedResortActivity.class);
        shoppingIntent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_shopping));
        shoppingIntent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_SHOPPING);
        startActivity(shoppingIntent);
    }

    @Subscribe
    public void onShowLodging(MorePageEvents.ShowLodgingEvent event) {
        Intent lodgingIntent = new Intent(this, TabbedResortActivity.class);
        lodgingIntent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_lodging));
        lodgingIntent.putExtra(AppIntents.EXTRA_INT_MODE, TabbedResortActivity.MODE_LODGING);
        startActivity(lodgingIntent);
    }

    @Subscribe
    public void onShowPartners(MorePageEvents.ShowPartnersEvent event) {
        SLAndroidPlatform.getInstance().screenView("Partners");
        Intent partnersIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SLServerURL.getInstance().baseServerURLString() + "/jh_partners"));
        startActivity(partnersIntent);
    }

    /**
     * Turns on the closed, groomed AM, groomed PM and lifts layers through static setters, then
     * posts the select-tracking-tab event on the default bus, which the handler above answers by
     * selecting the tracking tab.
     */
    @Subscribe
    public void onShowGroomingMap(MorePageEvents.ShowGroomingMapEvent event) {

        SLLiftMapView.setClosedLayer(true);
        SLLiftMapView.setGroomedAMLayer(true);
        SLLiftMapView.setGroomedPMLayer(true);
        SLLiftMapView.setLiftsLayer(true);
        EventBus.getDefault().post(new GeneralAppEvents.ACTION_SELECT_TRACKING_TAB());

    }

    /**
     * Summer swaps in the summer village map asset; every other season uses the default one.
     */
    @Subscribe
    public void onShowVillageMap(MorePageEvents.ShowVillageMapEvent event) {
        String instructionsPath = "file:///android_asset/html/JacksonVillageMap.html";
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer) {
            instructionsPath = "file:///android_asset/html/JacksonVillageMapSummer.html";
        }

        Intent intent = new Intent(this, GenericWebActivity.class);
        intent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_village_map));
        intent.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, instructionsPath);
        intent.putExtra(AppIntents.EXTRA_BOOLEAN_ALLOW_ZOOM, true);
        intent.putExtra(AppIntents.EXTRA_BOOLEAN_SHOW_INSTRUCTIONS, true);
        startActivity(intent);
    }

    /**
     * The help page is a bundled HTML asset opened without the zoom and instructions extras that
     * the village map sets.
     */
    @Subscribe
    public void onShowFaq(MorePageEvents.ShowFaqEvent event) {
        String instructionsPath = "file:///android_asset/html/JacksonHelp.html";
        Intent intent = new Intent(this, GenericWebActivity.class);
        intent.putExtra(AppIntents.EXTRA_STRING_TITLE, getString(R.string.title_help));
        intent.putExtra(AppIntents.EXTRA_STRING_LOCAL_ASSET_PATH, instructionsPath);
        startActivity(intent);
    }

    /**
     * Back first returns to the home page from any other page, and leaves the activity only from
     * home.
     */
    @Override
    public void onBackPressed() {
        if(binding.container.getCurrentItem() != TABS_HOME) { // Back to "Home" tab
            binding.container.setCurrentItem(TABS_HOME);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Explains a missing coarse-location permission. Its Settings button opens this app's details
     * screen, or the general application list if nothing resolves the first intent, and does
     * nothing if neither resolves.
     */
    private void showPermissionExplanationDialog() {
        boolean courseLocationGranted = ContextCompat.checkSelfPermission(App.instance.getBaseContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (!courseLocationGranted) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission_denied)
                    .setMessage(R.string.permission_explanation_coarse_location)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // only dismiss, do nothing
                    })
                    .setNegativeButton(R.string.title_settings, (dialog, which) -> {
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                        if (settingsIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(settingsIntent);
                        } else {
                            settingsIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            if (settingsIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(settingsIntent);
                            }
                        }
                    }).show();
        }
    }



    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates a new fragment for each page position; a position outside 0 to 4 yields null.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case TABS_HOME: {
                    return new PreMountainFragment();
                }
                case TABS_TRACKING: {
                    return new SLSkiLynxJHFragment();
                }
                case TABS_STATS: {
                    return new SLStatsViewFragment();
                }
                case TABS_WEBCAMS: {
                    return new WebcamsFragment();
                }
                case TABS_MORE: {
                    return new MoreFragment();
                }

            }
            return null;
        }

        /**
         * Fragment references are captured here rather than in getItem because
         * FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for example
         * after recreation, without calling getItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case TABS_HOME: {
                    mHomeFragment = (PreMountainFragment) fragment;
                    break;
                }
                case TABS_TRACKING: {
                    mOnMountainFragment = (SLSkiLynxJHFragment) fragment;
                    break;
                }
                case TABS_STATS: {
                    mMySeasonFragment = (SLStatsViewFragment) fragment;
                    break;
                }
                case TABS_WEBCAMS: {
                    mWebcamsFragment = (WebcamsFragment) fragment;
                    break;
                }
                case TABS_MORE:{
                    mMoreFragment = (MoreFragment) fragment;
                    break;
                }

            }
            return fragment;
        }

        /**
         * Supplies the titles setupWithViewPager puts on the tabs; positions outside the page
         * range get null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (position < 0 || position >= TABS_CT) {
                return null;
            }
            return getString(getTabTitleId(position));
        }

        /**
         * TABS_CT serves as the page count, so adding a page means raising it and extending the
         * three tab arrays and both switches.
         */
        @Override
        public int getCount() {
            // Show 5 total pages.
            return TABS_CT;
        }

    }
}
