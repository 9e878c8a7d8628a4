/*
 * Represents one group session: its members, its chat messages and the timing flags that decide
 * whether the session is still running. computeActiveState is the only place that clears active,
 * sets expired or sets cancelled. It derives them from cancelledUserGuid, duration and created. On
 * the call that switches the group off, it also updates location, prefs and server sync and posts
 * a status event. getTimeLeft runs that check first and then formats the remaining time.
 * SLGroupMsg rewrites location hashtags in a message using the local user's current SLLocation.
 */
package com.dranoren.slandroidplatform.datamgr;

import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLMessageEvents;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SLGroup 
{
    /**
     * Shared by every SLGroup and bumped in the constructor, so each instance gets the next number
     * (1, 2, 3, ...) for the life of the process.
     */
    private static int smLocalGroupIdCount = 1; // local group ids start at 1


	public enum BubbleType
	{
	    BubbleTypeMine,
		BubbleTypeSomeoneElse
	}
	
	public static class SLGroupMsg
	{
		public String     msg = "";
        public String     aux = "";
		public BubbleType type;
		public String userGuid = "";
	    public java.util.Date   timestamp;

        /**
         * Returns without touching msg or aux when there is no local user, no location, or an
         * empty place name, so the tags stay literal in those cases. Otherwise it first
         * substitutes the tag that matches the current object type with the place name, then turns
         * every leftover tag into a plain word. For example, with dataType 1 and place name
         * "Summit", "meet at #lift by #run" becomes "meet at Summit by run".
         */
        public void parseForHashtag()
        {
            if (SLDataMgr.getInstance().userLocal == null)
            {
                return;
            }
            
            if (SLDataMgr.getInstance().userLocal.userLocation == null)
            {
                return;
            }
            
            SLLocation curLoc = SLDataMgr.getInstance().userLocal.userLocation;
            
            String curPlace = curLoc.dataTypeNameString;
            if (curPlace == null || curPlace.length() <= 0)
            {
                return;
            }
            
            // run, crosscut, bowl, base and ski area all count as "#run"
            if ((curLoc.dataType == 2)
                    || (curLoc.dataType == 7)
                    || (curLoc.dataType == 8)
                    || (curLoc.dataType == 9)
                    || (curLoc.dataType == 3))
            {
                msg = msg.replace("#run",curPlace); 
                aux = aux.replace("#run",curPlace); 
            }
            else if (curLoc.dataType == 1) // lift
            {
                msg = msg.replace("#lift",curPlace); 
                aux = aux.replace("#lift",curPlace); 
            }
            else if (curLoc.dataType == 10) // hike
            {
                msg = msg.replace("#hike",curPlace);
                aux = aux.replace("#hike",curPlace);
            }
            else if (curLoc.dataType == 4) // building
            {
                msg = msg.replace("#building",curPlace); 
                aux = aux.replace("#building",curPlace);
            }
            
            // #here and #ici are handled separately from the type tags. For dataType 5 and 6 they
            // become the literal words; for any other type, including 0, they become curPlace.
            if (curLoc.dataType == 6) // out of resort
            {
                msg = msg.replace("#here","here"); 
                aux = aux.replace("#here","here");
                msg = msg.replace("#ici","ici"); 
                aux = aux.replace("#ici","ici");
            }
            else if (curLoc.dataType == 5) // in resort
            {
                msg = msg.replace("#here","here"); 
                aux = aux.replace("#here","here");
                msg = msg.replace("#ici","ici"); 
                aux = aux.replace("#ici","ici");
            }
            else
            {
                msg = msg.replace("#here",curPlace); 
                aux = aux.replace("#here",curPlace);
                msg = msg.replace("#ici",curPlace); 
                aux = aux.replace("#ici",curPlace);
            }
            
            
            msg = msg.replace("#run","run");
            msg = msg.replace("#lift","lift");
            msg = msg.replace("#building","building");
            msg = msg.replace("#hike","hike");
            
            aux = aux.replace("#run","run");
            aux = aux.replace("#lift","lift");
            aux = aux.replace("#building","building");
            aux = aux.replace("#hike","hike");
        }
	}
	
    /**
     * Public flag that nothing in this file reads or writes after initialisation.
     */
    public boolean   firstQuery = true;

	private boolean active    = true;
	private boolean expired   = false;
	private boolean cancelled = false;
	
	/**
	 * The value is compared against elapsed minutes in computeActiveState, getTimeLeft and
	 * getTimeLeftInMinutes. Any negative value takes the no-timeout path in all three.
	 */
	public int        duration = -1; // in MINUTES, -1 means no timeout
	public SLGuid     guid = new SLGuid();
	public SLGuid     resortGuid = new SLGuid();
	/**
	 * Parsed with SLTimeUtil.serverStringToDate each time a timing check needs it; null means the
	 * start time is not known yet.
	 */
	public String     created = null; // server date string
	/**
	 * Any non-null value marks the group as cancelled on the next computeActiveState call, taking
	 * precedence over duration and created.
	 */
	public String     cancelledUserGuid = null;
	
	public int        messageId = -1;

	private int numUnreadMessages = 0; // messages from others since last cleared

    // local id of the currently selected user bubble
    public int              selectedUserId = 0;
	
	private List<SLUser>          mpUsers      = new ArrayList<SLUser>();         // users in group
	private List<SLGroupMsg>      mpGroupMessages = new ArrayList<SLGroupMsg>();  // group messages, trimmed when the list grows too long

    
	private final int localGroupId;  // unique id of this group within the app

	public int getLocalGroupId()
	{
	    return localGroupId;
	}
	
	public boolean getActive()
	{
		return active;
	}
	
	public void setActive(boolean bval)
	{
		active = bval;
	}
	
	public boolean getExpired()
	{
		return expired;
	}
	
	public boolean getCancelled()
	{
		return cancelled;
	}
	
	public int getNumUnreadMessages()
	{
	    return numUnreadMessages;
	}
	 
	/**
	 * The first user added becomes the selected bubble. This replaces the local user id that the
	 * constructor selected; later additions leave the selection alone.
	 */
	public void addUser(SLUser user)
	{
		 mpUsers.add(user);
		 
		 if (mpUsers.size() == 1)
		 {
		     selectedUserId = user.getLocalId();
		 }
	}

    public int numUsers()
    {
        return mpUsers.size();
    }

    public SLUser getUser(int i)
    {
        return mpUsers.get(i);
    }

    /**
     * Linear search returning the first member whose guid matches via SLGuid.isEqual, or null if
     * none does.
     */
    public SLUser getUserByGuid(String guid)
    {
        for (int i=0;i<mpUsers.size();i++)
        {
            SLUser     r = mpUsers.get(i);
            if (r.guid.isEqual(guid))
            {
                return r;
            }
        }
        
        return null;
    }

    /**
     * Same search as getUserByGuid, but compares against an SLGuid object through isEqualGuid.
     */
    public SLUser getUserBySLGuid(SLGuid guid)
    {
        for (int i=0;i<mpUsers.size();i++)
        {
            SLUser     r = mpUsers.get(i);
            if (r.guid.isEqualGuid(guid))
            {
                return r;
            }
        }
        
        return null;
    }

    public SLUser getUserByLocalId(int localId)
    {
        for (int i=0;i<mpUsers.size();i++)
        {
            SLUser     r = mpUsers.get(i);
            if (r.getLocalId() == localId)
            {
                return r;
            }
        }
        
        return null;
    }
    
    /**
     * Removes only the first member with this local id. If that member was selected, selection
     * falls back to SLDataMgr's userLocal, which must then be non-null. An unknown id leaves the
     * list unchanged.
     */
    void removeUserByLocalId(int localId)
    {        
        for (int i=0;i<mpUsers.size();i++)
        {
            SLUser     r = mpUsers.get(i);
            if (r.getLocalId() == localId)
            {
                if (r.getLocalId() == selectedUserId)
                {
                    selectedUserId = SLDataMgr.getInstance().userLocal.getLocalId(); // select me if the bubble is selected that was removed
                }
                
                mpUsers.remove(i);
                return;
            }
        }
    }
    
    /**
     * Once active is false this returns immediately, so the method never reactivates a group. The
     * branches are checked in precedence order: cancelled, no timeout, unknown start, elapsed
     * time. With duration 30 and created 31 minutes ago, 31 > 30 marks the group expired. At 29
     * minutes nothing changes and the group stays active.
     */
    public void computeActiveState()
    {
        if (active == false)
        {
            return;
        }
        
        if (cancelledUserGuid != null)
        {
            expired    = false;
            active     = false;
            cancelled = true;
        }
        else if (duration < 0)
        {
            expired   = false;
            active    = true;
            cancelled = false;
        }
        else if (created == null)
        {
            expired   = false;
            active    = false;
            cancelled = false;
        }
        else
        {
            java.util.Date currentDate = new java.util.Date();
            java.util.Date createdDate = SLTimeUtil.serverStringToDate(created);
            
            long sessionElapsed = currentDate.getTime() - createdDate.getTime();
            float sessionElapsedInSeconds = sessionElapsed / 1000.0f;
            float sessionElapsedInMinutes = sessionElapsedInSeconds / 60.0f;
            
            if (sessionElapsedInMinutes > duration)
            {
                expired   = true;
                active    = false;
                cancelled = false;
            }
        }

        
        // Reached with active false only on the call that flipped it from true, so these side
        // effects fire once per transition. A group switched off through setActive(false) skips
        // them, because the early return above stops the method first.
        if (active == false)
        {
            SLLocationMgr.getInstance().turnLocationForegroundOnlyOn();
            
            SLAppPrefs.getInstance().clearTheOpenGroup();

            SLSkiSeasonMgr.getInstance().syncUnsavedGroupsToServer(); // push any groups not yet saved to the server
            
            EventBus.getDefault().post(new SLMessageEvents.SL_EVENT_GROUP_STATUS_UPDATE());
        }
    }

	
	/**
	 * Calls computeActiveState first, so reading the label can end the session and fire its side
	 * effects. The duration and created checks come before cancelled, so a cancelled group with no
	 * timeout still returns "".
	 */
	public String getTimeLeft()
	{
	    computeActiveState();
	    
	    if (duration < 0)
	    {
	        return "";
	    }
	    
	    if (created == null)
	    {
	        return "--:--";
	    }
	    
	    if (cancelled)
        {
            return SLAndroidPlatform.getApplication().getString(R.string.ended);
        }

        if (expired)
        {
            return SLAndroidPlatform.getApplication().getString(R.string.session_expired);
        }
        
	    java.util.Date createdDate = SLTimeUtil.serverStringToDate(created);
	    java.util.Date currentDate = new java.util.Date();
	    
        long sessionElapsed = currentDate.getTime() - createdDate.getTime();
        float sessionElapsedInSeconds = ((float)sessionElapsed) / 1000.0f;
        float sessionElapsedInMinutes = sessionElapsedInSeconds / 60.0f;
        
        if (sessionElapsedInMinutes > duration)
        {
            return SLAndroidPlatform.getApplication().getString(R.string.session_expired);
        }
        
        
        // Remaining seconds work out to duration*60 minus elapsed seconds. For example, duration
        // 90 with 1830 s elapsed gives 5400 - 1830 = 3570 s.
        float sessionStartTime = 0; // relative to session elapsed which always starts at this value
        float sessionEndTime   = sessionStartTime +  ((float)duration) * 60.0f;
        
        float currentTime = sessionEndTime - (sessionElapsedInSeconds - sessionStartTime);
        
        // add 1 minute so a partial minute still counts as a whole one when truncated
        currentTime += 60.0f;
        
        // Continuing the example, 3570 + 60 = 3630 gives 1 hour and (int)(60.5) % 60 = 0 minutes.
        // Without the extra minute it would show 0 hours 59 minutes.
        int hours = (int)(currentTime / 3600.0f);
        int minutes = ((int)(currentTime / 60.0f)) % 60;
        
        return SLAndroidPlatform.getApplication().getString(R.string.session_time_remaining, hours, minutes);
	}

    /**
     * Does not call computeActiveState and does not add the extra minute, so the result is
     * truncated down. For example, 3570 s left gives 59. It returns -1 for no timeout or an
     * unknown start, and 0 once the duration has passed.
     */
    public int getTimeLeftInMinutes()
    {
        if (duration < 0)
        {
            return -1;
        }
        
        if (created == null)
        {
            return -1;
        }
        
        java.util.Date createdDate = SLTimeUtil.serverStringToDate(created);
        java.util.Date currentDate = new java.util.Date();
        
        long sessionElapsed = currentDate.getTime() - createdDate.getTime();
        float sessionElapsedInSeconds = ((float)sessionElapsed) / 1000.0f;
        float sessionElapsedInMinutes = sessionElapsedInSeconds / 60.0f;
        
        if (sessionElapsedInMinutes > duration)
        {
            return 0;
        }
        
        
        float sessionStartTime = 0; // relative to session elapsed which always starts at this value
        float sessionEndTime   = sessionStartTime +  ((float)duration) * 60.0f;
        
        float currentTime = sessionEndTime - (sessionElapsedInSeconds - sessionStartTime);
        
        return (int)(currentTime/60.0f);
    }

	
	/**
	 * Requires SLDataMgr's userLocal to be set, since its local id is read for the initial
	 * selection.
	 */
	public SLGroup()
	{
	    localGroupId = smLocalGroupIdCount++;
	    
	    selectedUserId = SLDataMgr.getInstance().userLocal.getLocalId();
	}
	
	public void clearNumUnreadMessages()
	{
	    numUnreadMessages = 0;
	}
	
	/**
	 * The trim happens when the list already holds more than 100 entries. At 101 it drops the
	 * oldest 50, leaving 51, then appends, for 52. The unread count is not reduced by trimming,
	 * and only messages from other users increase it.
	 */
	public void addGroupMessage(SLGroupMsg msg)
	{
	    if (mpGroupMessages.size() > 100)
	    {
	        mpGroupMessages.subList(0, 50).clear();
	    }
	    
	    mpGroupMessages.add(msg);
	    
	    if (msg.type == BubbleType.BubbleTypeSomeoneElse)
	    {
	        numUnreadMessages++;
	    }
	}
    
    /**
     * Returns the live backing list, so changes made by callers alter the group's message history
     * directly.
     */
    public List<SLGroupMsg> getAllGroupMessages()
    {
        return mpGroupMessages;
    }
}
