package alrelio.android.consumer.base.adapter;

import android.view.View;

/**
 * Told when a list item is tapped.
 */
public interface OnItemClickListener {
    void onItemClick(View view, Object item);
}
