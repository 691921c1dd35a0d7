package alrelio.android.consumer.common.customViews;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;

/**
 * Web view client of the app's in-app pages. The view's loader is hidden once a page has loaded
 * or failed. A page that returns to the app's own scheme (the Stripe 3-D Secure return URL
 * "alrelio://stripecallback") ends the web payment of MakePaymentActivity.
 */
public class AlrelioWebViewClient extends WebViewClient {

    private static final String APP_SCHEME = "alrelio";

    private final Activity activity;
    private final BaseView view;
    private final boolean openSchemesOutside;
    private final boolean openOtherHostsOutside;
    private final boolean showErrors;

    /**
     * @param openSchemesOutside    links other than http(s), such as tel:, mailto: or market:, open
     *                              in the app that handles them
     * @param openOtherHostsOutside links to another host than the current page's open in the
     *                              browser
     * @param showErrors            a page that fails to load is reported through the view
     */
    public AlrelioWebViewClient(Activity activity, BaseView view, boolean openSchemesOutside,
                                boolean openOtherHostsOutside, boolean showErrors) {
        this.activity = activity;
        this.view = view;
        this.openSchemesOutside = openSchemesOutside;
        this.openOtherHostsOutside = openOtherHostsOutside;
        this.showErrors = showErrors;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        if (APP_SCHEME.equalsIgnoreCase(scheme)) {
            if (activity instanceof MakePaymentActivity) {
                ((MakePaymentActivity) activity).onWebPaymentFinished();
            }
            return true;
        }
        boolean isWebLink = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        if (!isWebLink) {
            return openSchemesOutside && openOutside(uri);
        }
        Uri current = webView.getUrl() == null ? null : Uri.parse(webView.getUrl());
        if (openOtherHostsOutside && current != null && !TextUtils.isEmpty(current.getHost())
                && !current.getHost().equalsIgnoreCase(uri.getHost())) {
            return openOutside(uri);
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (view != null) view.hideLoading();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Failed images or scripts of a page that loads are not reported.
        if (!request.isForMainFrame() || view == null) return;
        view.hideLoading();
        if (showErrors) view.showMessage(String.valueOf(error.getDescription()), true);
    }

    /**
     * True when another app took the link; false lets the web view try it itself.
     */
    private boolean openOutside(Uri uri) {
        if (activity == null) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.d("No app for " + uri);
            return false;
        }
    }
}
