/*
 * Wraps RxJava's main-thread, computation and I/O schedulers in one injectable object, so callers
 * pick threads through it instead of static calls.
 */
package alrelio.android.consumer.base.config;

import io.reactivex.Scheduler;

public class SchedulerProvider {

    public Scheduler ui() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public Scheduler getComputationScheduler() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    public Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

}
