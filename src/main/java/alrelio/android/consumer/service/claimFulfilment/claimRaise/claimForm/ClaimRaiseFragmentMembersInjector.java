/*
 * Fills a ClaimRaiseFragment's injected fields, including its presenter, from nine providers under
 * Dagger's MembersInjector contract. Three providers are handed whole to BaseFragmentInjector
 * helpers for context, app context and activity. The other six each give one value that is written
 * straight into a fragment field. create is a factory equivalent to calling the constructor.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ClaimRaiseFragmentMembersInjector implements MembersInjector<ClaimRaiseFragment> {
    private final Provider<Context> contextProvider;

    /**
     * contextProvider and contextProvider2 share a type and differ only in use: the first feeds
     * injectContext and the second feeds injectAppContext, so their order among the constructor
     * arguments matters.
     */
    private final Provider<Context> contextProvider2;

    private final Provider<Activity> activityProvider;

    private final Provider<Dialog> progressDialogProvider;

    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    /**
     * This provider fills bottomSheetDialog, while progressDialogProvider fills dialog; both are
     * typed as Dialog, so mixing up their argument positions would not be caught.
     */
    private final Provider<Dialog> progressDialogProvider2;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    /**
     * This is the source of the fragment's presenter, asked once per injection.
     */
    private final Provider<ClaimFormPresenter> claimFormPresenterProvider;

    public ClaimRaiseFragmentMembersInjector(Provider<Context> contextProvider, Provider<Context> contextProvider2, Provider<Activity> activityProvider,
                                             Provider<Dialog> progressDialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<Dialog> progressDialogProvider2,
                                             Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<ClaimFormPresenter> claimFormPresenterProvider) {
        // These are Java assertions, so they only run when assertions are enabled; otherwise a
        // null provider is stored unchecked.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert contextProvider2 != null;
        this.contextProvider2 = contextProvider2;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert progressDialogProvider != null;
        this.progressDialogProvider = progressDialogProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert progressDialogProvider2 != null;
        this.progressDialogProvider2 = progressDialogProvider2;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert claimFormPresenterProvider != null;
        this.claimFormPresenterProvider = claimFormPresenterProvider;
    }

    public static MembersInjector<ClaimRaiseFragment> create(Provider<Context> contextProvider, Provider<Context> contextProvider2, Provider<Activity> activityProvider,
                                                             Provider<Dialog> progressDialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<Dialog> progressDialogProvider2,
                                                             Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<ClaimFormPresenter> claimFormPresenterProvider) {
        return new ClaimRaiseFragmentMembersInjector(contextProvider, contextProvider2, activityProvider, progressDialogProvider, bottomSheetLayoutProvider,
                progressDialogProvider2, dataManagerProvider, cleverTapTrackerProvider, claimFormPresenterProvider);
    }

    @Override
    public void injectMembers(ClaimRaiseFragment instance) {
        // A null target is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The three base helpers run before the direct fields are written, so context, app
            // context and activity are set first; nothing in this method reads them afterwards.
            BaseFragmentInjector.injectContext(instance, this.contextProvider);
            BaseFragmentInjector.injectAppContext(instance, this.contextProvider2);
            BaseFragmentInjector.injectActivity(instance, this.activityProvider);
            instance.dialog = this.progressDialogProvider.get();
            instance.bottomSheetLayout = this.bottomSheetLayoutProvider.get();
            instance.bottomSheetDialog = this.progressDialogProvider2.get();
            instance.dataManager = this.dataManagerProvider.get();
            instance.cleverTapTracker = this.cleverTapTrackerProvider.get();
            // The presenter is set last, so the fragment must not use it until injection has
            // completed.
            instance.presenter = this.claimFormPresenterProvider.get();
        }
    }
}
