/*
 * Maps home-screen models to layout ids and builds a view holder for an inflated layout. Each
 * get*Layout method returns a fixed layout whatever its argument. createViewHolder handles only
 * item_track_home, building a VH_TrackRepair with the shared Picasso and click listener, and
 * throws TypeNotSupportedException naming the id for any other layout.
 */
package alrelio.android.consumer.home;

import android.view.View;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.home.holders.VH_TrackRepair;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

public class DefaultHomeItemFactory implements HomeItemFactory {

  private final Picasso picasso;
  private ItemClickListener itemClickListener;

  DefaultHomeItemFactory(Picasso picasso) {
    this.picasso = picasso;
  }

  /**
   * Holders receive the listener when they are created, so set it before any are built; holders
   * made earlier keep the old value, which may be null.
   */
  void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override public BaseViewHolder createViewHolder(View view,
      int layoutRes) {

    switch (layoutRes) {
      case R.layout.item_track_home:
        return new VH_TrackRepair(view, itemClickListener,picasso);
      default:
        throw TypeNotSupportedException.create(String.format(Locale.ENGLISH, "LayoutType: %d",
            layoutRes));
    }
  }

  @Override public int getConsumerProductLayout(ConsumerProduct product) {
    return R.layout.item_track_home;
  }

  @Override public int getFixedProductsLayout(FixedProducts fixedProducts) {
    return R.layout.fixed_item;
  }

  @Override public int getHomeDevicesLayout(HomeDevices homeDevice) {
    return R.layout.item_home_product;
  }
}
