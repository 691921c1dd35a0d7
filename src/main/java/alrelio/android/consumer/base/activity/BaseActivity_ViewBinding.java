/*
 * ButterKnife binding that copies the shared toolbar and its title view from a view tree into a
 * BaseActivity's fields, then clears them on unbind. It holds the target only between those two
 * calls.
 */
package alrelio.android.consumer.base.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * Binds the shared toolbar of BaseActivity. Screen bindings extend this and bind their own views
 * after it.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // With no source given, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this call throw, so every layout bound here
        // needs both views.
        target.baseToolbar = Utils.findRequiredViewAsType(source, R.id.baseToolbar, "field 'baseToolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws. The target is nulled first, so the binding can't clear fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseToolbar = null;
        target.tvToolbarTitle = null;
    }
}
