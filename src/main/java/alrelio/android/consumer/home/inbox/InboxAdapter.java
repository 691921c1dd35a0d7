/*
 * Recycler adapter for inbox notifications that adds a multi-select mode. Each bind fills title,
 * message, date and an unread marker. applySelectionState then either hides the checkbox or, in
 * selection mode, shows it and routes taps on the checkbox and the row to toggleSelection.
 * Selection is kept as a list of Notification objects, so it survives rebinds and scrolling. The
 * selectionListener hears true on each addition and false only when the selection becomes empty.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.FallbackValue;

class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.NotificationHolder> {
  private ArrayList<Notification> notifications;
  private final Context context;
  private final OnItemClickListener selectionListener;
  /**
   * Membership uses contains and remove, so it follows Notification's equals; the list shrinks
   * only through toggleSelection or clearSelection.
   */
  private final ArrayList<Notification> selectedNotifications = new ArrayList<>();

  private boolean selectionMode = false;

  InboxAdapter(ArrayList<Notification> notifications,
      Context context, OnItemClickListener selectionListener) {
    this.notifications = notifications;
    this.context = context;
    this.selectionListener = selectionListener;
  }

  @Override
  public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new NotificationHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_notification, parent, false));
  }

  @Override public void onBindViewHolder(NotificationHolder holder, int position) {
    final Notification notification = notifications.get(position);
    notification.getNotificationData();
    holder.tvNotificationTitle.setText(FallbackValue.of(notification.getTitle(), "").get());
    holder.tvNotificationDescription.setText(
        FallbackValue.of(notification.getMessage(), "").get());

    // Reset to white first because holders are recycled; applySelectionState may then replace it
    // with the selected color.
    holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

    holder.tvNotificationTime.setText(
        DateUtils.formatDate(notification.getCreatedDate(), "dd MMM yyyy", context));

    // 0 means unread and shows the status icon; any other value hides it.
    if (notification.getIsRead() == 0) {
      holder.ivNotificationStatus.setVisibility(View.VISIBLE);
    } else {
      holder.ivNotificationStatus.setVisibility(View.GONE);
    }

    applySelectionState(holder, notification, v -> toggleSelection(notification, holder, v));
  }

  /**
   * For example, selecting A then B sends true twice. Deselecting A sends nothing, and deselecting
   * B empties the list and sends false. The checkbox and background are set here directly, without
   * a rebind.
   */
  private void toggleSelection(Notification notification, NotificationHolder holder, View v) {
    if (!selectedNotifications.contains(notification)) {
      selectedNotifications.add(notification);
      holder.cbSelect.setChecked(true);
      holder.rlNotification.setBackgroundColor(
          ContextCompat.getColor(context, R.color.background_divider_spacing));
      selectionListener.onItemClick(holder.rlNotification, true);
    } else {
      selectedNotifications.remove(notification);
      holder.cbSelect.setChecked(false);
      if (selectedNotifications.size() == 0) {
        selectionListener.onItemClick(holder.rlNotification, false);
      }
      holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }
  }

  /**
   * Called on every bind. The checkbox and the whole row get the same listener, so tapping either
   * one toggles; outside selection mode they are only made non-clickable.
   */
  private void applySelectionState(NotificationHolder holder, Notification notification,
      View.OnClickListener onClickListener) {

    if (selectionMode) {
      holder.cbSelect.setVisibility(View.VISIBLE);
      holder.cbSelect.setChecked(false);

      holder.cbSelect.setOnClickListener(onClickListener);
      holder.cbSelect.setClickable(true);
      holder.rlNotification.setClickable(true);
      holder.rlNotification.setOnClickListener(onClickListener);

      if (selectedNotifications.contains(notification)) {
        holder.cbSelect.setChecked(true);
        holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context,
            R.color.background_divider_spacing));
      } else {
        holder.cbSelect.setChecked(false);
        holder.rlNotification.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
      }
    } else {
      holder.cbSelect.setVisibility(View.GONE);
      holder.cbSelect.setClickable(false);

      holder.rlNotification.setClickable(false);
    }
  }

  void enterSelectionMode() {
    selectionMode = true;
    // Rebinds every row so applySelectionState shows or hides the checkboxes; the selected list is
    // not touched.
    notifyItemRangeChanged(0, notifications.size());
  }

  void exitSelectionMode() {
    selectionMode = false;
    notifyItemRangeChanged(0, notifications.size());
  }

  boolean isSelectionMode() {
    return selectionMode;
  }

  /**
   * Only empties the list; rows keep their checked look until they are rebound.
   */
  void clearSelection(){
    selectedNotifications.clear();
  }

  /**
   * Returns the adapter's own list, so changes made by the caller change the selection.
   */
  ArrayList<Notification> getSelectedNotifications() {
    return selectedNotifications;
  }

  public ArrayList<Notification> getNotifications() {
    return notifications;
  }

  /**
   * Only swaps the reference. No rows are rebound here, and the selected list still holds items
   * from the old list.
   */
  public void setNotifications(ArrayList<Notification> notifications) {
    this.notifications = notifications;
  }

  @Override public int getItemCount() {
    return notifications.size();
  }

  class NotificationHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvNotificationTitle) TextView tvNotificationTitle;
    @BindView(R.id.tvNotificationDescription) TextView tvNotificationDescription;
    @BindView(R.id.cbSelect) CheckBox cbSelect;
    @BindView(R.id.ivNotificationStatus) ImageView ivNotificationStatus;
    @BindView(R.id.tvNotificationTime) TextView tvNotificationTime;
    @BindView(R.id.rlNotificationHolder) RelativeLayout rlNotification;

    NotificationHolder(View v) {
      super(v);
      // Fills the @BindView fields through the matching view binding class.
      ButterKnife.bind(this, v);
    }
  }
}
