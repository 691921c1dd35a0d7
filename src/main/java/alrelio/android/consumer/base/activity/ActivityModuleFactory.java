/*
 * Dagger factory that supplies an ActivityModule by calling asModule on the module it wraps. get
 * and provideModule return the same result, and create is a static shortcut for the constructor.
 */
package alrelio.android.consumer.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleFactory implements Factory<ActivityModule> {
    
    private final ActivityModule module;

    public ActivityModuleFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ActivityModule get() {
        return provideModule();
    }

    public static Factory<ActivityModule> create(ActivityModule module) {
        return new ActivityModuleFactory(module);
    }

    /** Proxies {@link ActivityModule#asModule()}. */
    public ActivityModule provideModule() {
        // If asModule returns null, checkNotNull throws a NullPointerException with this message,
        // so callers never receive null.
        return Preconditions.checkNotNull(
                module.asModule(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
