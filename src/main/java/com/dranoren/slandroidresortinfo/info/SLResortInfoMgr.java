/*
 * Keeps one process-wide copy of the resort info document and hands each of its sections to the
 * matching manager. The constructor first loads the copy saved in preferences, then requests a
 * fresh copy, and asks again each time the app returns to the foreground. Local servers send plain
 * JSON and other servers send a zip that is unpacked to a UTF-8 string; both paths end in
 * processAllResortInfoFromString, which parses, saves and dispatches. Listeners get
 * ACTION_UPDATE_RESORT_INFO after each dispatch and ACTION_UPDATE_RESORT_INFO_FAILURE on network,
 * unzip or parse errors, and they can read isResortInfoEventFromCache to learn the source.
 */
package com.dranoren.slandroidresortinfo.info;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.SLMessageEvents;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoMessageEvents;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerURL;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SLResortInfoMgr {
    /**
     * Created by the first getInstance call, which also runs the cache load and the first network
     * request.
     */
    private static SLResortInfoMgr smpInstance = null;

    /**
     * Last parsed document, from preferences or from the server; stays null until a load succeeds,
     * and a parse that yields null replaces any earlier value.
     */
    public SLResortInfo resortInfo;
    /**
     * Built once in the constructor and reused for every server response.
     */
    private JsonAdapter<SLResortInfo> resortInfoJsonAdapter;

    /**
     * Set true by a cache load and cleared only after a server body parses without an exception.
     */
    private boolean resortInfoFromCache = false;


    /**
     * False before any load and after a parse that gave no wrapper or no inner info, so update
     * listeners should check it before reading resortInfo.
     */
    public boolean isResortInfoValid()
    {
        return resortInfo != null && resortInfo.info != null;
    }

    // Singleton
    public static SLResortInfoMgr getInstance()
    {
        if (smpInstance == null) {
            smpInstance = new SLResortInfoMgr();
        }

        return smpInstance;
    }

    /**
     * The adapter is built before the request is queued because the response listeners parse with
     * it; cached data is dispatched here synchronously, before the network reply can arrive.
     */
    private SLResortInfoMgr() {
        resortInfoJsonAdapter = new Moshi.Builder().build().adapter(SLResortInfo.class);

        getResortInfoFromCache();
        getResortInfo();
        EventBus.getDefault().register(this);
    }

    /**
     * Each foreground event queues another request, even if an earlier one is still pending.
     */
    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_APP_TO_FOREGROUND event) {
        getResortInfo();
    }

    @Subscribe
    public void onEvent(SLMessageEvents.SL_EVENT_APP_TO_BACKGROUND event) {

    }

    public boolean isResortInfoEventFromCache()
    {
        return resortInfoFromCache;
    }

    /**
     * Does nothing when preferences hold no saved copy, leaving resortInfo null and the flag
     * false.
     */
    private void getResortInfoFromCache()
    {
        SLResortInfo jsonResortInfo = SLAndroidResortInfoPrefs.getInstance().getCurrentResortInfo();

        if (jsonResortInfo != null) {

            resortInfo = jsonResortInfo;
            resortInfoFromCache = true;

            triggerResortInfoProcessing();
        }

    }

    /**
     * Only builds and queues the request; the result arrives later through the listeners, which
     * lead to either processing or handleAPIFailure.
     */
    public void getResortInfo() {
        final SLResortInfoMgr that = this;

        Request theRequest;

        // Local servers return plain json, others a zip file
        if (SLServerURL.getInstance().isLocal())
        {
            final String theURL = SLResortServerURL.getInstance().resortInfoQueryURL();
            theRequest = new StringRequest(Request.Method.GET, theURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String jsonResults) {

                    that.processAllResortInfoFromString(jsonResults);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError jsonResults) {
                    handleAPIFailure();
                }
            });
        } else {

            final String theURL = SLResortServerURL.getInstance().resortInfoZIPURL();

            theRequest = new InputStreamVolleyRequest(Request.Method.GET, theURL, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {

                    String decompressedData = that.loadZipContents(response);
                    // A null result means an unzip error or no entry with data; an empty string is
                    // also treated as a failure.
                    if (decompressedData == null || decompressedData.isEmpty()) {
                        handleAPIFailure();
                    } else {
                        that.processAllResortInfoFromString(decompressedData);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleAPIFailure();
                }
            }, null);
        }

        // SLServerComm takes the request and sends it; this method returns before any reply.
        SLServerComm.getInstance().registerVolleyRequest(theRequest);
    }

    /**
     * Posts ACTION_UPDATE_RESORT_INFO in every case, including after logging that info is missing,
     * so the event alone does not mean the data is usable.
     */
    private void triggerResortInfoProcessing()
    {
        if (resortInfo == null || resortInfo.info == null) {
            SLLog.error("No resort info in data file");
        } else {
            if (resortInfoFromCache) {
                SLLog.debug("Got resort info from cache");
            } else {
                SLLog.debug("Got resort info from server");
            }

            // A modified time less than 119 seconds before now is replaced with the current time;
            // for example, a time stamped 60 s ago gives 60.0 < 119.0 and is rewritten.
            if (resortInfo.info.modified != null) {
                Date modDate = SLTimeUtil.serverStringToDate(resortInfo.info.modified);
                if ((((new Date()).getTime() - modDate.getTime()) / 1000.0) < 119.0) {
                    resortInfo.info.modified = SLTimeUtil.currentTimeAsServer();
                }
            }

            // Each section is forwarded only when present, so a missing section leaves that
            // manager's earlier data in place.
            if (resortInfo.info.leaderboardsWrapper != null)
                SLLeaderboardMgr.getInstance().processLeaderboardJson(resortInfo.info.leaderboardsWrapper);

            // Lift info is not handed to a manager; listeners of this event read it from
            // resortInfo, and an empty list posts nothing.
            if (resortInfo.info.liftInfoList != null && resortInfo.info.liftInfoList.size() > 0)
                EventBus.getDefault().post(new SLAndroidResortInfoMessageEvents.DATA_SERVER_LIFTINFO_UPDATE());

            if (resortInfo.info.businessList != null)
                SLBusinessMgr.getInstance().setBusinessesList(resortInfo.info.businessList);

            if (resortInfo.info.eventList != null)
                SLEventActivityMgr.getInstance().setEventList(resortInfo.info.eventList);

            if (resortInfo.info.activityList != null)
                SLEventActivityMgr.getInstance().setActivityList(resortInfo.info.activityList);

            if (resortInfo.info.notificationList != null)
                SLNotificationMgr.getInstance().setNotificationList(resortInfo.info.notificationList);

            if (resortInfo.info.campaignList != null)
                SLResortCampaignMgr.getInstance().setCampaignList(resortInfo.info.campaignList);

            if (resortInfo.info.campaignDataList != null)
                SLResortCampaignMgr.getInstance().setCampaignDataList(resortInfo.info.campaignDataList);

            if (resortInfo.info.achievementsList != null)
                SLAchievementMgr.getInstance().processJson(resortInfo.info.achievementsList);
        }

        EventBus.getDefault().post(new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO());
    }

    /**
     * A parse exception leaves both resortInfo and the cache flag unchanged and reports failure. A
     * body that parses to null or has no info is still saved and dispatched.
     */
    private void processAllResortInfoFromString(String configurationJson)
    {
        try {
            resortInfo = resortInfoJsonAdapter.fromJson(configurationJson);
            // Cleared once the body parses so the log and isResortInfoEventFromCache() report
            // server data to listeners of the update event.
            resortInfoFromCache = false;
            if (resortInfo == null) {
                SLLog.error("Unable to fromJson() resort wrapper");
            } else if (resortInfo.info == null) {
                SLLog.error("Unable to fromJson() resort info");
            }

            // Cache off resort info
            SLAndroidResortInfoPrefs.getInstance().setCurrentResortInfo(resortInfo);

            triggerResortInfoProcessing();
        }
        catch (IOException | JsonDataException e) {
            SLLog.error("Failure converting resort info json");
            handleAPIFailure();
        }

    }

    /**
     * Only logs and posts the failure event; any earlier resortInfo, including cached data, stays
     * available.
     */
    private void handleAPIFailure()
    {
        SLLog.error("Failure getting resort info");
        // No resort info
        EventBus.getDefault().post(new SLAndroidResortInfoMessageEvents.ACTION_UPDATE_RESORT_INFO_FAILURE());
    }

    //------------------------------------------------------------
    // Unzip contents to a string
    //------------------------------------------------------------
    private String loadZipContents(byte[] zippedBytes) {

        ZipInputStream localZipInputStream = new ZipInputStream(new ByteArrayInputStream(zippedBytes));
        return unzipStream(localZipInputStream);
    }

    /**
     * Reads entries until one yields bytes. Zero-byte file entries are skipped, and a directory
     * entry or the end of the archive stops the loop. For example, [empty.txt 0 B, data.json 5000
     * B] copies 0, then 5000, and returns data.json's text. Returns null on an exception or when
     * no entry had data.
     */
    private String unzipStream(ZipInputStream zis) {
        long copied = 0;

        ByteArrayOutputStream unzippedData = new ByteArrayOutputStream();

        try {
            while (copied == 0) {
                ZipEntry ze = zis.getNextEntry();
                // Stop at the end or at the first directory entry
                if (ze == null || ze.isDirectory())
                    break;
                // Empty entries write nothing, so the buffer ends up holding only the first entry
                // that has data.
                copied = copyLarge(zis, unzippedData);
                zis.closeEntry();
            }

            zis.close();
            if (copied > 0) {
                return unzippedData.toString("UTF-8");
            }
        } catch (Exception err) {
            SLLog.error("Error resort info unzip: " + err.getMessage());
        }

        return null;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and returns the total; on a ZipInputStream
     * that end is the end of the current entry.
     */
    private static long copyLarge(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    //------------------------------------------------------------
    // Request that delivers the raw response bytes
    //------------------------------------------------------------
    class InputStreamVolleyRequest extends Request<byte[]> {

        private final Response.Listener<byte[]> mListener;
        private Map<String, String> mParams;
        private Map<String, String> responseHeaders;


        /**
         * Caching is turned off, so each request goes to the network. params may be null and is
         * returned as is by getParams.
         */
        private InputStreamVolleyRequest(int method, String mUrl,
                                        Response.Listener<byte[]> listener, Response.ErrorListener errorListener,
                                        HashMap<String, String> params) {
            super(method, mUrl, errorListener);

            setShouldCache(false);
            mListener = listener;
            this.mParams = params;
        }


        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return mParams;
        }


        @Override
        protected void deliverResponse(byte[] response) {
            mListener.onResponse(response);
        }


        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {

            responseHeaders = response.headers;


            // Passes the body bytes through unchanged for the unzip step.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }
    }
}
