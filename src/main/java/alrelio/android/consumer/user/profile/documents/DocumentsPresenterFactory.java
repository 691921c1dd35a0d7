/*
 * Builds a new DocumentsPresenter on each get() call. The six providers are read in constructor
 * order, and the result is passed to the members injector before it is returned. create wraps the
 * constructor, and every provider is checked only by asserts.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Dagger factory that builds a DocumentsPresenter for the profile's documents section on every
 * get() and then runs member injection on it.
 */
public final class DocumentsPresenterFactory implements Factory<DocumentsPresenter> {
  /**
   * Runs after construction, so fields it fills are still unset while the DocumentsPresenter
   * constructor runs.
   */
  private final MembersInjector<DocumentsPresenter> membersInjector;

  private final Provider<ConsumerApi> apiProvider;

  /**
   * A BaseView provider; the presenter receives it as its second argument.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public DocumentsPresenterFactory(
      MembersInjector<DocumentsPresenter> membersInjector,
      Provider<ConsumerApi> apiProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Picasso> picassoProvider) {
    // Asserts run only with assertions enabled; without them a null provider is stored and throws
    // only when get() reads it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public DocumentsPresenter get() {
    // Each provider is read once per call in this order: api, view, schedulers, context, data
    // manager, Picasso.
    DocumentsPresenter instance = new DocumentsPresenter(
        apiProvider.get(),
        viewProvider.get(),
        schedulersProvider.get(),
        contextProvider.get(),
        dataManagerProvider.get(),
        picassoProvider.get());
    // Injection happens on the fully built presenter, so values set by the constructor can be
    // overwritten by injected fields of the same name.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Has the same effect as the constructor but returns the Factory interface type.
   */
  public static Factory<DocumentsPresenter> create(
      MembersInjector<DocumentsPresenter> membersInjector,
      Provider<ConsumerApi> apiProvider,
      Provider<BaseView> viewProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Picasso> picassoProvider) {
    return new DocumentsPresenterFactory(membersInjector, apiProvider, viewProvider,
        schedulersProvider, contextProvider, dataManagerProvider, picassoProvider);
  }
}
