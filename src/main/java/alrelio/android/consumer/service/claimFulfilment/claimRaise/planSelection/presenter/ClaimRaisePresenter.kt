/*
 * Moves the user from a repair request to the next claim screen. initiateRepair picks unique-ID
 * entry, plan selection, a failure sheet or proceedWithRepair, and proceedWithRepair picks
 * unique-ID entry, a bill-document fetch or area search. Results come back through
 * onEligibilityChecked and onInvoiceUploaded and continue through selectCoverage, applyCoverage
 * and dispatchDetails. applyCoverage must store the chosen coverage on productDetails before
 * dispatchDetails reads it. The product, activity and origin fixed at construction, and one
 * RaiseClaimPresenter, are shared by every path, and showClaimIntro can place instruction screens
 * in front of any next screen.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter

import android.content.Intent
import android.text.TextUtils

import oppo.consumer.android.R

import com.orhanobut.logger.Logger

import alrelio.android.consumer.addDevice.imei.SerialIMEIActivity
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.config.ManufacturerChecks
import alrelio.android.consumer.common.instruction.InstructionStep
import alrelio.android.consumer.common.instruction.InstructionsActivity
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.util.AppUtils2
import alrelio.android.consumer.util.FallbackValue
import com.google.android.material.snackbar.Snackbar

/**
 * A null product makes initiateRepair return at once. Several helpers force-unwrap product or
 * activity, so they expect both to be set.
 */
class ClaimRaisePresenter(
        private val product: ConsumerProduct?,
        private val activity: BaseActivity?,
        private val origin: String?
) : ClaimRaiseContract.ClaimRaiseListener {

    /**
     * With a null activity, the component, API and scheduler are all null and are passed on to
     * RaiseClaimPresenter as such.
     */
    private val activityComponent = activity?.getComponent()
    private val consumerApi = activityComponent?.getConsumerApi()
    private val schedulerProvider = activityComponent?.getSchedulerProvider()
    /**
     * Used for sheets whose button should only dismiss them.
     */
    private val noOp = Runnable { }
    private var onCompletion: Runnable? = null
    /**
     * One instance serves fetchBillDocuments, raiseClaim and checkClaimEligibility, and it is
     * handed this presenter, which implements both ClaimRaiseListener callbacks.
     */
    private val raiseClaimPresenter = RaiseClaimPresenter(this, activity, consumerApi, schedulerProvider)
    /***************************************
    * Initiate Repairs
     */
    fun initiateRepair(fromReversePickup: Boolean) {
        // A null product returns before any screen or sheet is shown.
        if (product == null) return
        // The whole decision runs inside the Runnable given to activity.performAction. If activity
        // is null, nothing happens.
        activity?.performAction(Runnable {
            when {
                // A missing unique ID takes precedence over the reverse-pickup flag. The flag only
                // chooses the screen tag passed along, 14 or 22.
                isUnavailableUniqueID -> {
                    // Goto unique id entry screen first
                    AppUtils.startSerialEntry(activity, product, if (fromReversePickup) 14 else 22, "")
                }

                fromReversePickup -> {
                    openNextScreen(fromReversePickup)
                }

                else -> {
                    // First select plan if available

                    val eligiblePlans = AppUtils.getEligiblePlans(product)
                    // Non-empty eligible plans go to plan selection with that list. With no plans,
                    // the manufacturer setting decides between a failure sheet and proceeding
                    // directly.
                    when {
                        eligiblePlans.size > 0 -> {
                            activity?.startActivity(ClaimPlanSelectionActivity.createIntent(activity, product, eligiblePlans, origin, fromReversePickup))
                        }

                        // The title and subtitle are empty, so SingleActionSheet hides them and
                        // only the message and the okay button remain.
                        ManufacturerChecks.isPlanMandatoryForRequest -> {
                            // If plans not eligible, request failure
                            SingleActionSheet.showSingleActionSheet(activity, "", "", activity?.getString(R.string.okay), activity?.getString(R.string.no_plans_found_to_raise_req), noOp)
                        }

                        else -> {
                            // Proceed with repair
                            proceedWithRepair()
                        }
                    }

                }
            }

        }, null)
    }


    /**
     * True only for the current product when its unique ID is null or empty. product!! relies on
     * initiateRepair having already returned for a null product.
     */
    private val isUnavailableUniqueID: Boolean
        get() = AppUtils.isCurrentProduct(product!!.consumerProductID) && TextUtils.isEmpty(product.productUniqueID)

    /**
     * The support-contact-only setting short-circuits every screen choice below it.
     */
    private fun openNextScreen(fromReversePickup: Boolean) {
        if (ManufacturerChecks.isSupportContactOnly) {
            AppUtils.showSupportContact(activity)
            return
        }
        // The null-meta check must come before isWarrantyValid, which force-unwraps
        // verificationStateMeta whenever isWarrantyCheckValid is true.
        if (product?.verificationStateMeta == null) {
            // No verification state meta available, then proceed

            activity?.startActivity(SerialIMEIActivity.createIntentWithScreenTag(activity, product, 14, 11))
        } else if (isWarrantyValid.not() && product.hasDopExists()) {
            // Show available plans
            activity?.startActivity(ClaimPlanSelectionActivity.createIntent(activity, product, null, origin, fromReversePickup))

        } else if (TextUtils.isEmpty(product.productUniqueID).not() && isWarrantyValid.not()) {
            // If unique Id filled and warranty not valid, ask for invoice date before creating request

            activity?.startActivity(DevicePurchaseDateActivity.newIntentWithProduct(activity, product, null,
                    15, "Raise a Request"))
        } else {
            // Else, ask for serial / IMEI entry
            activity?.startActivity(SerialIMEIActivity.createIntentWithScreenTag(activity, product, 14, 11))
        }
    }

    /**
     * Because && short-circuits, verificationStateMeta is only read when isWarrantyCheckValid is
     * true.
     */
    private val isWarrantyValid: Boolean
        get() = product!!.isWarrantyCheckValid && product.verificationStateMeta!!.IsUniqueIdEditable()

    /********************
     * Proceed from Unique ID
     */
    fun proceedWithRepair() {
        // Without a sub-category nothing opens; the only effect is the log line.
        if (product?.productSubCategory != null) {

            activity?.performAction(object : Runnable {
                override fun run() {
                    val productDetails = product

                    // Unique-ID entry is forced only when the product both requires one for repair
                    // and lacks a valid one. Otherwise, the invoice requirement decides between
                    // fetching bills and area search.
                    if (productDetails != null && productDetails.isUniqueIDRequiredForRepair && productDetails.hasValidUniqueID().not()) {
                        // Check unique id only when unique id is required for repair
                        openUniqueIdEntry()

                    } else {
                        if (productDetails != null && productDetails.isInvoiceRequired) {
                            // Null extra info here marks a plain repair, unlike dispatchDetails,
                            // which passes a claim bundle.
                            raiseClaimPresenter.fetchBillDocuments(productDetails, null)
                        } else {
                            openSearchArea()
                        }
                    }
                }
            }, null)

        } else {
            Logger.d("Product sub category not found in config")
        }
    }

    /**
     * Open Unique Id Entry screen
     */
    private fun openUniqueIdEntry() {

        // Passes the product's allowed values and origin, with screen tag 13.
        activity?.startActivity(SerialIMEIActivity.createPushedIntent(activity, product!!, 13, product.allowedValues, origin, false))
        // Must follow startActivity so the new screen slides up while this one stays.
        activity?.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
    }

    /********************
     * Uploading the invoice
     */
    override fun onInvoiceUploaded(attachFiles: ArrayList<AttachFile>?, isFromEvaFeature: Boolean?, productDetails: ProductDetails?, invoiceArg: InvoiceForClaimArguments?) {

        /* Add files to this screen, if not ask user to go to invoice upload screen  */
        if ((attachFiles?.size ?: 0) > 0) {

            // For example, two attached files with isFromEvaFeature true lead to coverage checks,
            // while with null or false they go to area search.
            if (isFromEvaFeature == true) {
                openInvoiceCoverage(productDetails, invoiceArg)
            } else {
                openSearchArea()
            }

        } else {

            // A null isFromEvaFeature counts as false, so an empty or null file list then opens
            // the plain upload screen.
            if (isFromEvaFeature == true) {

                // If productDetails has no claim intro, showClaimIntro opens the upload screen
                // directly.
                showClaimIntro(productDetails,
                        UploadInvoiceActivity.createIntentWithClaimArguments(11, activity, product, invoiceArg, productDetails, true))

            } else {
                openUploadInvoice()
            }
        }
    }

    /**
     * Skipped approval, or a coverage that needs no claim form, both lead to the same search-area
     * intent. Any other combination, including a null coverage, ends in the generic error.
     */
    private fun openInvoiceCoverage(productDetails: ProductDetails?, invoiceForClaimArguments: InvoiceForClaimArguments?) {

        val isSkipClaimApprovalAlowed = productDetails?.selectedSoldPlanCoverage?.skipClaimApproval

        if (isSkipClaimApprovalAlowed == true) {
            // Goto search area
            showClaimIntro(productDetails,
                    SearchAreaActivity.createIntentForProduct(activity
                            , product, "repair", 4, false, false, invoiceForClaimArguments, false))
            // Without this return, a skipped-approval coverage would also fall through to the
            // error message.
            return
        }

        // A null requiresClaimForm is not false, so it reaches the error below.
        if (productDetails?.selectedSoldPlanCoverage?.requiresClaimForm == false) {
            // Goto search area
            showClaimIntro(productDetails,
                    SearchAreaActivity.createIntentForProduct(activity
                            , product, "repair", 4, false, false, invoiceForClaimArguments, false))

            return
        }

        // Reached, for example, when requiresClaimForm is true and skipClaimApproval is false or
        // null.
        activity?.displayMessage(activity.getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG, true)
    }

    /********************
     * Last Screen Open Methods
     */

    fun raiseClaim(productDetails: ProductDetails?, invoiceForClaimArguments: InvoiceForClaimArguments?, raiseClaimIntf: RaiseClaimCallback) {
        raiseClaimPresenter.raiseClaim(productDetails, invoiceForClaimArguments, raiseClaimIntf)
    }

    private fun openSearchArea() {
        // Passes the presenter's origin and no claim arguments, unlike openInvoiceCoverage, which
        // passes "repair" and the arguments.
        activity!!.startActivity(SearchAreaActivity.createIntentForProduct(activity
                , product, origin, 4, false, true, null, false))
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
    }

    /********************
     * Uploading the invoice
     */
    private fun openUploadInvoice() {
        // activity!! throws if the presenter was built without an activity.
        activity!!.startActivity(UploadInvoiceActivity.createIntent(activity, product, origin, 10, false))
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
    }


    /**
     * A null or empty list shows the error. Exactly one coverage is applied without a picker, and
     * two or more open CoverageSelectionActivity.
     */
    fun selectCoverage(soldPlanCoverageDetails: ArrayList<SoldPlanCoverageDetails>?, productDetails: ProductDetails?) {
        if (soldPlanCoverageDetails == null || soldPlanCoverageDetails.isEmpty()) {
            activity?.displayMessage(activity.getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG, true)
        } else if (soldPlanCoverageDetails.size == 1) {
            applyCoverage(soldPlanCoverageDetails[0], productDetails)
        } else {
            activity?.startActivity(CoverageSelectionActivity.createIntent(activity, product, origin, soldPlanCoverageDetails, productDetails))
        }


    }

    fun applyCoverage(coverage: SoldPlanCoverageDetails?, productDetails: ProductDetails?) {
        if (coverage == null) return
        // This mutates the caller's productDetails. If productDetails is null, nothing is stored,
        // dispatchDetails later sees a null coverage and treats it as invalid.
        productDetails?.selectedSoldPlanCoverage = coverage
        // When hideDialog yields true, details are dispatched immediately with no sheet.
        if (FallbackValue.of(productDetails?.selectedSoldPlanCoverage?.hideDialog, false).get() == true) {
            dispatchDetails(productDetails)
        } else {
            val title = if (TextUtils.isEmpty(coverage.title)) "" else coverage.title
            val description = if (coverage.description == null) "" else coverage.description
            // An empty button text falls back to the localized "next" label.
            var buttonText = if (TextUtils.isEmpty(coverage.buttonText)) activity?.getString(R.string.next) else coverage.buttonText
            // The okay label marks a coverage that cannot raise a claim. On tap, isCoverageValid
            // then fails, so dispatchDetails does nothing unless the claim gate is skipped.
            if (FallbackValue.of(coverage.canRaiseClaim, false).get() == false && !AppUtils2.shouldSkipClaimGate()) {
                buttonText = activity?.getString(R.string.okay)
            }
            // The subtitle is empty, so the sheet shows only the title, description and button.
            SingleActionSheet.showSingleActionSheet(activity, title, "", buttonText, description, Runnable {
                dispatchDetails(productDetails)
            })
        }
    }

    private fun dispatchDetails(productDetails: ProductDetails?) {
        // A valid coverage with requiresClaimForm true opens the claim form behind any intro. A
        // false or null requiresClaimForm goes to the bill fetch with a claim bundle.
        if (isCoverageValid(productDetails?.selectedSoldPlanCoverage)) {
            if (productDetails?.selectedSoldPlanCoverage?.requiresClaimForm == true) {
                showClaimIntro(productDetails, ClaimRaiseActivity.newIntent(activity, product, productDetails, origin, true))
            } else {
                val bundle = HashMap<String, Any?>()
                bundle["isClaimRequest"] = true
                bundle["ProductDetail"] = productDetails
                // The null DataManager makes the consumer ID come from the product.
                bundle["InvoiceClaimArguments"] = SingleActionSheet.buildClaimArguments(null, productDetails, product)
                raiseClaimPresenter.fetchBillDocuments(product, bundle)
            }
        } else {
            // An invalid coverage does nothing unless the claim gate is skipped, in which case it
            // falls back to the repair path.
            if (AppUtils2.shouldSkipClaimGate()) {
                proceedWithRepair()
            }
        }
    }

    private fun isCoverageValid(detail: SoldPlanCoverageDetails?): Boolean {

        // Null values fail these equality checks. For example, status 1 with isUnderCoolingPeriod
        // null is invalid.
        return detail != null
                && detail.status == 1 // for active coverages
                && detail.isUnderCoolingPeriod == false // for coverages beyond cooling period
                && detail.canRaiseClaim == true
    }

    /**
     * A null next intent with no intro opens nothing.
     */
    fun showClaimIntro(productDetails: ProductDetails?, intentIsNext: Intent?) {
        val claimIntrosList = productDetails?.claimIntro
        // With no intro the caller's next screen opens directly.
        if (claimIntrosList == null || claimIntrosList.isEmpty()) {
            if (intentIsNext != null) activity?.startActivity(intentIsNext)
            return
        }

        val instructions = ArrayList<InstructionStep?>()
        for (claimIntro in claimIntrosList) {
            val img = claimIntro.image
            // Replaces each "@ADMIN_FEE" with planAmount as text. For example, planAmount 499
            // turns "Fee @ADMIN_FEE" into "Fee 499".
            val msg = claimIntro.text.replace("@ADMIN_FEE", "" + productDetails?.planAmount)
            instructions.add(InstructionStep(img, msg))
        }

        // InstructionsActivity gets the steps together with the next intent.
        activity!!.startActivity(InstructionsActivity.createIntentWithNext(activity, instructions, intentIsNext))
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
    }


    fun setPendingAction(onCompletion: Runnable) {
        // Replaces any runnable stored earlier.
        this.onCompletion = onCompletion
    }


    override fun onEligibilityChecked(checkEligibility: CheckEligibility?, productDetails: ProductDetails?) {
        val soldPlanCoverages = checkEligibility?.soldPlanCoverages
        // An empty coverage list is handled like a null one: the eligibility response's own texts
        // are shown, and the button proceeds with repair.
        if (soldPlanCoverages != null && soldPlanCoverages.isNotEmpty()) {
            selectCoverage(soldPlanCoverages, productDetails)
        } else {
            SingleActionSheet.showSingleActionSheet(activity, checkEligibility?.title, checkEligibility?.subtitle,
                    checkEligibility?.buttonText, checkEligibility?.description, Runnable {
                proceedWithRepair()
            })
        }
    }

    fun forwardToFlow(productDetails: ProductDetails?, product: ConsumerProduct?) {
        // Uses the product parameter, which shadows the presenter's own product field.
        raiseClaimPresenter.checkClaimEligibility(productDetails, product)
    }

}
