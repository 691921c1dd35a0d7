package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds PlanDocumentPresenter instances. It constructs one from six provider values, then runs
 * member injection on it.
 */
public final class PlanDocumentPresenterFactory implements dagger.internal.Factory<PlanDocumentPresenter> {
    private final dagger.MembersInjector<PlanDocumentPresenter> presenterProvider;
    private final javax.inject.Provider<ConsumerApi> dataStoreProvider;
    private final javax.inject.Provider<SchedulerProvider> baseDependencyProvider;
    private final javax.inject.Provider<BaseView> baseViewProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<CleverTapTracker> commonDependencyProvider;
    private final javax.inject.Provider<DataManager> webServiceClientProvider;

    /**
     * Asserts apply only when assertions are enabled. Otherwise a null argument fails later, in
     * createPresenter.
     */
    public PlanDocumentPresenterFactory(dagger.MembersInjector<PlanDocumentPresenter> presenterProvider, javax.inject.Provider<ConsumerApi> dataStoreProvider, javax.inject.Provider<SchedulerProvider> baseDependencyProvider, javax.inject.Provider<BaseView> baseViewProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CleverTapTracker> commonDependencyProvider, javax.inject.Provider<DataManager> webServiceClientProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert baseDependencyProvider != null;
        this.baseDependencyProvider = baseDependencyProvider;
        assert baseViewProvider != null;
        this.baseViewProvider = baseViewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert commonDependencyProvider != null;
        this.commonDependencyProvider = commonDependencyProvider;
        assert webServiceClientProvider != null;
        this.webServiceClientProvider = webServiceClientProvider;
    }

    @Override
    public PlanDocumentPresenter get() {
        // Every call creates a new presenter; this factory keeps no instance.
        return createPresenter();
    }

    public PlanDocumentPresenter createPresenter() {
        // The constructor arguments are resolved first, with one get() per provider. The
        // MembersInjector held as presenterProvider then injects the built object, which is
        // returned.
        return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new PlanDocumentPresenter(dataStoreProvider.get(), baseDependencyProvider.get(), baseViewProvider.get(), contextProvider.get(), commonDependencyProvider.get(), webServiceClientProvider.get()));
    }

    /**
     * Static entry point; it takes its arguments in the same order as the constructor.
     */
    public static dagger.internal.Factory<PlanDocumentPresenter> create(dagger.MembersInjector<PlanDocumentPresenter> presenterProvider, javax.inject.Provider<ConsumerApi> dataStoreProvider, javax.inject.Provider<SchedulerProvider> baseDependencyProvider, javax.inject.Provider<BaseView> baseViewProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CleverTapTracker> commonDependencyProvider, javax.inject.Provider<DataManager> webServiceClientProvider) {
        return new PlanDocumentPresenterFactory(presenterProvider, dataStoreProvider, baseDependencyProvider, baseViewProvider, contextProvider, commonDependencyProvider, webServiceClientProvider);
    }
}
