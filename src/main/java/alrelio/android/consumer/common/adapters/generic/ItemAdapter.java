/*
 * Shows a list whose rows each carry their own view type, and keeps a private copy of the items,
 * so changes to the caller's list appear only after setItems. RecyclerView asks getItemViewType
 * for a row's type and passes that type to onCreateViewHolder, where the builder's callbacks make
 * the view first and then its holder. onBindViewHolder hands the holder the whole AdapterItem.
 */
package alrelio.android.consumer.common.adapters.generic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * The mixed-row list made by {@link AdapterBuilder}. A tap reports the row's AdapterItem.
 */
public class ItemAdapter<T extends AdapterItem> extends RecyclerView.Adapter<BaseViewHolder> {

    private final AdapterBuilder<T> config;
    private final List<T> items = new ArrayList<>();

    ItemAdapter(AdapterBuilder<T> config) {
        this.config = config;
        // A null item list from the builder leaves the adapter empty instead of failing.
        if (config.items != null) items.addAll(config.items);
    }

    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return config.callbacks.createViewHolder(config.callbacks.createItemView(parent, viewType), viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
        if (config.clickable && config.clickListener != null) {
            // The position is read when the tap happens, because the bound position goes stale
            // once rows move.
            holder.itemView.setOnClickListener(v -> onRowTapped(holder.getAdapterPosition()));
        }
    }

    private void onRowTapped(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        config.clickListener.onItemClick(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
