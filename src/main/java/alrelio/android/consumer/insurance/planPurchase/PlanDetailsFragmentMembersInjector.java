/*
 * Populates a PlanDetailsFragment's fields from eleven providers, in two stages. First, three
 * calls to BaseFragmentInjector hand over the context, application-context and activity providers.
 * Then eight field assignments each take a fresh get() from their provider, including a
 * PlanDocumentPresenter and two analytics trackers. The providers are fixed at construction and
 * each injectMembers call pulls new values from them, so injecting the same fragment twice
 * re-reads every provider.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;

public final class PlanDetailsFragmentMembersInjector implements dagger.MembersInjector<PlanDetailsFragment> {
    /**
     * contextProvider and secondContextProvider are both Context providers; the first goes to
     * injectContext and the second to injectAppContext, so their order in the constructor decides
     * which context ends up where.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Context> secondContextProvider;
    private final javax.inject.Provider<Activity> activityProvider;
    private final javax.inject.Provider<Dialog> dialogProvider;
    private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;
    /**
     * secondDialogProvider feeds bottomSheetDialog while dialogProvider feeds dialog; both have
     * the same type and are told apart only by position.
     */
    private final javax.inject.Provider<Dialog> secondDialogProvider;
    private final javax.inject.Provider<DataManager> dataManagerProvider;
    private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;
    private final javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider;
    private final javax.inject.Provider<PlanDocumentPresenter> presenterProvider;
    private final javax.inject.Provider<FacebookTracker> facebookTrackerProvider;

    public PlanDetailsFragmentMembersInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Context> secondContextProvider, javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> secondDialogProvider, javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider, javax.inject.Provider<PlanDocumentPresenter> presenterProvider, javax.inject.Provider<FacebookTracker> facebookTrackerProvider) {
        // As in the other injectors, these null checks are active only with JVM assertions
        // enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert secondContextProvider != null;
        this.secondContextProvider = secondContextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert secondDialogProvider != null;
        this.secondDialogProvider = secondDialogProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert facebookTrackerProvider != null;
        this.facebookTrackerProvider = facebookTrackerProvider;
    }

    public static dagger.MembersInjector<PlanDetailsFragment> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Context> secondContextProvider, javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<Dialog> dialogProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> secondDialogProvider, javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<com.squareup.picasso.Picasso> picassoProvider, javax.inject.Provider<PlanDocumentPresenter> presenterProvider, javax.inject.Provider<FacebookTracker> facebookTrackerProvider) {
        return new PlanDetailsFragmentMembersInjector(contextProvider, secondContextProvider, activityProvider, dialogProvider, bottomSheetProvider, secondDialogProvider, dataManagerProvider, cleverTapTrackerProvider, picassoProvider, presenterProvider, facebookTrackerProvider);
    }

    @Override
    public void injectMembers(PlanDetailsFragment instance) {
        // Fails before any provider is touched, so a null fragment causes no provider get calls.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The three base-injector calls come first, before any of the fragment's own fields are
        // assigned, and receive providers rather than values.
        BaseFragmentInjector.injectContext(instance, contextProvider);
        BaseFragmentInjector.injectAppContext(instance, secondContextProvider);
        BaseFragmentInjector.injectActivity(instance, activityProvider);
        instance.dialog = dialogProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.bottomSheetDialog = secondDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        instance.picasso = picassoProvider.get();
        // The presenter is whatever presenterProvider yields; when that provider is a
        // PlanDocumentPresenterFactory, each call builds a new presenter, so this fragment gets
        // its own instance.
        instance.presenter = presenterProvider.get();
        instance.facebookTracker = facebookTrackerProvider.get();
    }
}
