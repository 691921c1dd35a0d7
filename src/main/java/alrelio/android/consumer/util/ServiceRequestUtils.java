package alrelio.android.consumer.util;

import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

/**
 * Java name for AlrelioUtilsKt.isSpecialServiceRequest.
 */
public final class ServiceRequestUtils {

    private ServiceRequestUtils() {
    }

    public static boolean isSpecialServiceRequest(ConsumerServiceRequest serviceRequest) {
        return AlrelioUtilsKt.isSpecialServiceRequest(serviceRequest);
    }
}
