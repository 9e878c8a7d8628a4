/*
 * Displays the current group from the data manager with a skier pager, a remaining-time or expired
 * label, and buttons to add people or leave the group. While the fragment is started and a group
 * exists, two Handler loops run: one every 500 ms redraws the pager and labels, the other every
 * 5000 ms recomputes the group's active state and the pager's visibility. The loops start in
 * onStart or on a group-created event and stop in onStop or on a group-destroyed event, and a
 * non-null repeating handler marks them as running. Leaving a group logs an analytics event, tells
 * the server, clears the local group and posts an event that switches to the day detail stats.
 */
package com.dranoren.slandroidjacksonhole.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.FragmentGroupViewJhBinding;
import com.dranoren.slandroidjacksonhole.events.GeneralAppEvents;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidui.SLAndroidUI;
import com.dranoren.slandroidui.SLAppIntents;
import com.dranoren.slandroidui.SLUtils;
import com.dranoren.slandroidui.activity.CreateOrAddToGroupActivity;
import com.dranoren.slandroidui.utilviews.SLViewUtil;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Group view fragment variant with add-people and leave-group buttons.
 */
public class SLJHGroupViewFragment extends Fragment 
{
    private static final String TAG = "GroupViewFragment";

    // state
    private Handler mpRepeatingHandler;
    /**
     * Created and cleared together with mpRepeatingHandler in startShowingGroup and
     * stopShowingGroup.
     */
    private Handler mpGroupDurationHandler;
    /**
     * The posted runnable is kept so removeCallbacks can cancel it; a new instance would not match
     * the queued one.
     */
    private Runnable mpLastRepeatingRunnable;
    private Runnable mpLastGroupDurationRunnable;

    private FragmentGroupViewJhBinding binding;

    public SLJHGroupViewFragment()
    {
    }

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes items to the options menu.
        setHasOptionsMenu(true);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentGroupViewJhBinding.inflate(inflater, container,false);


        // adding people to an existing group
        binding.buttonGroupAddPeople.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Without a current group there is nothing to add people to, so the tap is
                // ignored.
                if (SLDataMgr.getInstance().getCurGroup() == null)
                    return;


                // When SLUtils.isSimReady reports no ready SIM, the user gets an error dialog
                // instead of the add-people screen.
                if (SLUtils.isSimReady(getActivity()))
                {
                    Intent addPeopleIntent = new Intent(getActivity(), CreateOrAddToGroupActivity.class);
                    // mode 1: add to the current group
                    addPeopleIntent.putExtra(SLAppIntents.EXTRA_INT_MODE, CreateOrAddToGroupActivity.MODE_ADD_PEOPLE);
                    startActivity(addPeopleIntent);
                }
                else
                {
                    // The OK listener does nothing because the dialog dismisses itself when the
                    // button is pressed.
                    new AlertDialog.Builder(getActivity()).setTitle("Error")
                            .setMessage(R.string.no_sms_functionality)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    // do nothing, dialog cancel is handled by the dialog
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }

            }
        });


        binding.buttonGroupLeaveGroup.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Held as a final local so the confirmation handler below acts on the group that
                // was current at tap time.
                final SLGroup group = SLDataMgr.getInstance().getCurGroup();
                if (group == null)
                    return;
                
                // An inactive group is left at once; an active one first shows the end-day
                // confirmation.
                if (group.getActive() == false)
                {
                    SLLog.info("Leave Group");
                    Hashtable<String, String> map = new Hashtable<String, String>();
                    // Analytics payload: the resort name looked up by the group's resort GUID,
                    // plus the group's own GUID.
                    map.put("Resort", SLResortList.getInstance().getResortByGuid(group.resortGuid.guid).name);
                    map.put("Group", group.guid.guid);
                    SLAndroidPlatform.getInstance().trackEvent("Stop Tracking", map);

                    // Order is server leave, then local removal, then the event that makes the app
                    // show the day detail stats.
                    SLServerComm.getInstance().groupAdd.doGroupLeave();

                    SLDataMgr.getInstance().removeCurGroup();
                    // go back to the day detail stats
                    EventBus.getDefault().post(new GeneralAppEvents.ACTION_SELECT_SHOW_DAY_DETAIL_STATS());
                }
                else
                {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_end_day)
                            .setMessage(R.string.message_end_day)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                    SLLog.info("Leave Group");
                                    Hashtable<String, String> map = new Hashtable<String, String>();
                                    map.put("Resort", SLResortList.getInstance().getResortByGuid(group.resortGuid.guid).name);
                                    map.put("Group", group.guid.guid);
                                    SLAndroidPlatform.getInstance().trackEvent("Stop Tracking", map);
                                    
                                    SLServerComm.getInstance().groupAdd.doGroupLeave();

                                    SLDataMgr.getInstance().removeCurGroup();
                                    // go back to the day detail stats
                                    EventBus.getDefault().post(new GeneralAppEvents.ACTION_SELECT_SHOW_DAY_DETAIL_STATS());

                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }

            }
        });



        // An empty listener still makes the container clickable, so taps on it are consumed here.
        binding.vButtons.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            }
        });

        // The pager hosts fragments nested in this one, so it needs the child fragment manager
        // rather than the activity's.
        binding.vSkierInfoPager.setFragmentManager(getChildFragmentManager());


        //-----------------------------------
        // group specific
        binding.tvStatus.setVisibility(View.GONE);
        // Both labels start hidden; redrawTimerCallback shows one once a group has time left.
        binding.tvExpired.setVisibility(View.GONE);

        // setup styles

        SLViewUtil.setFontFamilyForView(SLAndroidUI.getInstance().getFont(), binding.getRoot(), true);
        
        // Button colors come from the shared UI settings so these buttons match the rest of the
        // app.
        binding.buttonGroupAddPeople.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.buttonGroupAddPeople.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);
        binding.buttonGroupLeaveGroup.setBackgroundColor(SLAndroidUI.getInstance().generalButtonColor);
        binding.buttonGroupLeaveGroup.setTextColor(SLAndroidUI.getInstance().generalButtonTextColor);

        // Sets the pager's visibility once before any timer runs.
        showHideBasedOnGroup();
        
        // all done
        return binding.getRoot();
	}

	
    @Override
    public void onStart()
    {
        super.onStart();
        // Registered only from onStart to onStop, so group created and destroyed events arrive
        // only while the fragment is started.
        EventBus.getDefault().register(this);

        // Without a group the loops stay off until SL_EVENT_GROUP_CREATED starts them.
        if (SLDataMgr.getInstance().getCurGroup() != null)
        {
            startShowingGroup();
        }

    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // A null handler means the loops never started, so there is nothing to cancel.
        if (mpRepeatingHandler != null)
        {
            stopShowingGroup();
        }
    }


    private void startShowingGroup()
    {
        // Both callbacks run once right away so the screen is current before the first delayed
        // tick.
        redrawTimerCallback();
        groupDurationTimerCallback();

        // The guard keeps a second start, such as a created event after onStart, from posting a
        // second pair of loops.
        if (mpRepeatingHandler == null)
        {
            // set up a handler if needed
            mpRepeatingHandler = new Handler();
            mpLastRepeatingRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    redrawTimerCallback();
                    // Re-posting itself gives a steady 500 ms cadence until removeCallbacks
                    // cancels it.
                    mpRepeatingHandler.postDelayed(this, 500);
                }
            };
            mpRepeatingHandler.postDelayed(mpLastRepeatingRunnable, 500);


            mpGroupDurationHandler = new Handler();
            mpLastGroupDurationRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    groupDurationTimerCallback();
                    // Same self-posting pattern on a slower 5000 ms cadence for the active-state
                    // check.
                    mpGroupDurationHandler.postDelayed(this, 5000);
                }
            };
            mpGroupDurationHandler.postDelayed(mpLastGroupDurationRunnable, 5000);
        }

    }

    private void stopShowingGroup()
    {
        // Nulling the fields marks the loops as stopped, so a later startShowingGroup builds fresh
        // ones.
        mpRepeatingHandler.removeCallbacks(mpLastRepeatingRunnable);
        mpRepeatingHandler = null;

        mpGroupDurationHandler.removeCallbacks(mpLastGroupDurationRunnable);
        mpGroupDurationHandler = null;
    }


    @Subscribe
    public void onEvent(final SLMessageEvents.SL_EVENT_GROUP_CREATED event)
    {
        startShowingGroup();
    }


    @Subscribe
    public void onEvent(final SLMessageEvents.SL_EVENT_GROUP_DESTROYED event)
    {
        stopShowingGroup();
    }

    private void redrawTimerCallback()
    {

        SLGroup group = SLDataMgr.getInstance().getCurGroup();
        if (group != null)
        {
            // The pager is refreshed only while a group exists.
            binding.vSkierInfoPager.update();
        } else
        {
            // no current group
            binding.tvStatus.setVisibility(View.GONE);
            binding.tvExpired.setVisibility(View.GONE);
            return;
        }

        // Now show the other fields...
        String sTimeLeft = group.getTimeLeft();

        // Null or empty time-left text hides both labels whatever the active state.
        if ((sTimeLeft == null) || (sTimeLeft.length() == 0))
        {
            binding.tvStatus.setVisibility(View.GONE);
            binding.tvExpired.setVisibility(View.GONE);
        } else
        {
            // has not expired yet
            if (group.getActive())
            {
                // Show the group
                String status = "Remaining Session Time " + sTimeLeft;
                // For example, a time left of "1:20" shows "Remaining Session Time 1:20".
                binding.tvStatus.setText(status);
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.tvExpired.setVisibility(View.GONE);
            } else
            {
                // A group with time text that is no longer active shows the expired label instead.
                binding.tvStatus.setVisibility(View.GONE);
                binding.tvExpired.setVisibility(View.VISIBLE);
            }
        }
    }

    private void groupDurationTimerCallback()
    {
        // Lets the 5000 ms loop reuse the visibility logic run at view creation.
        showHideBasedOnGroup();
    }


    private void showHideBasedOnGroup()
    {
        SLGroup group = SLDataMgr.getInstance().getCurGroup();
        if (group != null)
        {
            // Refreshes the active flag before getActive reads it.
            group.computeActiveState();
            // An inactive group leaves the pager's visibility as it was; only a missing group
            // hides it.
            if (group.getActive())
            {
                binding.vSkierInfoPager.setVisibility(View.VISIBLE);
            }
        } else
        {
            binding.vSkierInfoPager.setVisibility(View.GONE);
        }
    }
}
