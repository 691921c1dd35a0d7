/*
 * Joins one required document of a request with its Document type and the
 * ConsumerServiceRequestDocument files uploaded for it, as Gson reads them from the reply. Nothing
 * here changes after parsing, since the fields have getters only.
 */
package alrelio.android.consumer.service.models.track;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A document a service request needs, with the files the consumer has uploaded for it.
 * IsPendingDocument is 1 while the document is still awaited.
 */
public class DocumentResponse {

    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestID;

    @SerializedName("DocumentID")
    private int documentID;

    @SerializedName("PendingDocID")
    private int pendingDocID;

    /**
     * Stays 0 when the key is absent, which reads as not pending.
     */
    @SerializedName("IsPendingDocument")
    private int isPendingDocument;

    @SerializedName("Remark")
    private String remark;

    @SerializedName("Document")
    private Document document;

    /**
     * Gson matches keys case-sensitively, so the annotated key must keep its exact spelling for
     * the list to bind; the list is null when the key is missing.
     */
    @SerializedName("ConsumerServicerequestDocuments")
    private ArrayList<ConsumerServiceRequestDocument> consumerServicerequestDocuments;

    public DocumentResponse() {
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public int getDocumentID() {
        return documentID;
    }

    public int getPendingDocID() {
        return pendingDocID;
    }

    public int getIsPendingDocument() {
        return isPendingDocument;
    }

    public String getRemark() {
        return remark;
    }

    public Document getDocument() {
        return document;
    }

    public ArrayList<ConsumerServiceRequestDocument> getConsumerServicerequestDocuments() {
        return consumerServicerequestDocuments;
    }
}
