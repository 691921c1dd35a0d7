/*
 * Builds ChooseVarientPresenter objects for the dependency graph. get() resolves the API, the
 * scheduler provider, the view and the context from their providers and passes them to the
 * constructor. It then hands the new object to the members injector before returning it. The
 * factory keeps only providers, so each get() call constructs a new presenter.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.content.Context;

/**
 * Its product type is ChooseVarientPresenter, the same type that presenterProvider in
 * SelectVariantFragment_MembersInjector expects.
 */
public final class SelectVariantPresenter_Factory implements dagger.internal.Factory<ChooseVarientPresenter> {
  private final dagger.MembersInjector<ChooseVarientPresenter> presenterInjector;

  private final javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> consumerApi;

  private final javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulers;

  private final javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> view;

  private final javax.inject.Provider<Context> context;

  public SelectVariantPresenter_Factory(
      dagger.MembersInjector<ChooseVarientPresenter> presenterInjector,
      javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> consumerApi,
      javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulers,
      javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> view,
      javax.inject.Provider<Context> context) {
    // These asserts check nothing unless Java assertions are enabled, so a null provider only
    // shows up once get() dereferences it.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert consumerApi != null;
    this.consumerApi = consumerApi;
    assert schedulers != null;
    this.schedulers = schedulers;
    assert view != null;
    this.view = view;
    assert context != null;
    this.context = context;
  }

  @Override
  public ChooseVarientPresenter get() {
    // The constructor arguments are resolved in the order consumerApi, schedulers, view, context.
    // Member injection runs after construction, so injected fields are still unset inside the
    // constructor.
    return dagger.internal.MembersInjectors.injectMembers(presenterInjector, new ChooseVarientPresenter(consumerApi.get(), schedulers.get(), view.get(), context.get()));
  }

  /**
   * Static entry point that does the same as the constructor and does no scoping, so the object it
   * returns still builds a new presenter on every get().
   */
  public static dagger.internal.Factory<ChooseVarientPresenter> create(
      dagger.MembersInjector<ChooseVarientPresenter> presenterInjector,
      javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> consumerApi,
      javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulers,
      javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> view,
      javax.inject.Provider<Context> context) {
    return new SelectVariantPresenter_Factory(presenterInjector, consumerApi, schedulers, view, context);
  }
}
