package alrelio.android.consumer.base.config;

import io.reactivex.Scheduler;

/**
 * Groups the schedulers that callers subscribe on and observe on behind one injectable object.
 */
public class SchedulerProvider {

    public Scheduler getMainScheduler() {
        return io.reactivex.a.b.a_2.a();
    }

    public Scheduler getComputationScheduler() {
        return io.reactivex.h.a_2.a();
    }

    public Scheduler getIoScheduler() {
        return io.reactivex.h.a_2.b();
    }

}
