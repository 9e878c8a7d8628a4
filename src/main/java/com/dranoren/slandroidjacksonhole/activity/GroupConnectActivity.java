package com.dranoren.slandroidjacksonhole.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.dranoren.slandroidjacksonhole.AppIntents;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.databinding.ActivityGroupconnectBinding;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.servercomm.SLGroupJoin;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

import java.util.LinkedList;

/**
 * Joins the group queued by addGroupToQueue (a join link or the stored open group), then opens
 * MainActivity: on the group view when the group is active, plainly after an error.
 */
public class GroupConnectActivity extends BaseActivity implements SLGroupJoin.SLGroupJoinDelegate {

    private static final LinkedList<String> sGroupQueue = new LinkedList<>();

    private static final String STATE_PENDING_GUID = "pendingGroupGuid";

    // Guid of the join still awaiting a result, kept across recreation.
    private String mPendingGroupGuid;

    /**
     * Queues a group guid for the next GroupConnectActivity to join. Call before starting it.
     */
    public static void addGroupToQueue(String groupGuid) {
        sGroupQueue.add(groupGuid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGroupconnectBinding binding = ActivityGroupconnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView("Group Connect");

        // Season 1 uses the winter background
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            binding.imgBackground.setImageResource(R.drawable.bkgd_signup);
        } else {
            binding.imgBackground.setImageResource(R.drawable.bkgd_signup_summer);
        }

        // A join still pending when the activity was recreated continues here.
        String pendingGuid = savedInstanceState == null ? null : savedInstanceState.getString(STATE_PENDING_GUID);
        String groupGuid = pendingGuid != null ? pendingGuid : sGroupQueue.poll();
        if (groupGuid == null) {
            launchMainActivity(false);
            return;
        }

        SLLog.info("GroupConnectActivity: joining " + groupGuid);
        binding.guidText.setText(groupGuid);

        // Set before the request so that joinSuccess, joinFailure or connectionFailure come back
        // here. With no delegate left (a new process), the pending join is sent again.
        mPendingGroupGuid = groupGuid;
        boolean requestAlive = pendingGuid != null && SLServerComm.getInstance().groupJoin.delegate != null;
        SLServerComm.getInstance().groupJoin.delegate = this;
        if (!requestAlive) {
            SLServerComm.getInstance().groupJoin.doJoinGroup(groupGuid);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPendingGroupGuid != null) {
            outState.putString(STATE_PENDING_GUID, mPendingGroupGuid);
        }
    }

    private void launchMainActivity(boolean showGroup) {
        Intent intent = new Intent(this, MainActivity.class);
        if (showGroup) {
            intent.putExtra(AppIntents.EXTRA_BOOLEAN_SHOW_GROUP, true);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The message is shown, and MainActivity opens when it is dismissed.
     */
    private void showErrorThenMain(int titleId, String message) {
        new AlertDialog.Builder(this)
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> launchMainActivity(false))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void joinSuccess(String pGroupGuid, int pActive, int pEnded, int pDuration, String pResortGuid, String pCreated) {
        SLLog.info("Group join success: " + pGroupGuid);
        mPendingGroupGuid = null;

        // Active is checked first. Ended matters only when not active.
        if (pActive > 0) {
            // The server's resort becomes the current one before the group is stored.
            SLResortList.getInstance().setCurResortByGuid(pResortGuid);

            SLGroup group = new SLGroup();
            group.duration = pDuration;
            group.setActive(true);
            group.guid.guid = pGroupGuid;
            group.resortGuid.guid = pResortGuid;
            group.created = pCreated;

            SLDataMgr.getInstance().addGroup(group);

            launchMainActivity(true);
        } else if (pEnded > 0) {
            SLAppPrefs.getInstance().clearTheOpenGroup();
            showErrorThenMain(R.string.title_group_ended, getString(R.string.message_group_ended));
        } else {
            SLAppPrefs.getInstance().clearTheOpenGroup();
            showErrorThenMain(R.string.title_group_expired, getString(R.string.message_group_expired));
        }
    }

    @Override
    public void joinFailure(String pGroupGuid, String pMessage) {
        SLLog.error("Group join failure");
        mPendingGroupGuid = null;

        SLAppPrefs.getInstance().clearTheOpenGroup();

        // A non-empty server message replaces the default, which names the guid.
        String message = getString(R.string.error_guid_no_exist_spec, pGroupGuid);
        if (pMessage.length() > 0) {
            message = pMessage;
        }
        showErrorThenMain(R.string.title_error, message);
    }

    @Override
    public void connectionFailure(String pGroupGuid) {
        SLLog.error("Group join connection failure");
        mPendingGroupGuid = null;

        SLAppPrefs.getInstance().clearTheOpenGroup();

        String message;
        // The message depends on whether the device has internet at all.
        if (!SLServerComm.getInstance().internetActive) {
            message = "No Internet connection";
        } else {
            message = "Unable to connect with Jackson Hole server to join Session";
        }
        showErrorThenMain(R.string.title_error, message);
    }
}
