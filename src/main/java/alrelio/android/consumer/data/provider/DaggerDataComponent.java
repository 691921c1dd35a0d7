/*
 * Wires the data layer: a Builder takes a ContextModule, build() creates the component, and
 * initialize sets up the provider chain once. The SchedulerProvider is memoized through
 * DoubleCheck, so every repository made by this component shares one instance. repositoryProvider
 * goes through RepositoryFactory without that wrapping, so each repository() call builds a fresh
 * AlrelioDataSourceImpl.
 */
package alrelio.android.consumer.data.provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.config.SchedulerProviderFactory;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;

public final class DaggerDataComponent implements DataComponent {
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<AlrelioDataSourceImpl> repositoryProvider;

  private DaggerDataComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.schedulerProvider = DoubleCheck.provider(SchedulerProviderFactory.getFactory());

    this.repositoryProvider =
        RepositoryFactory.create(builder.contextModule, schedulerProvider);
  }

  @Override
  public AlrelioDataSourceImpl repository() {
    return repositoryProvider.get();
  }

  public static final class Builder {
    private ContextModule contextModule;

    private Builder() {}

    public DataComponent build() {
      // Fails fast when setContextModule was never called, since RepositoryFactory needs the
      // module to create repositories.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDataComponent(this);
    }

    public Builder setContextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
