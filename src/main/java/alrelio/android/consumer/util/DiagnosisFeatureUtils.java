package alrelio.android.consumer.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * The diagnosis features to run, as DiagnosisUtils builds them.
 */
public final class DiagnosisFeatureUtils {

    private DiagnosisFeatureUtils() {
    }

    public static ArrayList<DiagnosisFeature> getDiagnosisFeatures(Context context, List<String> categories, boolean includeDisabled) {
        return DiagnosisUtils.getDiagnosisFeatures(context, categories, includeDisabled);
    }
}
