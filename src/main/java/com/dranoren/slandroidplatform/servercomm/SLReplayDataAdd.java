/*
 * Queues groups whose locally stored replay data must be uploaded, and sends them to the server
 * one at a time. doReplayDataAdd adds a group unless it is already queued, and starts a send when
 * none is running. doServerCall loads the replay JSON through SLReplayMgr and posts it. The
 * response listener removes the finished group and calls retryAdd to send the next one. The
 * mDoingQuery flag keeps at most one request from this object in flight, and the delegate hears
 * about each outcome.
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
import com.dranoren.slandroidplatform.datamgr.SLReplayMgr;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SLReplayDataAdd
{
    /**
     * Set when a request is registered and cleared by either listener; while it is set,
     * doReplayDataAdd only queues and retryAdd does nothing.
     */
    private boolean                     mDoingQuery = false;
    /**
     * FIFO list of pending groups; doReplayDataAdd and retryAdd always pass index 0 to
     * doServerCall.
     */
    private ArrayList<SLReplayDataObj>  mpReplayDataObjs = new ArrayList<>();
    
    // Our delegate for async calls
    public interface SLReplayDataAddDelegate
    {
        /**
         * Called when the server echoes the group guid, and also after a group is dropped for
         * missing or unserializable data or a bad reply, so the caller can treat the group as
         * finished either way.
         */
        void    replayDataAddSuccess( String groupGuid );
        /**
         * groupGuid is the dropped head of the queue, or an empty string when the queue was
         * already empty.
         */
        void    replayDataAddFailure( JSONObject response, String groupGuid  );
        /**
         * The group stays queued after this and is resent only when something later calls retryAdd
         * or doReplayDataAdd.
         */
        void    replayDataAddConnectionFailure();
    }
    /**
     * Single listener shared by all queued uploads; when null, outcomes are only logged.
     */
    public  SLReplayDataAddDelegate delegate = null;

    // --------------------------------------------------------------
    // Queue a group's replay data for upload
    // --------------------------------------------------------------
    public void    doReplayDataAdd( String groupGuid )
    {
    	// No server when in offline mode
    	if ( SLAndroidPlatform.getInstance().isRunWithoutServer() )
    	{
    		return;
    	}
        
        // Make sure we have the app guid
        if ( SLAppInfo.getInstance().skilynxAppGuid.isEmpty() )
        {
            SLLog.error( "ReplayDataAdd: No app guid set" );
            // Without an app guid or a local user the whole queue is discarded, not just the new
            // group.
            mpReplayDataObjs.clear();
            return;
        }
        
        // Do we have a local user yet?  Clear data if not, then return
        if ( SLDataMgr.getInstance().userLocal.guid.exists() == false )
        {
            SLLog.error( "ReplayDataAdd: No local user guid set" );
            mpReplayDataObjs.clear();
            return;
        }        
        
        // Add to our local list if it's not there
        boolean isInList = false;
        // Case-insensitive scan, so "AB12" and "ab12" count as the same group and each group is
        // queued once.
        for ( int i=0; i<mpReplayDataObjs.size(); i++ )
        {
            if ( mpReplayDataObjs.get(i).groupGuid.equalsIgnoreCase( groupGuid ) )
            {
                isInList = true;
            }
        }
        if ( !isInList )
        {
            SLReplayDataObj newReplayObject = new SLReplayDataObj();
            newReplayObject.groupGuid       = groupGuid;
            mpReplayDataObjs.add( newReplayObject );
        }
        
        // If we are not doing a server call, then do it
        if ( mDoingQuery == true ) { return; }
        // Sends the head, which may be an earlier group than the one just added; this line is also
        // reached for a duplicate, so a repeat call restarts an idle queue.
        doServerCall( mpReplayDataObjs.get(0) );
    }
    
    /**
     * Drops all queued groups; a request already in flight still completes and its listener still
     * runs.
     */
    public  void    clearList()
    {
        mpReplayDataObjs.clear();
    }
    
    private static class SLReplayDataObj
    {
        String  groupGuid;
    }
    
    /**
     * Posts group_guid, user_guid, app_guid and the loaded replay JSON nested under replay_data.
     * Each early return below drops the group without touching mDoingQuery, so nothing is sent and
     * the rest of the queue waits for a later doReplayDataAdd or retryAdd call.
     */
    private void    doServerCall( SLReplayDataObj replayObj )
    {
    	final SLReplayDataAdd self = this;
        
        // Send it to the server
        String replayAddURL = SLServerURL.getInstance().replayDataAddURL();
 
        // Build the post body
        JSONObject rawReplayJSON = SLReplayMgr.getInstance().loadReplayData( replayObj.groupGuid );
        // Missing replay data cannot be sent later either, so the group is removed rather than
        // kept for a retry.
        if ( rawReplayJSON == null )
        {
            SLLog.error( "No raw replay data: " + replayObj.groupGuid );
            mpReplayDataObjs.remove( replayObj );
            if ( delegate != null )
            {
                delegate.replayDataAddSuccess( replayObj.groupGuid );
            }
            return;
        }
        // The string only checks that the object serializes to something non-empty; the JSONObject
        // itself goes into the body.
        String rawReplayJSONString = rawReplayJSON.toString();
        if ( rawReplayJSONString == null || rawReplayJSONString.length() == 0 )
        {
            SLLog.error( "Invalid JSON ReplayDataAdd: " + replayObj.groupGuid );
            mpReplayDataObjs.remove( replayObj );
            if ( delegate != null )
            {
                delegate.replayDataAddSuccess( replayObj.groupGuid );
            }
            return;
        }
        HashMap<String, String> replayDataAddDict = new HashMap<>();
        replayDataAddDict.put( "group_guid", replayObj.groupGuid );
        replayDataAddDict.put( "user_guid", SLDataMgr.getInstance().userLocal.guid.guid );
        replayDataAddDict.put( "app_guid", SLAppInfo.getInstance().skilynxAppGuid );
        JSONObject parameters = new JSONObject( replayDataAddDict );
        try
        {
            // Nested as an object rather than a string, so the server receives the replay as
            // structured JSON.
            parameters.put("replay_data", rawReplayJSON );
        }
        catch( JSONException ex )
        {
            SLLog.error( "Invalid JSON body ReplayDataAdd: " + replayObj.groupGuid );
            mpReplayDataObjs.remove( replayObj );
            if ( delegate != null )
            {
                delegate.replayDataAddSuccess( replayObj.groupGuid );
            }
            return;
        }
        
        // Build the request
        JsonObjectRequest groupListRequest = new JsonObjectRequest( Request.Method.POST, replayAddURL, parameters, new Response.Listener<JSONObject>()
		{
            @Override
            public void onResponse( JSONObject response )
            {
                // Cleared first so the retryAdd calls further down can start the next send.
                self.mDoingQuery = false;
                
                // Make sure the server returned the group guid before we continue
                JSONObject responseAll = response.optJSONObject( "replay_data" );
                // A reply without a replay_data object is treated as a rejection.
                if ( responseAll != null )
                {
                    String groupGuid = responseAll.optString( "group_guid" );
                    // optString returns an empty string for a missing key, so the length test is
                    // what catches an absent guid.
                    if ( groupGuid != null && groupGuid.length() > 0 )
                    {
                        // Remove this item from the list
                        for ( SLReplayDataObj curObj : mpReplayDataObjs )
                        {
                            // Removal matches the guid the server returned, not the queue head; if
                            // it matches nothing, the head stays and retryAdd sends it again.
                            if ( curObj.groupGuid.equalsIgnoreCase( groupGuid ) )
                            {
                                mpReplayDataObjs.remove( curObj );
                                // Breaking right after the removal keeps the for-each iterator
                                // from taking another step over the changed list, which would
                                // throw ConcurrentModificationException.
                                break;
                            }
                        }
                        
                        // Send a notice
                        if ( delegate != null )
                        {
                            delegate.replayDataAddSuccess( groupGuid );
                        }
                    }
                    else
                    {
                        // Bad response from server
                        SLLog.error( "Server invalid response for replayDataAdd" );
                        
                        if ( mpReplayDataObjs.size() > 0 )
                        {
                            // With no usable guid in the reply, the head is taken to be the group
                            // just sent and is dropped.
                            String badGuid = mpReplayDataObjs.get(0).groupGuid;
                            mpReplayDataObjs.remove( 0 );
                            if ( delegate != null )
                            {
                                // Failure is reported with the response, then success for the same
                                // guid, so a delegate waiting on success still sees the group as
                                // finished.
                                delegate.replayDataAddFailure( response, badGuid );
                                delegate.replayDataAddSuccess( badGuid );
                            }
                        }
                        else
                        {
                            if ( delegate != null )
                            {
                                delegate.replayDataAddFailure( response, "" );
                            }
                        }
                    }
           
                    // Runs after both the success and the bad-guid branch, moving on to the next
                    // queued group.
                    retryAdd();
                }
                else
                {
                    // Server rejected the data
                    SLLog.error( "Server rejected replayDataAdd" );
                    
                    // Remove us from the list --- server rejected it
                    if ( mpReplayDataObjs.size() > 0 )
                    {
                        String badGuid = mpReplayDataObjs.get(0).groupGuid;
                        mpReplayDataObjs.remove( 0 );
                        if ( delegate != null )
                        {
                            delegate.replayDataAddFailure( response, badGuid );
                            delegate.replayDataAddSuccess( badGuid );
                        }
                        // Only reached when a group was removed; with an empty queue there is
                        // nothing left to send.
                        retryAdd();
                    }
                    else
                    {
                        if ( delegate != null )
                        {
                            delegate.replayDataAddFailure( response, "" );
                        }
                    }
                }
            }
        }
		, new Response.ErrorListener()
		{
            // After a connection failure the group stays at the head of the queue and no retry is
            // scheduled here.
            @Override
            public void onErrorResponse( VolleyError error )
            {
                // Server communication failed
                self.mDoingQuery = false;
                
                // Send an error notice
                if ( delegate != null )
                {
                    delegate.replayDataAddConnectionFailure();
                }
            }
        });
        
        // Register the request
        mDoingQuery = true;
        // Timeout, cache and retry settings are applied by registerVolleyRequest.
        SLServerComm.getInstance().registerVolleyRequest( groupListRequest );
    }
    
    /**
     * Sends only when no request is in flight and something is queued, so after a connection
     * failure it resends the same head group.
     */
    public  void    retryAdd()
    {
        // If a query is running or we don't have any data, then stop
        if ( mDoingQuery || mpReplayDataObjs.size() == 0 ) { return; }
        
        // Get the next object and try it
        SLReplayDataObj nextObj = mpReplayDataObjs.get(0);
        doServerCall( nextObj );
    }
}
