/*
 * Keeps one shared copy of leaderboard data: per-resort public boards, private boards, and the
 * current user's own totals and ranks. Public boards arrive as parsed objects through
 * processLeaderboardJson, which walks resort, metric and period via processResort, processType and
 * processTime. Private boards arrive as raw JSON through processLeaderboardTopJSON, fed by
 * doPrivateLeaderboardQuery or the constructor's restore, and user totals through
 * processUserLeaderboardJson. Both JSON paths save the raw text to app preferences and post an
 * EventBus event, except during the constructor's replay. Public user totals only land on resorts
 * already loaded, so public boards must be processed first.
 */
package com.dranoren.slandroidresortinfo.info;

import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.resortservercomm.SLPrivateLeaderboardQuery;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerComm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLLeaderboardMgr
{
    /**
     * Metric indices 0 to 3, used directly as positions in each board's mpLeaderTypes list; the
     * count constant sizes that list, so a new metric needs both a new index below the count and a
     * larger count.
     */
    public static class eLeaderboardTypeEnum
    {
        public static final int eLeaderboardTypeDays = 0;
        public static final int eLeaderboardTypeLifts = 1;
        public static final int eLeaderboardTypeVertFeet = 2;
        public static final int eLeaderboardTypeDistanceFeet = 3;
        public static final int eLeaderboardTypeCount = 4;
    }

    /**
     * Period indices 0 to 3 used as positions in a metric's list of ranking lists. There is no
     * all-time slot here: all-time figures exist only as the user's own "All" totals on
     * SLLeaderboardResort.
     */
    public static class eLeaderboardTimeEnum
    {
        public static final int eLeaderboardTimeDay = 0;
        public static final int eLeaderboardTimeWeek = 1;
        public static final int eLeaderboardTimeMonth = 2;
        public static final int eLeaderboardTimeSeason = 3;
        public static final int eLeaderboardTimeCount = 4;
    }

    /**
     * Rankings for one metric, held as one list of entries per period index; lists are replaced
     * whole rather than edited in place.
     */
    public static class SLLeaderboardType
    {
        private ArrayList<ArrayList<SLLeaderboardObj>>           mpLeaderTimes = new ArrayList<>();

        /**
         * Creates four empty lists, one for each period index 0 to 3, so getTimes never returns
         * null for a valid index before any data arrives.
         */
        private SLLeaderboardType()
        {
            for( int i = 0; i < eLeaderboardTypeEnum.eLeaderboardTypeCount; i++ )
            {
                mpLeaderTimes.add( new ArrayList<SLLeaderboardObj>() );
            }
        }

        /**
         * Returns the stored list itself, so callers see later replacements only if they fetch
         * again; an index outside 0 to 3 throws IndexOutOfBoundsException.
         */
        public  ArrayList<SLLeaderboardObj>            getTimes( int timeEnum )
        {
            return mpLeaderTimes.get( timeEnum );
        }

        /**
         * Swaps in a whole new ranking list for one period. It is private, but the enclosing
         * manager can still call it because Java lets an outer class reach private members of its
         * nested classes.
         */
        private void                                   setTimes( int timeEnum, ArrayList<SLLeaderboardObj> times )
                                                        {
                                                            mpLeaderTimes.set( timeEnum, times );
                                                        }
    }

    /**
     * One leaderboard, used both for a resort's public board (found by resortGuid) and for a
     * private board (found by guid). It holds the four-by-four grid of ranking lists plus the
     * user's own value and rank for each metric and period, including an all-time figure that has
     * no matching list.
     */
    public static class SLLeaderboardResort
    {
        /**
         * Only private boards get guid, name and numMembers filled in; public boards created in
         * processLeaderboardJson set just resortGuid.
         */
        public String name;
        public String guid;
        public String resortGuid;
        public int numMembers;

        /**
         * User figures come in value and rank pairs per metric and period; a rank of 0 is also
         * what a missing JSON key produces, since every reader uses a default of 0.
         */
        public int userNumDaysDay;
        public int userNumDaysDayRank;
        public int userNumDaysWeek;
        public int userNumDaysWeekRank;
        public int userNumDaysMonth;
        public int userNumDaysMonthRank;
        public int userNumDaysSeason;
        public int userNumDaysSeasonRank;
        public int userNumDaysAll;
        public int userNumDaysAllRank;

        public int userNumLiftsDay;
        public int userNumLiftsDayRank;
        public int userNumLiftsWeek;
        public int userNumLiftsWeekRank;
        public int userNumLiftsMonth;
        public int userNumLiftsMonthRank;
        public int userNumLiftsSeason;
        public int userNumLiftsSeasonRank;
        public int userNumLiftsAll;
        public int userNumLiftsAllRank;

        public int userVertFeetDay;
        public int userVertFeetDayRank;
        public int userVertFeetWeek;
        public int userVertFeetWeekRank;
        public int userVertFeetMonth;
        public int userVertFeetMonthRank;
        public int userVertFeetSeason;
        public int userVertFeetSeasonRank;
        public int userVertFeetAll;
        public int userVertFeetAllRank;

        public int userDistanceFeetDay;
        public int userDistanceFeetDayRank;
        public int userDistanceFeetWeek;
        public int userDistanceFeetWeekRank;
        public int userDistanceFeetMonth;
        public int userDistanceFeetMonthRank;
        public int userDistanceFeetSeason;
        public int userDistanceFeetSeasonRank;
        public int userDistanceFeetAll;
        public int userDistanceFeetAllRank;

        /**
         * Always holds exactly four SLLeaderboardType entries, indexed by eLeaderboardTypeEnum, so
         * getType works for indices 0 to 3.
         */
        private ArrayList<SLLeaderboardType>     mpLeaderTypes;

        /**
         * Private so that only the manager creates boards; every string starts empty rather than
         * null, which lets the guid comparisons in the lookups call equalsIgnoreCase on them
         * without a null check.
         */
        private SLLeaderboardResort()
        {
            name = "";
            guid = "";
            resortGuid = "";
            numMembers = 0;

            userNumDaysDay = 0;
            userNumDaysDayRank = 0;
            userNumDaysWeek = 0;
            userNumDaysWeekRank = 0;
            userNumDaysMonth = 0;
            userNumDaysMonthRank = 0;
            userNumDaysSeason = 0;
            userNumDaysSeasonRank = 0;
            userNumDaysAll = 0;
            userNumDaysAllRank = 0;

            userNumLiftsDay = 0;
            userNumLiftsDayRank = 0;
            userNumLiftsWeek = 0;
            userNumLiftsWeekRank = 0;
            userNumLiftsMonth = 0;
            userNumLiftsMonthRank = 0;
            userNumLiftsSeason = 0;
            userNumLiftsSeasonRank = 0;
            userNumLiftsAll = 0;
            userNumLiftsAllRank = 0;

            userVertFeetDay = 0;
            userVertFeetDayRank = 0;
            userVertFeetWeek = 0;
            userVertFeetWeekRank = 0;
            userVertFeetMonth = 0;
            userVertFeetMonthRank = 0;
            userVertFeetSeason = 0;
            userVertFeetSeasonRank = 0;
            userVertFeetAll = 0;
            userVertFeetAllRank = 0;

            userDistanceFeetDay = 0;
            userDistanceFeetDayRank = 0;
            userDistanceFeetWeek = 0;
            userDistanceFeetWeekRank = 0;
            userDistanceFeetMonth = 0;
            userDistanceFeetMonthRank = 0;
            userDistanceFeetSeason = 0;
            userDistanceFeetSeasonRank = 0;
            userDistanceFeetAll = 0;
            userDistanceFeetAllRank = 0;

            mpLeaderTypes = new ArrayList<SLLeaderboardType>();

            for( int i = 0; i < eLeaderboardTypeEnum.eLeaderboardTypeCount; i++ )
            {
                mpLeaderTypes.add( new SLLeaderboardType() );
            }

        }

        /**
         * Returns the live metric object, so setTimes calls through it change this board directly;
         * an index outside 0 to 3 throws.
         */
        public SLLeaderboardType             getType( int typeEnum )
        {
            return mpLeaderTypes.get( typeEnum );
        }

        /**
         * Replaces the whole metric grid with fresh empty lists, discarding every ranking list
         * held before; the user totals, names and guids are left untouched.
         */
        private void          clearData()
                                {
                                    mpLeaderTypes = new ArrayList<>();
                                    for( int i = 0; i < eLeaderboardTypeEnum.eLeaderboardTypeCount; i++ )
                                    {
                                        mpLeaderTypes.add( new SLLeaderboardType() );
                                    }
                                }

    }

    /**
     * Filled only by processLeaderboardJson from the info block of the public boards data.
     */
    public String leaderboardSeasonStart = "";
    public String leaderboardAllTimeStart = "";
    public String updatedTime = "";
    /**
     * Set from the info block of the user data; stays empty if that block or its "modified" key is
     * missing.
     */
    public String userUpdatedTime = "";
    /**
     * Each becomes true once its processing method finishes, including when the data came from the
     * saved preferences during construction.
     */
    public boolean validUserData = false;
    public boolean validPrivateLeaderboardData = false;

    /**
     * Public boards, at most one per resortGuid because processLeaderboardJson reuses an existing
     * board before adding; private boards are kept separately and keyed by guid.
     */
    private ArrayList<SLLeaderboardResort>           mpLeaderResorts = new ArrayList<SLLeaderboardResort>();
    private ArrayList<SLLeaderboardResort>           mpLeaderPrivate = new ArrayList<SLLeaderboardResort>();
    /**
     * True only while the constructor replays saved JSON, so the two JSON processors neither write
     * the same text back to preferences nor post update events during startup.
     */
    private boolean mIsLoadingDataFromFile = false;

    /**
     * Preference keys under which the raw private-board JSON and user-data JSON are stored and
     * later replayed.
     */
    private static final String kLeaderboardTopFile = "sl_private_leaderboard_top";
    private static final String kLeaderboardUserDataFile = "sl_user_leaderboard_data";


    /**
     * Maps a JSON metric key to its index, ignoring case; any other string falls back to 0, the
     * days index, so callers filter keys before calling.
     */
    private static int             getTypeEnum( String typeString )
    {
        int typeEnum = 0;
        if( typeString.equalsIgnoreCase( "days" ) )
            typeEnum = eLeaderboardTypeEnum.eLeaderboardTypeDays;
        else if( typeString.equalsIgnoreCase( "lifts" ) )
            typeEnum = eLeaderboardTypeEnum.eLeaderboardTypeLifts;
        else if( typeString.equalsIgnoreCase( "vert_feet" ) )
            typeEnum = eLeaderboardTypeEnum.eLeaderboardTypeVertFeet;
        else if( typeString.equalsIgnoreCase( "linear_feet" ) )
            typeEnum = eLeaderboardTypeEnum.eLeaderboardTypeDistanceFeet;
        return typeEnum;
    }

    /**
     * Maps a JSON period key to its index, ignoring case; any string other than the four known
     * names falls back to 0, the day index.
     */
    private static int             getTimeEnum( String timeString )
    {
        int timeEnum = 0;
        if( timeString.equalsIgnoreCase( "day" ) )
            timeEnum = eLeaderboardTimeEnum.eLeaderboardTimeDay;
        else if( timeString.equalsIgnoreCase( "week" ) )
            timeEnum = eLeaderboardTimeEnum.eLeaderboardTimeWeek;
        else if( timeString.equalsIgnoreCase( "month" ) )
            timeEnum = eLeaderboardTimeEnum.eLeaderboardTimeMonth;
        else if( timeString.equalsIgnoreCase( "season" ) )
            timeEnum = eLeaderboardTimeEnum.eLeaderboardTimeSeason;
        return timeEnum;
    }

    /**
     * Created lazily by getInstance on first use, which also triggers the restore from
     * preferences.
     */
    private static SLLeaderboardMgr smpInstance;

    /**
     * Replays both saved JSON strings through the normal processors with the loading flag raised.
     * Private boards are restored first, so the private entries in the user data find their boards
     * already present. At this point mpLeaderResorts is still empty, so the public part of the
     * saved user data matches no resort and is passed over.
     */
    private SLLeaderboardMgr()
    {
        String string;

        mIsLoadingDataFromFile = true;
        // Restore previously saved leaderboard data without re-saving or posting events
        string = SLAppPrefs.getInstance().loadPreferenceString( kLeaderboardTopFile );
        // Skips a missing value, an empty string (which clearUserLeaderboards writes) and an empty
        // object; for example a saved "{}" is never parsed.
        if( string != null && string.isEmpty() == false && string.equalsIgnoreCase( "{}" ) == false )
        {
            try
            {
                JSONObject jsonObject = new JSONObject( string );
                processLeaderboardTopJSON( jsonObject );
                SLLog.info( "PrivateLeaderboardEntries data loaded: " + kLeaderboardTopFile );
            }
            catch( JSONException e )
            {
                // Only a parse failure of the saved string itself reaches here; errors inside the
                // leaderboard array are caught and logged by processLeaderboardTopJSON.
                e.printStackTrace();
            }
        }

        string = SLAppPrefs.getInstance().loadPreferenceString( kLeaderboardUserDataFile );
        if( string != null && string.isEmpty() == false && string.equalsIgnoreCase( "{}" ) == false )
        {
            try
            {
                JSONObject jsonObject = new JSONObject( string );
                processUserLeaderboardJson( jsonObject );
                SLLog.info( "LeaderboardUser data loaded: " + kLeaderboardUserDataFile );
            }
            catch( JSONException e )
            {
                e.printStackTrace();
            }
        }
        // Lowered only after both replays, so every later call to the processors saves its input
        // and posts events.
        mIsLoadingDataFromFile = false;

    }

    /**
     * Single shared manager; the first call runs the constructor and therefore reads both
     * preference strings.
     */
    static public SLLeaderboardMgr       getInstance()
    {
        if( smpInstance == null )
        {
            smpInstance = new SLLeaderboardMgr();
        }
        return smpInstance;
    }

    /**
     * Forgets the user's own data: blanks both saved strings so the next construction restores
     * nothing, drops all private boards and zeroes the user totals on public boards. Public
     * ranking lists stay in memory.
     */
    public void             clearUserLeaderboards()
    {
        SLAppPrefs.getInstance().savePreferenceString( kLeaderboardTopFile, "" );
        SLAppPrefs.getInstance().savePreferenceString( kLeaderboardUserDataFile, "" );

        // A new list is assigned rather than cleared, so a list obtained earlier from
        // getPrivateLeaderboards keeps the old boards.
        mpLeaderPrivate = new ArrayList<SLLeaderboardResort>();
        Iterator<SLLeaderboardResort> iterator = mpLeaderResorts.iterator();
        while( iterator.hasNext() )
        {
            SLLeaderboardResort    resort = iterator.next();
            // Only the value fields are zeroed here; the matching rank fields keep whatever they
            // held until the next user data arrives.
            resort.userNumDaysDay = 0;
            resort.userNumDaysWeek = 0;
            resort.userNumDaysMonth = 0;
            resort.userNumDaysSeason = 0;
            resort.userNumDaysAll = 0;

            resort.userNumLiftsDay = 0;
            resort.userNumLiftsWeek = 0;
            resort.userNumLiftsMonth = 0;
            resort.userNumLiftsSeason = 0;
            resort.userNumLiftsAll = 0;

            resort.userVertFeetDay = 0;
            resort.userVertFeetWeek = 0;
            resort.userVertFeetMonth = 0;
            resort.userVertFeetSeason = 0;
            resort.userVertFeetAll = 0;

            resort.userDistanceFeetDay = 0;
            resort.userDistanceFeetWeek = 0;
            resort.userDistanceFeetMonth = 0;
            resort.userDistanceFeetSeason = 0;
            resort.userDistanceFeetAll = 0;
        }
    }

    /**
     * Counts public resort boards only; private boards are counted by getNumPrivateLeaderboards.
     */
    public int                      getNumLeaderboards()
    {
        return mpLeaderResorts.size();
    }

    /**
     * Linear search over public boards comparing resortGuid without regard to case, returning the
     * first match; a null argument or no match gives null.
     */
    public  SLLeaderboardResort      getResort( String resortguid )
    {
        if( resortguid == null )
            return null;

        Iterator<SLLeaderboardResort> iterator = mpLeaderResorts.iterator();
        while( iterator.hasNext() )
        {
            SLLeaderboardResort resort = iterator.next();
            if( resort.resortGuid != null && resort.resortGuid.equalsIgnoreCase( resortguid ) )
                return resort;
        }
        return null;
    }
    /**
     * Returns null when no public board exists for the resort; an out-of-range metric index still
     * throws.
     */
    public SLLeaderboardType           getResortType( String resortguid, int typeEnum )
    {
        SLLeaderboardResort  resort = getResort( resortguid );
        if( resort != null )
            return resort.getType( typeEnum );
        return null;
    }

    /**
     * Returns the stored list for one resort, metric and period, or null if the resort has no
     * public board yet.
     */
    public ArrayList<SLLeaderboardObj>      getResortTypeTime( String resortguid, int typeEnum, int timeEnum )
    {
        SLLeaderboardResort  resort = getResort( resortguid );
        if( resort != null )
            return resort.getType( typeEnum ).getTimes( timeEnum );
        return null;
    }

    /**
     * Hands out the manager's own list, not a copy, so changes made by a caller change the stored
     * private boards.
     */
    public  ArrayList<SLLeaderboardResort>             getPrivateLeaderboards()
    {
        return mpLeaderPrivate;
    }

    public  int                      getNumPrivateLeaderboards()
    {
        return mpLeaderPrivate.size();
    }

    /**
     * Bounds-checked access: any index below 0 or at or past the size gives null instead of
     * throwing.
     */
    public  SLLeaderboardResort      getPrivateLeaderboardByIndex( int index )
    {
        if( index < 0 || index >= mpLeaderPrivate.size() )
            return null;
        return mpLeaderPrivate.get( index );
    }

    /**
     * Builds a new list each call from private boards whose resortGuid matches without regard to
     * case; a null argument matches nothing and yields an empty list.
     */
    public  ArrayList<SLLeaderboardResort>             getPrivateLeaderboardsByResort( String resortGuid )
    {
        ArrayList<SLLeaderboardResort> matchingBoards = new ArrayList<>();
        for( int i = 0; i < mpLeaderPrivate.size(); i++ )
        {
            SLLeaderboardResort leader = mpLeaderPrivate.get(i);
            if( leader.resortGuid.equalsIgnoreCase( resortGuid ) )
            {
                matchingBoards.add(leader);
            }
        }

        return matchingBoards;
    }
    /**
     * Uses the same matching rule as getPrivateLeaderboardsByResort, so the count always agrees
     * with that list's size.
     */
    public  int                      getNumPrivateLeaderboardsByResort( String resortGuid )
    {
        int numFound = 0;
        for( int i = 0; i < mpLeaderPrivate.size(); i++ )
        {
            SLLeaderboardResort leader = mpLeaderPrivate.get(i);
            if( leader.resortGuid.equalsIgnoreCase( resortGuid ) )
            {
                numFound++;
            }
        }
        return numFound;
    }
    /**
     * The index counts only matching boards. For boards A(r1), B(r2), C(r1), asking r1 with index
     * 1 skips A, increments the count to 1, passes B and returns C; index 2 or a negative index
     * gives null.
     */
    public  SLLeaderboardResort      getPrivateLeaderboardByResortByIndex( String resortGuid, int index )
    {
        int numFound = 0;
        for( int i = 0; i < mpLeaderPrivate.size(); i++ )
        {
            SLLeaderboardResort leader = mpLeaderPrivate.get(i);
            if( leader.resortGuid.equalsIgnoreCase( resortGuid ) )
            {
                if( index == numFound )
                    return mpLeaderPrivate.get(i);
                numFound++;
            }
        }
        return null;
    }
    /**
     * Finds a private board by its own guid, ignoring case, returning the first match or null; the
     * JSON processors rely on this to update rather than duplicate a board.
     */
    public  SLLeaderboardResort      getPrivateLeaderboard( String guid )
    {
        Iterator<SLLeaderboardResort> iterator = mpLeaderPrivate.iterator();
        while( iterator.hasNext() )
        {
            SLLeaderboardResort resort = iterator.next();
            if( resort.guid.equalsIgnoreCase( guid ) )
                return resort;
        }
        return null;
    }
    public SLLeaderboardType           getPrivateLeaderboardType( String guid, int typeEnum )
    {
        SLLeaderboardResort  privateleaderboard = getPrivateLeaderboard( guid );
        if( privateleaderboard != null )
            return privateleaderboard.getType( typeEnum );
        return null;
    }

    public ArrayList<SLLeaderboardObj>      getPrivateLeaderboardTypeTime( String guid, int typeEnum, int timeEnum )
    {
        SLLeaderboardResort  privateleaderboard = getPrivateLeaderboard( guid );
        if( privateleaderboard != null )
            return privateleaderboard.getType( typeEnum ).getTimes( timeEnum );
        return null;
    }
    /**
     * Removes the first private board with a matching guid from memory only; the saved preference
     * strings still contain it, so a later restore from them would add it again.
     */
    public  void                    removePrivateLeaderboard( String guid )
    {
        Iterator<SLLeaderboardResort> iterator = mpLeaderPrivate.iterator();
        while( iterator.hasNext() )
        {
            SLLeaderboardResort resort = iterator.next();
            if( resort.guid.equalsIgnoreCase( guid ) )
            {
                mpLeaderPrivate.remove( resort );
                // Leaving the loop right after removing through the list, not the iterator,
                // matters: another iterator.next() would throw ConcurrentModificationException.
                break;
            }
        }
    }
    /**
     * Hands the user query to the server layer; no result is processed here.
     */
    public void             doUserLeaderboardQuery()
    {
        SLResortServerComm.getInstance().leaderboardQuery.doUserQuery();
    }
    /**
     * Merges the private-board JSON into mpLeaderPrivate. Boards are matched by guid and created
     * when new; for each metric key, each period array replaces the stored list for that slot,
     * while slots absent from the JSON keep their old lists. Boards missing from the response are
     * not removed.
     */
    private void  processLeaderboardTopJSON( JSONObject jsonObject )
    {
        JSONObject leaderboardObj;
        JSONArray leaderboards_json = jsonObject.optJSONArray("leaderboards");
        // Without a "leaderboards" array nothing changes: no flag, no save and no event.
        if (leaderboards_json != null)
        {
            try
            {
                for( int j = 0; j < leaderboards_json.length(); j++ )
                {
                    leaderboardObj = leaderboards_json.getJSONObject(j);

                    String leaderboardkey = leaderboardObj.optString("guid", "");
                    String leaderboardname = leaderboardObj.optString("name", "");
                    String resort_guid = leaderboardObj.optString("resort_guid", "");

                    // resortGuid is set only when the board is created, so a later response cannot
                    // move an existing board to another resort.
                    SLLeaderboardResort    privateleaderboard = getPrivateLeaderboard( leaderboardkey );
                    if( privateleaderboard == null )
                    {
                        privateleaderboard = new SLLeaderboardResort();
                        mpLeaderPrivate.add( privateleaderboard );

                        privateleaderboard.guid = leaderboardkey;
                        privateleaderboard.resortGuid = resort_guid;
                        privateleaderboard.clearData();
                        SLLog.info( "Added private leaderboard: " + leaderboardkey + " - " + leaderboardname );
                    }
                    // The name is refreshed on every pass, so a renamed board shows its new name
                    // even when it already existed.
                    privateleaderboard.name = leaderboardname;

                    // Every key of the board object is visited; only the four metric keys are
                    // used, so guid, name, resort_guid and any other keys are passed over.
                    Iterator iterator = leaderboardObj.keys();
                    String key;
                    while (iterator.hasNext())
                    {
                        key=(String)iterator.next();
                        int typeEnum;
                        if( key.equalsIgnoreCase( "days" ) ||
                                key.equalsIgnoreCase( "lifts" ) ||
                                key.equalsIgnoreCase( "vert_feet" ) ||
                                key.equalsIgnoreCase( "linear_feet" ) )
                        {
                            typeEnum = getTypeEnum( key );
                            SLLeaderboardType       leaderType = privateleaderboard.getType( typeEnum );
                            JSONObject typeObject = leaderboardObj.optJSONObject(key);
                            // A metric key whose value is not an object is skipped instead of
                            // failing the whole parse.
                            if( typeObject == null )
                                continue;

                            Iterator timeIterator = typeObject.keys();
                            String timeKey;
                            int     timeEnum;
                            while (timeIterator.hasNext())
                            {
                                timeKey = (String) timeIterator.next();
                                // Every key inside the metric object is converted, so an array
                                // under an unrecognised period name is stored in the day slot.
                                timeEnum = getTimeEnum( timeKey );

                                JSONArray timeArrayEntries = typeObject.optJSONArray( timeKey );
                                if( timeArrayEntries != null )
                                {
                                    // A fresh list is built and swapped in at the end, so readers
                                    // never see a half-filled list for this slot.
                                    ArrayList<SLLeaderboardObj> leaderTimeArray = new ArrayList<>(timeArrayEntries.length());
                                    for (int i_time_array = 0; i_time_array < timeArrayEntries.length(); i_time_array++)
                                    {
                                        JSONObject timeEntry = timeArrayEntries.getJSONObject(i_time_array);

                                        // rank is read with getInt and is therefore required: a
                                        // missing or non-numeric rank throws JSONException and
                                        // ends the whole parse at the catch below. The other
                                        // fields use opt readers with defaults of 0 or the empty
                                        // string.
                                        int     rank = timeEntry.getInt("rank");
                                        String  userguid = timeEntry.optString("guid", "");
                                        int     profilephoto = timeEntry.optInt("profile_photo", 0);
                                        String  displayname = timeEntry.optString("display", "");
                                        String  lastinitial = timeEntry.optString("last_initial", "");
                                        int     days = timeEntry.optInt("days", 0);
                                        int     lifts = timeEntry.optInt("lifts", 0);
                                        int     vert_feet = timeEntry.optInt("vert_feet", 0);
                                        int     linear_feet = timeEntry.optInt("linear_feet", 0);

                                        SLLeaderboardObj leaderObj = new SLLeaderboardObj();

                                        leaderObj.rank = rank;
                                        leaderObj.userGuid = userguid;
                                        // The server sends a number; any value above 0 means a
                                        // photo exists, so 0, a negative value or a missing key
                                        // all give false.
                                        leaderObj.profilePhoto = profilephoto > 0;
                                        leaderObj.firstname = displayname;
                                        leaderObj.lastInitial = lastinitial;
                                        leaderObj.days = days;
                                        leaderObj.lifts = lifts;
                                        leaderObj.verticalFeet = vert_feet;
                                        leaderObj.distanceFeet = linear_feet;

                                        leaderTimeArray.add( leaderObj );
                                    }
                                    // leaderType belongs to privateleaderboard, so this replaces
                                    // the list inside the stored board directly.
                                    leaderType.setTimes( timeEnum, leaderTimeArray );
                                }
                            }
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                // Boards processed before the failing entry keep their updates, but the method
                // returns before the valid flag, the save and the event.
                SLLog.error("Error parsing private leaderboard entries JSON");  
                return;
            }

            // Set only after every board parsed, whether the data came from the server or from
            // preferences.
            validPrivateLeaderboardData = true;

            // The whole received object is saved, not the merged state, so a restore replays
            // exactly this response. Skipped during construction to avoid writing back what was
            // just read.
            if( !mIsLoadingDataFromFile )
            {
                //  then save the settings
                SLAppPrefs.getInstance().savePreferenceString( kLeaderboardTopFile, jsonObject.toString() );
                SLLog.info( "PrivateLeaderboardEntries data saved: " + kLeaderboardTopFile );

                EventBus.getDefault().post( new SLAndroidResortInfoMessageEvents.DATA_SERVER_PRIVATE_LEADERBOARD_UPDATE() );
            }
        }
    }
    /**
     * Starts the private-board query; only the success callback acts, passing the response to
     * processLeaderboardTopJSON, and both failure callbacks leave existing data untouched.
     */
    public void             doPrivateLeaderboardQuery()
    {
        SLResortServerComm.getInstance().privateLeaderboardQuery.doPrivateLeaderboardViewQuery( new SLPrivateLeaderboardQuery.SLPrivateLeaderboardViewQueryHandler()
        {
            @Override
            public void connectionFailure( String errorstring)
            {
            }

            @Override
            public void failure( String errorstring, JSONObject jsonObject )
            {
            }

            @Override
            public void success( JSONObject jsonObject )
            {
                processLeaderboardTopJSON( jsonObject );
            }
        });
    }

    /**
     * Converts one period's server entries into SLLeaderboardObj values and replaces that slot for
     * the resort's public board. It relies on processLeaderboardJson having already added the
     * board; an empty entry list stores an empty slot.
     */
    private void              processTime( String resortGuid, int iTypeEnum, int iTimeEnum, List<SLLeaderboardsData> timeEntries )
    {
        SLLeaderboardType leaderType = getResortType( resortGuid, iTypeEnum );

        // Sized to the entry count up front, since exactly one object is added per entry.
        ArrayList<SLLeaderboardObj> leaderTime = new ArrayList<>( timeEntries.size() );
        Iterator<SLLeaderboardsData> iterator = timeEntries.iterator();
        while( iterator.hasNext() )
        {
            SLLeaderboardsData  boardData = iterator.next();

            SLLeaderboardObj leaderObj = new SLLeaderboardObj();
            leaderObj.rank = boardData.rank;
            leaderObj.userGuid = boardData.userGuid;
            // Any profilePhoto above 0 means a photo; 0 or less gives false, matching the JSON
            // path.
            if( boardData.profilePhoto > 0 )
                leaderObj.profilePhoto = true;
            else
                leaderObj.profilePhoto = false;
            leaderObj.firstname = boardData.display;
            leaderObj.lastInitial = boardData.lastInitial;
            leaderObj.days = boardData.days;
            leaderObj.lifts = boardData.lifts;
            leaderObj.verticalFeet = boardData.vertFeet;
            leaderObj.distanceFeet = boardData.linearFeet;

            leaderTime.add( leaderObj );
        }

        leaderType.setTimes( iTimeEnum, leaderTime );
    }

    /**
     * Processes only periods the server supplied; a null period leaves that slot's previous list
     * in place.
     */
    private void              processType( String resortGuid, int iTypeEnum, SLLeaderboardsData.BoardType timeEntries )
    {
        if( timeEntries.boardDay != null )
        {
            processTime( resortGuid, iTypeEnum, eLeaderboardTimeEnum.eLeaderboardTimeDay, timeEntries.boardDay );
        }
        if( timeEntries.boardWeek != null )
        {
            processTime( resortGuid, iTypeEnum, eLeaderboardTimeEnum.eLeaderboardTimeWeek, timeEntries.boardWeek );
        }
        if( timeEntries.boardMonth != null )
        {
            processTime( resortGuid, iTypeEnum, eLeaderboardTimeEnum.eLeaderboardTimeMonth, timeEntries.boardMonth );
        }
        if( timeEntries.boardSeason != null )
        {
            processTime( resortGuid, iTypeEnum, eLeaderboardTimeEnum.eLeaderboardTimeSeason, timeEntries.boardSeason );
        }
    }

    /**
     * Processes only metrics the server supplied; a null metric leaves all four of its period
     * lists as they were.
     */
    private void              processResort( String resortGuid, SLLeaderboardsData.FullBoard leaderboardEntries )
    {
        if( leaderboardEntries.boardDays != null )
        {
            processType( resortGuid, eLeaderboardTypeEnum.eLeaderboardTypeDays, leaderboardEntries.boardDays );
        }
        if( leaderboardEntries.boardLifts != null )
        {
            processType( resortGuid, eLeaderboardTypeEnum.eLeaderboardTypeLifts, leaderboardEntries.boardLifts );
        }
        if( leaderboardEntries.boardVertFeet != null )
        {
            processType( resortGuid, eLeaderboardTypeEnum.eLeaderboardTypeVertFeet, leaderboardEntries.boardVertFeet );
        }
        if( leaderboardEntries.boardDistanceFeet != null )
        {
            processType( resortGuid, eLeaderboardTypeEnum.eLeaderboardTypeDistanceFeet, leaderboardEntries.boardDistanceFeet );
        }
    }

    /**
     * Merges parsed public board data into mpLeaderResorts, creating a board per new resortGuid.
     * Unlike the JSON paths it does not save to preferences, post an event or set a valid flag.
     */
    public void       processLeaderboardJson( SLResortInfo.LeaderboardsWrapper leaderboardsWrapper )
    {
        SLLeaderboardResort resort;

        if( leaderboardsWrapper.info != null )
        {
            // start and modified are copied even when null, while season is copied only when
            // present, so an earlier season start survives a response without one.
            leaderboardAllTimeStart = leaderboardsWrapper.info.start;
            if( leaderboardsWrapper.info.season != null )
                leaderboardSeasonStart = leaderboardsWrapper.info.season;
            updatedTime = leaderboardsWrapper.info.modified;
        }

        if( leaderboardsWrapper.boardData != null )
        {
            Iterator<SLLeaderboardsData.FullBoard> fullIterator = leaderboardsWrapper.boardData.iterator();
            while(fullIterator.hasNext())
            {
                SLLeaderboardsData.FullBoard leaderboardEntries = fullIterator.next();
                // Entries without a resortGuid are ignored, since boards are found by it.
                if( leaderboardEntries.resortGuid != null )
                {
                    resort = getResort( leaderboardEntries.resortGuid );

                    // The board must be added before processResort runs, because processTime finds
                    // it again through getResort. If two entries share a resortGuid, the second
                    // updates the same board and overrides only the slots it supplies.
                    if( resort == null )
                    {
                        resort = new SLLeaderboardResort();
                        resort.clearData();
                        resort.resortGuid = leaderboardEntries.resortGuid;
                        mpLeaderResorts.add( resort );
                    }

                    processResort( leaderboardEntries.resortGuid, leaderboardEntries );
                }
            }
        }
    }

    /**
     * Applies the user's own totals and ranks: public entries update existing public boards found
     * by resort_guid, and private entries update or create private boards found by guid. Every
     * value is read with an opt call, so no JSON error can stop it, and missing keys become 0 or
     * an empty string.
     */
    public void       processUserLeaderboardJson( JSONObject jsonObject )
    {
        SLLeaderboardResort resort;
        String userresort, userprivate;
        JSONObject leaderObj;

        JSONObject infoObj = jsonObject.optJSONObject("info");
        if (infoObj != null)
        {
            // Left unchanged if the info block is absent, but set to an empty string when the
            // block exists without "modified".
            userUpdatedTime = infoObj.optString( "modified", "" );
        }

        JSONObject jsonObj = jsonObject.optJSONObject("leaderboards");
        if (jsonObj != null)
        {
            JSONArray publicArray = jsonObj.optJSONArray("public");
            if (publicArray != null)
            {
                for( int i = 0; i < publicArray.length(); i++ )
                {
                    leaderObj = publicArray.optJSONObject( i );
                    if( leaderObj == null )
                        continue;

                    userresort = leaderObj.optString( "resort_guid", "" );
                    // A resort with no public board yet is skipped, so its user totals are lost
                    // until the data is processed again after processLeaderboardJson.
                    resort = getResort( userresort );

                    if( resort != null )
                    {
                        // Each field is overwritten, so a key missing from this response resets
                        // its value to 0 rather than keeping the previous number.
                        resort.userNumDaysDay = leaderObj.optInt( "num_days_day", 0 );
                        resort.userNumDaysDayRank = leaderObj.optInt( "num_days_day_rank", 0 );
                        resort.userNumDaysWeek = leaderObj.optInt( "num_days_week", 0 );
                        resort.userNumDaysWeekRank = leaderObj.optInt( "num_days_week_rank", 0 );
                        resort.userNumDaysMonth = leaderObj.optInt( "num_days_month", 0 );
                        resort.userNumDaysMonthRank = leaderObj.optInt( "num_days_month_rank", 0 );
                        resort.userNumDaysSeason = leaderObj.optInt( "num_days_season", 0 );
                        resort.userNumDaysSeasonRank = leaderObj.optInt( "num_days_season_rank", 0 );
                        resort.userNumDaysAll = leaderObj.optInt("num_days_all", 0);
                        resort.userNumDaysAllRank = leaderObj.optInt( "num_days_all_rank", 0 );

                        resort.userNumLiftsDay = leaderObj.optInt( "num_lifts_day", 0 );
                        resort.userNumLiftsDayRank = leaderObj.optInt( "num_lifts_day_rank", 0 );
                        resort.userNumLiftsWeek = leaderObj.optInt( "num_lifts_week", 0 );
                        resort.userNumLiftsWeekRank = leaderObj.optInt( "num_lifts_week_rank", 0 );
                        resort.userNumLiftsMonth = leaderObj.optInt( "num_lifts_month", 0 );
                        resort.userNumLiftsMonthRank = leaderObj.optInt( "num_lifts_month_rank", 0 );
                        resort.userNumLiftsSeason = leaderObj.optInt( "num_lifts_season", 0 );
                        resort.userNumLiftsSeasonRank = leaderObj.optInt( "num_lifts_season_rank", 0 );
                        resort.userNumLiftsAll = leaderObj.optInt( "num_lifts_all", 0 );
                        resort.userNumLiftsAllRank = leaderObj.optInt( "num_lifts_all_rank", 0 );

                        resort.userVertFeetDay = leaderObj.optInt( "vert_feet_day", 0 );
                        resort.userVertFeetDayRank = leaderObj.optInt( "vert_feet_day_rank", 0 );
                        resort.userVertFeetWeek = leaderObj.optInt( "vert_feet_week", 0 );
                        resort.userVertFeetWeekRank = leaderObj.optInt( "vert_feet_week_rank", 0 );
                        resort.userVertFeetMonth = leaderObj.optInt( "vert_feet_month", 0 );
                        resort.userVertFeetMonthRank = leaderObj.optInt( "vert_feet_month_rank", 0 );
                        resort.userVertFeetSeason = leaderObj.optInt( "vert_feet_season", 0 );
                        resort.userVertFeetSeasonRank = leaderObj.optInt( "vert_feet_season_rank", 0 );
                        resort.userVertFeetAll = leaderObj.optInt( "vert_feet_all", 0 );
                        resort.userVertFeetAllRank = leaderObj.optInt( "vert_feet_all_rank", 0 );

                        // Distance totals use "num_linear_feet_" keys, while the private ranking
                        // lists use "linear_feet".
                        resort.userDistanceFeetDay = leaderObj.optInt("num_linear_feet_day", 0);
                        resort.userDistanceFeetDayRank = leaderObj.optInt("num_linear_feet_day_rank", 0);
                        resort.userDistanceFeetWeek = leaderObj.optInt("num_linear_feet_week", 0);
                        resort.userDistanceFeetWeekRank = leaderObj.optInt("num_linear_feet_week_rank", 0);
                        resort.userDistanceFeetMonth = leaderObj.optInt("num_linear_feet_month", 0);
                        resort.userDistanceFeetMonthRank = leaderObj.optInt("num_linear_feet_month_rank", 0);
                        resort.userDistanceFeetSeason = leaderObj.optInt("num_linear_feet_season", 0);
                        resort.userDistanceFeetSeasonRank = leaderObj.optInt("num_linear_feet_season_rank", 0);
                        resort.userDistanceFeetAll = leaderObj.optInt("num_linear_feet_all", 0);
                        resort.userDistanceFeetAllRank = leaderObj.optInt("num_linear_feet_all_rank", 0);
                    }
                }
            }
            JSONArray privateArray = jsonObj.optJSONArray("private");
            if (privateArray != null)
            {
                for( int i = 0; i < privateArray.length(); i++ )
                {
                    leaderObj = privateArray.optJSONObject( i );
                    if( leaderObj == null )
                        continue;

                    userprivate = leaderObj.optString( "guid", "" );
                    String leaderboardname = leaderObj.optString( "name", "" );
                    String resort_guid = leaderObj.optString( "resort_guid", "" );
                    int nummembers = leaderObj.optInt( "num_members", 0 );

                    // A board created here has empty ranking lists until processLeaderboardTopJSON
                    // fills them; its resortGuid is fixed at creation, as in that method.
                    SLLeaderboardResort    privateleaderboard = getPrivateLeaderboard( userprivate );
                    if( privateleaderboard == null )
                    {
                        privateleaderboard = new SLLeaderboardResort();
                        mpLeaderPrivate.add( privateleaderboard );

                        privateleaderboard.guid = userprivate;
                        privateleaderboard.name = leaderboardname;
                        privateleaderboard.resortGuid = resort_guid;
                        SLLog.debug("Added private leaderboard: " + userprivate + " - " + leaderboardname);
                    }
                    // Name and member count are refreshed on every pass, for new and existing
                    // boards alike.
                    privateleaderboard.name = leaderboardname;
                    privateleaderboard.numMembers = nummembers;
                    privateleaderboard.userNumDaysDay = leaderObj.optInt( "num_days_day", 0 );
                    privateleaderboard.userNumDaysDayRank = leaderObj.optInt( "num_days_day_rank", 0 );
                    privateleaderboard.userNumDaysWeek = leaderObj.optInt( "num_days_week", 0 );
                    privateleaderboard.userNumDaysWeekRank = leaderObj.optInt( "num_days_week_rank", 0 );
                    privateleaderboard.userNumDaysMonth = leaderObj.optInt( "num_days_month", 0 );
                    privateleaderboard.userNumDaysMonthRank = leaderObj.optInt( "num_days_month_rank", 0 );
                    privateleaderboard.userNumDaysSeason = leaderObj.optInt( "num_days_season", 0 );
                    privateleaderboard.userNumDaysSeasonRank = leaderObj.optInt( "num_days_season_rank", 0 );
                    privateleaderboard.userNumDaysAll = leaderObj.optInt("num_days_all", 0);
                    privateleaderboard.userNumDaysAllRank = leaderObj.optInt( "num_days_all_rank", 0 );

                    privateleaderboard.userNumLiftsDay = leaderObj.optInt( "num_lifts_day", 0 );
                    privateleaderboard.userNumLiftsDayRank = leaderObj.optInt( "num_lifts_day_rank", 0 );
                    privateleaderboard.userNumLiftsWeek = leaderObj.optInt( "num_lifts_week", 0 );
                    privateleaderboard.userNumLiftsWeekRank = leaderObj.optInt( "num_lifts_week_rank", 0 );
                    privateleaderboard.userNumLiftsMonth = leaderObj.optInt( "num_lifts_month", 0 );
                    privateleaderboard.userNumLiftsMonthRank = leaderObj.optInt( "num_lifts_month_rank", 0 );
                    privateleaderboard.userNumLiftsSeason = leaderObj.optInt( "num_lifts_season", 0 );
                    privateleaderboard.userNumLiftsSeasonRank = leaderObj.optInt( "num_lifts_season_rank", 0 );
                    privateleaderboard.userNumLiftsAll = leaderObj.optInt( "num_lifts_all", 0 );
                    privateleaderboard.userNumLiftsAllRank = leaderObj.optInt( "num_lifts_all_rank", 0 );

                    privateleaderboard.userVertFeetDay = leaderObj.optInt( "vert_feet_day", 0 );
                    privateleaderboard.userVertFeetDayRank = leaderObj.optInt( "vert_feet_day_rank", 0 );
                    privateleaderboard.userVertFeetWeek = leaderObj.optInt( "vert_feet_week", 0 );
                    privateleaderboard.userVertFeetWeekRank = leaderObj.optInt( "vert_feet_week_rank", 0 );
                    privateleaderboard.userVertFeetMonth = leaderObj.optInt( "vert_feet_month", 0 );
                    privateleaderboard.userVertFeetMonthRank = leaderObj.optInt( "vert_feet_month_rank", 0 );
                    privateleaderboard.userVertFeetSeason = leaderObj.optInt( "vert_feet_season", 0 );
                    privateleaderboard.userVertFeetSeasonRank = leaderObj.optInt( "vert_feet_season_rank", 0 );
                    privateleaderboard.userVertFeetAll = leaderObj.optInt( "vert_feet_all", 0 );
                    privateleaderboard.userVertFeetAllRank = leaderObj.optInt( "vert_feet_all_rank", 0 );

                    privateleaderboard.userDistanceFeetDay = leaderObj.optInt("num_linear_feet_day", 0);
                    privateleaderboard.userDistanceFeetDayRank = leaderObj.optInt("num_linear_feet_day_rank", 0);
                    privateleaderboard.userDistanceFeetWeek = leaderObj.optInt("num_linear_feet_week", 0);
                    privateleaderboard.userDistanceFeetWeekRank = leaderObj.optInt("num_linear_feet_week_rank", 0);
                    privateleaderboard.userDistanceFeetMonth = leaderObj.optInt("num_linear_feet_month", 0);
                    privateleaderboard.userDistanceFeetMonthRank = leaderObj.optInt("num_linear_feet_month_rank", 0);
                    privateleaderboard.userDistanceFeetSeason = leaderObj.optInt("num_linear_feet_season", 0);
                    privateleaderboard.userDistanceFeetSeasonRank = leaderObj.optInt("num_linear_feet_season_rank", 0);
                    privateleaderboard.userDistanceFeetAll = leaderObj.optInt("num_linear_feet_all", 0);
                    privateleaderboard.userDistanceFeetAllRank = leaderObj.optInt("num_linear_feet_all_rank", 0);

                }
            }
        }

        // Set even when the response has no "leaderboards" object and nothing was applied.
        validUserData = true;

        // The raw object is saved for replay by the constructor, and the update event is posted,
        // only outside that replay.
        if( !mIsLoadingDataFromFile )
        {
            //  then save the settings
            SLAppPrefs.getInstance().savePreferenceString( kLeaderboardUserDataFile, jsonObject.toString() );
            SLLog.info( "LeaderboardUser data saved: " + kLeaderboardUserDataFile );

            EventBus.getDefault().post( new SLAndroidResortInfoMessageEvents.DATA_SERVER_LEADERBOARD_USER_UPDATE() );
        }
    }
}
