/*
 * Tracks one user's location and ski-session statistics. Raw GPS fixes enter through
 * setLocalUserLocation, which holds back sudden jumps until a later fix confirms them.
 * calculateLocation then maps the accepted fix onto a resort object. For the local user in an
 * active group, it turns the move since lastResult into speed, distance, duration and
 * vertical-feet increments, stores them through SLSkiSeasonMgr and sends totals to the server.
 * After each accepted fix, calculateLiftTimes reports the time from first coming near a lift to
 * being at least 10 percent along it. lastResult, the velocity accumulators and the
 * altitude-direction tracker carry state between fixes, and newGroupStarted resets them.
 */
package com.dranoren.slandroidplatform.datamgr;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.math.SLCollision;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLLiftInfo;
import com.dranoren.slandroidplatform.skiinfo.SLMapResult;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance exists per user; only the instance held as SLDataMgr's userLocal records statistics
 * and sends location updates, while every instance keeps its own mapped location.
 */
public class SLUser
{
    /**
     * Per-process identifier taken from a static counter, so instances are numbered 1, 2, 3 in the
     * order they are created.
     */
    public int getLocalId() { return mLocalId; }

    public String firstName = "";
    public String lastName = "";
    public String email = "";
    public SLGuid guid = new SLGuid();
    public SLLocation userLocation = new SLLocation();

    public String hitServerStr = "Unknown";

    /**
     * Raw status code read by isActiveUser; only the codes 0, 11, 12 and 13 count as inactive, and
     * the default of 1 counts as active.
     */
    public int status = 1;

    /**
     * Returns false for exactly the four codes listed and true for any other value, including
     * codes not seen elsewhere in this class.
     */
    public boolean isActiveUser()
    {
        if (status == 0 ||
            status == 12 ||
            status == 11 ||
            status == 13)
        {
            return false;
        }
        return true;
    }

    /**
     * Avatar filled by retrieveUserImage; null until that method runs or when every lookup fails.
     */
    public Bitmap image = null;
    public SLGuid profilePhotoRefGuid = new SLGuid();
    public boolean hasProfilePhoto = false;

    /**
     * When set, retrieveUserImage picks a bundled drawable by first name instead of looking up a
     * stored photo.
     */
    public boolean isBot = false;

    /**
     * Whole-session distance and time that feed the overall average speed; they grow only on moves
     * that pass the speed limits in calculateLocation.
     */
    private double mCumulativeVelocityDistMiles = 0.0;
    private double mCumulativeVelocitySeconds = 0.0;
    /**
     * Same sums for the current run; calculateLocation zeroes them whenever the mapped object
     * changes.
     */
    private double mRunCumulativeVelocityDistMiles = 0.0;
    private double mRunCumulativeVelocitySeconds = 0.0;
    /**
     * Altitude of the previous processed fix; the start value, and the -10000 set by
     * newGroupStarted, both fail the "> -100" test, so no lift vertical is credited until a real
     * altitude has been seen.
     */
    private double mPrevAltitudeFeet = -9999.0;
    /**
     * Last accepted speed between two fixes, in miles per hour; zeroed on stairs, on type-1
     * objects and when no comparable previous result exists.
     */
    private double mCurVelocityMPH = 0.0;

    /**
     * Altitude high and low marks for the current direction; -999 means not yet set, and the
     * Unknown state re-seeds them while the high mark stays at or below zero.
     */
    private float mDeterminedHighestAltitude = -999.0f;
    private float mDeterminedLowestAltitude = -999.0f;
    /**
     * Altitude at which vertical feet were last credited; each credit on the way down is measured
     * from here.
     */
    private float mLastVertFeetAdded = -999.0f;
    /**
     * Direction state for vertical counting: Unknown until a 50-foot move away from the first
     * altitude, then Up or Down with hysteresis.
     */
    enum eAltitudeMovementDirection { eAltitudeMovementUnknown, eAltitudeMovementUp, eAltitudeMovementDown };
    private eAltitudeMovementDirection mAltitudeMovementDirection = eAltitudeMovementDirection.eAltitudeMovementUnknown;
    /**
     * Counts consecutive samples that keep moving against the current direction; a switch needs at
     * least 3 plus a 50-foot move, so a single noisy reading cannot flip the state.
     */
    private int mMovementTransitionCountdown = 0;

    /**
     * Map result of the previous fix; calculateLocation compares against it for distance, time and
     * object change, then replaces it at the end.
     */
    public SLMapResult lastResult = null;
    private static int smLocalIdCount = 1;
    /**
     * Assigned at construction from the shared counter, which is incremented once per instance.
     */
    private final int mLocalId = SLUser.smLocalIdCount++;
    /**
     * Last frame delta passed to tick, kept for getDt.
     */
    private float mDt;

    /**
     * One candidate lift: the lift guid and the modification time of the first fix at which that
     * lift was found nearby.
     */
    private static class ClLiftTimeInfo
    {
        public ClLiftTimeInfo() { liftTimeGuid = null; liftTimeDate = null; }
        public String liftTimeGuid;
        public Date liftTimeDate;
    }
    /**
     * Lifts currently near the user with their first-seen times; rebuilt by calculateLiftTimes on
     * each fix and cleared after a wait time is reported.
     */
    private ArrayList<SLUser.ClLiftTimeInfo> mpLiftTimeArray = new ArrayList<>();
    /**
     * Guid of the lift whose wait time was last reported; that lift is left out of new candidate
     * lists so the same approach is not timed twice, until the user is far from every lift.
     */
    private String mpPrevRegisteredLiftGuid = null;

    /**
     * A fix more than 500 feet from the current location is parked here instead of applied; it
     * becomes the location only when a later fix lands within 500 feet of it.
     */
    private boolean mHaveSuspectLocation = false;
    private double mSuspectLatitude = 0.0;
    private double mSuspectLongitude = 0.0;
    private double mSuspectAltitude = 0.0;
    private double mSuspectConfidence = 0.0;
    private double mSuspectAccuracy = 0.0;
    /**
     * Time the parked fix arrived; it becomes userLocation.modifiedDate if the fix is confirmed,
     * so the elapsed time is measured from its real arrival.
     */
    private Date mpSuspectCreated = new Date();

    private static final float scCountdown = 1.0f;
    /**
     * Phase of a one-second cycle kept in (0, 1] by tick; it starts at zero.
     */
    private float mCountdown;

    public SLUser()
    {
        // A new user's photo reference starts as the out-of-resort guid.
        profilePhotoRefGuid.guid = SLGuid.getOutofResortGuid(); // we default this to outofresort.
    }

    // LOCATION SENDING /////////////////////////////////////////////////////////

    public void finalSendLocationToServer()
    {
        // Sends the final location together with group totals read from the database copy of the
        // current group. Nothing is sent with no current group, for any user other than userLocal,
        // or when no database group matches.
        SLGroup inGroup = SLDataMgr.getInstance().getCurGroup();

        if (inGroup == null) return;

        if (SLDataMgr.getInstance().userLocal == this)
        {
            SkiGroup dbGroup = SLSkiSeasonMgr.getInstance().findGroupInDB(SLDataMgr.getInstance().getCurGroup());
            if (dbGroup != null)
            {
                float totalLinearMiles = (float) SLSkiSeasonMgr.getInstance().getTotalLinearMiles(dbGroup);
                float totalMaxSpeedMPH = (float) SLSkiSeasonMgr.getInstance().getTotalMaxSpeedMPH(dbGroup);
                float totalAveSpeedMPH = (float) SLSkiSeasonMgr.getInstance().getTotalAveSpeedMPH(dbGroup);
                float totalDurationHours = (float) SLSkiSeasonMgr.getInstance().getTotalDurationHours(dbGroup);
                float totalVerticalFeet = (float) SLSkiSeasonMgr.getInstance().getTotalVerticalFeet(dbGroup);
                // Reports the location fields already stored on userLocation as they are; this
                // method does not recompute the location.
                SLServerComm.getInstance().locationAdd.doFinalLocationAdd(userLocation.objectGuid, userLocation.percentage,
                        userLocation.latitude, userLocation.longitude, totalLinearMiles, totalMaxSpeedMPH,
                        totalAveSpeedMPH, totalDurationHours, totalVerticalFeet);
            }

        }
    }

    /**
     * Accepts a raw fix and decides whether to apply it. When SLBotMgr drives the location, the
     * filter is skipped and every fix is applied. Otherwise a jump of more than 500 feet from the
     * current location is parked as a suspect. A later fix within 500 feet of the suspect confirms
     * it, and a fix within 500 feet of the current location discards it. Each applied fix is
     * followed by calculateLocation and calculateLiftTimes.
     */
    public void setLocalUserLocation(double inLatitude, double inLongitude, double altitude, double accuracy, double inConfidence)
    {
        boolean updateThisLocation = true;

        // The jump filter only runs for real GPS input; bot-driven locations bypass it.
        if (!SLBotMgr.getInstance().isUserLocationActive())
        {
            if (userLocation.valid)
            {
                if (mHaveSuspectLocation)
                {
                    // A suspect is pending, so the new fix is first compared with the suspect,
                    // then with the last accepted location.
                    double distDiff = SLCollision.getDistanceFromLatLonInFeet(inLatitude, inLongitude, mSuspectLatitude, mSuspectLongitude);

                    // For example, a fix 700 feet from the suspect but 100 feet from the current
                    // location falls to the else branch below and is applied normally, which
                    // clears the suspect at the final update.
                    if (distDiff > 500.0)
                    {
                        // far from the last suspect location...
                        // is it close to the current location?
                        distDiff = SLCollision.getDistanceFromLatLonInFeet(inLatitude, inLongitude, userLocation.latitude, userLocation.longitude);

                        // Far from both points, so this fix replaces the suspect and polling
                        // continues.
                        if (distDiff > 500.0)
                        {
                            // not close to either, keep polling
                            updateThisLocation = false;

                            // grab all data from new point.
                            mHaveSuspectLocation = true;
                            mSuspectLatitude = inLatitude;
                            mSuspectLongitude = inLongitude;
                            mSuspectAltitude = altitude;
                            mSuspectConfidence = inConfidence;
                            mSuspectAccuracy = accuracy;
                            mpSuspectCreated = new Date();
                        }
                        else
                        {
                            updateThisLocation = true;
                        }
                    }
                    else
                    {
                        // clear out suspect
                        mHaveSuspectLocation = false;

                        // send up the previous suspect as the truth...
                        updateThisLocation = true;

                        // The new fix is within 500 feet of the suspect, so the suspect is written
                        // in as a real location and processed first. The new fix is then applied
                        // by the final block, which means calculateLocation runs twice here, in
                        // arrival order.
                        userLocation.latitude = mSuspectLatitude;
                        userLocation.longitude = mSuspectLongitude;
                        userLocation.altitude = mSuspectAltitude;
                        userLocation.gpsAcc = mSuspectAccuracy;
                        // previousConfidence keeps the prior value so calculateLocation can use
                        // the lower of the two confidences.
                        userLocation.previousConfidence = userLocation.confidence;
                        userLocation.confidence = mSuspectConfidence;
                        userLocation.valid = true;
                        userLocation.modifiedDate = mpSuspectCreated;

                        calculateLocation();
                        calculateLiftTimes();
                    }
                }
                else
                {
                    // No suspect is pending; only the distance from the current location decides.
                    double distDiff = SLCollision.getDistanceFromLatLonInFeet(inLatitude, inLongitude, userLocation.latitude, userLocation.longitude);

                    // For example, a fix 800 feet away is parked and nothing changes this time;
                    // the next fix decides whether it was real.
                    if (distDiff > 500.0)
                    {
                        mHaveSuspectLocation = true;
                        updateThisLocation = false;

                        // grab all data from new point.
                        mSuspectLatitude = inLatitude;
                        mSuspectLongitude = inLongitude;
                        mSuspectAltitude = altitude;
                        mSuspectConfidence = inConfidence;
                        mSuspectAccuracy = accuracy;
                        mpSuspectCreated = new Date();
                    }
                    else
                    {
                        updateThisLocation = true;
                    }
                }
            }
            else
            {
                // There is no valid location yet, so the first fix is applied without any distance
                // test.
                updateThisLocation = true;
                userLocation.confidence = inConfidence;
            }
        }

        // Single place where a fix is committed; the stamp on modifiedDate drives the elapsed-time
        // and speed math in calculateLocation.
        if (updateThisLocation)
        {
            // Applying any fix drops a pending suspect, so a suspect cannot outlive a normal
            // update.
            mHaveSuspectLocation = false;

            userLocation.latitude = inLatitude;
            userLocation.longitude = inLongitude;
            userLocation.altitude = altitude;
            userLocation.gpsAcc = accuracy;
            userLocation.previousConfidence = userLocation.confidence;
            userLocation.confidence = inConfidence;
            userLocation.valid = true;
            userLocation.modifiedDate = new Date();

            calculateLocation();
            calculateLiftTimes();
        }
    }

    /**
     * Times the approach to a lift. Every lift found near the user gets the time of the fix at
     * which it first appeared. When the user's mapped object is that lift and the user is at least
     * 10 percent along it, the elapsed seconds are reported through liftWaitDataAdd. The list is
     * then cleared and the lift remembered, so the same approach is not reported again. It returns
     * early with no current resort or no current group.
     */
    private void calculateLiftTimes()
    {
        if (SLResortList.getInstance().curResort == null) return;

        SLGroup inGroup = SLDataMgr.getInstance().getCurGroup();
        if (inGroup == null) return;

        // first, get all of the lifts within some distance of us
        ArrayList<SLLiftInfo> liftArray = SLResortList.getInstance().curResort.getLiftsWithinDistance(userLocation.latitude, userLocation.longitude, 150);

        // easy out: no lifts nearby and we are not on a lift now
        if ((liftArray.size() == 0) && (userLocation.dataType != 1))
        {
            // well, we are not close to any lifts.
            mpLiftTimeArray.clear();

            // Forgetting the last reported lift means the next approach to any lift, including the
            // same one, can be timed again.
            mpPrevRegisteredLiftGuid = null;
            return;
        }

        // With no nearby lifts but dataType 1, the old list is kept as it is and only the
        // registration check below runs.
        if (liftArray.size() > 0)
        {
            ArrayList<SLUser.ClLiftTimeInfo> newLiftTimeArray = new ArrayList<>();
            int userOnRealLift = 0;

            for (int i = 0; i < liftArray.size(); i++)
            {
                SLLiftInfo curLift = liftArray.get(i);

                Date prevDate = null;

                // Carries over the first-seen time when this lift was already a candidate, so the
                // wait is measured from the first approach, not from the latest fix.
                for (int j  = 0; j < mpLiftTimeArray.size(); j++)
                {
                    ClLiftTimeInfo curLiftInfo = mpLiftTimeArray.get(j);
                    if (curLiftInfo.liftTimeGuid.equalsIgnoreCase(curLift.guid.guid) == true)
                    {
                        prevDate = curLiftInfo.liftTimeDate;
                    }
                }

                // at this point, we have a nearby lift as curLift, and we have prevDate possibly set if it already exists.
                boolean okToAdd = true;

                // The lift just reported is left out, so it cannot start a second timer while the
                // user is still near it.
                if ((mpPrevRegisteredLiftGuid != null) && (curLift.guid.isEqual(mpPrevRegisteredLiftGuid) == true))
                {
                    // already registered this lift
                    okToAdd = false;
                }

                if (okToAdd == true)
                {
                    SLUser.ClLiftTimeInfo newInfo = new SLUser.ClLiftTimeInfo();
                    newInfo.liftTimeGuid = curLift.guid.guid;

                    // Marks that the lift the user is mapped to was re-added, so the carry-over
                    // loop below is skipped.
                    if (userLocation.objectGuid.equalsIgnoreCase(newInfo.liftTimeGuid) == true)
                    {
                        userOnRealLift = 1;
                    }

                    if (prevDate != null)
                    {
                        newInfo.liftTimeDate = prevDate;
                    }
                    else
                    {
                        // A newly seen lift starts its timer at this fix's time, not at the
                        // current clock.
                        newInfo.liftTimeDate = userLocation.modifiedDate;
                    }

                    // ok, add it.
                    newLiftTimeArray.add(newInfo);
                }
            }

            // keep the entry for the lift the user is on, if it was not re-added above
            if (userOnRealLift == 0)
            {
                // Keeps the timer for the lift the user is mapped to even if the lift search no
                // longer returns it; the entry is carried over with its original first-seen time.
                for (int k = 0; k < mpLiftTimeArray.size(); k++)
                {
                    ClLiftTimeInfo curLiftInfo = mpLiftTimeArray.get(k);
                    if (userLocation.objectGuid.equalsIgnoreCase(curLiftInfo.liftTimeGuid) == true)
                    {
                        newLiftTimeArray.add(curLiftInfo);
                    }
                }
            }

            mpLiftTimeArray = newLiftTimeArray;
        }

        // ok, now, check to see if the user is on the lift, near the face
        boolean didRegister = false;
        // Only the entry whose guid matches the mapped object can be reported, and only from 10
        // percent along the lift onward.
        for (int k = 0; k < mpLiftTimeArray.size(); k++)
        {
            SLUser.ClLiftTimeInfo curLiftInfo = mpLiftTimeArray.get(k);

            if ((userLocation.objectGuid.equalsIgnoreCase(curLiftInfo.liftTimeGuid) == true) && (userLocation.percentage >= 10))
            {
                // ok, person near this lift, register the time.
                long msTimeDiff = userLocation.modifiedDate.getTime() - curLiftInfo.liftTimeDate.getTime();

                // do time in seconds instead.
                msTimeDiff /= 1000;

                // For example, first seen at a fix stamped 10:00:00 and reported at a fix stamped
                // 10:04:35 gives 275,000 ms, which becomes 275 seconds after the integer division
                // above.
                SLServerComm.getInstance().liftWaitDataAdd.doLiftDataAdd(curLiftInfo.liftTimeGuid, (int)msTimeDiff);

                didRegister = true;

                mpPrevRegisteredLiftGuid = curLiftInfo.liftTimeGuid;
            }
        }

        // Clearing after a report means every candidate timer restarts from the next fix.
        if (didRegister == true)
        {
            mpLiftTimeArray.clear();
        }
    }

    /**
     * Maps userLocation onto a resort object and, for userLocal in an active group, updates
     * session statistics. The steps run in order: classify the map result, store it on
     * userLocation, run altitude tracking, then measure the move from lastResult. After that come
     * the stats increment, the optional server send and the events. lastResult is replaced only at
     * the end, so every comparison in between sees the previous fix. It returns before any of this
     * when no resort is current.
     */
    public void calculateLocation()
    {
        if (SLResortList.getInstance().curResort == null) return;

        SLMapResult newMapResult = null;
        SLLocation gpsLocation = userLocation;

        // lastResult is passed in so the resort map can take the previous match into account.
        newMapResult = SLResortList.getInstance().curResort.getMapLocation(gpsLocation, lastResult);

        String objectGuidStr = "";
        int distPercent = 0;
        int dataType = 6;

        // Not in the resort gives type 6 with the out-of-resort guid. In the resort but on no
        // object gives type 5 with the in-resort guid. An object whose type is not listed gives
        // type 6 with an empty guid.
        if (newMapResult.inResort == false)
        {
            dataType = 6;
            distPercent = 0;
            objectGuidStr = SLGuid.getOutofResortGuid();
        }
        else if (newMapResult.info != null)
        {
            if (newMapResult.info.dataType == 3)
            {
                dataType = 3;
                distPercent = 100;
                objectGuidStr = newMapResult.info.guid.guid;
            }
            else if (newMapResult.info.dataType == 8)
            {
                dataType = 8;
                distPercent = 100;
                objectGuidStr = newMapResult.info.guid.guid;
            }
            else if (newMapResult.info.dataType == 9)
            {
                dataType = 9;
                distPercent = 100;
                objectGuidStr = newMapResult.info.guid.guid;
            }
            else if (newMapResult.info.dataType == 4)
            {
                dataType = 4;
                distPercent = 100;
                objectGuidStr = newMapResult.info.guid.guid;
            }
            else if (newMapResult.info.dataType == 2)
            {
                dataType = 2;
                // Percentage along the object is rounded to tens. For example, 0.46 gives
                // round(4.6) = 5, times 10, which is 50.
                distPercent = ((int) ((float)Math.round(newMapResult.percentage * 10.0f))) * 10;
                objectGuidStr = newMapResult.info.guid.guid;
            }
            else if (newMapResult.info.dataType == 7)
            {
                dataType = 7;
                distPercent = ((int) ((float)Math.round(newMapResult.percentage * 10.0f))) * 10;
                objectGuidStr = newMapResult.info.guid.guid;
            }
            else if (newMapResult.info.dataType == 1)
            {
                dataType = 1;
                distPercent = ((int) ((float)Math.round(newMapResult.percentage * 10.0f))) * 10;
                objectGuidStr = newMapResult.info.guid.guid;
            }
            else if (newMapResult.info.dataType == 10)
            {
                dataType = 10;
                // Type 10 is rounded to steps of 2 instead of 10. For example, 0.46 gives
                // round(23.0) = 23, times 2, which is 46.
                distPercent = ((int) ((float)Math.round(newMapResult.percentage * 50.0f))) * 2;
                objectGuidStr = newMapResult.info.guid.guid;
            }
            else
            {
                dataType = 6;
                distPercent = 0;
                objectGuidStr = "";
            }
        }
        else
        {
            dataType = 5;
            distPercent = 0;
            objectGuidStr = SLGuid.getInResortGuid();
        }

        // Stores the classification on userLocation before statistics run, so calculateLiftTimes
        // and the stats below read the new objectGuid and percentage.
        setLocationInfoWithGPS(objectGuidStr, dataType, distPercent, userLocation.latitude, userLocation.longitude);

        if (SLDataMgr.getInstance().userLocal == this)
        {
            SLGroup sessionGroup = SLDataMgr.getInstance().getCurGroup();
            // Statistics and server sends happen only while the current group reports itself
            // active; other users and inactive sessions only get the mapping.
            boolean groupIsStarted = (sessionGroup != null) && (sessionGroup.getActive() == true);
            if (groupIsStarted == true)
            {
                boolean objectChanged = false;
                // Entering an object from no result or from open ground counts as a change, and so
                // does leaving an object for open ground; a change of guid between two objects is
                // detected further down.
                if (((lastResult == null) && (newMapResult != null)) ||
                    ((lastResult != null) && (lastResult.info == null) && (newMapResult != null) && (newMapResult.info != null)))
                {
                    objectChanged = true;
                }
                else if ((lastResult != null) && (lastResult.info != null) && ((newMapResult == null) || ((newMapResult.info == null))))
                {
                    objectChanged = true;
                }

                // Vertical counting runs only on a real object, meaning an object whose guid is
                // neither the in-resort nor the out-of-resort marker; otherwise the direction
                // tracker is reset.
                boolean doSF = false;
                if (newMapResult != null)
                {
                    if (newMapResult.info != null)
                    {
                        if ((newMapResult.info.guid.guid.equalsIgnoreCase(SLGuid.getOutofResortGuid()) == false) &&
                            (newMapResult.info.guid.guid.equalsIgnoreCase(SLGuid.getInResortGuid()) == false))
                        {
                            doSF = true;
                        }
                    }
                }

                float verticalFeetToAdd = 0.0f;
                if (doSF == false)
                {
                    verticalFeetToAdd = 0.0f;
                    mAltitudeMovementDirection = eAltitudeMovementDirection.eAltitudeMovementUnknown;
                    mDeterminedLowestAltitude = -999.0f;
                    mDeterminedHighestAltitude = -999.0f;
                    mLastVertFeetAdded = -999.0f;
                    mMovementTransitionCountdown = 0;
                }
                else
                {
                    // Altitude direction tracker. It credits vertical feet only while moving down
                    // and needs a 50-foot move plus three confirming samples to change direction;
                    // single drops or rises over 100 feet are treated as jumps and only move the
                    // marks.
                    float curAlt = (float)userLocation.altitude;

                    if (mAltitudeMovementDirection == eAltitudeMovementDirection.eAltitudeMovementUnknown)
                    {
                        // The high mark at or below zero means no valid sample yet, so this fix
                        // seeds all marks.
                        if (mDeterminedHighestAltitude > 0.0f)
                        {
                            // From Unknown, a rise of more than 50 feet over the first altitude
                            // starts Up, and a fall of more than 50 feet starts Down. For example,
                            // seeded at 7000, a reading of 6940 starts Down and credits 60 feet
                            // from the last credit mark.
                            if (curAlt - mDeterminedHighestAltitude > 50.0f)
                            {
                                mDeterminedHighestAltitude = curAlt;

                                mAltitudeMovementDirection = eAltitudeMovementDirection.eAltitudeMovementUp;
                                mMovementTransitionCountdown = 0;
                            }
                            else if (mDeterminedLowestAltitude - curAlt > 50.0f)
                            {
                                mAltitudeMovementDirection = eAltitudeMovementDirection.eAltitudeMovementDown;
                                mMovementTransitionCountdown = 0;
                                mDeterminedLowestAltitude = curAlt;

                                verticalFeetToAdd= mLastVertFeetAdded -curAlt;
                                mLastVertFeetAdded = curAlt;
                            }
                        }
                        else
                        {
                            mDeterminedLowestAltitude = curAlt;
                            mDeterminedHighestAltitude = curAlt;
                            mMovementTransitionCountdown = 0;
                            mLastVertFeetAdded = curAlt;
                        }
                    }
                    else if (mAltitudeMovementDirection == eAltitudeMovementDirection.eAltitudeMovementUp)
                    {
                        // Going up: a new top raises the high mark, and a sudden drop of over 100
                        // feet simply moves the high mark.
                        if (curAlt > mDeterminedHighestAltitude)
                        {
                            mDeterminedHighestAltitude = curAlt;
                        }
                        else if (mDeterminedHighestAltitude - curAlt > 100.0f)
                        {
                            mDeterminedHighestAltitude = curAlt;
                        }
                        else if (mDeterminedHighestAltitude - curAlt > 0.1f)
                        {
                            // For example, with the high mark at 8000 and readings of 7990, 7975
                            // and 7960, each lower than the last (assuming the low mark was above
                            // 7990), the count reaches 3. A reading of 7940 then switches to Down
                            // and credits 8000 - 7940 = 60 feet.
                            if ((mDeterminedHighestAltitude - curAlt > 50.0f) && (mMovementTransitionCountdown >= 3))
                            {
                                mAltitudeMovementDirection = eAltitudeMovementDirection.eAltitudeMovementDown;
                                mMovementTransitionCountdown = 0;
                                mDeterminedLowestAltitude = curAlt;

                                verticalFeetToAdd = mDeterminedHighestAltitude - curAlt;
                                mLastVertFeetAdded = curAlt;
                            }
                            else
                            {
                                // The count only grows while each reading is below the previous
                                // one; any rise resets it.
                                if (curAlt < mDeterminedLowestAltitude)
                                {
                                    mMovementTransitionCountdown++;
                                }
                                else
                                {
                                    mMovementTransitionCountdown = 0;
                                }
                            }
                            // The low mark follows every small drop, so the next comparison is
                            // against the latest reading.
                            mDeterminedLowestAltitude = curAlt;
                        }
                    }
                    else if (mAltitudeMovementDirection == eAltitudeMovementDirection.eAltitudeMovementDown)
                    {
                        // Going down: each lower reading within 100 feet is credited from the last
                        // credit mark. For example, from a mark of 7000, a reading of 6980 credits
                        // 20 feet and moves the mark to 6980.
                        if (curAlt < mDeterminedLowestAltitude)
                        {
                            // A drop of more than 100 feet in one sample moves both marks without
                            // crediting anything.
                            if (mDeterminedLowestAltitude - curAlt > 100.0f)
                            {
                                mDeterminedLowestAltitude = curAlt;
                                mLastVertFeetAdded = curAlt;
                            }
                            else
                            {
                                mDeterminedLowestAltitude = curAlt;
                                if (mLastVertFeetAdded > curAlt)
                                {
                                    verticalFeetToAdd = mLastVertFeetAdded - curAlt;
                                    mLastVertFeetAdded = curAlt;
                                }
                            }
                        }
                        else
                        {
                            // A reading higher than the low mark by over 100 feet only moves the
                            // low mark.
                            if (curAlt - mDeterminedLowestAltitude > 100.0f)
                            {
                                mDeterminedLowestAltitude = curAlt;
                            }
                            else if (curAlt - mDeterminedLowestAltitude > 0.1f)
                            {
                                // The mirror of the Up case: three rising samples and a rise of
                                // over 50 feet switch to Up, and nothing is credited going up.
                                if ((curAlt - mDeterminedLowestAltitude > 50.0f) && (mMovementTransitionCountdown >= 3))
                                {
                                    mDeterminedHighestAltitude = curAlt;
                                    mAltitudeMovementDirection = eAltitudeMovementDirection.eAltitudeMovementUp;
                                    mMovementTransitionCountdown = 0;

                                    mLastVertFeetAdded = curAlt;
                                }
                                else
                                {
                                    // The count grows only while each reading is above the
                                    // previous one; the high mark then follows the reading.
                                    if (curAlt > mDeterminedHighestAltitude)
                                    {
                                        mMovementTransitionCountdown++;
                                    }
                                    else
                                    {
                                        mMovementTransitionCountdown = 0;
                                    }
                                }
                                mDeterminedHighestAltitude = curAlt;
                            }
                        }
                    }
                }

                // Database copy of the session group; it supplies the stored max altitude and
                // receives the increment.
                SkiGroup sessionGroupInDB = SLSkiSeasonMgr.getInstance().findGroupInDB(sessionGroup);

                // Movement stats need both the previous and the new fix to be on an object;
                // otherwise the current speed is zeroed below.
                if ((lastResult != null) && (lastResult.info != null) &&
                    (newMapResult != null) && (newMapResult.info != null))
                {
                    if (lastResult.info.guid.isEqualGuid(newMapResult.info.guid) == false)
                    {
                        objectChanged = true;
                    }

                    SLSkiSeasonMgr.SLSkiSeasonStatsIncrement stats = new SLSkiSeasonMgr.SLSkiSeasonStatsIncrement();
                    Date now = new Date();
                    stats.created = now;
                    stats.curLatitude = (float) userLocation.latitude;
                    stats.curLongitude = (float) userLocation.longitude;
                    stats.confidence = (float) gpsLocation.confidence;

                    // The lower of the previous and current confidence is recorded, so one good
                    // fix cannot mask a poor one before it.
                    if (gpsLocation.previousConfidence < gpsLocation.confidence)
                    {
                        stats.confidence = (float)gpsLocation.previousConfidence;
                    }

                    // see if we have a good move - provide max move error
                    double miles = SLCollision.getDistanceFromLatLonInMiles(lastResult.userLatitude, lastResult.userLongitude, newMapResult.userLatitude, newMapResult.userLongitude);
                    // Distance threshold in miles for didMove below.
                    double maxMoveError = 0.03;

                    // didMove is true when the hop is at most 0.03 miles, or whenever SLBotMgr
                    // drives the location.
                    boolean didMove = !(miles > maxMoveError) || SLBotMgr.getInstance().isUserLocationActive();

                    // Elapsed time uses the fix timestamps, not the clock. For example, 0.02 miles
                    // in 6 seconds gives 0.02 / (6 / 3600) = 12 mph.
                    double elapsedMilliseconds = userLocation.modifiedDate.getTime() - lastResult.timestamp.getTime();
                    double elapsedSeconds = elapsedMilliseconds / 1000.0;
                    double moveSpeedMPH = miles / (elapsedSeconds / 3600.0);
                    // A zero or negative time gap, 80 mph or more, or a failed didMove leaves the
                    // stored speed unchanged and sets didMove to false, which turns off every
                    // branch below.
                    if ((elapsedMilliseconds > 0.0) && (moveSpeedMPH < 80.0) && didMove)
                    {
                        mCurVelocityMPH = (float) moveSpeedMPH;
                    }
                    else
                    {
                        didMove = false;
                    }

                    // A new object starts a new run, so the run average covers only the current
                    // object.
                    if (objectChanged == true)
                    {
                        // new object, start a new run
                        mRunCumulativeVelocityDistMiles = 0.0;
                        mRunCumulativeVelocitySeconds = 0.0;
                    }

                    // Each flag requires didMove. Types 2, 3, 7, 8 and 9 are the movable set, type
                    // 10 gets the lift branch, type 1 the real-lift branch and type 4 the stair
                    // branch.
                    boolean lastObjectIsMovable = didMove && ((lastResult.info.dataType == 2) || (lastResult.info.dataType == 3) ||
                            (lastResult.info.dataType == 9) || (lastResult.info.dataType == 8) || (lastResult.info.dataType == 7));
                    boolean newObjectIsMovable = didMove && ((newMapResult.info.dataType == 2) || (newMapResult.info.dataType == 3) ||
                            (newMapResult.info.dataType == 8) || (newMapResult.info.dataType == 9) || (newMapResult.info.dataType == 7));
                    boolean lastObjectIsLift = didMove && (lastResult.info.dataType == 10);
                    boolean lastObjectIsRealLift = didMove && (lastResult.info.dataType == 1);
                    boolean newObjectIsRealLift = didMove && (newMapResult.info.dataType == 1);
                    boolean lastObjectIsStair = didMove && (lastResult.info.dataType == 4);

                    // Movement on a movable object: distance and duration are always added, while
                    // vertical feet and speed are only used while the tracker says Down, or when
                    // SLBotMgr drives the location.
                    if (lastObjectIsMovable == true)
                    {
                        boolean shouldUpdateVerticalFeet = false;
                        // Bot-driven locations get a random vertical amount and always count as a
                        // descent.
                        if (SLBotMgr.getInstance().isUserLocationActive())
                        {
                            // just add some random elev
                            stats.verticalFeetToAdd = (float)(Math.random() % 10.0);
                            shouldUpdateVerticalFeet = true;
                        }
                        else if (mAltitudeMovementDirection == eAltitudeMovementDirection.eAltitudeMovementDown)
                        {
                            stats.verticalFeetToAdd = verticalFeetToAdd;
                            shouldUpdateVerticalFeet = true;
                        }
                        else
                        {
                            // While the tracker is still Unknown, any feet it credited when first
                            // detecting a descent are still passed on.
                            if (mAltitudeMovementDirection != eAltitudeMovementDirection.eAltitudeMovementUp)
                            {
                                stats.verticalFeetToAdd = verticalFeetToAdd;
                            }
                            shouldUpdateVerticalFeet = false;
                        }

                        if (elapsedSeconds > 0)
                        {
                            if (shouldUpdateVerticalFeet == true)
                            {
                                // only accumulate speed within sane limits
                                if (newObjectIsMovable == true)
                                {
                                    // Speed joins the averages only when the new fix is also on a
                                    // movable object and the speed is between 3 and 80 mph.
                                    if ((mCurVelocityMPH > 3.0) && (mCurVelocityMPH < 80.0))
                                    {
                                        mCumulativeVelocityDistMiles += miles;
                                        mCumulativeVelocitySeconds += elapsedSeconds;
                                        mRunCumulativeVelocityDistMiles += miles;
                                        mRunCumulativeVelocitySeconds += elapsedSeconds;
                                    }
                                }

                                stats.curSpeedMPH = (float) mCurVelocityMPH;
                            }
                        }
                        // run ave
                        if (mRunCumulativeVelocitySeconds < 0.5)
                        {
                            stats.runAveSpeedMPH = 0.0f;
                        }
                        else
                        {
                            // Run average in mph. For example, 0.5 miles over 120 seconds gives
                            // 0.5 / (120 / 3600) = 15 mph; under half a second of run time it
                            // reports 0.
                            stats.runAveSpeedMPH = (float)(mRunCumulativeVelocityDistMiles / (mRunCumulativeVelocitySeconds / 3600.0));
                        }

                        stats.linearMilesToAdd = (float)miles;
                        stats.durationHoursToAdd = (float)(elapsedSeconds / 3600.0);
                    }
                    else if (lastObjectIsLift == true)
                    {
                        // calc...do the best we can
                        if ((mPrevAltitudeFeet > -100.0) && (userLocation.altitude > -100.0))
                        {
                            // On a type-10 object, vertical is the altitude change since the last
                            // fix, credited only when both altitudes are above -100 and the change
                            // is under 20 feet.
                            double elevDiffFeet = Math.abs(mPrevAltitudeFeet - userLocation.altitude);
                            if (elevDiffFeet < 20.0)
                            {
                                stats.verticalFeetToAdd = (float)elevDiffFeet;
                            }
                        }

                        if (SLBotMgr.getInstance().isUserLocationActive())
                        {
                            // just add some random elev
                            stats.verticalFeetToAdd = (float)(Math.random() % 10.0);
                        }

                        if (elapsedSeconds > 0)
                        {
                            // calc dist b/t this point and last if it's within our time window
                            double speedMPH = miles / (elapsedSeconds / 3600.0);
                            // The averages for type 10 accept speeds between 0.1 and 20 mph, a
                            // lower band than the movable objects.
                            if ((speedMPH > 0.1) && (speedMPH < 20.0))
                            {
                                mCumulativeVelocityDistMiles += miles;
                                mCumulativeVelocitySeconds += elapsedSeconds;
                                mRunCumulativeVelocityDistMiles += miles;
                                mRunCumulativeVelocitySeconds += elapsedSeconds;
                            }
                        }

                        stats.curSpeedMPH = (float) mCurVelocityMPH;

                        // run ave
                        if (mRunCumulativeVelocitySeconds < 0.5)
                        {
                            stats.runAveSpeedMPH = 0.0f;
                        }
                        else
                        {
                            stats.runAveSpeedMPH = (float)(mRunCumulativeVelocityDistMiles / (mRunCumulativeVelocitySeconds / 3600.0));
                        }

                        stats.linearMilesToAdd = (float)miles;
                        stats.durationHoursToAdd = (float)(elapsedSeconds / 3600.0);
                    }
                    else if (lastObjectIsRealLift)
                    {
                        // Time on a type-1 object always counts, but speed is zeroed.
                        stats.durationHoursToAdd = (float)(elapsedSeconds / 3600.0);
                        mCurVelocityMPH = 0.0;

                        // Between 10 and 90 percent along a type-1 object nothing else is
                        // credited. Off it, or at its ends, distance and vertical count only while
                        // the tracker says Down and the object is not marked twoWay.
                        if (newObjectIsRealLift == true && (distPercent >= 10) && (distPercent <= 90))
                        {
                            // still in the middle of the lift, nothing to add
                        }
                        else if ((mAltitudeMovementDirection == eAltitudeMovementDirection.eAltitudeMovementDown) && (lastResult.info.twoWay == false))
                        {
                            stats.linearMilesToAdd = (float)miles;
                            stats.verticalFeetToAdd = verticalFeetToAdd;
                        }
                    }
                    else if (lastObjectIsStair == true)
                    {
                        mCurVelocityMPH = 0.0;
                    }

                    // Records the new object and the percentage set by setLocationInfoWithGPS
                    // above.
                    stats.curSkiObjectGuid = newMapResult.info.guid.guid;
                    stats.curSkiObjectPercent = userLocation.percentage;

                    // overall ave
                    if (mCumulativeVelocitySeconds > 0.5)
                    {
                        // Overall average over all accepted moves; it is 0 until more than half a
                        // second has accumulated.
                        stats.aveSpeedMPH = (float)(mCumulativeVelocityDistMiles / (mCumulativeVelocitySeconds / 3600.0));
                    }
                    else
                    {
                        stats.aveSpeedMPH = 0.0f;
                    }

                    stats.curAltitude = (float) userLocation.altitude;
                    // The stored max altitude is raised to the current altitude when this fix is
                    // higher.
                    stats.maxAltitudeInFeet = (float) sessionGroupInDB.maxAltitude();
                    if (stats.maxAltitudeInFeet < userLocation.altitude)
                    {
                        stats.maxAltitudeInFeet = (float) userLocation.altitude;
                    }

                    // Persists this increment to the database group.
                    SLSkiSeasonMgr.getInstance().incrementStats(sessionGroupInDB, stats);
                }
                else
                {
                    // Without two comparable object results there is no move to measure, so the
                    // shown speed drops to zero.
                    mCurVelocityMPH = 0.0;
                }

                // Saved for the next fix's lift vertical calculation.
                mPrevAltitudeFeet = userLocation.altitude;

                // The server gets totals from the database, so a send includes the increment just
                // stored; newGroupStarted sets this flag to force one send.
                if (userLocation.needToSendToServer)
                {
                    float totalLinearMiles = (float) SLSkiSeasonMgr.getInstance().getTotalLinearMiles(sessionGroupInDB);
                    float totalMaxSpeedMPH = (float) SLSkiSeasonMgr.getInstance().getTotalMaxSpeedMPH(sessionGroupInDB);
                    float totalAveSpeedMPH = (float) SLSkiSeasonMgr.getInstance().getTotalAveSpeedMPH(sessionGroupInDB);
                    float totalDurationHours = (float) SLSkiSeasonMgr.getInstance().getTotalDurationHours(sessionGroupInDB);
                    float totalVerticalFeet = (float) SLSkiSeasonMgr.getInstance().getTotalVerticalFeet(sessionGroupInDB);
                    SLServerComm.getInstance().locationAdd.doLocationAdd(objectGuidStr, distPercent,
                            userLocation.latitude, userLocation.longitude, totalLinearMiles, totalMaxSpeedMPH,
                            totalAveSpeedMPH, totalDurationHours, totalVerticalFeet);
                }

                // Listeners are told about an object change before the general update event, on
                // each fix for userLocal in an active group.
                if (objectChanged == true)
                {
                    EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_USER_OBJECT_CHANGE(objectGuidStr));
                }

                EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_USER_INFO_UPDATE());
            }
        }

        // The send flag is cleared for every user and every path past the resort check, including
        // when nothing was sent.
        gpsLocation.needToSendToServer = false;

        // Must remain the last step; everything above compares against the previous result.
        lastResult = newMapResult;
    }

    /**
     * Thin pass-through to SLLocation.setInfoWithGPS, which sets the mapped object, type and
     * percentage.
     */
    public void setLocationInfoWithGPS(String inGuid, int inType, int distanceToCenterPercentage,
                                       double inLatitude, double inLongitude)
    {
        userLocation.setInfoWithGPS(inGuid, inType, distanceToCenterPercentage, inLatitude, inLongitude);
    }


    // OTHER
    // newGroupStarted - notification that a new group has been started
    public void newGroupStarted()
    {
        // here we can clear out our stats
        mPrevAltitudeFeet = -10000.0;

        // Clears all per-session movement state, including the previous altitude sentinel, the run
        // and overall accumulators, the altitude tracker and any suspect fix. The next
        // calculateLocation therefore has no lastResult, records no increment, and only classifies
        // and sends.
        mCumulativeVelocityDistMiles = 0.0;
        mCumulativeVelocitySeconds = 0.0;
        mRunCumulativeVelocityDistMiles = 0.0;
        mRunCumulativeVelocitySeconds = 0.0;

        lastResult = null;
        mCurVelocityMPH = 0.0;
        mDeterminedLowestAltitude = -999.0f;
        mDeterminedHighestAltitude = -999.0f;
        mLastVertFeetAdded = -999.0f;
        mAltitudeMovementDirection = eAltitudeMovementDirection.eAltitudeMovementUnknown;
        mMovementTransitionCountdown = 0;
        mHaveSuspectLocation = false;

        // set user location again
        userLocation.needToSendToServer = true;
        // With a valid fix the location is recomputed and sent because of the flag set above;
        // without one, a placeholder out-of-resort location is stored.
        if (userLocation.valid)
        {
            calculateLocation();
        }
        else
        {
            // The placeholder stores type 6 through setInfoWithGPS, then overrides dataType to 0.
            userLocation.setInfoWithGPS(SLGuid.getOutofResortGuid(), 6, 0, 0.0, 0.0);
            userLocation.dataType = 0;
        }
    }

    /**
     * This getter and the ones like it return 0 with no current group, and otherwise read totals
     * from the database group.
     */
    public float getDurationHours()
    {
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

        if (curGroup == null) return 0.0f;

        SkiGroup sessionGroupInDB = SLSkiSeasonMgr.getInstance().findGroupInDB(curGroup);

        return (float)SLSkiSeasonMgr.getInstance().getTotalDurationHours(sessionGroupInDB);
    }
    public float getDistanceMiles()
    {
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

        if (curGroup == null) return 0.0f;

        SkiGroup sessionGroupInDB = SLSkiSeasonMgr.getInstance().findGroupInDB(curGroup);

        return (float)SLSkiSeasonMgr.getInstance().getTotalLinearMiles(sessionGroupInDB);
    }
    public float getVerticalFeet()
    {
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

        if (curGroup == null) return 0.0f;

        SkiGroup sessionGroupInDB = SLSkiSeasonMgr.getInstance().findGroupInDB(curGroup);

        return (float)SLSkiSeasonMgr.getInstance().getTotalVerticalFeet(sessionGroupInDB);
    }

    /**
     * Returns the in-memory speed from the last accepted move, not a database total.
     */
    public float getCurVelocityMPH()
    {
        if (SLDataMgr.getInstance().getCurGroup() == null)
        {
            return 0.0f;
        }

        return (float)mCurVelocityMPH;
    }
    public float getAveVelocityMPH()
    {
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

        if (curGroup == null) return 0.0f;

        SkiGroup sessionGroupInDB = SLSkiSeasonMgr.getInstance().findGroupInDB(curGroup);

        return (float)SLSkiSeasonMgr.getInstance().getTotalAveSpeedMPH(sessionGroupInDB);
    }
    public float getMaxVelocityMPH()
    {
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

        if (curGroup == null) return 0.0f;

        SkiGroup sessionGroupInDB = SLSkiSeasonMgr.getInstance().findGroupInDB(curGroup);

        return (float)SLSkiSeasonMgr.getInstance().getTotalMaxSpeedMPH(sessionGroupInDB);
    }
    /**
     * Run average from the in-memory run sums, for example 1 mile over 240 seconds gives 15 mph;
     * under 0.1 seconds it returns 0.
     */
    public float getRunAveVelocityMPH()
    {
        if (mRunCumulativeVelocitySeconds < 0.1f) return 0.0f;
        return (float)(mRunCumulativeVelocityDistMiles / (mRunCumulativeVelocitySeconds / 3600.0f));
    }

    // OTHER
    // tick - update timers
    public void tick(float dt)
    {
        // Nothing advances until the user has a valid location.
        if (userLocation.valid == false) return;

        userLocation.tick(dt);
        mDt = dt;
        // Wraps the countdown into a one-second cycle. For example, at 0.2 with dt 0.5 it goes to
        // -0.3, then to 0.7.
        mCountdown -= dt;
        if (mCountdown < 0.0f)
        {
            mCountdown += 1.0f; // one second
        }
        else if (mCountdown > 1.0f)
        {
            mCountdown = 1.0f;
        }
    }

    public float getDt()
    {
        return mDt;
    }

    /**
     * Current phase of the one-second cycle kept by tick.
     */
    public float getCountdown()
    {
        return mCountdown;
    }

    /**
     * Cycle length matching the one second used in tick.
     */
    public float getCountdownConst()
    {
        return 1.0f;
    }

    /**
     * Loads the avatar. Bots get a bundled drawable chosen by first name, with a default drawable
     * for unmatched names, rounded by SLContactImageMgr. Other users get the stored photo for
     * their guid, then a contact image by email and name, then a generic image when the guid is
     * missing or empty.
     */
    public void retrieveUserImage()
    {
        if (isBot)
        {
            Bitmap imageBitmap = null;
            if (firstName.equalsIgnoreCase("Anna"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.anna)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Chris"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.chris)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Emily"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.emily)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Heather"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.heather)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Jacob"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.jacob)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Jessica"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.jessica)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Maria"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.maria)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Mark"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.mark)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Max"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.max)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Rachel"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.rachel)).getBitmap();
            }
            else if (firstName.equalsIgnoreCase("Taylor"))
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.taylor)).getBitmap();
            }
            else
            {
                imageBitmap = ((BitmapDrawable) ContextCompat.getDrawable(SLAndroidPlatform.getApplication(), R.drawable.anna)).getBitmap();
            }
            image = SLContactImageMgr.roundCorneredImage(imageBitmap);
            hasProfilePhoto = true;
        }
        else
        {
            if (guid.guid != null && !guid.guid.isEmpty())
            {
                // A stored image under the user's guid is the only case where a non-bot is marked
                // as having a profile photo.
                Bitmap imagePhotoRef = SLContactImageMgr.getInstance().retrieveFileImage(guid.guid);
                if (imagePhotoRef != null)
                {
                    image = imagePhotoRef;
                    hasProfilePhoto = true;
                }
                else
                {
                    // The contact-image fallback sets hasProfilePhoto false even when it returns
                    // an image.
                    image = SLContactImageMgr.getInstance().retrieveContactImage(null, email,
                            firstName, lastName);
                    hasProfilePhoto = false;
                }
            }
            else
            {
                image = SLContactImageMgr.getInstance().retrieveContactImage(null, "", "?", "");
                hasProfilePhoto = false;
            }
        }
        // Listeners are only told when some image was found; a null result leaves the previous
        // state unannounced.
        if (image != null)
        {
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_USER_PICTURE_CHANGED(guid.guid));
        }
    }

    // returns true if user is in this resort but not on any ski object
    public boolean isStatusInResort()
    {
        // In resort but on no object means the last map result is in the resort with no object
        // info. It is false with no resort, no group, or no result yet.
        if (SLResortList.getInstance().curResort == null)
        {
            return false;
        }

        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

        if (curGroup == null) return false;

        if (lastResult == null) return false;

        return (lastResult.inResort == true && lastResult.info == null);
    }

    /**
     * Unlike isStatusInResort, having no current resort or no result yet counts as out of resort,
     * while having no current group returns false.
     */
    public boolean isStatusOutOfResort()
    {
        if (SLResortList.getInstance().curResort == null)
        {
            return true;
        }

        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();

        if (curGroup == null) return false;

        if (lastResult == null) return true;

        return (lastResult.inResort == false);
    }
}
