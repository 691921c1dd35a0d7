/*
 * Runs one step of adding a device. It lists either the brands of a product subcategory or, once a
 * brand is chosen, that brand's products, and a search box filters the list as the user types.
 * readIntentExtras picks the step: without a Brand extra the screen is in brand mode, otherwise it
 * asks the presenter for products. The full lists are kept in brands and products, and filtered
 * results arrive through showFilteredBrands or showFilteredProducts, which rebuild the adapter.
 * Tapping a brand reopens this activity with that brand, while tapping a product routes by the
 * integer mode to the next screen.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.imei.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.holders.VH_Brand;
import alrelio.android.consumer.addDevice.holders.VH_FixedAction;
import alrelio.android.consumer.addDevice.holders.VH_Model;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.generic.AdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.ItemAdapter;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AlrelioUtilsKt;

public class SelectModelActivity extends BaseActivity implements SelectModelContract.SelectModelView, AdapterBuilder.ItemCallbacks {
    /**
     * Full unfiltered brand list, seeded from the subcategory and replaced by showBrands. Every
     * search filters from this list rather than from the last result.
     */
    private ArrayList<Brand> brands = new ArrayList<>();
    /**
     * Full unfiltered product list, replaced by showProducts and also forwarded to the serial/IMEI
     * screen.
     */
    private ArrayList<Product> products = new ArrayList<>();
    private Brand brand;
    private ProductSubCategory subCategory;
    private String serviceCategory = "";
    private WarrantyCheckDetails warrantyDetails;
    /**
     * True while the screen lists brands. It is set when no Brand extra is present and cleared by
     * showFilteredProducts. It chooses the filter, title, screen name and not-found label.
     */
    private boolean brandMode = false;
    private String source;
    /**
     * Chooses between the back-arrow and cross icons in setupToolbar and between the two exit
     * animations.
     */
    private boolean isPushed = false;
    private String token;
    private int tokenId;
    private Product product;
    /**
     * Routing code read from the "listener" extra, defaulting to 3 there as well.
     * proceedWithSelection, addDeviceBySerialOrIMEl, addNotFoundRow and showWarrantyDetails branch
     * on it.
     */
    private int mode = 3;
    /**
     * Replaced by a new adapter on each filtered result; see bindAdapter.
     */
    private ItemAdapter<AdapterItem> adapter;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitleAddDevice)
    TextView tvTitleAddDevice;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.rvModels)
    RecyclerView rvModels;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;
    @BindView(R.id.tvAddDeviceBySerialOrIMEI)
    TextView tvAddDeviceBySerialOrIMEI;
    @BindView(R.id.llAddDevice)
    LinearLayout llAddDevice;

    @Inject
    Picasso picasso;

    @Inject
    SelectModelPresenter presenter;

    /****************************************************/
    /*                Static Constructors               */
    /****************************************************/

    public static Intent createIntent(Context context,
                                      ProductSubCategory subCategory,
                                      String serviceCategory,
                                      int mode,
                                      String source,
                                      boolean isPushed,
                                      String flow) {

        Intent intent = new Intent(context, SelectModelActivity.class);
        intent.putExtra("SubCategory", subCategory);
        intent.putExtra("ServiceCategory", serviceCategory);
        // The mode goes under the "listener" key, and readIntentExtras reads it back under that
        // same key.
        intent.putExtra("listener", mode);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flow", flow);
        return intent;
    }

    public static Intent createIntentWithBrand(Context context,
                                               ProductSubCategory subCategory,
                                               Brand brand,
                                               String serviceCategory,
                                               int mode,
                                               String source,
                                               boolean isPushed,
                                               String flow) {

        // Each richer factory builds on the plainer one, so all three intents carry the same base
        // extras.
        Intent intent = createIntent(context, subCategory, serviceCategory, mode, source, isPushed, flow);
        intent.putExtra("Brand", brand);
        return intent;
    }

    public static Intent createIntentWithToken(Context context,
                                               ProductSubCategory subCategory,
                                               Brand brand,
                                               String serviceCategory,
                                               int mode,
                                               String source,
                                               boolean isPushed,
                                               String TokenNo,
                                               int TokenId,
                                               String flow) {

        Intent intent = createIntentWithBrand(context, subCategory, brand, serviceCategory, mode, source, isPushed, flow);
        // The token pair is forwarded unchanged to the serial/IMEI and device-details screens.
        intent.putExtra("token", TokenNo);
        intent.putExtra("tokenID", TokenId);
        return intent;
    }

    /****************************************************/
    /*                Activity Callbacks                */
    /****************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand_model);
        // The layout must be set first, because loadInitialData works on its views.
        readIntentExtras();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName() {
        // The result changes once showFilteredProducts clears brandMode, so tracking after that
        // reports the product screen.
        return brandMode ? "Select Brand" : "Select Product Type";
    }

    @Override
    public String getBrandName() {
        return brand == null ? "" : brand.getBrandName();
    }

    @Override
    protected String getSubcategoryName() {
        return subCategory == null ? "" : subCategory.getProductSubCategory();
    }

    /****************************************************/
    /*                   Contract Methods               */
    /****************************************************/
    private void readIntentExtras() {
        final Intent intent = getIntent();
        subCategory = intent.getParcelableExtra("SubCategory");
        brand = intent.getParcelableExtra("Brand");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        mode = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
        token = intent.getStringExtra("token");
        // When the extras are missing, tokenId defaults to 0 and isPushed to false, while token
        // and source stay null.
        tokenId = intent.getIntExtra("tokenID", 0);
        isPushed = intent.getBooleanExtra("isPushed", false);

        // Nothing can load without a subcategory, so the method stops after the error message. The
        // toolbar, search listener and data load are never set up, and the list stays empty.
        if (subCategory == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }

        // No brand means brand mode. The subcategory's own brand list, when present, lets search
        // work before showBrands delivers the presenter's list.
        if (brand == null) {
            brandMode = true;
            if (subCategory.getBrand() != null) {
                brands = subCategory.getBrand();
            }
        }
        loadInitialData();
    }

    /**
     * Configures the screen and starts the load. readIntentExtras calls it only after subCategory
     * is known to be non-null.
     */
    public void loadInitialData() {
        setupToolbar();
        setupSearchListener();
        etSearchView.setHint(getString(R.string.hint_search_here));
        // Stays hidden unless showWarrantyDetails finds that the brand-wide add-device row
        // applies.
        llAddDevice.setVisibility(View.GONE);
        if (brandMode) {
            presenter.loadBrands(subCategory);
        } else if (brand != null) {
            presenter.loadProducts(brand.getBrandID(), subCategory.getProductSubCategoryId());
        }
        AppUtils.bindFocusClick(etSearchView, llSearchAddress);
    }

    private void setupToolbar() {
        baseToolbar.setVisibility(View.GONE);
        tvTitleAddDevice.setText(getString(brandMode ? R.string.select_brand : R.string.select_product));
        // When ManufacturerChecks.isOneplus is set, the back icon is left as the layout defines
        // it.
        if (ManufacturerChecks.isOneplus) return;
        ivBack.setImageResource(isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        // Only the cross icon is tinted; the back arrow keeps its own colour.
        if (!isPushed) ivBack.setColorFilter(ContextCompat.getColor(activityContext, R.color.toolbar_cross));
    }

    @Override
    public void showBrands(ArrayList<Brand> brands) {
        // Only stores the list for later filtering; no rows are drawn until a filtered list
        // arrives.
        this.brands = brands;
    }

    @Override
    public void showProducts(ArrayList<Product> products) {
        this.products = products;
    }

    @Override
    public void showWarrantyDetails(WarrantyCheckDetails warrantyDetails, boolean isUnderWarranty) {
        // Stored even when the row stays hidden, because openSerialImeiOrDetails and
        // buildAllowedValues read it later.
        this.warrantyDetails = warrantyDetails;
        // Example: mode 3 with details valid for the whole brand and isUnderWarranty false shows
        // the row with the unique-id text. The same case with isUnderWarranty true hides it. Any
        // other mode leaves the row as it was, which is GONE after loadInitialData.
        if ((mode == 2 || mode == 3)
                && warrantyDetails != null && warrantyDetails.isValidForEntireBrand()) {

            String id = WarrantyCheckDetails.getValidUniqueIdString(warrantyDetails.getAllowedValues(), subCategory.getProductSubCategoryId(), activityContext);
            tvAddDeviceBySerialOrIMEI.setText(String.format(getString(R.string.add_device_with_unique_id), id));
            llAddDevice.setVisibility(isUnderWarranty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressMessage(String message) {
        showProgress("", false);
    }

    @Override
    public void clearUserSession() {
        llLoading.setVisibility(View.GONE);
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showFilteredBrands(ArrayList<Brand> filteredBrands) {
        // The layout id doubles as the view type, matching the cases in onItemClick,
        // createItemView and createViewHolder.
        ArrayList<AdapterItem> adapterItems = new ArrayList<>(AlrelioUtilsKt.toTypedAdapterItems(
                R.layout.item_brand_row, filteredBrands));
        // Appended after the brands, so the not-found action is the last row.
        addNotFoundRow(adapterItems);
        bindAdapter(adapterItems);
        rvModels.setLayoutManager(new LinearLayoutManager(activityContext));
        rvModels.setHasFixedSize(true);
        rvModels.setVisibility(View.VISIBLE);
        rvModels.setAdapter(adapter);
    }

    @Override
    public void showFilteredProducts(ArrayList<Product> filteredProducts) {
        // Cleared before addNotFoundRow so the label reads as the product variant. From here on,
        // search filters products.
        brandMode = false;
        ArrayList<AdapterItem> adapterItems = new ArrayList<>(AlrelioUtilsKt.toTypedAdapterItems(
                R.layout.item_model_row, filteredProducts));
        addNotFoundRow(adapterItems);
        bindAdapter(adapterItems);

        rvModels.setVisibility(View.VISIBLE);
        rvModels.setLayoutManager(new LinearLayoutManager(activityContext));
        rvModels.setAdapter(adapter);
    }

    private void bindAdapter(ArrayList<AdapterItem> items) {
        // The activity is passed for both builder arguments. As ItemCallbacks it supplies
        // createItemView and createViewHolder for every row type.
        adapter = new AdapterBuilder<>(this, this)
                .setItems(items)
                .setClickable(true)
                .setOnItemClickListener((position, data) -> onItemClick(position, data))
                .build();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /****************************************************/
    /*                Recycler View                     */
    /****************************************************/

    private void onItemClick(int position, Object data) {
        // Every row is an AdapterItem, and its view type tells whether a brand, a product or the
        // not-found action was tapped.
        AdapterItem item = (AdapterItem) data;
        switch (item.getViewType()) {
            case R.layout.item_brand_row:
                brand = (Brand) item.getData();
                if (brand != null) {
                    // Opens another instance of this screen with the brand and isPushed true, so
                    // that instance lists products and shows a back arrow. This instance stays on
                    // the back stack underneath.
                    startActivity(SelectModelActivity.createIntentWithBrand(activityContext,
                            subCategory, brand, serviceCategory, mode, source, true, flow));
                    overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
                }
                break;
            case R.layout.item_model_row:
                product = (Product) item.getData();
                if (product != null) proceedWithSelection();
                break;
            case R.layout.item_fixed_action:
                openAddUnregisteredDevice();
                break;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Every view type that showFilteredBrands, showFilteredProducts or addNotFoundRow can
        // produce needs a case here and in createViewHolder; any other type throws.
        switch (viewType) {
            case R.layout.item_brand_row:
                return getLayoutInflater().inflate(R.layout.item_brand_row, parent, false);
            case R.layout.item_fixed_action:
                return getLayoutInflater().inflate(R.layout.item_fixed_action, parent, false);
            case R.layout.item_model_row:
                return getLayoutInflater().inflate(R.layout.item_model_row, parent, false);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        switch (viewType) {
            case R.layout.item_brand_row:
                return new VH_Brand(view, picasso);
            case R.layout.item_fixed_action:
                return new VH_FixedAction(view);
            case R.layout.item_model_row:
                return new VH_Model(view);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    /**
     * Added only in mode 3 when ManufacturerChecks.isAlrelio is set. The row's data is just its
     * label string, chosen by brandMode at the time of the call.
     */
    private void addNotFoundRow(ArrayList<AdapterItem> items) {
        if (mode == 3 && ManufacturerChecks.isAlrelio) {
            items.add(new AdapterItem(R.layout.item_fixed_action,
                    getString(brandMode ? R.string.can_not_find_brand : R.string.can_not_find_product)));
        }
    }

    /****************************************************/
    /*                User Actions                      */
    /****************************************************/

    @OnClick(R.id.llAddDevice)
    public void addDeviceBySerialOrIMEl(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        // Clearing product sends openSerialImeiOrDetails and buildAllowedValues down their
        // brand-wide path. That path needs warrantyDetails to be valid for the entire brand, which
        // is the same condition under which showWarrantyDetails makes this row visible.
        product = null;
        // Modes 3, 2 and 11 go to serial/IMEI or details entry; other modes ignore the tap.
        switch (mode) {
            case 3:
            case 2:
            case 11:
                openSerialImeiOrDetails();
                break;
            default:
                break;
        }
    }

    private void setupSearchListener() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field text and filters the stored full list, so each keystroke
                // filters from scratch rather than narrowing the previous result.
                if (brandMode) {
                    presenter.filterBrands(etSearchView.getText().toString(), brands);
                } else {
                    presenter.filterProducts(etSearchView.getText().toString(), products);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.ivBack)
    void close() {
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The transition override after super applies to this activity's exit.
        super.onBackPressed();
        animateExit();
    }

    private void animateExit() {
        // Pushed screens, which onItemClick opens sliding in from the right, leave to the right;
        // others slide down.
        if (isPushed) overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    private void openAddUnregisteredDevice() {
        // In brand mode no brand has been chosen, so the variant without a brand is used.
        if (brandMode) {
            startActivity(AddUnregisteredDeviceActivity.newIntent(activityContext,
                    subCategory,
                    serviceCategory,
                    mode,
                    source,
                    true,
                    false));
        } else {
            startActivity(AddUnregisteredDeviceActivity.newIntentWithBrand(activityContext,
                    subCategory,
                    brand,
                    serviceCategory,
                    mode,
                    source,
                    true, true));
        }
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }

    /****************************************************/
    /*                   Navigation Methods             */
    /****************************************************/

    private void proceedWithSelection() {
        // Routes a tapped product by mode: 3 registers the device through the presenter, 2 and 11
        // go to serial/IMEI or details, 1 to the service estimator, and 4 to area search. Other
        // values do nothing.
        switch (mode) {
            case 3:
                startWarrantyCheck();
                break;
            case 2:
            case 11:
                openSerialImeiOrDetails();
                break;
            case 1:
                openServiceEstimator();
                break;
            case 4:
                openSearchArea();
                break;
            default:
                break;
        }
    }

    private void startWarrantyCheck() {
        // Needs both brand and product set. onItemClick checks product, and brand came with the
        // intent or from the brand tap.
        presenter.addDevice(dataManager.getConsumerId()
                , subCategory.getProductSubCategoryId()
                , brand.getBrandID()
                , product.getProductID(), false, true);
    }

    @Override
    public void showConsumerProduct(ConsumerProduct product) {
        // The parameter shadows the product field, so this.product below is the selected Product.
        // A null result is replaced by a local object built from the current selection, so
        // tracking and the next screen still receive subcategory, product and brand.
        if (product == null) {
            product = new ConsumerProduct();
            product.setProductSubCategory(subCategory);
            product.setProduct(this.product);
            product.setBrand(brand);
        }
        presenter.trackDeviceAdded(this, product, mode, source);
        openRaiseRequest(product);
    }


    private void openServiceEstimator() {
        // Packs the selection into a ConsumerProduct for the estimator, with the warranty flag set
        // to false.
        ConsumerProduct data = new ConsumerProduct();
        data.setProduct(product);
        data.setBrand(brand);
        data.setProductSubCategory(subCategory);
        data.setProductSubCategoryID(subCategory.getProductSubCategoryId());
        data.setBrandID(brand.getBrandID());
        data.setIsUnderWarranty(false);

        startActivity(ServiceEstimatorActivity.createIntent(activityContext, data, true, flow));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openSearchArea() {
        // Unlike the estimator payload, this one also carries the product id.
        ConsumerProduct data = new ConsumerProduct();
        data.setProduct(product);
        data.setProductID(product.getProductID());
        data.setBrand(brand);
        data.setBrandID(brand.getBrandID());
        data.setProductSubCategory(subCategory);
        data.setProductSubCategoryID(subCategory.getProductSubCategoryId());
        data.setBrandID(brand.getBrandID());
        data.setIsUnderWarranty(false);

        startActivity(SearchAreaActivity.createIntentForProduct(activityContext
                , data
                , serviceCategory
                , 6
                , false
                , false
                , null, true));

        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Goes to serial/IMEI entry when a unique-id check applies to the whole
     * brand or to the selected product, otherwise straight to device details.
     */
    private void openSerialImeiOrDetails() {
        // product is read only when the brand-wide check fails, so a null product set by
        // addDeviceBySerialOrIMEl needs that check to pass.
        if ((warrantyDetails != null && warrantyDetails.isValidForEntireBrand())
                || product.isWarrantyCheckValid()) {
            // Forwards the full product list and the values from buildAllowedValues along with the
            // token pair.
            startActivity(SerialIMEIActivity.createCategoryIntentWithToken(
                    activityContext
                    , subCategory
                    , product
                    , brand
                    , mode, buildAllowedValues(), serviceCategory, source, token, tokenId, products));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        } else {
            startActivity(AddDeviceDetailsActivity
                    .createIntentWithToken(activityContext,
                            subCategory,
                            brand,
                            product,
                            serviceCategory,
                            mode,
                            source,
                            true,
                            token,
                            tokenId));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    // Brand-wide allowed values when no product is selected, else those of the selected product
    private ArrayList<AllowedValue> buildAllowedValues() {
        // Never returns null: with no warranty details, or none for the product, the list is
        // empty. Example: a null product and details holding two brand-wide values gives exactly
        // those two values.
        ArrayList<AllowedValue> values = new ArrayList<>();
        if (product == null) {
            if (warrantyDetails != null && warrantyDetails.getAllowedValues() != null) {
                values.addAll(warrantyDetails.getAllowedValues());
            }
        } else {
            if (warrantyDetails != null && warrantyDetails.getWarrantyCheckDetailsForProduct(product.getProductID()) != null) {
                values.addAll(warrantyDetails.getWarrantyCheckDetailsForProduct(product.getProductID()).getAllowedValues());
            }
        }
        return values;
    }

    private void openRaiseRequest(ConsumerProduct id) {
        // finish() takes this screen off the back stack, so leaving the raise-request screen does
        // not return to the model list.
        startActivity(RaiseRequestResponseActivity.newProductIntent(activityContext, id, mode, flow));
        finish();
    }
}
