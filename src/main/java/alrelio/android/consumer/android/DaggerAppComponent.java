/*
 * Hand-built Dagger component that wires the app's object graph. The Builder collects a required
 * ContextModule and default network and Picasso modules. initialize then chains factory providers:
 * the context feeds the DataManager, and the DataManager feeds the API interceptor and the base
 * URL. Those feed the OkHttp client and the API provider that yields ConsumerApi, and ConsumerApi
 * plus a local data source become the DataRepository. Most providers are wrapped in DoubleCheck,
 * so each object is created on its first get and the same instance is returned from then on. The
 * getters and inject only read these providers, which the constructor fills by calling initialize.
 */
package alrelio.android.consumer.android;

import android.content.Context;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import alrelio.android.consumer.android.di.CacheFactory;
import alrelio.android.consumer.android.di.ContextFactory;
import alrelio.android.consumer.android.di.GsonConverterFactoryFactory;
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
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.data.provider.ContextModule;
import alrelio.android.consumer.data.repository.DataRepository;
import alrelio.android.consumer.webservice.HttpCache;
import alrelio.android.consumer.webservice.api.ApiInterceptor;
import alrelio.android.consumer.webservice.api.ApiInterceptorFactory;
import alrelio.android.consumer.webservice.api.ApiProvider;
import alrelio.android.consumer.webservice.api.ApiProviderFactory;
import alrelio.android.consumer.webservice.api.ConsumerApi;

/**
 * <p>The main application component that provides the most used dependencies
 * such as context and repositories</p>
 * @see alrelio.android.consumer.data.provider.ContextModule
 * @see alrelio.android.consumer.android.di.NetworkModule
 * @see alrelio.android.consumer.android.di.PicassoModule
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each field is assigned once in initialize and not changed afterwards.
     */
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<ApiInterceptor> apiInterceptorProvider;
    private javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor.Level> logLevelProvider;
    private javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
    private javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    private javax.inject.Provider<retrofit2.converter.gson.GsonConverterFactory> gsonConverterFactoryProvider;
    private javax.inject.Provider<RxJava2CallAdapterFactory> rxAdapterProvider;
    private javax.inject.Provider<String> baseUrlProvider;
    private javax.inject.Provider<ApiProvider> serviceProvider;
    private javax.inject.Provider<ConsumerApi> consumerApiProvider;
    private javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private javax.inject.Provider<AlrelioDataSourceImpl> dataSourceProvider;
    private javax.inject.Provider<DataRepository> dataRepositoryProvider;
    private javax.inject.Provider<HttpCache> httpCacheProvider;
    private javax.inject.Provider<Picasso> picassoProvider;
    private dagger.MembersInjector<AlrelioApp> appInjectorProvider;
    private javax.inject.Provider<FacebookTracker> facebookTrackerProvider;
    private javax.inject.Provider<DataManager> dataManagerProvider;

    /**
     * Reachable only through Builder.build, which has already checked appModule and filled in the
     * default modules.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are built in dependency order, so each one is created after every provider it
     * takes. For example, dataManagerProvider comes before apiInterceptorProvider and baseUrlProvider,
     * and serviceProvider comes after the four it combines. Moving a line above one of its inputs
     * would pass that input while its field is still null.
     */
    private void initialize(final Builder builder) {
        // Context comes first because the DataManager, the interceptor, the OkHttp client, the
        // local data source, the cache, Picasso and the Facebook tracker all take it.
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.appModule));
        // Wrapped in DoubleCheck, so the interceptor, the base URL, getDataManager and
        // AlrelioApp.dataStore all share one DataManager instance per component.
        this.dataManagerProvider = dagger.internal.DoubleCheck.provider(DataManagerFactory.create(contextProvider));
        this.apiInterceptorProvider = dagger.internal.DoubleCheck.provider(ApiInterceptorFactory.create(contextProvider, dataManagerProvider));
        // The log level provider is built before the logging interceptor that takes it.
        this.logLevelProvider = dagger.internal.DoubleCheck.provider(LogLevelFactory.create(builder.networkModule));
        this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(LoggingInterceptorFactory.create(builder.networkModule, logLevelProvider));
        // The client provider takes the context, the API interceptor and the logging interceptor,
        // all built above.
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, contextProvider, apiInterceptorProvider, loggingInterceptorProvider));
        this.gsonConverterFactoryProvider = dagger.internal.DoubleCheck.provider(GsonConverterFactoryFactory.create(builder.networkModule));
        this.rxAdapterProvider = dagger.internal.DoubleCheck.provider(RxAdapterFactory.create(builder.networkModule));
        // The base URL depends on dataManagerProvider as well as on the network module.
        this.baseUrlProvider = dagger.internal.DoubleCheck.provider(DomainNameFactory.create(builder.networkModule, dataManagerProvider));
        this.serviceProvider = dagger.internal.DoubleCheck.provider(ApiProviderFactory.create(
                okHttpClientProvider, gsonConverterFactoryProvider, rxAdapterProvider, baseUrlProvider));
        // consumerApiProvider is built from serviceProvider and the network module, so its first
        // get goes through serviceProvider's cached instance.
        this.consumerApiProvider = dagger.internal.DoubleCheck.provider(WebServiceFactory.create(builder.networkModule, serviceProvider));
        // Takes no inputs, so its place in the order matters only in that it must come before
        // dataSourceProvider.
        this.schedulerProvider = dagger.internal.DoubleCheck.provider(SchedulerProviderFactory.getFactory());
        this.dataSourceProvider = dagger.internal.DoubleCheck.provider(LocalDataSourceFactory.create(builder.networkModule, contextProvider, schedulerProvider));
        // The repository provider combines the remote ConsumerApi provider with the local data
        // source provider, both built above.
        this.dataRepositoryProvider = dagger.internal.DoubleCheck.provider(DataRepositoryFactory.create(builder.networkModule, consumerApiProvider, dataSourceProvider));
        // The HTTP cache and Picasso use cacheModule, which build sets to a new PicassoModule;
        // Picasso takes the cache built just before it.
        this.httpCacheProvider = dagger.internal.DoubleCheck.provider(CacheFactory.create(builder.cacheModule, contextProvider));
        this.picassoProvider = dagger.internal.DoubleCheck.provider(PicassoFactory.create(builder.cacheModule, httpCacheProvider, contextProvider));
        // Unlike the other providers, this one is not passed through DoubleCheck.provider, and it takes only
        // dataManagerProvider.
        this.appInjectorProvider = AlrelioAppMembersInjector.create(dataManagerProvider);
        this.facebookTrackerProvider = dagger.internal.DoubleCheck.provider(FacebookTracker_Factory.create(contextProvider));
    }

    /**
     * Each getter returns its provider's instance; a DoubleCheck-wrapped provider creates that
     * instance on the first call and returns the same one after.
     */
    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public DataRepository getDataRepository() {
        return dataRepositoryProvider.get();
    }

    @Override
    public AlrelioDataSourceImpl getDataSource() {
        return dataSourceProvider.get();
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider.get();
    }

    @Override
    public Picasso getPicasso() {
        return picassoProvider.get();
    }

    @Override
    public FacebookTracker getFacebookTracker() {
        return facebookTrackerProvider.get();
    }

    @Override
    public DataManager getDataManager() {
        return dataManagerProvider.get();
    }

    /**
     * Sets app.dataStore through AlrelioAppMembersInjector; no other field is touched.
     */
    @Override
    public void inject(AlrelioApp app) {
        appInjectorProvider.injectMembers(app);
    }

    /**
     * Only appModule can be set; networkModule and cacheModule have no setters, so build always
     * fills them with new default instances.
     */
    public static final class Builder {
        private ContextModule appModule;
        private NetworkModule networkModule;
        private PicassoModule cacheModule;

        private Builder() {}

        public AppComponent build() {
            // Throws IllegalStateException when appModule was never set, for example
            // builder().build() with no appModule call.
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
            // checkNotNull rejects a null module here, so the null check in build only catches a
            // missing call.
            this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
