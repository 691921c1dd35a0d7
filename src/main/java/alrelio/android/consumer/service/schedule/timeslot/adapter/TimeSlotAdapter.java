/*
 * Lists the time slots of one date, each as a "start - end" label. Inactive slots are disabled and
 * unclickable, and one active slot is shown as selected. The initial selection is the first active
 * slot. A click moves it, rebinds the old and new rows, and reports to the listener, and
 * getSelectedSlot reads it back. Unlike the date adapter, it never changes the slot items
 * themselves.
 */
package alrelio.android.consumer.service.schedule.timeslot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.service.models.schedule.TimeSlot;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder> {

    private ArrayList<TimeSlot> slots;
    private OnSlotClickListener listener;

    /**
     * It is 0 when no slot is active or the list is empty, so getSelectedSlot may then return an
     * inactive slot or throw.
     */
    private int selectedPosition  = 0;

    public TimeSlotAdapter(ArrayList<TimeSlot> slots) {
        this.slots = slots;
        selectedPosition = findInitialPosition();
    }

    @NonNull
    @Override
    public TimeSlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_timeslot, parent, false);
        return new TimeSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeSlotViewHolder holder, int position) {

        TimeSlot slot = slots.get(position);
        // Keeps the text before the first space of the start time. For example, "10:00 AM" with an
        // end of "12:00 PM" shows "10:00 - 12:00 PM", and a start with no space is kept whole.
        String startTime = slot.getStartTime().split(" ")[0];

        holder.slotText.setText(String.format("%s - %s", startTime, slot.getEndTime()));

        // Every flag is set in both branches because holders are reused. An inactive slot is never
        // shown selected, even at selectedPosition.
        if (!slot.isActive()) {
            holder.slotLayout.setClickable(false);
            holder.slotLayout.setEnabled(false);
            holder.slotText.setEnabled(false);
            holder.itemView.setSelected(false);
            holder.slotLayout.setSelected(false);
            holder.slotText.setSelected(false);
        } else {
            holder.slotLayout.setClickable(true);
            holder.slotLayout.setEnabled(true);
            holder.slotText.setEnabled(true);
            holder.itemView.setSelected(selectedPosition == position);
            holder.slotLayout.setSelected(selectedPosition == position);
            holder.slotText.setSelected(selectedPosition == position);
        }

    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public void setOnSlotClickListener(OnSlotClickListener listener) {
        this.listener = listener;
    }

    public TimeSlot getSelectedSlot() {
        return slots.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the first active index, or 0 when no slot is active or the list is empty.
     */
    private int findInitialPosition(){
        int initial = 0;
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i).isActive()) {
                initial = i;
                break;
            }
        }

        return initial;
    }

    public interface OnSlotClickListener {
        void onItemClick(View view, int position);
    }

    public class TimeSlotViewHolder extends RecyclerView.ViewHolder {

        final TextView slotText, premiumChargeText;
        final LinearLayout slotLayout;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);
            slotText = itemView.findViewById(R.id.tvSlot);
            premiumChargeText = itemView.findViewById(R.id.tvPremiumCharge);
            slotLayout = itemView.findViewById(R.id.llSlot);
            itemView.setOnClickListener(this::onSlotClicked);
        }

        private void onSlotClicked(View view) {
            if (listener != null) {
                // The previous row is rebound before the index changes and the clicked row after
                // it, so exactly those two redraw, and only when a listener is set.
                notifyItemChanged(selectedPosition);
                selectedPosition = getLayoutPosition();
                notifyItemChanged(selectedPosition);
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
