/*
 * Hosts the screen for picking issues on a consumer product. createIntent packs the product, the
 * service request and an isPushed flag into the intent extras, and onCreate reads them back to put
 * an IssuesFragment into the issues container. The fragment gets the product and the request, a
 * literal false and the text "Raise a Request"; isPushed is stored on the activity and not handed
 * to the fragment.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.FragmentNavigator;

public class IssuesActivity extends BaseActivity {

    /**
     * The extra keys must match the reads in showIssuesFragment exactly, or the value arrives as
     * null (for the parcelables) or false (for isPushed).
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest consumerServiceRequest, boolean isPushed) {
        Intent intent = new Intent(context, IssuesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        bundle.putBoolean("isPushed", isPushed);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showIssuesFragment, because the fragment is placed into
        // R.id.issues_container, which lives in this layout.
        setContentView(R.layout.activity_issues);
        showIssuesFragment();
    }

    private void showIssuesFragment() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, no fragment is shown and the container stays empty.
        if (bundle != null) {
            // A missing "isPushed" key reads as false.
            isPushed = bundle.getBoolean("isPushed", false);
            ConsumerProduct consumerProduct = bundle.getParcelable("ConsumerProduct");
            ConsumerServiceRequest consumerServiceRequest = bundle.getParcelable("ConsumerServiceRequest");
            FragmentNavigator.showFragment(getSupportFragmentManager(), getContainerId(),
                    IssuesFragment.newInstance(consumerProduct, consumerServiceRequest, false, "Raise a Request"), true);

        }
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
    protected int getContainerId() {
        // This is the container id that showIssuesFragment passes to FragmentNavigator.
        return R.id.issues_container;
    }
}
