/*
 * Draws one entry of a tracking log list: a description, a formatted date, optional remark text, a
 * check icon and a set of action buttons. bind hides every button, points them all at one shared
 * click listener, and then styles the row by the log's state. Only in state 2 do buttons reappear,
 * each chosen from a DisplayInfo flag, some also from repair eligibility or from the Callback. A
 * click passes the clicked view and the log last bound to the adapter's listener, which has to
 * tell the buttons apart by the view it receives.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.StringUtils;

public class VH_TrackLogs extends BaseViewHolder<TrackLogs> {
    @BindView(R.id.tvLogDescription)
    TextView tvLogDescription;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvExtraText)
    TextView tvExtraText;
    @BindView(R.id.rlTrackLogs)
    RelativeLayout rlTrackLogs;
    @BindView(R.id.ivCheckedState)
    ImageView ivCheckedState;
    @BindView(R.id.btnUploadForm)
    Button btnUploadForm;
    @BindView(R.id.btnBookRepair)
    Button btnBookRepair;
    @BindView(R.id.btnBookRepairAgain)
    Button btnBookRepairAgain;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;
    @BindView(R.id.btnRateSheet)
    Button btnRateSheet;
    @BindView(R.id.btnShowEstimation)
    Button btnShowEstimation;
    @BindView(R.id.btnShowInstructions)
    Button btnShowInstructions;
    @BindView(R.id.btnShowBEROptions)
    Button btnShowBEROptions;
    @BindView(R.id.btnShowAccessoriesOptions)
    Button btnShowAccessoriesOptions;
    @BindView(R.id.btnPaymentBreakdown)
    Button btnPaymentBreakdown;
    @BindView(R.id.btnReachLocation)
    Button btnReachLocation;
    @BindView(R.id.btnSchedulePickup)
    Button btnSchedulePickup;
    @BindView(R.id.btnUpdateCourierDetails)
    Button btnUpdateCourierDetails;
    @BindView(R.id.rbRatings)
    RatingBar rbRatings;
    private final Context context;
    private TrackLogs logs;
    private final OnItemClickListener adapterListener;
    private final Callback callback;

    /**
     * Reads logs when the click happens, so it reports the item bound most recently, not the item
     * present when the listener was set; with a null adapter listener clicks do nothing.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapterListener != null) adapterListener.onItemClick(view, logs);
        }
    };

    /**
     * callback may be null; then the schedule-pickup and book-again buttons never show.
     */
    public VH_TrackLogs(View itemView, OnItemClickListener adapterListener, Callback callback) {
        super(itemView, adapterListener);
        this.context = itemView.getContext();
        this.adapterListener = adapterListener;
        this.callback = callback;
    }

    @Override
    public void bind(TrackLogs logs, int position) {
        this.logs = logs;
        DisplayInfo displayInfo = logs.getDisplayInfo();

        tvLogDescription.setText(displayInfo.getDisplayText());
        // The created date is parsed with a zone offset and milliseconds, and shown as 12-hour
        // time with an AM/PM marker followed by day, short month name and year.
        tvDate.setText(DateUtils.convertDate(this.logs.getCreatedDate(),
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "hh:mm a, dd MMM yyyy",
                context));

        // Every action button and the rating bar start hidden, because a recycled row may still
        // show buttons from another log; the state branches below show only what applies.
        btnUploadForm.setVisibility(View.GONE);
        btnInvoice.setVisibility(View.GONE);
        btnRateSheet.setVisibility(View.GONE);
        btnShowEstimation.setVisibility(View.GONE);
        btnBookRepair.setVisibility(View.GONE);
        btnShowAccessoriesOptions.setVisibility(View.GONE);
        btnShowInstructions.setVisibility(View.GONE);
        btnShowBEROptions.setVisibility(View.GONE);
        btnPaymentBreakdown.setVisibility(View.GONE);
        btnReachLocation.setVisibility(View.GONE);
        btnSchedulePickup.setVisibility(View.GONE);
        btnUpdateCourierDetails.setVisibility(View.GONE);
        btnBookRepairAgain.setVisibility(View.GONE);
        rbRatings.setVisibility(View.GONE);

        btnUploadForm.setOnClickListener(itemClickListener);
        btnInvoice.setOnClickListener(itemClickListener);
        btnRateSheet.setOnClickListener(itemClickListener);
        btnShowEstimation.setOnClickListener(itemClickListener);
        btnBookRepair.setOnClickListener(itemClickListener);
        btnShowAccessoriesOptions.setOnClickListener(itemClickListener);
        btnShowInstructions.setOnClickListener(itemClickListener);
        btnShowBEROptions.setOnClickListener(itemClickListener);
        btnPaymentBreakdown.setOnClickListener(itemClickListener);
        btnReachLocation.setOnClickListener(itemClickListener);
        btnSchedulePickup.setOnClickListener(itemClickListener);
        btnUpdateCourierDetails.setOnClickListener(itemClickListener);
        btnBookRepairAgain.setOnClickListener(itemClickListener);

        String remarks = this.logs.getRemarks();

        // TextUtils.isEmpty treats null and "" alike, so a log with no remarks hides the extra
        // text line; state 3 later replaces this text with its status.
        if (!TextUtils.isEmpty(remarks)) {
            tvExtraText.setVisibility(View.VISIBLE);
            tvExtraText.setText(remarks);
        } else {
            tvExtraText.setVisibility(View.GONE);
        }

        // State 1 shows the date but no check icon, and only the payment breakdown button can
        // appear, and only when both flags are set.
        if (logs.getState() == 1) {
            tvDate.setVisibility(View.VISIBLE);
            rlTrackLogs.setBackgroundResource(R.drawable.unselected_square_stroke);
            tvDate.setTextColor(ContextCompat.getColor(context, R.color.dark_gray));
            tvLogDescription.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvExtraText.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            ivCheckedState.setVisibility(View.GONE);
            if (displayInfo.isActiveOnCompletion() && displayInfo.isShowAmountBreakdown()) {
                btnPaymentBreakdown.setVisibility(View.VISIBLE);
            }
        } else if (logs.getState() == 2) {
            tvLogDescription.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvExtraText.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvDate.setVisibility(View.VISIBLE);
            rlTrackLogs.setBackgroundResource(R.drawable.unselected_square_stroke);
            ivCheckedState.setVisibility(View.VISIBLE);
            // Padding is in raw pixels; state 3 sets it back to 0, so each state that shows the
            // icon sets its own padding.
            ivCheckedState.setPadding(12, 12, 12, 12);
            if (displayInfo.isShowDocument()) {
                btnUploadForm.setVisibility(View.VISIBLE);
            }

            // Book repair shows for a request that isn't a normal one, or for a normal one only
            // when AppUtils2 reports repair eligibility.
            if (displayInfo.isRaiseRequest() &&
                    (!displayInfo.isIsNormalRequest() || AppUtils2.isRepairEligible())) {
                btnBookRepair.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isRaiseRequestAgain() && callback != null && callback.canRaiseRequestAgain()) {
                btnBookRepairAgain.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowPay()) btnInvoice.setVisibility(View.VISIBLE);
            if (displayInfo.isShowAmountBreakdown()) {
                btnPaymentBreakdown.setVisibility(View.VISIBLE);
            }

            // Rating 0 means no rating yet, so with showRating set the rate button appears; a
            // rating of 4 instead shows the bar filled to 4, and the two never show together.
            if (logs.getRating() == 0 && logs.getDisplayInfo().isShowRating()) {
                btnRateSheet.setVisibility(View.VISIBLE);
            }

            if (logs.getRating() != 0 && logs.getDisplayInfo().isShowRating()) {
                rbRatings.setVisibility(View.VISIBLE);
                rbRatings.setRating(logs.getRating());
            }

            if (displayInfo.isShowEstimation()) btnShowEstimation.setVisibility(View.VISIBLE);

            if (displayInfo.isShowLogisticsInstruction()) {
                btnShowInstructions.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowBER()) btnShowBEROptions.setVisibility(View.VISIBLE);

            if (displayInfo.isShowAccessoriesOption()) {
                btnShowAccessoriesOptions.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isShowReachedCenter()) btnReachLocation.setVisibility(View.VISIBLE);

            // Both this button and book-again need a DisplayInfo flag and a callback answer, so
            // the host screen can hide them even when the log asks for them.
            if (displayInfo.isShowSchedulePickup() && callback != null && callback.canSchedulePickup()) {
                btnSchedulePickup.setVisibility(View.VISIBLE);
            }

            if (displayInfo.isUpdateCourierDetails()) btnUpdateCourierDetails.setVisibility(View.VISIBLE);

            ivCheckedState.setImageResource(R.drawable.track_selected_circle);
        } else if (logs.getState() == 3) {
            // State 3 hides the date, fades the text, shows the capitalised status in place of the
            // remarks, and keeps the icon slot visible but empty by clearing its image with
            // resource 0.
            ivCheckedState.setPadding(0, 0, 0, 0);
            tvDate.setVisibility(View.GONE);
            rlTrackLogs.setBackgroundResource(R.drawable.unselected_square_stroke);
            tvLogDescription.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvExtraText.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
            tvExtraText.setVisibility(View.VISIBLE);
            tvExtraText.setText(StringUtils.capitalizeSentences(displayInfo.getStatus()));
            ivCheckedState.setVisibility(View.VISIBLE);
            ivCheckedState.setImageResource(0);
        }
    }

    public void setItem(TrackLogs y, int viewType) {
    }

    /**
     * Asked on each state 2 bind whose log sets the matching flag; the answers can differ between
     * binds.
     */
    public interface Callback {
        boolean canSchedulePickup();

        boolean canRaiseRequestAgain();
    }
}
