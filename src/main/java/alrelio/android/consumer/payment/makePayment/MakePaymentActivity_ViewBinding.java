/*
 * Binds MakePaymentActivity's views from a root view after the base class binds its own. Each view
 * is looked up by id and cast to its field type; a missing view fails at bind time. The Stripe pay
 * button also gets a click listener that calls saveCard.
 */
package alrelio.android.consumer.payment.makePayment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class MakePaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MakePaymentActivity target;

  private View btnMakeStripePaymentView;

  public MakePaymentActivity_ViewBinding(MakePaymentActivity target) {
    // Uses the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MakePaymentActivity_ViewBinding(MakePaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wvPaynow = Utils.findRequiredViewAsType(source, R.id.wvPaynow, "field 'wvPaynow'", WebView.class);
    target.rlPaymentStatus = Utils.findRequiredViewAsType(source, R.id.rlPaymentStatus, "field 'rlPaymentStatus'", RelativeLayout.class);
    target.tvPaymentStatusMessage = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatusMessage, "field 'tvPaymentStatusMessage'", TextView.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.rlCardDetails = Utils.findRequiredViewAsType(source, R.id.rlCardDetails, "field 'rlCardDetails'", RelativeLayout.class);
    target.cwCardDetails = Utils.findRequiredViewAsType(source, R.id.cwCardDetails, "field 'cwCardDetails'", CardInputWidget.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnMakeStripePayment, "field 'btnMakeStripePayment' and method 'saveCard'");
    target.btnMakeStripePayment = Utils.castView(view, R.id.btnMakeStripePayment, "field 'btnMakeStripePayment'", Button.class);
    btnMakeStripePaymentView = view;
    // The debouncing listener ignores a rapid second tap, so saveCard is not started twice at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCard();
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    // The divider is bound as a plain View with no cast.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }
}
