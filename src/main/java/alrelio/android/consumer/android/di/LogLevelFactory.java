/*
 * Supplies the level for the HTTP logging interceptor. NetworkModule.provideLogLevel returns NONE,
 * so with this binding the interceptor logs nothing.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LogLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  private final NetworkModule module;

  public LogLevelFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    return provideLogLevel();
  }

  public HttpLoggingInterceptor.Level provideLogLevel() {
    // Each get() asks the module again and gets the same enum constant, NONE.
    return Preconditions.checkNotNull(
        module.provideLogLevel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor.Level> create(NetworkModule module) {
    return new LogLevelFactory(module);
  }
}
