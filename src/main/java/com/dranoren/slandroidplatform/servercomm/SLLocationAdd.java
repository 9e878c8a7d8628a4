package com.dranoren.slandroidplatform.servercomm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLAppInfo;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Queues location reports and sends them one at a time in the order they were added. The head of
 * the list is the report in flight, or the next one to send. A report leaves the list only when
 * the server answers successfully.
 */
public class SLLocationAdd
{
    /**
     * True from the moment a request is queued until either of its callbacks runs. This keeps at
     * most one report in flight.
     */
    private boolean mDoingQuery = false;
    /**
     * First in, first out. Index 0 is always the report most recently sent or about to be sent,
     * which is why the success handler removes index 0.
     */
    private ArrayList<ClLocationObj> mpLocationObjs = new ArrayList<>();
    
    public  void    doLocationAdd( String objGuid, int percentage,double latitude, double longitude, float linMiles, float maxVel, float aveVel, float n5Value, float vertFeet )
    {
    	// No server when in offline mode
    	if ( SLAndroidPlatform.getInstance().isRunWithoutServer() )
    	{
    		return;
    	}
        
        // Make sure we have the app guid
        if ( SLAppInfo.getInstance().skilynxAppGuid.isEmpty() )
        {
            SLLog.error( "No app guid set for location add" );
            return;
        }
        
        // Do we have a local user yet?  Clear data if not, then return
        if ( SLDataMgr.getInstance().userLocal.guid.exists() == false )
        {
            // Without a local user, every pending report is discarded, including ones whose
            // earlier send failed.
            mpLocationObjs.clear();
            return;
        }        
    
        // Add to list
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
        // With no current group, or an inactive one, the report is dropped without logging and
        // never queued.
        if ( curGroup != null && curGroup.getActive() )
        {
            // Fill out the object and put it at the end of the list
            ClLocationObj newLocationObj   = new ClLocationObj();
            newLocationObj.objGuid         = objGuid;
            newLocationObj.groupGuid       = curGroup.guid.guid;
            newLocationObj.percentage      = percentage;
            newLocationObj.latitude        = latitude;
            newLocationObj.longitude       = longitude;
            newLocationObj.linearMiles     = linMiles;
            newLocationObj.maxVel          = maxVel;
            newLocationObj.aveVel          = aveVel;
            // n5Value is stored and sent as the "duration" field.
            newLocationObj.duration        = n5Value;
            newLocationObj.vertFeet        = vertFeet;
            // 0 marks a regular report. doFinalLocationAdd sends 1 in "final_add".
            newLocationObj.finalAdd        = 0;
    
            // Now add it to the list
            mpLocationObjs.add( newLocationObj );
        
            // If we are not doing a server call, then do it
            if ( mDoingQuery == false )
            {
                // Sends the head, not the report just added, so older unsent reports go out first.
                // A report left at the head by a failed send is resent here.
                ClLocationObj nextObj = mpLocationObjs.get(0);
                doServerCall( nextObj.objGuid, nextObj.groupGuid, nextObj.percentage, nextObj.latitude,  nextObj.longitude, nextObj.linearMiles, nextObj.maxVel, nextObj.aveVel, nextObj.duration, nextObj.vertFeet, nextObj.finalAdd );
            }
        }
    }

    /**
     * Same checks and queueing as doLocationAdd, but the report is flagged as final.
     */
    public  void    doFinalLocationAdd( String objGuid, int percentage,double latitude, double longitude, float linMiles, float maxVel, float aveVel, float n5Value, float vertFeet )
    {
    	// No server when in offline mode
    	if ( SLAndroidPlatform.getInstance().isRunWithoutServer() )
    	{
    		return;
    	}
        
        // Make sure we have the app guid
        if ( SLAppInfo.getInstance().skilynxAppGuid.isEmpty() )
        {
            SLLog.error( "No app guid set for location add" );
            return;
        }
        
        // Do we have a local user yet?  Clear data if not, then return
        if ( SLDataMgr.getInstance().userLocal.guid.exists() == false )
        {
            mpLocationObjs.clear();
            return;
        }        
        
        // Add to list
        SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
        if ( curGroup != null && curGroup.getActive() )
        {
            // Fill out the object and put it at the end of the list
            ClLocationObj newLocationObj   = new ClLocationObj();
            newLocationObj.objGuid         = objGuid;
            newLocationObj.groupGuid       = curGroup.guid.guid;
            newLocationObj.percentage      = percentage;
            newLocationObj.latitude        = latitude;
            newLocationObj.longitude       = longitude;
            newLocationObj.linearMiles     = linMiles;
            newLocationObj.maxVel          = maxVel;
            newLocationObj.aveVel          = aveVel;
            newLocationObj.duration        = n5Value;
            newLocationObj.vertFeet        = vertFeet;
            newLocationObj.finalAdd        = 1;
            
            // Now add it to the list
            mpLocationObjs.add( newLocationObj );
            
            // If we are not doing a server call, then do it
            if ( mDoingQuery == false )
            {
                ClLocationObj nextObj = mpLocationObjs.get(0);
                doServerCall( nextObj.objGuid, nextObj.groupGuid, nextObj.percentage, nextObj.latitude,  nextObj.longitude, nextObj.linearMiles, nextObj.maxVel, nextObj.aveVel, nextObj.duration, nextObj.vertFeet, nextObj.finalAdd  );
            }
        }
    }
    
    /**
     * A snapshot of one report. The group guid is captured when the report is queued, so a later
     * group change does not redirect it.
     */
    private static class ClLocationObj
    {
        String  objGuid;
        String  groupGuid;
        int     percentage;
        double  latitude;
        double  longitude;
        float   linearMiles;
        float   maxVel;
        float   aveVel;
        float   duration;
        float   vertFeet;
        int     finalAdd;
    }
    
    private void    doServerCall( String objGuid,String groupGuid, int percentage, double latitude, double longitude, float linMiles, float maxVel, float aveVel, float n5Value, float vertFeet, int finalAdd )
    {
    	final SLLocationAdd self = this;
        
        // Split out latitude & longitude
        int latitude_int    =   (int) latitude;
        // The cast truncates toward zero, so both parts keep the sign. For example, -122.75 gives
        // -122 and -0.75, and 45.123456 gives 45 and 0.123456.
        int longitude_int   =   (int) longitude;
        
        // Generate the json for the data
        String locationAddUrl = SLServerURL.getInstance().locationAddURL( groupGuid );
        HashMap<String, String> locationAddDict = new HashMap<>();
        locationAddDict.put( "user_guid", SLDataMgr.getInstance().userLocal.guid.guid );
        locationAddDict.put( "obj_guid", objGuid );
        locationAddDict.put( "percentage", String.format( Locale.US, "%d", percentage) );
        // Locale.US keeps a dot as the decimal separator on every device. "%f" prints six
        // decimals, so 45 is sent as "45.000000".
        locationAddDict.put( "latitude", String.format( Locale.US, "%f", (float) latitude_int ) );
        // The fraction is rounded to six decimals, so 0.1234567 is sent as "0.123457".
        locationAddDict.put( "latitude_dec", String.format( Locale.US, "%f", (float) (latitude-latitude_int)) );
        locationAddDict.put( "longitude", String.format( Locale.US, "%f", (float) longitude_int ) );
        locationAddDict.put( "longitude_dec", String.format( Locale.US, "%f", (float) (longitude-longitude_int)) );
        locationAddDict.put( "linear_miles", String.format( Locale.US, "%f", linMiles) );
        locationAddDict.put( "max_vel", String.format( Locale.US, "%f", maxVel) );
        locationAddDict.put( "ave_vel", String.format( Locale.US, "%f", aveVel) );
        locationAddDict.put( "duration", String.format( Locale.US, "%f", n5Value) );
        locationAddDict.put( "vert_feet", String.format( Locale.US, "%f", vertFeet) );
        locationAddDict.put( "final_add", String.format( Locale.US, "%d", finalAdd ) );
        locationAddDict.put( "app_guid", SLAppInfo.getInstance().skilynxAppGuid );
        JSONObject parameters = new JSONObject( locationAddDict );
        
        // Send it to the server
        JsonObjectRequest locationAddRequest = new JsonObjectRequest( Request.Method.POST, locationAddUrl, parameters, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse( JSONObject response )
            {
                // Remove it from the list
                self.mDoingQuery = false;
                // Removing index 0 is correct only because the head is the one item ever sent and
                // mDoingQuery blocks a second send.
                if ( !SLLocationAdd.this.mpLocationObjs.isEmpty() )
                {
                    SLLocationAdd.this.mpLocationObjs.remove(0);
                }
                
                // Check if we have anything else to send
                self.retryAdd();
            }
        }
		, new Response.ErrorListener()
		{
            @Override
            public void onErrorResponse( VolleyError error )
            {
                // Server communication failed
                self.mDoingQuery = false;
                // The report stays at the head and nothing resends it automatically. The next
                // doLocationAdd, doFinalLocationAdd or retryAdd call sends it again.
                SLLog.error( "Server connection failed doLocationAdd" );
            }
        });
        
        // Register the request
        mDoingQuery = true;
        SLServerComm.getInstance().registerVolleyRequest( locationAddRequest );
    }
    
    /**
     * Resends the head if nothing is in flight. Offline mode and the app guid are not checked
     * here.
     */
    public  void    retryAdd()
    {
        // If a query is running or we don't have any data, then stop
        if ( mDoingQuery || mpLocationObjs.size() == 0 ) { return; }
        // Unlike the add methods, a missing local user leaves the queue intact here.
        if ( SLDataMgr.getInstance().userLocal.guid.exists() == false ) { return; }
        
        // Get the next object and try it
        ClLocationObj nextObj = mpLocationObjs.get(0);
        doServerCall( nextObj.objGuid, nextObj.groupGuid, nextObj.percentage, nextObj.latitude,  nextObj.longitude, nextObj.linearMiles, nextObj.maxVel, nextObj.aveVel, nextObj.duration, nextObj.vertFeet, nextObj.finalAdd );
    }
}
