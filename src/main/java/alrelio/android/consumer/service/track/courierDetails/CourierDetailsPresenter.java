/*
 * Issues the courier and document requests for one service request and handles all their results
 * in one place. Each call hands ApiRequests.subscribe a string tag, stores the returned
 * subscription in disposables, and the shared onSuccess switches on that tag to pass the data to
 * the view. Uploading a document is a two-step cycle: a successful submitPendingRequestDocuments
 * call triggers a fresh getPendingDocuments, which replaces pendingDocuments and redraws the list.
 * Failures and errors go through showError, which always calls view.clearUserSession and may show
 * a message.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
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
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class CourierDetailsPresenter extends CourierDetailContract.CourierDetailPresenter {
    /**
     * The BaseView from the constructor is cast once to this type, so construction throws
     * ClassCastException if the supplied view is not a CourierDetailView.
     */
    private final CourierDetailContract.CourierDetailView view;

    /**
     * Holds the list from the most recent getPendingDocs success. Each refresh replaces it.
     */
    private ArrayList<DocumentResponse> pendingDocuments;
    private final Picasso picasso;

    public CourierDetailsPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView,
                                   Context context, Picasso picasso) {
        super(consumerApi, schedulerProvider, baseView, context);
        this.view=(CourierDetailContract.CourierDetailView)baseView;
        this.picasso = picasso;
    }

    @Override
    void loadCourierPartners() {
        view.showLoader();
        // The tag must match a case label in onSuccess exactly, or the result is dropped without
        // any handling.
        disposables.add(ApiRequests.subscribe(
                "GetVendorList", repository.getCourierVendorList(), schedulers, this));
    }

    public void getPendingDocuments(int consumerServiceRequestId) {
        Logger.d("getPendingDocuments called");
        view.showLoader();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        disposables.add(ApiRequests.subscribe(
                "getPendingDocs", repository.getDocumentDetails(params), schedulers, this));
    }

    @Override
    void loadMaxCourierAmount(int consumerProductId) {
        view.showLoader();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        disposables.add(ApiRequests.subscribe(
                "getMaximumAllowedCourierAmount", repository.getMaximumAllowedCourierAmount(params), schedulers, this));
    }

    /**
     * Sends a single document entry, wrapped in a one-element list under "requestDocs". The same
     * filePath is written to FilePath, FileName and FileUrl. documentName is not placed in the
     * request.
     */
    public void uploadDocument(int consumerId, int consumerServiceRequestId, String documentName,
                               String filePath, int pendingDocID, int documentId) {
        Logger.d("uploadDocument called");
        view.hideLoading();
        HashMap<String, Object> documentRequest = new HashMap<>();
        documentRequest.put("ConsumerID", consumerId);
        documentRequest.put("ConsumerServiceRequestID", consumerServiceRequestId);
        documentRequest.put("DocumentID", documentId);
        documentRequest.put("FilePath", filePath);
        documentRequest.put("FileName", filePath);
        documentRequest.put("FileUrl", filePath);
        documentRequest.put("IsIdentificationDocument", 0);
        documentRequest.put("ConsumerServiceRequestDocumentID", 0);
        documentRequest.put("PendingDocID", pendingDocID);
        documentRequest.put("Type", "image");

        ArrayList<HashMap<String, Object>> requestDocuments = new ArrayList<>();
        requestDocuments.add(documentRequest);

        HashMap<String, Object> documentsData = new HashMap<>();
        documentsData.put("requestDocs", requestDocuments);

        // These values are not sent to the server. They come back to onSuccess as params, which is
        // how the follow-up refresh learns the request id.
        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("PendingDocumentID", pendingDocID);
        additionalParams.put("ConsumerServiceRequestID", consumerServiceRequestId);

        disposables.add(ApiRequests.subscribe(
                "submitPendingRequestDocuments", repository.createRequestDocuments(documentsData), schedulers, this, additionalParams));
    }

    public void uploadImage(int brandId, Bitmap bitmap, DataManager dataManager) {
        // The name is a 14-digit second-resolution timestamp followed by a random UUID.
        String unique = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
                .format(new Date()) + UUID.randomUUID();
        // The bitmap is saved locally under the generated name before the AttachFile is built from
        // that same name.
        dataManager.saveImage("Alrelio", unique, bitmap);
        AttachFile attachFile = new AttachFile();
        // A second, independent UUID becomes the folder part of the remote path, so the remote
        // path has the form uuid/timestamp+uuid.
        String subPath = UUID.randomUUID().toString();
        attachFile.setId(2);
        attachFile.setFilePath(subPath + "/" + unique);
        String localFilePath = dataManager.getStoragePath();
        attachFile.setLocalFilePath(localFilePath);
        attachFile.setFileName(unique);
        attachFile.setType("image");
        attachFile.setBrandID(brandId);
        // Both casts assume the repository is a ConsumerApiDelegate and the view is a ViewHost;
        // otherwise this throws ClassCastException.
        attachFile.upload((ConsumerApiDelegate) repository, schedulers, view, (BaseView.ViewHost) view, picasso);
    }

    @Override
    void submitCourierDetails(int consumerServiceRequestId, String waybillNumber, int vendorId, String customVendorName, int courierAmount) {
        view.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        params.put("WaybillNumber", waybillNumber);
        params.put("VendorID", vendorId);
        params.put("CourierAmount", courierAmount);
        // VendorName is sent only when customVendorName is non-null and non-empty, so a blank
        // custom name leaves the key out entirely.
        if(!TextUtils.isEmpty(customVendorName))
            params.put("VendorName", customVendorName);

        disposables.add(ApiRequests.subscribe(
                "UpdateCourierDetails", repository.updateCourierDetails(params), schedulers, this));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Every success first calls showError without a message, so view.clearUserSession runs
        // before the tag is handled.
        showError(false, "");
        switch (tag) {
            case "GetVendorList":
                // Raw, unchecked cast: the element type is whatever the response deserialised to.
                view.showCourierPartners((ArrayList) response.getData());
                break;
            case "UpdateCourierDetails":
                Logger.d(response);
                view.onCourierDetailsSaved();
                break;
            case "getPendingDocs":
                pendingDocuments = (ArrayList<DocumentResponse>)response.getData();
                view.showDocuments(pendingDocuments);
                break;
            case "submitPendingRequestDocuments":
                // params is the additionalParams map from uploadDocument. It is the only call here
                // that supplies one, and the cast unboxes ConsumerServiceRequestID to re-fetch the
                // same request.
                getPendingDocuments((int)params.get("ConsumerServiceRequestID"));
                break;
            case "getMaximumAllowedCourierAmount":
                MaximumCourierAmountResponse amountResponse = (MaximumCourierAmountResponse)response.getData();
                view.showMaxCourierAmount(amountResponse);
                // Logs the amount payload as JSON at error level, after the view has already
                // received it.
                Logger.e(new Gson().toJson(response.getData()));
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // An empty or null server message is replaced by the generic string inside showError.
        showError(true, response.getMsg());
    }

    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> params) {
        // The base handling runs first, then the generic "something went wrong" text is shown,
        // because an empty message is passed.
        super.onError(tag, t, params);
        showError(true, "");
    }

    /**
     * With a null view nothing happens. Otherwise clearUserSession runs even when showMessage is
     * false, and an empty message falls back to the something_went_wrong resource.
     */
    private void showError(boolean showMessage, String message) {
        if (view != null) {
            view.clearUserSession();
            if (showMessage) {
                if (TextUtils.isEmpty(message)) message = context.getString(R.string.something_went_wrong);
                view.showMessage(message, true);
            }
        }
    }
}
