package alrelio.android.consumer.insurance.planCustomisation.dynamichandling;

/**
 * Told when the user changes the answers of a question field.
 */
public interface DynamicFieldChangeListener {
    /**
     * @param questionId the question whose answers changed, -1 when it has none
     */
    void onFieldChanged(int questionId);
}
