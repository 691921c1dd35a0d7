/*
 * Groups the pieces of the device details screen: a view interface the presenter drives with
 * product details, deletion, completion and eligible plan results, a listener interface for
 * loading state and product selection, and an abstract presenter base that only passes its
 * dependencies up to BasePresenter.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanGroup;

public interface DeviceDetailsContract {
    interface DeviceDetailsView extends BaseView{
        void showProductDetails(ConsumerProduct product);
        void onProductDeleted();
        void onDetailsFinished();
        void showEligiblePlans(ArrayList<PlanGroup> planGroups);
    }


    interface DeviceDetailsListener{
        void setLoading(boolean b);

        void onProductSelected(ConsumerProduct product);
    }



    abstract class DeviceDetailsBasePresenter extends BasePresenter{

        /**
         * The constructor is package-private, so only presenters in this package, such as
         * DeviceDetailsPresenter, can extend this base.
         */
        DeviceDetailsBasePresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView baseListener, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulerProvider, baseListener,context,cleverTapTracker);
        }
    }
}
