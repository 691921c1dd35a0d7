/*
 * Shows the live tracking state of one consumer service request. Launch extras give the request
 * and product, and the injected presenter is asked for track data. Its answers arrive through view
 * callbacks such as showTrackRequest, showTrackSummary, showTimeline, showGroupDetails and
 * showServiceModes, which fill a horizontal pager of status cards, a vertical group timeline, an
 * optional map and a contact bottom sheet. These callbacks also store response pieces in fields
 * that later click handlers and map code read, so they must run before those handlers. Card
 * buttons open other screens for a result, and most RESULT_OK returns reload the track data. A
 * reload also follows a swipe, a push broadcast or an app-online event; the last two are
 * registered in onResume and dropped in onPause.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;
import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.OfflineState;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.LocationMapActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.customViews.AttachmentPickerView;
import alrelio.android.consumer.common.customViews.VerticalScrollView;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.common.address.PlaceSuggestion;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.ber.BERActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.track.EngineerDetails;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.ServiceLocation;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.track.courierDetails.CourierDetailActivity;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.holders.VH_TrackGroups;
import alrelio.android.consumer.service.track.trackRequest.holders.VH_TrackLogs;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

/**
 * Map, location and permission behaviour comes from LocationMapActivity, so the empty overrides
 * near the end exist only to satisfy that base and the view contract. This class is the
 * presenter's view, the refresh listener for the swipe layout and the click target for every track
 * card.
 */
public class TrackRequestActivity extends LocationMapActivity
        implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, TrackRequestContract.TrackRequestView, VH_TrackLogs.Callback {

    /**
     * Set by inject(ActivityComponent). Track, product, service-mode, BER-completion and token
     * requests all go through it, and onDestroy clears its subscriptions.
     */
    @Inject
    TrackRequestPresenter presenter;

    /**
     * Used here only to load the engineer's profile photo in showEngineerDetails.
     */
    @Inject
    Picasso picasso;

    @BindView(R.id.srlGetTrackDetails) VerticalSwipeRefresh srlGetTrackDetails;
    @BindView(R.id.mvLocation) MapView mvLocation;
    @BindView(R.id.ivPopUpMenu) ImageView ivPopUpMenu;
    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.tvReferenceID) TextView tvReferenceID;
    @BindView(R.id.rvTrackBox) RecyclerView rvTrackBox;
    @BindView(R.id.llBottomActions) LinearLayout llBottomActions;
    @BindView(R.id.tvBottomActionHeader) TextView tvBottomActionHeader;
    @BindView(R.id.rlMoreCenters) RelativeLayout rlMoreCenters;
    @BindView(R.id.rlEngineerDetails) RelativeLayout rlEngineerDetails;
    @BindView(R.id.rlCall) RelativeLayout rlCall;
    @BindView(R.id.rlGoogleMaps) RelativeLayout rlGoogleMaps;
    @BindView(R.id.rlEmail) RelativeLayout rlEmail;
    @BindView(R.id.verticalScroller) VerticalScrollView verticalScroller;
    @BindView(R.id.tvEstimatedTime) TextView tvEstimatedTime;
    @BindView(R.id.rvTrackTimeline) RecyclerView rvTrackTimeline;
    @BindView(R.id.llTrackActivity) LinearLayout llTrackActivity;
    @BindView(R.id.rlMapContainer) RelativeLayout rlMapContainer;

    @BindView(R.id.ivEngineerPic) ImageView ivEngineerPic;
    @BindView(R.id.tvEngineerName) TextView tvEngineerName;

    @BindView(R.id.llCenterDetails) LinearLayout llCenterDetails;
    @BindView(R.id.tvServiceCenterName) TextView tvServiceCenterName;
    @BindView(R.id.tvServiceCenterAddress) TextView tvServiceCenterAddress;

    @BindView(R.id.tvMoreCenters) TextView tvMoreCenters;
    @BindView(R.id.tvMoreCentersNumber) TextView tvMoreCentersNumber;
    @BindView(R.id.llEstimatedTime) LinearLayout llEstimatedTime;
    @BindView(R.id.tvLastUpdatedDate) TextView tvLastUpdatedDate;
    @BindView(R.id.flTouchContainer) FrameLayout flTouchContainer;

    /**
     * Last response given to showTrackRequest, null until the first load finishes. resetTimeline,
     * openRaiseRequest and sendSupportEmail read it without a null check, so they rely on a
     * completed load.
     */
    private TrackRequestResponse trackResponse;
    /**
     * showEngineer, showServiceCenter and showDropOff come from the current card in
     * showTrackSummary. canTakeAction is recomputed by updateActionVisibility. hasModes turns true
     * once a service mode of type 1 is available. isCancelable and isReschedulable start from the
     * response, and drop-off checks can later change them.
     */
    private boolean showEngineer, showServiceCenter, showDropOff, canTakeAction, isCancelable, hasModes, isReschedulable;

    /**
     * Parsed by updateLatLngs. None of them is reset, so a value stays from an earlier response
     * when a later one leaves that field empty.
     */
    private LatLng customerLatLng, engineerLatLng, serviceCenterLatLng, dropOffLatLng;
    private ServiceLocation serviceLocation;
    private ServiceCenter dropOffCenter;
    private EngineerDetails engineer;
    private LogisticsPartnerResponse logisticsPartner;

    /**
     * Created in showTrackSummary. expandSheet and collapseSheet dereference it, so the sheet
     * controls only work after a summary has been shown.
     */
    private BottomSheetBehavior bottomSheet;
    /**
     * Built in showTrackSummary's sibling showTimeline. setupTrackBox swaps this same instance
     * back in and notifies it, so it relies on showTimeline having run first.
     */
    private RecyclerAdapter<TrackLogs> trackLogAdapter;

    private ConsumerProduct product;
    private ConsumerServiceRequest serviceRequest;

    /**
     * Zero means unknown. With serviceRequestId 0, bindLocationClient starts no track load.
     * partnerServiceLocationID is filled from the extras or from the first response, and it is
     * sent with token generation.
     */
    private int productId = 0, serviceRequestId = 0, partnerServiceLocationID = 0;
    /**
     * Compared case-insensitively in onBackPressed to choose the exit route. The empty default
     * sends the user to the home screen.
     */
    private String screenTag = "";
    private String flow;
    /**
     * Set by showAmountBreakdown and read only when request 2328 returns, to decide between BER
     * completion and a plain reload.
     */
    private boolean sheetDismissed = false;
    /**
     * Copied from each track response. It selects drop-off matching, the BER completion branch,
     * the bottom-sheet header and the type passed on to the invoice, document, BER and rating
     * screens.
     */
    private int serviceTypeId = 0;

    /**
     * Carries only numeric IDs, so the screen has to fetch the product and request details itself.
     * A flag of 0 adds no intent flags.
     */
    public static Intent newIntentById(Context context, int consumerServiceRequestID, int ConsumerProductId, String screenTag, int flag, String flow) {
        Intent intent = new Intent(context, TrackRequestActivity.class);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestID);
        intent.putExtra("ConsumerProductID", ConsumerProductId);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", flow);
        if (flag != 0) intent.addFlags(flag);
        return intent;
    }

    /**
     * Carries the full parcelable product and request, so the header can be shown before any
     * network load.
     */
    public static Intent newIntent(Context context, ConsumerProduct ConsumerProduct, ConsumerServiceRequest consumerServiceRequest, String screenTag, int flag, String flow) {
        Intent intent = new Intent(context, TrackRequestActivity.class);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        intent.putExtra("ConsumerProduct", ConsumerProduct);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", flow);
        if (flag != 0) intent.addFlags(flag);
        return intent;
    }

    /**
     * The extras must be read first because bindLocationClient decides from serviceRequestId and
     * product whether to load.
     */
    @Override
    public void onCreateExtra(Bundle savedInstanceState) {
        loadExtras();
        bindLocationClient();
    }

    /**
     * Resolves the request ID in this order: the parcelable request, then the
     * ConsumerServiceRequestID int, then the product's own request ID. For example, a newIntent
     * launch with a null request and a product whose request ID is 42 reads 0 from the absent int
     * key and then takes 42 from the product.
     */
    private void loadExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            screenTag = args.getString("screenTag", "");
            flow = args.getString("flow");
            product = args.getParcelable("ConsumerProduct");
            productId = args.getInt("ConsumerProductID", 0);
            serviceRequest = args.getParcelable("ConsumerServiceRequest");
            if (serviceRequest != null) {
                serviceRequestId = serviceRequest.getConsumerServiceRequestID();
                partnerServiceLocationID = serviceRequest.getPartnerServiceLocationID();
            } else {
                serviceRequestId = args.getInt("ConsumerServiceRequestID", 0);
            }
            // This fallback only applies while the ID is still 0, so an ID from the request or int
            // extra is never replaced by the product's.
            if (serviceRequestId == 0 && product != null && product.getConsumerServiceRequestID() != 0) {
                serviceRequestId = product.getConsumerServiceRequestID();
            }
        }
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected String getBrandName() {
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    /**
     * Sets up the swipe refresh, starts the track load when an ID is known and shows or fetches
     * the product. It then hides the content, which showTrackRequest and showTrackSummary reveal
     * once data arrives.
     */
    public void bindLocationClient() {
        srlGetTrackDetails.setOnRefreshListener(this);
        srlGetTrackDetails.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetTrackDetails.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
        if (serviceRequestId != 0) {
            // A placeholder request holding only the ID is created because showTrackRequest and
            // the scheduling code write into serviceRequest and need an instance.
            if (serviceRequest == null) {
                serviceRequest = new ConsumerServiceRequest();
                serviceRequest.setConsumerServiceRequestID(serviceRequestId);
            }
            refreshTrackDetails();
        }

        if (product != null) {
            showProductDetails(product, false);
        } else {
            loadProduct();
        }

        // The popup menu and scroller become visible in showTrackRequest, and the bottom actions
        // in showTrackSummary, so the screen stays empty until a response comes in.
        flTouchContainer.setVisibility(View.GONE);
        llBottomActions.setVisibility(View.GONE);
        ivPopUpMenu.setVisibility(View.INVISIBLE);
        verticalScroller.setVisibility(View.GONE);
        // Base Toolbar
        baseToolbar.setVisibility(View.GONE);

        setupPopUpMenu();
    }

    private void setupPopUpMenu() {
        ivPopUpMenu.setOnClickListener(this::showRequestMenu);
    }

    /**
     * Reuses the base class's shared dialog for a two-entry sheet. Both entries go to
     * onMenuItemClick, which tells them apart by view ID.
     */
    private void showRequestMenu(View view) {
        View menu = LayoutInflater.from(context).inflate(R.layout.bottomsheet_request_details, null, false);
        TextView tvRequestDetails = menu.findViewById(R.id.tvRequestDetails);
        TextView tvEscalate = menu.findViewById(R.id.tvEscalate);

        View.OnClickListener listener = this::onMenuItemClick;
        tvRequestDetails.setOnClickListener(listener);
        tvEscalate.setOnClickListener(listener);
        dialog.setContentView(menu);
        dialog.show();
    }

    /**
     * The dialog is dismissed before navigating so that the shared dialog is not left open behind
     * the next screen or the email chooser.
     */
    private void onMenuItemClick(View view) {
        switch (view.getId()) {
            case R.id.tvRequestDetails:
                dialog.dismiss();
                openTrackDetails();
                break;

            case R.id.tvEscalate:
                dialog.dismiss();
                escalateToAlrelio();
                break;
        }
    }

    /**
     * Hides the loading state by calling the base progress method with the processing label and
     * the flag set to false.
     */
    @Override
    public void hideLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean success) {
        displayMessage(message, Snackbar.LENGTH_LONG, success);
    }

    /**
     * Prefers loading by product ID and falls back to loading through the service request. When
     * both are 0, nothing is requested and the header keeps its current text.
     */
    private void loadProduct() {
        if (productId != 0) {
            presenter.loadProductDetails(productId, false);
        } else if (serviceRequestId != 0) {
            presenter.loadProductFromServiceRequest(serviceRequestId);
        }
    }

    @Override
    public void showProductDetails(ConsumerProduct ConsumerProduct, boolean clickedClaim) {
        this.product = ConsumerProduct;
        if (clickedClaim) {
            new ClaimRaisePresenter(product, this, "repair").initiateRepair(canRaiseClaim());
        } else {
            if (product != null) {
                if (!TextUtils.isEmpty(product.getTagName())) {
                    tvHeader.setText(product.getTagName());
                } else {
                    tvHeader.setText(product.getConsumerProductName());
                }
            } else {
                tvHeader.setText(R.string.track_repair);
            }
            updateActionVisibility();
        }
    }

    /**
     * The spinner is stopped before the request so that a swipe does not leave it spinning on its
     * own. The more-centres row is hidden so it only reappears if showServiceModes finds drop-off
     * locations for a drop-off card.
     */
    private void refreshTrackDetails() {
        if (srlGetTrackDetails.isRefreshing()) {
            srlGetTrackDetails.setRefreshing(false);
        }
        presenter.loadTrackRequest(serviceRequestId);
        rvTrackBox.requestFocus();
        rlMoreCenters.setVisibility(View.GONE);
    }

    @Override
    public void showAddress(ConsumerAddress consumerAddress) {
        if (product != null && consumerAddress != null) {
            presenter.loadServiceModes(product, consumerAddress, "repair", serviceRequestId);
        }
    }

    @Override
    public void showTrackRequest(TrackRequestResponse trackResponse) {
        this.trackResponse = trackResponse;
        isCancelable = trackResponse.isCancelable();
        serviceTypeId = trackResponse.getServiceTypeID();
        isReschedulable = trackResponse.isReschedulable();
        serviceLocation = trackResponse.getServiceLocation();
        engineer = trackResponse.getEngineer();
        dropOffCenter = trackResponse.getDropOffCenter();
        // An ID taken from the launch extras wins, and the response only fills it when it is still
        // 0.
        if (partnerServiceLocationID == 0 && trackResponse.getServiceLocation() != null) {
            partnerServiceLocationID = trackResponse.getServiceLocation().getPartnerServiceLocationID();
        }
        // A drop-off centre with location ID 0 overrides the server's reschedulable flag to false.
        // matchDropOffCenter can set it again later.
        if (dropOffCenter != null && dropOffCenter.getPartnerServiceLocationID() == 0) {
            isReschedulable = false;
        }
        updateLatLngs();
        serviceRequest.setServiceTypeID(serviceTypeId);
        serviceRequest.setConsumerID(dataManager.getConsumerId());
        ivPopUpMenu.setVisibility(View.VISIBLE);
        verticalScroller.setVisibility(View.VISIBLE);
    }

    /**
     * A partner is recorded only when the partner ID, location ID, a positive delivery mode and a
     * non-empty vendor list are all present. For example, partner 5 at location 9 with delivery
     * mode 0 records nothing, and logisticsPartner keeps its earlier value, which starts as null
     * and makes schedulePickup do nothing.
     */
    private void extractLogisticsPartner(ServiceModesResponse serviceModesResponse) {
        if (serviceModesResponse.getPartnerID() != 0
                && serviceModesResponse.getPartnerServiceLocationID() != 0
                && serviceModesResponse.getDeliveryMode() > 0
                && serviceModesResponse.getVendorList().size() > 0) {
            logisticsPartner = new LogisticsPartnerResponse();
            logisticsPartner.setPartnerID(serviceModesResponse.getPartnerID());
            logisticsPartner.setDeliveryMode(serviceModesResponse.getDeliveryMode());
            logisticsPartner.setPartnerServiceLocationID(serviceModesResponse.getPartnerServiceLocationID());
            logisticsPartner.setDedicatedDialog(serviceModesResponse.isDedicatedDialog());
            logisticsPartner.setChooseLogisticsPartner(serviceModesResponse.isChooseLogisticsPartner());
            logisticsPartner.setVendorList(serviceModesResponse.getVendorList());
        }
    }

    /**
     * Detaches the adapter and layout manager and clears the recycled view pool so every card is
     * bound again from scratch. hasModes is set before the rebind, so canSchedulePickup() reports
     * true to the cards bound afterwards.
     */
    private void setupTrackBox(ServiceModesResponse serviceModesResponse) {
        extractLogisticsPartner(serviceModesResponse);
        // Vertical scrolling is turned off so that the horizontal card pager leaves vertical
        // gestures to the outer scroller.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hasModes = true;
        rvTrackBox.setAdapter(null);
        rvTrackBox.setLayoutManager(null);
        rvTrackBox.getRecycledViewPool().clear();
        rvTrackBox.swapAdapter(trackLogAdapter, false);
        rvTrackBox.setLayoutManager(layoutManager);
        trackLogAdapter.notifyDataSetChanged();
    }

    /**
     * Picks the singular or plural label by count; for example, 3 centres use the plural string
     * formatted with 3. The cast needs the response list to be an ArrayList, because the same list
     * is later put into a Bundle as a parcelable array list.
     */
    private void showDropOffCenters(ServiceModesResponse serviceModesResponse) {
        if (serviceModesResponse.getDropOffLocations() != null && !serviceModesResponse.getDropOffLocations().isEmpty()) {
            ArrayList<ServiceCenter> centers = (ArrayList<ServiceCenter>) serviceModesResponse.getDropOffLocations();
            if (centers.size() == 1) {
                tvMoreCentersNumber.setText(String.format(Locale.ENGLISH, context.getString(R.string.drop_off_center_near_you), centers.size()));
            } else if (centers.size() > 1) {
                tvMoreCentersNumber.setText(String.format(Locale.ENGLISH, context.getString(R.string.drop_off_centers_near_you), centers.size()));
            }
            tvMoreCenters.setText(getString(R.string.select_other_drop_off_center));
            rlMoreCenters.setVisibility(View.VISIBLE);
            rlMoreCenters.setOnClickListener(view -> openServiceLocations(centers, view));
        }
    }

    /**
     * Opens the location picker in change mode with the drop-off list under request code 2325, and
     * an OK result reloads the track. Without a product, the tap does nothing.
     */
    private void openServiceLocations(ArrayList<ServiceCenter> centers, View view) {
        if (product != null) {
            Bundle args = new Bundle();
            args.putParcelable("ConsumerProduct", product);
            args.putParcelable("ConsumerServiceRequest", serviceRequest);
            args.putBoolean("isChangeServiceLocation", true);
            args.putParcelableArrayList("DropOffCenters", centers);
            args.putBoolean("isPushed", true);
            args.putString("screenTag", screenTag);
            Intent intent = ServiceLocationsActivity.createIntentWithExtras(context, args);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 2325);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Looks for the current drop-off centre in the offered locations by service location code. The
     * first match copies its working hours and makes the request reschedulable, and no match makes
     * it not reschedulable. For example, a current code "A1" against offered codes "B2" and "A1"
     * matches on the second. With no current centre or an empty list, the flag stays as it is.
     */
    private void matchDropOffCenter(ServiceModesResponse serviceModesResponse) {
        if (dropOffCenter != null && serviceModesResponse.getDropOffLocations() != null && !serviceModesResponse.getDropOffLocations().isEmpty()) {
            for (ServiceCenter serviceCenter : serviceModesResponse.getDropOffLocations()) {
                if (!TextUtils.isEmpty(serviceCenter.getServiceLocationCode())
                        && serviceCenter.getServiceLocationCode().equals(dropOffCenter.getServiceLocationCode())
                ) {
                    dropOffCenter.setWorkingHours(serviceCenter.getWorkingHours());
                    isReschedulable = true;
                    return;
                }
            }
            isReschedulable = false;
        }
    }

    @Override
    public void showServiceModes(ServiceModesResponse serviceModesResponse) {
        if (serviceModesResponse != null) {
            if (serviceModesResponse.getModes() != null && !serviceModesResponse.getModes().isEmpty()) {
                for (ServiceMode serviceMode : serviceModesResponse.getModes()) {
                    if (serviceMode.getServiceTypeID() == 1 && serviceMode.isAvailable()) {
                        setupTrackBox(serviceModesResponse);
                    }
                }
            }
            if (showDropOff) {
                showDropOffCenters(serviceModesResponse);
            }
            if (serviceTypeId == 23 || serviceTypeId == 17) {
                matchDropOffCenter(serviceModesResponse);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void resetTimeline() {
        if (trackResponse.getIntegrationID() != null) {
            tvReferenceID.setText(getString(R.string.reference_id) + ": " + trackResponse.getIntegrationID());
        } else {
            tvReferenceID.setText(getString(R.string.reference_id) + ": " + trackResponse.getReferenceID());
        }

        if (product != null) {
            showProductDetails(product, false);
        } else {
            loadProduct();
        }
    }

    @Override
    public void showGroupDetails(List<GroupDetail> groupDetails) {
        RecyclerAdapter<GroupDetail> adapter = new RecyclerAdapterBuilder<>(context, GroupDetail.class, R.layout.item_track_timeline, view -> new VH_TrackGroups(view, groupDetails.size()))
                .setItems(groupDetails)
                .build();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvTrackTimeline.setHasFixedSize(false);
        rvTrackTimeline.setLayoutManager(layoutManager);
        rvTrackTimeline.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, Object item) {
        switch (view.getId()) {
            case R.id.btnShowInstructions:
                openRaiseRequest();
                break;

            case R.id.btnBookRepair:
                openSearchArea(((TrackLogs) item).getDisplayInfo().isIsNormalRequest());
                break;

            case R.id.btnShowEstimation:
                openInvoice(true);
                break;

            case R.id.btnPaymentBreakdown:
            case R.id.btnInvoice:
                openInvoice(false);
                break;

            case R.id.btnShowAccessoriesOptions:
            case R.id.btnShowBEROptions:
                openBer(((TrackLogs) item).getStatus());
                break;

            case R.id.btnUploadForm:
                openDocumentUpload();
                break;

            case R.id.btnReachLocation:
                requestLocationPermission();
                break;

            case R.id.btnRateSheet:
                openRateUs();
                break;

            case R.id.btnUpdateCourierDetails:
                openCourierDetails();
                break;

            case R.id.btnSchedulePickup:
                schedulePickup();
                break;

            case R.id.btnBookRepairAgain:
                repeatBooking();
                break;

        }
        updateActionVisibility();
    }

    /**
     * Passes this activity in both listener positions, so card buttons reach onItemClick and the
     * card can query the callback methods such as canSchedulePickup and canRaiseRequestAgain.
     */
    private VH_TrackLogs createViewHolder(View view) {
        return new VH_TrackLogs(view, this, this);
    }

    @Override
    public void showTimeline(List<TrackLogs> trackLogs, int position) {
        trackLogAdapter = new RecyclerAdapterBuilder<>(context, TrackLogs.class, R.layout.item_track_box, this::createViewHolder).setItems(trackLogs).build();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The position is set on the layout manager before it is attached, so the first layout
        // already starts at the current card.
        layoutManager.scrollToPositionWithOffset(position, 0);

        rvTrackBox.setHasFixedSize(false);
        if (rvTrackBox.getOnFlingListener() == null) {
            androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            snapHelper.attachToRecyclerView(rvTrackBox);
        }
        rvTrackBox.setLayoutManager(layoutManager);
        rvTrackBox.setAdapter(trackLogAdapter);
        rvTrackBox.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Leaves canTakeAction unchanged when there is no product. The value is reported to the cards
     * through canRaiseRequestAgain.
     */
    private void updateActionVisibility() {
        if (product != null) {
            canTakeAction = canRepair() ||
                    canRaiseClaim();
        }
    }

    /**
     * Repair needs all four checks, including the AppUtils check that the product is serviceable
     * or has plans.
     */
    private boolean canRepair() {
        return product != null
                && product.isShowRepair()
                && product.isServiceable()
                && AppUtils.isServiceableOrHasPlans(product);
    }

    /**
     * Claims need only the raise-claim flag and serviceability, so a product can allow a claim
     * without allowing a repair.
     */
    private boolean canRaiseClaim() {
        return product != null
                && product.isShowRaiseClaim()
                && product.isServiceable();
    }

    /**
     * Passes the current cancel and reschedule flags and the drop-off centre to the details screen
     * under code 2326, and an OK result reloads. Without a product or request, the tap does
     * nothing.
     */
    private void openTrackDetails() {
        if (product != null && serviceRequest != null) {
            startActivityForResult(TrackDetailsActivity.createIntent(context, product, serviceRequest, isCancelable, isReschedulable, true, dropOffCenter), 2326);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Runs under code 2324. The brand is sent as 0 when no product is loaded yet.
     */
    private void openDocumentUpload() {
        startActivityForResult(DocumentUploadActivity.createIntent(context, serviceRequestId, serviceTypeId, product != null ? product.getBrandId() : 0), 2324);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * The estimate uses code 2323, which only reloads. The final invoice uses 2328, whose OK
     * result can instead finish the BER action in onActivityResult.
     */
    private void openInvoice(boolean estimated) {
        if (product != null) {
            if (estimated) {
                startActivityForResult(InvoiceActivity.newIntentWithEstimation(context, product, serviceRequestId, serviceTypeId, true, false), 2323);
            } else {
                startActivityForResult(InvoiceActivity.newIntentWithEstimation(context, product, serviceRequestId, serviceTypeId, false, false), 2328);
            }
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Copies the request ID onto the product before handing it to area search. That screen is not
     * started for a result, so returning from it does not reload by itself.
     */
    private void openSearchArea(boolean isNormalRequest) {
        if (product != null) {
            product.setConsumerServiceRequestID(serviceRequest.getConsumerServiceRequestID());
            startActivity(SearchAreaActivity.createIntentForProduct(context, product, "repair", 4, false, isNormalRequest, null, false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Reloads the product with the claim flag set to true, which leads showProductDetails down the
     * repair-start branch.
     */
    private void repeatBooking() {
        if (product != null) {
            presenter.loadProductDetails(product.getConsumerProductID(), true);
        }
    }

    /**
     * Hands on the response's reference ID, so it needs a loaded trackResponse.
     */
    private void openRaiseRequest() {
        startActivity(RaiseRequestResponseActivity.newReferenceIntent(context, product, serviceRequest, trackResponse.getReferenceID(), 7, flow));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * The tapped card's status is passed to the BER screen as the action, under code 2327.
     */
    private void openBer(String action) {
        if (product != null) {
            startActivityForResult(BERActivity.newIntent(context, serviceRequestId, serviceTypeId, action, product), 2327);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * The rating screen shares code 2329 with courier details, and both reload on OK. Warranty is
     * reported as false when there is no request.
     */
    private void openRateUs() {
        if (product != null) {
            startActivityForResult(RateUsActivity.createIntent(context,
                    serviceRequestId,
                    product.getBrandID(),
                    product.getProductSubcategoryName(),
                    product.getBrandName(),
                    product.getProductName(),
                    "",
                    serviceTypeId,
                    serviceRequest != null && serviceRequest.IsWarrantyApplicable(), true), 2329);
        }
    }

    /**
     * Unlike most other launchers, this one does not check for a product before starting.
     */
    private void openCourierDetails() {
        startActivityForResult(CourierDetailActivity.createIntent(context, product, serviceRequestId), 2329);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    // scheduling pickups

    public void schedulePickup() {
        // Does nothing until extractLogisticsPartner has recorded a partner. With vendors and
        // either choice flag set, the user picks a vendor first; in every other case scheduling
        // starts directly with the recorded delivery mode.
        if (logisticsPartner != null) {
            if (logisticsPartner.getVendorList() != null && logisticsPartner.getVendorList().size() > 0) {
                if (logisticsPartner.isChooseLogisticsPartner() || logisticsPartner.isDedicatedDialog()) {
                    showLogisticsPartners();
                } else {
                    scheduleWithPartner(serviceRequest);
                }
            } else {
                scheduleWithPartner(serviceRequest);
            }
        }
    }

    /**
     * Lists the partner's vendors in the shared dialog. A tap goes to onVendorSelected, and the
     * title is formatted with the app's name.
     */
    public void showLogisticsPartners() {
        ArrayList<Vendor> vendorList = logisticsPartner.getVendorList();
        RecyclerAdapter<Vendor> partners = new RecyclerAdapterBuilder<>(context, Vendor.class, R.layout.item_logistics_partner, view -> new VH_LogisticsPartner(view, vendorList.size()))
                .setItems(vendorList)
                .setClickable(true)
                .setOnItemClickListener(this::onVendorSelected)
                .build();

        View menu = LayoutInflater.from(context).inflate(R.layout.bottomsheet_logistics_partner, null, false);
        RecyclerView rvLogisticsPartners = menu.findViewById(R.id.rvLogisticsPartners);
        TextView tvLogisticsTitle = menu.findViewById(R.id.tvLogisticsTitle);
        tvLogisticsTitle.setText(
                String.format(getString(R.string.alrelio_assisted_pick_up), AppUtils2.getAppName(context))
        );

        rvLogisticsPartners.setVisibility(View.VISIBLE);
        rvLogisticsPartners.setLayoutManager(new LinearLayoutManager(context));
        rvLogisticsPartners.setAdapter(partners);

        dialog.setContentView(menu);
        dialog.show();
    }

    /**
     * The chosen vendor's ID becomes the delivery mode before scheduling starts, and the dialog
     * closes only after the schedule screen is launched.
     */
    private void onVendorSelected(int position, Object item) {
        Vendor vendor = (Vendor) item;
        logisticsPartner.setDeliveryMode(vendor.getVendorID());
        scheduleWithPartner(serviceRequest);
        dialog.dismiss();
    }

    /**
     * Writes the partner, location and delivery mode into the request it is given, which is the
     * activity's own serviceRequest, and sets service type 1. The next track response sets the
     * type back from the server. Code 2325 reloads on OK.
     */
    private void scheduleWithPartner(ConsumerServiceRequest serviceRequest) {
        if (product != null) {
            serviceRequest.setPartnerID(logisticsPartner.getPartnerID());
            serviceRequest.setPartnerServiceLocationID(logisticsPartner.getPartnerServiceLocationID());
            serviceRequest.setDeliveryMode(logisticsPartner.getDeliveryMode());
            serviceRequest.setServiceTypeID(1);

            Intent intent = new Intent(context, ScheduleActivity.class);
            // CLEAR_TOP finishes any activities above an existing ScheduleActivity in the task
            // instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle args = new Bundle();
            args.putParcelable("ConsumerProduct", product);
            args.putParcelable("ConsumerServiceRequest", serviceRequest);
            args.putBoolean("isSchedulePickup", true);
            args.putParcelable("DropOffCenter", dropOffCenter);
            args.putBoolean("isPushed", true);
            intent.putExtras(args);
            startActivityForResult(intent, 2325);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @OnClick
    void escalateToAlrelio() {
        String[] emails = getSupportEmails();

        if (emails.length > 1) {
            showEmailChooser(getString(R.string.email_brand, getContactName()), emails);
        } else if (emails.length > 0) {
            sendSupportEmail(emails[0], emails);
        }
    }

    /**
     * Priority, from lowest to highest: the app's default support address, then the first
     * brand-connect address from the stored "appConfig" for brand and co-brand flavors, then the
     * whole address list from the track response. For example, a response listing two addresses
     * replaces the single default, and that leads to the chooser.
     */
    private String[] getSupportEmails() {
        String[] emails = {AppUtils2.getSupportEmail()};

        if (ManufacturerChecks.isBrandFlavor || ManufacturerChecks.isCoBrandFlavor) {
            Config config = Hawk.get("appConfig");
            if (config != null && config.getBrandConnect() != null && config.getBrandConnect().getEmail() != null && config.getBrandConnect().getEmail().length > 0) {
                emails[0] = config.getBrandConnect().getEmail()[0];
            }
        }

        if (trackResponse != null && trackResponse.getSupportInfo() != null
                && FallbackValue.of(trackResponse.getSupportInfo().getEmail(), new String[0]).get().length > 0) {
            emails = trackResponse.getSupportInfo().getEmail();
        }

        return emails;
    }

    /**
     * Falls back to the generic contact title when getContactName returns an empty string.
     */
    private String getContactTitle() {
        if (TextUtils.isEmpty(getContactName())) {
            return getString(R.string.contact_us);
        } else {
            return String.format(getString(R.string.contact_brand), getContactName());
        }
    }

    /**
     * The response's contact name comes first, then the brand contact name for brand and co-brand
     * flavors, otherwise an empty string.
     */
    private String getContactName() {
        if (trackResponse != null && trackResponse.getSupportInfo() != null && !TextUtils.isEmpty(trackResponse.getSupportInfo().getContactName())) {
            return trackResponse.getSupportInfo().getContactName();
        } else if (ManufacturerChecks.isBrandFlavor || ManufacturerChecks.isCoBrandFlavor) {
            return AppUtils2.getBrandContactName();
        } else {
            return "";
        }
    }

    /**
     * The array is shown in the shared dialog, and a tap sends to the address at the tapped
     * position.
     */
    private void showEmailChooser(String title, final String[] emails) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_list, null, false);
        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        ListView bottomSheetList = view.findViewById(R.id.bottomSheetList);

        tvBottomSheetTitle.setText(title);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_bottom_sheet_with_list, emails);
        bottomSheetList.setAdapter(arrayAdapter);
        bottomSheetList.setOnItemClickListener((parent, view1, position, id) -> onEmailChosen(emails, parent, view1, position, id));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The position indexes the same array that backs the adapter, so the tapped row and the chosen
     * address match.
     */
    private void onEmailChosen(String[] emails, AdapterView parent, View view, int position, long id) {
        sendSupportEmail(emails[position], emails);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The subject uses the integration ID with the app name, or else the reference ID with the
     * service label, or else stays empty; it reads trackResponse without a null check. Profile
     * details are added only for the profile-mail flavor, and missing name, mobile or email become
     * empty strings.
     */
    private void sendSupportEmail(String email, String[] emails) {
        String subject = "";

        if (!TextUtils.isEmpty(trackResponse.getIntegrationID())) {
            subject = getString(R.string.service_refrence_id, getString(R.string.app_name), trackResponse.getIntegrationID());
        } else if (!TextUtils.isEmpty(trackResponse.getReferenceID())) {
            subject = getString(R.string.service_refrence_id, getString(R.string.service), trackResponse.getReferenceID());
        }

        String profileDetails = "";

        if (ManufacturerChecks.isProfileMailFlavor) {
            String name = dataManager.getString("ConsumerName");
            String mobile = dataManager.getMobileNo();
            String consumerEmail = dataManager.getString("ConsumerEmail");
            profileDetails = getString(R.string.profile_details,
                    TextUtils.isEmpty(name) ? "" : name,
                    TextUtils.isEmpty(mobile) ? "" : mobile,
                    TextUtils.isEmpty(consumerEmail) ? "" : consumerEmail
            );
        }

        String message = getString(R.string.support_mail_content, profileDetails);
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(emailIntent, getContactTitle()));
    }

    @Override
    public void onRatingSubmitted() {
        final Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.slide_down_bottom);
    }

    private void callNumber(String mobileNo, View v) {
        AppUtils.dialPhone(this, mobileNo);
    }

    /**
     * Replaces the call listener each time a card is drawn. The number is captured at that moment,
     * so the button dials the contact of the card shown last.
     */
    private void setupCallButton(String mobileNo) {
        rlCall.setOnClickListener(view -> {
            callNumber(mobileNo, view);
        });
    }

    @Override
    public void showAmountBreakdown(boolean success) {
        this.sheetDismissed = success;
    }

    @Override
    public void onBerActionCompleted() {
        refreshTrackDetails();
    }

    @Override
    public void showProgress() {
        srlGetTrackDetails.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        srlGetTrackDetails.setRefreshing(false);
    }

    @OnClick
    public void expandSheet() {
        // 4 = collapsed, 3 = expanded
        int state = bottomSheet.getState();
        // States other than collapsed and expanded, such as dragging or settling, leave the sheet
        // alone.
        if (state == 4) {
            bottomSheet.setState(3);
        } else if (state == 3) {
            bottomSheet.setState(4);
        }
    }

    @OnTouch
    public boolean collapseSheet() {
        // Returns true in every case so the touch is consumed. The dimming container is hidden
        // only when the sheet actually collapses.
        if (bottomSheet.getState() == 3) {
            bottomSheet.setState(4);
            flTouchContainer.setVisibility(View.GONE);
        }
        return true;
    }

    @OnClick
    public void refreshTrack() {
        refreshTrackDetails();
    }

    @Override
    public void onRefresh() {
        refreshTrackDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the push-message action so that each incoming push reloads the track.
        // onPause unregisters under the same version check, so each registration is paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerReceiver(refreshReceiver, new IntentFilter("com.google.android.c2dm.intent.RECEIVE"));
        }
        RxEventBus.subscribeKeyed("appOnline", this, this::onAppOnline);
    }

    private void onAppOnline(Object payload) {
        // Reloads only when OfflineState allows it and a network is available, so an online event
        // without connectivity is ignored.
        if (OfflineState.isEnabledAnd(isNetworkAvailable())) {
            Logger.i("App Online. Refreshing device details");
            refreshTrackDetails();
        }
    }

    // Reloads the track details whenever a push message arrives
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTrackDetails();
        }
    };

    @OnClick
    public void backPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // An open shared dialog is closed first, and back only leaves the screen when no dialog is
        // showing. Leaving posts an update event so list screens can refresh.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            super.onBackPressed();
            RxEventBus.post("serviceRequestUpdatedFromTrack", "serviceRequestUpdatedFromTrack");
            // Service, action and home list callers get a slide-down exit. Every other tag,
            // including the empty default, goes through onRatingSubmitted to a fresh home task.
            if (screenTag.equalsIgnoreCase("ServiceFragment") || screenTag.equalsIgnoreCase("ActionUtils") || screenTag.equalsIgnoreCase("HomeFragment")) {
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
            } else if (screenTag.equalsIgnoreCase("RequestSubmittedScreen") || screenTag.equalsIgnoreCase("TrackNotifications")) {
                onRatingSubmitted();
            } else {
                onRatingSubmitted();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the base teardown so that pending loads stop calling
        // back into this view.
        if (presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            unregisterReceiver(refreshReceiver);
        }
        RxEventBus.disposeKeyed("appOnline", this);
    }

    @Override
    protected LatLng getOrigin() {
        return new LatLng(customerLatLng.latitude, customerLatLng.longitude);
    }

    @Override
    protected void addRouteToBounds(LatLngBounds.Builder builder) {
        builder.include(customerLatLng);
        if (showServiceCenter && serviceCenterLatLng != null) {
            builder.include(serviceCenterLatLng);
        } else if (showEngineer && engineerLatLng != null) {
            builder.include(engineerLatLng);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2323:
                case 2324:
                case 2325:
                case 2326:
                case 2327:
                case 2329:
                    refreshTrackDetails();
                    break;

                case 2328:
                    if (serviceTypeId == 15 && !sheetDismissed) {
                        presenter.completeBerAction(serviceRequestId);
                    } else {
                        refreshTrackDetails();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ****************
    // Empty callbacks
    // ****************

    @Override
    public void onLocationFound(double latitude, double longitude, List<? extends Address> addresses, String postalCode) {

    }


    /**
     * The remaining overrides are required by the base activity and the view contract. This screen
     * keeps their default behaviour by leaving them empty.
     */
    @Override
    protected void configureMapUi(GoogleMap map) { }

    @Override
    public void onLocationUnavailable() { }

    @Override
    protected void onLocationChanged(Location location) { }

    @Override
    public void setAddress(Address address) { }

    public void onLocationDisabled() { }

    /**
     * This screen has no address query field.
     */
    @Override
    public void setQueryText(String text) { }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    public void showSuggestions(List<PlaceSuggestion> placeSuggestions) {

    }

    @Override
    public void showLocationServicesError() {

    }

    @Override
    public void onPermissionDenied() {

    }

    /**
     * Only ends the loading state, and the message itself is not displayed.
     */
    public void showError(String message) {
        hideLoading();
    }

    @Override
    protected MapView getMapView() {
        return mvLocation;
    }

    @Override
    public void showTrackSummary(TrackRequestResponse trackResponse, ArrayList<TrackLogs> trackLogs, int currentPosition) {
        boolean showBusinessDetails = false;
        // When currentPosition is past the end of the list, for example position 3 with 3 logs,
        // the three flags keep their previous values and the map is hidden.
        if (trackLogs.size() > currentPosition) {
            showEngineer = trackLogs.get(currentPosition).getDisplayInfo().isShowEngineerDetail() && engineer != null;
            showServiceCenter = trackLogs.get(currentPosition).getDisplayInfo().isShowServiceCentreDetail() && serviceLocation != null;
            showDropOff = trackLogs.get(currentPosition).getDisplayInfo().isShowDropOffCenterDetail() && dropOffCenter != null;
            showBusinessDetails = trackLogs.get(currentPosition).getDisplayInfo().isShowMap();
        }

        if (showEngineer && engineer != null) {
            showEngineerDetails(engineer);
        } else if (showServiceCenter && serviceLocation != null) {
            showServiceLocation(serviceLocation);
        } else if (showDropOff) {
            showDropOffCenter(dropOffCenter);
        }

        if (showBusinessDetails) {
            rlMapContainer.setVisibility(View.VISIBLE);
            int screenHeight = AppUtils.getScreenHeight();
            // -1 is MATCH_PARENT for the width. The height is half the screen, so a 1920px screen
            // gives 960px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, screenHeight / 2);
            rlMapContainer.setLayoutParams(lp);
            initMap();
        } else {
            rlMapContainer.setVisibility(View.GONE);
        }


        // Bottom Actions
        bottomSheet = BottomSheetBehavior.from(llBottomActions);
        // A new callback replaces the previous one each time a summary arrives, so only one
        // callback is attached.
        bottomSheet.setBottomSheetCallback(createSheetCallback());

        // When a contact card is shown, the list gets bottom padding equal to the peek height so
        // its last items are not covered by the collapsed sheet.
        if (showEngineer || showServiceCenter || showDropOff) {
            int peekPadding = getResources().getDimensionPixelOffset(R.dimen.peek_padding);
            int peekHeight = getResources().getDimensionPixelSize(R.dimen.peek_height);
            llBottomActions.setVisibility(View.VISIBLE);
            llBottomActions.setPadding(peekPadding, peekPadding, peekPadding, peekPadding);
            llTrackActivity.setPadding(0, 0, 0, peekHeight);
            bottomSheet.setPeekHeight(peekHeight);
        } else {
            llBottomActions.setVisibility(View.GONE);
            llBottomActions.setPadding(0, 0, 0, 0);
            llTrackActivity.setPadding(0, 0, 0, 0);
            bottomSheet.setPeekHeight(0);
        }
    }

    /**
     * Customer and service-centre coordinates come from text and are parsed with
     * Double.parseDouble, which throws NumberFormatException on non-numeric text. The engineer's
     * position is a "lat,lng" string; for example "12.5, 77.25" gives 12.5 and 77.25 after
     * trimming, and a value without a comma leaves engineerLatLng unchanged.
     */
    private void updateLatLngs() {
        if (trackResponse == null) return;

        if (!TextUtils.isEmpty(trackResponse.getLat()) && !TextUtils.isEmpty(trackResponse.getLng())) {
            customerLatLng = new LatLng(Double.parseDouble(trackResponse.getLat()), Double.parseDouble(trackResponse.getLng()));
        }

        if (serviceLocation != null && !TextUtils.isEmpty(serviceLocation.getLat()) && !TextUtils.isEmpty(serviceLocation.getLng())) {
            serviceCenterLatLng = new LatLng(Double.parseDouble(serviceLocation.getLat()), Double.parseDouble(serviceLocation.getLng()));
        }

        String currentLatLng = trackResponse.getCurrentLatLng();
        if (!TextUtils.isEmpty(currentLatLng)) {
            String[] latLng = currentLatLng.split(",");
            if (latLng.length > 1) {
                engineerLatLng = new LatLng(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
            }
        }
        // Drop-off coordinates are already numbers and are used as they are, even when both are 0.
        if (dropOffCenter != null) {
            dropOffLatLng = new LatLng(dropOffCenter.getLat(), dropOffCenter.getLng());
        }
    }

    /**
     * Shows only the call action for an engineer and hides the map, email and estimated-time rows.
     * The photo is transformed with an AttachmentPickerView built from half the 50dp dimension,
     * and a load failure is reported through AlrelioApp.reportError.
     */
    private void showEngineerDetails(EngineerDetails engineer) {
        setupCallButton(engineer.getMobileNo());
        llCenterDetails.setVisibility(View.GONE);
        rlEngineerDetails.setVisibility(View.VISIBLE);

        rlGoogleMaps.setVisibility(View.GONE);
        rlEmail.setVisibility(View.GONE);
        rlCall.setVisibility(View.VISIBLE);
        llEstimatedTime.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(engineer.getProfileImage()))
            picasso.load(engineer.getProfileImage())
                    .placeholder(R.drawable.loading_animation)
                    .fit()
                    .transform(new AttachmentPickerView(context.getResources().getDimension(R.dimen._50dp) / 2))
                    .into(ivEngineerPic, new Callback() {
                        @Override
                        public void onSuccess() {
                            Logger.d("Success");
                        }

                        @Override
                        public void onError(Exception e) {
                            AlrelioApp.reportError(e);
                        }
                    });
        tvBottomActionHeader.setText(R.string.service_xpert);
        tvEngineerName.setText(engineer.getName());
    }

    private void showServiceLocation(ServiceLocation serviceLocation) {
        // Dials the first contact number, or the second when the first is empty.
        setupCallButton(TextUtils.isEmpty(serviceLocation.getContactNo1()) ? serviceLocation.getContactNo2() : serviceLocation.getContactNo1());
        llCenterDetails.setVisibility(View.VISIBLE);
        rlEngineerDetails.setVisibility(View.GONE);

        rlGoogleMaps.setVisibility(View.VISIBLE);
        rlEmail.setVisibility(View.VISIBLE);
        rlCall.setVisibility(View.VISIBLE);

        // Service type 25 labels the card as courier details, and other types label it as a
        // service centre.
        tvBottomActionHeader.setText(serviceTypeId == 25
                ? R.string.courier_details
                : R.string.service_center
        );
        tvServiceCenterName.setText(serviceLocation.getServiceLocationName());
        tvServiceCenterAddress.setText(serviceLocation.getLandmark());
        // The address is shown as the landmark followed by ", " and the address. For example,
        // "Near Park" and "12 Main St" give "Near Park, 12 Main St"; an empty address leaves just
        // the landmark.
        tvServiceCenterAddress.append(TextUtils.isEmpty(serviceLocation.getAddress()) ? "" : (", " + serviceLocation.getAddress()));
    }

    /**
     * Same layout as the service-centre card, but with a single contact number and the plain
     * address.
     */
    private void showDropOffCenter(ServiceCenter dropOffCenter) {
        Logger.d("setupDropOffCenterDetails called");
        setupCallButton(dropOffCenter.getContactNo());
        llCenterDetails.setVisibility(View.VISIBLE);
        rlEngineerDetails.setVisibility(View.GONE);

        rlGoogleMaps.setVisibility(View.VISIBLE);
        rlEmail.setVisibility(View.VISIBLE);
        rlCall.setVisibility(View.VISIBLE);

        tvBottomActionHeader.setText(R.string.drop_off_center);
        tvServiceCenterName.setText(dropOffCenter.getServiceLocationName());
        tvServiceCenterAddress.setText(dropOffCenter.getAddress());
    }

    private com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback createSheetCallback() {
        return new com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                flTouchContainer.setAlpha(slideOffset);
                if (slideOffset == 0.0f) {
                    flTouchContainer.setVisibility(View.GONE);
                } else if (slideOffset <= 1.0f) {
                    flTouchContainer.setVisibility(View.VISIBLE);
                }
                int margin = -Math.round(slideOffset * getResources().getDimensionPixelSize(R.dimen._10dp)) + getResources().getDimensionPixelSize(R.dimen._18dp);
                CoordinatorLayout.LayoutParams cl = (CoordinatorLayout.LayoutParams) llBottomActions.getLayoutParams();
                cl.setMargins(margin, 0, margin, 0);
                llBottomActions.setLayoutParams(cl);
            }
        };
    }

    @Override
    protected void configureMap(GoogleMap map) {
        if (customerLatLng == null) {
            return;
        }

        map.addMarker(new MarkerOptions()
                .position(customerLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.customer_pin))
                .title(getString(R.string.your_address))
        );

        if (showServiceCenter) {
            onMapReady(map);
        } else if (showEngineer) {
            showEngineerMarker(map);
        } else if (showDropOff) {
            showDropOffMarker(map);
        }
    }

    /**
     * Needs both service-centre and customer coordinates. It pins the service centre and centres
     * the camera on it before deciding between fitting the bounds and requesting a route.
     */
    private void onMapReady(GoogleMap map) {
        if (serviceCenterLatLng == null || customerLatLng == null) {
            return;
        }

        map.addMarker(new MarkerOptions()
                .position(serviceCenterLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
                .title(serviceLocation.getServiceLocationName())
        );
        map.moveCamera(CameraUpdateFactory.newLatLng(serviceCenterLatLng));

        // With bounds present and contains(customerLatLng) true, the camera fits the bounds with 50px
        // padding and the map gets 80px padding. In the other two cases a route from the customer
        // is requested instead.
        if (bounds == null) {
            animateCamera(CameraUpdateFactory.zoomTo(17));
            requestRoute(customerLatLng, serviceCenterLatLng);
        } else if (!bounds.contains(customerLatLng)) {
            cameraFitted = false;
            requestRoute(customerLatLng, serviceCenterLatLng);
        } else {
            animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            map.setPadding(80, 80, 80, 80);
        }
    }

    /**
     * Same steps as the service-centre case, but with the engineer's live position and the
     * engineer's name as the pin title.
     */
    private void showEngineerMarker(GoogleMap map) {
        if (engineerLatLng == null || customerLatLng == null) {
            return;
        }

        map.addMarker(new MarkerOptions()
                .position(engineerLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
                .title(engineer.getName())
        );
        map.moveCamera(CameraUpdateFactory.newLatLng(engineerLatLng));

        if (bounds == null) {
            animateCamera(CameraUpdateFactory.zoomTo(17));
            requestRoute(customerLatLng, engineerLatLng);
        } else if (!bounds.contains(customerLatLng)) {
            cameraFitted = false;
            requestRoute(customerLatLng, engineerLatLng);
        } else {
            animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            map.setPadding(80, 80, 80, 80);
        }
    }

    /**
     * Same steps again, this time for the drop-off centre's coordinates and name.
     */
    private void showDropOffMarker(GoogleMap map) {
        if (dropOffLatLng == null || customerLatLng == null) {
            return;
        }

        map.addMarker(new MarkerOptions()
                .position(dropOffLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.engineer_pin))
                .title(dropOffCenter.getServiceLocationName())
        );
        map.moveCamera(CameraUpdateFactory.newLatLng(dropOffLatLng));

        if (bounds == null) {
            animateCamera(CameraUpdateFactory.zoomTo(17));
            requestRoute(customerLatLng, dropOffLatLng);
        } else if (!bounds.contains(customerLatLng)) {
            cameraFitted = false;
            requestRoute(customerLatLng, dropOffLatLng);
        } else {
            animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            map.setPadding(80, 80, 80, 80);
        }
    }

    @OnClick
    public void setGoogleMapsNavigation() {
        // The button is shown for service centres and drop-off centers. A card without
        // coordinates does nothing.
        if (showServiceCenter) {
            if (serviceCenterLatLng != null) {
                openNavigation(serviceCenterLatLng.latitude, serviceCenterLatLng.longitude, serviceLocation.getServiceLocationName());
            }
        } else if (showDropOff && dropOffLatLng != null) {
            openNavigation(dropOffLatLng.latitude, dropOffLatLng.longitude, dropOffCenter.getServiceLocationName());
        }
    }

    @OnClick
    public void ignoreClick() {
        // Consumes clicks on this area
    }

    @Override
    public void showEligibility(CheckEligibility checkEligibility, boolean warrantyRejected) {
        String header;
        if (!TextUtils.isEmpty(checkEligibility.getTitle())) {
            header = checkEligibility.getTitle();
        } else if (!TextUtils.isEmpty(checkEligibility.getHeaderText())) {
            header = checkEligibility.getHeaderText();
        } else {
            header = context.getString(R.string.normal_repair);
        }
        String content = checkEligibility.getSubtitle();
        String warning = !TextUtils.isEmpty(checkEligibility.getStatusText()) ? checkEligibility.getStatusText() : checkEligibility.getDescription();

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_actions, null, false);
        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetSubTitle = view.findViewById(R.id.tvBottomSheetSubTitle);
        TextView tvBottomSheetDescription = view.findViewById(R.id.tvBottomSheetDescription);
        Button btnYes = view.findViewById(R.id.btnYes);
        Button btnNo = view.findViewById(R.id.btnNo);

        // When warranty is rejected, the second button appears labelled create-token and calls
        // onEligibilityYes, which requests a token. The first button then reads cancel and only
        // dismisses. Otherwise just the first button shows, reading okay.
        btnYes.setText(getText(warrantyRejected ? R.string.cancel : R.string.okay));
        btnNo.setText(warrantyRejected ? getText(R.string.create_token) : "");

        tvBottomSheetTitle.setText(header);
        tvBottomSheetSubTitle.setText(content);
        tvBottomSheetDescription.setText(warning);

        tvBottomSheetTitle.setVisibility(TextUtils.isEmpty(header) ? View.GONE : View.VISIBLE);
        tvBottomSheetSubTitle.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tvBottomSheetDescription.setVisibility(TextUtils.isEmpty(warning) ? View.GONE : View.VISIBLE);
        btnNo.setVisibility(warrantyRejected ? View.VISIBLE : View.GONE);

        btnNo.setOnClickListener(this::onEligibilityYes);
        btnYes.setOnClickListener(this::onEligibilityNo);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The token request uses the location ID resolved from the extras or the first track response.
     */
    private void onEligibilityYes(View view) {
        dialog.dismiss();
        presenter.generateToken(serviceRequestId, dataManager.getConsumerId(), partnerServiceLocationID);
    }

    private void onEligibilityNo(View view) {
        dialog.dismiss();
    }

    @Override
    public boolean canSchedulePickup() {
        return hasModes;
    }

    @Override
    public boolean canRaiseRequestAgain() {
        return canTakeAction;
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected String getScreenName() {
        return "Track Request";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track;
    }

    @Override
    protected void requestPermissions() {

    }
}
