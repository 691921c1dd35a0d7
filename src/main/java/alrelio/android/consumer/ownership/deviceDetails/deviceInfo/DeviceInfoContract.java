package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Contract between the device info tab and its presenter. The presenter casts its BaseView
 * argument to DeviceInfoView.
 */
interface DeviceInfoContract {

    interface DeviceInfoView extends BaseView {
        /**
         * Model name suggestions for the product.
         */
        void showModelNames(ArrayList<String> modelNames);

        /**
         * The product as the server holds it after an update.
         */
        void showProduct(ConsumerProduct product);
    }

    abstract class BaseDeviceInfoPresenter extends BasePresenter {
        BaseDeviceInfoPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView view, Context context) {
            super(consumerApi, schedulerProvider, view, context);
        }

        abstract void updateWarrantyAndTag(ConsumerProduct consumerProduct, String tagName, boolean isFieldVisible, boolean warranty, String warrantyDate, HashMap<String, Object> updateObj);

        abstract void updateProductDetails(ConsumerProduct consumerProduct, String etUniqueId, String alternateKey, String etModelNo, String downloadedDeviceUniqueKey, String tagName, boolean isFieldVisible, boolean warranty, String warrantyDate);

        /**
         * Sends the changed values of the product, keyed by their API names.
         */
        abstract void updateConsumerProduct(ConsumerProduct consumerProduct, HashMap<String, Object> updateObj);

        abstract boolean isValidField(ConsumerProduct consumerProduct, String fieldType);
    }
}
