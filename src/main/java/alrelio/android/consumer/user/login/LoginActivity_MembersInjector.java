/*
 * Fills a LoginActivity's dependency fields from nine providers that are stored once, at
 * construction. Each injectMembers call runs get() on those providers and writes the results
 * straight into the activity's fields. The fields must therefore be reachable from this package.
 * The activity context is the exception: it goes through ActivityInjector.injectContext, which
 * receives the provider itself rather than a value. The DataManager provider is read twice, once
 * for dataManager and once for userStore. Whether those two fields end up sharing one object
 * depends on how that provider is scoped.
 */
package alrelio.android.consumer.user.login;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class LoginActivity_MembersInjector implements dagger.MembersInjector<LoginActivity> {
    /**
     * Two providers supply Dialog. This one fills the dialog field, and progressDialogProvider
     * fills bottomSheetDialog, so the two must not be swapped.
     */
    private final javax.inject.Provider<Dialog> dialogProvider;
    /**
     * Two providers supply Context. This one fills the context field, and activityContextProvider
     * is handed to ActivityInjector instead.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;
    private final javax.inject.Provider<Dialog> progressDialogProvider;
    private final javax.inject.Provider<DataManager> dataManagerProvider;
    private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;
    private final javax.inject.Provider<Context> activityContextProvider;
    private final javax.inject.Provider<PhoneLoginPresenter> presenterProvider;
    private final javax.inject.Provider<Picasso> picassoProvider;

    /**
     * The assert checks run only when Java assertions are enabled. Otherwise a null provider is
     * stored and fails only when get() is called on it.
     */
    public LoginActivity_MembersInjector(javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> progressDialogProvider, javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<Context> activityContextProvider, javax.inject.Provider<PhoneLoginPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert progressDialogProvider != null;
        this.progressDialogProvider = progressDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    /**
     * Static factory that does exactly what the constructor does, but returns the result as the
     * MembersInjector interface type.
     */
    public static dagger.MembersInjector<LoginActivity> create(javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> progressDialogProvider, javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<Context> activityContextProvider, javax.inject.Provider<PhoneLoginPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
        return new LoginActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider, picassoProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // The null check runs before any provider is called, so a null instance throws without
        // creating a single dependency.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dialog = dialogProvider.get();
            instance.context = contextProvider.get();
            instance.bottomSheetLayout = bottomSheetProvider.get();
            // bottomSheetDialog is filled from progressDialogProvider, not from dialogProvider.
            instance.bottomSheetDialog = progressDialogProvider.get();
            instance.dataManager = dataManagerProvider.get();
            instance.cleverTapTracker = cleverTapTrackerProvider.get();
            // Passes the provider rather than a resolved Context, which leaves it to
            // ActivityInjector to decide when, or whether, get() is called.
            ActivityInjector.injectContext(instance, activityContextProvider);
            instance.presenter = presenterProvider.get();
            // A second get() on the same provider as dataManager. Whether it returns the same
            // instance depends on that provider.
            instance.userStore = dataManagerProvider.get();
            instance.picasso = picassoProvider.get();
        }
    }
}
