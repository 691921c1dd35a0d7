/*
 * Declares the two sides of the invoice-upload screen: an abstract presenter base that a concrete
 * presenter extends, and the callbacks that presenter calls on its view.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface UploadInvoiceContract {

  abstract class UploadInvoicePresenterBase extends BasePresenter {

    /**
     * Forwards all five collaborators unchanged to BasePresenter; as the only constructor, it is
     * the one every subclass must call.
     */
    UploadInvoicePresenterBase(
        ConsumerApi repository,
        SchedulerProvider schedulers,
        BaseView view,
        Context context,
        CleverTapTracker cleverTapTracker) {
      super(repository, schedulers, view, context, cleverTapTracker);
    }

    // <editor-fold desc="Data Manager">
    abstract void uploadImage(Bitmap bitmap, AttachFile attachFile, ConsumerProduct product, Context context);

    // </editor-fold>

    // <editor-fold desc="Common Repository">
    abstract void addDeviceBill(ConsumerProduct consumerProduct);

    // </editor-fold>

    // <editor-fold desc="Network">
    abstract void addProductDocuments(ArrayList<AttachFile> documentList);

    // </editor-fold>
  }

  /**
   * Callbacks the presenter uses to report results; the presenter casts its BaseView to this type,
   * so any view given to it must implement it.
   */
  interface UploadInvoiceView extends BaseView {

    void showBillDocuments(ArrayList<AttachFile> files);

    /**
     * Called after attachments have been saved to the product on the server.
     */
    void onDocumentsAdded();

    void showMessage(String message);

    void showProductUpdated(ConsumerProduct consumerProduct);
  }
}
