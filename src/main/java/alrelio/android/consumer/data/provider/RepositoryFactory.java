/*
 * Creates AlrelioDataSourceImpl instances on demand by asking the ContextModule to build one with
 * the SchedulerProvider currently supplied by the injected provider. Each get() or
 * createRepository() call produces a new repository, and create() is the static entry point the
 * component uses.
 */
package alrelio.android.consumer.data.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

public final class RepositoryFactory implements Factory {
  private final ContextModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RepositoryFactory(ContextModule module, Provider<SchedulerProvider> schedulerProvider) {
    assert module != null;
    this.module = module;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Object get() {
    return createRepository();
  }

  public AlrelioDataSourceImpl createRepository() {
    // A null from provideRepository is turned into a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideRepository(schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlrelioDataSourceImpl> create(
      ContextModule module, Provider<SchedulerProvider> schedulerProvider) {
    return new RepositoryFactory(module, schedulerProvider);
  }
}
