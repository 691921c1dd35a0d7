/*
 * Shows a list of HistoryData results. Each row has a name, a status rendered as text or as an
 * icon depending on ManufacturerChecks.useIconResults, and a nested list of event data that
 * expands or collapses on tap. The expanded state is stored on the HistoryData item, so a recycled
 * view rebinding the same item restores it. setItems replaces the whole content and refreshes the
 * list.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.models.events.HistoryData;
import alrelio.android.consumer.util.DiagnosisUtils;

public class DiagnosisResultAdapter extends RecyclerView.Adapter<DiagnosisResultAdapter.DiagnosisResultViewHolder> {
    /**
     * Owned by the adapter: setItems copies the caller's elements in, so later changes to the
     * caller's list do not reach it.
     */
    private final ArrayList<HistoryData> items = new ArrayList();
    private final Context context;

    /**
     * Non-static so that it can reach the adapter's context.
     */
    public class DiagnosisResultViewHolder extends RecyclerView.ViewHolder {
        final ImageView chevron;
        final TextView featureName;
        final TextView featureResult;
        final RecyclerView eventList;
        final LinearLayout resultItem;
        final ImageView icon;

        public DiagnosisResultViewHolder(View itemView) {
            super(itemView);
            this.featureName = itemView.findViewById(R.id.tvFeatureName);
            this.featureResult = itemView.findViewById(R.id.tvFeatureResult);
            this.eventList = itemView.findViewById(R.id.rvEventInfo);
            this.resultItem = itemView.findViewById(R.id.llResultItem);
            this.chevron = itemView.findViewById(R.id.ivChevron);
            this.icon = itemView.findViewById(R.id.ivDiagnosis);
        }

        /**
         * In icon mode, the resolved status text is compared with the completed and faulty
         * strings. Those two statuses get success or fail drawables with a blank text. Any other
         * status shows its text with the drawables cleared.
         */
        public void bind(HistoryData item) {
            this.featureName.setText(item.getName());
            if (this.featureResult != null) {
                String resultText = DiagnosisResultAdapter.this.context.getString(DiagnosisUtils.getStatusStringRes(item.getStatus()));
                if (!ManufacturerChecks.useIconResults) {
                    this.featureResult.setText(resultText);
                    this.featureResult.setTextColor(ContextCompat.getColor(DiagnosisResultAdapter.this.context, DiagnosisUtils.getStatusColorRes(item.getStatus())));
                } else if (resultText.equals(DiagnosisResultAdapter.this.context.getString(R.string.status_completed))) {
                    this.featureResult.setText(" ");
                    Drawable successDrawable = DrawableCompat.wrap(DiagnosisResultAdapter.this.context.getResources().getDrawable(R.drawable.success));
                    this.featureResult.setCompoundDrawablesWithIntrinsicBounds(successDrawable, null, null, null);
                } else if (resultText.equals(DiagnosisResultAdapter.this.context.getString(R.string.status_faulty))) {
                    this.featureResult.setText(" ");
                    Drawable failDrawable = DrawableCompat.wrap(DiagnosisResultAdapter.this.context.getResources().getDrawable(R.drawable.fail));
                    this.featureResult.setCompoundDrawablesWithIntrinsicBounds(failDrawable, null, null, null);
                } else {
                    this.featureResult.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    this.featureResult.setText(resultText);
                }
            }
            // Expanded rows show the nested list (0 is View.VISIBLE) with the chevron at -90
            // degrees. Collapsed rows hide it (8 is View.GONE) at 90 degrees.
            this.eventList.setVisibility(item.isExpanded() ? 0 : 8);
            this.chevron.setRotation(item.isExpanded() ? -90.0f : 90.0f);
            // An icon is shown only in icon mode and only when the item supplies a non-zero
            // drawable id.
            if (ManufacturerChecks.useIconResults) {
                this.icon.setVisibility(8);
                if (item.getDisplayIcon() != 0) {
                    this.icon.setImageResource(item.getDisplayIcon());
                    this.icon.setVisibility(0);
                } else {
                    this.icon.setVisibility(8);
                }
            } else {
                this.icon.setVisibility(8);
            }
            // Without event data, the chevron becomes INVISIBLE (4) and keeps its space. The click
            // listener and nested adapter are cleared so that a recycled view keeps nothing from
            // its previous item.
            if (item.getEventData() == null || item.getEventData().size() <= 0) {
                this.chevron.setVisibility(4);
                this.resultItem.setOnClickListener(null);
                this.eventList.setAdapter(null);
                return;
            }
            // In icon mode the chevron stays hidden even for expandable rows.
            this.chevron.setVisibility(ManufacturerChecks.useIconResults ? 8 : 0);
            // A new nested adapter and layout manager are created on every bind.
            EventInfoAdapter eventInfoAdapter = new EventInfoAdapter(item.getEventData());
            this.eventList.setLayoutManager(new LinearLayoutManager(DiagnosisResultAdapter.this.context));
            this.eventList.setAdapter(eventInfoAdapter);
            this.resultItem.setOnClickListener((View v) -> toggleExpanded(item, v));
        }

        /**
         * The views are updated from the old state before it is flipped. Example: a collapsed item
         * rotates to -90, shows its list, and is then marked expanded.
         */
        private void toggleExpanded(HistoryData item, View v) {
            com.orhanobut.logger.Logger.d((Object) "Clicked result item");
            com.orhanobut.logger.Logger.d((Object) ("Event info: " + item.getEventData()));
            this.chevron.setRotation(item.isExpanded() ? 90.0f : -90.0f);
            this.eventList.setVisibility(item.isExpanded() ? 8 : 0);
            item.setExpanded(!item.isExpanded());
        }
    }

    DiagnosisResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the list before copying, so passing null throws at addAll after the old items are
     * gone.
     */
    void setItems(ArrayList<HistoryData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public DiagnosisResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiagnosisResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnosis_result, parent, false));
    }

    @Override
    public void onBindViewHolder(DiagnosisResultViewHolder viewHolder, int position) {
        viewHolder.bind((HistoryData) this.items.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, not the list last passed to setItems.
        return this.items.size();
    }
}
