/*
 * A Gson model of one device model's reply: its name and details text, the current variant, and
 * the option lists a variant is built from, together with the default selection. Any key absent
 * from the reply leaves its field null, so each getter may return null.
 */
package alrelio.android.consumer.upgrade.chooseVarient.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The variants of one device model and the options they are built from.
 */
public class ModelDetailsResponse {

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("productDetails")
    private String productDetails;

    @SerializedName("currentVariant")
    private VariantItem currentVariant;

    /**
     * Colours are full VariantItem objects, while the materials and power packs below are plain
     * strings.
     */
    @SerializedName("colors")
    private List<VariantItem> colors;

    @SerializedName("variants")
    private List<VariantItem> variants;

    @SerializedName("materials")
    private List<String> materials;

    @SerializedName("powerPacks")
    private List<String> powerPacks;

    @SerializedName("defaultSelection")
    private DefaultSelection defaultSelection;

    public ModelDetailsResponse() {
    }

    public String getModelName() {
        return modelName;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public VariantItem getCurrentVariant() {
        return currentVariant;
    }

    /**
     * The getters return the parsed objects themselves, so changes a caller makes reach this
     * response.
     */
    public List<VariantItem> getColors() {
        return colors;
    }

    public List<VariantItem> getVariants() {
        return variants;
    }

    public List<String> getMaterials() {
        return materials;
    }

    public List<String> getPowerPacks() {
        return powerPacks;
    }

    public DefaultSelection getDefaultSelection() {
        return defaultSelection;
    }
}
