/*
 * Binds the activity's view fields from a source view and attaches its two click handlers. Each
 * field is looked up by id through Butter Knife's required-view helpers, which throw when the id
 * is absent or the view has the wrong type, so the layout must contain every id listed here. The
 * back icon and the Next text get debounced listeners that call onBack and dismissActivity, and
 * their views are kept in fields next to the target.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanActivatedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlanActivatedActivity target;

  private View ivBackView;

  private View tvNextView;

  public PlanActivatedActivity_ViewBinding(PlanActivatedActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlanActivatedActivity_ViewBinding(final PlanActivatedActivity target, View source) {
    // Base-class bindings are made before this class sets any field.
    super(target, source);

    this.target = target;

    target.llProtectConfirmation = Utils.findRequiredViewAsType(source, R.id.llProtectConfirmation, "field 'llProtectConfirmation'", LinearLayout.class);
    target.tvProtectValidTill = Utils.findRequiredViewAsType(source, R.id.tvProtectValidTill, "field 'tvProtectValidTill'", TextView.class);
    target.llSecureConfirmation = Utils.findRequiredViewAsType(source, R.id.llSecureConfirmation, "field 'llSecureConfirmation'", LinearLayout.class);
    target.tvSecureValidTill = Utils.findRequiredViewAsType(source, R.id.tvSecureValidTill, "field 'tvSecureValidTill'", TextView.class);
    target.tvSecureActivation = Utils.findRequiredViewAsType(source, R.id.tvSecureActivation, "field 'tvSecureActivation'", TextView.class);
    target.tvProtectActivation = Utils.findRequiredViewAsType(source, R.id.tvProtectActivation, "field 'tvProtectActivation'", TextView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'rlToolbar'", RelativeLayout.class);
    View view;
    // The view is fetched untyped first so the same instance can be cast into the field and given
    // a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a tap that follows too closely on one still being handled is dropped and
    // onBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'dismissActivity'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so dismissActivity can report it to click tracking.
        target.dismissActivity(clickedView);
      }
    });
    target.tvProtectHeader = Utils.findRequiredViewAsType(source, R.id.tvProtectHeader, "field 'tvProtectHeader'", TextView.class);
    target.tvSecureHeader = Utils.findRequiredViewAsType(source, R.id.tvSecureHeader, "field 'tvSecureHeader'", TextView.class);


    // The Buyback views are required too, so a layout without them fails at binding time.
    target.llBuyBackConfirmation=Utils.findRequiredViewAsType(source, R.id.llBuyBackConfirmation, "field 'llBuyBackConfirmation'", LinearLayout.class);
    target.tvBuyBackActivation= Utils.findRequiredViewAsType(source, R.id.tvBuyBackActivation, "field 'tvBuyBackActivation'", TextView.class);
    target.tvBuyBackValidTill= Utils.findRequiredViewAsType(source, R.id.tvBuyBackValidTill, "field 'tvBuyBackValidTill'", TextView.class);
    target.tvBuyBackHeader= Utils.findRequiredViewAsType(source, R.id.tvBuyBackHeader, "field 'tvBuyBackHeader'", TextView.class);


  }
}
