/*
 * Groups the contracts the diagnosis screens use: small callback interfaces, three view interfaces
 * built on BaseView, and three abstract presenters built on BasePresenter. The view interfaces are
 * what presenters call back into; DiagnosisUploader, for example, casts its view to DiagnosisView
 * and reports upload results through it. The abstract presenters only forward their four
 * dependencies to BasePresenter and add package-private abstract methods, so a subclass has to
 * live in this package to override them. Nothing here holds state or fixes an order of calls
 * beyond what each implementation defines.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;

public interface DiagnosisContracts
{
    interface SyncListener
    {
        void start();

        void finish();

        void stop();
    }

    interface ConfirmListener
    {
        void start();

        void stop();
    }

    interface VisibilityListener
    {
        void start();

        void fetchLocation(boolean visible);

        void requestGpsEnable();
    }

    interface ProgressListener
    {
        void start(int sourceKey);
    }

    interface CompleteListener
    {
        void start();
    }

    interface BackListener
    {
        void start();
    }

    interface TimeoutListener
    {
        void stop();

        void start(boolean enabled);
    }

    interface ActionListener
    {
        void start();
    }

    interface PauseListener
    {
        void stop();

        void start();
    }

    /**
     * Empty extension of BaseView: implementing it brings in only the BaseView methods, none of
     * the DiagnosisView callbacks.
     */
    interface DiagnosisViewMarker extends alrelio.android.consumer.base.presenter.BaseView
    {

    }

    interface TestListener
    {
        void playRecording();

        void startRecording();

        void stopPlaying();

        void deleteRecording();

        boolean isPlaying();
    }

    interface ResultListener
    {
        void start(boolean success, int sourceKey);
    }

    interface ChargingListener
    {
        void stop();

        void start();

        boolean isDetected();

        alrelio.android.consumer.diagnosis.models.events.ChargingEvent getEvent();
    }

    interface FlowListener
    {
        void vibrate();

        void start();

        void stop();

        boolean isVibrating();
    }

    interface SpeechListener
    {
        void play(TextToSpeech engine);

        void stop();
    }

    interface ReadyListener
    {
        void start();
    }

    interface ToggleListener
    {
        void start(boolean toggle);
    }

    interface CloseListener
    {
        void start();
    }

    interface SelectionListener
    {
        void stop();

        void start();
    }

    interface RefreshListener
    {
        void start();
    }

    interface LoadListener
    {
        void start();
    }

    interface EmptyListener
    {
        void start();
    }

    /**
     * Callback surface of a diagnosis run, where most methods report one check as passed or
     * failed. Upload results arrive in two ways: DiagnosisUploader calls onDiagnosisUploaded only
     * for results posted with a trade-in request id other than -1, and calls
     * onDiagnosisUploadedForResult after a device diagnosis post succeeds.
     */
    public interface DiagnosisView extends alrelio.android.consumer.base.presenter.BaseView
    {
        void onPhoneInfoCollected(boolean passed);

        void onVolumeButtonsNotDetected();

        void showProximityNotDetectedDialog();

        void onRecordingFinished();

        void showVibratorInput(int pulseCount);

        void onFingerprintNotDetected();

        void onFingerprintNotEnrolled(String title, String subtitle);

        void onVibratorAvailable();

        void onEarphoneDetected();

        void onBrightnessCycleFinished();

        void onDiagnosisUploaded(String diagnosisId);

        void onBatteryChecked(boolean passed);

        void onVibratorNotFound();

        void onFingerprintChecked();

        void onVolumeButtonsDetected();

        void onProximityChecked();

        void onPlaybackFinished();

        void onDiagnosisUploadedForResult(String diagnosisUuid);

        void onSensorFeaturesChecked(ArrayList<DiagnosisFeature> features);

        void onGpsChecked(String address, boolean passed);

        void onInternalStorageChecked(boolean passed);

        void onExternalStorageChecked(boolean passed);

        void onEarphoneNotDetected();

        void onMemoryChecked(boolean passed);

        void onCpuChecked(boolean passed);

        void onUsbNotConnected();

        void onBluetoothChecked(boolean passed);

        void onFlashTestFinished();

        void onUsbConnected();

        void onSensorsChecked(boolean allPassed);

        void onNetworkChecked();

        void onSimMissing(int missingSim);

        void onCodeSpoken(int code);

        void onGpsDisabled();

        void onHotspotEnabled();

        /**
         * The two non-void members let a presenter query the view: whether the GPS provider is on,
         * and which Activity hosts it.
         */
        boolean isGpsProviderEnabled();

        Activity getActivity();

        void onWifiChecked(boolean connected);
    }

    /**
     * Callbacks for QR scanning: a successful scan yields the request and the QR data together,
     * and failures arrive as an error string.
     */
    public interface QrScanView extends alrelio.android.consumer.base.presenter.BaseView
    {
        void onQrScanned(TradeInRequest request, QrData data);

        void onQrError(String error);

        void onQrResult(String result, boolean message);
    }

    /**
     * Delivers loaded diagnosis records together with a flag and a timestamp string that apply to
     * the whole batch.
     */
    public interface DiagnosisDataListener extends alrelio.android.consumer.base.presenter.BaseView
    {
        void onDataLoaded(List<DiagnosisData> data, boolean screenDiagnosis, String timestamp);
    }

    /**
     * Presenter base for QR results; processQrResult receives the QR data, the request and a
     * result map to act on.
     */
    public static abstract class QrResultBase extends alrelio.android.consumer.base.presenter.BasePresenter
    {
        QrResultBase(alrelio.android.consumer.data.remote.ConsumerApi repository, alrelio.android.consumer.base.config.SchedulerProvider schedulers,
                     alrelio.android.consumer.base.presenter.BaseView view,
                     Context context)
        {
            super(repository, schedulers, view, context);
        }

        abstract void processQrResult(QrData data, TradeInRequest request, HashMap<String, Object> results);
    }

    /**
     * Presenter base whose one extra duty is runDiagnostics, which takes no arguments, so the
     * checks to run must come from state the subclass already holds.
     */
    public static abstract class DiagnosisRunnerBase extends alrelio.android.consumer.base.presenter.BasePresenter
    {
        DiagnosisRunnerBase(alrelio.android.consumer.data.remote.ConsumerApi repository, alrelio.android.consumer.base.config.SchedulerProvider schedulers,
                            alrelio.android.consumer.base.presenter.BaseView view, Context context)
        {
            super(repository, schedulers, view, context);
        }

        abstract void runDiagnostics();
    }

    /**
     * Presenter base that adds analytics reporting. Each method gets the tracker as an argument
     * rather than holding it, so the caller chooses which tracker receives the event.
     * DiagnosisUploader implements both methods.
     */
    public static abstract class TrackedPresenter extends alrelio.android.consumer.base.presenter.BasePresenter
    {
        TrackedPresenter(alrelio.android.consumer.data.remote.ConsumerApi repository, alrelio.android.consumer.base.config.SchedulerProvider schedulers,
                         alrelio.android.consumer.base.presenter.BaseView view, Context context)
        {
            super(repository, schedulers, view, context);
        }

        /**
         * The second argument is named type here but stage in DiagnosisUploader, where it becomes
         * the Stage property.
         */
        abstract void trackStatus(alrelio.android.consumer.common.analytics.CleverTapTracker analytics, String type, String message);

        abstract void trackStarted(alrelio.android.consumer.common.analytics.CleverTapTracker analytics, String type, String source);
    }
}
