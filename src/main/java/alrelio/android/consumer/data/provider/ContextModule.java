/*
 * Holds the Android Context passed in at construction and hands it out, either directly or by
 * building a new AlrelioDataSourceImpl with it and a supplied SchedulerProvider.
 */
package alrelio.android.consumer.data.provider;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    AlrelioDataSourceImpl provideRepository(SchedulerProvider schedulerProvider) {
        return new AlrelioDataSourceImpl(context, schedulerProvider);
    }
}
