package alrelio.android.consumer.user.login;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills LoginActivity's injected fields from the given providers. Every provider must be non-null.
 */
public final class LoginActivity_MembersInjector implements a.a_2<LoginActivity> {
    private final javax.a.a_2<Dialog> dialogProvider;
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<BottomSheetLayout> bottomSheetProvider;
    private final javax.a.a_2<Dialog> progressDialogProvider;
    private final javax.a.a_2<DataManager> dataManagerProvider;
    private final javax.a.a_2<CleverTapTracker> cleverTapTrackerProvider;
    private final javax.a.a_2<Context> activityContextProvider;
    private final javax.a.a_2<PhoneLoginPresenter> presenterProvider;
    private final javax.a.a_2<Picasso> picassoProvider;

    /**
     * The assert checks run only when Java assertions are enabled. Otherwise a null provider is
     * stored and fails only when a() is called on it.
     */
    public LoginActivity_MembersInjector(javax.a.a_2<Dialog> dialogProvider, javax.a.a_2<Context> contextProvider, javax.a.a_2<BottomSheetLayout> bottomSheetProvider, javax.a.a_2<Dialog> progressDialogProvider, javax.a.a_2<DataManager> dataManagerProvider, javax.a.a_2<CleverTapTracker> cleverTapTrackerProvider, javax.a.a_2<Context> activityContextProvider, javax.a.a_2<PhoneLoginPresenter> presenterProvider, javax.a.a_2<Picasso> picassoProvider) {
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

    public static a.a_2<LoginActivity> create(javax.a.a_2<Dialog> dialogProvider, javax.a.a_2<Context> contextProvider, javax.a.a_2<BottomSheetLayout> bottomSheetProvider, javax.a.a_2<Dialog> progressDialogProvider, javax.a.a_2<DataManager> dataManagerProvider, javax.a.a_2<CleverTapTracker> cleverTapTrackerProvider, javax.a.a_2<Context> activityContextProvider, javax.a.a_2<PhoneLoginPresenter> presenterProvider, javax.a.a_2<Picasso> picassoProvider) {
        return new LoginActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider, picassoProvider);
    }

    @Override
    public void a(LoginActivity instance) {
        // A null activity is rejected before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields shared with the base activity are set first, then ActivityInjector runs, then
            // LoginActivity's own fields.
            instance.dialog = dialogProvider.a();
            // The app field takes contextProvider's value. activityContextProvider is a separate
            // provider that is handed to ActivityInjector.
            instance.app = contextProvider.a();
            instance.bottomSheetLayout = bottomSheetProvider.a();
            instance.progressDialog = progressDialogProvider.a();
            instance.dataManager = dataManagerProvider.a();
            instance.cleverTapTracker = cleverTapTrackerProvider.a();
            ActivityInjector.inject(instance, activityContextProvider);
            instance.presenter = presenterProvider.a();
            // userStore comes from dataManagerProvider, the same provider that fills dataManager.
            instance.userStore = dataManagerProvider.a();
            instance.picasso = picassoProvider.a();
        }
    }
}
