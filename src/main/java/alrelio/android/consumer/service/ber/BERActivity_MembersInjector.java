/*
 * Fills a BERActivity's injected fields from Dagger providers, one provider per field, calling get
 * on each during every injectMembers call. create and the constructor only store the providers, so
 * nothing is fetched until injectMembers runs. The BaseActivity fields are written before the
 * activity's own presenter, making the presenter the last value set.
 */
package alrelio.android.consumer.service.ber;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class BERActivity_MembersInjector implements dagger.MembersInjector<BERActivity> {
    /**
     * The two Dialog providers are kept apart: this one feeds the base dialog field, and
     * progressDialogProvider feeds bottomSheetDialog.
     */
    private final javax.inject.Provider<Dialog> dialogProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;

    private final javax.inject.Provider<Dialog> progressDialogProvider;

    private final javax.inject.Provider<DataManager> dataManagerProvider;

    private final javax.inject.Provider<CleverTapTracker> trackerProvider;

    /**
     * Unlike contextProvider, this provider is handed whole to ActivityInjector instead of being
     * read here.
     */
    private final javax.inject.Provider<Context> activityContextProvider;

    /**
     * Supplies the BERPresenter that becomes BERActivity.presenter.
     */
    private final javax.inject.Provider<BERPresenter> presenterProvider;

    public BERActivity_MembersInjector(javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<Context> contextProvider,
        javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> progressDialogProvider,
        javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> trackerProvider,
        javax.inject.Provider<Context> activityContextProvider, javax.inject.Provider<BERPresenter> presenterProvider) {
        // These asserts only run when Java assertions are enabled. Otherwise a null provider is
        // stored and fails later, at its first get call.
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
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BERActivity instance) {
        // A null activity fails fast with an explicit message instead of failing partway through
        // the assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first. The context goes through ActivityInjector rather than a
        // direct field write.
        // BERActivity keeps a private dialog of its own; this is the base field.
        ((BaseActivity) instance).dialog = dialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.bottomSheetDialog = progressDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = trackerProvider.get();
        ActivityInjector.injectContext(instance, activityContextProvider);
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static entry point that only wraps the constructor. The eight providers must be given in
     * this order, because the two Dialog providers and the two Context providers share types, so
     * swapping them would still compile.
     */
    public static dagger.MembersInjector<BERActivity> create(javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<Context> contextProvider,
        javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> progressDialogProvider,
        javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> trackerProvider,
        javax.inject.Provider<Context> activityContextProvider, javax.inject.Provider<BERPresenter> presenterProvider) {
        return new BERActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider,
            dataManagerProvider, trackerProvider, activityContextProvider, presenterProvider);
    }
}
