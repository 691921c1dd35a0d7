package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Loads a product's bills and adds a photographed bill: the image is saved, uploaded, and the
 * uploaded file is then added to the product's documents. Requests are routed by tag.
 */
public class DeviceBillsPresenter extends DeviceBillsContract.DeviceBillsBasePresenter {
    private final DeviceBillsContract.DeviceBillsView view;
    private final DataManager dataManager;
    private final Picasso picasso;
    /**
     * The product whose bills were last loaded; an added bill reloads its list.
     */
    private ConsumerProduct product;

    DeviceBillsPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context,
                         DataManager dataManager, Picasso picasso, CleverTapTracker tracker) {
        super(repository, schedulers, view, context, tracker);
        // The view passed in must implement DeviceBillsView, or construction throws.
        this.view = (DeviceBillsContract.DeviceBillsView) view;
        this.dataManager = dataManager;
        this.picasso = picasso;
    }

    /**
     * A null product sends nothing.
     */
    public void loadBills(ConsumerProduct product) {
        if (product == null) return;
        this.product = product;
        view.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", product.getConsumerProductID());
        disposables.add(ApiRequests.subscribe("retrieveProductDocs",
                repository.retrieveProductDocuments(params), schedulers, this));
    }

    /**
     * Saves the image and uploads it. The view, as the upload's ViewHost, is handed the uploaded
     * file's path and passes it to handleError.
     */
    public void uploadImage(int brandId, Bitmap bitmap) {
        view.hideLoading();
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date())
                + UUID.randomUUID();
        dataManager.saveImage("Alrelio", fileName, bitmap);

        AttachFile file = new AttachFile();
        // A random folder keeps two uploads of the same second apart.
        file.setFilePath(UUID.randomUUID().toString() + "/" + fileName);
        file.setLocalFilePath(dataManager.getSavedImagePath());
        file.setFileName(fileName);
        file.setType("image");
        file.setId(2);
        file.setBrandID(brandId);
        file.upload((ConsumerApiDelegate) repository, schedulers, view, (BaseView.ViewHost) view, picasso);
    }

    /**
     * Adds the uploaded file at filePath to the product's documents.
     */
    public void handleError(String filePath, ConsumerProduct product) {
        if (product == null) {
            view.clearUserSession();
            return;
        }
        AttachFile file = new AttachFile();
        file.setFilePath(filePath);
        file.setFileName(filePath.substring(filePath.lastIndexOf('/') + 1));
        file.setType("image");
        file.setId(2);
        file.setBrandID(product.getBrandId());
        file.setConsumerProductID(product.getConsumerProductID());
        ArrayList<AttachFile> files = new ArrayList<>();
        files.add(file);
        disposables.add(ApiRequests.subscribe("addProductDocs",
                repository.addProductAttachments(files), schedulers, this));
    }

    public void detach() {
        clearSubscriptions();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        view.clearUserSession();
        switch (tag) {
            case "retrieveProductDocs":
                ArrayList<ConsumerProductDoc> documents = (ArrayList<ConsumerProductDoc>) response.getData();
                view.showBills(documents == null ? new ArrayList<>() : documents);
                break;
            case "addProductDocs":
                loadBills(product);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        view.clearUserSession();
        view.showMessage(getErrorMessage(response), true);
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        super.onError(tag, e, params);
        view.clearUserSession();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }
}
