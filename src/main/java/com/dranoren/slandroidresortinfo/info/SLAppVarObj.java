/*
 * Holds the app variables as twenty flat string fields with no list or map behind them, so a key
 * is paired with its value only by the matching number suffix.
 */
package com.dranoren.slandroidresortinfo.info;

import com.squareup.moshi.Json;

/**
 * Moshi model for "app_vars": up to ten key/value slots, read through SLAppVarMgr. Values are
 * strings, also for numbers.
 */
public class SLAppVarObj {
    /**
     * No field has a default, so any key or value absent from the JSON stays null.
     */
    @Json(name = "key1") public String key1;
    @Json(name = "value1") public String value1;
    @Json(name = "key2") public String key2;
    @Json(name = "value2") public String value2;
    @Json(name = "key3") public String key3;
    @Json(name = "value3") public String value3;
    @Json(name = "key4") public String key4;
    @Json(name = "value4") public String value4;
    @Json(name = "key5") public String key5;
    @Json(name = "value5") public String value5;
    @Json(name = "key6") public String key6;
    @Json(name = "value6") public String value6;
    @Json(name = "key7") public String key7;
    @Json(name = "value7") public String value7;
    @Json(name = "key8") public String key8;
    @Json(name = "value8") public String value8;
    @Json(name = "key9") public String key9;
    @Json(name = "value9") public String value9;
    @Json(name = "key10") public String key10;
    @Json(name = "value10") public String value10;

    /**
     * The empty constructor leaves every field null until the JSON sets it.
     */
    public SLAppVarObj() {
    }
}
