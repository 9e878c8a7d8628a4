/*
 * Holds fixed GPS tracks for simulated bots and a simulated user at each of the three Jackson Hole
 * areas, and hands them to SLBotData. Each nested ResortBotData subclass builds its track arrays
 * in field initializers. Its constructor then creates one BotData per bot and points the inherited
 * fields at them: resort GUID, bot count, per-bot tracks and their lengths, user track, and state
 * holders. The static array builds all three sets once, and setBotData passes that same array on
 * every call.
 */
package com.dranoren.slandroidresortjacksonhole;

import com.dranoren.slandroidplatform.datamgr.SLBotData;
import com.dranoren.slandroidplatform.math.ClVector2d;

public abstract class SLResortJacksonHoleBots
{
    /**
     * Created once when the class is initialized, so repeated setBotData calls hand over the same
     * instances and the same BotData holders.
     */
    private static final SLBotData.ResortBotData[] saJacksonHoleBots =
            {
                    new ClBotJacksonHole(),
                    new ClBotJacksonHoleSummer(),
                    new ClBotJacksonHoleBike()
            };

    /**
     * Called from SLAndroidResortJacksonHole.initializeResort after the resort list has been set.
     */
    public static void setBotData()
    {
        SLBotData.setBotData(saJacksonHoleBots);
    }

    // ************************************************************************
    // JACKSON HOLE RESORT BOT AND USER POSITION DATA
    // ************************************************************************

    private static class ClBotJacksonHole extends SLBotData.ResortBotData
    {
        /**
         * This count sizes saJacksonHoleBotData and is reported as mNumBots, so it has to match
         * the number of rows in sapJacksonHoleGPSPos and sapJacksonHoleBotPosCount, which is three
         * here.
         */
        @SuppressWarnings("FieldCanBeLocal")
        private final int scJacksonHoleNumBots = 3;

        /**
         * Points are latitude, longitude pairs in decimal degrees near the resort entry's 43.5881,
         * -110.8280; bot 1 follows 14 points.
         */
        private final ClVector2d [] scaJacksonHoleBot1GPS =
                {
                        new ClVector2d(43.587550, -110.827938),
                        new ClVector2d(43.591568, -110.845640),
                        new ClVector2d(43.597148, -110.870338),
                        new ClVector2d(43.594738, -110.874989),
                        new ClVector2d(43.589859, -110.870266),
                        new ClVector2d(43.588213, -110.864772),
                        new ClVector2d(43.588835, -110.862283),
                        new ClVector2d(43.588649, -110.855416),
                        new ClVector2d(43.590452, -110.851726),
                        new ClVector2d(43.587934, -110.847477),
                        new ClVector2d(43.585416, -110.841641),
                        new ClVector2d(43.589985, -110.839580),
                        new ClVector2d(43.590358, -110.837285),
                        new ClVector2d(43.589177, -110.831469)
                };

        /**
         * Bot 2 follows 7 points.
         */
        private final ClVector2d [] scaJacksonHoleBot2GPS =
                {
                        new ClVector2d(43.600787, -110.855131),
                        new ClVector2d(43.599864, -110.853644),
                        new ClVector2d(43.598034, -110.852285),
                        new ClVector2d(43.596558, -110.851350),
                        new ClVector2d(43.595789, -110.851669),
                        new ClVector2d(43.594235, -110.847740),
                        new ClVector2d(43.601525, -110.853740)
                };

        private final ClVector2d [] scaJacksonHoleBot3GPS =
                {
                        new ClVector2d(43.595480, -110.831260),
                        new ClVector2d(43.594671, -110.831279),
                        new ClVector2d(43.593546, -110.832548),
                        new ClVector2d(43.591873, -110.830863),
                        new ClVector2d(43.589307, -110.827832),
                        new ClVector2d(43.595769, -110.830578)
                };

        /**
         * The user track reuses all six of bot 3's points in the same order, shifted by one: it
         * starts at bot 3's second point and ends at bot 3's first.
         */
        private final ClVector2d [] scaUserGPS =
                {
                        new ClVector2d(43.594671, -110.831279),
                        new ClVector2d(43.593546, -110.832548),
                        new ClVector2d(43.591873, -110.830863),
                        new ClVector2d(43.589307, -110.827832),
                        new ClVector2d(43.595769, -110.830578),
                        new ClVector2d(43.595480, -110.831260)
                };

        /**
         * Row i is bot i's track, and its position must line up with the count at the same index
         * in sapJacksonHoleBotPosCount.
         */
        private final ClVector2d [][] sapJacksonHoleGPSPos =
                {
                        scaJacksonHoleBot1GPS,
                        scaJacksonHoleBot2GPS,
                        scaJacksonHoleBot3GPS
                };

        /**
         * The counts come from the array lengths (14, 7 and 6), so editing a track needs no
         * separate count change. These fields must stay below the arrays they read, because a
         * forward reference in an instance field initializer does not compile.
         */
        private final int scJacksonHoleBot1PosCount = scaJacksonHoleBot1GPS.length;
        private final int scJacksonHoleBot2PosCount = scaJacksonHoleBot2GPS.length;
        private final int scJacksonHoleBot3PosCount = scaJacksonHoleBot3GPS.length;

        private final int [] sapJacksonHoleBotPosCount =
                {
                        scJacksonHoleBot1PosCount,
                        scJacksonHoleBot2PosCount,
                        scJacksonHoleBot3PosCount
                };

        /**
         * Every slot starts as null until the constructor fills it.
         */
        private final BotData[] saJacksonHoleBotData = new BotData[scJacksonHoleNumBots];

        private final int scUserPosCount = scaUserGPS.length;

        /**
         * Field initializers have already run when this body executes, so every array assigned
         * below is fully built.
         */
        public ClBotJacksonHole()
        {
            for (int i = 0; i < scJacksonHoleNumBots; ++i)
            {
                saJacksonHoleBotData[i] = new BotData();
            }

            // Ties this set to the winter list entry.
            mpResortGuid = SLAndroidResortJacksonHole.JACKSON_HOLE_RESORT_GUID;

            mNumBots = scJacksonHoleNumBots;

            mpBotGPS = sapJacksonHoleGPSPos;
            mpBotGPSCount = sapJacksonHoleBotPosCount;

            mpUserGPS = scaUserGPS;
            mUserGPSCount = scUserPosCount;

            mpBotData = saJacksonHoleBotData;
            // The user gets its own BotData, separate from the bots' array.
            mpUserData = new BotData();
        }
    }

    /**
     * Summer hike set with a single bot; it is laid out like the winter set, with one row in each
     * per-bot array.
     */
    private static class ClBotJacksonHoleSummer extends SLBotData.ResortBotData
    {
        @SuppressWarnings("FieldCanBeLocal")
        private final int scJacksonHoleNumBots = 1;

        /**
         * One eight-point track.
         */
        private final ClVector2d [] scaJacksonHoleBot1GPS =
                {
                        new ClVector2d(43.595771, -110.827623),
                        new ClVector2d(43.594404, -110.828144),
                        new ClVector2d(43.593130, -110.828331),
                        new ClVector2d(43.591607, -110.828079),
                        new ClVector2d(43.589579, -110.827709),
                        new ClVector2d(43.589278, -110.827802),
                        new ClVector2d(43.592527, -110.829191),
                        new ClVector2d(43.595776, -110.830580)
                };

        /**
         * The user track holds the same eight points as the bot track, rotated to start at the
         * bot's sixth point (index 5) and wrap around through index 4.
         */
        private final ClVector2d [] scaUserGPS =
        {
                new ClVector2d(43.589278, -110.827802),
                new ClVector2d(43.592527, -110.829191),
                new ClVector2d(43.595776, -110.830580),
                new ClVector2d(43.595771, -110.827623),
                new ClVector2d(43.594404, -110.828144),
                new ClVector2d(43.593130, -110.828331),
                new ClVector2d(43.591607, -110.828079),
                new ClVector2d(43.589579, -110.827709),
        };

        private final ClVector2d [][] sapJacksonHoleGPSPos =
        {
                scaJacksonHoleBot1GPS
        };

        private final int scJacksonHoleBot1PosCount = scaJacksonHoleBot1GPS.length;


        private final int [] sapJacksonHoleBotPosCount =
        {
                scJacksonHoleBot1PosCount
        };

        /**
         * One slot, because scJacksonHoleNumBots is 1.
         */
        private final BotData[] saJacksonHoleBotData = new BotData[scJacksonHoleNumBots];

        private final int scUserPosCount = scaUserGPS.length;

        public ClBotJacksonHoleSummer()
        {
            for (int i = 0; i < scJacksonHoleNumBots; ++i)
            {
                saJacksonHoleBotData[i] = new BotData();
            }

            // Ties this set to the hike list entry.
            mpResortGuid = SLAndroidResortJacksonHole.JACKSON_HOLE_HIKE_RESORT_GUID;

            mNumBots = scJacksonHoleNumBots;

            mpBotGPS = sapJacksonHoleGPSPos;
            mpBotGPSCount = sapJacksonHoleBotPosCount;

            mpUserGPS = scaUserGPS;
            mUserGPSCount = scUserPosCount;

            mpBotData = saJacksonHoleBotData;
            mpUserData = new BotData();
        }
    }

    /**
     * Bike set with a single bot, built the same way as the summer set.
     */
    private static class ClBotJacksonHoleBike extends SLBotData.ResortBotData
    {
        @SuppressWarnings("FieldCanBeLocal")
        private final int scJacksonHoleNumBots = 1;

        /**
         * One seven-point track.
         */
        private final ClVector2d [] scaJacksonHoleBot1GPS =
                {
                        new ClVector2d(43.595279, -110.830446),
                        new ClVector2d(43.591973, -110.828434),
                        new ClVector2d(43.591560, -110.829502),
                        new ClVector2d(43.590428, -110.827984),
                        new ClVector2d(43.589340, -110.827683),
                        new ClVector2d(43.589160, -110.827785),
                        new ClVector2d(43.595806, -110.830543)
                };

        /**
         * The user track holds the bot's seven points rotated by five: it runs from index 5 to
         * index 6, then from index 0 to index 4.
         */
        private final ClVector2d [] scaUserGPS =
        {
                new ClVector2d(43.589160, -110.827785),
                new ClVector2d(43.595806, -110.830543),
                new ClVector2d(43.595279, -110.830446),
                new ClVector2d(43.591973, -110.828434),
                new ClVector2d(43.591560, -110.829502),
                new ClVector2d(43.590428, -110.827984),
                new ClVector2d(43.589340, -110.827683),
        };

        private final ClVector2d [][] sapJacksonHoleGPSPos =
        {
                scaJacksonHoleBot1GPS
        };

        private final int scJacksonHoleBot1PosCount = scaJacksonHoleBot1GPS.length;


        private final int [] sapJacksonHoleBotPosCount =
        {
                scJacksonHoleBot1PosCount
        };

        private final BotData[] saJacksonHoleBotData = new BotData[scJacksonHoleNumBots];

        private final int scUserPosCount = scaUserGPS.length;

        public ClBotJacksonHoleBike()
        {
            for (int i = 0; i < scJacksonHoleNumBots; ++i)
            {
                saJacksonHoleBotData[i] = new BotData();
            }

            // Ties this set to the bike list entry.
            mpResortGuid = SLAndroidResortJacksonHole.JACKSON_HOLE_BIKE_RESORT_GUID;

            mNumBots = scJacksonHoleNumBots;

            mpBotGPS = sapJacksonHoleGPSPos;
            mpBotGPSCount = sapJacksonHoleBotPosCount;

            mpUserGPS = scaUserGPS;
            mUserGPSCount = scUserPosCount;

            mpBotData = saJacksonHoleBotData;
            // As in the other sets, the user's BotData is created per instance and kept apart from
            // mpBotData.
            mpUserData = new BotData();
        }
    }


}
