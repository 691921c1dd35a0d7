/*
 * Defines what the add-device screen and its presenter exchange. On top of BaseView, the view must
 * accept a loaded ConsumerProduct and a list of model-name suggestions. The abstract presenter
 * passes its five dependencies to BasePresenter, and every subclass must implement
 * saveConsumerProduct.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;

interface AddDeviceDetailsContract {

    interface AddDeviceDetailsView extends BaseView {
        /**
         * The activity stores the product, saves it and routes on listenerCode.
         */
        void onProductLoaded(ConsumerProduct product);

        void showModelSuggestions(ArrayList<String> models);
    }

    abstract class AddDeviceDetailsPresenter extends BasePresenter {
        AddDeviceDetailsPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(consumerApi, schedulerProvider, view, context, cleverTapTracker);
        }

        /**
         * The activity calls this from onProductLoaded with its listenerCode, its source, itself
         * as the Activity and the product.
         */
        abstract void saveConsumerProduct(int listener, String source, Activity activity, ConsumerProduct consumerProduct);
    }
}
