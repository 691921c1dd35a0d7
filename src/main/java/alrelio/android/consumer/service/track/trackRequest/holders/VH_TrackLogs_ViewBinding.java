/*
 * Fills every view field of a VH_TrackLogs from the row view when constructed, and clears them
 * again on unbind. Each lookup goes through ButterKnife's required-view helpers, which throw with
 * the quoted field description when an id is missing from the inflated layout or the view has
 * another type. A binding holds its target until unbind, so calling unbind is what releases the
 * holder's views.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oppo.consumer.android.R;

public class VH_TrackLogs_ViewBinding implements Unbinder {
    private VH_TrackLogs target;

    /**
     * Lookups run in declaration order, and the first missing or mistyped view stops construction,
     * leaving the fields after it unset.
     */
    public VH_TrackLogs_ViewBinding(VH_TrackLogs target, View source) {
        this.target = target;

        // The typed helper casts the found view to the class given, so a layout that puts a
        // different widget under one of these ids fails here rather than at bind time.
        target.tvLogDescription = Utils.findRequiredViewAsType(source, R.id.tvLogDescription, "field 'tvLogDescription'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tvExtraText, "field 'tvExtraText'", TextView.class);
        target.rlTrackLogs = Utils.findRequiredViewAsType(source, R.id.rlTrackLogs, "field 'rlTrackLogs'", RelativeLayout.class);
        target.ivCheckedState = Utils.findRequiredViewAsType(source, R.id.ivCheckedState, "field 'ivCheckedState'", ImageView.class);
        // The fourteen buttons are bound the same way; a new button field in the holder needs its
        // own line here and a matching null in unbind.
        target.btnUploadForm = Utils.findRequiredViewAsType(source, R.id.btnUploadForm, "field 'btnUploadForm'", Button.class);
        target.btnBookRepair = Utils.findRequiredViewAsType(source, R.id.btnBookRepair, "field 'btnBookRepair'", Button.class);
        target.btnBookRepairAgain = Utils.findRequiredViewAsType(source, R.id.btnBookRepairAgain, "field 'btnBookRepairAgain'", Button.class);
        target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
        target.btnRateSheet = Utils.findRequiredViewAsType(source, R.id.btnRateSheet, "field 'btnRateSheet'", Button.class);
        target.btnShowEstimation = Utils.findRequiredViewAsType(source, R.id.btnShowEstimation, "field 'btnShowEstimation'", Button.class);
        target.btnShowInstructions = Utils.findRequiredViewAsType(source, R.id.btnShowInstructions, "field 'btnShowInstructions'", Button.class);
        target.btnShowBEROptions = Utils.findRequiredViewAsType(source, R.id.btnShowBEROptions, "field 'btnShowBEROptions'", Button.class);
        target.btnShowAccessoriesOptions = Utils.findRequiredViewAsType(source, R.id.btnShowAccessoriesOptions, "field 'btnShowAccessoriesOptions'", Button.class);
        target.btnPaymentBreakdown = Utils.findRequiredViewAsType(source, R.id.btnPaymentBreakdown, "field 'btnPaymentBreakdown'", Button.class);
        target.btnReachLocation = Utils.findRequiredViewAsType(source, R.id.btnReachLocation, "field 'btnReachLocation'", Button.class);
        target.btnSchedulePickup = Utils.findRequiredViewAsType(source, R.id.btnSchedulePickup, "field 'btnSchedulePickup'", Button.class);
        target.btnUpdateCourierDetails = Utils.findRequiredViewAsType(source, R.id.btnUpdateCourierDetails, "field 'btnUpdateCourierDetails'", Button.class);
        target.rbRatings = Utils.findRequiredViewAsType(source, R.id.rbRatings, "field 'rbRatings'", RatingBar.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local first, so the fields can still be cleared after
        // this.target is set to null.
        VH_TrackLogs target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the fields makes any later unbind return at the check above.
        this.target = null;

        // Nulling every field drops the binding's hold on the view tree; a bind called after this
        // would find null fields.
        target.tvLogDescription = null;
        target.tvDate = null;
        target.tvExtraText = null;
        target.rlTrackLogs = null;
        target.ivCheckedState = null;
        target.btnUploadForm = null;
        target.btnBookRepair = null;
        target.btnBookRepairAgain = null;
        target.btnInvoice = null;
        target.btnRateSheet = null;
        target.btnShowEstimation = null;
        target.btnShowInstructions = null;
        target.btnShowBEROptions = null;
        target.btnShowAccessoriesOptions = null;
        target.btnPaymentBreakdown = null;
        target.btnReachLocation = null;
        target.btnSchedulePickup = null;
        target.btnUpdateCourierDetails = null;
        target.rbRatings = null;
    }

}
