/*
 * Binds OTPActivity's views from its layout and wires four click handlers. The base binding runs
 * first, then each field is looked up by resource id in the source view. Butterknife's required
 * lookups throw if an id is missing or the view has the wrong type, and the quoted description
 * names the field or method in that error. The four clickable views are also kept in fields of
 * this binding, so it holds references to them as well as to the activity.
 */
package alrelio.android.consumer.user.loginOTP;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class OTPActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so the binding retains the activity it populated.
   */
  private OTPActivity target;

  private View backButtonView;

  private View sendSmsView;

  private View callMeView;

  private View tryAgainView;

  /**
   * With no source given, the activity's window decor view is the root searched for every id, so
   * the layout must already be set on the window.
   */
  public OTPActivity_ViewBinding(OTPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    // The base class binds the fields declared by the shared base activity before the OTP-specific
    // ones below.
    super(target, source);

    this.target = target;

    // Six digit boxes, etOTP1 to etOTP6. SmsRetrieverReceiver fills them by index, so each must
    // exist in the layout even when only four digits are used.
    target.etOTP1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etOTP1, "field 'etOTP1'", EditText.class);
    target.etOTP2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etOTP2, "field 'etOTP2'", EditText.class);
    target.etOTP3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etOTP3, "field 'etOTP3'", EditText.class);
    target.etOTP4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etOTP4, "field 'etOTP4'", EditText.class);
    target.etOTP5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etOTP5, "field 'etOTP5'", EditText.class);
    target.etOTP6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etOTP6, "field 'etOTP6'", EditText.class);
    // Underline views are bound as plain View, with no cast, so any view type works for these ids.
    target.underLineOTP1 = butterknife.internal.Utils.findRequiredView(source, R.id.underLineOTP1, "field 'underLineOTP1'");
    target.underLineOTP2 = butterknife.internal.Utils.findRequiredView(source, R.id.underLineOTP2, "field 'underLineOTP2'");
    target.underLineOTP3 = butterknife.internal.Utils.findRequiredView(source, R.id.underLineOTP3, "field 'underLineOTP3'");
    target.underLineOTP4 = butterknife.internal.Utils.findRequiredView(source, R.id.underLineOTP4, "field 'underLineOTP4'");
    target.underLineOTP5 = butterknife.internal.Utils.findRequiredView(source, R.id.underLineOTP5, "field 'underLineOTP5'");
    target.underLineOTP6 = butterknife.internal.Utils.findRequiredView(source, R.id.underLineOTP6, "field 'underLineOTP6'");
    target.tvTimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvMobileNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.tvHint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // One local is reused for each clickable view: it is looked up once, then cast for the field,
    // stored, and given a listener.
    View view;
    // The description names both the field and the click method, so a missing btnSendSMS is
    // reported against both.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnSendSMS, "field 'btnSendSMS' and method 'requestOTPBySMS'");
    target.btnSendSMS = butterknife.internal.Utils.castView(view, R.id.btnSendSMS, "field 'btnSendSMS'", Button.class);
    sendSmsView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap sends only one SMS
    // request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // Calls back into the captured target, which is why target is declared final.
        target.requestOTPBySMS();
      }
    });
    // Same pattern as the SMS button, but a tap asks for the code by voice call.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnCallMe, "field 'btnCallMe' and method 'requestOTPByCall'");
    target.btnCallMe = butterknife.internal.Utils.castView(view, R.id.btnCallMe, "field 'btnCallMe'", Button.class);
    callMeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.requestOTPByCall();
      }
    });
    target.vOTPDivider = butterknife.internal.Utils.findRequiredView(source, R.id.vOTPDivider, "field 'vOTPDivider'");
    target.llGetOTPCall = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llGetOTPCall, "field 'llGetOTPCall'", LinearLayout.class);
    // The try-again button sends the user back to login through redirectToLogin.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'redirectToLogin'");
    target.btnTryAgain = butterknife.internal.Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    tryAgainView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.redirectToLogin();
      }
    });
    target.llOtpCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llOtpCode, "field 'llOtpCode'", LinearLayout.class);
    target.tvHeading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.llHeading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llHeading, "field 'llHeading'", LinearLayout.class);
    target.vToolbarDivider = butterknife.internal.Utils.findRequiredView(source, R.id.vToolbarDivider, "field 'vToolbarDivider'");
    target.resend_data_container = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.resend_data_container, "field 'resend_data_container'", RelativeLayout.class);
    // The back button has no activity field; it is bound only so its click runs dismissView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivBackButton, "method 'dismissView'");
    backButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.dismissView();
      }
    });
  }
}
