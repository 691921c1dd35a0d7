/*
 * Connects VH_DeviceImage's image view and its container to the views of one inflated image item
 * by id. The constructor fails with the quoted field description when an id is missing or the view
 * has the wrong type, and unbind clears both fields.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_DeviceImage_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses its null to refuse a second call.
     */
    private VH_DeviceImage target;

    public VH_DeviceImage_ViewBinding(VH_DeviceImage target, View source) {
        this.target = target;

        target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
        target.llDeviceImage = Utils.findRequiredViewAsType(source, R.id.lldeviceImage, "field 'llDeviceImage'", LinearLayout.class);
    }

    /**
     * May run only once; a second call throws. Afterwards both view fields are null.
     */
    @Override
    public void unbind() {
        VH_DeviceImage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivDeviceImage = null;
        target.llDeviceImage = null;
    }
}
