/*
 * Defines the plan-purchase presenter base and its view. The base differs from the plan-document
 * one by forwarding a CleverTapTracker to BasePresenter as a fifth argument. The view exposes four
 * callbacks, for plan groups, a consumer product, a purchase-eligibility result and a boolean
 * flag.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;

interface PlanPurchaseContract {
    abstract class PlanGroupPresenterBase extends BasePresenter {
        PlanGroupPresenterBase(ConsumerApi dataStore, SchedulerProvider schedulerProvider, BaseView view, Context applicationContext, CleverTapTracker cleverTapTracker) {
            super(dataStore, schedulerProvider, view, applicationContext, cleverTapTracker);
        }
    }

    interface PlanPurchaseView extends BaseView {

        void showPlanGroups(ArrayList<PlanGroup> planGroups);

        void showConsumerProduct(ConsumerProduct consumerProduct);

        void showPurchaseEligibility(PurchaseEligibility purchaseEligibility);

        void setFlag(boolean flag);
    }
}
