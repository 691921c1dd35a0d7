/*
 * Binds the views of DevicePurchaseDateActivity's layout onto its fields and routes four views'
 * clicks to its handler methods. The constructor looks up each id under the given root view, casts
 * it to the field's widget type and assigns it, after the base binding has run for inherited
 * fields. Clicks on the next button, back icon, purchase date row and terms checkbox go through
 * debouncing listeners that call goToPlanActivation, dismissView, setDateOfPurchase and
 * changeToggle respectively. All lookups happen once in the constructor, so the layout must
 * already be inflated when the binding is built.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DevicePurchaseDateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled in here and whose handler methods the click listeners call.
     */
    private DevicePurchaseDateActivity target;

    /**
     * Each of these four View fields holds the same object that is cast into the matching activity
     * field and given a click listener.
     */
    private View btnNextView;

    private View ivBackView;

    private View rlDevicePurchaseDateView;

    private View cbTermsView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window
     * hierarchy; this only works after setContentView, otherwise the required lookups fail.
     */
    public DevicePurchaseDateActivity_ViewBinding(DevicePurchaseDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DevicePurchaseDateActivity_ViewBinding(final DevicePurchaseDateActivity target, View source) {
        // Runs the base binding first so inherited fields are bound before this screen's own
        // fields.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source, and the quoted description
        // names the field (and handler method) in that error; a view of the wrong class fails the
        // type cast in the same way.
        target.tvDevicePurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
        // For views with a handler, the view is fetched once as a plain View, then cast for the
        // field and reused for the listener, so the field and the listener share one object.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlanActivation'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // goToPlanActivation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View m) {
                target.goToPlanActivation(m);
            }
        });
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.rlTermsAndConsCondition = Utils.findRequiredViewAsType(source, R.id.rlTermsAndConsCondition, "field 'rlTermsAndConsCondition'", RelativeLayout.class);
        target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
        // The field rlToolbar is bound to the id toolbar, not to an id named after the field.
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'dismissView'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View m) {
                target.dismissView();
            }
        });
        target.tvBroughtFromStore = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromStore, "field 'tvBroughtFromStore'", TextView.class);
        target.tvBroughtFromStoreContain = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromStoreContain, "field 'tvBroughtFromStoreContain'", TextView.class);
        target.tvBroughtFromSeller = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromSeller, "field 'tvBroughtFromSeller'", TextView.class);
        target.tvBroughtFromOtherSeller = Utils.findRequiredViewAsType(source, R.id.tvBroughtFromOtherSeller, "field 'tvBroughtFromOtherSeller'", TextView.class);
        target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
        target.tvWhereToFindTitle = Utils.findRequiredViewAsType(source, R.id.tvWhereToFindTitle, "field 'tvWhereToFindTitle'", TextView.class);
        target.llAmazon = Utils.findRequiredViewAsType(source, R.id.llAmazon, "field 'llAmazon'", LinearLayout.class);
        target.llStore = Utils.findRequiredViewAsType(source, R.id.llStore, "field 'llStore'", LinearLayout.class);
        target.llOtherSeller = Utils.findRequiredViewAsType(source, R.id.llOtherSeller, "field 'llOtherSeller'", LinearLayout.class);
        target.etDeviceInvoice = Utils.findRequiredViewAsType(source, R.id.etDeviceInvoice, "field 'etDeviceInvoice'", EditText.class);
        target.llDeviceInvoiceValue = Utils.findRequiredViewAsType(source, R.id.llDeviceInvoiceValue, "field 'llDeviceInvoiceValue'", LinearLayout.class);
        // Tapping the whole purchase date row, not just the date text inside it, calls
        // setDateOfPurchase with the row as argument.
        view = Utils.findRequiredView(source, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
        target.rlDevicePurchaseDate = Utils.castView(view, R.id.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
        rlDevicePurchaseDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View m) {
                target.setDateOfPurchase(m);
            }
        });
        target.tvDevicePurchaseDateLabel = Utils.findRequiredViewAsType(source, R.id.tvDevicePurchaseDateLabel, "field 'tvDevicePurchaseDateLabel'", TextView.class);
        target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
        // The checkbox gets a click listener rather than a checked-change listener, so
        // changeToggle runs on user taps and not on programmatic setChecked calls.
        view = Utils.findRequiredView(source, R.id.cbTerms, "field 'cbTerms' and method 'changeToggle'");
        target.cbTerms = Utils.castView(view, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
        cbTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View m) {
                target.changeToggle(m);
            }
        });
        target.llWhereToFindContainer = Utils.findRequiredViewAsType(source, R.id.llWhereToFindContainer, "field 'llWhereToFindContainer'", LinearLayout.class);
    }
}
