/*
 * Pairs the view callbacks the invoice screen must implement with an abstract presenter base that
 * only forwards its four constructor arguments to BasePresenter.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;

public interface InvoiceContract {
    /**
     * InvoicePresenter casts its BaseView to this type, so any view passed to it must implement
     * these methods as well as BaseView's.
     */
    interface InvoiceView extends BaseView{
        void showInvoice(Invoice invoice);
        void showInvoiceDetails();
        void showEmailResult(boolean status, String message);

        void showPaymentStatus(ConsumerPayableAmount paymentStatus);
        void showPayableAmount(ConsumerPayableAmount amount);
        void showLoading(String status);
        void onEstimationUpdated();

    }

    abstract class InvoiceBasePresenter extends BasePresenter{


        /**
         * Package-private, so only classes in this package can subclass it by calling this
         * constructor.
         */
        InvoiceBasePresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context context) {
            super(repository, schedulerProvider, view, context);
        }
    }

}
