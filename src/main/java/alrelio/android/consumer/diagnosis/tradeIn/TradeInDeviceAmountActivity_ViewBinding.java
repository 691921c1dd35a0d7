/*
 * Connects TradeInDeviceAmountActivity to its layout. The constructor looks up each annotated view
 * by id and stores it in the activity's field. It then attaches click listeners that call
 * OnTradeInNow and onMayBeLater. The one-argument constructor uses the window's decor view as the
 * root, so the content view must already be set.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class TradeInDeviceAmountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeInDeviceAmountActivity target;

  private View viewTradeInNow;

  private View viewMayBeLater;

  public TradeInDeviceAmountActivity_ViewBinding(TradeInDeviceAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeInDeviceAmountActivity_ViewBinding(final TradeInDeviceAmountActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has the wrong type.
    target.tvTradeInAmount = Utils.findRequiredViewAsType(source, R.id.tvTradeInAmount, "field 'tvTradeInAmount'", TextView.class);
    target.tvAmountDescription = Utils.findRequiredViewAsType(source, R.id.tvAmountDescription, "field 'tvAmountDescription'", TextView.class);
    target.tvTradeInExpiryRemaining = Utils.findRequiredViewAsType(source, R.id.tvTradeInExpiryRemaining, "field 'tvTradeInExpiryRemaining'", TextView.class);
    target.llExpiry = Utils.findRequiredViewAsType(source, R.id.ll_expiry, "field 'llExpiry'", LinearLayout.class);
    target.inspectionContainer = Utils.findRequiredViewAsType(source, R.id.inspection_container, "field 'inspectionContainer'", RelativeLayout.class);
    target.llAmountContainer = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmountContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTradeInNow, "method 'OnTradeInNow'");
    viewTradeInNow = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled click, so a double
    // tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTradeInNow();
      }
    });
    // The lookup string names the handler method, so a missing btnMayBeLater reports which method
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.btnMayBeLater, "method 'onMayBeLater'");
    viewMayBeLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMayBeLater();
      }
    });
  }
}
