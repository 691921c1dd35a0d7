/*
 * Connects a PickupInstructionsFragment to its inflated layout. The constructor looks up the four
 * bound views by ID, assigns them to the fragment's fields, and attaches debounced click listeners
 * that call buttonSaveClicked for the save button and onAcceptanceClicked for cbTnC. unbind undoes
 * all of this and may run only once.
 */
package alrelio.android.consumer.service.schedule.instructions;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class PickupInstructionsFragment_ViewBinding implements Unbinder {
  private PickupInstructionsFragment target;

  /**
   * Kept so unbind can detach the save listener after the fragment's field has been cleared.
   */
  private View saveButtonView;

  private View termsCheckBoxView;

  public PickupInstructionsFragment_ViewBinding(final PickupInstructionsFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the ID is missing or has another type, and name the field in
    // the message.
    target.rvPickupInstructions = Utils.findRequiredViewAsType(source, R.id.rvPickupInstructions, "field 'rvPickupInstructions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSavePickupInstructions, "field 'btnSavePickupInstructions' and method 'buttonSaveClicked'");
    target.btnSavePickupInstructions = Utils.castView(view, R.id.btnSavePickupInstructions, "field 'btnSavePickupInstructions'", Button.class);
    saveButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not trigger the save
    // flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSaveClicked();
      }
    });
    target.llTnC = Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cbTnC, "field 'cbTnC' and method 'onAcceptanceClicked'");
    target.cbTnC = Utils.castView(view, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
    termsCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the tracker can log it.
        target.onAcceptanceClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PickupInstructionsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPickupInstructions = null;
    target.btnSavePickupInstructions = null;
    target.llTnC = null;
    target.cbTnC = null;

    // Listeners are removed so the views no longer call into the released fragment.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    termsCheckBoxView.setOnClickListener(null);
    termsCheckBoxView = null;
  }
}
