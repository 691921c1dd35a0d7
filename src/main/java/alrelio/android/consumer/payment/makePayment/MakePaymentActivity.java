/*
 * Runs one payment described by PaymentParams through one of two gateways: a Razorpay checkout
 * sheet, or a Stripe card form followed by a web authentication page. onCreate reads the params
 * and picks the gateway. setupPaymentView then lays out the matching screen and asks the presenter
 * for the consumer profile. Its answer, showConsumer, opens Razorpay checkout, while the Stripe
 * path waits for card entry in saveCard. Gateway and presenter callbacks end in
 * onPaymentCompleted, which routes by screenTag, or in failure paths that mostly return a
 * "paymentSuccessful" false result.
 */
package alrelio.android.consumer.payment.makePayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardInputWidget;

import java.util.HashMap;
import java.util.Locale;

import oppo.consumer.android.R;

import org.json.JSONObject;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.customViews.AlrelioWebViewClient;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseUtils;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppUtils;
import com.google.android.material.snackbar.Snackbar;

public class MakePaymentActivity extends BaseActivity implements MakePaymentContract.MakePaymentView, PaymentResultListener {

    @BindView(R.id.wvPaynow)
    WebView wvPaynow;

    @BindView(R.id.rlPaymentStatus)
    RelativeLayout rlPaymentStatus;

    @BindView(R.id.tvPaymentStatusMessage)
    TextView tvPaymentStatusMessage;

    @BindView(R.id.flLoader)
    FrameLayout flLoader;

    @BindView(R.id.rlCardDetails)
    RelativeLayout rlCardDetails;

    @BindView(R.id.cwCardDetails)
    CardInputWidget cwCardDetails;

    @BindView(R.id.btnMakeStripePayment)
    Button btnMakeStripePayment;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.vDivider)
    View vDivider;

    /**
     * Every gateway, status-check and tracking step goes through this presenter, and its answers
     * come back through the MakePaymentView methods below.
     */
    MakePaymentPresenter presenter;

    private PaymentParams paymentParams;
    /**
     * Names the calling screen and selects both the post-payment route and the failure tracking;
     * it is kept non-null so the equals checks cannot throw.
     */
    private String screenTag = "";
    /**
     * Set by redirectToStripeAuth and handed to startRazorpayPayment in onWebPaymentFinished; a
     * failed Stripe attempt clears it.
     */
    private String paymentUrl;

    /**
     * Decided once in loadPaymentParams; false means the Razorpay path.
     */
    private boolean isStripePayment = false;

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    /**
     * The two extra keys must match those read in loadPaymentParams.
     */
    public static Intent createIntent(PaymentParams paymentParams, String screenTag, Context context) {
        Intent intent = new Intent(context, MakePaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PaymentParams", paymentParams);
        bundle.putString("screenTag", screenTag);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadPaymentParams may already have called finish; the return stops the layout and
        // presenter calls, which depend on paymentParams.
        loadPaymentParams();
        if (paymentParams == null) {
            return;
        }
        // Window features must be requested before setContentView. Only Razorpay goes full screen
        // without a title, because Stripe shows a toolbar later.
        if(!isStripePayment) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_make_payment);
        setupPaymentView();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void loadPaymentParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            paymentParams = extras.getParcelable("PaymentParams");
            screenTag = extras.getString("screenTag");
            // Normalises a missing or empty tag to "".
            screenTag = TextUtils.isEmpty(screenTag) ? "" : screenTag;
            if (paymentParams ==  null) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        Logger.i("Payment Params: " + new Gson().toJson(paymentParams));
        // The nested gateway name wins over the top-level one. The match is case-sensitive, so
        // "Stripe" or a missing name both leave the Razorpay path.
        if(paymentParams.getGatewayDetails() != null && paymentParams.getGatewayDetails().getGateway() != null) {
            isStripePayment = paymentParams.getGatewayDetails().getGateway().equals("stripe");
        } else if (paymentParams.getGateway() != null) {
            isStripePayment = paymentParams.getGateway().equals("stripe");
        }
    }

    @Override
    public void onBackPressed() {
        // Stripe asks for confirmation in a bottom sheet (18sp text on compact layouts, 24sp
        // otherwise). Razorpay leaves at once with paymentSuccessful false.
        if(isStripePayment) {
            View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_actions, null, false);
            view.findViewById(R.id.llBottomSheetTitle).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tvBottomSheetDescription)).setText(getString(R.string.are_you_sure_exit_payment));
            ((TextView) view.findViewById(R.id.tvBottomSheetDescription)).setTextSize(TypedValue.COMPLEX_UNIT_SP, ManufacturerChecks.useCompactLayout ? 18f : 24f);
            view.findViewById(R.id.btnYes).setOnClickListener(view1 -> onActionButtonClicked(view1));
            view.findViewById(R.id.btnNo).setOnClickListener(view1 -> onActionButtonClicked(view1));
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        } else {
            clearUserSession();
            Intent intent = new Intent();
            intent.putExtra("paymentSuccessful", false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Yes repeats the Razorpay back path, No only closes the sheet, and any other id is ignored.
     */
    private void onActionButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.btnYes:
                clearUserSession();
                Intent intent = new Intent();
                intent.putExtra("paymentSuccessful", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btnNo:
                bottomSheetDialog.dismiss();
                break;
        }
    }


    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        onRazorpayIdReceived(razorpayPaymentID);
    }

    /**
     * Code 0 goes straight to the local failure handling. Any other code, for example 2 with its
     * response, builds {code, response, paymentParams} and asks the presenter to check the payment
     * status.
     */
    @Override
    public void onPaymentError(int code, String response) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", code);
        hashMap.put("response", response);
        if (code == 0) {
            retryPaymentStatus(hashMap);
        } else {
            hashMap.put("paymentParams", paymentParams);
            hideLoading();
            presenter.checkRazorpayStatus(hashMap);
        }
    }

    @Override
    public void onRazorpayIdReceived(String razorpayPaymentID) {
        try {
            Logger.i("Payment Successful : " + razorpayPaymentID);

            Logger.e("Making payment state code: " + paymentParams.getStateCode());

            if (screenTag.equals("ConfirmRequestFragment")) {
                onPaymentCompleted(razorpayPaymentID);
            } else {
                presenter.checkPaymentStatus(paymentParams, razorpayPaymentID);
                Hawk.put("DateOfPurchase", paymentParams.getDateOfPurchase());
            }
        } catch (Exception e) {
            Logger.e("com.merchant" + e.getMessage(), e);
        }
    }

    @Override
    public void retryPaymentStatus(HashMap<String, Object> hashMap) {
        // The unboxing runs outside the try, so the map must carry an Integer under "code", as
        // onPaymentError puts it.
        int code = (int) hashMap.get("code");
        String response = (String) hashMap.get("response");
        try {
            // Failure tracking happens only for the plan screens and only when a plan list exists.
            // The activity then finishes without setResult, so the caller gets no
            // paymentSuccessful extra.
            if((screenTag.equals("PlanEligibility") || screenTag.equals("PlanCustomisation") || screenTag.equalsIgnoreCase("PlanActivation"))) {
                if(paymentParams.getPlanArray() != null) {
                    presenter.trackPlanPurchaseFailed(paymentParams.getConsumerProduct(), paymentParams.getPlanArray(), response, paymentParams.getDeeplinkDetails());
                }
            }
            Logger.i("Payment failed : " + code);
            showMessage(getString(R.string.payment_failed_try_again), false);
            finish();
        } catch (Exception exception) {
            Logger.e("com.merchant", exception.getMessage(), exception);
        }
    }

    @Override
    public void onPaymentCompleted(String razorpayPaymentID) {

        // Purchase tracking runs for every caller before routing.
        presenter.trackPlanPurchased(paymentParams.getConsumerProduct(), paymentParams.getPlanArray(), paymentParams.getDeeplinkDetails());

        showMessage(getString(R.string.payment_successful), false);

        // The product id comes from the embedded product when there is one, otherwise from the
        // top-level id. Purchase date and cost are cached only for the current product.
        if(AppUtils.isCurrentProduct(paymentParams.getConsumerProduct() != null
                ? paymentParams.getConsumerProduct().getConsumerProductID()
                : paymentParams.getConsumerProductID())) {
            PlanPurchaseUtils.setPurchaseDate(paymentParams.getDateOfPurchase());
            PlanPurchaseUtils.setPurchaseCost(paymentParams.getProductPurchaseCost());
        }

        // An unmatched screenTag falls through all branches and leaves this activity open after
        // the success message.
        if ((screenTag.equals("PlanEligibility") || screenTag.equalsIgnoreCase("PlanActivation")
                || screenTag.equalsIgnoreCase("PlanCustomisation") || screenTag.equals("AddFullAddressDetailsActivity"))
                && paymentParams.getPlanArray() != null) {
            // With a sold plan, the return after finish stops PurchaseSuccessfulActivity from also
            // starting.
            if (paymentParams.getSoldPlan() != null) {
                Intent intent = new Intent(context, PlanActivatedActivity.class);
                intent.putParcelableArrayListExtra("PlanDetails", paymentParams.getPlanArray());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                finish();
                return;
            }
            // Needs a non-empty plan list whose first element is a PlanDetail.
            startActivity(PurchaseSuccessfulActivity.createIntent(context, paymentParams.getPlanGroup(), (PlanDetail) paymentParams.getPlanArray().get(0),
                    paymentParams.getConsumerProduct(), paymentParams.getDateOfPurchase(), paymentParams.getCountryID()));
            finish();
        } else if (screenTag.equals("InvoiceActivity")) {
            // The request object carries only its id, which is enough for the tracking screen.
            ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
            consumerServiceRequest.setConsumerServiceRequestID(paymentParams.getConsumerServiceRequestID());
            startActivity(TrackRequestActivity.newIntent(context, paymentParams.getConsumerProduct(),
                    consumerServiceRequest, "Make Payment", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, "Track a Request"));
            finish();
        } else if (screenTag.equals("ConfirmRequestFragment")) {
            // Reuses the incoming intent as the result, adding the success flag and the PaymentID.
            Intent intent = getIntent();
            intent.putExtra("paymentSuccessful", true);
            intent.putExtra("PaymentID", razorpayPaymentID);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showPaymentMessage(boolean status, String message, boolean isSuccessNavToOrder) {
        // Failure is tracked on every call, whatever the status.
        presenter.trackPlanPurchaseFailed(paymentParams.getConsumerProduct(), paymentParams.getPlanArray(), message, paymentParams.getDeeplinkDetails());

        // status true with isSuccessNavToOrder returns paymentSuccessful false at once, and status
        // true without it shows a blocking sheet whose button does the same. status false keeps
        // the screen; for Stripe it blanks the web view and clears paymentUrl, so the card form
        // can be retried.
        if (status) {
            if (isSuccessNavToOrder) {
                showMessage(getString(R.string.payment_failed), true);
                Intent intent = new Intent();
                intent.putExtra("paymentSuccessful", false);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showSingleActionSheet(getString(R.string.payment_failed), message);
            }
        } else  {
            showMessage(getString(R.string.payment_failed_try_again), true);
            if(isStripePayment) {
                paymentUrl = null;
                wvPaynow.loadUrl("about:blank");
                wvPaynow.setVisibility(View.GONE);
                rlCardDetails.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSingleActionSheet(String title, String description) {
        // The same bottomSheetDialog is reused for every sheet, so any one already showing is
        // closed before its content is replaced.
        if(bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) view.findViewById(R.id.tvBottomSheetTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvBottomSheetDescription)).setText(description);
        Button btnDone = view.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.okay));
        btnDone.setOnClickListener(view1 -> onDoneClicked(view1));
        bottomSheetDialog.setContentView(view);
        // Not cancelable, so only OK (onDoneClicked) leaves the sheet. On compact layouts the
        // width is fixed to 300dp.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        if(ManufacturerChecks.useCompactLayout) {
            Window window = bottomSheetDialog.getWindow();
            if(window != null) {
                window.setLayout(AppUtils.dpToPx(300f, context), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        bottomSheetDialog.show();
    }

    private void onDoneClicked(View view) {
        bottomSheetDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("paymentSuccessful", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showConsumer(Consumer consumer) {

        // Initiation is tracked for both gateways; Stripe stops here because card entry drives its
        // payment.
        presenter.trackPaymentInitiated(paymentParams.getConsumerProduct(), paymentParams.getPlanArray());

        Logger.i("onNext called");
        if(isStripePayment) {
            return;
        }
        Logger.i("Amount - " + paymentParams.getAmount());
        String name = "";
        String contact = "";
        String email = "";

        // A null consumer leaves name, contact and email empty.
        if (consumer != null) {
            name = consumer.getName();
            contact = consumer.getMobileNo();
            email = consumer.getEmailID();
        }

        final Checkout checkout = new Checkout();
        checkout.setKeyID(paymentParams.getApiKey());
        checkout.setImage(R.mipmap.ic_launcher);

        try {
            JSONObject options = new JSONObject();
            options.put("description", paymentParams.getPaymentDescription());
            options.put("currency", "INR");
            // The amount is passed unchanged from the params, and the currency is always INR.
            options.put("amount", paymentParams.getAmount());
            options.put("name", getString(oppo.consumer.android.R.string.app_name));
            // order_id is added only when the params carry one.
            if (!TextUtils.isEmpty(paymentParams.getOrderID())) {
                options.put("order_id", paymentParams.getOrderID());
            }

            JSONObject notes = new JSONObject();
            notes.put("ConsumerID", paymentParams.getConsumerID());
            notes.put("ConsumerServiceRequestID", paymentParams.getConsumerServiceRequestID());
            notes.put("id", paymentParams.getPaymentProcessID());
            notes.put("app",getString(R.string.rest_client_app_name));
            options.put("notes",notes);

            JSONObject preFill = new JSONObject();
            // Email is prefilled only when non-empty; contact and name are always sent, even if
            // empty.
            if (!TextUtils.isEmpty(email)) {
                preFill.put("email", email);
            }
            preFill.put("contact", contact);
            preFill.put("name", name);
            options.put("prefill", preFill);

            // Drop the alpha byte to get an RGB hex colour
            final String colorPrimary = Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimary)).substring(2);
            // Example: 0xFF3366CC gives "ff3366cc", substring(2) leaves "3366cc", and the theme
            // colour becomes "#3366cc".
            JSONObject theme = new JSONObject();
            theme.put("color", "#" + colorPrimary);
            options.put("theme", theme);

            // The result arrives in onPaymentSuccess or onPaymentError. If building the options
            // throws, the exception is only logged as a warning and checkout never opens.
            checkout.open(this, options);

        } catch (Exception e) {
            Logger.w(e.getLocalizedMessage());
        }
    }

    @Override
    public void redirectToStripeAuth(String authUrl, String paymentUrl) {
        Logger.i("URL" + authUrl);
        clearUserSession();
        this.paymentUrl = paymentUrl;
        wvPaynow.setVisibility(View.VISIBLE);
        rlCardDetails.setVisibility(View.GONE);
        wvPaynow.setWebViewClient(new AlrelioWebViewClient(this, this, false ,false, false));
        wvPaynow.getSettings().setJavaScriptEnabled(true);
        wvPaynow.loadUrl(authUrl);
    }

    @OnClick(R.id.btnMakeStripePayment)
    public void saveCard() {
        Card card = cwCardDetails.getCard();
        if(card == null) {
            showMessage(getString(R.string.card_seems_invalid), true);
            return;
        }
        presenter.startStripePayment(card, paymentParams);
    }

    public void setupPaymentView() {

        if(isStripePayment) {
            String currencyCode = AppUtils.getCurrencyCode(paymentParams.getCurrencyID(), paymentParams.getCurrencyCode());
            Locale locale = AppUtils.findLocaleForCurrency(context, currencyCode);
            // The amount is treated as minor units and divided by 100 before formatting; for
            // example, 49900 becomes 499.0 in the currency's locale.
            tvAmount.setText(AppUtils.formatPrice(context, paymentParams.getCountryID(), currencyCode, locale, Double.valueOf(paymentParams.getAmount())/100));
            rlCardDetails.setVisibility(View.VISIBLE);
            wvPaynow.setVisibility(View.GONE);
            cwCardDetails.setCardInputListener(new CardInputListener() {
                @Override
                public void onFocusChange(String s) {

                }

                @Override
                public void onCardComplete() {

                }

                @Override
                public void onExpirationComplete() {

                }

                @Override
                public void onCvcComplete() {
                    // The pay button appears once the CVC is complete and is never hidden again;
                    // the other listener callbacks do nothing.
                    btnMakeStripePayment.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPostalCodeComplete() {

                }
            });
        } else {
            rlCardDetails.setVisibility(View.GONE);
            wvPaynow.setVisibility(View.VISIBLE);
        }

        if (baseToolbar != null) {
            Logger.i("Initialising toolbar");
            // The toolbar is hidden by default and shown, with a divider, only for Stripe.
            baseToolbar.setVisibility(View.GONE);
            if(isStripePayment) {
                baseToolbar.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.VISIBLE);
                setupToolbar(getString(R.string.payment_details), R.color.toolbar_text
                        , R.color.toolbar, R.drawable.ic_back);
            }
        }

            // Runs for both gateways; the profile comes back in showConsumer.
            presenter.fetchConsumerProfile(dataManager.getConsumerId());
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
    public void showMessage(String message, boolean error) {
        displayMessage(message, Snackbar.LENGTH_LONG, error);
    }

    /**
     * After the web step, restores the card form and has the presenter continue with the stored
     * paymentUrl.
     */
    public void onWebPaymentFinished() {
        wvPaynow.setVisibility(View.GONE);
        rlCardDetails.setVisibility(View.VISIBLE);
        presenter.startRazorpayPayment(paymentParams, paymentUrl);
        hideLoading();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            // Clears the presenter's subscriptions so late responses no longer reach this
            // destroyed view.
            presenter.clearSubscriptions();
        }
    }
}
