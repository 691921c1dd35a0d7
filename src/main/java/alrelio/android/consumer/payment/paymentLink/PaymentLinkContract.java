/*
 * Declares the view callbacks the payment presenter uses to report the verification outcome, and a
 * base presenter type that passes the API, schedulers, view and context up to the shared
 * presenter.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public interface PaymentLinkContract {
    //View to interact with the presenter
    interface PaymentLinkView extends BaseView {
        void showPaymentSuccess();

        void showPaymentFailure();
    }

    //Communication with the view and data management
    abstract class PaymentLinkBasePresenter extends BasePresenter {
        /**
         * The constructor is package-private, so only presenters in this package can extend it.
         */
        PaymentLinkBasePresenter(ConsumerApi consumerApi, SchedulerProvider schedulers, BaseView baseView, Context context) {
            super(consumerApi, schedulers, baseView, context);
        }
    }
}
