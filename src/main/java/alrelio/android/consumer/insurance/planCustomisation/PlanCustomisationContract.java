/*
 * Contract between the plan customisation screen and its presenter: the presenter side declares
 * three requests (plan questions, payable amount and required payment parameters), and the view
 * side declares the callbacks that receive each result, an error or a loading state.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import java.util.List;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;

public interface PlanCustomisationContract {

    interface View extends BaseView {
        void showPlanQuestions(PlanQuestionsResponse planQuestionsResponse);
        void showError(String message);
        void showPayableAmount(ConsumerPayableAmount response);
        void showPaymentParams(RequiredPaymentParams requiredPaymentParams);
        void showLoading();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * Package-private, so only presenters in this package can extend it; all five arguments go
         * straight to BasePresenter.
         */
        Presenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context,
                  CleverTapTracker analyticsTracker) {
            super(repository, schedulers, view, context, analyticsTracker);
        }

        /**
         * planID is a single plan; the implementation wraps it in a one-element list.
         */
        abstract void fetchPlanQuestions(ConsumerProduct consumerProduct, String dop, int planID);
        /**
         * The location is passed both as zipCode and as stateCode, and PlanCustomisationPresenter
         * sends both to the server as given.
         */
        abstract void fetchPayableAmount(int planID, List<QuestionAnswer> answerList, int consumerID,
                                         String zipCode, int stateCode, int countryID,
                                         double totalAmount);
        abstract void fetchPaymentParams(int countryID);
    }
}
