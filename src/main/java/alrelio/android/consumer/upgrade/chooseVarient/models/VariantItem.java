/*
 * Gson model of one variant for the variant screen: to what ProductVariant holds it adds a name,
 * slug, colour code and list of image URLs, each read from the JSON key named in its annotation.
 */
package alrelio.android.consumer.upgrade.chooseVarient.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A variant as the variant screen shows it: its name, colour and images.
 */
public class VariantItem extends ProductVariant {

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("colourCode")
    private String colourCode;

    /**
     * Stays null when the JSON has no imageUrls key, so callers must handle null as well as an
     * empty list.
     */
    @SerializedName("imageUrls")
    private List<String> imageUrls;

    public VariantItem() {
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getColourCode() {
        return colourCode;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
