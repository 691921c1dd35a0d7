package alrelio.android.consumer.service.models.track;

import com.google.gson.annotations.SerializedName;

/**
 * The document type a request asks for. The reply carries one link, which the screens read
 * as getDocumentUrl, getUrl and getDownloadUrl, and its name as getName and getDocumentName.
 */
public class Document {

    @SerializedName("DocumentID")
    private int documentID;

    @SerializedName("Name")
    private String name;

    @SerializedName("DocumentUrl")
    private String documentUrl;

    public Document() {
    }

    public int getDocumentID() {
        return documentID;
    }

    public String getName() {
        return name;
    }

    public String getDocumentName() {
        return name;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public String getUrl() {
        return documentUrl;
    }

    public String getDownloadUrl() {
        return documentUrl;
    }
}
