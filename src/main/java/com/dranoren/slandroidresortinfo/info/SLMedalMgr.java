/*
 * Keeps the in-memory list of medals, builds and updates it from achievement records, and answers
 * queries about pending and completed medals under a season filter. Whether an incomplete medal
 * counts depends on its active value: 2 always counts, and 1 counts only while
 * SLAndroidResortInfo's devMode is on. saveMedals and loadMedals store and restore each medal's
 * state in JSON keyed by its guid. loadMedals only touches medals already in the list, so
 * processJson has to create them before saved state can be applied. enteringForeground builds
 * season data once and asks each pending medal to check whether it is complete.
 */
package com.dranoren.slandroidresortinfo.info;

import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLSkiSeasonDisplay;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class SLMedalMgr {
    /**
     * Package-visible singleton reference, created lazily by getInstance.
     */
    static SLMedalMgr spSingleton;

    /**
     * Filled only by processJson, in the order records arrive. When two medals share a type, the
     * queries below keep whichever comes first in this order.
     */
    private ArrayList<SLMedalObj> mpMedalArray;

    public static SLMedalMgr getInstance() {
        if (spSingleton == null) {
            spSingleton = new SLMedalMgr();
        }

        return spSingleton;
    }

    private SLMedalMgr() {
        mpMedalArray = new ArrayList<SLMedalObj>();
    }

    /**
     * Returns the live list. deleteAllMedals replaces the list, so a reference obtained earlier
     * keeps pointing at the old one.
     */
    public ArrayList<SLMedalObj> getMedalArray() {
        return mpMedalArray;
    }

    // MEDAL QUERY HELPERS

    public boolean completedMedalInTimePeriod(SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {
        // Stops at the first completed medal whose completion timestamp passes the filter; an
        // empty list gives false.
        for (SLMedalObj medalObj : mpMedalArray) {
            if (medalObj.completed && filter.dateInFilter(medalObj.completedTimestamp)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The pending medal of a category is its incomplete, active medal with the lowest medalType;
     * filters other than allSeasons or currentSeason always get null. Example: bronze completed,
     * silver and gold open gives silver. The strict < keeps the earlier medal on a tie.
     */
    public SLMedalObj currentMedal(int category, SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {
        if (filter.allSeasons || filter.currentSeason) {
            SLMedalObj currentMedal = null;

            for (SLMedalObj medalObj : mpMedalArray) {
                if (medalObj.medalCategory == category && medalObj.completed == false) {
                    if (SLAndroidResortInfo.getInstance().devMode) {
                        // In dev mode, medals with active == 1 are also candidates.
                        if ((medalObj.active == 2 || medalObj.active == 1) && (currentMedal == null || medalObj.medalType < currentMedal.medalType) ) {
                            currentMedal = medalObj;
                        }
                    } else {
                        if (medalObj.active == 2 && (currentMedal == null || medalObj.medalType < currentMedal.medalType)) {
                            currentMedal = medalObj;
                        }
                    }
                }
            }

            return currentMedal;
        }

        return null;
    }

    /**
     * Picks the completed medal of the category with the highest medalType whose timestamp passes
     * the filter. Example: bronze and silver completed, but silver outside the filter, gives
     * bronze.
     */
    public SLMedalObj completedMedal(int category, SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {
        SLMedalObj completedMedal = null;

        for (SLMedalObj medalObj : mpMedalArray) {
            if (medalObj.medalCategory == category && medalObj.completed == true) {
                if (completedMedal == null) {
                    if (filter.dateInFilter(medalObj.completedTimestamp)) {
                        completedMedal = medalObj;
                    }
                } else {
                    if (completedMedal.medalType < medalObj.medalType && filter.dateInFilter(medalObj.completedTimestamp)) {
                        completedMedal = medalObj;
                    }
                }
            }
        }

        return completedMedal;
    }

    /**
     * Case-insensitive guid match; processJson uses the result to decide whether to create a medal
     * or update an existing one.
     */
    public SLMedalObj getMedalByGuid(String guid) {
        for (SLMedalObj medalObj : mpMedalArray) {
            if (medalObj.guid.equalsIgnoreCase(guid)) {
                return medalObj;
            }
        }

        return null;
    }

    /**
     * Counts completed medals whose completion timestamp passes the filter.
     */
    public int numOfCompletedMedals(SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {
        int count = 0;

        for (SLMedalObj medalObj : mpMedalArray) {
            if (medalObj.completed == true && filter.dateInFilter(medalObj.completedTimestamp)) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Returns incomplete active medals other than each category's pending one, sorted by category
     * and then by type.
     */
    public ArrayList<SLMedalObj> getOpenMedals(SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {
        ArrayList<SLMedalObj> openMedals = new ArrayList<SLMedalObj>();

        // Pending medals are only reported for all-season or current-season filters; any other
        // filter gets an empty list.
        if (! (filter.allSeasons || filter.currentSeason)) {
            return openMedals;
        }

        // Uses the same active rule as currentMedal, so every medal currentMedal returns is in
        // this list and can be removed below.
        for (SLMedalObj medalObj : mpMedalArray) {
            if (medalObj.completed == false) {
                if (SLAndroidResortInfo.getInstance().devMode) {
                    if (medalObj.active == 2 || medalObj.active == 1) {
                        openMedals.add(medalObj);
                    }
                } else {
                    if (medalObj.active == 2) {
                        openMedals.add(medalObj);
                    }
                }
            }
        }

        // remove the current "pending" medals of categories 1 through 9
        SLMedalObj currentMedal = null;
        // Only categories 1 to 9 are checked, so medals in other categories all stay in the
        // result. Example: category 1 with silver and gold open removes silver and keeps gold.
        currentMedal = currentMedal(1, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }
        currentMedal = currentMedal(2, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }
        currentMedal = currentMedal(3, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }
        currentMedal = currentMedal(4, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }
        currentMedal = currentMedal(5, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }
        currentMedal = currentMedal(6, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }
        currentMedal = currentMedal(7, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }
        currentMedal = currentMedal(8, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }
        currentMedal = currentMedal(9, filter);
        if (currentMedal != null) {
            openMedals.remove(currentMedal);
        }

        // sort the remaining array list
        Collections.sort(openMedals, new Comparator<SLMedalObj>() {
            // Orders by ascending category, then ascending medalType. Collections.sort is stable,
            // so medals with equal keys keep their list order. Example: (2, gold), (1, gold), (2,
            // silver) sorts to (1, gold), (2, silver), (2, gold).
            @Override
            public int compare(SLMedalObj o1, SLMedalObj o2) {
                // sort by category first
                if (o1.medalCategory != o2.medalCategory) {
                    return (o1.medalCategory < o2.medalCategory) ? -1 : 1;
                }

                // then by pending medal type
                return (o1.medalType < o2.medalType) ? -1 : ((o1.medalType == o2.medalType) ? 0 : 1);
            }
        });

        return openMedals;
    }

    /**
     * Collects completed medals within the filter in list order; unlike getOpenMedals, the result
     * is not sorted.
     */
    public ArrayList<SLMedalObj> getCompletedMedals(SLSkiSeasonDisplay.SLSkiSeasonFilter filter) {
        ArrayList<SLMedalObj> completedMedals = new ArrayList<SLMedalObj>();

        for (SLMedalObj medalObj : mpMedalArray) {
            if (medalObj.completed == true && filter.dateInFilter(medalObj.completedTimestamp)) {
                completedMedals.add(medalObj);
            }
        }

        return completedMedals;
    }

    // PERSISTENCE SUPPORT

    // each medal's state is stored in the given JSON under the medal's guid
    void saveMedals(JSONObject json) {
        // When saveState returns null, an existing JSON object stored under that guid is removed
        // so stale state does not survive. A non-object value under that key, and keys that match
        // no medal, are left alone.
        for (SLMedalObj medalObj : mpMedalArray) {
            JSONObject jsonObj = medalObj.saveState();

            if (jsonObj != null) {
                try {
                    json.put(medalObj.guid, jsonObj);
                } catch (JSONException e) {
                    // A failed put is only printed, and the loop goes on with the remaining
                    // medals.
                    e.printStackTrace();
                }
            } else {
                JSONObject currentJsonObject = json.optJSONObject(medalObj.guid);
                if (currentJsonObject != null) {
                    json.remove(medalObj.guid);
                }
            }
        }
    }

    // each medal's state is read from the given JSON under the medal's guid
    void loadMedals(JSONObject json) {
        // Keys in the JSON that match no medal are ignored, and medals with no entry keep their
        // current state.
        for (SLMedalObj medalObj : mpMedalArray) {
            JSONObject jsonObj = json.optJSONObject(medalObj.guid);

            if (jsonObj != null) {
                medalObj.loadState(jsonObj);
            }
        }
    }

    /**
     * Drops every medal by swapping in a new empty list; saved JSON is not touched here.
     */
    void deleteAllMedals() {
        mpMedalArray = new ArrayList<SLMedalObj>();
    }

    /**
     * Checks the record, then creates the medal or updates the one with the same guid. Any failed
     * check logs an error and returns before the medal list changes.
     */
    void processJson(SLResortInfo.AchievementInfoObj achievementObj) {
        int active = achievementObj.active;

        // medals marked active == 1 are only processed in dev mode
        if (!SLAndroidResortInfo.getInstance().devMode && active == 1) {
            // nothing to do
            return;
        }

        // Only records with type 1 are medals.
        if (achievementObj.type != 1) {
            SLLog.error("Trying to process a non-medal JSON dictionary");
            return;
        }

        String guid = achievementObj.guid;

        int medalCategory = achievementObj.category;
        // Category 0 is rejected. Any other value is accepted as given.
        if (medalCategory == 0) {
            SLLog.error("Unknown medal category: " + guid + ": " + medalCategory);
            return;
        }

        JSONObject medalDetailsJson = null;
        try {
            medalDetailsJson = new JSONObject(achievementObj.steps);
        } catch (JSONException e) { }

        // Steps text that does not parse as a JSON object leaves medalDetailsJson null, so the
        // record is dropped here.
        if (medalDetailsJson == null) {
            SLLog.error("Unable to decode medal JSON: " + guid);
            return;
        }

        // Maps bronze to 1, silver to 2 and gold to 3, ignoring case; a missing or other type
        // rejects the record. These numbers are what the medalType comparisons above rely on.
        int medalType = 1;
        String type = medalDetailsJson.optString("type", "");
        if (type.equalsIgnoreCase("bronze")) {
            medalType = 1;
        } else if (type.equalsIgnoreCase("silver")) {
            medalType = 2;
        } else if (type.equalsIgnoreCase("gold")) {
            medalType = 3;
        } else {
            SLLog.error("Unknown medal type: " + guid + ": " + type);
            return;
        }

        // Get, or create the medal object

        SLMedalObj medalObj = getMedalByGuid(guid);
        // Category and type are set only when the medal is created. A later record with the same
        // guid updates the text and target fields but leaves both unchanged.
        if (medalObj == null) {
            medalObj = new SLMedalObj(medalCategory, medalType);
            medalObj.guid = guid;
            mpMedalArray.add(medalObj);
        }

        // update medal content details
        String titleStr = achievementObj.title;
        String titleStrFR = achievementObj.titleFR;
        String resortGuid = achievementObj.resortGuid;
        String icon = achievementObj.imageUrl;

        String descStr = achievementObj.description;
        String descStrFR = achievementObj.descriptionFR;

        String completedMsgStr = achievementObj.completedText;
        String completedMsgStrFR = achievementObj.completedTextFR;

        String notificationCompleteMsgStr = achievementObj.notificationText;
        String notificationCompleteMsgStrFR = achievementObj.notificationTextFR;

        // target defaults to 0, and target_metric defaults to target. Example: {"target":10} gives
        // setCompletionTarget(10, 10).
        int target = medalDetailsJson.optInt("target", 0);
        int targetMetric = medalDetailsJson.optInt("target_metric", target);

        medalObj.setCompletionTarget(target, targetMetric);
        medalObj.setTitleText(titleStr, titleStrFR);
        medalObj.resortGuid = resortGuid;
        medalObj.setDescriptionText(descStr, descStrFR);
        medalObj.imageURL = icon;
        medalObj.setCompletedMsgText(completedMsgStr, completedMsgStrFR);
        medalObj.setNotificationMsgText(notificationCompleteMsgStr, notificationCompleteMsgStrFR);
        // Outside dev mode, the early return means this line never stores an active value of 1.
        medalObj.active = active;
    }

    // LIFECYCLE EVENTS

    void enteringForeground() {
        // Builds the season data once, so every medal is checked against the same snapshot.
        SLSkiSeasonDisplay.SLSkiSeasonFilter forceAllFilter = SLSkiSeasonDisplay.SLSkiSeasonFilter.currentSeasonInstanceWithFilters(false, false);
        SLSkiSeasonDisplay.SLSkiSeasonData ssdata = SLSkiSeasonDisplay.getInstance().generateSeasonDataFromFilter(forceAllFilter);

        // Only incomplete medals that pass the active rule are checked; completed medals are
        // skipped and never checked again.
        for (SLMedalObj medalObj : mpMedalArray) {
            if (SLAndroidResortInfo.getInstance().devMode) {
                if ((medalObj.active == 2 || medalObj.active == 1) && medalObj.completed == false) {
                    medalObj.checkIfComplete(ssdata);
                }
            } else {
                if (medalObj.active == 2 && medalObj.completed == false) {
                    medalObj.checkIfComplete(ssdata);
                }
            }
        }
    }
}
