/*
 * Declares the two parts of the image-attach flow that cross class boundaries. One is the
 * view-side listener that receives each new AttachFile, which IssueImagesActivity implements. The
 * other is the presenter base whose uploadImage starts an upload, which ImageUploader implements.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.graphics.Bitmap;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.base.config.SchedulerProvider;

interface IssueImagesContract {

    interface ImageAttachListener extends BaseView {

        void onAttachFileAdded(AttachFile attachFile);
    }

    abstract class BaseImageUploader extends BasePresenter {

        BaseImageUploader(ConsumerApi repository, SchedulerProvider schedulers, BaseView adapter, Context baseContext) {
            super(repository, schedulers, adapter, baseContext);
        }

        /**
         * Package-private, so only classes in this package can call or implement it.
         */
        abstract void uploadImage(Context activityContext, int brandId, int consumerServiceRequestId, Bitmap bitmap);
    }
}
