package alrelio.android.consumer.localNotification;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import oppo.consumer.android.R;

import alrelio.android.consumer.localNotification.models.LocalNotificationForService;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.util.DateUtils;

/**
 * Static helpers that schedule, cancel, build and delete locally saved notifications. The saved entries are
 * keyed by notification id under "localNotificationKey".
 */
public class LocalNotificationUtils {

    /**
     * This method is to cancel the given notification ID
     *
     * @param context context is required to perform any operation
     * @param notificationId notification id
     */
    public static void cancelNotification(Context context, int notificationId) {
        // The saved entry is removed first, so even if the platform cancel is skipped,
        // buildNotification later returns null for this id.
        deleteSavedNotification(notificationId);
        // Below API 26 the id is cancelled as an alarm; from API 26 on it is cancelled as unique work,
        // with the work name equal to the notification id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            cancelNotificationAlarm(context, notificationId);
        } else {
            cancelNotificationJob(context, notificationId);
        }
    }

    /**
     * This method is to delete saved notification in local storage
     *
     * @param notificationId notification id
     */
    public static void deleteSavedNotification(int notificationId) {
        Logger.d((Object) ("LocalNotificationUtils deleteLocallySavedNotification ID " + notificationId));
        // If nothing is saved yet, the call returns null and there is nothing to remove.
        HashMap<Integer, LocalNotificationForService> r = Hawk.get("localNotificationKey");
        if (r != null) {
            // The int is boxed to Integer, so it matches the map keys. Removing an absent id
            // changes nothing, but the map is still passed back under the same key.
            r.remove(notificationId);
            Hawk.put("localNotificationKey", r);
            Logger.d((Object) "deleteLocallySavedNotification updated params ");
        } else {
            Logger.d((Object) "deleteLocallySavedNotification params null");
        }
    }

    /**
     * This method is to cancel the given notification ID and schedule a new one with same ID
     *
     * @param context context is required to perform any operation
     * @param consumerServiceRequest consumerServiceRequest object
     */
    public static void rescheduleNotification(Context context, ConsumerServiceRequest consumerServiceRequest) {
        // Gson serializes a null request as the text "null", so this line runs before the null
        // check.
        Logger.d((Object) ("LocalNotificationUtils reScheduleLocalNotification consumerServiceRequest " + new Gson().toJson(consumerServiceRequest)));
        if (consumerServiceRequest != null) {
            // The service request ID is used as the notification id. The old entry is cancelled
            // before scheduleNotification runs.
            cancelNotification(context, consumerServiceRequest.getConsumerServiceRequestID());
            scheduleNotification(context, consumerServiceRequest);
        }
    }

    /**
     * This method is to cancel the given notification ID using WorkManager
     * Used when the API level is 26 or higher
     *
     * @param context context is required to perform any operation
     * @param notificationId notification id
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void cancelNotificationJob(Context context, int notificationId) {
        Logger.d((Object) ("LocalNotificationUtils cancelNotificationJob ID " + notificationId));

        WorkManager.getInstance().cancelUniqueWork(String.valueOf(notificationId));
    }

    /**
     * This method is to cancel the given notification ID using Alarm Manager Broadcast Receiver
     * Used when the API level is below 26
     *
     * @param context context is required to perform any operation
     * @param notificationId notification id
     */
    private static void cancelNotificationAlarm(Context context, int notificationId) {
        Logger.d((Object) ("LocalNotificationUtils cancelNotificationAlarm ID " + notificationId));

        // To match the scheduled alarm, the request code must equal notificationId and the Intent
        // must target LocalNotificationReceiver. Extras do not take part in PendingIntent
        // matching.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                notificationId,
                new Intent(context, LocalNotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * This method is to save the reminder of the given request and schedule it for the request's
     * scheduled date and time; a request without one gets no reminder. The service request ID is
     * the notification id, the alarm's request code and the name of the unique work, so a new
     * schedule for the same request replaces the old one.
     *
     * @param context context is required to perform any operation
     * @param consumerServiceRequest consumerServiceRequest object
     */
    public static void scheduleNotification(Context context, ConsumerServiceRequest consumerServiceRequest) {
        Date date = DateUtils.parseDate(consumerServiceRequest.getScheduledDateTime(), context);
        if (date == null) return;
        int notificationId = consumerServiceRequest.getConsumerServiceRequestID();
        Logger.d((Object) ("LocalNotificationUtils scheduleNotification ID " + notificationId));

        HashMap<Integer, LocalNotificationForService> r = Hawk.get("localNotificationKey", new HashMap<>());
        r.put(notificationId, new LocalNotificationForService(notificationId, consumerServiceRequest.getConsumerProductID(),
                context.getString(R.string.service_reminder),
                context.getString(R.string.service_reminder_text, consumerServiceRequest.getReferenceID(),
                        DateUtils.formatDate(date, "dd MMM, HH:mm", context)), "TrackRequest"));
        Hawk.put("localNotificationKey", r);

        // As in cancelNotification: an alarm below API 26, a job from API 26 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
                    new Intent(context, LocalNotificationReceiver.class).putExtra("KEY", notificationId),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
        } else {
            WorkManager.getInstance().enqueueUniqueWork(String.valueOf(notificationId), ExistingWorkPolicy.REPLACE,
                    new OneTimeWorkRequest.Builder(LocalNotificationWorker.class)
                            .setInitialDelay(date.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                            .setInputData(new Data.Builder().putInt("KEY", notificationId).build()).build());
        }
    }

    /**
     * This method will build a new notification to be shown.
     *
     * @param context context is required to perform any operation
     * @param notificationId notification id
     * @return a builtNotification to be shown to the user
     */
    public static Notification buildNotification(Context context, int notificationId) {
        Logger.d((Object) (" LocalNotificationUtils buildNotification for key " + notificationId));

        LocalNotificationForService lNotification;

        // Returns null when no map is saved or when the map has no entry for this id. Callers
        // treat null as "do not post."
        HashMap<Integer, LocalNotificationForService> r = Hawk.get("localNotificationKey");
        if (r != null) {
            lNotification = r.get(notificationId);
            Logger.d((Object) (" LocalNotificationUtils buildNotification lNotification object " + new Gson().toJson(lNotification)));
        } else {
            Logger.d((Object) " LocalNotificationUtils buildNotification lNotification null");
            return null;
        }

        if (lNotification != null) {

            // On API 26 and above, the "alrelio_general" channel must already exist, or the system
            // does not show the notification.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "alrelio_general");
            notificationBuilder.setContentTitle(lNotification.getTitle());
            notificationBuilder.setContentText(lNotification.getDisplayText());
            notificationBuilder.setSmallIcon(R.drawable.ic_small_icon);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            notificationBuilder.setAutoCancel(true);

            if (lNotification.getClickIntent() != null) {
                // The content PendingIntent uses the notification id as its request code and the
                // delete PendingIntent uses 1001. A PendingIntent is told apart by its
                // request code plus its target Intent. With FLAG_UPDATE_CURRENT, a new
                // PendingIntent that matches an existing one updates that one's extras instead of
                // creating a second PendingIntent.
                PendingIntent intent = PendingIntent.getActivity(context, notificationId,
                        TrackRequestActivity.newIntentById(context, lNotification.getNotificationID(),
                                lNotification.getConsumerProductID(), "",
                                268468224, "Read Notification"), PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(intent);
            }

            // Only whether a delete intent is present is checked. When it is present, dismissing
            // the notification opens LoginActivity with CLEAR_TOP and SINGLE_TOP.
            if (lNotification.getDeleteIntent() != null) {
                Intent deleteIntent = new Intent(context, LoginActivity.class);
                deleteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent intent = PendingIntent.getActivity(context, 1001, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setDeleteIntent(intent);
            }

            return notificationBuilder.build();
        } else {
            return null;
        }
    }
}
