/*
 * ButterKnife binding for DiagnosisSelectionFragment. The constructor looks up the five views in
 * the inflated layout, stores them in the fragment's fields and routes clicks on the two diagnosis
 * rows to setFullDiagnosis and setCustomDiagnosis. unbind reverses this by clearing the fields and
 * the click listeners, and may run only once per binding.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import oppo.consumer.android.R;

public class DiagnosisSelectionFragment_ViewBinding implements Unbinder {
    private DiagnosisSelectionFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View fullDiagnosisView;

    private View customDiagnosisView;

    public DiagnosisSelectionFragment_ViewBinding(final DiagnosisSelectionFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.rlFullDiagnosis, "field 'rlFullDiagnosis' and method 'setFullDiagnosis'");
        target.rlFullDiagnosis = Utils.castView(view, R.id.rlFullDiagnosis, "field 'rlFullDiagnosis'", RelativeLayout.class);
        fullDiagnosisView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the
        // navigation only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setFullDiagnosis(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCustomDiagnosis, "field 'rlCustomDiagnosis' and method 'setCustomDiagnosis'");
        target.rlCustomDiagnosis = Utils.castView(view, R.id.rlCustomDiagnosis, "field 'rlCustomDiagnosis'", RelativeLayout.class);
        customDiagnosisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setCustomDiagnosis(clickedView);
            }
        });
        target.rvDiagnosisHistory = Utils.findRequiredViewAsType(source, R.id.rvDiagnosisHistory, "field 'rvDiagnosisHistory'", RecyclerView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", com.wang.avi.AVLoadingIndicatorView.class);
        target.tvMsgDiagnosisHistory = Utils.findRequiredViewAsType(source, R.id.tvMsgDiagnosisHistory, "field 'tvMsgDiagnosisHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        DiagnosisSelectionFragment target = this.target;
        // A second unbind throws instead of silently working on already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFullDiagnosis = null;
        target.rlCustomDiagnosis = null;
        target.rvDiagnosisHistory = null;
        target.loader = null;
        target.tvMsgDiagnosisHistory = null;

        // Removing the listeners stops the views from keeping a reference to the fragment or
        // calling back into it after unbinding.
        fullDiagnosisView.setOnClickListener(null);
        fullDiagnosisView = null;
        customDiagnosisView.setOnClickListener(null);
        customDiagnosisView = null;
    }

}
