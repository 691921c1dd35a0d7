/*
 * Gson model for a single document entry: two integer ids, a name and an image URL, read from the
 * matching JSON keys.
 */
package alrelio.android.consumer.user.profile.documents.models;

import com.google.gson.annotations.SerializedName;

/**
 * One document of the consumer; ConsumerDocumentID is 0 until the consumer has uploaded it.
 */
public class DocumentItem {

    @SerializedName("DocumentID")
    private int documentId;
    /**
     * An int, so a missing or null JSON value reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("ConsumerDocumentID")
    private int consumerDocumentId;
    @SerializedName("DocumentName")
    private String documentName;
    /**
     * Null when the response omits "ImageUrl".
     */
    @SerializedName("ImageUrl")
    private String imageUrl;

    public DocumentItem() {
    }

    public int getDocumentId() {
        return documentId;
    }

    public int getConsumerDocumentId() {
        return consumerDocumentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
