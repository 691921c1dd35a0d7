/*
 * Base of a chain of form fields, where each field holds the next DecoratorParent and most chain
 * operations recurse into it. The constructor inflates the field's layout, binds views into the
 * object and calls setupViews. addTo attaches the inner links' views before its own. getValues
 * lets the inner links fill a map that buildValues then extends. isValid checks the inner links
 * before this one. Name lookups for visibility and adapter stop at the first link whose model name
 * matches and otherwise pass down the chain.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;

public abstract class AbstractDeviceField implements DecoratorParent {
    protected DeviceDetailField field;
    protected DecoratorParent nextDecorator;
    protected FieldChangeListener presenter;
    protected OnItemClickListener adapter;
    protected Context context;

    protected boolean readOnly;
    protected boolean mandatory;
    protected boolean editable;

    protected View view;

    public AbstractDeviceField(DeviceDetailField field, DecoratorParent nextDecorator, Context context, int viewLayout, FieldChangeListener callback, boolean isReadOnly, boolean isFieldOptional) {
        this.field = field;
        this.nextDecorator = nextDecorator;
        this.editable = FallbackValue.of(field.isEditable(), false).get();
        // mandatory needs both the model's flag and the isFieldOptional argument to be true. For
        // example, isMandatory() true with isFieldOptional false gives false, and a null flag
        // counts as false through FallbackValue.
        this.mandatory = FallbackValue.of(field.isMandatory(), false).get() && isFieldOptional;
        this.readOnly = isReadOnly;
        // The view is inflated with a null root, so it has no parent until addTo attaches it.
        this.view = LayoutInflater.from(context).inflate(viewLayout, null);
        this.context = context;
        this.presenter = callback;
        // setupViews runs inside this constructor, after binding but before any subclass field
        // initialisers or constructor body. A subclass's own fields are therefore not yet set when
        // it runs.
        ButterKnife.bind(this, view);
        setupViews();
    }

    protected abstract void setupViews();

    /**
     * Hook that lets a subclass place the view inside a container before it is added. By default
     * the view is added as it is.
     */
    protected View wrapView(View view) {
        return view;
    }


    @Override
    public void addTo(ViewGroup layout) {
        // Inner links are added first, so the innermost, earliest-built field ends up at the top
        // of the layout.
        nextDecorator.addTo(layout);
        layout.addView(wrapView(view));
        // Hidden fields are still added, only as GONE, so setFieldVisibility can reveal them
        // later.
        view.setVisibility(field.isHidden() ? View.GONE : View.VISIBLE);

        com.orhanobut.logger.Logger.d((Object) String.format(
                "Field : %s  Hidden : %s  Visibility : %s",
                field.getField(),
                field.isHidden(),
                (view.getVisibility() == View.VISIBLE)
        ));
    }


    // Small Helpers
    protected void showMessage(String message) {
        if (!TextUtils.isEmpty(message))
            AppUtils.showToast(context, message, Toast.LENGTH_SHORT, true);
    }

    protected abstract boolean hasValue();

    protected abstract void showError();

    protected abstract HashMap<String, Object> buildValues(HashMap<String, Object> nextValues);


    protected abstract boolean isValidWhenMandatory();

    protected abstract boolean isValidWhenOptional();

    protected abstract boolean isFilled();

    @Override
    public final HashMap<String, Object> getValues() {
        // A null map from the inner links is replaced by an empty one, so buildValues always
        // receives a map to extend.
        HashMap<String, Object> nextValues = FallbackValue.of(nextDecorator.getValues(), new HashMap<String, Object>()).get();
        return buildValues(nextValues);
    }

    @Override
    public final boolean isValid() {
        // The inner chain is validated first, so its showError calls happen before this field's.
        boolean isValidForMandatory = nextDecorator.isValid();
        boolean isValidSelf = mandatory ? isValidWhenMandatory() : isValidWhenOptional();
        boolean isValid = isValidForMandatory && isValidSelf;
        // This field's error is shown whenever its own check fails, regardless of the inner
        // chain's result.
        if (!isValidSelf) showError();

        com.orhanobut.logger.Logger.d((Object) String.format(
                "Field : %s ChildValidation : %s OwnValidation : %s IsValid : %s",
                field.getField(),
                isValidForMandatory,
                isValidSelf,
                isValid
        ));
        return isValid;
    }

    @Override
    public void setFieldVisibility(String field, int visibility) {
        if (TextUtils.isEmpty(field)) return;

        // this.field is the model; the parameter is the field name being looked up.
        if (this.field.getField().equals(field)) {
            view.setVisibility(visibility);
        } else {
            nextDecorator.setFieldVisibility(field, visibility);
        }
    }

    @Override
    public void setFieldOptions(String field, ArrayList<String> options) {
        if (TextUtils.isEmpty(field) || options == null || options.isEmpty()) return;

        // A matching name ends the search here and changes nothing on this link; other names are
        // passed down the chain.
        if (!this.field.getField().equals(field)) {
            nextDecorator.setFieldOptions(field, options);
        }
    }

    @Override
    public void setFieldAdapter(String field, OnItemClickListener adapter) {
        if (TextUtils.isEmpty(field) || adapter == null) return;

        if (this.field.getField().equals(field)) {
            this.adapter = adapter;
        } else {
            nextDecorator.setFieldAdapter(field, adapter);
        }
    }

    @Override
    public boolean isSubtreeValid() {
        // Unlike isValid, this checks only that mandatory fields are filled and shows no errors.
        // An optional field always passes its own check.
        return nextDecorator.isSubtreeValid() && (!mandatory || isFilled());
    }
}
