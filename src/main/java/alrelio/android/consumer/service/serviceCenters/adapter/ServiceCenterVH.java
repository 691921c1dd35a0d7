/*
 * Fills one service-center row with a name, address, firm name, opening hours, a distance scaled
 * to the user's unit, and a Monday-to-Sunday strip that highlights working days. When rows are not
 * clickable it also shows direction and call buttons. The adapter binds through the three-argument
 * bind; the two-argument override is empty. Because holders are recycled, bind first restores
 * every day label to the look saved on the first reset, then highlights days again from the new
 * item. Button taps go to the callback, and row taps go to the listener only in clickable mode.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils;

public class ServiceCenterVH extends BaseViewHolder<ServiceCenter> {

    @BindView(R.id.tvServiceCenterName)
    TextView tvServiceCenterName;

    @BindView(R.id.tvServiceLocationDistance)
    TextView tvServiceLocationDistance;

    @BindView(R.id.tvServiceCenterDetails)
    TextView tvServiceCenterDetails;

    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;

    @BindView(R.id.rlServiceCenter)
    RelativeLayout rlServiceCenter;

    @BindView(R.id.llWorkingDays)
    LinearLayout llWorkingDays;

    @BindView(R.id.tvWorkingTime)
    TextView tvWorkingTime;

    @BindView(R.id.vDivider)
    View vDivider;

    @BindView(R.id.tvMonday)
    TextView tvMonday;

    @BindView(R.id.tvTuesday)
    TextView tvTuesday;

    @BindView(R.id.tvWednesday)
    TextView tvWednesday;

    @BindView(R.id.tvThursday)
    TextView tvThursday;

    @BindView(R.id.tvFriday)
    TextView tvFriday;

    @BindView(R.id.tvSaturday)
    TextView tvSaturday;

    @BindView(R.id.tvSunday)
    TextView tvSunday;

    @BindView(R.id.ivProceedCenter)
    ImageView ivProceedCenter;

    @BindView(R.id.llActions)
    LinearLayout llActions;

    @BindView(R.id.tvGetDirection)
    TextView tvGetDirection;

    @BindView(R.id.tvCall)
    TextView tvCall;

    /**
     * Also handed to the base holder; onRowClick uses this copy for row taps.
     */
    private ItemClickListener listener;

    /**
     * True means the whole row is tappable and shows the proceed arrow on non-brand builds; false
     * hides the arrow and shows the action buttons instead.
     */
    private boolean clickable;

    private Context context;

    private ServiceCenterAdapter.ServiceCenterCallback callback;

    /**
     * Read once in the constructor together with the unit, so a holder keeps the values it was
     * created with for all later binds.
     */
    private float distanceFactor;
    private String distanceUnit;

    /**
     * Original background and text colour of each day label, indexed Monday to Sunday; null until
     * resetWorkingDays first runs.
     */
    private Drawable[] dayBackgrounds;
    private ColorStateList[] dayTextColors;

    protected ServiceCenterVH(View itemView, ItemClickListener listener, boolean clickable, ServiceCenterAdapter.ServiceCenterCallback callback) {
        super(itemView, listener);
        context = itemView.getContext();
        this.clickable = clickable;
        this.listener = listener;
        this.callback = callback;
        distanceFactor = AppUtils2.getDistanceFactor();
        distanceUnit = AppUtils2.getDistanceUnit();
    }

    /**
     * ServiceCenterAdapter binds through the overload that takes the list size.
     */
    @Override
    public void bind(ServiceCenter item, int position) {
    }

    /**
     * totalItemCount and position only decide the last-row divider and the position given to row
     * clicks.
     */
    public void bind(ServiceCenter item, int totalItemCount, int position) {

        // Brand variants never show the divider; other builds show it here and may hide it again
        // at the end for the last row.
        if (!ManufacturerChecks.isBrandVariant) {
            ivProceedCenter.setVisibility(clickable ? View.VISIBLE : View.GONE);
            vDivider.setVisibility(View.VISIBLE);
        } else {
            vDivider.setVisibility(View.GONE);
        }

        tvServiceCenterName.setText(item.getServiceLocationName());
        tvAddressDetails.setText(item.getAddress());

        tvServiceCenterDetails.setText(item.getNameOfFirm());
        // TextUtils.isEmpty treats null and "" alike, so a missing firm name collapses the line
        // instead of leaving a blank gap.
        tvServiceCenterDetails.setVisibility(!TextUtils.isEmpty(item.getNameOfFirm()) ? View.VISIBLE : View.GONE);

        String workingTime = "";


        // Both ends must be present; if either is missing the text stays "" and the view is hidden
        // below. Otherwise it is the two formatted times joined with " to ".
        if (!TextUtils.isEmpty(item.getWorkingFrom()) && !TextUtils.isEmpty(item.getWorkingTo()))
            workingTime = DateUtils.formatTime(item.getWorkingFrom(), context) + " to " + DateUtils.formatTime(item.getWorkingTo(), context);

        tvWorkingTime.setText(workingTime);
        tvWorkingTime.setVisibility(!TextUtils.isEmpty(workingTime) ? View.VISIBLE : View.GONE);

        double distance = item.getDistance();
        // Rounds to two decimals before scaling: 3.14159 becomes round(314.159) = 314, then 3.14 ×
        // distanceFactor; with factor 1 the value is 3.14.
        distance = Math.round(distance * 100);
        distance = (distance / 100) * distanceFactor;
        // The some_km format string gets the scaled number and the unit, and it decides how many
        // digits are shown.
        tvServiceLocationDistance.setText(String.format(context.getString(R.string.some_km), distance, distanceUnit));

        // A recycled holder may have hidden the strip for an earlier item, so it is made visible
        // again before the checks below.
        llWorkingDays.setVisibility(View.VISIBLE);
        // Must run before highlighting, or days highlighted for the previous item would stay
        // marked.
        resetWorkingDays();

        // The comma list takes precedence over working hours. Tokens are matched
        // case-insensitively but not trimmed, so "Mon,Tue" marks both days while "Mon, Tue" marks
        // only Monday; unknown tokens are ignored.
        if (!TextUtils.isEmpty(item.getWorkingDays())) {
            String[] strings = item.getWorkingDays().split(",");

            for (String day : strings) {
                if (day.equalsIgnoreCase("Mon")) {
                    tvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvMonday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Tue")) {
                    tvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Wed")) {
                    tvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Thu")) {
                    tvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvThursday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Fri")) {
                    tvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvFriday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sat")) {
                    tvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sun")) {
                    tvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvSunday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                }
            }
        } else if (item.getWorkingHours() != null && !item.getWorkingHours().isEmpty()) {
            for (ScheduleDate scheduleDate : item.getWorkingHours()) {
                if (scheduleDate.isAtleastOnSlotActive()) {
                    String day = scheduleDate.getDayString();

                    if (day.equalsIgnoreCase("Mon")) {
                        tvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvMonday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Tue")) {
                        tvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Wed")) {
                        tvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Thu")) {
                        tvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvThursday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Fri")) {
                        tvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvFriday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sat")) {
                        tvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sun")) {
                        tvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvSunday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    }
                }
            }
        } else {
            // Neither source gives any days, so the whole strip is hidden rather than showing
            // seven unmarked days.
            llWorkingDays.setVisibility(View.GONE);
        }

        // Action buttons appear only in non-clickable mode; in clickable mode the row tap is the
        // only action.
        if (!clickable) {
            llActions.setVisibility(View.VISIBLE);

            if (AppUtils.isDirectionsAvailable(context)) {
                tvGetDirection.setVisibility(View.VISIBLE);
            } else {
                // Hidden direction button is moved to the end of the action row
                tvGetDirection.setVisibility(View.INVISIBLE);
                // Moving the direction button to the end keeps the call button in the first slot.
                llActions.removeView(tvGetDirection);
                // Re-adding appends the view as the last child. Because it stays INVISIBLE, it
                // still takes up its slot.
                llActions.addView(tvGetDirection);
            }

            if (!TextUtils.isEmpty(item.getContactNo())) {
                tvCall.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the call slot's space, so the direction button
                // does not shift when there is no number.
                tvCall.setVisibility(View.INVISIBLE);
            }
        } else {
            llActions.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that they capture the current item, not one from
        // an earlier use of this holder.
        tvGetDirection.setOnClickListener(v -> onDirectionClick(item, v));

        tvCall.setOnClickListener(v -> onCallClick(item, v));

        // The position captured here is the one passed at bind time, and it is reported to the
        // listener on tap.
        rlServiceCenter.setOnClickListener(v -> onRowClick(item, position, v));

        // The last row drops its divider; for non-brand builds, earlier rows keep the VISIBLE set
        // at the top of bind.
        if (position == (totalItemCount - 1)) vDivider.setVisibility(View.GONE);
    }

    /**
     * The first call saves each label's current background and colours, and bind always calls this
     * before highlighting, so the saved look is the unmarked layout default. Every call then
     * restores those saved values.
     */
    private void resetWorkingDays() {
        TextView[] days = {tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday};
        if (dayBackgrounds == null) {
            dayBackgrounds = new Drawable[days.length];
            dayTextColors = new ColorStateList[days.length];
            for (int i = 0; i < days.length; i++) {
                dayBackgrounds[i] = days[i].getBackground();
                dayTextColors[i] = days[i].getTextColors();
            }
        }
        for (int i = 0; i < days.length; i++) {
            days[i].setBackground(dayBackgrounds[i]);
            days[i].setTextColor(dayTextColors[i]);
        }
    }

    /**
     * A null callback makes the tap a no-op; the view argument is not used.
     */
    private void onDirectionClick(ServiceCenter serviceCenter, View view) {
        if (callback != null) callback.onDirectionsRequested(serviceCenter);
    }

    /**
     * Same null guard as directions; the button is shown even when the contact number is empty,
     * only made invisible.
     */
    private void onCallClick(ServiceCenter serviceCenter, View view) {
        if (callback != null) callback.onCallRequested(serviceCenter);
    }

    /**
     * Both a listener and clickable mode are required, so taps on non-clickable rows are
     * swallowed.
     */
    private void onRowClick(ServiceCenter serviceCenter, int position, View v) {
        if (listener != null && clickable) {
            listener.onItemClick(v, serviceCenter, position);
        }
    }

    /**
     * Does nothing, so any caller gets the row exactly as last bound.
     */
    public void bindEmpty(ServiceCenter item, int position) {

    }
}
