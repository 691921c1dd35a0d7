/*
 * Shows a payment web page for a service request and, once the page navigates to the expected
 * redirect address, asks the presenter to verify the payment. initPayment reads the amount,
 * product and request id from the launching intent and sets up the WebView. PaymentWebViewClient
 * watches each navigation and hands off to verifyPayment. The presenter then calls back
 * hideLoading and clearUserSession around the request, and finally showPaymentSuccess or
 * showPaymentFailure. These either open the tracking screen or return a result to the caller.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;

public class PaymentLinkActivity extends BaseActivity implements PaymentLinkContract.PaymentLinkView {

    /**
     * Zero means no request id was passed; initPayment treats it as invalid input and closes the
     * screen.
     */
    private int serviceRequestId = 0;
    /**
     * Read from the intent; supplies the page to load, the redirect marker to watch for, and the
     * amount and id sent for verification.
     */
    private ConsumerPayableAmount payableAmount;
    private ConsumerProduct product;

    @BindView(R.id.wvPayment)
    WebView wvPayment;

    @Inject
    PaymentLinkPresenter presenter;

    /**
     * The extra keys here must match those read in initPayment, or the screen receives nulls or
     * zero and closes with an error.
     */
    public static Intent createIntent(Context context, ConsumerPayableAmount payableAmount, ConsumerProduct product, int requestId) {
        Intent intent = new Intent(context, PaymentLinkActivity.class);
        intent.putExtra("ConsumerPayableAmount", payableAmount);
        intent.putExtra("ConsumerServiceRequestID", requestId);
        intent.putExtra("ConsumerProduct", product);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);
        baseToolbar.setVisibility(View.GONE);
        initPayment();
    }

    private void initPayment() {
        Intent intent = getIntent();
        if (intent != null) {
            payableAmount = intent.getParcelableExtra("ConsumerPayableAmount");
            serviceRequestId = intent.getIntExtra("ConsumerServiceRequestID", 0);
            product = intent.getParcelableExtra("ConsumerProduct");
            // The page loads only with an amount present, a non-blank payment URL and a non-zero
            // request id. Otherwise an error is shown and the screen closes.
            if (payableAmount != null && !payableAmount.getPaymentUrl().trim().isEmpty() && serviceRequestId != 0) {
                // The client is attached before loadUrl so that the first redirect from the page
                // already goes through the redirect check.
                wvPayment.setWebViewClient(new PaymentWebViewClient());
                WebSettings webSettings = wvPayment.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                // With caching off, each visit fetches the payment page fresh rather than reusing
                // a stored copy.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvPayment.loadUrl(payableAmount.getPaymentUrl());
                finishIfInvalid();
            } else {
                showMessage(context.getString(R.string.something_went_wrong), true);
                finish();
            }
        }
    }

    public void finishIfInvalid() {
        if (serviceRequestId == 0) {
            showMessage(context.getString(R.string.something_went_wrong), true);
            finish();
        }
    }

    @Override
    public void hideLoading() {
        // Despite the name, this shows a progress message asking the user not to press back; the
        // presenter calls it just before the status request starts.
        showProgress(getString(R.string.verifying_payment_dont_press_back), false);
    }

    @Override
    public void clearUserSession() {
        // Hides the progress dialog shown by hideLoading; the presenter calls it when the status
        // request ends, whatever the outcome.
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showPaymentSuccess() {
        // Only the request id is set on the new ConsumerServiceRequest. Clear-top and new-task
        // bring the tracking screen forward in place of the activities above it.
        Intent intent = new Intent(context, TrackRequestActivity.class);
        intent.putExtra("paymentSuccessful", true);
        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerServiceRequestID(serviceRequestId);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        intent.putExtra("ConsumerProduct", product);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showPaymentFailure() {
        // The result code is RESULT_OK even on failure, so the caller must read the
        // paymentSuccessful extra to tell the outcome.
        this.showMessage(getString(R.string.payment_failed), false);
        Intent intent = new Intent();
        intent.putExtra("paymentSuccessful", false);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    // Loads every URL inside the WebView and verifies the payment once the redirect URL is reached
    private class PaymentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The match is a substring test. A URL made of the redirect value followed by a query
            // string counts as the redirect. Returning true in both branches means the WebView
            // never follows a link itself, so the redirect page is not loaded.
            com.orhanobut.logger.Logger.d((Object) ("URL : " + request.getUrl().toString() + " RedirectURL :  " + payableAmount.getRedirectUrl()));
            if (request.getUrl().toString().contains(payableAmount.getRedirectUrl())) {
                verifyPayment(request.getUrl().toString());
            } else {
                view.loadUrl(request.getUrl().toString());
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            com.orhanobut.logger.Logger.d((Object) ("URL : " + url + " RedirectURL :  " + payableAmount.getRedirectUrl()));
            if (url.contains(payableAmount.getRedirectUrl())) {
                verifyPayment(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Needs product to be non-null, since its id is read here. The consumer id comes from the
     * shared data manager.
     */
    private void verifyPayment(String redirectUrl) {
        presenter.requestPaymentStatus(dataManager.getConsumerId(),
                payableAmount.getAmount(), product.getConsumerProductID(),
                serviceRequestId, payableAmount.getId(), payableAmount.getId(),
                redirectUrl
        );
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is checked for null before its subscriptions are cleared, so teardown does
        // not assume injection happened.
        if (presenter != null) presenter.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    protected BaseView getPresenter() {
        // The activity itself serves as the view the base class works with.
        return this;
    }
}
