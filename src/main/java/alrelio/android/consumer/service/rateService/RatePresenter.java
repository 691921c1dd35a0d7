/*
 * Sends a service rating to the backend and turns the outcome into calls on the rating view.
 * submit builds a RateRequest and subscribes it under the request code "rateService"; ApiRequests
 * routes the result back to onSuccess, onFailure or onError, and each of them switches on that
 * code. A second code, "getDevicesUnderRepair", goes through the same callbacks and hands the
 * loaded products to the view. Analytics for a given rating go to the CleverTap tracker through
 * logRatingEvent.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.rate.RateRequest;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class RatePresenter extends RateContract.RatePresenterBase {

    private final RateContract.RateView rateView;

    RatePresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider,BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        super(consumerApi, schedulerProvider, view, context, cleverTapTracker);
        // The view must implement RateView; any other BaseView fails this cast with a
        // ClassCastException at construction.
        this.rateView = (RateContract.RateView) view;
    }

  /**
   * Called by the view after a successful submit; the warranty flag is sent as the text "Yes" or
   * "No" and the rating as a whole number.
   */
  public void logRatingEvent(String service, String brand, String product, int requestNo, int
      requestType, boolean serviceUnderWarranty, int rating) {

    HashMap<String, Object> atts = new HashMap<>();
    atts.put("Category", service);
    atts.put("Brand", brand);
    atts.put("Product", product);
    atts.put("Request ID", requestNo);
    atts.put("Request Type ID", requestType);
    atts.put("Service Under Warranty", serviceUnderWarranty ? "Yes" : "No");
    atts.put("Rating", rating);

    cleverTapTracker.trackEvent(atts, "Service Rating Given");
  }

    @Override
    void submit(float rating, int consumerServiceRequestId, String feedbackText, String selectedOptions) {
        Logger.d("submitRating called");
      // In RateUsActivity, hideLoading shows the processing progress, and each callback below
      // closes it again through clearUserSession.
      rateView.hideLoading();

        RateRequest request = new RateRequest();
        request.setRating(rating);
        request.setFeedback(feedbackText);
        request.setUserProblems(selectedOptions);

        request.setConsumerServiceRequestId(consumerServiceRequestId);

      // The code "rateService" given here is what selects the matching success, failure and error
      // branches below.
      this.disposables.add(ApiRequests.subscribe("rateService", repository.rateServiceRequest(request), this.schedulers, this, this.disposables));
    }


    @Override
    public void onSuccess(String requestCode, AlrelioResponse response, HashMap<String, Object> requestData) {
        switch (requestCode) {
            case "rateService":
                // On success the view hides the progress and shows the thank-you message, then
                // submitRating logs the event and closes the screen.
                if (this.rateView != null) {
                    rateView.clearUserSession();
                    rateView.showMessage(context.getString(R.string.thank_you_for_rating), false);
                    rateView.submitRating();
                }
                break;
            case "getDevicesUnderRepair":
                // Responses marked offline are skipped entirely, and the view is left untouched.
                if (this.rateView != null && !response.isOffline()) {
                    rateView.clearUserSession();
                    rateView.onProductsLoaded((ArrayList<ConsumerProduct>) response.getData());
                }
                break;
        }
    }

    @Override
    public void onFailure(String requestCode, AlrelioResponse response, HashMap<String, Object> requestData) {
        if (this.rateView != null) {
            switch (requestCode) {
                case "rateService":
                    // A failed rating only hides the progress, so the sheet stays open and the
                    // user can submit again.
                    rateView.clearUserSession();
                    break;
                case "getDevicesUnderRepair":
                    if (!response.isOffline()) {
                        rateView.clearUserSession();
                        rateView.close();
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(String requestCode, Throwable error, HashMap<String, Object> requestData) {
        if (this.rateView != null) {
            switch (requestCode) {
                case "rateService":
                    rateView.clearUserSession();
                    break;
                case "getDevicesUnderRepair":
                    rateView.clearUserSession();
                    rateView.close();
                    break;
            }
        }
        // The base handler runs for every request code, after the view has been updated.
        super.onError(requestCode, error, requestData);
    }
}
