/*
 * Declares how to build ok and failure notifications from a title and message, and how to cancel
 * them.
 */
package com.evberel.mobileflow_plugin.service;

import android.app.Notification;
import android.content.Context;

public interface NotificationService {
    Notification getNotificationOk(Context context, String title, String message);

    Notification getNotificationFailure(Context context, String title, String message);

    void cancelNotifications();
}
