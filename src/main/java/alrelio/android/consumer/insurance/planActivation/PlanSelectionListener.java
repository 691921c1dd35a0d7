/*
 * Callback that receives the chosen plan detail, a ban string and the state code.
 */
package alrelio.android.consumer.insurance.planActivation;

import alrelio.android.consumer.insurance.models.PlanDetail;

interface PlanSelectionListener {

    void onPlanSelected(PlanDetail planDetail, String ban, int selectedStateCode);

}
