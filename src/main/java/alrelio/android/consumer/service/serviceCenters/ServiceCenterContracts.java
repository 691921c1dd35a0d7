/*
 * Pairs a view that receives a list of service centers with an abstract presenter that starts the
 * lookup from a product and an address. ServiceCenterPresenterImpl is the concrete presenter, and
 * it answers through showServiceCenters.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

interface ServiceCenterContracts {
    interface ServiceCenterView extends BaseView {

        /**
         * Receives the result list, or null when there was no address, the request failed or the
         * response held no list.
         */
        void showServiceCenters(ArrayList<ServiceCenter> serviceCenters);
    }

    abstract class ServiceCenterPresenter extends BasePresenter {

        ServiceCenterPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context) {
            super(repository, schedulers, view, context);
        }

        abstract void loadServiceCenters(ConsumerProduct product, ConsumerAddress address);
    }
}
