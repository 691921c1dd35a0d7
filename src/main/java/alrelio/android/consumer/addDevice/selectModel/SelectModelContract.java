/*
 * Pairs the screen interface that the select-model presenter drives with the abstract presenter
 * base it extends.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.ownership.models.Product;

interface SelectModelContract {

    interface SelectModelView extends BaseView {
        /**
         * The presenter passes the same list to showBrands and showFilteredBrands, so the filtered
         * display starts out equal to the full list.
         */
        void showBrands(ArrayList<Brand> products);

        void showFilteredBrands(ArrayList<Brand> products);

        void showFilteredProducts(ArrayList<Product> products);

        void showProducts(ArrayList<Product> products);

        void showConsumerProduct(ConsumerProduct product);

        /**
         * The flag comes from the product-list response and is shown together with the warranty
         * details, before the products themselves.
         */
        void showWarrantyDetails(WarrantyCheckDetails details, boolean disableAddDevicesUsingImei);

        void showProgressMessage(String message);
    }

    abstract class SelectModelPresenterBase extends BasePresenter {

        SelectModelPresenterBase(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulers, view, context, cleverTapTracker);
        }

        /**
         * Package-private and abstract, so only presenters in this package implement and call it.
         */
        abstract void addDevice(int consumerID, int ProductSubCategoryID, int brandID, int productID, boolean isUnderWarranty, boolean isActive);
    }
}
