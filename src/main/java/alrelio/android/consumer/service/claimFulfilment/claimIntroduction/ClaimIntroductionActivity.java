/*
 * Shows a swipeable series of claim instruction pages for a product, then opens the claim form.
 * onCreate reads the intent extras into fields, and setupToolbar draws the toolbar and calls
 * setupViewPager. That method builds one fragment page per ClaimIntroduction entry through the
 * inner pager adapter and keeps a dot indicator in step with the pager. The next button moves
 * forward one page at a time and, on the last page, starts ClaimRaiseActivity; with no pages the
 * claim form starts at once. Each page fragment gets its entry and the fee value through its
 * arguments bundle, then fills in its text and image.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.CircleIndicatorAdapter;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

public class ClaimIntroductionActivity extends BaseActivity implements ClaimIntroductionView {

    /**
     * Filled in by ClaimIntroductionActivity_ViewBinding from the layout; hidden when there are
     * fewer than two pages.
     */
    @BindView(R.id.rvCircleIndicator)
    RecyclerView rvCircleIndicator;
    /**
     * Filled in by the view binding class; its current item decides whether the next button
     * advances a page or opens the claim form.
     */
    @BindView(R.id.vpClaimIntroduction)
    ViewPager vpClaimIntroduction;

    private CircleIndicatorAdapter circleIndicatorAdapter;
    private ProductDetails productDetails;
    /**
     * Pages to show, taken from the product details; stays null when that extra is missing, which
     * sends setupViewPager straight to the claim form and makes the next button do nothing.
     */
    private ArrayList<ClaimIntroduction> claimIntroductions;
    /**
     * Kept so proceedToClaim can tell whether any intent extras arrived at all.
     */
    private Bundle extras;
    private ConsumerProduct product;
    private double adminFees = 1000.0;
    private String serviceCategory;
    /**
     * True when the isPushed extra is set; it picks the back arrow icon and a slide-right exit,
     * where false picks a cross icon and a slide-down exit.
     */
    private boolean isPushed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_introduction);
        // The extras must be read before setupToolbar, because it reads isPushed and its
        // setupViewPager call needs claimIntroductions and adminFees.
        readIntentExtras();
        setupToolbar();
    }

    @Override
    protected BaseView getPresenter() {
        // The activity serves as its own view, and there is no separate presenter.
        return this;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void readIntentExtras() {
        // When there are no extras, every field keeps its default.
        extras = getIntent().getExtras();
        if (extras != null) {
            product = extras.getParcelable("ConsumerProduct");
            productDetails = extras.getParcelable("SelectedProductDetails");
            serviceCategory = extras.getString("ServiceCategory");
            isPushed = extras.getBoolean("isPushed", false);
            if (productDetails != null) {
                // The fee and the page list both come only from ProductDetails, so a missing
                // details extra leaves the default fee and a null list.
                adminFees = productDetails.getPlanAmount();
                claimIntroductions = productDetails.getClaimIntro();
            }
        }
    }

    public void setupToolbar() {
        if (isPushed) {
            setupToolbar(getString(R.string.instructions), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        } else {
            setupToolbar(getString(R.string.instructions), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        }
        // setupViewPager is reached only through this call, so the pager is built right after the
        // toolbar.
        setupViewPager();
    }

    @Override
    public void showMessage(String message, boolean src) {
        displayMessage(message, Snackbar.LENGTH_LONG, src);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void clearUserSession() {

    }

    public void setupViewPager() {
        // A null or empty list skips the introduction entirely.
        if (claimIntroductions != null && claimIntroductions.size() > 0) {
            ClaimIntroductionPagerAdapter adapter =
                    new ClaimIntroductionPagerAdapter(claimIntroductions, getSupportFragmentManager(), adminFees);
            vpClaimIntroduction.setAdapter(adapter);
            setupIndicator(claimIntroductions.size());
            vpClaimIntroduction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // position is the leftmost visible page, so while dragging from page 1 toward
                    // page 2 the dot stays on 1 until page 2 fills the screen.
                    updateIndicator(position);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            proceedToClaim();
        }
    }

    /**
     * Linked to the btnNext view by the view binding class, not through an id on this annotation.
     */
    @OnClick
    public void onClick(View view) {
        if (claimIntroductions != null) {
            // With 3 pages, items 0 and 1 advance to the next page and item 2 opens the claim
            // form; a null list ignores the tap.
            if (vpClaimIntroduction.getCurrentItem() < claimIntroductions.size() - 1) {
                vpClaimIntroduction.setCurrentItem(vpClaimIntroduction.getCurrentItem() + 1);
            } else {
                proceedToClaim();
            }
        }
    }

    /**
     * Starts the claim form with the product, details and service category read in
     * readIntentExtras plus a true flag, and slides it in from the right; this activity is not
     * finished, so back from the form returns here.
     */
    private void proceedToClaim() {
        if (extras != null) {
            startActivity(ClaimRaiseActivity.newIntent(activityContext, product, productDetails, serviceCategory, true));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        } else {
            // Without extras there is nothing to pass on, so the method only logs.
            com.orhanobut.logger.Logger.d((Object) "data not available to proceed");
        }
    }

    private void setupIndicator(int mCount) {
        // The adapter is created even when the indicator is hidden, so updateIndicator always has
        // a non-null adapter once the page listener is attached.
        circleIndicatorAdapter =
                new CircleIndicatorAdapter(mCount, 0);
        // Zero or one page needs no dots, so the view is hidden and gets no adapter or layout
        // manager.
        if (mCount == 0 || mCount == 1) {
            rvCircleIndicator.setVisibility(View.GONE);
        } else {
            LinearLayoutManager linearLayoutManager
                    = new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false);
            rvCircleIndicator.setHasFixedSize(false);
            rvCircleIndicator.setLayoutManager(linearLayoutManager);
            rvCircleIndicator.setAdapter(circleIndicatorAdapter);
            rvCircleIndicator.setItemAnimator(new DefaultItemAnimator());
        }
    }

    private void updateIndicator(int position) {
        circleIndicatorAdapter.setSelectedPosition(position);
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes the screen first, and then the exit animation is chosen
        // to match how the screen was opened, as recorded by isPushed.
        super.onBackPressed();
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    /**
     * Pager adapter
     */
    public class ClaimIntroductionPagerAdapter extends FragmentPagerAdapter {
        /**
         * Page count and per-page data are both read from this list.
         */
        private final ArrayList<ClaimIntroduction> claimIntroductions;
        private final double adminFees;

        ClaimIntroductionPagerAdapter(ArrayList<ClaimIntroduction> claimIntroductions, FragmentManager fm, double adminFees) {
            super(fm);
            this.claimIntroductions = claimIntroductions;
            this.adminFees = adminFees;
        }

        @Override
        public Fragment getItem(int position) {
            new ClaimIntroductionFragment();
            // Each page gets its own entry plus the shared fee value; FragmentPagerAdapter calls
            // this only when it holds no fragment for that position yet.
            return ClaimIntroductionFragment.newInstance(claimIntroductions.get(position), adminFees);
        }

        @Override
        public int getCount() {
            return claimIntroductions.size();
        }
    }

    /**
     * Static, so the system can recreate it without an outer activity instance; all of its data
     * arrives through the bundle built in newInstance.
     */
    public static class ClaimIntroductionFragment extends BaseFragment {

        /**
         * Set through ClaimIntroductionFragment_MembersInjector, and must be present before
         * onViewCreated loads an image.
         */
        Picasso picasso;

        public static ClaimIntroductionFragment newInstance(ClaimIntroduction claimIntroduction, double adminFees) {
            ClaimIntroductionFragment claimIntroductionFragment = new ClaimIntroductionFragment();
            Bundle args = new Bundle();
            // These keys must match the ones read back in onViewCreated.
            args.putParcelable("claimIntroductions", claimIntroduction);
            args.putDouble("adminFees", adminFees);
            claimIntroductionFragment.setArguments(args);
            return claimIntroductionFragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_claim_introduction, container, false);
        }

        @Override
        protected void inject(ActivityComponent activityComponent) {
            activityComponent.inject(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final ImageView imageView = view.findViewById(R.id.ivTitle);
            TextView title = view.findViewById(R.id.tvTitle);

            Bundle args = getArguments();
            // Missing arguments show a generic error snackbar instead of content.
            if (args != null) {
                ClaimIntroduction claimIntroduction = (ClaimIntroduction)
                        args.getParcelable("claimIntroductions");
                double adminFees = args.getDouble("adminFees");

                if (claimIntroduction != null) {
                    String text = claimIntroduction.getText();
                    if (!TextUtils.isEmpty(text)) {
                        // Every occurrence of the marker is replaced by the fee's double string,
                        // so a fee of 1500.0 becomes "1500.0", and the result is then rendered as
                        // HTML.
                        if (text.contains("@ADMIN_FEE")) {
                            text = text.replace("@ADMIN_FEE", adminFees + "");
                        }
                        title.setText(StringUtils.fromHtmlSafe(text));
                    } else {
                        title.setText("");
                    }
                    // The image stays centred inside for the placeholder and switches to
                    // FIT_CENTER only once the real image loads; a failed load leaves this scale
                    // type unchanged.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // A null or empty image URL leaves the image view untouched.
                    if (!TextUtils.isEmpty(claimIntroduction.getImage())) {
                        picasso
                                .load(claimIntroduction.getImage())
                                .placeholder(R.drawable.loading_animation)
                                .noFade()
                                .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                    }
                }
            } else {
                displayMessage(getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG, true);
            }
        }

        @Override
        protected BaseView getPresenter() {
            // The page fragments have no presenter.
            return null;
        }
    }
}
