/*
 * Defines the contract between the payment screen and its presenter. The view side lists the
 * callbacks the presenter fires with payment results. The presenter side is an abstract base that
 * adds the Stripe and Razorpay entry points on top of BasePresenter.
 */
package alrelio.android.consumer.payment.makePayment;

import android.content.Context;

import com.stripe.android.model.Card;

import java.util.HashMap;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.payment.models.PaymentParams;

interface MakePaymentContract {

    /**
     * Callbacks the presenter invokes once a network call or a Stripe step has resolved.
     */
    interface MakePaymentView extends BaseView {

        void onPaymentCompleted(String paymentId);

        void showPaymentMessage(boolean success, String msg, boolean isSuccessNavToOrder);

        void showConsumer(Consumer consumer);

        void redirectToStripeAuth(String url, String srcID);

        void onRazorpayIdReceived(String razorpay_payment_id);

        void retryPaymentStatus(HashMap<String, Object> params);
    }

    abstract class BasePaymentPresenter extends BasePresenter {
        /**
         * Package-private, so only presenters in this package can extend it; every dependency goes
         * straight to BasePresenter.
         */
        BasePaymentPresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker analyticsTracker) {
            super(repository, schedulerProvider, view, context, analyticsTracker);
        }

        abstract void startStripePayment(Card card, PaymentParams paymentParams);

        abstract void startRazorpayPayment(PaymentParams paymentParams, String selectedPayableAmount);

        /**
         * In MakePaymentPresenter, the map must hold a PaymentParams under the key paymentParams,
         * or no request is sent.
         */
        abstract void checkRazorpayStatus(HashMap<String, Object> params);
    }
}
