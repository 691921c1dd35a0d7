/*
 * Declares the field-injection entry points for several background workers and the messaging
 * service; callers pass an already created instance and have its fields filled in place.
 */
package alrelio.android.consumer;

import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.diagnosis.services.DiagnosisWorker;
import alrelio.android.consumer.diagnosis.services.SyncLocalDataWorker;
import alrelio.android.consumer.localNotification.LocalNotificationWorker;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;

public interface ConsumerInjector {
    void inject(FirstBootWorker worker);

    void inject(DiagnosisWorker worker);

    void inject(SyncLocalDataWorker worker);

    void inject(MyFirebaseMessagingService service);

    void inject(LocalNotificationWorker worker);
}
