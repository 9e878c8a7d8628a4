/*
 * Keeps the bot movement tables for each resort in one static array and finds a resort's entry by
 * its guid, ignoring case. setBotData installs the array, and both lookups scan it in order, so
 * setBotData must run before either lookup is called; the first matching entry wins.
 */
package com.dranoren.slandroidplatform.datamgr;

import com.dranoren.slandroidplatform.math.ClVector2d;

public class SLBotData
{
    public static class ResortBotData
    {
        public static class BotData
        {
            public int mPosIndex; // Position in Vector Array
            public float mBotDuration;
            /**
             * Seconds left on the current path segment, counting down from mBotDuration.
             */
            public float mBotCountdown;
            public int mBotUserId;
        }

        public String mpResortGuid;
        public BotData[] mpBotData;
        public int[] mpBotGPSCount;
        public int mNumBots;
        public ClVector2d[][] mpBotGPS;
        public ClVector2d[] mpUserGPS;
        public BotData mpUserData;
        public int mUserGPSCount;
    }

    private static ResortBotData[] saResortDataArray = null;

    public static boolean hasBotDataByGuid(String guid)
    {
        for (int i=0; i<saResortDataArray.length; ++i)
        {
            if (saResortDataArray[i].mpResortGuid.compareToIgnoreCase(guid)==0)
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns null when no entry matches the guid.
     */
    public static ResortBotData getBotDataByGuid(String guid)
    {
        for (int i=0; i<saResortDataArray.length; ++i)
        {
            ResortBotData data = saResortDataArray[i];

            if (data.mpResortGuid.compareToIgnoreCase(guid)==0)
            {
                return data;
            }
        }

        return null;
    }


    public static void setBotData(ResortBotData[] data)
    {
        saResortDataArray = data;
    }
}
