/*
 * Creates UpgradePresenter instances. get() resolves six providers into constructor arguments,
 * then passes the new presenter through MembersInjectors.injectMembers with the stored members
 * injector and returns the result. Every call builds a new presenter; any sharing comes from how
 * the individual providers are bound.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

public final class UpgradePresenter_Factory implements Factory<UpgradePresenter> {
  /**
   * Applied to each new presenter after its constructor returns.
   */
  private final MembersInjector<UpgradePresenter> presenterProvider;
  private final Provider<ConsumerApi> dataProvider;
  private final Provider<AlrelioDataSourceImpl> dataSourceProvider;
  private final Provider<BaseView> viewProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * The asserts only fire when JVM assertions are enabled; without them, a null provider fails
   * later inside get().
   */
  public UpgradePresenter_Factory(MembersInjector<UpgradePresenter> presenterProvider, Provider<ConsumerApi> dataProvider, Provider<AlrelioDataSourceImpl> dataSourceProvider, Provider<BaseView> viewProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> cleverTapTrackerProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  /**
   * The providers are called in argument order. The viewProvider value feeds the presenter's cast
   * to UpgradeView, so a bound view of another type fails during this call.
   */
  @Override public UpgradePresenter get() {  
    return MembersInjectors.injectMembers(presenterProvider, new UpgradePresenter(dataProvider.get(), dataSourceProvider.get(), viewProvider.get(), schedulerProvider.get(), contextProvider.get(), cleverTapTrackerProvider.get()));
  }

  /**
   * Static shortcut to the constructor, typed as the Factory interface.
   */
  public static Factory<UpgradePresenter> create(MembersInjector<UpgradePresenter> presenterProvider, Provider<ConsumerApi> dataProvider, Provider<AlrelioDataSourceImpl> dataSourceProvider, Provider<BaseView> viewProvider, Provider<SchedulerProvider> schedulerProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> cleverTapTrackerProvider) {  
    return new UpgradePresenter_Factory(presenterProvider, dataProvider, dataSourceProvider, viewProvider, schedulerProvider, contextProvider, cleverTapTrackerProvider);
  }
}
