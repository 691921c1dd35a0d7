/*
 * Combines the remote API and the local data source into a DataRepository through
 * NetworkModule.provideRepository. Both are pulled from their providers on every get(), the API
 * first and the local source second. Whether they are fresh or shared instances depends on how
 * those providers are bound.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.data.repository.DataRepository;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

/**
 * Each get() builds a new ConsumerApiDelegate from the ConsumerApi and AlrelioDataSourceImpl
 * current at that moment.
 */
public final class DataRepositoryFactory implements Factory<DataRepository> {
    private final NetworkModule module;

    /**
     * This is the webservice.api ConsumerApi, written fully qualified; the home presenter
     * factories take a different ConsumerApi from data.remote.
     */
    private final Provider<alrelio.android.consumer.webservice.api.ConsumerApi> apiService;

    private final Provider<AlrelioDataSourceImpl> localDataSource;

    public DataRepositoryFactory(NetworkModule module,
                                 Provider<alrelio.android.consumer.webservice.api.ConsumerApi> apiService, Provider<AlrelioDataSourceImpl> localDataSource) {
        // These asserts run only when assertions are enabled; with them off, a null provider is
        // stored and fails at the first get().
        assert module != null;
        this.module = module;
        assert apiService != null;
        this.apiService = apiService;
        assert localDataSource != null;
        this.localDataSource = localDataSource;
    }

    @Override
    public DataRepository get() {
        return provideRepository();
    }

    public DataRepository provideRepository() {
        return Preconditions.checkNotNull(
                module.provideRepository(apiService.get(), localDataSource.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataRepository> create(
            NetworkModule module,
            Provider<alrelio.android.consumer.webservice.api.ConsumerApi> apiService,
            Provider<AlrelioDataSourceImpl> localDataSource) {
        return new DataRepositoryFactory(module, apiService, localDataSource);
    }
}
