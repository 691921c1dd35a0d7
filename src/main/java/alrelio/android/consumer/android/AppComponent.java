package alrelio.android.consumer.android;

import android.content.Context;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.data.repository.DataRepository;

/**
 * <p>The main component that provides dependencies that are required
 * globally throughout the application</p>
 * @see DaggerAppComponent
 */
public interface AppComponent {
    /**
     * Fills AlrelioApp.dataStore. onCreate calls this before any step that reads dataStore.
     */
    void inject(AlrelioApp app);
    Context getContext();
    DataRepository getDataRepository();
    AlrelioDataSourceImpl getDataSource();
    SchedulerProvider getSchedulerProvider();
    Picasso getPicasso();
    DataManager getDataManager();
    FacebookTracker getFacebookTracker();
}
