/*
 * RecyclerView adapter that shows a list of EventInfo entries as name/value rows.
 * onCreateViewHolder inflates item_event_info into an InfoViewHolder, whose constructor binds the
 * two text views. onBindViewHolder copies the name and value of the entry at that position into
 * them. The adapter has a single view type.
 */
package alrelio.android.consumer.diagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.diagnosis.models.events.EventInfo;

public class EventInfoAdapter extends RecyclerView.Adapter {
  private final ArrayList<EventInfo> events;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    // The cast holds because onCreateViewHolder only ever returns an InfoViewHolder.
    bindInfoViewHolder((InfoViewHolder) viewHolder, i);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return createInfoViewHolder(viewGroup, i);
  }

  class InfoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvInfoName)
    TextView tvInfoName;
    @BindView(R.id.tvInfoValue)
    TextView tvInfoValue;

    InfoViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  EventInfoAdapter(ArrayList<EventInfo> arrayList) {
    // The caller's list is held directly, so later changes to it need a notify call before the
    // rows update.
    this.events = arrayList;
  }

  public EventInfoAdapter.InfoViewHolder createInfoViewHolder(ViewGroup viewGroup, int i) {
    // Inflated against the parent to get layout params, but not attached, because RecyclerView
    // adds the row itself.
    return new EventInfoAdapter.InfoViewHolder(
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_event_info, viewGroup, false));
  }

  public void bindInfoViewHolder(final InfoViewHolder infoViewHolder, final int i) {
    EventInfo eventInfo = this.events.get(i);
    infoViewHolder.tvInfoName.setText(eventInfo.getName());
    infoViewHolder.tvInfoValue.setText(eventInfo.getValue());
  }

  @Override
  public int getItemCount() {
    return this.events.size();
  }
}
