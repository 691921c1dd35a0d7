package alrelio.android.consumer.service.ber;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills BERActivity's injected fields from providers. Each value is read from its provider when
 * injection runs, in the order below.
 */
public final class BERActivity_MembersInjector implements a.a_2<BERActivity> {
    private final javax.a.a_2<Dialog> dialogProvider;

    private final javax.a.a_2<Context> contextProvider;

    private final javax.a.a_2<BottomSheetLayout> bottomSheetProvider;

    private final javax.a.a_2<Dialog> progressDialogProvider;

    private final javax.a.a_2<DataManager> dataManagerProvider;

    private final javax.a.a_2<CleverTapTracker> trackerProvider;

    private final javax.a.a_2<Context> baseContextProvider;

    private final javax.a.a_2<BERPresenter> presenterProvider;

    public BERActivity_MembersInjector(javax.a.a_2<Dialog> dialogProvider, javax.a.a_2<Context> contextProvider,
        javax.a.a_2<BottomSheetLayout> bottomSheetProvider, javax.a.a_2<Dialog> progressDialogProvider,
        javax.a.a_2<DataManager> dataManagerProvider, javax.a.a_2<CleverTapTracker> trackerProvider,
        javax.a.a_2<Context> baseContextProvider, javax.a.a_2<BERPresenter> presenterProvider) {
        // A Java assert runs only when assertions are enabled. Otherwise a null provider is stored
        // here and fails later, when it is first used.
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
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert baseContextProvider != null;
        this.baseContextProvider = baseContextProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void a(BERActivity instance) {
        // A null instance is rejected before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first. The context goes through ActivityInjector rather than a
        // direct field write.
        instance.alertDialog = dialogProvider.a();
        instance.activityContext = contextProvider.a();
        instance.bottomSheetLayout = bottomSheetProvider.a();
        instance.progressDialog = progressDialogProvider.a();
        instance.dataManager = dataManagerProvider.a();
        instance.cleverTapTracker = trackerProvider.a();
        ActivityInjector.injectContext(instance, baseContextProvider);
        // The presenter is assigned only here, which is why onDestroy checks it for null.
        instance.presenter = presenterProvider.a();
    }

    /**
     * Static factory that takes the same arguments as the constructor.
     */
    public static a.a_2<BERActivity> create(javax.a.a_2<Dialog> dialogProvider, javax.a.a_2<Context> contextProvider,
        javax.a.a_2<BottomSheetLayout> bottomSheetProvider, javax.a.a_2<Dialog> progressDialogProvider,
        javax.a.a_2<DataManager> dataManagerProvider, javax.a.a_2<CleverTapTracker> trackerProvider,
        javax.a.a_2<Context> baseContextProvider, javax.a.a_2<BERPresenter> presenterProvider) {
        return new BERActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, progressDialogProvider,
            dataManagerProvider, trackerProvider, baseContextProvider, presenterProvider);
    }
}
