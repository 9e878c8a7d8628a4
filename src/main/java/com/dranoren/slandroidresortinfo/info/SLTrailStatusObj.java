/*
 * Holds the status of one trail mapped by Moshi from the API's JSON. Its two enums turn the raw
 * status and groomed ints into named values through linear lookups with a fallback.
 */
package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

public class SLTrailStatusObj {
    // Response fields from the API
    @Json(name = "resort_guid") public String resortGUID;
    @Json(name = "obj_guid") public String objGUID;
    /**
     * Raw code that TrailGroomedStatus.Get maps to a named state.
     */
    @Json(name = "groomed") public int isGroomed;
    @Json(name = "message") public String message;
    @Json(name = "modified") public String modified;
    /**
     * Raw code that TrailStatus.Get maps to a named state.
     */
    @Json(name = "status") public int status;


    public enum TrailStatus {
        CLOSED(0),
        OPEN(1);

        private final int id;
        TrailStatus(int id) { this.id = id; }
        public int getValue() { return id; }

        public boolean Compare(int statusValue)
        {
            return this.id == statusValue;
        }

        /**
         * Scans every constant for a matching id: Get(1) gives OPEN, and any code without a match,
         * such as 7, falls back to CLOSED.
         */
        public static TrailStatus Get(int statusValue)

        {
            TrailStatus[] values = TrailStatus.values();
            for (int i=0; i < values.length; i++)
            {
                if (values[i].Compare(statusValue))
                {
                    return values[i];
                }
            }

            return TrailStatus.CLOSED;
        }
    }


    public enum TrailGroomedStatus
    {
        TRAIL_NOT_GROOMED(0),
        TRAIL_GROOMED(1),
        TRAIL_GROOMED_AM(2),
        TRAIL_GROOMED_PM(3),
        ;

        private final int id;
        TrailGroomedStatus(int id) { this.id = id; }
        public int getValue() { return id; }

        public boolean Compare(int statusValue)
        {
            return this.id == statusValue;
        }

        /**
         * Same scan: Get(2) gives TRAIL_GROOMED_AM, and an unmatched code such as 9 falls back to
         * TRAIL_NOT_GROOMED.
         */
        public static TrailGroomedStatus Get(int statusValue)

        {
            TrailGroomedStatus[] values = TrailGroomedStatus.values();
            for (int i=0; i < values.length; i++)
            {
                if (values[i].Compare(statusValue))
                {
                    return values[i];
                }
            }

            return TrailGroomedStatus.TRAIL_NOT_GROOMED;
        }
    }
}
