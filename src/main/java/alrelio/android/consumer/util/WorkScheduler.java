/*
 * Builds and enqueues WorkManager requests for the diagnosis worker and the first-boot worker,
 * both through the no-argument WorkManager.getInstance. The one-time and periodic first-boot
 * requests share the tag "first_boot_tag", so cancelFirstBoot stops both. Only the periodic
 * request gets the constraints from buildConstraints.
 */
package alrelio.android.consumer.util;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.diagnosis.services.DiagnosisWorker;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;

public class WorkScheduler {

    /**
     * Explicitly requires neither charging nor idle, and the idle flag can only be set from M on.
     */
    private static androidx.work.Constraints buildConstraints() {
        androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder();
        builder.setRequiresCharging(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setRequiresDeviceIdle(false);
        }
        return builder.build();
    }

    /**
     * The constraints parameter becomes the worker's input data, and null leaves the input empty.
     */
    public static void enqueueDiagnosis(androidx.work.Data constraints, String uniqueWorkName) {
        androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(DiagnosisWorker.class);
        if (constraints != null) builder.setInputData(constraints);
        androidx.work.OneTimeWorkRequest workRequest = builder.build();
        // KEEP drops the new request while unique work with the same name is still pending or
        // running.
        androidx.work.WorkManager.getInstance().beginUniqueWork(uniqueWorkName, androidx.work.ExistingWorkPolicy.KEEP, workRequest).enqueue();
    }

    public static void scheduleFirstBoot() {
        // Linear backoff adds 5 hours per retry: 5, then 10, then 15 hours.
        androidx.work.OneTimeWorkRequest workRequest = new androidx.work.OneTimeWorkRequest.Builder(FirstBootWorker.class).setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 5, TimeUnit.HOURS).addTag("first_boot_tag").build();
        // REPLACE cancels any pending "FirstBoot" work before this one is enqueued.
        androidx.work.WorkManager.getInstance().enqueueUniqueWork("FirstBoot", androidx.work.ExistingWorkPolicy.REPLACE, workRequest);
        com.orhanobut.logger.Logger.d((Object) "FirstBoot Worker started");
    }

    public static void schedulePeriodicFirstBoot(int repeatHours, TimeUnit repeatUnit) {
        com.orhanobut.logger.Logger.i("starting periodic firstBootWorker");
        // repeatHours is read in repeatUnit, so (30, MINUTES) means a 30-minute period.
        androidx.work.PeriodicWorkRequest workRequest = new androidx.work.PeriodicWorkRequest.Builder(FirstBootWorker.class, repeatHours, repeatUnit)
                .addTag("first_boot_tag")
                .setBackoffCriteria(androidx.work.BackoffPolicy.LINEAR, 5, TimeUnit.HOURS)
                .setConstraints(buildConstraints()).build();
        androidx.work.WorkManager.getInstance().enqueueUniquePeriodicWork("PeriodicWorker", androidx.work.ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        com.orhanobut.logger.Logger.i("Periodic FirstBootWorker started");
    }

    public static void cancelFirstBoot() {
        com.orhanobut.logger.Logger.i("stopping firstBootWorker");
        // Cancels the one-time and periodic requests alike, since both carry this tag.
        androidx.work.WorkManager.getInstance().cancelAllWorkByTag("first_boot_tag");
    }
}
