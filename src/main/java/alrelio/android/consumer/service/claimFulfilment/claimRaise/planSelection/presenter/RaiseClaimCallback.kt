/*
 * Declares the one callback that hands a raised claim and its product details back to the caller.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter

import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest

interface RaiseClaimCallback {
    fun onClaimRaised(claimRequest: ConsumerClaimRequest?, productDetail: ProductDetails?)
}
