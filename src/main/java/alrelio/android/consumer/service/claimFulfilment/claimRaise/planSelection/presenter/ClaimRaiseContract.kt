/*
 * Declares both sides of the claim-raising exchange: an abstract base whose implementations fetch
 * bill documents for a product, with an optional map of extra values, and a listener that receives
 * the eligibility result and the invoice-upload outcome, each with the product details.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter

import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments

interface ClaimRaiseContract {

    abstract class ClaimRaiseBase() {

        abstract fun fetchBillDocuments(product: ConsumerProduct?, extraInfo: HashMap<String, Any?>?)
    }

    interface ClaimRaiseListener {

        fun onEligibilityChecked(checkEligibility: CheckEligibility?, productDetails: ProductDetails?)

        fun onInvoiceUploaded(attachFiles: ArrayList<AttachFile>?, isFromEvaFeature: Boolean?, productDetails: ProductDetails?, invoiceForClaimArguments: InvoiceForClaimArguments?)

    }

}
