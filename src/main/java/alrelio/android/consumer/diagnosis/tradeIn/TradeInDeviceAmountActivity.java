/*
 * Shows the trade-in offer for this device: the amount, a description naming the device, and a
 * countdown until the offer expires. When the intent asks for an update, setupScreen sends the
 * request to the presenter and waits for showTradeInAmount; otherwise it shows what the intent's
 * response holds. When the countdown ends, an uncancellable sheet says the value expired, and its
 * OK button leads home. Trade in now leads to the handover screen, while maybe later and back lead
 * home, each clearing the task.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInValue;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.TradeInUtils;
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet;
import com.google.android.material.snackbar.Snackbar;

public class TradeInDeviceAmountActivity extends BaseActivity implements TradeInContract.TradeInView, DiagnosisBottomSheet.ActionListener {

    @BindView(R.id.tvTradeInAmount)
    TextView tvTradeInAmount;
    @BindView(R.id.tvAmountDescription)
    TextView tvAmountDescription;
    @BindView(R.id.tvTradeInExpiryRemaining)
    TextView tvTradeInExpiryRemaining;
    @BindView(R.id.ll_expiry)
    LinearLayout llExpiry;
    @BindView(R.id.inspection_container)
    RelativeLayout inspectionContainer;
    @BindView(R.id.ll_amount)
    LinearLayout llAmountContainer;
    /**
     * Source of the amount, currency and expiry; it is set from the intent or replaced by
     * showTradeInAmount.
     */
    private TradeInDetailResponse tradeInDetailResponse;

    @Inject
    TradeInPresenter presenter;

    private TradeInRequest tradeInRequest;

    /**
     * True only when the opening intent asked for the request to go through the presenter again
     * before anything is displayed.
     */
    private boolean needsToUpdateRequest;
    private CountDownTimer expiryTimer;

    private Dialog expirySheet;

    /**
     * Opens the screen with a request; passing true makes it send the request through the
     * presenter before showing an amount.
     */
    public static Intent createIntentWithRequest(Context context, TradeInRequest request, boolean needsToUpdateRequest) {
        Intent intent = new Intent(context, TradeInDeviceAmountActivity.class);
        intent.putExtra("TradeInRequest", request);
        intent.putExtra("needs_to_update_trade_in_request", needsToUpdateRequest);
        return intent;
    }

    /**
     * Opens the screen with a finished response. needsToUpdateRequest then reads false, so the
     * response is shown directly.
     */
    public static Intent createIntentWithResponse(Context context, TradeInDetailResponse tradeInResponse) {
        Intent intent = new Intent(context, TradeInDeviceAmountActivity.class);
        intent.putExtra("TradeInDetailResponse", tradeInResponse);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradein_amout);
        baseToolbar.setVisibility(View.GONE);
        setupScreen();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Extras missing from the intent come back null, or false for the flag, so one of the two
     * objects is normally null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            tradeInRequest = intent.getParcelableExtra("TradeInRequest");
            tradeInDetailResponse = intent.getParcelableExtra("TradeInDetailResponse");
            needsToUpdateRequest = intent.getBooleanExtra("needs_to_update_trade_in_request", false);
        }
    }

    /**
     * The click wiring to btnTradeInNow lives in TradeInDeviceAmountActivity_ViewBinding, since
     * this annotation carries no id.
     */
    @OnClick
    public void OnTradeInNow() {
        goToHandover();
    }

    @OnClick
    public void onMayBeLater() {
        goHome();
    }



    /**
     * Back behaves like maybe later and goes home, not to the previous screen.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }

    public void setupScreen() {

        setupToolbar(getString(R.string.trade_in_toolbar_title),
             R.color.toolbar_text,
             R.color.toolbar,
             R.drawable.ic_back_cross);

        readIntentExtras();
        // The presenter's reply arrives in showTradeInAmount or showMessage2; until then the
        // amount views stay as laid out.
        if (needsToUpdateRequest) {
            presenter.updateTradeInRequest(tradeInRequest, DeviceIdentifiers.getInstance(this), dataManager.getConsumerId());
        } else {
            // With no fresh value, the amount comes from the response in the intent. If that
            // response is null, the containers appear but no text is set.
            displayTradeInAmount((TradeInValue) null);
        }
    }

    @Override
    public void showTradeInAmount(TradeInValue tradeInValue, TradeInDetailResponse response) {
        tradeInDetailResponse = response;
        displayTradeInAmount(tradeInValue);
    }

    /**
     * The value passed in is used only when it is positive; otherwise the request's stored amount
     * is shown. Example: a value of 0, or no value, with a stored amount of 250 displays 250.
     */
    public void displayTradeInAmount(TradeInValue tradeInValue) {
        llAmountContainer.setVisibility(View.VISIBLE);
        inspectionContainer.setVisibility(View.VISIBLE);
        if (tradeInDetailResponse != null && tradeInDetailResponse.getTradeInRequest() != null) {
            double amount = 0;
            if (tradeInValue != null) {
                amount = FallbackValue.of(tradeInValue.getValue(), 0d).get();
            }
            // The negated test also catches NaN, which is not greater than zero.
            if (!(amount > 0)) {
                amount = tradeInDetailResponse.getTradeInRequest().getAmount();
            }

            // A currency on the response picks both the code and the locale used to format it;
            // without one, the app's default currency is used.
            if(tradeInDetailResponse.getCurrency() != null) {
                String currencyCode = AppUtils.getCurrencyCode(tradeInDetailResponse.getCurrency().getCurrencyID(),
                        tradeInDetailResponse.getCurrency().getCurrencyCode());
                Locale locale = AppUtils.findLocaleForCurrency(this,currencyCode);
                tvTradeInAmount.setText(AppUtils.formatPrice(this, 0, currencyCode, locale, amount));
            } else {
                tvTradeInAmount.setText(AppUtils.formatCurrency(AppUtils2.getDefaultCurrency(), amount));
            }
            tvAmountDescription.setText(getString(R.string.trade_in_anount_description, DeviceIdentifiers.getInstance(this).getDevice()));

            // Expiry is in seconds, and a missing expiry falls back to 0, which hides the
            // countdown row.
            int expiry = FallbackValue.of(tradeInDetailResponse.getTradeInRequest().getExpiry(), 0).get();
            if (expiry > 0) {
                llExpiry.setVisibility(View.VISIBLE);
                // Seconds become milliseconds for the timer; for example, 300 gives 300000, a
                // five-minute countdown.
                startExpiryTimer(expiry * 1000);
            } else {
                llExpiry.setVisibility(View.GONE);
            }
        }

    }

    private void startExpiryTimer(long expiry) {
        // Ticks once a second until the given milliseconds run out.
        expiryTimer = new CountDownTimer(expiry, 1000) {

            public void onTick(long millisUntilFinished) {
                // Example: 125000 ms left gives mins 2, a remainder of 5000 and sec 5, shown as
                // minutes and seconds. 45000 ms gives mins 0, so only seconds are shown.
                int millis = (int) millisUntilFinished;
                int mins = millis / (int) DateUtils.MINUTE_IN_MILLIS;
                millis %= DateUtils.MINUTE_IN_MILLIS;
                int sec = millis / (int) DateUtils.SECOND_IN_MILLIS;

                String time;
                if (mins == 0) {
                    time = sec + getString(R.string.s);
                } else {
                    time = mins + getString(R.string.m) + " " + sec + getString(R.string.s);
                }
                tvTradeInExpiryRemaining.setText(String.format(" %s", time));
            }

            // Hides the countdown and blocks the screen with the expired sheet.
            public void onFinish() {
                tvTradeInExpiryRemaining.setVisibility(View.GONE);
                showExpiredDialog(true);
            }

        };
        expiryTimer.start();
        tvTradeInExpiryRemaining.setVisibility(View.VISIBLE);

    }

    private void showExpiredDialog(boolean expired) {
        final BottomSheetData bottomSheetData = new BottomSheetData();
        // onPositive checks for the tag 1002 to send the user home.
        bottomSheetData.setTag(1002);
        if (expired) {
            bottomSheetData.setTitle(getString(R.string.validity_expired));
            bottomSheetData.setDescription(getString(R.string.trade_in_value_expired_msg));
        } else {
            bottomSheetData.setTitle(getString(R.string.oops_exclamation));
            bottomSheetData.setDescription(getString(R.string.your_device_needs_to_be_diagnosed_again_to_calculate_the_trade_in_value));

        }
        bottomSheetData.setPositiveText(getString(R.string.ok));

        showBottomSheet(bottomSheetData);
    }

    private void showBottomSheet(BottomSheetData bottomSheetData) {
        expirySheet = AppUtils.createBottomSheetDialog(this, null, bottomSheetData, false, this);
        expirySheet.show();
        // The sheet is not cancellable, so back or an outside tap cannot dismiss the expiry
        // notice.
        expirySheet.setCancelable(false);
    }

    @Override
    public void showMessage2(String message, boolean isCritical) {
        // Any presenter error hides the amount and inspection views. Critical messages go to the
        // snackbar, others to a dialog.
        llAmountContainer.setVisibility(View.GONE);
        inspectionContainer.setVisibility(View.GONE);
        if (isCritical) {
            showMessage(message, true);
        } else {
            TradeInUtils.showErrorDialog(this, message);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish from touching views or opening the sheet
        // after the activity is destroyed.
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
    }

    @Override
    public void hideLoading() {
        showProgress("", false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isCritical) {
        displayMessage(message, Snackbar.LENGTH_LONG, isCritical);
    }

    public void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // These flags clear the task, so Home becomes the only activity and back cannot return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }

    private void goToHandover() {
        // Same task clearing as goHome, which leaves the handover screen alone on the stack.
        Intent intent = new Intent(this, TradeInHandoverDeviceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }

    @Override
    public void onPositive(Object data) {
        if(data == null) return;

        // data must be an Integer for this cast. The value 1002, set in showExpiredDialog, sends
        // the user home.
        int sourceType = (int) data;
        if (sourceType == 1002) {
            goHome();
        }
        expirySheet = null;
    }

    @Override
    public void onNegative(Object data) {
    }
}
