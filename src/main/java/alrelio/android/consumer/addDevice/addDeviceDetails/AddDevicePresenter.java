/*
 * Registers a consumer's device with the backend and fetches model-name suggestions for a product,
 * reporting results to the add-device details view. addDevice builds one request map from the
 * chosen product and the user's input. It sends that map either to the supported-device endpoint
 * or, with brand and product names added, to the unsupported-device endpoint. Each request is
 * subscribed through ApiRequests under a string tag and added to the inherited disposables. The
 * same tag returns in onSuccess, onFailure or onError, where a switch routes it to the matching
 * handler.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddDevicePresenter extends AddDeviceDetailsContract.AddDeviceDetailsPresenter {
  private final DataManager dataRepository;
  private final AddDeviceDetailsContract.AddDeviceDetailsView addDeviceView;

  AddDevicePresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view,
      Context context, CleverTapTracker cleverTapTracker, DataManager dataRepository) {
    super(repository, schedulers, view, context, cleverTapTracker);
    // The view is cast once here, so the BaseView passed in must implement AddDeviceDetailsView or
    // construction throws ClassCastException.
    addDeviceView = (AddDeviceDetailsContract.AddDeviceDetailsView) view;
    this.dataRepository = dataRepository;
  }

  /**
   * The "getModelName" tag must match the cases in onSuccess and onFailure; a failure of this
   * request shows no error to the user.
   */
  public void loadModelNames(long productId) {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("ProductID", productId);
    disposables.add(
        ApiRequests.subscribe("getModelName", repository.getModelName(hashMap),
            schedulers, this));
  }

  /**
   * Every key except Brand and ProductName is sent on both paths, and ConsumerServiceRequestID is
   * always 0 here. consumerProduct must have a non-null brand, sub-category and product, or these
   * getters throw NullPointerException.
   */
  public void addDevice(int consumerId, ConsumerProduct consumerProduct, String productNickName,
      String uniqueId, String alternateUniqueID, String modelNo, String downloadedDeviceUniqueKey,
      boolean isUnderWarranty, String warrantyTill, boolean isActive, boolean isSupported) {
    addDeviceView.hideLoading();

    HashMap<String, Object> parameters = new HashMap<>();
    parameters.put("ConsumerID", consumerId);
    parameters.put("BrandID", consumerProduct.getBrand().getBrandID());
    parameters.put("ProductSubCategoryID",
        consumerProduct.getProductSubCategory().getProductSubCategoryId());
    parameters.put("ProductID", consumerProduct.getProduct().getProductID());
    parameters.put("ConsumerServiceRequestID", 0);
    parameters.put("IsUnderWarranty", isUnderWarranty);
    parameters.put("WarrantyTill", warrantyTill);
    parameters.put("TagName", productNickName);
    parameters.put("ProductUniqueID", uniqueId);
    parameters.put("AlternateUniqueKey", alternateUniqueID);
    parameters.put("ModelNo", modelNo);
    parameters.put("DownloadedDeviceUniqueKey", downloadedDeviceUniqueKey);
    parameters.put("IsActive", isActive);

    // For example, with isSupported false the map gains "Brand" and "ProductName" and goes out
    // under "addUnsupportedConsumerProduct", whose success onSuccess handles the same way as
    // "addDevices".
    if (isSupported) {
      sendSerialData(parameters);
    } else {
      parameters.put("Brand", consumerProduct.getBrand().getBrandName());
      parameters.put("ProductName", consumerProduct.getProduct().getProductName());
      sendUnsupportedProduct(parameters);
    }
  }

  /**
   * Delegates the product-to-serial match to AppUtils, giving it the API repository.
   */
  public boolean isProductValid(Product product, String serialNo) {
    return AppUtils.matchesProduct(repository, product, serialNo);
  }

  private void sendSerialData(HashMap<String, Object> parameters) {
    disposables.add(ApiRequests.subscribe("addDevices",
        repository.addDevice(parameters), schedulers, this));
  }

  private void sendUnsupportedProduct(HashMap<String, Object> parameters) {
    disposables.add(ApiRequests.subscribe("addUnsupportedConsumerProduct",
        repository.addUnsupportedDevice(parameters), schedulers, this));
  }

  /**
   * Sends a "Product Added" analytics event with the product's category, brand and name, and
   * Method set to "User Added".
   */
  @Override void saveConsumerProduct(int consumerId, String authToken,
      Activity activity, ConsumerProduct consumerProducts) {
      HashMap<String, Object> hashMap = new HashMap<>();
      hashMap.put("Category", consumerProducts.getProductSubcategoryName());
      hashMap.put("Brand", consumerProducts.getBrandName());
      hashMap.put("Product", consumerProducts.getConsumerProductName());
      hashMap.put("Method", "User Added");
      cleverTapTracker.trackEvent(hashMap, "Product Added");
  }

  /**
   * Each row's "ModelName" value becomes text by concatenation with "", so a row without that key
   * yields "null". For example, rows [{ModelName: X1}, {}] give ["X1", "null"]. Null data makes no
   * call to the view.
   */
  private void handleModelNames(AlrelioResponse<ArrayList<HashMap<String, Object>>> response) {
    ArrayList<String> models;
    ArrayList<HashMap<String, Object>> modelNames;

    if (response.getData() != null) {
      modelNames = response.getData();
      models = new ArrayList<>();
      for (HashMap<String, Object> model : modelNames) {
        models.add(model.get("ModelName") + "");
      }
      if(addDeviceView != null) {
        addDeviceView.showModelSuggestions(models);
      }
    }
  }

  /**
   * Returns without notifying the view when the response carries no product or the view is null.
   */
  private void handleProductAdded(AlrelioResponse<ConsumerProduct> response) {
    ConsumerProduct consumerProduct = response.getData();

    if(consumerProduct == null || addDeviceView == null) {
      return;
    }

    response.isSuccess();

    addDeviceView.onProductLoaded(consumerProduct);
  }

  /**
   * stopLoading(false) runs before the switch for every tag. The raw response is passed to
   * handlers whose payload type must match the tag.
   */
  @Override public void onSuccess(String method, AlrelioResponse response,
      HashMap<String, Object> data) {
    stopLoading(false);
    switch (method) {
      case "getModelName":
        handleModelNames(response);
        break;
      case "addDevices":
      case "addUnsupportedConsumerProduct":
        handleProductAdded(response);
    }
  }

  /**
   * Any tag other than "getModelName" shows the generic error message on failure.
   */
  @Override public void onFailure(String method, AlrelioResponse response,
      HashMap<String, Object> data) {
    switch (method) {
      case "getModelName":
        // no model name suggestions
        break;
      default:
        stopLoading(true);
    }
  }

  /**
   * The base presenter handles the error first, then the generic error is shown whatever the tag.
   */
  @Override
  public void onError(String method, Throwable t, HashMap<String, Object> data) {
    super.onError(method, t, data);
    stopLoading(true);
  }

  /**
   * Does nothing when the view is null. Otherwise it clears the view's user session and, only when
   * showError is true, shows the localized generic error message.
   */
  private void stopLoading(boolean showError) {
    if(addDeviceView != null) {
      addDeviceView.clearUserSession();

      if (showError) {
        addDeviceView.showMessage(context.getString(R.string.something_went_wrong), true);
      }
    }
  }
}
