/*
 * Renders one category's documents as slots in a horizontal strip. A slot with a nonzero consumer
 * document id shows its image, loaded with Picasso through the shared transform. A slot with id 0
 * shows an add prompt instead. Both report taps to the OnItemClickListener together with the
 * tapped view, whose id lets the listener tell an add tap from an image tap.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.customViews.AttachmentPickerView;
import alrelio.android.consumer.user.profile.documents.models.DocumentItem;

public class UserDocumentAdapter extends RecyclerView.Adapter<UserDocumentAdapter.ViewHolder> {

  private final Picasso picasso;
  private ArrayList<DocumentItem> items = new ArrayList<>();
  private final OnItemClickListener itemClickListener;
  private final AttachmentPickerView transform;

  UserDocumentAdapter(ArrayList<DocumentItem> list, OnItemClickListener onItemClickListener,
    Picasso picasso, AttachmentPickerView transform) {
    this.transform = transform;
    this.items = list;
    this.itemClickListener = onItemClickListener;
    this.picasso = picasso;
  }

  @Override
  public UserDocumentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    return new ViewHolder(layoutInflater.inflate(R.layout.item_user_document, parent, false));
  }

  @Override
  public void onBindViewHolder(UserDocumentAdapter.ViewHolder holder, int position) {
    // Fixes the slot container's size on every bind, before any content is set.
    applyImageSize(holder);

    DocumentItem item = this.items.get(position);
    View.OnClickListener actionListener = view -> onItemClicked(item, view);
    holder.tvDocText.setText(item.getDocumentName());

    // Both branches reset image and add-prompt visibility and the slot's clickability, because
    // holders are recycled between uploaded and empty slots.
    if (item.getConsumerDocumentId() != 0) {
      holder.ivDoc.setVisibility(View.VISIBLE);
      holder.rlAddDoc.setVisibility(View.GONE);
      holder.rlDoc.setClickable(false);
      // The image stays untappable until loadImage succeeds and attaches the listener.
      holder.ivDoc.setOnClickListener(null);
      loadImage(item.getImageUrl(), holder, actionListener);
    } else {
      holder.ivDoc.setVisibility(View.GONE);
      holder.rlAddDoc.setVisibility(View.VISIBLE);
      holder.rlDoc.setClickable(true);
      holder.rlDoc.setOnClickListener(actionListener);
    }
  }

  private void onItemClicked(DocumentItem item, View view) {
    itemClickListener.onItemClick(view, item);
  }

  private void loadImage(String imagePath, UserDocumentAdapter.ViewHolder holder, View.OnClickListener listener) {
    // A null or empty URL cancels any request still pending for this view and clears the image, so
    // a recycled holder does not show another slot's picture.
    if (!TextUtils.isEmpty(imagePath)) {
      picasso
          .load(imagePath)
          .placeholder(R.drawable.loading_animation)
          .error(R.drawable.place_holder_image)
          .fit()
          .noFade()
          .transform(transform)
          .into(holder.ivDoc, new Callback() {
            @Override
            public void onSuccess() {
              //SetUp the shared transition.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.ivDoc.setTransitionName("sharedImage");
              }

              holder.ivDoc.setScaleType(ImageView.ScaleType.CENTER_CROP);
              holder.ivDoc.setOnClickListener(listener);
            }

            @Override
            public void onError(Exception e) {
              // A failed load keeps the error drawable and leaves the image without a click
              // listener.
              AlrelioApp.reportError(e);
            }
          });
    } else {
      picasso.cancelRequest(holder.ivDoc);
      holder.ivDoc.setImageDrawable(null);
    }
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvDocText) TextView tvDocText;
    @BindView(R.id.ivDoc) ImageView ivDoc;
    @BindView(R.id.rlAddDoc) RelativeLayout rlAddDoc;
    @BindView(R.id.rlDoc) RelativeLayout rlDoc;
    /**
     * Context of the inflated row, used by applyImageSize to resolve dimensions.
     */
    final Context context;

    public ViewHolder(View itemView) {
      super(itemView);
      this.context = itemView.getContext();
      ButterKnife.bind(this, itemView);
    }
  }

  private void applyImageSize(UserDocumentAdapter.ViewHolder viewHolder) {
    // Both sizes are read in pixels, and the container becomes an imageSize square with offset
    // pixels of right margin; for example, 80 px and 8 px give an 80x80 box followed by an 8 px
    // gap.
    final int imageSize = viewHolder.context.getResources().getDimensionPixelSize(R.dimen.image_size);
    final int offset = viewHolder.context.getResources().getDimensionPixelSize(R.dimen._8dp);

    RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
    imageContainerParams.setMargins(0, 0, offset, 0);
    viewHolder.rlDoc.setLayoutParams(imageContainerParams);
  }
}
