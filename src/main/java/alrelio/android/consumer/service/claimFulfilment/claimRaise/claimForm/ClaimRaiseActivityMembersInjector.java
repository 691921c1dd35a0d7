/*
 * Fills a ClaimRaiseActivity's injected fields from seven providers under Dagger's MembersInjector
 * contract. The constructor stores the providers, and create is a factory that does the same.
 * injectMembers takes one value from each of six providers and writes it into a field. It hands
 * the seventh provider itself to ActivityInjector.injectContext.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ClaimRaiseActivityMembersInjector implements MembersInjector<ClaimRaiseActivity> {
    private final Provider<Dialog> progressDialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    private final Provider<Dialog> alertDialogProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    /**
     * This is a second Context source, kept apart from contextProvider; it is never read here and
     * is only passed on whole to ActivityInjector.
     */
    private final Provider<Context> contextProvider2;

    public ClaimRaiseActivityMembersInjector(Provider<Dialog> progressDialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
                                             Provider<Dialog> alertDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider,
                                             Provider<Context> contextProvider2) {
        // These are Java assertions, so they only run when assertions are enabled; without them a
        // null provider is stored as is.
        assert progressDialogProvider != null;
        this.progressDialogProvider = progressDialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert alertDialogProvider != null;
        this.alertDialogProvider = alertDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert contextProvider2 != null;
        this.contextProvider2 = contextProvider2;
    }

    public static MembersInjector<ClaimRaiseActivity> create(Provider<Dialog> progressDialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
                                                             Provider<Dialog> alertDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider,
                                                             Provider<Context> contextProvider2) {
        return new ClaimRaiseActivityMembersInjector(progressDialogProvider, contextProvider, bottomSheetLayoutProvider, alertDialogProvider, dataManagerProvider,
                cleverTapTrackerProvider, contextProvider2);
    }

    /**
     * A null target is rejected before any provider is asked. Each provider is asked once per
     * call, so a provider that creates new objects gives each activity its own dialog and bottom
     * sheet instances.
     */
    @Override
    public void injectMembers(ClaimRaiseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dialog = this.progressDialogProvider.get();
            instance.context = this.contextProvider.get();
            instance.bottomSheetLayout = this.bottomSheetLayoutProvider.get();
            // The provider named alertDialogProvider fills the bottomSheetDialog field, so the two
            // Dialog fields come from two providers of the same type, and swapping those
            // constructor arguments would swap the dialogs without any error.
            instance.bottomSheetDialog = this.alertDialogProvider.get();
            instance.dataManager = this.dataManagerProvider.get();
            instance.cleverTapTracker = this.cleverTapTrackerProvider.get();
            // This runs last, after the direct fields are set, and it receives the provider, not a
            // Context value.
            ActivityInjector.injectContext(instance, this.contextProvider2);
        }
    }
}
