/*
 * Owns the app's single Volley request queue and one instance of each server-request class, all
 * reached through a lazily created singleton. Each request class builds its Volley request and
 * hands it to registerVolleyRequest, which applies common cache and retry settings before queuing.
 */
package com.dranoren.slandroidplatform.servercomm;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dranoren.slandroidplatform.SLAndroidPlatform;

import java.util.concurrent.TimeUnit;

public class SLServerComm
{
    /**
     * Created on the first getInstance call, which also runs the field initializers, so
     * SLAndroidPlatform.getApplication() must already return the application by then.
     */
    private static  SLServerComm    smpInstance;
    
    // Our server request members
    private final RequestQueue volleyQueue = Volley.newRequestQueue( SLAndroidPlatform.getApplication() );
    /**
     * One shared instance per request type, so each type's queue and in-flight flag persist across
     * all callers.
     */
    public         SLGroupQuery groupQuery = new SLGroupQuery();
    public         SLGroupJoin groupJoin = new SLGroupJoin();
    public SLLocationAdd locationAdd = new SLLocationAdd();
    public SLMessageUpdate  messageUpdate = new SLMessageUpdate();
    public SLGroupAdd   groupAdd = new SLGroupAdd();
    public SLGroupValid groupValid = new SLGroupValid();
    public SLTokenUpdate    tokenUpdate = new SLTokenUpdate();
    public SLUserAdd    userAdd = new SLUserAdd();
    public SLProfilePhotoQuery  profilePhotoQuery = new SLProfilePhotoQuery();
    public SLLiftWaitDataAdd    liftWaitDataAdd = new SLLiftWaitDataAdd();
    public SLSkiCompletedGroupAdd skiGroupAdd = new SLSkiCompletedGroupAdd();
    public SLUserExternalRefId  userExternalRefId = new SLUserExternalRefId();
    public SLUserRestoreStatsQuery userRestoreQuery=new SLUserRestoreStatsQuery();
    public SLReplayDataAdd  replayDataAdd = new SLReplayDataAdd();
    public SLReplayDataRetrieve replayDataRetrieve = new SLReplayDataRetrieve();
    
    // Internet Connection Status
    public boolean  internetActive = true;
    
    public static SLServerComm getInstance()
    {
        // Make sure we have an instance
        if ( smpInstance == null )
        {
            smpInstance = new SLServerComm();
        }
        
        return smpInstance;
    }
    private SLServerComm()
    {
    }
    
    public <T> void    registerVolleyRequest( Request<T> inRequest )
    {
        // Prepare the request: no caching, 30 second timeout, no retries
        inRequest.setShouldCache( false );
        // 30 seconds is 30,000 ms; zero retries means a single attempt, so the 1.0 backoff
        // multiplier has no effect.
        inRequest.setRetryPolicy( new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(30L), 0, 1.0f) );
        
        // Add to the request
        SLServerComm.getInstance().volleyQueue.add( inRequest );
    }
    
    /**
     * Queues the request unchanged, keeping whatever cache and retry settings the caller gave it.
     */
    public <T> void registerVolleyRequestExplicit( Request<T> inRequest )
    {
        SLServerComm.getInstance().volleyQueue.add( inRequest );
    }

}
