/*
 * Dagger factory that wraps the module's DeviceIdentifiers method as a Provider; its only state is
 * the module.
 */
package alrelio.android.consumer.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Supplies DeviceIdentifiers bound to the screen's activity, asking the module on every get().
 */
public final class ActivityScreenModule_ProvideDeviceIdentifiersFactory implements Factory<DeviceIdentifiers> {
  private final ActivityScreenModule module;

  public ActivityScreenModule_ProvideDeviceIdentifiersFactory(ActivityScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceIdentifiers get() {
    // Nothing is cached here, so any reuse of one instance has to come from the module or a scoped
    // wrapper. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDeviceIdentifiers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceIdentifiers> create(ActivityScreenModule module) {
    return new ActivityScreenModule_ProvideDeviceIdentifiersFactory(module);
  }
}
