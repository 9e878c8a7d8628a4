package com.dranoren.slandroidplatform.servercomm;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLContactImageMgr;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.datamgr.SLGroup;
import com.dranoren.slandroidplatform.datamgr.SLUser;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

// --------------------------------------------------------------
// Gets the user's profile photo from the server
// --------------------------------------------------------------
public class SLProfilePhotoQuery
{
    // --------------------------------------------------------------
    // Members
    // --------------------------------------------------------------
    private boolean                     mDoingQuery = false;
    /**
     * Duplicates are allowed. Queuing the same guid twice fetches the photo twice.
     */
    private ArrayList<String>           mpUserGuids = new ArrayList<>();
    
    
    // --------------------------------------------------------------
    // Queue a query (if not doing one, do it)
    // --------------------------------------------------------------
    public void doQuery( String userGuid )
    {
        // Queue it up
        mpUserGuids.add( userGuid );
        
        // If we are not doing a server call, then do it
        if ( mDoingQuery == true ) { return; }
        // Sends the head, which may be an earlier guid still waiting behind a request in flight.
        // No offline-mode check is made here.
        doServerCall( mpUserGuids.get(0) );
    }
    
    
    // --------------------------------------------------------------
    // Call the server
    // --------------------------------------------------------------
    private void    doServerCall( String userGuid )
    {
        final SLProfilePhotoQuery self  =   this;
        
        // Send it to the server
        String imageRequestUrl          =   SLServerURL.getInstance().profilePhotoURL( userGuid );
        JSONObject parameters           =   new JSONObject();
        // Max width and height of 0 tell Volley's ImageRequest not to scale the decoded bitmap.
        ImageRequest imageRequest       =   new ImageRequest( imageRequestUrl, new Response.Listener<Bitmap>()
		{
            @Override
            public void onResponse( Bitmap image )
            {
                    self.mDoingQuery = false;
                
                    // Remove it from the list
                    String userGuid = mpUserGuids.get(0);
                    // The head is the guid just requested, because only the head is ever sent.
                    mpUserGuids.remove(0);
                
                    SLLog.info( "Got User profile photo: " + userGuid );
                                
                    // Save the photo as <userGuid>.jpg in app storage
                    try
                    {
                        String filename = userGuid + ".jpg";
                        // MODE_PRIVATE replaces any existing file with this name.
                        FileOutputStream outputStream = SLAndroidPlatform.getApplication().openFileOutput( filename, Context.MODE_PRIVATE);
                        
                        // Quality 100 means maximum JPEG quality. Any transparency in the bitmap
                        // is lost.
                        image.compress( Bitmap.CompressFormat.JPEG, 100, outputStream );
                        outputStream.close();
                    }
                    
                    catch (Exception e)
                    {
                        // A failed save is only printed. The cache update and the image reload
                        // below still run.
                        e.printStackTrace();
                    }
                
                    // Update the image cache
                    SLContactImageMgr.getInstance().updateFileImageCache( userGuid );
                    
                    // Have the user in the current group reload their image
                    SLGroup curGroup = SLDataMgr.getInstance().getCurGroup();
                    // Only a member of the current group is told to reload, and users in other
                    // groups are not refreshed.
                    if ( curGroup != null )
                    {
                        SLUser curUser = curGroup.getUserByGuid( userGuid );
                        if ( curUser != null )
                        {
                            curUser.retrieveUserImage();
                        }
                    }
                
        
                    // Check if we have anything else to send
                    self.retryQuery();

            }
        }
        , 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener()
		{
            @Override
            public void onErrorResponse( VolleyError error )
            {
                // Server communication failed
                self.mDoingQuery = false;

                // Remove from the list and go on to the next
                SLProfilePhotoQuery.this.mpUserGuids.remove(0);
                // On error the guid is dropped without a retry and the next queued guid is tried.
                self.retryQuery();
            }
        });
        
        // Register the request
        mDoingQuery = true;
        SLServerComm.getInstance().registerVolleyRequest( imageRequest );
    }
    
    
    // --------------------------------------------------------------
    // Try to send again
    // --------------------------------------------------------------
    public void    retryQuery()
    {
        // If a query is running or we don't have any data, then stop
        if ( mDoingQuery || mpUserGuids.size() == 0 ) { return; }
        doServerCall( mpUserGuids.get(0) );
    }
}
