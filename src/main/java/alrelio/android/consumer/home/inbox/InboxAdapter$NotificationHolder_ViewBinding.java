/*
 * Connects the six views of a notification row to the fields of InboxAdapter.NotificationHolder,
 * and clears them in unbind. ButterKnife.bind in the holder's constructor leads here, so each
 * lookup runs once per created holder. Each lookup throws, naming the field, if a view is missing
 * or has another type. After unbind the target is dropped, so a second call throws
 * IllegalStateException.
 */
package alrelio.android.consumer.home.inbox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class InboxAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private InboxAdapter.NotificationHolder target;

  public InboxAdapter$NotificationHolder_ViewBinding(InboxAdapter.NotificationHolder target,
      View source) {
    this.target = target;

    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationTitle, "field 'tvNotificationTitle'", TextView.class);
    target.tvNotificationDescription = Utils.findRequiredViewAsType(source, R.id.tvNotificationDescription, "field 'tvNotificationDescription'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.ivNotificationStatus = Utils.findRequiredViewAsType(source, R.id.ivNotificationStatus, "field 'ivNotificationStatus'", ImageView.class);
    target.tvNotificationTime = Utils.findRequiredViewAsType(source, R.id.tvNotificationTime, "field 'tvNotificationTime'", TextView.class);
    // The field rlNotification is bound to the view id rlNotificationHolder; the two names differ.
    target.rlNotification = Utils.findRequiredViewAsType(source, R.id.rlNotificationHolder, "field 'rlNotification'", RelativeLayout.class);
  }

  @Override public void unbind() {
    InboxAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationTitle = null;
    target.tvNotificationDescription = null;
    target.cbSelect = null;
    target.ivNotificationStatus = null;
    target.tvNotificationTime = null;
    target.rlNotification = null;
  }
}
