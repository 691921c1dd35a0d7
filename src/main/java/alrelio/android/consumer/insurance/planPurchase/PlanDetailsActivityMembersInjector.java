/*
 * Fills a PlanDetailsActivity's injectable fields from seven javax.inject providers. The providers
 * are captured once, through create or the constructor, and kept for the injector's lifetime. Each
 * injectMembers call then asks every provider for a value and writes it straight into the
 * activity's fields. It finishes by handing the context provider to ActivityInjector. Nothing is
 * cached here, so whether two activities share a Dialog or DataManager depends only on the scoping
 * of the providers passed in.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class PlanDetailsActivityMembersInjector implements dagger.MembersInjector<PlanDetailsActivity> {
    /**
     * Two providers share the Dialog type and two share Context, so which instance lands in which
     * field rests only on argument position in the constructor and create; swapping them swaps the
     * targets with no compile error.
     */
    private final javax.inject.Provider<Dialog> dialogProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;
    private final javax.inject.Provider<Dialog> secondDialogProvider;
    private final javax.inject.Provider<DataManager> dataManagerProvider;
    private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;
    private final javax.inject.Provider<Context> activityContextProvider;

    public PlanDetailsActivityMembersInjector(javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> secondDialogProvider, javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<Context> activityContextProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored as is and shows up as a NullPointerException on the first injectMembers call.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert secondDialogProvider != null;
        this.secondDialogProvider = secondDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
    }

    public static dagger.MembersInjector<PlanDetailsActivity> create(javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> secondDialogProvider, javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<Context> activityContextProvider) {
        return new PlanDetailsActivityMembersInjector(dialogProvider, contextProvider, bottomSheetProvider, secondDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider);
    }

    @Override
    public void injectMembers(PlanDetailsActivity instance) {
        // Rejects a null activity before any provider is asked for a value, so a failed call
        // triggers no get.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dialog = dialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.bottomSheetDialog = secondDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // Passes the provider itself, not a value, to ActivityInjector, which handles the context
        // field; it runs last, after all direct field writes.
        ActivityInjector.injectContext(instance, activityContextProvider);
    }
}
