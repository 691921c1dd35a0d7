/*
 * Fetches a consumer product's details through ConsumerApi and shows the result on a
 * ProductDetailsContract.View, with AlrelioApp's default device product as the fallback. A
 * successful reply that carries data replaces that default, so later failures and errors show the
 * stored default as updated by the last such success.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProductDetailsPresenter extends ProductDetailsContract.Presenter {

    private final ProductDetailsContract.View productDetailsView;

    /**
     * The view must implement ProductDetailsContract.View. Any other BaseView throws
     * ClassCastException here, at construction.
     */
    ProductDetailsPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context) {
        super(repository, schedulers, view, context);
        productDetailsView = (ProductDetailsContract.View) view;
    }

    public void loadProductDetails(int consumerProductId) {
        productDetailsView.hideLoading();

        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("ConsumerProductID", consumerProductId);

        // The request is tagged getConsumerProductDetails, the only tag the three callbacks
        // handle; any other tag is ignored.
        disposables.add(ApiRequests.subscribe("getConsumerProductDetails", repository.getConsumerProductDetails(requestMap), schedulers, this, disposables));
    }

    @Override
    public void onSuccess(String method, AlrelioResponse response, HashMap<String, Object> params) {
        switch (method) {
            case "getConsumerProductDetails":
                productDetailsView.clearUserSession();
                // Starts from the stored default. If the reply's data is null, the default is
                // shown unchanged and is not overwritten. If there is data, the cast product is
                // stored as the new default and then shown.
                ConsumerProduct consumerProduct = AlrelioApp.getDefaultDeviceProduct();
                if (response.getData() != null) {
                    consumerProduct = (ConsumerProduct) response.getData();
                    AlrelioApp.setDefaultDeviceProduct(consumerProduct);
                }
                productDetailsView.showProduct(consumerProduct);
                break;
        }
    }

    @Override
    public void onFailure(String method, AlrelioResponse response, HashMap<String, Object> params) {
        switch (method) {
            case "getConsumerProductDetails":
                // Failures never update the default; they only show whatever is stored, which may
                // be the product from an earlier successful call.
                productDetailsView.showProduct(AlrelioApp.getDefaultDeviceProduct());
                break;
        }
    }

    @Override
    public void onError(String method, Throwable e, HashMap<String, Object> params) {
        // The base error handling runs before the fallback product is shown.
        super.onError(method, e, params);

        switch (method) {
            case "getConsumerProductDetails":
                productDetailsView.showProduct(AlrelioApp.getDefaultDeviceProduct());
                break;
        }
    }

}
