/*
 * Handles the add-device-by-serial/IMEI screen by building request maps, subscribing each
 * repository call through ApiRequests into the inherited disposables under a string tag, and
 * routing results back by that tag. onSuccess, onFailure and onError dispatch on the tag to
 * private handlers that drive the cast SerialIMEIView. A successful add, update or
 * unregistered-details call leads to handleAddDeviceResponse, which calls onSerialAction to fetch
 * the product's details, and that response reaches view.showProduct. The view, repository,
 * schedulers, context and tracker are shared with the base presenter, and every outgoing call
 * depends on the tag strings matching the switch cases.
 */
package alrelio.android.consumer.addDevice.imei;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.addDevice.gsx.models.DeviceSection;
import alrelio.android.consumer.addDevice.gsx.models.GsxValidationResponse;
import alrelio.android.consumer.addDevice.gsx.models.SerialHelpItem;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SerialIMEIPresenter extends SerialIMEIContract.SerialIMEIBasePresenter {

  private final DataManager consumerDataHelper;
  private final SerialIMEIContract.SerialIMEIView view;

  SerialIMEIPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView baseView, Context context,
                      CleverTapTracker cleverTapTracker, DataManager consumerDataHelper) {
    super(repository, schedulers, baseView, context, cleverTapTracker);
    // The view passed in must also implement SerialIMEIView, or this cast throws
    // ClassCastException during construction.
    view = (SerialIMEIContract.SerialIMEIView) baseView;
    this.consumerDataHelper = consumerDataHelper;
  }

  /**
   * Builds the event map from the product's subcategory, brand and name, adds a fixed Method
   * value, and sends it as "Product Added"; a null product sends nothing.
   */
  public void trackProductAdded(Activity a, ConsumerProduct product, int source, String method) {
    if (product != null) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("Category", product.getProductSubcategoryName());
      params.put("Brand", product.getBrandName());
      params.put("Product", product.getConsumerProductName());
      params.put("Method", "User Added");
      cleverTapTracker.trackEvent(params, "Product Added");
    }
  }

  @SuppressWarnings("WeakerAccess")
  public void highlightMatchingItem(int productSubcategoryId, int brandId, int productId) {
    // Picks which cached section's items to show, preferring a section containing productId over
    // one containing the subcategory, and keeping the last matching index for each. Example:
    // sections [A{productIds 5}, B{subcategoryIds 3}] with productId 5 and subcategory 3 give
    // modelPosition 0 and brandPosition 1, so A's items are shown.
    ArrayList<DeviceSection> mDeviceSections = AppUtils2.getDeviceSections();
    int brandPosition;
    int modelPosition;

    if (mDeviceSections != null && mDeviceSections.size() > 0) {
      modelPosition = brandPosition = -1;
      for (int i = 0; i < mDeviceSections.size(); i++) {
        DeviceSection section = mDeviceSections.get(i);

        if (section.getProductIds() != null && section.getProductIds().contains(productId))
          modelPosition = i;
        if (section.getProductSubcategoryIds() != null && section.getProductSubcategoryIds().contains(productSubcategoryId))
          brandPosition = i;
      }
    } else if(productSubcategoryId == 12) {
      // No cached sections: show a single section with the IMEI help text
      brandPosition = modelPosition = 0;
      if(mDeviceSections == null)
        mDeviceSections = new ArrayList<>();
      // Clearing first guarantees the synthetic help section sits at index 0, which is where both
      // positions point.
      mDeviceSections.clear();
      DeviceSection section = new DeviceSection();
      SerialHelpItem helpItem = new SerialHelpItem();
      helpItem.setText(context.getString(R.string.imei_help));
      // The anonymous ArrayList subclass captures helpItem, which works only because that local is
      // never reassigned.
      section.setItems(new ArrayList<SerialHelpItem>() {{add(helpItem);}});

      mDeviceSections.add(section);
    } else {
      brandPosition = modelPosition = -1;
    }

    // Passing null to showModelNames signals that neither a product nor a subcategory match was
    // found.
    if (modelPosition != -1)
      view.showModelNames(mDeviceSections.get(modelPosition).getItems());
    else if (brandPosition != -1)
      view.showModelNames(mDeviceSections.get(brandPosition).getItems());
    else
      view.showModelNames(null);
  }

  boolean canUseProduct(ConsumerProduct product, String serial) {
    return AppUtils.matchesConsumerProduct(repository, product, serial);
  }

  /**
   * Builds a four-key add request and sends it through addDevices, whose tag "addDevices" routes
   * the reply to handleAddDeviceResponse.
   */
  @Override
  void addSerialDevice(int consumerId, int subCategory, int brand,
                       int model, boolean isUnregisteredProduct) {
    view.hideLoading();
    HashMap<String, Object> addProductRequest = new HashMap<>();
    addProductRequest.put("BrandID", brand);
    addProductRequest.put("ProductSubCategoryID", subCategory);
    addProductRequest.put("ProductID", model);
    addProductRequest.put("ConsumerID", consumerId);

    addDevices(addProductRequest);
  }

  @Override
  boolean isSerialValid(String serial) {
    return false;
  }

  @Override
  void sendSerialData(HashMap<String, Object> data) {
    // The tag "verifyAndCreateProduct" sends success to handleVerifyResponse and failure to
    // handleProductError.
    disposables.add(ApiRequests.subscribe("verifyAndCreateProduct", repository.verifyAndCreateProduct(data), schedulers, this));
  }

  /**
   * Copies the validation result into a flat parameter map and sends it to one of three endpoints,
   * chosen by which id is non-zero.
   */
  public void saveProductDetails(int consumerId, int subCategoryId, int brandId,
                                 GsxValidationResponse productDetails) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("IsVerified", productDetails.isVerified());
    params.put("IsUnderWarranty", productDetails.isUnderWarranty());
    params.put("BrandID", productDetails.getBrandId());
    params.put("ProductUniqueID", productDetails.getProductUniqueId());
    params.put("AlternateUniqueKey", productDetails.getAlternateUniqueKey());

    params.put("ProductName", productDetails.getProductName());
    params.put("ProductSubCategoryID", productDetails.getProductSubCategoryId());
    params.put("ProductSubCategory", productDetails.getProductSubCategory());
    params.put("ProductID", productDetails.getProductId());
    params.put("WarrantyTill", productDetails.getWarrantyTill());
    params.put("ConsumerID", consumerId);

    //Additional information
    params.put("WarrantyType", productDetails.getWarrantyType());
    params.put("VerificationStateID", productDetails.getVerificationStateId());
    params.put("ModelNo", productDetails.getModelNo());

    params.put("DateOfPurchase", productDetails.getDateOfPurchase());
    params.put("StorageCapacity", productDetails.getStorageCapacity());
    params.put("DownloadedDeviceUniqueKey", productDetails.getDownloadedDeviceUniqueKey());
    params.put("RegistrationDate", productDetails.getRegistrationDate());
    params.put("PurchaseCountry", productDetails.getPurchaseCountry());

    params.put("FinishedGoodID", productDetails.getFinishedGoodId());
    params.put("RAM", productDetails.getRam());
    params.put("Colour", productDetails.getColour());

    // subCategoryId is checked first and used as the ConsumerProductID of an existing product; a
    // zero value falls back to brandId, used as the unregistered product id. Example: (0, 7) goes
    // to setUnregisteredDeviceDetails with ConsumerUnregisteredProductID 7, and (0, 0) adds a new
    // device.
    if (subCategoryId != 0)
      updateRegisteredDevice(subCategoryId, params);
    else if (brandId != 0)
      setUnregisteredDeviceDetails(brandId, params);
    else
      addDevices(params);
  }

  private void addDevices(HashMap<String, Object> serialData) {
    view.hideLoading();
    disposables.add(ApiRequests.subscribe("addDevices",
        repository.addDevice(serialData), schedulers, this));
  }

  /**
   * Nests the caller's fields under updateObj and takes the consumer id from DataManager rather
   * than from the caller.
   */
  private void updateRegisteredDevice(int subCategoryId, HashMap<String, Object> additionalData) {
    view.hideLoading();
    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerProductID", subCategoryId);
    params.put("ConsumerID", consumerDataHelper.getConsumerId());
    params.put("updateObj", additionalData);

    disposables.add(ApiRequests.subscribe("updateConsumerProduct",
        repository.updateConsumerProduct(params), schedulers, this));
  }

  private void setUnregisteredDeviceDetails(int brandId, HashMap<String, Object> additionalData) {
    // Writes the id into the caller's own map, so the map passed in is changed by this call.
    additionalData.put("ConsumerUnregisteredProductID", brandId);
    disposables.add(ApiRequests.subscribe("setProductDetailsForUnregisteredDevice",
        repository.setProductDetailsForUnregisteredProducts(additionalData), schedulers, this));
  }

  /**
   * Used as the follow-up after an add or update succeeds; the tag "getConsumerProductDetails"
   * sends the reply to handleVerifyResponse and then to view.showProduct.
   */
  @Override
  void onSerialAction(int productId) {
    HashMap<String, Object> request = new HashMap<>();
    request.put("ConsumerProductID", productId);
    disposables.add(ApiRequests.subscribe("getConsumerProductDetails",
        repository.getConsumerProductDetails(request), schedulers, this));

  }

  @Override
  void onSerialResult(int serialType, String key, int productId, HashMap<String, Object> product) {
    view.hideLoading();
    HashMap<String, Object> additionalInfo = new HashMap<>();
    // A productId of 12 stores the key as ProductUniqueID, and any other value stores it as
    // DownloadedDeviceUniqueKey.
    if (productId == 12)
      additionalInfo.put("ProductUniqueID", key);
    else
      additionalInfo.put("DownloadedDeviceUniqueKey", key);
    // putAll runs after the key is stored, so a product entry with the same name overwrites the
    // key just set.
    additionalInfo.putAll(product);
    // serialType becomes the ConsumerProductID of the update request.
    updateRegisteredDevice(serialType, additionalInfo);
  }

  public void fetchProductDocs(ConsumerProduct product) {
    if (product == null) return;
    view.hideLoading();
    HashMap<String, Object> request = new HashMap<>();
    // A registered product id takes precedence over an unregistered one; when both are zero the
    // session is cleared and no request is sent.
    if (product.getConsumerProductID() != 0)
      request.put("ConsumerProductID", product.getConsumerProductID());
    else if (product.getConsumerUnregisteredProductID() != 0)
      request.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
    else {
      view.clearUserSession();
      return;
    }

    HashMap<String, Object> callbackData = new HashMap<>();
    // callbackData travels with the subscription and reaches onSuccess and onFailure as the params
    // map.
    callbackData.put("ConsumerProduct", product);

    disposables.add(ApiRequests.subscribe("getProductDocs",
        repository.retrieveProductDocuments(request), schedulers, this, callbackData));
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
    // Tags with no matching case are ignored on success; fetchProductDetails is the only listed
    // tag that skips the showProgressState call.
    switch (tag) {
      case "fetchProductDetails": handleProductDetailsResponse(response); break;
      case "verifyAndCreateProduct":
      case "getConsumerProductDetails": showProgressState(false); handleVerifyResponse(response); break;

      case "addDevices":
      case "updateConsumerProduct":
      case "setProductDetailsForUnregisteredDevice": showProgressState(false); handleAddDeviceResponse(response); break;

      case "getProductDocs": showProgressState(false); handleDocsResponse(response); break;
    }
  }

  @SuppressWarnings({"unchecked", "SwitchStatementWithoutDefaultBranch"})
  @Override
  public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
    // verifyAndCreateProduct and fetchProductDetails share the detailed error handling, addDevices
    // shows the server message or a generic fallback, and every other tag falls to the generic
    // message through showProgressState(true).
    switch (tag) {
      case "verifyAndCreateProduct" :
      case "fetchProductDetails": showProgressState(false); handleProductError(response); break;

      case "addDevices" : showProgressState(false); view.onProductAdded();
            view.showSerialStatus(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.something_went_wrong)
                : response.getMsg(), "Oops", false); break;

      default: showProgressState(true);
    }
  }

  private void handleProductDetailsResponse(AlrelioResponse<GsxValidationResponse> response) {
    if (response.getData() != null && view != null)
      view.showSerialInfo(response.getData());
  }

  /**
   * Chains straight into a details fetch for the returned product id instead of updating the view
   * here.
   */
  private void handleAddDeviceResponse(AlrelioResponse<ConsumerProduct> response) {
    if (response.getData() != null && view != null) {
      onSerialAction(response.getData().getConsumerProductID());
    }
  }

  private void handleVerifyResponse(AlrelioResponse<ConsumerProduct> response) {
    if (response.getData() != null && view != null) {
      response.isSuccess();
      view.showProduct(response.getData());
    }
  }

  /**
   * Enables saving only when the product has no documents yet; offline or data-less replies leave
   * the save state as it was.
   */
  private void handleDocsResponse(AlrelioResponse<ArrayList<ConsumerProductDoc>> response) {
    if (response.getData() != null && !response.isOffline()) {
      view.setSaveEnabled(response.getData().isEmpty());
    }
  }

  /**
   * With data, the message flag wins over the status message, and that wins over the generic
   * fallback; the header falls back to the oops string when null. Without data, the server message
   * or the something-went-wrong string is shown.
   */
  private void handleProductError(AlrelioResponse<ConsumerProduct> response) {
    if (view != null) {
      if (response.getData() != null) {
        GsxValidationResponse productDetails =
            new GsxValidationResponse(response.getData().getHeaderText(), response.getData().getStatusMessage(),
                response.getData().isShowContact(), response.getData().isShowMessage());
        view.onProductAdded();
        if (productDetails.isShowMessage())
          view.showSerialStatus(response.getMsg(), productDetails.getHeaderText() != null ?
              productDetails.getHeaderText() : context.getString(R.string.oops), productDetails.isShowContact());
        else if (productDetails.getStatusMessage() != null)
          view.showSerialError(productDetails);
        else
          view.showSerialStatus(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.something_went_wrong)
              : response.getMsg(), context.getString(R.string.oops), false);
      } else {
        view.showSerialStatus(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.something_went_wrong)
            : response.getMsg(), context.getString(R.string.oops), false);
      }
    }
  }

  @Override
  public void onError(String tag, Throwable error, HashMap<String, Object> params) {
    // The base class handles the error first, and then the generic failure message is shown.
    super.onError(tag, error, params);
    showProgressState(true);
  }

  /**
   * Clears the user session whenever a view is present; a true argument also calls onProductAdded
   * and shows the something-went-wrong message.
   */
  private void showProgressState(boolean showMessage) {
    if (view != null) {
      view.clearUserSession();
      if (showMessage) {
        view.onProductAdded();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
      }
    }
  }
}
