/*
 * Moshi model of the resort info API response. The top-level object holds one Info under "info",
 * and Info groups the resort's lists, from notifications, businesses and campaigns to forecasts,
 * weather, statuses, lifts, trails and leaderboards. Info also offers lookups by resort guid.
 * Nested classes mirror nested JSON objects, and each JSON key is mapped through @Json.
 */
package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Object model json for Resort Info API
 */
public class SLResortInfo {

    /**
     * One achievement as the API sends it; numeric fields stay plain ints, and most text fields
     * come with a matching _fr key.
     */
    public static class AchievementInfoObj {
        @Json(name = "active") public int active;
        @Json(name = "category") public int category;
        @Json(name = "complete_type") public int completeType;
        @Json(name = "completed_text") public String completedText;
        @Json(name = "completed_text_fr") public String completedTextFR;
        @Json(name = "description") public String description;
        @Json(name = "description_fr") public String descriptionFR;
        @Json(name = "guid") public String guid;
        @Json(name = "image_url") public String imageUrl;
        @Json(name = "notification_text") public String notificationText;
        @Json(name = "notification_text_fr") public String notificationTextFR;
        @Json(name = "resort_guid") public String resortGuid;
        @Json(name = "steps") public String steps;
        @Json(name = "time_period") public int timePeriod;
        @Json(name = "title") public String title;
        @Json(name = "title_fr") public String titleFR;
        @Json(name = "type") public int type;
    }

    public static class Info {
        @Json(name = "app") public SLResortApp app;
        @Json(name = "modified") public String modified;
        @Json(name = "notifications") public List<SLNotificationObj> notificationList;
        @Json(name = "businesses") public List<SLBusinessObj> businessList;
        @Json(name = "resort_events") public List<SLEventObj> eventList;
        /**
         * Same element type that SLResortCampaignMgr.setCampaignList takes.
         */
        @Json(name = "resort_campaigns") public List<SLResortCampaignObj> campaignList;
        @Json(name = "forecasts") public List<SLResortForecastObj> forecastList;
        @Json(name = "statuses") public List<SLResortStatusObj> statusList;
        @Json(name = "weathers") public List<SLResortWeatherObj> weatherList;
        @Json(name = "parkings") public List<SLResortParkingObj> parkingList;
        @Json(name = "app_vars") public SLAppVarObj appVar;
        @Json(name = "resort_webcams") public List<SLWebcamObj> webcamList;
        @Json(name = "resort_activities") public List<SLActivityObj> activityList;
        @Json(name = "achievements") public List<AchievementInfoObj> achievementsList;

        @Json(name = "lift_info") public List<SLLiftStatusObj> liftInfoList;
        @Json(name = "trail_info") public List<SLTrailStatusObj> trailInfoList;

        @Json(name = "leaderboards") public LeaderboardsWrapper leaderboardsWrapper;
        /**
         * Same element type that SLResortCampaignMgr.setCampaignDataList takes.
         */
        @Json(name = "resort_campaign_datas") public List<SLResortCampaignDataObj> campaignDataList;

        /**
         * Returns the first status whose resortGUID matches ignoring case; a null list or a null
         * guid gives null rather than an exception.
         */
        public SLResortStatusObj getStatusByResortGuid(String guid) {

            if (statusList == null || guid == null)
                return null;

            for (SLResortStatusObj obj: statusList) {

                if (obj.resortGUID.equalsIgnoreCase(guid))
                    return obj;
            }

            return null;
        }

        /**
         * Needs both a case-insensitive guid match and an exact display order, and the first such
         * entry wins. Example: entries (R1, 0) and (R1, 1) with guid "r1" and order 1 return the
         * second. A null guid matches nothing because equalsIgnoreCase(null) is false, and a null
         * list gives null.
         */
        public SLResortWeatherObj getWeatherByResortGuid(String guid, int displayOrder) {

            if (weatherList == null)
                return null;

            for (int i=0; i<weatherList.size(); i++) {

                SLResortWeatherObj obj = weatherList.get(i);

                if(obj.resort_guid.equalsIgnoreCase(guid)) {
                    if (obj.display_order == displayOrder)
                        return obj;
                }
            }

            return null;
        }

        /**
         * Uses the same matching rule as getWeatherByResortGuid, applied to the forecast list.
         */
        public SLResortForecastObj getForecastByResortGuid(String guid, int displayOrder) {

            if (forecastList == null)
                return null;

            for (int i=0; i<forecastList.size(); i++) {

                SLResortForecastObj obj = forecastList.get(i);

                if(obj.resort_guid.equalsIgnoreCase(guid)) {
                    if (obj.display_order == displayOrder)
                        return obj;
                }
            }

            return null;
        }
    }

    /**
     * The "leaderboards" key holds an object with season metadata under "info" and the boards
     * under "boards".
     */
    public static class LeaderboardsWrapper {
        @Json(name = "info") public LeaderboardsInfo info;
        @Json(name = "boards") public List<SLLeaderboardsData.FullBoard> boardData;
    }

    public static class LeaderboardsInfo {
        @Json(name = "modified") public String modified;
        @Json(name = "season") public String season;
        @Json(name = "start") public String start;
    }

    /**
     * Assigned only by the constructor and never reassigned.
     */
    @Json(name = "info") public final Info info;

    public SLResortInfo(Info info) {
        this.info = info;
    }

}
