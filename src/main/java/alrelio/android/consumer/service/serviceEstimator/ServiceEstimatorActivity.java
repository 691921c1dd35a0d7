/*
 * Shows a grid of service issues for a product, lets the user pick up to four along with a
 * warranty answer, and displays a free or estimated price for the picks. The product arrives in
 * the launching Intent, and setupViews then asks the presenter for the issue list, which comes
 * back through showIssues. The first selection triggers a price card request. setPriceModel stores
 * its three level prices before showPriceCard turns the selected issues' level range into a price
 * range. Later toggles and warranty changes reuse the stored prices, and leaving the screen
 * reports the final choices to the presenter for tracking.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesAdapter;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceCard;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;

public class ServiceEstimatorActivity extends BaseActivity implements EstimatorContract.EstimatorView {
    /**
     * Cap handed to the adapter through getMaxSelectable, and the limit above which the
     * selected-count label stops changing.
     */
    public static final int MAX_SELECTABLE_ISSUE_COUNT = 4;
    private static final int NO_ISSUE = 1;
    private static final int LEVEL1 = 1;
    private static final int LEVEL3 = 3;
    private static final String IS_PUSHED = "isPushed";
    private static final String FLOW = "flow";
    @BindView(R.id.rvIssues)
    RecyclerView rvIssues;
    @BindView(R.id.tvSelectIssues)
    TextView tvSelectIssues;
    @BindView(R.id.llPriceEstimate)
    LinearLayout llPriceEstimate;
    @BindView(R.id.tvPriceEstimate)
    TextView tvPriceEstimate;
    @BindView(R.id.spinner_under_warranty)
    TextView tvSpinnerWarranty;
    @BindView(R.id.ivDropDown)
    ImageView ivDropDown;
    @BindView(R.id.tvDisclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    ServiceEstimatorPresenter presenter;
    /**
     * Flat list of header and issue rows. The adapter reads it through the ItemSource on every
     * call, so replacing it in showIssues also changes what the adapter sees.
     */
    private ArrayList<AdapterItem> issues = new ArrayList<>();
    /**
     * Starts as an inverted range (min 3, max 1); computeIssueLevelRange overwrites both before
     * any price is read.
     */
    private int minIssueLevel = LEVEL3;
    private int maxIssueLevel = NO_ISSUE;
    private ConsumerProduct product;
    private int productSubCategoryId;
    private int brandId;
    private boolean underWarranty = false;
    private String currencyCode;
    private Locale locale;
    /**
     * Prices for levels 1 to 3 at indexes 0 to 2. It stays null until a price card arrives, and
     * that null is what makes updatePriceVisibility fetch it.
     */
    private ArrayList<Double> priceLevels;
    private IssuesAdapter issuesAdapter;
    /**
     * Text last shown on the price card, sent with the tracking event; it stays empty if the card
     * was never shown.
     */
    private String priceText = "";
    /**
     * True picks the back arrow and the slide-right exit; false picks the cross icon and the
     * slide-down exit.
     */
    private boolean isPushed = false;
    private int countryId = 0;

    /**
     * The "ConsumerProduct" key here must match the one loadIntentData reads, or the screen closes
     * at once.
     */
    public static Intent createIntent(Context context, ConsumerProduct config, boolean isPushed, String flow) {
        Intent intent = new Intent(context, ServiceEstimatorActivity.class);
        intent.putExtra("ConsumerProduct", config);
        intent.putExtra(IS_PUSHED, isPushed);
        intent.putExtra(FLOW, flow);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_estimator);
        loadIntentData();

    }

    @Override
    protected void inject(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String getBrandName() {
        // Null until loadIntentData has read the product from the Intent.
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    /**
     * Without a product there is nothing to query, so the screen closes before setupViews runs and
     * no request is made.
     */
    private void loadIntentData() {
        Intent i = getIntent();
        product = i.getParcelableExtra("ConsumerProduct");
        isPushed = i.getBooleanExtra(IS_PUSHED, false);

        if (product != null) {
            productSubCategoryId = product.getProductSubCategoryID();
            brandId = product.getBrandID();
            // The product's own warranty flag is the starting answer; the warranty sheet can
            // change it later.
            underWarranty = product.IsUnderWarranty();
            setupViews();
        } else {
            com.orhanobut.logger.Logger.d((Object) "Data not received");
            finish();
        }
    }

    /**
     * Starts the issue request before filling the warranty label, then picks the back icon and its
     * tint from isPushed.
     */
    public void setupViews() {
        baseToolbar.setVisibility(View.GONE);
        requestIssues();
        updateWarrantyText();

        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_cross));
        }
    }

    /**
     * Shows the processing progress indicator. The presenter calls this before each request, and
     * clearUserSession dismisses the indicator once a response or failure arrives.
     */
    @Override
    public void hideLoading() {
        super.showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean failure) {
        super.displayMessage(message, Snackbar.LENGTH_LONG, failure);

    }

    private void updateWarrantyText() {
        if (underWarranty) {
            tvSpinnerWarranty.setText(R.string.device_in_warranty);
        } else {
            tvSpinnerWarranty.setText(R.string.device_not_in_warranty);
        }
    }

    @OnClick({R.id.spinner_under_warranty, R.id.ivDropDown})
    public void showWarrantySheet() {

        // Fills the shared bottom sheet dialog with a yes/no question. Both buttons share one
        // listener, which tells them apart by id.
        final View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_actions, null, false);

        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        tvBottomSheetTitle.setText(R.string.is_your_deivce_in_warranty);

        view.findViewById(R.id.tvBottomSheetSubTitle).setVisibility(View.GONE);
        view.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);

        View.OnClickListener clickListener = this::onWarrantyOptionClicked;

        Button btnLeft = view.findViewById(R.id.btnNo);
        btnLeft.setText(getString(R.string.no));
        Button btnRight = view.findViewById(R.id.btnYes);
        btnRight.setText(getString(R.string.yes));

        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Any other id leaves the answer unchanged. Either way the label and the price card are
     * refreshed, so a warranty change switches a visible card between free and a price range.
     */
    private void onWarrantyOptionClicked(View view) {

        if (view.getId() == R.id.btnNo) {
            underWarranty = false;
        } else if (view.getId() == R.id.btnYes) {
            underWarranty = true;
        }

        bottomSheetDialog.dismiss();
        updateWarrantyText();
        updatePriceVisibility();
    }


    private void requestIssues() {
        presenter.fetchIssues(productSubCategoryId, brandId);
    }

    private void requestPriceCard() {
        presenter.fetchPriceCard(productSubCategoryId, brandId);
    }

    @Override
    public void showIssues(ArrayList<AdapterItem> issues) {

        // An empty or null list leaves the current list and adapter as they were.
        if (issues != null && issues.size() > 0) {
            this.issues = issues;

            // Row width is the screen width minus 32dp on each side. It is used both to measure
            // each issue title and as the grid's span count.
            int recyclerViewWidth = AppUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen._32dp) * 2;

            applyIssueSpans(recyclerViewWidth);

            setupIssuesAdapter();
            GridLayoutManager layoutManager = createGridLayoutManager(recyclerViewWidth);

            rvIssues.setLayoutManager(layoutManager);
            rvIssues.setAdapter(issuesAdapter);
            rvIssues.setHasFixedSize(true);
        }
    }

    /**
     * Stores on each issue row the width measured for its title; the span lookup later returns
     * that value as the row's span.
     */
    private void applyIssueSpans(int recyclerViewWidth) {
        for (int i = 0; i < issues.size(); i++) {
            // type 2 marks an issue row
            if (issues.get(i).getViewType() == 2) {
                String issueTitle = ((Issue) issues.get(i).getData()).getDisplayText();

                ((Issue) issues.get(i).getData()).setSpan(IssuesAdapter.measureItemWidth(context, issueTitle, recyclerViewWidth));
            }
        }
    }

    private void setupIssuesAdapter() {
        issuesAdapter = new IssuesAdapter(new IssuesAdapter.ItemSource() {
            @Override
            public int getCount() {
                return issues.size();
            }

            @Override
            public List<AdapterItem> getItems() {
                return issues;
            }

            @Override
            public AdapterItem getItem(int position) {
                return issues.get(position);
            }

            @Override
            public void setItemSelected(int position, boolean isSelected) {
            }

            @Override
            public void notifyItemToggled(int position) {
                // The label counts selections from one to four; past four it keeps its last text.
                // The price card is refreshed on every toggle, including deselection.
                List<Issue> selectedIssues = IssuesAdapter.getSelectedIssues(issues);
                if (selectedIssues.size() == 0) {
                    tvSelectIssues.setText(R.string.select_issue);
                } else if (selectedIssues.size() <= MAX_SELECTABLE_ISSUE_COUNT) {
                    tvSelectIssues.setText(String.format(getString(R.string.issue_selected), String.valueOf(selectedIssues.size())));
                }
                updatePriceVisibility();
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void onMaxReached() {
                showMessage(getString(R.string.cant_select_more_than_4_issue), true);
            }

            @Override
            public boolean isIssueDisabled(Issue issue) {
                return false;
            }

            @Override
            public int getMaxSelectable() {
                return MAX_SELECTABLE_ISSUE_COUNT;
            }

        });
    }

    /**
     * The span count equals the row width, so a row's span is its share of that width. With a
     * 1000-span row, an issue measured at 300 takes 300, and one measured at 1200 is capped at
     * 1000 and fills the row alone. Headers always take the whole row.
     */
    private GridLayoutManager createGridLayoutManager(int recyclerViewWidth) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, recyclerViewWidth);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = recyclerViewWidth;
                // type 1 is a category header, which takes the whole row
                if (issuesAdapter.getItem(position).getViewType() == 1) {
                    return spanCount;
                }

                int size = ((Issue) issuesAdapter.getItem(position).getData()).getSpan();
                return (size >= spanCount) ? spanCount : size;
            }

        });
        return layoutManager;
    }

    /**
     * Hides the card when nothing is selected. Otherwise it fetches prices only the first time and
     * reuses them afterwards; the response then calls showPriceCard.
     */
    private void updatePriceVisibility() {
        if (IssuesAdapter.isAnySelected(issues) == false) {

            animateHidePriceCard();
        } else {

            if (priceLevels == null) {
                requestPriceCard();
            } else {
                showPriceCard();
            }
        }
    }


    /**
     * The level range must be computed before any price is read. The fade-in only runs when
     * exactly one issue is selected, which is when the card first appears; further toggles just
     * change its text.
     */
    @Override
    public void showPriceCard() {
        com.orhanobut.logger.Logger.i("Display card");
        computeIssueLevelRange();

        if (underWarranty) {
            showFreePrice();
        } else {
            showPriceRange();
        }


        llPriceEstimate.setVisibility(View.VISIBLE);
        if (IssuesAdapter.getSelectedIssues(issues).size() == 1) {
            llPriceEstimate.setAlpha(0f);
            llPriceEstimate.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start();
        }
    }

    private void showFreePrice() {
        // Recorded as "free" for tracking rather than as the localized label.
        priceText = "free";
        tvPriceEstimate.setText(R.string.free);
        tvDisclaimer.setText(R.string.subject_to_warranty_registration);
    }

    /**
     * Equal bounds show a single price. For example, levels 1 and 3 selected with level prices
     * 500, 800 and 1200 give "500-1200", formatted in the card's currency and locale.
     */
    private void showPriceRange() {

        double min = getMinPrice();
        double max = getMaxPrice();

        if (min == max) {
            priceText = AppUtils.formatPrice(context, countryId, currencyCode, locale, min);
        } else {
            priceText = String.format("%s-%s", AppUtils.formatPrice(context, countryId, currencyCode, locale, min),
                    AppUtils.formatPrice(context, countryId, currencyCode, locale, max));
        }
        tvPriceEstimate.setText(priceText);
        tvDisclaimer.setText(R.string.estimated_service_charge);
    }

    /**
     * Level n reads index n-1, and a level beyond the three stored prices reads as 0.0.
     */
    private double getMinPrice() {
        return (priceLevels.size() > (minIssueLevel - 1)) ? priceLevels.get(minIssueLevel - 1) : 0.0;
    }

    private double getMaxPrice() {
        return (priceLevels.size() > (maxIssueLevel - 1)) ? priceLevels.get(maxIssueLevel - 1) : 0.0;
    }

    /**
     * The view is only set to GONE when the fade ends, so it keeps its space in the layout while
     * fading.
     */
    private void animateHidePriceCard() {
        llPriceEstimate.setAlpha(1f);
        llPriceEstimate.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction(this::hidePriceCardView)
                .start();
    }

    private void hidePriceCardView() {
        llPriceEstimate.setVisibility(View.GONE);
    }

    /**
     * Starts from min 3 and max 1, so the first selected issue sets both. For example, levels 2
     * and 3 selected give min 2 and max 3, and a single level 2 issue gives 2 and 2.
     */
    private void computeIssueLevelRange() {
        int max = LEVEL1;
        int min = LEVEL3;

        for (Issue i : IssuesAdapter.getSelectedIssues(issues)) {
            int level = i.getIssueLevel();
            if (level < min) {
                min = level;
            }

            if (level > max) {
                max = level;
            }
        }

        minIssueLevel = min;
        maxIssueLevel = max;
    }

    @Override
    public void setPriceModel(PriceModel model) {
        PriceCard priceCard = model.getPriceCard();

        priceLevels = new ArrayList<>();
        priceLevels.add(Double.valueOf(priceCard.getLevel1()));
        priceLevels.add(Double.valueOf(priceCard.getLevel2()));
        priceLevels.add(Double.valueOf(priceCard.getLevel3()));
        countryId = priceCard.getCountryID();
        // The locale is looked up from the resolved currency code, and both feed
        // AppUtils.formatPrice in showPriceRange.
        currencyCode = AppUtils.getCurrencyCode(priceCard.getCurrencyID(), priceCard.getCurrencyCode());
        locale = AppUtils.findLocaleForCurrency(context, currencyCode);
    }

    @OnClick(R.id.ivBack)
    public void finishActivity() {
        onBackPressed();
    }

    /**
     * Tracking runs after the base back handling. The transition override follows the finish so
     * that the exit animation matches how the screen was opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.trackEstimateRequested(product, underWarranty, IssuesAdapter.getSelectedIssues(issues), priceText);
        if (isPushed)
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    protected void onDestroy() {
        if(presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected String getScreenName() {
        return "Service Estimator";
    }
}
