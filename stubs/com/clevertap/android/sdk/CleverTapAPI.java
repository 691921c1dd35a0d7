/*
 * Stand-in for the CleverTap SDK (com.clevertap.android:clevertap-android-sdk), whose service can't be
 * reached here. Profiles and events are dropped: analytics records nothing outward. Notification
 * channels and CleverTap pushes are shown locally.
 */
package com.clevertap.android.sdk;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI instance;

    private CleverTapAPI() {
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    /** A push is CleverTap's when its data carries CleverTap's "wzrk_" keys. */
    public static NotificationInfo getNotificationInfo(Bundle extras) {
        boolean fromCleverTap = false;
        if (extras != null) {
            for (String key : extras.keySet()) {
                fromCleverTap |= key.startsWith("wzrk_");
            }
        }
        return new NotificationInfo(fromCleverTap);
    }

    public static void createNotificationChannelGroup(Context context, String groupId, CharSequence groupName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, groupName));
        }
    }

    public static void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                 String channelDescription, int importance, boolean showBadge) {
        createNotificationChannel(context, channelId, channelName, channelDescription, importance, null, showBadge);
    }

    public static void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                 String channelDescription, int importance, String groupId, boolean showBadge) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            channel.setShowBadge(showBadge);
            if (groupId != null) channel.setGroup(groupId);
            manager.createNotificationChannel(channel);
        }
    }

    /** Shows a CleverTap push: title "nt", message "nm", on channel "wzrk_cid". */
    public static void createNotification(Context context, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || extras == null) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(extras.getString("wzrk_cid")))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(extras.getString("nt"))
                .setContentText(extras.getString("nm"))
                .setAutoCancel(true);
        manager.notify(String.valueOf(extras.getString("wzrk_pid")).hashCode(), builder.build());
    }

    /**
     * Drops the profile, where the real pushProfile sends these properties to the user's CleverTap
     * profile, so no user attributes ever reach CleverTap from this stub.
     */
    public void pushProfile(Map<String, Object> profile) {
    }

    /**
     * Records nothing, where the real pushEvent queues the named event with its actions for upload
     * to CleverTap.
     */
    public void pushEvent(String eventName, Map<String, Object> eventActions) {
    }

    /**
     * Ignores the token, where the real SDK registers it with CleverTap so campaigns can push to
     * this device.
     */
    public void pushFcmRegistrationId(String fcmId, boolean register) {
    }
}
