/*
 * Shows diagnosis results as a list of groups, where each row holds a title and its own nested
 * vertical list of that group's history entries. onCreateViewHolder inflates a GroupViewHolder,
 * which builds the nested adapter and layout manager once; onBindViewHolder then fills them from
 * the group at that position. The groups list is kept by reference, so changes made to it
 * elsewhere appear only after the usual notify calls.
 */
package alrelio.android.consumer.diagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.diagnosis.models.DiagnosisGroup;

public class DiagnosisGroupAdapter extends RecyclerView.Adapter
{
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        return inflateViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because inflateViewHolder, the only creator here, returns a
        // GroupViewHolder whatever the view type.
        bindGroup((GroupViewHolder)holder, position);
    }

    private final ArrayList<DiagnosisGroup> groups;

    DiagnosisGroupAdapter(ArrayList<DiagnosisGroup> diagnosisGroups)
    {
        groups = diagnosisGroups;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder
    {
        final TextView groupNameView;
        final RecyclerView resultsView;
        final RecyclerView.LayoutManager resultsLayoutManager;
        final DiagnosisResultAdapter resultsAdapter;

        public GroupViewHolder(View itemView)
        {
            super(itemView);
            groupNameView = (TextView)itemView.findViewById(R.id.tvGroupName);
            resultsView = (RecyclerView)itemView.findViewById(R.id.rvDiagnosisResults);

            resultsAdapter = new DiagnosisResultAdapter(itemView.getContext());
            // Vertical scrolling is turned off so the nested list does not take scroll gestures
            // away from the outer list.
            resultsLayoutManager = new LinearLayoutManager(itemView.getContext(),
                    RecyclerView.VERTICAL, false)
            {
                @Override
                public boolean canScrollVertically()
                {
                    return false;
                }
            };
        }
    }

    public GroupViewHolder inflateViewHolder(ViewGroup parent, int type)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnosis_group_result,
                parent, false);
        GroupViewHolder holder = new GroupViewHolder(itemView);
        return holder;
    }

    public void bindGroup(GroupViewHolder holder, int position)
    {
        DiagnosisGroup group = groups.get(position);
        holder.groupNameView.setText(group.getGroupName());

        // The adapter and layout manager are set again on every bind, so a recycled holder shows
        // the new group's entries; the same instances are reused and none are created per bind.
        holder.resultsAdapter.setItems(group.getHistoryData());
        holder.resultsView.setAdapter(holder.resultsAdapter);
        holder.resultsView.setLayoutManager(holder.resultsLayoutManager);
    }

    @Override
    public int getItemCount()
    {
        return groups.size();
    }
}
