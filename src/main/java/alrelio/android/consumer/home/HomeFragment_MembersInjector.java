/*
 * Fills the injectable fields of a HomeFragment from thirteen javax.inject Providers, following
 * Dagger's MembersInjector contract. It mirrors HomeFragmentMedion's injector. The constructor and
 * create store one provider per field, in the same argument order. injectMembers passes the
 * Context, application Context and Activity providers to BaseFragmentInjector, then assigns the
 * get() result of each of the other ten providers to an instance field. The differences from the
 * Medion injector are the presenter provider's type and the fields that receive the
 * FacebookTracker and DeviceIdentifiers values.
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
 * Writes directly into HomeFragment fields, so those fields must be visible within this package.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

    private final Provider<Context> contextProvider;
    private final Provider<Context> applicationContextProvider;
    private final Provider<Activity> activityProvider;
    /**
     * The plain dialog provider; its value goes to the fragment's dialog field.
     */
    private final Provider<Dialog> dialogProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    /**
     * Same type as dialogProvider but fills bottomSheetDialog, so the two must not be swapped when
     * wiring.
     */
    private final Provider<Dialog> confirmDialogProvider;
    private final Provider<DataManager> consumerStoreProvider;
    private final Provider<CleverTapTracker> cleverTapTrackerProvider;
    /**
     * Its value is what HomeFragment.presenter is set to on each injection.
     */
    private final Provider<HomePresenter> fragmentPresenterProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<ActionsAdapter> actionsAdapterProvider;
    /**
     * Its FacebookTracker is stored in the fragment's planPresenter field.
     */
    private final Provider<FacebookTracker> trackerProvider;
    /**
     * Its DeviceIdentifiers value is stored in the fragment's deviceHelper field.
     */
    private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;

    /**
     * The assert lines check for null only when assertions are enabled. With them off, a null
     * provider stays stored until injectMembers uses it.
     */
    public HomeFragment_MembersInjector(Provider<Context> contextProvider, Provider<Context> applicationContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> confirmDialogProvider, Provider<DataManager> consumerStoreProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<HomePresenter> fragmentPresenterProvider, Provider<Picasso> picassoProvider, Provider<ActionsAdapter> actionsAdapterProvider, Provider<FacebookTracker> trackerProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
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
        assert fragmentPresenterProvider != null;
        this.fragmentPresenterProvider = fragmentPresenterProvider;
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
     * Same argument order as the constructor. Because the Context pair and the Dialog pair share
     * types, a swapped pair compiles without error and injects the wrong objects.
     */
    public static MembersInjector<HomeFragment> create(Provider<Context> contextProvider, Provider<Context> applicationContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> confirmDialogProvider, Provider<DataManager> consumerStoreProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<HomePresenter> fragmentPresenterProvider, Provider<Picasso> picassoProvider, Provider<ActionsAdapter> actionsAdapterProvider, Provider<FacebookTracker> trackerProvider, Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
        return new HomeFragment_MembersInjector(contextProvider, applicationContextProvider, activityProvider, dialogProvider, bottomSheetProvider, confirmDialogProvider, consumerStoreProvider, cleverTapTrackerProvider, fragmentPresenterProvider, picassoProvider, actionsAdapterProvider, trackerProvider, deviceIdentifiersProvider);
    }


    /**
     * A null instance throws before any provider is called; the else branch holds all the
     * injection work.
     */
    @Override
    public void injectMembers(HomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {

            // Base-fragment values go in first and through helper methods; the fields below are
            // then set in declaration order, one get() each.
            BaseFragmentInjector.injectContext(instance, this.contextProvider);
            BaseFragmentInjector.injectAppContext(instance, this.applicationContextProvider);
            BaseFragmentInjector.injectActivity(instance, this.activityProvider);
            instance.dialog = this.dialogProvider.get();
            instance.bottomSheetLayout = this.bottomSheetProvider.get();
            instance.bottomSheetDialog = this.confirmDialogProvider.get();
            instance.dataManager = this.consumerStoreProvider.get();
            // Like the Medion injector, each injection calls get() again, so unscoped bindings
            // give a fresh object each time.
            instance.cleverTapTracker = this.cleverTapTrackerProvider.get();
            // presenter receives a HomePresenter here, not the HomePresenterImpl that the
            // Medion injector supplies.
            instance.presenter = this.fragmentPresenterProvider.get();
            instance.picasso = this.picassoProvider.get();
            instance.actionsAdapter = this.actionsAdapterProvider.get();
            // HomeFragmentMedion's injector stores the same two values, a FacebookTracker and then
            // DeviceIdentifiers, in facebookTracker and userInfo instead.
            instance.planPresenter = this.trackerProvider.get();
            instance.deviceHelper = this.deviceIdentifiersProvider.get();
        }
    }
}
