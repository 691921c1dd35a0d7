/*
 * Connects LoginActivity's fields and click handlers to the views of its layout, and undoes this
 * on unbind. The constructor looks up each view by id, casts it and stores it in the activity's
 * field; for the three clickable views it also keeps the view so it can attach a listener that
 * calls the matching @OnClick method. unbind clears the fields and listeners in the same order.
 */
package alrelio.android.consumer.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds LoginActivity's views and click handlers.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View countryCodeView;

  private View getOtpView;

  private View agreementView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the whole window, so setContentView must have run first or the required views
    // are not found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvCountryCode, "field 'tvCountryCode' and method 'selectCountry'");
    target.tvCountryCode = Utils.castView(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    countryCodeView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so one quick double tap
    // does not open SelectCountryActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry();
      }
    });
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetOtp, "field 'btnGetOtp' and method 'requestOtp'");
    target.btnGetOtp = Utils.castView(view, R.id.btnGetOtp, "field 'btnGetOtp'", Button.class);
    getOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTnCAgreement, "field 'tvTnCAgreement' and method 'onAgreementClicked'");
    target.tvTnCAgreement = Utils.castView(view, R.id.tvTnCAgreement, "field 'tvTnCAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.etMobileNo = null;
    target.btnGetOtp = null;
    target.tvTnCAgreement = null;

    // Removing the listeners means the views no longer hold anonymous listeners that refer back to
    // the activity.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    getOtpView.setOnClickListener(null);
    getOtpView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
