/*
 * Finds DiagnosisActivity's scroll view, diagnosis container and progress bar by id and assigns
 * them to its fields after the base binding runs. A missing id fails when binding, with an error
 * naming the field.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DiagnosisActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DiagnosisActivity target;


    @UiThread
    public DiagnosisActivity_ViewBinding(DiagnosisActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiagnosisActivity_ViewBinding(DiagnosisActivity target, View view) {
        super(target, view);
        this.target = target;
        target.scrollview = Utils.findRequiredViewAsType(view, R.id.sv_activity_diagnosis, "field 'scrollview'", ScrollView.class);
        target.llDiagnosis = Utils.findRequiredViewAsType(view, R.id.llDiagnosis, "field 'llDiagnosis'", LinearLayout.class);
        target.pbDiagnosis = Utils.findRequiredViewAsType(view, R.id.pbDiagnosis, "field 'pbDiagnosis'", ProgressBar.class);

    }


}
