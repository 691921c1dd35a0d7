package alrelio.android.consumer.common.adapters.generic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * Builds an {@link ItemAdapter} for a list that mixes row kinds. Each row's view type is its
 * item's {@link AdapterItem#getViewType()}; the screen makes the view and the holder for each type.
 */
public class AdapterBuilder<T extends AdapterItem> {

    /**
     * Makes the row view and its holder for a view type. Both must know the same types.
     */
    public interface ItemCallbacks {
        View createItemView(ViewGroup parent, int viewType);

        BaseViewHolder createViewHolder(View view, int viewType);
    }

    final ItemCallbacks callbacks;
    List<? extends T> items = Collections.emptyList();
    boolean clickable = true;
    RecyclerAdapterBuilder.ItemClickListener<? super T> clickListener;

    /**
     * The rows come from the callbacks, so the context is not needed to inflate them.
     */
    public AdapterBuilder(Context context, ItemCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public AdapterBuilder<T> setItems(List<? extends T> items) {
        this.items = items;
        return this;
    }

    public AdapterBuilder<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public AdapterBuilder<T> setOnItemClickListener(RecyclerAdapterBuilder.ItemClickListener<? super T> listener) {
        this.clickListener = listener;
        return this;
    }

    public ItemAdapter<T> build() {
        return new ItemAdapter<>(this);
    }
}
