/*
 * Supplies ApiProvider objects for injection from four providers held from construction onward,
 * and create is a static shortcut to the constructor. Nothing is cached, so a later change in what
 * a provider returns, such as the base URL, reaches only ApiProviders built after it.
 */
package alrelio.android.consumer.webservice.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each get() creates a new ApiProvider from the client, converter, call adapter and base URL
 * current at that moment.
 */
public final class ApiProviderFactory implements Factory<ApiProvider> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<String> baseUrlProvider;

  public ApiProviderFactory(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider,
      Provider<String> baseUrlProvider) {
    // With assertions disabled these checks are skipped, and a null provider shows up only when
    // get() is first called.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterFactoryProvider != null;
    this.converterFactoryProvider = converterFactoryProvider;
    assert callAdapterFactoryProvider != null;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ApiProvider get() {
    // Every call builds a new ApiProvider, and each createApi on it then builds its own Retrofit
    // service.
    return new ApiProvider(clientProvider.get(), converterFactoryProvider.get(),
        callAdapterFactoryProvider.get(), baseUrlProvider.get());
  }

  public static Factory<ApiProvider> create(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider,
      Provider<String> baseUrlProvider) {
    return new ApiProviderFactory(clientProvider, converterFactoryProvider,
        callAdapterFactoryProvider, baseUrlProvider);
  }
}
