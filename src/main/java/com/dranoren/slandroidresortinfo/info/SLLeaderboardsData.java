package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Moshi model for one row of a resort leaderboard in "leaderboards"."boards". The keys are the
 * same as those of the private leaderboard rows.
 */
public class SLLeaderboardsData {
    @Json(name = "rank") public int rank;
    @Json(name = "guid") public String userGuid;
    /**
     * A positive value means the user has a profile photo.
     */
    @Json(name = "profile_photo") public int profilePhoto;
    @Json(name = "display") public String display;
    @Json(name = "last_initial") public String lastInitial;
    @Json(name = "days") public int days;
    @Json(name = "lifts") public int lifts;
    @Json(name = "vert_feet") public int vertFeet;
    @Json(name = "linear_feet") public int linearFeet;

    public SLLeaderboardsData() {
    }

    /**
     * The rows of one leaderboard type, per time period. A missing period is null.
     */
    public static class BoardType {
        @Json(name = "day") public List<SLLeaderboardsData> boardDay;
        @Json(name = "week") public List<SLLeaderboardsData> boardWeek;
        @Json(name = "month") public List<SLLeaderboardsData> boardMonth;
        @Json(name = "season") public List<SLLeaderboardsData> boardSeason;

        public BoardType() {
        }
    }

    /**
     * All leaderboard types of one resort. A missing type is null.
     */
    public static class FullBoard {
        @Json(name = "resort_guid") public String resortGuid;
        @Json(name = "days") public BoardType boardDays;
        @Json(name = "lifts") public BoardType boardLifts;
        @Json(name = "vert_feet") public BoardType boardVertFeet;
        @Json(name = "linear_feet") public BoardType boardDistanceFeet;

        public FullBoard() {
        }
    }
}
