package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.data.DataManager;

/**
 * Supplies the base URL string from DataManager, and reads it again on each get().
 */
public final class DomainNameFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<DataManager> config;

  public DomainNameFactory(NetworkModule module, Provider<DataManager> config) {
    assert module != null;
    this.module = module;
    assert config != null;
    this.config = config;
  }

  @Override
  public String get() {
    return provideDomainName();
  }

  public String provideDomainName() {
    // A null base URL throws NullPointerException here, not at the point of use.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(config.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkModule module, Provider<DataManager> config) {
    return new DomainNameFactory(module, config);
  }
}
