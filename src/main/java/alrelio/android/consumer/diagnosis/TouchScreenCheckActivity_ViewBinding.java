/*
 * Binds TouchScreenCheckActivity's views with ButterKnife: the base class binds its own fields
 * first, then llTouchScreenActivity is looked up as an optional view under the given root.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class TouchScreenCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TouchScreenCheckActivity target;

    public TouchScreenCheckActivity_ViewBinding(TouchScreenCheckActivity target) {
        // Uses the window's decor view as the root, so the search covers the whole current layout.
        this(target, target.getWindow().getDecorView());
    }

    public TouchScreenCheckActivity_ViewBinding(TouchScreenCheckActivity target, View source) {
        // The superclass binds BaseActivity's fields before this class binds its own.
        super(target, source);

        this.target = target;

        // Null once the grid has replaced the layout that holds it.
        target.llTouchScreenActivity = Utils.findOptionalViewAsType(source, R.id.llTouchScreenActivity, "field 'llTouchScreenActivity'", LinearLayout.class);
    }
}
