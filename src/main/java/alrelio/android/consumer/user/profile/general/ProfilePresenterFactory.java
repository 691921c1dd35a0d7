/*
 * Dagger factory for ProfilePresenter that stores seven providers. On each get(), it calls the
 * six-argument ProfilePresenter constructor with freshly fetched values, then runs the
 * MembersInjector on the result. Nothing is cached, so each get() returns a separate presenter.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
    /**
     * Applied to every presenter after construction, so the fields it sets are not visible inside
     * the ProfilePresenter constructor.
     */
    private final MembersInjector<ProfilePresenter> membersInjector;
    private final Provider<ConsumerApi> dataProvider;
    private final Provider<BaseView> baseProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * DataManager comes fourth here, between the scheduler and the Context, because
     * createPresenter passes it in that position; ProfileGeneralPresenterFactory takes it last.
     */
    private final Provider<DataManager> consumerDataProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CleverTapTracker> cleverTapTrackerProvider;


    public ProfilePresenterFactory(MembersInjector<ProfilePresenter> membersInjector
        , Provider<ConsumerApi> dataProvider
        , Provider<BaseView> baseProvider
        , Provider<SchedulerProvider> schedulerProvider
        , Provider<DataManager> consumerDataProvider
        , Provider<Context> contextProvider
        , Provider<CleverTapTracker> cleverTapTrackerProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // without complaint and fails later inside createPresenter().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert consumerDataProvider != null;
        this.consumerDataProvider = consumerDataProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    }

    @Override
    public ProfilePresenter get() {
        return createPresenter();
    }

    public ProfilePresenter createPresenter() {
        // Providers are read left to right in argument order, one get() each per call; if one
        // throws, construction stops before the injector runs.
        ProfilePresenter instance = new ProfilePresenter(dataProvider.get()
                , baseProvider.get()
                , schedulerProvider.get()
                , consumerDataProvider.get()
                , contextProvider.get()
                , cleverTapTrackerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Forwards all seven arguments, in the same order, to the constructor.
     */
    public static Factory<ProfilePresenter> create(MembersInjector<ProfilePresenter> membersInjector
        , Provider<ConsumerApi> dataProvider
        , Provider<BaseView> baseProvider
        , Provider<SchedulerProvider> schedulerProvider
        , Provider<DataManager> consumerDataProvider
        , Provider<Context> contextProvider
        , Provider<CleverTapTracker> cleverTapTrackerProvider) {
        return new ProfilePresenterFactory(membersInjector, dataProvider
            , baseProvider, schedulerProvider
            , consumerDataProvider, contextProvider
            , cleverTapTrackerProvider);
    }
}
