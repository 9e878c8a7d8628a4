/*
 * Simulates a group of moving users. addBotsToGroup adds mock users to the current group, one for
 * each path in the current resort's SLBotData entry, and starts a repeating task on the main
 * thread. Each tick moves every bot along its GPS path by linear interpolation between consecutive
 * points. A tick can also move the local user along a separate path, and it posts update events.
 * The singleton keeps the group's local id and the resort data as shared state; removeBots stops
 * the task, takes the bots out and clears that state.
 */
package com.dranoren.slandroidplatform.datamgr;

import android.os.Handler;
import android.os.Looper;

import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SLBotMgr
{
    /**
     * Seconds each bot spends travelling between two consecutive path points.
     */
    private static final float scDuration = 20.0f;

    // First names for mock bot users
    private static final String[] spBotFirstNameArray =
    {
            "Chris",
            "Heather",
            "Rachel",
            "Anna",
            "Max",
            "Jacob"
    };

    // Last names for mock bot users
    private static final String[] spBotLastNameArray =
    {
            "Doe",
            "Doe",
            "Doe",
            "Doe",
            "Doe",
            "Doe"
    };

    // Email for mock bot users
    private static final String[] spBotEmailArray =
    {
            "bot1@bots.example",
            "bot2@bots.example",
            "bot3@bots.example",
            "bot4@bots.example",
            "bot5@bots.example",
            "bot6@bots.example"
    };

    // Unique guids for mock bot users
    private static final String[] spBotGuidArray =
    {
            "deadbeef-bad1-4667-b88a-02f0cca9bad1",
            "deadbeef-bad2-4667-b88a-02f0cca9bad2",
            "deadbeef-bad3-4667-b88a-02f0cca9bad3",
            "deadbeef-bad4-4667-b88a-02f0cca9bad4",
            "deadbeef-bad5-4667-b88a-02f0cca9bad5",
            "deadbeef-bad6-4667-b88a-02f0cca9bad5"

    };


    /**
     * Tick period in seconds, multiplied by 1000 for postDelayed.
     */
    private static final int sCurInterval = 1;
    /**
     * Time of the previous tick; each tick measures elapsed time from it, and addBotsToGroup
     * resets it before the first tick.
     */
    private Date mpDate = new Date();

    private static SLBotMgr smpInstance = null;

    /**
     * Zero means no bot group; a nonzero id means bots are attached to that group.
     */
    private int mLocalGroupId = 0;
    private boolean mDoUserLocation = false;
    private SLBotData.ResortBotData mpResortBotData = null;

    /**
     * Bound to the main looper, so every tick runs on the main thread.
     */
    private Handler mpRepeatingHandler = new Handler(Looper.getMainLooper());

    private Runnable mpRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            Date date = new Date();
            // Milliseconds between ticks converted to seconds; for example, 1250 ms gives 1.25.
            double interval = (date.getTime() - mpDate.getTime()) / 1000.0f;

            // Cap the elapsed time so bots don't jump after a long pause
            if (interval > 5.0)
            {
                interval = 5.0;
            }

            mpDate = date;

            // If the group is gone or the data is cleared, the body is skipped and the task is not
            // posted again, which ends the repeating loop.
            SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(mLocalGroupId);

            if (group!=null && mpResortBotData!=null)
            {
                String serverTimeStr = SLTimeUtil.currentTimeAsServer();

                for (int i=0; i<mpResortBotData.mNumBots; ++i)
                {
                    int  gpsCount = mpResortBotData.mpBotGPSCount[i];
                    ClVector2d[] gpsData = mpResortBotData.mpBotGPS[i];

                    SLUser user = group.getUserByLocalId(mpResortBotData.mpBotData[i].mBotUserId);

                    float countDown = mpResortBotData.mpBotData[i].mBotCountdown;

                    // Example: a countdown of 20 with a 1.25 s tick becomes 18.75.
                    countDown -= interval;

                    mpResortBotData.mpBotData[i].mBotCountdown = countDown;

                    // When the segment time runs out, the bot moves to the next point and wraps to
                    // 0 after the last point, so the path loops. The negative leftover is not
                    // carried over, and the new segment restarts at a full 20 seconds. gpsCount
                    // must be at least one for the modulo.
                    if (mpResortBotData.mpBotData[i].mBotCountdown < 0.0f)
                    {
                        countDown = scDuration;

                        mpResortBotData.mpBotData[i].mPosIndex = (mpResortBotData.mpBotData[i].mPosIndex+1)%gpsCount;
                        mpResortBotData.mpBotData[i].mBotCountdown =  countDown;
                        mpResortBotData.mpBotData[i].mBotDuration =  countDown;
                    }

                    int index1 = mpResortBotData.mpBotData[i].mPosIndex;
                    int index2 = (mpResortBotData.mpBotData[i].mPosIndex + 1)%gpsCount;

                    // The fraction grows from 0 to 1 as the countdown falls. With duration 20 and
                    // countdown 15 it is 1 - 0.75 = 0.25, a quarter of the way from point index1
                    // to point index2.
                    ClVector2d newLocation = ClVector2d.v2dLerp(gpsData[index1], gpsData[index2], 1.0f-(mpResortBotData.mpBotData[i].mBotCountdown / mpResortBotData.mpBotData[i].mBotDuration));

                    // The vector's x holds latitude and its y holds longitude.
                    user.userLocation.latitude = newLocation.x;
                    user.userLocation.longitude = newLocation.y;

                    user.userLocation.modifiedDate = new Date();
                    user.userLocation.valid = true;
                    user.calculateLocation();
                    user.hitServerStr = serverTimeStr;
                }

                // The local user moves only when a user path exists and enableUserLocation has set
                // the flag, using the same countdown and interpolation as the bots.
                if (mpResortBotData.mpUserGPS != null && mDoUserLocation)
                {
                    int gpsCount = mpResortBotData.mUserGPSCount;
                    ClVector2d[] gpsData = mpResortBotData.mpUserGPS;

                    float countDown = mpResortBotData.mpUserData.mBotCountdown;

                    countDown -= interval;

                    mpResortBotData.mpUserData.mBotCountdown = countDown;

                    if (mpResortBotData.mpUserData.mBotCountdown < 0.0f)
                    {
                        countDown = scDuration;

                        mpResortBotData.mpUserData.mPosIndex = (mpResortBotData.mpUserData.mPosIndex+1)%gpsCount;
                        mpResortBotData.mpUserData.mBotCountdown =  countDown;
                        mpResortBotData.mpUserData.mBotDuration =  countDown;
                    }

                    int index1 = mpResortBotData.mpUserData.mPosIndex;
                    int index2 = (mpResortBotData.mpUserData.mPosIndex + 1)%gpsCount;

                    ClVector2d newLocation = ClVector2d.v2dLerp(gpsData[index1], gpsData[index2], 1.0f - (mpResortBotData.mpUserData.mBotCountdown / mpResortBotData.mpUserData.mBotDuration));

                    // Sets the local user's location through the data manager instead of moving an
                    // SLUser in the group.
                    SLDataMgr.getInstance().setUserLocation(newLocation.x, newLocation.y, 999.0, 10.0, 1.0);

                    // Both location events are posted so listeners of either one see the move.
                    EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_ALWAYS_UPDATE());
                    EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_LOCATION_UPDATE());

                }

                // Posted on every tick so group views refresh; the task then schedules itself
                // again one interval later.
                EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_SERVER_GROUP_UPDATE());
                mpRepeatingHandler.postDelayed(mpRunnable, sCurInterval * 1000L);
            }
        }
    };


    private SLBotMgr()
    {
    }


    /**
     * Creates the single instance on the first call.
     */
    public static SLBotMgr getInstance()
    {
        if (smpInstance == null)
        {
            smpInstance = new SLBotMgr();
        }

        return smpInstance;
    }


    /**
     * If bots are already attached to a group that still exists, nothing changes. If that group
     * has gone, the loop is stopped and the state reset before attaching to the current group.
     */
    public void addBotsToGroup()
    {
        if (mLocalGroupId!=0)
        {
            SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(mLocalGroupId);

            if (group != null)
            {
                return;
            }

            mpRepeatingHandler.removeCallbacks(mpRunnable);

            mLocalGroupId = 0;
            mpResortBotData = null;
            mDoUserLocation = false;
        }

        SLGroup group = SLDataMgr.getInstance().getCurGroup();

        if (group != null)
        {
            String resortName = SLResortList.getInstance().curResort.name;
            SLBotData.ResortBotData botData = SLBotData.getBotDataByGuid(SLResortList.getInstance().curResort.guid);

            // Stored even when null, so areBotsActive reports false for a resort without bots.
            mpResortBotData = botData;

            if (botData == null)
            {
                SLLog.error("No bots for resort: "+resortName);
                return;
            }

            SLLog.info("Added bots to group: "+group.guid.guid);

            mLocalGroupId = group.getLocalGroupId();
            int numBots = botData.mNumBots;

            String hitServerStr = new Date().toString();

            // Add the bots first
            for (int i = 0; i < numBots; ++i)
            {
                // The name, email and guid tables hold six entries each, so the resort's numBots
                // must not exceed six. Each bot starts at the first point of its own path.
                SLUser user = new SLUser();

                user.isBot = true;
                user.status = 10;

                // Override the created guid with a fixed one
                user.guid.guid = spBotGuidArray[i];

                user.userLocation.latitude = botData.mpBotGPS[i][0].x;
                user.userLocation.longitude = botData.mpBotGPS[i][0].y;

                user.userLocation.modifiedDate = new Date();
                user.hitServerStr = hitServerStr;

                user.firstName = spBotFirstNameArray[i];
                user.lastName = spBotLastNameArray[i];
                user.email = spBotEmailArray[i];
                user.retrieveUserImage();

                // The local id is recorded so that later ticks and removeBots can find this user
                // in the group.
                botData.mpBotData[i].mBotUserId = user.getLocalId();

                group.addUser(user);
            }

            // After adding, get reference again to user
            for (int i=0; i<numBots; ++i)
            {
                SLUser user = group.getUserByLocalId(botData.mpBotData[i].mBotUserId);

                botData.mpBotData[i].mBotUserId = user.getLocalId();
                // Each bot's timer restarts with a full segment from point 0.
                botData.mpBotData[i].mBotCountdown = scDuration;
                botData.mpBotData[i].mBotDuration = scDuration;
                botData.mpBotData[i].mPosIndex = 0;
            }

            // The local user's path state is reset too; mBotUserId stays 0 because no SLUser is
            // added for it.
            botData.mpUserData.mBotUserId = 0;
            botData.mpUserData.mBotCountdown = scDuration;
            botData.mpUserData.mBotDuration = scDuration;
            botData.mpUserData.mPosIndex = 0;

            // Resetting the clock means the first tick sees almost no elapsed time, so everything
            // is placed at the start of its segment.
            mpDate = new Date();
            mpRunnable.run();
            mpRepeatingHandler.postDelayed(mpRunnable, sCurInterval * 1000L);
        }
    }


    public void removeBots()
    {
        // Does nothing when no bots are attached.
        if (mLocalGroupId==0)
        {
            return;
        }

        // The task is stopped first so that no tick touches users while they are being removed.
        mpRepeatingHandler.removeCallbacks(mpRunnable);

        SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(mLocalGroupId);

        if (group!=null)
        {
            for (int i=0; i<mpResortBotData.mNumBots; ++i)
            {
                group.removeUserByLocalId(mpResortBotData.mpBotData[i].mBotUserId);
                // Each removed bot's id is zeroed in the shared SLBotData entry.
                mpResortBotData.mpBotData[i].mBotUserId = 0;
            }
        }

        mLocalGroupId = 0;
        mpResortBotData = null;
        mLocalGroupId = 0;
        mDoUserLocation = false;

        // Posted even when the group no longer exists, so views drop the bots.
        EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_SERVER_GROUP_UPDATE());
    }


    public void enableUserLocation()
    {
        // Sets the flag only while the bot group exists; the next tick then starts moving the
        // local user.
        SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(mLocalGroupId);

        if (group == null)
        {
            return;
        }

        mDoUserLocation = true;
    }


    public void disableUserLocation()
    {
        // Clears the flag only while the bot group exists; the local user then stays where the
        // last tick put it.
        SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(mLocalGroupId);

        if (group == null)
        {
            return;
        }

        mDoUserLocation = false;
    }


    public boolean areBotsActive()
    {
        // True only while the bot group still exists and resort data is set.
        SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(mLocalGroupId);

        if (group == null || mpResortBotData == null)
        {
            return false;
        }

        return true;
    }


    public boolean isUserLocationActive()
    {
        // Also requires a user path in the resort data and the flag set by enableUserLocation.
        SLGroup group = SLDataMgr.getInstance().getGroupByLocalId(mLocalGroupId);

        if (group == null || mpResortBotData == null)
        {
            return false;
        }
        
        if (mpResortBotData.mpUserGPS == null || !mDoUserLocation)
        {
            return false;
        }
        
        return true;
    }
}
