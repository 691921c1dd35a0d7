/*
 * Shows items of one class in one row layout, either for a RecyclerView or, through the
 * ListAdapter methods, for a GridView or ListView. Every item passes through addItems, which keeps
 * only those of the item class. Taps and long presses go through onRowTapped and select, which
 * change selectedItems and call refresh so that both kinds of list redraw. Selection is matched
 * with equals, so after setItems a new item equal to a selected one shows as selected.
 */
package alrelio.android.consumer.common.adapters.generic;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * The list made by {@link RecyclerAdapterBuilder}. It serves a RecyclerView and, as a ListAdapter, a
 * GridView or ListView alike. The selection is kept as items, so it outlives setItems.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<?>> implements ListAdapter {

    private final RecyclerAdapterBuilder<T> config;
    private final List<T> items = new ArrayList<>();
    /**
     * Kept apart from items: clear empties both lists, while setItems touches only items.
     */
    private final List<T> selectedItems = new ArrayList<>();
    /**
     * Observers that GridView and ListView register. RecyclerView uses the notify methods of
     * RecyclerView.Adapter instead, so refresh tells both.
     */
    private final DataSetObservable observers = new DataSetObservable();

    RecyclerAdapter(RecyclerAdapterBuilder<T> config) {
        this.config = config;
        addItems(config.items);
    }

    /**
     * Replaces the rows. Items of the item class are kept as they are, an AdapterItem is replaced
     * by its data when that is of the item class, and anything else is left out.
     */
    public void setItems(List<?> newItems) {
        items.clear();
        addItems(newItems);
        refresh();
    }

    private void addItems(List<?> newItems) {
        if (newItems == null) return;
        for (Object item : newItems) {
            // With item class String, the list ["a", AdapterItem(3, "b"), AdapterItem(4, 5), null]
            // gives ["a", "b"]. The data 5 is not a String, and null matches neither test.
            if (!config.itemClass.isInstance(item) && item instanceof AdapterItem) {
                item = ((AdapterItem) item).getData();
            }
            if (config.itemClass.isInstance(item)) {
                items.add(config.itemClass.cast(item));
            }
        }
    }

    public List<T> getItems() {
        // This is the live list, not a copy, so changes made through it skip refresh.
        return items;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        selectedItems.clear();
        refresh();
    }

    /**
     * Makes the item the only selected one; null clears the selection.
     */
    public void setSelectedItem(T item) {
        selectedItems.clear();
        if (item != null) selectedItems.add(item);
        refresh();
    }

    public void setSelectedItems(List<? extends T> selection) {
        selectedItems.clear();
        if (selection != null) selectedItems.addAll(selection);
        refresh();
    }

    public List<T> getSelectedItems() {
        // Returns a copy, so callers can't change the selection without going through refresh.
        return new ArrayList<>(selectedItems);
    }

    private void refresh() {
        notifyDataSetChanged();
        observers.notifyChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is ignored and getView passes 0.
        View view = LayoutInflater.from(config.context).inflate(config.layoutId, parent, false);
        return config.holderFactory.create(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        T item = items.get(position);
        ((BaseViewHolder<T>) holder).bind(item, position);
        // Set on every bind, so a reused row drops the selection state of the item it showed
        // before.
        showSelection(holder, selectedItems.contains(item));
        View row = holder.itemView;
        if (config.clickable) {
            row.setOnClickListener(v -> onRowTapped(positionOf(holder, position)));
        }
        // Returning true consumes the long press, so no click follows it.
        if (config.selectable && config.selectionMode == RecyclerAdapterBuilder.SELECT_ON_LONG_CLICK) {
            row.setOnLongClickListener(v -> {
                select(positionOf(holder, position));
                return true;
            });
        }
    }

    /**
     * The holder's current place in a RecyclerView, else (as in a GridView) the bound one.
     */
    private static int positionOf(BaseViewHolder<?> holder, int boundPosition) {
        int position = holder.getAdapterPosition();
        // A holder made by getView is never attached to a RecyclerView, so it always answers
        // NO_POSITION.
        return position == RecyclerView.NO_POSITION ? boundPosition : position;
    }

    private void showSelection(BaseViewHolder<?> holder, boolean selected) {
        // A selection binder takes over when one is set; without one, only a selectable list sets
        // the row's selected state.
        if (config.selectionBinder != null) {
            config.selectionBinder.onSelectionChanged(holder, selected);
        } else if (config.selectable) {
            holder.itemView.setSelected(selected);
        }
    }

    private void onRowTapped(int position) {
        if (position < 0 || position >= items.size()) return;
        // Selecting first lets the click listener read the new selection.
        if (config.selectable && config.selectionMode == RecyclerAdapterBuilder.SELECT_ON_CLICK) {
            select(position);
        }
        if (config.clickListener != null) {
            config.clickListener.onItemClick(position, items.get(position));
        }
    }

    /**
     * Selects the row, or deselects it when it is selected and may be deselected, then reports its
     * state. A row past the selection limit stays unselected and is not reported.
     */
    private void select(int position) {
        if (position < 0 || position >= items.size()) return;
        T item = items.get(position);
        // With single selection off, maxSelection 2 and [a, b] selected: tapping c returns with no
        // refresh or report, and tapping a removes it. With single selection on and deselectable
        // off, tapping the selected a keeps it selected and still reports true.
        if (selectedItems.contains(item)) {
            if (!config.singleSelection || config.deselectable) selectedItems.remove(item);
        } else if (config.singleSelection) {
            selectedItems.clear();
            selectedItems.add(item);
        } else if (config.maxSelection > 0 && selectedItems.size() >= config.maxSelection) {
            return;
        } else {
            selectedItems.add(item);
        }
        refresh();
        if (config.selectionListener != null) {
            config.selectionListener.onItemSelectionChanged(position, item, selectedItems.contains(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ListAdapter, for AdapterViews such as GridView

    @Override
    public int getCount() {
        // The same count as getItemCount, for the AdapterView side.
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored in the view's tag, so a recycled convertView is bound again instead
        // of being inflated.
        BaseViewHolder<?> holder = convertView == null ? null : (BaseViewHolder<?>) convertView.getTag();
        if (holder == null) {
            holder = onCreateViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
