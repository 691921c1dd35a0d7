/*
 * An Android screen in the plan-purchase flow that collects a full postal address and then moves
 * the purchase on to payment. onCreate reads the purchase data that createIntent packed, then
 * initialize sets up field filters, landmark suggestions, saved addresses, state loading and a
 * PlanPurchasePresenter. The address can come from typing, a picked landmark suggestion, location
 * auto-detect, or a tapped saved address, and each path writes into the shared selectedAddress and
 * refreshes the form. Saving runs local checks, copies the form into selectedAddress, asks the
 * presenter to validate the zip code, saves the address on success, fetches the payable amount,
 * and finally fills PaymentParams in trackEvent before opening payment.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.address.LocationFinder;
import alrelio.android.consumer.common.address.PlaceSuggestion;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.PlanEventListener;
import alrelio.android.consumer.insurance.PlanPurchasePresenter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.user.profile.places.searchArea.VH_SavedPlace;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CountryUtils;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.data.DataManager;
import com.google.android.material.snackbar.Snackbar;

/*
 * The page where the user enters their full address details during plan purchase.
 */
public class  AddFullAddressDetailsActivity extends BaseActivity implements LocationFinder.LocationCallback, PlanEventListener, AddressContract.AddressView {

    @BindView(R.id.etAddressLineOne) EditText etAddressLineOne;
    @BindView(R.id.etLandMarkAddLineTwo) AutoCompleteTextView etLandMarkAddLineTwo;
    @BindView(R.id.etZipCode) EditText etZipCode;
    @BindView(R.id.etCity) EditText etCity;

    @BindView(R.id.etState) EditText etState;
    @BindView(R.id.tvStateLabel) TextView tvStateLabel;

    @BindView(R.id.tvAutoDetect) TextView tvAutoDetect;

    @BindView(R.id.btnSaveAddress) Button btnSaveAddress;

    //  views for saved addresses
    @BindView(R.id.rvSavedAddresses) RecyclerView rvSavedAddresses;
    @BindView(R.id.tvSavedAddressesTitle) TextView tvSavedAddressesTitle;
    
    @BindView(R.id.homeButton) Button homeButton;
    @BindView(R.id.officeButton) Button officeButton;
    @BindView(R.id.othersButton) Button othersButton;

    @BindView(R.id.llLocationInfo) LinearLayout llLocationInfo;

    AddressPresenter presenter;
    protected LocationFinder addressLookup;
    private LocationRequest locationRequest;
    private com.google.android.gms.location.FusedLocationProviderClient locationClient;
    /**
     * Holds "Home", "Office" or "Other" once a type button or a filled address sets it; it stays
     * null until then, and btnSaveAddress rejects an empty or null value.
     */
    private String addressType;
    /**
     * The single address being built; location detection and saved-address choices replace it,
     * while suggestion picks, setAddress and fillAddressFromForm change it in place.
     */
    private ConsumerAddress selectedAddress;
    private RecyclerAdapter<ConsumerAddress> savedAddressAdapter;
    /**
     * Built over the initial suggestions list; later reassignments of suggestions do not reach it,
     * which is why refreshSuggestions copies entries in.
     */
    ArrayAdapter<PlaceSuggestion> suggestionAdapter;
    private List<PlaceSuggestion> suggestions = new ArrayList<>();
    /**
     * The lowercased query last sent to the lookup, used by isValidQuery to skip repeating the
     * same search.
     */
    private String lastSearchText;
    private Handler searchHandler = new Handler();
    /**
     * Pending debounced search; searchLandmark replaces it on every qualifying keystroke and
     * onDestroy removes it.
     */
    private Runnable searchRunnable;

    /**
     * Set only by selectStateByName on a name match or by confirming the picker; its state ID and
     * code go into the saved address and the payment params.
     */
    private State selectedState;
    /**
     * Order matters: picker positions in openStateSelection are indexes into this list.
     */
    private ArrayList<State> states;
    private ArrayList<ConsumerAddress> savedAddresses;
    private PlanPurchasePresenter purchaseManager;

    private PlanGroup planGroup;
    private PlanDetail planDetail;
    private ConsumerProduct consumerProduct;
    private String productPurchaseCost, mirrorTestReferenceId, diagnosisUuid;
    private String purchaseDate;

    /**
     * An empty zipCodePattern turns off pattern checks in zipCodeWatcher and btnSaveAddress and
     * selects the phone keypad for the zip field.
     */
    private String zipCodePattern = "", altZipPattern = "";
    private RequiredPaymentParams paymentParams;

    /**
     * Each extra key must match the one read in loadIntentExtras; the deeplinkData extra that
     * trackEvent reads is not put here.
     */
    public static Intent createIntent(Context context, RequiredPaymentParams paymentParams, PlanGroup planGroup,
                                      PlanDetail planDetail, ConsumerProduct consumerProduct, String productPurchaseCost, String mirrorTestReferenceId,
                                      String diagnosisUUID, String date) {

        Intent intent = new Intent(context, AddFullAddressDetailsActivity.class);
        intent.putExtra("requiredPaymentParams", paymentParams);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("ProductPurchaseCost", productPurchaseCost);
        intent.putExtra("MirrorTestReferenceID", mirrorTestReferenceId);
        intent.putExtra("DiagnosisUUID", diagnosisUUID);
        intent.putExtra("DateOfPurchase", date);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_address_details);
        // Extras are read before initialize because setupInputFilters reads paymentParams and the
        // purchase presenter needs the plan and product data.
        loadIntentExtras();
        initialize();
    }

    private void loadIntentExtras() {
        paymentParams = getIntent().getParcelableExtra("requiredPaymentParams");
        planDetail = getIntent().getParcelableExtra("planDetail");
        planGroup = getIntent().getParcelableExtra("planGroup");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
        productPurchaseCost = getIntent().getStringExtra("ProductPurchaseCost");
        mirrorTestReferenceId = getIntent().getStringExtra("MirrorTestReferenceID");
        diagnosisUuid = getIntent().getStringExtra("DiagnosisUUID");
        purchaseDate = getIntent().getStringExtra("DateOfPurchase");
        // Starts as an empty address so the suggestion and setAddress paths always have an object
        // to write into before any detection or saved-address choice.
        selectedAddress = new ConsumerAddress();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void hideLoading() {
        showProgress("", false);
    }

    public void initialize() {
        setupToolbar();
        setupInputFilters();
        setupSuggestions();

        if (savedAddresses == null) {
            loadSavedAddresses();
        }

        // The result arrives through showStates, which fills the list that the state picker and
        // name matching depend on.
        presenter.fetchStates();

        // Created after the extras are loaded; the setters below pass along the purchase date,
        // cost, test reference and diagnosis id that it needs for the later payable-amount
        // request.
        purchaseManager = new PlanPurchasePresenter(dataManager, consumerProduct, this, cleverTapTracker,
                                                    this, planGroup, planDetail);
        purchaseManager.setDateOfPurchase(purchaseDate);
        purchaseManager.setProductPurchaseCost(productPurchaseCost);
        purchaseManager.setMirrorTestReferenceId(mirrorTestReferenceId);
        purchaseManager.setDiagnosisUuid(diagnosisUuid);
    }

    private void setupToolbar() {
        // Hides the base toolbar and builds this screen's own one with a title, colors and a back
        // icon through the overloaded setupToolbar.
        baseToolbar.setVisibility(View.GONE);
        setupToolbar(getString(R.string.title_add_fullAddress), R.color.toolbar_text, R.color.toolbar,
                   R.drawable.ic_back);
    }

    private void setupInputFilters() {
        zipCodePattern = CountryUtils.getZipCodePattern();
        altZipPattern = CountryUtils.getAltZipCodePattern();

        // Without a country pattern the zip field gets a phone keypad; with one it takes uppercase
        // text, so letters can be typed.
        if (TextUtils.isEmpty(zipCodePattern)) {
            etZipCode.setInputType(InputType.TYPE_CLASS_PHONE);
        } else
            etZipCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        // The country maximum is the default, but if the payment params carry allowed lengths the
        // largest of them wins, e.g. allowed lengths [5, 9] give a limit of 9 characters.
        int allowedLength = CountryUtils.getMaxZipLength();

        if (paymentParams != null && paymentParams.getAllowedLength() != null && !paymentParams.getAllowedLength().isEmpty())
            allowedLength  = Collections.max( paymentParams.getAllowedLength());
        InputFilter lengthFilter = new InputFilter.LengthFilter(allowedLength);
        etZipCode.setFilters(new InputFilter[]{lengthFilter});
        // The length filter caps typing, and zipCodeWatcher trims any character that breaks the
        // pattern.
        etZipCode.addTextChangedListener(zipCodeWatcher);

        // The address line gets the same AppUtils regex filter as the landmark and city fields,
        // plus a 50-character limit that the other two do not have.
        etAddressLineOne.setFilters(new InputFilter[]{
                AppUtils.regexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$"), new InputFilter.LengthFilter(50)
        });

        // Typing in the landmark field drives the debounced place search through landmarkWatcher.
        etLandMarkAddLineTwo.addTextChangedListener(landmarkWatcher);
        etLandMarkAddLineTwo.setFilters(new InputFilter[]{
                AppUtils.regexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$")
        });

        etCity.setFilters(new InputFilter[]{
                AppUtils.regexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$")
        });
    }

    private void setupSuggestions() {
        // The adapter starts over the current, empty suggestions list and feeds the landmark
        // field's dropdown.
        suggestionAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, suggestions);
        etLandMarkAddLineTwo.setAdapter(suggestionAdapter);
        etLandMarkAddLineTwo.setOnItemClickListener(
                (parent, view, position, id) -> onSuggestionClicked(parent, view, position, id));
    }

    /**
     * User clicked on a suggestion.
     *
     * @param parent The adapter view
     * @param view Ignored
     * @param position The item position
     * @param id Ignored
     */
    private void onSuggestionClicked(AdapterView parent, View view, int position, long id) {
        // Items that are not PlaceSuggestion instances are ignored, so only real suggestions reach
        // onSuggestionPicked.
        Object item = parent.getItemAtPosition(position);

        //  if the item is a place suggestion, handle clicking on it
        if (item instanceof PlaceSuggestion)
            onSuggestionPicked((PlaceSuggestion) item, position);
    }

    private void refreshSuggestions() {
        if (suggestionAdapter != null) {
            // The adapter's backing list is replaced with the latest suggestions, then refiltered
            // against the current landmark text with the view as listener so its dropdown shows
            // the new entries.
            suggestionAdapter.clear();
            suggestionAdapter.addAll(suggestions);
            suggestionAdapter.notifyDataSetChanged();
            suggestionAdapter.getFilter().filter(etLandMarkAddLineTwo.getText().toString(),
                                                 etLandMarkAddLineTwo);
        }
    }

    private void loadSavedAddresses() {
        // The list comes back through showAddresses.
        presenter.fetchLocations(dataManager.getConsumerId());
    }

    @OnClick(R.id.tvAutoDetect)
    public void autoDetectLocation() {
        //  check permission
        if (addressLookup == null)
            initLocationClient();

        // The finder is created lazily on first use; when the default flag is not 1,
        // locationClient is not created here and stays null.
        addressLookup.checkPermissionAndLocate(locationClient, this);
    }

    private void initLocationClient() {
        // Only flag 1 builds the fused location client and the location request; any other flag
        // just creates the finder.
        int flag = AppUtils.getDefaultFlag();
        addressLookup = LocationFinder.create(flag, this);

        if (flag == 1) {
            locationClient = new com.google.android.gms.location.FusedLocationProviderClient(context);
            createLocationRequest();
        }
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Both intervals are 10000 ms, so updates are requested about every 10 seconds at high
        // accuracy.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @OnClick(R.id.homeButton)
    public void onHomeClick() {
        // Only one of the three type buttons is selected at a time; each handler sets the other
        // two off and records its own type.
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);

        addressType = "Home";
    }

    @OnClick(R.id.officeButton)
    public void onOfficeClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(true);
        othersButton.setSelected(false);

        addressType = "Office";
    }

    @OnClick(R.id.othersButton)
    public void onOthersClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(false);
        othersButton.setSelected(true);

        addressType = "Other";
    }

    /**
     * Maps a stored type string back to the matching button so the highlight and addressType
     * agree; a null type stops after clearing addressType, and any other unknown string only
     * stores it.
     */
    private void selectAddressType(String type) {
        addressType = type;

        if (addressType == null)
            return;

        switch (addressType) {

            case "Home":

                onHomeClick();
                break;

            case "Office":

                onOfficeClick();
                break;

            case "Other":

                onOthersClick();
                break;

            default:
                return;
        }
    }

    /**
     * Programmatic setText on the landmark in fillFormFields also reaches this watcher, so filling
     * a landmark of three or more characters can start a search.
     */
    private final TextWatcher landmarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is lowercased before checking and searching, so "Park" and "park" count as
            // the same query.
            String text = etLandMarkAddLineTwo.getText().toString().toLowerCase();

            if (isValidQuery(text, lastSearchText))
                searchLandmark(text);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private boolean isValidQuery(String text, String previousText) {
        // A query needs at least three non-space characters and must differ, ignoring case, from
        // the last sent search, e.g. "ab" is skipped, "abc" searches, and "abc" again is skipped.
        return !TextUtils.isEmpty(text) && text.trim().length() >= 3 && !text.trim().equalsIgnoreCase(previousText);
    }

    public void searchLandmark(String queryText) {
        // Debounce: each call cancels the pending search and posts a new one for 300 ms later, so
        // typing "abc" then "abcd" within that window searches only "abcd".
        searchHandler.removeCallbacks(searchRunnable);
        scheduleSearch(queryText);
        searchHandler.postDelayed(searchRunnable, 300);
    }

    private void scheduleSearch(String queryText) {
        searchRunnable = () -> performSearch(queryText);
    }

    private void performSearch(String queryText) {
        // Recorded before the request so a repeat of this query is skipped by isValidQuery while
        // results are pending.
        lastSearchText = queryText;
        requestSuggestions(queryText);
    }

    private void requestSuggestions(CharSequence text) {
        // Old suggestions are dropped at once; the next list is taken in showSuggestions.
        suggestions = new ArrayList<>();

        if (!TextUtils.isEmpty(text)) {
            // The finder is created here too, because a search can happen before auto-detect was
            // ever tapped.
            if (addressLookup == null)
                initLocationClient();

            addressLookup.onQueryChanged(text);
        }
    }

    private void onSuggestionPicked(PlaceSuggestion suggestion, int position) {
        // Calls showProgress with an empty message before the picked suggestion is resolved.
        hideLoading();

        // The picked description becomes the landmark now; setAddress later adds coordinates,
        // postal code and city into the same object.
        if (selectedAddress == null)
            selectedAddress = new ConsumerAddress();

        //  set the landmark
        selectedAddress.setLandmark(suggestion.getDescription());
        addressLookup.selectSuggestion(suggestion);
    }

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    @Override
    public void onLocationUnavailable() {
    }

    @Override
    public android.content.Context getContext() {
        return context;
    }

    @Override
    public DataManager getSettings() {
        return dataManager;
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onLocationFound(double lat, double lng, List<? extends Address> addresses, String postalCode) {
        // Progress is stopped first so the dialog ends whether or not an address was found.
        clearUserSession();

        //  no addresses obtained, show error
        if (addresses == null || addresses.isEmpty()) {
            // With no addresses nothing is changed, so the form keeps what it had.
            showMessage(context.getString(R.string.could_nt_detect_your_loc), true);
            clearUserSession();
            return;
        }

        // A fresh object replaces any saved-address choice, so the form is refilled only from what
        // detection provides.
        selectedAddress = new ConsumerAddress();
        // Postal code and zip code always get the same value on this screen, here and in
        // setAddress and fillAddressFromForm.
        selectedAddress.setPincode(postalCode);
        selectedAddress.setZipcode(postalCode);  //  postal code & zipcode get the same value
        selectedAddress.setLng(String.valueOf(lng));
        selectedAddress.setLat(String.valueOf(lat));

        //  set the landmark from the address lines
        selectedAddress.setLandmark(addressLookup.joinAddressLines(addresses.get(0)));

        // City is set only when the sub-admin area is present; the admin area is then matched
        // against the loaded states by name.
        if (!TextUtils.isEmpty(addresses.get(0).getSubAdminArea()))
            selectedAddress.setCity(addresses.get(0).getSubAdminArea());

        // update the UI
        fillFormFields();

        //  set state if able
        selectStateByName(addresses.get(0).getAdminArea());

        // Clearing the saved list after detection means the saved addresses are no longer offered
        // for selection.
        if (savedAddressAdapter != null)
            savedAddressAdapter.clear();
    }

    private void fillFormFields() {
        // Pushes selectedAddress into the four text fields and the type buttons; the state field
        // is handled separately by selectStateByName.
        etAddressLineOne.setText(selectedAddress.getAddress());
        etLandMarkAddLineTwo.setText(selectedAddress.getLandmark());
        etZipCode.setText(selectedAddress.getPincode());
        etCity.setText(selectedAddress.getCity());

        //  select address type if available
        selectAddressType(selectedAddress.getAddressType());
    }

    private void selectStateByName(String stateName) {
        // Before showStates has loaded the list, this returns without touching either the field or
        // selectedState.
        if (states == null || states.isEmpty())
            return;

        // The first state whose name matches ignoring case wins; with no match the field is
        // blanked but selectedState keeps its previous value, and an empty name never matches
        // because empty state names are skipped.
        for (State state : states) {
            if (!TextUtils.isEmpty(state.getState()) && state.getState().equalsIgnoreCase(stateName)) {
                selectedState = state;
                etState.setText(state.getState());
                return;
            }
        }

        //  no state found, clear view
        etState.setText("");
    }

    @Override
    public void setQueryText(String text) {
        //  show the text as a loading message
        showProgress(text, false);
    }

    @Override
    public void showSuggestions(List<PlaceSuggestion> receivedSuggestions) {
        // Each new list replaces the field, but an empty list does not refresh the adapter, so the
        // dropdown keeps its last entries.
        suggestions = receivedSuggestions;
        if (!suggestions.isEmpty())
            refreshSuggestions();
    }

    @Override
    public void setAddress(Address address) {
        // Writes into the existing selectedAddress rather than a new one, so the landmark set in
        // onSuggestionPicked survives and the address line keeps what the user typed.
        clearUserSession();
        selectedAddress.setLat(String.valueOf(address.getLatitude()));
        selectedAddress.setLng(String.valueOf(address.getLongitude()));
        selectedAddress.setAddress(etAddressLineOne.getText().toString());

        // The postal code is overwritten only when one is found, so an earlier code stays if the
        // lookup returns none.
        String pincode = addressLookup.postalCodeOf(address);

        if (!TextUtils.isEmpty(pincode)) {
            selectedAddress.setPincode(pincode);
            selectedAddress.setZipcode(pincode); //  both get the same value
        }

        if (!TextUtils.isEmpty(address.getSubAdminArea()))
            selectedAddress.setCity(address.getSubAdminArea());

        // update the UI
        fillFormFields();

        selectStateByName(address.getAdminArea());
    }

    @Override
    public void showAddresses(ArrayList<ConsumerAddress> addresses) {
        // Kept in a field so setupSavedAddressList can seed the adapter with the same list.
        savedAddresses = addresses;
        showSavedAddresses(savedAddresses);
    }

    private void showSavedAddresses(ArrayList<ConsumerAddress> savedAddresses) {
        com.orhanobut.logger.Logger.d((Object) "updating saved addresses");

        // A null or empty list hides both the list and its title; otherwise the adapter is built
        // once and given the new items.
        if (savedAddresses != null && savedAddresses.size() > 0) {
            setupSavedAddressList();
            rvSavedAddresses.setVisibility(View.VISIBLE);
            tvSavedAddressesTitle.setVisibility(View.VISIBLE);
            savedAddressAdapter.setItems(AlrelioUtilsKt.toAdapterItems(savedAddresses));

        } else {
            rvSavedAddresses.setVisibility(View.GONE);
            tvSavedAddressesTitle.setVisibility(View.GONE);
        }
    }

    private void setupSavedAddressList() {
        // The adapter is built only once; later calls reuse it and showSavedAddresses just sets
        // new items.
        if (savedAddressAdapter != null)
            return;

        //  saved place
        savedAddressAdapter = new RecyclerAdapterBuilder<ConsumerAddress>(context, ConsumerAddress.class,
                                                                   R.layout.item_saved_addresses,
                                                                   v -> createSavedPlaceHolder(v))
                                                            .setItems(this.savedAddresses)
                                                            .setSelectable(false)
                                                            .setSingleSelection(false)
                                                            .setMaxSelection(2)
                                                            .setDeselectable(true)
                                                            .setSelectionBinder((holder, selected) -> bindSavedPlaceSelection(holder, selected))
                                                            .setOnItemClickListener((position, item, selected) -> onSavedAddressChosen(position, item, selected))
                                                            .build();

        // Layout manager and adapter are attached only on first creation, together with the
        // adapter itself.
        rvSavedAddresses.setLayoutManager(new LinearLayoutManager(context));
        rvSavedAddresses.setAdapter(savedAddressAdapter);
        rvSavedAddresses.setHasFixedSize(true);
    }

    /**
     * Every holder created here is a VH_SavedPlace, which makes the cast in
     * bindSavedPlaceSelection hold.
     */
    private static BaseViewHolder createSavedPlaceHolder(View v) {
        return new VH_SavedPlace(v, true);
    }

    private static void bindSavedPlaceSelection(BaseViewHolder holder, boolean selected) {
        // Selection is shown by toggling the selected state of the holder's address layout.
        VH_SavedPlace h = (VH_SavedPlace) holder;

        h.llAddress.setSelected(selected);
    }

    private void onSavedAddressChosen(int position, Object item, boolean selected) {
        // Selecting an item loads it into the form and matches its state by name; deselecting
        // swaps in an empty address, clears the form and blanks the state field.
        if (selected) {
            //  fill the address in the form
            selectedAddress = ((ConsumerAddress) item);
            fillFormFields();

            //  use the state
            if (!TextUtils.isEmpty(selectedAddress.getState()))
                selectStateByName(selectedAddress.getState());
            else
                selectStateByName("");

        } else {
            //  clear the form
            selectedAddress = new ConsumerAddress();
            fillFormFields();
            selectStateByName("");
        }
    }

    @Override
    public void showStates(ArrayList<State> states) {
        // A null or empty result is ignored and any earlier list is kept.
        if (states != null && states.size() > 0) {
            this.states = states;
            // An empty name never matches, so this blanks the state field when the list arrives.
            selectStateByName("");
        }
    }

    @OnClick(R.id.tvState)
    public void openStateSelection() {
        // Nothing opens until the states have loaded.
        if (states == null || states.isEmpty())
            return;

        // Reuses the location bottom-sheet layout and hides its location-only views, leaving the
        // title, the number picker and the next button.
        View sheet = getLayoutInflater().inflate(R.layout.bottomsheet_select_location, null, false);
        TextView tvLocation = sheet.findViewById(R.id.tvLocation);
        NumberPicker numberPicker = sheet.findViewById(R.id.pickerLocation);
        Button btn_next = sheet.findViewById(R.id.btnNext);

        //  hide views we don't need for states
        sheet.findViewById(R.id.tvLocationDescription).setVisibility(View.GONE);
        sheet.findViewById(R.id.btnDetectLocation).setVisibility(View.GONE);
        sheet.findViewById(R.id.tvChooseLocation).setVisibility(View.GONE);
        sheet.findViewById(R.id.etZipCode).setVisibility(View.GONE);
        sheet.findViewById(R.id.underLineCode).setVisibility(View.GONE);

        tvLocation.setText(R.string.state_mandatory);

        String[] displayValues = new String[states.size()];
        // Defaults to the first state unless the current selectedState matches a state code, which
        // also gives the next button its active background.
        int selectedPosition = 0;

        for (int x = 0; x < states.size(); x++) {
            displayValues[x] = states.get(x).getState();

            if (selectedState != null && selectedState.getStateCode() == states.get(x).getStateCode()) {
                btn_next.setBackgroundResource(R.drawable.accent_button_ripple);
                selectedPosition = x;
            }
        }

        // Displayed values are cleared before the range changes so an older, shorter array is
        // never paired with the new range; e.g. three states give a range of 0 to 2.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue((states.size() - 1));
        numberPicker.setDisplayedValues(displayValues);
        numberPicker.setValue(selectedPosition);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onStatePickerChanged(btn_next, picker, oldVal, newVal));
        // Picker values are indexes into states, used both for the button background and for the
        // confirmed choice.
        btn_next.setOnClickListener(view -> onStateConfirmed(numberPicker, view));

        bottomSheetLayout.showWithSheetView(sheet);
    }

    private void onStatePickerChanged(Button btn_next, NumberPicker picker, int oldVal, int newVal) {
        // A state code of -1 gives the next button the disabled look; this changes only the
        // background.
        if (states.get(newVal).getStateCode() == -1)
            btn_next.setBackgroundResource(R.drawable.disabled_corner_radius);
        else
            btn_next.setBackgroundResource(R.drawable.accent_button_ripple);
    }

    private void onStateConfirmed(NumberPicker picker, View v) {
        //  update the selected state view and close the selection sheet
        selectedState = states.get(picker.getValue());
        // The confirmed state is shown in the field and the sheet is closed.
        etState.setText(selectedState.getState());
        bottomSheetLayout.dismissSheet();
    }

    @Override
    public void showZipcodeResult(boolean valid) {
        // Only a valid result from the presenter's zip check leads to saving the address.
        if (valid == false) {
            showMessage(getString(R.string.pincode_notValid), true);

        } else {
            //  zipcode is valid, save the address
            presenter.saveAddress(selectedAddress);
        }
    }

    @Override
    public void showSavedAddress(ConsumerAddress response) {
        //  address saved, pass the params on and proceed
        ArrayList<PlanDetail> plans = new ArrayList<>();
        plans.add(planDetail);

        // Keeps the server's location ID on selectedAddress so trackEvent can pass it into the
        // payment params.
        if (selectedAddress != null) {
            //  keep the address id from the server
            selectedAddress.setConsumerFavouriteLocationID(response.getConsumerFavouriteLocationID());
        }

        if (plans.size() == 0) {
            showMessage(getString(R.string.please_select_plan_proceed), true);

        } else {
            // Both selectedAddress and selectedState are needed here; the pincode and state code
            // are handed to the purchase presenter before the payable amount is fetched for the
            // single plan.
            if (selectedAddress != null && selectedState != null) {
                //  pass the required params
                purchaseManager.setZipCode(selectedAddress.getPincode());
                purchaseManager.setStateCode(selectedState.getStateCode());

                //  get the payable amount for the given plans
                purchaseManager.fetchPayableAmount(plans, planDetail.getCountryID());
            }
        }
    }

    private TextWatcher zipCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit: if a pattern is set and the text no longer fully matches it,
            // the last character is removed, or the field is cleared when only one character is
            // left.
            if (!TextUtils.isEmpty(zipCodePattern) && !s.toString().isEmpty()) {

                if (!s.toString().matches(zipCodePattern)) {
                    // Editing inside afterTextChanged triggers the watcher again, so a paste of
                    // "12ab" into a digits-only pattern is trimmed to "12a" and then to "12"; a
                    // pattern must therefore accept partial codes, or valid typing gets cut.
                    if (s.length() == 1) {
                        s.clear();
                    } else
                        s.delete((s.length() - 1), s.length());
                }
            }
        }
    };

    /**
     * Checks run in a fixed order and the first failure shows one message and stops; the form is
     * copied into selectedAddress before the server zip check, so showZipcodeResult saves the
     * form's values.
     */
    @OnClick(R.id.btnSaveAddress)
    public void btnSaveAddress() {
        //  validate address first
        if (selectedAddress == null)
            return;

        //  no address info entered
        if (TextUtils.isEmpty(etAddressLineOne.getText().toString())) {
            showMessage(getString(R.string.address_empty_warning), true);
            return;
        }

        //  no landmark info entered
        if (TextUtils.isEmpty(etLandMarkAddLineTwo.getText().toString())) {
            showMessage(getString(R.string.landmark_notValid), true);
            return;
        }

        //  invalid zipcode entered
        if (!TextUtils.isEmpty(etZipCode.getText().toString()) && !TextUtils.isEmpty(zipCodePattern) && !etZipCode.getText().toString().matches(zipCodePattern)) {
            // The local pattern check is applied only when both the zip text and the pattern are
            // non-empty, so an empty zip still goes on to server validation.
            showMessage(getString(R.string.pincode_notValid), true);
            return;
        }


        //  invalid state selected
        if (selectedState == null || selectedState.getStateID() < 1) {
            // A state ID below 1, for example 0, is rejected just like having no state chosen.
            showMessage(getString(R.string.state_invalid_warning), true);
            return;
        }

        //  invalid city selected
        if (TextUtils.isEmpty(etCity.getText().toString())) {
            showMessage(getString(R.string.city_invalid_warning), true);
            return;
        }

        //  invalid address type selected
        if (addressType == null || TextUtils.isEmpty(addressType)) {
            // A type comes from one of the three buttons or from a saved or filled address passed
            // to selectAddressType.
            showMessage(getString(R.string.address_type_notValid), true);
            return;
        }

        //  set the values of the selected address
        fillAddressFromForm();

        //  validate the zipcode
        presenter.validateZipcode(etZipCode.getText().toString(), planDetail.getCountryID());
    }

    private void fillAddressFromForm() {
        // selectedState is non-null here because btnSaveAddress has already rejected a null state.
        selectedAddress.setAddress(etAddressLineOne.getText().toString());
        selectedAddress.setLandmark(etLandMarkAddLineTwo.getText().toString());
        selectedAddress.setPincode(etZipCode.getText().toString());
        selectedAddress.setZipcode(etZipCode.getText().toString());  //  postal code & zipcode get the same value
        selectedAddress.setCity(etCity.getText().toString());
        selectedAddress.setState(selectedState.getState());
        selectedAddress.setStateId(selectedState.getStateID());
        selectedAddress.setAddressType(addressType);
        // The consumer ID ties the saved address to the current user, the same ID used to fetch
        // saved addresses.
        selectedAddress.setConsumerID(dataManager.getConsumerId());
    }

    @Override
    public void onLocationServicesOk() {
    }

    @Override
    public void showLocationServicesError() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the exit animation after the normal back handling.
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    //  cut off loading subscription if active
    @Override
    protected void onDestroy() {
        // Stops presenter work and any pending debounced search so neither runs after the screen
        // is gone.
        if (presenter != null)
            presenter.clearSubscriptions();

        searchHandler.removeCallbacks(searchRunnable);

        super.onDestroy();
    }

    /**
     * On this screen it only hides the progress dialog, which is how onLocationFound and
     * setAddress use it.
     */
    @Override
    public void clearUserSession() {
        //  just stop the progress
        hideProgressDialog();
    }

    @Override
    public void showMessage(String msg, boolean isError) {
        displayMessage(msg, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void trackEvent(String event, HashMap<String, Object> map) {
        // Only the "getPayableAmountForPlan" event is handled; null, empty and any other event do
        // nothing.
        if (TextUtils.isEmpty(event))
            return;

        switch (event) {

            case "getPayableAmountForPlan":

                // Tracks the purchase review using the deeplinkData intent extra and the saved
                // address's state.
                purchaseManager.trackPurchaseReviewed((HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData"),
                                                      selectedAddress.getState());

                if (map != null && map.containsKey("requiredPaymentParams")) {
                    // The payment params in the map are filled in place with the state code, zip,
                    // city, state, state ID and saved location ID, then the same object is passed
                    // to openMakePayment.
                    PaymentParams paymentParams = ((PaymentParams) map.get("requiredPaymentParams"));
                    paymentParams.setStateCode(selectedState.getStateCode());
                    paymentParams.setZipCode(String.valueOf(selectedAddress.getZipcode()));
                    paymentParams.setCity(selectedAddress.getCity());
                    paymentParams.setState(selectedAddress.getState());
                    paymentParams.setStateId(selectedState.getStateID());
                    paymentParams.setConsumerFavoriteLocID(selectedAddress.getConsumerFavouriteLocationID());

                    //  update and pass the plan detail
                    ArrayList<PlanDetail> plans = new ArrayList<>();
                    // The plan list holds only this screen's plan detail.
                    plans.add(planDetail);
                    paymentParams.setPlanArray(plans);

                    purchaseManager.openMakePayment(((PaymentParams) map.get("requiredPaymentParams")));
                }
                break;
        }
    }

    @Override
    protected BaseView getPresenter() {
        // This activity acts as its own presenter view for the base class.
        return this;
    }
}
