/*
 * Lets the user pick an address by typing a search, tapping a saved address or auto-detecting
 * their position, then either returns that address to the caller or opens the next screen of the
 * flow. Callers build the intent with one of the static factories, and resetTimeline reads those
 * extras in onCreateExtra before bindLocationClient runs. bindLocationClient runs again on each
 * resume: it installs the text watcher and the suggestion list, and it shows saved addresses,
 * loading them through the presenter when none were passed in. Typing filters saved addresses
 * locally at once and, after a 300 ms pause, hands the text to the controller for place
 * suggestions. Results come back through view callbacks such as showSuggestions, setAddress and
 * onLocationFound, and every selection path ends in onAddressSelected.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.LocationMapActivity;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.address.PlaceSuggestion;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

public class SearchAreaActivity extends LocationMapActivity implements SearchAreaContract.SearchAreaView {
    String className = this.getClass().getName();
    private final String title = "Select Location";
    /**
     * Loads the consumer's saved addresses; fetchSavedAddresses calls it and the list arrives in
     * onAddressesLoaded.
     */
    SearchAreaPresenter addressPresenter;

    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.tvSearchResultsTitle)
    TextView tvSearchResultsTitle;
    @BindView(R.id.tvSavedAddressesTitle)
    TextView tvSavedAddressesTitle;
    @BindView(R.id.rvPlaceSuggestions)
    RecyclerView rvSuggestions;
    @BindView(R.id.rvSavedAddresses)
    RecyclerView rvSavedAddresses;
    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;
    @BindView(R.id.tvTitleArea)
    TextView tvTitleArea;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;


    /**
     * Latest suggestion list; showSuggestions replaces it and searchPlaces empties it before each
     * new query.
     */
    private List<PlaceSuggestion> suggestions = new ArrayList<>();

    private int selectionMode = 1;
    private boolean isReturnResult;
    private double latitude;
    private double longitude;
    /**
     * Chooses the title, whether saved addresses appear, and where a selection leads: 4 and 7 open
     * service modes, 5 opens place editing, 6 opens service locations.
     */
    private int flowAction;
    private String landmark;
    /**
     * Starts empty so setAddress falls back to the geocoded postal code; the text watcher empties
     * it again on every edit.
     */
    private String pincode = "";
    private String regionCode;
    private ArrayList<ConsumerAddress> savedAddresses;
    private RecyclerAdapter<PlaceSuggestion> suggestionAdapter;
    private RecyclerAdapter<ConsumerAddress> savedAddressAdapter;

    /**
     * -1 means nothing has been picked yet; the pick handlers overwrite it.
     */
    private int selectedPosition = -1;
    /**
     * Text of the last search that actually ran; shouldSearch compares new text against it so the
     * same query is not sent twice.
     */
    private String searchQuery;
    /**
     * Pending debounced search; scheduleSearch replaces it on every call.
     */
    private Runnable searchRunnable;
    private String selectionSource = "";
    /**
     * Chooses both the back icon in setupLocationCallback and the exit animation in
     * finishWithTransition.
     */
    private boolean isPushed = false;
    private boolean isDetecting = false;

    SchedulerProvider schedulerProvider;

    private ConsumerProduct product;
    private String serviceCategory;
    private boolean isNormalRequest;
    private InvoiceForClaimArguments invoiceArguments;
    /**
     * Forwarded to the place editor; resetTimeline stores -1 when the intent has no rank.
     */
    private int addressRank;

    private ConsumerAddress selectedAddress;
    /**
     * Optional map that is only passed on to the service modes screen.
     */
    private HashMap<String, Object> upgradeData;

    /**
     * Carries the product and flow options in one Bundle, plus a "flow" label from
     * flowDescription, for flows that go on to service screens.
     */
    public static Intent createIntentForProduct(Context context, ConsumerProduct product, String serviceCategory, int flowAction, boolean isReturnResult, boolean isNormalRequest, InvoiceForClaimArguments invoiceClaimArguments, boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", product);
        extras.putString("ServiceCategory", serviceCategory);
        extras.putBoolean("IsReturnResult", isReturnResult);
        extras.putInt("flowAction", flowAction);
        extras.putBoolean("IsNormalRequest", isNormalRequest);
        extras.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        extras.putBoolean("isPushed", isPushed);
        intent.putExtras(extras);
        intent.putExtra("flow", flowDescription(flowAction));
        return intent;
    }

    /**
     * Same as createIntentForProduct, plus an UpgradeData map that resetTimeline reads back and
     * openServiceModes forwards.
     */
    public static Intent createIntentWithUpgrade(Context context, ConsumerProduct product, String serviceCategory, int flowAction, boolean isReturnResult, boolean isNormalRequest, InvoiceForClaimArguments invoiceClaimArguments, boolean isPushed, HashMap<String, Object> data) {
        Intent intent = createIntentForProduct(context, product, serviceCategory, flowAction, isReturnResult, isNormalRequest, invoiceClaimArguments, isPushed);
        intent.putExtra("UpgradeData", data);
        return intent;
    }

    /**
     * Passing the saved addresses lets bindLocationClient show them without fetching;
     * IsNormalRequest is absent, so resetTimeline defaults it to true.
     */
    public static Intent createIntentForAddresses(Context context, ArrayList<ConsumerAddress> savedAddresses, int flowAction, boolean isReturnResult, boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra("consumerAddresses", savedAddresses);
        intent.putExtra("IsReturnResult", isReturnResult);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flowAction", flowAction);
        intent.putExtra("flow", flowDescription(flowAction));
        return intent;
    }

    /**
     * No product is attached, so getBrandName and getSubcategoryName return null for this entry
     * point.
     */
    public static Intent createIntentForRank(Context context, int flowAction, int addressRank, boolean isReturnResult, boolean isPushed) {
        Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra("AddressRank", addressRank);
        intent.putExtra("IsReturnResult", isReturnResult);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flowAction", flowAction);
        intent.putExtra("flow", flowDescription(flowAction));
        return intent;
    }

    /**
     * Created during construction on the main thread, so the debounced search runs on the UI
     * thread.
     */
    private Handler handler = new Handler();


    /**
     * Debounces typing: each call cancels the pending search and posts a new one 300 ms later.
     * Typing "abc" then "abcd" within 300 ms drops the "abc" search, and only "abcd" runs 300 ms
     * after the last key.
     */
    public void scheduleSearch(String searchText) {
        // Must cancel before queueSearch replaces the field, or the old runnable would be lost and
        // still fire.
        handler.removeCallbacks(searchRunnable);
        queueSearch(searchText);
        handler.postDelayed(searchRunnable, 300);
    }

    private void queueSearch(final String searchText) {
        // Captures the text now, so the runnable searches exactly what was typed when it was
        // scheduled.
        searchRunnable = () -> applySearchQuery(searchText);
    }

    /**
     * Records the query first so later shouldSearch calls see it as already searched.
     */
    private void applySearchQuery(String searchText) {
        searchQuery = searchText;
        searchPlaces(searchText);
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_area;
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /**
     * Extras must be read before bindLocationClient, because binding depends on flowAction and
     * savedAddresses.
     */
    @Override
    public void onCreateExtra(Bundle savedInstanceState) {
        baseToolbar.setVisibility(View.GONE);
        loader.hide();

        resetTimeline();
        bindLocationClient();
        // A product verified elsewhere replaces the current one, so later service screens receive
        // the updated product. Subscribed once here, as onResume binds the rest again.
        RxEventBus.subscribe("productVerified", this, o -> onProductVerified(o));
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Brand and subcategory come from the product and are null when the intent carried none.
     */
    @Override
    protected String getBrandName() {
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    @Override
    protected void configureMap(com.google.android.gms.maps.GoogleMap googleMap) {
        //NO need to configure map here
    }

    @Override
    protected void addRouteToBounds(LatLngBounds.Builder boundsBuilder) {
        // No Map
    }

    @Override
    protected void configureMapUi(com.google.android.gms.maps.GoogleMap googleMap) {
        //NO need to configure map here
    }

    @Override
    protected MapView getMapView() {
        // No Map
        return null ;
    }

    @Override
    protected void requestPermissions() {
    }

    /**
     * Rebinds the watcher and lists on every return to this screen and starts with an empty
     * search.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindLocationClient();
        // The watcher attached just above fires on this change, resetting pincode and coordinates
        // and showing the full saved list again.
        etSearchView.setText("");
        //Hide recyclerView
        rvSuggestions.setVisibility(View.GONE);
        tvSearchResultsTitle.setVisibility(View.GONE);
    }

    /**
     * Reads the launch extras into fields. Defaults: IsReturnResult true, IsNormalRequest true,
     * isPushed false, AddressRank -1, flowAction 0. Flows other than 4, 6 and 7 keep the layout's
     * title.
     */
    private void resetTimeline() {
        com.orhanobut.logger.Logger.d((Object) "getting data from intent");

        // Read straight from the intent, outside the bundle check; null when the caller used no
        // upgrade factory.
        upgradeData = (HashMap) getIntent().getSerializableExtra("UpgradeData");
        final Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            // A caller that omits this flag gets the address returned instead of forwarded to
            // another screen.
            isReturnResult = bundle.getBoolean("IsReturnResult", true);
            isNormalRequest = bundle.getBoolean("IsNormalRequest", true);
            invoiceArguments = bundle.getParcelable("InvoiceClaimArguments");

            isPushed = bundle.getBoolean("isPushed", false);

            flowAction = bundle.getInt("flowAction");
            savedAddresses = bundle.getParcelableArrayList("consumerAddresses");
            product = bundle.getParcelable("ConsumerProduct");
            serviceCategory = bundle.getString("ServiceCategory");
            addressRank = bundle.getInt("AddressRank", -1);

            if (flowAction == 4 || flowAction == 6) {
                tvTitleArea.setText(R.string.find_authorised_service);
            }
            if (flowAction == 7) {
                tvTitleArea.setText(R.string.area_name);
            }
        }
    }

    private void setupLocationCallback() {
        // Remove then add keeps a single watcher attached, since this runs on create and on every
        // resume; otherwise each edit would run the watcher several times.
        etSearchView.removeTextChangedListener(textWatcher);
        etSearchView.addTextChangedListener(textWatcher);
        // Limits input to the characters in the pattern and to 50 characters.
        etSearchView.setFilters(new InputFilter[]{AppUtils.regexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$"),
                new InputFilter.LengthFilter(50) {
                }});
        // A pushed screen shows a back arrow, and one opened any other way shows a close cross,
        // matching the exit animation chosen in finishWithTransition.
        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_cross));
        }
    }

    /**
     * Saved addresses appear only for flows 4, 6 and 7; a list from the intent or from an earlier
     * load is reused, and otherwise one is fetched.
     */
    public void bindLocationClient() {
        setupLocationCallback();
        setupSuggestions();
        if (flowAction == 4 || flowAction == 7 || flowAction == 6) {
            if (savedAddresses == null) {
                fetchSavedAddresses();
            } else {
                showSavedAddresses(savedAddresses);
            }
        }
        AppUtils.bindFocusClick(etSearchView, llSearchAddress);
    }

    private void onProductVerified(Object o) {
        // Ignores bus events whose payload is not a product.
        if (o instanceof ConsumerProduct) {
            product = (ConsumerProduct) o;
        }
    }

    private void fetchSavedAddresses() {
        // Stays visible until onAddressesLoaded hides it.
        loader.show();
        addressPresenter.fetchLocations(dataManager.getConsumerId());
    }

    @Override
    public void onAddressesLoaded(ArrayList<ConsumerAddress> consumerAddresses) {
        loader.hide();
        // Caching the list lets later resumes show it without fetching again.
        savedAddresses = consumerAddresses;
        showSavedAddresses(savedAddresses);
    }

    /**
     * Also receives filtered subsets from the watcher, so a null or empty list, or a search with
     * no saved match, hides both the list and its heading.
     */
    private void showSavedAddresses(ArrayList<ConsumerAddress> consumerAddresses) {
        com.orhanobut.logger.Logger.d((Object) "updating saved addresses");

        if (consumerAddresses != null && consumerAddresses.size() > 0) {
            setupSavedAddresses();
            rvSavedAddresses.setVisibility(View.VISIBLE);
            tvSavedAddressesTitle.setVisibility(View.VISIBLE);
            savedAddressAdapter.setItems(AlrelioUtilsKt.toAdapterItems(consumerAddresses));
        } else {
            rvSavedAddresses.setVisibility(View.GONE);
            tvSavedAddressesTitle.setVisibility(View.GONE);
        }
    }

    private void setupSavedAddresses() {
        // Built once; later calls only swap items. It starts with the full list, but
        // showSavedAddresses sets the requested items right after.
        if (savedAddressAdapter == null) {
            savedAddressAdapter = new RecyclerAdapterBuilder<>(context, ConsumerAddress.class, R.layout.item_saved_addresses, VH_SavedPlace::new)
                    .setItems(savedAddresses)
                    .setSelectable(true)
                    .setOnItemClickListener((position, object) -> onSavedAddressClicked(position, object))
                    .build();
            rvSavedAddresses.setLayoutManager(new LinearLayoutManager(context));
            rvSavedAddresses.setAdapter(savedAddressAdapter);
            rvSavedAddresses.setHasFixedSize(true);
        }
    }

    /**
     * Passes the stored address object unchanged into the common selection path.
     */
    private void onSavedAddressClicked(int position, Object object) {
        com.orhanobut.logger.Logger.d((Object) "savedAddressesItem clicked");

        selectedAddress = (ConsumerAddress) object;
        selectedPosition = position;
        selectionSource = "Existing address";
        onAddressSelected(selectedAddress);
    }

    /**
     * Unlike the saved-address adapter, this one is rebuilt on every bind, discarding earlier
     * suggestions.
     */
    private void setupSuggestions() {
        suggestionAdapter = new RecyclerAdapterBuilder<>(context, PlaceSuggestion.class, R.layout.item_place_search_suggestion, VH_SearchedPlace::new)
                .setSelectable(true)
                .setOnItemClickListener((position, object) -> onSuggestionClicked(position, object))
                .build();


        rvSuggestions.setLayoutManager(new LinearLayoutManager(context));
        rvSuggestions.setAdapter(suggestionAdapter);
    }

    private void onSuggestionClicked(int invItemClicedPosition, Object object) {
        selectSuggestion((PlaceSuggestion) object, invItemClicedPosition);
    }

    @Override
    public void hideLoading() {
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    /**
     * Uses only the first geocoded address for the landmark and takes the supplied zip code as
     * pincode; an empty or null list shows a toast and selects nothing.
     */
    @Override
    public void onLocationFound(double latitude, double longitude, List<? extends Address> addressList, String zipCode) {
        if (addressList != null && !addressList.isEmpty()) {
            this.pincode = zipCode;

            clearUserSession();
            selectionSource = "Auto Detect";
            selectedPosition = 0;

            this.latitude = latitude;
            this.longitude = longitude;
            this.landmark = controller.joinAddressLines(addressList.get(0));
            // Must follow the field updates above, because buildDetectedAddress reads them.
            buildDetectedAddress();
            onAddressSelected(selectedAddress);

        } else {
            Toast.makeText(context, "Unable to locate your position", Toast.LENGTH_LONG).show();
            clearUserSession();
        }
    }

    @Override
    public void setQueryText(String addressString) {
        showProgress(addressString, false);
    }

    /**
     * Here this only dismisses the progress dialog.
     */
    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    /**
     * An empty list hides both the suggestions and their heading.
     */
    @Override
    public void showSuggestions(List<PlaceSuggestion> buildSuggestions) {
        suggestions = buildSuggestions;
        suggestionAdapter.setItems(AlrelioUtilsKt.toAdapterItems(suggestions));

        if (suggestions.size() > 0) {
            rvSuggestions.setVisibility(View.VISIBLE);
            tvSearchResultsTitle.setVisibility(View.VISIBLE);

        } else {
            rvSuggestions.setVisibility(View.GONE);
            tvSearchResultsTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationUnavailable() {
    }

    /**
     * Takes coordinates from the geocoded address. A pincode already set by a suggestion or
     * detection is kept; otherwise the address's postal code is used, and if that is also empty an
     * error is shown and nothing is selected.
     */
    @Override
    public void setAddress(Address address) {
        this.latitude = address.getLatitude();
        this.longitude = address.getLongitude();
        if (TextUtils.isEmpty(pincode)) {
            pincode = controller.postalCodeOf(address);
            if (TextUtils.isEmpty(pincode)) {
                clearUserSession();
                showMessage(context.getString(R.string.could_nt_detect_your_loc), true);
                return;
            }
        }

        buildDetectedAddress();
        onAddressSelected(selectedAddress);

        clearUserSession();
    }

    @Override
    public void showLocationServicesError() {

    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void onPermissionDenied() {
    }



    /**
     * With isReturnResult, the address goes back to the caller and the screen closes. Otherwise
     * flowAction routes it, and any other flowAction leaves the screen open with no action.
     */
    private void onAddressSelected(ConsumerAddress address) {
        if (isReturnResult) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ConsumerAddress", address);
            // Result code 41 is used instead of RESULT_OK, so the caller must test for 41.
            setResult(41, returnIntent);
            finishWithTransition();
        } else {
            switch (flowAction) {
                case 7:
                case 4:
                    openServiceModes(address);
                    break;
                case 5:
                    openEditPlace(address);
                    break;
                case 6:
                    openServiceLocations(address);
                    break;
            }
        }
    }

    /**
     * Request code 42 lets onActivityResult close this screen once the edit ends with RESULT_OK.
     */
    private void openEditPlace(ConsumerAddress itemAt) {
        Intent intent = new Intent(context, EditPlaceActivity.class);
        intent.putExtra("ConsumerAddress", itemAt);
        intent.putExtra("AddressRank", addressRank);
        intent.putExtra("flow", "AddAddress");
        intent.putExtra("isPushed", true);
        startActivityForResult(intent, 42);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * This screen stays open underneath, so back from service modes returns here.
     */
    private void openServiceModes(ConsumerAddress address) {
        startActivity(ServiceModesActivity.createIntent(context, product, address, savedAddresses, serviceCategory, isNormalRequest, invoiceArguments, upgradeData));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openServiceLocations(ConsumerAddress address) {
        // Passes the current flow label and a fixed flow action of 6.
        startActivity(ServiceLocationsActivity.createIntent(context, product, address, flow, 6));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        finishWithTransition();
    }

    @OnClick(R.id.ivBack)
    public void exit() {
        onBackPressed();
    }

    /**
     * The transition set right after finish picks the exit animation: slide right when pushed,
     * slide down otherwise.
     */
    private void finishWithTransition() {
        finish();
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    @OnClick(R.id.tvAutoDetect)
    public void autoDetectLocation(View view) {
        // Records the tap before asking for location permission.
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        requestLocationPermission();
    }

    /**
     * Builds a new address from the current landmark, coordinates, region code and pincode.
     * Coordinates are stored as strings, so a latitude of 12.5 becomes "12.5", and the pincode
     * also fills the zip code.
     */
    private void buildDetectedAddress() {
        selectedAddress = new ConsumerAddress();
        selectedAddress.setLandmark(landmark);
        selectedAddress.setLng(String.valueOf(longitude));
        selectedAddress.setLat(String.valueOf(latitude));
        selectedAddress.setRegionCode(regionCode);
        selectedAddress.setPincode(pincode);
        com.orhanobut.logger.Logger.d((Object) ("Detected address : " + new com.google.gson.Gson().toJson(selectedAddress)));
        com.orhanobut.logger.Logger.d((Object) ("Pincode : " + pincode));
        selectedAddress.setZipcode(pincode);
    }

    private void searchPlaces(CharSequence newText) {
        suggestions = new ArrayList<>();
        // Empty text is ignored; the on-screen list keeps its items until showSuggestions replaces
        // them.
        if (!TextUtils.isEmpty(newText)) {
            controller.onQueryChanged(newText);
        }
    }


    /**
     * Stores the description as landmark and the pincode the controller extracts from it, then
     * hands the suggestion on; setAddress keeps this pincode when it is not empty.
     */
    private void selectSuggestion(PlaceSuggestion suggestion, int invItemClicedPosition) {
        hideLoading();
        this.pincode = controller.validatePincode(suggestion.getDescription());
        this.landmark = suggestion.getDescription();
        selectedPosition = invItemClicedPosition;
        selectionSource = "Search String";
        controller.selectSuggestion(suggestion);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful place edit closes this screen; every other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 42) {
            finishWithTransition();
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // Clears values from any earlier pick so they cannot leak into the next address built.
            pincode = "";

            longitude = 0.0;

            latitude = 0.0;

            // Lowercased so matchesAddress can compare against lowercased fields.
            final String searchString = etSearchView.getText().toString().toLowerCase();

            // With text typed but no saved addresses, the saved section is left as it was.
            if (TextUtils.isEmpty(searchString)) {
                showSavedAddresses(savedAddresses);
            } else if (savedAddresses != null && savedAddresses.size() > 0) {
                filteredAddresses = new ArrayList<>();
                // No scheduler is given, so filtering runs synchronously and filteredAddresses is
                // complete before showSavedAddresses reads it.
                Flowable.fromIterable(savedAddresses)
                        .filter((Predicate<ConsumerAddress>) address -> matchesSearch(searchString, address))
                        .forEach((Consumer<ConsumerAddress>) address -> addFilteredAddress(address));
                com.orhanobut.logger.Logger.d((Object) ("search result in saved addresses : " + filteredAddresses.size()));
                showSavedAddresses(filteredAddresses);
            }

            //Get suggestions only when number of characters is more than 2
            if (shouldSearch(etSearchView.getText().toString(), searchQuery)) {
                // Passes the raw text, not the lowercased copy, to the place search.
                scheduleSearch(etSearchView.getText().toString());
            }
        }

        private boolean matchesSearch(String searchString, ConsumerAddress address) {
            return matchesAddress(address, searchString);
        }

        private void addFilteredAddress(ConsumerAddress address) {
            filteredAddresses.add(address);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private ArrayList<ConsumerAddress> filteredAddresses;

    /**
     * True when the lowercase search text appears in the lowercased address, landmark or type, or
     * in the postcode as stored; null fields are skipped. Searching "home" matches type "Home".
     */
    private boolean matchesAddress(ConsumerAddress address, String searchString) {
        return (address.getAddress() != null && address.getAddress().toLowerCase().contains(searchString)) ||
                (address.getLandmark() != null && address.getLandmark().toLowerCase().contains(searchString)) ||
                (address.getAddressType() != null && address.getAddressType().toLowerCase().contains(searchString)) ||
                (!TextUtils.isEmpty(address.getPostcode()) && address.getPostcode().contains(searchString));
    }

    /**
     * Requires at least three characters after trimming and text that differs from the last
     * search, ignoring case. "  ab " trims to length 2, so no search runs, and "Park" after "park"
     * is skipped.
     */
    private boolean shouldSearch(String text, String searchQuery) {
        return !TextUtils.isEmpty(text) && text.trim().length() >= 3 && !text.trim().equalsIgnoreCase(searchQuery);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Label sent as the "flow" extra; flow 7 and any unlisted value get an empty string.
     */
    private static String flowDescription(int flowAction) {
        switch (flowAction) {
            case 4:
                return "Raise a Request";
            case 5:
                return "Device Info";
            case 6:
                return "Locate Service Center";
            default:
                return "";
        }
    }

    @Override
    protected LatLng getOrigin() {
        return null;
    }

    @Override
    protected void onLocationChanged(Location location) {
    }

    @Override
    protected String getScreenName() {
        return "Select Location";
    }
}
