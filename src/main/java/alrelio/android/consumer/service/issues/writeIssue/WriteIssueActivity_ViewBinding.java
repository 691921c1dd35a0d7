/*
 * Connects WriteIssueActivity's description field and button to the inflated layout and routes
 * button clicks to addIssueDescription. The constructor finds both views inside the source view
 * and throws if either is missing or has the wrong type. unbind clears the fields and the click
 * listener, then lets the base binding clear its own, and it throws if the binding was already
 * cleared.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WriteIssueActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WriteIssueActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View addDescriptionView;

  public WriteIssueActivity_ViewBinding(WriteIssueActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before this binding
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  public WriteIssueActivity_ViewBinding(final WriteIssueActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etIssueDescription = Utils.findRequiredViewAsType(source, R.id.etIssueDescription, "field 'etIssueDescription'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAddIssuesDescription, "field 'btnAddIssuesDescription' and method 'addIssueDescription'");
    target.btnAddIssuesDescription = Utils.castView(view, R.id.btnAddIssuesDescription, "field 'btnAddIssuesDescription'", Button.class);
    addDescriptionView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap calls addIssueDescription only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addIssueDescription();
      }
    });
  }

  @Override
  public void unbind() {
    WriteIssueActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIssueDescription = null;
    target.btnAddIssuesDescription = null;

    addDescriptionView.setOnClickListener(null);
    addDescriptionView = null;

    // Runs after this class clears its own fields, the reverse of the constructor order.
    super.unbind();
  }
}
