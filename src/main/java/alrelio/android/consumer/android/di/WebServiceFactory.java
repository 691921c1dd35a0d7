/*
 * Supplies the webservice ConsumerApi by taking an ApiProvider from its provider and letting
 * NetworkModule call its createApi method. Whatever createApi returns is passed through, provided
 * it is not null.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.webservice.api.ApiProvider;
import alrelio.android.consumer.webservice.api.ConsumerApi;

public final class WebServiceFactory implements Factory<ConsumerApi> {
  private final NetworkModule module;

  /**
   * Fetched on every get(), so each call may use a different ApiProvider, depending on how that
   * provider is bound.
   */
  private final Provider<ApiProvider> apiProvider;

  public WebServiceFactory(
      NetworkModule module, Provider<ApiProvider> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ConsumerApi get() {
    return provideApiService();
  }

  public ConsumerApi provideApiService() {
    return Preconditions.checkNotNull(
        module.provideApiService(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsumerApi> create(
      NetworkModule module, Provider<ApiProvider> apiProvider) {
    return new WebServiceFactory(module, apiProvider);
  }
}
