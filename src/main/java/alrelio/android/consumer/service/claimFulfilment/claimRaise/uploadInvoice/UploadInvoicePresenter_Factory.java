/*
 * Builds a new UploadInvoicePresenter on each request. get delegates to newPresenter, which reads
 * all seven providers, passes the values to the presenter's constructor and then lets the members
 * injector fill any injected fields. Nothing is cached, so a caller that needs one shared
 * presenter must keep the instance itself.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class UploadInvoicePresenter_Factory implements Factory<UploadInvoicePresenter> {
  /**
   * Applied to each new presenter after its constructor has run.
   */
  private final MembersInjector<UploadInvoicePresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Must yield an object that implements UploadInvoiceView, since the presenter casts it during
   * construction.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * This and picassoProvider feed the two constructor arguments the presenter keeps for itself,
   * beyond the five the base class takes.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public UploadInvoicePresenter_Factory(
      MembersInjector<UploadInvoicePresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Picasso> picassoProvider) {
    // These null checks happen only with assertions enabled.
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
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public UploadInvoicePresenter get() {
    // Two get() calls return two distinct presenters.
    return newPresenter();
  }

  public UploadInvoicePresenter newPresenter() {
    // Provider values are read in the constructor's parameter order, one get() each;
    // MembersInjectors.injectMembers returns the same instance once injection is done.
    return MembersInjectors.injectMembers(membersInjector, new UploadInvoicePresenter(consumerApiProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), cleverTapTrackerProvider.get(), dataManagerProvider.get(), picassoProvider.get()));
  }

  /**
   * Takes the constructor's parameters in the same order.
   */
  public static Factory<UploadInvoicePresenter> create(
      MembersInjector<UploadInvoicePresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Picasso> picassoProvider) {
    return new UploadInvoicePresenter_Factory(membersInjector, consumerApiProvider, schedulerProvider, viewProvider, contextProvider, cleverTapTrackerProvider, dataManagerProvider, picassoProvider);
  }
}
