/*
 * Declares one call that sends a named data-log event for a gate, with long values.
 */
package com.evberel.mobileflow_plugin.service;

import app.beacon.core.model.Gate;

import android.content.Context;

public interface DataLoggerService {

    void sendDataLog(Context context, String phid, String psn, Gate gate, String eventName, long... values);

}
