/*
 * Assigns the fixed-action row holder's name text, container and chevron image by looking up each
 * id in the given root view. A missing or mistyped view makes findRequiredViewAsType throw, naming
 * the field. unbind only drops the holder reference and does not clear the fields.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_FixedAction_ViewBinding implements Unbinder {
    private VH_FixedAction target;

    public VH_FixedAction_ViewBinding(VH_FixedAction target, View source) {
        this.target = target;

        target.tvBrandlName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandlName'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
