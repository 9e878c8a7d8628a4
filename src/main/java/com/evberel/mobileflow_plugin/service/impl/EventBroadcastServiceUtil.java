/*
 * Sends a plugin error to the app as a broadcast under BROADCAST_ACTION, with the error and an
 * optional internal message as extras.
 */
package com.evberel.mobileflow_plugin.service.impl;

import android.content.Context;
import android.content.Intent;

import com.evberel.mobileflow_plugin.enums.MobileFlowError;

public class EventBroadcastServiceUtil {
    public static String BROADCAST_ACTION = "com.evberel.mobileflow.MESSAGE";
    public static String BROADCAST_EXTRA_ERROR = "mobileflow_error";
    public static String BROADCAST_EXTRA_INTERNAL_ERROR_MESSAGE = "mobileflow_error_internal_message";

    /**
     * Only the first internal message is attached; with none, that extra is absent.
     */
    public static void throwEvent(MobileFlowError error, Context context, String... internalErrorMessage) {
        Intent broadcast = new Intent();
        broadcast.putExtra(BROADCAST_EXTRA_ERROR, error);
        if (internalErrorMessage.length > 0) {
            broadcast.putExtra(BROADCAST_EXTRA_INTERNAL_ERROR_MESSAGE, internalErrorMessage[0]);
        }
        broadcast.setAction(BROADCAST_ACTION);
        context.sendBroadcast(broadcast);
    }
}
