/*
 * Writes tagged messages at three severities to two outputs, each with its own threshold: the
 * Android console under the tag "SLPlatform", and an in-memory list of timestamped lines. A
 * message goes to an output when that output's level is at least the message's level. The list
 * trims its oldest entries when it grows past a cap, and getLog exposes it to callers.
 */
package com.dranoren.slandroidplatform;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

// Log

public class SLLog {
    /**
     * By default nothing goes to the in-memory list, while every level goes to the console.
     */
    private static int sLogLevel = SLLog.eSLLogLevelNone;
    private static int sConsoleLevel = SLLog.eSLLogLevelDebug;

    public static final int eSLLogLevelNone = 0;
    public static final int eSLLogLevelError = 1;
    public static final int eSLLogLevelInfo = 2;
    public static final int eSLLogLevelDebug = 3;

    private static List<String>   spLogArray = new ArrayList<String>();
    private static final SimpleDateFormat spDateFormatter = new SimpleDateFormat("HH:mm:ss: ");

    private static String curTimestamp() {
        Date now = new Date();
        TimeZone	zone = Calendar.getInstance().getTimeZone();

        // The time zone is set on each call, so timestamps follow a change of the device zone
        // without a restart.
        spDateFormatter.setTimeZone(zone);
        return spDateFormatter.format(now);
    }

    public static void error(String attrs) {
        if (sLogLevel >= SLLog.eSLLogLevelError || sConsoleLevel >= SLLog.eSLLogLevelError) {
            String logdata = "ERROR: " + attrs;
            if (sConsoleLevel >= SLLog.eSLLogLevelError) {
                Log.e("SLPlatform", logdata);
            }
            if (sLogLevel >= SLLog.eSLLogLevelError) {
                logdata = curTimestamp() + logdata;
                spLogArray.add(logdata);
                // Errors allow a larger buffer: at 501 entries the oldest 100 are dropped, leaving
                // 401. Because the list is shared, this drops older info and debug lines too.
                if (spLogArray.size() > 500) {
                    spLogArray = new ArrayList<String>(spLogArray.subList(100, spLogArray.size()));
                }
            }
        }
    }

    public static void info(String attrs) {
        if (sLogLevel >= SLLog.eSLLogLevelInfo || sConsoleLevel >= SLLog.eSLLogLevelInfo) {
            String logdata = "INFO: " + attrs;
            if (sConsoleLevel >= SLLog.eSLLogLevelInfo) {
                Log.i("SLPlatform", logdata);
            }
            if (sLogLevel >= SLLog.eSLLogLevelInfo) {
                logdata = curTimestamp() + logdata;
                spLogArray.add(logdata);
                // At 151 entries the oldest 50 are dropped, leaving 101, errors included; a burst
                // of info lines can therefore push out earlier errors.
                if (spLogArray.size() > 150) {
                    spLogArray = new ArrayList<String>(spLogArray.subList(50, spLogArray.size()));
                }
            }
        }
    }

    public static void debug(String attrs) {
        if (sLogLevel >= SLLog.eSLLogLevelDebug || sConsoleLevel >= SLLog.eSLLogLevelDebug) {
            String logdata = "DEBUG: " + attrs;
            if (sConsoleLevel >= SLLog.eSLLogLevelDebug) {
                Log.d("SLPlatform", logdata);
            }
            if (sLogLevel >= SLLog.eSLLogLevelDebug) {
                logdata = curTimestamp() + logdata;
                spLogArray.add(logdata);
                if (spLogArray.size() > 150) {
                    spLogArray = new ArrayList<String>(spLogArray.subList(50, spLogArray.size()));
                }
            }
        }
    }

    /**
     * Returns the live list. Trimming swaps in a new list object, so a reference held across a
     * trim stops receiving new lines.
     */
    public static List<String> getLog() {return spLogArray;}
    public static void clearLog() {spLogArray.clear();}
    public static void setLogLevel(int newval) {SLLog.sLogLevel = newval;}
    public static void setConsoleLevel(int newval) {SLLog.sConsoleLevel = newval;}

    private SLLog(){}
}
