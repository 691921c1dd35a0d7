/*
 * Supplies DataManager instances to Dagger: create wraps a Context provider in this factory, and
 * each get asks that provider for a Context and builds a fresh DataManager, so this factory never
 * caches or shares one.
 */
package alrelio.android.consumer.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new DataManager over the preferences of the provided Context.
 */
public final class DataManagerFactory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  public DataManagerFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataManager get() {
    return new DataManager(contextProvider.get());
  }

  public static Factory<DataManager> create(Provider<Context> contextProvider) {
    return new DataManagerFactory(contextProvider);
  }
}
