/*
 * Screen that shows the user's email and makes them tick a terms checkbox before going on to phone
 * login. onCreate hides the toolbar and asks the presenter to fetch user info, and the presenter
 * answers through showUserInfo. A non-null answer fills in the email, disables the sign-in button
 * and builds the terms sentence with two tappable phrases that open web pages. After that, the
 * checkbox state alone drives whether sign-in is enabled. Tapping sign-in replaces this screen
 * with LoginActivity, and navigateHome replaces it with HomeActivity. View fields are filled by
 * SSOAlrelioAuthorizeActivity_ViewBinding, and clicks arrive through it.
 */
package alrelio.android.consumer.user.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.ExternalConsumerData;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FallbackValue;

public class SSOAlrelioAuthorizeActivity extends BaseActivity implements SsoContract.SsoView {

    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.sso_authorize_heading)
    TextView ssoAuthorizeHeading;
    @BindView(R.id.ivMail)
    ImageView ivMail;
    @BindView(R.id.sso_authorize_email)
    TextView ssoAuthorizeEmail;
    @BindView(R.id.rlemailcontainer)
    RelativeLayout rlemailcontainer;
    @BindView(R.id.cbTnC)
    CheckBox cbTnC;
    @BindView(R.id.tvTnCAgreement)
    TextView tvTnCAgreement;
    @BindView(R.id.llTnC)
    LinearLayout llTnC;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    /**
     * Set by component.inject in inject. onCreate calls it right away, so injection must
     * run before onCreate reaches initPresenter.
     */
    SsoLoginPresenter presenter;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oneplus_authorize_account);
        baseToolbar.setVisibility(View.GONE);
        // Only starts the fetch. The result comes back later through showUserInfo, which is the
        // point where the main layout becomes visible.
        initPresenter();
    }

    public void initPresenter() {
        presenter.fetchUserInfo();
    }

    @Override
    public void hideLoading() {
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String msg, boolean isError) {
        displayMessage(msg, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Both branches set the same text color. Only the background differs: a drawable when enabled,
     * a flat disable color when not.
     */
    public void setSignInEnabled(boolean flag) {
        btnSignIn.setEnabled(flag);
        if (flag) {
            btnSignIn.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_full_button_cornerless));
            btnSignIn.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
        } else {
            btnSignIn.setBackgroundColor(ContextCompat.getColor(context, R.color.disable_color));
            btnSignIn.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
        }
    }

    /**
     * Opens the terms URL in WebViewActivity with the login_terms string as its title. The
     * slide-up enter animation is paired with stay, so this screen stays put underneath.
     */
    public void openTerms() {
        startActivity(WebViewActivity.createIntent(context, AppUtils2.getTermsUrl(), "",
                context.getString(R.string.login_terms), true, true, false,
                false, false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Same as openTerms, but for the privacy URL and the login_privacy_policy title.
     */
    public void openPrivacyPolicy() {
        startActivity(WebViewActivity.createIntent(context, AppUtils2.getPrivacyUrl(), "",
                context.getString(R.string.login_privacy_policy), true, true, false,
                false, false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void setupTermsText() {
        // Guard so the method does nothing when the view is not bound.
        if(tvTnCAgreement != null) {
            String terms = getString(R.string.sso_authorize_terms_cond);
            int termsStartIndex = terms.indexOf(context.getString(R.string.sso_authorize_login_terms));
            int termsEndIndex = termsStartIndex + context.getString(R.string.sso_authorize_login_terms).length();
            int privacyPolicyStartIndex = terms.indexOf(context.getString(R.string.sso_authorize_login_privacy_policy));
            int privacyPolicyEndIndex = privacyPolicyStartIndex + context.getString(R.string.sso_authorize_login_privacy_policy).length();
            SpannableString spannableTextView = new SpannableString(terms);
            // On tap, logs the click and opens the terms page. updateDrawState drops the underline
            // and paints the phrase in the accent color, so it reads as a link without the default
            // styling.
            ClickableSpan clickableSpanTerm = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    com.orhanobut.logger.Logger.d((Object) "Clicked tnc");
                    openTerms();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context,R.color.colorAccent));
                }
            };

            ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    com.orhanobut.logger.Logger.d((Object) "Clicked privacy policy");
                    openPrivacyPolicy();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context,R.color.colorAccent));
                }
            };

            // If a phrase is not found in the sentence, indexOf returns -1 and that span is
            // skipped. This can happen when a translation words it differently. The sentence is
            // then still shown, just without that link.
            if(!(termsStartIndex < 0 || termsEndIndex > terms.length())) {
                spannableTextView.setSpan(clickableSpanTerm, termsStartIndex,
                        termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if(!(privacyPolicyStartIndex <0 || privacyPolicyEndIndex > terms.length())) {
                spannableTextView.setSpan(clickableSpanPrivacy, privacyPolicyStartIndex, privacyPolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvTnCAgreement.setText(spannableTextView);
            // LinkMovementMethod is what passes taps on the text to the ClickableSpans; without it
            // onClick never fires. The transparent highlight stops a colored block from flashing
            // over a tapped phrase.
            tvTnCAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvTnCAgreement.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Opens LoginActivity and finishes this screen, so pressing back from login does not return
     * here.
     */
    @OnClick(R.id.btnSignIn)
    public void onNext() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        finish();
    }

    @OnClick(R.id.cbTnC)
    public void onCheckboxClick() {
        // Reads the checkbox after the click has toggled it, so the button follows the new checked
        // state.
        setSignInEnabled(cbTnC.isChecked());
    }

    @Override
    public void showUserInfo(ExternalConsumerData userInfo) {
        rlMain.setVisibility(View.VISIBLE);
        if (userInfo == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            btnSignIn.setVisibility(View.GONE);
        } else {
            ssoAuthorizeEmail.setText(FallbackValue.of(userInfo.getEmail(), "").get());
            setSignInEnabled(false);
            setupTermsText();
        }
    }

    @Override
    public void navigateHome() {
        // Finishes after starting HomeActivity, so this screen is not left on the back stack. Both
        // animations are stay, so there is no visible transition.
        startActivity(HomeActivity.newIntent(context));
        overridePendingTransition(R.anim.stay, R.anim.stay);
        finish();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }
}
