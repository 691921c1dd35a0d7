/*
 * Supplies the base URL string by asking NetworkModule.provideBaseUrl, which reads it from the
 * DataManager fetched on each get().
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.data.DataManager;

public final class DomainNameFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<DataManager> dataManager;

  public DomainNameFactory(NetworkModule module, Provider<DataManager> dataManager) {
    assert module != null;
    this.module = module;
    assert dataManager != null;
    this.dataManager = dataManager;
  }

  @Override
  public String get() {
    return provideDomainName();
  }

  public String provideDomainName() {
    // A null base URL from the DataManager becomes a NullPointerException with this message
    // instead of being returned to the caller.
    return Preconditions.checkNotNull(
        module.provideBaseUrl(dataManager.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkModule module, Provider<DataManager> dataManager) {
    return new DomainNameFactory(module, dataManager);
  }
}
