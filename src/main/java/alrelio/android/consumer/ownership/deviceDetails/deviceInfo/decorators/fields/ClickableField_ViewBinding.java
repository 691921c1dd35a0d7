/*
 * Connects a ClickableField to its inflated layout by finding the tappable label by id; unbind
 * clears it and throws if called a second time.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class ClickableField_ViewBinding implements Unbinder {
  private ClickableField target;

  public ClickableField_ViewBinding(ClickableField target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id.
    target.tvClickableField = Utils.findRequiredViewAsType(source, R.id.tvClickableField, "field 'tvClickableField'", TextView.class);
  }

  @Override
  public void unbind() {
    ClickableField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClickableField = null;
  }
}
