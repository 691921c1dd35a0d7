/*
 * Fills the injected fields of the payment-link activity from Dagger providers. It is built once
 * with a provider for each dependency. injectMembers is then called on an activity instance,
 * assigning the base-class fields, the activity context and finally the presenter. Each call asks
 * every provider for a value again, so whether instances are shared is up to the providers.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import dagger.MembersInjector;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * There are two Dialog providers and two Context providers. They are kept apart by field, so
 * swapping constructor arguments of the same type would compile but wire the wrong objects.
 */
public final class PaymentLinkActivityMembersInjector implements MembersInjector<PaymentLinkActivity> {
    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    private final Provider<Dialog> errorDialogProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    /**
     * Separate from contextProvider; it is passed whole to ActivityInjector rather than read here.
     */
    private final Provider<Context> activityContextProvider;

    private final Provider<PaymentLinkPresenter> presenterProvider;

    /**
     * The asserts only run when the JVM has assertions enabled; otherwise a null provider is
     * stored and fails later, at injection time.
     */
    public PaymentLinkActivityMembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> errorDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider, Provider<PaymentLinkPresenter> presenterProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert errorDialogProvider != null;
        this.errorDialogProvider = errorDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory with the same argument order as the constructor.
     */
    public static MembersInjector<PaymentLinkActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> errorDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider, Provider<PaymentLinkPresenter> presenterProvider) {
        return new PaymentLinkActivityMembersInjector(dialogProvider, contextProvider, bottomSheetProvider, errorDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider);
    }

    @Override
    public void injectMembers(PaymentLinkActivity instance) {
        // A null activity fails at once with an explicit message rather than at the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dialog = dialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        // The error dialog provider fills the bottomSheetDialog field.
        instance.bottomSheetDialog = errorDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // Base fields are set first, then the activity context through ActivityInjector. The presenter
        // is assigned last, so it is still null while the earlier steps run.
        ActivityInjector.injectContext(instance, activityContextProvider);
        instance.presenter = presenterProvider.get();
    }

}
