package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One asset bucket named in the "AssetsInfo" list of the app config, prefetched at start.
 */
public class AssetsInfo {

    @SerializedName("BucketName")
    private String bucketName;
    @SerializedName("Prefix")
    private String prefix;

    public AssetsInfo() {
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPrefix() {
        return prefix;
    }
}
