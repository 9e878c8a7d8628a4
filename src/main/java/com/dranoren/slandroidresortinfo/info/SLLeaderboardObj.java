package com.dranoren.slandroidresortinfo.info;

/**
 * One displayed leaderboard row, filled by SLLeaderboardMgr from the resort info or from the
 * private leaderboard response.
 */
public class SLLeaderboardObj {
    public int rank;
    public String userGuid;
    public boolean profilePhoto;
    public String firstname;
    public String lastInitial;
    public int days;
    public int lifts;
    public int verticalFeet;
    public int distanceFeet;
}
