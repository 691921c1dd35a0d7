/*
 * Draws one row of a vertical step timeline: a label, a circle, and upper and lower connector
 * lines that join it to the rows around it. The adapter creates the holder with the total number
 * of rows, and bind uses that count with the row position to hide the connector that would stick
 * out past the first or last row. The group's state then sets the connector colours, the circle
 * drawable and, for state 2, a bold label. Each bind resets visibility and typeface first, so a
 * recycled holder carries nothing over from a row it showed before.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.util.AppUtils;

public class VH_TrackGroups extends BaseViewHolder<GroupDetail> {
    @BindView(R.id.tvTrackGroup)
    TextView tvTrackGroup;
    @BindView(R.id.vUpper)
    View vUpper;
    @BindView(R.id.vLower)
    View vLower;
    @BindView(R.id.ivCircle)
    ImageView ivCircle;
    private final Context context;
    private GroupDetail groupDetail;
    /**
     * Row count taken at construction; it must match the adapter's item count or the last row
     * keeps its lower connector.
     */
    private final int groupSize;
    /**
     * Typeface from the inflated layout, read before any bind can make the label bold, so each
     * bind can restore it.
     */
    private final Typeface defaultTypeface;

    /**
     * Keeps the item view's context for the typeface lookup in bind, and the number of groups for
     * the last row's connector.
     */
    public VH_TrackGroups(View itemView, int groupSize) {
        super(itemView);
        context = itemView.getContext();
        this.groupSize = groupSize;
        defaultTypeface = ((TextView) itemView.findViewById(R.id.tvTrackGroup)).getTypeface();
    }

    /**
     * Only stores the item; bind reads the label text from the stored field.
     */
    public void setItem(GroupDetail groups, int groupSize) {
        this.groupDetail = groups;
    }

    /**
     * The label text comes from the item given to setItem, which runs first.
     */
    @Override
    public void bind(GroupDetail group, int position) {
        setItem(group, groupSize);

        // Both connectors are made visible before the position checks, because a recycled holder
        // may have hidden one of them for another position.
        vUpper.setVisibility(View.VISIBLE);
        vLower.setVisibility(View.VISIBLE);
        // With groupSize 3 the positions are 0, 1 and 2: row 0 hides its upper line, row 2 hides
        // its lower line, and row 1 shows both. With groupSize 1 the only row matches the first
        // test, so its lower line stays visible.
        if (position == 0) {
            vUpper.setVisibility(View.INVISIBLE);
        } else if (position == groupSize - 1) {
            vLower.setVisibility(View.INVISIBLE);
        } else {
            vUpper.setVisibility(View.VISIBLE);
        }

        tvTrackGroup.setText(groupDetail.getGroupName());
        // Resets to the layout typeface so that only state 2 rows end up bold.
        tvTrackGroup.setTypeface(defaultTypeface);
        // State 1 uses the completed-circle drawable, with both connectors in one colour:
        // colorPrimary on the listed builds and on Kappa, box_highlight_accent on any other build.
        if (group.getState() == 1) {
            if (ManufacturerChecks.isAlphaBuild || ManufacturerChecks.isBetaBuild || ManufacturerChecks.isGammaBuild || ManufacturerChecks.isDeltaBuild || ManufacturerChecks.isEpsilonBuild || ManufacturerChecks.isZetaBuild || ManufacturerChecks.isEtaBuild || ManufacturerChecks.isThetaBuild || ManufacturerChecks.isIotaBuild) {
                vUpper.setBackgroundResource(R.color.colorPrimary);
                ivCircle.setImageResource(R.drawable.track_completed_circle);
                vLower.setBackgroundResource(R.color.colorPrimary);
            } else if (ManufacturerChecks.isKappaBuild) {
                vUpper.setBackgroundResource(R.color.colorPrimary);
                ivCircle.setImageResource(R.drawable.track_completed_circle);
                vLower.setBackgroundResource(R.color.colorPrimary);
            } else {
                vUpper.setBackgroundResource(R.color.box_highlight_accent);
                ivCircle.setImageResource(R.drawable.track_completed_circle);
                vLower.setBackgroundResource(R.color.box_highlight_accent);
            }
        } else if (group.getState() == 2) {
            // State 2 colours the upper connector as in state 1 but keeps the lower one gray, so
            // the line changes colour at this row.
            if (ManufacturerChecks.isAlphaBuild || ManufacturerChecks.isBetaBuild || ManufacturerChecks.isGammaBuild || ManufacturerChecks.isDeltaBuild || ManufacturerChecks.isEpsilonBuild || ManufacturerChecks.isZetaBuild || ManufacturerChecks.isEtaBuild || ManufacturerChecks.isThetaBuild || ManufacturerChecks.isIotaBuild) {
                vUpper.setBackgroundResource(R.color.colorPrimary);
                ivCircle.setImageResource(R.drawable.track_selected_circle);
                vLower.setBackgroundResource(R.color.divider_gray);
            } else if (ManufacturerChecks.isKappaBuild) {
                vUpper.setBackgroundResource(R.color.colorPrimary);
                ivCircle.setImageResource(R.drawable.track_selected_circle);
                vLower.setBackgroundResource(R.color.divider_gray);
            } else {
                vUpper.setBackgroundResource(R.color.box_highlight_accent);
                ivCircle.setImageResource(R.drawable.track_selected_circle);
                vLower.setBackgroundResource(R.color.divider_gray);
            }
            // A missing resource or a null result is caught and logged, and the label keeps the
            // default typeface set above.
            try {
                Typeface setBoldFont = AppUtils.getTypeface(context, 93);
                tvTrackGroup.setTypeface(setBoldFont);
            } catch (Resources.NotFoundException | NullPointerException ex) {
                Logger.d((Object) "Resources Not Found Exception");
            }
        } else if (group.getState() == 3) {
            // State 3 is gray on both sides with the unselected circle; any other state leaves the
            // colours and circle from the holder's previous bind.
            vUpper.setBackgroundResource(R.color.divider_gray);
            ivCircle.setImageResource(R.drawable.track_unselected_circle);
            vLower.setBackgroundResource(R.color.divider_gray);
        }
    }

}
