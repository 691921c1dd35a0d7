/*
 * Binds InstructionsActivity's views and click handlers on top of the base activity binding. The
 * constructor resolves the three view fields and the OK button. It routes OK taps to clickedButton
 * and root-view taps to exitActivity, and keeps both clicked views so unbind can detach their
 * listeners. unbind then clears everything and unbinds the base.
 */
package alrelio.android.consumer.common.instruction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class InstructionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InstructionsActivity target;

  private View btnOkView;

  private View rootView;

  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    // Without an explicit source, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InstructionsActivity_ViewBinding(final InstructionsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvInstructions = Utils.findRequiredViewAsType(source, R.id.rvInstructions, "field 'rvInstructions'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'clickedButton'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not start the next screen twice.
    btnOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_instructions, "method 'exitActivity'");
    rootView = view;
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
  }

  @Override
  public void unbind() {
    InstructionsActivity target = this.target;
    // Nulling target first makes later unbind calls return early, before they touch the
    // already-cleared listener views.
    if (target == null) return;
    this.target = null;

    target.rvInstructions = null;
    target.llContainer = null;
    target.tvTitle = null;
    target.btnOk = null;

    View view;
    view = btnOkView;
    // Detaching the listeners drops their references to the activity before the views are
    // released.
    view.setOnClickListener(null);
    btnOkView = null;
    view = rootView;
    view.setOnClickListener(null);
    rootView = null;

    super.unbind();
  }
}
