package alrelio.android.consumer.common.adapters.generic;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

/**
 * Builds a {@link RecyclerAdapter} for a list of one row kind: every item of the given class is
 * shown in the given layout by a holder from the given factory. By default rows are clickable and
 * nothing is selected; a selectable list keeps the selected items, shows them through the
 * selection binder (or the row's selected state) and reports each selection to the listener.
 */
public class RecyclerAdapterBuilder<T> {

    /**
     * A long press selects a row; a tap only reports a click. The default.
     */
    public static final int SELECT_ON_LONG_CLICK = 1;

    /**
     * A tap selects a row and reports the selection.
     */
    public static final int SELECT_ON_CLICK = 2;

    /**
     * Makes the holder for one inflated row.
     */
    public interface HolderFactory {
        BaseViewHolder<?> create(View view);
    }

    /**
     * Told when a row is tapped.
     */
    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    /**
     * Told when a row is selected or deselected, with the row's state after the change.
     */
    public interface ItemSelectionListener<T> {
        void onItemSelectionChanged(int position, T item, boolean isSelected);
    }

    /**
     * Shows whether the holder's row is selected.
     */
    public interface SelectionListener<H> {
        void onSelectionChanged(H holder, boolean isSelected);
    }

    final Context context;
    final Class<T> itemClass;
    final int layoutId;
    final HolderFactory holderFactory;

    List<?> items = Collections.emptyList();
    boolean clickable = true;
    boolean selectable;
    boolean singleSelection = true;
    boolean deselectable;
    int maxSelection;
    int selectionMode = SELECT_ON_LONG_CLICK;
    SelectionListener<? super BaseViewHolder<?>> selectionBinder;
    ItemClickListener<? super T> clickListener;
    ItemSelectionListener<? super T> selectionListener;

    public RecyclerAdapterBuilder(Context context, Class<T> itemClass, int layoutId, HolderFactory holderFactory) {
        this.context = context;
        this.itemClass = itemClass;
        this.layoutId = layoutId;
        this.holderFactory = holderFactory;
    }

    /**
     * Items of the item class are shown as they are; an AdapterItem is shown through its data.
     */
    public RecyclerAdapterBuilder<T> setItems(List<?> items) {
        this.items = items;
        return this;
    }

    public RecyclerAdapterBuilder<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public RecyclerAdapterBuilder<T> setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    /**
     * With single selection (the default) selecting a row deselects the others; otherwise each
     * selection toggles its row.
     */
    public RecyclerAdapterBuilder<T> setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
        return this;
    }

    /**
     * Lets a selected row be deselected again when only one row may be selected.
     */
    public RecyclerAdapterBuilder<T> setDeselectable(boolean deselectable) {
        this.deselectable = deselectable;
        return this;
    }

    /**
     * The most rows that may be selected together; 0 for no limit.
     */
    public RecyclerAdapterBuilder<T> setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
        return this;
    }

    /**
     * {@link #SELECT_ON_LONG_CLICK} or {@link #SELECT_ON_CLICK}.
     */
    public RecyclerAdapterBuilder<T> setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public RecyclerAdapterBuilder<T> setSelectionBinder(SelectionListener<? super BaseViewHolder<?>> selectionBinder) {
        this.selectionBinder = selectionBinder;
        return this;
    }

    public RecyclerAdapterBuilder<T> setOnItemClickListener(ItemClickListener<? super T> listener) {
        this.clickListener = listener;
        return this;
    }

    public RecyclerAdapterBuilder<T> setOnItemClickListener(ItemSelectionListener<? super T> listener) {
        this.selectionListener = listener;
        return this;
    }

    public RecyclerAdapter<T> build() {
        return new RecyclerAdapter<>(this);
    }
}
