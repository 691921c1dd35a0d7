/*
 * Collects a device's IMEI or serial number, checks its format while it is typed, sends it through
 * the injected presenter, and then moves to the next screen chosen by the integer listener code
 * the fragment was built with. onViewCreated runs loadArguments, resolveUniqueIdLabel and
 * refreshViews in that order, because each step reads fields the one before it fills. Text entry
 * either submits on its own through validateAndSubmit, when allowed values exist, or toggles the
 * save button, whose click leads to the same presenter calls. The presenter answers through the
 * view callbacks showSerialInfo, showSerialError and showProduct. The consumerProduct and
 * listenerCode fields are shared by nearly every step and decide the skip, duplicate-check and
 * navigation rules.
 */
package alrelio.android.consumer.addDevice.imei;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.addDevice.gsx.models.GsxValidationResponse;
import alrelio.android.consumer.addDevice.gsx.models.SerialHelpItem;
import alrelio.android.consumer.addDevice.holders.VH_Model;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapterBuilder;
import alrelio.android.consumer.common.adapters.generic.RecyclerAdapter;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.presenter.ClaimRaisePresenter;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;
import com.google.android.material.snackbar.Snackbar;

/**
 * View half of SerialIMEIContract. The presenter drives the screen by calling the overridden
 * callbacks below, and showProduct replaces the consumerProduct field with the product the server
 * returns.
 */
public class SerialIMEIFragment extends BaseFragment implements SerialIMEIContract.SerialIMEIView {

    @Inject Picasso picasso;
    @Inject SerialIMEIPresenter presenter;

    @BindView(R.id.rlToolbar) RelativeLayout rlToolbar;
    @BindView(R.id.rlSerialNo) RelativeLayout rlSerialNo;
    @BindView(R.id.ivLoading) ImageView ivLoading;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    @BindView(R.id.tvSerialNo) TextView tvSerialNo;
    @BindView(R.id.etSerialNo) EditText etSerialNo;
    @BindView(R.id.btnSaveIMEI) Button btnSaveIMEI;
    @BindView(R.id.underLineCode) View underLineCode;

    @BindView(R.id.rvSerialHelp) RecyclerView rvSerialHelp;

    @BindView(R.id.rvProducts) RecyclerView rvProducts;
    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.ivBackToolbar) ImageView ivBackToolbar;
    @BindView(R.id.loader) AVLoadingIndicatorView loader;
    @BindView(R.id.tvSkip) TextView tvSkip;
    /**
     * Non-null when the screen opens for an existing consumer product and null when a device is
     * being added. That choice sets which IDs are sent, which local duplicate check runs and how
     * the save click behaves. showProduct overwrites it with the saved product.
     */
    private ConsumerProduct consumerProduct;
    /**
     * Value of the "listener" argument. It alone decides toolbar mode (9), skip visibility,
     * whether the duplicate-check rule applies, and which branch of showProduct runs after a save.
     */
    private int listenerCode;
    private String uniqueIdLabel;
    /**
     * The fragment's own argument bundle. The listener-9 path edits it in place and hands it on to
     * the next fragment, so changes made here travel forward.
     */
    private Bundle arguments;
    private String source;
    private Product product;
    /**
     * When non-empty these replace the subcategory-based length and format rules, and the text
     * watcher submits automatically once the entry matches.
     */
    private List<AllowedValue> allowedValues;
    private ConsumerServiceRequest serviceRequest;
    private PickupInstructions pickupInstructions;
    private int flowAction;
    private String serviceCategory;
    /**
     * -1 means no product is known. With this value the skip link stays hidden, and showSerialInfo
     * treats it as "no product" unless the server supplies a positive ID.
     */
    private int productId = -1;
    private int productSubCategoryId = -1;
    private int tokenId;
    private String token;
    /**
     * Read from arguments only when listenerCode is 14.
     */
    private int screenTag;
    // this is to check if IMEI screen is opened from product which has bundled product or not.
    private boolean hasBundledProduct = true;
    private String productSubCategoryName;
    private String brandName;
    private int brandId = -1;
    /**
     * Defaults to true when the argument is absent. It picks the back-arrow icon (true) or the
     * cross icon (false).
     */
    private boolean isPushed = true;
    /**
     * Candidate models shown when the server asks for a model pick. Null is treated as an empty
     * list, so the picker cannot appear.
     */
    private ArrayList<Product> productList;

    /**
     * Only this factory stores screenTag, and loadArguments reads it back only when the listener
     * code is 14.
     */
    public static SerialIMEIFragment newInstance(int listener, ConsumerProduct consumerProduct, int screenTag) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putInt("screenTag", screenTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes no ProductList, so showSerialInfo can never open the model picker for a fragment
     * built here. A serial the server cannot map to a product ends in showSerialError.
     */
    public static SerialIMEIFragment newInstanceWithSource(int listener, ConsumerProduct consumerProduct,
                                                           ArrayList<AllowedValue> allowedValues, String source) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putString("Source", source);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes a ConsumerProduct, so loadArguments takes its consumer-product branch. SubCategory
     * and Brand are never read there, which leaves brandName and productSubCategoryName null.
     */
    public static SerialIMEIFragment newInstanceWithPush(int listener, ConsumerProduct consumerProduct, ArrayList<AllowedValue> allowedValues,
                                                         String token, int tokenId, String serviceCategory,ArrayList<Product> productList, boolean isPushed) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putBoolean("isPushed", isPushed);
        args.putParcelable("ConsumerProduct", consumerProduct);
        args.putString("token", token);
        args.putInt("tokenID", tokenId);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        args.putParcelableArrayList("ProductList", productList);
        args.putString("ServiceCategory", serviceCategory);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes no ConsumerProduct, so loadArguments reads Product, SubCategory and Brand instead and
     * sets hasBundledProduct to false. serviceCategory becomes the empty string because no
     * ServiceCategory key is stored.
     */
    public static SerialIMEIFragment newInstanceWithProduct(int listener, ProductSubCategory productSubCategory, Product product,
                                                            Brand brand, boolean isPushed, String token, int tokenId,
                                                            ArrayList<AllowedValue> allowedValues, ArrayList<Product> productList) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putParcelable("SubCategory", productSubCategory);
        args.putParcelable("Product", product);
        args.putParcelable("Brand", brand);
        args.putBoolean("isPushed", isPushed);
        args.putString("token", token);
        args.putInt("tokenID", tokenId);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        args.putParcelableArrayList("ProductList", productList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same argument set as newInstanceWithProduct plus ServiceCategory and Source. The service
     * category later reaches the claim, invoice-upload and search-area screens.
     */
    public static SerialIMEIFragment newInstanceWithServiceCategory(int listener, ProductSubCategory productSubCategory, Product product, Brand brand, boolean isPushed,
                                                                    String token, int tokenId, ArrayList<AllowedValue> allowedValues,
                                                                    ArrayList<Product> productList, String serviceCategory, String source) {

        SerialIMEIFragment fragment = new SerialIMEIFragment();
        Bundle args = new Bundle();
        args.putInt("listener", listener);
        args.putString("Source", source);
        args.putParcelable("SubCategory", productSubCategory);
        args.putParcelable("Product", product);
        args.putParcelable("Brand", brand);
        args.putString("ServiceCategory", serviceCategory);
        args.putBoolean("isPushed", isPushed);
        args.putString("token", token);
        args.putInt("tokenID", tokenId);
        args.putParcelableArrayList("AllowedValues", allowedValues);
        args.putParcelableArrayList("ProductList", productList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the listener key into the caller's own bundle and uses that bundle as the arguments.
     * Of the factories here, it is the only one that can carry ConsumerServiceRequest,
     * PickUpInstructions and flowAction, which the listener-9 service flow reads.
     */
    public static SerialIMEIFragment newInstanceFromBundle(int listener, Bundle bundle) {
        SerialIMEIFragment fragment = new SerialIMEIFragment();
        bundle.putInt("listener", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_serial_no, container, false);
    }

    /**
     * Null when the fragment was built with a ConsumerProduct, because brandName is set only in
     * the other argument branch. Empty string when a null Brand was passed.
     */
    @Override
    public String getBrandName() {
        return brandName;
    }

    /**
     * Null in the consumer-product branch for the same reason as getBrandName, and empty string
     * when no SubCategory argument was given.
     */
    @Override
    protected String getSubcategoryName() {
        return productSubCategoryName;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: resolveUniqueIdLabel needs allowedValues and productSubCategoryId
        // from loadArguments, and refreshViews writes uniqueIdLabel into the views and relies on
        // allowedValues for button visibility.
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        resolveUniqueIdLabel();
        refreshViews();
    }

    private void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {
            listenerCode = arguments.getInt("listener");
            if (listenerCode == 14) {
                screenTag = arguments.getInt("screenTag");
            }
            flowAction = arguments.getInt("flowAction");
            source = arguments.getString("Source");
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
            token = arguments.getString("token");
            tokenId = arguments.getInt("tokenID");
            // Missing key means true, which gives the back arrow rather than the cross icon.
            isPushed = arguments.getBoolean("isPushed", true);
            allowedValues = arguments.getParcelableArrayList("AllowedValues");
            productList = arguments.getParcelableArrayList("ProductList");
            if (consumerProduct != null) {
                product = consumerProduct.getProduct();
                // The product ID is narrowed to int so it fits the int field shared with the
                // no-consumer-product branch.
                productId = (int) consumerProduct.getProductID();
                productSubCategoryId = consumerProduct.getProductSubCategoryID();
                brandId = consumerProduct.getBrandID();
                // A non-empty AllowedValues argument wins. Otherwise the product's own allowed
                // values are used, and those can still be null.
                if (allowedValues == null || allowedValues.isEmpty()) {
                    allowedValues = consumerProduct.getAllowedValues();
                }
                hasBundledProduct = true;
                serviceCategory = arguments.getString("ServiceCategory", "");
            } else {
                product = arguments.getParcelable("Product");
                if (product != null) {
                    productId = product.getProductID();
                }
                ProductSubCategory subCategory =
                        arguments.getParcelable("SubCategory");
                productSubCategoryName = subCategory == null ? "" : subCategory.getProductSubCategory();
                // A missing subcategory gives -1, the same "unknown" value as the field default,
                // so later checks such as the IMEI test against 12 fail cleanly.
                productSubCategoryId =
                        subCategory == null ? -1 : FallbackValue.of(subCategory.getProductSubCategoryId(), -1).get();
                Brand brand = arguments.getParcelable("Brand");
                brandName = brand == null ? "" : brand.getBrandName();
                brandId = brand == null ? -1 : FallbackValue.of(brand.getBrandID(), -1).get();
                serviceCategory = arguments.getString("ServiceCategory", "");
                hasBundledProduct = false;
            }
        } else {
            // Without arguments every field keeps its default, such as -1 IDs, listener 0 and a
            // null consumerProduct, and view setup in onViewCreated still runs after this message.
            displayMessage(getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG, true);
        }
    }

    public void refreshViews() {
        tvToolbarTitle.setText(uniqueIdLabel);
        tvSerialNo.setText(String.format(getString(R.string.enter_unique_id), uniqueIdLabel) + getString(R.string.mendatory_star));
        // The button starts visible only when allowedValues is null. An empty list also hides it
        // at first, although the text watcher then falls back to the plain format checks.
        btnSaveIMEI.setVisibility(allowedValues == null ? View.VISIBLE : View.GONE);
        ivBackToolbar.setImageDrawable(
                ContextCompat.getDrawable(context, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross));
        configureInputFilters();
        addSerialTextWatcher();
        // The skip rule reads consumerProduct and productId, so it must run after loadArguments.
        tvSkip.setVisibility(shouldHideSkip() ? View.GONE : View.VISIBLE);
        // Listener 9 hides the layout's own toolbar and uses the base toolbar instead, with the
        // same title and icon choice.
        if (listenerCode == 9) {
            rlToolbar.setVisibility(View.GONE);
            setupToolbar(uniqueIdLabel, R.color.toolbar_text, R.color.toolbar,
                    isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        }
        presenter.highlightMatchingItem(productSubCategoryId, brandId, productId);
    }

    /**
     * The listed listener codes always hide skip. For any other code, skip is hidden when no
     * product ID is known, when a unique ID is mandatory, or when the duplicate-check rule
     * applies. Example: listener 4 with productId 5, no mandatory ID and no current-product match
     * shows the skip link.
     */
    private boolean shouldHideSkip() {
        switch (listenerCode) {
            case 14:
            case 2:
            case 11:
            case 8:
            case 9:
            case 18:
            case 19:
            case 20:
            case 21:
                return true;
            default:
                break;
        }
        return productId == -1 || isUniqueIdRequired() || requiresDuplicateCheck();
    }

    /**
     * With allowed values, the length limit comes from WarrantyCheckDetails and a single entry
     * whose filter is "Alphanumeric" (any case) switches to letters and digits. Otherwise input is
     * numeric. setFilters replaces any earlier filters on the field.
     */
    private void configureInputFilters() {
        if (allowedValues != null && !allowedValues.isEmpty()) {
            int max = WarrantyCheckDetails.getValidMaxAllowedValue(allowedValues);
            boolean isAlphanumeric = false;
            for (AllowedValue value : allowedValues) {
                if (FallbackValue.of(value.getFilter(), "").get().equalsIgnoreCase("Alphanumeric")) {
                    isAlphanumeric = true;
                    break;
                }
            }
            if (isAlphanumeric) {
                etSerialNo.setFilters(new InputFilter[]{AppUtils.alphanumericFilter, new InputFilter.LengthFilter(max) {
                }});
            } else {
                etSerialNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                etSerialNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max) {
                }});
            }
            return;
        }

        // Subcategory 12 takes the IMEI length from consumerProduct, or from a ConsumerProduct
        // wrapped around product, or 16 when neither exists. Every other subcategory allows 30
        // characters.
        final int maxLen;
        if (productSubCategoryId == 12) {
            if (consumerProduct == null) {
                if (product == null) {
                    maxLen = 16;
                } else {
                    ConsumerProduct cp = new ConsumerProduct(product);
                    maxLen = cp.getMaxValidIMEILength();
                }
            } else {
                maxLen = consumerProduct.getMaxValidIMEILength();
            }
        } else {
            maxLen = 30;
        }

        // Subcategory 12 is the only case that switches the keyboard to numbers. Others keep the
        // alphanumeric filter.
        if (productSubCategoryId == 12) {
            etSerialNo.setInputType(InputType.TYPE_CLASS_NUMBER);
            etSerialNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        } else {
            etSerialNo.setFilters(new InputFilter[]{AppUtils.alphanumericFilter, new InputFilter.LengthFilter(maxLen) {
            }});
        }
    }

    /**
     * With no consumer product and no product, the ID counts as required, which hides skip. A
     * product whose config is null counts as not required.
     */
    private boolean isUniqueIdRequired() {
        if (consumerProduct != null) {
            return consumerProduct.isUniqueIDRequiredForRepair();
        } else {
            return product == null || (product.getProductConfig() != null && product.getProductConfig().IsUniqueIdMandatory());
        }
    }

    private void addSerialTextWatcher() {
        etSerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Allowed-values path: a full valid entry submits at once and hides the button, an
                // entry that passes isValidAllowedValue but not isValidMaxAllowedValue shows the
                // button for a manual save, and anything else hides it. The return keeps the
                // IMEI/serial rules below from running.
                if (allowedValues != null && !allowedValues.isEmpty()) {
                    if (WarrantyCheckDetails.isValidAllowedValue(allowedValues, s.toString().trim())) {
                        if (WarrantyCheckDetails.isValidMaxAllowedValue(allowedValues, s.toString().trim())) {
                            validateAndSubmit(s.toString().trim());
                            btnSaveIMEI.setVisibility(View.GONE);
                        } else {
                            btnSaveIMEI.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnSaveIMEI.setVisibility(View.GONE);
                    }
                    return;
                }

                // This local copy shadows the field. When no consumer product exists it wraps
                // product in a temporary ConsumerProduct so the validation methods can run, and it
                // is never stored back.
                ConsumerProduct consumerProduct = SerialIMEIFragment.this.consumerProduct;
                if (consumerProduct == null) {
                    consumerProduct = new ConsumerProduct();
                    consumerProduct.setProduct(product);
                }
                if (productSubCategoryId == 12) {
                    // Input longer than the valid IMEI length raises the sheet and returns, so the
                    // button keeps its previous visibility.
                    if (consumerProduct.isExceedValidIMEILength(s.toString().length())) {
                        showSingleActionSheet(String.format(getString(R.string.invalid_gsx_imei),
                                getString(R.string.imei)), getString(R.string.oops));
                        return;
                    }
                    if (consumerProduct.isValidIMEI(s.toString(), true)) {
                        btnSaveIMEI.setVisibility(View.VISIBLE);
                    } else {
                        // The invalid-IMEI sheet appears only when the length reaches the maximum,
                        // so a partly typed number does not warn on every keystroke.
                        if (consumerProduct.isEqualToMaxValidIMEILength(s.toString().length())) {
                            showSingleActionSheet(String.format(getString(R.string.invalid_gsx_imei),
                                    getString(R.string.imei)), getString(R.string.oops));
                        }
                        btnSaveIMEI.setVisibility(View.GONE);
                    }
                } else {
                    btnSaveIMEI.setVisibility(consumerProduct.isValidSerial(s.toString()) ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The prefill happens after the watcher is attached, so a stored ID goes through the same
        // checks and, with allowed values, can submit as soon as the view is set up.
        if (consumerProduct != null && !TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {
            etSerialNo.setText(consumerProduct.getProductUniqueID());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For listener 9 the screen expects a consumerProduct. If its unique ID is already valid
        // and marked not editable, the fragment pops itself off the back stack instead of asking
        // again.
        if (listenerCode == 9
                && consumerProduct.hasValidUniqueID()
                && !consumerProduct.getVerificationStateMeta().IsUniqueIdEditable()) {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
        // The keyboard opens on every resume, including the one just before a pop.
        showKeyboard(etSerialNo);
    }

    @OnClick(R.id.ivBackToolbar)
    public void clickedBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Without a consumer product (a device being added) the entry is verified and the device
     * created from it. Otherwise the IMEI or serial format is checked by subcategory, and the
     * already-exists sheet is skipped whenever the duplicate check applies.
     */
    @OnClick(R.id.btnSaveIMEI)
    public void clickedSaveIMEI() {
        String serial = etSerialNo.getText().toString().trim();
        if (consumerProduct == null) {
            validateAndSubmit(serial);
        } else {
            // check for valid IMEI or not
            if (consumerProduct.getProductSubCategoryID() == 12) {
                if (!consumerProduct.isValidIMEI(serial, true)) {
                    showSingleActionSheet(getString(R.string.invalid_imei_error), getString(R.string.oops));
                    return;
                }
            } else {
                if (!consumerProduct.isValidSerial(serial)) {
                    showSingleActionSheet(getString(R.string.invalid_serial_error), getString(R.string.oops));
                    return;
                }
            }
            // When the duplicate-check rule applies, the local canUseProduct test is skipped and
            // the request goes to the presenter with device parameters attached.
            if (!requiresDuplicateCheck() && presenter.canUseProduct(consumerProduct, serial)) {
                showSingleActionSheet(String.format(getString(R.string.device_already_exists), serial),
                        getString(R.string.oops));
            } else {
                // Unlike validateAndSubmit, this path sends the consumer product ID and
                // subcategory directly and does not disable the field or show the loader.
                presenter.onSerialResult(consumerProduct.getConsumerProductID(),
                        serial, consumerProduct.getProductSubCategoryID(), buildDeviceParams());
            }
        }
    }

    @Override
    public void hideLoading() {
        // Calls showProgress with false, using the processing text.
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    /**
     * Hides the inline loader and any progress dialog. No other state is touched here.
     */
    @Override
    public void clearUserSession() {
        ivLoading.setVisibility(View.GONE);
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {
        // Every message uses a long Snackbar, and the flag is passed through as the success flag.
        displayMessage(message, Snackbar.LENGTH_LONG, isSuccess);
    }

    /**
     * The server's reply to a submitted serial. A product clash becomes an error, a known product
     * is saved, and an unknown product leads to the model picker or an error.
     */
    @Override
    public void showSerialInfo(GsxValidationResponse serialInfo) {
        ivLoading.setVisibility(View.GONE);
        ConsumerProduct cp = consumerProduct;
        // A clash needs both IDs to be non-zero and different. Example: stored product 101 and
        // server product 202 give DIFFERENT_DEVICE, while 0 on either side skips the check.
        if (cp != null && cp.getProductID() != 0 && serialInfo.getProductId() != 0
                && cp.getProductID() != serialInfo.getProductId()) {
            // Makes the field editable again, since validateAndSubmit turned off focus before
            // sending.
            etSerialNo.setFocusableInTouchMode(true);
            serialInfo.setErrorCode("DIFFERENT_DEVICE");
            showSerialError(serialInfo);
            return;
        }

        setUnderlineColor(R.color.alrelioGreen);
        // Only a positive server ID replaces the local one, so a reply with 0 keeps the
        // argument-derived productId.
        if (serialInfo.getProductId() > 0) {
            productId = serialInfo.getProductId();
        }

        if (productId > 0) {
            presenter.saveProductDetails(dataManager.getConsumerId(),
                    consumerProduct == null ? 0 : consumerProduct.getConsumerProductID(),
                    consumerProduct != null ? consumerProduct.getConsumerUnregisteredProductID() : 0,
                    serialInfo);
        } else {
            // The picker opens only when the server asks for a model and productList holds at
            // least one entry. A null list counts as empty and leads to showSerialError.
            if (serialInfo.isModelPickRequired() && !FallbackValue.of(productList, new ArrayList<>())
                    .get()
                    .isEmpty()) {
                // productId is 0 or less here, so this always stores 0. Example: the default -1
                // becomes 0.
                serialInfo.setProductId(productId <= 0 ? 0 : productId);
                // Fills the subcategory from the arguments when the server left it at 0.
                if (serialInfo.getProductSubCategoryId() == 0) {
                    serialInfo.setProductSubCategoryId(productSubCategoryId);
                }
                showModelPicker(serialInfo);
            } else {
                etSerialNo.setFocusableInTouchMode(true);
                showSerialError(serialInfo);
            }
        }
    }

    /**
     * Hides the help list and shows the product list. Each row click passes the captured
     * serialInfo to onModelPicked.
     */
    private void showModelPicker(GsxValidationResponse serialInfo) {
        RecyclerAdapter adapter =
                new RecyclerAdapterBuilder(context, AdapterItem.class, R.layout.item_model_row,
                        VH_Model::new)
                        .setItems(AlrelioUtilsKt.toTypedAdapterItems(R.layout.item_model_row, productList))
                        .setOnItemClickListener((position, item) -> onModelPicked(serialInfo, position, item))
                        .build();
        rvSerialHelp.setVisibility(View.GONE);
        tvHeader.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.VISIBLE);
        rvProducts.setLayoutManager(new LinearLayoutManager(context));
        rvProducts.setAdapter(adapter);
    }

    /**
     * The clicked item is an AdapterItem wrapping a Product. Its ID is written into serialInfo
     * before the same saveProductDetails call that showSerialInfo makes for a known product.
     */
    private void onModelPicked(GsxValidationResponse serialInfo, int position, Object container) {
        Product product = (Product) ((AdapterItem) container).getData();
        if (product != null) {
            hideLoading();
            serialInfo.setProductId(product.getProductID());
            presenter.saveProductDetails(dataManager.getConsumerId(),
                    consumerProduct == null ? 0 : consumerProduct.getConsumerProductID(),
                    consumerProduct != null ? consumerProduct.getConsumerUnregisteredProductID() : 0,
                    serialInfo);
        }
    }

    @Override
    public void showProduct(final ConsumerProduct consumerProduct) {
        // Stored first, because openSearchArea, openUploadInvoice and the duplicate rule all read
        // the field rather than the parameter.
        this.consumerProduct = consumerProduct;

        switch (listenerCode) {
            case 2:

                presenter.trackProductAdded(getActivity(), consumerProduct, listenerCode, source);
                // When an invoice is needed, fetchProductDocs runs and its answer reaches
                // setSaveEnabled, which opens invoice upload or search area. Otherwise a repair
                // claim starts right away.
                if (consumerProduct.isInvoiceRequired()) {
                    presenter.fetchProductDocs(consumerProduct);
                } else {
                    ClaimRaisePresenter claimRaisePresenter =
                            new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(), serviceCategory);
                    claimRaisePresenter.initiateRepair(false);
                }
                break;

            case 4:

                presenter.trackProductAdded(getActivity(), consumerProduct, listenerCode,
                        source);
                openSearchArea();
                break;

            case 3:
            case 8:

                ConsumerProduct bundleConsumerProduct = null;
                // Compares the saved product with the copy originally passed in the arguments, not
                // the field that was just overwritten.
                if (arguments != null && arguments.containsKey("ConsumerProduct")) {
                    bundleConsumerProduct = arguments.getParcelable("ConsumerProduct");
                }
                PlanPurchaseUtils.updateProductIfMatch(consumerProduct, dataManager,
                        bundleConsumerProduct);
                if (hasBundledProduct) {
                    startActivity(
                            DeviceDetailsActivity.newIntent(context, consumerProduct, false, getScreenName()));
                    finishActivity();
                } else {
                    presenter.trackProductAdded(getActivity(), consumerProduct, listenerCode,
                            source);
                    openRaiseRequest(consumerProduct);
                }
                break;

            // Acts only when a service request was passed. It copies the verified unique ID into
            // the request and writes it back into the shared arguments before navigating, so later
            // fragments see the updated request.
            case 9:
                if (serviceRequest != null) {
                    RxEventBus.emit("productVerified", consumerProduct);
                    serviceRequest.setProductUniqueID(consumerProduct.getProductUniqueID());
                    arguments.remove("ConsumerServiceRequest");
                    arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
                    navigateServiceFlow();
                }
                break;

            case 11:
                ClaimRaisePresenter claimRaisePresenter =
                        new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(),
                                "repair");
                claimRaisePresenter.initiateRepair(true);
                break;

            case 13:
                RxEventBus.emit("deviceUpdatedWithConsumerProductID", this.consumerProduct);
                if (consumerProduct.isInvoiceRequired()) {
                    presenter.fetchProductDocs(consumerProduct);
                } else {
                    openSearchArea();
                }
                break;

            case 14: {
                RxEventBus.emit("deviceUpdatedWithConsumerProductID", this.consumerProduct);
                ClaimRaisePresenter raisePresenter =
                        new ClaimRaisePresenter(this.consumerProduct,
                                (BaseActivity) getActivity(), "repair");
                // The pending action closes this activity after the repair flow has been started
                // with true.
                raisePresenter.setPendingAction(this::finishActivity);
                raisePresenter.initiateRepair(true);
                break;
            }

            case 17:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
                RxEventBus.emit("deviceUpdatedWithConsumerProductID", this.consumerProduct);
                PlanPurchaseUtils.saveProduct(consumerProduct);
                AppUtils.saveDeviceIds(consumerProduct, dataManager);
                // The caller receives RESULT_OK with the listener code under "listener", so a
                // single result handler can tell which flow finished.
                Intent intent = new Intent();
                intent.putExtra("listener", listenerCode);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishActivity();
                break;

            case 18:
                RxEventBus.emit("deviceUpdatedWithConsumerProductID", this.consumerProduct);
                PlanPurchaseUtils.saveProduct(consumerProduct);
                AppUtils.saveDeviceIds(consumerProduct, dataManager);
                // Same saving steps as the result-returning codes, but it opens diagnosis
                // selection instead of returning a result.
                startActivity(DiagnosisSelectionActivity.createIntent(context, source));
                applyTransition(R.anim.slide_up_bottom, R.anim.stay);
                finishActivity();
                break;
            case 22:
                RxEventBus.emit("deviceUpdatedWithConsumerProductID", this.consumerProduct);
                new ClaimRaisePresenter(consumerProduct, (BaseActivity) getActivity(), "repair")
                        .initiateRepair(false);
                break;
            // Any other listener code stores the product and stays on this screen.
            default:
        }
    }

    /**
     * True opens invoice upload and false opens search area. Both close this activity.
     */
    @Override
    public void setSaveEnabled(boolean isSaveRequired) {
        if (isSaveRequired) {
            openUploadInvoice();
        } else {
            openSearchArea();
        }
    }

    private void openUploadInvoice() {
        // The fixed 10 and false are passed straight to UploadInvoiceActivity. The transition runs
        // after finishActivity.
        startActivity(UploadInvoiceActivity.createIntent(context, consumerProduct, serviceCategory,
                10, false));
        finishActivity();
        applyTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Shakes the field with a red underline, hides the loader and makes the field editable again.
     */
    @Override
    public void onProductAdded() {
        shakeSerialField();
        ivLoading.setVisibility(View.GONE);
        etSerialNo.setFocusableInTouchMode(true);
    }

    @Override
    public void showModelNames(ArrayList<SerialHelpItem> itemList) {
        // A null list hides the help section. A non-null list, even an empty one, shows it with a
        // fresh adapter.
        if (itemList != null) {
            rvSerialHelp.setVisibility(View.VISIBLE);
            SerialContentAdapter adapter = new SerialContentAdapter(itemList, picasso);
            rvSerialHelp.setLayoutManager(new LinearLayoutManager(context));
            rvSerialHelp.setAdapter(adapter);
        } else {
            rvSerialHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSerialStatus(String message, String header, boolean showEnterModelDialog) {
        // The two-button sheet needs both the flag and an attached activity. Otherwise the message
        // falls back to the single-action sheet.
        if (showEnterModelDialog && getActivity() != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_actions, null, false);
            view.findViewById(R.id.llBottomSheetTitle).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tvBottomSheetTitle)).setText(header);
            ((TextView) view.findViewById(R.id.tvBottomSheetDescription)).setText(message);
            View.OnClickListener onClickListener = this::onSheetAction;
            Button btnYes = view.findViewById(R.id.btnYes);
            btnYes.setText(getString(R.string.okay));
            btnYes.setOnClickListener(onClickListener);
            Button btnNo = view.findViewById(R.id.btnNo);
            btnNo.setText(getString(R.string.contact_us));
            btnNo.setOnClickListener(onClickListener);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            // The dismiss listener is set after show, and it reopens the keyboard when the
            // fragment is still visible.
            bottomSheetDialog.setOnDismissListener(this::onSheetDismissed);
        } else {
            showSingleActionSheet(message, header);
        }
    }

    private void onSheetAction(View v) {
        switch (v.getId()) {
            case R.id.btnYes:
                bottomSheetDialog.dismiss();
                break;
            case R.id.btnNo:
                // The call-center number comes from the "appConfig" object in Hawk storage. A
                // missing config or a number of 0 means nothing is dialed, but the sheet still
                // closes.
                Config config = (Config) Hawk.get("appConfig");
                if (config != null && config.getCallCenterNumber() != 0) {
                    String number = Long.toString(config.getCallCenterNumber());
                    AppUtils.dialPhone(getActivity(), number);
                }
                bottomSheetDialog.dismiss();
            default:
        }
    }

    private void onSheetDismissed(DialogInterface dialog) {
        if (isVisible()) {
            showKeyboard(etSerialNo);
        }
    }

    @Override
    public void showSerialError(GsxValidationResponse serialInfo) {
        String oops = getString(R.string.oops);
        // A null or empty code becomes "", which falls to the default branch. DIFFERENT_DEVICE is
        // set locally by showSerialInfo, not by the server.
        String code = TextUtils.isEmpty(serialInfo.getErrorCode())
                ? "" : serialInfo.getErrorCode();
        // Rate-limit, invalid-format and mismatch codes open a blocking sheet. Server, credential,
        // request and device-ID codes only show a Snackbar.
        switch (code) {
            case "ATTEMPTS_EXHAUSTED":
            case "RATE_LIMIT_EXCEEDED":
                showSingleActionSheet(String.format(getString(R.string.exhausted_gsx_try_limit),
                        uniqueIdLabel), oops);
                break;
            case "INVALID_DEVICEID_SERIALNO":
                showMessage(String.format(getString(R.string.could_not_identify_uniqueID),
                        uniqueIdLabel), true);
                break;
            case "INVALID_SERIAL_NO":
            case "INVALID_SERIAL_NO_FORMAT":
            case "INVALID_IMEI_NO":
                showSingleActionSheet(String.format(getString(R.string.invalid_gsx_imei),
                        uniqueIdLabel), oops);
                break;
            case "GSX_SERVER_ERROR":
                showMessage(String.format(getString(R.string.failed_to_validate_uniqueID),
                        uniqueIdLabel), true);
                break;
            case "INVALID_SSX_CREDS":
                showMessage(getString(R.string.failed_to_authenticate_gsx), true);
                break;
            case "INVALID_REQUEST_URI":
                showMessage("Invalid Request", true);
                break;
            case "DIFFERENT_DEVICE":
                String boldText = getString(R.string.mismatch_model);
                showSingleActionSheet(String.format(getString(R.string.device_not_match), uniqueIdLabel),
                        boldText);
                break;
            case "DEVICE_ID_MISSING":
                showMessage(getString(R.string.device_id_missing), true);
                break;
            default:
                showSingleActionSheet(String.format(getString(R.string.could_not_validate_uniqueID),
                        uniqueIdLabel), oops);
        }
    }

    private void shakeSerialField() {
        // The underline turns red when the shake starts and returns to the normal text color 400
        // ms after it ends. The Handler posts on the looper of the thread that runs the listener.
        Animation shakeAnimation =
                AnimationUtils.loadAnimation(context, R.anim.shake_vertical_bit);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                setUnderlineColor(R.color.red);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(this::restoreTextColor, 400);
            }

            private void restoreTextColor() {
                setUnderlineColor(R.color.general_text);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        rlSerialNo.startAnimation(shakeAnimation);
    }

    private void setUnderlineColor(int id) {
        underLineCode.setBackgroundColor(ContextCompat.getColor(context, id));
    }

    private void validateAndSubmit(String serial) {
        hideKeyboard();
        // The local check runs only when the duplicate-check rule does not apply. Without a
        // consumer product it asks isSerialValid, otherwise canUseProduct, and a true result stops
        // with the already-exists sheet.
        if (!requiresDuplicateCheck()) {
            boolean duplicate = consumerProduct == null ? presenter.isSerialValid(serial)
                    : presenter.canUseProduct(consumerProduct, serial);
            if (duplicate) {
                showSingleActionSheet(String.format(getString(R.string.device_already_exists),
                        uniqueIdLabel), getString(R.string.oops));
                return;
            }
        }

        // The field stays unfocusable while the request is in flight. showSerialInfo's error paths
        // and onProductAdded make it editable again.
        etSerialNo.setFocusable(false);
        ivLoading.setVisibility(View.VISIBLE);
        presenter.sendSerialData(buildSubmitParams(serial));
    }

    /**
     * BrandID may be -1 when no brand was given. ProductID comes from the consumer product, then
     * from product, and is left out when both are null.
     */
    private HashMap<String, Object> buildSubmitParams(String serial) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imeiOrSerial", serial);
        params.put("ConsumerID", dataManager.getConsumerId());
        params.put("MobileNo", dataManager.getMobileNo());
        params.put("BrandID", brandId);

        if (consumerProduct != null) {
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            params.put("ProductID", consumerProduct.getProductID());
        } else if (product != null) {
            params.put("ProductID", product.getProductID());
        }
        // Device parameters are merged last. They use distinct key names, so they add entries and
        // do not overwrite the ones above.
        params.putAll(buildDeviceParams());
        return params;
    }

    private HashMap<String, Object> buildDeviceParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Device identity is added only under the duplicate-check rule and on Android 10 or newer
        // (SDK above P). Example: listener 18 on API 30 sends DeviceID and DeviceOS 30, while API
        // 28 sends an empty map.
        if (requiresDuplicateCheck() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            params.put("DeviceID", DeviceIdentifiers.getInstance(getActivity())
                    .getSerial());
            params.put("DeviceOS", Build.VERSION.SDK_INT);
        }
        return params;
    }

    private boolean requiresDuplicateCheck() {
        // The listed codes always apply the rule. Any other code applies it only when
        // AppUtils.isCurrentProduct accepts the consumer product's ID, and never when
        // consumerProduct is null.
        switch (listenerCode) {
            case 17:
            case 19:
            case 18:
            case 20:
            case 21:
            case 23:
            case 24:
                return true;
            default:
        }
        return consumerProduct != null && AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID());
    }

    private void showSingleActionSheet(String message, String header) {
        // Returns quietly when the fragment is detached, because the layout needs the context and
        // the shared dialog.
        if (getActivity() == null) {
            return;
        }
        View bottomSheetLayout =
                LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) bottomSheetLayout.findViewById(R.id.tvBottomSheetTitle)).setText(header);
        ((TextView) bottomSheetLayout.findViewById(R.id.tvBottomSheetDescription)).setText(
                message.replaceAll("@UNIQUE_ID_TYPE", uniqueIdLabel));

        Button btnDone = bottomSheetLayout.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.okay));
        btnDone.setOnClickListener(this::dismissSheet);
        // Reuses the base bottomSheetDialog, so this content replaces whatever sheet was shown
        // before, including the two-button one.
        bottomSheetDialog.setContentView(bottomSheetLayout);
        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(this::onSingleSheetDismissed);
    }

    private void dismissSheet(View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Reopens the keyboard only while the fragment is visible, so a sheet dismissed during
     * navigation does not pull it up.
     */
    private void onSingleSheetDismissed(DialogInterface dialog) {
        if (isVisible()) {
            showKeyboard(etSerialNo);
        }
    }

    private void resolveUniqueIdLabel() {
        // Depends on allowedValues and productSubCategoryId, so it has to run after loadArguments.
        uniqueIdLabel =
                WarrantyCheckDetails.getValidUniqueIdString(allowedValues, productSubCategoryId, context);
    }

    @OnClick(R.id.tvSkip)
    public void addProduct() {
        // Listener 17 treats skip as going back instead of adding a device.
        if (listenerCode == 17) {
            clickedBack();
            return;
        }
        // The final flag is true for every listener code except 2 and 4. The IDs may still be -1
        // when unknown.
        presenter.addSerialDevice(dataManager.getConsumerId(), productSubCategoryId, brandId,
                productId, (listenerCode != 2
                        && listenerCode != 4));
    }

    private void navigateServiceFlow() {
        Logger.d("Pickup Instructions : " + new Gson().toJson(pickupInstructions));
        // Service types 11 and 23 go to pickup instructions when there are valid ones for that
        // type, and otherwise to confirmation. Every other type goes to issues with IsSetResult
        // set. All three receive the shared arguments bundle.
        if (serviceRequest
                .getServiceTypeID() == 11 || serviceRequest.getServiceTypeID() == 23) {
            if (pickupInstructions != null && !pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID())
                    .isEmpty()) {
                FragmentNavigator.navigate(this, PickupInstructionsFragment.newInstance(arguments),
                        true);
            } else {
                FragmentNavigator.navigate(this, ConfirmRequestFragment.newInstance(arguments), true);
            }
        } else {
            arguments.putBoolean("IsSetResult", true);
            FragmentNavigator.navigate(this, IssuesFragment.newInstance(arguments), true);
        }
    }

    private void openSearchArea() {
        // The request code is 6 only for listener 6, and 4 for every other caller, including
        // listeners 2 and 13.
        int requestCode = listenerCode == 6 ? 6 : 4;
        startActivity(SearchAreaActivity.createIntentForProduct(context, consumerProduct,
                serviceCategory, requestCode, false, true, null, true));
        finishActivity();
        applyTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openRaiseRequest(final ConsumerProduct consumerProduct) {
        // Fixed request code 3 and title text. This path is reached only from showProduct cases 3
        // and 8 when no bundled product exists.
        startActivity(RaiseRequestResponseActivity.newProductIntent(context, consumerProduct,
                3,
                "Raise a Request"));
        finishActivity();
        applyTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared before super.onDestroy, so presenter callbacks stop reaching a
        // destroyed view. The null check covers a fragment destroyed before injection.
        if (presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        // Also passed to DeviceDetailsActivity from showProduct cases 3 and 8.
        return "Device Info - Imei/Serial No";
    }

    @Override
    protected BaseView getPresenter() {
        // Returns the fragment itself as the BaseView.
        return this;
    }
}
