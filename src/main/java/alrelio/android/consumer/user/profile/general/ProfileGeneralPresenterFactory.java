/*
 * Builds ProfileGeneralPresenter instances for Dagger from six constructor dependencies plus a
 * MembersInjector. The constructor and create only store the providers. get delegates to
 * createPresenter, which builds the presenter and then runs the injector on it.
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

/**
 * Dagger factory for ProfileGeneralPresenter that creates a new presenter on every get(), with no
 * caching.
 */
public final class ProfileGeneralPresenterFactory implements Factory<ProfileGeneralPresenter> {
    /**
     * Runs on each new presenter after its constructor has returned.
     */
    private final MembersInjector<ProfileGeneralPresenter> presenterInjector;
    private final Provider<ConsumerApi> dataProvider;
    private final Provider<BaseView> baseProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CleverTapTracker> cleverTapTrackerProvider;
    /**
     * Supplies the DataManager argument, which ProfileGeneralPresenter takes last;
     * ProfilePresenterFactory passes its DataManager fourth, so the two factories do not share an
     * argument order.
     */
    private final Provider<DataManager> consumerDataProvider;

    public ProfileGeneralPresenterFactory(MembersInjector<ProfileGeneralPresenter> presenterInjector
        , Provider<ConsumerApi> dataProvider
        , Provider<BaseView> baseProvider
        , Provider<SchedulerProvider> schedulerProvider
        , Provider<Context> contextProvider
        , Provider<CleverTapTracker> cleverTapTrackerProvider
        , Provider<DataManager> consumerDataProvider) {
        // As in ProfilePresenterFactory, these checks run only with assertions enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert consumerDataProvider != null;
        this.consumerDataProvider = consumerDataProvider;
    }

    /**
     * Dagger calls this through the Factory interface; it only delegates to createPresenter.
     */
    @Override
    public ProfileGeneralPresenter get() {
        return createPresenter();
    }

    public ProfileGeneralPresenter createPresenter() {
        // Each provider is queried once per call, in the ProfileGeneralPresenter constructor's argument
        // order. Members are injected after construction, so injected fields are unset inside the
        // constructor.
        ProfileGeneralPresenter instance = new ProfileGeneralPresenter(dataProvider.get()
                , baseProvider.get()
                , schedulerProvider.get()
                , contextProvider.get()
                , cleverTapTrackerProvider.get()
                , consumerDataProvider.get());
        // If injectMembers throws, the new presenter is never returned and the exception reaches
        // whoever called get().
        presenterInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point with the constructor's parameter order, to which it forwards every
     * argument unchanged.
     */
    public static Factory<ProfileGeneralPresenter> create(MembersInjector<ProfileGeneralPresenter> presenterInjector
        , Provider<ConsumerApi> dataProvider
        , Provider<BaseView> baseProvider
        , Provider<SchedulerProvider> schedulerProvider
        , Provider<Context> contextProvider
        , Provider<CleverTapTracker> cleverTapTrackerProvider
        , Provider<DataManager> consumerDataProvider) {
        return new ProfileGeneralPresenterFactory(presenterInjector, dataProvider
            , baseProvider, schedulerProvider, contextProvider
            , cleverTapTrackerProvider, consumerDataProvider);
    }
}
