/*
 * Fills the fields of a MakePaymentActivity from eight providers, one for each dependency, in a
 * fixed order. The providers are checked and stored once, through the constructor or the static
 * create method. Each injectMembers call then reads a value from every provider at that moment.
 * The activity context is handed to ActivityInjector as a provider, not as a resolved value.
 */
package alrelio.android.consumer.payment.makePayment;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;
import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class MakePaymentActivityMembersInjector implements MembersInjector<MakePaymentActivity> {

    /**
     * Two providers share the Dialog type, so only the constructor's argument position decides
     * which one fills dialog and which fills bottomSheetDialog; swapped arguments still compile.
     */
    private final Provider<Dialog> progressDialogProvider;

    /**
     * Also Context-typed, like activityContextProvider, but this one is read straight into the
     * context field.
     */
    private final Provider<Context> contextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<Dialog> errorDialogProvider;

    private final Provider<DataManager> sessionManagerProvider;

    private final Provider<CleverTapTracker> analyticsTrackerProvider;

    private final Provider<Context> activityContextProvider;

    private final Provider<MakePaymentPresenter> presenterProvider;


    public MakePaymentActivityMembersInjector(
            Provider<Dialog> progressDialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> errorDialogProvider,
            Provider<DataManager> sessionManagerProvider,
            Provider<CleverTapTracker> analyticsTrackerProvider,
            Provider<Context> activityContextProvider,
            Provider<MakePaymentPresenter> presenterProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, when injectMembers calls get on it.
        assert progressDialogProvider != null;
        this.progressDialogProvider = progressDialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert errorDialogProvider != null;
        this.errorDialogProvider = errorDialogProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MakePaymentActivity> create(
            Provider<Dialog> progressDialogProvider,
            Provider<Context> contextProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> errorDialogProvider,
            Provider<DataManager> sessionManagerProvider,
            Provider<CleverTapTracker> analyticsTrackerProvider,
            Provider<Context> activityContextProvider,
            Provider<MakePaymentPresenter> presenterProvider) {
        return new MakePaymentActivityMembersInjector(
                progressDialogProvider,
                contextProvider,
                bottomSheetProvider,
                errorDialogProvider,
                sessionManagerProvider,
                analyticsTrackerProvider,
                activityContextProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(MakePaymentActivity instance) {
        // Rejecting null first gives a clear message instead of a failure on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.dialog = progressDialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        // bottomSheetDialog is filled from errorDialogProvider; bottomSheetProvider feeds only
        // bottomSheetLayout.
        instance.bottomSheetDialog = errorDialogProvider.get();
        instance.dataManager = sessionManagerProvider.get();
        instance.cleverTapTracker = analyticsTrackerProvider.get();
        // The provider itself is passed on, so ActivityInjector decides when to call get on it.
        ActivityInjector.injectContext(instance, activityContextProvider);
        // The presenter is read last, after every other field and the context hand-off.
        instance.presenter = presenterProvider.get();
    }
}
