/*
 * Drives a row of dot indicators in a RecyclerView. itemCount fixes the number of dots. The dot at
 * selectedPosition shows the selected drawable and every other dot shows the unselected one. A
 * non-zero padding switches both drawables to the onboarding set and adds a right margin after
 * each dot. Callers move the highlight through setSelectedPosition, which rebinds every dot.
 */
package alrelio.android.consumer.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import oppo.consumer.android.R;

public class CircleIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int itemCount;
    private int selectedPosition;
    /**
     * Zero means no margin and the plain indicator drawables. Any other value is the right margin
     * in pixels and picks the onboarding drawables.
     */
    private int padding = 0;

    public CircleIndicatorAdapter(int itemCount, int selectedPosition) {
        this.itemCount = itemCount;
        this.selectedPosition = selectedPosition;
    }

    public CircleIndicatorAdapter(int itemCount, int selectedPosition, int padding) {
        this.itemCount = itemCount;
        this.selectedPosition = selectedPosition;
        this.padding = padding;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIndicatorViewHolder(parent, viewType);
    }

    public IndicatorViewHolder createIndicatorViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_indicator, parent, false);
        return new IndicatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an IndicatorViewHolder.
        bindIndicator((IndicatorViewHolder) holder, position);
    }

    public void bindIndicator(IndicatorViewHolder holder, final int position) {

        // Layout params are replaced only when padding is set, so with zero the container keeps
        // the params from the inflated layout.
        if (padding != 0){
            FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            rlp.setMargins(0, 0, padding, 0);
            holder.container.setLayoutParams(rlp);
        }

        // Example: with four dots and selectedPosition 1, dot 1 gets the selected drawable and
        // dots 0, 2 and 3 get the unselected one.
        if (position == selectedPosition) {
            holder.imageView.setImageResource(padding != 0 ? R.drawable.selected_circle_onboarding : R.drawable.selected_circle_indicator);
        }else {
            holder.imageView.setImageResource(padding != 0 ? R.drawable.unselect_circle_onboarding : R.drawable.unselected_circle_indicator);
        }

    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every dot, because both the previously selected dot and the newly selected one
        // must change drawable.
        notifyDataSetChanged();
    }

    public class IndicatorViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final FrameLayout container;

        public IndicatorViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivIndicator);
            container =  itemView.findViewById(R.id.flContainer);
        }
    }
}
