/*
 * Defines intent extra key names for a mode, GUIDs and a year filter. Each key is the shared
 * prefix, a dot, then the constant's name.
 */
package com.dranoren.slandroidui;

/*
 * These are intent extras used by SlandroidUI
 */
public class SLAppIntents {
    private static final String PREFIX = "SLAppIntents";

    public static final String EXTRA_INT_MODE = PREFIX + ".EXTRA_INT_MODE";
    public static final String EXTRA_STRING_GUID = PREFIX + ".EXTRA_STRING_GUID";
    public static final String EXTRA_STRING_GROUP_GUID = PREFIX + ".EXTRA_STRING_GROUP_GUID";
    public static final String EXTRA_INT_YEAR_FILTER = PREFIX + ".EXTRA_INT_YEAR_FILTER";
}
