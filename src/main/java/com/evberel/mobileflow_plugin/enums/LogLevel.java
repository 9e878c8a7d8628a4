/*
 * Log severity levels, which Gson serializes as the strings "1", "2" and "3".
 */
package com.evberel.mobileflow_plugin.enums;

import com.google.gson.annotations.SerializedName;

public enum LogLevel {
    @SerializedName("1") INFO,
    @SerializedName("2") WARNING,
    @SerializedName("3") ERROR;
}
