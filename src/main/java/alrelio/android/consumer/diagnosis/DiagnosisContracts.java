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

/**
 * Contracts between the diagnosis screens and their presenters.
 */
public interface DiagnosisContracts
{
    interface SyncListener
    {
        void onStart();

        void onStop();

        void onRetry();
    }

    interface ConfirmListener
    {
        void onAccept();

        void onDecline();
    }

    interface VisibilityListener
    {
        void onShow();

        void setVisible(boolean visible);

        void onHide();
    }

    interface ProgressListener
    {
        void onProgress(int progress);
    }

    interface CompleteListener
    {
        void onComplete();
    }

    interface BackListener
    {
        void onBackPressed();
    }

    interface TimeoutListener
    {
        void onTimeout();

        void setEnabled(boolean enabled);
    }

    interface ActionListener
    {
        void onAction();
    }

    interface PauseListener
    {
        void onResume();

        void onPause();
    }

    /**
     * Marker type with no methods beyond BaseView.
     */
    interface DiagnosisViewMarker extends alrelio.android.consumer.base.presenter.BaseView
    {

    }

    interface TestListener
    {
        void onStopped();

        void onStarted();

        void onPassed();

        void onFailed();

        boolean isRunning();
    }

    interface ResultListener
    {
        void onResult(boolean success, int type);
    }

    interface ChargingListener
    {
        void onChargingStop();

        void onChargingStart();

        boolean isCharging();

        alrelio.android.consumer.diagnosis.models.events.ChargingEvent getChargingEvent();
    }

    interface FlowListener
    {
        void onFlowStop();

        void onFlowStart();

        void onFlowFinish();

        boolean isFlowEnabled();
    }

    interface SpeechListener
    {
        void setSpeechEngine(TextToSpeech engine);

        void stopSpeech();
    }

    interface ReadyListener
    {
        void onReady();
    }

    interface ToggleListener
    {
        void onToggle(boolean toggle);
    }

    interface CloseListener
    {
        void onClose();
    }

    interface SelectionListener
    {
        void onCancel();

        void onSelect();
    }

    interface RefreshListener
    {
        void onRefreshed();
    }

    interface LoadListener
    {
        void onLoaded();
    }

    interface EmptyListener
    {
        void onEmpty();
    }

    /**
     * DiagnosisUploader casts its view to this type, so any view passed to it must implement the
     * full interface.
     */
    public interface DiagnosisView extends alrelio.android.consumer.base.presenter.BaseView
    {
        void setButtonEnabled(boolean condition);

        void showActions();

        void showKeyboard();

        void showTitle();

        void setProgress(int position);

        void showInitialState();

        void showTitleAndSubtitle(String title, String subtitle);

        void showMessage();

        void showWaiting();

        void showAlert();

        /**
         * Receives the server diagnosis id, and only for uploads that carry a trade-in request id
         * other than -1.
         */
        void onDiagnosisPosted(int diagnosisId);

        void setLoading(boolean loading);

        void showNoNetwork();

        void showResults();

        void showAdvanced();

        void showLoading();

        void showText(String message);

        void showUploading();

        /**
         * Receives the UUID from device-origin uploads, and only when the response data is not
         * null.
         */
        void onDiagnosisDataPosted(String diagnosisUuid);

        void showFeatures(ArrayList<DiagnosisFeature> features);

        void showStatus(String text, boolean iconVisible);

        void setSelected(boolean isSelected);

        void setFocusable(boolean isFocused);

        void showExit();

        void setEnabledFlag(boolean enabled);

        void setClickable(boolean isClickable);

        void showDone();

        void setChecked(boolean checked);

        void showApproval();

        void showZeroState();

        void setAnimated(boolean animate);

        void hideLoading2();

        void showCount(int index);

        void showDialog();

        void finishView();

        boolean isActive();

        Activity getActivity();

        void setVisibleFlag(boolean isVisible);
    }

    public interface QrScanView extends alrelio.android.consumer.base.presenter.BaseView
    {
        void onQrScanned(TradeInRequest request, QrData data);

        void onQrError(String error);

        void onQrResult(String result, boolean message);
    }

    public interface DiagnosisDataListener extends alrelio.android.consumer.base.presenter.BaseView
    {
        void onDataLoaded(List<DiagnosisData> data, boolean screenDiagnosis, String timestamp);
    }

    /**
     * The constructors and abstract methods here are package-private, so subclasses must be in
     * this package.
     */
    public static abstract class QrResultBase extends alrelio.android.consumer.base.presenter.BasePresenter
    {
        QrResultBase(alrelio.android.consumer.data.remote.ConsumerApi dataManager, alrelio.android.consumer.base.config.SchedulerProvider schedulers,
                     alrelio.android.consumer.base.presenter.BaseView view,
                     Context context)
        {
            super(dataManager, schedulers, view, context);
        }

        abstract void processQrResult(QrData data, TradeInRequest request, HashMap<String, Object> results);
    }

    public static abstract class DiagnosisRunnerBase extends alrelio.android.consumer.base.presenter.BasePresenter
    {
        DiagnosisRunnerBase(alrelio.android.consumer.data.remote.ConsumerApi dataManager, alrelio.android.consumer.base.config.SchedulerProvider schedulers,
                            alrelio.android.consumer.base.presenter.BaseView view, Context context)
        {
            super(dataManager, schedulers, view, context);
        }

        abstract void runDiagnostics();
    }

    public static abstract class TrackedPresenter extends alrelio.android.consumer.base.presenter.BasePresenter
    {
        TrackedPresenter(alrelio.android.consumer.data.remote.ConsumerApi dataManager, alrelio.android.consumer.base.config.SchedulerProvider schedulers,
                         alrelio.android.consumer.base.presenter.BaseView view, Context context)
        {
            super(dataManager, schedulers, view, context);
        }

        /**
         * DiagnosisUploader passes the stage as the second argument here.
         */
        abstract void trackStatus(alrelio.android.consumer.common.analytics.CleverTapTracker analytics, String type, String message);

        abstract void trackStarted(alrelio.android.consumer.common.analytics.CleverTapTracker analytics, String type, String source);
    }
}
