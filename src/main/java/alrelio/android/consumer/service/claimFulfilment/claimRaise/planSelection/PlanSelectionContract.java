package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.insurance.models.PlanGroup;

/**
 * Callbacks of the claim plan selection screen.
 */
interface PlanSelectionContract {

    interface PlanSelectionView extends BaseView {
        /**
         * Receives the customer's plan groups; null when none came back.
         */
        void onPlansReceived(ArrayList<PlanGroup> plans);
    }
}
