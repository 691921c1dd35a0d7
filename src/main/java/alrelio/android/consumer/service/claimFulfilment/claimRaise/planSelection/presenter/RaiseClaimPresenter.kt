/*
 * Builds and sends three claim-related server requests (bill documents, claim eligibility and
 * claim raising), shows a progress dialog while each one runs, and routes the replies back by call
 * tag. Each request goes through ApiRequests.subscribe with this presenter as the AlrelioCallback.
 * As a result, onSuccess, onFailure, onError and deleteSubscriberOnComplete all branch on the tag
 * strings given when the request is subscribed. Data needed after the reply travels in the
 * extraInfo map passed to subscribe and is read back by key on success. Eligibility and bill
 * results go to the view, while a raised claim goes to the RaiseClaimCallback stored by
 * raiseClaim.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter

import android.text.TextUtils

import oppo.consumer.android.R

import io.reactivex.disposables.Disposable

import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.base.config.SchedulerProvider
import alrelio.android.consumer.base.presenter.BaseView
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.remote.ConsumerApi
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.webservice.AlrelioCallback
import alrelio.android.consumer.webservice.model.AlrelioResponse

class RaiseClaimPresenter(private val view: ClaimRaiseContract.ClaimRaiseListener?,
                          private val activity: BaseActivity?,
                          private val dataService: ConsumerApi?,
                          private val subscriptions: SchedulerProvider?
) : ClaimRaiseContract.ClaimRaiseBase(), AlrelioCallback {


    /**
     * Set on each raiseClaim call, so a later call replaces the earlier callback and only the
     * current one is notified.
     */
    private var raiseClaimCallback: RaiseClaimCallback? = null

    /**
     * extraInfo is passed through untouched, so the caller must fill the isClaimRequest,
     * ProductDetail and InvoiceClaimArguments keys that onSuccess reads back for getBillDocuments.
     */
    override fun fetchBillDocuments(product: ConsumerProduct?, extraInfo: HashMap<String, Any?>?) {
        val request = HashMap<String, Any>()
        // A null product or product ID is sent as 0 rather than leaving the key out.
        request.put("ConsumerProductID", product?.consumerProductID ?: 0)
        activity?.showProgress(activity.getString(R.string.processing), false)
        ApiRequests.subscribe("getBillDocuments", dataService?.retrieveProductAttachments(request), subscriptions, this, extraInfo)
    }

    fun raiseClaim(productDetail: ProductDetails?,
                   invoiceForClaimArguments: InvoiceForClaimArguments?,
                   raiseClaimIntf: RaiseClaimCallback) {
        // Stored before the request starts so that the reply handled in onSuccess can reach it.
        raiseClaimCallback = raiseClaimIntf
        // A null argument object is replaced by a fresh default instance, so the property reads
        // below never dereference null.
        val arguments = invoiceForClaimArguments ?: InvoiceForClaimArguments()
        val progressText = activity?.getString(oppo.consumer.android.R.string.raising_claim)
        activity?.showProgress(progressText, false)
        val extraInfo = HashMap<String, Any?>()
        // Only the product detail travels in extraInfo, and onSuccess hands it back together with
        // the server's ConsumerClaimRequest.
        extraInfo["ProductDetail"] = productDetail
        val map = HashMap<String, Any?>()
        val serviceReqestDetails = HashMap<String, Any?>()
        map["ConsumerID"] = arguments.consumerID
        map["ConsumerProductID"] = arguments.consumerProductID
        map["ServiceTypeID"] = arguments.serviceTypeID
        map["Description"] = arguments.descriptionOfDamage

        // TextUtils.isEmpty treats null and "" alike, so a null incidentDate leaves IncidentDate
        // and lossDateTime out of the request instead of sending null.
        if (!TextUtils.isEmpty(arguments.incidentDate)) {
            map["IncidentDate"] = arguments.incidentDate
        }

        if (!TextUtils.isEmpty(arguments.incidentDate)) {
            //service details
            serviceReqestDetails["lossDateTime"] = arguments.incidentDate
        }

        // The guard tests damage while the value sent is damageId, so damageId is included only
        // when the damage text is non-empty.
        if (!TextUtils.isEmpty(arguments.damage)) {
            //service details
            serviceReqestDetails["damageId"] = arguments.damageId
        }

        if (!TextUtils.isEmpty(arguments.descriptionOfDamage)) {
            //service details
            serviceReqestDetails["descriptionOfLoss"] = arguments.descriptionOfDamage
        }

        if (!TextUtils.isEmpty(arguments.placeOfDamage)) {
            //service details
            serviceReqestDetails["placeOfDamage"] = arguments.placeOfDamage
        }

        if (!TextUtils.isEmpty(arguments.placeOfDevice)) {
            //service details
            serviceReqestDetails["placeOfDevice"] = arguments.placeOfDevice
        }

        // The guard tests deviceSwitchOn, but the value sent is isDeviceOn.
        if (!TextUtils.isEmpty(arguments.deviceSwitchOn)) {
            //service details
            serviceReqestDetails["deviceSwitchOn"] = arguments.isDeviceOn
        }

        // A voice description adds only its file path to the request.
        arguments.descriptionVoice?.let {
            serviceReqestDetails["DescriptionRecording"] = it.getFilePath()
        }

        map["SoldPlanCoverageID"] = arguments.soldPlanCoverageID
        map["PlanCoverageID"] = arguments.planCoverageID
        map["SoldPlanID"] = arguments.soldPlanID
        // Optional loss details are nested under one key, while the consumer, product and plan IDs
        // sit at the top level and are always present, even when null.
        map["consumerServiceRequestDetails"] = serviceReqestDetails
        // The API and scheduler come from the activity's component, not from the constructor's
        // dataService and subscriptions.
        val observable = activity?.getComponent()?.getConsumerApi()?.raiseNewClaim(map)
        val scheduler = activity?.getComponent()?.getSchedulerProvider()
        ApiRequests.subscribe("raiseClaimRequest", observable, scheduler, this, extraInfo)


    }

    fun checkClaimEligibility(productDetail: ProductDetails?, product: ConsumerProduct?) {
        val progressText = activity?.getString(oppo.consumer.android.R.string.check_eligibility)
        activity?.showProgress(progressText, false)
        val requestParams = HashMap<String, Any?>()
        // Missing IDs are sent as 0, and the whole ProductDetails object is also sent under
        // SoldPlan.
        requestParams["SoldPlanID"] = productDetail?.soldPlanID ?: 0
        requestParams["SoldPlan"] = productDetail
        requestParams["ConsumerID"] = product?.consumerID ?: 0
        val observable = activity?.getComponent()?.getConsumerApi()?.checkClaimEligibility(requestParams)
        val scheduler = activity?.getComponent()?.getSchedulerProvider()
        // requestParams doubles as extraInfo, so onSuccess recovers the product detail from its
        // SoldPlan key.
        ApiRequests.subscribe("checkClaimEligibility", observable, scheduler, this, requestParams)
    }

    override fun onSessionExpired() {
        // The session-expired screen is shown only when the activity also implements BaseView and
        // is not finishing.
        if (activity is BaseView && !activity.isFinishing) activity.showSessionExpired()
    }

    /**
     * Each payload is cast to the type its tag expects. The CheckEligibility cast is non-null, so
     * a null payload throws instead of reaching onEligibilityResult. Unknown tags are ignored.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, extraInfo: HashMap<String, Any>?) {
        when (callTag) {
            "checkClaimEligibility" -> this.onEligibilityResult(response?.getData() as CheckEligibility,
                extraInfo?.get("SoldPlan") as ProductDetails?)

            "raiseClaimRequest" -> raiseClaimCallback?.onClaimRaised(
                response?.getData() as ConsumerClaimRequest?,
                extraInfo?.get("ProductDetail") as ProductDetails?)

            "getBillDocuments" -> view?.onInvoiceUploaded(response?.getData() as ArrayList<AttachFile>?,
                extraInfo?.get("isClaimRequest") as Boolean?,
                extraInfo?.get("ProductDetail") as ProductDetails?,
                extraInfo?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?)
        }
    }

    /**
     * On failure, eligibility may show the server's structured error and bill documents show the
     * server message. Raising a claim always shows the fixed could_not_raise_request text.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, extraInfo: HashMap<String, Any>) {
        when (callTag) {
            "checkClaimEligibility" -> this.showResponseError(response)
            "getBillDocuments" -> this.showErrorMessage(response?.getMsg())
            "raiseClaimRequest" -> this.showErrorMessage(activity?.getString(oppo.consumer.android.R.string.could_not_raise_request))
        }
    }

    /**
     * An error on any of the three tags shows the generic something_went_wrong text through the
     * null fallback.
     */
    override fun onError(callTag: String, error: Throwable, extraInfo: HashMap<String, Any>) {
        when (callTag) {
            "checkClaimEligibility" -> this.showErrorMessage(null)
            "getBillDocuments" -> this.showErrorMessage(null)
            "raiseClaimRequest" -> this.showErrorMessage(null)
        }
    }

    /**
     * Only getBillDocuments closes the dialog on completion. The eligibility path closes it in
     * onEligibilityResult, and failures close it in the error helpers.
     */
    override fun deleteSubscriberOnComplete(callTag: String, subscription: Disposable?) {
        when (callTag) {
            "getBillDocuments" -> this.hideProgress()
        }
    }

    private fun hideProgress() {
        activity?.hideProgressDialog()
    }

    /**
     * Hides the progress dialog before showing the message, and a null message falls back to
     * something_went_wrong.
     */
    private fun showErrorMessage(message: String?) {
        activity?.hideProgressDialog()
        activity?.displayMessage(message
            ?: activity.getString(oppo.consumer.android.R.string.something_went_wrong), 0, true)
    }

    private fun showResponseError(response: AlrelioResponse<*>?) {
        activity?.hideProgressDialog()
        // AppUtils.showServerError is used only when the response carries supporting data and an
        // activity exists. Otherwise the response's own message is shown, or the generic string if
        // there is none.
        if (response != null && response.getSupportingData() != null && activity != null) {
            AppUtils.showServerError(response, activity)
        } else activity?.displayMessage(response?.getMsg()
            ?: activity?.getString(oppo.consumer.android.R.string.something_went_wrong), 0, true)
    }

    /**
     * Closes the eligibility dialog and passes the result, with the product detail recovered from
     * extraInfo, to the view.
     */
    private fun onEligibilityResult(eligibility: CheckEligibility, productDetail: ProductDetails?) {
        activity?.hideProgressDialog()
        view?.onEligibilityChecked(eligibility, productDetail)
    }
}
