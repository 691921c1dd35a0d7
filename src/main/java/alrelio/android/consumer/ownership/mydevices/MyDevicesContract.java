/*
 * Declares the two sides of the my-devices screen: an abstract presenter built on BasePresenter
 * and the view callbacks it drives. The presenter takes requests to show, filter and refresh
 * devices and to request an OTP. The view receives calls to render device lists, active requests,
 * products, a single request or an empty state.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

interface MyDevicesContract {

    abstract class Presenter extends BasePresenter {

        /**
         * Package-private, so concrete presenters must live in this package; all five dependencies
         * go unchanged to BasePresenter.
         */
        Presenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulerProvider, view, context, cleverTapTracker);
        }

        abstract void showDevices(List<AdapterItem> filteredItems);

        abstract void setFilter(int filterType, String supportedMode, int filterSubType);

        abstract void refreshDevices();

        abstract void requestOtp(String phoneNo, boolean isVoiceOtp);
    }

    interface View extends BaseView {

        /**
         * Callback paired with Presenter.requestOtp.
         */
        void onOtpSent();

        /**
         * showTitle lets the presenter decide whether the list header is shown alongside the
         * items.
         */
        void showDevicesList(List<AdapterItem> recentDevices, boolean showTitle);

        void showEmptyState();

        void openDeviceDetails(ConsumerProduct consumerProduct, boolean arrow);

        void showRequests(List<AdapterItem> activeRequestList);

        /**
         * Takes a concrete ArrayList, unlike the List parameters elsewhere in this contract.
         */
        void showProducts(ArrayList<ConsumerProduct> productList);

        void showRequest(ConsumerServiceRequest request, ConsumerProduct device);
    }
}
