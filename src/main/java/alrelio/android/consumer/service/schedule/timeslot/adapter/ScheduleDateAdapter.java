/*
 * Shows a list of schedule dates with one item marked as selected. Each item is a relative-day
 * label or a formatted date, and it is disabled when none of its slots is active. The constructor
 * starts the selection at the first date with an active slot and marks every earlier date inactive
 * on the caller's own items. A click moves the selection, rebinds the old and new items, and then
 * reports to the listener. getSelectedDate reads the chosen date back.
 */
package alrelio.android.consumer.service.schedule.timeslot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.schedule.TimeSlot;
import alrelio.android.consumer.util.DateUtils;

public class ScheduleDateAdapter extends RecyclerView.Adapter<ScheduleDateAdapter.DateViewHolder> {

    private final Context context;
    private final ArrayList<ScheduleDate> dates;
    /**
     * Without a listener, clicks do nothing, and the selection does not move either.
     */
    private OnDateClickListener listener;

    /**
     * An index into dates. It is 0 when no date has an active slot or the list is empty, and in
     * the empty case getSelectedDate throws.
     */
    private int selectedPosition  = 0;

    public ScheduleDateAdapter(Context context, ArrayList<ScheduleDate> dates) {
        this.context = context;
        this.dates = dates;
        // Must come after dates is assigned, since the search reads it.
        selectedPosition = findInitialPosition();
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_date, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {

        // Positions 0 and 1 always get the today or tomorrow label whatever date they hold. From 2
        // on, the date itself is formatted.
        if (position == 0 || position == 1)
            bindRelativeDay(holder, position);
        else {
            ScheduleDate scheduleDate = dates.get(position);
            bindDateText(holder, scheduleDate);
        }

        // setHolderSelected runs last, so its flag is the one that stays: an inactive date at
        // selectedPosition ends up both disabled and selected.
        boolean active = hasActiveSlot(dates.get(position));
        setHolderEnabled(holder, active);

        boolean selected = selectedPosition == position;
        setHolderSelected(holder, selected);
    }

    /** This method show/hides the requisite view based on the item position for text Today, tomorrow **/
    private void bindRelativeDay(DateViewHolder holder, int position) {
        // Only 0 and 1 reach this method, so any value other than 0 gets the tomorrow text.
        if (position == 0)
            holder.todayText.setText(holder.context.getString(R.string.today));
        else
            holder.todayText.setText(holder.context.getString(R.string.tomorrow));

        // Both visibilities are set on every bind because a recycled holder may last have shown
        // the other view.
        holder.todayText.setVisibility(View.VISIBLE);
        holder.dateText.setVisibility(View.GONE);
    }

    /** Shows the formatted date and hides the today/tomorrow text **/
    private void bindDateText(DateViewHolder holder, ScheduleDate scheduleDate) {
        // The date is first written as an ISO-like string in a fixed English locale, then
        // reformatted by DateUtils to "E, dd MMM", e.g. "Tue, 05 Mar".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        String dateString = sdf.format(scheduleDate.getDate());
        String formatted = DateUtils.formatDate(dateString, "E, dd MMM", context);
        holder.dateText.setText(formatted);
        holder.todayText.setVisibility(View.GONE);
        holder.dateText.setVisibility(View.VISIBLE);
    }

    /**
     * disables the whole view along with child views when date has no available time slots
     * to choose from.
     */
    private void setHolderEnabled(DateViewHolder holder, boolean active){
        holder.layout.setEnabled(active);
        holder.dateText.setEnabled(active);
        holder.todayText.setEnabled(active);

        // Only an inactive date has its selection cleared here. An active one keeps its previous
        // flags until setHolderSelected overwrites them.
        if (!active) {
            holder.layout.setSelected(false);
            holder.dateText.setSelected(false);
            holder.todayText.setSelected(false);
        }

    }

    /**
     * Also sets the root item view, which setHolderEnabled leaves alone.
     */
    private void setHolderSelected(DateViewHolder holder, boolean selected) {
        holder.itemView.setSelected(selected);
        holder.layout.setSelected(selected);
        holder.dateText.setSelected(selected);
        holder.todayText.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the date at selectedPosition, which after a click is the clicked date. It throws on
     * an empty list.
     */
    public ScheduleDate getSelectedDate() {
        return dates.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the first index with an active slot and marks each earlier date inactive. For
     * example, slot states [none, none, one active] give 2 and mark dates 0 and 1. If no date
     * qualifies, all are marked and 0 is returned.
     */
    private int findInitialPosition(){
        int initial = 0;
        for (int i = 0; i < dates.size(); i++) {
            if (hasActiveSlot(dates.get(i))) {
                initial = i;
                break;
            }
            else
                dates.get(i).setActive(false);
        }

        return initial;
    }

    /**
     * Stops at the first active slot, and a date with no slots gives false.
     */
    private boolean hasActiveSlot(ScheduleDate scheduleDate) {
        boolean hasSlot = false;
        ArrayList<TimeSlot> slots = scheduleDate.getSlots();

        for(int i = 0; i < slots.size(); i++){
            if (slots.get(i).isActive()) {
                hasSlot = true;
                break;
            }
        }

        return hasSlot;
    }

    /**
     * Called after the selection has moved, with the clicked item view and its adapter position.
     */
    public interface OnDateClickListener {
        void onItemClick(View view, int position);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout layout;
        final TextView dateText, todayText;
        final Context context;

        public DateViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            layout = itemView.findViewById(R.id.llScheduleDate);
            dateText = itemView.findViewById(R.id.tvDate);
            todayText = itemView.findViewById(R.id.tvToday);
            // The method reference binds the click to this holder, so the position is read when
            // the click happens, not when the holder is created.
            itemView.setOnClickListener(this::onDateClicked);
        }

        private void onDateClicked(View view) {
            if (listener != null) {
                // The old position is rebound before selectedPosition changes, so it redraws
                // unselected, and then the new one redraws selected. Going from 2 to 4, item 2
                // loses the selection and item 4 gains it.
                notifyItemChanged(selectedPosition);
                selectedPosition = getLayoutPosition();
                notifyItemChanged(selectedPosition);
                listener.onItemClick(view, getAdapterPosition());
            }
        }

    }
}
