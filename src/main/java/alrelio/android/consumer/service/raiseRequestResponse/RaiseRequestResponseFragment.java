/*
 * Fills in the confirmation screen's title, message, extra text and action button from the
 * arguments the hosting activity passes, and handles taps on that button. onViewCreated reads the
 * arguments before updating views, because the text depends on the request type, the request
 * objects and the canAddIssue flag. The button either opens the issues screen or device details,
 * or asks the activity to go back. In that last case the activity's own onBackPressed chooses the
 * next screen.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.StringUtils;

public class RaiseRequestResponseFragment extends BaseFragment {
    private ConsumerProduct product;
    private ConsumerServiceRequest serviceRequest;
    private ConsumerClaimRequest claimRequest;
    private int requestType;

    @BindView(R.id.iv_raise_request_thumbnail)
    ImageView ivRaiseRequestThumbnail;
    @BindView(R.id.tv_title_raise_request_response)
    TextView tvTitle;
    @BindView(R.id.tv_response_raise_request)
    TextView tvResponse;
    @BindView(R.id.tv_action_request)
    TextView tvAction;
    @BindView(R.id.v_divider_extra_text)
    View vDividerExtratext;
    @BindView(R.id.tv_extra_text)
    TextView tvExtraText;
    private ProductDetails productDetails;
    private boolean canAddIssue;
    private String flow;

    public static RaiseRequestResponseFragment newInstance(Bundle extras) {
        RaiseRequestResponseFragment fragment = new RaiseRequestResponseFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_raise_request_response, container, false);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        updateViews();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        flow = args != null ? args.getString("flow") : null;
        if (args != null) {
            // Defaults to 5 when "listener" is missing, whereas the activity gets 0 in that case.
            requestType = args.getInt("listener", 5);
            product = args.getParcelable("ConsumerProduct");
            serviceRequest = args.getParcelable("ConsumerServiceRequest");
            claimRequest = args.getParcelable("ConsumerClaimRequest");
            productDetails = args.getParcelable("SelectedProductDetails");
            // For types 5 and 6 the activity has already set this to false. For type 3,
            // showDeviceAdded overwrites it.
            canAddIssue = args.getBoolean("CanAddIssue", false);
        }
    }

    private void updateViews() {
        updateForRequestType();
        if (ManufacturerChecks.isMotorola) {
            ivRaiseRequestThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_moto));
        }
    }

    // Request types: 3 = product added, 5 = service request raised, 6 = claim raised
    private void updateForRequestType() {
        if (requestType == 3) {
            showDeviceAdded();
        }
        else if (requestType == 5 || requestType == 6) {
            // A service request takes precedence over a claim. Claim intents carry no service
            // request, so claims reach showClaimRaised. If both are null, or the type is 7,
            // nothing is updated and the layout's own text stays.
            if (serviceRequest != null) {
                showRequestRaised();
            }
            else if (claimRequest != null) {
                showClaimRaised();
            }
        }
    }

    private void showRequestRaised() {
        tvTitle.setText(getString(R.string.alright));
        tvExtraText.setVisibility(View.VISIBLE);

        String referenceID = serviceRequest.getReferenceID();
        // The extra text shows the reference label and ID, and adds the token on a second line
        // when one exists. For example, reference "R1" with token "12" gives the label with " :
        // R1", then a new line with token_no formatted with "12".
        if (!TextUtils.isEmpty(referenceID)) {
            tvExtraText.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(serviceRequest.getToken())) {
                tvExtraText.setText(String.format("%s : %s\n%s", getString(R.string.reference_id), referenceID, getString(R.string.token_no, serviceRequest.getToken())));
            }
            else {
                tvExtraText.setText(String.format("%s : %s", getString(R.string.reference_id), referenceID));
            }
        }

        // The message is chosen in steps, with each later match replacing the earlier one. Service
        // types 5, 6 and 7 get the general text; 49 and 44 get the upgrade text and the
        // request_raised title; all others keep the repair text. For example, type 44 ends with
        // the upgrade message.
        String message = getString(R.string.we_have_registered_your_repair_request);

        if (serviceRequest.getServiceTypeID() == 5 || serviceRequest.getServiceTypeID() == 6 || serviceRequest.getServiceTypeID() == 7) {
            message = getString(R.string.we_have_registered_your_request);
        }

        if (serviceRequest.getServiceTypeID() == 49 || serviceRequest.getServiceTypeID() == 44) {
            tvTitle.setText(getString(R.string.request_raised));
            message = getString(R.string.we_have_registered_your_upgrade_request);
        }

        // For document-download requests, the pickup instruction is appended to whichever message
        // was chosen, followed by a space and the stored consumer email.
        if (serviceRequest.isDocDownload()) {
            message = message + getString(R.string.pickup_documents_instruction_on_raising_request) + " " + dataManager.getString("ConsumerEmail");
        }

        tvResponse.setText(StringUtils.fromHtmlSafe(message));
        tvAction.setVisibility(View.VISIBLE);
        // When canAddIssue is false, as the activity sets for types 5 and 6, the button shows the
        // go-ahead text and tapping it exits.
        tvAction.setText(canAddIssue ? getString(R.string.describe_issues_with_device) : getString(R.string.great_go_ahead));
    }

    private void showClaimRaised() {
        tvTitle.setText(R.string.request_raised);
        String claimRaised;
        // product must be non-null here, because it is dereferenced without a check.
        if (product.getConsumerProductName() != null) {
            claimRaised = String.format(getString(R.string.claim_request_raised_cp), product.getConsumerProductName());
        }
        else {
            claimRaised = getString(R.string.claim_request_raised);
        }

        // The charge sentence is left out when product details are missing or the plan amount is
        // exactly 0.0. Otherwise the amount is formatted for the product's country and currency
        // and appended after a space.
        if (productDetails != null && productDetails.getPlanAmount() != 0.0) {
            claimRaised = claimRaised + " ";
            String amountString = AppUtils.formatPrice(context, productDetails.getCountryID(), productDetails.getCurrencyCode(), null, productDetails.getPlanAmount());
            claimRaised += String.format(getString(R.string.you_will_be_charged_mandatory_claim_amount), amountString);
        }

        tvResponse.setText(StringUtils.fromHtmlSafe(claimRaised));
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText(canAddIssue ? getString(R.string.describe_issues_with_device) : getString(R.string.great_go_ahead));
    }

    private void showDeviceAdded() {
        if (product != null) {
            tvTitle.setText(getString(R.string.great));
            // canAddIssue starts true for every added product, and this value replaces whatever
            // the arguments held.
            canAddIssue = true;
            String uniqueIDPrompt = null;

            // This check applies only when the product's warranty check is valid. With an empty
            // unique ID the button becomes a prompt to add it and canAddIssue stays true; with an
            // ID present, canAddIssue becomes false and the button reads go-ahead. With no Product
            // object at all, canAddIssue stays true and the button reads add-more-details.
            if ((product.getProduct() != null && product.getProduct().isWarrantyCheckValid())) {
                if (TextUtils.isEmpty(product.getProductUniqueID())) {
                    String uniqueIDLabel = AppUtils.getUniqueIdLabel(product.getProductSubCategoryID(), context);
                    uniqueIDPrompt = String.format(getString(R.string.i_want_to_add_unique_id), uniqueIDLabel);

                }
                else {
                    canAddIssue = false;
                }
            }

            String consumerProductName = product.getConsumerProductName();
            String productSubcategoryName = product.getProductSubcategoryName();

            // Uses the most specific template the product allows: name and subcategory, name only,
            // or the generic text when the name is empty.
            if (!TextUtils.isEmpty(consumerProductName)) {
                if (!TextUtils.isEmpty(productSubcategoryName)) {
                    tvResponse.setText(StringUtils.fromHtmlSafe(String.format(getString(R.string.we_have_added_your_device_cp_sc), consumerProductName, productSubcategoryName)));
                }
                else {
                    tvResponse.setText(StringUtils.fromHtmlSafe(String.format(getString(R.string.we_have_added_your_device_cp), consumerProductName)));
                }
            }
            else {
                tvResponse.setText(R.string.we_have_added_your_device);
            }

            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText(uniqueIDPrompt != null ? uniqueIDPrompt : (canAddIssue ? getString(R.string.i_want_to_add_more_details) : getString(R.string.go_ahead)));
        }
    }


    @OnClick(R.id.tv_action_request)
    public void takeAction() {
        // Tapping the button does nothing for any type other than 3, 5 and 6.
        switch (requestType) {
            case 5:
            case 6:
                // Walk-in requests always exit, even when issues could be added.
                if (serviceRequest != null && serviceRequest.isWalkin()) {
                    exitActivity();
                }
                else if (canAddIssue) {
                    openIssues();
                }
                else {
                    exitActivity();
                }
                break;
            case 3:
                openDeviceDetails();
                break;
        }
    }

    private void openIssues() {
        // This activity is not finished here, so it stays in the back stack behind the issues
        // screen.
        startActivity(IssuesActivity.createIntent(context, product, serviceRequest, true));
        applyTransition(R.anim.enter_from_right, R.anim.stay);
    }


    @OnClick(R.id.iv_close_raise_search)
    public void exitActivity() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void openDeviceDetails() {
        // Passes canAddIssue as settled by showDeviceAdded on to the device details screen.
        startActivity(DeviceDetailsActivity.newIntent(context, product, canAddIssue, flow));
        finishActivity();
        applyTransition(R.anim.stay, R.anim.slide_up_bottom);
    }
}
