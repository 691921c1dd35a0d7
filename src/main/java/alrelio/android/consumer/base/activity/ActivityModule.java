/*
 * Dagger module that keeps the BaseView passed to its constructor and offers both that view and
 * the module itself as bindings, returning the stored references unchanged.
 */
package alrelio.android.consumer.base.activity;

import dagger.Module;
import dagger.Provides;

import alrelio.android.consumer.base.presenter.BaseView;

@Module
public class ActivityModule {
    private final BaseView dependencies;

    public ActivityModule(BaseView dependencies) {
        this.dependencies = dependencies;
    }

    @Provides
    public BaseView getDependencies() {
        return dependencies;
    }

    @Provides
    ActivityModule asModule() {
        return this;
    }

}
