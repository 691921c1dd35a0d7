/*
 * Gson fills this listing from the bucket details reply: Contents holds one entry per stored file,
 * and Delimiter is kept as the server sends it.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Bucket listing returned by FileUpload/getBucketDetails.
 */
public class Assets {

    @SerializedName("Delimiter")
    private String delimiter;
    @SerializedName("Contents")
    private ArrayList<AssetContents> contents;

    public Assets() {
    }

    public String getDelimiter() {
        return delimiter;
    }

    public ArrayList<AssetContents> getContents() {
        return contents;
    }
}
