/*
 * Builds the local data source from a Context and a SchedulerProvider through
 * NetworkModule.provideLocalDataSource. Both inputs are fetched from their providers on each
 * get(), the Context first.
 */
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

    /**
     * Fetched on every get(); if this provider hands out different contexts, successive data
     * sources are built with different contexts.
     */
    private final Provider<Context> context;

    private final Provider<SchedulerProvider> schedulerProvider;

    public LocalDataSourceFactory(NetworkModule module,
                                  Provider<Context> context, Provider<SchedulerProvider> schedulerProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // get().
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public AlrelioDataSourceImpl get() {
        return provideLocalDataSource();
    }

    public AlrelioDataSourceImpl provideLocalDataSource() {
        // The module returns the result of new, so with the module as written this null check
        // cannot trigger.
        return Preconditions.checkNotNull(
                module.provideLocalDataSource(context.get(), schedulerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlrelioDataSourceImpl> create(
            NetworkModule module, Provider<Context> context, Provider<SchedulerProvider> schedulerProvider) {
        return new LocalDataSourceFactory(module, context, schedulerProvider);
    }
}
