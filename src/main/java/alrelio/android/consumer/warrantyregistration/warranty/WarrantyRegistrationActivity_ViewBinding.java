/*
 * ButterKnife binding that finds the activity's views under a root view and assigns them to the
 * @BindView fields; a missing id makes Utils.findRequiredView throw. The four clickable views get
 * DebouncingOnClickListener wrappers that forward to the activity's clickedNext, closeApplication,
 * clickedTermsAndConditions and clickedPrivacyPolicy handlers, and each of these views is also
 * kept in a field here. The one-argument constructor uses the window's decor view as the root.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WarrantyRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WarrantyRegistrationActivity target;

  private View btnNextView;

  private View tvAskMeLaterView;

  private View tvTermsConditionsView;

  private View tvPrivacyPolicyView;

  public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target, View source) {
    // The base binding runs first against the same root and binds the fields the activity takes
    // from its base class.
    super(target, source);

    this.target = target;

    View view;
    target.etFancyName = Utils.findRequiredViewAsType(source, R.id.etFancyName, "field 'etFancyName'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    target.rlFancyEmail = Utils.findRequiredViewAsType(source, R.id.rlFancyEmail, "field 'rlFancyEmail'", RelativeLayout.class);
    target.etFancyEmail = Utils.findRequiredViewAsType(source, R.id.etFancyEmail, "field 'etFancyEmail'", EditText.class);
    // Looked up once as a plain View, so the same object is cast for the field and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'clickedNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The debouncing wrapper drops clicks that arrive in quick succession, so a fast double tap on
    // next reaches clickedNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedNext(p0);
      }
    });
    target.tvTermsTitle = Utils.findRequiredViewAsType(source, R.id.tvTermsTitle, "field 'tvTermsTitle'", TextView.class);
    target.llTermsAndPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.llTermsAndPrivacyPolicy, "field 'llTermsAndPrivacyPolicy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAskMeLater, "field 'tvAskMeLater' and method 'closeApplication'");
    target.tvAskMeLater = Utils.castView(view, R.id.tvAskMeLater, "field 'tvAskMeLater'", TextView.class);
    tvAskMeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeApplication(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    // tvTermsConditions and tvPrivacyPolicy have no field in the activity; only their click
    // handlers are bound.
    view = Utils.findRequiredView(source, R.id.tvTermsConditions, "method 'clickedTermsAndConditions'");
    tvTermsConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedTermsAndConditions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'clickedPrivacyPolicy'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedPrivacyPolicy(p0);
      }
    });
  }
}
