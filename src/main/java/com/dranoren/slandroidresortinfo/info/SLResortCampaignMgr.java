/*
 * Keeps the resort's campaign list, downloads each campaign's zip into the app files directory
 * under a Campaigns folder, and picks which campaign is selected for display. setCampaignList
 * filters the incoming campaigns and queues downloads through InputStreamVolleyRequest and
 * SLServerComm. Each successful response is unzipped, then every campaign's content flag is
 * recomputed from whether its index.html exists, and setCurrentActiveCampaign runs again. Only
 * campaigns with content can become selected, and getIndexPage, getBadge and getBanner build file
 * paths from that selection. setCampaignDataList writes HTML text into the same folder layout, and
 * all this state lives in one lazily created shared instance.
 */
package com.dranoren.slandroidresortinfo.info;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLServerURL;
import com.dranoren.slandroidresortinfo.resortservercomm.SLResortServerURL;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/*
Manages all campaigns for the given resort(s)
*/

public class SLResortCampaignMgr {

    // Singleton

    private static SLResortCampaignMgr smpInstance = null;

    /**
     * Creates the manager on first call; several methods below reach their own state through
     * getInstance() rather than this, which is the same object.
     */
    public static SLResortCampaignMgr getInstance() {

        if (smpInstance==null) {
            smpInstance = new SLResortCampaignMgr();
        }

        return smpInstance;
    }

    /**
     * Starts with no campaigns and nothing selected or forced; campaigns appear only once
     * setCampaignList runs.
     */
    private SLResortCampaignMgr() {

        // init

        mDocPath = "Campaigns";
        mLstCampaigns = new ArrayList<>();

        mSelectedCampaign = null;

        mForceActiveGuid = null;
    }

    // Generic

    private final static int scCampaignVersion = 2;  // Highest supported campaign version

    /**
     * Subfolder under the files directory; campaign content lives at filesDir/Campaigns/<guid>/,
     * and every path built here follows that layout.
     */
    private final String mDocPath;
    /**
     * Replaced wholesale by setCampaignList, so a list obtained earlier from getAllResortCampaigns
     * keeps the old contents.
     */
    private List<SLResortCampaignObj> mLstCampaigns;

    /**
     * Set only by setActive, and only to a listed campaign whose content flag is true.
     */
    private SLResortCampaignObj mSelectedCampaign;

    /**
     * When non-null, setCurrentActiveCampaign selects this guid instead of scanning the active
     * flags.
     */
    private String mForceActiveGuid;

    /**
     * Drops entries whose version is above scCampaignVersion or whose guid is "None" in any case.
     * On dev or local servers every kept campaign is downloaded again. Otherwise only campaigns
     * without index.html on disk are fetched, and the rest are marked as having content at once.
     * Downloads finish later, so a fetched campaign has no content until its response is unzipped.
     */
    public void setCampaignList(List<SLResortCampaignObj> list) {

        mLstCampaigns = new ArrayList<>();

        for (int i=0; i<list.size(); i++) {

            if (list.get(i).version > scCampaignVersion) {
                continue;
            }

            else {

                if (list.get(i).guid.equalsIgnoreCase("None"))
                    continue;

                else {

                    if ((SLServerURL.getInstance().isDev()) || (SLServerURL.getInstance().isLocal())) {
                        downloadCampaignZipFile(list.get(i).guid, SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath());

                        SLLog.info("Downloading DEV campaign: " + list.get(i).guid);
                    }

                    else
                    {
                        if (!(SLResortCampaignMgr.getInstance().haveCampaignData(list.get(i).guid, SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath()))) {
                            downloadCampaignZipFile(list.get(i).guid, SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath());

                            SLLog.info("Downloading campaign: " + list.get(i).guid);
                        } else {

                            SLLog.debug("Have campaign: " + list.get(i).guid);
                            list.get(i).setHasContent(true);
                        }
                    }
                }

                // Kept even while its download is pending, so it shows in getAllResortCampaigns
                // but not in the content-only views.
                mLstCampaigns.add(list.get(i));
            }
        }

        // At this point selection sees only campaigns already on disk; each finished download
        // reruns it.
        setCurrentActiveCampaign();
    }

    /**
     * Queues an asynchronous GET for the campaign zip. Success hands the raw bytes and the same
     * files directory to handleCampaignInfo, and failure only logs the guid. No parameters are
     * passed, so getParams returns null.
     */
    public void downloadCampaignZipFile(String campaignZipGuid, String filesDir) {

        String campaignZipURL = SLResortServerURL.getInstance().campaignZIPURL(campaignZipGuid);

        // Captured so the anonymous listeners can call back into this manager.
        final SLResortCampaignMgr that = this;

        InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, campaignZipURL,

                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {

                        // handle volley response

                        that.handleCampaignInfo(response, filesDir);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // handle failure

                        that.handleAPIFailure(campaignZipGuid);
                    }
                }, null);

        SLServerComm.getInstance().registerVolleyRequest(request);
    }

    // on download campaign zip files

    private void handleCampaignInfo(byte[] response, String filesDir) {

        // Every zip unpacks into the shared Campaigns folder, so haveCampaignData finds
        // guid/index.html only if the archive's entry names begin with the guid folder.
        String resultsDirectory = filesDir + File.separator + mDocPath;

        boolean success = loadCampaignZipContents(response, resultsDirectory);

        // An empty or failed unzip leaves the flags and the selection as they were.
        if (success) {
            // Refreshes the flag on every campaign, not just the one downloaded.
            updateHaveCampaignData(filesDir);

            setCurrentActiveCampaign();
        }
    }

    private void handleAPIFailure(String campaignZipGuid) {

        String str = "Failure getting campaign data: " + campaignZipGuid;

        SLLog.error(str);
    }

    /**
     * A forced guid wins, but setActive still rejects it unless that campaign is listed and has
     * content, and then nothing is selected. Otherwise the selection is cleared and each campaign
     * with active "1" and content is selected in turn, so the last such one in list order ends up
     * selected. Example: A ("1", content), B ("1", none), C ("1", content) selects C.
     */
    public void setCurrentActiveCampaign() {

        if (SLResortCampaignMgr.getInstance().getForceActiveGuid() != null) {
            setActive(SLResortCampaignMgr.getInstance().getForceActiveGuid());
        }

        else {

            if (getActive() != null)
                setActive(null);

            for (int i=0; i< SLResortCampaignMgr.getInstance().getAllResortCampaigns().size(); i++) {

                SLResortCampaignObj obj = SLResortCampaignMgr.getInstance().getAllResortCampaigns().get(i);

                if (obj.active.equals("1")) {                   // ** Permanent
                    if (obj.hasContent())           // ** Make sure it's downloaded
                        setActive(obj.guid);
                }
            }
        }
    }

    public void setForceActiveGuid(String guid) { mForceActiveGuid = guid; }

    public String getForceActiveGuid() { return mForceActiveGuid; }

    /**
     * Returns the live list, including campaigns whose content has not arrived yet.
     */
    public List<SLResortCampaignObj> getAllResortCampaigns() { return mLstCampaigns; }

    /**
     * Returns a new list of only the campaigns with content, in list order.
     */
    public List<SLResortCampaignObj> getAllValidResortCampaigns() {

        List<SLResortCampaignObj> list = new ArrayList<>();

        for (int i=0; i<mLstCampaigns.size(); i++) {

            SLResortCampaignObj campaignObj = mLstCampaigns.get(i);

            if (campaignObj.hasContent())
                list.add(campaignObj);
        }

        return list;
    }

    /**
     * Compares guids ignoring case, unlike setActive, which needs an exact match; returns the
     * first match or null.
     */
    public SLResortCampaignObj getResortCampaignByGuid(String guid) {

        for (SLResortCampaignObj obj: mLstCampaigns) {

            if (obj.guid.equalsIgnoreCase(guid))
                return obj;
        }

        return null;
    }

    /**
     * A campaign counts as downloaded only when Campaigns/<guid>/index.html exists; the badge and
     * banner files are not checked.
     */
    public boolean haveCampaignData(String campaignGuid, String filesDir) {

        String folderPath = filesDir + File.separator + mDocPath + File.separator + campaignGuid;
        String filePath = folderPath + File.separator + "index.html";

        File campaignBadge = new File(filePath);

        if (campaignBadge.exists()) {
            return true;
        }

        return false;
    }

    /**
     * Overwrites every flag from the disk check, so a campaign that lost its index.html can no
     * longer be selected.
     */
    public void updateHaveCampaignData(String filesDir) {

        for (SLResortCampaignObj obj : mLstCampaigns) {
            obj.setHasContent(SLResortCampaignMgr.getInstance().haveCampaignData(obj.guid, filesDir));
        }
    }

    /**
     * Counts the same campaigns getAllValidResortCampaigns returns, which gives the range for
     * getCampaignByValidIndex.
     */
    public int numValidCampaigns() {

        int count = 0;

        for (int i=0; i<mLstCampaigns.size(); i++) {

            SLResortCampaignObj obj = mLstCampaigns.get(i);

            if (obj.hasContent())
                count++;
        }

        return count;
    }

    /**
     * Maps a position among the campaigns with content to a campaign; the post-increment compares
     * the count before it is raised. Example: for A (content), B (none), C (content), index 0
     * gives A and index 1 gives C. A negative index, or one at or past numValidCampaigns, gives
     * null.
     */
    public SLResortCampaignObj getCampaignByValidIndex(int indx) {

        int count = 0;  // Count all we don't ignore

        for (int i=0; i<mLstCampaigns.size(); i++) {

            SLResortCampaignObj obj = mLstCampaigns.get(i);

            if (obj.hasContent()) {

                // We have content, valid row

                if (count++ == (indx)) {
                    return obj;
                }
            }
        }

        return null;
    }

    // Selected campaign

    public String getIndexPage(String filesDir) {

        // With nothing selected the result is the files directory plus a trailing separator rather
        // than a file; getBadge and getBanner fall back the same way.
        String indexPage;

        if (mSelectedCampaign == null)
            indexPage = filesDir + File.separator;

        else
            indexPage  = filesDir + File.separator + mDocPath + File.separator + mSelectedCampaign.guid + File.separator + "index.html";

        return indexPage;
    }

    /**
     * Path to the selected campaign's badge_android.png; whether the file exists is not checked.
     */
    public String getBadge(String filesDir) {

        String badge;

        if (mSelectedCampaign == null)
            badge = filesDir + File.separator;

        else
            badge = filesDir + File.separator + mDocPath + File.separator + mSelectedCampaign.guid + File.separator + "badge_android.png";

        return badge;
    }

    /**
     * Path to the selected campaign's banner.png, built like getBadge.
     */
    public String getBanner(String filesDir) {

        String banner;

        if (mSelectedCampaign == null)
            banner = filesDir + File.separator;

        else
            banner = filesDir + File.separator + mDocPath + File.separator + mSelectedCampaign.guid + File.separator + "banner.png";

        return banner;
    }

    public SLResortCampaignObj getActive() { return mSelectedCampaign; }

    /**
     * Clears the selection first, so a null, unknown or content-less guid leaves nothing selected.
     * The match is exact, case included, and if guids repeat the last match wins.
     */
    public void setActive(String guid) {

        mSelectedCampaign = null;

        if (guid==null || mLstCampaigns==null)
            return;

        for (int i=0; i<mLstCampaigns.size(); i++) {

            if (mLstCampaigns.get(i).guid.equals(guid) && mLstCampaigns.get(i).hasContent()) {
                mSelectedCampaign = mLstCampaigns.get(i);
            }
        }
    }

    // Data

    public void setCampaignDataList(List<SLResortCampaignDataObj> list) {

        // Each entry's HTML text goes to Campaigns/<guid>/<filename> under the app files directory
        // and replaces any existing file.
        Context context = SLAndroidPlatform.getApplication().getBaseContext();

        String filesDir = context.getFilesDir().getAbsolutePath();

        for (int i=0; i<list.size(); i++) {

            SLResortCampaignDataObj obj = list.get(i);

            String guid = obj.guid;

            String filename = obj.filename;
            String filedata = obj.htmltext;

            String folderName = filesDir + File.separator + mDocPath + File.separator + guid;

            File folder = new File(folderName);

            if (!folder.exists()) {

                // The guid folder is created before the containment check below, so it can exist
                // even when the write is refused.
                folder.mkdirs();
            }

            File htmlFile = new File(folder, filename);

            try {

                File campaignsDir = new File(filesDir + File.separator + mDocPath);

                // Both guid and filename come from the data. By canonical path the folder must lie
                // inside Campaigns and the file inside the folder, otherwise the entry is logged
                // and skipped.
                if (!isInsideDirectory(campaignsDir, folder) || !isInsideDirectory(folder, htmlFile)) {

                    SLLog.error("Unable to write campaign data file: " + filename);
                    continue;
                }

                FileOutputStream fos = new FileOutputStream(new File(htmlFile.getAbsolutePath()));

                try {
                    // getBytes encodes with the platform default charset.
                    fos.write(filedata.getBytes());
                } finally {
                    fos.close();
                }

                SLLog.info("Wrote campaign data file: " + filename);
            }

            catch(Exception e) {

                // A failure on one entry is logged, and the loop moves on to the next.
                e.printStackTrace();

                SLLog.error("Unable to write campaign data file: " + filename);
            }
        }
    }

    // Zip

    private static boolean loadCampaignZipContents(byte[] data, String resultsDirectory) {

        // Returns true only if at least one entry was written or created; skipped entries do not
        // count, and an empty archive gives false. An IOException partway returns false, but files
        // already written stay on disk. The stream is closed either way.
        final int BUFFER = 1024;

        BufferedOutputStream dest;

        File resultPath = new File(resultsDirectory);
        if (!resultPath.exists()) {
            resultPath.mkdirs();
        }

        ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(data));

        long numEntries = 0;

        try {

            ZipEntry entry;

            while ((entry = zis.getNextEntry()) != null) {

                int count;

                byte[] buffer = new byte[BUFFER];

                String entryPath = resultsDirectory + File.separator + entry.getName();

                // Entry names are joined to the directory as given, so names with ".." may resolve
                // elsewhere; entries whose canonical path falls outside resultsDirectory are
                // skipped.
                if (!isInsideDirectory(resultPath, new File(entryPath))) {

                    SLLog.error("Skipping campaign zip entry: " + entry.getName());
                    zis.closeEntry();
                    continue;
                }

                if (entry.isDirectory()) {
                    File dir = new File(entryPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }

                else {

                    File unzipFile = new File(entryPath);
                    FileOutputStream fos = new FileOutputStream(unzipFile);
                    dest = new BufferedOutputStream(fos);

                    try {

                        // Reads only the current entry: read returns -1 at the end of the entry,
                        // not of the archive.
                        while ((count = zis.read(buffer)) != -1) {

                            dest.write(buffer, 0, count);
                        }

                        zis.closeEntry();

                    } finally {

                        dest.close();
                        fos.close();
                    }
                }

                numEntries++;
            }
        }

        catch (IOException e) {
            e.printStackTrace();

            // A failed read means the campaign data is incomplete
            return false;
        }

        finally {

            try {
                zis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return numEntries > 0;
    }

    /**
     * True when file is dir itself or lies below it once ".", ".." and symbolic links are
     * resolved. Appending the separator stops "/x/Campaigns2" from matching "/x/Campaigns". An
     * IOException here lands in each caller's catch.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {

        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();

        return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
    }

    /**
     * Returns the first file entry with bytes, decoded as UTF-8. The loop stops at the first
     * non-empty entry or at a directory entry. It returns null if nothing was read or any
     * exception occurs, and closes the stream only on the normal path.
     */
    private static String unzipStream(ZipInputStream zis) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String htmlText = null;

        try {
            long size = 0;

            ZipEntry ze;

            while (size == 0 && (ze = zis.getNextEntry()) !=null) {

                if (ze.isDirectory())
                    break;

                size = copyLarge(zis, baos);

                zis.closeEntry();
            }

            zis.close();

            // OK, we have a file, get text
            if (size > 0) {
                htmlText = baos.toString("UTF-8");
            }

        } catch (Exception ex) {

            System.out.println("Error unzip: " + ex.getMessage());
        }

        return htmlText;
    }

    /**
     * Copies until end of input in 4096-byte chunks and returns the total byte count as a long.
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

    // just make a request that returns data

    static class InputStreamVolleyRequest extends Request<byte[]> {

        /**
         * Receives the raw body bytes through deliverResponse.
         */
        private final Response.Listener<byte[]> mListener;
        private final Map<String, String> mParams;

        @Override
        protected void deliverResponse(byte[] response) {
            mListener.onResponse(response);
        }

        // headers of the last received response
        private Map<String, String> responseHeaders ;

        private InputStreamVolleyRequest(int method, String mUrl, Response.Listener<byte[]> listener,
                                 Response.ErrorListener errorListener, HashMap<String, String> params) {

            super(method, mUrl, errorListener);
            // this request would never use cache.
            setShouldCache(false);
            mListener = listener;
            mParams = params;
        }

        /**
         * Returns whatever map the constructor got, which is null for the zip download.
         */
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return mParams;
        };

        /**
         * Stores the headers in responseHeaders, replacing them on each response, and returns the
         * body bytes unchanged.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {

            //Initialise local responseHeaders map with response headers received
            responseHeaders = response.headers;

            //Pass the response data here
            return Response.success( response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

    }

}
