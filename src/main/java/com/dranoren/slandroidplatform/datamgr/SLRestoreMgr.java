/*
 * Routes a restored JSON object to the managers that own each part. The "completed" array goes to
 * SLSkiSeasonMgr, the "replays" array to SLReplayMgr, and then the whole object goes to an
 * optional handler. deleteData clears the same three, in the same order.
 */
package com.dranoren.slandroidplatform.datamgr;

import org.json.JSONArray;
import org.json.JSONObject;

public class SLRestoreMgr
{
    static private SLRestoreMgr smpInstance = null;

    /**
     * Optional hook for data outside the two built-in managers; when null, only stats and replays
     * are restored or deleted.
     */
    public SLRestoreMgrHandler restoreHandler;

    public static SLRestoreMgr getInstance() {

        if (smpInstance == null)
            smpInstance = new SLRestoreMgr();

        return smpInstance;
    }

    private SLRestoreMgr()
    {
    }

    public void restoreData(JSONObject jsonobject)
    {
        // optJSONArray yields null for a missing or non-array key, so an absent section skips its
        // manager.
        JSONArray statarr = jsonobject.optJSONArray("completed");
        if (statarr != null)
            SLSkiSeasonMgr.getInstance().restoreStats(statarr);

        JSONArray replayarr = jsonobject.optJSONArray("replays");
        if (replayarr != null)
            SLReplayMgr.getInstance().restoreReplays(replayarr);

        if (restoreHandler != null)
            restoreHandler.restoreData(jsonobject);
    }

    public void deleteData()
    {
        SLSkiSeasonMgr.getInstance().deleteAllStats();
        SLReplayMgr.getInstance().removeAllReplayData();

        if (restoreHandler != null)
            restoreHandler.deleteData();
    }

    public interface SLRestoreMgrHandler
    {
        void restoreData(JSONObject statsobject);
        void deleteData();
    }
}
