/*
 * Shows the current group on a zoomable resort map with a skier pager, a remaining-time or expired
 * label, and buttons to add people or leave the group. onCreateView wires the buttons and initial
 * visibility; onStart registers with the EventBus and, if a group exists, startShowingGroup loads
 * and centers the map, shows any pending one-shot dialogs and starts two main-looper timers (500
 * ms redraw, 5000 ms active-state check); onStop unregisters and cancels both timers. EventBus
 * events start or stop the display, trigger redraws and scroll the map to a tapped skier. Static
 * flags set by displayGroupCreated and displayGroupSentInvites are consumed once by
 * startShowingGroup.
 */
package com.dranoren.slandroidui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLUser;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidui.R;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.SLAppIntents;
import com.dranoren.slandroidui.SLUtils;
import com.dranoren.slandroidui.activity.CreateOrAddToGroupActivity;
import com.dranoren.slandroidui.databinding.FragmentGroupViewBinding;
import com.dranoren.slandroidui.thirdparty.TouchImageView;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupViewFragment extends Fragment {

    private FragmentGroupViewBinding binding;

    /**
     * A non-null handler means the timers are running; startShowingGroup creates them only when
     * null, and onStop and stopShowingGroup null both handlers together.
     */
    private Handler mpRepeatingHandler;
    /**
     * Kept so removeCallbacks can cancel exactly the runnable that keeps reposting itself.
     */
    private Runnable mpLastRepeatingRunnable;
    private Handler mpGroupDurationHandler;
    private Runnable mpLastGroupDurationRunnable;

    // Tracks background map size
    private int _bkgdWidth;
    private int _bkgdHeight;

    /**
     * Static, so they outlive any one fragment instance; they are cleared after startShowingGroup
     * has read them and again in stopShowingGroup.
     */
    public static boolean sDisplaySentInvites = false;
    public static boolean sDisplayGroupCreated = false;

    public GroupViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGroupViewBinding.inflate(inflater, container, false);

        binding.buttonGroupAddPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
                // Without a current group the button does nothing.
                if( curGroup == null ) {
                    return;
                }

                // Inviting people needs SMS; without it only an info dialog is shown. The activity
                // is started with mode 1.
                if( SLUtils.isSimReady(getActivity()) ) {
                    Intent pickContactIntent = new Intent(getActivity(), CreateOrAddToGroupActivity.class);
                    pickContactIntent.putExtra(SLAppIntents.EXTRA_INT_MODE, 1);
                    startActivity( pickContactIntent );
                }
                else {
                    SLUtils.okDialog(getActivity(), getString(R.string.no_sms_functionality));
                }
            }
        });

        binding.buttonGroupLeaveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
                if( curGroup == null ) {
                    return;
                }

                // An inactive group is left at once with no confirmation; both paths send the
                // server leave before removing the local group.
                if (!curGroup.getActive()) {
                    SLLog.info( "Leave Group");
                    SLServerComm.getInstance().groupAdd.doGroupLeave();
                    SLDataMgr.getInstance().removeCurGroup();
                    return;
                }

                // The group is still active, so ask for confirmation before leaving it
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setTitle(R.string.title_end_day);
                dialogBuilder.setMessage(R.string.message_end_day);
                dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SLLog.info( "Leave Group");
                        SLServerComm.getInstance().groupAdd.doGroupLeave();
                        SLDataMgr.getInstance().removeCurGroup();
                    }
                });
                // A null listener means Cancel only dismisses the dialog.
                dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                dialogBuilder.show();
            }
        });

        // Consume clicks so they don't reach the views behind the buttons
        binding.vButtons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        binding.vSkierInfoPager.setFragmentManager(getChildFragmentManager());
        // Both labels stay hidden until redrawTimerCallback picks which one to show.
        binding.tvStatus.setVisibility(View.GONE);
        binding.tvExpired.setVisibility(View.GONE);

        // The overlay is linked to the map before anything draws; later map moves and redraws only
        // invalidate the overlay.
        binding.vOverlay.setTouchImageView(binding.tivMap);
        SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), binding.getRoot(), true);
        binding.buttonGroupAddPeople.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.buttonGroupAddPeople.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);
        binding.buttonGroupLeaveGroup.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.buttonGroupLeaveGroup.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);

        // With no group this hides the map and pager from the start.
        showHideBasedOnGroup();
        return binding.getRoot();
    }

    private void updateOverlayView()
    {
        binding.vOverlay.invalidate();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Registered in onStart and unregistered in onStop, so events and timers are only active
        // while the fragment is started.
        EventBus.getDefault().register(this);

        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
        if( curGroup != null ) {
            // With no group the timers stay off until an SL_EVENT_GROUP_CREATED arrives.
            startShowingGroup();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        EventBus.getDefault().unregister(this);

        // Timers are restarted by startShowingGroup() in onStart when a group exists.
        if( mpRepeatingHandler != null ) {
            // Both handlers are created and cleared together, so checking one covers both.
            mpRepeatingHandler.removeCallbacks(mpLastRepeatingRunnable);
            mpRepeatingHandler = null;
            mpGroupDurationHandler.removeCallbacks(mpLastGroupDurationRunnable);
            mpGroupDurationHandler = null;
        }
    }

    private void startShowingGroup() {
        // Setup a timer to update the remaining time and update the user status list every 500ms
        redrawTimerCallback();
        groupDurationTimerCallback();

        // Prevents a second pair of timers when this runs again, for example on a group-created
        // event while already showing, which would double the redraw rate.
        if( mpRepeatingHandler == null ) {
            // Fast repeating timer callback used to redraw the map.
            mpRepeatingHandler = new Handler(Looper.getMainLooper());
            mpLastRepeatingRunnable = new Runnable() {
                @Override
                public void run() {
                    redrawTimerCallback();
                    // Reposts itself every 500 ms until stopShowingGroup() or onStop() removes it.
                    mpRepeatingHandler.postDelayed(this, 500);
                }
            };
            mpRepeatingHandler.postDelayed(mpLastRepeatingRunnable, 500);

            // Slow repeating timer callback used to update the display depending on whether the group is still active.
            mpGroupDurationHandler = new Handler(Looper.getMainLooper());
            mpLastGroupDurationRunnable = new Runnable() {
                @Override
                public void run() {
                    groupDurationTimerCallback();
                    // Reposts itself every 5000 ms until stopShowingGroup() or onStop() removes it.
                    mpGroupDurationHandler.postDelayed(this, 5000);
                }
            };

            mpGroupDurationHandler.postDelayed(mpLastGroupDurationRunnable, 5000);
        }

        // Either or both dialogs may show; the flags are cleared right after, so each shows once.
        if( sDisplaySentInvites ){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(R.string.title_info);
            dialogBuilder.setMessage(R.string.message_group_invites_sent);
            dialogBuilder.setPositiveButton(android.R.string.ok, null);
            dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
            dialogBuilder.show();
        }

        if( sDisplayGroupCreated ){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(R.string.title_group_created);
            dialogBuilder.setMessage(R.string.message_group_created);
            dialogBuilder.setPositiveButton(android.R.string.ok, null);
            dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            dialogBuilder.show();
        }

        sDisplaySentInvites = false;
        sDisplayGroupCreated = false;

        // Fill the map with the current resorts map
        if( SLResortList.getInstance().curResort != null ) {
            // Cached so the local user's image position can be turned into scroll fractions below.
            _bkgdHeight = SLResortList.getInstance().curResort.map.getHeight();
            _bkgdWidth = SLResortList.getInstance().curResort.map.getWidth();
            binding.tivMap.setImageBitmap(SLResortList.getInstance().curResort.map);

            // Allow zooming in up to 6x.
            binding.tivMap.setMaxZoom(6.0f);

            final float origX = SLResortList.getInstance().curResort.extents.initialMapPos.x;
            final float origY = SLResortList.getInstance().curResort.extents.initialMapPos.y;
            // Scaled by the 6x maximum; for example, an initialMapZoom of 0.5 gives a zoom of 3.0.
            final float origZoom = 6.0f * SLResortList.getInstance().curResort.extents.initialMapZoom;

            // Apply the initial zoom and center once the view is ready, and refresh the overlay when the map moves.
            binding.tivMap.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
                @Override
                public void onReady() {
                    binding.tivMap.setZoom(origZoom, origX, origY);
                }
                @Override
                public void onMove() {
                    updateOverlayView();
                }
            });

            // Zoom and center position used when the map is reset to its defaults.
            binding.tivMap.setDefaults( origZoom, origX, origY);

            // Center the map on the current user using the current zoom factor. If that user's location is not known yet then just reset to the defaults.
            SLUser userLocal = SLDataMgr.getInstance().userLocal;
            // Same status and location checks as a skier tap in GroupSkiersFragment; only a usable
            // location centers the map.
            if( userLocal.status != 12 &&
                    userLocal.status != 13 &&
                    userLocal.userLocation.dataType != 5 &&
                    userLocal.userLocation.dataType != 6 &&
                    userLocal.userLocation.dataType != 0 &&
                    userLocal.userLocation.valid ) {
                float x = userLocal.userLocation.imagePos.x;
                float y = userLocal.userLocation.imagePos.y;
                // Example: x of 500 on a 2000-pixel-wide map gives 0.25.
                float widthFraction = x / _bkgdWidth;
                float heightFraction = y / _bkgdHeight;
                binding.tivMap.delayedSetScrollPosition(widthFraction, heightFraction);
            }
            else {
                binding.tivMap.resetToDefaults();
            }
        }
    }

    /**
     * Ends the group display on SL_EVENT_GROUP_DESTROYED: cancels both timers, clears the one-shot
     * flags, drops the map image and updates visibility.
     */
    private void stopShowingGroup() {
        mpRepeatingHandler.removeCallbacks(mpLastRepeatingRunnable);
        mpRepeatingHandler = null;

        mpGroupDurationHandler.removeCallbacks(mpLastGroupDurationRunnable);
        mpGroupDurationHandler = null;

        sDisplaySentInvites = false;
        sDisplayGroupCreated = false;

        binding.tivMap.setImageBitmap(null);
        showHideBasedOnGroup();
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_GROUP_CREATED event) {
        startShowingGroup();
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_GROUP_DESTROYED event) {
        stopShowingGroup();
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_LOCATION_ALWAYS_UPDATE event) {
        // Moves the redraw to the main thread, because the event may be posted from another thread
        // and views must be touched on the UI thread.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        genericRedrawTrigger();
                    }
                });
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_SERVER_GROUP_UPDATE event) {
        // Group update from server. Do any local cache cleanup then let the UI update.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        serverGroupUpdate();
                    }
                });
    }


    private void localGroupUpdate() {
    }

    /**
     * Runs every 500 ms. A null or empty remaining time hides both labels; an active group shows
     * the prefixed remaining time; an inactive group shows the expired label.
     */
    private void redrawTimerCallback() {

        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
        if( curGroup == null ) {
            binding.tvStatus.setVisibility(View.GONE);
            binding.tvExpired.setVisibility(View.GONE);
            return;
        }

        binding.vSkierInfoPager.update();

        String remainingTime = curGroup.getTimeLeft();
        if( remainingTime == null || remainingTime.length() == 0 ) {
            binding.tvStatus.setVisibility(View.GONE);
            binding.tvExpired.setVisibility(View.GONE);
        }
        else if( curGroup.getActive() ) {
            // The localized prefix and the time are joined with a single space.
            String eTaggedRemainingTime = SLAndroidPlatform.getApplication().getString(R.string.remaining_session_time) + " " + remainingTime;
            binding.tvStatus.setText(eTaggedRemainingTime);
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvExpired.setVisibility(View.GONE);
        }
        else {
            binding.tvStatus.setVisibility(View.GONE);
            binding.tvExpired.setVisibility(View.VISIBLE);
        }

        genericRedrawTrigger();
    }

    private void groupDurationTimerCallback( ) {
        // Runs every 5000 ms, so a group's active state and the map visibility are rechecked at
        // that rate.
        showHideBasedOnGroup();
    }

    private void showHideBasedOnGroup() {
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
        if( curGroup != null ) {
            // The active state is recomputed before it is read.
            curGroup.computeActiveState();
            if( curGroup.getActive() ) {
                binding.tivMap.setVisibility(View.VISIBLE);
                binding.vSkierInfoPager.setVisibility( View.VISIBLE);
            }
        } else {
            binding.tivMap.setVisibility(View.GONE);
            binding.vSkierInfoPager.setVisibility(View.GONE);
        }
    }

    /**
     * Invalidates the map first and then the overlay, so both redraw on the next frame.
     */
    private void genericRedrawTrigger() {
        binding.tivMap.invalidate();
        updateOverlayView();
    }

    private void serverGroupUpdate() {
        localGroupUpdate();

        genericRedrawTrigger();
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_SCROLL_TO_USER event) {
        // The event carries map-image coordinates; dividing by the overlay's background size gives
        // fractions, for example 500 / 2000 = 0.25.
        float x = event.userX / binding.vOverlay._bkgdWidth;
        float y = event.userY / binding.vOverlay._bkgdHeight;
        binding.tivMap.setScrollPosition(x, y);
        updateOverlayView();
    }

    /**
     * Read by the next startShowingGroup, so set it before the group is shown.
     */
    public static void displayGroupCreated() {
        sDisplayGroupCreated = true;
    }

    public static void displayGroupSentInvites() {
        sDisplaySentInvites = true;
    }

}
