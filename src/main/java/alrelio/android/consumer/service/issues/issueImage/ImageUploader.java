/*
 * Saves a captured bitmap on the device, builds an AttachFile record for it and starts that
 * record's upload. When the upload calls back, the record is handed to the attach listener. The
 * work happens in uploadImage; the two presenter callbacks at the end are empty.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ImageUploader extends IssueImagesContract.BaseImageUploader {

    private final Picasso picasso;
    private final IssueImagesContract.ImageAttachListener attachListener;
    private final DataManager dataManager;

    ImageUploader(ConsumerApi repository, SchedulerProvider schedulers, BaseView adapter, Context baseContext, DataManager dataManager, Picasso picasso) {
        super(repository, schedulers, adapter, baseContext);
        // Throws ClassCastException unless the view passed in also implements
        // IssueImagesContract.ImageAttachListener.
        this.attachListener = (IssueImagesContract.ImageAttachListener) adapter;
        this.dataManager = dataManager;
        this.picasso = picasso;
    }

    @Override
    void uploadImage(Context context, int brandId, int consumerServiceRequestId, Bitmap bitmap) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so the name is 14
        // digits plus a 36-character UUID, 50 characters in all.
        final String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        // The name is 14 timestamp digits followed by a random UUID.
        final String imageName = date + UUID.randomUUID().toString();

        dataManager.saveImage("ExampleCo", imageName, bitmap);

        final AttachFile attachFile = new AttachFile();
        attachFile.setFilePath(UUID.randomUUID().toString() + "/" + imageName);
        attachFile.setLocalFilePath(dataManager.getSavedImagePath());
        attachFile.setFileName(imageName);
        attachFile.setType("image");
        attachFile.setConsumerServiceRequestId(consumerServiceRequestId);
        attachFile.setBrandID(brandId);

        // In IssueImagesActivity this shows the processing progress indicator; the callback below
        // hides it again through clearUserSession.
        attachListener.hideLoading();
        attachFile.upload((ConsumerApiDelegate) repository, schedulers, attachListener, new BaseView.ViewHost() {
            @Override
            public void showError(String path) {
                Logger.d((Object) ("S3 image path:" + path));
                attachListener.clearUserSession();
                attachListener.onAttachFileAdded(attachFile);
            }

            @Override
            public Context getContext() {
                return context;
            }

        }, picasso);
    }

    /**
     * Both presenter callbacks do nothing; attach results reach the listener only through the
     * ViewHost passed to upload.
     */
    @Override
    public void onSuccess(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> data) {
    }

    @Override
    public void onFailure(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> data) {
    }
}
