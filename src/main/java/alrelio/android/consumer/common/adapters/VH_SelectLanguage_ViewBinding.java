/*
 * Assigns the holder's tvData from the given view as a CheckedTextView and clears it again on
 * unbind.
 */
package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_SelectLanguage_ViewBinding implements Unbinder {

    private VH_SelectLanguage target;

    public VH_SelectLanguage_ViewBinding(VH_SelectLanguage target, View source) {
        this.target = target;

        // Throws if the layout has no tvData or if it is not a CheckedTextView.
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        // A repeated unbind finds target null and returns without effect.
        if (target != null) {
            target.tvData = null;
            target = null;
        }
    }

}
