/*
 * OTP entry screen of the login flow. onCreate reads the number that createIntent put in the
 * Intent, wires the six digit boxes, starts the resend countdown and asks Play services to listen
 * for the code's SMS. The receiver is registered only between onResume and onPause. verifyOtp
 * joins the boxes and sends them, with the country code and number, to OTPPresenter. The presenter
 * reports back through the OTPView callbacks: progress, messages, clearing the boxes, call mode,
 * the Try again state or, on success, home.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.ArrayList;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeviceIdentifiers;
import com.google.android.material.snackbar.Snackbar;

/**
 * Second login step: the user types the OTP sent to the number (or SmsRetrieverReceiver fills it
 * in), it is verified, and a signed-in consumer goes on to home. A new OTP by SMS or by call can be
 * asked for once the timer has run out.
 */
public class OTPActivity extends BaseActivity implements OTPContract.OTPView {

    /**
     * 30 000 ms; startResendTimer counts it down in steps of 1000 ms.
     */
    private static final long RESEND_WAIT_MS = 30000;

    // Bound by OTPActivity_ViewBinding
    EditText etOTP1;
    EditText etOTP2;
    EditText etOTP3;
    EditText etOTP4;
    EditText etOTP5;
    EditText etOTP6;
    View underLineOTP1;
    View underLineOTP2;
    View underLineOTP3;
    View underLineOTP4;
    View underLineOTP5;
    View underLineOTP6;
    TextView tvTimer;
    TextView tvMobileNo;
    TextView tvHint;
    Button btnSendSMS;
    Button btnCallMe;
    View vOTPDivider;
    LinearLayout llGetOTPCall;
    Button btnTryAgain;
    LinearLayout llOtpCode;
    TextView tvHeading;
    LinearLayout llHeading;
    View vToolbarDivider;
    RelativeLayout resend_data_container;

    // Filled by OTPActivityMembersInjector
    OTPPresenter presenter;
    FacebookTracker loginManager;
    DeviceIdentifiers userPrefs;

    /**
     * The number as typed on the login screen, without the dial code; every verify and resend
     * request sends it.
     */
    private String mobileNo;
    /**
     * There is at most one live countdown: startResendTimer cancels the old one before replacing
     * it, and onDestroy cancels it so onFinish does not touch views of a finished screen.
     */
    private CountDownTimer resendTimer;
    private SmsRetrieverReceiver smsReceiver;

    public static Intent createIntent(Context context, String mobileNo) {
        Intent intent = new Intent(context, OTPActivity.class);
        intent.putExtra("MobileNo", mobileNo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        baseToolbar.setVisibility(View.GONE);

        mobileNo = getIntent().getStringExtra("MobileNo");
        // Dial code and number are joined by one space.
        tvMobileNo.setText(AppUtils2.getDialCode() + " " + mobileNo);
        // Try again appears only after navigateToRedirect.
        btnTryAgain.setVisibility(View.GONE);
        setupOtpFields();
        startResendTimer();
        smsReceiver = new SmsRetrieverReceiver(this);
        // Play services listens for the code's SMS and hands it to smsReceiver
        SmsRetriever.getClient(this).startSmsRetriever();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /**
     * Builds a fresh array in box order on each call, index 0 being the first digit; the fields
     * are read at call time, so it must not run before the binding has filled them.
     */
    private EditText[] otpFields() {
        return new EditText[]{etOTP1, etOTP2, etOTP3, etOTP4, etOTP5, etOTP6};
    }

    /**
     * A typed digit moves on to the next box; the last box, or Done on the keyboard, verifies.
     */
    private void setupOtpFields() {
        final EditText[] fields = otpFields();
        for (int i = 0; i < fields.length; i++) {
            // The loop index is copied into a final local so that each watcher keeps its own box
            // position.
            final int index = i;
            fields[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus moves on only when a box holds exactly one character and is not the
                    // last; pasting two characters or clearing a box leaves focus where it is, and
                    // the sixth box never moves on.
                    if (s.length() == 1 && before(index)) {
                        fields[index + 1].requestFocus();
                    }
                }

                private boolean before(int position) {
                    return position < fields.length - 1;
                }
            });
            // Done on any box verifies whatever has been typed so far, even if some boxes are
            // still empty.
            fields[i].setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyOtp();
                    return true;
                }
                return false;
            });
        }
    }

    private String getOtp() {
        StringBuilder otp = new StringBuilder();
        for (EditText field : otpFields()) {
            // Empty boxes simply drop out: 1, 2, empty, 4, 5, 6 gives the five-character 12456.
            otp.append(field.getText().toString().trim());
        }
        return otp.toString();
    }

    /**
     * Sends the typed code for verification; SmsRetrieverReceiver calls it after filling the boxes.
     */
    void verifyOtp() {
        hideKeyboard();
        // The country code is read from AppUtils2 at the moment of the call rather than passed in
        // the Intent, and the activity itself goes along as the last argument.
        presenter.verifyOTP(AppUtils2.getCountryCode(), mobileNo, getOtp(), this);
    }

    private void startResendTimer() {
        // Cancelling first stops an older countdown from hiding the label or showing the resend
        // options early.
        if (resendTimer != null) resendTimer.cancel();
        // While the countdown runs, the resend options stay hidden and the timer shows; onFinish
        // swaps them back.
        resend_data_container.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);
        resendTimer = new CountDownTimer(RESEND_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The division drops the fraction, so with 12 500 ms left the label reads 00:12.
                tvTimer.setText(String.format(Locale.ENGLISH, "00:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
                resend_data_container.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    public void requestOTPBySMS() {
        // The boolean picks the channel: false here asks for an SMS, and true in requestOTPByCall
        // asks for a call.
        presenter.requestOTP(mobileNo, false);
    }

    public void requestOTPByCall() {
        presenter.requestOTP(mobileNo, true);
    }

    /**
     * Back to the number entry, which is still below this screen.
     */
    public void redirectToLogin() {
        // A plain finish just pops this screen, because LoginActivity is still below it.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    public void dismissView() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void clearUserSession() {
        // Here clearing the session only dismisses the progress dialog.
        hideProgressDialog();
    }

    @Override
    public void showSessionExpired() {

    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void setCallMode(boolean isCallMode) {
        // Switching mode also restarts the countdown, so the resend options hide again for
        // RESEND_WAIT_MS.
        tvHint.setText(isCallMode ? R.string.wait_for_call : R.string.wait_for_sms);
        startResendTimer();
    }

    @Override
    public void setResendEnabled(boolean allowResend) {
        // Both channels are enabled or disabled together.
        btnSendSMS.setEnabled(allowResend);
        btnCallMe.setEnabled(allowResend);
    }

    @Override
    public void clearOTPFields() {
        for (EditText field : otpFields()) {
            field.setText("");
        }
        // Focus returns to the first box, so typing starts over from the first digit.
        etOTP1.requestFocus();
    }

    /**
     * The server asks for a new login: the code entry gives way to Try again.
     */
    @Override
    public void navigateToRedirect() {
        llOtpCode.setVisibility(View.GONE);
        resend_data_container.setVisibility(View.GONE);
        tvTimer.setVisibility(View.GONE);
        btnTryAgain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginResult(int consumerID, boolean isLoggedIn, String msg) {
        // Only a failed login that carries a message shows anything; a success does nothing here,
        // and a failure with an empty message stays silent.
        if (!isLoggedIn && !TextUtils.isEmpty(msg)) {
            showMessage(msg, true);
        }
    }

    /**
     * The session is saved: home opens as a new task, so back does not return to the login.
     */
    @Override
    public void showConsumerProfile(Consumer consumer) {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; the two together remove this screen
        // and LoginActivity from the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }

    @Override
    public void showDevicesUnderRepair(ArrayList<ConsumerProduct> dummyConsumerProducts) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is in the foreground, so a code that
        // arrives while it is paused does not reach smsReceiver.
        registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
    }

    @Override
    protected void onPause() {
        // This undoes exactly what onResume registered; unregistering a receiver that is not
        // registered would throw.
        unregisterReceiver(smsReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super, so no tick updates tvTimer after the screen is
        // destroyed.
        if (resendTimer != null) resendTimer.cancel();
        if (presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }
}
