/*
 * Supplies the Retrofit Gson converter built by NetworkModule. Every get() calls the module again,
 * so each call builds a new GsonBuilder with the project's type adapters and factories and wraps a
 * new Gson.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public GsonConverterFactoryFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return provideGsonConverter();
  }

  public GsonConverterFactory provideGsonConverter() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(NetworkModule module) {
    return new GsonConverterFactoryFactory(module);
  }
}
