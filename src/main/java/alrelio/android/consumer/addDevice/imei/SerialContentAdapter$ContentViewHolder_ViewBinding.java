/*
 * ButterKnife binding for the serial-help row holder. The constructor finds the text and image
 * views in the inflated row and assigns them to the holder's fields, and unbind nulls them again.
 * findRequiredViewAsType throws if either ID is missing or has the wrong type.
 */
package alrelio.android.consumer.addDevice.imei;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class SerialContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private SerialContentAdapter.ContentViewHolder target;

  @UiThread
  public SerialContentAdapter$ContentViewHolder_ViewBinding(
      SerialContentAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivHelpContent = Utils.findRequiredViewAsType(source, R.id.ivHelpContent, "field 'ivHelpContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    SerialContentAdapter.ContentViewHolder target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivHelpContent = null;
  }
}
