/*
 * Wires the eligibility activity's views from its layout into the activity's fields, and routes
 * taps and invoice edits to the activity's handler methods. The constructor finds each required
 * view by id, casts it to the field's type and attaches any listener. The view and watcher fields
 * keep the views that carry listeners, so unbind can detach them later. unbind may run only once;
 * after it, the activity's bound fields are null and no listener from this object remains on any
 * view.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds the eligibility screen; its layout uses the field names as ids. Next, back and the
 * purchase date row are clickable, and every edit of the invoice value reaches
 * onTextChangedInSearch.
 */
public class PlansEligibilityActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * cleared.
     */
    private PlansEligibilityActivity target;

    /**
     * This and the next three fields hold the views that got listeners, so unbind can remove the
     * listeners without looking the views up again.
     */
    private View rlDevicePurchaseDateView;

    private View ivBackView;

    private View btnNextView;

    private View etDeviceInvoiceView;

    /**
     * Kept so the same watcher instance can be passed to removeTextChangedListener; a new instance
     * would not match the registered one.
     */
    private TextWatcher etDeviceInvoiceTextWatcher;

    public PlansEligibilityActivity_ViewBinding(PlansEligibilityActivity target) {
        // Binds against the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public PlansEligibilityActivity_ViewBinding(final PlansEligibilityActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the description string when the id is absent, so a layout
        // without this view fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.etDeviceInvoice, "field 'etDeviceInvoice' and method 'onTextChangedInSearch'");
        target.etDeviceInvoice = Utils.castView(view, R.id.etDeviceInvoice, "field 'etDeviceInvoice'", EditText.class);
        etDeviceInvoiceView = view;
        // Only afterTextChanged forwards, so the handler sees the whole text once per edit, after
        // the change is applied; the other two callbacks do nothing.
        etDeviceInvoiceTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChangedInSearch(s);
            }
        };
        ((TextView) view).addTextChangedListener(etDeviceInvoiceTextWatcher);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap reaches onNext
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNext(clicked);
            }
        });
        // Views without listeners are found and cast in a single step.
        target.tvSelectedPlanName = Utils.findRequiredViewAsType(source, R.id.tvSelectedPlanName, "field 'tvSelectedPlanName'", TextView.class);
        target.tvSelectedPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvSelectedPlanDescription, "field 'tvSelectedPlanDescription'", TextView.class);
        target.tvSelectedPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectedPlanPrice, "field 'tvSelectedPlanPrice'", TextView.class);
        target.tvSelectedPlanDuration = Utils.findRequiredViewAsType(source, R.id.tvSelectedPlanDuration, "field 'tvSelectedPlanDuration'", TextView.class);
        target.tvUserMessage = Utils.findRequiredViewAsType(source, R.id.tvUserMessage, "field 'tvUserMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
        target.rlDevicePurchaseDate = Utils.castView(view, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
        rlDevicePurchaseDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setDateOfPurchase(clicked);
            }
        });
        target.ivSelectedPlan = Utils.findRequiredViewAsType(source, R.id.ivSelectedPlan, "field 'ivSelectedPlan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'dismissView'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // dismissView takes no argument, so the clicked view is not passed on, unlike
                // onNext and setDateOfPurchase.
                target.dismissView();
            }
        });
        target.tvDevicePurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
        target.llDeviceInvoiceValue = Utils.findRequiredViewAsType(source, R.id.llDeviceInvoiceValue, "field 'llDeviceInvoiceValue'", LinearLayout.class);
        target.tvPlanDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvPlanDisclaimer, "field 'tvPlanDisclaimer'", TextView.class);
        target.llPreSelectedPlanGroup = Utils.findRequiredViewAsType(source, R.id.llPreSelectedPlanGroup, "field 'llPreSelectedPlanGroup'", LinearLayout.class);
        target.llEligibilityText = Utils.findRequiredViewAsType(source, R.id.llEligibilityText, "field 'llEligibilityText'", LinearLayout.class);
        target.tvEligibilityText = Utils.findRequiredViewAsType(source, R.id.tvEligibilityText, "field 'tvEligibilityText'", TextView.class);
        target.avPlansLoader = Utils.findRequiredViewAsType(source, R.id.avPlansLoader, "field 'avPlansLoader'", AVLoadingIndicatorView.class);
        target.rlUserMsg = Utils.findRequiredViewAsType(source, R.id.rlUserMsg, "field 'rlUserMsg'", RelativeLayout.class);
        target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
        target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlansEligibilityActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard above catches any later call.
        this.target = null;

        target.etDeviceInvoice = null;
        target.btnNext = null;
        target.tvSelectedPlanName = null;
        target.tvSelectedPlanDescription = null;
        target.tvSelectedPlanPrice = null;
        target.tvSelectedPlanDuration = null;
        target.tvUserMessage = null;
        target.rlDevicePurchaseDate = null;
        target.ivSelectedPlan = null;
        target.ivBack = null;
        target.tvDevicePurchaseDate = null;
        target.llDeviceInvoiceValue = null;
        target.tvPlanDisclaimer = null;
        target.llPreSelectedPlanGroup = null;
        target.llEligibilityText = null;
        target.tvEligibilityText = null;
        target.avPlansLoader = null;
        target.rlUserMsg = null;
        target.flLoader = null;
        target.ivChevron = null;

        // Removing the listeners drops each view's reference to its anonymous listener, which
        // holds the activity.
        rlDevicePurchaseDateView.setOnClickListener(null);
        rlDevicePurchaseDateView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        ((TextView) etDeviceInvoiceView).removeTextChangedListener(etDeviceInvoiceTextWatcher);
        etDeviceInvoiceTextWatcher = null;
        etDeviceInvoiceView = null;

        // The superclass unbinds its own fields after this class's fields are cleared.
        super.unbind();
    }
}
