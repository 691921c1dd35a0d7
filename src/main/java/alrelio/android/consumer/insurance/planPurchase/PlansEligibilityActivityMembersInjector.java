/*
 * Fills a PlansEligibilityActivity from eleven providers. The first seven mirror the plan-details
 * activity injector one for one, including the ActivityInjector hand-off for the context. The
 * remaining four add a PlanPurchasePresenter, a Picasso instance, DeviceIdentifiers and a
 * FacebookTracker. Providers are stored once at construction. Every injectMembers call reads each
 * one again and writes straight into the activity's fields, so whether activities share instances
 * depends on how the providers are scoped.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class PlansEligibilityActivityMembersInjector implements dagger.MembersInjector<PlansEligibilityActivity> {
    /**
     * Two Dialog providers and two Context providers are distinguished only by argument position,
     * so reordering the constructor arguments silently redirects which field each value reaches.
     */
    private final javax.inject.Provider<Dialog> dialogProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;
    private final javax.inject.Provider<Dialog> secondDialogProvider;
    private final javax.inject.Provider<DataManager> dataManagerProvider;
    private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;
    private final javax.inject.Provider<Context> activityContextProvider;
    /**
     * This provider feeds the activity's purchaseManager field, not a field named after the
     * presenter.
     */
    private final javax.inject.Provider<PlanPurchasePresenter> eligibilityPresenterProvider;
    private final javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider;
    private final javax.inject.Provider<DeviceIdentifiers> deviceIdentifiersProvider;
    private final javax.inject.Provider<FacebookTracker> facebookTrackerProvider;

    public PlansEligibilityActivityMembersInjector(javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> secondDialogProvider, javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<Context> activityContextProvider, javax.inject.Provider<PlanPurchasePresenter> eligibilityPresenterProvider, javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider, javax.inject.Provider<DeviceIdentifiers> deviceIdentifiersProvider, javax.inject.Provider<FacebookTracker> facebookTrackerProvider) {
        // These null checks take effect only when JVM assertions are enabled; otherwise nulls are
        // stored and fail later in injectMembers.
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert secondDialogProvider != null;
        this.secondDialogProvider = secondDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
        assert eligibilityPresenterProvider != null;
        this.eligibilityPresenterProvider = eligibilityPresenterProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert deviceIdentifiersProvider != null;
        this.deviceIdentifiersProvider = deviceIdentifiersProvider;
        assert facebookTrackerProvider != null;
        this.facebookTrackerProvider = facebookTrackerProvider;
    }

    public static dagger.MembersInjector<PlansEligibilityActivity> create(javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> secondDialogProvider, javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<Context> activityContextProvider, javax.inject.Provider<PlanPurchasePresenter> eligibilityPresenterProvider, javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider, javax.inject.Provider<DeviceIdentifiers> deviceIdentifiersProvider, javax.inject.Provider<FacebookTracker> facebookTrackerProvider) {
        return new PlansEligibilityActivityMembersInjector(dialogProvider, contextProvider, bottomSheetProvider, secondDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, eligibilityPresenterProvider, picassoProvider, deviceIdentifiersProvider, facebookTrackerProvider);
    }

    @Override
    public void injectMembers(PlansEligibilityActivity instance) {
        // Fails before any provider is asked for a value, so a null activity causes no get calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dialog = dialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.bottomSheetDialog = secondDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // Here the context hand-off runs after the base fields and before the screen-specific
        // ones; moving it changes which fields are already set when ActivityInjector runs.
        ActivityInjector.injectContext(instance, activityContextProvider);
        // Field names differ from provider names here. purchaseManager gets the
        // PlanPurchasePresenter and imageLoader gets the picasso provider's value.
        instance.purchaseManager = eligibilityPresenterProvider.get();
        instance.imageLoader = picassoProvider.get();
        // The activity receives its DeviceIdentifiers from the provider here, while
        // PlanPurchaseUtils obtains its own through DeviceIdentifiers.getInstance.
        instance.deviceIdentifiers = deviceIdentifiersProvider.get();
        instance.facebookTracker = facebookTrackerProvider.get();
    }
}
