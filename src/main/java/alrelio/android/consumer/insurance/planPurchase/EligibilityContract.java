package alrelio.android.consumer.insurance.planPurchase;

import alrelio.android.consumer.insurance.models.PlanDetail;

/**
 * What the plan eligibility screen offers besides the purchase view: the plan selection it keeps,
 * and the loader it shows while a check runs.
 */
interface EligibilityContract {

    interface EligibilityView {
        void onPlanSelected(PlanDetail planDetail);

        void onPlanDeselected(PlanDetail planDetail);

        /**
         * Makes the plan the selected one and shows its price.
         */
        void selectPlan(PlanDetail plan);
    }

    /**
     * hideLoading shows the loader and clearUserSession hides it, as the presenters of these
     * screens call them.
     */
    interface LoadingView {
        void hideLoading();

        void clearUserSession();
    }
}
