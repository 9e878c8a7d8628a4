/*
 * Holds one resort's name, guid, timezone, location and selection flag; the constructor wraps the
 * guid string in a new SLGuid, and resortData stays null until assigned from outside.
 */
package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.datamgr.SLGuid;

public class SLResortListEntry
{
    public SLResortListEntry(String _name, String _guid, String _timezone, double _lat, double _lon, boolean inResortSelection)
    {
        guid = new SLGuid();

        name = _name;
        guid.guid = _guid;
        timezone = _timezone;
        latitude = _lat;
        longitude = _lon;

        this.inResortSelection = inResortSelection;
    }

    /**
     * Returns null in this class.
     */
    public SLResortData makeResortData() {
        return null;
    }

    public SLGuid guid;
    public String name = "";
    public String timezone = "";
    public double latitude;
    public double longitude;

    public boolean inResortSelection;

    public SLResortData resortData;
}
