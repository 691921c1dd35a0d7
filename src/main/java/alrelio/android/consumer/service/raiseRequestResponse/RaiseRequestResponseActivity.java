/*
 * Shows the confirmation screen after a product is added, a service request or claim is raised, or
 * pickup documents are to be downloaded. Each static factory packs the product, the request object
 * and an integer request type under the key "listener" into the launch Intent. onCreate reads
 * those extras, and setupFragment picks the fragment from the request type, handing it the same
 * extras bundle as its arguments. onBackPressed switches on the same request type to decide where
 * the user goes next, so both switches must be kept in step when a type is added.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.FragmentNavigator;
import com.google.android.material.snackbar.Snackbar;

public class RaiseRequestResponseActivity extends BaseActivity implements RaiseRequestResponseContract.RaiseRequestResponseView {
    private FragmentManager fragmentManager;
    RaiseRequestResponsePresenter presenter;

    private Bundle extras;
    private ConsumerProduct product;
    private ConsumerServiceRequest serviceRequest;
    private ConsumerClaimRequest claimRequest;
    private int requestType;
    private String flow;

    /**
     * This is the only factory that adds Intent flags and a ServiceModeType string. "flow" goes in
     * through putExtra and the rest through putExtras(bundle), but both land in the same extras
     * bundle. That is how the fragment later finds "flow" among its arguments.
     */
    public static Intent newServiceIntent(Context context, ConsumerProduct product, ConsumerServiceRequest serviceRequest,
                                          String serviceModeType, int requestType, int flags, String source) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
        bundle.putString("ServiceModeType", serviceModeType);
        bundle.putInt("listener", requestType);
        intent.addFlags(flags);
        intent.putExtra("flow", source);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Carries a ConsumerClaimRequest and no ConsumerServiceRequest, so the fragment falls through
     * to its claim message. SelectedProductDetails supplies the plan amount the fragment may show
     * as a charge.
     */
    public static Intent newClaimIntent(Context context, ConsumerProduct product, ConsumerClaimRequest claimRequest,
                                        String serviceCategory, ProductDetails productDetails, int requestType,
                                        String source) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putParcelable("ConsumerClaimRequest", claimRequest);
        bundle.putParcelable("SelectedProductDetails", productDetails);
        bundle.putString("ServiceCategory", serviceCategory);
        intent.putExtra("flow", source);
        bundle.putInt("listener", requestType);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent newReferenceIntent(Context context, ConsumerProduct product, ConsumerServiceRequest serviceRequest,
                                            String referenceID, int requestType, String source) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
        bundle.putString("ReferenceID", referenceID);
        intent.putExtra("flow", source);
        bundle.putInt("listener", requestType);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries only the product, for the product-added type, where the fragment builds all its text
     * from the product.
     */
    public static Intent newProductIntent(Context context, ConsumerProduct consumerProduct, int requestType, String source) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putInt("listener", requestType);
        intent.putExtra("flow", source);
        intent.putExtras(bundle);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_request_response);
        fragmentManager = getSupportFragmentManager();
        // Must run after setContentView and after fragmentManager is assigned, because
        // setupFragment adds a fragment into the layout's container through that manager.
        readIntentExtras();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected int getContainerId() {
        return R.id.raise_request_response_container;
    }

    @Override
    protected String getScreenName() {
        return "Request Confirmed";
    }

    @Override
    protected String getBrandName() {
        // product is set only once readIntentExtras has run, so any earlier call gets null.
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    private void readIntentExtras() {
        extras = getIntent().getExtras();
        flow = getIntent().getStringExtra("flow");
        // When the Intent has no extras, no fragment is shown and requestType stays 0. Back
        // navigation then falls to the default branch.
        if (extras != null) {
            product = extras.getParcelable("ConsumerProduct");
            isPushed = extras.getBoolean("isPushed", false);
            // getInt returns 0 when "listener" is absent, and 0 matches no case in setupFragment,
            // which leaves the container empty.
            requestType = extras.getInt("listener");
            setupFragment();
        }
    }

    // Request types: 3 = product added, 5 = service request raised, 6 = claim raised, 7 = download pickup documents
    public void setupFragment() {
        // The toolbar is hidden for every request type, including values that match no case below.
        baseToolbar.setVisibility(View.GONE);
        switch (requestType) {
            case 6: {
                claimRequest = extras.getParcelable("ConsumerClaimRequest");
                if (claimRequest != null) {
                    // CanAddIssue is written into the same bundle that becomes the fragment's
                    // arguments. As a result the fragment labels its button with the go-ahead
                    // text, and tapping it comes back here through onBackPressed instead of
                    // opening the issues screen.
                    extras.putBoolean("CanAddIssue", false);

                    FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                            RaiseRequestResponseFragment.newInstance(extras), true, R.anim.stay, R.anim.stay);
                }
            }
            break;
            case 5: {
                serviceRequest = extras.getParcelable("ConsumerServiceRequest");
                if (serviceRequest != null) {
                    extras.putBoolean("CanAddIssue", false);

                    FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                            RaiseRequestResponseFragment.newInstance(extras), true, R.anim.stay, R.anim.stay);
                }
            }
            break;

            case 7: {
                // Type 7 sets no CanAddIssue and uses the pickup documents fragment instead of the
                // confirmation fragment.
                serviceRequest = extras.getParcelable("ConsumerServiceRequest");
                if (serviceRequest != null) {
                    FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                            DownloadPickupDocumentsFragment.newInstance(extras), true, R.anim.stay, R.anim.stay);
                }
            }
            break;

            case 3: {
                // There is no null check here; the fragment itself checks the product and works
                // out whether issues can be added.
                FragmentNavigator.showFragment(fragmentManager, getContainerId(),
                        RaiseRequestResponseFragment.newInstance(extras), true, R.anim.stay, R.anim.stay);
            }
            break;
        }
    }

    @Override
    public void hideLoading() {
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void clearUserSession() {
       hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {
        displayMessage(message, Snackbar.LENGTH_LONG, isSuccess);
    }

    @Override
    public void onBackPressed() {
        // Logs the request type so the chosen branch can be traced.
        com.orhanobut.logger.Logger.d((Object) ("Action : " + requestType));
        // Types 3, 5 and 6 each send the user to another screen and finish this one. Type 7 only
        // finishes, with a slide-out exit animation. Any other value gets the default back
        // behaviour.
        switch (requestType) {
            case 5:
                launchTrackRequest();
                break;
            case 7:
                finish();
                overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
                break;
            case 6:
                launchTrackRequest();
                break;
            case 3:
                launchDeviceDetails();
                break;
            default:
                super.onBackPressed();

        }
    }

    /**
     * Finishes this activity after starting device details, so it does not stay beneath it in the
     * back stack.
     */
    private void launchDeviceDetails() {
        startActivity(DeviceDetailsActivity.newIntent(context, product, false, flow));
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_up_bottom);
    }

    private void launchTrackRequest() {
        // Only the claim flow sets claimRequest. In that case a ConsumerServiceRequest is
        // assembled from the claim's IDs and reference, so TrackRequestActivity receives the same
        // argument type either way. For service requests, the one read in setupFragment is passed
        // on.
        if (claimRequest != null) {
            serviceRequest = new ConsumerServiceRequest();
            serviceRequest.setConsumerServiceRequestID(claimRequest.getConsumerServiceRequestID());
            serviceRequest.setServiceTypeID(claimRequest.getServiceTypeID());
            serviceRequest.setConsumerID(claimRequest.getConsumerID());
            serviceRequest.setConsumerProductID(claimRequest.getConsumerProductID());
            serviceRequest.setReferenceID(claimRequest.getReferenceID());
        }
        // NEW_TASK together with CLEAR_TASK finishes the activities already in the task, so back
        // from the tracking screen does not return to this confirmation or the screens before it.
        startActivity(TrackRequestActivity.newIntent(context, product, serviceRequest,
                "RequestSubmittedScreen", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, flow));
        finish();
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }
}
