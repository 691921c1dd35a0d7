package alrelio.android.consumer.base.adapter;

import android.view.View;

/**
 * Told when a list item is tapped, with the item's position.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object item, int position);
}
