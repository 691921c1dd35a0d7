/*
 * Fills the injected fields of an IssueImagesActivity from nine providers, in this order: six
 * inherited fields, the activity context through ActivityInjector, then picasso and imageUploader.
 * create and the constructor take the providers in one fixed order. contextProvider and
 * activityContextProvider share a type, as do dialogProvider and progressDialogProvider, so
 * swapping either pair still compiles but injects the wrong object. setupRecyclerView reads
 * picasso and uploadBitmap reads imageUploader, so both stay null until injectMembers has run.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class IssueImagesActivityMembersInjector implements MembersInjector<IssueImagesActivity> {
    private final Provider<Picasso> picassoProvider;

    private final Provider<ImageUploader> uploaderProvider;

    private final Provider<Dialog> dialogProvider;

    private final Provider<Context> contextProvider;

    private final Provider<BottomSheetLayout> bottomSheetProvider;

    /**
     * Supplies the Dialog stored in the activity's bottomSheetDialog field.
     */
    private final Provider<Dialog> progressDialogProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    /**
     * Not read here; the provider itself is handed to ActivityInjector.injectContext.
     */
    private final Provider<Context> activityContextProvider;

    public IssueImagesActivityMembersInjector(Provider<Dialog> dialogProvider,
                                              Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
                                              Provider<Dialog> progressDialogProvider, Provider<DataManager> dataManagerProvider,
                                              Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider,
                                              Provider<Picasso> picassoProvider,
                                              Provider<ImageUploader> uploaderProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and surfaces as a NullPointerException in injectMembers.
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
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert activityContextProvider != null;
        this.activityContextProvider = activityContextProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert uploaderProvider != null;
        this.uploaderProvider = uploaderProvider;
    }

    public static MembersInjector<IssueImagesActivity> create(Provider<Dialog> dialogProvider,
                                                              Provider<Context> contextProvider,
                                                              Provider<BottomSheetLayout> bottomSheetProvider,
                                                              Provider<Dialog> progressDialogProvider,
                                                              Provider<DataManager> dataManagerProvider,
                                                              Provider<CleverTapTracker> cleverTapTrackerProvider,
                                                              Provider<Context> activityContextProvider,
                                                              Provider<Picasso> picassoProvider,
                                                              Provider<ImageUploader> uploaderProvider) {
        // Argument order must match the constructor's, which differs from the order the fields are
        // declared in.
        return new IssueImagesActivityMembersInjector(dialogProvider,
                contextProvider,
                bottomSheetProvider,
                progressDialogProvider,
                dataManagerProvider,
                cleverTapTrackerProvider,
                activityContextProvider,
                picassoProvider,
                uploaderProvider);
    }

    @Override
    public void injectMembers(IssueImagesActivity instance) {
        // Fails before any field is touched, with a message naming the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dialog = dialogProvider.get();
        instance.context = contextProvider.get();
        instance.bottomSheetLayout = bottomSheetProvider.get();
        instance.bottomSheetDialog = progressDialogProvider.get();
        instance.dataManager = dataManagerProvider.get();
        instance.cleverTapTracker = cleverTapTrackerProvider.get();
        // Passes the provider rather than a value, unlike the lines around it.
        ActivityInjector.injectContext(instance, activityContextProvider);
        instance.picasso = picassoProvider.get();
        // One ImageUploader is pulled per injection; its view must implement ImageAttachListener,
        // which IssueImagesActivity does.
        instance.imageUploader = uploaderProvider.get();
    }
}
