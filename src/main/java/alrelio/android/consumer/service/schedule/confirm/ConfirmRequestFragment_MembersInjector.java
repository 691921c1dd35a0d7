/*
 * Fills the dependency fields of a ConfirmRequestFragment from ten providers. The constructor, or
 * create, stores the providers; injectMembers then reads them. The base-fragment context and
 * activity fields go through BaseFragmentInjector, which receives the provider itself. Every other
 * field gets that provider's get() result, and the presenter is assigned last.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Holds no state apart from the providers, so one instance can inject any number of fragments.
 */
public final class ConfirmRequestFragment_MembersInjector implements MembersInjector<ConfirmRequestFragment> {

    private final Provider<Context> applicationContextProvider;

    /**
     * Separate from applicationContextProvider even though both supply a Context; the two are told
     * apart only by their position among the constructor arguments.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Activity> activityProvider;

    private final Provider<Dialog> dialogProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    /**
     * A second Dialog provider, which feeds bottomSheetDialog; dialogProvider feeds the base
     * fragment's dialog field.
     */
    private final Provider<Dialog> progressDialogProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<ConfirmRequestPresenter> servicesProvider;

    public ConfirmRequestFragment_MembersInjector(
            Provider<Context> applicationContextProvider,
            Provider<Context> contextProvider,
            Provider<Activity> activityProvider,
            Provider<Dialog> dialogProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> progressDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Picasso> picassoProvider,
            Provider<ConfirmRequestPresenter> servicesProvider) {
        // These null checks run only when Java assertions are enabled; with assertions off, a null
        // provider is stored without complaint.
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert progressDialogProvider != null;
        this.progressDialogProvider = progressDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert servicesProvider != null;
        this.servicesProvider = servicesProvider;
    }

    /**
     * Arguments are matched by position, so swapping two providers of the same type, such as the
     * two Context or the two Dialog providers, still compiles but fills the wrong fields.
     */
    public static MembersInjector<ConfirmRequestFragment> create(
            Provider<Context> applicationContextProvider,
            Provider<Context> contextProvider,
            Provider<Activity> activityProvider,
            Provider<Dialog> dialogProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> progressDialogProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<Picasso> picassoProvider,
            Provider<ConfirmRequestPresenter> servicesProvider) {
        return new ConfirmRequestFragment_MembersInjector(
                applicationContextProvider,
                contextProvider,
                activityProvider,
                dialogProvider,
                bottomSheetProvider,
                progressDialogProvider,
                dataManagerProvider,
                cleverTapTrackerProvider,
                picassoProvider,
                servicesProvider);
    }

    @Override
    public void injectMembers(ConfirmRequestFragment instance) {
        // A null fragment is rejected before any provider is touched, so no get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These three helpers receive the providers rather than their values, so
        // BaseFragmentInjector decides when get() is called on them.
        BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
        BaseFragmentInjector.injectContext(instance, contextProvider);
        BaseFragmentInjector.injectActivity(instance, activityProvider);
        ((alrelio.android.consumer.base.fragment.BaseFragment) instance).dialog = dialogProvider.get();
        // Each get() runs once per injectMembers call, so whether fragments share these objects
        // depends on how each provider is scoped.
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.bottomSheetDialog = progressDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        instance.picasso = picassoProvider.get();
        // The presenter field receives the concrete ConfirmRequestPresenter from
        // servicesProvider.
        instance.presenter = servicesProvider.get();
    }
}
