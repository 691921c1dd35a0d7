/*
 * Holds shared helpers for claim raising. showSingleActionSheet fills a one-button layout into the
 * activity's single bottomSheetDialog and runs an optional action on tap. buildClaimArguments
 * turns a product and its selected coverage into InvoiceForClaimArguments, using zero or false
 * wherever a value is missing.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import oppo.consumer.android.R

import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.DataManager
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments
import alrelio.android.consumer.util.AppUtils

object SingleActionSheet {

    /**
     * Inflation uses a null root because the view is handed to the dialog's setContentView.
     */
    @SuppressLint("InflateParams")
    fun showSingleActionSheet(activity: BaseActivity?, title: String?, subTitle: String?, buttonText: String?, description: String?, action: Runnable?) {
        // A null activity shows nothing, and the action never runs.
        if (activity == null) return
        val layoutView = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_single_action, null, false)
        // The layout must contain all four IDs, or these unwraps throw.
        val tvBottomSheetTitle: TextView = layoutView.findViewById<TextView>(R.id.tvBottomSheetTitle)!!
        val tvBottomSheetSubTitle: TextView = layoutView.findViewById<TextView>(R.id.tvBottomSheetSubTitle)!!
        val tvBottomSheetDescription: TextView = layoutView.findViewById<TextView>(R.id.tvBottomSheetDescription)!!
        val btnDone: Button = layoutView.findViewById<Button>(R.id.btnDone)!!
        btnDone.text = buttonText ?: ""
        tvBottomSheetTitle.text = title ?: ""
        tvBottomSheetSubTitle.text = subTitle ?: ""
        tvBottomSheetDescription.text = description ?: ""
        // Null or empty texts hide their views. The button stays visible even when its text is
        // empty.
        tvBottomSheetTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        tvBottomSheetSubTitle.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
        tvBottomSheetDescription.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
        // Dismiss runs before action, so an action that shows another sheet on the same
        // activity.bottomSheetDialog is not closed right after it opens.
        btnDone.setOnClickListener {
            activity.bottomSheetDialog.dismiss()
            if (action != null) action.run()
        }
        // The activity owns one bottomSheetDialog, so each call replaces whatever content it showed
        // before.
        activity.bottomSheetDialog.setContentView(layoutView)
        // Layout is applied after setContentView and before show, on the dialog's window.
        AppUtils.applyWindowLayout(activity, activity.bottomSheetDialog.window)
        activity.bottomSheetDialog.show()
    }

    /**
     * JvmStatic lets Java callers invoke it directly on SingleActionSheet.
     */
    @JvmStatic
    fun buildClaimArguments(dataManager: DataManager?, productDetails: ProductDetails?, product: ConsumerProduct?): InvoiceForClaimArguments {
        val invoiceForClaimArguments = InvoiceForClaimArguments()
        // A non-null dataManager takes precedence over the product. If both are null, the ID
        // becomes 0.
        val consumerID = if (dataManager != null) dataManager.consumerId
        else product?.consumerID

        val isSkipClaimApprovalAlowed = productDetails?.selectedSoldPlanCoverage?.skipClaimApproval ?: false
        invoiceForClaimArguments.consumerID = consumerID ?: 0

        invoiceForClaimArguments.consumerProductID = product?.consumerProductID ?: 0
        // The service type is fixed here, whatever the coverage.
        invoiceForClaimArguments.serviceTypeID = 10

        invoiceForClaimArguments.soldPlanID = productDetails?.soldPlanID ?: 0
        invoiceForClaimArguments.planID = productDetails?.planID ?: 0
        // A missing coverage or a null skipClaimApproval means approval is required.
        invoiceForClaimArguments.isClaimApprovalRequired = !isSkipClaimApprovalAlowed

        invoiceForClaimArguments.planCoverageID = productDetails?.selectedSoldPlanCoverage?.planCoverageID ?: 0
        invoiceForClaimArguments.soldPlanCoverageID = productDetails?.selectedSoldPlanCoverage?.soldPlanCoverageID ?: 0

        // Both flags default to false when no coverage is selected.
        invoiceForClaimArguments.isRequiresClaimForm = productDetails?.selectedSoldPlanCoverage?.requiresClaimForm ?: false
        invoiceForClaimArguments.isRequiresIssueSelection = productDetails?.selectedSoldPlanCoverage?.requiresIssueSelection ?: false

        return invoiceForClaimArguments
    }
}
