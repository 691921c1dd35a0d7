package alrelio.android.consumer.common.webView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;

/**
 * Screen that shows one web page (or HTML text) in a {@link WebFragment}, under a toolbar with
 * the page title. A PDF ("is_pdf" extra) is shown through an online document viewer, since the
 * web view cannot render one.
 */
public class WebViewActivity extends BaseActivity {

    private static final String PDF_VIEWER_URL = "https://docs.google.com/viewer?embedded=true&url=";

    private WebFragment webFragment;
    private boolean closeDownward;

    /**
     * @param url                   page to load; when empty, htmlData is shown instead
     * @param htmlData              HTML body shown when there is no URL
     * @param title                 toolbar title
     * @param showToolbar           shows the toolbar with the title
     * @param closeDownward         the toolbar shows a cross and the screen slides down on close;
     *                              otherwise a back arrow and it slides out to the right
     * @param openSchemesOutside    see {@link alrelio.android.consumer.common.customViews.AlrelioWebViewClient}
     * @param openOtherHostsOutside see {@link alrelio.android.consumer.common.customViews.AlrelioWebViewClient}
     * @param showErrors            see {@link alrelio.android.consumer.common.customViews.AlrelioWebViewClient}
     */
    public static Intent createIntent(Context context, String url, String htmlData, String title,
                                      boolean showToolbar, boolean closeDownward,
                                      boolean openSchemesOutside, boolean openOtherHostsOutside,
                                      boolean showErrors) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("htmlData", htmlData);
        intent.putExtra("title", title);
        intent.putExtra("showToolbar", showToolbar);
        intent.putExtra("closeDownward", closeDownward);
        intent.putExtra("openSchemesOutside", openSchemesOutside);
        intent.putExtra("openOtherHostsOutside", openOtherHostsOutside);
        intent.putExtra("showErrors", showErrors);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        closeDownward = intent.getBooleanExtra("closeDownward", false);
        if (intent.getBooleanExtra("showToolbar", false)) {
            setupToolbar(intent.getStringExtra("title"), R.color.toolbar_text, R.color.toolbar,
                    closeDownward ? R.drawable.ic_back_cross : R.drawable.ic_back);
        } else {
            baseToolbar.setVisibility(View.GONE);
        }
        if (savedInstanceState != null) {
            webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(getContainerId());
            return;
        }
        String url = intent.getStringExtra("url");
        if (intent.getBooleanExtra("is_pdf", false) && !TextUtils.isEmpty(url)) {
            url = PDF_VIEWER_URL + Uri.encode(url);
        }
        webFragment = WebFragment.newInstance(url, intent.getStringExtra("htmlData"),
                intent.getBooleanExtra("showToolbar", false), closeDownward,
                intent.getBooleanExtra("openSchemesOutside", false),
                intent.getBooleanExtra("openOtherHostsOutside", false),
                intent.getBooleanExtra("showErrors", false));
        loadFragment(webFragment);
    }

    @Override
    protected int getContainerId() {
        return R.id.webContainer;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    /**
     * Goes back in the page history first; the screen closes once there is none.
     */
    @Override
    public void onBackPressed() {
        WebView webView = webFragment == null ? null : webFragment.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, closeDownward ? R.anim.slide_down_bottom : R.anim.exit_to_right);
    }
}
