/*
 * Defines the view and presenter contract for the serial/IMEI screen. The view methods are the
 * callbacks a presenter uses to report validation results, product data, model names, serial
 * status and save state. The abstract presenter fixes the serial operations a concrete presenter
 * must implement, and its constructor passes the shared dependencies to BasePresenter.
 */
package alrelio.android.consumer.addDevice.imei;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.addDevice.gsx.models.GsxValidationResponse;
import alrelio.android.consumer.addDevice.gsx.models.SerialHelpItem;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface SerialIMEIContract {
  interface SerialIMEIView extends BaseView {
    void showSerialInfo(GsxValidationResponse response);
    void onProductAdded();
    void showProduct(ConsumerProduct consumerProduct);
    void setSaveEnabled(boolean enabled);
    void showModelNames(ArrayList<SerialHelpItem> modelNames);
    void showSerialError(GsxValidationResponse response);
    void showSerialStatus(String status, String message, boolean isSuccess);
  }
  abstract class SerialIMEIBasePresenter
      extends BasePresenter {
     /**
      * The constructor is package-private, so only classes in this package can subclass this
      * presenter.
      */
     SerialIMEIBasePresenter(ConsumerApi repository,
        SchedulerProvider schedulers,
        BaseView view, Context context,
        CleverTapTracker cleverTapTracker) {
      super(repository, schedulers, view, context, cleverTapTracker);
    }

    abstract void onSerialAction(int serialAction);

    abstract boolean isSerialValid(String serial);

    /**
     * Takes the ids as separate values, unlike sendSerialData, which takes a prepared parameter
     * map.
     */
    abstract void addSerialDevice(int productID, int brandID, int productSubCategoryId,
        int consumerID, boolean isUnderWarrantyStatus);

    abstract void sendSerialData(HashMap<String, Object> parameters);

    abstract void onSerialResult(int requestCode, String tag, int consumerId, HashMap<String, Object> parameters);
  }
}
