/*
 * A Gson model of one variant, read-only except for its product name. Being Serializable, it can
 * be written with Java serialization; this works because its fields are strings, primitives and a
 * list that Gson fills as an ArrayList.
 */
package alrelio.android.consumer.upgrade.chooseVarient.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One sellable variant of a device with its price and stock. Options are its colour,
 * material and power pack in that order. It travels in the Serializable upgrade data.
 */
public class ProductVariant implements Serializable {

    @SerializedName("productName")
    private String productName;

    @SerializedName("sku")
    private String sku;

    @SerializedName("shopifyProductId")
    private String shopifyProductId;

    @SerializedName("productVariantId")
    private String productVariantId;

    /**
     * The stock count stays 0 when the key is missing.
     */
    @SerializedName("stockCount")
    private int stockCount;

    @SerializedName("originalPrice")
    private double originalPrice;

    @SerializedName("discountedPrice")
    private double discountedPrice;

    @SerializedName("options")
    private List<String> options;

    public ProductVariant() {
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Despite its name, this replaces productName, the value getProductName returns.
     */
    public void setName(String productName) {
        this.productName = productName;
    }

    public String getSku() {
        return sku;
    }

    public String getShopifyProductId() {
        return shopifyProductId;
    }

    public String getProductVariantId() {
        return productVariantId;
    }

    public int getStockCount() {
        return stockCount;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    /**
     * Returns the parsed list itself, and its length is not checked here, so a caller reading an
     * option by index must check the size first.
     */
    public List<String> getOptions() {
        return options;
    }
}
