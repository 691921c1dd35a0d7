package alrelio.android.consumer.android;

import android.content.Context;

import com.squareup.picasso.u;

import okhttp3.x;

import retrofit2.adapter.rxjava2.g;

import alrelio.android.consumer.android.di.CacheFactory;
import alrelio.android.consumer.android.di.ContextFactory;
import alrelio.android.consumer.android.di.ContextModule;
import alrelio.android.consumer.android.di.ConverterFactoryFactory;
import alrelio.android.consumer.android.di.DataRepositoryFactory;
import alrelio.android.consumer.android.di.DomainNameFactory;
import alrelio.android.consumer.android.di.LocalDataSourceFactory;
import alrelio.android.consumer.android.di.LogLevelFactory;
import alrelio.android.consumer.android.di.LoggingInterceptorFactory;
import alrelio.android.consumer.android.di.NetworkModule;
import alrelio.android.consumer.android.di.OkHttpClientFactory;
import alrelio.android.consumer.android.di.PicassoFactory;
import alrelio.android.consumer.android.di.PicassoModule;
import alrelio.android.consumer.android.di.RxAdapterFactory;
import alrelio.android.consumer.android.di.WebServiceFactory;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.config.SchedulerProviderFactory;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker_Factory;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.DataManagerFactory;
import alrelio.android.consumer.data.remote.DataRepository;
import alrelio.android.consumer.data.remote.datasource.DataSourceImpl;
import alrelio.android.consumer.webservice.HttpCache;
import alrelio.android.consumer.webservice.api.ApiInterceptor;
import alrelio.android.consumer.webservice.api.ApiInterceptorFactory;
import alrelio.android.consumer.webservice.api.ApiProvider;
import alrelio.android.consumer.webservice.api.ApiProviderFactory;
import alrelio.android.consumer.webservice.api.ConsumerApi;

/**
 * <p>The main application component that provides the most used dependencies
 * such as context and repositories</p>
 * @see alrelio.android.consumer.android.di.ContextModule
 * @see alrelio.android.consumer.android.di.NetworkModule
 * @see alrelio.android.consumer.android.di.PicassoModule
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Field names do not always match the types they hold, e.g. apiProvider holds HttpCache and
     * loggingInterceptorProvider comes from LogLevelFactory. Go by the generic type.
     */
    private javax.a.a_2<Context> contextProvider;
    private javax.a.a_2<ApiInterceptor> webserviceProvider;
    private javax.a.a_2<okhttp3.a.a_2.a_3> loggingInterceptorProvider;
    private javax.a.a_2<okhttp3.a.a_2> okHttpClientProvider;
    private javax.a.a_2<x> okHttpProvider;
    private javax.a.a_2<retrofit2.a.a.a_2> retrofitProvider;
    private javax.a.a_2<g> rxAdapterProvider;
    private javax.a.a_2<String> baseUrlProvider;
    private javax.a.a_2<ApiProvider> serviceProvider;
    private javax.a.a_2<ConsumerApi> repositoryProvider;
    private javax.a.a_2<SchedulerProvider> schedulerProvider;
    private javax.a.a_2<DataSourceImpl> consumerRepositoryProvider;
    private javax.a.a_2<DataRepository> productRepositoryProvider;
    private javax.a.a_2<HttpCache> apiProvider;
    private javax.a.a_2<u> picassoProvider;
    private a.a_2<AlrelioApp> appInjectorProvider;
    private javax.a.a_2<FacebookTracker> analyticsProvider;
    private javax.a.a_2<DataManager> dataStoreProvider;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are built in dependency order, so each one is created after every provider it
     * takes. For example, dataStoreProvider comes before webserviceProvider and baseUrlProvider,
     * and serviceProvider comes after the four it combines. Moving a line above one of its inputs
     * would pass that input while its field is still null.
     */
    private void initialize(final Builder builder) {
        this.contextProvider = a.a.a_2.a(ContextFactory.create(builder.appModule));
        this.dataStoreProvider = a.a.a_2.a(DataManagerFactory.create(contextProvider));
        this.webserviceProvider = a.a.a_2.a(ApiInterceptorFactory.create(contextProvider, dataStoreProvider));
        this.loggingInterceptorProvider = a.a.a_2.a(LogLevelFactory.create(builder.networkModule));
        this.okHttpClientProvider = a.a.a_2.a(LoggingInterceptorFactory.create(builder.networkModule, loggingInterceptorProvider));
        this.okHttpProvider = a.a.a_2.a(OkHttpClientFactory.create(builder.networkModule, contextProvider, webserviceProvider, okHttpClientProvider));
        this.retrofitProvider = a.a.a_2.a(ConverterFactoryFactory.create(builder.networkModule));
        this.rxAdapterProvider = a.a.a_2.a(RxAdapterFactory.create(builder.networkModule));
        // The base URL depends on dataStoreProvider as well as on the network module.
        this.baseUrlProvider = a.a.a_2.a(DomainNameFactory.create(builder.networkModule, dataStoreProvider));
        this.serviceProvider = a.a.a_2.a(ApiProviderFactory.create(
                okHttpProvider, retrofitProvider, rxAdapterProvider, baseUrlProvider));
        this.repositoryProvider = a.a.a_2.a(WebServiceFactory.create(builder.networkModule, serviceProvider));
        this.schedulerProvider = a.a.a_2.a(SchedulerProviderFactory.create());
        this.consumerRepositoryProvider = a.a.a_2.a(LocalDataSourceFactory.create(builder.networkModule, contextProvider, schedulerProvider));
        this.productRepositoryProvider = a.a.a_2.a(DataRepositoryFactory.create(builder.networkModule, repositoryProvider, consumerRepositoryProvider));
        this.apiProvider = a.a.a_2.a(CacheFactory.create(builder.cacheModule, contextProvider));
        this.picassoProvider = a.a.a_2.a(PicassoFactory.create(builder.cacheModule, apiProvider, contextProvider));
        // Unlike the other providers, this one is not passed through a.a.a_2.a, and it takes only
        // dataStoreProvider.
        this.appInjectorProvider = AlrelioAppMembersInjector.create(dataStoreProvider);
        this.analyticsProvider = a.a.a_2.a(FacebookTracker_Factory.create(contextProvider));
    }

    @Override
    public Context getContext() {
        return contextProvider.a();
    }

    @Override
    public DataRepository getProductRepository() {
        return productRepositoryProvider.a();
    }

    @Override
    public DataSourceImpl getConsumerRepository() {
        return consumerRepositoryProvider.a();
    }

    /**
     * Returns the SchedulerProvider despite the method name.
     */
    @Override
    public SchedulerProvider getBaseRepository() {
        return schedulerProvider.a();
    }

    @Override
    public u getPicasso() {
        return picassoProvider.a();
    }

    @Override
    public FacebookTracker getAnalytics() {
        return analyticsProvider.a();
    }

    @Override
    public DataManager getDataStore() {
        return dataStoreProvider.a();
    }

    /**
     * Sets app.dataStore through AlrelioAppMembersInjector; no other field is touched.
     */
    @Override
    public void inject(AlrelioApp app) {
        appInjectorProvider.a(app);
    }

    /**
     * Only appModule has a setter, so the network and cache modules are always the defaults
     * created in build.
     */
    public static final class Builder {
        private ContextModule appModule;
        private NetworkModule networkModule;
        private PicassoModule cacheModule;

        private Builder() {}

        /**
         * appModule is required, and build throws IllegalStateException without it.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (cacheModule == null) {
                this.cacheModule = new PicassoModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(ContextModule appModule) {
            this.appModule = a.a.d.a(appModule);
            return this;
        }
    }
}
