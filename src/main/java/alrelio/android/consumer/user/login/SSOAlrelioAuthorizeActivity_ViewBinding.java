/*
 * Connects SSOAlrelioAuthorizeActivity's view fields to views in its layout. It sends taps on the
 * terms checkbox to onCheckboxClick and taps on the sign-in button to onNext. Each lookup uses a
 * Butter Knife required-view helper, which throws at bind time if a view with that id is missing
 * or has another type. The two clickable views are kept in fields alongside the target so their
 * listeners can be reached later.
 */
package alrelio.android.consumer.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SSOAlrelioAuthorizeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SSOAlrelioAuthorizeActivity target;
    private View cbTnCView;
    private View btnSignInView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public SSOAlrelioAuthorizeActivity_ViewBinding(SSOAlrelioAuthorizeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SSOAlrelioAuthorizeActivity_ViewBinding(final SSOAlrelioAuthorizeActivity target, View source) {
        // The base binding binds its own fields first, before this activity's fields are set.
        super(target, source);

        this.target = target;

        target.rlMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.ssoAuthorizeHeading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sso_authorize_heading, "field 'ssoAuthorizeHeading'", TextView.class);
        target.ivMail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivMail, "field 'ivMail'", ImageView.class);
        target.ssoAuthorizeEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sso_authorize_email, "field 'ssoAuthorizeEmail'", TextView.class);
        target.rlemailcontainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlemailcontainer, "field 'rlemailcontainer'", RelativeLayout.class);

        // Looks the view up and casts it in two separate steps, because the untyped View is also
        // needed to attach the listener. The description string names both the field and the
        // method, and it is used only in the error message.
        View cbTnCView = butterknife.internal.Utils.findRequiredView(source, R.id.cbTnC, "field 'cbTnC' and method 'onCheckboxClick'");
        target.cbTnC = butterknife.internal.Utils.castView(cbTnCView, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
        this.cbTnCView = cbTnCView;
        // Butter Knife's debouncing listener drops repeat clicks that arrive before the main
        // thread's next frame, so a double tap calls onCheckboxClick only once.
        cbTnCView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckboxClick();
            }
        });

        target.tvTnCAgreement = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTnCAgreement, "field 'tvTnCAgreement'", TextView.class);
        target.llTnC = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", LinearLayout.class);

        // Same look-up, cast and listener pattern as the checkbox, this time routing debounced
        // taps to onNext.
        View btnSignInView = butterknife.internal.Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onNext'");
        target.btnSignIn = butterknife.internal.Utils.castView(btnSignInView, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
        this.btnSignInView = btnSignInView;
        btnSignInView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
    }
}
