package alrelio.android.consumer.data.models;

/**
 * Reply of a crack detection image upload.
 */
public class CrackDetectionResponse {


    public CrackDetectionResponse() {
    }
}
