/*
 * A home-screen list item holding a device tag string and an int tag, which asks a HomeItemFactory
 * for its layout type by passing itself to the factory's fixed-products method.
 */
package alrelio.android.consumer.home.models;

import alrelio.android.consumer.home.HomeItemFactory;
import alrelio.android.consumer.home.ItemTypeResolver;

public class FixedProducts implements ItemTypeResolver {
    private String DeviceTag;
    private int Tag;

    public FixedProducts(String deviceTag, int tag) {
        DeviceTag = deviceTag;
        Tag = tag;
    }


    public FixedProducts() {
    }



    /**
     * The call dispatches back to the factory's method for this class, so each item model selects
     * its own layout.
     */
    @Override
    public int type(HomeItemFactory factory) {
        return factory.getFixedProductsLayout(this);
    }

    public String getDeviceTag() {
        return DeviceTag;
    }

    public void setDeviceTag(String deviceTag) {
        DeviceTag = deviceTag;
    }

    public int getTag() {
        return Tag;
    }

    public void setTag(int tag) {
        Tag = tag;
    }
}
