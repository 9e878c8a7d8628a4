/*
 * Shows a pannable, zoomable resort map with lift and group overlays, layer switches and a
 * start-tracking button, and swaps the start-tracking controls for a child group view once a
 * current group exists. onViewCreated picks the resort guid from the current group or from season
 * and the show-hike preference, then setResort loads that map. showGroupIfApplicable runs from
 * onStart and on group created or destroyed events; it toggles the two layouts and starts the
 * permission prompt chain. Joining and creating a group go through shared SLServerComm request
 * objects with this fragment as delegate, and their callbacks clear the loading overlay and report
 * by dialog.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.dranoren.slandroidjacksonhole.App;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.activity.UpdateActivity;
import com.dranoren.slandroidjacksonhole.databinding.FragmentSlJhBinding;
import com.dranoren.slandroidjacksonhole.view.SLLiftMapView;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLContactImageMgr;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLLocationMgr;
import com.dranoren.slandroidplatform.datamgr.SLPermissionMgr;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidplatform.servercomm.SLGroupAdd;
import com.dranoren.slandroidplatform.servercomm.SLGroupJoin;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLResortData;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.slandroidresortinfo.info.SLResortInfoMgr;
import com.dranoren.slandroidresortinfo.info.SLResortStatusObj;
import com.dranoren.slandroidresortjacksonhole.SLAndroidResortJacksonHole;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.SLAppIntents;
import com.dranoren.slandroidui.SLUtils;
import com.dranoren.slandroidui.activity.CreateOrAddToGroupActivity;
import com.dranoren.slandroidui.activity.MessagesViewActivity;
import com.dranoren.slandroidui.fragment.GroupStatusFragment;
import com.dranoren.slandroidui.fragment.GroupViewFragment;
import com.dranoren.slandroidui.thirdparty.TouchImageView;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import java.util.Hashtable;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as delegate for both group add and group join requests; each shared request object has a
 * single delegate field, so whichever caller assigned it last receives the callbacks.
 */
public class SLSkiLynxJHFragment extends Fragment implements SLGroupAdd.SLGroupAddDelegate, SLGroupJoin.SLGroupJoinDelegate {

    /**
     * Request code compared in onRequestPermissionsResult; a result carrying it resumes the
     * permission chain.
     */
    public static final int PERMISSION_LOCATION_TAG = 32510;
    /**
     * Preference key read by showCoachMark; the grooming coach marks are only posted while it
     * reads 0, and this class never writes it.
     */
    public static final String SL_PREFS_JH_SAW_ON_MOUNTAIN_GROOMING_COACHMARKS = "SLJHSawOnMountainGroomingCoachmarks";

    /**
     * Created in onCreateView and dereferenced by nearly every method and event handler, so those
     * need the view to exist; the EventBus registration spans onViewCreated to onDestroyView, the
     * same span in which the view exists.
     */
    private FragmentSlJhBinding binding;
    /**
     * Stays null until addMessageBarButtonToNavBar runs; that method uses it to refuse a second
     * build, and setBannerIcon returns early while it is null.
     */
    private FrameLayout vBannerIcon;
    private ImageView ivBannerIcon;
    private TextView tvBadgeCountBanner;
    /**
     * Pixel size of the current map bitmap, set by setResort and used as divisors to turn image
     * pixel positions into 0 to 1 scroll fractions; before setResort they are 0, and float
     * division by 0 yields Infinity or NaN.
     */
    private int _bkgdHeight;
    private int _bkgdWidth;
    /**
     * Static, so shared by every instance: each is set true when its dialog is shown and never
     * cleared in this class, so each of these four prompts appears at most once while the class
     * stays loaded.
     */
    private static boolean sDisplayedHardwarePowerSaver;
    private static boolean sDisplayedSoftwarePowerSaver;
    private static boolean sDisplayedLocationPermission;
    private static boolean sDisplayedLowAccuracy;
    /**
     * Marks that the leaderboard or profile photo dialog is open, so a re-entry of the state
     * machine does not stack a second copy; the dialog buttons that re-enter the machine clear it
     * first.
     */
    private static boolean sLeaderboardPromptUp;
    private static boolean sProfilePhotoPromptUp;
    /**
     * Guid of the resort whose map and tracking status are shown; written in onViewCreated, by the
     * tab listener and by the summer activity handler, and read by setResort and the tracking
     * check in onCreateGroup.
     */
    private String mpResortGuid;
    /**
     * Child fragment placed in v_content_frame during onViewCreated; showing or hiding it is done
     * through the frame's visibility, not the fragment.
     */
    private SLJHGroupViewFragment _groupFrag;
    /**
     * Current step of advancePermissionStateMachine; Start means idle, and
     * startPermissionStateMachine only begins a run from Start, so a run paused on an open dialog
     * is not restarted by later calls.
     */
    private SLPermissionStates mCurPermissionState = SLPermissionStates.SLPermissionStateStart;
    /**
     * True from onStop until the next onStart; while true advancePermissionStateMachine returns at
     * once, so dialog callbacks that arrive after the fragment stops show nothing further.
     */
    private boolean _viewStopping = false;
    /**
     * Checked and cleared in onResume; when it was true and the local profile has a first name and
     * email, the tracking dialog opens for the first resort in the resort list.
     */
    private boolean mTryingToStartGroup = false;

    /**
     * EventBus payload posted by showCoachMark carrying the layers button, so a subscriber can
     * place the grooming coach marks relative to that view.
     */
    public static class SL_EVENT_SHOW_ON_MOUNTAIN_GROOMING_COACHMARKS {
        public final View vGroomingButtonViewContainer;

        public SL_EVENT_SHOW_ON_MOUNTAIN_GROOMING_COACHMARKS(View pGroomingButtonViewContainer) {
            vGroomingButtonViewContainer = pGroomingButtonViewContainer;
        }
    }

    /**
     * Constants are visited in declaration order by advancePermissionStateMachine, one if-block
     * each; a step either advances to the next constant within the same call or shows a dialog and
     * waits for its callback to call the machine again.
     */
    private enum SLPermissionStates {
        SLPermissionStateStart,
        SLPermissionStateCheckLocationPermission,
        SLPermissionStateCheckLocationOff,
        SLPermissionStateCheckSoftwarePowerSaverMode,
        SLPermissionStateCheckHardwarePowerSaverMode,
        SLPermissionStateCheckLeaderboards,
        SLPermissionStateCheckProfilePhoto,
        SLPermissionStateDisplayGroupCreatedMessage,
        SLPermissionStateDisplaySentInvites,
    }

    //-------------------------------------------------------------------------------------------------------
    public static SLSkiLynxJHFragment createFragment() {
        // Returns a bare instance with no arguments bundle; all setup happens in the lifecycle
        // methods.
        return new SLSkiLynxJHFragment();
    }

    /**
     * Builds the message button, an icon with an unread badge inside a FrameLayout, and adds it to
     * the given group; only the first call does any work. Tapping it opens MessagesViewActivity,
     * and the closing setBannerIcon call hides it at once unless an active group exists.
     */
    public void addMessageBarButtonToNavBar(ViewGroup pVGroup) {
        if(vBannerIcon != null) {
            return;
        }

        vBannerIcon = new FrameLayout(getActivity());
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        vBannerIcon.setLayoutParams(bannerParams);

        Resources r = getResources();

        // applyDimension converts dp to pixels with the display density and the cast truncates; at
        // density 2.0 the icon is 50 px and the badge 40 px, at 1.5 they are 37 px and 30 px.
        int iconSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, r.getDisplayMetrics());
        int badgeSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
        ivBannerIcon = new ImageView(getActivity());
        ivBannerIcon.setImageResource(R.drawable.icn_message);
        // Icon gravity is bottom-left and badge gravity top-right in the same frame, so the two
        // sit in opposite corners of it.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSizePx, iconSizePx, Gravity.BOTTOM | Gravity.LEFT);
        ivBannerIcon.setLayoutParams(iconParams);

        ivBannerIcon.setColorFilter( SLAndroidUI.getInstance().messageIconColor);

        // The badge's text look and the background tinted just below both come from the style
        // passed as the default style resource of the four-argument constructor.
        tvBadgeCountBanner = new TextView(getActivity(), null, 0, R.style.slui_StyledFontMessageBadgeCount);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSizePx, badgeSizePx, Gravity.TOP | Gravity.RIGHT);
        tvBadgeCountBanner.setLayoutParams(badgeParams);
        Drawable badgeBackground = tvBadgeCountBanner.getBackground();
        badgeBackground.setColorFilter(SLAndroidUI.getInstance().messageIconBadgeColor, PorterDuff.Mode.SRC);

        final SLSkiLynxJHFragment that = this;

        vBannerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(that.getActivity(), MessagesViewActivity.class);
                startActivity(i);
            }
        });

        // The icon is added before the badge, and FrameLayout draws later children on top, so the
        // badge draws over the icon where they overlap.
        vBannerIcon.addView(ivBannerIcon);
        vBannerIcon.addView(tvBadgeCountBanner);
        pVGroup.addView(vBannerIcon);

        setBannerIcon();
    }

    /**
     * Consumes a group invite saved in preferences: does nothing unless validOpenGroup reports
     * one, then hands its guid to joinGroupFromGuid, which clears the saved entry so it is only
     * attempted once.
     */
    public void joinGroupFromPrefs() {
        if(!SLAppPrefs.getInstance().validOpenGroup()) {
            return;
        }
        SLAppPrefs.SLOpenGroup og = SLAppPrefs.getInstance().getTheOpenGroup();

        SLLog.info("Trying to join group from prefs...: " + og.groupGuid);

        joinGroupFromGuid(og.groupGuid);
    }

    /**
     * Clears any saved open group first, so a blocked or failed attempt is not retried from
     * preferences. A profile missing first name or email gets an Update Profile dialog that leads
     * to UpdateActivity and no join request is sent; otherwise the join request starts and its
     * result arrives in joinSuccess, joinFailure or connectionFailure.
     */
    public void joinGroupFromGuid(String pGroupGuid) {
        SLLog.info("Joining group from guid...: " + pGroupGuid);

        SLAppPrefs.getInstance().clearTheOpenGroup();

        // Requires only first name and email here; onCreateGroup additionally requires a last
        // name.
        if((SLDataMgr.getInstance().userLocal.firstName.length() == 0) ||
            (SLDataMgr.getInstance().userLocal.email.length() == 0)) {

            new AlertDialog.Builder(getActivity())
                    .setTitle("Update Profile")
                    .setMessage("Please update your profile, including your email to track and receive a detailed recap of your day at Jackson Hole!")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(getActivity(), UpdateActivity.class);
                            startActivity(i);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // The delegate has to be set before doJoinGroup so the callbacks reach this fragment;
            // onDestroy clears it only while it still points here.
            SLServerComm.getInstance().groupJoin.delegate = this;
            SLServerComm.getInstance().groupJoin.doJoinGroup(pGroupGuid);

            // The loading overlay with the joining text stays up until one of the three join
            // callbacks calls setLoading(false).
            setLoading(R.string.title_joining_group);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentSlJhBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    /**
     * Tints the switch with MULTIPLY: the thumb turns app_red when on, while white when off leaves
     * the thumb's own colors since multiplying by white changes nothing; the track goes dark gray
     * on and black off. The ints are ARGB values: -1 is 0xFFFFFFFF, -12303292 is 0xFF444444 and
     * -16777216 is 0xFF000000.
     */
    private void setToggleColor(Switch toggle, boolean isChecked) {
        int white = -1;
        int gray = -12303292;
        int black = -16777216;


        Drawable thumb_d = toggle.getThumbDrawable();
        thumb_d.setColorFilter(isChecked ? ContextCompat.getColor(App.instance.getApplicationContext(), R.color.app_red) : white , PorterDuff.Mode.MULTIPLY);

        Drawable track_d = toggle.getTrackDrawable();
        track_d.setColorFilter(isChecked ? gray : black, PorterDuff.Mode.MULTIPLY);
    }
    /**
     * Order matters here: the child fragment is committed and executed before its frame is hidden,
     * the EventBus registration comes before any tab selection that posts an event, and
     * mpResortGuid is settled before setResort and before the tab sync. Ends with refreshUI so the
     * layer switches match the stored layer flags.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SLSkiLynxJHFragment that = this;
        binding.btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                that.onCreateGroup();
            }
        });

        // set up group frag
        FragmentManager fm = this.getChildFragmentManager();

        _groupFrag = new SLJHGroupViewFragment();

        // replace swaps out any fragment already in the frame for the new one, under the tag
        // SLJHGroupViewFragment.
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.v_content_frame, _groupFrag, "SLJHGroupViewFragment");
        ft.commit();
        // Runs the commit synchronously so the child is attached before its frame is hidden and
        // before any event handler can run.
        fm.executePendingTransactions();


        // set group frag hidden
        binding.vContentFrame.setVisibility(View.GONE);

        // Paired with the unregister in onDestroyView; every handler below touches binding, which
        // exists only between these two points.
        EventBus.getDefault().register(this);

        // set loading colors
        int bkgd_color = SLAndroidUI.getInstance().spinnerViewBackgroundColor & 0x00ffffff | 0x80000000;
        // bkgd_color keeps the spinner color's RGB and forces alpha to 0x80, about half opaque,
        // because & binds tighter than |; for example 0xFF336699 becomes 0x80336699.
        binding.loading.loading.setBackgroundColor(bkgd_color);
        binding.loading.loadingText.setTextColor(SLAndroidUI.getInstance().spinnerViewTextColor);

        // get current resort guid
        SLGroup group = SLDataMgr.getInstance().getCurGroup();

        // The current group's resort wins; without a group, winter picks the winter guid, and
        // otherwise the show-hike preference picks the hike guid when above 0 and the bike guid
        // when 0. The preference defaults to 1 when unset, so hike is the default.
        if(group != null) {
            mpResortGuid = group.resortGuid.guid;
        } else if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            mpResortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
        }else if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
            mpResortGuid = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
        }
        else {
            mpResortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
        }

        // Tab 0 is hike and tab 1 is bike, and the listener and every later select() rely on these
        // positions. TabLayout selects the first tab added at once, before the listener below
        // exists, so that selection posts nothing.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.title_hike));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.title_bike));
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Writes the choice to the show-hike preference and posts the summer activity event; this
        // fragment's own handler for that event then re-reads the preference and reloads the map.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    mpResortGuid = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
                    SLAppPrefs.getInstance().savePreferenceNumber("JacksonHoleShowHikePref", 1);
                }else {
                    mpResortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
                    SLAppPrefs.getInstance().savePreferenceNumber("JacksonHoleShowHikePref", 0);
                }
                EventBus.getDefault().post(new SLAndroidResortJacksonHole.SL_EVENT_JH_SUMMER_ACTIVITY_UPDATE());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tabs are visible only in summer; showGroupIfApplicable may change this again.
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonSummer){
            binding.tabLayout.setVisibility(View.VISIBLE);
        }else{
            binding.tabLayout.setVisibility(View.GONE);
        }

        // Outside winter, and unless a current group pinned the winter guid, the selected tab is
        // brought in line with the saved preference. Selecting the tab that is already selected
        // fires only onTabReselected, which is empty, so only a move to the bike tab reaches the
        // listener and posts the event.
        if(!mpResortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425")&&(SLAndroidResortInfo.getInstance().getSeason() != SLAndroidResortInfo.eSLSeason.eSLSeasonWinter)) {
            if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
                Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
            } else {
                Objects.requireNonNull(binding.tabLayout.getTabAt(1)).select();
            }
        }

        // Loads the map for whatever guid the steps above settled on.
        setResort();

        // get rid of speed view
        GroupStatusFragment.hideSpeedView();

        // force update if needed
        onEvent(new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO());

        // The layers button is shown only for the winter guid, so the layer overlay can only be
        // opened on that map.
        if(!mpResortGuid.equalsIgnoreCase("b9c27b30-b7da-11e9-b7a2-e2adbca40425")) {
            binding.layerButton.setVisibility(View.GONE);
        }

        // The overlay starts GONE; the toggles below only switch between VISIBLE and INVISIBLE, so
        // once opened it is never GONE again while this view lives.
        binding.vLayersWrapper.setVisibility(View.GONE);
        //Add listeners for layers overlay
        binding.vLayersWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.vLayersWrapper.getVisibility() == View.VISIBLE) {
                    binding.vLayersWrapper.setVisibility(View.INVISIBLE);
                } else {
                    binding.vLayersWrapper.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.vLayersDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //necessary so clicking on dialog does not pass through and close on click
            }
        });
        // Same visibility toggle as the wrapper's: a tap while the overlay is GONE or INVISIBLE
        // shows it, and the next tap hides it.
        binding.layerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.vLayersWrapper.getVisibility() == View.VISIBLE) {
                    binding.vLayersWrapper.setVisibility(View.INVISIBLE);
                } else {
                    binding.vLayersWrapper.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.closeLayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.vLayersWrapper.getVisibility() == View.VISIBLE) {
                    binding.vLayersWrapper.setVisibility(View.INVISIBLE);
                } else {
                    binding.vLayersWrapper.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each switch writes its flag through a static SLLiftMapView setter, invalidates the lift
        // overlay so it redraws with the new layer set, and recolors itself; the four listeners
        // differ only in which flag and switch they touch.
        binding.switchLiftsLayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SLLiftMapView.setLiftsLayer(isChecked);
                binding.vLiftOverlay.invalidate();
                setToggleColor(binding.switchLiftsLayer, isChecked);
            }
        });
        binding.switchClosedLayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SLLiftMapView.setClosedLayer(isChecked);
                binding.vLiftOverlay.invalidate();
                setToggleColor(binding.switchClosedLayer, isChecked);
            }
        });
        binding.switchGroomedAmLayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SLLiftMapView.setGroomedAMLayer(isChecked);
                binding.vLiftOverlay.invalidate();
                setToggleColor(binding.switchGroomedAmLayer, isChecked);
            }
        });
        binding.switchGroomedPmLayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SLLiftMapView.setGroomedPMLayer(isChecked);
                binding.vLiftOverlay.invalidate();
                setToggleColor(binding.switchGroomedPmLayer, isChecked);
            }
        });

        // The listeners are already attached, so any setChecked in refreshUI that changes a switch
        // also runs its listener, which writes the same value back to SLLiftMapView and redraws.
        refreshUI();
    }
    /**
     * In winter only mpResortGuid is reset and the map is left as is; in other seasons the tab
     * matching the saved preference is selected, the hike or bike guid taken and the map reloaded.
     * When the tab listener posted this event, its tab is already selected, so the select() here
     * is a reselect and posts nothing, which stops a loop.
     */
    @Subscribe
    public void onEvent(SLAndroidResortJacksonHole.SL_EVENT_JH_SUMMER_ACTIVITY_UPDATE pEvent) {
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            mpResortGuid = "b9c27b30-b7da-11e9-b7a2-e2adbca40425";
        }
        else {
            if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
                Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
                mpResortGuid = "5e6fa637-4c64-43d2-b890-55fdac1f1f01";
            } else {
                Objects.requireNonNull(binding.tabLayout.getTabAt(1)).select();
                mpResortGuid = "60523720-44d0-473f-b0ff-0bc7ac1f1f01";
            }
            setResort();
        }
    }
    /**
     * Loads the map for mpResortGuid, whose resort must be in SLResortList since the lookup is
     * dereferenced directly. Records the bitmap size for coordinate conversion, sets up zoom and
     * overlays, then colors the create button red unless resort status reports tracking off. When
     * the data holds no map it is loaded, read into the local and unloaded again, and that local
     * is what the view receives.
     */
    private void setResort() {
        SLResortData rd = SLResortList.getInstance().getResortByGuid(mpResortGuid).resortData;

        Bitmap resort_bm;
        if(rd.map == null) {
            rd.loadMap();
            resort_bm = rd.map;
            rd.unloadMap();
        } else {
            resort_bm = rd.map;
        }

        _bkgdHeight = resort_bm.getHeight();
        _bkgdWidth = resort_bm.getWidth();

        binding.tivMap.setImageBitmap(resort_bm);

        final TouchImageView map_view = binding.tivMap;

        map_view.setMaxZoom(6.0f);
        // Initial zoom scales the data's initialMapZoom by the same 6.0 used as the maximum, so a
        // value of 0.5 opens at 3.0 and 1.0 opens at full zoom.
        final float origZoom = rd.extents.initialMapZoom * 6.0f;
        final float origX = rd.extents.initialMapPos.x;
        final float origY = rd.extents.initialMapPos.y;
        map_view.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

            @Override
            public void onReady() {
                // Applies the starting zoom and position again once the view reports ready, in
                // addition to the direct setZoom call below.
                map_view.setZoom(origZoom, origX, origY);
            }

            @Override
            public void onMove() {
                // Every pan or zoom invalidates both overlays so their drawing moves with the map.
                updateOverlayView();
            }
        });

        // setDefaults stores this zoom and position as the state resetToDefaults returns to in
        // showGroupIfApplicable.
        map_view.setDefaults(origZoom, origX, origY);
        map_view.setZoom(origZoom, origX, origY);

        binding.vLiftOverlay.setData(rd);

        // Both overlays are handed tivMap here, and onDestroy detaches them again.
        binding.vGroupOverlay.setTouchImageView(binding.tivMap);
        binding.vLiftOverlay.setTouchImageView(binding.tivMap);

        // do_group stays true when resort info is not valid or has no status for this guid; only a
        // status with trackingEnabled at 0 or below greys the button. onCreateGroup repeats the
        // same test and shows a Resort Closed dialog instead.
        boolean do_group = true;
        if(SLResortInfoMgr.getInstance().isResortInfoValid()) {
            SLResortStatusObj rsi = SLResortInfoMgr.getInstance().resortInfo.info.getStatusByResortGuid(mpResortGuid);

            if(rsi != null) {
                if(rsi.trackingEnabled <= 0) {
                    do_group = false;
                }
            }
        }

        if(do_group) {
            binding.btnCreate.setBackgroundResource(R.color.app_red);
        } else {
            binding.btnCreate.setBackgroundResource(R.color.text_disabled);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Cleared before showGroupIfApplicable so the permission chain it may start can show
        // dialogs again.
        _viewStopping = false;

        showGroupIfApplicable();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the badge count on every resume.
        setBannerIcon();

        // The tracking dialog is reopened here at most once per set flag, and only if the profile
        // now has first name and email; it uses the first resort list entry, so the list must not
        // be empty at this point.
        if(mTryingToStartGroup) {
            mTryingToStartGroup = false;

            if((SLDataMgr.getInstance().userLocal.firstName.length() != 0) &&
                    (SLDataMgr.getInstance().userLocal.email.length() != 0)) {

                startGroupTrackingAlert(SLResortList.getInstance().getListOfResorts().get(0));
            }
        }
    }
    /**
     * Copies the four static layer flags from SLLiftMapView into the switches and recolors each to
     * match; onViewCreated calls it last.
     */
    public void refreshUI() {
        binding.switchLiftsLayer.setChecked(SLLiftMapView.getLiftsLayer());
        setToggleColor(binding.switchLiftsLayer, binding.switchLiftsLayer.isChecked());
        binding.switchClosedLayer.setChecked(SLLiftMapView.getClosedLayer());
        setToggleColor(binding.switchClosedLayer, binding.switchClosedLayer.isChecked());
        binding.switchGroomedAmLayer.setChecked(SLLiftMapView.getGroomedAMLayer());
        setToggleColor(binding.switchGroomedAmLayer, binding.switchGroomedAmLayer.isChecked());
        binding.switchGroomedPmLayer.setChecked(SLLiftMapView.getGroomedPMLayer());
        setToggleColor(binding.switchGroomedPmLayer, binding.switchGroomedPmLayer.isChecked());
    }

    /**
     * Posts the grooming coach mark event 250 ms later, only in winter and while the coach mark
     * preference reads 0. new Handler() binds to the calling thread's Looper, so this must be
     * called on a thread that has one, such as the main thread.
     */
    public void showCoachMark() {
        if(SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter &&
                (SLAppPrefs.getInstance().loadPreferenceNumber(SL_PREFS_JH_SAW_ON_MOUNTAIN_GROOMING_COACHMARKS) == 0)) {
            new Handler().postDelayed(new Runnable () {
                @Override
                public void run() {
                    // The delayed callback checks layerButton before posting, and the event
                    // carries that button as its anchor.
                    if(binding.layerButton != null) {
                        EventBus.getDefault().post(new SL_EVENT_SHOW_ON_MOUNTAIN_GROOMING_COACHMARKS(binding.layerButton));
                    }
                }
            }, 250);
        }

    }

    //-------------------------------------------------------------------------------------------------------
    @Override
    public void onStop() {
        super.onStop();

        // Stops the permission chain from showing more dialogs until onStart clears the flag.
        _viewStopping = true;
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();

        _viewStopping = true;

        // Matches the register in onViewCreated, so no handler runs against a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Detaches the map listeners and bitmap and unhooks both overlays from tivMap. Each shared
        // request delegate is cleared only while it still points here, so another object that took
        // the slot keeps its callbacks.
        super.onDestroy();

        _viewStopping = true;

        if(binding.tivMap != null) {
            binding.tivMap.setOnTouchImageViewListener(null);
            binding.tivMap.setImageBitmap(null);
            binding.tivMap.clearListeners();
        }

        if(binding.vGroupOverlay != null) {
            binding.vGroupOverlay.setTouchImageView(null);
        }

        if(binding.vLiftOverlay != null) {
            binding.vLiftOverlay.setTouchImageView(null);
        }

        if(SLServerComm.getInstance().groupJoin.delegate == this) {
            SLServerComm.getInstance().groupJoin.delegate = null;
        }

        if(SLServerComm.getInstance().groupAdd.delegate == this) {
            SLServerComm.getInstance().groupAdd.delegate = null;
        }
    }

    /**
     * invalidate only schedules a redraw; both overlays are redrawn together so they stay in step
     * with the map.
     */
    private void updateOverlayView() {

        binding.vGroupOverlay.invalidate();
        binding.vLiftOverlay.invalidate();
    }

    //-------------------------------------------------------------------------------------------------------
    private void setBannerIcon() {

        // Nothing to update until addMessageBarButtonToNavBar has built the button.
        if(vBannerIcon == null) {
            return;
        }

        // Active means a current group with at least one user whose getActive is true; no group,
        // or a group with zero users, counts as inactive.
        boolean isGroupActive = SLDataMgr.getInstance().getCurGroup() != null && SLDataMgr.getInstance().getCurGroup().numUsers() != 0 ? SLDataMgr.getInstance().getCurGroup().getActive() : false;

        ivBannerIcon.setPadding(0,0,0,0);

        // The badge is hidden first and shown again only for a positive unread count, so a count
        // of 0 leaves no stale number; for example 3 unread shows "3".
        tvBadgeCountBanner.setVisibility(View.GONE);

        if(isGroupActive) {
            vBannerIcon.setVisibility(View.VISIBLE);

            int num_unread = SLDataMgr.getInstance().getCurGroup().getNumUnreadMessages();

            if(num_unread > 0) {
                String numAsStr = Integer.toString(num_unread);
                tvBadgeCountBanner.setText(numAsStr);
                tvBadgeCountBanner.setVisibility(View.VISIBLE);
            }

        } else {
            // set to nothing
            vBannerIcon.setVisibility(View.GONE);
        }
    }

    //-------------------------------------------------------------------------------------------------------
    @Override
    public void joinSuccess(String pGroupGuid, int pActive, int pEnded, int pDuration, String pResortGuid, String pCreated) {
        // Clears the loading overlay first. pActive is checked before pEnded, so a response with
        // both above 0 counts as active: the current resort is switched to pResortGuid and a new
        // SLGroup built from the response is added to SLDataMgr. Otherwise the saved open group is
        // cleared and the user is told the group ended, or, when neither flag is set, that it
        // expired.
        setLoading(false);
        SLLog.info("Group join success: " + pGroupGuid);

        if(pActive > 0) {
            SLResortList.getInstance().setCurResortByGuid(pResortGuid);

            SLGroup group = new SLGroup();

            group.duration = pDuration;
            group.setActive(pActive > 0);
            group.guid.guid = pGroupGuid;
            group.resortGuid.guid = pResortGuid;
            group.created = pCreated;

            SLDataMgr.getInstance().addGroup(group);
        } else if(pEnded > 0) {
            SLAppPrefs.getInstance().clearTheOpenGroup();

            // The dialog is only built while the context has a theme; getContext() must still be
            // non-null at this point.
            if(getContext().getTheme() != null) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.title_group_ended)
                        .setMessage(R.string.message_group_ended)
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        } else {
            SLAppPrefs.getInstance().clearTheOpenGroup();

            if(getContext().getTheme() != null) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.title_group_expired)
                        .setMessage(R.string.message_group_expired)
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }
    }

    @Override
    public void joinFailure(String pGroupGuid, String pMessage) {
        // A non-empty server message replaces the default text that names the guid; the saved open
        // group is cleared in either case.
        setLoading(false);
        SLLog.error("Group join failure");

        SLAppPrefs.getInstance().clearTheOpenGroup();

        if(getContext().getTheme() != null) {

            String message = getString(R.string.error_guid_no_exist_spec, pGroupGuid);

            if(pMessage.length() > 0) {
                message = pMessage;
            }

            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.title_error)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }

    }

    @Override
    public void connectionFailure(String pGroupGuid) {
        setLoading(false);
        SLLog.error("Group join connection failure");

        String message;

        // The message depends on SLServerComm's internetActive flag: no connection at all versus a
        // server that could not be reached.
        if(!SLServerComm.getInstance().internetActive) {
            message = "No Internet connection";
        } else {
            message = "Unable to connect with Jackson Hole server to join Session";
        }

        SLAppPrefs.getInstance().clearTheOpenGroup();

        if(getContext().getTheme() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.title_error)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    //-------------------------------------------------------------------------------------------------------
    @Override
    public void groupAddSuccess(int pGroupLocalId) {
        // Success is only logged: the group is looked up by its local id and counts as made only
        // if it exists and has a server guid, otherwise an invalid group error is shown.
        setLoading(false);
        SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(pGroupLocalId);

        if(group != null && group.guid.guid != null) {
            SLLog.info("Made group: " + group.guid.guid);

        } else {
            if(getContext().getTheme() != null) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.title_error)
                        .setMessage(R.string.message_invalid_group)
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }
    }

    @Override
    public void groupAddFailure() {
        // Clears loading and reports that no group was created; nothing is retried.
        setLoading(false);
        if(getContext().getTheme() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.title_error)
                    .setMessage(R.string.message_group_not_created)
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    //-------------------------------------------------------------------------------------------------------
    private void onCreateGroup()  {

        // Checks run in a fixed order and the first failing one shows its dialog: registered user
        // guid, first name, last name and email, app guid, a non-empty resort list, then tracking
        // enabled. do_group is computed first with the same rule as setResort but only acted on
        // after the other checks pass.
        boolean do_group = true;
        if(SLResortInfoMgr.getInstance().isResortInfoValid()) {
            SLResortStatusObj rsi = SLResortInfoMgr.getInstance().resortInfo.info.getStatusByResortGuid(mpResortGuid);

            if(rsi != null) {
                if(rsi.trackingEnabled <= 0) {
                    do_group = false;
                }
            }
        }

        if(!SLDataMgr.getInstance().userLocal.guid.exists()) {
            SLLog.error("No local user guid set");
            new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage("User not registered for tracking")
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        } else if(SLDataMgr.getInstance().userLocal.firstName.isEmpty() ||
            SLDataMgr.getInstance().userLocal.lastName.isEmpty() ||
                SLDataMgr.getInstance().userLocal.email.isEmpty()) {

            SLLog.error("Create group: No local user name/email set");

            new AlertDialog.Builder(getActivity())
                    .setTitle("Update Profile")
                    .setMessage("Please sign into JH Insider to track and receive a detailed recap of your day at Jackson Hole!")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(getActivity(), UpdateActivity.class);
                            startActivity(i);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        } else if(SLAppInfo.getInstance().skilynxAppGuid.isEmpty()) {
            SLLog.error("No app guid set");
            new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage("App not registered with Platform")
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        } else if(SLResortList.getInstance().getListOfResorts() == null ||
                SLResortList.getInstance().getListOfResorts().isEmpty()) {

            SLLog.error("Resort list not set");
            new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage("No resorts registered with Platform")
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // Resort Closed ends the attempt without any server request.
            if(!do_group) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Resort Closed")
                        .setMessage("Resort is currently closed for tracking")
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                return;
            }
            // The entry comes from season and the show-hike preference, not from mpResortGuid or
            // the current group; getResortByGuid must find it, since entry.name is read right
            // away.
            SLResortListEntry entry;
            if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
                entry = SLResortList.getInstance().getResortByGuid("b9c27b30-b7da-11e9-b7a2-e2adbca40425");
            }
            else {
                if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
                    entry = SLResortList.getInstance().getResortByGuid("5e6fa637-4c64-43d2-b890-55fdac1f1f01");
                } else {
                    entry = SLResortList.getInstance().getResortByGuid("60523720-44d0-473f-b0ff-0bc7ac1f1f01");
                }
            }

            // Hashtable rejects null keys and values, so entry.name must not be null for the
            // analytics call.
            final Hashtable<String, String> properties = new Hashtable<>();
            properties.put("Resort", entry.name);
            SLAndroidPlatform.getInstance().trackEvent("Start Tracking", properties);

            startGroupTrackingAlert(entry);
        }
    }

    /**
     * Offers two ways to start: ADD FRIENDS opens CreateOrAddToGroupActivity in create mode with
     * the resort guid, and the solo button sends a group add request for the default group length.
     * Only the solo path here sets this fragment as delegate, so groupAddSuccess and
     * groupAddFailure follow from that path.
     */
    private void startGroupTrackingAlert(final SLResortListEntry pEntry) {
        String message;
        String positiveBtn;

        // activity type 1 is hiking, 2 and 3 use the biking wording
        if (pEntry.resortData.activityType == 1) {
            // The message and solo button text switch on activityType; the rest of the dialog is
            // the same for every type.
            message = "Tap HIKE SOLO to track your day\n" +
                    "solo at " + pEntry.name + ", or choose\n" +
                    "ADD FRIENDS to invite contacts\n" +
                    "to track, share location and group message.\n" +
                    "You can always add friends later.";
            positiveBtn = "HIKE SOLO";
        }
        else if (pEntry.resortData.activityType == 2||pEntry.resortData.activityType == 3 ) {
            message = "Tap BIKE SOLO to track your day\n" +
                    "solo at " + pEntry.name + ", or choose\n" +
                    "ADD FRIENDS to invite contacts\n" +
                    "to track, share location and group message.\n" +
                    "You can always add friends later.";
            positiveBtn = "BIKE SOLO";
        }
        else {
            message = "Tap TRACK SOLO to track your day\n" +
                    "solo at " + pEntry.name + ", or choose\n" +
                    "ADD FRIENDS to invite contacts\n" +
                    "to track, share location and group message.\n" +
                    "You can always add friends later.";
            positiveBtn = "TRACK SOLO";
        }


        // The solo button text goes on the neutral button, while ADD FRIENDS takes the positive
        // slot.
        new AlertDialog.Builder(getActivity())
                .setTitle("Track Your Day")
                .setMessage(message)
                .setPositiveButton("ADD FRIENDS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // getActivity() returns null once the fragment is detached, and the click
                        // then does nothing.
                        FragmentActivity currentActivity = getActivity();

                        if (currentActivity == null) {
                            return;
                        }

                        // Without a ready SIM the invite flow is not opened and an error about
                        // missing SMS functionality is shown instead.
                        if (SLUtils.isSimReady(currentActivity)) {
                            Intent i = new Intent(currentActivity, CreateOrAddToGroupActivity.class);
                            i.putExtra(SLAppIntents.EXTRA_INT_MODE, CreateOrAddToGroupActivity.MODE_CREATE);
                            Bundle b = new Bundle();
                            // The extra key resort_guid carries the chosen entry's guid into the
                            // create flow.
                            b.putString("resort_guid", pEntry.guid.guid);
                            i.putExtras(b);
                            startActivity(i);
                        } else {
                            new AlertDialog.Builder(currentActivity)
                                    .setTitle("Error")
                                    .setMessage(R.string.no_sms_functionality)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }
                })
                .setNeutralButton(positiveBtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Duration in minutes comes from the platform default, not from user
                        // input.
                        int duration = SLAndroidPlatform.getInstance().getDefaultGroupLengthInMinutes();

                        // SLSkiLynxJHFragment.this is needed because a plain this inside the
                        // listener refers to the listener object.
                        SLServerComm.getInstance().groupAdd.delegate = SLSkiLynxJHFragment.this;
                        SLServerComm.getInstance().groupAdd.doGroupAdd(duration, pEntry.guid.guid);

                        setLoading(R.string.title_creating_group);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    //-------------------------------------------------------------------------------------------------------
    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_SCROLL_TO_USER pEvent) {

        // Converts the user's map pixel position to fractions of the bitmap; userX 600 on a 1200
        // px wide map gives 0.5. setResort must have run first, since the size fields are 0 before
        // that.
        float userXFrac = pEvent.userX / (float)_bkgdWidth;
        float userYFrac = pEvent.userY / (float)_bkgdHeight;

        binding.tivMap.setScrollPosition(userXFrac, userYFrac);

        updateOverlayView();
    }

    /**
     * Redraws both overlays when resort info changes; onViewCreated also calls this handler
     * directly.
     */
    @Subscribe
    public void onEvent(SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO pEvent) {

        updateOverlayView();
    }


    /**
     * Group creation and removal both re-run showGroupIfApplicable, which switches between the
     * start-tracking and group layouts.
     */
    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_GROUP_CREATED pEvent) {

        showGroupIfApplicable();
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_GROUP_DESTROYED pEvent) {

        showGroupIfApplicable();
    }

    /**
     * A server group update redraws both overlays and refreshes the badge, while a message trigger
     * below only refreshes the badge.
     */
    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_SERVER_GROUP_UPDATE pEvent) {
        updateOverlayView();

        setBannerIcon();
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_SERVER_MESSAGE_TRIGGER pEvent) {

        setBannerIcon();
    }

    /**
     * Converts dp margins to pixels and applies them equally to the map and both overlays, so
     * overlay drawing lines up with the map. Callers pass 0 top and 50 bottom in winter, 50 and 50
     * in summer with the tabs shown, and 0 and 201 while a group is shown.
     */
    private void setOverlayMargins(int topMarginDp, int bottomMarginDp) {
        int bottomMargin = (int) SLViewUtil.convertDpToPixel(bottomMarginDp, getContext());
        int topMargin = (int) SLViewUtil.convertDpToPixel(topMarginDp, getContext());

        setMargins(binding.tivMap, 0, topMargin, 0, bottomMargin);
        setMargins(binding.vGroupOverlay, 0, topMargin, 0, bottomMargin);
        setMargins(binding.vLiftOverlay, 0, topMargin, 0, bottomMargin);
    }

    /**
     * Only views whose layout params support margins are changed; others are left untouched.
     * requestLayout makes the new margins take effect.
     */
    private static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
            v.invalidate();
        }
    }


    /**
     * Without a current group, the start-tracking view and, outside winter, the tabs are shown,
     * the map returns to its defaults and both GroupViewFragment message flags are cleared so they
     * cannot fire for a later group. With a group, those controls hide, the bottom margin grows,
     * the permission chain starts and the map scrolls to the local user. Either way it ends by
     * refreshing the badge and overlays.
     */
    private void showGroupIfApplicable() {

        boolean show_groups = SLDataMgr.getInstance().getCurGroup() != null;

        if(binding.vContentFrame != null) {
            binding.vContentFrame.setVisibility(show_groups ? View.VISIBLE : View.GONE);
        }

        if(SLDataMgr.getInstance().getCurGroup() == null) {
            binding.vStartTracking.setVisibility(View.VISIBLE);
            binding.tivMap.resetToDefaults();
            GroupViewFragment.sDisplaySentInvites = false;
            GroupViewFragment.sDisplayGroupCreated = false;

            if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
                binding.tabLayout.setVisibility(View.GONE);
                setOverlayMargins(0, 50);
            }
            else {
                binding.tabLayout.setVisibility(View.VISIBLE);
                setOverlayMargins(50, 50);
                // Keeps the selected tab matching the preference; a changed selection runs the tab
                // listener and reloads the map.
                if (SLAppPrefs.getInstance().loadPreferenceNumber("JacksonHoleShowHikePref", 1) > 0) {
                    Objects.requireNonNull(binding.tabLayout.getTabAt(0)).select();
                } else {
                    Objects.requireNonNull(binding.tabLayout.getTabAt(1)).select();
                }
            }

        } else {
            binding.vStartTracking.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            setOverlayMargins(0, 201);
            // Starts the prompt chain only if it is idle, as startPermissionStateMachine checks.
            startPermissionStateMachine();

            SLUser localUser = SLDataMgr.getInstance().userLocal;

            // only scroll to the user when status and location data are usable
            if(localUser.status != 12 &&
                    localUser.status != 13 &&
                    localUser.userLocation.dataType != 5 &&
                    localUser.userLocation.dataType != 6 &&
                    localUser.userLocation.dataType != 0 &&
                    localUser.userLocation.valid) {

                float locXF = localUser.userLocation.imagePos.x;
                float locYF = localUser.userLocation.imagePos.y;

                // Same pixel-to-fraction conversion as the scroll event; a position of (300, 900)
                // on a 1200 by 1800 map gives (0.25, 0.5).
                float xF = locXF / (float) _bkgdWidth;
                float yF = locYF / (float) _bkgdHeight;

                // Uses delayedSetScrollPosition here, unlike the scroll event handler, which calls
                // setScrollPosition.
                binding.tivMap.delayedSetScrollPosition(xF, yF);
            } else {
                binding.tivMap.resetToDefaults();
            }
        }

        // set the banner icon
        setBannerIcon();

        // update
        updateOverlayView();
    }

    /**
     * Does nothing while a run is in progress, so only an idle chain is started.
     */
    private void startPermissionStateMachine() {
        if(mCurPermissionState == SLPermissionStates.SLPermissionStateStart) {
            advancePermissionStateMachine();
        }
    }

    /**
     * Walks the prompt steps in enum order in one call: a step either moves the state on, so the
     * next if-block runs at once, or shows a dialog and leaves the state unchanged, which makes
     * every later block skip. The dialog's button or dismiss callback calls this method again, and
     * the flag set before showing now lets that step pass. With no current group every step passes
     * straight through back to Start.
     */
    private void advancePermissionStateMachine() {

        if(_viewStopping) {
            return;
        }

        // Start only means idle; the first call moves on to the location permission check.
        if(mCurPermissionState == SLPermissionStates.SLPermissionStateStart) {
            mCurPermissionState = SLPermissionStates.SLPermissionStateCheckLocationPermission;
        }

        SLGroup group = SLDataMgr.getInstance().getCurGroup();

        if(mCurPermissionState == SLPermissionStates.SLPermissionStateCheckLocationPermission) {

            if (group == null) {
                mCurPermissionState = SLPermissionStates.SLPermissionStateCheckLocationOff;
            } else {
                // Shown only when location is denied and this prompt has not been shown before;
                // both buttons re-enter the machine, OK after opening location settings.
                if (SLPermissionMgr.getInstance().isLocationDenied() && !sDisplayedLocationPermission) {

                    sDisplayedLocationPermission = true;

                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_location_settings)
                            .setMessage(R.string.permission_explanation_always_location)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(i);

                                    advancePermissionStateMachine();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    advancePermissionStateMachine();
                                }
                            })
                            .show();
                } else {
                    mCurPermissionState = SLPermissionStates.SLPermissionStateCheckLocationOff;
                }
            }
         }

        if(mCurPermissionState == SLPermissionStates.SLPermissionStateCheckLocationOff) {

            if (group == null) {
                mCurPermissionState = SLPermissionStates.SLPermissionStateCheckSoftwarePowerSaverMode;
            } else {
                // The low accuracy prompt needs a context with a theme; without one nothing is
                // shown and the state stays put until the next call. Its dismiss listener
                // re-enters the machine for either button, since both close the dialog.
                if (SLLocationMgr.getInstance().isLowResolutionAccuracy() && !sDisplayedLowAccuracy) {

                    if (getContext() != null && getContext().getTheme() != null) {

                        sDisplayedLowAccuracy = true;

                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.title_location_settings)
                                .setMessage(R.string.permission_explanation_always_location)
                                .setPositiveButton(R.string.title_settings, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(i);                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, null)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        advancePermissionStateMachine();
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                } else {
                    mCurPermissionState = SLPermissionStates.SLPermissionStateCheckSoftwarePowerSaverMode;
                }
            }
        }

        if(mCurPermissionState == SLPermissionStates.SLPermissionStateCheckSoftwarePowerSaverMode) {

            if(group == null) {
                mCurPermissionState = SLPermissionStates.SLPermissionStateCheckHardwarePowerSaverMode;
            } else {
                if(SLPermissionMgr.getInstance().isSoftwarePowerSaver() && !sDisplayedSoftwarePowerSaver) {

                    sDisplayedSoftwarePowerSaver = true;

                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_battery_settings)
                            .setMessage(R.string.permission_explanation_power_saver)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    advancePermissionStateMachine();
                                }
                            })
                            .setPositiveButton(R.string.title_settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_BATTERY_SAVER_SETTINGS exists from API 22, so older
                                    // devices get the general settings screen.
                                    if (Build.VERSION.SDK_INT >= 22) {
                                        startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
                                    } else {
                                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    mCurPermissionState = SLPermissionStates.SLPermissionStateCheckHardwarePowerSaverMode;
                }
            }
        }

        if(mCurPermissionState == SLPermissionStates.SLPermissionStateCheckHardwarePowerSaverMode) {
            if(group == null) {
                mCurPermissionState = SLPermissionStates.SLPermissionStateCheckLeaderboards;
            } else {
                // Same pattern as the software check, with its own once-only flag and message.
                if(SLPermissionMgr.getInstance().isHardwarePowerSaver() && !sDisplayedHardwarePowerSaver) {

                    sDisplayedHardwarePowerSaver = true;

                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_battery_settings)
                            .setMessage(R.string.permission_explanation_hardware_power_saver)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    advancePermissionStateMachine();
                                }
                            })
                            .setPositiveButton(R.string.title_settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 22) {
                                        startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
                                    } else {
                                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    mCurPermissionState = SLPermissionStates.SLPermissionStateCheckLeaderboards;
                }
            }
        }

        if(mCurPermissionState == SLPermissionStates.SLPermissionStateCheckLeaderboards) {

            if(group == null) {
                mCurPermissionState = SLPermissionStates.SLPermissionStateCheckProfilePhoto;
            } else {
                // Shown only when both the seen flag and the opt-in read 0.
                // showLeaderboardOptinPrompt stores the seen flag immediately, so the next pass
                // moves on whatever the answer was.
                if(SLAndroidResortInfoPrefs.getInstance().getSawLeaderboardsPrompt() == 0 &&
                        SLAndroidResortInfoPrefs.getInstance().getLeaderboardsOptIn() == 0 ) {

                    if(!sLeaderboardPromptUp) {
                        sLeaderboardPromptUp = true;
                        showLeaderboardOptinPrompt();
                    }
                } else {
                    mCurPermissionState = SLPermissionStates.SLPermissionStateCheckProfilePhoto;
                }
            }
        }

        if(mCurPermissionState == SLPermissionStates.SLPermissionStateCheckProfilePhoto) {

            if(group == null) {
                mCurPermissionState = SLPermissionStates.SLPermissionStateDisplayGroupCreatedMessage;
            } else {
                // Shown when the prompt was never seen and no local profile photo exists. The No
                // button re-enters the machine; OK sets the seen flag and opens UpdateActivity
                // without re-entering.
                if(SLAndroidResortInfoPrefs.getInstance().getSawProfilePrompt() == 0 && !SLContactImageMgr.getInstance().haveLocalProfilePhoto()) {
                    if(!sProfilePhotoPromptUp) {
                        sProfilePhotoPromptUp = true;
                        showProfilePhotoPrompt();
                    }
                } else {
                    mCurPermissionState = SLPermissionStates.SLPermissionStateDisplayGroupCreatedMessage;
                }
            }
        }

        if(mCurPermissionState == SLPermissionStates.SLPermissionStateDisplayGroupCreatedMessage) {

            if(group == null) {
                mCurPermissionState = SLPermissionStates.SLPermissionStateDisplaySentInvites;
            } else {
                // sDisplayGroupCreated comes from GroupViewFragment; both flags are cleared so the
                // invites message is not shown as well.
                if(GroupViewFragment.sDisplayGroupCreated) {

                    GroupViewFragment.sDisplayGroupCreated = false;
                    GroupViewFragment.sDisplaySentInvites = false;

                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_group_created)
                            .setMessage(R.string.message_group_created)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    advancePermissionStateMachine();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    mCurPermissionState = SLPermissionStates.SLPermissionStateDisplaySentInvites;
                }
            }
        }

        if(mCurPermissionState == SLPermissionStates.SLPermissionStateDisplaySentInvites) {

            if(group == null) {
            } else {
                // Reached only when no group created message was shown in this call, since that
                // branch clears this flag too and leaves the state before this step.
                if(GroupViewFragment.sDisplaySentInvites) {

                    GroupViewFragment.sDisplayGroupCreated = false;
                    GroupViewFragment.sDisplaySentInvites = false;

                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_invites_sent)
                            .setMessage(R.string.message_invites_sent)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    advancePermissionStateMachine();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }

            // Reached whenever the last step runs, dialog or not, so the chain returns to idle;
            // the invites OK button then calls the machine from Start, which walks all steps again
            // with the prompts already marked.
            mCurPermissionState = SLPermissionStates.SLPermissionStateStart;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for PERMISSION_LOCATION_TAG resume the chain; other request codes go to the
        // superclass only.
        if(requestCode == PERMISSION_LOCATION_TAG) {
            advancePermissionStateMachine();
        }
    }

    //-------------------------------------------------------------------------------------------------------
    private void showProfilePhotoPrompt() {
        // OK clears both GroupViewFragment message flags before opening UpdateActivity and leaves
        // sProfilePhotoPromptUp set; both answers record the prompt as seen.
        new AlertDialog.Builder(getActivity())
                .setTitle("Profile Photo")
                .setMessage("Do you want to add a profile photo for your group and leaderboards?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GroupViewFragment.sDisplayGroupCreated = false;
                        GroupViewFragment.sDisplaySentInvites = false;

                        SLAndroidResortInfoPrefs.getInstance().setSawProfilePrompt(1);

                        Intent i = new Intent(getActivity(), UpdateActivity.class);
                        startActivity(i);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SLAndroidResortInfoPrefs.getInstance().setSawProfilePrompt(1);

                        sProfilePhotoPromptUp = false;
                        advancePermissionStateMachine();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    private void showLeaderboardOptinPrompt() {
        // The seen flag is written before the dialog appears, so the prompt counts as seen even if
        // it closes without an answer. Either answer sends the opt-in or opt-out, clears the open
        // flag and re-enters the chain.
        SLAndroidResortInfoPrefs.getInstance().setSawLeaderboardPrompt(1);

        new AlertDialog.Builder(getActivity())
                .setTitle("Leaderboards")
                .setMessage("Tap \"Agree\" to have your tracked stats be visible on the leaderboards.")
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SLAndroidResortInfo.doLeaderboardOptInOut(true, null);

                        sLeaderboardPromptUp = false;
                        advancePermissionStateMachine();
                    }
                })
                .setNegativeButton("Disagree", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SLAndroidResortInfo.doLeaderboardOptInOut(false, null);

                        sLeaderboardPromptUp = false;
                        advancePermissionStateMachine();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    //-------------------------------------------------------------------------------------------------------
    private void setLoading(int pStringId) {

        // Sets the text before showing the overlay; the overlay stays until a request callback
        // calls setLoading(false).
        if(binding.loading.loadingText != null) {
            binding.loading.loadingText.setText(pStringId);
        }

        setLoading(true);
    }

    private void setLoading(boolean pIsLoading) {

        if(binding.loading.loading != null) {
            // A single view toggled between VISIBLE and GONE; its half-transparent background is
            // set in onViewCreated.
            binding.loading.loading.setVisibility(pIsLoading ? View.VISIBLE : View.GONE);
        }
    }
}
