/*
 * Requests one user's stored replay data for a group from the server and reports the result to a
 * delegate. doReplayDataRetrieve checks offline mode, the app guid and the local user, then posts
 * the request. The response listener validates the reply and passes the nested replay object on.
 * No queue or in-flight flag is kept, so each call sends its own request and several can be
 * outstanding at once, all reporting to the same delegate field.
 */
package com.dranoren.slandroidplatform.servercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;

import java.util.HashMap;

import org.json.JSONObject;

public class SLReplayDataRetrieve
{
 
    // Our delegate for async calls
    public interface SLReplayDataRetrieveDelegate
    {
        /**
         * The guids are the ones the server echoed, which lets a caller match replies when several
         * requests are outstanding.
         */
        void    replayDataRetrieveSuccess( String userGuid, String groupGuid, JSONObject replayData );
        /**
         * Receives the whole server reply, whether the outer replay_data object is missing or one
         * of its required fields is.
         */
        void    replayDataRetrieveFailure( JSONObject response );
        void    replayDataRetrieveConnectionFailure();
    }
    /**
     * When null, results are only logged.
     */
    public  SLReplayDataRetrieveDelegate delegate = null;

    // --------------------------------------------------------------
    // Request a user's replay data for a group
    // --------------------------------------------------------------
    public void    doReplayDataRetrieve( String userGuid, String groupGuid )
    {
    	// No server when in offline mode
    	if ( SLAndroidPlatform.getInstance().isRunWithoutServer() )
    	{
    		// These early returns send nothing and call no delegate method, so a caller waiting on
    		// the delegate gets no reply.
    		return;
    	}
        
        // Make sure we have the app guid
        if ( SLAppInfo.getInstance().skilynxAppGuid.isEmpty() )
        {
            SLLog.error( "ReplayDataRetrieve: No app guid set" );
            return;
        }
        
        // Do we have a local user yet?  Return if not
        if ( SLDataMgr.getInstance().userLocal.guid.exists() == false )
        {
            SLLog.error( "ReplayDataRetrieve: No local user guid set" );
            return;
        }        
                   
        // Send it to the server
        String replayRetrieveURL = SLServerURL.getInstance().replayDataRetrieveURL();
        
        HashMap<String, String> replayDataRetrieveDict = new HashMap<>();
        replayDataRetrieveDict.put( "group_guid", groupGuid );
        // user_guid names whose replay is wanted, while request_user_guid is the local user
        // asking, so the two differ when viewing another user's replay.
        replayDataRetrieveDict.put( "user_guid", userGuid );
        replayDataRetrieveDict.put( "request_user_guid", SLDataMgr.getInstance().userLocal.guid.guid );
        replayDataRetrieveDict.put( "app_guid", SLAppInfo.getInstance().skilynxAppGuid );
        JSONObject parameters = new JSONObject( replayDataRetrieveDict );
        
        // Build the request
        JsonObjectRequest groupListRequest = new JsonObjectRequest( Request.Method.POST, replayRetrieveURL, parameters, new Response.Listener<JSONObject>()
		{
            @Override
            public void onResponse( JSONObject response )
            {
                // Make sure we have the group guid, user guid & replay data before we continue
                JSONObject responseAll = response.optJSONObject( "replay_data" );
                if ( responseAll != null )
                {
                    String groupGuid = responseAll.optString( "group_guid" );
                    String userGuid = responseAll.optString( "user_guid" );
                    // The replay itself sits one level deeper, under a second replay_data key
                    // inside the outer one.
                    JSONObject replayData = responseAll.optJSONObject( "replay_data" );
                    // All three must be present: optString yields an empty string for a missing
                    // key, hence the length checks, and optJSONObject yields null.
                    if ( groupGuid != null && groupGuid.length() > 0 && userGuid != null && userGuid.length() > 0 && replayData != null )
                    {
                        // success!
                        if ( delegate != null )
                        {
                            delegate.replayDataRetrieveSuccess( userGuid, groupGuid, replayData );
                        }
                    }
                    else
                    {
                        // Bad response from server
                        SLLog.error( "Server invalid response for replayDataRetrieve" );
                        if ( delegate != null )
                        {
                            delegate.replayDataRetrieveFailure( response );
                        }
                    }
                }
                else
                {
                    // Server rejected the request
                    SLLog.error( "Server rejected replayDataRetrieve" );
                    if ( delegate != null )
                    {
                        delegate.replayDataRetrieveFailure( response );
                    }
                }
            }
        }
		, new Response.ErrorListener()
		{
            // A request that hits the 30-second timeout set in registerVolleyRequest also ends up
            // here, since no retries are allowed.
            @Override
            public void onErrorResponse( VolleyError error )
            {
                // Server communication failed
                SLLog.error( "Server connection failed replayDataRetrieve" );
                
                // Send an error notice
                if ( delegate != null )
                {
                    delegate.replayDataRetrieveConnectionFailure();
                }
            }
        });
        
        // Register the request
        SLServerComm.getInstance().registerVolleyRequest( groupListRequest );
    }
}
