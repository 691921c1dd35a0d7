/*
 * Shows one consumer product as a header (image, name, brand, state line) above a tabbed pager of
 * services, bills, device info and plan tabs. The product arrives as an intent extra in onCreate,
 * and setupViews builds the header and pager only when that extra is present. Afterwards
 * consumerProduct is shared state that event bus handlers, presenter callbacks and the device info
 * listener all replace, and the tabs are rebuilt from it by refreshTabs or setupPlanTabs. Eligible
 * plans are requested from the presenter and come back in showEligiblePlans as extra tabs.
 * Deletion runs from a bottom sheet through the presenter to onProductDeleted, and back navigation
 * depends on screenTag and a manufacturer flag.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.ScreenPagerAdapter;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsFragment;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsContract.DeviceDetailsListener;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsContract.DeviceDetailsView;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment.DeviceInfoListener;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.RxEventBus;

/**
 * Acts as the presenter's view, as the contract listener for its fragments and as the device info
 * tab's listener, so all of them report back into this one instance.
 */
public class DeviceDetailsActivity extends BaseActivity implements DeviceDetailsListener, DeviceDetailsView
        , DeviceInfoListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tlProductDetails)
    TabLayout tlProductDetails;
    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvInRepair)
    TextView tvInRepair;
    @BindView(R.id.ivPopUpMenu)
    ImageView ivPopUpMenu;
    /**
     * Injected by DeviceDetailsActivityInjector and attached in onCreate; it fetches plans and
     * details and deletes the product.
     */
    DeviceDetailsPresenter presenter;
    Picasso picture;
    private String planType;
    private boolean isMultiple = false;
    /**
     * Assigned only in setupViews, so isCurrentUserDevice and editDeviceDetails depend on setup
     * having run with a product.
     */
    private DeviceIdentifiers userSession;
    /**
     * Stays null when the intent carries no product; onAppOnline checks it before touching tabs.
     */
    private ScreenPagerAdapter pagerAdapter;
    private ConsumerProduct consumerProduct;
    private String screenTag;
    /**
     * Set by the two device-update bus handlers and cleared in onResume, so each update causes one
     * tab refresh when the screen is next shown.
     */
    private boolean hasUpdatedProduct = false;
    private boolean isEditMode = false;

    /**
     * The extra keys here must match the ones readIntentExtras reads; the keys are case-sensitive,
     * so "IsEditMode" and "isMultiple" differ in style but must stay exactly as written.
     */
    public static Intent newIntent(Context context, ConsumerProduct consumerProduct,
                                   boolean isEditMode, String flow) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("IsEditMode", isEditMode);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * Always opens in view mode; the screen tag later decides back navigation and whether
     * setupPlanTabs jumps to a plan tab.
     */
    public static Intent newIntentWithScreenTag(Context context, ConsumerProduct consumerProduct,
                                                String screenTag, String flow) {
        Intent intent = newIntent(context, consumerProduct, false, flow);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    /**
     * Adds the plan type and multiple flag that setupPlanTabs uses to choose the starting tab when
     * the screen tag is "PlanActivated" or "Home".
     */
    public static Intent newIntentForPlan(Context context, ConsumerProduct consumerProduct,
                                          String screenTag, String planType
            , boolean isMultiple, String flow) {
        Intent intent = newIntentWithScreenTag(context, consumerProduct, screenTag, flow);
        intent.putExtra("planType", planType);
        intent.putExtra("isMultiple", isMultiple);
        return intent;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place first, because readIntentExtras goes on to setupViews, which
        // writes to the header and pager views.
        setContentView(R.layout.activity_my_device_screen);
        readIntentExtras();

        // The first two events also set hasUpdatedProduct so onResume refreshes the tabs;
        // productVerified only swaps the product and triggers no refresh.
        RxEventBus.subscribe("deviceUpdatedWithConsumerProductID", this,
                object -> handleDeviceUpdatedWithConsumerProduct(object));
        RxEventBus.subscribe("deviceUpdatedWithDetails", this,
                object -> handleDeviceUpdatedWithDetails(object));
        RxEventBus.subscribe("productVerified", this,
                object -> handleProductVerified(object));

        attachPresenter(this.presenter);
    }

    private void handleDeviceUpdatedWithConsumerProduct(Object object) {
        Logger.d("Update Bus Called Device Detail Activity");
        // Payloads of any other type are ignored and leave the current product in place.
        if (object instanceof ConsumerProduct) {
            Logger.d("Came here : " + new Gson().toJson(object));
            consumerProduct = (ConsumerProduct) object;
            hasUpdatedProduct = true;
        }
    }

    private void handleDeviceUpdatedWithDetails(Object object) {
        Logger.d("Update Bus Called From Fragment");
        if (object instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) object;
            hasUpdatedProduct = true;
        }
    }

    private void handleProductVerified(Object object) {
        if (object instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) object;
        }
    }

    @Override
    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        consumerProduct = intent.getParcelableExtra("ConsumerProduct");
        screenTag = intent.getStringExtra("screenTag");
        planType = intent.getStringExtra("planType");
        isMultiple = intent.getBooleanExtra("isMultiple", false);
        isEditMode = intent.getBooleanExtra("IsEditMode", false);
        // Without a product the method stops before setupViews, so pagerAdapter and userSession
        // stay null and the screen shows only the message.
        if (consumerProduct == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }
        setupViews();
    }

    /**
     * Order matters: userSession must exist before bindProductInfo checks the device, the pager
     * must have its adapter before the tab strip is attached to it, and setupPlanTabs runs last
     * because it edits that adapter.
     */
    public void setupViews() {
        Logger.d("Consumer Product : " + (new Gson().toJson(consumerProduct)));

        baseToolbar.setVisibility(View.GONE);

        userSession = DeviceIdentifiers.getInstance(DeviceDetailsActivity.this);

        bindProductInfo();

        setupViewPager();

        tlProductDetails.setupWithViewPager(viewPager);
        AppUtils.applyTabFont(activityContext, tlProductDetails);
        // Compact layouts use a tab margin of 5, all others 30; refreshTabs and setupPlanTabs
        // apply the same values.
        AppUtils.setTabMargins(tlProductDetails, ManufacturerChecks.compactLayout ? 5 : 30);

        // Plans are requested here only when OfflineState is enabled; onAppOnline calls the same
        // check later when the network returns.
        if (OfflineState.isEnabled()) {
            refreshDeviceIfNeeded();
        }

        setupPlanTabs();
    }

    private void bindProductInfo() {

        // All three optional views start hidden and are shown below only when the product data
        // calls for them.
        ivPopUpMenu.setVisibility(View.GONE);
        tvBrandName.setVisibility(View.GONE);
        tvInRepair.setVisibility(View.GONE);

        // CENTER_INSIDE suits the loading placeholder; the callback switches to FIT_CENTER only
        // after the real image loads, so on an error the scale type stays CENTER_INSIDE.
        ivProductImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        String imageUrl = consumerProduct.getConsumerProductImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            picture.load(imageUrl).placeholder(R.drawable.loading_animation).noFade()
                    .into(ivProductImage, new Callback() {
                @Override
                public void onSuccess() {
                    ivProductImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                @Override
                public void onError(Exception e) {//ignore
                }
            });
        }

        // For the phone the user is holding, the name shows the tag name or, when that is empty,
        // the product name wrapped in the this_device format string, and the menu stays hidden.
        if (isCurrentUserDevice()) {
            ivPopUpMenu.setVisibility(View.GONE);
            String tagName = consumerProduct.getTagName();
            tvProductName.setText(TextUtils.isEmpty(tagName) ? String.format(getString(R.string.this_device),
                    consumerProduct.getConsumerProductName())
                    : tagName);
        } else {
            tvProductName.setText(consumerProduct.getConsumerProductName());
            // The menu appears only when no service request is attached (ID 0) and the product is
            // deletable, because the menu's only action is deletion.
            ivPopUpMenu.setVisibility(consumerProduct.getConsumerServiceRequestID() == 0
                    && consumerProduct.isDeletable()
                    ? View.VISIBLE : View.GONE);
        }
        if (consumerProduct.getBrand() != null && consumerProduct.getBrand().getBrandName() != null) {
            tvBrandName.setVisibility(View.VISIBLE);
            tvBrandName.setText(consumerProduct.getBrand().getBrandName());
        }

        // A trackable request with a positive request ID takes priority and shows the view with
        // the layout's own text; otherwise a state name such as "Active" is shown as "• Active" in
        // the general text color.
        if (consumerProduct.isShowTrackRequest() && consumerProduct.getConsumerServiceRequestID() > 0) {
            tvInRepair.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(consumerProduct.getDeviceStateName())) {
            tvInRepair.setVisibility(View.VISIBLE);
            tvInRepair.setTextColor(ContextCompat.getColor(activityContext, R.color.general_text));
            tvInRepair.setText(String.format("\u2022 %s", consumerProduct.getDeviceStateName()));
        } else tvInRepair.setVisibility(View.GONE);

    }

    /**
     * Because && binds tighter than ||, this is true when the product unique ID equals the IMEI,
     * or the downloaded key equals the serial, each ignoring case; an empty value on either side
     * never matches. Example: unique ID "ab12" and IMEI "AB12" gives true.
     */
    private boolean isCurrentUserDevice() {
        String imei = userSession.getImei();
        String serial = userSession.getSerial();
        return !TextUtils.isEmpty(consumerProduct.getProductUniqueID()) && !TextUtils.isEmpty(imei) &&
                consumerProduct.getProductUniqueID().equalsIgnoreCase(imei) ||
                !TextUtils.isEmpty(consumerProduct.getDownloadedDeviceUniqueKey()) && !TextUtils.isEmpty(serial) &&
                        consumerProduct.getDownloadedDeviceUniqueKey().equalsIgnoreCase(serial);
    }

    /**
     * Tabs are added in a fixed order: Services, then Bills only for a saved product (nonzero ID)
     * that has both brand and product data, then Device details. The device info tab therefore
     * sits at position 1 or 2.
     */
    private void setupViewPager() {
        addPageChangeListener();
        pagerAdapter = new ScreenPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(ServicesFragment.newInstance(),
                getString(R.string.services_tab));

        boolean hasBrandInformation = consumerProduct.getBrand() != null;
        boolean hasProductInformation = consumerProduct.getProduct() != null;
        boolean hasProductAdded = consumerProduct.getConsumerProductID() != 0;

        if (hasBrandInformation && hasProductInformation && hasProductAdded) {
            pagerAdapter.addFragment(DeviceBillsFragment.newInstance(),
                    getString(R.string.bills_tab));
        }

        // The listener is set before the fragment is handed to the adapter, so its setLoading,
        // setEditMode and onDetailsFinished calls reach this activity.
        DynamicDeviceInfoFragment deviceInfoFragment = DynamicDeviceInfoFragment.newInstance(isEditMode,
                false, false, true, false);
        deviceInfoFragment.setListener(this);
        pagerAdapter.addFragment(deviceInfoFragment,
                getString(R.string.device_details_tab));

        viewPager.setAdapter(pagerAdapter);
        // In edit mode the pager opens on the Device details tab.
        if (isEditMode) {
            viewPager.setCurrentItem(pagerAdapter.getDeviceInfoPosition());
        }
    }

    private void addPageChangeListener() {
        viewPager.getCurrentItem();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //Do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Any tab change hides the keyboard, which may be open from editing on the device
                // details tab.
                hideKeyboard();
                final String title = pagerAdapter.getPageTitle(position).toString();
                if (title.equals(getString(R.string.services_tab)) ||
                        title.equals(getString(R.string.bills_tab)) ||
                        title.equals(getString(R.string.device_details_tab))) {
                    // Nothing to do for these tabs
                } else if (title.equals(getString(R.string.extended_warranty_tab))) {
                    boolean hasPurchasedPlan = !(pagerAdapter.getItem(position) instanceof SelectPlanFragment);
                    if (hasPurchasedPlan) {
                        boolean isVerificationRequired = pagerAdapter.getItem(position) instanceof PlanDetailsFragment;
                    }
                } else if (title.equals(getString(R.string.protect_tab))) {
                    boolean hasPurchasedPlan = !(pagerAdapter.getItem(position) instanceof SelectPlanFragment);
                    if (hasPurchasedPlan) {
                        boolean isVerificationRequired = pagerAdapter.getItem(position) instanceof PlanDetailsFragment;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //Do nothing
            }
        });
    }

    /**
     * Needs a saved product (nonzero ID) that is this phone, plus at least one of the three plan
     * flags; the answer arrives in showEligiblePlans.
     */
    private void refreshDeviceIfNeeded() {
        if (consumerProduct.getConsumerProductID() != 0 && isCurrentUserDevice() &&
                (ManufacturerChecks.compactLayout || ManufacturerChecks.plansEnabled
                        || ManufacturerChecks.partnerPlansEnabled)) {
            presenter.fetchEligiblePlans(dataManager.getCurrentUser(), consumerProduct, userSession);
        }
    }

    /**
     * When the adapter changes, the tab strip attached through setupWithViewPager recreates its
     * tabs, so the font and margins have to be applied again afterward.
     */
    private void refreshTabs() {
        pagerAdapter.notifyDataSetChanged();
        AppUtils.applyTabFont(activityContext, tlProductDetails);
        AppUtils.setTabMargins(tlProductDetails, ManufacturerChecks.compactLayout ? 5 : 30);
    }

    @Override
    public void showEligiblePlans(ArrayList<PlanGroup> planGroups) {
        // fromIterable with no scheduler runs on the calling thread, so every tab is added before
        // forEach returns and the disposal is only cleanup. Wrappers without plans are dropped,
        // and refreshTabs then runs once for the whole batch.
        Observable.fromIterable(PlanGroupUtilsKt.getPlanTypeWrappers(planGroups))
                .filter(PlanTypeWrapper::hasPlans)
                .forEach((PlanTypeWrapper wrapper) -> addPlanTab(wrapper))
                .dispose();

        refreshTabs();
    }

    /**
     * Example: a wrapper with three plan details gets a plan selection tab; with exactly one, it
     * gets a details tab for the group of that single detail. Either way the title comes from the
     * wrapper's plan type.
     */
    private void addPlanTab(PlanTypeWrapper wrapper) {
        int tabTitle = PlanGroupUtilsKt.getPlanTypeTabTitle(wrapper.getPlanType());
        if (wrapper.getAllPlanDetails().size() > 1) {
            pagerAdapter.addFragment(SelectPlanFragment.newInstance(wrapper, "MyDevices",
                    "Buy a Plan"), getString(tabTitle));
        } else {
            pagerAdapter.addFragment(PlanDetailsFragment.newInstance(wrapper.getPlanGroup(wrapper.getAllPlanDetails()
                    .get(0).getGroup()), null, "MyDevices", "Buy a Plan"),
                    getString(tabTitle));
        }
    }

    /**
     * Rebuilds plan tabs from the product details. The protect, extended-warranty, buyback and
     * custom tabs are removed by title, then one tab is appended for each detail with status 1 or
     * 2. Null details, null plan types and other statuses are skipped.
     */
    private void setupPlanTabs() {
        // The indexes default to 0, so a requested plan type with no matching tab opens the
        // Services tab.
        int index = 0;
        int insureIndex = 0;
        int flexiIndex = 0;
        int protectIndex = 0;
        // The position is read before any tab is removed so the non-tag branch at the end can
        // restore it if it still exists.
        int currentItem = viewPager.getCurrentItem();
        if (consumerProduct.getProductDetails() != null) {
            pagerAdapter.removeFragment(getString(R.string.protect_tab));
            pagerAdapter.removeFragment(getString(R.string.extended_warranty_tab));
            pagerAdapter.removeFragment(getString(R.string.buyback_tab));
            pagerAdapter.removeFragment(getString(R.string.custom_tab));
            pagerAdapter.notifyDataSetChanged();
            // Removing tabs can leave the current position past the end; it is clamped to the last
            // tab.
            if (viewPager.getCurrentItem() >= pagerAdapter.getCount()) {
                viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
            }
            for (index = 0; index < consumerProduct.getProductDetails().size(); index++) {
                ProductDetails productDetail = consumerProduct.getProductDetails().get(index);
                if (productDetail != null) {
                    if (productDetail.getPlanType() != null && productDetail.getPlanType().equals("Protect")) {
                        if (productDetail.getStatus() == 1 || productDetail.getStatus() == 2) {
                            pagerAdapter.addFragment(PlanDetailsFragment.newInstanceFromProduct(productDetail, "MyDevices", "Buy a Plan"),
                                    getString(R.string.protect_tab));
                            pagerAdapter.notifyDataSetChanged();
                            // Remembers the position of the tab just appended; if a later detail
                            // of the same type is added, it overwrites this value. Example:
                            // Services, Bills, Device details, Protect gives protectIndex 3.
                            protectIndex = pagerAdapter.getCount() - 1;
                        }
                    } else if (productDetail.getPlanType() != null && productDetail.getPlanType().equals("Secure")) {
                        if (productDetail.getStatus() == 1 || productDetail.getStatus() == 2) {
                            pagerAdapter.addFragment(PlanDetailsFragment.newInstanceFromProduct(productDetail, "MyDevices", "Buy a Plan"),
                                    getString(R.string.extended_warranty_tab));
                            pagerAdapter.notifyDataSetChanged();
                            insureIndex = pagerAdapter.getCount() - 1;
                        }
                    }
                    else if (productDetail.getPlanType() != null && productDetail.getPlanType().equals("Buyback")) {
                        if (productDetail.getStatus() == 1 || productDetail.getStatus() == 2) {
                            pagerAdapter.addFragment(PlanDetailsFragment.newInstanceFromProduct(productDetail, "MyDevices", "Buy a Plan"),
                                    getString(R.string.buyback_tab));
                            pagerAdapter.notifyDataSetChanged();
                            flexiIndex = pagerAdapter.getCount() - 1;
                        }
                    }
                    else if (productDetail.getPlanType() != null && productDetail.getPlanType().equals("Custom")) {
                        if (productDetail.getStatus() == 1 || productDetail.getStatus() == 2) {
                            pagerAdapter.addFragment(PlanDetailsFragment.newInstanceFromProduct(productDetail, "MyDevices", "Buy a Plan"),
                                    getString(R.string.custom_tab));
                            // Custom tabs record no index, so planType cannot select them; only
                            // isMultiple, which picks the last tab, can land on one.
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        AppUtils.applyTabFont(activityContext, tlProductDetails);
        AppUtils.setTabMargins(tlProductDetails, ManufacturerChecks.compactLayout ? 5 : 30);

        // This branch runs even when productDetails is null and no tabs were rebuilt; in that case
        // the indexes are still 0.
        if (this.screenTag != null && (this.screenTag.equals("PlanActivated")
                || this.screenTag.equals("Home"))) {
            if (isMultiple) {
                viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
            } else if (planType != null) {
                if (planType.equals("Protect")) {
                    viewPager.setCurrentItem(protectIndex, true);
                } else if (planType.equals("Secure")) {
                    viewPager.setCurrentItem(insureIndex, true);
                } else if (planType.equals("Buyback")) {
                    viewPager.setCurrentItem(flexiIndex, true);
                }
            }
        } else {
            // Outside the plan screen tags, the earlier tab is restored only if it is still in
            // range; otherwise the pager keeps the clamped position.
            if (currentItem < pagerAdapter.getCount()) {
                viewPager.setCurrentItem(currentItem);
            }
        }

    }

    /**
     * The options sheet is inflated again on each click. The delete row is hidden when the
     * product's unique ID equals the IMEI ignoring case; a null IMEI never matches.
     */
    @OnClick(R.id.ivPopUpMenu)
    public void editDeviceDetails(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        View llSheet = LayoutInflater.from(activityContext).inflate(R.layout.bottomsheet_device_details, null, false);
        RelativeLayout rlMenuDeleteDevice = llSheet.findViewById(R.id.rlDeleteDevice);

        rlMenuDeleteDevice.setOnClickListener(view1 -> onDeleteDeviceClicked(view1));
        if (consumerProduct.getProductUniqueID() != null &&
                consumerProduct.getProductUniqueID().equalsIgnoreCase(userSession.getImei())) {
            rlMenuDeleteDevice.setVisibility(View.GONE);
        }
        bottomSheetDialog.setContentView(llSheet);
        bottomSheetDialog.show();
    }

    private void onDeleteDeviceClicked(View view) {
        // The confirmation is only reached through performAction.
        performAction(this::showDeleteConfirmation, null);
    }

    /**
     * The same bottomSheetDialog is reused. The options sheet is dismissed, then the dialog is shown
     * again with the confirmation content.
     */
    private void showDeleteConfirmation() {
        bottomSheetDialog.dismiss();
        View llBottomSheet = LayoutInflater.from(activityContext).inflate(R.layout.bottomsheet_with_actions, null, false);
        llBottomSheet.findViewById(R.id.llBottomSheetTitle).setVisibility(View.GONE);
        ((TextView) llBottomSheet.findViewById(R.id.tvBottomSheetDescription)).setText(getString(R.string.sure_want_to_delete));
        ((TextView) llBottomSheet.findViewById(R.id.tvBottomSheetDescription)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
                ManufacturerChecks.compactLayout ? 18 : 24);
        // One listener serves both buttons, and onBottomSheetAction tells them apart by view ID.
        View.OnClickListener clickListener = this::onBottomSheetAction;
        llBottomSheet.findViewById(R.id.btnYes).setOnClickListener(clickListener);
        llBottomSheet.findViewById(R.id.btnNo).setOnClickListener(clickListener);
        bottomSheetDialog.setContentView(llBottomSheet);
        bottomSheetDialog.show();
    }

    private void onBottomSheetAction(View v) {
        switch (v.getId()) {
            case R.id.btnYes:
                // Only the request is sent here; the removal is confirmed later through
                // onProductDeleted.
                presenter.deleteProduct(consumerProduct);
                bottomSheetDialog.dismiss();
                break;
            case R.id.btnNo:
                bottomSheetDialog.dismiss();
                break;
        }
    }

    /**
     * Clearing the task ends this activity together with the rest of the back stack; the fragId
     * extra tells Home to open its My Devices navigation item.
     */
    public void navigateToHome() {
        Intent deviceHomeIntent = new Intent(DeviceDetailsActivity.this, HomeActivity.class);
        deviceHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle args = new Bundle();
        args.putInt("fragId", R.id.navMyDevices);
        deviceHomeIntent.putExtras(args);
        startActivity(deviceHomeIntent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
    }

    /**
     * Only the field is replaced here; no views are updated in this call.
     */
    @Override
    public void showProductDetails(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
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
    public void showMessage(String message, boolean showLong) {
        displayMessage(message, Toast.LENGTH_SHORT, showLong);
    }

    /**
     * Only the tab strip is refreshed; bindProductInfo is not rerun, so the header keeps its
     * earlier values.
     */
    @Override
    public void onProductSelected(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
        refreshTabs();
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    @OnClick(R.id.backButton)
    public void back() {
        onBackPressed();
    }

    /**
     * The fetched details arrive in showProductDetails first; the plan tabs are rebuilt from them.
     */
    @Override
    public void onDetailsFinished() {
        setupPlanTabs();
    }

    /**
     * The device info tab shows the progress dialog while it saves.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showProgress(getString(R.string.processing), false);
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void onProductDeleted() {
        // runOnUiThread runs the action immediately when already on the UI thread, and posts it
        // otherwise, because onDeviceDeleted goes on to navigate.
        runOnUiThread(this::onDeviceDeleted);
    }

    private void onDeviceDeleted() {
        // The removal is tracked with the product's names while consumerProduct still holds the
        // deleted product, before the screen is left.
        presenter.trackProductRemoved(consumerProduct.getProductSubcategoryName(),
                consumerProduct.getBrandName(),
                consumerProduct.getConsumerProductName());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // With the flag set, Home is restarted in a cleared task no matter how the screen was
        // reached.
        if (ManufacturerChecks.relaunchHomeOnBack) {
            Intent intent = new Intent(DeviceDetailsActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Only "My Devices" and "Home" (ignoring case) use normal back; any other tag,
            // including null, goes to Home on the My Devices item.
            if (this.screenTag != null &&
                    (this.screenTag.equalsIgnoreCase("My Devices")
                            || this.screenTag.equalsIgnoreCase("Home"))) {
                super.onBackPressed();
            } else {
                navigateToHome();
            }
        }
        // Runs on every path, so this exit animation follows whichever navigation was chosen
        // above.
        overridePendingTransition(R.anim.fadein, R.anim.exit_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one update causes one refresh.
        if (hasUpdatedProduct) {
            hasUpdatedProduct = false;
            refreshTabs();
        }
        // Subscribing here and disposing in onPause means online events reach this screen only
        // while it is in the foreground.
        RxEventBus.subscribeKeyed("appOnline", this, this::onAppOnline);
    }

    private void onAppOnline(Object event) {
        // Runs only when the screen was set up with a product, OfflineState allows it and a
        // network is present. A product with ID 0 is not fetched, but plans and plan tabs are
        // still rebuilt from the product in hand.
        if (consumerProduct != null && pagerAdapter != null && OfflineState.isEnabledAnd(isNetworkAvailable())) {
            Logger.i("App Online. Refreshing device details");
            if (consumerProduct.getConsumerProductID() != 0) {
                OfflineState.setState(2);
                presenter.fetchProductDetails(consumerProduct.getConsumerProductID());
            }
            refreshDeviceIfNeeded();
            setupPlanTabs();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxEventBus.disposeKeyed("appOnline", this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is checked because injection may not have run; its subscriptions are
        // cleared before the base class tears down.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }


}
