/*
 * Shows the service modes available for one consumer product at one address, and turns the user's
 * choice into a service request that is handed to a scheduling or service-location screen. The
 * intent extras are read once in onCreate. If the product and address are present, the presenter
 * is asked for modes, and its callback showServiceModes stores centers, instructions, support
 * contacts and a logistics-partner snapshot in fields. The create*Request builders later read
 * those fields. Tapping an available mode dispatches on its service type ID to one of those
 * builders, sometimes through a logistics-partner step or bottom sheet first. When the response
 * reports the address as not serviceable, a dialog offers to call support or change the address,
 * and an address change fetches the modes again.
 */
package alrelio.android.consumer.service.servicemodes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.instruction.InstructionStep;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.track.ServiceLocation;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.holders.VH_LogisticsPartner;
import alrelio.android.consumer.service.servicemodes.holders.VH_ServiceModes;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;

public class ServiceModesActivity extends BaseActivity implements ServiceModesContract.ServiceModesView {
    private final OnSheetDismissedListener sheetListener = v -> onBottomSheetClosed(v);
    @BindView(R.id.rvServiceModes)
    RecyclerView rvServiceModes;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.tvServiceAddress)
    TextView tvServiceAddress;
    @BindView(R.id.tvEditServiceAddress)
    TextView tvEditServiceAddress;
    @BindView(R.id.rlCallBrand)
    RelativeLayout rlCallBrand;
    @BindView(R.id.rlEmailBrand)
    RelativeLayout rlEmailBrand;
    @BindView(R.id.tvCallBrand)
    TextView tvCallBrand;
    @BindView(R.id.tvEmailBrand)
    TextView tvEmailBrand;
    /**
     * Not assigned anywhere in this class, so it must be set before fetchServiceModes runs;
     * onDestroy null-checks it before clearing its subscriptions.
     */
    ServiceModesPresenter presenter;
    private ConsumerAddress consumerAddress;
    private ArrayList<ServiceMode> serviceModes;
    private ArrayList<ServiceCenter> serviceCenters;
    private ArrayList<ServiceCenter> dropOffCenters;
    private ArrayList<ConsumerAddress> addressList;
    private DropOffInstructions dropOffInstructions;
    /**
     * Starts true so that no no-service dialog can appear before the first response arrives;
     * showServiceModes overwrites it from each response.
     */
    private boolean isServiceable = true;
    private Dialog dialog;
    /**
     * Text for the no-service dialog body; null or empty hides the description view instead of
     * showing a blank line.
     */
    private String noServiceMessage;
    private ConsumerProduct consumerProduct;
    private String serviceCategory;
    /**
     * The last tapped mode that was available; the request builders and openNextScreen read it,
     * and unavailable taps leave it unchanged.
     */
    private ServiceMode selectedMode;
    /**
     * False switches the pickup, carry-in and drop-off builders to their claim branch, which uses
     * fixed service type IDs and a request type; readIntentExtras defaults it to true when the
     * extra is absent.
     */
    private boolean isNormalRequest;
    /**
     * Starts as a copy built by cacheLogisticsPartner and can be replaced by
     * showLogisticsPartners; selectVendor overwrites its delivery mode, which createPickupRequest
     * then uses to find the chosen vendor.
     */
    private LogisticsPartnerResponse logisticsPartnerResponse;
    private PickupInstructions pickupInstructions;
    private InvoiceForClaimArguments invoiceClaimArguments;
    /**
     * Only the first element is read, by createPartnerDropOffRequest, for its partner IDs.
     */
    private ArrayList<ServiceLocation> selfCourierServiceLocations;
    /**
     * True only after the user picks a vendor from the logistics sheet; reset to false on the
     * direct pickup paths and forwarded to the schedule screen.
     */
    private boolean isLogisticsPrompt = false;
    private Brand brand;
    /**
     * Passed through unchanged to the presenter's fetch and, on the pickup path, to the schedule
     * screen.
     */
    private HashMap<String, Object> upgradeData;
    private SupportInfo supportInfo;

    /**
     * The bundle keys here must match the ones readIntentExtras reads back; upgradeData travels as
     * a Serializable HashMap.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, ArrayList<ConsumerAddress> addresses, String serviceCategory, boolean isNormalRequest, InvoiceForClaimArguments invoiceClaimArguments, HashMap<String, Object> upgradeData) {
        Intent intent = new Intent(context, ServiceModesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putParcelable("ConsumerAddress", consumerAddress);
        bundle.putBoolean("IsNormalRequest", isNormalRequest);
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelableArrayList("consumerAddresses", addresses);
        bundle.putSerializable("UpgradeData", upgradeData);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Re-checks serviceability after a sheet closes, so an unserviceable address keeps the
     * blocking dialog in front.
     */
    private void onBottomSheetClosed(BottomSheetLayout bottomSheetLayout) {
        showNoServiceDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_modes);
        // Runs after setContentView because initViews, reached from here, works on the view fields
        // of this layout.
        readIntentExtras();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public String getBrandName() {
        // Null when no product was received, so callers must accept a missing brand name.
        String brandName = null;
        if (consumerProduct != null) {
            brandName = consumerProduct.getBrandName();
        }
        return brandName;
    }

    @Override
    protected String getSubcategoryName() {
        // Null when no product was received, the same as getBrandName.
        String subCategoryName = null;
        if (consumerProduct != null) {
            subCategoryName = consumerProduct.getProductSubcategoryName();
        }
        return subCategoryName;
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            serviceCategory = bundle.getString("ServiceCategory");
            consumerAddress = bundle.getParcelable("ConsumerAddress");
            addressList = bundle.getParcelableArrayList("consumerAddresses");
            // A missing flag counts as a normal request, not a claim.
            isNormalRequest = bundle.getBoolean("IsNormalRequest", true);
            invoiceClaimArguments = bundle.getParcelable("InvoiceClaimArguments");
            // Unchecked cast; the extra is expected to be the HashMap put by createIntent, and it
            // may be null.
            upgradeData = (HashMap<String, Object>) bundle.getSerializable("UpgradeData");

            // A product ID of 0 counts as invalid, so initViews is skipped and the screen shows
            // only the error message.
            if (consumerProduct == null || consumerProduct.getConsumerProductID() == 0) {
                showMessage(getString(R.string.something_went_wrong), true);
                com.orhanobut.logger.Logger.d("Invalid Consumer Product");
            } else {
                initViews();
            }
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
            com.orhanobut.logger.Logger.d("Consumer product not received");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches modes only when an address arrived, but subscribes to product verification in both
     * cases.
     */
    public void initViews() {
        baseToolbar.setVisibility(View.GONE);
        tvEditServiceAddress.setVisibility(View.VISIBLE);

        // Closing any bottom sheet dialog routes through onDialogDismissed, which reopens the
        // no-service dialog when the address is unserviceable.
        bottomSheetDialog.setOnDismissListener(this::onDialogDismissed);

        if (consumerAddress != null) {
            Gson gson = new Gson();
            // Logs the full address as JSON before it is shown and used for the fetch.
            com.orhanobut.logger.Logger.d("Consumer Address : " + gson.toJson(consumerAddress));
            showServiceAddress();
            fetchServiceModes();
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
        }
        listenForProductVerified();
    }

    private void onDialogDismissed(DialogInterface v) {
        showNoServiceDialog();
    }

    private void listenForProductVerified() {
        // Subscribes under this activity to the "productVerified" event so a later verification
        // replaces the product used by every request builder.
        RxEventBus.subscribe("productVerified", ServiceModesActivity.this, object -> onProductVerified(object));
    }

    private void onProductVerified(Object object) {
        // Payloads of any other type are ignored, leaving the current product in place.
        if (object instanceof ConsumerProduct) {
            com.orhanobut.logger.Logger.i(consumerProduct.getConsumerProductName());
            consumerProduct = (ConsumerProduct) object;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 41 is the request code used by chooseServiceLocation; 53 is the instructions screen
        // started by createPickupRequest.
        if (requestCode == 41) {
            handleAddressResult(data);
        } else if (requestCode == 53) {
            if (resultCode == RESULT_OK) {
                // Passing false skips the instructions, since the user has just completed them,
                // and goes straight to building the request.
                createPickupRequest(false);
            }
        }

    }

    /**
     * Handles the address picker result, for example when the user picks a new address. Choosing a
     * different address whose service availability also changed refetches the modes; a change that
     * keeps availability only swaps and redisplays the address; picking the same address does
     * nothing. With no address returned, the modes are refetched if some were already loaded, and
     * otherwise the screen finishes because there is nothing to show.
     */
    private void handleAddressResult(Intent data) {
        if (data != null && data.getParcelableExtra("ConsumerAddress") != null) {
            ConsumerAddress pickedAddress = data.getParcelableExtra("ConsumerAddress");
            // Without a current address, a picked address is ignored here.
            if (consumerAddress != null && consumerAddress.hasChanged(pickedAddress)) {
                if (consumerAddress.hasServiceAvailabilityChanged(pickedAddress)) {
                    consumerAddress = pickedAddress;
                    fetchServiceModes();
                } else {
                    consumerAddress = pickedAddress;
                }
                showServiceAddress();
            }
        } else if (consumerAddress != null && serviceModes != null) {
            fetchServiceModes();
        } else {
            finish();
        }
    }

    @Override
    public void hideLoading() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearUserSession() {
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        // Every message, error or not, is shown as a long Snackbar.
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    /**
     * Builds an HTML line from the address parts, skipping null parts. For example, type "Home",
     * address "12 Main St", no landmark and postcode "560001" give "<b>Home</b> - 12 Main St,
     * (560001)". Only the postcode is also skipped when it is empty.
     */
    public void showServiceAddress() {
        String addressString = "";
        if (consumerAddress != null) {
            if (consumerAddress.getAddressType() != null) {
                addressString = addressString + "<b>" + consumerAddress.getAddressType() + "</b> - ";
            }

            if (consumerAddress.getAddress() != null) {
                addressString = addressString + consumerAddress.getAddress() + ", ";
            }

            if (consumerAddress.getLandmark() != null) {
                addressString = addressString + consumerAddress.getLandmark() + " ";
            }

            if (!TextUtils.isEmpty(consumerAddress.getPostcode())) {
                addressString = addressString + " (" + consumerAddress.getPostcode() + ")";
            }
            tvServiceAddress.setText(StringUtils.fromHtmlSafe(addressString));
        }
    }

    /**
     * Without a claim, the sold plan and damage IDs are sent as 0. The dialog is dismissed even
     * when nothing is fetched, so a new address closes the no-service dialog, and showServiceModes
     * reopens it if the new response is still unserviceable.
     */
    private void fetchServiceModes() {
        if (consumerProduct != null && consumerAddress != null) {
            presenter.getServiceModesWithLocation(consumerProduct, consumerAddress, serviceCategory, (invoiceClaimArguments == null ? 0 : invoiceClaimArguments.getSoldPlanID()), (invoiceClaimArguments == null ? 0 : invoiceClaimArguments.getDamageId()), isNormalRequest, upgradeData);
        }
        dismissDialog();
    }

    @Override
    public void showServiceModes(ServiceModesResponse serviceAvailableData) {
        // A null response leaves every field as it was, but the list, contact buttons and dialog
        // are still refreshed from that previous state.
        if (serviceAvailableData != null) {
            serviceModes = serviceAvailableData.getModes();
            serviceCenters = serviceAvailableData.getServiceLocations();
            selfCourierServiceLocations = serviceAvailableData.getSelfCourierServiceLocations();
            dropOffCenters = serviceAvailableData.getDropOffLocations();
            brand = serviceAvailableData.getBrand();

            if (invoiceClaimArguments != null) {
                // The response carries this flag as an integer; only 1 marks the advance admin fee
                // as applicable on the claim arguments.
                invoiceClaimArguments.setAdvanceAdminFeeApplicable(serviceAvailableData.getIsAdvanceChargeApplicable() == 1);
            }

            pickupInstructions = serviceAvailableData.getPickupInstructions();
            // Falls back to an empty list so the emptiness check below never sees null.
            ArrayList<Vendor> vendorList = FallbackValue.of(serviceAvailableData.getDropOffVendorList(), new ArrayList<Vendor>()).get();

            // The first drop-off vendor's own instructions take precedence; the response's
            // top-level drop-off instructions are used only when the field is still null.
            if (!vendorList.isEmpty() && vendorList.get(0).getVendorInstructions() != null)
                dropOffInstructions = serviceAvailableData.getDropOffVendorList().get(0).getVendorInstructions();

            if (dropOffInstructions == null)
                dropOffInstructions = serviceAvailableData.getDropOffInstructions();

            isServiceable = serviceAvailableData.isServiceable();
            noServiceMessage = serviceAvailableData.getNoServiceMessage();
            supportInfo = serviceAvailableData.getContactDetails();
            // Called last, after the other fields are set, so the logistics step sees this
            // response's partner data.
            cacheLogisticsPartner(serviceAvailableData);

        }
        // Rendering comes first, then the contact buttons, then the dialog, so the dialog opens
        // over a screen already filled in for this response.
        renderServiceModes();
        updateContactButtons();
        showNoServiceDialog();
    }

    /**
     * The parameter shares the field's name; the this. prefix targets the field. A new object is
     * built so later setDeliveryMode calls change this snapshot rather than the response, though
     * the vendor lists are the same references.
     */
    private void cacheLogisticsPartner(ServiceModesResponse logisticsPartnerResponse) {
        this.logisticsPartnerResponse = new LogisticsPartnerResponse();
        this.logisticsPartnerResponse.setPartnerID(logisticsPartnerResponse.getPartnerID());
        this.logisticsPartnerResponse.setPartnerServiceLocationID(logisticsPartnerResponse.getPartnerServiceLocationID());
        this.logisticsPartnerResponse.setDeliveryMode(logisticsPartnerResponse.getDeliveryMode());
        this.logisticsPartnerResponse.setDedicatedDialog(logisticsPartnerResponse.isDedicatedDialog());
        this.logisticsPartnerResponse.setChooseLogisticsPartner(logisticsPartnerResponse.isChooseLogisticsPartner());
        this.logisticsPartnerResponse.setVendorList(logisticsPartnerResponse.getVendorList());
        this.logisticsPartnerResponse.setDropOffVendorList(logisticsPartnerResponse.getDropOffVendorList());
        this.logisticsPartnerResponse.setDropOffServicePartner(logisticsPartnerResponse.getDropOffServicePartner());
    }

    /**
     * Rebuilds the adapter on every response. Center counts are 0 when a list is null and are
     * passed to each row holder; an empty or null mode list hides the list.
     */
    public void renderServiceModes() {
        if (serviceModes != null && serviceModes.size() > 0) {

            int serviceAvailableCentersSize = serviceCenters != null ? serviceCenters.size() : 0;
            int dropOffAvailableCentersSize = dropOffCenters != null ? dropOffCenters.size() : 0;

            RecyclerAdapter serviceModeAdapter = new RecyclerAdapterBuilder<>(context, ServiceMode.class, R.layout.item_service_mode, view -> new VH_ServiceModes(view, serviceAvailableCentersSize, dropOffAvailableCentersSize))
                    .setItems(serviceModes)
                    .setClickable(true)
                    .setOnItemClickListener((position, object) -> onModeSelected(position, object))
                    .build();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvServiceModes.setLayoutManager(linearLayoutManager);
            rvServiceModes.setNestedScrollingEnabled(false);
            rvServiceModes.setAdapter(serviceModeAdapter);
            rvServiceModes.setVisibility(View.VISIBLE);
        } else {
            rvServiceModes.setVisibility(View.GONE);
        }
    }

    private void onModeSelected(int position, Object object) {
        handleModeSelection((ServiceMode) object, position);
    }

    /**
     * Unavailable modes are ignored and do not replace selectedMode. The rest route by service
     * type ID. For example, 44 goes to showLogisticsPartners with the cached partner data and from
     * there to the pickup path, 17 goes through the same call to drop-off, and 2 goes to carry-in.
     * IDs not listed here do nothing.
     */
    private void handleModeSelection(ServiceMode serviceMode, int position) {
        if (!serviceMode.isAvailable()) {
            return;
        }

        selectedMode = serviceMode;

        switch (selectedMode.getServiceTypeID()) {
            case 1:
            case 44:
            case 49:
                showLogisticsPartners(logisticsPartnerResponse);
                break;

            case 3:
                createOnSiteRequest();
                break;

            case 2:
                createCarryInRequest();
                break;

            case 25:
                createPartnerDropOffRequest();
                break;

            case 17:
            case 23:
                showLogisticsPartners(logisticsPartnerResponse);
                break;

            case 5:
            case 6:
            case 7:

                createServiceRequest();
                break;

        }
    }

    /**
     * Acts only when the last response was unserviceable. Any open dialog is closed first, so at
     * most one no-service dialog is shown; the layout's input field is hidden because no text is
     * asked for.
     */
    private void showNoServiceDialog() {
        if (!isServiceable) {
            dismissDialog();
            dialog = AppUtils.buildDialog(context, R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true, false,
                    false);
            dialog.findViewById(R.id.etInput).setVisibility(View.GONE);

            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            tvTitle.setText(getString(R.string.oops));

            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
            if (TextUtils.isEmpty(noServiceMessage)) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setText(noServiceMessage);
                tvDescription.setVisibility(View.VISIBLE);
            }

            Button btnYes = dialog.findViewById(R.id.btnYes);
            // Uses the support name in the call label when one is present, and the generic call
            // text otherwise.
            btnYes.setText(supportInfo != null && !TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.call_brand, supportInfo.getName()) : getString(R.string.call_us));
            btnYes.setOnClickListener(createDialogClickListener());

            Button btnNo = dialog.findViewById(R.id.btnNo);
            btnNo.setText(R.string.change_location);
            // Both buttons share one listener that tells them apart by view ID.
            btnNo.setOnClickListener(createDialogClickListener());

            // Back closes the dialog and the whole screen, since the user cannot continue at an
            // unserviceable address.
            dialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));

            dialog.show();
        }
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
            finish();
        }
        // Returns true for every key, so every key event is treated as handled here.
        return true;
    }

    private View.OnClickListener createDialogClickListener() {
        return v -> onDialogButtonClick(v);
    }

    private void onDialogButtonClick(View view) {
        int id = view.getId();
        // Change location opens the address picker, whose result comes back through
        // handleAddressResult; the other button goes to callBrand.
        if (id == R.id.btnNo) {
            chooseServiceLocation();
        } else if (id == R.id.btnYes) {
            callBrand();
        }
    }

    /**
     * Does nothing when no dialog was built or it is already hidden.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With no support info both buttons are hidden. Otherwise each button is only switched to
     * visible when its list is non-empty, and an empty list leaves its visibility as it was.
     */
    private void updateContactButtons() {
        if (supportInfo == null) {
            rlCallBrand.setVisibility(View.GONE);
            rlEmailBrand.setVisibility(View.GONE);
        } else {
            if (FallbackValue.of(supportInfo.getContactNumber(), new String[0]).get().length > 0) {
                rlCallBrand.setVisibility(View.VISIBLE);
                tvCallBrand.setText(TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.call_us) : getString(R.string.call_brand, supportInfo.getName()));
            }

            if (FallbackValue.of(supportInfo.getEmailID(), new String[0]).get().length > 0) {
                rlEmailBrand.setVisibility(View.VISIBLE);
                tvEmailBrand.setText(TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.email_us) : getString(R.string.email_brand, supportInfo.getName()));
            }
        }
    }

    @Override
    public void showServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        // Only stores the centers; carry-in reads them later and requires them to be non-empty.
        this.serviceCenters = serviceCenters;
    }

    @Override
    public void showLogisticsPartners(LogisticsPartnerResponse logisticsPartnerResponse) {
        if (logisticsPartnerResponse != null) {
            this.logisticsPartnerResponse = logisticsPartnerResponse;
            if (selectedMode != null) {
                if (selectedMode.getServiceTypeID() == 23 || selectedMode.getServiceTypeID() == 17) {
                    createDropOffRequest();
                } else if (selectedMode.getServiceTypeID() == 1 || selectedMode.getServiceTypeID() == 44 || selectedMode.getServiceTypeID() == 49) {
                    if (logisticsPartnerResponse.getVendorList() != null && logisticsPartnerResponse.getVendorList().size() > 0) {
                        if (logisticsPartnerResponse.isChooseLogisticsPartner() || logisticsPartnerResponse.isDedicatedDialog()) {
                            showLogisticsPartnerSheet();
                        } else {
                            isLogisticsPrompt = false;
                            createPickupRequest(true);
                        }
                    } else {
                        isLogisticsPrompt = false;
                        createPickupRequest(true);
                    }
                }
            }
        }
    }

    /**
     * Needs logisticsPartnerResponse set by showServiceModes. The vendor is the one whose ID
     * equals the delivery mode; the loop does not stop early, so with a repeated ID the last match
     * wins. For vendors with IDs [3, 7] and delivery mode 7, vendor 7 is chosen. If no vendor
     * matches, the request still goes ahead without vendor extras.
     */
    public void createPickupRequest(boolean showInstruction) {
        com.orhanobut.logger.Logger.d("creating pick up drop request");

        if (selectedMode == null || consumerProduct == null || consumerAddress == null) {
            com.orhanobut.logger.Logger.d("Can't find pickup mode");
            return;
        }
        Gson gson = new Gson();
        Vendor vendor = null;
        for (Vendor v : FallbackValue.of(logisticsPartnerResponse.getVendorList(), new ArrayList<Vendor>()).get()) {
            if (v.getVendorID() == logisticsPartnerResponse.getDeliveryMode()) {
                vendor = v;
            }
        }
        com.orhanobut.logger.Logger.d("Vendor : " + gson.toJson(vendor));

        boolean isVendorInstructionsAvailable = vendor != null && vendor.getVendorInstructions() != null && !FallbackValue.of(vendor.getVendorInstructions().getInstructions(), new ArrayList<ClaimIntroduction>()).get().isEmpty();

        // When the vendor has instruction steps, they are shown first and this method returns; a
        // RESULT_OK for code 53 comes back through onActivityResult and calls it again with false.
        if (showInstruction && isVendorInstructionsAvailable) {
            ArrayList<InstructionStep> list = new ArrayList<>();

            for (ClaimIntroduction claimIntroduction : vendor.getVendorInstructions().getInstructions()) {
                list.add(new InstructionStep(claimIntroduction.getImage(), claimIntroduction.getText()));
            }

            startActivityForResult(InstructionsActivity.createIntentWithTitle(context, list, vendor.getVendorInstructions().getInstructionTitle()), 53);
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);

            return;
        }

        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(consumerProduct.getConsumerID());
        consumerServiceRequest.setConsumerProductID(consumerProduct.getConsumerProductID());
        consumerServiceRequest.setProductID((int) consumerProduct.getProductID());
        consumerServiceRequest.setBrandID(consumerProduct.getBrandID());
        consumerServiceRequest.setProductSubCategoryID(consumerProduct.getProductSubCategoryID());
        consumerServiceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());

        // A claim uses fixed type 11 and "Pickup" with the damage description; a normal request
        // keeps the tapped mode's type ID.
        if (!isNormalRequest) {
            consumerServiceRequest.setServiceTypeID(11);
            consumerServiceRequest.setRequestType("Pickup");
            if (invoiceClaimArguments != null) {
                consumerServiceRequest.setDescription(invoiceClaimArguments.getDescriptionOfDamage());
            }
        } else {
            consumerServiceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
        }
        // Latitude and longitude are stored as strings; Double.parseDouble throws for a null or
        // non-numeric value.
        consumerServiceRequest.setLat(Double.parseDouble(consumerAddress.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(consumerAddress.getLng()));
        consumerServiceRequest.setZipcode(consumerAddress.getZipcode());
        consumerServiceRequest.setPinCode(consumerAddress.getPostcode());
        consumerServiceRequest.setLandmark(consumerAddress.getLandmark());
        consumerServiceRequest.setAddress(consumerAddress.getAddress());
        consumerServiceRequest.setAddressType(consumerAddress.getAddressType());
        consumerServiceRequest.setRegionCode(consumerAddress.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(consumerAddress.getConsumerFavouriteLocationID());
        consumerServiceRequest.setPartnerID(logisticsPartnerResponse.getPartnerID());
        consumerServiceRequest.setPartnerServiceLocationID(logisticsPartnerResponse.getPartnerServiceLocationID());
        consumerServiceRequest.setDeliveryMode(logisticsPartnerResponse.getDeliveryMode());

        // Here the request is already built, but no screen opens and an error message is shown
        // instead.
        if (logisticsPartnerResponse.getVendorList() == null) {
            showMessage(getString(R.string.sorry_something_went_wrong_try_again_after_sometime), true);
        } else {
            Bundle extras = new Bundle();
            if (vendor != null) {
                extras.putParcelable("Vendor", vendor);
            }
            // The key is spelled "IsLogisticsPromt"; the receiving screen must read it with that
            // exact spelling.
            extras.putBoolean("IsLogisticsPromt", isLogisticsPrompt);
            extras.putBoolean("isChangeDeliveryAddressAllowed", selectedMode.isDeliveryAddressChangeable());
            extras.putParcelable("PickUpInstructions", pickupInstructions);
            extras.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
            extras.putSerializable("UpgradeData", upgradeData);
            openNextScreen(ScheduleActivity.class, consumerServiceRequest, extras);
        }
    }

    /**
     * The mode comes from the presenter's choice among serviceModes, not from selectedMode. It
     * needs a non-empty center list, which goes to the location screen. A claim uses fixed type 12
     * and "Carryin".
     */
    public void createCarryInRequest() {
        com.orhanobut.logger.Logger.d("creating carry in request");

        ServiceMode carryInMode = presenter.selectCarryInMode(serviceModes);

        if (carryInMode == null || consumerProduct == null || consumerAddress == null || serviceCenters == null || serviceCenters.isEmpty()) {
            com.orhanobut.logger.Logger.d("Can't find carry in mode");
            return;
        }

        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(consumerProduct.getConsumerID());
        consumerServiceRequest.setConsumerProductID(consumerProduct.getConsumerProductID());
        consumerServiceRequest.setProductID((int) consumerProduct.getProductID());
        consumerServiceRequest.setBrandID(consumerProduct.getBrandID());
        consumerServiceRequest.setProductSubCategoryID(consumerProduct.getProductSubCategoryID());
        com.orhanobut.logger.Logger.d("ConsumerServiceRequestId : " + consumerProduct.getConsumerServiceRequestID());
        consumerServiceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());

        if (!isNormalRequest) {
            consumerServiceRequest.setServiceTypeID(12);
            consumerServiceRequest.setRequestType("Carryin");
            if (invoiceClaimArguments != null) {
                consumerServiceRequest.setDescription(invoiceClaimArguments.getDescriptionOfDamage());
            }
        } else {
            consumerServiceRequest.setServiceTypeID(carryInMode.getServiceTypeID());
        }
        consumerServiceRequest.setLat(Double.parseDouble(consumerAddress.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(consumerAddress.getLng()));
        consumerServiceRequest.setZipcode(consumerAddress.getZipcode());
        consumerServiceRequest.setPinCode(consumerAddress.getPostcode());
        consumerServiceRequest.setLandmark(consumerAddress.getLandmark());
        consumerServiceRequest.setAddress(consumerAddress.getAddress());
        consumerServiceRequest.setAddressType(consumerAddress.getAddressType());
        consumerServiceRequest.setRegionCode(consumerAddress.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(consumerAddress.getConsumerFavouriteLocationID());
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("ServiceCenters", serviceCenters);
        extras.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        openNextScreen(ServiceLocationsActivity.class, consumerServiceRequest, extras);
    }

    /**
     * Needs non-empty drop-off centers and a non-null drop-off service partner, whose IDs and
     * delivery mode fill the partner fields. The log text on failure says pickup, but this is the
     * drop-off path.
     */
    public void createDropOffRequest() {
        com.orhanobut.logger.Logger.d("creating drop off request");

        if (selectedMode == null || consumerProduct == null || consumerAddress == null || dropOffCenters == null || dropOffCenters.isEmpty()) {
            com.orhanobut.logger.Logger.d("Can't find pickup mode");
            return;
        }
        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(consumerProduct.getConsumerID());
        consumerServiceRequest.setConsumerProductID(consumerProduct.getConsumerProductID());
        consumerServiceRequest.setProductID((int) consumerProduct.getProductID());
        consumerServiceRequest.setBrandID(consumerProduct.getBrandID());
        consumerServiceRequest.setProductSubCategoryID(consumerProduct.getProductSubCategoryID());
        consumerServiceRequest.setConsumerServiceRequestID(consumerProduct.getConsumerServiceRequestID());
        if (!isNormalRequest) {
            // it's a claim
            consumerServiceRequest.setServiceTypeID(23);
            consumerServiceRequest.setRequestType("DropOff");
            if (invoiceClaimArguments != null) {
                consumerServiceRequest.setDescription(invoiceClaimArguments.getDescriptionOfDamage());
            }
        } else {
            // not a claim
            consumerServiceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
        }
        consumerServiceRequest.setLat(Double.parseDouble(consumerAddress.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(consumerAddress.getLng()));
        consumerServiceRequest.setZipcode(consumerAddress.getZipcode());
        consumerServiceRequest.setPinCode(consumerAddress.getPostcode());
        consumerServiceRequest.setLandmark(consumerAddress.getLandmark());
        consumerServiceRequest.setAddress(consumerAddress.getAddress());
        consumerServiceRequest.setAddressType(consumerAddress.getAddressType());
        consumerServiceRequest.setRegionCode(consumerAddress.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(consumerAddress.getConsumerFavouriteLocationID());
        // Unlike pickup, the partner values come from the drop-off service partner rather than
        // from the top-level partner fields.
        consumerServiceRequest.setPartnerID(logisticsPartnerResponse.getDropOffServicePartner().getPartnerID());
        consumerServiceRequest.setPartnerServiceLocationID(logisticsPartnerResponse.getDropOffServicePartner().getPartnerServiceLocationID());
        consumerServiceRequest.setDeliveryMode(logisticsPartnerResponse.getDropOffServicePartner().getDeliveryMode());

        Bundle extras = new Bundle();
        extras.putParcelableArrayList("DropOffCenters", dropOffCenters);
        extras.putParcelable("DropOffInstructions", dropOffInstructions);
        extras.putBoolean("isChangeDeliveryAddressAllowed", selectedMode.isDeliveryAddressChangeable());
        extras.putParcelable("PickUpInstructions", pickupInstructions);
        extras.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        openNextScreen(ScheduleActivity.class, consumerServiceRequest, extras);
    }

    /**
     * There is no claim branch and no service request ID here; the tapped mode's type is always
     * used, and no extras are passed.
     */
    public void createOnSiteRequest() {
        com.orhanobut.logger.Logger.d("creating on site request");

        if (selectedMode == null || consumerProduct == null || consumerAddress == null) {
            com.orhanobut.logger.Logger.d("Can't find on site mode");
            return;
        }

        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(consumerProduct.getConsumerID());
        consumerServiceRequest.setConsumerProductID(consumerProduct.getConsumerProductID());
        consumerServiceRequest.setProductID((int) consumerProduct.getProductID());
        consumerServiceRequest.setBrandID(consumerProduct.getBrandID());
        consumerServiceRequest.setProductSubCategoryID(consumerProduct.getProductSubCategoryID());
        consumerServiceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
        consumerServiceRequest.setLat(Double.parseDouble(consumerAddress.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(consumerAddress.getLng()));
        consumerServiceRequest.setZipcode(consumerAddress.getZipcode());
        consumerServiceRequest.setPinCode(consumerAddress.getPostcode());
        consumerServiceRequest.setLandmark(consumerAddress.getLandmark());
        consumerServiceRequest.setAddress(consumerAddress.getAddress());
        consumerServiceRequest.setAddressType(consumerAddress.getAddressType());
        consumerServiceRequest.setRegionCode(consumerAddress.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(consumerAddress.getConsumerFavouriteLocationID());
        openNextScreen(ScheduleActivity.class, consumerServiceRequest, null);
    }

    /**
     * Reached only from handleModeSelection, where selectedMode has just been set. It builds the
     * same fields as the on-site request.
     */
    public void createServiceRequest() {
        com.orhanobut.logger.Logger.d("creating service request");

        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(consumerProduct.getConsumerID());
        consumerServiceRequest.setConsumerProductID(consumerProduct.getConsumerProductID());
        consumerServiceRequest.setBrandID(consumerProduct.getBrandID());
        consumerServiceRequest.setProductID((int) consumerProduct.getProductID());
        consumerServiceRequest.setProductSubCategoryID(consumerProduct.getProductSubCategoryID());
        consumerServiceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
        consumerServiceRequest.setLat(Double.parseDouble(consumerAddress.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(consumerAddress.getLng()));
        consumerServiceRequest.setZipcode(consumerAddress.getZipcode());
        consumerServiceRequest.setPinCode(consumerAddress.getPostcode());
        consumerServiceRequest.setLandmark(consumerAddress.getLandmark());
        consumerServiceRequest.setAddress(consumerAddress.getAddress());
        consumerServiceRequest.setAddressType(consumerAddress.getAddressType());
        consumerServiceRequest.setRegionCode(consumerAddress.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(consumerAddress.getConsumerFavouriteLocationID());
        openNextScreen(ScheduleActivity.class, consumerServiceRequest, null);
    }

    /**
     * Returns quietly when the response had no self-courier list. It reuses the drop-off extras
     * keys, so the schedule screen reads them the same way as for a drop-off.
     */
    private void createPartnerDropOffRequest() {

        if (selfCourierServiceLocations == null) {
            return;
        }

        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerID(consumerProduct.getConsumerID());
        consumerServiceRequest.setConsumerProductID(consumerProduct.getConsumerProductID());
        consumerServiceRequest.setBrandID(consumerProduct.getBrandID());
        consumerServiceRequest.setProductID((int) consumerProduct.getProductID());
        consumerServiceRequest.setProductSubCategoryID(consumerProduct.getProductSubCategoryID());
        consumerServiceRequest.setServiceTypeID(selectedMode.getServiceTypeID());
        consumerServiceRequest.setLat(Double.parseDouble(consumerAddress.getLat()));
        consumerServiceRequest.setLng(Double.parseDouble(consumerAddress.getLng()));
        consumerServiceRequest.setZipcode(consumerAddress.getZipcode());
        consumerServiceRequest.setPinCode(consumerAddress.getPostcode());
        consumerServiceRequest.setLandmark(consumerAddress.getLandmark());
        consumerServiceRequest.setAddress(consumerAddress.getAddress());
        consumerServiceRequest.setAddressType(consumerAddress.getAddressType());
        consumerServiceRequest.setRegionCode(consumerAddress.getRegionCode());
        consumerServiceRequest.setConsumerFavouriteLocationID(consumerAddress.getConsumerFavouriteLocationID());
        // The partner and location IDs come from the first self-courier location.
        consumerServiceRequest.setPartnerID(selfCourierServiceLocations.get(0).getPartnerID());
        consumerServiceRequest.setPartnerServiceLocationID(selfCourierServiceLocations.get(0).getPartnerServiceLocationID());

        Bundle extras = new Bundle();
        extras.putParcelableArrayList("DropOffCenters", dropOffCenters);
        extras.putParcelable("DropOffInstructions", dropOffInstructions);
        extras.putBoolean("isChangeDeliveryAddressAllowed", selectedMode.isDeliveryAddressChangeable());
        extras.putParcelable("PickUpInstructions", pickupInstructions);
        extras.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        openNextScreen(ScheduleActivity.class, consumerServiceRequest, extras);
    }

    /**
     * Needs selectedMode non-null, since its type is always sent. The common extras go in first
     * and the caller's bundle is merged after with putAll, so a caller key with the same name
     * replaces the common one; a null bundle adds nothing.
     */
    private void openNextScreen(Class cl, ConsumerServiceRequest consumerServiceRequest, @Nullable Bundle bundle) {
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        extras.putString("ServiceModeType", selectedMode.getType());
        extras.putString("ServiceCategory", serviceCategory);
        extras.putBoolean("isPushed", true);
        if (bundle != null) {
            extras.putAll(bundle);
        }
        Intent intent = new Intent(context, cl);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick(R.id.tvEditServiceAddress)
    public void chooseServiceLocation() {
        // The picker receives the address list from the intent; its result returns with code 41 to
        // handleAddressResult.
        startActivityForResult(SearchAreaActivity.createIntentForAddresses(context, addressList, 4, true, false), 41);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @OnClick(R.id.rlCallBrand)
    public void callBrand() {
        // A single number is dialled at once. With several, the no-service dialog is closed so the
        // list sheet can show; with none, nothing happens. The no-service dialog's call button
        // also calls this method.
        if (supportInfo != null && FallbackValue.of(supportInfo.getContactNumber(), new String[0]).get().length > 0) {
            String[] contacts = supportInfo.getContactNumber();
            if (contacts.length == 1) {
                AppUtils.dialPhone(this, contacts[0]);
            } else if (contacts.length > 1) {
                dismissDialog();
                com.orhanobut.logger.Logger.i("opening noServiceDialog for call brand");
                AppUtils.showListBottomSheet(this, TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.call_us) : getString(R.string.call_brand, supportInfo.getName()), new ArrayList<>(Arrays.asList(contacts)), "phone");
            }
        }
    }

    @OnClick(R.id.rlEmailBrand)
    public void emailBrand() {
        // Works like callBrand but for email addresses: one address opens the send path directly,
        // and several open a list sheet.
        if (supportInfo != null && FallbackValue.of(supportInfo.getEmailID(), new String[0]).get().length > 0) {
            String[] contacts = supportInfo.getEmailID();
            if (contacts.length == 1) {
                AppUtils.sendEmail(this, contacts[0]);
            } else if (contacts.length > 1) {
                dismissDialog();
                com.orhanobut.logger.Logger.i("opening noServiceDialog for call brand");
                AppUtils.showListBottomSheet(this, TextUtils.isEmpty(supportInfo.getName()) ? getString(R.string.email_us) : getString(R.string.email_brand, supportInfo.getName()), new ArrayList<>(Arrays.asList(contacts)), "email");
            }
        }
    }

    // region views

    /**
     * Logistics partners bottom sheet
     */
    public void showLogisticsPartnerSheet() {
        // Rows are clickable unless this is the brand app with a single vendor, which uses the
        // Next button instead. Either path sets the delivery mode through selectVendor. The title
        // is formatted with the app name, and closing the sheet triggers the serviceability check
        // from initViews.
        final ArrayList<Vendor> vendors = logisticsPartnerResponse.getVendorList();
        RecyclerAdapter adapter = new RecyclerAdapterBuilder<>(context, Vendor.class, R.layout.item_logistics_partner, view -> new VH_LogisticsPartner(view, vendors.size()))
                .setItems(vendors)
                .setClickable(!ManufacturerChecks.isBrandApp || vendors.size() > 1)
                .setOnItemClickListener((position, object) -> onLogisticsVendorSelected(position, object))
                .build();

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_logistics_partner, null, false);
        RecyclerView rvLogisticsPartners = view.findViewById(R.id.rvLogisticsPartners);
        TextView tvLogisticsTitle = view.findViewById(R.id.tvLogisticsTitle);

        // a single vendor is confirmed with the Next button instead of a row click
        if (ManufacturerChecks.isBrandApp && vendors.size() == 1 && vendors.get(0) != null) {
            Button button = view.findViewById(R.id.btnNext);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(v -> onVendorNextClicked(vendors, v));
        }

        tvLogisticsTitle.setText(String.format(getString(R.string.alrelio_assisted_pick_up), AppUtils2.getAppName(context)));
        rvLogisticsPartners.setVisibility(View.VISIBLE);
        rvLogisticsPartners.setLayoutManager(new LinearLayoutManager(context));
        rvLogisticsPartners.setAdapter(adapter);

        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    private void onLogisticsVendorSelected(int position, Object object) {
        selectVendor((Vendor) object);
        // The pickup flow starts before the sheet closes, so the dismiss listener runs after the
        // next screen has been requested.
        bottomSheetDialog.dismiss();
    }

    private void onVendorNextClicked(ArrayList<Vendor> vendors, View view) {
        selectVendor(vendors.get(0));
        bottomSheetDialog.dismiss();
    }

    private void selectVendor(Vendor vendor) {
        // The vendor ID becomes the delivery mode, which is what createPickupRequest matches
        // vendors against; the prompt flag records that the user chose it, and instructions are
        // allowed.
        logisticsPartnerResponse.setDeliveryMode(vendor.getVendorID());
        isLogisticsPrompt = true;
        createPickupRequest(true);
    }

    // endregion

    // region onclicks

    @OnClick(R.id.ivBack)
    public void back() {
        // The toolbar back icon takes the same path as the system back button.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finishWithTransition adds the exit-to-right animation.
        super.onBackPressed();
        finishWithTransition();
    }

    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    // endregion

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before teardown; this is skipped if presenter was
        // never set.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected String getScreenName() {
        // Fixed label reported for this screen, independent of the selected product or mode.
        return "Select Mode";
    }
}
