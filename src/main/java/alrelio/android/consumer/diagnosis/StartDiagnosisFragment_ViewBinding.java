/*
 * Binds the fragment's list, header and Done button from the inflated view and sends Done clicks
 * to done(). unbind clears these references and the click listener.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class StartDiagnosisFragment_ViewBinding implements Unbinder {
    private StartDiagnosisFragment target;

    private View btnDoneView;

    public StartDiagnosisFragment_ViewBinding(final StartDiagnosisFragment target, View source) {
        this.target = target;

        View view;
        target.rvDiagnosisCategory = Utils.findRequiredViewAsType(source, R.id.rvDiagnosisCategory, "field 'rvDiagnosisCategory'", RecyclerView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'done'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        btnDoneView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so done() is not run twice for one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StartDiagnosisFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields so the fragment holds no views after unbind.
        target.rvDiagnosisCategory = null;
        target.tvHeader = null;
        target.btnDone = null;

        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
    }
}
