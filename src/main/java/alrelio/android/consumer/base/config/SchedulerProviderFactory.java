package alrelio.android.consumer.base.config;

public final class SchedulerProviderFactory implements a.a.b_2<SchedulerProvider> {
    /**
     * One shared factory instance, but each call to create still returns a new SchedulerProvider.
     */
    private static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();

    @Override
    public SchedulerProvider a() {
        return create();
    }

    public SchedulerProvider create() {
        return new SchedulerProvider();
    }

    public static a.a.b_2<SchedulerProvider> getFactory() {
        return INSTANCE;
    }

}
