/*
 * Contract for choosing a layout id for each home model type and for building a view holder from
 * an inflated view and the layout id it came from.
 */
package alrelio.android.consumer.home;

import android.view.View;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

public interface HomeItemFactory {

  BaseViewHolder createViewHolder(View view, int layoutRes);

  int getConsumerProductLayout(ConsumerProduct product);

  int getFixedProductsLayout(FixedProducts fixedProducts);

  int getHomeDevicesLayout(HomeDevices homeDevice);
}
