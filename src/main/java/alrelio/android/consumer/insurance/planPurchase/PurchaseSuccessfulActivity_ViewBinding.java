/*
 * Finds the purchase result screen's seven views by id and stores them in the activity's fields,
 * then clears them on unbind. The activity sets its own click handlers, so this binding attaches
 * no listeners and keeps no views of its own.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PurchaseSuccessfulActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PurchaseSuccessfulActivity target;

    public PurchaseSuccessfulActivity_ViewBinding(PurchaseSuccessfulActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseSuccessfulActivity_ViewBinding(PurchaseSuccessfulActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with its description if the layout lacks the id or the view has a
        // different type.
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPurchaseMessage = Utils.findRequiredViewAsType(source, R.id.tvPurchaseMessage, "field 'tvPurchaseMessage'", TextView.class);
        target.btnCreateAccount = Utils.findRequiredViewAsType(source, R.id.btnCreateAccount, "field 'btnCreateAccount'", Button.class);
        target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
        target.llOtherPlans = Utils.findRequiredViewAsType(source, R.id.llOtherPlans, "field 'llOtherPlans'", LinearLayout.class);
        target.rvOtherPlans = Utils.findRequiredViewAsType(source, R.id.rvOtherPlans, "field 'rvOtherPlans'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PurchaseSuccessfulActivity target = this.target;
        // A second unbind fails here; the target is cleared before the fields, so this check
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPlan = null;
        target.tvPlanName = null;
        target.tvPurchaseMessage = null;
        target.btnCreateAccount = null;
        target.btnDone = null;
        target.llOtherPlans = null;
        target.rvOtherPlans = null;

        // The base bindings are released after this screen's fields.
        super.unbind();
    }
}
