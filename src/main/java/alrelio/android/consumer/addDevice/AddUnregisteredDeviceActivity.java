/*
 * Collects a brand name and a product name for a device, then starts the device-details screen
 * with a new Product and either the Brand passed in or one built from the typed name. The static
 * factories pack the subcategory, service category, listener id and source into the intent, but
 * store the full-mode flag in a static field; onCreate and the text watcher read that field.
 * onCreate reads the extras before setupViews, because setupViews picks its layout by whether a
 * Brand arrived. One text watcher on both fields shows or enables the submit button, and addDevice
 * checks the input again on click.
 */
package alrelio.android.consumer.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;
import com.google.android.material.snackbar.Snackbar;

public class AddUnregisteredDeviceActivity extends BaseActivity {
    @BindView(R.id.etBrandName)
    EditText etBrandName;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.btnUpdateFull)
    Button btnUpdateFull;
    @BindView(R.id.llBrandName)
    LinearLayout llBrandName;


    /**
     * Static, so it holds the value from the most recent newIntent call in this process, not a
     * value stored with each intent.
     */
    private static boolean fullMode;
    /**
     * The default 3 matches the fallback used when the intent has no "listener" extra.
     */
    private int listenerId = 3;
    private ProductSubCategory subCategory;
    private Brand brand;
    private String serviceCategory = "";
    private String source;

    /**
     * Same as newIntent plus a "Brand" extra. When a Brand is present, setupViews hides the brand
     * field and shows only the full-width button.
     */
    public static Intent newIntentWithBrand(
            Context context,
            ProductSubCategory productSubCategory,
            Brand brand,
            String serviceCategory,
            int listenerId,
            String source,
            boolean isPushed,
            boolean isFullMode) {
        Intent intent = newIntent(context, productSubCategory, serviceCategory, listenerId, source, isPushed, isFullMode);
        intent.putExtra("Brand", brand);
        return intent;
    }

    public static Intent newIntent(
            Context context,
            ProductSubCategory productSubCategory,
            String serviceCategory,
            int listenerId,
            String source,
            boolean isPushed,
            boolean isFullMode) {
        Intent intent = new Intent(context, AddUnregisteredDeviceActivity.class);
        intent.putExtra("SubCategory", productSubCategory);
        intent.putExtra("ServiceCategory", serviceCategory);
        // Not put into the intent, so it must run before the activity is created, since onCreate
        // reads the static flag.
        fullMode = isFullMode;
        intent.putExtra("listener", listenerId);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In full mode the keyboard starts hidden, and the window resizes rather than pans when
        // the keyboard opens.
        if (fullMode) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            );
        }
        setContentView(R.layout.activity_add_unsupported_device);
        // Must run before setupViews, which branches on brand.
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        subCategory = intent.getParcelableExtra("SubCategory");
        // Null when the intent came from newIntent, which adds no "Brand" extra.
        brand = intent.getParcelableExtra("Brand");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        listenerId = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
    }

    private void setupViews() {
        if (brand != null) {
            llBrandName.setVisibility(View.GONE);
            etDeviceName.requestFocus();
            btnUpdate.setVisibility(View.GONE);
            btnUpdateFull.setVisibility(View.VISIBLE);
        } else {
            etBrandName.requestFocus();
            // Posted 100 ms later so it runs after the focus request above, leaving the brand
            // field focused with the keyboard closed.
            new Handler().postDelayed(this::hideKeyboard, 100);
        }
        setupToolbar(getString(brand != null ? R.string.product : R.string.brand_and_product),
                R.color.toolbar_text,
                R.color.toolbar,
                R.drawable.ic_back);

        // Both fields share one watcher, which rereads both texts on every change to either field.
        etBrandName.addTextChangedListener(textWatcher);
        etDeviceName.addTextChangedListener(textWatcher);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String brand = etBrandName.getText().toString();
            String product = etDeviceName.getText().toString();
            // Full mode checks only the product name, so brand "" with product "TV" enables
            // btnUpdateFull. Otherwise both must be non-blank: brand "  " trims to empty, so
            // btnUpdate stays hidden.
            if (fullMode) {
                if (product.trim().isEmpty()) {
                    btnUpdateFull.setEnabled(false);
                    btnUpdateFull.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.disable_color));
                } else {
                    btnUpdateFull.setEnabled(true);
                    btnUpdateFull.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.accent_full_button_cornerless));
                }
            } else {
                if (brand.trim().isEmpty() || product.trim().isEmpty()) {
                    btnUpdate.setVisibility(View.GONE);
                } else {
                    btnUpdate.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.btnUpdate, R.id.btnUpdateFull})
    public void addDevice() {
        hideKeyboard();
        // A Brand built here stays in the field, so a later click on this screen reuses it and
        // does not read the brand field again.
        if (brand == null) {
            String brandName = etBrandName.getText().toString().trim();
            if (TextUtils.isEmpty(brandName)) {
                String message = getString(R.string.brand_name_notValid);
                displayMessage(message, Snackbar.LENGTH_LONG, true);
                return;
            }
            brand = new Brand();
            brand.setBrandName(brandName);
        }
        // The brand is checked first, so with both fields blank only the brand message is shown.
        String productName = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(productName)) {
            String message = getString(R.string.product_name_notValid);
            displayMessage(message, Snackbar.LENGTH_LONG, true);
            return;
        }
        Product product = new Product();
        product.setProductName(productName);
        startActivity(AddDeviceDetailsActivity.createIntent(activityContext, subCategory, brand, product, serviceCategory, listenerId, "Unregistered", true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the keyboard is hidden and the exit slides out to the right.
        super.onBackPressed();
        hideKeyboard();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }
}
