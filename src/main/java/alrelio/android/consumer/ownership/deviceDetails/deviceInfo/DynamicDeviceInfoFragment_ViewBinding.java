/*
 * Wires DynamicDeviceInfoFragment's views in the style of ButterKnife's generated bindings. The
 * constructor finds the field container and the save button in the given root view, stores them on
 * the fragment, and sends clicks on the button to saveDetails. unbind undoes all of this and may
 * run only once.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

/**
 * Binds the field container and the edit/save button of DynamicDeviceInfoFragment.
 */
public class DynamicDeviceInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as released.
   */
  private DynamicDeviceInfoFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's own button field
   * has been nulled.
   */
  private View saveDetailsView;

  @UiThread
  public DynamicDeviceInfoFragment_ViewBinding(final DynamicDeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from source, so a layout without these
    // views fails here rather than on first use.
    target.llDeviceFields = Utils.findRequiredViewAsType(source, R.id.llDeviceFields, "field 'llDeviceFields'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSaveDetails, "field 'btnSaveDetails' and method 'saveDetails'");
    target.btnSaveDetails = Utils.castView(view, R.id.btnSaveDetails, "field 'btnSaveDetails'", Button.class);
    saveDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveDetails();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDeviceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeviceFields = null;
    target.btnSaveDetails = null;

    saveDetailsView.setOnClickListener(null);
    saveDetailsView = null;
  }
}
