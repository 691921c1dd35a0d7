/*
 * Binds IBanNumberActivity's toolbar, title, input and button views and connects their events to
 * its methods. Taps on back and next reach dismissView and goToPlanActivation through debouncing
 * listeners, which drop rapid repeat clicks. Every edit of the IBAN field reaches onTextChange
 * through a text watcher. Ids are looked up under the given root, so the layout must be inflated
 * before the binding is built.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class IBanNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
    private IBanNumberActivity target;

    private View btnNextView;

    private View ivBackView;

    private View etIBanNumberView;

    /**
     * The watcher registered on the IBAN field, kept so this binding still holds that exact
     * instance.
     */
    private TextWatcher ibanTextWatcher;

    /**
     * Uses the window's decor view as the lookup root, which only works after setContentView.
     */
    public IBanNumberActivity_ViewBinding(IBanNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is missing or the view has the wrong class, and the
     * quoted description names the field in that error.
     */
    public IBanNumberActivity_ViewBinding(final IBanNumberActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'rlToolbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'dismissView'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View m) {
                target.dismissView();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.etIBanNumber, "field 'etIBanNumber' and method 'onTextChange'");
        target.etIBanNumber = Utils.castView(view, R.id.etIBanNumber, "field 'etIBanNumber'", EditText.class);
        etIBanNumberView = view;
        // Only afterTextChanged forwards, so onTextChange sees the text after the edit has been
        // applied and after the field's input filters have run; the other two callbacks do
        // nothing.
        ibanTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable m) {
                target.onTextChange(m);
            }
        };
        ((TextView) view).addTextChangedListener(ibanTextWatcher);
        target.rlIBanContainer = Utils.findRequiredViewAsType(source, R.id.rlIBanContainer, "field 'rlIBanContainer'", RelativeLayout.class);
        // The next button's listener calls goToPlanActivation, which validates the IBAN again
        // before it starts the next screen.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlanActivation'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View m) {
                target.goToPlanActivation(m);
            }
        });
    }
}
