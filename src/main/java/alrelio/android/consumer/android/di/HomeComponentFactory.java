/*
 * Builds home-screen presenters around one view supplied at construction, casting that view to the
 * interface each presenter constructor expects. Every method forwards its arguments unchanged into
 * a new presenter, so the cast inside the method, not the constructor, decides whether the
 * delegate fits. Calling the wrong method for a view type fails with ClassCastException only at
 * that point.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.home.HomeContract;
import alrelio.android.consumer.home.HomePresenter;
import alrelio.android.consumer.home.HomePresenterImpl;

public class HomeComponentFactory {
    /**
     * Kept as the broad BaseView type so one factory can serve several view kinds; each method
     * narrows it with its own cast.
     */
    private final BaseView delegate;

    public HomeComponentFactory(BaseView delegate) {
        this.delegate = delegate;
    }


    HomePresenter createHome(ConsumerApi service,
                             AlrelioDataSourceImpl dataSource,
                             SchedulerProvider schedulerProvider,
                             Context context, CleverTapTracker cleverTapTracker, DataManager dataManager) {
        // Throws ClassCastException if delegate does not implement ItemSelectionView (HomeActivity).
        return new HomePresenter(service, dataSource, (HomeContract.ItemSelectionView) delegate, schedulerProvider, context, cleverTapTracker, dataManager);
    }

    HomePresenter createHomeWithDelegate(ConsumerApi service,
                                         AlrelioDataSourceImpl dataSource,
                                         SchedulerProvider schedulerProvider, Context context,
                                         DataManager dataManager, CleverTapTracker cleverTapTracker) {
        // Builds the same presenter type as createHome but needs delegate to be a HomeView (HomeFragment).
        // The DataManager and tracker parameters come in the opposite order.
        return new HomePresenter(service, dataSource, (HomeContract.HomeView) delegate, schedulerProvider, context, cleverTapTracker, dataManager);
    }

    /**
     * Returns a HomePresenterImpl instead of a HomePresenter and requires the delegate to be a
     * BannerView; its parameters put DataManager before the tracker, while the constructor takes
     * them the other way round.
     */
    HomePresenterImpl createHistory(ConsumerApi service,
                                    AlrelioDataSourceImpl dataSource,
                                    SchedulerProvider schedulerProvider,
                                    Context context,
                                    DataManager dataManager,
                                    CleverTapTracker cleverTapTracker) {
        return new HomePresenterImpl(service, dataSource, (HomeContract.BannerView) delegate, schedulerProvider, context, cleverTapTracker, dataManager);

    }
}
