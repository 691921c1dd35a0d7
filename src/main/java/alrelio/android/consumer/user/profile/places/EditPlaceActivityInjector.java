/*
 * Fills the injectable fields of EditPlaceActivity from eight providers. injectMembers assigns the
 * loading dialog, context, bottom sheet layout, message dialog, data manager and tracker directly.
 * It then hands the activity-context provider to ActivityInjector and sets the PlacesPresenter
 * last. Each injectMembers call invokes the provider for every directly assigned field once.
 */
package alrelio.android.consumer.user.profile.places;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import dagger.MembersInjector;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class EditPlaceActivityInjector implements MembersInjector<EditPlaceActivity> {
    private final Provider<Dialog> loadingDialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    private final Provider<Dialog> messageDialogProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    private final Provider<Context> activityContextProvider;

    private final Provider<PlacesPresenter> placesPresenterProvider;

    /**
     * Two parameters share the Dialog type and two share the Context type, so callers must keep
     * this positional order; swapping the loading and message dialogs still compiles but wires
     * each into the other's field.
     */
    public EditPlaceActivityInjector(
            Provider<Dialog> loadingDialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<Dialog> messageDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Context> activityContextProvider,
            Provider<PlacesPresenter> placesPresenterProvider) {
        assert loadingDialogProvider != null;
        this.loadingDialogProvider = loadingDialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bottomSheetLayoutProvider != null;
        this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
        assert messageDialogProvider != null;
        this.messageDialogProvider = messageDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
        assert placesPresenterProvider != null;
        this.placesPresenterProvider = placesPresenterProvider;
    }

    public static MembersInjector<EditPlaceActivity> create(
            Provider<Dialog> loadingDialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetLayoutProvider,
            Provider<Dialog> messageDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Context> activityContextProvider,
            Provider<PlacesPresenter> placesPresenterProvider) {
        return new EditPlaceActivityInjector(loadingDialogProvider, contextProvider, bottomSheetLayoutProvider, messageDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, placesPresenterProvider);
    }

    @Override
    public void injectMembers(EditPlaceActivity instance) {
        // A null target is rejected up front, before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider and field names differ: loadingDialogProvider fills the field named dialog,
        // and messageDialogProvider fills bottomSheetDialog.
        instance.dialog = loadingDialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
        instance.bottomSheetDialog = messageDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // This passes the provider itself rather than a fetched value, leaving the read to
        // ActivityInjector.
        ActivityInjector.injectContext(instance, activityContextProvider);
        // The presenter is requested last; if any earlier provider throws, presenter stays unset.
        instance.presenter = placesPresenterProvider.get();
    }
}
