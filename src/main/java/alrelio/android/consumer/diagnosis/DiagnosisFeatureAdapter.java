/*
 * Shows a list of diagnosis features as rows with a name and a checkbox, and passes row taps to a
 * listener. setFeatures copies a new list into the adapter's own list and refreshes everything.
 * Each row is inflated once in onCreateViewHolder and filled in bind whenever it is shown. The
 * selectable flag, set once at construction, hides or shows every checkbox and decides whether
 * taps reach the listener. The listener gets the row's checkbox and position, and any change to
 * the checkbox is left to it.
 */
package alrelio.android.consumer.diagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * Adapter for DiagnosisFeature objects
 * It can both load the features and bind them to ViewHolders
 */
public class DiagnosisFeatureAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list: setFeatures copies the caller's entries into it, so the caller can
     * change its list later without affecting the adapter.
     */
    private final ArrayList<DiagnosisFeature> features;
    /**
     * Fixed for the adapter's lifetime, so each holder reads the same value in its constructor and
     * click handler.
     */
    private final boolean selectable;
    private OnItemClickListener itemClickListener;

    DiagnosisFeatureAdapter(boolean selectable) {
        super();
        this.features = new ArrayList<>();
        this.selectable = selectable;
    }

    /**
     * Clears first, so duplicates from an earlier call never build up; notifyDataSetChanged
     * redraws every row because no finer change is reported.
     */
    void setFeatures(ArrayList<DiagnosisFeature> features) {
        this.features.clear();
        this.features.addAll(features);
        notifyDataSetChanged();
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_diagnosis_category, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FeatureViewHolder)holder).bind(features.get(position));
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {

        final View rowView;
        final TextView nameView;
        final CheckBox selectCheckBox;
        final RelativeLayout container;

        public FeatureViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
            nameView = rowView.findViewById(R.id.tvFeatureName);
            selectCheckBox = rowView.findViewById(R.id.cbFeatureSelect);
            // The checkbox can't take taps itself, so a tap anywhere on the row reaches the
            // container's listener instead.
            selectCheckBox.setClickable(false);
            container = rowView.findViewById(R.id.rlDiagnosisFeature);

            if (selectable) {
                selectCheckBox.setVisibility(View.VISIBLE);
            } else {
                selectCheckBox.setVisibility(View.GONE);
            }
        }

        public void bind(DiagnosisFeature feature) {
            com.orhanobut.logger.Logger.i(feature.getName());
            // Prefers the config event's display name and falls back to the feature's own name
            // when there is no event.
            if (feature.getDiagnosisConfigEvent() != null) {
                nameView.setText(feature.getDiagnosisConfigEvent().getDisplayName());
            } else {
                nameView.setText(feature.getName());
            }

            // Set again on every bind; the position is read only when the row is tapped, so it
            // follows rows that have moved.
            container.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // Taps are dropped when rows aren't selectable or no listener is set.
            if(selectable){
                if(itemClickListener != null)
                    itemClickListener.onItemClick(selectCheckBox, getAdapterPosition());
            }
        }
    }

    /**
     * Gets the tapped row's checkbox and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(CheckBox cb, int position);
    }

}
