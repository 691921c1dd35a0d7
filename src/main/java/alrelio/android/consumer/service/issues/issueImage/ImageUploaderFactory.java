/*
 * Builds ImageUploader instances for dependency injection. get() pulls one value from each of six
 * providers and passes them to the package-private constructor in a fixed order. It then lets the
 * members injector fill injected fields before returning that same instance. create is a static
 * shortcut with the constructor's argument order. The BaseView from viewProvider must also
 * implement IssueImagesContract.ImageAttachListener, because the ImageUploader constructor casts
 * it.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Creates a new ImageUploader on each get() and then runs its members injector. dataProvider
 * supplies the ConsumerApi and schedulerProvider the SchedulerProvider.
 */
public final class ImageUploaderFactory implements Factory<ImageUploader> {
    /**
     * Holds the MembersInjector run on every new instance in get(), not a Provider.
     */
    private final MembersInjector<ImageUploader> uploaderProvider;

    private final Provider<ConsumerApi> dataProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Its value becomes both the uploader's view and, after a cast in the ImageUploader
     * constructor, its attach listener.
     */
    private final Provider<BaseView> viewProvider;

    /**
     * Passed as the constructor's baseContext argument.
     */
    private final Provider<Context> contextProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<Picasso> picassoProvider;

    public ImageUploaderFactory(MembersInjector<ImageUploader> uploaderProvider,
                                Provider<ConsumerApi> dataProvider, Provider<SchedulerProvider> schedulerProvider,
                                Provider<BaseView> viewProvider, Provider<Context> contextProvider,
                                Provider<DataManager> dataManagerProvider, Provider<Picasso> picassoProvider) {
        // These asserts run only when the runtime has assertions enabled; otherwise a null
        // provider is stored and fails with a NullPointerException on the first get().
        assert uploaderProvider != null;
        this.uploaderProvider = uploaderProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
    }

    @Override
    public ImageUploader get() {
        // Each call asks every provider again, so whether two uploaders share a DataManager or
        // Picasso depends on how those providers are scoped; injectMembers returns the instance it
        // was given.
        return MembersInjectors.injectMembers(
                uploaderProvider,
                new ImageUploader(
                        dataProvider.get(),
                        schedulerProvider.get(),
                        viewProvider.get(),
                        contextProvider.get(),
                        dataManagerProvider.get(),
                        picassoProvider.get()));
    }

    /**
     * Arguments keep the constructor's order, and each has a distinct type, so a swapped pair
     * fails to compile.
     */
    public static Factory<ImageUploader> create(MembersInjector<ImageUploader> uploaderProvider,
                                                Provider<ConsumerApi> dataProvider,
                                                Provider<SchedulerProvider> schedulerProvider,
                                                Provider<BaseView> viewProvider,
                                                Provider<Context> contextProvider,
                                                Provider<DataManager> dataManagerProvider,
                                                Provider<Picasso> picassoProvider) {
        return new ImageUploaderFactory(
                uploaderProvider,
                dataProvider,
                schedulerProvider,
                viewProvider,
                contextProvider,
                dataManagerProvider,
                picassoProvider);
    }
}
