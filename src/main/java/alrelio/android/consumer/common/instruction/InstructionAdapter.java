/*
 * Feeds a list of instruction steps into a RecyclerView with a single row type. Each row is
 * inflated from item_instruction into an InstructionVH with no click listener and the shared
 * Picasso instance. Binding passes the holder both the step and the list size so the last row can
 * hide its divider.
 */
package alrelio.android.consumer.common.instruction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

public class InstructionAdapter extends RecyclerView.Adapter {

    private ArrayList<InstructionStep> items;
    private Picasso picasso;

    public InstructionAdapter(ArrayList<InstructionStep> items, Picasso picasso) {
        this.items = items;
        this.picasso = picasso;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only source of holders here.
        bindInstruction((InstructionVH) holder, position);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the count follows whatever the list holds at the time
        // of the call.
        return items.size();
    }

    public InstructionVH inflateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_instruction, viewGroup, false);
        return new InstructionVH(view, null, picasso);
    }

    public void bindInstruction(InstructionVH holder, int position) {
        holder.bind(items.get(position), items.size(), position);
    }
}
