/*
 * Collects a name, a ten-character mobile number and, depending on the manufacturer flags, an
 * email for warranty registration, and keeps bringing itself back to the foreground until the user
 * registers or chooses to be asked later. Text watchers enable the next button as the fields fill
 * in. A click on next validates the input, marks registration as done in the data manager, and
 * then either hands the presenter's activation map to the server or, when offline, goes straight
 * to a thank-you bottom sheet. The presenter reports back through onRegistrationComplete, which
 * also shows that sheet, and dismissing it ends the flow. Back, home and tab-switcher presses are
 * kept as -1 or 1 states and passed through every self-relaunch intent, so a new instance knows
 * which keys were already pressed.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.dialog.DialogBuilder;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.WorkScheduler;
import alrelio.android.consumer.warrantyregistration.RegistrationNavigationListener;
import alrelio.android.consumer.warrantyregistration.RegistrationNavigator;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;
import com.google.android.material.snackbar.Snackbar;

public class WarrantyRegistrationActivity extends BaseActivity implements WarrantyRegistrationContract.RegistrationView {

    @BindView(R.id.etMobileNumber) EditText etMobileNumber;
    @BindView(R.id.etFancyName) EditText etFancyName;
    @BindView(R.id.etFancyEmail) EditText etFancyEmail;
    @BindView(R.id.rlFancyEmail) RelativeLayout rlFancyEmail;
    @BindView(R.id.btnNext) TextView btnNext;
    @BindView(R.id.tvAskMeLater) TextView tvAskMeLater;
    @BindView(R.id.tvTermsTitle) TextView tvTermsTitle;
    @BindView(R.id.llButton) LinearLayout llButton;
    @BindView(R.id.llTermsAndPrivacyPolicy) LinearLayout llTermsAndPrivacyPolicy;

    /**
     * Assigned by WarrantyRegistrationActivity_MembersInjector, not by a constructor. It must be
     * set before setupViews calls checkForUpdates.
     */
    WarrantyRegistrationPresenter presenter;
    Picasso picasso;
    private RegistrationNavigator navigator;

    private Runnable handlerRunnable;

    /**
     * Each state is -1 until its key has been pressed and 1 afterwards. readIntentState copies the
     * values over from the intent that relaunched this screen.
     */
    private int backButtonState = -1;
    private int homePressedState = -1;
    private int tabSwitcherState = -1;
    /**
     * Built with no looper argument, so it uses the thread that creates the activity, and the
     * polling runnable runs there.
     */
    private final Handler handler = new Handler();
    /**
     * Ask-me-later clears this for good; a home relaunch or opening a document clears it until the
     * next resume. While cleared, onStop does not relaunch the screen.
     */
    private boolean shouldRelaunch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_registration);
        this.isToolbarEnabled = true;
        // Runs before setupViews, so the first poll already sees the key states carried over from
        // a previous instance.
        readIntentState();
        setupViews();
    }

    @Override
    protected void inject(ActivityComponent builder) {
        builder.inject(this);
    }

    public void setupViews() {
        baseToolbar.setVisibility(View.GONE);
        presenter.checkForUpdates();
        // The navigator is created here because onResume calls startListening on it right after
        // onCreate.
        navigator = new RegistrationNavigator(this);
        addTextWatchers();
        setupNavigationListener();
        // Without the email field, the number field is the last input, so its keyboard action
        // becomes Done.
        if (ManufacturerChecks.requireEmail) {
            rlFancyEmail.setVisibility(View.VISIBLE);
        }else{
            etMobileNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if(ManufacturerChecks.showTerms){
            tvTermsTitle.setVisibility(View.VISIBLE);
            llTermsAndPrivacyPolicy.setVisibility(View.VISIBLE);
            // The ask-me-later link stays hidden once the user has skipped, because
            // closeApplication stores isWarrantySkipped.
            if(!dataManager.getBoolean("isWarrantySkipped")){
                tvAskMeLater.setVisibility(View.VISIBLE);
            }
            btnNext.setVisibility(View.VISIBLE);
            // Starts disabled; updateNextButtonState enables it once the fields are filled in.
            setNextButtonEnabled(false);
        }else{
            // Without the terms block, the button row only gets bottom padding, and
            // setNextButtonEnabled shows or hides the next button instead of styling it.
            llButton.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._10dp));
        }
    }

    private void setupNavigationListener() {

        navigator.setListener(new RegistrationNavigationListener() {
            @Override
            public void onHomeNavigationPressed() {
                homePressedState = 1;
                if (AppUtils.hasSim(context)){
                    Logger.d("warranty registration : on home_navigation pressed");
                    shouldRelaunch = false;
                    Intent intent = new Intent(context, WarrantyRegistrationActivity.class);
                    intent.putExtra("backButton", backButtonState);
                    intent.putExtra("homePressed", homePressedState);
                    intent.putExtra("tabSwitcherPressed", tabSwitcherState);
                    startActivity(intent);
                }
            }

            @Override
            public void onTabSwitcherPressed() {
                // Only recorded for the polling check; this press does not relaunch anything.
                tabSwitcherState = 1;
                Logger.d("Tab Switcher Pressed");
            }
        });

        // Polls until back, home and tab switcher have all been pressed, then stops listening
        handlerRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself before checking, so the removeCallbacks below cancels the repost
                // it just queued. Until all three states are 1, it runs every 800 ms.
                handler.postDelayed(this, 800);
                if (homePressedState == 1 && backButtonState == 1 && tabSwitcherState == 1) {
                    navigator.stopListening();
                    handler.removeCallbacks(handlerRunnable);
                    Logger.d("removed handler");
                }
            }
        };

        // The first run is immediate and on the calling thread; later runs come from the handler.
        handlerRunnable.run();
    }

    private void readIntentState() {
        if (getIntent() != null) {
            // When an extra is missing, as on a first launch, the current -1 value is kept.
            backButtonState = getIntent().getIntExtra("backButton", backButtonState);
            homePressedState = getIntent().getIntExtra("homePressed", homePressedState);
            tabSwitcherState = getIntent().getIntExtra("tabSwitcherPressed", tabSwitcherState);
        }
    }

    @Override public void hideLoading() {
        DialogBuilder.createWithImageLoader(context, picasso)
                .setLoadingMessage(getString(oppo.consumer.android.R.string.processing))
                .setCancelable(false)
                .build();
    }

    @Override public void clearUserSession() {
        DialogBuilder.createWithImageLoader(context, picasso)
                .dismiss();
    }

    @Override public void showMessage(String message, boolean duration) {
        // Always uses a long snackbar and passes the boolean on to displayMessage unchanged.
        displayMessage(message, Snackbar.LENGTH_LONG, duration);
    }

    /**
     * The success flag is not read: the thank-you sheet appears after an accepted, a rejected or a
     * failed submission alike.
     */
    @Override public void onRegistrationComplete(boolean success) {
        showThankYouDialog();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnNext) public void clickedNext(View view) {
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        String name = etFancyName.getText().toString();
        String number = etMobileNumber.getText().toString();
        // Only the email is trimmed before validation.
        String email = etFancyEmail.getText().toString().trim();
        if (validateInput(name, number, email)) {
            HashMap<String, Object> queryMap = presenter.buildActivationData(context, name, number, email);
            // Stored before any network call, so from here on onStop stops relaunching and back
            // can close the screen, whatever the server later answers.
            dataManager.putBoolean("WarrantyRegistration", true);
            // When offline nothing is sent, but buildActivationData has already saved the map.
            if(isNetworkAvailable()) {
                Logger.d("pushing warranty registration data to server");
                presenter.submitActivationData(queryMap);
            }else{
                showThankYouDialog();
            }
            Logger.d("WarrantyRegistration data captured");
        }
    }

    /**
     * Checks run in order and report only the first failure: an empty name, then a number that is
     * not exactly ten characters (digits are not checked), then the email. With requireEmail the
     * email must pass isValidEmail. With only showTerms, an empty email passes and a non-empty one
     * must be valid. With neither flag, the email is ignored.
     */
    private boolean validateInput(String name, String phone, String email) {
        if (name.isEmpty()) {
            showMessage(getString(R.string.name_notValid), true);
            return false;
        }else if (phone.isEmpty() || phone.length()!=10) {
            showMessage(getString(R.string.mobile_notValid), true);
            return false;
        }else if(ManufacturerChecks.requireEmail) {
            if (!StringUtils.isValidEmail(email)) {
                showMessage(getString(R.string.email_notValid), true);
                return false;
            }
        }else if(ManufacturerChecks.showTerms){
            if (!email.isEmpty() && !StringUtils.isValidEmail(email)) {
                showMessage(getString(R.string.email_notValid), true);
                return false;
            }
        }
        return true;
    }

    private void addTextWatchers() {
        etMobileNumber.addTextChangedListener(textWatcher);
        etFancyEmail.addTextChangedListener(textWatcher);
        etFancyName.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher serves all three fields, and every text change re-evaluates the whole form.
     */
    private final android.text.TextWatcher textWatcher = new android.text.TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            updateNextButtonState();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override protected void onResume() {
        // Listening restarts on each resume, and the relaunch guard is re-armed after a home
        // relaunch or a trip to a document.
        navigator.startListening();
        shouldRelaunch = true;
        super.onResume();
    }

    // Brings the screen back until registration is done or skipped
    @Override protected void onStop() {
        // Each relaunch carries the key states forward so the new instance does not start polling
        // from -1 again.
        if(!dataManager.getBoolean("WarrantyRegistration") && shouldRelaunch){
            Logger.d("WarrantyRegistration : onStop");
            Intent intent = new Intent(this, WarrantyRegistrationActivity.class);
            intent.putExtra("backButton", backButtonState);
            intent.putExtra("homePressed", homePressedState);
            intent.putExtra("tabSwitcherPressed", tabSwitcherState);
            startActivity(intent);
        }
        super.onStop();
    }

    @Override protected void onDestroy() {
        // Removes any pending poll so the handler no longer holds this activity through the
        // runnable.
        handler.removeCallbacks(handlerRunnable);
        super.onDestroy();
    }

    /**
     * Back is always recorded for the polling check, but it only closes the screen once
     * registration is stored as done. While the thank-you sheet is showing, back also calls
     * finishRegistration; if both conditions hold, both actions run.
     */
    @Override public void onBackPressed() {
        backButtonState = 1;
        if (dataManager.getBoolean("WarrantyRegistration")) {
            super.onBackPressed();
        }
        if(bottomSheetDialog!=null && bottomSheetDialog.isShowing()){
            finishRegistration();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tvAskMeLater) public void closeApplication(View view){
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        shouldRelaunch = false;
        if(navigator!=null){
            navigator.stopListening();
        }
        handler.removeCallbacks(handlerRunnable);
        FirstBootWorker.skipFirstBoot = true;
        WorkScheduler.cancelFirstBoot();
        WorkScheduler.schedulePeriodicFirstBoot(120, TimeUnit.MINUTES);
        dataManager.putBoolean("isWarrantySkipped", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            super.finishAndRemoveTask();
        }else{
            super.finish();
        }
        System.exit(0);
    }

    /**
     * Enables next only when the trimmed name is non-empty, the trimmed number has exactly ten
     * characters and, with requireEmail, the trimmed email is non-empty; the email's format is
     * left to validateInput. Example: name "A", number "0123456789", no email required, gives
     * enabled.
     */
    private void updateNextButtonState() {
        String number = etMobileNumber.getText().toString().trim();
        if (etFancyName.getText().toString().trim().isEmpty() || number.length()!=10) {
            setNextButtonEnabled(false);
        } else {
            if(ManufacturerChecks.requireEmail){
                if(!TextUtils.isEmpty(etFancyEmail.getText().toString().trim())){
                    setNextButtonEnabled(true);
                }else {
                    setNextButtonEnabled(false);
                }
            }else {
                setNextButtonEnabled(true);
            }
        }
    }

    private void setNextButtonEnabled(boolean enabled){
        // With the terms block, the button stays visible and switches between the enabled ripple
        // and the disabled background; without it, the button is only shown or hidden.
        if(ManufacturerChecks.showTerms){
            btnNext.setEnabled(enabled);
            btnNext.setBackground(ContextCompat.getDrawable(context, enabled ? R.drawable.accent_button_ripple : R.drawable.disabled_corner_radius));
        }else{
            btnNext.setVisibility(enabled?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Reuses the injected bottomSheetDialog with a description and a continue button, and hides
     * the title row.
     */
    private void showThankYouDialog() {
        View textWarning = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        LinearLayout llTitle = textWarning.findViewById(R.id.llBottomSheetTitle);
        llTitle.setVisibility(View.GONE);

        TextView tvBottomSheetDescription = textWarning.findViewById(R.id.tvBottomSheetDescription);
        tvBottomSheetDescription.setText(R.string.thank_you_registration);

        Button button = textWarning.findViewById(R.id.btnDone);
        button.setText(R.string.continue_button);
        button.setOnClickListener(this::onThankYouButtonClick);

        // Set before show, so a dismissal by the timer, by the continue button or by any other
        // path reaches finishRegistration.
        bottomSheetDialog.setOnDismissListener(this::onThankYouDismissed);

        bottomSheetDialog.setContentView(textWarning);
        bottomSheetDialog.show();

        // Runs for 3000 ms in total with a 1000 ms tick that does nothing; only onFinish acts,
        // closing the sheet if the user has not.
        new android.os.CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                bottomSheetDialog.dismiss();
            }
        }.start();
    }

    private void onThankYouButtonClick(View v) {
        bottomSheetDialog.dismiss();
    }

    private void onThankYouDismissed(DialogInterface dialogInterface) {
        finishRegistration();
    }

    /**
     * Stops listening and polling first, so no further key handling or polling follows. With a
     * network it opens the splash screen with a slide-in animation and finishes; without one it
     * removes the task (or only finishes, below Lollipop).
     */
    private void finishRegistration() {
        navigator.stopListening();
        handler.removeCallbacks(handlerRunnable);
        if(isNetworkAvailable()){
            startActivity(new Intent(this, SplashActivity.class));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            finish();
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                super.finishAndRemoveTask();
            } else {
                super.finish();
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tvTermsConditions) public void clickedTermsAndConditions(View view){
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        // Cleared so that leaving for the web view does not trigger a relaunch in onStop; onResume
        // re-arms it on return.
        shouldRelaunch = false;
        startActivity(WebViewActivity.createIntent(context, AppUtils2.getTermsUrl(), "", "Terms & Conditions", true, true, false, false, false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tvPrivacyPolicy) public void clickedPrivacyPolicy(View view){
        cleverTapTracker.trackViewClick(view, getScreenName(), flow);
        shouldRelaunch = false;
        startActivity(WebViewActivity.createIntent(context, AppUtils2.getPrivacyUrl(), "", "Privacy Policy", true, true, false, false, false));
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * The activity itself is the BaseView handed back to the base class.
     */
    @Override protected BaseView getPresenter() {
        return this;
    }
}
