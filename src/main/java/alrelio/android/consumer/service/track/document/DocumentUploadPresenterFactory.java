/*
 * Builds a new DocumentUploadPresenter on each get() call. It takes one value from each of seven
 * providers, passes them to the constructor in its parameter order, and runs the held
 * MembersInjector on the result before returning it. The presenter casts the BaseView it gets to
 * DocumentUploadContract.DocumentView, so baseViewProvider has to supply a view implementing that
 * interface or get() throws ClassCastException. create and the constructor take the same arguments
 * in the same order.
 */
package alrelio.android.consumer.service.track.document;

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

public final class DocumentUploadPresenterFactory implements Factory<DocumentUploadPresenter> {
  /**
   * Runs on every new presenter after construction, so field injection happens after the
   * constructor's own setup.
   */
  private final MembersInjector<DocumentUploadPresenter> membersInjector;

  /**
   * Supplies the ConsumerApi repository. The DataManager comes from dataManagerProvider.
   */
  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> baseViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public DocumentUploadPresenterFactory(
      MembersInjector<DocumentUploadPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Picasso> picassoProvider) {
    // These asserts check nothing unless assertions are enabled; a null provider otherwise fails
    // only when get() reads it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert baseViewProvider != null;
    this.baseViewProvider = baseViewProvider;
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
  public DocumentUploadPresenter get() {
    // Two get() calls give two presenters, each with its own documents state.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DocumentUploadPresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            baseViewProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get(),
            dataManagerProvider.get(),
            picassoProvider.get()));
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<DocumentUploadPresenter> create(
      MembersInjector<DocumentUploadPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Picasso> picassoProvider) {
    return new DocumentUploadPresenterFactory(
        membersInjector,
        consumerApiProvider,
        schedulerProvider,
        baseViewProvider,
        contextProvider,
        cleverTapTrackerProvider,
        dataManagerProvider,
        picassoProvider);
  }
}
