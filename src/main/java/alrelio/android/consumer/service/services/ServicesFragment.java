/*
 * Shows a device's services page: a grid of actions and a combined list of service history and
 * sold plans, sorted newest first. setupRefreshLayout resolves the product from the arguments or
 * the host activity, and it must run before setupViews, which does nothing without a product.
 * setupViews builds the adapter and starts the loads. The presenter answers through showProducts,
 * showPlanDetails and showGuideTopics. The shared items list is rebuilt from both cached lists
 * each time, and the history area appears only after both history and plans have arrived. Bus
 * events reload history or swap the product, and bus subscriptions end in onDestroyView.
 */
package alrelio.android.consumer.service.services;

import static alrelio.android.consumer.util.AlrelioUtilsKt.toTypedAdapterItems;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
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
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.ActionsAdapter;
import alrelio.android.consumer.home.HomeAction;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.services.ServicesContract.ServicesView;
import alrelio.android.consumer.service.services.holders.VH_Plan;
import alrelio.android.consumer.service.services.holders.VH_ServiceHistory;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.HomeActionProvider;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

public class ServicesFragment extends BaseFragment implements OnRefreshListener, AdapterBuilder.ItemCallbacks, ServicesView {

    @BindView(R.id.tvServicesTitle)
    TextView tvServicesTitle;

    @BindView(R.id.llServiceActions)
    LinearLayout llServiceActions;

    @BindView(R.id.rvServiceActions)
    RecyclerView rvServiceActions;

    @BindView(R.id.srlGetServices)
    VerticalSwipeRefresh srlGetServices;

    @BindView(R.id.rvServiceHistory)
    RecyclerView rvServiceHistory;

    @BindView(R.id.tvServiceHistoryTitle)
    TextView tvServiceHistoryTitle;

    @BindView(R.id.llServiceHistory)
    LinearLayout llServiceHistory;

    @BindView(R.id.tvNoHistory)
    TextView tvNoHistory;

    @BindView(R.id.llLoading)
    LinearLayout llLoading;

    @Inject
    ServicesPresenter presenter;

    @Inject
    Picasso picasso;

    /**
     * Created only when a product exists; both result callbacks push the shared items list into
     * it.
     */
    private ItemAdapter<AdapterItem> historyAdapter;
    private ConsumerProduct consumerProduct;
    /**
     * Set false when a history request starts and true when its result arrives, even a null one;
     * updateHistoryVisibility waits for it and plansLoaded.
     */
    private boolean historyLoaded;
    private boolean plansLoaded;
    /**
     * Filtered history count plus plan count, for example 2 + 1 = 3; zero shows the no-history
     * message.
     */
    private int itemCount = 0;
    private ArrayList<ConsumerProduct> historyProducts = new ArrayList<>();
    private ArrayList<PlanDetail> planDetails = new ArrayList<>();
    private ArrayList<GuideTopic> guideTopics = new ArrayList<>();
    /**
     * Set when a bus event changes the product; onResume then rebuilds the action grid.
     */
    private boolean needsReload = false;
    /**
     * Rebuilt by both showProducts and showPlanDetails from both cached lists, so whichever result
     * arrives second yields the full combined list.
     */
    private ArrayList<AdapterItem> items = new ArrayList<>();

    public static ServicesFragment newInstance() {
        // Passes an empty argument bundle, so the product normally comes from the host activity.
        ServicesFragment fragment = new ServicesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    public String getTitle() {
        return "Services";
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_services, container, false);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Must come before setupViews, because it assigns consumerProduct, which setupViews
        // checks.
        setupRefreshLayout();
        setupViews();
        registerBusEvents();
    }

    private void setupRefreshLayout() {
        srlGetServices.setOnRefreshListener(this);
        srlGetServices.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetServices.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));

        Bundle arguments = getArguments();
        if (arguments != null) {
            consumerProduct = (ConsumerProduct) arguments.getParcelable("ConsumerProduct");
        }

        if (consumerProduct == null) {
            // Casts the host, so any host other than DeviceDetailsActivity throws
            // ClassCastException here.
            if (getActivity() != null)
                consumerProduct = ((DeviceDetailsActivity) getActivity()).getConsumerProduct();
        }
    }

    private void onProductUpdatedFromTrack(Object event) {
        // Forces a refresh so the presenter is asked with forcedRefresh true after a request
        // changes on the track screen.
        loadServiceHistory(true);
    }

    private void registerBusEvents() {
        // Each subscription is keyed to this fragment, so RxEventBus.dispose(this) in
        // onDestroyView removes all four.
        RxEventBus.subscribe("serviceRequestUpdatedFromTrack", this, this::onProductUpdatedFromTrack);
        RxEventBus.subscribe("serviceRequestUpdatedFromHome", this, this::onProductUpdatedFromHome);
        RxEventBus.subscribe("deviceUpdatedWithConsumerProductID", this, this::onDeviceIdUpdated);
        RxEventBus.subscribe("deviceUpdatedWithDetails", this, this::onDeviceDetailsUpdated);
    }

    private void onProductUpdatedFromHome(Object event) {
        loadServiceHistory(true);
    }

    /**
     * Only stores the product and marks a reload; the history list is not reloaded by this event.
     */
    private void onDeviceIdUpdated(Object event) {
        if (event instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) event;
            needsReload = true;
        }
    }

    private void onDeviceDetailsUpdated(Object event) {
        if (event instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) event;
            // When attached, actions are rebuilt now; otherwise onResume rebuilds them from the
            // stored product.
            if (isAdded()) {
                setupActions();
            } else {
                needsReload = true;
            }
        }
    }

    private void openServiceFor(ConsumerProduct consumerProduct) {
        // Rating takes priority. Without a due rating, a service request ID of 0 opens track
        // details and any other ID opens track request.
        if (AppUtils.shouldShowRating(consumerProduct)) {
            openRateUs(consumerProduct);
        } else {
            if (consumerProduct.getConsumerServiceRequestID() == 0) {
                openTrackDetails(consumerProduct);
            } else {
                openTrackRequest(consumerProduct);
            }
        }
    }

    private void openRateUs(ConsumerProduct consumerProduct) {
        // Starts through context without the slide transition the other openers apply.
        context.startActivity(RateUsActivity.createIntent(context, consumerProduct.getConsumerServiceRequest().getConsumerServiceRequestID(),
                consumerProduct.getBrandID(), consumerProduct.getProductSubcategoryName(),
                consumerProduct.getBrandName(), consumerProduct.getProduct().getProductName(),
                consumerProduct.getConsumerServiceRequest().getCreatedDate(),
                consumerProduct.getConsumerServiceRequest().getServiceTypeID(),
                consumerProduct.getConsumerServiceRequest().IsWarrantyApplicable(), true));
    }

    private void openInvoice(PlanDetail selectedPlan) {
        // A null plan, a price of 0 or a restricted invoice opens nothing.
        if (selectedPlan != null && selectedPlan.getPlanPrice() > 0 && !selectedPlan.isRestrictInvoice()) {
            startActivity(InvoiceActivity.newPlanIntent(context, selectedPlan, true, false));
            applyTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void openTrackRequest(ConsumerProduct consumerProduct) {
        startActivity(TrackRequestActivity.newIntent(context, consumerProduct, consumerProduct.getConsumerServiceRequest(), "ServiceFragment", 0, getFlow()));
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void openTrackDetails(ConsumerProduct consumerProduct) {
        startActivity(TrackDetailsActivity.createIntent(context, consumerProduct, consumerProduct.getConsumerServiceRequest(),
                false, false, false, null));
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void setupHistoryAdapter() {
        // Backed by the same items list the result callbacks refill; clicks are routed to
        // onItemSelected.
        historyAdapter = new AdapterBuilder<AdapterItem>(context, this)
                .setItems(items)
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onItemSelected(position, item))
                .build();
    }

    /**
     * View types are the layout resource IDs themselves, so this switch and createViewHolder must
     * list the same layouts, and any other type throws.
     */
    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.item_services_plan_detail:
                return getLayoutInflater().inflate(R.layout.item_services_plan_detail, null);
            case R.layout.item_services_service_history:
                return getLayoutInflater().inflate(R.layout.item_services_service_history, null);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        switch (viewType) {
            case R.layout.item_services_plan_detail:
                return new VH_Plan(view, picasso);
            case R.layout.item_services_service_history:
                return new VH_ServiceHistory(view, picasso);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    private void onItemSelected(int position, Object item) {
        AdapterItem adapterItem = (AdapterItem) item;
        // The view type decides the data's class: plan rows hold a PlanDetail and history rows a
        // ConsumerProduct.
        switch (adapterItem.getViewType()) {
            case R.layout.item_services_plan_detail:
                // Either flag blocks the invoice, so a plan row then does nothing on tap.
                if (!ManufacturerChecks.skipPlanInvoice && !ManufacturerChecks.blockPlanInvoice) {
                    openInvoice((PlanDetail) adapterItem.getData());
                }
                break;
            case R.layout.item_services_service_history:
                performAction(() -> onHistoryItemSelected(adapterItem), null);
                break;
        }
    }

    private void onHistoryItemSelected(AdapterItem item) {
        openServiceFor((ConsumerProduct) item.getData());
    }

    public void setupViews() {
        srlGetServices.setOnRefreshListener(this);
        tvServicesTitle.setVisibility(View.GONE);
        // Without a product no adapter or layout manager is set and no load starts, though bus
        // subscriptions are still made.
        if (consumerProduct != null) {
            setupActions();
            setupHistoryAdapter();

            LinearLayoutManager servicesLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvServiceHistory.setHasFixedSize(false);
            rvServiceHistory.setLayoutManager(servicesLayoutManager);
            rvServiceHistory.setAdapter(historyAdapter);
            rvServiceHistory.setItemAnimator(new DefaultItemAnimator());

            // With history hidden, swipe refresh is disabled and no data is loaded, so guide
            // topics are not requested either.
            if (ManufacturerChecks.hideServiceHistory) {
                srlGetServices.setEnabled(false);
                llServiceHistory.setVisibility(View.GONE);
                llLoading.setVisibility(View.GONE);
            } else {
                loadData();
            }
        }
    }

    @Override
    public void showGuideTopics(ArrayList<GuideTopic> guideTopics) {
        // Actions are rebuilt so the action provider receives the newly loaded topics.
        this.guideTopics = guideTopics;
        setupActions();
    }

    @Override
    public void hideLoading() {
        showRefreshing();
    }

    @Override
    public void clearUserSession() {
        hideRefreshing();
    }

    @Override
    public void showMessage(String message, boolean showAtBottom) {
        displayMessage(message, Snackbar.LENGTH_LONG, showAtBottom);
    }

    private void loadData() {
        // Starts three independent requests whose results can arrive in any order.
        loadAlrelioGuide();
        loadServiceHistory(false);
        loadPlanDetails();
    }

    private void loadAlrelioGuide() {
        if (consumerProduct.isShowAlrelioGuide()) {
            presenter.loadGuideTopics(dataManager.getConsumerID(), consumerProduct);
        }
    }

    public void loadPlanDetails() {
        // With product ID 0 no plan request is made, and only the refresh indicator is stopped.
        if (consumerProduct.getConsumerProductID() != 0) {
            plansLoaded = false;
            presenter.loadSoldPlanDetails(dataManager.getConsumerID(), consumerProduct.getConsumerProductID());
        } else {
            hideRefreshing();
        }
    }

    public void loadServiceHistory(boolean forcedRefresh) {
        // Checks for null as well because the bus handlers can call this before any product is
        // known.
        if (consumerProduct != null && consumerProduct.getConsumerProductID() != 0) {
            historyLoaded = false;
            presenter.loadServiceHistory(dataManager.getConsumerID(), consumerProduct.getConsumerProductID(), forcedRefresh);
        } else {
            hideRefreshing();
        }
    }

    @Override
    public void showProducts(ArrayList<ConsumerProduct> consumerProducts) {
        historyLoaded = true;
        if (consumerProducts != null) {
            // Keeps only entries for the current product. For example, IDs 5, 7 and 5 with product
            // 5 leave two entries.
            historyProducts = consumerProduct != null ?
                    filterByProductId(consumerProducts, consumerProduct.getConsumerProductID()) : consumerProducts;
            itemCount = historyProducts.size() + planDetails.size();

            items.clear();
            // History items are added before plans, and the sort keeps that order among items
            // whose dates compare as equal.
            items.addAll(toTypedAdapterItems(R.layout.item_services_service_history, historyProducts));
            items.addAll(toTypedAdapterItems(R.layout.item_services_plan_detail, planDetails));
            sortByDate(items);
            historyAdapter.setItems(items);
        }
        updateHistoryVisibility();
    }

    @Override
    public void showPlanDetails(ArrayList<PlanDetail> planDetails) {
        plansLoaded = true;
        if (planDetails != null) {
            // Cached so a later showProducts call can merge these plans with new history.
            this.planDetails = planDetails;
            itemCount = historyProducts.size() + this.planDetails.size();

            items.clear();
            items.addAll(toTypedAdapterItems(R.layout.item_services_service_history, historyProducts));
            items.addAll(toTypedAdapterItems(R.layout.item_services_plan_detail, this.planDetails));
            sortByDate(items);
            historyAdapter.setItems(items);
        }
        updateHistoryVisibility();
    }

    public void updateHistoryVisibility() {
        if (plansLoaded && historyLoaded) {
            // clearUserSession, as written here, only stops the refresh indicator.
            clearUserSession();
            tvServiceHistoryTitle.setVisibility(View.VISIBLE);
            // If history arrives first, nothing changes until plans also arrive, and then the
            // count decides between the list and the empty message.
            if (itemCount == 0) {
                tvNoHistory.setVisibility(View.VISIBLE);
                rvServiceHistory.setVisibility(View.GONE);
            } else {
                tvNoHistory.setVisibility(View.GONE);
                rvServiceHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupActions() {
        // guideTopics is an empty list until showGuideTopics supplies the loaded topics.
        HomeActionProvider actionProvider = new HomeActionProvider(consumerProduct, (BaseActivity) getActivity(),
                cleverTapTracker, guideTopics, FallbackValue.of(getFlow(), "").get(), "Device Info - Imei/Serial No");
        ArrayList<HomeAction> actions = actionProvider.getHomeActions();
        if (actions != null && actions.size() > 0) {
            ActionsAdapter adapter = new ActionsAdapter(picasso);
            adapter.setItems(actions);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, ManufacturerChecks.useAlternateStyle ? 3 : 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            rvServiceActions.setLayoutManager(gridLayoutManager);
            rvServiceActions.setAdapter(adapter);
        } else {
            // With no actions the whole section is hidden; the branch above does not set its
            // visibility.
            llServiceActions.setVisibility(View.GONE);
        }
    }

    /**
     * The flow the host screen was opened in (its "flow" extra), or null without a host.
     */
    private String getFlow() {
        // The flow extra, or null when the fragment has no host activity.
        return getActivity() != null ? getActivity().getIntent().getStringExtra("flow") : null;
    }

    private ArrayList<ConsumerProduct> filterByProductId(ArrayList<ConsumerProduct> consumerProducts, int consumerProductID) {
        // Returns a new list in the input order; null input gives an empty list.
        ArrayList<ConsumerProduct> filteredProducts = new ArrayList<>();
        if (consumerProducts != null) {
            for (ConsumerProduct consumerProduct : consumerProducts) {
                if (consumerProduct.getConsumerProductID() == consumerProductID) {
                    filteredProducts.add(consumerProduct);
                }
            }
        }
        return filteredProducts;
    }

    @Override
    public void onRefresh() {
        // A pull reloads guide topics, plans and history, with history not forced.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            setupActions();
        }
    }

    public void showRefreshing() {
        srlGetServices.setRefreshing(true);
    }

    public void hideRefreshing() {
        // Only clears an active refresh, so calling this repeatedly is harmless.
        if (srlGetServices.isRefreshing()) {
            srlGetServices.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The bus subscriptions made in onViewCreated reach the views, so they go with them.
        RxEventBus.dispose(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Presenter subscriptions live until the fragment itself is destroyed, after view
            // teardown.
            presenter.clearSubscriptions();
        }

        super.onDestroy();
    }

    /**
     * Sorts newest first; items with a missing date go last, and an item with an unparsable date
     * compares as equal to the item it is compared with.
     */
    private void sortByDate(final List<AdapterItem> items) {
        // Collections.sort is stable, so items that compare as equal keep their order, with
        // history before plans.
        Collections.sort(items, (o1, o2) -> compareByDate(o1, o2));
    }

    /**
     * Returns a negative value when item1 is newer, a positive value when it is older and 0 for
     * equal dates. A missing date sorts after a present one. Returns 0 when either date fails to
     * parse.
     */
    private int compareByDate(AdapterItem item1, AdapterItem item2) {
        try {
            Date createdDate1 = parseCreatedDate(item1.getData());
            Date createdDate2 = parseCreatedDate(item2.getData());

            if (createdDate1 != null && createdDate2 != null) {
                // Reversed so the newer date comes first. An older item1 yields a positive result
                // and moves after item2.
                return createdDate2.compareTo(createdDate1);
            } else if (createdDate1 != null) {
                return -1;
            } else if (createdDate2 != null) {
                return 1;
            }
        } catch (ParseException e) {
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
        }
        return 0;
    }

    private Date parseCreatedDate(Object model) throws ParseException {
        Date createdDate = null;
        // A new formatter each call, since SimpleDateFormat keeps mutable parse state. The
        // trailing Z is matched as a literal, so the time is read in the formatter's default time
        // zone.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // Any other data type yields null, which compareByDate places after dated items.
        if (model instanceof ConsumerProduct) {
            ConsumerProduct product = (ConsumerProduct) model;
            if (product.getConsumerServiceRequest() != null
                    && !TextUtils.isEmpty(product.getConsumerServiceRequest().getCreatedDate())) {
                createdDate = serverFormat.parse(product.getConsumerServiceRequest().getCreatedDate());
            }
        } else if (model instanceof PlanDetail) {
            PlanDetail planDetail = (PlanDetail) model;
            if (!TextUtils.isEmpty(planDetail.getCreatedDate())) {
                createdDate = serverFormat.parse(planDetail.getCreatedDate());
            }
        }
        return createdDate;
    }
}
