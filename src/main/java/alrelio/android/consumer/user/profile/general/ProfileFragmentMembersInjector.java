/*
 * Fills the dependency fields of a ProfileFragmentGeneral from nine Providers held since
 * construction. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs. Each injection first hands the context, app context and activity providers
 * to BaseFragmentInjector. It then assigns six fields directly from their providers' get()
 * results.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragmentGeneral> {
    private final Provider<Context> contextProvider;
    /**
     * Has the same Context type as contextProvider, so the two are told apart only by position;
     * swapping the first two constructor arguments compiles but injects the wrong context.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<Dialog> dialogProvider;
    private final Provider<BottomSheetLayout> bottomSheetProvider;
    /**
     * Typed as Dialog like dialogProvider, but its result is assigned to the fragment's
     * bottomSheetDialog field, not to dialog.
     */
    private final Provider<Dialog> alertDialogProvider;
    private final Provider<DataManager> consumerStoreProvider;
    private final Provider<CleverTapTracker> cleverTapTrackerProvider;
    private final Provider<ProfileGeneralPresenter> presenterProvider;

    public ProfileFragmentMembersInjector(Provider<Context> contextProvider
        , Provider<Context> appContextProvider
        , Provider<Activity> activityProvider
        , Provider<Dialog> dialogProvider
        , Provider<BottomSheetLayout> bottomSheetProvider
        , Provider<Dialog> alertDialogProvider
        , Provider<DataManager> consumerStoreProvider
        , Provider<CleverTapTracker> cleverTapTrackerProvider
        , Provider<ProfileGeneralPresenter> presenterProvider) {
        // These checks run only with assertions enabled; otherwise a null provider is stored and
        // fails with a NullPointerException at the first injectMembers call.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert alertDialogProvider != null;
        this.alertDialogProvider = alertDialogProvider;
        assert consumerStoreProvider != null;
        this.consumerStoreProvider = consumerStoreProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static entry point that forwards all nine providers, in the same order, to the constructor.
     */
    public static MembersInjector<ProfileFragmentGeneral> create(Provider<Context> contextProvider
        , Provider<Context> appContextProvider
        , Provider<Activity> activityProvider
        , Provider<Dialog> dialogProvider
        , Provider<BottomSheetLayout> bottomSheetProvider
        , Provider<Dialog> alertDialogProvider
        , Provider<DataManager> consumerStoreProvider
        , Provider<CleverTapTracker> cleverTapTrackerProvider
        , Provider<ProfileGeneralPresenter> presenterProvider) {
        return new ProfileFragmentMembersInjector(contextProvider
            , appContextProvider, activityProvider
            , dialogProvider, bottomSheetProvider
            , alertDialogProvider, consumerStoreProvider
            , cleverTapTrackerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ProfileFragmentGeneral instance) {
        // A null fragment is rejected before any provider is touched, so no get() happens on that
        // path.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base-class fields are filled by passing the provider itself, not a fetched
            // value, so how it is read is left to BaseFragmentInjector.
            BaseFragmentInjector.injectContext(instance, contextProvider);
            BaseFragmentInjector.injectAppContext(instance, appContextProvider);
            BaseFragmentInjector.injectActivity(instance, activityProvider);
            // Each get() below runs once per injectMembers call; whether repeated injections share
            // objects depends on how each provider is bound.
            instance.dialog = dialogProvider.get();
            instance.bottomSheetLayout = bottomSheetProvider.get();
            instance.bottomSheetDialog = alertDialogProvider.get();
            instance.dataManager = consumerStoreProvider.get();
            instance.cleverTapTracker = cleverTapTrackerProvider.get();
            instance.presenter = presenterProvider.get();
        }
    }
}
