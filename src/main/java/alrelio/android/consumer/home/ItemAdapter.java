/*
 * Shows a list of ItemTypeResolver items in a RecyclerView and lets each item choose its view type
 * through HomeItemFactory. The chosen type doubles as the layout resource that onCreateViewHolder
 * inflates. The factory then wraps that view in a BaseViewHolder, and bind() fills it with the
 * item at the same position.
 */
package alrelio.android.consumer.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

class ItemAdapter extends  RecyclerView.Adapter {

    private final List<? extends ItemTypeResolver> items;

    private final HomeItemFactory typeFactory;


    /*
            Holds the kind of elements, and decides how to create them.
        */
    ItemAdapter(List<? extends ItemTypeResolver> items, HomeItemFactory typeFactory) {
        this.items = items;
        this.typeFactory = typeFactory;

    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated as a layout id, so type() must return a layout resource.
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        return typeFactory.createViewHolder(view, viewType);
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(typeFactory);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from typeFactory.createViewHolder, which
        // returns a BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }
}
