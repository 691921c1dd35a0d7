/*
 * Fills a TimeSlotFragment's injected fields from nine Dagger providers, one provider per field.
 * The three base-fragment values (context, app context and activity) are set through
 * BaseFragmentInjector's static helpers. The other six are read with get() and assigned straight
 * to the fragment's fields. create only wraps the constructor and takes the providers in the same
 * order. Each call to injectMembers asks every provider again, so the fragment receives whatever
 * each provider supplies at that moment.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

public final class TimeSlotFragmentInjector implements dagger.MembersInjector<TimeSlotFragment> {
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * A second Context provider, kept apart from contextProvider; injectMembers passes it to
     * injectAppContext rather than injectContext.
     */
    private final javax.inject.Provider<Context> appContextProvider;
    private final javax.inject.Provider<Activity> activityProvider;
    /**
     * The two Dialog providers have the same type and differ only by position: the first fills
     * dialog and the second fills bottomSheetDialog. Swapping them in a constructor call therefore
     * swaps the fields without any compile error.
     */
    private final javax.inject.Provider<Dialog> firstDialogProvider;
    private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;
    private final javax.inject.Provider<Dialog> secondDialogProvider;
    private final javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataProvider;
    private final javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTrackerProvider;
    private final javax.inject.Provider<TimeSlotPresenter> presenterProvider;

    public TimeSlotFragmentInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Context> appContextProvider, javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<Dialog> firstDialogProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> secondDialogProvider, javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataProvider, javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<TimeSlotPresenter> presenterProvider) {
        // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails with a NullPointerException only when injectMembers calls its get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert firstDialogProvider != null;
        this.firstDialogProvider = firstDialogProvider;
        assert bottomSheetProvider != null;
        this.bottomSheetProvider = bottomSheetProvider;
        assert secondDialogProvider != null;
        this.secondDialogProvider = secondDialogProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Adds nothing beyond the constructor. Callers must keep the same argument order, above all
     * for the two Dialog providers, which the compiler cannot tell apart.
     */
    public static dagger.MembersInjector<TimeSlotFragment> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Context> appContextProvider, javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<Dialog> firstDialogProvider, javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> secondDialogProvider, javax.inject.Provider<alrelio.android.consumer.data.DataManager> dataProvider, javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<TimeSlotPresenter> presenterProvider) {
        return new TimeSlotFragmentInjector(contextProvider, appContextProvider, activityProvider, firstDialogProvider, bottomSheetProvider, secondDialogProvider, dataProvider, cleverTapTrackerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(TimeSlotFragment instance) {
        // A null fragment is rejected before any provider is asked, so no get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members go first, and these helpers take the providers themselves rather than
        // the provided values.
        alrelio.android.consumer.base.fragment.BaseFragmentInjector.injectContext(instance, contextProvider);
        alrelio.android.consumer.base.fragment.BaseFragmentInjector.injectAppContext(instance, appContextProvider);
        alrelio.android.consumer.base.fragment.BaseFragmentInjector.injectActivity(instance, activityProvider);
        // Each get() runs on every injection, one per field, and whether it returns a new or a
        // shared object is up to the provider.
        instance.dialog = firstDialogProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.bottomSheetDialog = secondDialogProvider.get();
        instance.dataManager = dataProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
