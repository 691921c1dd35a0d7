package alrelio.android.consumer.data.provider;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

class ContextModule {
    private final Context context;

    ContextModule(Context context) {
        this.context = context;
    }

    AlrelioDataSourceImpl provideRepository(SchedulerProvider schedulerProvider) {
        return new AlrelioDataSourceImpl(context, schedulerProvider);
    }
}
