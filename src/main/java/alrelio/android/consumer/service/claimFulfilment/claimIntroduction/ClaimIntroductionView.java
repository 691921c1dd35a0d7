/*
 * Marker view contract for the claim introduction screen, adding nothing to BaseView.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import alrelio.android.consumer.base.presenter.BaseView;

public interface ClaimIntroductionView extends BaseView {
}
