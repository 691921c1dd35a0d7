/*
 * Fills the injectable fields of a HomeFragmentMedion from thirteen javax.inject Providers,
 * following Dagger's MembersInjector contract. The constructor and create take the same providers
 * in the same order and keep one per field. injectMembers first hands the Context, application
 * Context and Activity providers to BaseFragmentInjector. It then calls get() on each of the other
 * ten providers and assigns the result to a field of the instance. Each call to injectMembers asks
 * those ten providers again, and whether they return a fresh or a shared object depends on their
 * bindings, not on this class.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * The fragment fields written here must not be private, since this class assigns them directly
 * from the same package.
 */
public final class HomeFragmentMedion_MembersInjector
        implements MembersInjector<HomeFragmentMedion> {
    private final Provider<BottomSheetLayout> bottomSheetProvider;

    /**
     * Has the same type as dialogProvider but fills a different field: this one supplies
     * bottomSheetDialog, dialogProvider supplies dialog.
     */
    private final Provider<Dialog> confirmDialogProvider;

    /**
     * Its DataManager ends up in the fragment's dataManager field, despite the provider's name.
     */
    private final Provider<DataManager> consumerStoreProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    /**
     * Supplies a HomePresenterImpl for the fragment's presenter field; HomeFragment's injector
     * uses a HomePresenter provider instead.
     */
    private final Provider<HomePresenterImpl> presenterProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<ActionsAdapter> actionsAdapterProvider;

    /**
     * One of two Context providers: this one is passed to BaseFragmentInjector.injectContext,
     * applicationContextProvider to injectAppContext.
     */
    private final Provider<Context> contextProvider;

    private final Provider<Context> applicationContextProvider;

    private final Provider<Activity> activityProvider;

    private final Provider<Dialog> dialogProvider;

    /**
     * Supplies the fragment's facebookTracker field.
     */
    private final Provider<FacebookTracker> trackerProvider;

    private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;

    /**
     * The parameter order differs from the field declaration order. The assert lines reject null
     * only when the JVM runs with assertions enabled. With assertions off, a null provider is
     * stored and shows up later; for the ten providers read directly, it surfaces as a
     * NullPointerException when injectMembers calls get().
     */
    public HomeFragmentMedion_MembersInjector(
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<Activity> activityProvider,
            Provider<Dialog> dialogProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> confirmDialogProvider,
            Provider<DataManager> consumerStoreProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<HomePresenterImpl> presenterProvider,
            Provider<Picasso> picassoProvider,
            Provider<ActionsAdapter> actionsAdapterProvider,
            Provider<FacebookTracker> trackerProvider,
            Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert confirmDialogProvider != null;
        this.confirmDialogProvider = confirmDialogProvider;
        assert consumerStoreProvider != null;
        this.consumerStoreProvider = consumerStoreProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert actionsAdapterProvider != null;
        this.actionsAdapterProvider = actionsAdapterProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert deviceIdentifiersProvider != null;
        this.deviceIdentifiersProvider = deviceIdentifiersProvider;
    }

    /**
     * Takes its arguments in the constructor's order. The two Context parameters share a type, and
     * so do the two Dialog parameters, so swapping either pair still compiles but injects the
     * wrong objects.
     */
    public static MembersInjector<HomeFragmentMedion> create(
            Provider<Context> contextProvider,
            Provider<Context> applicationContextProvider,
            Provider<Activity> activityProvider,
            Provider<Dialog> dialogProvider,
            Provider<BottomSheetLayout> bottomSheetProvider,
            Provider<Dialog> confirmDialogProvider,
            Provider<DataManager> consumerStoreProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<HomePresenterImpl> presenterProvider,
            Provider<Picasso> picassoProvider,
            Provider<ActionsAdapter> actionsAdapterProvider,
            Provider<FacebookTracker> trackerProvider,
            Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
        return new HomeFragmentMedion_MembersInjector(contextProvider, applicationContextProvider, activityProvider, dialogProvider, bottomSheetProvider, confirmDialogProvider, consumerStoreProvider, cleverTapTrackerProvider, presenterProvider, picassoProvider, actionsAdapterProvider, trackerProvider, deviceIdentifiersProvider);
    }

    /**
     * The null check runs before any provider is touched, so a null instance leaves no provider
     * called.
     */
    @Override
    public void injectMembers(HomeFragmentMedion instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The three base-fragment values go in first, through BaseFragmentInjector helpers rather
        // than direct assignment; the remaining fields follow in a fixed order.
        BaseFragmentInjector.injectContext(instance, contextProvider);
        BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
        BaseFragmentInjector.injectActivity(instance, activityProvider);
        instance.dialog = dialogProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.bottomSheetDialog = confirmDialogProvider.get();
        instance.dataManager = consumerStoreProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // Each injection asks the provider again; if its binding is unscoped, a second injection
        // replaces the presenter with a new object.
        instance.presenter = presenterProvider.get();
        instance.picasso = picassoProvider.get();
        instance.actionsAdapter = actionsAdapterProvider.get();
        // The DeviceIdentifiers value goes to userInfo.
        instance.facebookTracker = trackerProvider.get();
        instance.userInfo = deviceIdentifiersProvider.get();
    }
}
