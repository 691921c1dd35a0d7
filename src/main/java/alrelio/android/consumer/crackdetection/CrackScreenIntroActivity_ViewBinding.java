/*
 * Binds the intro activity's four step text views by id from the source view and wires the start
 * button to initMirrorTest through a debouncing click listener. The one-argument form takes the
 * views from the window's decor view.
 */
package alrelio.android.consumer.crackdetection;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CrackScreenIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CrackScreenIntroActivity target;

    private View initiateButtonView;

    public CrackScreenIntroActivity_ViewBinding(CrackScreenIntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CrackScreenIntroActivity_ViewBinding(final CrackScreenIntroActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", TextView.class);
        target.tvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step_4, "field 'tvStep4'", TextView.class);
        // If btnInitiateMirrorTest is missing from the layout, binding fails here with the quoted
        // method name instead of leaving the tap unhandled.
        view = Utils.findRequiredView(source, R.id.btnInitiateMirrorTest, "method 'initMirrorTest'");
        initiateButtonView = view;
        // The debounce keeps a double tap from starting the detection screen twice before the
        // intro finishes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initMirrorTest();
            }
        });
    }
}
