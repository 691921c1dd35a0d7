/*
 * Connects SelectCountryActivity's view fields to its layout and forwards events to the activity.
 * Back-button taps go to goBack and auto-detect taps go to autoDetectLocation. Every edit in the
 * search field goes to textChanged once the change has been applied. unbind reverses all of this:
 * it clears the target's fields, detaches the listeners and the text watcher, and then lets the
 * base binding clean up its own part. The target and the listened views are kept in fields so that
 * unbind can reach them.
 */
package alrelio.android.consumer.user.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectCountryActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SelectCountryActivity target;
    private View ivBackView;
    private View searchView;
    private TextWatcher searchWatcher;
    private View autoDetectView;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set when this
     * runs.
     */
    public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
        super(target, source);

        this.target = target;

        // The back view is looked up untyped so a listener can be attached, then cast for the
        // field. Taps are debounced before reaching goBack.
        View ivBackView = butterknife.internal.Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
        target.ivBack = butterknife.internal.Utils.castView(ivBackView, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.ivBackView = ivBackView;
        ivBackView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });

        target.tvCurrentSelectedCountry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCurrentSelectedCountry, "field 'tvCurrentSelectedCountry'", TextView.class);
        // The field name differs from the layout id, llSearchCountries. Only the id is used for
        // the lookup.
        target.llSearchAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llSearchCountries, "field 'llSearchAddress'", LinearLayout.class);
        View searchView = butterknife.internal.Utils.findRequiredView(source, R.id.etSearchView, "field 'etSearchView' and method 'textChanged'");
        target.etSearchView = butterknife.internal.Utils.castView(searchView, R.id.etSearchView, "field 'etSearchView'", EditText.class);
        this.searchView = searchView;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback on the activity
        // method. The other two callbacks are left empty on purpose.
        searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.textChanged(p0);
            }
        };
        ((TextView) searchView).addTextChangedListener(searchWatcher);

        // Same pattern as the back button: auto-detect taps are debounced and routed to
        // autoDetectLocation.
        View autoDetectView = butterknife.internal.Utils.findRequiredView(source, R.id.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
        target.tvAutoDetect = butterknife.internal.Utils.castView(autoDetectView, R.id.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
        this.autoDetectView = autoDetectView;
        autoDetectView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoDetectLocation();
            }
        });

        target.rvCountryList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvCountryList, "field 'rvCountryList'", RecyclerView.class);
    }

    /**
     * The target is cleared before anything else, so a second unbind call finds it null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        SelectCountryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvCurrentSelectedCountry = null;
        target.llSearchAddress = null;
        target.etSearchView = null;
        target.tvAutoDetect = null;
        target.rvCountryList = null;

        // The listeners capture the target activity, so they are detached to stop the views from
        // keeping it reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ((TextView) searchView).removeTextChangedListener(searchWatcher);
        searchWatcher = null;
        searchView = null;
        autoDetectView.setOnClickListener(null);
        autoDetectView = null;

        // The base binding is unbound last, after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }
}
