package alrelio.android.consumer.diagnosis;

import alrelio.android.consumer.diagnosis.services.DiagnosisWorker;

/**
 * The wait of a background diagnosis run: DiagnosisWorker blocks on its lock until the results are
 * posted.
 */
public final class DiagnosisMonitor {

    private DiagnosisMonitor() {
    }

    /**
     * Releases a DiagnosisWorker that is still waiting, so its run ends.
     */
    public static void stop() {
        synchronized (DiagnosisWorker.lock) {
            DiagnosisWorker.lock.notifyAll();
        }
    }
}
