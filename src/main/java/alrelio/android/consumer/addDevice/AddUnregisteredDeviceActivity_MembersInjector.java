/*
 * Copies one value from each of seven providers into an AddUnregisteredDeviceActivity. The
 * constructor and the static create take the providers in the same order and store them. Two
 * providers yield Dialog and two yield Context, so only argument order decides which provider
 * feeds which field. injectMembers throws on a null activity before setting anything, then assigns
 * six fields and passes the last provider on.
 */
package alrelio.android.consumer.addDevice;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills the activity's injected fields from the providers. The activity context is injected last,
 * through ActivityInjector.
 */
public final class AddUnregisteredDeviceActivity_MembersInjector implements MembersInjector<AddUnregisteredDeviceActivity> {
    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<Dialog> progressDialogProvider;

    private final Provider<DataManager> dataProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    private final Provider<Context> activityContextProvider;

    public AddUnregisteredDeviceActivity_MembersInjector(Provider<Dialog> dialogProvider,
                                                         Provider<Context> contextProvider,
                                                         Provider<BottomSheetLayout> bottomSheetProvider,
                                                         Provider<Dialog> progressDialogProvider,
                                                         Provider<DataManager> dataProvider,
                                                         Provider<CleverTapTracker> cleverTapTrackerProvider,
                                                         Provider<Context> activityContextProvider) {
        // These checks run only when the JVM has assertions enabled. Without them a null provider
        // is stored and fails later at get().
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert progressDialogProvider != null;
        this.progressDialogProvider = progressDialogProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
    }

    public static MembersInjector<AddUnregisteredDeviceActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> progressDialogProvider,
            Provider<DataManager> dataProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Context> activityContextProvider) {
        return new AddUnregisteredDeviceActivity_MembersInjector(
                dialogProvider,
                contextProvider,
                bottomSheetProvider,
                progressDialogProvider,
                dataProvider,
                cleverTapTrackerProvider,
                activityContextProvider);
    }

    /**
     * The get() calls run in the listed order; if one throws, the fields after it stay unset.
     */
    @Override
    public void injectMembers(AddUnregisteredDeviceActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dialog = dialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        // The progress-dialog provider feeds the bottomSheetDialog field, not dialog.
        instance.bottomSheetDialog = progressDialogProvider.get();
        instance.dataManager = dataProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // activityContextProvider is handed over unresolved rather than read here. The context field
        // above comes from the other Context provider.
        ActivityInjector.injectContext(instance, activityContextProvider);
    }
}
