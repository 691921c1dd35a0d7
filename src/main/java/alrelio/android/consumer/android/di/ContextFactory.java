/*
 * Hands out the Context held by ContextModule. get() delegates to provideContext, which asks the
 * module and turns a null result into a NullPointerException, so callers never receive a null
 * Context from this factory.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import alrelio.android.consumer.data.provider.ContextModule;

public final class ContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ContextModule module) {
    return new ContextFactory(module);
  }
}
