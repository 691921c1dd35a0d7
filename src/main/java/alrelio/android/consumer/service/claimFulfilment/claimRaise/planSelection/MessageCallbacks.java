package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * What the claim plan selection screen asks of its presenter.
 */
public interface MessageCallbacks {

    /**
     * Loads the plans the customer holds for the product; the result reaches
     * PlanSelectionView.onPlansReceived.
     */
    void fetchPlans(ConsumerProduct consumerProduct);
}
