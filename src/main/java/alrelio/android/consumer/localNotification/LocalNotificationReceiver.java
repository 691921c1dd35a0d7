/*
 * Shows a saved local notification when its alarm broadcast arrives, then drops the saved entry,
 * reading the notification id from the intent's "KEY" extra.
 */
package alrelio.android.consumer.localNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

public class LocalNotificationReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;
    private Notification notification;
    private int notificationId;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d((Object) "LocalNotificationReceiver onReceive");
        // Must be stored before resetState, which gets the notification service from it.
        this.context = context;

        resetState();

        if (intent != null && intent.getExtras() != null) {
            // getInt returns 0 when "KEY" is absent, and the lookup then runs for id 0.
            notificationId = intent.getExtras().getInt("KEY");
            notification = LocalNotificationUtils.buildNotification(context, notificationId);

            // Null when no entry is saved for the id, for example after it was cancelled; then
            // nothing is posted or deleted.
            if (notification != null) {
                notificationManager.notify(notificationId, notification);
                LocalNotificationUtils.deleteSavedNotification(notificationId);
            }
        }
    }

    private void resetState() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = null;
        notificationId = 0;
    }

}
