package alrelio.android.consumer.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.android.di.HomeComponentFactory;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.common.adapters.CircleIndicatorAdapter;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.CommonView;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AvailableOption;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Disclaimer;
import alrelio.android.consumer.data.models.Instruction;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.banner.BannerClickListener;
import alrelio.android.consumer.insurance.PlanPurchaseController;
import alrelio.android.consumer.insurance.PlanEventListener;
import alrelio.android.consumer.insurance.holders.VH_PlanGroup;
import alrelio.android.consumer.insurance.models.BottomSheetText;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeeplinkHelper;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.HomeActionProvider;
import alrelio.android.consumer.util.PermissionHelper;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.TradeInUtils;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import com.google.android.material.snackbar.Snackbar;

/**
 * Home Fragment for displaying banners, devices added and get devices data
 */
public class HomeFragment extends BaseFragment implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, CommonView,
        BannerClickListener, HomeContract.HomeView, PlanEventListener {

    /**
     * Injected by the component built in injectDependencies. attachPresenter in onViewCreated
     * hooks it to this fragment, and it reports results back through the HomeView callbacks
     * implemented below.
     */
    @Inject
    HomePresenter presenter;
    /**
     * Views bound by ButterKnife from fragment_home. They exist only once the view has been
     * created, so the methods that touch them depend on running at or after onViewCreated.
     */
    @BindView(R.id.rvActions)
    RecyclerView rvActions;
    @BindView(R.id.rvTrackService)
    RecyclerView rvTrackService;
    @BindView(R.id.tvHomeToolbar)
    TextView tvHomeToolbar;
    @BindView(R.id.llTrackService)
    LinearLayout llTrackService;
    @BindView(R.id.nsvHomeFragment)
    NestedScrollView nsvHomeFragment;
    @BindView(R.id.rlHomeBanner)
    RelativeLayout rlHomeBanner;
    @BindView(R.id.vpHomebanner)
    ViewPager vpHomebanner;
    @BindView(R.id.divider_toolbar)
    View divider_toolbar;
    /**
     * Pull-to-refresh container whose listener is this fragment, so a swipe re-runs initHomeView
     * through onRefresh; showProgress and hideProgress drive its spinner.
     */
    @BindView(R.id.srlGetHomePage)
    VerticalSwipeRefresh srlGetHomePage;
    @BindView(R.id.ivAboutUs)
    ImageView ivAboutUs;
    /**
     * Supplies the IMEI for the upgrade check and for the web registration link, and is handed to
     * the presenter whenever eligible plans are fetched.
     */
    @Inject
    DeviceIdentifiers deviceHelper;
    @Inject
    Picasso picasso;
    /**
     * Shared grid adapter. setupActionsItems replaces its items, and the protect, trade-in and
     * upgrade actions are then appended with addItem as their data arrives.
     */
    @Inject
    ActionsAdapter actionsAdapter;
    /**
     * Injected, then overwritten in showTradeInDetail by the item TradeInUtils builds from the
     * server response.
     */
    @Inject
    HomeAction tradeInAction;
    /**
     * Analytics tracker reached through this field for the one-time eligible-plans event and for
     * the default-device event.
     */
    @Inject
    FacebookTracker planPresenter;
    /**
     * Recreated by setupIndicators for every banner set; onPageChanged moves its selected dot as
     * the pager scrolls.
     */
    private CircleIndicatorAdapter indicatorAdapter;
    /**
     * Item factory for the repair carousel, built in onViewCreated with the injected Picasso;
     * bindTrackClicks attaches its click listener.
     */
    private DefaultHomeItemFactory trackAdapter;
    /**
     * Carousel scroll state, captured before showProducts swaps in a new adapter and restored
     * afterwards, so a reload keeps the user's horizontal position.
     */
    private Parcelable trackLayoutState;
    /**
     * Created lazily by showBanners and kept for the fragment's lifetime, so that onDestroy can
     * remove the pending auto-scroll callback.
     */
    private Handler handler;
    /**
     * Built on the first showBanners call and reused afterwards. It reads the banners field rather
     * than a parameter, so it wraps on whatever list is currently shown.
     */
    private Runnable autoScrollTask;
    /**
     * The list actually shown in the pager. showBannersAndPlans rebuilds it, either filtered from
     * the server list or built from local defaults.
     */
    private ArrayList<Banner> banners;
    /**
     * Set by initHomeView from the host activity's intent; handleDeeplink reads it to decide
     * whether to act.
     */
    private boolean hasDeepLink;
    /**
     * Last non-null details passed to showUpgradeDetails. setupActionsItems passes it back in so
     * the upgrade tile survives an item reset, and showUpgradeDialog reads its instructions.
     */
    private UpgradeDetails upgradeDetails;
    /**
     * Plan groups ticked in the activation sheet, keyed by getGroup(), so two groups with the same
     * group value keep only the later one. It is cleared each time showPlanGroups opens the sheet.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, PlanGroup> selectedPlanGroups = new HashMap<>();
    private boolean initialised = false;
    /**
     * Filled by showUpgradeDetails with the sold plan and a claim flag, then handed to
     * DeviceConditionActivity when the user confirms the upgrade.
     */
    private HashMap<String, Object> upgradeExtras = new HashMap<>();
    /**
     * Controller created by the latest activatePlans call. onActivityResult forwards results to it
     * so the activation screens it started can continue.
     */
    private PlanPurchaseController planActivationFlow;

    /**
     * The component argument is not used; injection goes through the host activity's own component
     * instead.
     */
    @Override
    protected void inject(alrelio.android.consumer.ActivityComponent component) {
        injectDependencies(getHostActivity().getComponent());
    }

    /**
     * Returns the fragment itself, which implements the view contract the base class expects.
     */
    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /**
     * Creates the fragment with an empty arguments bundle; the screen reads its inputs from the
     * host activity's intent, not from arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Builds a Dagger component whose HomeComponentFactory is bound to this fragment and whose
     * parent is the activity component, then injects the presenter, adapters and helpers. This has
     * to happen before onViewCreated, which uses all of them.
     */
    protected void injectDependencies(ActivityComponent parent) {
        DaggerHomeComponent.builder()
                .homeComponentFactory(new HomeComponentFactory(this))
                .activityComponent(parent)
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlGetHomePage.setOnRefreshListener(this);
        // Created before initHomeView because the presenter loads started there can end in
        // showProducts and bindTrackClicks, which both use this factory.
        trackAdapter = new DefaultHomeItemFactory(picasso);
        viewCreated = true;
        nsvHomeFragment.setVerticalScrollBarEnabled(false);

        // Toolbar styling runs first because it may disable the refresh layout that initHomeView
        // configures next.
        setupToolbar();

        // initHomeView draws the cached banners and plans and starts the loads; the bus listeners
        // and attachPresenter follow it.
        initHomeView();
        registerBusListeners();
        attachPresenter(presenter);

        // Keyed subscription owned by this fragment; onDestroy releases the subscriptions owned by
        // this fragment through RxEventBus.dispose(this).
        RxEventBus.subscribeKeyed("appOnline", this, o -> {
            onAppOnline(o);
        });

        // Registration happens only when the host extends BaseActivity; any other host gets no
        // listener.
        if (getActivity() instanceof BaseActivity) {
            com.orhanobut.logger.Logger.d("registering activity listener");
            ((BaseActivity) getActivity()).registerListener(this);
        }
    }

    /**
     * The event payload is ignored. The refresh runs only when OfflineState.isEnabledAnd returns
     * true for the current resumed state, so a fragment that is not resumed does not reload.
     */
    private void onAppOnline(Object event) {
        if (OfflineState.isEnabledAnd(isResumed())) {
            com.orhanobut.logger.Logger.i("App is online. Refreshing home", new Object[0]);
            refreshHomeData();
        }
    }

    /**
     * The branches are exclusive and the first matching flag wins. For example, a brand with
     * refresh disabled keeps the default toolbar colours and title even if it also sets the
     * light-toolbar or font flags.
     */
    private void setupToolbar() {
        if (ManufacturerChecks.isRefreshDisabled) {
            srlGetHomePage.setEnabled(false);
        } else if (ManufacturerChecks.isDefaultBrand || ManufacturerChecks.isLightToolbar) {
            tvHomeToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvHomeToolbar.setTextColor(ContextCompat.getColor(context, R.color.general_text));
        } else if (ManufacturerChecks.isCustomFontBrand || ManufacturerChecks.isCustomFontPartner) {
            try {
                // A missing font resource or a null typeface is logged and ignored, and the HTML
                // title below is still applied.
                Typeface typeface = AppUtils.getTypeface(context, 92);
                tvHomeToolbar.setTypeface(typeface);
            } catch (NullPointerException | Resources.NotFoundException ignore) {
                com.orhanobut.logger.Logger.d("Type Face Not Found");
            }
            tvHomeToolbar.setText(StringUtils.fromHtmlSafe(getString(R.string.home_app_name)));
        } else if (ManufacturerChecks.isHtmlTitleBrand) {
            tvHomeToolbar.setText(StringUtils.fromHtmlSafe(getString(R.string.home_app_name)));
        }
    }

    /**
     * Both bus events lead to updateDeviceState(true), so an update from the track screen or from
     * the device service screen reloads the devices under repair with the sheet flag set.
     */
    private void registerBusListeners() {
        RxEventBus.subscribe("serviceRequestUpdatedFromTrack", this, this::onServiceRequestUpdated);
        RxEventBus.subscribe("serviceRequestUpdatedFromDeviceService", this, this::onDeviceServiceUpdated);
    }

    private void onServiceRequestUpdated(Object o) {
        com.orhanobut.logger.Logger.d("Update Bus Called Home Fragment");
        updateDeviceState(true);
    }

    /**
     * The received object is not inspected; the reload always happens.
     */
    private void onDeviceServiceUpdated(Object allowRefresh) {
        com.orhanobut.logger.Logger.d("Update Bus Called Home Fragment");
        updateDeviceState(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        com.orhanobut.logger.Logger.i("Inside on resume home", new Object[0]);
        // Auto-save needs all three: no default device stored yet, READ_PHONE_STATE already
        // granted, and either the app in the background or a brand without the add-device flag.
        // Example: an add-device brand in the foreground, with the permission and no device, does
        // not auto-save here.
        boolean canAutoSave = AlrelioApp.getDefaultDeviceProduct() == null
                && (AppUtils.isAppInBackground(activity)
                || !ManufacturerChecks.isAddDeviceBrand)
                && PermissionHelper.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

        if (canAutoSave) {
            checkDeviceAndSave();
        }

        // Banners and notifications are requested on every resume, not only when the fragment is
        // first created.
        startPresenter();
    }

    /**
     * Asks for READ_PHONE_STATE and hands checkDeviceAndSave to PermissionHelper as the follow-up,
     * so the banner's add-device path saves through the same check as onResume.
     */
    private void requestPhonePermission() {
        PermissionHelper.requestPermission(getActivity(), Manifest.permission.READ_PHONE_STATE,
                this::checkDeviceAndSave);
    }

    /**
     * When OfflineState.isEnabled() is false, a connect-to-internet snackbar is shown and nothing
     * is saved; otherwise saveDevice(true) runs with the device-added sheet requested.
     */
    private void checkDeviceAndSave() {
        if (!OfflineState.isEnabled()) {
            displayMessage(getString(R.string.please_connect_to_internet), Snackbar.LENGTH_LONG, true);
        } else {
            com.orhanobut.logger.Logger.i("Saving device", new Object[0]);
            saveDevice(true);
        }
    }

    /**
     * Initialise the home screen for all the components of the screen.
     */
    public void initHomeView() {
        // An external deep link carries intent data. An internal one sets the "benefit_type"
        // extra. handleDeeplink acts on this flag later.
        hasDeepLink = getActivity() != null
                && getActivity().getIntent() != null
                && (
                getActivity().getIntent().getData() != null //External Deeplinks
                        || getActivity().getIntent().getBooleanExtra("benefit_type", false) //Internal deeplinks
        );
        // Deep links are resolved later by handleDeeplink, so a progress message covers the screen
        // in the meantime; this method does not hide it.
        if (hasDeepLink) {
            showProgress(getString(R.string.initialising), false);
        }

        // Spinner size and travel come from resources. The spinner scales in and moves from the
        // top edge down to swipe_refresh_height.
        srlGetHomePage.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetHomePage.setProgressViewOffset(true,
                0,
                getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height)
        );

        // Brands with the web plan link flag hide the divider under the toolbar.
        if (ManufacturerChecks.isWebPlanLinkBrand) {
            divider_toolbar.setVisibility(View.GONE);
        }

        // Clears the presenter's subscriptions before new loads start, because onRefresh re-runs
        // this whole method and each run starts the loads again.
        stopPresenter();

        //This flow makes sure that the user information is present.
        checkConsumerProfile();
        // Acts only when a default device is already stored; see handleCurrentProduct.
        handleCurrentProduct();
        // Brands with refresh disabled skip the load of devices under repair, here and in
        // refreshHomeData.
        if (!ManufacturerChecks.isRefreshDisabled) {
            updateDeviceState(false);
        }

        // Cached Hawk data is drawn at once, before any network result; the presenter's callbacks
        // later redraw the same views.
        loadBannersAndPlans();
        updateAboutUsVisibility();

        // Device identifiers are collected on every init, including each pull-to-refresh.
        DeviceIdentifiers.collectIdentifiers(getActivity());
    }

    /**
     * Without a stored default device nothing happens. Otherwise its plans or details are
     * refreshed, the slot change is reported with its product id and the consumer id, and warranty
     * registration may follow.
     */
    private void handleCurrentProduct() {
        ConsumerProduct defaultDeviceProduct = AlrelioApp.getDefaultDeviceProduct();
        if (defaultDeviceProduct != null) {
            final ConsumerProduct consumerProduct = defaultDeviceProduct;
            updateDeviceProduct(consumerProduct);
            presenter.onSlotChanged(consumerProduct.getConsumerProductID(),
                    dataManager.getConsumerId()
            );

            boolean isInvalidCapacity = consumerProduct.getStorageCapacity() == null || consumerProduct.getStorageCapacity().isEmpty();
            if (isInvalidCapacity) {
                saveDevice(false);
            }

            // Warranty registration needs both a warranty-type brand flag and the app running as a
            // system app.
            if ((ManufacturerChecks.isWarrantyBrand || ManufacturerChecks.isWarrantyPartner ||
                    ManufacturerChecks.isSystemWarrantyBrand) && AppUtils.isSystemApp(context)) {
                registerWarrantyIfNeeded();
            }
        }
    }

    /**
     * The two checks are independent, so a brand with both flags has the icon hidden and also
     * restyled.
     */
    private void updateAboutUsVisibility() {
        if (ManufacturerChecks.isDefaultBrand) {
            ivAboutUs.setVisibility(View.GONE);
        }
        if (ManufacturerChecks.isPoweredByBrand) {
            ivAboutUs.setPadding(0, 0, 0, 0);
            // The bottom margin is applied only when the icon sits in a LinearLayout; other parent
            // types keep their margins.
            if (ivAboutUs.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) ivAboutUs.getLayoutParams()).setMargins(
                        0, 0, 0, getResources().getDimensionPixelSize(R.dimen._32dp));
            }
            ivAboutUs.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.powered_by_alrelio));
        }
    }

    /**
     * Both reads are unchecked casts of whatever Hawk stored, and a missing key gives null.
     * showActivePlans tolerates null, and showBannersAndPlans then falls back to locally built
     * banners.
     */
    private void loadBannersAndPlans() {
        ArrayList<Banner> banners = (ArrayList<Banner>) com.orhanobut.hawk.Hawk.get(
                "Banners");
        ArrayList<PlanGroup> planGroups = (ArrayList<PlanGroup>) com.orhanobut.hawk.Hawk.get(
                "eligiblePlansLocal");
        showActivePlans(planGroups);

        showBannersAndPlans(banners, planGroups);
    }

    /**
     * A missing name or a missing email is enough to trigger a profile load for the stored
     * consumer id.
     */
    private void checkConsumerProfile() {
        String name = dataManager.getString("ConsumerName");
        String emailID = dataManager.getString("ConsumerEmail");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(emailID)) {
            presenter.loadConsumerProfile(dataManager.getConsumerId());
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
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void showProducts(final ArrayList<ConsumerProduct> consumerProducts) {
        com.orhanobut.logger.Logger.d("Set Up Track repair");
        // The old layout state is captured first because setLayoutManager below replaces the
        // manager that holds it.
        if (rvTrackService.getLayoutManager() != null) {
            trackLayoutState = rvTrackService.getLayoutManager().onSaveInstanceState();
        }
        // A null or empty product list hides the whole track section.
        if (consumerProducts != null && !consumerProducts.isEmpty()) {
            llTrackService.setVisibility(View.VISIBLE);

            ItemAdapter adapter = new ItemAdapter(consumerProducts, trackAdapter);
            rvTrackService.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvTrackService.setHasFixedSize(false);
            rvTrackService.setLayoutManager(layoutManager);

            // An attached snap helper leaves an OnFlingListener on the view. Attaching a second
            // PagerSnapHelper would throw IllegalStateException, so reloads keep the first one.
            boolean snapHelperApplied = rvTrackService.getOnFlingListener() != null;
            if (!snapHelperApplied) {
                new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(rvTrackService);
            }
            rvTrackService.setAdapter(adapter);
            // Restores the position saved above onto the new manager. The field is overwritten on
            // every call, so each reload restores the position from just before it.
            if (trackLayoutState != null) {
                rvTrackService.getLayoutManager().onRestoreInstanceState(trackLayoutState);
            }
            // Clicks are bound again on each reload; the listener opens the track screen for the
            // tapped product.
            bindTrackClicks();
        } else {
            llTrackService.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlanGroups(final ArrayList<PlanGroup> planGroups) {
        final ArrayList<PlanGroup> activatablePlans = new ArrayList<>();
        // collectActivatablePlans handles complimentary groups itself by opening their detail
        // sheet; only the paid activatable groups come back for this sheet.
        collectActivatablePlans(planGroups, activatablePlans);

        // No sheet when nothing is left to activate or the fragment is no longer added.
        if (activatablePlans.isEmpty() || !isAdded()) return;

        // The selection starts empty each time the sheet opens, matching its unticked checkboxes.
        selectedPlanGroups.clear();

        View sheetLayout = LayoutInflater.from(context)
                .inflate(R.layout.bottomsheet_select_plans, null, false);

        ((TextView) sheetLayout.findViewById(R.id.tvHeader))
                .setText(R.string.bought_activate_now);
        Button btnNext = sheetLayout.findViewById(R.id.btnNext);
        Button btnNextDisabled = sheetLayout.findViewById(R.id.btnNextDisabled);

        // The real button stays hidden until a checkbox is ticked. Meanwhile its disabled twin
        // shows the plural text for the plan count, so one plan gets the singular form.
        btnNext.setVisibility(View.GONE);
        btnNext.setText(R.string.activate_now);

        btnNextDisabled.setText(context.getResources().getQuantityText(R.plurals.activate_plan_plurals, activatablePlans.size()));

        btnNext.setOnClickListener(this::onActivatePlansClicked);

        // show bottom sheet
        OnItemClickListener listener = (v, object) -> onPlanSelectionChanged(activatablePlans, btnNextDisabled, btnNext, v, object);

        // Rows use item_plan_group_short and VH_PlanGroup, which reports clicks to the listener
        // above.
        RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(context, PlanGroup.class, R.layout.item_plan_group_short,
                view -> createPlanViewHolder(listener, view))
                .setItems(activatablePlans)
                .build();
        RecyclerView recyclerView = sheetLayout.findViewById(R.id.rvBottomSheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        bottomSheetDialog.setContentView(sheetLayout);
        bottomSheetDialog.show();
    }

    private void onActivatePlansClicked(View v) {
        // The click can arrive after the fragment has left, so nothing happens when it is no
        // longer added.
        if (!isAdded()) return;

        // An empty selection only shows a message. Otherwise the sheet closes and the chosen
        // groups go to activatePlans, not marked purchased, with origin "Bottom Drawer". HashMap
        // values have no defined order, so the array order can differ from the list order.
        if (selectedPlanGroups.size() == 0) {
            showMessage(getString(R.string.please_select_plan), false);
        } else {
            bottomSheetDialog.dismiss();
            final PlanGroup[] selectedGroups = selectedPlanGroups.values().toArray(new PlanGroup[0]);
            activatePlans(false, "Bottom Drawer", selectedGroups);
        }
    }

    private void onPlanSelectionChanged(ArrayList<PlanGroup> activatablePlans, Button btnNextDisabled, Button btnNext, View v, Object item) {
        // Only the checkbox reacts; clicks elsewhere in the row are ignored. Unticking removes the
        // group, and once none is left the disabled button returns with singular or plural text by
        // the sheet's plan count. Ticking adds the group and shows the enabled button. Example:
        // with two plans, ticking A and then unticking A leaves size 0 and the activate_plans
        // text.
        if (v.getId() == R.id.cbPlanSelect) {
            PlanGroup planGroup = (PlanGroup) item;
            if (!((CheckBox) v.findViewById(R.id.cbPlanSelect)).isChecked()) {
                if (selectedPlanGroups.containsKey(planGroup.getGroup())) {
                    selectedPlanGroups.remove(planGroup.getGroup());
                }
                if (selectedPlanGroups.size() == 0) {
                    if (activatablePlans.size() == 1)
                        btnNextDisabled.setText(context.getString(R.string.activate_plan));
                    else btnNextDisabled.setText(context.getString(R.string.activate_plans));

                    btnNext.setVisibility(View.GONE);
                    btnNextDisabled.setVisibility(View.VISIBLE);
                }
            } else {
                selectedPlanGroups.put(planGroup.getGroup(), planGroup);
                if (selectedPlanGroups.size() > 0) {
                    btnNext.setVisibility(View.VISIBLE);
                    btnNextDisabled.setVisibility(View.GONE);
                }
            }
        }
    }

    private VH_PlanGroup createPlanViewHolder(OnItemClickListener listener, View view) {
        return new VH_PlanGroup(view, listener, picasso);
    }

    /**
     * Calculate the list of plans which can be activated
     */
    private void collectActivatablePlans(ArrayList<PlanGroup> groups, ArrayList<PlanGroup> activatablePlans) {
        boolean clearFlag = false;
        for (PlanGroup group : groups) {
            if (group.canBeActivated() && group.getPlanObject() != null
                    && group.getPlanObject().size() > 0) {
                PlanDetail planDetail = group.getPlanObject().get(0);

                if (planDetail.getPlanConfig() != null) {
                    if (planDetail.getPlanConfig().isComplimentary()) {
                        showPlanDetail(group, null);
                        clearFlag = false;
                        com.orhanobut.hawk.Hawk.put("showActivation", clearFlag);
                    } else {
                        activatablePlans.add(group);
                    }
                }
            }
        }
        com.orhanobut.hawk.Hawk.put("showActivation", clearFlag);
    }

    /**
     * Null groups still rebuild the base actions; only the protect tile needs groups.
     */
    @Override
    public void showActivePlans(ArrayList<PlanGroup> planGroups) {
        setupActionsItems(planGroups);
    }

    private void setupActionsItems(ArrayList<PlanGroup> planGroups) {
        // The host activity must be both a BaseActivity and an OnItemClickListener, or these casts
        // throw ClassCastException. HomeActionProvider supplies the base tiles.
        final HomeActionProvider actionProvider = new HomeActionProvider(
                null,
                (BaseActivity) activity,
                cleverTapTracker,
                new ArrayList<GuideTopic>(),
                (OnItemClickListener) getActivity(),
                getScreenName(),
                "Home");

        // setItems replaces everything, including earlier protect, trade-in and upgrade tiles,
        // which is why upgradeDetails is re-applied at the end.
        actionsAdapter.setItems(actionProvider.getHomeActions());
        if (planGroups != null) {
            List<PlanGroup> purchasablePlans = PlanGroupUtilsKt.filterPurchasableGroups(planGroups);

            // The protect tile is appended only when at least one group is purchasable and the
            // fragment is added, since its label comes from getString.
            if (!purchasablePlans.isEmpty() && isAdded()) {
                addProtectAction(new ArrayList<>(purchasablePlans));
            }
        }

        // Powered-by brands give the tiles a minimum line count computed from the current items,
        // so rows of differing label lengths line up.
        if (ManufacturerChecks.isPoweredByBrand) {
            actionsAdapter.setMinLines(ActionsAdapter.computeMaxLineCount(
                    actionsAdapter.getItems(), context));
        }
        // Three columns for powered-by brands and two otherwise. Vertical scrolling is off, so the
        // grid lays out at full height inside the NestedScrollView and moves with the page.
        GridLayoutManager actionsLayoutManager = new GridLayoutManager(context, ManufacturerChecks.isPoweredByBrand ? 3 : 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Without an item animator, tiles appended later appear without change animations.
        rvActions.setItemAnimator(null);
        rvActions.setLayoutManager(actionsLayoutManager);
        rvActions.setAdapter(actionsAdapter);
        // Restores the upgrade tile that setItems removed, using the details stored by the last
        // showUpgradeDetails call.
        showUpgradeDetails(upgradeDetails);
    }

    /**
     * The click handler captures the list passed here, so the drawer shows the groups from the
     * load that created the tile.
     */
    private void addProtectAction(ArrayList<PlanGroup> planGroups) {
        actionsAdapter.addItem(new HomeAction(R.drawable.ic_protect, getString(R.string.protect_this_device),
                () -> {
                    onProtectActionClicked(planGroups);
                }), true);
    }

    private void onProtectActionClicked(ArrayList planGroups) {
        // Wrapped in performAction like the other tile and banner handlers; the drawer itself is
        // AppUtils.showBuyNow on this fragment's bottom sheet dialog.
        performAction(() -> openPlanDrawer(planGroups), null);
    }


    private void openPlanDrawer(ArrayList planGroups) {
        AppUtils.showBuyNow(bottomSheetDialog, activity, planGroups);
    }

    /**
     * Creates the trade in action item and adds it to the actions.
     */
    @Override
    public void showTradeInDetail(TradeInDetailResponse detailResponse) {
        // A null response leaves the tiles unchanged.
        if (detailResponse == null) {
            return;
        }

        // TradeInUtils may return null, and then nothing is added.
        tradeInAction = TradeInUtils.createTradeInItem((BaseActivity) activity, detailResponse);
        if (tradeInAction != null && actionsAdapter != null) {
            actionsAdapter.addItem(tradeInAction, true);
            actionsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUpgradeDetails(UpgradeDetails upgradeDetails) {
        // A null argument keeps any details stored earlier.
        if (upgradeDetails == null) {
            return;
        }

        // Stored before the option checks, so setupActionsItems can re-apply it even when no
        // option matches right now.
        this.upgradeDetails = upgradeDetails;

        List<AvailableOption> options = upgradeDetails.getAvailableOptions();
        if (options == null || options.isEmpty()) return;

        // Takes the first option whose text is exactly "Upgrade". The Observable runs
        // synchronously over the list, and blockingGet on an empty result gives null, which the
        // next check handles.
        AvailableOption subscribe = Observable.fromIterable(options)
                .filter(HomeFragment::isUpgradeOption)
                .firstElement()
                .blockingGet();

        if (subscribe == null) return;

        final SoldPlan soldPlan = subscribe.getSoldPlan();
        // isClaimRequest is true exactly when the option carries a sold plan; both values reach
        // DeviceConditionActivity through upgradeExtras.
        upgradeExtras.put("SoldPlan", soldPlan);
        upgradeExtras.put("isClaimRequest", soldPlan != null);

        // Removing by display text first keeps a single upgrade tile when this runs again, for
        // example after setupActionsItems.
        actionsAdapter.removeItemByName(subscribe.getDisplayText());
        actionsAdapter.addItem(
                createUpgradeAction(
                        subscribe.getImage(),
                        subscribe.getDisplayText(),
                        subscribe.getDisclaimer()), true);
        actionsAdapter.notifyDataSetChanged();
    }

    /**
     * Case-sensitive exact match, so an option labelled "upgrade" in lower case does not count.
     */
    private static boolean isUpgradeOption(AvailableOption av) {
        return av.getText().equals("Upgrade");
    }

    private HomeAction createUpgradeAction(String image, String text, Disclaimer disclaimer) {
        // The disclaimer is captured when the tile is created; when it is non-null it is shown
        // before the upgrade dialog.
        return new HomeAction(image, text, () -> showDisclaimerThenUpgrade(disclaimer));
    }

    private void showDisclaimerThenUpgrade(Disclaimer disclaimer) {
        // Chain on tap: performAction, then openUpgradeFlow, then showUpgradeDialog.
        performAction(() -> {
            openUpgradeFlow(disclaimer);
        }, null);
    }

    private void openUpgradeFlow(Disclaimer disclaimer) {
        showUpgradeDialog(disclaimer);
    }

    @Override
    public void showBannersAndPlans(ArrayList<Banner> banners, ArrayList<PlanGroup> planGroups) {
        /*
         * We can have complex conditions for which banners to show and here
         * we define it
         */
        this.banners = new ArrayList<>();
        // These flags drive banner selection. The first loop derives them from the plan groups,
        // the second opens one-time success screens, and the banner list is then built or filtered
        // from the flags.
        boolean showPlanActivateBanner = false;
        boolean showPlanBuyBanner = false;
        boolean showProtectBuy = false;
        boolean showSecureActivate = false;
        boolean showSecureBuy = false;
        boolean showAccountCreate = false;
        boolean showAbb = false;

        boolean showNoPlanBanner;
        if (planGroups != null) {
            // showSecureActivate means at least one group allows purchase; filterBanners uses it
            // for the "buyPlan" banner.
            showSecureActivate = PlanGroupUtilsKt.anyPurchaseAllowed(planGroups);
            for (PlanGroup planGroup : planGroups) {
                if (planGroup.getPlanObject() != null && planGroup.getPlanObject()
                        .size() > 0) {
                    PlanDetail detail = planGroup.getPlanObject().get(0);

                    // A group that is complimentary without an account sets showAbb and skips the
                    // Protect checks, but it still reaches the Secure check below.
                    boolean freeActivatable = PlanGroupUtilsKt.isComplimentaryWithoutAccount(planGroup, detail);
                    if (freeActivatable) {
                        showAbb = true;
                    } else if (detail.getPlanType()
                            .equals("Protect")) {
                        // The purchase flag accumulates with OR across Protect groups, while
                        // showAccountCreate and showPlanBuyBanner are reassigned by every Protect
                        // group, so the last Protect group in the list decides them. Example:
                        // Protect A activatable followed by Protect B not activatable leaves
                        // showPlanBuyBanner false.
                        showPlanActivateBanner = planGroup.isPurchaseAllowed()
                                && planGroup.canBePurchased()
                                || showPlanActivateBanner;

                        // Account creation needs an activatable group whose first detail's config
                        // requires account creation and whose group status equals -2.
                        showAccountCreate = planGroup.canBeActivated()
                                && detail.getPlanConfig() != null
                                && detail.getPlanConfig()
                                .isRequiresAccountCreation()
                                && planGroup.getGroupStatus() == -2;

                        // The activate banner is left out when the account-creation banner
                        // applies.
                        showPlanBuyBanner = planGroup.canBeActivated()
                                && !showAccountCreate;
                    }
                    // Runs for every group with details, whatever the Protect branch did; both
                    // Secure flags accumulate with OR.
                    if (planGroup.getPlanObject()
                            .get(0)
                            .getPlanType()
                            .equals("Secure")) {
                        showSecureBuy = planGroup.isPurchaseAllowed()
                                && planGroup.canBePurchased()
                                || showSecureBuy;
                        showProtectBuy = planGroup.canBeActivated()
                                || showProtectBuy;
                    }
                }
            }
        }

        // The second pass looks only at groups with status 1 whose first detail has a plan config.
        // Complimentary plans there open PurchaseSuccessfulActivity, and each case runs at most
        // once because a stored boolean is set right after launching.
        if (planGroups != null) {
            for (PlanGroup planGroup : planGroups) {
                if (planGroup.getPlanObject() != null
                        && planGroup.getPlanObject()
                        .size() > 0) {
                    if (planGroup.getGroupStatus() == 1) {
                        PlanDetail planDetail = planGroup.getPlanObject().get(0);
                        if (planDetail.getPlanConfig()
                                != null) {
                            if (planDetail.getPlanConfig().isComplimentary()
                                    && planDetail.getPlanConfig().isRequiresAccountCreation()) {
                                com.orhanobut.logger.Logger.d("Activated plan Northwind");
                                // This case also needs account creation and uses a stored flag of
                                // its own.
                                if (!dataManager.getBoolean("kotakActivationShown")) {
                                    startActivity(PurchaseSuccessfulActivity.createIntent(context, planGroup, planDetail, null, null, planDetail.getCountryID()));
                                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);

                                    dataManager.putBoolean("kotakActivationShown", true);
                                }
                            }
                            // This case shares the "createdPlanActivation" flag with
                            // showPlanDetail, so whichever path runs first suppresses the other.
                            if (planDetail.getPlanConfig().isComplimentary() && planDetail.isAllowPlanCreation() && !dataManager.getBoolean("createdPlanActivation")) {
                                startActivity(PurchaseSuccessfulActivity.createIntent(context, planGroup, planDetail, null, null, planDetail.getCountryID()));
                                activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);

                                dataManager.putBoolean("createdPlanActivation", true);
                            }
                            com.orhanobut.logger.Logger.d("Activated plan");
                        }
                    }
                }
            }
        }

        // True only when none of the five flags passed is set.
        showNoPlanBanner = PlanGroupUtilsKt.noneTrue(showPlanActivateBanner, showSecureBuy, showSecureActivate, showPlanBuyBanner, showProtectBuy);

        // Without server banners, a brand-specific default list is built. Otherwise the server
        // list is filtered into this.banners, which was reset at the top of this method.
        if (banners == null || banners.size() == 0) {
            this.banners = buildBanners(showSecureActivate, showPlanBuyBanner, showProtectBuy,
                    showAccountCreate, showAbb, showNoPlanBanner);
        } else {
            com.orhanobut.logger.Logger.d("Banners size : " + banners.size());
            com.orhanobut.logger.Logger.d(String.format("ShowPB : %s ShowPA : %s ShowSA : %s",
                    showSecureActivate,
                    showPlanBuyBanner,
                    showProtectBuy
            ));
            filterBanners(banners, showPlanBuyBanner, showPlanActivateBanner,
                    showSecureBuy,
                    showSecureActivate,
                    showProtectBuy, showAccountCreate, false,
                    showAbb, showNoPlanBanner);
        }
        // showBanners receives the field, which is also the list the auto-scroll task reads.
        showBanners(this.banners);
    }

    /**
     * Appends the banners that pass to this.banners in server order. Banners with an empty action
     * are dropped, and actions not listed in the switch are kept. If nothing passes, the locally
     * built defaults replace the empty list.
     */
    private void filterBanners(ArrayList<Banner> banners, boolean showPlanBuyBanner,
                               boolean showPlanActivateBanner, boolean showSecureBuy,
                               boolean showSecureActivate, boolean showProtectBuy,
                               boolean showAccountCreate, boolean showAbbActivate,
                               boolean complimentary, boolean showNoPlanBanner) {
        boolean hasEligiblePlans = false;
        if (ManufacturerChecks.showsActivatedPlanBanner) {
            // The eligibility check only runs for brands that show the activated-plan banner. For
            // every other brand hasEligiblePlans stays false, so "activatedPlan" banners are
            // dropped.
            hasEligiblePlans = defaultDeviceHasEligiblePlans();
        }

        // Compile a banner list based on business logic

        for (Banner banner : banners) {
            // Filter banners based on the rules defined
            // Banner does not have an action and we exclude it
            if (TextUtils.isEmpty(banner.getAction())) {
                continue;
            }
            // The action is non-empty here because of the check above, so the switch never sees a
            // null string.
            switch (banner.getAction()) {
                case "diagnosis":
                    // Show diagnosis always
                    this.banners.add(banner);
                    break;
                case "buyPlan":
                    // Show if there are available buy plans
                    if (showSecureActivate) {
                        this.banners.add(banner);
                    }
                    break;
                case "buyProtect":
                    // Show if there are available buy protect plans
                    if (showPlanActivateBanner) {
                        this.banners.add(banner);
                    }
                    break;
                case "buySecure":
                    // Show if there are secure plans which can be bought
                    if (showSecureBuy) {
                        this.banners.add(banner);
                    }
                    break;
                case "activateProtect":
                    // Show if there is an eligible plan that can be Protected
                    if (ManufacturerChecks.showsActivatedPlanBanner) {
                        if (!hasEligiblePlans) {
                            if (showPlanBuyBanner) {
                                this.banners.add(banner);
                                com.orhanobut.logger.Logger.d("Showing activate protect");
                            }
                        }
                    } else {
                        if (showPlanBuyBanner) {
                            this.banners.add(banner);
                            com.orhanobut.logger.Logger.d("Showing activate protect");
                        }
                    }
                    break;
                case "activateSecure":
                    // Show if there is an eligible plan that can be Secured
                    if (showProtectBuy) {
                        this.banners.add(banner);
                        com.orhanobut.logger.Logger.d("Showing activate secure");
                    }
                    break;
                case "activateABB":
                    if (showAbbActivate) {
                        this.banners.add(banner);
                        com.orhanobut.logger.Logger.d("Showing activate ABB");
                    }
                    break;
                case "createKotakAccount":
                    // Show if there is a compli-protect plan that requires account creation
                    if (showAccountCreate) {
                        this.banners.add(banner);
                        com.orhanobut.logger.Logger.d("Showing create account");
                    }
                    break;
                case "activatedPlan":
                    // Show plan activated banner if there is a plan which is active
                    if (hasEligiblePlans) {
                        this.banners.add(banner);
                    }
                    break;
                case "addDefaultDevice":
                    this.banners.add(banner);
                    break;
                case "bookRepair":
                    // Show if there is no plan eligible for purchase or activation
                    if (!showSecureActivate && !showPlanBuyBanner && !showProtectBuy) {
                        this.banners.add(banner);
                        com.orhanobut.logger.Logger.d("Showing book repair");
                    } else {
                        // Web-plan-link brands keep book repair even when plan banners apply.
                        if (ManufacturerChecks.isWebPlanLinkBrand)
                            this.banners.add(banner);
                    }
                    break;
                case "complimentary":
                    if (complimentary)
                        this.banners.add(banner);
                    break;
                case "contact":
                    // Activated-plan brands drop the contact banner when the activate banner or an
                    // eligible plan applies; other brands always keep it.
                    if (ManufacturerChecks.showsActivatedPlanBanner && (showPlanBuyBanner || hasEligiblePlans)) {
                        break;
                    }
                    this.banners.add(banner);
                    break;
                case "addDevice":
                    this.banners.add(banner);
                    break;
                case "noPlansEligible":
                    // Needs both the no-plan condition and one of the two no-plans brand flags.
                    if (showNoPlanBanner && (ManufacturerChecks.isNoPlansPartner || ManufacturerChecks.isNoPlansBrand)) {
                        this.banners.add(banner);
                    }
                    break;
                case "buyPlanLink":
                    this.banners.add(banner);
                    break;
                // Unlisted actions are kept and logged, so a new server action is shown without a
                // change here.
                default:
                    this.banners.add(banner);
                    com.orhanobut.logger.Logger.d("Showing " + banner.getAction());
                    break;
            }
        }
        // Fallback example: the server sends only "buyPlan" while showSecureActivate is false, the
        // list ends up empty, and buildBanners supplies the defaults.
        if (this.banners.isEmpty()) {
            this.banners = buildBanners(showSecureActivate, showPlanBuyBanner, showProtectBuy,
                    showAccountCreate, complimentary, showNoPlanBanner);
        }
    }

    private void showBanners(final List<Banner> banners) {
        // The container height is set to AppUtils.getScaledWidth(), and the width matches the
        // parent.
        rlHomeBanner.setVisibility(View.VISIBLE);
        rlHomeBanner.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AppUtils.getScaledWidth()));

        // The cast needs an ArrayList; the caller passes this.banners, which is one. Banner clicks
        // come back to onBannerClick through the listener.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(context, (ArrayList<Banner>) banners, picasso);
        imagePagerAdapter.setListener(HomeFragment.this);
        vpHomebanner.setAdapter(imagePagerAdapter);
        //Configure indicators
        setupIndicators(banners.size());

        // Handler and runnable are created once and reused by later calls.
        if (handler == null) {
            handler = new Handler();
        }

        if (autoScrollTask == null) {
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    // Wraps from the last page to the first: with three banners, item 2 becomes -1
                    // and then 0. Each run posts itself again 3000 ms later.
                    int currentItem = vpHomebanner.getCurrentItem();
                    if (currentItem == HomeFragment.this.banners.size() - 1) {
                        currentItem = -1;
                    }
                    vpHomebanner.setCurrentItem((currentItem + 1), true);
                    handler.postDelayed(this, 3000);
                }
            };
        }

        // Old page listeners and queued runs are removed first, so repeated calls do not stack
        // listeners or timers.
        vpHomebanner.clearOnPageChangeListeners();
        handler.removeCallbacks(autoScrollTask);
        vpHomebanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll, by the user or by the task, updates the indicator and pushes the
                // next auto-advance 3000 ms out. Queued runs are removed before reposting. Since
                // the runnable was removed above, auto-advance starts from this callback.
                HomeFragment.this.onPageChanged(position);
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 3000);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        // Configure scroll duration
        setBannerScroller();
    }

    private void setBannerScroller() {
        try {
            // The private ViewPager field is looked up by the name "mScroller". If that lookup or
            // the assignment throws, the exception is logged and swallowed, and the pager keeps
            // its own scroll speed.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // Every scroll the pager starts through this scroller lasts 800 ms.
            FixedSpeedScroller scroller = new FixedSpeedScroller(context, 800);
            mScroller.set(vpHomebanner, scroller);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("error of change scroller ");
        }
    }

    /**
     * Bind the on track item click to redirect to a new track request activity
     */
    private void bindTrackClicks() {
        // The item is cast to ConsumerProduct further on; the position is not used.
        trackAdapter.setItemClickListener((view, item, pos) -> {
            openTrackOrView(item);
        });
    }

    private void openTrackOrView(Object item) {
        performAction(() -> openTrackRequest(item), null);
    }

    private void openTrackRequest(Object item) {
        // Opens the track screen with the product's own service request and origin "HomeFragment".
        ConsumerProduct product = (ConsumerProduct) item;
        startActivity(TrackRequestActivity.newIntent(context, product, product.getConsumerServiceRequest(), "HomeFragment", 0, "Track a Request"));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void updateDeviceState(boolean showSheet) {
        // The flag goes to the presenter unchanged: bus updates pass true, while the initial and
        // refresh loads pass false.
        presenter.loadDevicesUnderRepair(showSheet);
    }

    private void startPresenter() {
        // Called on every resume; the loads reach the view through the HomeView callbacks.
        presenter.loadBanners();
        presenter.loadNotifications();
    }

    private void stopPresenter() {
        presenter.clearSubscriptions();
    }

    @Override
    public void onRefresh() {
        // A swipe repeats the whole init, including deep-link detection, the progress message and
        // the cached banner drawing.
        initHomeView();
    }

    @Override
    public void showProgress() {
        srlGetHomePage.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        // The spinner is stopped only if it is running.
        if (srlGetHomePage.isRefreshing()) {
            srlGetHomePage.setRefreshing(false);
        }
    }

    @Override
    public void showConsumerInfo(Consumer currentConsumer) {
        cleverTapTracker.pushProfile(currentConsumer);
    }

    @Override
    public void showExpiredPlans(final ArrayList<PlanGroup> expiredPlans) {
        if (expiredPlans != null) {
            // Sent once: the "Eligible Plans" flag is stored in Hawk after the first send, so
            // later calls and later launches skip it. A null list skips and leaves the flag unset.
            boolean isTracked = com.orhanobut.hawk.Hawk.get("Eligible Plans", false);
            if (!isTracked) {
                planPresenter.trackEligiblePlans(dataManager.getConsumerId(), expiredPlans);
                com.orhanobut.hawk.Hawk.put("Eligible Plans", true);
            }
        }
    }

    @Override
    public void showSoldPlans(ArrayList<SoldPlan> plans) {
        // The sold plans go in the "activatedPlans" extra of PlanActivatedActivity.
        Intent intent = new Intent(context, PlanActivatedActivity.class);
        intent.putParcelableArrayListExtra("activatedPlans", plans);
        startActivity(intent);
    }

    @Override
    public void showConsumer(Consumer consumer) {
        // The profile screen does not open over a visible bottom sheet; otherwise it opens with
        // the consumer and FROM set to 1.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }

        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("Consumer", consumer);
        intent.putExtra("FROM", 1);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Update the product details, or show the device added sheet when {@code ifSetSheetText} is true.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setRefreshing(boolean ifSetSheetText) {
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        // Nothing happens without a default device or when the fragment has lost its activity or
        // is no longer added.
        if (product == null || getActivity() == null || !isAdded()) {
            return;
        }

        // The false path refreshes plans or details and reports the slot. The true path reports
        // the product action, sends the default-device event and builds the device-added sheet.
        if (!ifSetSheetText) {
            updateDeviceProduct(product);
            presenter.onSlotChanged(product
                            .getConsumerProductID(),
                    dataManager.getConsumerId()
            );
        } else {
            presenter.onProductActionClicked(product, activity);

            planPresenter.trackDefaultDevice(dataManager.getConsumerId());
            com.orhanobut.logger.Logger.i("Showing bottom sheet", new Object[0]);

            View layout = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action,
                    null, false);

            ((TextView) layout.findViewById(R.id.tvBottomSheetTitle)).setText(R.string.great);
            ((TextView) layout.findViewById(R.id.tvBottomSheetDescription)).setText(
                    String.format(getString(R.string.device_added),
                            product.getConsumerProductName()
                    ));

            Button btnNext = layout.findViewById(R.id.btnDone);
            btnNext.setText(R.string.awesome_next);
            btnNext.setOnClickListener(v -> onDeviceAddedNext(product, v));
            // For partner, activated-plan, shared and sub-brand apps, the sheet appears only when
            // the product's brand id is in AppUtils2.getAssistBrandIds(); other apps show it for
            // every product.
            ArrayList<Integer> assistBrandIds = AppUtils2.getAssistBrandIds();
            if (ManufacturerChecks.isPartnerApp || ManufacturerChecks.showsActivatedPlanBanner
                    || ManufacturerChecks.isSharedApp || ManufacturerChecks.isSubBrandApp) {
                if (assistBrandIds.contains(product.getBrandID())) {
                    bottomSheetDialog.setContentView(layout);
                    bottomSheetDialog.show();
                }
            } else {
                bottomSheetDialog.setContentView(layout);
                bottomSheetDialog.show();
            }
        }
    }

    private void onDeviceAddedNext(ConsumerProduct product, View v) {
        // The sheet closes first. A product without a unique ID goes to serial entry instead of
        // the plan refresh, and the slot change is reported in both cases.
        bottomSheetDialog.dismiss();
        if (!TextUtils.isEmpty(product.getProductUniqueID())) {
            updateDeviceProduct(product);
        } else {
            showRetry();
        }
        presenter.onSlotChanged(product.getConsumerProductID(), dataManager.getConsumerId());
    }

    @Override
    public void showRetry() {
        // Serial entry opens for the current default device, which may be null here.
        if (isAdded()) {
            ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
            AppUtils.startSerialEntry(getActivity(), product, 17, "Home");
        }
    }

    @OnClick(R.id.ivAboutUs)
    public void navigateToAboutUsActivity() {
        startActivity(new Intent(context, AboutUsActivity.class));
        activity.overridePendingTransition(R.anim.slide_up_bottom,
                R.anim.stay
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // The views may be unbound at this point, hence the null check. The spinner is stopped so
        // it does not keep running while paused.
        if (srlGetHomePage != null) {
            srlGetHomePage.setRefreshing(false);
            srlGetHomePage.destroyDrawingCache();
            srlGetHomePage.clearAnimation();
        }
    }


    @Override
    public void onBannerClick(Banner banner) {
        // Unchecked cast of the cached plan groups; null when nothing was cached.
        ArrayList<PlanGroup> planGroups = (ArrayList<PlanGroup>) com.orhanobut.hawk.Hawk.get(
                "eligiblePlansLocal");
        PlanGroup secureGroup = null;
        PlanGroup protectGroup = null;
        PlanGroup complimentaryGroup = null;
        boolean isProtectComplimentary = false;
        // The scan keeps the last Protect group and the last Secure group in list order, and
        // isProtectComplimentary comes from that last Protect group. Each group needs at least one
        // plan detail, because the type checks read the first one.
        if (planGroups != null) {
            for (PlanGroup group : planGroups) {
                // Called with the whole list on every iteration.
                complimentaryGroup = PlanGroupUtilsKt.findComplimentaryGroup(planGroups);
                if (isProtectPlan(group)) {
                    for (PlanDetail detail : group.getPlanObject()) {
                        if (detail.getPlanConfig() != null && detail.getPlanConfig().isComplimentary()) {
                            detail.isAllowPlanCreation();
                        }
                    }

                    isProtectComplimentary = hasComplimentaryPlan(group);
                    protectGroup = group;
                }
                secureGroup = pickSecurePlan(group, secureGroup);
            }
        }

        // A null banner does nothing.
        if (banner != null) {
            Intent intent = null;
            switch (banner.getAction()) {
                case "diagnosis":
                    ConsumerProduct defaultDeviceProduct = AlrelioApp.getDefaultDeviceProduct();
                    // A default device without a unique ID goes to serial entry instead of
                    // diagnosis.
                    if (defaultDeviceProduct != null && TextUtils.isEmpty(defaultDeviceProduct.getProductUniqueID())) {
                        performAction(() -> openHomeBannerDiagnosis(defaultDeviceProduct), null);
                        return;
                    }

                    startActivity(DiagnosisSelectionActivity.createIntent(context, "Home Banner"));
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                    break;
                case "buyPlan":
                    // Unlike the cases that set an intent, this opens the buy drawer directly,
                    // without performAction.
                    AppUtils.showBuyNow(bottomSheetDialog, activity, new ArrayList<PlanGroup>(
                            PlanGroupUtilsKt.filterPurchasableGroups(planGroups)
                    ));
                    break;
                case "bookRepair":
                    intent = MyDevicesActivity.createIntent(context, "repair", 2, "Banner", "Raise a Request");
                    break;
                case "buyProtect":
                    // buildPlanIntent may start serial entry and return null; then nothing else
                    // opens.
                    intent = buildPlanIntent("Protect", planGroups, 23);
                    break;
                case "buySecure":
                    intent = buildPlanIntent("Secure", planGroups, 24);
                    break;
                case "activateProtect":
                    if (protectGroup != null) {
                        // The Protect activation is marked purchased when that group has an
                        // allowed complimentary plan.
                        activatePlans(isProtectComplimentary, "Home Banner", protectGroup);
                    }
                    break;
                case "activateSecure":
                    if (secureGroup != null) {
                        activatePlans(false, "Home Banner", secureGroup);
                    }
                    break;
                case "addDevice":
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("Origin", "Home Banner");
                    cleverTapTracker.pushEvent("Product Addition Initiated",
                            map);
                    intent = SelectSubCategoryActivity.createIntent(context, "", 3, "Banner", false, "Add a Device");
                    break;
                case "createKotakAccount":
                    // Without a Protect group, the account-creation banner does nothing.
                    if (protectGroup == null)
                        return; // Do nothing
                    activateGroup(protectGroup);
                    break;
                case "complimentary":
                    if (complimentaryGroup == null)
                        return; // Do nothing
                    PlanDetail complimentaryDetail = PlanGroupUtilsKt.findComplimentaryDetail(complimentaryGroup);
                    showPlanDetail(complimentaryGroup, complimentaryDetail);
                    break;
                case "addDefaultDevice":
                    // After the permission request, PermissionHelper receives checkDeviceAndSave
                    // as its follow-up; the analytics event is sent right away.
                    requestPhonePermission();
                    HashMap<String, Object> map1 = new HashMap<>();
                    map1.put("Origin", "Home Banner");
                    cleverTapTracker.pushEvent("Banner Add Default Device",
                            map1
                    );
                    break;
                case "activatedPlan":
                    if (presenter != null) {
                        // Reloads eligible plans for this device through the presenter.
                        presenter.fetchEligiblePlans(deviceHelper);
                    }
                    break;
                case "contact":
                    // The contact sheet needs a BaseActivity host because it uses that activity's
                    // bottom sheet.
                    if (getActivity() != null && getActivity() instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        showContactSheet(activity);
                    }
                    break;
                case "registerDefaultDevice":
                    // Only web-registration brands act: the URL template from AppUtils2 is
                    // formatted with the device IMEI and opened in a web view.
                    if (ManufacturerChecks.isWebRegistration) {
                        Intent webIntent = HomeActionProvider.buildWebViewIntent(
                                context,
                                String.format(AppUtils2.getUrl(
                                        20),
                                        deviceHelper.getImei()
                                )
                        );
                        context.startActivity(webIntent);
                        activity.overridePendingTransition(
                                R.anim.slide_up_bottom,
                                R.anim.stay
                        );
                    }
                    break;
                case "buyPlanLink":
                    intent = null;
                    if (ManufacturerChecks.isWebPlanLinkBrand) {
                        openWebView(banner.getActionURL(), getString(R.string.buy_plan));
                    }
                    break;
                default:
                    break;
            }
            // Intents chosen by the cases above run through performAction and open with the
            // slide-up animation.
            if (intent != null) {
                Intent finalIntent = intent;
                performAction(() -> startActivityWithAnim(finalIntent), null);
            }
        }
    }

    private void openHomeBannerDiagnosis(ConsumerProduct defaultDeviceProduct) {
        AppUtils.startSerialEntry(activity, defaultDeviceProduct, 18, "Home Banner");
    }

    private void startActivityWithAnim(Intent intent) {
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Returns the screen for one plan type. Example: one Protect group with one plan gives
     * PlanDetailsActivity, while two groups, or one group with two plans, give SelectPlanActivity.
     * A missing or empty wrapper gives null, and so does a default device without a unique ID,
     * which starts serial entry first.
     */
    private Intent buildPlanIntent(String page, List<PlanGroup> planGroups, int requestCode) {
        final ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product != null && TextUtils.isEmpty(product.getProductUniqueID())) {
            AppUtils.startSerialEntry(getActivity(), product, requestCode, "Home");
            return null;
        }
        PlanTypeWrapper planTypeWrapper = PlanGroupUtilsKt.findPlanTypeWrapper(planGroups, page);
        if (planTypeWrapper != null && planTypeWrapper.getPlanGroups() != null && !planTypeWrapper.getPlanGroups().isEmpty()) {
            PlanGroup group = planTypeWrapper.getPlanGroups()
                    .get(0);
            if (planTypeWrapper.getPlanGroups()
                    .size() > 1 || group.getPlanObject()
                    .size() > 1) {
                return SelectPlanActivity.newIntent(context, AlrelioUtilsKt.wrapNonNull(planTypeWrapper), "Banner", false);
            } else {
                PlanDetail planDetail = planTypeWrapper.getPlanDetailFromPlanGroup(group);
                return PlanDetailsActivity.newIntent(context, group, planDetail, "Banner", false);
            }
        }
        return null;
    }

    private void showContactSheet(BaseActivity activity) {
        // The description is shown only for powered-by brands.
        View sheetView = LayoutInflater.from(activity).inflate(
                R.layout.bottomsheet_with_actions,
                null,
                false
        );
        ((TextView) sheetView.findViewById(R.id.tvBottomSheetTitle)).setText(AppUtils2.getHelpTitle(activity));
        TextView tvDesc = sheetView.findViewById(R.id.tvBottomSheetDescription);
        tvDesc.setText(getString(R.string.help_desc));

        tvDesc.setVisibility(ManufacturerChecks.isPoweredByBrand ? View.VISIBLE : View.GONE);

        // One listener serves both buttons and tells them apart by view id.
        View.OnClickListener clickListener = v -> onContactOptionClicked(activity, v);
        Button btnEmail = sheetView.findViewById(R.id.btnNo);
        btnEmail.setText(R.string.email_us);

        Button btnCall = sheetView.findViewById(R.id.btnYes);
        btnCall.setText(R.string.call_us);

        btnEmail.setOnClickListener(clickListener);
        btnCall.setOnClickListener(clickListener);

        // This sheet uses the activity's bottomSheetDialog, not the fragment's.
        activity.bottomSheetDialog
                .setContentView(sheetView);
        activity.bottomSheetDialog.show();
    }

    private static void onContactOptionClicked(BaseActivity activity, View v) {
        // btnNo is email and btnYes is call. Several configured addresses or numbers open a list
        // sheet; a single one goes straight to the mail app or the dialer.
        switch (v.getId()) {
            case R.id.btnNo:
                if (AppUtils2.hasMultipleEmails()) {
                    AppUtils.showListBottomSheet(activity, activity
                            .getString(R.string.email_us), AppUtils2.getEmailIds(), "email");
                } else {
                    AppUtils.sendEmail(activity, AppUtils2.getEmailId(activity));
                }
                break;
            case R.id.btnYes:
                if (AppUtils2.hasMultiplePhones()) {
                    AppUtils.showListBottomSheet(activity, activity.getString(R.string.call_us), AppUtils2.getPhoneNumbers(), "phone");
                } else {
                    AppUtils.dialPhone(activity, AppUtils2.getPhoneNumber());
                }
                break;
        }
    }

    private PlanGroup pickSecurePlan(PlanGroup group, PlanGroup selectedGroup) {
        // Returns this group when its first detail is Secure, and the previous pick otherwise, so
        // the last Secure group in iteration order wins. The group needs at least one plan detail.
        boolean isSecure = group.getPlanObject()
                .get(0)
                .getPlanType()
                .equals("Secure");
        if (isSecure) {
            selectedGroup = group;
        }
        return selectedGroup;
    }

    /**
     * True at the first complimentary detail that needs no activation code and has status 0; a
     * null detail list gives false.
     */
    private boolean hasComplimentaryPlan(PlanGroup group) {
        if (group.getPlanObject() == null) {
            return false;
        }

        boolean result = false;
        for (PlanDetail detail : group.getPlanObject()) {
            if (detail.getPlanConfig() != null && detail.getPlanConfig().isComplimentary()) {
                if (!detail.getPlanConfig()
                        .getRequiresActivationCode()
                        && detail.getStatus() == 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private boolean isProtectPlan(PlanGroup group) {
        // Reads only the first detail, so an empty detail list throws.
        return group.getPlanObject()
                .get(0)
                .getPlanType()
                .equals("Protect");
    }

    private void activatePlans(boolean purchased, String origin, PlanGroup... group) {
        // A default device without a unique ID goes to serial entry before the group checks, so
        // even an empty call redirects.
        ConsumerProduct defaultDeviceProduct = AlrelioApp.getDefaultDeviceProduct();
        if (defaultDeviceProduct != null && TextUtils.isEmpty(defaultDeviceProduct.getProductUniqueID())) {
            AppUtils.startSerialEntry(activity, defaultDeviceProduct, 20, origin);
            return;
        }

        // No groups, or no plan details in them, ends here without any event.
        if (group == null || group.length == 0) {
            return;
        }

        if (PlanGroupUtilsKt.getPlanDetailsFromGroups(group).isEmpty()) return;

        HashMap<String, Object> map = new HashMap<>();
        map.put("Origin", origin);
        // The analytics event fires only once the checks above pass.
        cleverTapTracker.pushEvent("Plan Activation Initiated", map);
        // Without a default device nothing follows the event. The controller is kept in the field
        // so onActivityResult can forward results to it.
        if (defaultDeviceProduct != null) {
            planActivationFlow = new PlanPurchaseController(dataManager, defaultDeviceProduct, ((BaseActivity) getActivity()),
                    cleverTapTracker, new ArrayList<>(Arrays.asList(group)), defaultDeviceProduct.getDateOfPurchase(),
                    0, 0, this);
            planActivationFlow.chooseActivationPath(purchased);
        }
    }

    /**
     * Shows the message as the title only, hides the description, and the OK button just dismisses
     * the sheet.
     */
    public void showInfoSheet(String message) {
        if (getActivity() == null) {
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action,
                null, false);

        ((TextView) layout.findViewById(R.id.tvBottomSheetTitle)).setText(message);
        layout.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);

        Button btnDone = layout.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.okay));
        btnDone.setOnClickListener(this::onInfoOkClicked);

        bottomSheetDialog.setContentView(layout);
        bottomSheetDialog.show();
    }

    private void onInfoOkClicked(View v) {
        bottomSheetDialog.dismiss();
    }

    @Override
    public boolean handleDeeplink() {
        com.orhanobut.logger.Logger.d("deep link " + hasDeepLink);
        if (hasDeepLink) {
            if (getActivity() != null && getActivity().getIntent() != null
                    && getActivity()
                    .getIntent()
                    .getBooleanExtra("benefit_type", false)) {
                com.orhanobut.logger.Logger.d("deep link for complimentary plan");
                PlanGroup complimentaryGroup = PlanGroupUtilsKt.findComplimentaryGroup(
                        (List<PlanGroup>) com.orhanobut.hawk.Hawk.get(
                                "eligiblePlansLocal")
                );
                // The group and the detail are logged as JSON through Gson.
                com.orhanobut.logger.Logger.d("plan groups local " +
                        new com.google.gson.Gson().toJson(complimentaryGroup));
                if (complimentaryGroup != null && complimentaryGroup.getPlanObject() != null) {
                    PlanDetail complimentaryDetail = PlanGroupUtilsKt.findAllowedComplimentaryDetail(
                            complimentaryGroup.getPlanObject()
                    );
                    com.orhanobut.logger.Logger.d("complimentary plan " +
                            new com.google.gson.Gson().toJson(complimentaryDetail));
                    showPlanDetail(complimentaryGroup, complimentaryDetail);
                    return true;
                }
            }
            DeeplinkHelper.handleDeeplink(dataManager, getActivity());
            return true;
        }

        return false;
    }

    @Override
    public void showProduct(ConsumerProduct product) {
        // Ignored once the fragment is no longer added; otherwise the device details screen opens
        // for the Protect plan type.
        if (!isAdded()) return;

        startActivity(
                DeviceDetailsActivity.newIntentForPlan(
                        context,
                        product,
                        "Home",
                        "Protect",
                        false,
                        "Add a Device"
                )
        );
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void showPlanDetail(PlanGroup planGroup, PlanDetail planDetail) {
        if (!isAdded()) return;

        View layout = LayoutInflater.from(context).inflate(R.layout.bottomsheet_image_with_action,
                null, false);

        ((ImageView) layout.findViewById(R.id.ivBottomSheetImage)).setImageResource(R.drawable.protect);

        TextView tvBottomSheetTitle = layout.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = layout.findViewById(R.id.tvBottomSheetDescription);

        Button btnPlanActivate = layout.findViewById(R.id.btnNext);

        ArrayList<PlanDetail> planDetails = new ArrayList<>();
        if (planGroup != null) {
            // With a group, the sheet follows the group's first detail. The bottom-sheet text
            // whose status equals that detail's status sets title, description and button, and the
            // last match wins. That detail's plan config must be non-null here.
            PlanDetail allowedPlanDetail = planGroup.getPlanObject().get(0);
            ArrayList<BottomSheetText> bottomSheetTexts = allowedPlanDetail.getPlanConfig().getBottomSheetText();
            if (bottomSheetTexts != null) {
                for (BottomSheetText text : bottomSheetTexts) {
                    if (allowedPlanDetail.getStatus() == text.getStatus()) {
                        tvBottomSheetTitle.setText(text.getHeader());
                        tvBottomSheetDescription.setText(text.getDescription());
                        btnPlanActivate.setText(text.getButton());
                    }
                }
            }
            // planDetails works as a counter: the sheet opens only when at least one detail has
            // status 0 or allows plan creation.
            for (PlanDetail detail : planGroup.getPlanObject()) {
                if (detail.getStatus() == 0 || detail.isAllowPlanCreation()) {
                    com.orhanobut.logger.Logger.i("Adding plan", new Object[0]);
                    planDetails.add(allowedPlanDetail);
                }
            }

            // The button closes the sheet and activates the group, marked as purchased.
            btnPlanActivate.setOnClickListener(v -> onPlanActivateClicked(planGroup, v));

            if (planDetails.size() > 0) {
                bottomSheetDialog.setContentView(layout);
                bottomSheetDialog.show();
            }
        } else if (planDetail != null) {
            // The plan header is used unless it is empty, in which case the plan name is used.
            String planName = TextUtils.isEmpty(planDetail.getPlanHeader()) ?
                    planDetail.getPlanName() : planDetail.getPlanHeader();

            // Warranty brands use the BottomSheetLayout with a peek height measured from the
            // content; OK only closes it.
            if (ManufacturerChecks.isWarrantyBrand) {
                String title = planName;
                tvBottomSheetTitle.setText(title);
                tvBottomSheetDescription.setText(
                        String.format(
                                getString(R.string.congrats_compli_micromax_protect),
                                title)
                );
                btnPlanActivate.setText(getString(R.string.ok));
                btnPlanActivate.setOnClickListener(this::onCompliOk);
                adjustPeekHeight(layout, bottomSheetLayout);
                bottomSheetLayout.showWithSheetView(layout);
            }

            // Runs only while the stored "createdPlanActivation" flag is unset. Skipping the
            // eligibility check opens PurchaseSuccessfulActivity and sets the flag; otherwise the
            // activation flow starts through activatePlans.
            if (planDetail.isAllowPlanCreation() && !dataManager.getBoolean("createdPlanActivation")) {
                if (planDetail.getPlanConfig().isSkipEligibilityCheck()) {

                    startActivity(PurchaseSuccessfulActivity.createIntent(context, planGroup, planDetail, null, null, planDetail.getCountryID()));
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                    dataManager.putBoolean("createdPlanActivation", true);
                } else {
                    activatePlans(true, "Bottom Drawer", planGroup);
                }
            }
        }
    }

    private void onPlanActivateClicked(PlanGroup planGroup, View v) {
        bottomSheetDialog.dismiss();
        activatePlans(true, "Bottom Drawer", planGroup);
    }

    private void onCompliOk(View v) {
        bottomSheetLayout.dismissSheet();
    }

    private void saveDevice(boolean sheet) {
        // Does nothing when a default device already exists; the sheet flag is passed through to
        // addDefaultDevice.
        if (AlrelioApp.getDefaultDeviceProduct() == null) {
            com.orhanobut.logger.Logger.i("Saving device", new Object[0]);
            presenter.addDefaultDevice(activity, sheet);
        }
    }

    private void registerWarrantyIfNeeded() {
        // The stored flag is only read here; presenter.loadData runs while it is false.
        boolean warrantySaved = dataManager.getBoolean(
                "WarrantyRegisteredOnServer");
        com.orhanobut.logger.Logger.i("Warranty registration on server " + warrantySaved, new Object[0]);
        if (!warrantySaved) {
            presenter.loadData();
        }
    }

    /**
     * Local banners carry a drawable name instead of a remote image, and the id goes to setPostId.
     */
    private Banner createBanner(int id, String userBanner, String action) {
        Banner banner = new Banner();
        banner.setPostId(id);
        banner.setLocalImage(userBanner);
        banner.setAction(action);
        return banner;
    }

    /**
     * Builds the fallback list from brand flags, appending block by block, so a brand matching
     * several flags collects from each block. showPlanActivateBanner selects the buy-plan banner,
     * showPlanBuyBanner the activate-protect banner, and showPlanBuyBanner2 the activate-secure
     * banner.
     */
    private ArrayList<Banner> buildBanners(boolean
                                                   showPlanActivateBanner, boolean showPlanBuyBanner,
                                           boolean showPlanBuyBanner2, boolean showAccountCreate,
                                           boolean showComplimentary, boolean showNoPlanBanner) {
        ArrayList<Banner> banners = new ArrayList<>();

        Banner diagnosisBanner = createBanner(1, "banner_diagnose", "diagnosis");

        Banner buyPlanBanner = createBanner(2, "banner_buy_plan", "buyPlan");

        Banner activateProtectBanner = createBanner(3, "banner_activate_protect",
                "activateProtect"
        );

        Banner activateSecureBanner = createBanner(5,
                "banner_activate_secure",
                "activateSecure"
        );

        Banner bookRepairBanner = createBanner(6,
                "banner_premium_service",
                "bookRepair"
        );

        Banner addDeviceBanner = createBanner(7,
                "banner_add_device",
                "addDevice"
        );

        Banner createAccountBanner = createBanner(8,
                "banner_create_account",
                "createKotakAccount"
        );

        Banner activatedPlanBanner = createBanner(9,
                "banner_plan_activated",
                "activatedPlan"
        );

        Banner contactBanner = createBanner(10,
                "banner_contact",
                "contact"
        );

        Banner complimentaryBanner = createBanner(10,
                "banner_complimentary",
                "complimentary"
        );

        createDefaultDeviceBanner();

        createBanner(11,
                "banner_buy_plan_link",
                "buyPlanLink"
        );

        createBanner(12, "banner_no_plans",
                "noPlansEligible"
        );

        // Default brands get the activate and account-creation banners when their flags hold.
        if (ManufacturerChecks.isDefaultBrand) {
            if (showPlanBuyBanner) {
                banners.add(activateProtectBanner);
            }
            if (showAccountCreate) {
                banners.add(createAccountBanner);
            }
        }
        if (ManufacturerChecks.isCustomFontPartner || ManufacturerChecks.isNoPlansBrand
                || ManufacturerChecks.isNoPlansPartner) {
            if (showPlanBuyBanner) {
                banners.add(activateProtectBanner);
            }
        }
        if (ManufacturerChecks.isLightToolbar || ManufacturerChecks.isWarrantyBrand
                || ManufacturerChecks.isAddDeviceBrand) {
            banners.add(addDeviceBanner);
        }

        // Diagnosis is the default entry; the brands excluded here either add it in their own
        // block or go without it.
        if (!ManufacturerChecks.isWarrantyBrand && !ManufacturerChecks.showsActivatedPlanBanner && !ManufacturerChecks.isCustomFontBrand && !ManufacturerChecks.isContactBrand && !ManufacturerChecks.isNoPlansBrand && !ManufacturerChecks.isNoPlansPartner) {
            banners.add(diagnosisBanner);
        }

        // Custom-font brands list their plan banners first and always end with diagnosis.
        if (ManufacturerChecks.isCustomFontBrand) {
            if (showPlanActivateBanner) {
                banners.add(buyPlanBanner);
            }

            if (showPlanBuyBanner) {
                banners.add(activateProtectBanner);
            }

            if (showPlanBuyBanner2) {
                banners.add(activateSecureBanner);
            }

            banners.add(diagnosisBanner);
        }

        // Powered-by order: buy plan, activate protect, activate secure, complimentary, then book
        // repair when none of those applied, then account creation.
        if (ManufacturerChecks.isPoweredByBrand) {
            if (showPlanActivateBanner) {
                banners.add(buyPlanBanner);
            }

            if (showPlanBuyBanner) {
                banners.add(activateProtectBanner);
            }

            if (showPlanBuyBanner2) {
                banners.add(activateSecureBanner);
            }

            if (showComplimentary) {
                banners.add(complimentaryBanner);
            }

            // Book repair is shown only when no other plan banner applies
            if (!showPlanActivateBanner && !showPlanBuyBanner && !showPlanBuyBanner2 && !showComplimentary) {
                banners.add(bookRepairBanner);
            }

            if (showAccountCreate) {
                banners.add(createAccountBanner);
            }
        }

        if (ManufacturerChecks.isDefaultBrand || ManufacturerChecks.isWarrantyBrand) {
            banners.add(addDeviceBanner);
        }

        // Activated-plan brands get exactly one of three: activate protect, activated plan, or
        // contact.
        if (ManufacturerChecks.showsActivatedPlanBanner) {
            if (showPlanBuyBanner) {
                banners.add(activateProtectBanner);
            } else if (defaultDeviceHasEligiblePlans()) {
                banners.add(activatedPlanBanner);
            } else {
                banners.add(contactBanner);
            }
        }

        if (ManufacturerChecks.isContactBrand || ManufacturerChecks.isNoPlansBrand || ManufacturerChecks.isNoPlansPartner) {
            banners.add(contactBanner);
        }

        return banners;
    }

    private Banner createDefaultDeviceBanner() {
        return createBanner(11,
                "banner_add_default_device",
                "addDefaultDevice"
        );
    }

    /**
     * Determine whether the default device has eligible plans.
     *
     * @return True if the default device has eligible plans
     */
    private boolean defaultDeviceHasEligiblePlans() {
        // False when there is no default device or AppUtils.getEligiblePlans returns an empty
        // list.
        boolean activePlans = false;
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product != null && !AppUtils.getEligiblePlans(product).isEmpty()) {
            activePlans = true;
        }

        return activePlans;
    }

    /**
     * Setup the dots indicators and Circle and set if visible/invisible
     *
     * @param imagesSize Number of available images in the viewpager.
     */
    private void setupIndicators(int imagesSize) {
        // Skipped once the fragment is no longer added.
        if (!isAdded()) {
            return;
        }
        indicatorAdapter = new CircleIndicatorAdapter(imagesSize, 0);
        // The indicator list is looked up in the activity, not in the fragment's view.
        RecyclerView rvCircleIndicator = activity.findViewById(R.id.rvCircleIndicator);
        rvCircleIndicator.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false
        ));
        rvCircleIndicator.setAdapter(indicatorAdapter);
        androidx.recyclerview.widget.DefaultItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator();
        rvCircleIndicator.setItemAnimator(animator);
        rvCircleIndicator.setHasFixedSize(false);
        // Hidden only for exactly one banner; an empty list leaves it visible with no dots.
        rvCircleIndicator.setVisibility(imagesSize == 1 ? View.GONE : View.VISIBLE);
    }

    private void onPageChanged(int pos) {
        // Scroll callbacks that arrive after detach or while the fragment is hidden are ignored.
        if (!isAdded() || !(isVisible())) {
            return;
        }

        if (indicatorAdapter != null) {
            indicatorAdapter.setSelectedPosition(pos);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: presenter subscriptions, the pending auto-scroll run, the bus
        // subscriptions, then the base class.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        if (handler != null) handler.removeCallbacks(autoScrollTask);
        RxEventBus.dispose(this);
        super.onDestroy();
    }

    /**
     * This is used to adjust the peek height of the bottom sheet.
     *
     * @param layout the sheet content
     * @param sheet  the bottom sheet whose peek translation is set
     */
    private void adjustPeekHeight(View layout, BottomSheetLayout sheet) {
        // A one-element array lets the anonymous listener write the height. The peek is set on the
        // first pre-draw, once the content has been measured.
        final int[] peekHeight = {0};
        layout.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Since we only need the height, we remove the listener right away
                        layout.getViewTreeObserver()
                                .removeOnPreDrawListener(this);

                        // We can use this from now on and return true to let the drawing process continue
                        peekHeight[0] = layout.getMeasuredHeight();
                        sheet.setPeekSheetTranslation(peekHeight[0]);
                        return true;
                    }
                });
    }

    /**
     * Opens the activation flow for a plan group that requires account creation.
     *
     * @param group the plan group to activate
     */
    private void activateGroup(PlanGroup group) {
        // Any detail with status 0 selects the purchase-date screen, otherwise the intro screen.
        // Example: statuses 0 and 1 lead to DevicePurchaseDateActivity, and statuses 1 and 2 to
        // ActivationIntroActivity.
        boolean purchaseDateExists = false;
        List<PlanDetail> eligiblePlans = new ArrayList<>();
        for (PlanDetail detail : group.getPlanObject()) {
            if (detail.getStatus() == 0) {
                com.orhanobut.logger.Logger.i("Adding plan", new Object[0]);
                purchaseDateExists = true;
            }
        }
        Intent intent = null;
        // The first detail decides, and its config must be non-null. A group whose first detail
        // does not require account creation produces no intent, so the method returns without
        // effect.
        if (group.getPlanObject()
                .get(0)
                .getPlanConfig()
                .isRequiresAccountCreation()) {
            ArrayList<PlanGroup> planGroups = new ArrayList<>();
            planGroups.add(group);
            if (purchaseDateExists) {
                intent = DevicePurchaseDateActivity.newIntent(context, planGroups,
                        1,
                        "Activate a Plan"
                );
            } else {
                com.orhanobut.logger.Logger.d("1");
                intent = ActivationIntroActivity.createIntent(context, planGroups,
                        2
                );
            }
        }

        if (intent == null) return;
        Intent finalIntent = intent;
        performAction(() -> startActivityAnimated(finalIntent), null);
    }

    private void startActivityAnimated(Intent intent) {
        startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * A lighter version of initHomeView: it checks the permission itself and skips deep-link
     * detection, cached banners, the about-us icon and identifier collection.
     */
    private void refreshHomeData() {
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission && AlrelioApp.getDefaultDeviceProduct() == null) {
            com.orhanobut.logger.Logger.i("Saving device", new Object[0]);
            saveDevice(true);
        }

        stopPresenter();

        checkConsumerProfile();
        handleCurrentProduct();
        if (!ManufacturerChecks.isRefreshDisabled) {
            updateDeviceState(false);
        }
    }

    private void showUpgradeDialog(Disclaimer disclaimer) {
        // An empty IMEI sends the user to serial entry instead of the upgrade.
        if (TextUtils.isEmpty(deviceHelper.getImei())) {
            showRetry();
        } else {
            if (disclaimer != null) {
                // The disclaimer sheet comes first; its OK calls this method again with null,
                // which lands in the dialog branch.
                showDisclaimerSheet(disclaimer, this::openUpgradeWithoutDisclaimer);
            } else {
                Dialog dialog = new Dialog(getContext());
                Window window = dialog.getWindow();
                // Without a window the dialog is not shown.
                if (window == null) return;
                WindowManager.LayoutParams lp = window.getAttributes();
                dialog.setContentView(R.layout.dialog_upgrade_device);
                // Non-powered brands anchor the dialog to the bottom of the screen.
                if (!ManufacturerChecks.isPoweredByBrand) {
                    window.setGravity(Gravity.BOTTOM);
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                TextView title = dialog.findViewById(R.id.tvTitle);
                // upgradeDetails is set by showUpgradeDetails before the upgrade tile exists, so
                // it is non-null on this path.
                title.setText(upgradeDetails.getUpgradeInstructions()
                        .getTitle());
                List<Instruction> instructionsList = upgradeDetails.getUpgradeInstructions()
                        .getInstructions();
                // Sorts the list held by upgradeDetails in place, ascending by instruction number.
                Collections.sort(instructionsList, HomeFragment::compareInstructions);
                RecyclerView rvInstructions = dialog.findViewById(R.id.rvSteps);

                // Each step holder is given the total step count along with its view.
                rvInstructions.setAdapter(new RecyclerAdapterBuilder<>(getContext(),
                        Instruction.class, VH_UpgradeStepItem.layoutId,
                        view -> new VH_UpgradeStepItem(view, instructionsList.size())).setItems(instructionsList).build());
                rvInstructions.setLayoutManager(new LinearLayoutManager(getContext(),
                        androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false
                ));
                Button btnYes = dialog.findViewById(R.id.btnYes);
                Button btnNo = dialog.findViewById(R.id.btnNo);

                btnYes.setOnClickListener(v -> onUpgradeYes(dialog, v));
                btnNo.setOnClickListener(v -> onUpgradeNo(dialog, v));
                dialog.show();
            }
        }
    }

    private void openUpgradeWithoutDisclaimer() {
        showUpgradeDialog(null);
    }

    /**
     * Comparator for the instructions and is sorted based on the number of the instructions
     *
     * @param instruction1 First instruction
     * @param instruction2 Second Instruction
     * @return int
     */
    private static int compareInstructions(Instruction instruction1, Instruction instruction2) {
        // Ascending order by the number's own compareTo.
        return instruction1.getNumber()
                .compareTo(instruction2.getNumber());
    }

    private void onUpgradeYes(Dialog dialog, View v) {
        // Confirming opens DeviceConditionActivity with upgradeExtras and origin "Upgrade", then
        // closes the dialog; the other button only closes it.
        startActivity(DeviceConditionActivity.createIntent(context, upgradeExtras, "Upgrade"));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        dialog.dismiss();
    }

    private static void onUpgradeNo(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void showDisclaimerSheet(Disclaimer disclaimer, Runnable runnable) {
        if (getActivity() == null) {
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action,
                null, false);

        ((TextView) layout.findViewById(R.id.tvBottomSheetTitle)).setText(
                (CharSequence) FallbackValue.of(disclaimer.getHeaderText(), getString(R.string.disclaimer)).get());
        ((TextView) layout.findViewById(R.id.tvBottomSheetDescription)).setText(
                (CharSequence) FallbackValue.of(disclaimer.getText(), "").get());

        Button btnNext = layout.findViewById(R.id.btnDone);
        btnNext.setText(getString(R.string.ok_got_it));
        btnNext.setOnClickListener(v -> onSheetOkClicked(runnable, v));

        bottomSheetDialog.setContentView(layout);
        // Powered-by brands get a sheet window 300 dp wide.
        if (ManufacturerChecks.isPoweredByBrand) {
            Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                window.setLayout(AppUtils.dpToPx(300f, context), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        bottomSheetDialog.show();
    }

    private void onSheetOkClicked(Runnable runnable, View v) {
        // The sheet closes before the continuation runs; a null continuation just closes it.
        bottomSheetDialog.dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showDialogMessage(String event) {
        // The event string is ignored; serial entry for the default device opens whenever the
        // fragment is added.
        ConsumerProduct defaultDeviceProduct = AlrelioApp.getDefaultDeviceProduct();
        if (isAdded()) {
            AppUtils.startSerialEntry(getActivity(), defaultDeviceProduct,
                    19, "Home"
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.orhanobut.logger.Logger.d("onActivityResult called : " + resultCode + " " + requestCode);

        final ConsumerProduct defaultDeviceProduct = AlrelioApp.getDefaultDeviceProduct();
        // Request 102 with RESULT_OK refreshes the default device and reports its slot, which
        // needs a default device to be set. Every result, including that one, is then forwarded to
        // the activation controller if one exists.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            updateDeviceProduct(defaultDeviceProduct);
            presenter.onSlotChanged(defaultDeviceProduct
                            .getConsumerProductID(),
                    dataManager.getConsumerId()
            );
        }
        if (planActivationFlow != null) {
            planActivationFlow.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateDeviceProduct(ConsumerProduct product) {
        // The product argument is not read. Refresh-disabled brands load product details instead
        // of fetching eligible plans.
        if (!ManufacturerChecks.isRefreshDisabled) {
            presenter.fetchEligiblePlans(deviceHelper);
        } else {
            presenter.loadProductDetails();
        }
    }

    private void openWebView(String url, String title) {
        // Opens WebViewActivity with the given URL and title and the slide-up animation.
        context.startActivity(WebViewActivity.createIntent(context, url, "", "" + title,
                true, true, false,
                false, false
        ));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void showStatus(String message, boolean hasAltConsumerPlans) {
        // Without alternative plans the message opens an error dialog; with them it shows as an
        // error snackbar.
        if (!hasAltConsumerPlans) {
            TradeInUtils.showErrorDialog(getActivity(), message);
        } else {
            showMessage(message, true);
        }
    }

    @Override
    public void trackEvent(String eventName, HashMap<String, Object> eventData) {
        // An empty name is ignored, and so is any name other than the two handled below.
        // "createSoldPlan" opens the plan detail sheet for the PlanDetail stored under
        // "planDetail".
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        switch (eventName) {
            case "ask_device_additional_detail":
                showDialogMessage("createSoldPlan");
                break;
            case "createSoldPlan":
                if (eventData != null) {
                    if (eventData.containsKey("planDetail")) {
                        PlanDetail planDetail = (PlanDetail) eventData.get("planDetail");
                        showPlanDetail(null, planDetail);
                    }
                }
                break;
        }
    }

    /**
     * Custom scroller for configuring the scroll duration between banner change for {@link androidx.viewpager.widget.ViewPager}
     */
    private class FixedSpeedScroller extends Scroller {

        /**
         * The 600 default is replaced by the constructor argument; showBanners passes 800.
         */
        private int duration = 600;

        FixedSpeedScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        /**
         * The requested duration is ignored in both overloads, so every scroll the pager starts
         * through this scroller, including the auto-scroll task's animated setCurrentItem, lasts
         * the fixed duration.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
