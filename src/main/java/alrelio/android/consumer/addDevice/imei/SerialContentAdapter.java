/*
 * RecyclerView adapter that shows serial-number help items, each with HTML-formatted text and an
 * optional image loaded through Picasso. The list is stored as passed in, so the caller must
 * notify the adapter after changing it.
 */
package alrelio.android.consumer.addDevice.imei;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.addDevice.gsx.models.SerialHelpItem;
import alrelio.android.consumer.util.StringUtils;

public class SerialContentAdapter extends RecyclerView.Adapter<SerialContentAdapter.ContentViewHolder> {

  private final ArrayList<SerialHelpItem> items;
  private final Picasso picasso;

  SerialContentAdapter(ArrayList<SerialHelpItem> items, Picasso picasso) {
    this.items = items;
    this.picasso = picasso;
  }

  @NonNull @Override
  public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ContentViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_serial_help_content, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
    SerialHelpItem item = items.get(position);
    // The item's text is converted from HTML by StringUtils.fromHtmlSafe before it is shown.
    holder.tvContent.setText(StringUtils.fromHtmlSafe(item.getText()));

    // Rows are recycled, so both branches must reset the image on every bind. A null or empty URL
    // cancels any pending Picasso load still aimed at this ImageView and sets the placeholder.
    // Without that, a late load from an earlier item could fill the view.
    if(item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
      picasso.load(item.getImageUrl()).into(holder.ivHelpContent);
    } else {
      picasso.cancelRequest(holder.ivHelpContent);
      holder.ivHelpContent.setImageResource(R.drawable.place_holder_image);
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * Its fields are filled by ButterKnife.bind through the generated view binding.
   */
  class ContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.ivHelpContent) ImageView ivHelpContent;

    ContentViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
