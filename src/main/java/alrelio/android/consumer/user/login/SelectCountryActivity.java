/*
 * Lets the user pick a country from a list, or detect one from the device location, and returns
 * the choice as an activity result. onCreateExtra sets up the header text, the list adapter and
 * the search field, then asks the presenter to load the countries, which arrive through
 * showCountries. Tapping a row and getting a location fix both end in finishWithCountry. Unless a
 * stored developer flag is set, it switches the data manager's base URL and re-creates the app
 * component before returning the RegionCode and CountryData extras. The map hooks inherited from
 * the location base class are left empty or return null.
 */
package alrelio.android.consumer.user.login;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.squareup.picasso.Picasso;

import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.LocationMapActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.common.address.PlaceSuggestion;
import alrelio.android.consumer.user.models.CountryData;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.AlrelioUtilsKt;

public class SelectCountryActivity extends LocationMapActivity implements SelectCountryContract.CountryListView {

    @BindView(R.id.tvCurrentSelectedCountry)
    TextView tvCurrentSelectedCountry;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llSearchCountries)
    LinearLayout llSearchAddress;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.tvAutoDetect)
    TextView tvAutoDetect;
    @BindView(R.id.rvCountryList)
    RecyclerView rvCountryList;
    /**
     * Must be set before bindLocationClient runs, because that method calls loadAccount on it. The
     * search field's text changes also go to it.
     */
    SelectCountryPresenter locationHelper;
    /**
     * Shared Picasso instance, handed to every VH_Country row.
     */
    Picasso imageLoader;
    private RecyclerAdapter<CountryData> adapter;

    @Override
    public void onCreateExtra(Bundle savedInstanceState) {
        bindLocationClient();
    }

    /**
     * Hides the toolbar and labels the header with the currently selected country. For example, a
     * label of "Current country" and a country of "IN" give "Current country IN".
     */
    private void resetTimeline() {
        baseToolbar.setVisibility(View.GONE);
        String currentCountry = context.getString(R.string.current_selected_country) + " " + AppUtils2.getCurrentCountry();
        tvCurrentSelectedCountry.setText(currentCountry);
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected MapView getMapView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void configureMap(com.google.android.gms.maps.GoogleMap googleMap) {

    }

    @Override
    protected void configureMapUi(com.google.android.gms.maps.GoogleMap googleMap) {

    }

    @Override
    protected void addRouteToBounds(LatLngBounds.Builder builder) {

    }

    public void bindLocationClient() {
        resetTimeline();
        // The adapter has to exist before loadAccount is called, because showCountries writes into
        // it. Rows use item_country_data with a VH_Country holder, and a row tap goes to
        // onCountrySelected with the position and the item.
        adapter = new RecyclerAdapterBuilder<CountryData>(context, CountryData.class, R.layout.item_country_data, SelectCountryActivity.this::createCountryViewHolder)
                .setSelectable(true)
                .setOnItemClickListener(SelectCountryActivity.this::onCountrySelected).build();
        rvCountryList.setLayoutManager(new LinearLayoutManager(this));
        rvCountryList.setAdapter(adapter);
        locationHelper.loadAccount();
        AppUtils.bindFocusClick(etSearchView, llSearchAddress);
    }

    private VH_Country createCountryViewHolder(View parent) {
        return new VH_Country(parent, imageLoader);
    }

    /**
     * Passes the item along with its code, so finishWithCountry can take the base URL from it.
     */
    private void onCountrySelected(int position, CountryData item) {
        finishWithCountry(item.getCountryCode(), item);
    }

    @OnClick(R.id.tvAutoDetect)
    public void autoDetectLocation() {
        // The detected place arrives through onLocationFound, which finishes with the country of
        // the first address found.
        controller.detectLocation(locationClient, this);
    }

    @OnTextChanged(value = R.id.etSearchView, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void textChanged(Editable text) {
        locationHelper.showError(etSearchView.getText().toString().trim());
    }

    /**
     * No result is set on this path, so the caller receives RESULT_CANCELED. The slide-down exit
     * mirrors the slide-up used elsewhere to open screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    public void showSuggestions(List<PlaceSuggestion> suggestions) {

    }

    @Override
    public void showCountries(List<CountryData> suggestions) {
        // A null or empty list returns early, so whatever items are already shown stay in place
        // instead of being cleared.
        if (suggestions == null || suggestions.size() == 0)
            return;
        adapter.setItems(AlrelioUtilsKt.toAdapterItems(suggestions));
    }

    /**
     * An empty or null region code only logs a message and leaves the screen open. When the Hawk
     * key IsDeveloperBuild is true, the base URL is left untouched. Otherwise the URL is the
     * item's core base URL, or a fixed default when the item, its base URLs or that core value is
     * missing. The location path always passes a null item, so it always gets the default.
     */
    public void finishWithCountry(String regionCode, CountryData item) {
        if (!TextUtils.isEmpty(regionCode)) {
            if (!com.orhanobut.hawk.Hawk.get("IsDeveloperBuild", false)) {
                String url;
                if (item != null && item.getBaseUrls() != null && !TextUtils.isEmpty(item.getBaseUrls().getCore())) {
                    url = item.getBaseUrls().getCore();
                } else {
                    url = "https://backend.example/coreApi/api/";
                }
                // The new base URL is set first, and only then is initComponent called on the
                // application.
                dataManager.setBaseUrl(url);
                ((AlrelioApp) getApplication()).initComponent();
            }
            // The result carries RegionCode as a String and CountryData as the item, which is null
            // when the country came from location detection.
            Intent finishIntent = new Intent();
            finishIntent.putExtra("RegionCode", regionCode);
            finishIntent.putExtra("CountryData", item);

            setResult(RESULT_OK, finishIntent);
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        } else {
            com.orhanobut.logger.Logger.d((Object) "countryData Null");
        }
    }

    @OnClick(R.id.ivBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void hideLoading() {
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void onLocationFound(double latitude, double longitude, List<? extends Address> addresses, String place) {
        if (addresses != null && !addresses.isEmpty()) {
            // Only the country code of the first address is used. A null or empty address list
            // leaves the screen open.
            finishWithCountry(addresses.get(0).getCountryCode(), null);
        }
    }

    @Override
    public void setAddress(Address address) {

    }

    /**
     * Shows the message in the progress dialog rather than as text on the screen.
     */
    @Override
    public void setQueryText(String message) {
        showProgress(message, false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String msg, boolean isError) {
        displayMessage(msg, Toast.LENGTH_SHORT, isError);
    }

    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void requestPermissions() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    protected void onLocationChanged(Location position) {

    }

    @Override
    protected LatLng getOrigin() {
        return null;
    }

    @Override
    public void onLocationUnavailable() {

    }

    public void onLocationSettingsSuccess() {

    }

    @Override
    public void showLocationServicesError() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }
}
