package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One stored file of an asset bucket; Key is its path inside the bucket.
 */
public class AssetContents {

    @SerializedName("Key")
    private String key;

    public AssetContents() {
    }

    public String getKey() {
        return key;
    }
}
