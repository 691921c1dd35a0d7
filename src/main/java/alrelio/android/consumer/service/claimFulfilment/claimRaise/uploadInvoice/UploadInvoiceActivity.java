/*
 * Hosts the upload screen for invoice documents. Static factories pack a product and flow-specific
 * data into intent extras. On first creation the activity reads them back to choose how the single
 * UploadInvoiceFragment is built inside the container. The integer under "listener" selects the
 * flow; every factory sets it, and only the values 10, 11, 12 and 16 lead to a fragment being
 * shown. After that the activity mostly relays: activity results and Back go to the fragment found
 * in the container, and a "closeActivationScreens" event on RxEventBus finishes the activity.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class UploadInvoiceActivity extends BaseActivity {

    /**
     * Feeds flow 10, the only branch that reads "ServiceCategory"; the category is used only when
     * the caller passes 10 as the listener.
     */
    public static Intent createIntent(Context context, ConsumerProduct product, String serviceCategory, int listener, boolean pushed) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPushed", pushed);
        bundle.putInt("listener", listener);
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putString("ServiceCategory", serviceCategory);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Marks the launch as pushed whatever the caller wants. The plan details, purchase date and
     * skip flag are not read by name in this class; they travel on only when the caller's listener
     * is 12 or 16, the branches that hand the whole extras bundle to createFromArguments.
     */
    public static Intent createIntentWithPlanDetails(int listener, Context context, ConsumerProduct consumerProduct,
                                                     ArrayList<PlanDetail> planDetails, String purchaseDate, boolean hasSkippedDOP) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("listener", listener);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelableArrayList("PlanDetails", planDetails);
        bundle.putString("DateOfPurchase", purchaseDate);
        bundle.putBoolean("isPushed", true);
        bundle.putBoolean("HasSkippedDOP", hasSkippedDOP);
        intent.putExtras(bundle);
        return intent;

    }

    /**
     * Feeds flow 11 when the listener is 11: that branch reads the claim arguments and selected
     * product details back and passes them to createWithClaim together with the pushed flag.
     */
    public static Intent createIntentWithClaimArguments(int listener,
                                                        Context context,
                                                        ConsumerProduct consumerProduct,
                                                        InvoiceForClaimArguments arguments,
                                                        ProductDetails productDetails, boolean pushNotificationRedirection) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("listener", listener);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("InvoiceClaimArguments", arguments);
        bundle.putParcelable("SelectedProductDetails", productDetails);
        bundle.putBoolean("isPushed", pushNotificationRedirection);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createIntentWithPlanGroups(Context context,
                                                    ConsumerProduct product,
                                                    ArrayList<PlanGroup> planGroups,
                                                    String purchaseDate,
                                                    int purchaseCost,
                                                    boolean hasSkippedDop,
                                                    int fromScreen) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putParcelableArrayList("planGroups", planGroups);
        bundle.putString("DateOfPurchase", purchaseDate);
        // Hard-wires flow 12, so showUploadFragment hands the whole extras bundle, including plan
        // groups, screen tag and cost, to createFromArguments.
        bundle.putInt("listener", 12);
        bundle.putInt("screenTag", fromScreen);
        bundle.putBoolean("isPushed", true);
        bundle.putBoolean("HasSkippedDOP", hasSkippedDop);
        // putExtras merges the bundle into the intent's existing extras instead of replacing them,
        // so this cost, set first, still appears in getExtras beside the bundle keys.
        intent.putExtra("ProductPurchaseCost", purchaseCost);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected int getContainerId() {
        // The same container receives the fragment in showUploadFragment, and onActivityResult and
        // onBackPressed look the fragment up there.
        return R.id.container_upload_invoice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_invoice);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showUploadFragment();
        }

        // Subscribing on every create, including recreation, means a post of this event finishes
        // the activity whether it was freshly started or restored.
        RxEventBus.subscribe("closeActivationScreens", this, this::onCloseActivationScreens);
    }

    /**
     * The event payload is ignored; only its arrival matters.
     */
    private void onCloseActivationScreens(Object o) {
        this.finish();
    }

    /**
     * Leaves the container empty when the intent has no extras or when the listener matches none
     * of 10, 11, 12 and 16.
     */
    private void showUploadFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPushed = extras.getBoolean("isPushed", false);
            // A missing listener defaults to 11, the claim flow. For example, extras without a
            // listener key build the fragment through createWithClaim, with null for any
            // parcelable that is absent.
            int listener = extras.getInt("listener", 11);
            ConsumerProduct product = extras.getParcelable("ConsumerProduct");
            String serviceCategory = extras.getString("ServiceCategory");
            InvoiceForClaimArguments claimArguments = extras.getParcelable("InvoiceClaimArguments");
            ProductDetails productDetails = extras.getParcelable("SelectedProductDetails");
            if (listener == 10) {
                UploadInvoiceFragment uploadInvoiceFragment = UploadInvoiceFragment.createWithCategory(listener, product, serviceCategory, isPushed);
                FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(), uploadInvoiceFragment, true);
            } else if (listener == 12) {
                // Flows 12 and 16 build the same fragment from the full extras bundle, so keys
                // such as planGroups, PlanDetails or ProductPurchaseCost are left for the fragment
                // factory instead of being unpacked here.
                FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(), UploadInvoiceFragment.createFromArguments(extras), true);
            } else if (listener == 16) {
                FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(), UploadInvoiceFragment.createFromArguments(extras), true);
            } else if (listener == 11) {
                UploadInvoiceFragment uploadInvoiceFragment = UploadInvoiceFragment.createWithClaim(listener, product, claimArguments, productDetails, isPushed);
                FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(), uploadInvoiceFragment, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class has handled the result, every result is passed on to whatever
        // fragment the container currently holds, so the fragment sees results delivered to this
        // activity.
        getSupportFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The fragment in the container sees Back first (flow 16 reports the cancellation), then the
     * activity goes back as usual unless the fragment consumed it.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (!(fragment instanceof UploadInvoiceFragment) || !((UploadInvoiceFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

}
