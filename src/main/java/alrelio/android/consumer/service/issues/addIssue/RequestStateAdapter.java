/*
 * Lists request states in a RecyclerView, one item_plan_selection row per state showing its title
 * and description, with an empty string in place of a missing value. A tap on a row's container
 * hands that state and the tapped view to the listener given at construction. IssuesFragment uses
 * this to record the chosen state and move on to confirmation.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.data.models.RequestState;
import alrelio.android.consumer.util.FallbackValue;

public class RequestStateAdapter extends RecyclerView.Adapter<RequestStateAdapter.SelectPlanVH> {

    private final Context context;
    private final OnItemClickListener itemClickListener;
    /**
     * Used as given and read on every bind; it must not be null, since getItemCount calls size on
     * it.
     */
    private final ArrayList<RequestState> states;


    public RequestStateAdapter(ArrayList<RequestState> states, Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.states = states;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SelectPlanVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_plan_selection, parent, false);
        return new SelectPlanVH(view);
    }

    @Override
    public void onBindViewHolder(SelectPlanVH holder, final int position) {

        RequestState state = states.get(position);

        holder.tvPlanName.setText(FallbackValue.of(state.getTitle(), "").get());
        holder.tvPlanDescription.setText(FallbackValue.of(state.getDescription(), "").get());


        // The listener is set again on each bind, so a recycled holder always reports the state it
        // currently shows.
        holder.rlPlanContainer.setOnClickListener((v) -> {
            notifyItemClicked(state, v);
        });
    }

    private void notifyItemClicked(RequestState model, View v) {
        itemClickListener.onItemClick(v, model);
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through
     * RequestStateAdapter$SelectPlanVH_ViewBinding.
     */
    class SelectPlanVH extends RecyclerView.ViewHolder {


        @BindView(R.id.tvPlanName)
        TextView tvPlanName;

        @BindView(R.id.tvPlanDescription)
        TextView tvPlanDescription;

        @BindView(R.id.rlPlanContainer)
        RelativeLayout rlPlanContainer;

        public SelectPlanVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
