package com.dranoren.slandroidresortinfo.resortservercomm;

/**
 * Interface for communicating with the resort server.
 * All the API for the actual communication is here.
 */
public class SLResortServerComm {
    /**
     * Created lazily on first getInstance(). The helper fields are final, so every caller shares
     * one instance of each query object.
     */
    private static SLResortServerComm smpInstance;

    public final SLLeaderboardQuery leaderboardQuery = new SLLeaderboardQuery();
    public final SLPrivateLeaderboardQuery privateLeaderboardQuery = new SLPrivateLeaderboardQuery();
    public final SLPrivateLeaderboardQueryActions privateLeaderboardActions = new SLPrivateLeaderboardQueryActions();
    public final SLNotificationQuery notificationQuery = new SLNotificationQuery();
    public final SLPrefUpdate prefUpdate = new SLPrefUpdate();

    public final SLAchievementDataAdd achievementDataAdd = new SLAchievementDataAdd();

    /**
     * Retrieves the one static instance of the SLResortServerComm
     * @return the instance
     */
    public static SLResortServerComm getInstance()  {
        if (smpInstance == null) {
            smpInstance = new SLResortServerComm();
        }
        return smpInstance;
    }

    private SLResortServerComm() { }
}
