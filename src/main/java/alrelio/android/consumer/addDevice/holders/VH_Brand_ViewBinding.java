/*
 * Assigns the brand row holder's three view fields by looking up each id in the given root view
 * and casting it to its widget type. A missing id makes findRequiredViewAsType throw, naming the
 * field in the message. unbind only drops the holder reference and leaves those fields set.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_Brand_ViewBinding implements Unbinder {
    private VH_Brand target;

    public VH_Brand_ViewBinding(VH_Brand target, View source) {
        this.target = target;

        target.ivModel = Utils.findRequiredViewAsType(source, R.id.ivBrandImage, "field 'ivModel'", ImageView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvModel'", TextView.class);
        target.rlHolder = Utils.findRequiredViewAsType(source, R.id.rlBrandHolder, "field 'rlHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
