/*
 * Supplies SpeakIssuePresenter instances to the Dagger graph. It keeps one Provider for each
 * constructor argument, plus a MembersInjector. Each get() call pulls a fresh value from every
 * provider, builds a new presenter and runs it through the members injector before returning it.
 * create is a static shortcut for the constructor. The view provider must yield a SpeakIssueView,
 * or get() fails inside the presenter's cast.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class SpeakIssuePresenter_Factory implements Factory<SpeakIssuePresenter> {
  /**
   * Applied to each new presenter after construction, to fill its injected fields.
   */
  private final MembersInjector<SpeakIssuePresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Must yield an object that also implements SpeakIssueContract.SpeakIssueView.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  public SpeakIssuePresenter_Factory(
      MembersInjector<SpeakIssuePresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails with NullPointerException at the first get().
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
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public SpeakIssuePresenter get() {
    // Nothing is cached, so each call returns a separate presenter; the providers are called in
    // the constructor's argument order.
    return MembersInjectors.injectMembers(
            membersInjector,
            new SpeakIssuePresenter(
                consumerApiProvider.get(),
                schedulerProvider.get(),
                viewProvider.get(),
                contextProvider.get(),
                picassoProvider.get()));
  }

  /**
   * Same as calling the constructor; callers that hold only the Factory type use this.
   */
  public static Factory<SpeakIssuePresenter> create(
      MembersInjector<SpeakIssuePresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new SpeakIssuePresenter_Factory(
        membersInjector,
        consumerApiProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        picassoProvider);
  }
}
