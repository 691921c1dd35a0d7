/*
 * Dagger factory that supplies the BaseView held by an ActivityModule. get defers to
 * provideDependencies, which calls getDependencies on the wrapped module on each request, and
 * create is a static shortcut for the constructor.
 */
package alrelio.android.consumer.base.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import alrelio.android.consumer.base.presenter.BaseView;

public final class ActivityModuleProvideDependenciesFactory implements Factory<BaseView> {
    
    private final ActivityModule module;

    public ActivityModuleProvideDependenciesFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BaseView get() {
        return provideDependencies();
    }

    public static Factory<BaseView> create(ActivityModule module) {
        return new ActivityModuleProvideDependenciesFactory(module);
    }

    /** Proxies {@link ActivityModule#getDependencies()}. */
    public BaseView provideDependencies() {
        // A null from getDependencies becomes a NullPointerException with this message instead of
        // being handed to an injection site.
        return Preconditions.checkNotNull(
                module.getDependencies(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
