/*
 * Connects an AutoCompleteTextField to its inflated layout by looking up the title and entry views
 * by id and storing them in the field's view members; unbind clears them again.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class AutoCompleteTextField_ViewBinding implements Unbinder {
  private AutoCompleteTextField target;

  public AutoCompleteTextField_ViewBinding(AutoCompleteTextField target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    AutoCompleteTextField target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etValue = null;
  }
}
