/*
 * Holds one uploaded file of a request document as Gson reads it: the file's own id, the
 * DocumentID of the document it belongs to, and its stored path, all read-only after parsing.
 */
package alrelio.android.consumer.service.models.track;

import com.google.gson.annotations.SerializedName;

/**
 * One file uploaded for a document of a service request.
 */
public class ConsumerServiceRequestDocument {

    @SerializedName("ConsumerServiceRequestDocumentID")
    private int consumerServiceRequestDocumentID;

    @SerializedName("DocumentID")
    private int documentID;

    @SerializedName("FilePath")
    private String filePath;

    public ConsumerServiceRequestDocument() {
    }

    public int getConsumerServiceRequestDocumentID() {
        return consumerServiceRequestDocumentID;
    }

    public int getDocumentID() {
        return documentID;
    }

    public String getFilePath() {
        return filePath;
    }
}
