/*
 * A Dagger factory that builds a new InboxPresenter on each get() call. It takes the API,
 * schedulers, view and context from their providers and then runs the members injector over the
 * new instance, so any field injection takes place after the constructor has run.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class InboxPresenter_Factory implements Factory<InboxPresenter> {
	private final MembersInjector<InboxPresenter> membersInjector;

	private final Provider<ConsumerApi> dataProvider;

	private final Provider<SchedulerProvider> schedulerProvider;

	private final Provider<BaseView> viewProvider;

	private final Provider<Context> contextProvider;

	/**
	 * Providers map by position to the presenter constructor: dataProvider supplies the
	 * ConsumerApi, schedulerProvider the SchedulerProvider, viewProvider the BaseView and
	 * contextProvider the Context.
	 */
	public InboxPresenter_Factory(MembersInjector<InboxPresenter> membersInjector, Provider<ConsumerApi> dataProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
		// These asserts only take effect when the JVM runs with assertions enabled, and otherwise
		// null providers are stored unchecked.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert dataProvider != null;
		this.dataProvider = dataProvider;
		assert schedulerProvider != null;
		this.schedulerProvider = schedulerProvider;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public InboxPresenter get() {
		// Each call fetches fresh values from all four providers, so whether instances are shared
		// depends on the providers' scopes.
		return MembersInjectors.injectMembers(membersInjector, new InboxPresenter(dataProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get()));
	}

	/**
	 * Static entry point that just wraps the constructor.
	 */
	public static Factory<InboxPresenter> create(MembersInjector<InboxPresenter> membersInjector, Provider<ConsumerApi> dataProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
		return new InboxPresenter_Factory(membersInjector, dataProvider, schedulerProvider, viewProvider, contextProvider);
	}
}
