package alrelio.android.consumer.ownership.models;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.data.models.AttachFile;

/**
 * A document, such as a bill, attached to a consumer product.
 */
public class ConsumerProductDoc {

    @SerializedName("ConsumerProductDocumentID")
    private int consumerProductDocumentID;
    @SerializedName("FilePath")
    private String filePath;

    public ConsumerProductDoc() {
    }

    /**
     * The document an uploaded file became.
     */
    public ConsumerProductDoc(AttachFile attachFile) {
        this.consumerProductDocumentID = attachFile.getConsumerProductDocumentID();
        this.filePath = attachFile.getFilePath();
    }

    public int getConsumerProductDocumentID() {
        return consumerProductDocumentID;
    }

    public String getFilePath() {
        return filePath;
    }
}
