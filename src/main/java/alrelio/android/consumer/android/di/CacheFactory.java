/*
 * Supplies HttpCache instances. Each get() fetches a Context from its provider and passes it to
 * PicassoModule.provideHttpCache, so every call returns whatever that method builds, which is a
 * new cache each time.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.webservice.HttpCache;

public final class CacheFactory implements Factory<HttpCache> {
  private final PicassoModule module;

  private final Provider<Context> context;

  public CacheFactory(PicassoModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public HttpCache get() {
    return provideHttpCache();
  }

  public HttpCache provideHttpCache() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideHttpCache(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpCache> create(
      PicassoModule module, Provider<Context> context) {
    return new CacheFactory(module, context);
  }
}
