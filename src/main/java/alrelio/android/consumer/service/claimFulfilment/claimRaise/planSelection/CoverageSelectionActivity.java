/*
 * Lists the coverages of a plan that was chosen on the plan selection screen, and passes the
 * chosen coverage on. onCreate sets the toolbar, reads the extras written by createIntent, and
 * builds planAdapter from the ConsumerProduct and ServiceCategory extras. Then it fills the list,
 * and each tap calls planAdapter.applyCoverage with that coverage and the ProductDetail extra.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_SelectCoverage;
import com.google.android.material.snackbar.Snackbar;

public class CoverageSelectionActivity extends BaseActivity implements BaseView {
    private ArrayList<SoldPlanCoverageDetails> soldPlanCoverages;
    private ProductDetails productDetails;
    private ClaimRaisePresenter planAdapter;

    @BindView(R.id.rvSelectPlan)
    RecyclerView rvList;

    @Inject
    Picasso picasso;

    /**
     * The coverages are sent with putParcelableArrayListExtra, and readIntentExtras reads them
     * back under the same key.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, String serviceCategory, ArrayList<SoldPlanCoverageDetails> soldPlanCoverageDetails, ProductDetails productDetails) {
        Intent intent = new Intent(context, CoverageSelectionActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putParcelableArrayListExtra("soldPlanCoverageDetails", soldPlanCoverageDetails);
        intent.putExtra("ProductDetail", productDetails);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverage_selection);
        setupToolbar(context.getString(R.string.select_a_coverage), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        readIntentExtras();
        setupViews();
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            soldPlanCoverages = intent.getParcelableArrayListExtra("soldPlanCoverageDetails");
            productDetails = intent.getParcelableExtra("ProductDetail");
            // planAdapter is created only when an intent exists, and selectCoverage depends on it
            // for every tap.
            planAdapter = new ClaimRaisePresenter((ConsumerProduct) intent.getParcelableExtra("ConsumerProduct")
                    , (BaseActivity) context
                    , intent.getStringExtra("ServiceCategory"));
        }
    }

    public void setupViews() {
        setupCoverageList();
    }

    private void setupCoverageList() {
        // When the coverage list is missing, an error message is shown and the list is never set
        // up, so nothing can be selected.
        if (soldPlanCoverages == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(context, SoldPlanCoverageDetails.class, R.layout.item_plan_detail, this::createCoverageViewHolder)
                .setItems(soldPlanCoverages)
                .setClickable(true)
                .setOnItemClickListener(this::onCoverageItemSelected)
                .build();

        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(true);
    }

    private VH_SelectCoverage createCoverageViewHolder(View view) {
        // Every row gets the same plan image, or an empty string when no ProductDetail extra was
        // passed.
        return new VH_SelectCoverage(view, picasso, productDetails != null ? productDetails.getPlanImage() : "");
    }

    private void onCoverageItemSelected(int position, Object item) {
        selectCoverage((SoldPlanCoverageDetails) item, productDetails);
    }

    private void selectCoverage(SoldPlanCoverageDetails soldPlanCoverageDetails, ProductDetails productDetails) {
        // Both the tapped coverage and the productDetails read from the intent go to
        // applyCoverage, which takes the flow from here.
        planAdapter.applyCoverage(soldPlanCoverageDetails, productDetails);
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
    public void hideLoading() {
        // Unlike the plan screen, this passes an empty text to showProgress.
        showProgress("", false);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }
}
