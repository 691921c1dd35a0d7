/*
 * Dagger factory that builds a new SchedulerProvider on each get call. The factory itself is one
 * shared INSTANCE, returned by getFactory.
 */
package alrelio.android.consumer.base.config;

public final class SchedulerProviderFactory implements dagger.internal.Factory<SchedulerProvider> {
    private static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();

    @Override
    public SchedulerProvider get() {
        return create();
    }

    public SchedulerProvider create() {
        return new SchedulerProvider();
    }

    public static dagger.internal.Factory<SchedulerProvider> getFactory() {
        return INSTANCE;
    }

}
