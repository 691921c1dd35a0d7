/*
 * Supplies an OkHttpClient by passing a Context, an ApiInterceptor and a logging interceptor to
 * NetworkModule.provideOkHttpClient. The module builds a fresh builder, pinner and client on every
 * call, so each get() yields a separate client.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import alrelio.android.consumer.webservice.api.ApiInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * In the module this is used only to read the pinned host names and pins from string resources.
   */
  private final Provider<Context> context;

  private final Provider<ApiInterceptor> apiInterceptor;

  private final Provider<HttpLoggingInterceptor> loggingInterceptor;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<Context> context,
      Provider<ApiInterceptor> apiInterceptor,
      Provider<HttpLoggingInterceptor> loggingInterceptor) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert apiInterceptor != null;
    this.apiInterceptor = apiInterceptor;
    assert loggingInterceptor != null;
    this.loggingInterceptor = loggingInterceptor;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public OkHttpClient provideOkHttpClient() {
    // Providers are asked in argument order: Context first, then the API interceptor, then the
    // logging interceptor. The module always returns a built client, so the null check cannot
    // trigger as written.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            context.get(),
            apiInterceptor.get(),
            loggingInterceptor.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Context> context,
      Provider<ApiInterceptor> apiInterceptor,
      Provider<HttpLoggingInterceptor> loggingInterceptor) {
    return new OkHttpClientFactory(module, context, apiInterceptor, loggingInterceptor);
  }
}
