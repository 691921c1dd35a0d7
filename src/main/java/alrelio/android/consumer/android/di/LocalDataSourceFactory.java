package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

/**
 * Each get() yields a separate AlrelioDataSourceImpl, because the module method uses new. Two
 * calls give two data sources.
 */
public final class LocalDataSourceFactory implements Factory<AlrelioDataSourceImpl> {
    private final NetworkModule module;

    private final Provider<Context> context;

    private final Provider<SchedulerProvider> preferences;

    public LocalDataSourceFactory(NetworkModule module,
                                  Provider<Context> context, Provider<SchedulerProvider> preferences) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert preferences != null;
        this.preferences = preferences;
    }

    @Override
    public AlrelioDataSourceImpl get() {
        return provideLocalDataSource();
    }

    public AlrelioDataSourceImpl provideLocalDataSource() {
        // The SchedulerProvider passed here comes from the field named preferences.
        return Preconditions.checkNotNull(
                module.provideLocalDataSource(context.get(), preferences.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlrelioDataSourceImpl> create(
            NetworkModule module, Provider<Context> context, Provider<SchedulerProvider> preferences) {
        return new LocalDataSourceFactory(module, context, preferences);
    }
}
