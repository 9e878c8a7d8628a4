/*
 * Singleton that repeatedly asks the server for group updates on the main thread's Looper.
 * Creating the instance schedules a self-rescheduling Runnable; each run may call doGroupQuery and
 * then re-posts itself using the current interval. Entering the foreground queries at once and
 * restarts the timer at 15 s. Entering the background only raises the interval to 120 s, which
 * applies from the next re-post onward.
 */
package com.dranoren.slandroidplatform.datamgr;

import android.os.Handler;
import android.os.Looper;

import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;

public class SLGroupMgr 
{
	private Runnable mpRunnable;
	
	/**
	 * Intervals are in seconds and multiplied by 1000 for Handler.postDelayed.
	 */
	private static final int scIntervalInForeground = 15;
	private static final int scIntervalInBackground = 120;
	
	private static int sCurInterval = scIntervalInForeground;
	
	private Handler    mpRepeatingHandler;
	
	private boolean    mInForeground = true;
	
	private static SLGroupMgr smpInstance = null;
	
	/**
	 * The first call builds the instance, and that constructor also starts the polling loop.
	 */
	public static SLGroupMgr getInstance()
	{
		if (smpInstance == null)
		{
			smpInstance = new SLGroupMgr();
		}
		
		return smpInstance;
	}
	
	public void enteringForeground()
	{
	    mInForeground = true;
	    
	    sCurInterval = scIntervalInForeground;
	    

        SLServerComm.getInstance().groupQuery.doGroupQueryEnterForeground();
	    
	    // restart the timer with the foreground interval
	    mpRepeatingHandler.removeCallbacks(mpRunnable);
        mpRepeatingHandler.postDelayed(mpRunnable, sCurInterval*1000);
	}
	
	public void enteringBackground()
	{   
	    mInForeground = false;
	    
        sCurInterval = scIntervalInBackground;
	}
	
	private SLGroupMgr()
	{
		
        mpRepeatingHandler = new Handler(Looper.getMainLooper());
		
		mpRunnable = new Runnable() {
			  @Override 
			  public void run() 
			  {
			      if (SLAndroidPlatform.getInstance().isRunWithoutServer())
			      {
			          return;
			      }
			      
			      // Polls only while a current group exists. In the background it also needs at
			      // least one user in that group.
			      if ((SLDataMgr.getInstance().getCurGroup() != null) && (mInForeground || SLDataMgr.getInstance().getCurGroup().numUsers() > 0))
			      {
	                  SLServerComm.getInstance().groupQuery.doGroupQuery();
			      }
			      
			      // Re-posts even when the query was skipped, so the loop keeps running. The early
			      // return above does end the loop.
			      mpRepeatingHandler.postDelayed(mpRunnable, sCurInterval*1000);
			  } 
		};
		
		mpRepeatingHandler.postDelayed(mpRunnable, sCurInterval*1000);
	}
}
