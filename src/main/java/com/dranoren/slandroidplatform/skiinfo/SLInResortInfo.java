package com.dranoren.slandroidplatform.skiinfo;

import com.dranoren.slandroidplatform.datamgr.SLGuid;

/**
 * Fixed object for a position inside the resort that is on no resort object. Marked as type 5.
 */
public class SLInResortInfo extends SLDataInfo {
    public SLInResortInfo() {
        dataType = 5;
        guid.guid = SLGuid.getInResortGuid();
    }
}
