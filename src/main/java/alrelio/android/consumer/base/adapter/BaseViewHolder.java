package alrelio.android.consumer.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A list row that binds its views on creation and shows one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected final OnItemClickListener onItemClickListener;
    protected final ItemClickListener itemClickListener;

    public BaseViewHolder(View itemView) {
        this(itemView, null, null);
    }

    public BaseViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        this(itemView, onItemClickListener, null);
    }

    public BaseViewHolder(View itemView, ItemClickListener itemClickListener) {
        this(itemView, null, itemClickListener);
    }

    private BaseViewHolder(View itemView, OnItemClickListener onItemClickListener,
                           ItemClickListener itemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.itemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows the item at the given adapter position.
     */
    public abstract void bind(T item, int position);
}
