/*
 * Drives the invoice-upload screen's network work: loading a product's bill attachments, saving a
 * picked image and registering it as a product attachment, updating warranty status and submitting
 * requested documents. Each request starts through ApiRequests.subscribe with a string tag, and
 * its disposable goes into the shared disposables set. Results come back through onSuccess,
 * onFailure and onError, which switch on that tag to pick the view callback. Every tag used in a
 * request must therefore match its case label exactly.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import oppo.consumer.android.R;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.remote.ConsumerApiDelegate;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class UploadInvoicePresenter extends UploadInvoiceContract.UploadInvoicePresenterBase {

  /**
   * The same object as the BaseView handed to the base class, cast once here; a view that does not
   * implement UploadInvoiceView makes construction throw ClassCastException.
   */
  private final UploadInvoiceContract.UploadInvoiceView invoiceView;
  private final DataManager dataManager;
  private final Picasso picasso;

  UploadInvoicePresenter(
      ConsumerApi repository,
      SchedulerProvider schedulers,
      BaseView view,
      Context context,
      CleverTapTracker cleverTapTracker,
      DataManager dataManager,
      Picasso picasso) {
    super(repository, schedulers, view, context, cleverTapTracker);
    invoiceView = ((UploadInvoiceContract.UploadInvoiceView) view);
    this.dataManager = dataManager;
    this.picasso = picasso;
  }

  // <editor-fold desc="Presenter Interface Methods">
  public void fetchBillDocuments(int consumerProductId) {
    com.orhanobut.logger.Logger.d((Object) "getBillDocuments called");
    invoiceView.showMessage(context.getString(R.string.processing));
    HashMap<String, Object> request = new HashMap<>();
    // The request body is a single-entry map, for example {ConsumerProductID: 42}; the same map is
    // also passed as params to the callbacks.
    request.put("ConsumerProductID", consumerProductId);
    disposables.add(
        ApiRequests.subscribe(
            "getBillDocuments",
            repository.retrieveProductAttachments(request),
            schedulers,
            this,
            request,
            disposables));
  }

  @Override
  void addProductDocuments(ArrayList<AttachFile> documentList) {
    com.orhanobut.logger.Logger.d((Object) "addProductDocuments called");
    invoiceView.showMessage(context.getString(R.string.processing));
    // The tag addProductDocumets must stay identical to the case labels in onSuccess and
    // onFailure; any other spelling falls through to the default branches.
    disposables.add(
        ApiRequests.subscribe(
            "addProductDocumets",
            repository.addProductAttachments(documentList),
            schedulers,
            this,
            disposables));
  }
  // </editor-fold>

  // <editor-fold desc="Data Manager">
  @Override
  void uploadImage(Bitmap bitmap, final AttachFile attachFile, ConsumerProduct consumerProduct, final Context context) {
    // uploading image to S3
    if (bitmap != null) {
      // The name is the 14-digit timestamp followed by a random UUID.
      String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + UUID.randomUUID();
      // The bitmap is saved through dataManager with the Alrelio label and the new file name
      // before the upload object is built.
      dataManager.saveImage("Alrelio", fileName, bitmap);

      final AttachFile file = new AttachFile();
      // The remote path adds a second, independent UUID as a prefix, making it 36 + 1 + 50 = 87
      // characters, while the local name stays at 14 + 36 = 50.
      file.setFilePath(UUID.randomUUID().toString() + "/" + fileName);
      file.setLocalFilePath(dataManager.getSavedImagePath());
      file.setFileName(fileName);
      file.setType("image");
      file.setSyncStatus(false);
      file.setId(2);
      // With no product, the brand and product IDs fall back to 0 and the offline ID to 0L, so the
      // file is still uploaded.
      file.setBrandID(consumerProduct != null ? consumerProduct.getBrandId() : 0);
      file.setConsumerProductID(consumerProduct != null ? consumerProduct.getConsumerProductID() : 0);
      file.setProductOfflineID(consumerProduct != null ? consumerProduct.getProductOfflineID() : 0L);

      // upload image to s3
      file.upload((ConsumerApiDelegate) repository, schedulers, invoiceView, new BaseView.ViewHost() {
        @Override
        public void showError(String msg) {
          com.orhanobut.logger.Logger.d((Object) ("S3 image path:" + msg));

          ArrayList<AttachFile> attachments = new ArrayList<>();
          attachments.add(file);
          addProductDocuments(attachments);
        }

        @Override
        public Context getContext() {
          // This is the method's context parameter, which shadows the presenter's context field;
          // the else branch below uses it too.
          return context;
        }
      }, picasso);
    } else {
      com.orhanobut.logger.Logger.d((Object) "in uploadFile file upload failed");
      // A null bitmap skips both saving and uploading and only reports failure.
      invoiceView.showMessage(context.getString(oppo.consumer.android.R.string.file_upload_failed), true);
    }
  }
  // </editor-fold>

  // <editor-fold desc="Network">
  public void updateWarrantyStatus(int consumerProductId, boolean underWarranty) {
    com.orhanobut.logger.Logger.d((Object) "UpdateDetails called");
    invoiceView.showMessage(context.getString(R.string.processing));
    // Sent as {ConsumerProductID: id, updateObj: {IsUnderWarranty: true or false}}; only the
    // warranty flag goes into the update object.
    HashMap<String, Object> ipObject = new HashMap<>();
    ipObject.put("IsUnderWarranty", underWarranty);

    HashMap<String, Object> request = new HashMap<>();
    request.put("ConsumerProductID", consumerProductId);
    request.put("updateObj", ipObject);

    disposables.add(
        ApiRequests.subscribe(
            "updateConsumerProduct",
            repository.updateConsumerProduct(request),
            schedulers,
            this,
            disposables));
  }

  /**
   * Unlike the other requests, this shows no processing message. Success does nothing, failure
   * shows the server's own message, and errors show nothing.
   */
  public void submitRequestDocuments(ArrayList<AttachFile> documents) {
    com.orhanobut.logger.Logger.d((Object) "submitRequestDoc called");
    disposables.add(
        ApiRequests.subscribe(
            "submitRequestDocs",
            repository.requestDocs(documents),
            schedulers,
            this, disposables));
  }
  // </editor-fold>

  // <editor-fold desc="Common Repository">

  // track bill added
  @Override
  void addDeviceBill(ConsumerProduct consumerProduct) {
    // consumerProduct must not be null, since its getters are read straight away; the three names
    // become the event properties.
    HashMap<String, Object> eventProperties = new HashMap<>();
    eventProperties.put("Category", consumerProduct.getProductSubcategoryName());
    eventProperties.put("Brand", consumerProduct.getBrandName());
    eventProperties.put("Product", consumerProduct.getConsumerProductName());
    cleverTapTracker.pushEvent("Device Bill Added", eventProperties);
  }
  // </editor-fold>

  // <editor-fold desc="Callback Methods">

  @Override
  public void onSuccess(String request, AlrelioResponse response, HashMap<String, Object> params) {
    if (this.invoiceView != null) {
      // Called first for every tag, before the tag-specific handling.
      invoiceView.clearUserSession();

      switch (request) {
        case "getBillDocuments":
          // Null data skips the view entirely; otherwise the data is cast unchecked to a list of
          // AttachFile, and that same list is shown.
          if (response.getData() != null) {
            ArrayList<AttachFile> list = (ArrayList<AttachFile>) response.getData();
            ArrayList<ConsumerProductDoc> documents = new ArrayList<>();
            Observable.fromIterable(list)
                .forEach(attachFile -> addDocumentToList(documents, attachFile));
            invoiceView.showBillDocuments(list);
          }
          break;
        case "addProductDocumets":
          invoiceView.onDocumentsAdded();
          break;
        case "submitRequestDocs":
          break;
        case "updateConsumerProduct":
          // The response data is cast to ConsumerProduct without a check and passed to the view.
          invoiceView.showProductUpdated((ConsumerProduct) response.getData());
          break;
        default:
      }
    }
  }

  @Override
  public void onFailure(String request, AlrelioResponse response, HashMap<String, Object> params) {
    if (this.invoiceView != null) {
      invoiceView.clearUserSession();
      switch (request) {
        case "addProductDocumets":
          invoiceView.showMessage(context.getString(oppo.consumer.android.R.string.file_upload_failed), true);
          break;
        case "submitRequestDocs":
          // Only this tag shows the server's msg; addProductDocumets gets the upload-failed
          // string, and each other tag gets the generic error.
          invoiceView.showMessage(response.getMsg(), true);
          break;
        default:
          invoiceView.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
      }
    }
  }

  @Override
  public void onError(String request, Throwable throwable, HashMap<String, Object> params) {
    // The base handling runs before the view check, so it happens even when invoiceView is null.
    super.onError(request, throwable, params);
    if (this.invoiceView != null) {
      invoiceView.clearUserSession();

      // Errors from submitRequestDocs stay silent here; each other tag shows the generic message.
      if (!request.equals("submitRequestDocs")) {
        invoiceView.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
      }
    }
  }

  /**
   * Wraps one attachment in a ConsumerProductDoc and appends it to the given list.
   */
  private static void addDocumentToList(ArrayList<ConsumerProductDoc> list, AttachFile attachFile) {
    list.add(new ConsumerProductDoc(attachFile));
  }
}
// </editor-fold>
