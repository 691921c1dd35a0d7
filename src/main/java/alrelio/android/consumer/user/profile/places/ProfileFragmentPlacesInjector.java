/*
 * Fills the injectable members of ProfileFragmentPlaces, the fragment that receives an
 * AddressListPresenter. injectMembers first hands the context, application-context and activity
 * providers to BaseFragmentInjector. It then assigns the two dialogs, the bottom sheet layout, the
 * data manager and the tracker from their providers, and sets the presenter last. Each directly
 * assigned provider is read once per injectMembers call.
 */
package alrelio.android.consumer.user.profile.places;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import dagger.MembersInjector;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ProfileFragmentPlacesInjector implements MembersInjector<ProfileFragmentPlaces>  {
    private final Provider<Context> contextProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<Activity> activityProvider;

    private final Provider<Dialog> loadingDialogProvider;

    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    private final Provider<Dialog> messageDialogProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    private final Provider<AddressListPresenter> addressListPresenterProvider;

    /**
     * Context and Dialog each appear twice in this signature, so the order alone fixes which
     * provider is the fragment context versus the app context, and which dialog is loading versus
     * message; the compiler cannot catch a swap.
     */
    public ProfileFragmentPlacesInjector(
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<Activity> activityProvider,
            Provider<Dialog> loadingDialogProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<Dialog> messageDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<AddressListPresenter> addressListPresenterProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert loadingDialogProvider != null;
        this.loadingDialogProvider = loadingDialogProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert messageDialogProvider != null;
        this.messageDialogProvider = messageDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert addressListPresenterProvider != null;
        this.addressListPresenterProvider = addressListPresenterProvider;
    }

    public static MembersInjector<ProfileFragmentPlaces> create(
            Provider<Context> contextProvider,
            Provider<Context> appContextProvider,
            Provider<Activity> activityProvider,
            Provider<Dialog> loadingDialogProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<Dialog> messageDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<AddressListPresenter> addressListPresenterProvider) {
        return new ProfileFragmentPlacesInjector(contextProvider, appContextProvider, activityProvider, loadingDialogProvider, bottomSheetLayoutProvider, messageDialogProvider, dataManagerProvider, cleverTapTrackerProvider, addressListPresenterProvider);
    }



    @Override
    public void injectMembers(ProfileFragmentPlaces instance) {
        // A null fragment fails immediately with NullPointerException, before any provider is
        // read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These three go through BaseFragmentInjector with the providers themselves rather than
        // fetched values.
        BaseFragmentInjector.injectContext(instance, contextProvider);
        BaseFragmentInjector.injectAppContext(instance, appContextProvider);
        BaseFragmentInjector.injectActivity(instance, activityProvider);
        // loadingDialogProvider lands in the field named dialog, and messageDialogProvider lands
        // in bottomSheetDialog.
        instance.dialog = loadingDialogProvider.get();
        instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
        instance.bottomSheetDialog = messageDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // Assigned last, so it is set only after every other member; if an earlier provider
        // throws, presenter stays unset.
        instance.presenter = addressListPresenterProvider.get();
    }
}
