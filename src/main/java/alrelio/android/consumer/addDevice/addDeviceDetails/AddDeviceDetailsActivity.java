/*
 * Collects optional details for a device being added (a tag, two IMEI keys, a serial number, a
 * model number and a warranty end date), validates them and hands them to the presenter.
 * createIntent or createIntentWithToken packs the extras. onCreate reads them in loadExtras and
 * calls initialize only when product, subcategory and brand are all present; initialize then
 * builds the ConsumerProduct, sets field visibility and filters, defaults the warranty to No and
 * requests model names. Each text edit and warranty toggle reruns updateButtons, which shows
 * either Update or Skip. Both buttons lead to updateDetails, and onProductLoaded later routes on
 * listenerCode.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.FallbackValue;
import com.google.android.material.snackbar.Snackbar;

public class AddDeviceDetailsActivity extends BaseActivity implements AddDeviceDetailsContract.AddDeviceDetailsView, SelectDateFragment.DateSelectListener {
    @BindView(R.id.etModelNumber)
    AutoCompleteTextView etModelNumber;
    @BindView(R.id.llIMEI1)
    LinearLayout llIMEI1;
    @BindView(R.id.llIMEI2)
    LinearLayout llIMEI2;
    @BindView(R.id.llWarrantySelector)
    LinearLayout llWarrantySelector;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.etProductTag)
    EditText etProductTag;
    @BindView(R.id.etProuctUniqueId)
    EditText etProductUniqueId;
    @BindView(R.id.etProductAlternateKey)
    EditText etProductAlternateKey;
    @BindView(R.id.etProductSerial)
    EditText etProductSerial;

    @BindView(R.id.tvWarrantyTillDate)
    TextView tvWarrantyTillDate;
    @BindView(R.id.btnYes)
    TextView btnYes;
    @BindView(R.id.btnNo)
    TextView btnNo;
    @BindView(R.id.tvModelNumberHeader)
    TextView tvModelNumberHeader;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    @BindView(R.id.rlWarrantyStatus)
    RelativeLayout rlWarrantyStatus;

    /**
     * Set by the members injector. onDestroy clears its subscriptions when it is non-null.
     */
    AddDevicePresenter presenter;
    private final String title = "Edit Device";
    /**
     * Created in bindConsumerProduct and replaced in onProductLoaded. updateButtons and
     * updateDetails read it without a null check, so they depend on initialize having run.
     */
    private ConsumerProduct consumerProduct;

    private Product product;
    private ProductSubCategory subCategory;

    private Brand brand;
    /**
     * Comes from the "listener" extra and defaults to 0. It decides whether Skip may appear and
     * where onProductLoaded goes next; 0 and other unlisted codes reach only the logging default
     * branch.
     */
    private int listenerCode;
    /**
     * Null means no date has been picked. onDateSelected sets it, and every Yes/No toggle clears
     * it.
     */
    private Calendar warrantyDate;
    /**
     * The formatted date sent to addDevice. An empty string tells updateButtons that no date has
     * been chosen.
     */
    private String warrantyDateText = "";
    private String source;
    private String serviceCategory = "";
    private String token;
    private int tokenId;

    public AddDeviceDetailsActivity() {
    }

    /**
     * Every key written here must match the key loadExtras reads back. Product, subcategory and
     * brand travel as parcelables, and if any of them is missing the screen shows an error instead
     * of initializing.
     */
    public static Intent createIntent(Context context, ProductSubCategory productSubCategory, Brand brand, Product product, String serviceCategory, int listener, String source, boolean isNew) {
        Intent intent = new Intent(context, AddDeviceDetailsActivity.class);
        intent.putExtra("SubCategory", productSubCategory);
        intent.putExtra("Brand", brand);
        intent.putExtra("ProductDetail", product);
        intent.putExtra("isPushed", isNew);
        intent.putExtra("listener", listener);
        intent.putExtra("Source", source);
        intent.putExtra("ServiceCategory", serviceCategory);
        return intent;
    }

    /**
     * Builds the same intent as createIntent and adds the token under "token" and its id under
     * "tokenID".
     */
    public static Intent createIntentWithToken(Context context, ProductSubCategory productSubCategory, Brand brand, Product product, String serviceCategory, int listener, String source, boolean isNew, String token, int tokenId) {
        Intent intent = createIntent(context, productSubCategory, brand, product, serviceCategory, listener, source, isNew);
        intent.putExtra("token", token);
        intent.putExtra("tokenID", tokenId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_device_extra_details);
        loadExtras();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getBrandName() {
        // Returns an empty string when no brand was passed. Otherwise it returns the brand name,
        // with "" as the fallback handed to FallbackValue.
        return brand == null ? "" : FallbackValue.of(brand.getBrandName(), "").get();
    }

    @Override
    protected String getSubcategoryName() {
        // Uses the same pattern as getBrandName, applied to the subcategory name.
        return subCategory == null ? "" : FallbackValue.of(subCategory.getProductSubCategory(), "").get();
    }

    /**
     * With no extras bundle, all three required objects stay null and the error path runs. The
     * three log lines show which object was missing. On that path initialize never runs, so no
     * watchers, filters or warranty default are set up.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            product = bundle.getParcelable("ProductDetail");
            subCategory = bundle.getParcelable("SubCategory");
            brand = bundle.getParcelable("Brand");
            serviceCategory = bundle.getString("ServiceCategory");
            listenerCode = bundle.getInt("listener", 0);
            source = bundle.getString("Source", "");
            token = bundle.getString("token","");
            tokenId = bundle.getInt("tokenID");
        }

        if (product == null || subCategory == null || brand == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            com.orhanobut.logger.Logger.d((Object) ("Product " + product));
            com.orhanobut.logger.Logger.d((Object) ("SubProduct " + subCategory));
            com.orhanobut.logger.Logger.d((Object) ("Brand " + brand));
        } else {

            initialize();
        }
    }

    /**
     * bindConsumerProduct must run first, because updateFieldVisibility and setupInputs read
     * consumerProduct. setWarrantyNo comes after the watchers are attached; it puts the screen in
     * the No state and runs updateButtons once, so the initial Update or Skip choice is made
     * before any typing.
     */
    public void initialize() {

        bindConsumerProduct();
        updateFieldVisibility();
        setupInputs();
        setWarrantyNo(btnNo);
        fetchProductDetails();
    }

    /**
     * Reuses an existing object, such as one stored by onProductLoaded, and only overwrites its
     * product, brand and subcategory with the values from the intent.
     */
    private void bindConsumerProduct() {

        if (consumerProduct == null) {
            consumerProduct = new ConsumerProduct();
        }

        consumerProduct.setProduct(product);
        consumerProduct.setBrand(brand);
        consumerProduct.setProductSubCategory(subCategory);
    }

    /**
     * Every optional row and the toolbar are hidden first. The IMEI rows then reappear only for
     * subcategory id 12, and the model number appears only when isShowModelNumber is true.
     */
    private void updateFieldVisibility() {

        llIMEI1.setVisibility(View.GONE);
        llIMEI2.setVisibility(View.GONE);
        tvModelNumberHeader.setVisibility(View.GONE);
        etModelNumber.setVisibility(View.GONE);
        baseToolbar.setVisibility(View.GONE);

        if (subCategory.getProductSubCategoryId() == 12) {
            llIMEI1.setVisibility(View.VISIBLE);
            llIMEI2.setVisibility(View.VISIBLE);
        }

        if (consumerProduct.isShowModelNumber()) {
            tvModelNumberHeader.setVisibility(View.VISIBLE);
            etModelNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both IMEI fields are capped at getMaxValidIMEILength. Each field gets its own
     * ValidationWatcher, so any edit reruns updateButtons. setFilters replaces the whole filter
     * array: the model number keeps an alphanumeric filter plus a 50-character cap, and the tag
     * gets a regex that rejects < and > plus the same cap. For example, subcategory "Laptop" gives
     * the tag hint "eg. My Laptop".
     */
    private void setupInputs() {

        etProductUniqueId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        etProductAlternateKey.setFilters(new InputFilter[]{new InputFilter.LengthFilter(consumerProduct.getMaxValidIMEILength())});
        etProductTag.setHint("eg. My " + subCategory.getProductSubCategory());
        etProductTag.addTextChangedListener(new ValidationWatcher());
        etModelNumber.addTextChangedListener(new ValidationWatcher());
        etProductAlternateKey.addTextChangedListener(new ValidationWatcher());
        etProductSerial.addTextChangedListener(new ValidationWatcher());
        etProductUniqueId.addTextChangedListener(new ValidationWatcher());


        etModelNumber.setFilters(new InputFilter[]{AppUtils.alphanumericFilter, new InputFilter.LengthFilter(50) {

        }});
        etProductTag.setFilters(new InputFilter[]{AppUtils.regexInputFilter("[^<>]*$"), new InputFilter.LengthFilter(50) {

        }});
    }

    /**
     * A product id of 0 sends no request. Any results come back through showModelSuggestions.
     */
    private void fetchProductDetails() {
        if (product.getProductID() != 0)
            presenter.loadModelNames(product.getProductID());
    }

    @OnClick(R.id.rlWarrantyStatus)
    public void showSelectDateSheet(View view) {

        cleverTapTracker.trackViewClick(view, getScreenName(), flow);

        hideKeyboard();
        if (ManufacturerChecks.useDateDialog) {
            SelectDateDialogFragment.newInstanceWithMinDate(this, getString(R.string.device_in_warranty_till), true).show(getSupportFragmentManager(), "selectDate");
        } else {
            SelectDateFragment.newInstanceWithMinDate(this, getString(R.string.device_in_warranty_till), true).show(getSupportFragmentManager(), "selectDate");
        }
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        warrantyDate = Calendar.getInstance();
        warrantyDate = calendar;
        String formattedDate = DateUtils.format(warrantyDate, "dd MMM yyyy", activityContext);
        tvWarrantyTillDate.setText(formattedDate);

        warrantyDateText = DateUtils.format(warrantyDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activityContext);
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
    public void showMessage(String description, boolean isError) {
        displayMessage(description, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void onProductLoaded(ConsumerProduct product) {
        consumerProduct = product;
        consumerProduct.setProductSubCategory(subCategory);
        consumerProduct.setProduct(this.product);
        consumerProduct.setBrand(brand);
        presenter.saveConsumerProduct(listenerCode, source, this, consumerProduct);

        switch (listenerCode) {
            case 2:
                new ClaimRaisePresenter(consumerProduct, this, serviceCategory).initiateRepair(false);
                break;

            case 3:
                openDeviceDetails();
                break;

            case 4:
                openNextScreen();
                break;

            case 11:
                new ClaimRaisePresenter(consumerProduct, this, "repair").initiateRepair(true);
                break;

            default:
                com.orhanobut.logger.Logger.d((Object) "Could not decide next step");
        }
    }

    /**
     * finish removes this screen, so going back from device details skips it.
     */
    public void openDeviceDetails() {
        startActivity(DeviceDetailsActivity.newIntent(activityContext, consumerProduct, false, flow));
        finish();
    }

    /**
     * With listenerCode 4, as when onProductLoaded calls this, the invoice check is bypassed and
     * SearchAreaActivity gets 6. For other codes the invoice upload opens when the product
     * requires an invoice, and otherwise SearchAreaActivity gets 4.
     */
    public void openNextScreen() {
        if (consumerProduct != null && consumerProduct.isInvoiceRequired() && listenerCode != 4) {
            startActivity(UploadInvoiceActivity.createIntent(activityContext, consumerProduct, serviceCategory, 10, true));
        } else {
            startActivity(SearchAreaActivity.createIntentForProduct(activityContext, consumerProduct, serviceCategory, listenerCode == 4 ? 6 : 4, false, true, null,true));
        }
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick(R.id.ivBack)
    public void goBack() {
        hideKeyboard();
        onBackPressed();
    }

    @OnClick(R.id.btnYes)
    public void setWarrantyYes(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        setWarrantyStatus(true);
    }

    @OnClick(R.id.btnNo)
    public void setWarrantyNo(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        setWarrantyStatus(false);
    }

    /**
     * Keeps Yes and No mutually exclusive through their selected state and shows the date row only
     * for Yes. Every toggle, including Yes to Yes, discards a picked date, so the user must pick
     * again. Yes also resets the label to the placeholder. updateButtons runs last because both
     * the selection and the date feed into it.
     */
    private void setWarrantyStatus(boolean status) {
        btnYes.setSelected(status);
        btnNo.setSelected(!status);

        rlWarrantyStatus.setVisibility(status ? View.VISIBLE : View.GONE);

        warrantyDate = null;
        warrantyDateText = "";

        if (status) {
            tvWarrantyTillDate.setText(R.string.DD_MM_YY);
        }

        updateButtons();
    }

    /**
     * hasInput is true if any of the five fields holds non-whitespace text. For example, with
     * listenerCode 3, No selected and a tag of "   ", trimming leaves the tag empty, so hasInput
     * is false and Skip stays visible.
     */
    private void updateButtons() {
        boolean hasInput = !TextUtils.isEmpty(etProductTag.getText().toString().trim()) ||
                !TextUtils.isEmpty(etProductUniqueId.getText().toString().trim()) ||
                !TextUtils.isEmpty(etProductSerial.getText().toString().trim()) ||
                !TextUtils.isEmpty(etProductAlternateKey.getText().toString().trim()) ||
                !TextUtils.isEmpty(etModelNumber.getText().toString().trim());

        // Skip is offered only when nothing was entered and the flow does not require details
        if (!hasInput && !btnYes.isSelected() && warrantyDateText.isEmpty() && !consumerProduct.isUniqueIDRequiredForRepair()) {
            // For codes 11 and 2, Update stays visible even when nothing was entered, because
            // updateDetails then requires a valid IMEI or serial.
            if (listenerCode != 11 && listenerCode != 2) {
                btnUpdate.setVisibility(View.GONE);
                tvSkip.setVisibility(View.VISIBLE);
            } else {
                btnUpdate.setVisibility(View.VISIBLE);
                tvSkip.setVisibility(View.GONE);
            }
        } else {
            btnUpdate.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnUpdate, R.id.tvSkip})
    public void updateDetails(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);

        final String uniqueId = etProductUniqueId.getText().toString().trim();
        final String alternateKey = etProductAlternateKey.getText().toString().trim();
        final String serialNumber = etProductSerial.getText().toString().trim();

        // Both keys must be non-empty before they count as equal, so two blank fields pass. For
        // example, the same 15 digits in both fields fail here before any format check runs.
        if (!TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(alternateKey) && uniqueId.equals(alternateKey)) {
            showMessage(getString(R.string.both_imei_same_error), true);
            etProductUniqueId.requestFocus();
            return;
        }

        // The second argument to isValidIMEI is false in these format checks and true in the
        // required check further down.
        if (!consumerProduct.isValidIMEI(uniqueId, false)) {
            showMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei_1)), true);
            etProductUniqueId.requestFocus();
            return;
        }

        if (!consumerProduct.isValidIMEI(alternateKey, false)) {
            showMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei_2)), true);
            etProductAlternateKey.requestFocus();
            return;
        }

        if (!TextUtils.isEmpty(serialNumber) && !consumerProduct.isValidSerial(serialNumber)) {
            showMessage(getString(R.string.serial_notValid), true);
            etProductSerial.requestFocus();
            return;
        }

        // Each duplicate check runs only when AppUtils.isCurrentProduct returns false for this
        // product's id. A true result from presenter.isProductValid stops the save with the
        // "already exists" message for that field.
        if (!AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && presenter.isProductValid(product, uniqueId)) {
            showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_1)), true);
            etProductUniqueId.requestFocus();
            return;
        }

        if (!AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && presenter.isProductValid(product, alternateKey)) {
            showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.imei_2)), true);
            etProductAlternateKey.requestFocus();
            return;
        }

        if (!AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID()) && presenter.isProductValid(product, serialNumber)) {
            showMessage(String.format(getString(R.string.device_already_exists), getString(R.string.serial_number)), true);
            etProductSerial.requestFocus();
            return;
        }

        // The identifier is required when the product demands one or when listenerCode is 11 or 2.
        // For subcategory 12, the check fails only if both keys fail isValidIMEI(…, true), so one
        // valid key is enough. Other subcategories need a serial that passes isValidSerial. Unlike
        // the earlier checks, these do not request focus.
        if (consumerProduct.isUniqueIDRequiredForRepair() ||
                (listenerCode == 11) ||
                (listenerCode == 2)) {
            if (subCategory.getProductSubCategoryId() == 12) {

                if (!consumerProduct.isValidIMEI(uniqueId, true) &&
                        !consumerProduct.isValidIMEI(alternateKey, true)) {
                    showMessage(String.format(getString(R.string.imei_notValid), getString(R.string.imei)), true);
                    return;
                }
            } else {
                if (!consumerProduct.isValidSerial(serialNumber)) {
                    showMessage(getString(R.string.serial_notValid), true);
                    return;
                }
            }
        }

        hideKeyboard();

        // These three matches are exact and case-sensitive, while the last argument to addDevice
        // compares "Unregistered" ignoring case. For example, a source of "unregistered" makes
        // both fromSource and that argument false.
        boolean fromSource = source.equals("HomeActivity") ||
                source.equals("Banner") ||
                source.equals("Unregistered");

        // Without a picked date, the presenter gets DateUtils.getTimestamp instead of
        // warrantyDateText. The fields are read and trimmed again here.
        presenter.addDevice(dataManager.getUser(), consumerProduct,
                etProductTag.getText().toString().trim(),
                etProductUniqueId.getText().toString().trim(),
                etProductAlternateKey.getText().toString().trim(),
                etModelNumber.getText().toString().trim(),
                etProductSerial.getText().toString().trim(),
                btnYes.isSelected(),
                warrantyDate == null ? DateUtils.getTimestamp(activityContext) : warrantyDateText,
                fromSource,
                !source.equalsIgnoreCase("Unregistered"));

    }

    /**
     * Returns false so the touch is not consumed and the field's normal touch handling still runs
     * after the list opens.
     */
    private boolean showModelDropDown(View v, MotionEvent event) {
        etModelNumber.showDropDown();
        return false;
    }

    @Override
    public void showModelSuggestions(ArrayList<String> models) {

        ArrayAdapter adapter = new ArrayAdapter<>(activityContext, android.R.layout.simple_list_item_1, models);
        etModelNumber.setAdapter(adapter);
        etModelNumber.setThreshold(1);
        etModelNumber.performClick();
        etModelNumber.setOnTouchListener((v, event) -> showModelDropDown(v, event));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {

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
        return "Enter Device Details";
    }

    /**
     * Each text field gets its own instance. Only afterTextChanged acts, rerunning updateButtons
     * once the edit is applied; the other two callbacks do nothing.
     */
    public class ValidationWatcher implements TextWatcher {

        public ValidationWatcher() {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateButtons();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
