/*
 * Hosts the claim form screen. It builds the launch intent that carries the product, the selected
 * details, the service category and the push flag. On first creation it places a
 * ClaimRaiseFragment, built from those extras, into the container. Results that arrive with
 * request code 62 are passed on to that fragment.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.util.FragmentNavigator;

public class ClaimRaiseActivity extends BaseActivity {

    /**
     * The keys written here are the same literal strings that onCreate reads back, so renaming one
     * side alone makes onCreate see null or false.
     */
    public static Intent newIntent(Context context, ConsumerProduct product,
                                   ProductDetails selectedProductDetails,
                                   String serviceCategory, boolean isPushed) {
        Intent intent = new Intent(context, ClaimRaiseActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("SelectedProductDetails", selectedProductDetails);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_raise);
        Intent intent = getIntent();
        // A missing flag reads as false, and product, details and category read as null when
        // absent.
        isPushed = intent.getBooleanExtra("isPushed", false);

        ConsumerProduct product = intent.getParcelableExtra("ConsumerProduct");
        ProductDetails selectedProductDetails = intent.getParcelableExtra("SelectedProductDetails");
        String serviceCategory = intent.getStringExtra("ServiceCategory");
        // On recreation the fragment manager restores the existing fragment, so adding only when
        // there is no saved state avoids stacking a second copy on top.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(),
                    ClaimRaiseFragment.newInstance(product, selectedProductDetails, serviceCategory), true);
        }
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getContainerId() {
        return R.id.container_claim_from;
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code is forwarded, and it goes to whichever fragment currently sits in
        // the container.
        if (requestCode == 62)
            getSupportFragmentManager().findFragmentById(getContainerId())
                    .onActivityResult(requestCode, resultCode, data);
    }
}
