package alrelio.android.consumer.util;

import java.util.List;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;

/**
 * Java names for plan functions of PlanGroupUtilsKt.
 */
public final class PlanUtils {

    private PlanUtils() {
    }

    public static List<PlanTypeWrapper> getPlanTypeWrappers(List<PlanGroup> groups) {
        return PlanGroupUtilsKt.getPlanTypeWrappers(groups);
    }

    public static List<PlanDetail> getPurchasableDetails(PlanTypeWrapper wrapper) {
        return PlanGroupUtilsKt.getPurchasableDetails(wrapper);
    }
}
