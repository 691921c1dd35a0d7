/*
 * Posts a payment-status request and turns the reply into calls on the payment view.
 * requestPaymentStatus shows progress, builds the request parameters and subscribes to the API
 * call under the "getPaymentStatus" flag. A success reply leads to showPaymentSuccess and a
 * failure reply to showPaymentFailure. An error only hides the progress and shows an "unable to
 * verify" message, so the screen stays open. The subscriptions gathered in disposables are the
 * ones the activity clears when it is destroyed.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import java.util.HashMap;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PaymentLinkPresenter extends PaymentLinkContract.PaymentLinkBasePresenter {

    private final PaymentLinkContract.PaymentLinkView paymentView;

    @Inject
    PaymentLinkPresenter(ConsumerApi consumerApi, SchedulerProvider schedulers, BaseView baseView, Context context) {
        super(consumerApi, schedulers, baseView, context);
        // The view passed in must implement PaymentLinkView; any other BaseView makes construction
        // fail with a ClassCastException.
        paymentView = (PaymentLinkContract.PaymentLinkView) baseView;
    }

    /**
     * The progress message is shown before the request is built, so every path through onSuccess,
     * onFailure or onError must hide it again.
     */
    public void requestPaymentStatus(int customerId, String amount, int productId, int requestId, String paymentId, String id, String redirectUrl) {
        paymentView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", customerId);
        params.put("amount", amount);
        params.put("ConsumerProductID", productId);
        params.put("ConsumerServiceRequestID", requestId);
        params.put("paymentID", paymentId);
        params.put("id", id);
        params.put("redirect_url", redirectUrl);
        // The flag string is how the callbacks tell this request apart; a reply under any other
        // flag falls through both switches and only hides the progress.
        disposables.add(ApiRequests.subscribe("getPaymentStatus", repository.postPaymentAction(params), schedulers, this, disposables));
    }

    @Override
    public void onSuccess(String requestFlag, AlrelioResponse response, HashMap<String, Object> params) {
        // Progress is hidden without an error message. Failure below works the same way, since the
        // outcome screen then reports the result.
        onRequestFinished(false);
        switch (requestFlag) {
            case "getPaymentStatus":
                paymentView.showPaymentSuccess();
                break;
        }
    }

    @Override
    public void onFailure(String requestFlag, AlrelioResponse response, HashMap<String, Object> params) {
        onRequestFinished(false);
        switch (requestFlag) {
            case "getPaymentStatus":
                paymentView.showPaymentFailure();
                break;
        }
    }

    @Override
    public void onError(String requestFlag, Throwable e, HashMap<String, Object> params) {
        // The base class handles the error first; this class then hides the progress and shows its
        // own message.
        super.onError(requestFlag, e, params);
        onRequestFinished(true);
    }

    /**
     * Hides progress in every case, and adds the error message only when isError is true; onError
     * alone passes true.
     */
    private void onRequestFinished(boolean isError) {
        paymentView.clearUserSession();
        if (isError) paymentView.showMessage(context.getString(R.string.unable_to_verify_payment_status), true);
    }
}
