/*
 * Connects CourierDetailActivity's annotated fields and handlers to the views in its layout. The
 * constructor finds each required view, stores it in the activity, and attaches click listeners or
 * text watchers that call the activity's methods. unbind reverses this and can run only once.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CourierDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CourierDetailActivity target;

    private View viewCourierPartner;
    private View viewWaybillNumber;
    private TextWatcher waybillNumberTextWatcher;
    private View viewCourierAmount;
    private TextWatcher courierAmountTextWatcher;
    private View viewSave;

    /**
     * Uses the window's decor view as the root, so views are looked up in the whole activity
     * layout.
     */
    public CourierDetailActivity_ViewBinding(CourierDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourierDetailActivity_ViewBinding(final CourierDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method when the id is not
        // in the layout.
        view = Utils.findRequiredView(source, R.id.tvCourierPartner, "field 'tvCourierPartner' and method 'onClickedCourierPartner'");
        target.tvCourierPartner = Utils.castView(view, R.id.tvCourierPartner, "field 'tvCourierPartner'", TextView.class);
        viewCourierPartner = view;
        // The debouncing listener ignores a second tap that comes right after the first, so a
        // quick double tap does not open the picker or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickedCourierPartner();
            }
        });
        view = Utils.findRequiredView(source, R.id.etWaybillNumber, "field 'etWaybillNumber' and method 'textChanged'");
        target.etWaybillNumber = Utils.castView(view, R.id.etWaybillNumber, "field 'etWaybillNumber'", EditText.class);
        viewWaybillNumber = view;
        // Only afterTextChanged is forwarded, which matches the AFTER_TEXT_CHANGED callback asked
        // for on textChanged; the other two methods do nothing.
        waybillNumberTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence editable, int i, int i1, int i2) {

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void afterTextChanged(Editable editable) {
                target.textChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(waybillNumberTextWatcher);
        // The amount field calls the same textChanged as the waybill field, so an edit to either
        // one rechecks Save.
        view = Utils.findRequiredView(source, R.id.etCourierAmount, "field 'etCourierAmount' and method 'textChanged'");
        target.etCourierAmount = Utils.castView(view, R.id.etCourierAmount, "field 'etCourierAmount'", EditText.class);
        viewCourierAmount = view;
        courierAmountTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence editable, int i, int i1, int i2) {

            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void afterTextChanged(Editable editable) {
                target.textChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(courierAmountTextWatcher);
        target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
        target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClickedSave'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickedSave();
            }
        });
        target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);

    }

    /**
     * Clears the target first, so a second call throws IllegalStateException. It then nulls the
     * bound fields, removes each listener and watcher it added, and finally unbinds the base
     * class.
     */
    @Override
    public void unbind() {
        CourierDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCourierPartner = null;
        target.etWaybillNumber = null;
        target.etCourierAmount = null;
        target.rlLoader = null;
        target.svMain = null;
        target.btnSave = null;
        target.rvDocuments = null;
        target.tvDescription = null;

        // Listeners are removed from the stored view references because the activity's fields were
        // already nulled above.
        viewCourierPartner.setOnClickListener(null);
        viewCourierPartner = null;
        ((android.widget.TextView) viewWaybillNumber).removeTextChangedListener(waybillNumberTextWatcher);
        waybillNumberTextWatcher = null;
        viewWaybillNumber = null;
        ((android.widget.TextView) viewCourierAmount).removeTextChangedListener(courierAmountTextWatcher);
        courierAmountTextWatcher = null;
        viewCourierAmount = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

        super.unbind();
    }
}
