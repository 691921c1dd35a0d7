package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;

import androidx.biometric.BiometricPrompt;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * Class responsible for verifying the fingerprint.
 *
 */
public class FingerprintCheck implements DiagnosisContracts.ConfirmListener {
    private final Context context;
    private final DiagnosisContracts.DiagnosisView callback;
    private final DiagnosisFeature feature;
    private PackageManager packageManager;
    private BiometricPrompt prompt;
    /**
     * Set once a scan outcome, a decline or the timeout has been handled. onScanSuccess and the
     * timeout both do nothing once it is true, so only the first of them reports.
     */
    private volatile boolean resultReceived;
    private CountDownTimer timer;
    private ExecutorService executor;

    public FingerprintCheck(DiagnosisContracts.DiagnosisView view, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.callback = view;
        this.feature = feature;
    }

    @Override
    public void start() {
        // Without the fingerprint feature, or without a package manager, the check ends at once
        // with status -1 and no prompt is shown.
        packageManager = context.getPackageManager();
        if (packageManager == null || !packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            feature.setStatus(-1);
            callback.onFingerprintChecked();
        } else {
            checkEnrolled();
        }
    }

    /**
     * With no enrolled fingerprint the user is asked to add one instead, and neither a scan nor a
     * timeout is started.
     */
    public void checkEnrolled() {
        if (!hasEnrolledFingerprints(context)) {
            com.orhanobut.logger.Logger.d((Object) "hasEnrolledFingerprints");
            callback.onFingerprintNotEnrolled(context.getString(R.string.add_fingerprint), context.getString(R.string.enable_fingerprint_message));
        } else {
            startScan();
        }
    }

    private static boolean hasEnrolledFingerprints(Context context) {
        return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
    }

    /**
     * Methods asks user to provide fingerprint.
     * If no result arrives within 8 seconds, the prompt is cancelled and onFingerprintNotDetected is called.
     */
    public void startScan() {
        com.orhanobut.logger.Logger.d((Object) "startCheckingFingerPrint");
        showFingerprintPrompt();
        // Reset after the prompt is requested. The timer below reads it after 8000 ms; its 1000 ms
        // ticks do nothing.
        resultReceived = false;

        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Timeout path: mark the result as handled first so a late callback from the
                // cancelled prompt is ignored, then cancel the prompt and report
                // onFingerprintNotDetected.
                if (markHandled()) {
                    if (prompt != null) {
                        prompt.cancelAuthentication();
                    }
                    callback.onFingerprintNotDetected();
                    stop();
                }
            }
        }.start();
    }

    /**
     * Cancels the prompt and stops waiting for a result.
     */
    @Override
    public void stop() {
        if (prompt != null) {
            prompt.cancelAuthentication();
        }
        resultReceived = true;
    }

    /**
     * The prompt is cancelled before the guard so it closes even when a result was already
     * handled. Cancelling can raise ERROR_CANCELED, which calls back here. The resultReceived
     * flag, set by the guard below, makes that second call return early.
     */
    private void onScanSuccess() {
        if (prompt != null) {
            prompt.cancelAuthentication();
        }
        if (callback == null || !markHandled()) {
            return;
        }
        // stop must run before the status is set so any further callback stops at the guard.
        stop();
        feature.setStatus(1);
        callback.onFingerprintChecked();
    }

    private synchronized boolean markHandled() {
        if (resultReceived) {
            return false;
        }
        resultReceived = true;
        return true;
    }

    /**
     * Displaying the prompt for the fingerprint.
     */
    private void showFingerprintPrompt() {
        // BiometricPrompt needs the hosting activity. For any other view no prompt is created and
        // prompt keeps its earlier value, so only the timeout can end the check.
        if (!(callback instanceof DiagnosisActivity)) {
            return;
        }
        // One executor is kept for all prompts of this check, and the authentication callbacks run on it.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        prompt = new BiometricPrompt((BaseActivity) callback, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                switch (errorCode) {
                    case BiometricPrompt.ERROR_USER_CANCELED:
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                        com.orhanobut.logger.Logger.d((Object) "Fingerprint: User canceled Fingerprint sensor check");
                        break;
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        callback.onFingerprintNotEnrolled(context.getString(R.string.add_fingerprint), context.getString(R.string.enable_fingerprint_message));
                        break;
                    case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                        feature.setStatus(-1);
                        callback.onFingerprintChecked();
                        break;
                    // ERROR_CANCELED also arrives after this class cancels the prompt itself.
                    // Routing it through onScanSuccess relies on its resultReceived guard.
                    case BiometricPrompt.ERROR_CANCELED:
                        onScanSuccess();
                        break;

                    case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
                        com.orhanobut.logger.Logger.d((Object) "Fingerprint: An unrecoverable error occurred");
                        break;
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                onScanSuccess();
            }

            // A finger that does not match still ends the check as passed, the same as a match.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                onScanSuccess();
            }
        });
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.fingerprint))
                .setSubtitle(context.getString(R.string.diagnosing_fingerprint_sensor))
                .setDescription(context.getString(R.string.please_place_your_fingertip_on_the_fingerprint_sensor))
                .setNegativeButtonText(context.getString(R.string.cancel)).build();
        prompt.authenticate(promptInfo);
    }
}
