/*
 * Phone-number login screen that leaves the work to PhoneLoginPresenter and reacts to its
 * callbacks. onCreate shows the dial code, and tapping it opens SelectCountryActivity for a
 * result; a returned RegionCode is saved in Hawk and the label is read again. Get OTP passes the
 * trimmed number to the presenter, which answers through openOtpScreen, showMessage and the
 * progress callbacks. The terms link opens a web page over this screen.
 */
package alrelio.android.consumer.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import com.google.android.material.snackbar.Snackbar;

/**
 * Phone-number login: the user picks the country code (SelectCountryActivity), types the mobile
 * number and asks for an OTP; once it is sent, OTPActivity takes over.
 */
public class LoginActivity extends BaseActivity implements SelectCountryContract.ConsumerView {

    /**
     * Ties the SelectCountryActivity result back to this screen in onActivityResult.
     */
    private static final int REQUEST_COUNTRY = 101;

    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.btnGetOtp)
    Button btnGetOtp;
    @BindView(R.id.tvTnCAgreement)
    TextView tvTnCAgreement;

    PhoneLoginPresenter presenter;
    DataManager userStore;
    Picasso picasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        baseToolbar.setVisibility(View.GONE);
        // The dial code is read once here; after that only onActivityResult updates the label.
        tvCountryCode.setText(AppUtils2.getDialCode());
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @OnClick(R.id.btnGetOtp)
    public void requestOtp() {
        hideKeyboard();
        // Only surrounding spaces are removed and nothing else is checked here, so an empty number
        // also reaches the presenter.
        String mobileNo = etMobileNo.getText().toString().trim();
        presenter.requestOtp(mobileNo, null);
    }

    @OnClick(R.id.tvCountryCode)
    public void selectCountry() {
        startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_COUNTRY);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @OnClick(R.id.tvTnCAgreement)
    public void onAgreementClicked() {
        openTerms();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass; a cancelled picker, a missing Intent, or a null or empty
        // RegionCode leaves the stored country and the label as they were.
        if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("RegionCode"))) {
            Hawk.put("currentCountryCode", data.getStringExtra("RegionCode"));
            tvCountryCode.setText(AppUtils2.getDialCode());
        }
    }

    @Override
    public void openOtpScreen(String mobileNo) {
        // The number travels as an extra, and this screen is not finished, so it stays below
        // OTPActivity and OTPActivity.redirectToLogin can return to it.
        startActivity(OTPActivity.createIntent(this, mobileNo));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @Override
    public void showConsumer(Consumer consumer) {
        // Finishing takes the login off the back stack, so back from home does not return here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void showProducts(ArrayList<ConsumerProduct> consumerProducts) {

    }

    @Override
    public void openTerms() {
        openWebPage(AppUtils2.getTermsUrl(), getString(R.string.login_terms));
    }

    @Override
    public void openPrivacyPolicy() {
        openWebPage(AppUtils2.getPrivacyPolicyUrl(), getString(R.string.login_privacy_policy));
    }

    private void openWebPage(String url, String title) {
        // A null or empty URL does nothing: no screen opens and no message shows.
        if (!TextUtils.isEmpty(url)) {
            startActivity(WebViewActivity.createIntent(this, url, "", title, true, true, false, false, false));
            overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    @Override
    public void showSessionExpired() {
        // Uses the dataManager field this class inherits.
        AppUtils.clearSession(dataManager);
    }

    /**
     * The presenter calls this before a request: the progress dialog shows while it runs.
     */
    @Override
    public void hideLoading() {
        showProgress(getString(R.string.processing), false);
    }

    /**
     * The presenter calls this when a request is done.
     */
    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a presenter that was never set.
        if (presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }
}
