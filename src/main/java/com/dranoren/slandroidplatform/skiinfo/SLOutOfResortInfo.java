package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.datamgr.SLGuid;

/**
 * Fixed object for a position outside the resort. Marked as type 6.
 */
public class SLOutOfResortInfo extends SLDataInfo {
    public SLOutOfResortInfo() {
        dataType = 6;
        guid.guid = SLGuid.getOutofResortGuid();
    }
}
