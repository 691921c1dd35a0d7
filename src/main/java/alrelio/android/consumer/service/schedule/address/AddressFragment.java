/*
 * Lets the user enter or edit either the service address of a service request or a separate
 * delivery address, then saves it through the injected presenter and moves the booking flow to its
 * next screen. readArguments takes the request and product out of the nested "localExtras" bundle,
 * copies the request's address into a working ConsumerAddress and fills the form. saveAddress
 * validates the form. For a service address it saves right away; for a delivery address it first
 * asks for service modes and saves only when showServiceModes finds an available delivery mode.
 * onAddressSaved writes the result back into the request held in the shared arguments bundle, then
 * pops the back stack or calls navigateNext, deferring to onResume through popPending if that
 * throws.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

/**
 * The presenter reports back through the AddressView callbacks below (onAddressSaved,
 * showServiceModes, showMessage), so the fragment holds all form and navigation state itself.
 */
public class AddressFragment extends BaseFragment implements AddressContract.AddressView {


    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.rlServiceAddress)
    RelativeLayout rlServiceAddress;

    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;

    @BindView(R.id.tvServiceAddress)
    TextView tvServiceAddress;
    @BindView(R.id.tvEditServiceAddress)
    TextView tvEditServiceAddress;
    @BindView(R.id.etCompleteAddress)
    EditText etCompleteAddress;

    @BindView(R.id.llPlaceTag)
    LinearLayout llPlaceTag;
    @BindView(R.id.llPlaceTag1)
    LinearLayout llPlaceTag1;
    @BindView(R.id.llPlaceTag2)
    LinearLayout llPlaceTag2;
    @BindView(R.id.btnHome)
    Button homeButton;

    @BindView(R.id.btnOffice)
    Button officeButton;

    @BindView(R.id.btnOthers)
    Button othersButton;

    @BindView(R.id.btnSaveAddress)
    Button btnSaveAddress;
    /**
     * Stays null until a type button is chosen, except that non-brand variants default it to
     * "Other" in onViewCreated; saveAddress refuses to continue while it is empty.
     */
    private String addressType = null;

    @BindView(R.id.etPinCode)
    EditText etPinCode;

    @BindView(R.id.cbDeliveryAddresss)
    CheckBox cbDeliveryAddress;

    @BindView(R.id.llDeliveryAddress)
    LinearLayout llDeliveryAddress;

    /**
     * Updated in place on every save and put back into arguments, so the screens opened by
     * navigateNext receive the edited request.
     */
    private ConsumerServiceRequest serviceRequest;
    /**
     * Working copy of the service address, rebuilt from the request's fields in readArguments and
     * replaced by the presenter's saved address in updateServiceRequest.
     */
    private ConsumerAddress address;
    /**
     * Starts as the request's delivery address and may be null; in delivery mode a null value
     * sends the user straight to the landmark search.
     */
    private ConsumerAddress deliveryAddress;
    private ConsumerProduct consumerProduct;
    private boolean isDeliveryAddress;
    /**
     * When true, a successful save returns to the previous screen instead of calling navigateNext.
     */
    private boolean isChangeDeliveryAddress;
    /**
     * Mirrors cbDeliveryAddress; it starts true and is flipped only by cbClicked.
     */
    private boolean isDeliveryChecked = true;
    private String serviceCategory;

    /**
     * Set when navigation after a save throws; onResume then replays that navigation once.
     */
    private boolean popPending=false;

    private boolean isChangeDeliveryAddressAllowed;
    /**
     * The caller's "localExtras" bundle; it is changed here and passed on to every fragment or
     * activity opened from this screen.
     */
    private Bundle arguments;

    /**
     * Per-keystroke pin code check; its pattern fields are filled in setupInputFilters before this
     * watcher is attached.
     */
    private TextWatcher pinCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ManufacturerChecks.isBrandVariant) {
                updateSaveButton();
            }
            // Drop the last typed character when the pin code no longer matches the allowed input pattern
            if (!TextUtils.isEmpty(pinCodeInputPattern) && !editable.toString().isEmpty() && !editable.toString().matches(pinCodeInputPattern)) {
                // A single invalid character empties the field; otherwise only the last character
                // is removed. For example, if the pattern accepted only digits, typing "12a" would
                // leave "12".
                if (editable.length() == 1) {
                    editable.clear();
                } else {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }
        }
    };
    /**
     * An empty value turns off the per-keystroke check and also selects the phone keypad in
     * setupInputFilters.
     */
    private String pinCodeInputPattern = "";
    /**
     * Checked against the whole pin code in updateSaveButton and saveAddress; an empty value skips
     * that check.
     */
    private String pinCodeValidationPattern = "";

    /**
     * Only brand variants react here, by re-evaluating whether the save button may be enabled.
     */
    private TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ManufacturerChecks.isBrandVariant) {
                updateSaveButton();
            }
        }
    };
    /**
     * Filled by component.inject in inject(); it must be set before saveAddress or onDestroy use
     * it.
     */
    @Inject
    AddressPresenterImpl presenter;

    public AddressFragment() {
    }

    /**
     * The two flags go in the top-level bundle and the caller's bundle is nested under
     * "localExtras"; readArguments reads them back under the same keys.
     */
    public static AddressFragment newInstance(Bundle argv, boolean isDeliveryAddress, boolean isChangeDeliveryAddress) {
        AddressFragment addressFragment = new AddressFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDeliveryAddress", isDeliveryAddress);
        bundle.putBoolean("isChangeDeliveryAddress", isChangeDeliveryAddress);
        bundle.putBundle("localExtras", argv);
        addressFragment.setArguments(bundle);
        return addressFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_service_address, container, false);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This default is set before readArguments, so an address type stored on the request can
        // still override it.
        if (!ManufacturerChecks.isBrandVariant) {
            addressType = "Other";
        }
        adjustPlaceTags();
        readArguments();
        AppUtils.bindFocusClick(tvServiceAddress, llSearchAddress);
    }

    /**
     * Measures both tag groups with no size limit and stacks them when the second would not fit
     * beside the first. Example: width1 300 px plus a _64dp offset of 128 px leaves 1080 − 428 =
     * 652 px on a 1080 px screen, so a width2 of 700 px gives vertical orientation.
     */
    private void adjustPlaceTags() {
        llPlaceTag1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        llPlaceTag2.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width1 = llPlaceTag1.getMeasuredWidth();
        int width2 = llPlaceTag2.getMeasuredWidth();

        int occupied = width1 + getResources().getDimensionPixelOffset(R.dimen._64dp);
        int available = AppUtils.getScreenWidth() - occupied;
        // padding16 and padding4 hold the _32dp and _8dp dimensions and are applied as horizontal
        // and vertical padding.
        int padding16 = getResources().getDimensionPixelOffset(R.dimen._32dp);
        int padding4 = getResources().getDimensionPixelOffset(R.dimen._8dp);
        // Stack the tag groups vertically when the second one does not fit beside the first
        if (width2 > available) {
            llPlaceTag.setOrientation(LinearLayout.VERTICAL);
        } else {
            llPlaceTag.setOrientation(LinearLayout.HORIZONTAL);
        }
        llPlaceTag.setPadding(padding16, padding4, padding16, padding4);
    }

    /**
     * Without top-level arguments nothing happens. Without localExtras or a request, only an error
     * message is shown and the views stay empty. setupViews runs only when a request exists, and
     * later methods rely on serviceRequest being non-null.
     */
    private void readArguments() {
        Bundle extras = getArguments();
        if (extras != null) {
            isDeliveryAddress = extras.getBoolean("isDeliveryAddress", false);
            isChangeDeliveryAddress = extras.getBoolean("isChangeDeliveryAddress", false);
            arguments = extras.getBundle("localExtras");
            if (arguments != null) {
                isChangeDeliveryAddressAllowed = arguments.getBoolean("isChangeDeliveryAddressAllowed", false);
                consumerProduct = arguments.getParcelable("ConsumerProduct");
                serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
                serviceCategory = arguments.getString("ServiceCategory", "repair");
                if (serviceRequest != null) {
                    deliveryAddress = serviceRequest.getDeliveryAddress();
                    address = new ConsumerAddress();
                    address.setAddressType(serviceRequest.getAddressType());
                    address.setAddress(serviceRequest.getAddress());
                    address.setLandmark(serviceRequest.getLandmark());
                    address.setZipcode(serviceRequest.getZipcode());
                    address.setPincode(serviceRequest.getPostcode());
                    // Latitude and longitude are stored as text, so a missing coordinate becomes
                    // whatever String.valueOf produces for the request's value.
                    address.setLat(String.valueOf(serviceRequest.getLat()));
                    address.setLng(String.valueOf(serviceRequest.getLng()));
                    address.setRegionCode(serviceRequest.getRegionCode());
                    address.setConsumerID(serviceRequest.getConsumerID());
                    address.setConsumerFavouriteLocationID(serviceRequest.getConsumerFavouriteLocationID());
                    setupViews();
                    com.orhanobut.logger.Logger.d((Object) ("IsDeliveryAddress : " + isDeliveryAddress));
                    com.orhanobut.logger.Logger.d((Object) ("Consumer Service Request : " + new Gson().toJson(serviceRequest)));
                } else {
                    showMessage(getString(R.string.something_went_wrong), true);
                    com.orhanobut.logger.Logger.d((Object) "ConsumerServiceRequest not found");
                }
            } else {
                showMessage(getString(R.string.something_went_wrong), true);
                com.orhanobut.logger.Logger.d((Object) "Data not received in arguments");
            }
        }
    }

    /**
     * The flag is cleared before retrying, so a second failure is only logged and not retried
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(popPending){
            popPending=false;
            try {
                if (isChangeDeliveryAddress) {
                    if (getFragmentManager() != null)
                        getFragmentManager().popBackStack();
                } else {
                    navigateNext();
                }
            }catch (Exception e){
                com.orhanobut.logger.Logger.d((Object) "Exception in Popping the fragment");
            }
        }
    }

    /**
     * Watchers are attached in setupInputFilters before the populate methods call setText, so
     * prefilled values pass through the pin code check and, for brand variants, update the save
     * button.
     */
    public void setupViews() {

        String title = isDeliveryAddress ? getString(R.string.add_delivery_address) : getString(R.string.add_an_address_title);
        setupToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        if (ManufacturerChecks.isBrandVariant) {
            updateSaveButton();
        }
        setupInputFilters();
        if (isDeliveryAddress) {
            populateFromDeliveryAddress();
        } else {
            populateFromRequest();
            // The delivery address checkbox row appears only for service type IDs 1, 11, 17, 23,
            // 25, 44 and 49, and only when the caller allowed changing the delivery address;
            // delivery mode never shows it.
            if ((serviceRequest.getServiceTypeID() == 1 || serviceRequest.getServiceTypeID() == 11 || serviceRequest.getServiceTypeID() == 23 || serviceRequest.getServiceTypeID() == 17 ||
                    serviceRequest.getServiceTypeID() == 25 || serviceRequest.getServiceTypeID() == 44 || serviceRequest.getServiceTypeID() == 49) && isChangeDeliveryAddressAllowed) {
                llDeliveryAddress.setVisibility(View.VISIBLE);
            }
        }

        // The checkbox follows the flag rather than its own saved state, so it starts checked each
        // time the views are set up.
        cbDeliveryAddress.setChecked(isDeliveryChecked);
        updateSaveButtonText();
        subscribeProductVerified();
    }

    /**
     * The pin code length comes from AppUtils2. The complete address accepts at most 50 characters
     * from the listed set.
     */
    private void setupInputFilters() {
        etPinCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppUtils2.getMaxPinCodeLength())});
        pinCodeInputPattern = AppUtils2.getPinCodeInputPattern();
        pinCodeValidationPattern = AppUtils2.getPinCodeValidationPattern();
        if (TextUtils.isEmpty(pinCodeInputPattern)){
            etPinCode.setInputType(InputType.TYPE_CLASS_PHONE);
        }else {
            etPinCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
        etCompleteAddress.setFilters(new InputFilter[]{AppUtils.regexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$"), new InputFilter.LengthFilter(50)});
        etCompleteAddress.addTextChangedListener(addressWatcher);
        etPinCode.addTextChangedListener(pinCodeWatcher);
    }

    /**
     * Enabled only when address, landmark and pin code are all non-empty, the pin is not "0", its
     * length is valid and it matches any validation pattern. Only brand variants call this; for
     * others, saveAddress does the checking.
     */
    public void updateSaveButton() {
        String address = etCompleteAddress.getText().toString().trim();
        String landmark = tvServiceAddress.getText().toString().trim();
        String pinCode = etPinCode.getText().toString().trim();

        if (address.isEmpty() || landmark.isEmpty() ||
                pinCode.isEmpty() || pinCode.equals("0") || !AppUtils2.isValidPinCodeLength(pinCode.length()) || (!TextUtils.isEmpty(pinCodeValidationPattern) && !pinCode.matches(pinCodeValidationPattern))) {
            Drawable drawable = getResources().getDrawable(R.drawable.border_rectangle_border_unselected);
            btnSaveAddress.setBackground(drawable);
            btnSaveAddress.setEnabled(false);

        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.accent_button_ripple);
            btnSaveAddress.setBackground(drawable);
            btnSaveAddress.setEnabled(true);

        }
    }

    /**
     * The type string must match exactly; an unknown value leaves the current selection as it is.
     * A null type selects "Other" only for non-brand variants, so brand variants must pick a type
     * themselves.
     */
    private void populateFromRequest() {

        tvServiceAddress.setText(address.getLandmark());
        etCompleteAddress.setText(address.getAddress());

        etPinCode.setText(address.getPostcode());

        if (address.getAddressType() != null) {
            switch (address.getAddressType()) {

                case "Home":
                    onHomeClick();
                    break;

                case "Office":
                    onOfficeClick();
                    break;

                case "Other":
                    onOthersClick();
                    break;
            }
        }
        else if (!ManufacturerChecks.isBrandVariant){
            onOthersClick();
        }
    }

    /**
     * When there is no delivery address yet, the search opens and this method runs again from
     * onActivityResult with the picked place.
     */
    private void populateFromDeliveryAddress() {
        if (deliveryAddress == null) {
            openLandmarkSearch();
            return;
        }
        tvEditServiceAddress.setVisibility(View.VISIBLE);
        tvServiceAddress.setText(deliveryAddress.getLandmark());
        etCompleteAddress.setText(deliveryAddress.getAddress());
        etPinCode.setText(deliveryAddress.getPostcode());
        if (deliveryAddress.getAddressType() != null) {
            switch (deliveryAddress.getAddressType()) {

                case "Home":
                    onHomeClick();
                    break;

                case "Office":
                    onOfficeClick();
                    break;

                case "Other":
                    onOthersClick();
                    break;
            }
        }
        else if (!ManufacturerChecks.isBrandVariant){
            onOthersClick();
        }
    }


    /**
     * Only a delivery address's landmark can be changed here; for a service address a tap does
     * nothing.
     */
    @OnClick
    public void changeLandmark() {

        if(isDeliveryAddress) {
            openLandmarkSearch();
        }
    }
    /**
     * Request code 41 is the one onActivityResult matches.
     */
    public void openLandmarkSearch() {
        startActivityForResult(SearchAreaActivity.createIntentForRank(context, 7, 0, true, false), 41);
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }


    /**
     * resultCode is not checked; a missing intent or missing "ConsumerAddress" extra is ignored.
     * In delivery mode the form is refilled. Otherwise the picked place becomes the request's
     * delivery address and a new delivery-mode AddressFragment is pushed so the user can complete
     * it. navigateNext reaches this when the delivery checkbox is unchecked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 41) {
            if (data != null) {
                ConsumerAddress landmark = (ConsumerAddress) data.getParcelableExtra("ConsumerAddress");
                if (landmark != null) {
                    if (isDeliveryAddress) {
                        deliveryAddress = landmark;
                        populateFromDeliveryAddress();
                    } else {
                        serviceRequest.setDeliveryAddress(landmark);
                        // Removing and then putting again replaces the request in the shared
                        // bundle, so the new fragment reads the updated copy.
                        arguments.remove("ConsumerServiceRequest");
                        arguments.putParcelable("ConsumerServiceRequest",serviceRequest);
                        AddressFragment fragment = AddressFragment.newInstance(arguments, true, false);
                        FragmentNavigator.navigateWithTag(this, fragment, true, "Delivery Address");
                    }
                }
            }

        }
    }

    /**
     * Keeps consumerProduct and the bundle's "ConsumerProduct" current, so fetchServiceModes and
     * later screens use the verified product.
     */
    private void subscribeProductVerified() {
        RxEventBus.subscribe("productVerified", this, this::onProductVerified);
    }

    private void onProductVerified(Object o) {
        consumerProduct = (ConsumerProduct) o;
        arguments.remove("ConsumerProduct");
        arguments.putParcelable("ConsumerProduct",consumerProduct);
    }

    @Override
    public void hideLoading() {
        showProgress("", false);
    }

    /**
     * Shows the form and hides the loader view.
     */
    @Override
    public void clearUserSession() {
        hideProgressDialog();
        rlAddress.setVisibility(View.VISIBLE);
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean canDismiss) {
        displayMessage(message, Snackbar.LENGTH_LONG, canDismiss);
    }

    /**
     * Checks run in order: address, type, pin length, then pattern, and the first failure shows a
     * message and stops. The landmark is not checked here. In delivery mode with no
     * deliveryAddress, nothing happens after the keyboard is hidden.
     */
    @OnClick
    public void saveAddress() {

        String address = etCompleteAddress.getText().toString().trim();
        String landmark = tvServiceAddress.getText().toString().trim();
        String pinCode = etPinCode.getText().toString().trim();

        if (TextUtils.isEmpty(address)) {
            showMessage(getString(R.string.address_notValid), true);
            return;
        }
        if (TextUtils.isEmpty(addressType)) {
            showMessage(getString(R.string.address_type_notValid), true);
            return;
        }
        if (!AppUtils2.isValidPinCodeLength(pinCode.length())) {
            showMessage(getString(R.string.pincode_notValid), true);
            return;
        }
        if (!TextUtils.isEmpty(pinCodeValidationPattern) && !pinCode.matches(pinCodeValidationPattern)) {
            showMessage(getString(R.string.pincode_notValid), true);
            return;
        }

        hideKeyboard();

        if (isDeliveryAddress) {
            if (deliveryAddress != null) {

                deliveryAddress.setConsumerID(dataManager.getConsumerID());
                deliveryAddress.setAddress(address);
                deliveryAddress.setLandmark(landmark);
                deliveryAddress.setZipcode(pinCode);
                deliveryAddress.setPincode(pinCode);
                deliveryAddress.setAddressType(addressType);
                // The save itself happens in showServiceModes, and only if delivery is available
                // for this address.
                presenter.fetchServiceModes(consumerProduct, deliveryAddress, serviceCategory);
            }
        } else {
            this.address.setAddress(address);
            this.address.setLandmark(landmark);
            this.address.setZipcode(pinCode);
            this.address.setPincode(pinCode);
            this.address.setAddressType(addressType);
            // The entered service address also becomes the delivery address, which
            // updateServiceRequest later stores on the request.
            deliveryAddress = this.address;
            presenter.saveLocation(this.address);
        }


    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /**
     * Results that arrive while the fragment is not visible are dropped, with no update and no
     * navigation.
     */
    @Override
    public void onAddressSaved(ConsumerAddress consumerAddress) {
        if(!isVisible()){
            return;
        }
        updateServiceRequest(consumerAddress);
        try {
            if (isChangeDeliveryAddress) {
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            } else {
                navigateNext();
            }
        }catch (Exception e){
            popPending=true;
        }
    }

    /**
     * Saves only when at least one mode with service type ID 1, 44 or 49 is available. A null or
     * empty mode list does nothing and shows no message.
     */
    @Override
    public void showServiceModes(ServiceModesResponse body) {
        if (body.getModes() != null && !body.getModes().isEmpty()) {
            boolean deliveryAvailable = false;
            for (ServiceMode serviceMode : body.getModes()) {
                if ((serviceMode.getServiceTypeID() == 1 || serviceMode.getServiceTypeID() == 44 || serviceMode.getServiceTypeID() == 49) &&
                        serviceMode.isAvailable()) {
                    deliveryAvailable = true;
                    break;
                }
            }
            if (deliveryAvailable) {
                presenter.saveLocation(deliveryAddress);
            } else {
                showMessage(getString(R.string.we_cant_deliver_to_address), true);
            }
        }
    }

    /**
     * In delivery mode the service address fields are overwritten only when the saved place has
     * the same favourite location ID as the request. For example, both IDs equal to 12 means that
     * location serves as both service and delivery address, so the two stay in step.
     */
    private void updateServiceRequest(ConsumerAddress consumerAddress) {
        if (isDeliveryAddress) {
            deliveryAddress = consumerAddress;
            if (serviceRequest.getConsumerFavouriteLocationID() == consumerAddress.getConsumerFavouriteLocationID()) {

                address=consumerAddress;
                serviceRequest.setAddress(address.getAddress());
                serviceRequest.setZipcode(address.getZipcode());
                serviceRequest.setPinCode(address.getPostcode());
                serviceRequest.setAddressType(address.getAddressType());
                serviceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
            }
        } else {

            this.address = consumerAddress;
            serviceRequest.setAddress(address.getAddress());
            serviceRequest.setZipcode(address.getZipcode());
            serviceRequest.setPinCode(address.getPostcode());
            serviceRequest.setAddressType(address.getAddressType());
            serviceRequest.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        }
        // This runs in both modes, so the request always carries the current delivery address
        // before it is republished into arguments.
        serviceRequest.setDeliveryAddress(deliveryAddress);
        arguments.remove("ConsumerServiceRequest");
        arguments.putParcelable("ConsumerServiceRequest",serviceRequest);
    }

    /**
     * Chooses the next screen by the request's service type ID. For IDs 1, 44, 49, 11 and 25, an
     * unchecked delivery box sends the user to pick a separate delivery address instead of the
     * time slot screen. For 17 and 23, the service locations activity opens with
     * "isAddressVerified" set. IDs not listed here leave the user on this screen.
     */
    private void navigateNext() {

        boolean isSpecialBrand = AppUtils2.isSpecialBrand(serviceRequest.getBrandID());

        switch (serviceRequest.getServiceTypeID()) {
            case 1:
            case 44:
            case 49:
            case 11:
            case 25:
                if (isDeliveryAddress || cbDeliveryAddress.isChecked()) {
                    FragmentNavigator.navigate(this, TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                } else {
                    openLandmarkSearch();
                }
                break;
            case 2:
            case 12:
                FragmentNavigator.navigate(this, TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                break;
            case 3:
                if (isSpecialBrand) {
                    // This flag is put into the shared bundle before IssuesFragment is created, so
                    // that fragment receives it.
                    arguments.putBoolean("IsSetResult", true);
                    FragmentNavigator.navigate(this, IssuesFragment.newInstance(arguments), true);
                } else {
                    FragmentNavigator.navigate(this, TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
                }
                break;
            case 5:
                navigateToConfirm(arguments, serviceRequest, isSpecialBrand);
                break;

            case 6:
                navigateToConfirm(arguments, serviceRequest, isSpecialBrand);
                break;

            case 7:
                navigateToConfirm(arguments, serviceRequest, isSpecialBrand);
                break;

            case 17:
            case 23:
                if (isDeliveryAddress || cbDeliveryAddress.isChecked()) {
                    arguments.putBoolean("isAddressVerified", true);
                    startActivity(ServiceLocationsActivity.createIntentWithExtras(context, arguments));
                    applyTransition(R.anim.enter_from_right, R.anim.stay);
                }else {
                    openLandmarkSearch();
                }
                break;

        }

    }

    /**
     * Uses its parameters rather than the fields; special brands go to confirmation, all others to
     * the time slot screen.
     */
    private void navigateToConfirm(Bundle arguments, ConsumerServiceRequest serviceRequest, boolean isSpecialBrand) {
        if (isSpecialBrand) {
            FragmentNavigator.navigate(this, ConfirmRequestFragment.newInstance(arguments), true);
        } else {
            FragmentNavigator.navigate(this, TimeSlotFragment.newInstance(arguments, "Raise a Request"), true);
        }
    }


    /**
     * Each type button selects itself and clears the other two, so at most one is selected and
     * addressType matches the strings the populate methods switch on.
     */
    @OnClick
    public void onHomeClick() {
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);
        addressType = "Home";
    }

    @OnClick
    public void onOfficeClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(true);
        othersButton.setSelected(false);
        addressType = "Office";
    }

    @OnClick
    public void onOthersClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(false);
        othersButton.setSelected(true);
        addressType = "Other";
    }

    /**
     * Presenter subscriptions are cleared before the base class tears down, so late results do not
     * reach this fragment.
     */
    @Override
    public void onDestroy() {

        if (presenter != null)
            presenter.clearSubscriptions();

        super.onDestroy();
    }

    /**
     * The flag is toggled and then pushed back into the checkbox, keeping the two in step;
     * navigateNext reads the checkbox itself.
     */
    @OnClick
    public void cbClicked() {
        isDeliveryChecked = !isDeliveryChecked;
        cbDeliveryAddress.setChecked(isDeliveryChecked);
        updateSaveButtonText();
    }

    /**
     * When the box is unchecked for a service address, the label invites adding a delivery
     * address, because navigateNext will then open the landmark search.
     */
    public void updateSaveButtonText() {
        btnSaveAddress.setText(isDeliveryAddress || isDeliveryChecked ? R.string.save_this : R.string.add_delivery_address);
    }
}
