/*
 * Looks up tvData in the given view and stores it on the holder. unbind clears that field and the
 * holder reference.
 */
package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_DeveloperUtils_ViewBinding implements Unbinder {

    private VH_DeveloperUtils target;

    public VH_DeveloperUtils_ViewBinding(VH_DeveloperUtils target, View source) {
        this.target = target;

        // Throws an exception naming the field if the view has no tvData of type TextView.
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.tvData = null;
            target = null;
        }
    }

}
