package alrelio.android.consumer.data.models;

/**
 * A document attached to a consumer product, as the product's attachment list returns it. The
 * list is read as AttachFile items, which is why AttachFile implements this type.
 */
public interface ConsumerAttachment {

    int getConsumerProductDocumentID();

    String getFilePath();
}
