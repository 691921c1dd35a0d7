/*
 * ButterKnife binding for VH_Place: the constructor looks up the three views by id in the row and
 * stores them on the holder, and unbind clears them.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_Place_ViewBinding implements Unbinder {
    private VH_Place target;

    public VH_Place_ViewBinding(VH_Place target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view found is not
        // of the given type.
        target.tvPlaceTag = Utils.findRequiredViewAsType(source, R.id.tvPlaceTypeText, "field 'tvPlaceTag'", TextView.class);
        target.tvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tvPlaceAddress, "field 'tvPlaceAddress'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
        VH_Place target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlaceTag = null;
        target.tvPlaceAddress = null;
        target.ivEdit = null;
    }
}
