/*
 * Builds DeviceInfoPresenter objects. Each get() pulls the four constructor arguments from their
 * providers, constructs the presenter, runs the members injector on it and returns it. Nothing is
 * cached, so every get() produces a new presenter and queries every provider again.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class DeviceInfoPresenterFactory implements Factory<DeviceInfoPresenter> {
    private final MembersInjector<DeviceInfoPresenter> membersInjector;

    private final Provider<ConsumerApi> consumerApiProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    public DeviceInfoPresenterFactory(MembersInjector<DeviceInfoPresenter> membersInjector,
                                      Provider<ConsumerApi> consumerApiProvider,
                                      Provider<SchedulerProvider> schedulerProvider,
                                      Provider<BaseView> viewProvider,
                                      Provider<Context> contextProvider) {
        // These checks apply only with assertions enabled; otherwise a null is stored and fails at
        // the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceInfoPresenter get() {
        return createPresenter();
    }

    public DeviceInfoPresenter createPresenter() {
        // Construction happens before member injection, so any field the injector sets is still
        // unset while the DeviceInfoPresenter constructor runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DeviceInfoPresenter(
                        consumerApiProvider.get(),
                        schedulerProvider.get(),
                        viewProvider.get(),
                        contextProvider.get()));
    }

    /**
     * Static entry point that only forwards its arguments to the constructor, in the same order.
     */
    public static Factory<DeviceInfoPresenter> create(
            MembersInjector<DeviceInfoPresenter> membersInjector,
            Provider<ConsumerApi> consumerApiProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<BaseView> viewProvider,
            Provider<Context> contextProvider) {
        return new DeviceInfoPresenterFactory(
                membersInjector, consumerApiProvider, schedulerProvider, viewProvider, contextProvider);
    }
}
