package alrelio.android.consumer.util.bottomsheet;

/**
 * A prompt built from a ConfiguredDialog (DiagnosisBottomSheet or DiagnosisDialog) that reports
 * its button taps to an ActionListener.
 */
public interface DiagnosisActionsView {

    void setListener(DiagnosisBottomSheet.ActionListener listener);
}
