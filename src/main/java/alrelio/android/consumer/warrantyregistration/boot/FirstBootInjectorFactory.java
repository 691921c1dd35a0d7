/*
 * Sets a FirstBootWorker's package-private context, dataManager and bootStore fields from the
 * providers it holds. Those fields must be filled before doWork reads dataManager and bootStore.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.data.DataManager;

/**
 * Fills FirstBootWorker's injected fields, calling get() on each provider once per injection.
 */
public final class FirstBootInjectorFactory implements MembersInjector<FirstBootWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<BootStore> bootStoreProvider;

  public FirstBootInjectorFactory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<BootStore> bootStoreProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null provider is caught
    // only at injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert bootStoreProvider != null;
    this.bootStoreProvider = bootStoreProvider;
  }

  public static MembersInjector<FirstBootWorker> create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<BootStore> bootStoreProvider) {
    return new FirstBootInjectorFactory(contextProvider, dataManagerProvider, bootStoreProvider);
  }

  @Override
  public void injectMembers(FirstBootWorker instance) {
    // A null worker fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again, so two workers share one BootStore only if its
    // provider returns the same instance.
    instance.context = contextProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.bootStore = bootStoreProvider.get();
  }
}
