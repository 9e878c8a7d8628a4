/*
 * Records the location trail of a ski group while it is active, saves it as one JSON file per
 * group in the app's private files directory, and keeps a metadata file recording whether each
 * trail has reached the server. groupStarted must run before addReplayDataToStoredArray and
 * groupEnded, and the storage and sync methods return early unless appSupportsReplay (or
 * appSupportsDevReplay for the separate dev directory) has been called first. Uploads and restores
 * go through the server communication objects, which call back into this singleton as their
 * delegate. Restores are pulled one at a time from a queue kept in app preferences.
 * processReplayLocations turns stored samples into SLReplayData by resolving objects, filtering
 * and smoothing points, and assigning distance-based playback times.
 */
package com.dranoren.slandroidplatform.datamgr;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLAppPrefs;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.math.ClVector2d;
import com.dranoren.slandroidplatform.math.SLCollision;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidplatform.servercomm.SLReplayDataAdd;
import com.dranoren.slandroidplatform.servercomm.SLReplayDataRetrieve;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.skiinfo.SLBaseAreaInfo;
import com.dranoren.slandroidplatform.skiinfo.SLBowlAreaInfo;
import com.dranoren.slandroidplatform.skiinfo.SLBuildingInfo;
import com.dranoren.slandroidplatform.skiinfo.SLCrosscutInfo;
import com.dranoren.slandroidplatform.skiinfo.SLDataInfo;
import com.dranoren.slandroidplatform.skiinfo.SLHikeInfo;
import com.dranoren.slandroidplatform.skiinfo.SLLiftInfo;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;
import com.dranoren.slandroidplatform.skiinfo.SLRunInfo;
import com.dranoren.slandroidplatform.skiinfo.SLSkiAreaInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that is also the delegate for replay upload and retrieval. Its recording fields are
 * only meaningful between groupStarted and groupEnded, and its metadata and restore queue are
 * loaded by appSupportsReplay.
 */
public class SLReplayMgr implements SLReplayDataAdd.SLReplayDataAddDelegate, SLReplayDataRetrieve.SLReplayDataRetrieveDelegate
{

    /**
     * Metadata file kept next to the per-group replay files: a JSON object keyed by group guid
     * whose values carry the saved_to_server flag.
     */
    static final String kReplayMetaDataFilename = "sl_replay_meta_data.json";
    /**
     * App preference key holding the restore queue as a JSON array string of objects with
     * user_guid and group_guid.
     */
    static final String kReplayRestorePreferenceKey = "kSLReplayRestorePreference";
    static final String kReplaySavedToServerKey = "saved_to_server";
    /**
     * Marker key written as 1 into every recorded replay dictionary; loadReplayData and
     * loadReplayDevData reject a file whose value here is missing or 0.
     */
    static final String kSLPlatformReplayDataKey = "kSLPlatformReplayData";

    // This is the verion of the replay format, currently 1
    // If we update the format... then this should indicate that anything that CAN understand is ok to be older
    // But THIS cannot read FUTURE versions...
    static final int scVersion = 1;



	/**
	 * Created by the first getInstance call; the private constructor leaves getInstance as the
	 * only way to obtain the manager.
	 */
	private static SLReplayMgr smpInstance = null;
	
	/**
	 * In-memory copy of the metadata file, group guid to an object with saved_to_server 0 or 1.
	 * Replaced as a whole by loadReplayMetaData and removeAllReplayData, and written back by
	 * saveReplayMetaData after each change.
	 */
	private JSONObject       mpReplayMetaDataDictionary = new JSONObject();
	/**
	 * Queue of replays still to fetch from the server. syncUnrestoredReplayData always requests
	 * index 0, so the retrieve callbacks remove from that end: success by matching group guid,
	 * failure by index 0.
	 */
	private JSONArray        mpRestoreReplayList = new JSONArray();

    /**
     * Recording state for the active group, all set by groupStarted. groupEnded nulls the
     * dictionary and array, which turns addReplayDataToStoredArray into a no-op until the next
     * start. The array is the same object stored under "locations" in the dictionary, so appending
     * to it changes what gets saved.
     */
    private String           mpStoredGroupGuid;
	private JSONObject       mpStoredReplayDictionary;
	private JSONArray        mpStoredReplayLocationArray;
	/**
	 * Last sample actually stored; addReplayDataToStoredArray compares each new sample with these
	 * to skip ones that add nothing. Reset to zeros and an empty guid at every group start and
	 * end.
	 */
	private double           mPrevStoredLatitude;
	private double           mPrevStoredLongitude;
	private int              mPrevStoredPercentage;
	private String           mpPrevStoredObjectGuid;

    /**
     * Opt-in switches; both stay false until the app calls appSupportsReplay or
     * appSupportsDevReplay, and while false the related methods touch no files.
     */
    private boolean          mAppSupportsReplay;
	private boolean          mAppSupportsDevReplay;

    
    /**
     * Builds the SLStoredReplayData path under the app's files directory and creates it if
     * missing. The path is returned whether or not mkdirs succeeded; a failure is only logged, so
     * a later write there fails and is logged by its caller.
     */
    private static String getPrivateDocsDir() {
		String dirNameStr = SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath() + File.separator + "SLStoredReplayData";
        File dir = new File(dirNameStr);
        Boolean isCreated = true;
        if(!dir.exists()){
            isCreated = dir.mkdirs();}
        if(isCreated)
        {
            return dirNameStr;
        }
        SLLog.error("Unable to create replay data path: " + dirNameStr);
        return dirNameStr;
    }

    /**
     * Same as getPrivateDocsDir but for the separate SLStoredDevReplayData directory, which only
     * the dev replay methods use.
     */
    private static String getPrivateDevDocsDir() {
		String dirNameStr = SLAndroidPlatform.getApplication().getFilesDir().getAbsolutePath() + File.separator + "SLStoredDevReplayData";
        File dir = new File(dirNameStr);
        Boolean isCreated = true;
        if(!dir.exists()){
            isCreated = dir.mkdirs();}
        if(isCreated)
        {
            return dirNameStr;
        }
        SLLog.error("Unable to create replay dev data path: " + dirNameStr);
        return dirNameStr;
    }

	/**
	 * Creates the singleton on the first call and returns that same object on every later call.
	 */
	public static SLReplayMgr getInstance()
	{
		if (smpInstance == null)
		{
			smpInstance = new SLReplayMgr();
		}
		
		return smpInstance;
	}
	
	private SLReplayMgr()
	{

    }


    /**
     * Opt-in that has to run before any recording or sync. The flag is set first because
     * loadReplayMetaData returns immediately while it is false; then the directory is ensured, the
     * metadata loaded and the restore queue rebuilt from preferences.
     */
    public void appSupportsReplay()
	{
		mAppSupportsReplay = true;

		SLLog.info("App supports replay");

		// Called only for its side effect of creating the replay directory.
		getPrivateDocsDir();
		
		loadReplayMetaData();
		
		// A missing, empty or unparsable preference value is treated as an empty restore queue.
		String restorePrefStr = SLAppPrefs.getInstance().loadPreferenceString(kReplayRestorePreferenceKey);
		
		if ((restorePrefStr == null) || (restorePrefStr.isEmpty()))
		{
			mpRestoreReplayList = new JSONArray();
		}
		else
		{
			try {
				mpRestoreReplayList = new JSONArray(restorePrefStr);
			} catch (JSONException e) {
				mpRestoreReplayList = new JSONArray();
			}
		}
	}
	
	/**
	 * Opt-in for the dev directory; nothing is loaded here because dev files are listed and read
	 * on demand.
	 */
	public void appSupportsDevReplay()
	{
		mAppSupportsDevReplay = true;

		SLLog.info("App supports Dev replay");

		getPrivateDevDocsDir();
	}

	//------
	public void groupStarted(SLGroup pGroup)
	{
		// Starts recording a group: builds a fresh replay dictionary with the identifying fields,
		// then, if a file for this group already exists, copies its locations in first. A
		// restarted group therefore continues its earlier trail, and the next save rewrites the
		// whole file with old and new samples.
		if (!mAppSupportsReplay)
		{
			return;
		}

		mpStoredGroupGuid         = pGroup.guid.guid;
		mpStoredReplayDictionary  = new JSONObject();

		mpStoredReplayLocationArray = new JSONArray();


		//-------
		// Set up the basics of playback
		//-------

		try
		{
			// The type marker and version are what loadReplayData checks before accepting the
			// file.
			mpStoredReplayDictionary.put(kSLPlatformReplayDataKey, 1);
			mpStoredReplayDictionary.put("version", scVersion);

			mpStoredReplayDictionary.put("group_guid", pGroup.guid.guid);

			mpStoredReplayDictionary.put("resort_guid", pGroup.resortGuid.guid);
			mpStoredReplayDictionary.put("app_guid", SLAppInfo.getInstance().skilynxAppGuid);
			mpStoredReplayDictionary.put("user_guid", SLDataMgr.getInstance().userLocal.guid.guid);

			mpStoredReplayDictionary.put("created", pGroup.created);
			mpStoredReplayDictionary.put("watch_replay_data", 0);

			// The array is stored by reference, so samples appended later by
			// addReplayDataToStoredArray appear in the dictionary without putting it again.
			mpStoredReplayDictionary.put("locations", mpStoredReplayLocationArray);
		}
		catch (JSONException ignored)
		{
		}


		//-------
		// If there is already data stored, copy it in, we are appending
		//-------
		JSONObject oldStoredData = loadReplayData(pGroup.guid.guid);

		// loadReplayData returns null for a missing, unreadable or rejected file, and recording
		// then starts from an empty trail. Entries that are not JSON objects are skipped while
		// copying.
		if (oldStoredData != null)
		{
			JSONArray oldStoredArray = oldStoredData.optJSONArray("locations");
			if (oldStoredArray != null)
			{
				for (int i = 0; i < oldStoredArray.length(); i++)
				{
					JSONObject curData = oldStoredArray.optJSONObject(i);
					if (curData != null)
					{
						mpStoredReplayLocationArray.put(curData);
					}
				}
			}
		}


		//---------
		// keep track of the "last" values so we don't have dup data
		//----------
		mPrevStoredLatitude       = 0.0;
		// With the previous guid reset to empty, the first sample after a start is stored whenever
		// its object guid is non-empty, since the guid comparison already differs.
		mPrevStoredLongitude      = 0.0;
		mPrevStoredPercentage     = 0;
		mpPrevStoredObjectGuid    = "";

	}
	
	// ------
	public void groupEnded(String groupGuid)
	{
		// Ends recording: writes the trail if it is long enough, then clears all recording state.
		// The file name comes from the groupGuid argument, not from mpStoredGroupGuid.
		if (!mAppSupportsReplay)
		{
			return;
		}

		//Save off out replay data
		if (mpStoredReplayLocationArray.length() > 2)
		{
			// Trails with two or fewer samples are not written. A longer trail may still be
			// refused by saveReplayData if none of its samples lies on a real ski object.
			saveReplayData(groupGuid, mpStoredReplayDictionary, false);
		}

		// Nulling these turns later addReplayDataToStoredArray calls into no-ops until
		// groupStarted runs again.
		mpStoredReplayLocationArray = null;
		mpStoredReplayDictionary    = null;

		//---------
		// Clear last values
		//----------

		mpStoredGroupGuid           = "";

		mPrevStoredLatitude         = 0.0;
		mPrevStoredLongitude        = 0.0;
		mPrevStoredPercentage       = 0;
		mpPrevStoredObjectGuid      = "";

	}

	//----------
	public void addReplayDataToStoredArray(SLSkiSeasonMgr.SLSkiSeasonStatsIncrement	pInc, SkiGroup pSLGroup, float speed)
	{
		// Appends one sample to the active trail only when it differs from the last stored one:
		// another object guid, another object percentage, or a move of more than 100 feet on the
		// same object and percentage. Each stored entry snapshots both the instant values and the
		// group totals so far.
		if (!mAppSupportsReplay)
		{
			return;
		}

		if (mpStoredReplayLocationArray == null)
		{
			return;
		}

		if (mpStoredReplayDictionary == null)
		{
			return;
		}

		//------
		// Check to see if we should put it into the dictionary
		//------
		boolean save = false;
		
		if (pInc.curSkiObjectGuid.equalsIgnoreCase(mpPrevStoredObjectGuid) == false)
		{
			save = true;
		}
		else if (pInc.curSkiObjectPercent != mPrevStoredPercentage)
		{
			save = true;
		}
		else
		{
			// Example: on the same object at the same percentage, a point 80 feet from the last
			// stored one is skipped; at 120 feet it is stored and becomes the new reference point.
			double curGPSDist = SLCollision.getDistanceFromLatLonInFeet(pInc.curLatitude, pInc.curLongitude, mPrevStoredLatitude, mPrevStoredLongitude);
			if (curGPSDist > 100.0)
			{
				save = true;
			}
		}
		
		if (save)
		{
			// The reference values are updated before the JSON is built, so the next comparison
			// uses this sample even if a put below throws.
			mpPrevStoredObjectGuid    = pInc.curSkiObjectGuid;
			mPrevStoredPercentage     = pInc.curSkiObjectPercent;
			mPrevStoredLatitude       = pInc.curLatitude;
			mPrevStoredLongitude      = pInc.curLongitude;

			//---------
			//Save this data to the array
			//---------
			JSONObject locationData = new JSONObject();

			try
			{
				// obj_max_speed is the speed argument, while cur_speed is the increment's own
				// speed; the vertical, distance, duration and max-speed totals come from pSLGroup
				// at this moment.
				locationData.put("obj_guid", pInc.curSkiObjectGuid);
				locationData.put("obj_percentage", pInc.curSkiObjectPercent);
				locationData.put("obj_max_speed", speed);
				locationData.put("latitude", pInc.curLatitude);
				locationData.put("longitude", pInc.curLongitude);
				locationData.put("cur_speed", pInc.curSpeedMPH);
				locationData.put("cur_altitude", pInc.curAltitude);
				locationData.put("vert_feet", pSLGroup.vertDistance());
				locationData.put("dist_miles", pSLGroup.linearDistance());
				locationData.put("dur_hours", pSLGroup.duration());
				locationData.put("max_speed", pSLGroup.maxSpeed());
				// Timestamps use SLTimeUtil's server string format, which processReplayLocations
				// parses back to compute time offsets.
				locationData.put("created", SLTimeUtil.dateToServerString(pInc.created));

				mpStoredReplayLocationArray.put(locationData);
			}
			catch (JSONException ignored)
			{
			}

			//------
			// Save off our replay data every 100 locations added
			//------

			if ( (mpStoredReplayLocationArray.length() % 100) == 0)
			{
				// Periodic checkpoint on the full array length, including locations copied in by
				// groupStarted. Example: with 37 copied entries, the first checkpoint comes after
				// 63 new samples, when the length reaches 100, then again at 200.
				saveReplayData(mpStoredGroupGuid, mpStoredReplayDictionary, false);
			}
		}
	}

	//--- will overwrite any previous with this same key
	public void saveReplayData(String groupGuid, JSONObject replayData, boolean savedToServer)
	{
		// Writes a complete replay dictionary to the group's file, replacing any existing one,
		// records its upload state in the metadata and then tries to upload every group not yet on
		// the server. Used both for locally recorded trails (savedToServer false) and for trails
		// restored from the server (true, so they are not uploaded again).
		if (!mAppSupportsReplay)
		{
			return;
		}

		//---------
		// Verify that there is actually data
		//---------
		JSONArray locData = replayData.optJSONArray("locations");
		// A dictionary without a locations array is ignored without logging.
		if (locData == null)
		{
			return;
		}

		// The file is written only if at least one location names a real object: a non-empty
		// obj_guid that is neither SLGuid's out-of-resort nor its in-resort guid. A trail made
		// only of such entries is logged and dropped.
		boolean found = false;
		for (int i = 0; i < locData.length(); i++)
		{
			JSONObject curData = locData.optJSONObject(i);
			if (curData != null)
			{
				String objGuid = curData.optString("obj_guid");
				if (objGuid != null)
				{
					if (objGuid.length() > 0)
					{
						if (!SLGuid.getOutofResortGuid().equalsIgnoreCase(objGuid))
						{
							if (!SLGuid.getInResortGuid().equalsIgnoreCase(objGuid))
							{
								found = true;
								break;
							}
						}
					}
				}
			}
		}

		if (!found)
		{
			SLLog.error("Replay data not saved, no content: " + groupGuid);
			return;
		}

		// Group guid plus .json, the same name loadReplayData and replayDataExists look for.
		String replayFileNameStr = groupGuid + ".json";

        String privDocDir = getPrivateDocsDir();
        String replayDataFilePathStr = privDocDir + File.separator + replayFileNameStr;

        try
        {
            // BufferedWriter.close in the finally flushes and closes the underlying FileWriter
            // even when write throws.
            String replayDataStr = replayData.toString();

            File replayDataFile = new File(privDocDir, replayFileNameStr);

            FileWriter replayDataFileWriter = new FileWriter(replayDataFile);

            BufferedWriter bw = new BufferedWriter(replayDataFileWriter);

            try
            {
                bw.write(replayDataStr);
            }
            finally
            {
                bw.close();
            }
        }
        catch (IOException e)
        {
			// On a write failure the metadata is left unchanged, so no upload is attempted for
			// this group.
			SLLog.error("Unable to save replay data: " + replayFileNameStr);
			return;
        }
		
		SLLog.info("Replay data saved: " + replayFileNameStr);

        //---------
        // Add data to the metadata
        //---------

		try
		{
			JSONObject replayMetaData = new JSONObject();

			// The metadata entry is replaced, not merged: saving an already uploaded group again
			// with false resets it to 0, and the next sync sends it again.
			if (savedToServer)
			{
				replayMetaData.put(kReplaySavedToServerKey, 1);
			}
			else
			{
				replayMetaData.put(kReplaySavedToServerKey, 0);
			}

			mpReplayMetaDataDictionary.put(groupGuid, replayMetaData);

			saveReplayMetaData();

			// An upload pass is started after every successful save; syncUnsavedReplayDataToServer
			// itself skips the group that is still active.
			syncUnsavedReplayDataToServer();
		}
		catch (JSONException ignored)
		{
			SLLog.error("Unable to set replay meta data info: " + groupGuid);
		}
	}
	
	//-----------
	public JSONObject loadReplayData(String groupGuid)
	{
		// Reads the group's file through a read-only mapped buffer, decodes it with the platform
		// default charset and parses it. Returns null, after logging, for a missing or unreadable
		// file, invalid JSON, a missing type marker or an unsupported version.
		if (!mAppSupportsReplay)
		{
			return null;
		}



		//-------
		// Read in the data as text, and then interpret the text as json
		//-------
		String replayFileNameStr = groupGuid + ".json";

        String privDocDir = getPrivateDocsDir();

        String replayDataStr;
        try
        {
            File replayDataFile = new File(privDocDir, replayFileNameStr);
            FileInputStream fis = new FileInputStream(replayDataFile);

            try
            {
                FileChannel fc = fis.getChannel();
                // The whole file is mapped at once; an empty file decodes to an empty string,
                // which then fails JSON parsing and returns null.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

                replayDataStr = Charset.defaultCharset().decode(bb).toString();
            }
            catch (Exception e)
            {
                SLLog.error("Unable to load replay data: " + groupGuid);
                return null;
            }
            finally
            {
                // Runs on both the success path and the inner error return; an exception from
                // close itself reaches the outer handler.
                fis.close();
            }

        }
        catch (Exception e)
        {
            SLLog.error("Unable to load replay data: " + groupGuid);
            return null;
        }

		if(replayDataStr == null)
        {
			SLLog.error("Invalid replay data: " + groupGuid);
			return null;
        }
		
		JSONObject replayData;
		
		try
		{
			replayData = new JSONObject(replayDataStr);
		}
		catch (JSONException ignored)
		{
			SLLog.error("Unable to parse replay data: " + groupGuid);
			return null;
		}

		// Now verify type and version...

		int type = replayData.optInt(kSLPlatformReplayDataKey);
		// optInt yields 0 for an absent or non-numeric key, so 0 stands for a missing marker.
		if (type == 0)
		{
			SLLog.error("Missing replay data type: " + groupGuid);
			return null;
		}

		int curVersion = replayData.optInt("version");
		// Accepted versions are 1 through scVersion. With scVersion 1, a file marked 2 or one with
		// no version is rejected.
		if ((curVersion == 0) || (curVersion > scVersion))
		{
			SLLog.error("Replay data version number from future: " + groupGuid);
			return null;
		}

		return replayData;
	}
	
	//--------
	public boolean replayDataExists(String groupGuid)
	{
		if (!mAppSupportsReplay)
		{
			return false;
		}

		// Checks only that the file exists; its content is not parsed, so loadReplayData can still
		// return null for a group reported here.
		String replayFileNameStr = groupGuid + ".json";

        String privDocDir = getPrivateDocsDir();
        String replayDataFilePathStr = privDocDir + File.separator + replayFileNameStr;

		File file = new File(replayDataFilePathStr);
		if (file.exists())
		{
			return true;
		}
		
		return false;
	}
	
	//--------
	private void saveReplayMetaData()
	{
		// Rewrites the whole metadata file from mpReplayMetaDataDictionary; on failure it logs and
		// the in-memory copy stays as it is.
		if (!mAppSupportsReplay)
		{
			return;
		}

		String replayFileNameStr = kReplayMetaDataFilename;

        String privDocDir = getPrivateDocsDir();

        try
        {
            String replayMetaDataStr = mpReplayMetaDataDictionary.toString();

            File replayMetaDataFile = new File(privDocDir, replayFileNameStr);

            FileWriter replayMetaDataFileWriter = new FileWriter(replayMetaDataFile);

            BufferedWriter bw = new BufferedWriter(replayMetaDataFileWriter);

            try
            {
                bw.write(replayMetaDataStr);
            }
            finally
            {
                bw.close();
            }

        }
        catch (IOException e)
        {
			SLLog.error("Unable to save replay meta data: " + replayFileNameStr);
			return;
        }
		
		SLLog.debug("Replay meta data saved: " + replayFileNameStr);
	}

	//--------
	private void loadReplayMetaData()
	{
		// Replaces the in-memory metadata with the file's content. A missing or unreadable file
		// returns silently and leaves the current dictionary, empty at startup, in place, which is
		// what happens before any replay has been saved; only unparsable content is logged.
		if (!mAppSupportsReplay)
		{
			return;
		}

		String replayFileNameStr = kReplayMetaDataFilename;

        String privDocDir = getPrivateDocsDir();

        String replayMetaDataStr;
        try
        {
            File replayMetaDataFile = new File(privDocDir, replayFileNameStr);
            FileInputStream fis = new FileInputStream(replayMetaDataFile);

            try
            {
                FileChannel fc = fis.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

                replayMetaDataStr = Charset.defaultCharset().decode(bb).toString();
            }
            catch (Exception e)
            {
                return;
            }
            finally
            {
                fis.close();
            }


        }
        catch (Exception e)
        {
            return;
        }

		if(replayMetaDataStr == null)
        {
			SLLog.error("Invalid replay meta data");
			return;
        }
		
		JSONObject replayMetaData;
		
		try {
			replayMetaData = new JSONObject(replayMetaDataStr);
		} catch (JSONException e) {
			
			SLLog.error("Unable to parse replay meta data");
			return;
		}
		
		// Only a successful parse replaces the dictionary.
		mpReplayMetaDataDictionary = replayMetaData;
		
		SLLog.debug("Replay meta data loaded: " + replayFileNameStr);
	}


	//--------
	public ArrayList<String> devReplayList()
	{
        // Returns the bare file names in the dev directory, the form loadReplayDevData expects.
        // The list is empty when dev replay is off or the directory cannot be listed.
        ArrayList<String> retList = new ArrayList<String>();

        if (!mAppSupportsDevReplay)
        {
            return retList;
        }

        String privDevDocDir = getPrivateDevDocsDir();
        File d = new File(privDevDocDir);

        File list[] = d.listFiles();
        if (list != null)
        {
            for (int i = 0; i < list.length; i++)
            {
                retList.add(list[i].getName());
            }
        }

		return retList;
	}
	
	//--------

	public void removeAllReplayData()
	{
		if (!mAppSupportsReplay)
		{
			return;
		}

        // Deletes every file in the replay directory, the metadata file included, then writes a
        // fresh empty metadata file so disk and memory agree. The restore queue in preferences is
        // not touched.
        String privDocDir = getPrivateDocsDir();

        File d = new File(privDocDir);

        File list[] = d.listFiles();

        if (list != null)
        {
            for (int i = 0; i < list.length; i++)
            {
                list[i].delete();
            }
        }

		mpReplayMetaDataDictionary = new JSONObject();
		
		saveReplayMetaData();
		
		SLLog.info("Removed all replay data");
	}
	
	//--------

	public void removeAllDevReplayData()
	{
		// Deletes every file in the dev directory; there is no metadata to reset for dev replays.
		if (!mAppSupportsDevReplay)
		{
			return;
		}

        String privDevDocDir = getPrivateDevDocsDir();

        File d = new File(privDevDocDir);

        File list[] = d.listFiles();

        if (list != null)
        {
            for (int i = 0; i < list.length; i++)
            {
                list[i].delete();
            }
        }


		SLLog.info("Removed all replay dev data");
	}
	
	//--------
	public void syncUnsavedReplayDataToServer()
	{
		// Starts an upload for each metadata entry with saved_to_server 0, except the current
		// group while it is still active. Requests are independent and completion arrives later
		// through replayDataAddSuccess, which sets the flag; until then a repeated sync requests
		// the same groups again.
		if (!mAppSupportsReplay)
		{
			return;
		}

		// The delegate is set before any request so the callbacks reach this manager.
		SLServerComm.getInstance().replayDataAdd.delegate = this;
		
		try
		{
			// An empty metadata object has no names array, and the resulting exception, like any
			// other here, ends the loop without logging.
			for (int i = 0; i < mpReplayMetaDataDictionary.names().length(); i++)
			{
				String key = mpReplayMetaDataDictionary.names().getString(i);
				
				JSONObject curReplayMetaData = mpReplayMetaDataDictionary.optJSONObject(key);
				if (curReplayMetaData != null)
				{
					//--------
					// If the group is active it is not complete yet, so don't save to server
					//--------
					int saved_to_server = curReplayMetaData.optInt(kReplaySavedToServerKey);
					if (saved_to_server == 0)
					{
						// The active check compares the current group's guid with the metadata
						// key; a finished current group, or any other group, is uploaded.
						SLGroup pCurGroup = SLDataMgr.getInstance().getCurGroup();
						boolean skip = false;

						if (pCurGroup != null)
						{
							if (pCurGroup.guid.isEqual(key))
							{
								if (pCurGroup.getActive())
								{
									skip = true;
								}
							}
						}

						if (!skip)
						{
							SLServerComm.getInstance().replayDataAdd.doReplayDataAdd(key);
						}
					}
				}
			}
		}
		catch (Exception ignored)
		{
		}
	}
	
	//--------
	@Override
	public void replayDataAddSuccess(String groupGuid)
	{
		// Only success changes state; both failure callbacks leave the flag at 0, so the group is
		// requested again on the next sync.
		markReplayDataSavedToServer(groupGuid);
	}

	//--------
	@Override
	public void replayDataAddConnectionFailure()
	{
	}

	//--------
	@Override
	public void replayDataAddFailure(JSONObject replayData, String error)
	{
	}
	
	//--------
	public void restoreReplays(JSONArray infoArray)
	{
		// Merges server-side replay references into the persisted restore queue and starts
		// fetching. Entries need a non-empty user_guid and group_guid, and a pair already queued,
		// compared case-insensitively on both, is not added twice. Example: queue [u1/g1] plus
		// input [U1/G1, u1/g2, u1/empty] becomes [u1/g1, u1/g2].
		if (!mAppSupportsReplay)
		{
			return;
		}

		// An empty input neither rewrites the preference nor starts a fetch.
		if (infoArray.length() == 0)
		{
			return;
		}
		
		 for (int i = 0; i < infoArray.length(); i++)
		 {
			 JSONObject curInfo = infoArray.optJSONObject(i);
			 if (curInfo != null)
			 {
				String user_guid = curInfo.optString("user_guid", "");
				String group_guid = curInfo.optString("group_guid", "");
				if (user_guid != null)
				{
					if ((user_guid.length() > 0) && (group_guid.length() > 0))
					{
						//--------
						// Does it exist in the restore list?
						//--------
						
						boolean found = false;
						
						for (int j = 0; j < mpRestoreReplayList.length(); j++)
						{
							JSONObject compareInfo = mpRestoreReplayList.optJSONObject(j);
							String compareUserGuid = compareInfo.optString("user_guid", "");
							String compareGroupGuid = compareInfo.optString("group_guid", "");
							
							if (user_guid.equalsIgnoreCase(compareUserGuid) && group_guid.equalsIgnoreCase(compareGroupGuid))
							{
								found = true;
								break;
							}
						}
						
						if (!found)
						{
							JSONObject newInfo = new JSONObject();
	            			try
	            			{
								newInfo.put("user_guid", user_guid);
								newInfo.put("group_guid", group_guid);
	            			}
	            			catch (JSONException ignored)
	            			{
	            			}
	            			
	            			mpRestoreReplayList.put(newInfo);
						}
					}
				}
			 }
		 }

		 //---------
		 // Save off the new information
		 //---------

		String restorePrefStr = mpRestoreReplayList.toString();
		// The queue is persisted before fetching, so after a restart appSupportsReplay reloads the
		// restores still pending.
		SLAppPrefs.getInstance().savePreferenceString(kReplayRestorePreferenceKey, restorePrefStr);
		
		// Fetching starts even if nothing new was added, so entries left from earlier are
		// requested again.
		syncUnrestoredReplayData();
	}
	
	//--------
	public void syncUnrestoredReplayData()
	{
		// Requests one replay, the head of the queue. The chain continues only from
		// replayDataRetrieveSuccess, so the queue drains one request at a time and stops after a
		// failure until this method is called again.
		if (!mAppSupportsReplay)
		{
			return;
		}

		if (mpRestoreReplayList.length() == 0)
		{
			return;
		}
		
		// A head entry that is not a JSON object stops the chain without being removed.
		JSONObject curInfo = mpRestoreReplayList.optJSONObject(0);
		if (curInfo == null)
		{
			return;
		}

		String user_guid = curInfo.optString("user_guid", "");
		String group_guid = curInfo.optString("group_guid", "");
		
		SLServerComm.getInstance().replayDataRetrieve.delegate = this;
		SLServerComm.getInstance().replayDataRetrieve.doReplayDataRetrieve(user_guid, group_guid);
	}

	//--------
	@Override
	public void replayDataRetrieveSuccess(String user_guid, String group_guid, JSONObject replayData)
	{
		//--------
		//Remove from the list
		//--------
		for (int j = 0; j < mpRestoreReplayList.length(); j++)
		{
			// Removes the first queued entry with this group guid; the user guid is not compared.
			JSONObject compareInfo = mpRestoreReplayList.optJSONObject(j);
			String compareGroupGuid = compareInfo.optString("group_guid", "");
			
			if (compareGroupGuid.equalsIgnoreCase(group_guid))
			{
				mpRestoreReplayList.remove(j);
				break;
			}
		}

		//--------
		// Save it as local replay data
		//--------
		saveReplayData(group_guid, replayData, true);

		//---------
		// Save off the new information
		//---------
		
		String restorePrefStr = mpRestoreReplayList.toString();
		// The replay has just been saved locally with savedToServer true, so it is not uploaded
		// back; the entry is removed even if saveReplayData refused the data. The key written here
		// is the same string as kReplayRestorePreferenceKey. The next head is requested
		// afterwards.
		SLAppPrefs.getInstance().savePreferenceString("kSLReplayRestorePreference", restorePrefStr);

		//-------
		// Call it again for the next one
		//-------
		syncUnrestoredReplayData();
	}

	//--------
	@Override
	public void replayDataRetrieveConnectionFailure()
	{
	}
	
	//--------
	@Override
	public void replayDataRetrieveFailure(JSONObject error)
	{
		// On a failed retrieve the head entry, the one syncUnrestoredReplayData asked for, is
		// dropped for good and the shorter queue persisted; no further fetch is started here.
		String group_guid = "";
		
		if (mpRestoreReplayList.length() == 0)
		{
			return;
		}
		JSONObject curInfo = mpRestoreReplayList.optJSONObject(0);
		
		mpRestoreReplayList.remove(0);

		group_guid = curInfo.optString("group_guid", "");

		
		//---------
		// Save off the new information (without this restore)
		//---------
		
		String restorePrefStr = mpRestoreReplayList.toString();
		SLAppPrefs.getInstance().savePreferenceString(kReplayRestorePreferenceKey, restorePrefStr);

		SLLog.error("Unable to retrieve replay data: " + group_guid);
	}
	
	//--------
	private void markReplayDataSavedToServer(String groupGuid)
	{
		if (!mAppSupportsReplay)
		{
			return;
		}

		// The group must already have a metadata entry from saveReplayData; otherwise the success
		// is logged and ignored. put changes the nested object in place, so the dictionary needs
		// no second put before saving.
		JSONObject replayMetaData = mpReplayMetaDataDictionary.optJSONObject(groupGuid);
		if (replayMetaData == null)
		{
			SLLog.error("Trying to mark replay data saved to server that doesn't exist: " + groupGuid);
			return;
		}

		try
		{
			replayMetaData.put(kReplaySavedToServerKey, 1);
		}
		catch (JSONException ignored)
		{
			SLLog.error("Unable to mark replay data saved to server flag: " + groupGuid);
			return;
		}
		
		saveReplayMetaData();
		
		SLLog.info("Replay data saved to server: " + groupGuid);
	}
	
	//--------
	//--------
	//--------

    private ClVector2d getObjImgPos(SLDataInfo dataInfo, int objPercentage, double curLatitude, double curLongitude)
    {
        // Maps one stored sample to map image coordinates: a lift (type 1, SLLiftInfo) by its
        // object percentage, each other listed type by projecting latitude and longitude through
        // that object's own getImagePosFromGPS. A type not listed here keeps the (0,0) default.
        ClVector2d mImgPos = new ClVector2d(0.0f, 0.0f);

        if (dataInfo.dataType == 1)
        {
            mImgPos = ((SLLiftInfo)dataInfo).getImagePos(objPercentage);
        }
        else if (dataInfo.dataType == 3)
        {
            mImgPos = ((SLSkiAreaInfo)dataInfo).getImagePosFromGPS(new ClVector2d(curLatitude, curLongitude));
        }
        else if (dataInfo.dataType == 8)
        {
            mImgPos = ((SLBowlAreaInfo)dataInfo).getImagePosFromGPS(new ClVector2d(curLatitude, curLongitude));
        }
        else if (dataInfo.dataType == 9)
        {
            mImgPos = ((SLBaseAreaInfo)dataInfo).getImagePosFromGPS(new ClVector2d(curLatitude, curLongitude));
        }
        else if (dataInfo.dataType == 2)
        {
            mImgPos = ((SLRunInfo)dataInfo).getImagePosFromGPS(new ClVector2d(curLatitude, curLongitude));
        }
        else if (dataInfo.dataType == 7)
        {
            mImgPos = ((SLCrosscutInfo)dataInfo).getImagePosFromGPS(new ClVector2d(curLatitude, curLongitude));
        }
        else if (dataInfo.dataType == 10)
        {
            mImgPos = ((SLHikeInfo)dataInfo).getImagePosFromGPS(new ClVector2d(curLatitude, curLongitude));
        }
        else if (dataInfo.dataType == 4)
        {
            mImgPos = ((SLBuildingInfo)dataInfo).getImagePosFromGPS(new ClVector2d(curLatitude, curLongitude));
        }

        return mImgPos;
    }

    //--------
    public SLReplayData loadReplayDevData(String replayFileNameStr)
    {

        // Loads a dev replay by file name with the same read, parse, type and version checks as
        // loadReplayData, then processes it directly using the resort guid, group guid and created
        // time stored in the file.
        if (!mAppSupportsDevReplay)
        {
            return null;
        }

        String privDevDocDir = getPrivateDevDocsDir();
        String replayDataFilePathStr = privDevDocDir + File.separator + replayFileNameStr;

        //-------
        // Read in the data as text, and then interpret the text as json
        //-------
        String replayDataStr;
        try
        {
            File replayDataFile = new File(privDevDocDir, replayFileNameStr);
            FileInputStream fis = new FileInputStream(replayDataFile);

            try
            {
                FileChannel fc = fis.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

                replayDataStr = Charset.defaultCharset().decode(bb).toString();

            }
            catch (Exception e)
            {
                SLLog.error("Unable to load replay dev data: " + replayFileNameStr);
                return null;
            }
            finally
            {
                fis.close();
            }


        }
        catch (Exception e)
        {
            SLLog.error("Unable to load replay dev data: " + replayFileNameStr);
            return null;
        }

        if (replayDataStr == null)
        {
            SLLog.error("Invalid replay dev data: " + replayFileNameStr);
            return null;
        }

        JSONObject replayData;

        try
        {
            replayData = new JSONObject(replayDataStr);
        }
        catch (JSONException ignored)
        {
            SLLog.error("Unable to parse replay dev data: " + replayFileNameStr);
            return null;
        }

        // Now verify type and version...

        int type = replayData.optInt(kSLPlatformReplayDataKey);
        if (type == 0)
        {
            SLLog.error("Missing replay dev data type: " + replayFileNameStr);
            return null;
        }

        int curVersion = replayData.optInt("version");
        if ((curVersion == 0) || (curVersion > scVersion))
        {
            SLLog.error("Replay dev data version number from future: " + replayFileNameStr);
            return null;
        }

        JSONArray locData = replayData.optJSONArray("locations");
        String resortGuid = replayData.optString("resort_guid");
        String groupGuid = replayData.optString("group_guid");
        String createdTimeStr = replayData.optString("created");

        SLLog.info("Replay dev data loaded: " + replayFileNameStr);

        // The stored created string is parsed with SLTimeUtil.serverStringToDate and becomes the
        // start date of the result.
        return processReplayLocations(locData, resortGuid, groupGuid, SLTimeUtil.serverStringToDate(createdTimeStr));
    }

    //--------
    public void saveReplayDevData(String resortGuid, String groupGuid, JSONObject replayData)

    {
        // Writes a replay dictionary unchanged into the dev directory as resort guid, underscore,
        // group guid and .json, overwriting a file of that name. Unlike saveReplayData it checks
        // no content and changes no metadata or server state.
        if (!mAppSupportsDevReplay)
        {
            return;
        }

        String replayFileNameStr = resortGuid + "_" + groupGuid + ".json";


        String privDevDocDir = getPrivateDevDocsDir();

        String replayDataFilePathStr = privDevDocDir + File.separator + replayFileNameStr;

        String replayDataStr = replayData.toString();

        try
        {
            File replayDataFile = new File(privDevDocDir, replayFileNameStr);

            FileWriter replayDataFileWriter = new FileWriter(replayDataFile);

            BufferedWriter bw = new BufferedWriter(replayDataFileWriter);

            try
            {
                bw.write(replayDataStr);
            }
            finally
            {
                bw.close();
            }
        }
        catch (IOException e)
        {
            SLLog.error("Unable to save replay dev data: " + replayFileNameStr);
            return;
        }

        SLLog.info("Replay dev data saved: " + replayFileNameStr);
    }

    //----------
    public SLReplayData loadReplayDataForSkiDay(SLSkiSeasonDisplay.SLSkiSeasonDay mSkiDay)
    {
        // Builds one replay for a whole ski day by concatenating the stored locations of its
        // groups in list order and processing them together.
        if (!mAppSupportsReplay)
        {
            return null;
        }

        // A day with no groups is rejected before any file is read.
        if (mSkiDay.skiSeasonGroups.size() == 0)
        {
            SLLog.error("No groups in ski day for replay");
            return null ;
        }

        JSONArray mReplayLocationData = new JSONArray();

        Date startDate = null;

        String resortGuid = "";
        String groupGuid = "";
        // resortGuid and groupGuid end up as those of the last group, so that resort is used to
        // look up every object of the day, and the day's created date is the start date for all
        // groups.
        for (SLSkiSeasonDisplay.SLSkiSeasonGroup curGroup : mSkiDay.skiSeasonGroups)
        {
            groupGuid = curGroup.guid;
            resortGuid = curGroup.resortGuid;

            if (startDate == null)
            {
                startDate = mSkiDay.created;
            }

            JSONObject groupData = loadReplayData(groupGuid);

            // A group without a usable file is logged and skipped; the day still replays from the
            // others.
            if (groupData == null)
            {
                SLLog.error("No replay data for group: " + groupGuid);
            }
            else
            {
                SLLog.info("Replay data loaded: " + groupGuid);

                JSONArray curDataArray = groupData.optJSONArray("locations");
                if (curDataArray != null)
                {
                    for (int i = 0; i < curDataArray.length(); i++)
                    {
                        JSONObject curData = curDataArray.optJSONObject(i);
                        if (curData != null)
                        {
                            mReplayLocationData.put(curData);
                        }
                    }

                }
            }
        }

        // Null when no group contributed a location.
        if (mReplayLocationData.length() == 0)
        {
            return null;
        }

        return processReplayLocations(mReplayLocationData, resortGuid, groupGuid, startDate);
    }

    //----------
    private SLReplayData processReplayLocations(JSONArray pLocData, String resortGuid, String groupGuid, Date startDate)
    {
        // Turns raw samples into playable points in stages: resolve each sample's object and
        // filter repeats, drop or insert points by stint rules, remove helix and back-and-forth
        // artefacts in several windowed passes, then set path breaks and distance-based playback
        // times. Each pass builds a new list from the previous one. Returns null for fewer than
        // two samples, an unknown resort, a bad sample, or three or fewer points at the end.
        if (pLocData.length() < 2)
        {
            SLLog.error("Not enough replay locations for group: " + groupGuid);
            return null;
        }


        //--------
        // Get the resort for the GPS conversions
        //--------

        SLResortListEntry resort = SLResortList.getInstance().getResortByGuid(resortGuid);
        // The resort supplies both the object lookup and the time zone stored in the result.
        if (resort == null)
        {
            SLLog.error("Resort does not exist for replay: " + resortGuid);
            return null;
        }

        String timeZone = resort.timezone;


        ArrayList<SLReplayLocationData> replayLocationData = new ArrayList<SLReplayLocationData>();


        // prevLocation is the last included point, not the last raw sample, so repeat checks
        // compare against what was kept.
        SLReplayLocationData prevLocation = null;
        Date startTimeDate = null;

        for (int i = 0; i < pLocData.length(); i++)
        {
            JSONObject curData = pLocData.optJSONObject(i);
            if (curData == null)
            {
                SLLog.error("Unable to get location for replay data: " + groupGuid);
                return null;
            }

            SLDataInfo dataInfo;

            String curObjGuid = curData.optString("obj_guid");

            // A guid that is not found in this resort's data resolves to null and the sample is
            // left out.
            dataInfo = resort.resortData.getObjectByGuid(curObjGuid);

            //----------
            // Objects of type 5 and 6 are never part of the replay
            //----------
            if ((dataInfo != null) && ((dataInfo.dataType == 6) || (dataInfo.dataType == 5)))
            {
                // Clearing dataInfo makes types 6 and 5 fall into the excluded case below.
                dataInfo = null;
            }

            //-----------
            // Decide if we should include this data or not
            //-----------

            boolean include = true;

            // The first resolved sample is always included. After that, types 1, 2, 7 and 10 skip
            // a repeat of the last kept object and percentage; types 3 and 8 are kept; type 9 is
            // dropped; type 4 is kept only when it is a different object from the last kept one.
            if (dataInfo == null)
            {
                include = false;
            }
            else if (prevLocation != null)
            {
                //---------
                // Check to make sure we aren't getting dup values
                //---------
                if ((dataInfo.dataType == 1) || (dataInfo.dataType == 2) || (dataInfo.dataType == 7) || (dataInfo.dataType == 10))
                {
                    int curObjPercentage = curData.optInt("obj_percentage");
                    if ((prevLocation != null) && (prevLocation.objGuid.equalsIgnoreCase(curObjGuid)) && (prevLocation.objPercentage == curObjPercentage))
                    {
                        //prev is same as curData
                        include = false;
                    }
                }
                else if ((dataInfo.dataType == 3) || (dataInfo.dataType == 8))
                {
                    include = true;
                }
                else if (dataInfo.dataType == 9)
                {
                    include = false;
                }
                else if (dataInfo.dataType == 4)
                {
                    if (prevLocation.objGuid.equalsIgnoreCase(curObjGuid))
                    {
                        //prev is same as curData
                        include = false;
                    }
                    else
                    {
                        include = true;
                    }
                }
                else if ((dataInfo.dataType == 6) || (dataInfo.dataType == 5))
                {
                    include = false;
                }
            }


            if (include)
            {
                // A kept sample without a created string aborts the whole replay rather than being
                // skipped.
                String dateStr = curData.optString("created");

                if ((dateStr == null) || (dateStr.length() == 0))
                {
                    SLLog.error("Unable to get location created for replay data: " + groupGuid);
                    return null;
                }

                Date curTimeDate = SLTimeUtil.serverStringToDate(dateStr);

                // Offsets are measured from the first included sample, not from the start date.
                // Example: first kept at 10:00:00 and this one at 10:02:30 gives 150 seconds. The
                // final pass overwrites these offsets, but the midpoint insertion below still
                // reads them.
                if (startTimeDate == null)
                {
                    startTimeDate = curTimeDate;
                }

                double startTime = startTimeDate.getTime();
                double curTime = curTimeDate.getTime();

                double timeDiff = (curTime - startTime) / 1000.0; //milliseconds to seconds

                double curLatitude = curData.optDouble("latitude");
                double curLongitude = curData.optDouble("longitude");
                int curObjPercentage = curData.optInt("obj_percentage");

                ClVector2d curImgPos = getObjImgPos(dataInfo, curObjPercentage, curLatitude, curLongitude);

                prevLocation = new SLReplayLocationData(curLatitude,
                        curLongitude,
                        curTimeDate,
                        timeDiff,
                        curObjGuid,
                        curObjPercentage,
                        curImgPos,
                        dataInfo);

                replayLocationData.add(prevLocation);
            }
        }

        // Happens when every sample was unresolved or filtered out.
        if (replayLocationData.isEmpty())
        {
            SLLog.error("No usable replay locations for group: " + groupGuid);
            return null;
        }

        //-------
        // Drop a trailing type 5 location
        //-------
        int lastInd = replayLocationData.size()-1;
        SLReplayLocationData lastData = replayLocationData.get(lastInd);
        if (lastData != null)
        {
            if (lastData.dataInfo.dataType == 5)
            {
                replayLocationData.remove(lastInd);
            }
        }

        //-----------
        // combine stints together
        //-----------

        ArrayList<SLReplayLocationData> smoothedData = new ArrayList<SLReplayLocationData>();

        // prevData follows the previous point of replayLocationData whether or not it was added,
        // so the rules below look at raw neighbours on both sides.
        SLReplayLocationData prevData = null;

        // This pass looks at each point with its successor; the last point has none, so it is
        // appended unconditionally after the loop.
        for (int i = 0; i < (replayLocationData.size()-1); i++)
        {
            SLReplayLocationData firstData = replayLocationData.get(i);
            SLReplayLocationData secondData = replayLocationData.get(i+1);

            boolean doAdd = true;

            // Example: lift L at 5% followed by a run point is dropped; L at 5% followed by L at
            // 40% is kept.
            if ((firstData.dataInfo.dataType == 1) && (firstData.objPercentage < 10))
            {
                //----------
                // Any stint on a lift under 10 percent will be removed, as long as it is not on replay twice
                // (this will strip out false stints and false rides)
                //----------

                if (!secondData.objGuid.equalsIgnoreCase(firstData.objGuid))
                {
                    //----------
                    // Not on replay twice, so strip it
                    //----------
                    doAdd = false;
                }
            }

            // Example: L at 60% followed by L at 45% drops the 60% point unless the lift is
            // twoWay. When this branch matches, the else-if checks below are skipped. Otherwise a
            // lift point above 90% is dropped when neither its previous nor its next raw point is
            // on that lift, as with run, lift at 95%, run.
            if ((firstData.dataInfo.dataType == 1) && (secondData.objGuid.equalsIgnoreCase(firstData.objGuid)) && (firstData.objPercentage > secondData.objPercentage))
            {
                //---------
                // Going backwards, remove this, unless it is 2 way
                //---------

                if ( (((SLLiftInfo)firstData.dataInfo).twoWay == false))
                {
                    doAdd = false;
                }
            }

            else if ((prevData != null) && (firstData.dataInfo.dataType == 1) && (firstData.objPercentage > 90))
            {
                //------
                // Any stint above 90 on the lift will be removed, as long as it is not on replay twice or doesn't
                // continue to the next item
                //------

                if (!prevData.objGuid.equalsIgnoreCase(firstData.objGuid) && !secondData.objGuid.equalsIgnoreCase(firstData.objGuid))
                {
                    //-----------
                    // Not on repley twice, or on the next item, so last second rider
                    //-----------
                    doAdd = false;
                }
            }
            else if ((prevData != null) && (firstData.dataInfo.dataType == 4) && (!prevData.objGuid.equalsIgnoreCase(firstData.objGuid)))
            {
                // A building (type 4) point whose previous raw point was on another object is
                // dropped, so the first point after entering a building is removed unless it is
                // the very first point.
                doAdd = false;
            }
            else if ((firstData.dataInfo.dataType == 2) || (firstData.dataInfo.dataType == 7) || (firstData.dataInfo.dataType == 10))
            {
                // Runs, crosscuts and hikes (types 2, 7, 10) get a synthetic midpoint ahead of
                // this point when it lies more than 100 image units from the previous point on the
                // same object.
                if ((prevData != null) && (prevData.objGuid.equalsIgnoreCase(firstData.objGuid)))
                {
                    //----------
                    // See if this is a large spread between points
                    //----------
                    ClVector2d diffVect = ClVector2d.v2dSub(firstData.imgPos, prevData.imgPos);
                    float dist = ClVector2d.v2dMagnitude(diffVect);

                    if (dist > 100.0)
                    {
                        //----------
                        // ADd in a middle point everytime we have a jump
                        //----------

                        int midObjPercentage = (int)((double)(firstData.objPercentage - prevData.objPercentage) / 2.0 + (double)prevData.objPercentage);
                        // Midpoint values are plain averages: percentages 20 and 60 give 40 (20
                        // and 25 give 22 after the int cast), offsets 100 s and 160 s give 130 s,
                        // and the created time lies halfway between the two timestamps. The image
                        // position is recomputed from the midpoint GPS rather than averaged.
                        double midLatitude = ((firstData.latitude - prevData.latitude) / 2.0 + prevData.latitude);
                        double midLongitude = ((firstData.longitude - prevData.longitude) / 2.0 + prevData.longitude);

                        double startTime = (firstData.playbackStartSeconds - prevData.playbackStartSeconds) / 2.0 + prevData.playbackStartSeconds;

                        ClVector2d midImgPos = new ClVector2d(0.0, 0.0);

                        // prevData and firstData share an object guid here, so casting
                        // prevData.dataInfo by firstData's type projects through the same object.
                        if (firstData.dataInfo.dataType == 2)
                        {
                            midImgPos = ((SLRunInfo)prevData.dataInfo).getImagePosFromGPS(new ClVector2d(midLatitude, midLongitude));
                        }
                        else if (firstData.dataInfo.dataType == 7)
                        {
                            midImgPos = ((SLCrosscutInfo)prevData.dataInfo).getImagePosFromGPS(new ClVector2d(midLatitude, midLongitude));
                        }
                        else if (firstData.dataInfo.dataType == 10)
                        {
                            midImgPos = ((SLHikeInfo)prevData.dataInfo).getImagePosFromGPS(new ClVector2d(midLatitude, midLongitude));
                        }

                        //--------
                        //Spread the data over the time
                        //--------
                        double diffTime = (firstData.created.getTime() - prevData.created.getTime()) / 1000.0; //milliseconds to seconds

                        diffTime = diffTime / 2.0;

                        double midTime = prevData.created.getTime() + (diffTime * 1000.0);

                        Date midDate = new Date((long)midTime);

                        SLReplayLocationData extraData = new SLReplayLocationData(midLatitude,
                                midLongitude,
                                midDate,
                                startTime,
                                firstData.objGuid,
                                midObjPercentage,
                                midImgPos,
                                firstData.dataInfo);

                        // The midpoint is added before firstData, so it keeps its place ahead of
                        // it in time order.
                        smoothedData.add(extraData);
                    }
                }
            }

            if (doAdd)
            {
                smoothedData.add(firstData);
            }


            prevData = firstData;
        }

        //--------
        // Add the last item
        //--------
        smoothedData.add(replayLocationData.get(replayLocationData.size()-1));

        //----------
        // Helix - Can be accross rides, so see if 2 previous are the same, and 2 latter are the same
        // These tend to happen when we are waiting in line and we stop and start
        // We should only do this if we have at least 5 data points
        //----------

        if (smoothedData.size() > 4)
        {
            // Helix pass over a four-point window (prevPrev, prev, current, next) for indexes 2 to
            // size-2; the first two and the last point are copied as they are. It needs more than
            // four points so the window fits.
            replayLocationData = new ArrayList<SLReplayLocationData>();

            replayLocationData.add(smoothedData.get(0));
            replayLocationData.add(smoothedData.get(1));

            for (int ii = 2; ii < (smoothedData.size()-1); ii++)
            {
                SLReplayLocationData prevPrev = smoothedData.get(ii-2);
                SLReplayLocationData prev = smoothedData.get(ii-1);
                SLReplayLocationData firstData = smoothedData.get(ii);
                SLReplayLocationData secondData = smoothedData.get(ii+1);

                // The crossing test applies only when prevPrev and prev share one object and
                // current and next share a different one. It then needs x to move steadily one way
                // from prevPrev through current, and y to increase from prevPrev to prev, decrease
                // to current and increase again to next; both x directions are handled.
                boolean doAdd = true;

                // A lift at prev, at the current point or at the next point always keeps the
                // current point. Only non-lift windows are tested for crossing.
                if (prev.dataInfo.dataType == 1)
                {
                    doAdd = true;
                }
                else if (firstData.dataInfo.dataType == 1)
                {
                    doAdd = true;
                }
                else if (secondData.dataInfo.dataType == 1)
                {
                    doAdd = true;
                }
                else if(prevPrev.objGuid.equalsIgnoreCase(prev.objGuid) && (secondData.objGuid.equalsIgnoreCase(firstData.objGuid)) && !(secondData.objGuid.equalsIgnoreCase(prev.objGuid)))
                {
                    //------------
                    // See if we are crossing ride
                    //------------
                    if ((prevPrev.imgPos.x < prev.imgPos.x) && (prevPrev.imgPos.y < prev.imgPos.y) && (prev.imgPos.x < firstData.imgPos.x) && (prev.imgPos.y > firstData.imgPos.y) && (firstData.imgPos.y < secondData.imgPos.y))
                    {
                        //-------
                        // Moving in the right direction, get rid of first
                        //--------
                        doAdd = false;
                    }
                    else if ((prevPrev.imgPos.x > prev.imgPos.x) && (prevPrev.imgPos.y < prev.imgPos.y) && (prev.imgPos.x > firstData.imgPos.x) && (prev.imgPos.y > firstData.imgPos.y) && (firstData.imgPos.y < secondData.imgPos.y))
                    {
                        //------------
                        // Moving right to left
                        //-----------
                        doAdd = false;
                    }
                }

                // On a crossing the current point is skipped and the point last added to the
                // output, normally prev, is removed too. Example: A1, A2, B1, B2, X with a
                // crossing found at B1 only becomes A1, B2, X.
                if (doAdd)
                {
                    replayLocationData.add(firstData);
                }
                else
                {
                    replayLocationData.remove(replayLocationData.size()-1);
                }

            }

            // The last point is appended unchanged even when the loop removed its predecessors.
            replayLocationData.add(smoothedData.get(smoothedData.size()-1));
            smoothedData = replayLocationData;
        }

        //----------
        // Get rid of overlapping helixs
        //----------

        if (smoothedData.size() > 4)
        {
            // Second pass with a four-point window: one run point (type 2), or a pair on the same
            // run, between two points of the same crosscut (type 7) is removed. Example: C, R, C
            // drops R; C, R, R, C drops both R points, the ii++ skipping the second one. The first
            // point and the last two are copied unchanged.
            replayLocationData = new ArrayList<SLReplayLocationData>();

            replayLocationData.add(smoothedData.get(0));

            for (int ii = 1; ii < (smoothedData.size()-2); ii++)
            {
                SLReplayLocationData firstData = smoothedData.get(ii-1);
                SLReplayLocationData secondData = smoothedData.get(ii);
                SLReplayLocationData thirdData = smoothedData.get(ii+1);
                SLReplayLocationData fourthData = smoothedData.get(ii+2);

                boolean doAdd = true;


                //------------
                // Remove a second helix
                //------------
                if ((!secondData.objGuid.equalsIgnoreCase(thirdData.objGuid)) && (!secondData.objGuid.equalsIgnoreCase(firstData.objGuid)) && (firstData.objGuid.equalsIgnoreCase(thirdData.objGuid)) && (firstData.dataInfo.dataType == 7) && (secondData.dataInfo.dataType == 2))
                {
                    doAdd = false;
                }

                //------------
                // Remove a first helix (and skip the point after it)
                //------------
                if ((!secondData.objGuid.equalsIgnoreCase(fourthData.objGuid)) && (secondData.objGuid.equalsIgnoreCase(thirdData.objGuid)) && (!secondData.objGuid.equalsIgnoreCase(firstData.objGuid)) && (firstData.objGuid.equalsIgnoreCase(fourthData.objGuid)) && (firstData.dataInfo.dataType == 7) && (secondData.dataInfo.dataType == 2))
                {
                    ii++;
                    doAdd = false;
                }

                if (doAdd)
                {
                    replayLocationData.add(secondData);
                }
            }

            replayLocationData.add(smoothedData.get(smoothedData.size()-2));
            replayLocationData.add(smoothedData.get(smoothedData.size()-1));

            smoothedData = replayLocationData;
        }

        //---------
        // Make sure we don't have a helix by itself in the data
        //   we only do this if we have at least 4 data points
        //---------
        if (smoothedData.size() > 3)
        {
            // Third pass: a run, crosscut or hike point whose two neighbours in the input list are
            // both on other objects is dropped. Example: R1, C, R1 keeps only the R1 points. The
            // first and last points are always kept.
            replayLocationData = new ArrayList<SLReplayLocationData>();

            replayLocationData.add(smoothedData.get(0));

            for (int ii = 1; ii < (smoothedData.size()-1); ii++)
            {
                SLReplayLocationData firstData = smoothedData.get(ii-1);
                SLReplayLocationData secondData = smoothedData.get(ii);
                SLReplayLocationData thirdData = smoothedData.get(ii+1);

                boolean doAdd = true;

                if (((secondData.dataInfo.dataType == 2) || (secondData.dataInfo.dataType == 7) || (secondData.dataInfo.dataType == 10)))
                {
                    if ((firstData.objGuid.equalsIgnoreCase(secondData.objGuid) == false) && (thirdData.objGuid.equalsIgnoreCase(secondData.objGuid) == false))
                    {
                        // this is a helix, we are just lucky and have a valid point between them
                        doAdd = false;
                    }
                }

                if (doAdd)
                {
                    replayLocationData.add(secondData);
                }
            }

            replayLocationData.add(smoothedData.get(smoothedData.size()-1));

            smoothedData = replayLocationData;
        }

        //--------
        // Get rid of duplicates back to back
        //--------
        if (smoothedData.size() > 2)
        {
            // Compares each point with the last point kept, not the last raw one, and drops run or
            // crosscut points that do not advance on the same object. Example: after R at 40%, R
            // at 40% and R at 35% are dropped and R at 55% is kept. The last point goes through
            // the same test.
            replayLocationData = new ArrayList<SLReplayLocationData>();

            replayLocationData.add(smoothedData.get(0));

            for (int ii = 1; ii < smoothedData.size(); ii++)
            {
                SLReplayLocationData firstData = replayLocationData.get(replayLocationData.size()-1);
                SLReplayLocationData secondData = smoothedData.get(ii);

                boolean doAdd = true;

                if ((secondData.dataInfo.dataType == 2) || (secondData.dataInfo.dataType == 7))
                {
                    if (firstData.objGuid.equalsIgnoreCase(secondData.objGuid))
                    {
                        if (firstData.objPercentage >= secondData.objPercentage)
                        {
                            doAdd = false;
                        }
                    }
                }

                if (doAdd)
                {
                    replayLocationData.add(secondData);
                }
            }

            smoothedData = replayLocationData;
        }

        //-----------------
        // Strip out any redundant repeat positions
        //-----------------

        if (smoothedData.size() > 3)
        {
            // Final filter, again against the last kept point: an exact repeat of object and
            // percentage is dropped, and a run, crosscut, hike or lift point is dropped when both
            // the last kept point and the next raw point are on other objects. First and last
            // points are always kept; with three or fewer points the list passes through
            // unchanged.
            replayLocationData = new ArrayList<SLReplayLocationData>();

            replayLocationData.add(smoothedData.get(0));

            for (int ii = 1; ii < (smoothedData.size()-1); ii++)
            {
                SLReplayLocationData firstData = replayLocationData.get(replayLocationData.size()-1);
                SLReplayLocationData secondData = smoothedData.get(ii);
                SLReplayLocationData thirdData = smoothedData.get(ii+1);


                boolean doAdd = true;

                if ((firstData.objGuid.equalsIgnoreCase(secondData.objGuid) && (firstData.objPercentage == secondData.objPercentage)))
                {
                    doAdd = false;
                }

                if ((secondData.dataInfo.dataType == 2) || (secondData.dataInfo.dataType == 7) || (secondData.dataInfo.dataType == 10) || (secondData.dataInfo.dataType == 1))
                {
                    if ((firstData.objGuid.equalsIgnoreCase(secondData.objGuid) == false) && (thirdData.objGuid.equalsIgnoreCase(secondData.objGuid) == false))
                    {
                        //------
                        // Just travelled through an area, so strip out this direction.
                        //-----
                        doAdd = false;
                    }
                }

                if (doAdd)
                {
                    replayLocationData.add(secondData);
                }
            }

            replayLocationData.add(smoothedData.get(smoothedData.size()-1));

            smoothedData = replayLocationData;
        }
        else
        {
            replayLocationData = smoothedData;
        }

        //-------
        // Break up the path if the user moved to an irregular position (across the map) between 2 points
        //-------

        replayLocationData.get(0).doBreakPath();
        // Playback times are recomputed from image distance, replacing the time-based offsets. The
        // first point always starts a path at 0 seconds.
        replayLocationData.get(0).changePlaybackStart(0.0);

        double curPlaybackSeconds = 0.0;

        // Within one path each step adds distance divided by 200 seconds, so 400 image units take
        // 2 seconds. A step to another object more than 500 units away, or directly from one lift
        // to a different lift, starts a new path and adds no time, so the new segment starts when
        // the previous one ended.
        for (int i = 1; i < replayLocationData.size(); i++)
        {
            SLReplayLocationData firstData = replayLocationData.get(i-1);
            SLReplayLocationData secondData = replayLocationData.get(i);

            ClVector2d diffVect = ClVector2d.v2dSub(secondData.imgPos, firstData.imgPos);
            float dist = ClVector2d.v2dMagnitude(diffVect);

            if ( (!secondData.objGuid.equalsIgnoreCase(firstData.objGuid)) && (dist > 500.0) )
            {
                //-------
                // Major jump across the map, cut out the data
                //-------
                secondData.doBreakPath();
            }
            else if ( (firstData.dataInfo.dataType == 1) && (secondData.dataInfo.dataType == 1) && (!secondData.objGuid.equalsIgnoreCase(firstData.objGuid)) )
            {
                //-------
                // Lift to lift directly, cut out the data
                //-------
                secondData.doBreakPath();
            }
            else
            {
                //This is part of the same path
                curPlaybackSeconds += (dist / 200.0f);
            }

            // Every point, a path break included, gets the running total as its start; the final
            // total becomes lengthOfPlaybackInSeconds.
            secondData.changePlaybackStart(curPlaybackSeconds);
        }


        // Three or more points are required after all passes; fewer yields null.
        if (replayLocationData.size() > 2)
        {
            return new SLReplayData(resortGuid, groupGuid, timeZone, startDate, curPlaybackSeconds, replayLocationData);
        }

        SLLog.error("Not enough processed replay locations for group");
        return null;
    }


    //===========
    //===========
    //===========


    public static class SLReplayData
    {
        /**
         * For a ski day these are the last group's guids; for a dev file, the ones stored in it.
         */
        public String resortGuid;
        public String groupGuid;

        public String            timeZone;                  // Time zone it occured in
        public java.util.Date    created;                   // What day this occurred on
        public double            lengthOfPlaybackInSeconds; // Length of all the cumulative time for this set of data

        /**
         * Points in playback order as produced by processReplayLocations; the constructor replaces
         * this initial empty list with the list it is given.
         */
        public ArrayList<SLReplayLocationData> replayLocationData = new ArrayList<SLReplayLocationData>();

        SLReplayData(String inResortGuid, String inGroupGuid, String inTimeZone, java.util.Date inCreated,
                     double inLengthOfPlaybackInSeconds, ArrayList<SLReplayLocationData> topLocations)
        {
            resortGuid = inResortGuid;
            groupGuid = inGroupGuid;

            timeZone = inTimeZone;
            created = inCreated;
            lengthOfPlaybackInSeconds = inLengthOfPlaybackInSeconds;

            replayLocationData = topLocations;
        }
    }

    //===========

    public static class SLReplayLocationData
    {
        public double             latitude; // Location data GPS coords in latitude
        public double             longitude;// Location data GPS coords in longitude
        public Date               created;  // Date/time of this location
        /**
         * Starts as the offset from the first included sample's timestamp; the last pass of
         * processReplayLocations replaces it with the distance-based start.
         */
        public double             playbackStartSeconds; // Number of seconds after start of the ride to begin this part of the ski objects path

        public String             objGuid;    // ski object guid for what we were on during the log
        public int                objPercentage; // Percentage up on ski object

        public ClVector2d         imgPos;     // Position up on the map (in image coordinate space)
        public SLDataInfo         dataInfo;   // Data for the ski object we are on...

        /**
         * Set on the first point and wherever the last pass of processReplayLocations sees a large
         * jump or a lift-to-lift change.
         */
        public boolean         breakPath;  // Start the path over


        /**
         * New points never start a path; only doBreakPath sets that flag.
         */
        SLReplayLocationData(double inLatitude, double inLongitude, Date inCreated, double inplaybackStartSeconds,
                             String inObjGuid, int inObjPercentage, ClVector2d inImgPos, SLDataInfo inDataInfo)
        {
            latitude              = inLatitude;
            longitude             = inLongitude;
            created               = inCreated;
            playbackStartSeconds  = inplaybackStartSeconds;

            objGuid        = inObjGuid;
            objPercentage   = inObjPercentage;
            imgPos          = inImgPos;
            dataInfo        = inDataInfo;

            breakPath = false;
        }

        void changePlaybackStart(double newStartSeconds)
        {
            playbackStartSeconds = newStartSeconds;
        }

        void doBreakPath()
        {
            breakPath = true;
        }
    }

}
