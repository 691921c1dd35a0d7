/*
 * Defines the contract between the courier-detail screen and its presenter. The presenter side
 * loads the partner list and the maximum courier amount and submits the entered details. The view
 * side receives the results, the loader and the confirmation that the details were saved.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;

public interface CourierDetailContract {

    /**
     * The presenter passes the API, schedulers, view and context to BasePresenter; its three
     * operations are package-private and abstract.
     */
    abstract class CourierDetailPresenter extends BasePresenter {
        public CourierDetailPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView, Context context) {
            super(consumerApi, schedulerProvider, baseView, context);
        }

        abstract void loadCourierPartners();

        abstract void submitCourierDetails(int serviceRequestId, String waybillNumber, int partnerID, String otherPartnerName, int courierAmount);

        abstract void loadMaxCourierAmount(int productId);
    }

    /**
     * Each callback takes a presenter result: partners, documents, the amount cap, or the save
     * confirmation.
     */
    interface CourierDetailView extends BaseView {

        void showCourierPartners(ArrayList<Vendor> response);

        void onCourierDetailsSaved();

        void showLoader();

        void showDocuments(ArrayList<DocumentResponse> response);

        void showMaxCourierAmount(MaximumCourierAmountResponse response);
    }

}
