/*
 * Assigns the product row holder's name text and container by id from the given root view.
 * findRequiredViewAsType throws if either view is missing. unbind only forgets the holder.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_Model_ViewBinding implements Unbinder {
    private VH_Model target;

    public VH_Model_ViewBinding(VH_Model target, View source) {
        this.target = target;

        target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
        target.rlModelName = Utils.findRequiredViewAsType(source, R.id.rlModelName, "field 'rlModelName'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
