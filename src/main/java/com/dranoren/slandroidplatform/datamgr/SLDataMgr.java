/*
 * Holds app-wide state: the local user and at most one current group. addGroup and removeCurGroup
 * move the app into and out of a group by driving the season, location, server, replay and bot
 * managers in a fixed order and posting EventBus events. The group lookups compare only against
 * the current group, so any other id returns null. The location and interpolation calls forward to
 * the SLUser objects.
 */
package com.dranoren.slandroidplatform.datamgr;

import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;

import org.greenrobot.eventbus.EventBus;

// Data management singleton
public class SLDataMgr {
    // ----------------------------------------------------------------------------------------------------
    // ^^^ INSTANCE ^^^
    // ----------------------------------------------------------------------------------------------------
    private static SLDataMgr smpInstance = null;

    /**
     * Creates the manager lazily on the first call; the private constructor means this is the only
     * way to get an instance.
     */
    public static SLDataMgr getInstance() {
        if (smpInstance == null)
            smpInstance = new SLDataMgr();
        return smpInstance;
    }

    // ----------------------------------------------------------------------------------------------------
    // ^^^ CONSTRUCTORS ^^^
    // ----------------------------------------------------------------------------------------------------
    private SLDataMgr() {
        // userLocal is created here, so it is non-null as soon as getInstance returns, which code
        // such as SLContactImageMgr.haveLocalProfilePhoto depends on.
        userLocal = new SLUser();
        userLocal.status = 10;
    }

    // The local user
    public SLUser userLocal;

    public SLGroup getCurGroup() {
        return currentGroup;
    }
    public SLGroup getGroupByGuid(String guid) {
        // Returns the group only if it is the current one; any other guid yields null.
        if (currentGroup != null && currentGroup.guid.isEqual(guid)) return currentGroup;
        return null;
    }
    public SLGroup getGroupBySLGuid(SLGuid guid) {
        if (currentGroup != null && currentGroup.guid.isEqualGuid(guid)) return currentGroup;
        return null;
    }

    public SLGroup getGroupByLocalId(int localId) {
        if (currentGroup != null && currentGroup.getLocalGroupId() == localId) return currentGroup;
        return null;
    }

    // Add a group that we created
    public void addGroup(SLGroup grp) {
        // currentGroup must be set first, because the preference, replay and event steps below
        // read it. grp must be non-null, with guid and resortGuid set.
        currentGroup = grp;
        SLSkiSeasonMgr.getInstance().newGroupStarted();
        userLocal.newGroupStarted();

        SLAppPrefs.getInstance().setTheOpenGroup(currentGroup.guid.guid,
                currentGroup.resortGuid.guid,
                currentGroup.created,
                currentGroup.duration);

        // Turn location always on while in a group
        SLLocationMgr.getInstance().turnLocationAlwaysOn();

        // Query the group from the server
        SLServerComm.getInstance().groupQuery.doGroupQuery();

        // Start the replay generation
        SLReplayMgr.getInstance().groupStarted(currentGroup);

        // Notify that the group was created
        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_CREATED());
    }

    public void removeCurGroup() {
        // The saved preferences and current resort are cleared even when no group is open.
        SLAppPrefs.getInstance().clearTheOpenGroup();
        SLResortList.getInstance().clearCurResort();

        SLSkiSeasonMgr.getInstance().newGroupStarted();

        // Remove the bots
        SLBotMgr.getInstance().removeBots();

        userLocal.newGroupStarted();

        // Switch location back to foreground only
        if (currentGroup != null) {
            SLLocationMgr.getInstance().turnLocationForegroundOnlyOn();

            // Notify that the group is about to be destroyed
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_ABOUT_TO_BE_DESTROYED());

            // Finish off the replay
            SLReplayMgr.getInstance().groupEnded(currentGroup.guid.guid);
            currentGroup = null;

            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_DESTROYED());
        }

        // Sync unsaved groups to the server
        SLSkiSeasonMgr.getInstance().syncUnsavedGroupsToServer();
    }

    // Set the new user location for later retrieval
    public void setUserLocation(double latitude, double longitude, double altitude, double speed, double epvTime) {
        userLocal.setLocalUserLocation(latitude, longitude, altitude, speed, epvTime);
    }

    /**
     * Does nothing when there is no current group; otherwise it resets interpolation on the local
     * user and on every member of the group.
     */
    public void clearDrawInterpolation() {
        SLGroup currentGroup = getCurGroup();
        if (currentGroup == null) return;

        SLDataMgr slDataMgr = SLDataMgr.getInstance();

        slDataMgr.userLocal.userLocation.clearDrawInterpolation();

        for (int userNum = 0; userNum < currentGroup.numUsers(); userNum++) {
            SLUser testUser = currentGroup.getUser(userNum);

            testUser.userLocation.clearDrawInterpolation();
        }
    }

    /**
     * Starts null, so the getGroupBy methods return null until addGroup is called.
     */
    private SLGroup     currentGroup = null;
}
