/*
 * Supplies a new HttpLoggingInterceptor on each get(), set to whatever level the injected level
 * provider returns at that moment.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  /**
   * Read on every get(), so a level provider that returns different values produces interceptors
   * with different levels.
   */
  private final Provider<HttpLoggingInterceptor.Level> level;

  public LoggingInterceptorFactory(
      NetworkModule module, Provider<HttpLoggingInterceptor.Level> level) {
    assert module != null;
    this.module = module;
    assert level != null;
    this.level = level;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  public HttpLoggingInterceptor provideLoggingInterceptor() {
    // The module always builds a new interceptor, so the null check cannot trigger as written.
    return Preconditions.checkNotNull(
        module.provideLoggingInterceptor(level.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(
      NetworkModule module, Provider<HttpLoggingInterceptor.Level> level) {
    return new LoggingInterceptorFactory(module, level);
  }
}
