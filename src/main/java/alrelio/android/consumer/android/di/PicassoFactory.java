/*
 * Feeds PicassoModule.providePicasso with an HttpCache and a Context taken from their providers.
 * The cache provider is called before the context provider on every get(), and the resulting
 * Picasso uses that cache as its downloader.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.webservice.HttpCache;

/**
 * Supplies a new Picasso on each get(). The field named cache holds the HttpCache given to
 * the builder.
 */
public final class PicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  /**
   * If this provider returns a new HttpCache per call, as the module's provideHttpCache does, each
   * Picasso gets its own cache.
   */
  private final Provider<HttpCache> cache;

  private final Provider<Context> context;

  public PicassoFactory(
      PicassoModule module,
      Provider<HttpCache> cache,
      Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert cache != null;
    this.cache = cache;
    assert context != null;
    this.context = context;
  }

  @Override
  public Picasso get() {
    return providePicasso();
  }

  public Picasso providePicasso() {
    return Preconditions.checkNotNull(
        module.providePicasso(cache.get(), context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(PicassoModule module,
      Provider<HttpCache> cache,
      Provider<Context> context) {
    return new PicassoFactory(module, cache, context);
  }
}
