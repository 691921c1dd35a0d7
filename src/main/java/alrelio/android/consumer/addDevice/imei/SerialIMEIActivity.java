/*
 * Hosts the serial/IMEI entry screen. The static intent builders pack product data and flow flags
 * into extras, and onCreate reads them back and places one SerialIMEIFragment variant in the
 * container. The activity has no presenter, and its base toolbar is hidden. It also listens on the
 * event bus for "closeActivationScreens" and finishes when that event arrives. The extra keys
 * written by the builders must match those read in readIntentExtras.
 */
package alrelio.android.consumer.addDevice.imei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class SerialIMEIActivity extends BaseActivity {
  /**
   * When present, readIntentExtras takes product, subCategory and brand from it; otherwise they
   * come from separate extras.
   */
  private ConsumerProduct consumerProduct;
  private ArrayList<AllowedValue> allowedValues;
  private int listenerId;
  private String source;
  private String token;
  private int tokenId;
  private ArrayList<Product> productList;
  private ProductSubCategory subCategory;
  private Product product;
  private Brand brand;
  /**
   * Starts as "", but readIntentExtras overwrites it with the extra, which is null when absent.
   */
  private String serviceCategory="";
  /**
   * Read with default 0, and only passed to the fragment on the listenerId 14 path.
   */
  private int screenTag;

  /**
   * Sets no isPushed extra, so readIntentExtras defaults isPushed to true.
   */
  public static Intent createIntent(Context context, ConsumerProduct consumerProduct, int listenerId,
      ArrayList<AllowedValue> allowedValues) {
    Intent intent = new Intent(context, SerialIMEIActivity.class);
    intent.putExtra("listener", listenerId);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("AllowedValues", allowedValues);
    return intent;
  }

  /**
   * Meant for the listenerId 14 path, which uses screenTag. AllowedValues is not set, so
   * allowedValues reads back as null.
   */
  public static Intent createIntentWithScreenTag(Context context, ConsumerProduct consumerProduct,
      int listenerId,int screenTag) {
    Intent intent = new Intent(context, SerialIMEIActivity.class);
    intent.putExtra("listener", listenerId);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("screenTag", screenTag);
    return intent;
  }

  public static Intent createIntentWithSource(Context context, ConsumerProduct consumerProduct,
      int listenerId, ArrayList<AllowedValue> allowedValues, String source) {
    Intent intent = new Intent(context, SerialIMEIActivity.class);
    intent.putExtra("listener", listenerId);
    intent.putExtra("ConsumerProduct", consumerProduct);
    intent.putExtra("AllowedValues", allowedValues);
    intent.putExtra("Source", source);
    return intent;
  }

  /**
   * Builds on createIntent and adds the service category and an explicit isPushed flag.
   */
  public static Intent createPushedIntent(Context context, ConsumerProduct consumerProduct,
      int listenerId, ArrayList<AllowedValue> allowedValues, String serviceCategory,
      boolean isPushed) {
    Intent intent = createIntent(context, consumerProduct, listenerId, allowedValues);
    intent.putExtra("ServiceCategory", serviceCategory);
    intent.putExtra("isPushed", isPushed);
    return intent;
  }

  /**
   * For flows without a ConsumerProduct, where the activity reads product, sub-category and brand
   * from these separate extras.
   */
  public static Intent createCategoryIntent(Context context, ProductSubCategory productSubCategory,
      Product product, Brand brand, int listenerId, ArrayList<AllowedValue> allowedValues) {
    Intent intent = new Intent(context, SerialIMEIActivity.class);
    intent.putExtra("listener", listenerId);
    intent.putExtra("SubCategory", productSubCategory);
    intent.putExtra("Product", product);
    intent.putExtra("Brand", brand);
    intent.putExtra("AllowedValues", allowedValues);
    return intent;
  }

  /**
   * The token parameter is stored under "ServiceCategory", authToken under "token" and variantId
   * under "tokenID", and readIntentExtras reads them back under those keys. For example, token "X"
   * becomes serviceCategory "X".
   */
  public static Intent createCategoryIntentWithToken(Context context,
      ProductSubCategory productSubCategory, Product product, Brand brand, int listenerId,
      ArrayList<AllowedValue> allowedValues, String token, String source,
      String authToken, int variantId, ArrayList<Product> products) {
    Intent intent = createCategoryIntent(context, productSubCategory, product, brand, listenerId,
        allowedValues);

    intent.putExtra("ServiceCategory", token);
    intent.putExtra("Source", source);
    intent.putExtra("token", authToken);
    intent.putExtra("tokenID", variantId);
    intent.putParcelableArrayListExtra("ProductList", products);
    return intent;
  }

  /**
   * readIntentExtras must run before showSerialFragment, because the fragment choice depends on
   * consumerProduct and listenerId.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_serial_no);
    baseToolbar.setVisibility(View.GONE);
    readIntentExtras();
    showSerialFragment();

    // Lets any other activation screen close this one by posting "closeActivationScreens".
    RxEventBus.subscribe("closeActivationScreens", this, this::onCloseActivation);
  }

  private void onCloseActivation(Object o) {
    finish();
  }

  @Override protected void inject(ActivityComponent component) {
    component.inject(this);
  }

  /**
   * Returns null because this activity has no presenter of its own.
   */
  @Nullable @Override protected BaseView getPresenter() {
    return null;
  }

  @Override protected int getContainerId() {
    return R.id.rlContainer;
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    consumerProduct = intent.getParcelableExtra("ConsumerProduct");
    listenerId = intent.getIntExtra("listener", 0);
    source = intent.getStringExtra("Source");
    // Defaults to true, so intents built without the flag use the exit-to-right back animation.
    isPushed = intent.getBooleanExtra("isPushed", true);
    token = intent.getStringExtra("token");
    tokenId = intent.getIntExtra("tokenID", 0);
    allowedValues = intent.getParcelableArrayListExtra("AllowedValues");
    productList = intent.getParcelableArrayListExtra("ProductList");

    if (consumerProduct != null) {
      product = consumerProduct.getProduct();
      subCategory = consumerProduct.getProductSubCategory();
      brand = consumerProduct.getBrand();
      serviceCategory = intent.getStringExtra("ServiceCategory");
    } else {
      product = intent.getParcelableExtra("Product");
      subCategory = intent.getParcelableExtra("SubCategory");
      brand = intent.getParcelableExtra("Brand");
      serviceCategory = intent.getStringExtra("ServiceCategory");
    }

    screenTag = intent.getIntExtra("screenTag",0);
  }

  /**
   * With a ConsumerProduct, listenerId 14 gets the screenTag variant, 18 the Source variant, and
   * any other id the push variant with token data. Without one, listenerId 3 gets
   * newInstanceWithProduct and every other id the service-category variant. For example,
   * listenerId 3 with a ConsumerProduct still takes the push variant.
   */
  private void showSerialFragment() {
    if (consumerProduct != null) {
      if(listenerId == 14){
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), getContainerId(),
            SerialIMEIFragment.newInstance(listenerId, consumerProduct,screenTag), false);
      }else if(listenerId == 18){
        FragmentNavigator.replaceFragment(getSupportFragmentManager(),
            getContainerId(),
            SerialIMEIFragment.newInstanceWithSource(listenerId, consumerProduct, allowedValues,
                source), false);
      }
      else{
        FragmentNavigator.replaceFragment(getSupportFragmentManager(),
            getContainerId(),
            SerialIMEIFragment.newInstanceWithPush(listenerId, consumerProduct, allowedValues, token,
                tokenId, serviceCategory, productList, isPushed), false);
      }

    } else {
      if(listenerId != 3) {
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), getContainerId(),
            SerialIMEIFragment.newInstanceWithServiceCategory(listenerId, subCategory, product,
                brand, isPushed, token, tokenId, allowedValues, productList, serviceCategory,
                source), false);
      } else {
        FragmentNavigator.replaceFragment(getSupportFragmentManager(), getContainerId(),
            SerialIMEIFragment.newInstanceWithProduct(listenerId, subCategory, product, brand,
                isPushed, token, tokenId, allowedValues, productList), false);
      }
    }
  }

  /**
   * The transition is set after super.onBackPressed so that it applies to the closing animation:
   * pushed screens slide out to the right, and others slide down.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    if (isPushed) {
      overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    } else {
      overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }
  }
}
