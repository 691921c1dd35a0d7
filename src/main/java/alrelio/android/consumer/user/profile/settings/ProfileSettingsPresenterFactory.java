/*
 * Builds a new ProfileSettingsPresenter on each get() call. The six providers are read in
 * constructor order, and then the members injector fills the instance before it is returned. The
 * providers are stored for the factory's life and checked only by asserts, and create is a static
 * wrapper around the constructor.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Dagger factory that builds a ProfileSettingsPresenter from its providers and then runs member
 * injection on the new instance.
 */
public final class ProfileSettingsPresenterFactory implements Factory<ProfileSettingsPresenter> {
  /**
   * Runs after construction, so fields it fills are not yet set while the presenter's constructor
   * runs.
   */
  private final MembersInjector<ProfileSettingsPresenter> membersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  /**
   * Supplies a plain BaseView, passed second to the presenter constructor.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapProvider;

  private final Provider<DataManager> dataStoreProvider;

  public ProfileSettingsPresenterFactory(
      MembersInjector<ProfileSettingsPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapProvider,
      Provider<DataManager> dataStoreProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cleverTapProvider != null;
    this.cleverTapProvider = cleverTapProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ProfileSettingsPresenter get() {
    // Each provider is read once per call in this order: repository, view, schedulers, context,
    // tracker, data store.
    ProfileSettingsPresenter instance = new ProfileSettingsPresenter(
            repositoryProvider.get(),
            viewProvider.get(),
            schedulersProvider.get(),
            contextProvider.get(),
            cleverTapProvider.get(),
            dataStoreProvider.get());
    // Injection runs on the built instance, so any field the constructor set can be replaced by an
    // injected value.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Has the same effect as the constructor but returns the Factory interface type.
   */
  public static Factory<ProfileSettingsPresenter> create(
      MembersInjector<ProfileSettingsPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapProvider,
      Provider<DataManager> dataStoreProvider) {
    return new ProfileSettingsPresenterFactory(
        membersInjector,
        repositoryProvider,
        viewProvider,
        schedulersProvider,
        contextProvider,
        cleverTapProvider,
        dataStoreProvider);
  }
}
