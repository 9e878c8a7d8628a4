/*
 * Holds one webcam entry as Moshi maps it from JSON through the @Json field names, and adds
 * helpers around it. COMPARATOR_DISPLAY_ORDER sorts entries by displayOrder ascending, and isPano
 * reads a string flag. getWebcamDateStamp makes a network call to a camera URL and builds a local
 * time-and-date label for when the image was last updated.
 */
package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;
import com.dranoren.slandroidplatform.SLLog;
import com.dranoren.slandroidplatform.datamgr.SLTimeUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class SLWebcamObj
{
    @Json(name = "guid")
    public String               GUID;
    @Json(name = "resort_guid")
    public String               resortGUID;
    @Json(name = "lift_guid")
    public String               liftGUID;
    @Json(name = "title")
    public String               title;
    @Json(name = "thumbnail_url")
    public String               thumbnailURL;
    @Json(name = "webcam_url")
    public String               webcamURL;
    @Json(name = "display_order")
    public int                  displayOrder;
    @Json(name = "elevation")
    public int                  elevation;
    @Json(name = "is_pano")
    public String               isPano;
    @Json(name = "modified")
    public String               modified;

    /**
     * Orders ascending by displayOrder, and equal values compare as 0, so a stable sort such as
     * Collections.sort keeps their earlier order. Example: displayOrder 2 against 5 gives -1, so
     * the first entry sorts first.
     */
    public static final Comparator<SLWebcamObj> COMPARATOR_DISPLAY_ORDER = new Comparator<SLWebcamObj>()
    {
        @Override
        public int compare(SLWebcamObj a, SLWebcamObj b) {
            if (a.displayOrder == b.displayOrder) {
                return 0;
            }

            return (a.displayOrder < b.displayOrder) ? -1 : 1;
        }
    };


    /**
     * True only when the flag string is exactly "1"; any other value, including "true", gives
     * false.
     */
    public boolean isPano() {
        return isPano.equals("1");
    }


    /**
     * Opens a connection to the URL and reads the Last-Modified header, falling back to the Date
     * header. If both are 0 or anything throws, the error is logged and an empty string is
     * returned. This blocks on network I/O, so Android does not allow it on the main thread.
     */
    public static String getWebcamDateStamp(String webcamURL) {
        try {
            URL url = new URL(webcamURL);
            HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
            long date = httpCon.getLastModified();
            httpCon.disconnect();
            if (date == 0) {
                date = httpCon.getDate();
                if (date == 0) {
                    return "";
                }
            }

            SimpleDateFormat dateFormat;
            // The pattern follows the user's regional setting: day before month when European
            // formatting is on, month before day otherwise. For example, day 7 of month 2 renders
            // as 7/2 in European form and 2/7 otherwise.
            if (SLTimeUtil.isEuropeanFormatting()) {
                dateFormat = new SimpleDateFormat("h:mm a d/M/yyy");
            } else {
                dateFormat = new SimpleDateFormat("h:mm a M/d/yyy");
            }
            // Formats in the device's current default time zone so the stamp reads as local time.
            dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

            return dateFormat.format(new Date(date));

        } catch (Exception e) {
            SLLog.error(e.toString());
        }

        return "";
    }
}
