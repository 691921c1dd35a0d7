/*
 * Shows one ConsumerProduct as a repair-tracking row: status text, product name, subcategory and a
 * product image, and reports taps on the row to the ItemClickListener. bind caches the product in
 * a field, so the click handler always sends the product most recently bound to this holder,
 * together with the position captured at that bind. The image goes through Picasso with a loading
 * placeholder and an error drawable, and the scale type changes once the load succeeds.
 */
package alrelio.android.consumer.home.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.FallbackValue;

public class VH_TrackRepair extends BaseViewHolder {

  private final Picasso picasso;
  @BindView(R.id.ivTrackImage) ImageView ivTrackImage;
  @BindView(R.id.tvTrackProductName) TextView tvTrackProductName;
  @BindView(R.id.tvTrackCategory) TextView tvTrackCategory;
  @BindView(R.id.tvTrackStatus) TextView tvTrackStatus;
  @BindView(R.id.rlTrackRepairHolder) RelativeLayout rlTrackRepairHolder;

  private ConsumerProduct product;
  private final ItemClickListener itemClickListener;

  public VH_TrackRepair(View itemView, ItemClickListener itemClickListener, Picasso picasso) {
    super(itemView, itemClickListener);
    this.itemClickListener = itemClickListener;
    this.picasso = picasso;
  }

  @Override public void bind(Object data, int position) {
    product = (ConsumerProduct) data;

    // Serialises the whole product with a new Gson on every bind for debug logging.
    Logger.d(new Gson().toJson(product));

    // Status priority is alternate display text, then display text, then the request status. An
    // empty but non-null alternate text still wins the first test and leaves statusText empty, so
    // the check below falls back to getStatus. For example, alternate "" with display "Picked up"
    // gives the status, not "Picked up".
    String statusText = "";

    if (product.getConsumerServiceRequest() != null) {
      if (product.getConsumerServiceRequest().getDisplayInfo() != null) {
        if (product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText() != null) {
          statusText = product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText();
        } else {
          if (product.getConsumerServiceRequest().getDisplayInfo().getDisplayText() != null) {
            statusText = product.getConsumerServiceRequest().getDisplayInfo().getDisplayText();
          }
        }
      }
      if(TextUtils.isEmpty(statusText)){
        statusText = product.getConsumerServiceRequest().getStatus();
      }
    }

    // With no service request, statusText stays empty and the status view is cleared.
    tvTrackStatus.setText(statusText);

    if(product.getProduct() != null){
      tvTrackProductName.setText(FallbackValue.of(product.getProduct().getProductName(), "").get());
    }
    if(product.getProductSubCategory() != null){
      tvTrackCategory.setText(FallbackValue.of(product.getProductSubCategory().getProductSubCategory(), "").get());
    }
    // Reset on each bind because a recycled holder keeps FIT_CENTER from a previous successful
    // load; CENTER_INSIDE applies to the placeholder while loading.
    ivTrackImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    String imageUrl = product.getConsumerProductImageUrl();
    // With no URL any pending load is cancelled and ivTrackImage shows the layout's placeholder.
    if(!TextUtils.isEmpty(imageUrl)){
      picasso.load(imageUrl)
          .placeholder(R.drawable.loading_animation)
          .noFade()
          .error(R.drawable.bg_border_dark_gray)
          .into(ivTrackImage, new Callback() {
            @Override public void onSuccess() {
              ivTrackImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            @Override public void onError(Exception e) {
              AlrelioApp.reportError(e);
            }
          });
    } else {
      picasso.cancelRequest(ivTrackImage);
      ivTrackImage.setImageResource(R.drawable.place_holder_image);
    }
    // position is captured here, so the click reports the adapter position as of this bind.
    View.OnClickListener onClickListener = view -> onRepairClicked(position, view);


    rlTrackRepairHolder.setOnClickListener(onClickListener);
  }

  private void onRepairClicked(int position, View view) {
    itemClickListener.onItemClick(view, product, position);
  }

  public void setData(Object data, int position) {}
}
