/*
 * `newInstance` packs the URL, the HTML and five flags into the arguments, which `onViewCreated`
 * reads back. `onViewCreated` wires the web view client to this fragment, enables scripts and
 * exposes the bridge. It then restores saved state or makes a fresh load. A bridge call reaches
 * `likeDislikePost` on the main thread, and its result returns through `onLikeDislikeResult`,
 * where it is turned into a `GuidePost` for the event bus.
 */
package alrelio.android.consumer.common.webView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.customViews.AlrelioWebViewClient;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;

/**
 * Shows a web page, or the given HTML when there is no URL. Pages can like or dislike a guide
 * post through the "AlrelioApp" JavaScript object; the updated post goes out on the
 * "postLikeDislike" event.
 */
public class WebFragment extends BaseFragment implements WebViewContract.LikeDislikeListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pbWebLoader)
    ProgressBar pbWebLoader;

    @Inject
    LikeDislikePost likeDislikePost;

    /**
     * The flags are those of {@link WebViewActivity#createIntent}; the fragment uses the last three,
     * which go to {@link AlrelioWebViewClient}.
     */
    public static WebFragment newInstance(String url, String htmlData, boolean showToolbar,
                                          boolean closeDownward, boolean openSchemesOutside,
                                          boolean openOtherHostsOutside, boolean showErrors) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("htmlData", htmlData);
        // The flags are read back by position, indexes 2 to 4, so their order here must match
        // `onViewCreated`.
        args.putBooleanArray("flags", new boolean[]{showToolbar, closeDownward, openSchemesOutside,
                openOtherHostsOutside, showErrors});
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until the view is created.
     */
    public WebView getWebView() {
        return webView;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, or no flags, every flag is false: links stay in the web view and load
        // errors are not reported.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        boolean[] flags = args.getBooleanArray("flags");
        if (flags == null) flags = new boolean[5];
        // Passing this fragment as the view routes the client's `hideLoading` and `showMessage`
        // calls to the methods below.
        webView.setWebViewClient(new AlrelioWebViewClient(getActivity(), this, flags[2], flags[3], flags[4]));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The name must match the object the page scripts call.
        webView.addJavascriptInterface(new PostFeedbackBridge(), "AlrelioApp");
        // The client, settings and bridge are set first, so a restored page runs with them too. A
        // null result means nothing was restored, and a fresh load follows.
        if (savedInstanceState != null && webView.restoreState(savedInstanceState) != null) {
            return;
        }
        String url = args.getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // Without a URL, the HTML argument is wrapped by `AppUtils.buildHtmlPage` and loaded
            // with no base URL.
            webView.loadDataWithBaseURL(null, AppUtils.buildHtmlPage(context, args.getString("htmlData")),
                    "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The web view is null when no view was created, and then nothing is saved.
        if (webView != null) webView.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before injection.
        if (likeDislikePost != null) likeDislikePost.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onLikeDislikeResult(int postStatusId, HashMap<String, Object> data) {
        // The map is serialised to JSON and parsed as a `GuidePost`, so its keys must match the
        // post's field names for Gson to fill them.
        if (data == null) return;
        Gson gson = new Gson();
        RxEventBus.emit("postLikeDislike", gson.fromJson(gson.toJson(data), GuidePost.class));
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, Snackbar.LENGTH_LONG, isError);
    }

    /**
     * Here a cleared session only stops the loader.
     */
    @Override
    public void clearUserSession() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // The client may call this after the view is gone, when the bound bar is null.
        if (pbWebLoader != null) pbWebLoader.setVisibility(View.GONE);
    }

    /**
     * Called by the page's scripts, off the main thread.
     */
    private class PostFeedbackBridge {

        @JavascriptInterface
        public void postLikeStatus(int postId, int postStatusId) {
            // Posting to the web view moves the call onto the main thread. The consumer id is read
            // from `dataManager` when the call runs.
            webView.post(() -> likeDislikePost.postLikeStatus(dataManager.getConsumerId(), postId, postStatusId));
        }
    }
}
