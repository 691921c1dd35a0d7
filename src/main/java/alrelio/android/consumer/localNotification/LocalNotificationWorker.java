/*
 * Posts a saved local notification when its scheduled work runs, then deletes the saved entry.
 * doWork first builds a component to inject context. It then reads the id from the input data
 * under "KEY" and posts the notification built for that id.
 */
package alrelio.android.consumer.localNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.AppComponentImpl;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.ActivityModule;

public class LocalNotificationWorker extends Worker {

    /**
     * Package-private so LocalNotificationWorkerMembersInjector can set it; it stays null until
     * inject runs.
     */
    Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private int notificationId;

    public LocalNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        Logger.d((Object) "LocalNotification Worker doWork called");

        AppComponentImpl.builder()
                .appComponent(((AlrelioApp) getApplicationContext()).getComponent())
                .activityModule(new ActivityModule(null))
                .build()
                .inject(this);

        // Must follow inject, because resetState reads context.
        resetState();

        // Falls back to 0 when the input data has no "KEY".
        notificationId = getInputData().getInt("KEY", 0);
        notification = LocalNotificationUtils.buildNotification(context, notificationId);

        if (notification != null) {
            notificationManager.notify(notificationId, notification);
            // Deleted only after posting, so a later run for the same id finds no entry and
            // returns failure.
            LocalNotificationUtils.deleteSavedNotification(notificationId);
            return Result.success();
        } else {
            // No saved entry for the id: failure marks the work as failed, and WorkManager does
            // not retry it.
            return Result.failure();
        }
    }

    private void resetState() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = null;
        notificationId = 0;
    }
}
