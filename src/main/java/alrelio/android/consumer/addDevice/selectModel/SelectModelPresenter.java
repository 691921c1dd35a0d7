/*
 * Drives the model-selection screen: brands come from the chosen category or a local fallback,
 * products are fetched per brand, and a chosen product is registered for the consumer. Every
 * network call goes through ApiRequests.subscribe with a string tag, is added to disposables, and
 * reports back through onSuccess, onFailure or onError, where the tag selects the handler. Adding
 * a device is a two-step chain: the addDevices result yields a consumer product ID, which triggers
 * getConsumerProductDetails, and only that second response reaches the view. The text filters run
 * locally on lists the caller holds.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.hawk.Hawk;
import oppo.consumer.android.R;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.ProductVerificationWrapper;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectModelPresenter extends SelectModelContract.SelectModelPresenterBase {


    private final SelectModelContract.SelectModelView view;

    SelectModelPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        super(repository, schedulers, view, context, cleverTapTracker);
        // The cast requires the injected view to implement SelectModelView; any other BaseView
        // throws ClassCastException here.
        this.view = (SelectModelContract.SelectModelView) view;
    }

    /**
     * Only the product's category, brand and name are sent, with the method fixed to User Added,
     * under the event Product Added.
     */
    public void trackDeviceAdded(Activity activity, ConsumerProduct product, int FlowType, String autofill) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Category", product.getProductSubcategoryName());
        map.put("Brand", product.getBrandName());
        map.put("Product", product.getConsumerProductName());
        map.put("Method", "User Added");
        cleverTapTracker.trackEvent(map, "Product Added");
    }

    public void loadBrands(ProductSubCategory MyObject) {
        ArrayList<Brand> brands = new ArrayList<>();
        // Without brands on the category, fall back to the build's fixed brand or to the stored app config
        if (MyObject.getBrand() != null && MyObject.getBrand().size() != 0)
            brands = MyObject.getBrand();
        else if (ManufacturerChecks.isBrand28Build)
            brands.add(new Brand(28, "Northbay", ""));
        else if (ManufacturerChecks.isBrand98Build)
            brands.add(new Brand(98, "Eastmere", ""));
        else if (ManufacturerChecks.isBrand30Build)
            brands.add(new Brand(30, "Westfold", ""));
        else {
            // Reads the app config stored in Hawk under appConfig; the last category whose ID
            // matches supplies the brands, and with no match the list stays empty.
            for (ProductSubCategory object : ((Config) Hawk.get("appConfig")).getProducts())
                if (object.getProductSubCategoryId() == MyObject.getProductSubCategoryId())
                    brands = object.getBrand();
        }
        view.showBrands(brands);
        view.showFilteredBrands(brands);
        view.clearUserSession();
    }

    public void loadProducts(int brandId, int productSubCategoryId) {
        view.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID", productSubCategoryId);
        params.put("BrandID", brandId);
        // The tag getProductList must match the case in onSuccess, which hides loading and passes
        // the response to handleProductList.
        disposables.add(ApiRequests.subscribe("getProductList", repository.fetchProductsByBrand(params), schedulers, this));
    }

    @Override
    void addDevice(int consumerID, int productSubCategoryId, int brandID, int productID, boolean isUnderWarranty, boolean isActive) {
        view.showProgressMessage(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        params.put("BrandID", brandID);
        params.put("ProductSubCategoryID", productSubCategoryId);
        params.put("ProductID", productID);
        // The service request ID is always sent as 0 from this method.
        params.put("ConsumerServiceRequestID", 0);
        params.put("IsUnderWarranty", isUnderWarranty);
        params.put("IsActive", isActive);

        // Success is handled by handleAddDeviceResponse, which chains the details request instead
        // of clearing the progress state.
        disposables.add(ApiRequests.subscribe("addDevices", repository.addDevice(params), schedulers, this));
    }

    private void loadConsumerProductDetails(int consumerProductID) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductID);
        disposables.add(ApiRequests.subscribe("getConsumerProductDetails", repository.getConsumerProductDetails(params), schedulers, this));

    }

    public void filterBrands(String text, ArrayList<Brand> products) {
        // A null input list leaves the view untouched rather than showing an empty result.
        if (products != null) {
            ArrayList<Brand> result = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                Brand product = products.get(i);
                // Matching is a case-insensitive substring test: text al keeps Alpha and Metal but
                // not Beta, empty text keeps every brand with a name, and brands with a null name
                // are always dropped.
                if (product.getBrandName() != null && product.getBrandName().toLowerCase().contains(text.toLowerCase())) {
                    result.add(products.get(i));
                }
            }
            if (view != null) {
                view.showFilteredBrands(result);
            }
        }
    }

    /**
     * Same matching rules as filterBrands, applied to product names.
     */
    public void filterProducts(String text, ArrayList<Product> products) {
        if (products != null) {
            ArrayList<Product> result = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product.getProductName() != null && product.getProductName().toLowerCase().contains(text.toLowerCase())) {
                    result.add(products.get(i));
                }
            }
            if (view != null) {
                view.showFilteredProducts(result);
            }
        }
    }

    private void handleProductList(AlrelioResponse<ProductVerificationWrapper> response) {
        // A response without data changes nothing on screen; a null product list inside it is
        // shown as an empty list.
        if (response.getData() != null) {
            ProductVerificationWrapper productVerificationWrapper = response.getData();
            view.showWarrantyDetails(productVerificationWrapper.getWarrantyCheckDetails(), productVerificationWrapper.isDisableAddDeviceByIMEI());
            ArrayList<Product> products = new ArrayList<>();
            if (productVerificationWrapper.getProductList() != null) {
                products.addAll(productVerificationWrapper.getProductList());
            }
            view.showProducts(products);
            view.showFilteredProducts(products);
        }
    }

    private void handleAddDeviceResponse(AlrelioResponse<ConsumerProduct> response) {
        // Only a positive ConsumerProductID counts as added; zero, a negative ID or missing data
        // shows the generic error.
        if (response.getData() != null && response.getData().getConsumerProductID() > 0) {
            loadConsumerProductDetails(response.getData().getConsumerProductID());
        } else {
            hideLoadingAndShowError(true);
        }

    }

    private void handleConsumerProductDetails(AlrelioResponse<ConsumerProduct> response) {
        if (response.isSuccess()) {
            ConsumerProduct consumerProduct = response.getData();
        }
        // The view receives the response data whether or not isSuccess holds.
        view.showConsumerProduct(response.getData());

    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Tags must equal those given to ApiRequests.subscribe, and an unknown tag is ignored. The
        // addDevices case does not call hideLoadingAndShowError because the follow-up details
        // request is still running.
        switch (tag) {
            case "getProductList":
                hideLoadingAndShowError(false);
                handleProductList(response);
                break;
            case "addDevices":
                handleAddDeviceResponse(response);
                break;
            case "getConsumerProductDetails":
                hideLoadingAndShowError(false);
                handleConsumerProductDetails(response);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // Any failed tag, including either step of the add-device chain, ends in the same generic
        // error.
        hideLoadingAndShowError(true);
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        // The base handler runs first, then the generic error is shown.
        super.onError(tag, e, params);
        hideLoadingAndShowError(true);
    }

    /**
     * clearUserSession on the view runs in every case; the something-went-wrong message appears
     * only when the flag is true, as on failures and errors.
     */
    private void hideLoadingAndShowError(boolean loadrequired) {
        view.clearUserSession();
        if (loadrequired)
            view.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
    }
}
