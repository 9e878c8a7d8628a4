package com.dranoren.slandroidplatform.datamgr;

/**
 * Mutable holder of a guid string. An empty string means no guid. Comparisons are exact
 * (case-sensitive). The static guids name the fixed in resort and out of resort objects and the
 * local user when running without a server.
 */
public class SLGuid {
    private static final String scInResortGuid = "00000000-0000-0000-0000-000000000005";
    private static final String scOutofResortGuid = "00000000-0000-0000-0000-000000000006";
    private static final String scWithoutServerUserGuid = "00000000-0000-0000-0000-000000000001";

    public String guid = "";

    public static String getInResortGuid() {
        return scInResortGuid;
    }

    public static String getOutofResortGuid() {
        return scOutofResortGuid;
    }

    public static String getWithoutServerUserGuid() {
        return scWithoutServerUserGuid;
    }

    public boolean exists() {
        return guid != null && !guid.isEmpty();
    }

    public boolean isEqual(String otherGuid) {
        return guid != null && guid.equals(otherGuid);
    }

    public boolean isEqualGuid(SLGuid otherGuid) {
        return otherGuid != null && isEqual(otherGuid.guid);
    }
}
