/*
 * Fills the injectable fields of a TradeInDeviceAmountActivity for Dagger. create, or the
 * constructor, stores one provider per field. injectMembers then pulls a value from each provider
 * and writes it into the activity. Each injectMembers call asks its providers again, so whether
 * two activities share an instance depends on how each provider is scoped. The activity context is
 * not written directly; it is handed to ActivityInjector together with its provider.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class TradeInDeviceAmountActivity_MembersInjector
        implements MembersInjector<TradeInDeviceAmountActivity> {

    /**
     * There are two Dialog providers and two Context providers, told apart only by position.
     * Swapping arguments in create still compiles and injects the wrong instance.
     */
    private final Provider<Dialog> dialogProvider;
    private final Provider<Context> contextProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    private final Provider<Dialog> progressDialogProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<CleverTapTracker> cleverTapTrackerProvider;
    private final Provider<Context> activityContextProvider;
    private final Provider<TradeInPresenter> presenterProvider;

    public TradeInDeviceAmountActivity_MembersInjector(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> progressDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Context> activityContextProvider,
            Provider<TradeInPresenter> presenterProvider
    ) {
        // Java skips assert statements unless assertions are enabled. In that case a null provider
        // is stored as is and fails only at its first get() in injectMembers.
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
    }

    public static MembersInjector<TradeInDeviceAmountActivity> create(
            Provider<Dialog> dialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> progressDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Context> activityContextProvider,
            Provider<TradeInPresenter> presenterProvider
    ) {
        return new TradeInDeviceAmountActivity_MembersInjector(
                dialogProvider,
                contextProvider,
                bottomSheetProvider,
                progressDialogProvider,
                dataManagerProvider,
                cleverTapTrackerProvider,
                activityContextProvider,
                presenterProvider
        );
    }

    @Override
    public void injectMembers(TradeInDeviceAmountActivity instance) {
        // A null activity is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.dialog = dialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        // The second Dialog provider feeds the bottomSheetDialog field, not dialog.
        instance.bottomSheetDialog = progressDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        // cleverTapTrackerProvider supplies the CleverTapTracker field.
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // ActivityInjector receives the provider itself, so it decides when, or whether, get() is
        // called for the activity context.
        ActivityInjector.injectContext(instance, activityContextProvider);
        // The presenter is fetched last, after every other field and the context have been set on
        // the instance.
        instance.presenter = presenterProvider.get();
    }
}
