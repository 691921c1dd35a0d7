/*
 * Dagger-style factory that builds AddressListPresenter from a members injector and four
 * providers. get pulls a fresh value from each provider on every call and constructs the
 * presenter. It then runs member injection on the new instance before returning it. create is a
 * static shortcut for the constructor.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class AddressListPresenter_Factory implements Factory<AddressListPresenter> {
    private final MembersInjector<AddressListPresenter> presenterProvider;

    private final Provider<ConsumerApi> consumerApiProvider;

    private final Provider<BaseView> baseViewProvider;

    private final Provider<SchedulerProvider> schedulersProvider;

    private final Provider<Context> contextProvider;

    public AddressListPresenter_Factory(
            MembersInjector<AddressListPresenter> presenterProvider,
            Provider<ConsumerApi> consumerApiProvider,
            Provider<BaseView> baseViewProvider,
            Provider<SchedulerProvider> schedulersProvider,
            Provider<Context> contextProvider) {
        // Java assert checks only run when assertions are enabled; with them off, a null provider
        // is stored and get throws NullPointerException when it reads it.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert baseViewProvider != null;
        this.baseViewProvider = baseViewProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AddressListPresenter get() {
        // Arguments are reordered to match the presenter's constructor, where the view comes
        // before the schedulers, unlike the factory's own field order.
        AddressListPresenter instance = new AddressListPresenter(
                        consumerApiProvider.get(), baseViewProvider.get(), schedulersProvider.get(), contextProvider.get());
        // Member injection runs after the constructor, so injected fields are still unset while
        // the constructor body runs.
        presenterProvider.injectMembers(instance);
        return instance;
    }

    public static Factory<AddressListPresenter> create(
            MembersInjector<AddressListPresenter> presenterProvider,
            Provider<ConsumerApi> consumerApiProvider,
            Provider<BaseView> baseViewProvider,
            Provider<SchedulerProvider> schedulersProvider,
            Provider<Context> contextProvider) {
        return new AddressListPresenter_Factory(presenterProvider, consumerApiProvider, baseViewProvider, schedulersProvider, contextProvider);
    }
}
