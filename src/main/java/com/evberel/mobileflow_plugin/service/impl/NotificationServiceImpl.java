/*
 * Builds notifications in two colour variants and cancels them again. Both public builders go
 * through one private method that registers the notification channel on Android O and later and
 * attaches a tap action that opens the host app's launch activity when it has one. That method
 * returns the built notification without posting it. It also stores the notification manager in a
 * field, so cancelNotifications works only after at least one notification has been built.
 */
package com.evberel.mobileflow_plugin.service.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evberel.mobileflow_plugin.R;
import com.evberel.mobileflow_plugin.service.NotificationService;

public class NotificationServiceImpl implements NotificationService {
    public static final String NOTIFICATION_CHANNEL_ID = "ble_notification_channel";


    /**
     * Created lazily by getInstance; the public constructor still allows other instances, each
     * with its own manager field.
     */
    public static NotificationServiceImpl instance;
    public NotificationManager notificationManager;

    public NotificationServiceImpl(){}

    public static NotificationServiceImpl getInstance() {
        if (instance == null) {
            instance = new NotificationServiceImpl();
        }
        return instance;
    }

    @Override
    public Notification getNotificationFailure(Context context, String notificationTitle, String notificationText) {
        // 0xffff0000 is opaque red in ARGB, used both as the notification accent and as the
        // channel light colour.
        return getNotification(context, notificationTitle, notificationText, 0xffff0000);
    }

    @Override
    public Notification getNotificationOk(Context context, String notificationTitle, String notificationText) {
        // 0xff000000 is opaque black in ARGB.
        return getNotification(context, notificationTitle, notificationText, 0xff000000);
    }

    @Override
    public void cancelNotifications() {
        // Precondition: notificationManager is assigned only inside getNotification, so calling
        // this first on a fresh instance throws NullPointerException.
        notificationManager.cancelAll();
    }

    private Notification getNotification(Context context, String notificationTitle, String notificationText, int color) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. The channel is re-created on every build, but for an
        // existing ID the system only updates name and description, so the light colour from the
        // first call stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "Scanning Active",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(color);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // getLaunchIntentForPackage returns null when the package has no launch activity; the
        // notification then gets no content intent. FLAG_IMMUTABLE is required for PendingIntents
        // when targeting Android 12 or later.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent resultPendingIntent = launchIntent == null ? null :
                PendingIntent.getActivity(
                        context,
                        0,
                        launchIntent,
                        PendingIntent.FLAG_IMMUTABLE
                );

        // The channel ID is ignored below Android O; setAutoCancel removes the notification once
        // it is tapped.
        return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setAutoCancel(true)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setColor(color)
                .setSmallIcon(R.drawable.app_icon_new)
                .setContentIntent(resultPendingIntent).build();
    }
}
