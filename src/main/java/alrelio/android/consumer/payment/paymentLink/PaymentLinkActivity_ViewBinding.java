/*
 * Binds the payment WebView in the activity's layout to its wvPayment field, after the base class
 * binds its own views. Construction fails if the layout has no view with that id.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PaymentLinkActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaymentLinkActivity target;

    public PaymentLinkActivity_ViewBinding(PaymentLinkActivity target) {
        // Without an explicit root view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentLinkActivity_ViewBinding(PaymentLinkActivity target, View source) {
        super(target, source);

        this.target = target;

        target.wvPayment = Utils.findRequiredViewAsType(source, R.id.wvPayment, "field 'wvPayment'", WebView.class);
    }
}
