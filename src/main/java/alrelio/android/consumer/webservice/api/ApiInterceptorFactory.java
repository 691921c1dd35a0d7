/*
 * Supplies ApiInterceptor objects for injection. create wraps the two providers, and get() takes a
 * value from each of them at that moment; the interceptor it builds reads the token from
 * DataManager on each request.
 */
package alrelio.android.consumer.webservice.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.data.DataManager;

/**
 * Each get() creates a new ApiInterceptor from the provided Context and DataManager.
 */
public final class ApiInterceptorFactory implements Factory<ApiInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ApiInterceptorFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ApiInterceptor get() {
    // The Context is passed in, but ApiInterceptor keeps only the DataManager.
    return new ApiInterceptor(contextProvider.get(), dataManagerProvider.get());
  }

  public static Factory<ApiInterceptor> create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new ApiInterceptorFactory(contextProvider, dataManagerProvider);
  }
}
