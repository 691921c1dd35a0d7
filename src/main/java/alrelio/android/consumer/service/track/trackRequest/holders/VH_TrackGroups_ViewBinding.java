/*
 * Fills the four view fields of a VH_TrackGroups from the row view by id when constructed, and
 * sets them back to null on unbind. A view missing from the layout makes the ButterKnife lookup
 * throw, naming the field.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_TrackGroups_ViewBinding implements Unbinder {
    private VH_TrackGroups target;

    public VH_TrackGroups_ViewBinding(VH_TrackGroups target, View source) {
        this.target = target;

        target.tvTrackGroup = Utils.findRequiredViewAsType(source, R.id.tvTrackGroup, "field 'tvTrackGroup'", TextView.class);
        target.vUpper = Utils.findRequiredView(source, R.id.vUpper, "field 'vUpper'");
        target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
        target.vLower = Utils.findRequiredView(source, R.id.vLower, "field 'vLower'");
    }

    @Override
    public void unbind() {
        VH_TrackGroups target = this.target;
        // A second unbind returns here, because the first call clears target before it nulls the
        // fields.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvTrackGroup = null;
        target.vUpper = null;
        target.ivCircle = null;
        target.vLower = null;
    }

}
