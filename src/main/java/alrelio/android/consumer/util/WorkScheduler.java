package alrelio.android.consumer.util;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.diagnosis.services.DiagnosisWorker;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;

public class WorkScheduler {

    private static androidx.work.c_2 buildConstraints() {
        androidx.work.c_2.a_2 builder = new androidx.work.c_2.a_2();
        builder.a(false);
        // The second flag is set only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.b(false);
        }
        return builder.a();
    }

    public static void enqueueDiagnosis(androidx.work.e constraints, String uniqueWorkName) {
        androidx.work.k.a_2 builder = new androidx.work.k.a_2(DiagnosisWorker.class);
        // constraints may be null; the request is then built without them.
        if (constraints != null) builder.a(constraints);
        androidx.work.k workRequest = builder.e();
        androidx.work.q.a().a(uniqueWorkName, androidx.work.g.KEEP, workRequest).a();
    }

    public static void scheduleFirstBoot() {
        // Carries the same tag as the periodic request. The unique names "FirstBoot" and
        // "PeriodicWorker" differ, so the two requests never share a name.
        androidx.work.k workRequest = new androidx.work.k.a_2(FirstBootWorker.class).a(androidx.work.a_2.LINEAR, 5, TimeUnit.HOURS).a("first_boot_tag").e();
        androidx.work.q.a().b("FirstBoot", androidx.work.g.REPLACE, workRequest);
        com.orhanobut.logger.Logger.d((Object) "FirstBoot Worker started");
    }

    /**
     * repeatHours is counted in repeatUnit, which need not be hours.
     */
    public static void schedulePeriodicFirstBoot(int repeatHours, TimeUnit repeatUnit) {
        com.orhanobut.logger.Logger.i("starting periodic firstBootWorker");
        androidx.work.m workRequest = new androidx.work.m.a_2(FirstBootWorker.class, repeatHours, repeatUnit)
                .a("first_boot_tag")
                .a(androidx.work.a_2.LINEAR, 5, TimeUnit.HOURS)
                .a(buildConstraints()).e();
        androidx.work.q.a().a("PeriodicWorker", androidx.work.f.REPLACE, workRequest);
        com.orhanobut.logger.Logger.i("Periodic FirstBootWorker started");
    }

    public static void cancelFirstBoot() {
        com.orhanobut.logger.Logger.i("stopping firstBootWorker");
        // This string must match the tag set on both first-boot requests.
        androidx.work.q.a().a("first_boot_tag");
    }
}
