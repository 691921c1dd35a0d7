/*
 * Pairs the plan-activation screen with its presenter. View lists the callbacks the presenter
 * makes after each request, and Presenter fixes the constructor and the two abstract requests that
 * a concrete presenter must implement.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

interface PlanActivationContract {

    interface View extends BaseView {
        void showProduct(ConsumerProduct consumerProduct);

        /**
         * CodeActivationPresenter calls this in onError for either activation tag, passing the
         * saved plan detail and state code.
         */
        void showPlanDetail(PlanDetail planDetail, int selectedStateCode);

        /**
         * Receives the data of a getPayableAmountForPlan reply, cast to ConsumerPayableAmount.
         */
        void showPayableAmount(ConsumerPayableAmount consumerPayableAmount);

        /**
         * The outer response wraps one AlrelioResponse<SoldPlan> per plan. The plan detail and
         * state code are echoed back from the request, not read from the response.
         */
        void showActivationResult(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int selectedStateCode);

        /**
         * The voucher callbacks share the response shape of the activation callbacks. The error
         * variants receive the failed response with the same echoed plan detail and state code.
         */
        void showVoucherActivationResult(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int selectedStateCode);

        void showVoucherActivationError(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int selectedStateCode);

        void showActivationError(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int selectedStateCode);

        /**
         * Receives the data of a getRequiredPaymentParams reply.
         */
        void showRequiredPaymentParams(RequiredPaymentParams requiredPaymentParams);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * Unlike ProductDetailsContract.Presenter, this constructor passes a CleverTapTracker to
         * BasePresenter.
         */
        Presenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
            super(repository, schedulers, view, context, cleverTapTracker);
        }

        abstract void requestRequiredPaymentParams(int countryID);

        /**
         * This is the only activatePlans that a PlanActivationContract.Presenter reference can
         * reach, and it takes planIds. CodeActivationPresenter implements it as the
         * voucher-redemption request.
         */
        abstract void activatePlans(int consumerID, int consumerProductID, String dateOfPurchase, ArrayList<ActivationCode> activationCodes, PlanDetail planDetail, int selectedStateCode, int productPurchaseCost, ArrayList<Integer> planIds, boolean isMirrorTest, int mirrorTestResult, boolean hasVoucher, String mirrorTestReferenceId, String diagnosisUuid, String iban);

    }
}
