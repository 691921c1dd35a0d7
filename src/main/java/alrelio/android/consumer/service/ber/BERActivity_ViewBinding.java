/*
 * Binds BERActivity's two views and its root click target on top of the base activity binding, and
 * unbind undoes all three.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class BERActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BERActivity target;

    private View activityView;

    public BERActivity_ViewBinding(BERActivity target) {
        // Without an explicit source, the window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BERActivity_ViewBinding(BERActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is missing or the view has another type.
        target.rlContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        target.rvBEROptions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvBEROptions, "field 'rvBEROptions'", RecyclerView.class);

        activityView = butterknife.internal.Utils.findRequiredView(source, R.id.activity_ber, "method 'exitActivity'");
        // The debouncing listener drops a click that arrives straight after a previous one, so a
        // double tap does not run exitActivity twice.
        activityView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exitActivity();
            }
        });
    }

    @Override
    public void unbind() {
        BERActivity target = this.target;
        // A second unbind throws rather than clearing twice. The base bindings are released last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContainer = null;
        target.rvBEROptions = null;

        activityView.setOnClickListener(null);

        activityView = null;

        super.unbind();
    }
}
