package alrelio.android.consumer.util;

import alrelio.android.consumer.data.models.RequiredPaymentParams;

/**
 * Java name for PlanGroupUtilsKt.getStateName.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    public static String getStateName(RequiredPaymentParams params, int stateCode) {
        return PlanGroupUtilsKt.getStateName(params, stateCode);
    }
}
