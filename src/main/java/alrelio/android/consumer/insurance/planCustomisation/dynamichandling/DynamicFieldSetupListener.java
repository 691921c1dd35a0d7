package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

import java.util.HashMap;

/**
 * Told by {@link DynamicFieldFactory} how the questionnaire is split into steps.
 */
public interface DynamicFieldSetupListener {
    /**
     * The handler of each step, by step number; the step after the last one is the review.
     */
    void setHandlers(HashMap<Integer, DynamicFieldInterface> questionHandlers);

    /**
     * The last question step; steps above it are the review.
     */
    void setMaxStep(int maxStep);
}
