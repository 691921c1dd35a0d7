/*
 * Creates FAQPresenter instances: each get call builds a new presenter from the four constructor
 * providers, then runs the members injector on it before returning it. Nothing is cached here, so
 * every request for a presenter gets a fresh object unless some outer scoping wraps this factory.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Implements the raw Factory type, so get returns Object, while create hands the same object out
 * as a Factory<FAQPresenter>.
 */
public final class FAQPresenter_Factory implements Factory {
  private final MembersInjector<FAQPresenter> membersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public FAQPresenter_Factory(MembersInjector<FAQPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    // As in the other injector, these asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return newFAQPresenter();
  }

  public static Factory<FAQPresenter> create(MembersInjector<FAQPresenter> membersInjector, Provider<ConsumerApi> repositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
    return new FAQPresenter_Factory(membersInjector, repositoryProvider, schedulerProvider, viewProvider, contextProvider);
  }

  /**
   * The providers are read in constructor parameter order; viewProvider must yield a FAQView, or
   * the presenter's constructor cast throws before injection runs.
   */
  public FAQPresenter newFAQPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new FAQPresenter(repositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get()));
  }
}
