/*
 * Shows the customer's registered devices in a swipe-to-refresh list. Depending on the listener
 * type read from its arguments, a tapped device either opens its details or is handed to a
 * service-estimator, claim, repair or search-area flow. Loading goes through the injected
 * presenter. Results come back through the MyDevicesContract.View methods: showRequests stores the
 * full item list, showDevicesList renders a possibly filtered list, and showProducts looks for a
 * service that is waiting for a rating. Event-bus messages about updated or deleted devices either
 * patch the stored list or trigger a reload. An "appOnline" subscription, held only between
 * onResume and onPause, reloads the list when the network returns.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.addDevice.selectModel.SelectModelActivity;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.generic.AdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.ItemAdapter;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.home.holders.VH_HomeProducts;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.holders.VH_ConsumerProduct;
import alrelio.android.consumer.ownership.holders.VH_FixedProducts;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import com.google.android.material.snackbar.Snackbar;

/**
 * MyDevicesFragment
 * Responsible for showing all devices added by customer
 */
public class MyDevicesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterBuilder.ItemCallbacks, MyDevicesContract.View {

    @BindView(R.id.rvMyDevices)
    RecyclerView rvMyDevices;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.srlGetMyDevices)
    VerticalSwipeRefresh srlGetMyDevices;
    @BindView(R.id.tvEmptyState)
    TextView tvEmptyState;
    @BindView(R.id.tvAddDevice)
    TextView tvAddDevice;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.rlSearchArea)
    RelativeLayout rlSearchArea;
    @BindView(R.id.llSearchModel)
    LinearLayout llSearchModel;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.llDevices)
    LinearLayout llDevices;
    @BindView(R.id.tvMyDevicesTitle)
    TextView tvMyDevicesTitle;
    @BindView(R.id.rvActiveRequests)
    RecyclerView rvActiveRequests;
    @BindView(R.id.llActiveRequests)
    LinearLayout llActiveRequests;

    /**
     * True from the start of a swipe refresh in onRefresh until showEmptyState clears it. While
     * true, hideLoading and clearUserSession leave llLoading untouched, so the swipe spinner is
     * the only progress indicator.
     */
    private boolean refreshing;
    /**
     * Full item list from the last showRequests call, and null before the first one. The search
     * filter and the reset after clearing the search both read it, and updateDevice replaces
     * entries in it in place.
     */
    private List<AdapterItem> items;
    /**
     * Built in setupRecyclerView and null before initViews runs, which is why the event handlers
     * check it before patching a device.
     */
    private ItemAdapter<AdapterItem> adapter;
    private final boolean enabled = true;
    /**
     * Selects the flow: 3 (the default) is the plain my-devices list, while 1, 2, 4 and 11 are
     * device pickers for the flows named in configureViewsForFlow.
     */
    private int listenerType = 3;
    /**
     * Passed to the presenter filter, to claim plan selection and to the add-device screens;
     * readArguments falls back to an empty string.
     */
    private String serviceCategory = "";
    /**
     * Read from the "token" and "tokenID" arguments and only forwarded to the add-device screens.
     */
    private String token;
    private int tokenId;
    private String source = "";
    /**
     * Set when an event patches a device, so that the next onResume reloads the list together with
     * its request list.
     */
    private boolean deviceUpdated = false;
    /**
     * The flow this list was opened in, passed on to the screens it opens.
     */
    private String sourceScreen;

    /**
     * MyDevicesPresenter
     */
    @Inject MyDevicesPresenter presenter;

    /**
     * Picasso
     */
    @Inject Picasso picasso;

    /**
     * Instantiate my devices fragment
     */
    public static MyDevicesFragment newInstance(String serviceCategory, int listenerType, String source, String flow) {

        // The argument keys set here must match the keys that readArguments looks up.
        MyDevicesFragment fragment = new MyDevicesFragment();

        Bundle args = new Bundle();
        args.putInt("listener", listenerType);
        args.putString("ServiceCategory", serviceCategory);
        args.putString("Source", source);
        args.putString("flow", flow);

        fragment.setArguments(args);

        return fragment;
    }


    public static MyDevicesFragment newInstanceOnlyClaim(String serviceCategory, int listenerType, String source, boolean isOnlyClaim, String flow) {

        MyDevicesFragment fragment = new MyDevicesFragment();

        Bundle args = new Bundle();
        args.putInt("listener", listenerType);
        args.putString("ServiceCategory", serviceCategory);
        args.putBoolean("isOnlyClaim", isOnlyClaim);
        args.putString("Source", source);
        args.putString("flow", flow);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_my_devices, container, false);

        return root;
    }

    @Override
    protected void inject(ActivityComponent daggerComponent) {

        // The presenter and picasso fields stay null until this injection runs.
        daggerComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Must run before initViews, because configureViewsForFlow switches on listenerType and
        // passes serviceCategory to the presenter.
        readArguments();

        viewCreated = true;

        initViews();

        //Listening for refreshDeviceFromEvent in select devices
        RxEventBus.subscribe("deviceUpdatedWithConsumerProductID",
                this,
                object -> refreshDeviceFromEvent(object));

        //Listening for refreshDeviceFromEvent in device details
        RxEventBus.subscribe("deviceUpdatedWithDetails",
                this,
                object -> refreshDeviceFromDetails(object));

        //Listening for deleting the devie
        RxEventBus.subscribe("deleteDevice",
                this,
                object -> handleDeviceDeleted(object));

        // The argument is ignored. When the network is available this adds a second load with
        // fetchCSRList false, after the load with true that initViews already started.
        onAppOnline(presenter);

        AppUtils.bindFocusClick(etSearchView, llSearchModel);

    }

    private void refreshDeviceFromEvent(Object object) {

        Logger.d((Object) "Update Bus Called Select Devices Fragment");
        // Payloads that are not a ConsumerProduct are ignored. Events that arrive before
        // setupRecyclerView has built the adapter are dropped as well.
        if (object instanceof ConsumerProduct) {

            ConsumerProduct consumerProduct = (ConsumerProduct) object;
            if (adapter != null) {

                updateDevice(consumerProduct);
                // Patching the list in place shows the change at once, and this flag also makes
                // onResume fetch a full reload.
                deviceUpdated = true;

            }
        }
    }

    private void refreshDeviceFromDetails(Object object) {

        Logger.d((Object) "Update Bus Called Device Details");
        if (object instanceof ConsumerProduct) {

            ConsumerProduct consumerProduct = (ConsumerProduct) object;
            if (adapter != null) {

                updateDevice(consumerProduct);
                deviceUpdated = true;

            }

        }

    }

    private void handleDeviceDeleted(Object o) {

        if (presenter != null) {

            // A deletion is not applied locally; the whole list is fetched again through the
            // presenter.
            presenter.refreshDevices();

        }
    }

    private void readArguments() {

        Bundle args = getArguments();

        if (args != null) {

            // A missing listener falls back to 3 and missing category and source fall back to
            // empty strings. token and the flow name stay null when absent, and tokenId becomes 0.
            listenerType = args.getInt("listener", 3);
            serviceCategory = args.getString("ServiceCategory", "");
            source = args.getString("Source", "");
            token = args.getString("token");
            tokenId = args.getInt("tokenID");
            sourceScreen = args.getString("flow");
        }

    }

    /**
     * Initialize view properties
     */
    public void initViews() {

        //Determine flow and arrangement of views
        configureViewsForFlow();

        //Setup recycler view to show list of consumer products
        setupRecyclerView();

        //Set listener for refresh
        srlGetMyDevices.setOnRefreshListener(this);

        //Instantiate resfresh by flag
        refreshing = false;

        //Setup progress bar for swipe refresh
        srlGetMyDevices.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        // The spinner starts at offset 0 and comes to rest at swipe_refresh_height, with the scale
        // animation turned on.
        srlGetMyDevices.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));

        // The first load also fetches the request list; a swipe refresh or a reconnect passes
        // false instead.
        loadDevices(true);

        addSearchListener();
    }

    /**
     * Determine flow and arrangement of views accordingly
     */
    private void configureViewsForFlow() {

        // These views are hidden before the switch, and no case below shows them again.
        if (ManufacturerChecks.isMiravo) {

            tvTitle.setVisibility(View.GONE);
            rlSearchArea.setVisibility(View.GONE);
        }

        //Handle views according to flow
        switch (listenerType) {

            // All four picker flows share one setup. A null serviceCategory reaches the presenter
            // filter as an empty string.
            case 1:     //Show device for Service Estimator flow
            case 2:     //Device for claim plan selection
            case 4:     //Device for search area flow
            case 11:    //Device for repair claim


                rlToolbar.setVisibility(View.GONE);
                // Flows that pick a device for a service set the device filter through the presenter.
                // They also use the "no serviceable devices" empty text instead of the plain one.
                presenter.setFilter(1, serviceCategory == null ? "" : serviceCategory, listenerType);
                tvEmptyState.setText(R.string.no_serviceable_devices_found);

                break;
            case 3: // My devices

                // For the builds listed here, the title, toolbar and search area get the screen
                // background colour and the add-device link is shown. The three builds in the
                // else-if branch only show the link. On every other build, tvAddDevice keeps the
                // visibility set in the layout.
                if (ManufacturerChecks.isStandardBuild
                        || ManufacturerChecks.isVantera
                        || ManufacturerChecks.isTallis
                        || ManufacturerChecks.isBrevon

                        ||ManufacturerChecks.isGarnet
                        || ManufacturerChecks.isOrvilo
                        ||ManufacturerChecks.isOstrin
                        || ManufacturerChecks.isPolaris
                            || ManufacturerChecks.isQuorra

                        || ManufacturerChecks.isRellan
                        || ManufacturerChecks.isZephra) {
                    tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_background_color));

                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.general_text));

                    rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_background_color));
                    tvAddDevice.setVisibility(View.VISIBLE);
                    tvAddDevice.setTextColor(ContextCompat.getColor(context, R.color.clickable_text));
                    rlSearchArea.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_background_color));
                }else if(ManufacturerChecks.isMeldor || ManufacturerChecks.isQuenta || ManufacturerChecks.isKestrel){
                    tvAddDevice.setVisibility(View.VISIBLE);
                }

                tvEmptyState.setText(R.string.no_devices_found);
                break;
            // Other listener types keep the layout's default views and empty-state text.
            default:
                break;

        }

    }

    /**
     * Listner for search view
     */
    private void addSearchListener() {

        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing filters the stored items, and clearing the box shows them all again. For
                // example, typing "a" calls filterProducts("a", items), and deleting back to ""
                // calls showDevices(items), or showDevices with an empty list if nothing has
                // loaded yet.
                if (s.length() > 0) {
                    presenter.filterProducts(etSearchView.getText().toString(), items);
                } else {
                    presenter.showDevices(items == null ? new ArrayList<>() : items);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Setup recycler view
     */
    private void setupRecyclerView() {

        //Setup adapter for recycler view
        adapter = new AdapterBuilder<>(context, this)
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onItemClicked(position, item))
                .build();

        //Setup recycler view
        LinearLayoutManager llm = new LinearLayoutManager(context);
        // The adapter built above takes this fragment as its ItemCallbacks, so createItemView and
        // createViewHolder below supply its rows, and row taps go to onItemClicked.
        rvMyDevices.setLayoutManager(llm);
        rvMyDevices.setAdapter(adapter);
        // The size is not fixed because filtering and reloads change the number of rows.
        rvMyDevices.setHasFixedSize(false);
        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
        rvMyDevices.setItemViewCacheSize(20);
        rvMyDevices.setDrawingCacheEnabled(true);

    }

    /**
     * When item is clicked
     */
    private void onItemClicked(int position, Object item) {

        //Process stuff when item is clicked depending upon itemViewType


        int clickedView = ((AdapterItem) item).getViewType();
        // The view type is the row's layout resource id. The fixed row acts as an add-device
        // button and passes a null view to click tracking. Consumer product rows go to the
        // per-flow handling, and taps on any other row type do nothing.
        switch (clickedView) {

            case R.layout.fixed_item:

                onAddDeviceClicked(null);

                break;

            case R.layout.item_consumer_product:

                onDeviceClicked((ConsumerProduct) ((AdapterItem) item).getData(), position);

                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // Subscribed here and disposed in onPause, so a reconnect only reloads the list while the
        // fragment is resumed.
        RxEventBus.subscribeKeyed("appOnline", this, this::onAppOnline);
        if (deviceUpdated) {

            loadDevices(true);

        }

    }

    private void onAppOnline(Object object) {

        // The event payload is ignored; the reload happens only when a network is available, and
        // it skips the request list.
        if (AppUtils.isNetworkAvailable(appContext)) {

            Logger.i("App online. Refreshing my devices");
            loadDevices(false);
        }

    }

    /**
     * Load prodcuts again and again
     */
    private void loadDevices(boolean fetchCSRList) {

        // The first argument is always true. The third is true only when nothing is stored yet:
        // the first load, with items null, passes true, and a later load after showRequests has
        // stored a non-empty list passes false.
        presenter.fetchConsumerProducts(true, fetchCSRList, items == null || items.isEmpty());
    }


    @Override
    public void showRequests(List<AdapterItem> list) {

        // Only stores the list. Rows are drawn in showDevicesList, and search and updateDevice
        // work on this stored copy.
        this.items = list;
    }

    @Override
    public void showProducts(ArrayList<ConsumerProduct> list) {

        // Looks for the first product with a service that needs rating. An OTP-verified user goes
        // straight to the rating screen; any other user gets a prompt that leads to OTP
        // verification first. The break limits this to one prompt per delivery, and isAdded keeps
        // a detached fragment from starting anything.
        if (list != null && list.size() > 0) {

            for (ConsumerProduct item : list) {

                if (AppUtils.shouldShowRating(item) && isAdded()) {

                    if (dataManager.getBoolean("isOTPVerified")) {

                        openRateUs(item);

                    } else {

                        showRatePrompt();
                    }
                    break;
                }
            }
        }
    }

    private void showRatePrompt() {

        // Reuses the input dialog layout with the input field and the No button hidden, which
        // leaves a single confirm action.
        Dialog d = AppUtils.buildDialog(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, false, false, false);
        d.findViewById(R.id.etInput).setVisibility(View.GONE);

        ((TextView) d.findViewById(R.id.tvTitle)).setText(getString(R.string.please_rate_service_experience));
        View.OnClickListener onClickListener = view -> onRateYesClicked(view);

        Button button = d.findViewById(R.id.btnYes);
        button.setText(getString(R.string.lets_do_it));
        button.setOnClickListener(onClickListener);

        d.findViewById(R.id.btnNo).setVisibility(View.GONE);
        d.show();
    }

    private void onRateYesClicked(View v) {

        int id = v.getId();
        // Without a stored mobile number the tap does nothing.
        if (id == R.id.btnYes) {

            String mobileNumber = dataManager.getMobileNumber();
            if (!TextUtils.isEmpty(mobileNumber)) {
                // The OTP screen opens later, in onOtpSent, when the view is told the code has
                // been sent.
                presenter.requestOtp(mobileNumber, false);
            }
        }
    }

    private void openRateUs(ConsumerProduct item) {

        // The request id, brand, names, creation date, service type and warranty flag are read
        // from the product and its current request; the final false is forwarded as is.
        context.startActivity(RateUsActivity.createIntent(context,
                item.getConsumerServiceRequestID(),
                item.getBrandID(),
                item.getProductSubcategoryName(),
                item.getBrandName(),
                item.getProduct().getProductName(),
                item.getConsumerServiceRequest().getCreatedDate(),
                item.getConsumerServiceRequest().getServiceTypeID(),
                item.getConsumerServiceRequest().IsWarrantyApplicable(),
                false));
    }

    @Override
    public void onOtpSent() {

        context.startActivity(new Intent(context, OTPActivity.class));
        applyTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void showDevicesList(List<AdapterItem> list, boolean isEmpty) {

        // The layout manager's scroll state is saved before the items are swapped and restored
        // afterwards, so refreshing or filtering keeps the user's place in the list.
        Parcelable recyclerViewState = null;
        if (rvMyDevices.getLayoutManager() != null) {
            recyclerViewState = rvMyDevices.getLayoutManager().onSaveInstanceState();
        }

        adapter.setItems(list);

        // The empty text follows the caller's isEmpty flag, not the size of the list.
        tvEmptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        if (recyclerViewState != null) {
            rvMyDevices.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }

    }

    /**
     * Event to process add device
     */
    @OnClick(R.id.tvAddDevice)
    public void onAddDeviceClicked(View v) {

        // The view is null when the tap comes from the fixed row instead of the link.
        cleverTapTracker.trackViewClick(v, getScreenName(), sourceScreen);

        performAction(() -> startAddDevice(), null);
    }

    private void startAddDevice() {

        // Only the my-devices, claim and repair flows push this analytics event. Origin is "My
        // Devices" for type 3 and "During Repair" for types 2 and 11.
        if (listenerType == 3
                || listenerType == 2
                || listenerType == 11) {

            HashMap<String, Object> values = new HashMap<>();
            values.put("Origin", listenerType == 3 ? "My Devices" : "During Repair");
            cleverTapTracker.pushEvent("Product Addition Initiated", values);
        }

        // Every flow except my-devices counts as claim-only. Those flows slide in from the right,
        // while my-devices slides up from the bottom.
        boolean isOnlyClaim = listenerType != 3;

        int anim = isOnlyClaim ? R.anim.enter_from_right : R.anim.slide_up_bottom;

        // These builds skip subcategory selection and go straight to model selection with a preset
        // category and brand; all other builds pick a subcategory first.
        if (ManufacturerChecks.isOrvilo
                || ManufacturerChecks.isPolaris
                || ManufacturerChecks.isQuorra
                || ManufacturerChecks.isRellan
                || ManufacturerChecks.isZephra
                || ManufacturerChecks.isQuenta){

            openSelectModel(isOnlyClaim, anim);

        }else {

        //Redirect user to Select device with provided parameters
        startActivity(SelectSubCategoryActivity.createIntentWithToken(context,
                serviceCategory, listenerType, source, isOnlyClaim, token, tokenId, sourceScreen));

        applyTransition(anim, R.anim.stay);
        }

    }


    /**
     * Event to process my devices item
     */
    private void onDeviceClicked(ConsumerProduct consumerProduct, int position) {

        // Every picker flow runs through performAction, while my-devices opens the details screen
        // directly with the slide-in animation.
        switch (listenerType) {

            case 11:
                //Report a repair functionality (No need to check for service estimator)
                performAction(() -> startRepairClaimPlan(consumerProduct), null);
                break;

            case 2:
                //Device for claim plan selection
                performAction(() -> startClaimPlanFlow(consumerProduct, position), null);
                break;

            case 4:
                //Device for search area flow
                performAction(() -> startSearchAreaFlow(consumerProduct, position), null);
                break;

            case 1:
                //Show device for Service Estimator flow
                performAction(() -> startServiceEstimatorFlow(consumerProduct, position), null);
                break;

            case 3:


                openDeviceDetails(consumerProduct, true);

                break;

            default:
                break;

        }


    }


    private void startClaimPlanFlow(ConsumerProduct consumerProduct, int position) {

        startClaimPlanSelection(consumerProduct, position);
    }


    private void startRepairClaimPlan(ConsumerProduct consumerProduct) {
        // Needs a BaseActivity host, and does nothing otherwise. It passes "repair" where claim
        // plan selection passes serviceCategory, and it calls initiateRepair with true instead of
        // false.
        if (getActivity() instanceof BaseActivity) {


            ClaimRaisePresenter claimRaisePresenter = new ClaimRaisePresenter(consumerProduct,
                    ((BaseActivity) getActivity()),
                    "repair");
            claimRaisePresenter.initiateRepair(true);


        }
    }

    private void startServiceEstimatorFlow(ConsumerProduct consumerProduct, int position) {

        startServiceEstimator(consumerProduct, position);
    }

    private void startSearchAreaFlow(ConsumerProduct consumerProduct, int position) {

        startSearchArea(consumerProduct, position);
    }


    /**
     * Start claim plan selection flow
     */
    private void startClaimPlanSelection(ConsumerProduct consumerProduct, int position) {

        if (getActivity() instanceof BaseActivity) {
            ClaimRaisePresenter claimRaisePresenter = new ClaimRaisePresenter
                    (consumerProduct, ((BaseActivity) getActivity()), serviceCategory);
            claimRaisePresenter.initiateRepair(false);
        }

    }

    /**
     * Start service estimator flow
     */
    private void startServiceEstimator(ConsumerProduct consumerProduct, int position) {

        startActivity(ServiceEstimatorActivity.createIntent(context, consumerProduct, true, sourceScreen));

        applyTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Start search area flow
     */
    private void startSearchArea(ConsumerProduct consumerProduct, int position) {

        startActivity(SearchAreaActivity.createIntentForProduct(context, consumerProduct, "", 6, false, true, null, true));
        applyTransition(R.anim.enter_from_right, R.anim.stay);

    }

    @Override
    public void showRequest(ConsumerServiceRequest consumerServiceRequest, ConsumerProduct consumerProduct) {

        // A null request opens nothing.
        if (consumerServiceRequest != null) {

            Intent intent = RaiseRequestResponseActivity.newReferenceIntent(
                    context,
                    consumerProduct,
                    consumerServiceRequest,
                    consumerServiceRequest.getReferenceID(),
                    5,
                    sourceScreen);

            // NEW_TASK together with CLEAR_TASK clears the existing back stack, so the response
            // screen becomes the root of the task and Back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);

            applyTransition(R.anim.slide_up_bottom, R.anim.stay);

        }
    }


    @Override
    public void openDeviceDetails(ConsumerProduct item, boolean arrow) {

        // Only a visible fragment opens details, so a callback that arrives after the user has
        // left this screen starts nothing.
        if (isVisible()) {

            startActivity(DeviceDetailsActivity.newIntentWithScreenTag(context, item, getScreenName(), sourceScreen));
            if (arrow) {
                applyTransition(R.anim.enter_from_right, R.anim.stay);
            } else {
                // Passing 0 for both resources opens the screen without an animation.
                applyTransition(0, 0);
            }
        }

    }


    private void openSelectModel(boolean isOnlyClaim, int anim) {

        // These are defaults only. Each later flag check overrides the brand set before it, and
        // the app config's first subcategory and its first brand, when present, replace them all.
        // If the config's first subcategory has no brands, the category comes from the config but
        // the brand still comes from the flags.
        ProductSubCategory productSubCategory = new ProductSubCategory(12, "Mobile");
        Brand brand = new Brand(28, "Vantera", "");

        if (ManufacturerChecks.isKestrel){
            brand = new Brand(98, "Kestrel", "");
        }

        if (ManufacturerChecks.isOrvilo){
            brand = new Brand(30, "Orvilo", "");
        }

        if (ManufacturerChecks.isVantera){
            brand = new Brand(28, "Vantera", "");
        }

        if (ManufacturerChecks.isZephra){

            brand = new Brand(35, "Zephra", "");

        }

        if (ManufacturerChecks.isQuenta){

            brand = new Brand(51, "Quenta", "");

        }

        // Hawk.get returns null when the "appConfig" key has never been stored, and the defaults
        // above are then used unchanged.
        Config config =  Hawk.get("appConfig");

        if (config != null) {


            ArrayList<ProductSubCategory> productSubCategories = config.getProducts();
            if (productSubCategories != null && productSubCategories.size() > 0) {

                productSubCategory = productSubCategories.get(0);

                if (productSubCategory.getBrand() != null && productSubCategory.getBrand().size() > 0) {

                    brand = productSubCategory.getBrand().get(0);

                }
            }




        }


        startActivity(SelectModelActivity.createIntentWithToken(context, productSubCategory, brand, serviceCategory, listenerType, source, isOnlyClaim, token, tokenId,sourceScreen));

        applyTransition(anim, R.anim.stay);
    }

    @Override
    public void hideLoading() {

        if (!refreshing) {

            llLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearUserSession() {

        if (!refreshing) {

            llLoading.setVisibility(View.GONE);
        }

        rvMyDevices.setVisibility(View.VISIBLE);
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isAction) {

        displayMessage(message, Snackbar.LENGTH_LONG, isAction);
    }

    @Override
    public void onRefresh() {

        // The flag is set before loading so that the loading overlay stays untouched during a
        // pull; the pull does not fetch the request list.
        refreshing = true;
        loadDevices(false);
    }

    @Override
    public void showEmptyState() {

        //Stop swipe refresh
        if (srlGetMyDevices.isRefreshing()) {
            // Stops the swipe spinner and clears refreshing, which ends a pull-to-refresh.
            srlGetMyDevices.setRefreshing(false);
        }

        refreshing = false;
    }

    public boolean isAlive() {
        return isAdded();
    }

    @Override
    public void onPause() {

        // Drops the presenter's subscriptions when the fragment leaves the foreground; onResume
        // reloads only when deviceUpdated is set.
        presenter.clearSubscriptions();

        RxEventBus.disposeKeyed("appOnline", this);

        super.onPause();
    }

    @Override
    public void onDestroy() {


        if (presenter != null) {
            presenter.clearSubscriptions();
        }

        super.onDestroy();
    }

    /**
     * Inflate view to further process it
     * Returns view that can be used to create view holder to associate data with it
     */
    @Override
    public View createItemView(ViewGroup parent, int viewType) {

        // View types are layout resource ids, and this switch must cover the same three ids as
        // createViewHolder. Any other type throws.
        switch (viewType) {

            case R.layout.fixed_item:

                return getLayoutInflater().inflate(R.layout.fixed_item, parent, false);

            case R.layout.item_consumer_product:

                return getLayoutInflater().inflate(R.layout.item_consumer_product, parent, false);

            case R.layout.item_home_product:

                return getLayoutInflater().inflate(R.layout.item_home_product, parent, false);

        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    /**
     * Process data associated with view as and when provided to adapter
     */
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {

        switch (viewType) {

            case R.layout.fixed_item:

                return new VH_FixedProducts(view);

            case R.layout.item_consumer_product:

                // The cast requires the host activity to be a BaseActivity.
                return new VH_ConsumerProduct(view, (BaseActivity) activity, picasso);

            case R.layout.item_home_product:

                return new VH_HomeProducts(view, picasso);

        }
        // Must cover the same three types as createItemView.
        throw TypeNotSupportedException.create("Type not supported");
    }

    /**
     * Responsible to update particular item in list
     */
    public void updateDevice(ConsumerProduct consumerProduct) {

        // Finds the first stored item whose ConsumerProduct has the same ID, replaces it with a
        // fresh product row and redraws the whole adapter. For example, an update for ID 7 held at
        // index 2 replaces items[2]. A product that is not in the list is ignored.
        if (items != null) {

            int count = items.size();
            for (int i = 0; i < count; i++) {

                AdapterItem adapterItem = items.get(i);
                if (adapterItem != null && adapterItem.getData() instanceof ConsumerProduct
                        && ((ConsumerProduct) adapterItem.getData()).getConsumerProductID() == consumerProduct.getConsumerProductID()) {

                    //Update item and notify
                    items.set(i, AlrelioUtilsKt.toAdapterItem(R.layout.item_consumer_product, consumerProduct));
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When the superclass supplies no animation, it is loaded from nextAnim. During any
        // animation the root view is switched to a hardware layer.
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        if (Build.VERSION.SDK_INT >= 11) {

            if (animation == null && nextAnim != 0) {
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }

            if (animation != null) {

                getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }
                });
            }
        }

        return animation;
    }

    @Override
    protected String getScreenName() {
        // Used as the screen name for click tracking and as the screen tag passed to device
        // details.
        return "My Serviceable Devices";
    }

    @Override
    protected BaseView getPresenter() {
        // The fragment itself is returned as the BaseView that the base class works with.
        return this;
    }


}
