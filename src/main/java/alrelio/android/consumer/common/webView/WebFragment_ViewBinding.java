/*
 * Looks up the fragment's web view and progress bar in the given root view and stores them in the
 * fragment's fields; unbind clears both again. The binding holds the fragment only until unbind,
 * which may run once.
 */
package alrelio.android.consumer.common.webView;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * Binds the web view and its loader for WebFragment.
 */
public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if source lacks this id or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pbWebLoader = Utils.findRequiredViewAsType(source, R.id.pbWebLoader, "field 'pbWebLoader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pbWebLoader = null;
  }
}
