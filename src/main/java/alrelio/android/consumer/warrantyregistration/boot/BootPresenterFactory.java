/*
 * Dagger factory that builds a new BootStore on each get. It pulls one value from each of its five
 * providers, passes them to the constructor in order, and then runs the members injector on the
 * result. create is the static entry point and only forwards its arguments to the constructor, so
 * every instance holds the same providers for its whole life.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Dagger factory that builds a BootStore from its providers and then runs member injection on it.
 */
public final class BootPresenterFactory implements Factory<BootStore> {
  private final MembersInjector<BootStore> membersInjector;

  private final Provider<DataManager> prefsProvider;

  private final Provider<ConsumerApi> apiProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public BootPresenterFactory(
      MembersInjector<BootStore> membersInjector,
      Provider<DataManager> prefsProvider,
      Provider<ConsumerApi> apiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts check each dependency only when assertions are enabled; otherwise a null
    // passes through and fails later, on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BootStore get() {
    // The provider order must match the BootStore constructor: preferences, API, schedulers, view,
    // context; each get asks every provider again.
    BootStore instance = new BootStore(
        prefsProvider.get(),
        apiProvider.get(),
        schedulersProvider.get(),
        viewProvider.get(),
        contextProvider.get());
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BootStore> create(
      MembersInjector<BootStore> membersInjector,
      Provider<DataManager> prefsProvider,
      Provider<ConsumerApi> apiProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new BootPresenterFactory(
        membersInjector, prefsProvider, apiProvider, schedulersProvider, viewProvider, contextProvider);
  }
}
