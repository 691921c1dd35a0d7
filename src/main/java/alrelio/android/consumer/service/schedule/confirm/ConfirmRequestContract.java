/*
 * Defines the contract between the request confirmation screen and its presenter. The view
 * interface lists the callbacks that carry results back, and the abstract presenter lists the
 * operations the screen can start. The presenter constructor passes the API client, scheduler
 * provider, view, application context and analytics tracker unchanged to BasePresenter. Every
 * operation returns void, so its results can reach the screen only through the view callbacks.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.upgrade.chooseVarient.models.ProductVariant;

/**
 * Package-private, so only classes in this package can see the contract.
 */
interface ConfirmRequestContract {
    /**
     * Callbacks the presenter uses to hand results back to the screen. There is one per result:
     * the progress text, the payable amount, the saved consumer, and the raised request (its
     * summary, then the request itself).
     */
    interface ConfirmRequestView extends BaseView {

        void showMessage(String message);

        void onPaymentDetailsReceived(ConsumerPayableAmount payableAmount);

        void showConsumerDetails(Consumer consumer);

        void showRequestSummary(ConsumerServiceRequest consumerServiceRequest);

        void showServiceRequest(ConsumerServiceRequest consumerServiceRequest);
    }

    /**
     * Its constructor and every abstract method are package-private, so a concrete presenter must
     * be in this package to subclass it and override them.
     */
    abstract class ConfirmRequestPresenter extends BasePresenter {

        ConfirmRequestPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView, Context applicationContext, CleverTapTracker commonManager) {
            super(consumerApi, schedulerProvider, baseView, applicationContext, commonManager);
        }

        /**
         * The five raise methods take only the request, so the kind of request raised is chosen by
         * which method the caller invokes.
         */
        abstract void raisePickupDropRequest(ConsumerServiceRequest consumerServiceRequest);

        abstract void raiseCarryInRequest(ConsumerServiceRequest consumerServiceRequest);

        abstract void raiseOnSiteRequest(ConsumerServiceRequest consumerServiceRequest);

        abstract void raiseUnderClaimRequest(ConsumerServiceRequest consumerServiceRequest);

        abstract void raiseNormalRequest(ConsumerServiceRequest consumerServiceRequest);

        /**
         * Takes the variant data as a concrete HashMap, so a caller holding another kind of Map
         * must copy it into a HashMap first.
         */
        abstract void submitUpgradeRequest(ConsumerServiceRequest consumerServiceRequest, HashMap<String, Object> variantData, String planId, ConsumerPayableAmount payableAmount, Vendor vendor, String soldPlanId);

        abstract void scheduleRequest(ConsumerServiceRequest consumerServiceRequest, String serviceAt, String deliveryAddress);

        abstract void applyPlanUpgrade(ProductVariant productVarient, SoldPlan planVendorMap, ConsumerServiceRequest consumerServiceRequest, boolean isUpgradePlan);

        abstract void createClaimInvoice(ConsumerServiceRequest consumerServiceRequest, InvoiceForClaimArguments invoiceForClaimArguments);

        abstract void submitClaimInvoice(ConsumerServiceRequest consumerServiceRequest, InvoiceForClaimArguments invoiceForClaimArguments, String skuId, String model);
    }
}
