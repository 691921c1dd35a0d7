/*
 * Supplies Retrofit's RxJava 2 call adapter factory from NetworkModule; each get() calls
 * RxJava2CallAdapterFactory.create() again through the module.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxAdapterFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public RxAdapterFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return provideRxAdapter();
  }

  public RxJava2CallAdapterFactory provideRxAdapter() {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRxAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxJava2CallAdapterFactory> create(NetworkModule module) {
    return new RxAdapterFactory(module);
  }
}
