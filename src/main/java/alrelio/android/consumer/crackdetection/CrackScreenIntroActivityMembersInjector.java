package alrelio.android.consumer.crackdetection;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills CrackScreenIntroActivity's injected fields from the providers, then hands the base-class
 * fields to ActivityInjector.
 */
public final class CrackScreenIntroActivityMembersInjector implements MembersInjector<CrackScreenIntroActivity> {
    private final Provider<Dialog> dialog;
    private final Provider<Context> context;
    private final Provider<BottomSheetLayout> bottomSheet;
    private final Provider<Dialog> progressDialog;
    private final Provider<DataManager> dataManager;
    private final Provider<CleverTapTracker> cleverTapTracker;
    private final Provider<Context> activityContext;

    public CrackScreenIntroActivityMembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> progressDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Context> applicationContextProvider) {
        // assert runs only when assertions are enabled, so outside that mode a null provider is
        // stored unchecked and fails later in injectMembers.
        assert dialogProvider != null;
        this.dialog = dialogProvider;
        assert contextProvider != null;
        this.context = contextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheet = bottomSheetProvider;
        assert progressDialogProvider != null;
        this.progressDialog = progressDialogProvider;
        assert dataManagerProvider != null;
        this.dataManager = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTracker = cleverTapTrackerProvider;
        assert applicationContextProvider != null;
        this.activityContext = applicationContextProvider;
    }

    /**
     * Static factory with the same argument order as the constructor; it adds no checks of its
     * own.
     */
    public static MembersInjector<CrackScreenIntroActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> progressDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Context> applicationContextProvider) {
        return new CrackScreenIntroActivityMembersInjector(
                dialogProvider,
                contextProvider,
                bottomSheetProvider,
                progressDialogProvider,
                dataManagerProvider,
                cleverTapTrackerProvider,
                applicationContextProvider);
    }

    @Override
    public void injectMembers(CrackScreenIntroActivity instance) {
        // Fails fast with a message rather than a bare NullPointerException on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called once per injection, so each call to injectMembers takes whatever the
        // providers return at that moment.
        instance.dialog = dialog.get();
        instance.context = context.get();
        instance.bottomSheetLayout = bottomSheet.get();
        instance.bottomSheetDialog = progressDialog.get();
        instance.dataManager = dataManager.get();
        instance.cleverTapTracker = cleverTapTracker.get();
        // Passes the provider itself, not a resolved Context, so ActivityInjector decides when to
        // call get().
        ActivityInjector.injectContext(instance, activityContext);
    }
}
