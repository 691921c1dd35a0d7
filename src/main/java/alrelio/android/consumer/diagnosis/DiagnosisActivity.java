/*
 * Runs a chosen list of device hardware checks one after another on one scrolling screen, then
 * uploads or returns the collected results. onCreate reads the DiagnosisFeature list from the
 * intent, inflates one view per feature, and builds a DiagnosisComponent that supplies a check
 * object for each feature. advanceFeature steps through the feature ids and dispatches each id to
 * a start method. Each check reports back through a DiagnosisView callback, an activity result or
 * a bottom-sheet answer. These set a status and end in completeFeatureAsZero, showFeatureResult or
 * finishFeatureWithStatus, and each of those calls advanceFeature again.
 */
package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import oppo.consumer.android.R;
import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.DiagnosisComponent;
import alrelio.android.consumer.DiagnosisComponentImpl;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.di.DiagnosisModule;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.NetworkEvent;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;
import alrelio.android.consumer.diagnosis.models.events.WifiEvent;
import alrelio.android.consumer.diagnosis.services.EarphonePluggedReceiver;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.PermissionHelper;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.bottomsheet.DiagnosisBottomSheet;

/**
 * Acts as the single view for every check: the DiagnosisModule is built with this activity, so the
 * check objects call back into the DiagnosisView methods below. It is also the text-to-speech init
 * listener and the headset-unplug listener.
 */
public class DiagnosisActivity extends BaseActivity implements TextToSpeech.OnInitListener, DiagnosisContracts.DiagnosisView, EarphonePluggedReceiver.HeadsetUnplugListener {
    /**
     * Static flag that initDefaults resets to false each time the screen is created; in this class
     * it is read only when the user confirms the missing-SIM dialog, where it chooses status 2
     * over -1.
     */
    public static boolean isUserInsertAnySim;
    @Inject
    DiagnosisUploader diagnosisListener;
    @Inject
    Picasso picasso;
    @BindView(R.id.llDiagnosis)
    LinearLayout llDiagnosis;
    @BindView(R.id.pbDiagnosis)
    ProgressBar pbDiagnosis;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Comes from the intent, if present; its request id decides whether the result screen opens at
     * once, and onDiagnosisUploaded writes the upload id back into it.
     */
    TradeInRequest tradeInRequest;
    AudioManager audioManager;
    /**
     * Starts as an empty list in initDefaults so readIntentExtras can call clear on it, then is
     * replaced by the intent's list, which may be null if the extra is absent.
     */
    private ArrayList<DiagnosisFeature> features;
    /**
     * Insertion-ordered map from feature id to feature, so the run order follows the intent list;
     * a second feature with an id already present replaces the value but keeps the first one's
     * position.
     */
    private LinkedHashMap<Integer, DiagnosisFeature> featureMap;
    /**
     * Snapshot of featureMap's keys, so featureIndex can be turned into an id by plain array
     * access.
     */
    private Integer[] featureIds;
    /**
     * Starts at -1 and is incremented at the top of advanceFeature, so the first call runs index
     * 0; a value equal to the map size means the run has ended.
     */
    private int featureIndex;
    private int diagnosisType;
    private boolean isUserPrompted;
    private int diagnosisSourceKey;
    /**
     * True after onCreate so the onResume that follows creation does not restart checks that
     * advanceFeature has just started.
     */
    private boolean skipNextResume;
    /**
     * Cleared in onPause and set in onResume; wifi, fingerprint and proximity checks only start
     * right away when it is true.
     */
    private boolean isResumed;
    /**
     * Set when the user quits or the activity is destroyed; every delayed runnable and late
     * callback checks it before touching views or advancing.
     */
    private boolean isFinished;
    private ViewGroup featureViewGroup;
    private DiagnosisFeature currentFeature;
    /**
     * Filled at the end of the run in map order; sensor features reported earlier by
     * onSensorFeaturesChecked are added first, and the USB event feature is added last.
     */
    private ArrayList<DiagnosisFeature> resultFeatures;
    private DiagnosisComponent featureComponent;

    /**
     * Each of these fields holds the check object for one feature while that feature runs. A
     * non-null value is how onResume, onPause, onWindowFocusChanged and the dialog listener tell
     * which check to stop, restart or finish, so callbacks set the field back to null once its
     * feature is done.
     */
    private DiagnosisContracts.EmptyListener loaderFeature;
    private DiagnosisContracts.LoadListener batteryFeature;
    private DiagnosisContracts.ProgressListener bluetoothFeature;

    private DiagnosisContracts.VisibilityListener gpsFeature;
    private LocationManager locationManager;
    private TextView gpsAddressView;
    private TextView gpsErrorView;

    private DiagnosisContracts.ResultListener wifiTestFeature;

    private DiagnosisContracts.CompleteListener memoryFeature;

    private DiagnosisContracts.BackListener internalStorageFeature;

    private DiagnosisContracts.RefreshListener externalStorageFeature;

    private DiagnosisContracts.ReadyListener cpuFeature;

    private DiagnosisContracts.ToggleListener networkFeature;

    private DiagnosisContracts.ActionListener flashFeature;

    private DiagnosisContracts.PauseListener earphoneFeature;

    private TextToSpeech textToSpeech;

    private DiagnosisContracts.SpeechListener speakerFeature;

    private DiagnosisContracts.TimeoutListener sensorsFeature;

    private DiagnosisContracts.ConfirmListener fingerprintFeature;

    private DiagnosisContracts.FlowListener vibratorFeature;

    private DiagnosisContracts.SelectionListener proximityTestFeature;

    private DiagnosisContracts.TestListener micFeature;

    private DiagnosisContracts.SyncListener volumeButtonFeature;

    private DiagnosisContracts.ChargingListener usbFeature;

    private DiagnosisContracts.CloseListener brightnessFeature;

    /**
     * Volume hint text for the speaker check; it names the voice-call stream for the earpiece and
     * the media stream otherwise.
     */
    private String volumeQuestion;
    private AppCompatSeekBar volumeSeekBar;
    /**
     * Counts accepted volume key presses; dispatchKeyEvent takes up to two up presses, then up to
     * two down presses.
     */
    private int volumeUpPressCount;
    private int volumeDownPressCount;
    /**
     * recordingPlayed marks that playback of the recording was started, and isPlayingVoice marks
     * that the recording exists and the next Done click plays it. Focus and pause handling use
     * both.
     */
    private boolean recordingPlayed;
    private boolean volumeUpDone;
    private boolean volumeDownDone;

    private TextView speakerVolumeMsg;
    private LinearLayout speakerLayout;
    private EditText randomNumber1;
    private EditText randomNumber2;
    private LinearLayout vibratorLayout;
    private EditText vibratorNumberEdit;
    private String[] microphoneTexts;
    private RandomNumberWatcher number1Watcher;
    private RandomNumberWatcher number2Watcher;
    private EarphonePluggedReceiver earphoneReceiver;
    /**
     * -1 means no trade-in request; advanceFeature then opens the result screen itself instead of
     * waiting for an upload callback.
     */
    private int tradeInRequestId = -1;
    private String jobsheetNumber;
    /**
     * The one bottom sheet shown at a time; onResume checks it so that no check restarts behind an
     * open dialog.
     */
    private Dialog currentDialog;
    private DiagnosisBottomSheet.ActionListener dialogListener;
    /**
     * Extra feature made for the USB check that carries its event; advanceFeature appends it after
     * all map features.
     */
    private DiagnosisFeature diagnosisEvent;
    private boolean isPlayingVoice;
    private boolean touchscreenSkipped;
    private ImageView volumeImage;
    private TextView volumeInstructionsView;
    private String screenTag;
    private HashMap<String, Object> upgradeData;
    /**
     * Set by the vibrator Done button and the retry answer, and cleared when the input field is
     * shown; while set, regaining focus restarts the vibration.
     */
    private boolean vibrationRequested;
    /**
     * Reference id returned by the crack-screen intro; it is sent with the upload and returned to
     * the caller by finishWithResult.
     */
    private String mirrorTestReferenceId;
    private VibratorNumberWatcher vibratorWatcher;
    /**
     * Read from the same extra key that both intent builders use for go_to_trade_in, and passed
     * through to uploadDiagnosis.
     */
    private int extraCode = -1;
    private String source;

    /**
     * Builds the launch intent for the trade-in path; every key written here is read back by
     * readIntentExtras, and go_to_trade_in ends up in extraCode.
     */
    public static Intent createIntent(Context context, ArrayList<DiagnosisFeature> features, boolean isDiagnosisUserPromted, int diagnosisSource, int diagnosisType, int go_to_trade_in, TradeInRequest tradeInRequest, String jobsheetNumber, String source) {
        Intent intent = new Intent(context, DiagnosisActivity.class);
        intent.putExtra("selected_diagnosis_array", features);
        intent.putExtra("isDiagnosisUserPrompted", isDiagnosisUserPromted);
        intent.putExtra("diagnosisSourceKey", diagnosisSource);
        intent.putExtra("diagnosisType", diagnosisType);
        intent.putExtra("", go_to_trade_in);
        intent.putExtra("TradeInRequest", tradeInRequest);
        intent.putExtra("jobsheetNumber", jobsheetNumber);
        intent.putExtra("Source", source);

        return intent;
    }

    /**
     * Builds the launch intent for the upgrade path. It carries no TradeInRequest, so
     * tradeInRequestId stays -1, and it adds the upgrade data and screen tag that openResultScreen
     * and advanceFeature check.
     */
    public static Intent createUpgradeIntent(Context context, ArrayList<DiagnosisFeature> features, boolean isDiagnosisUserPromted, int diagnosisSource, int diagnosisType, int go_to_trade_in, String jobsheetNumber, String source, HashMap<String, Object> upgradeData, String screenTag) {
        Intent intent = new Intent(context, DiagnosisActivity.class);
        intent.putExtra("selected_diagnosis_array", features);
        intent.putExtra("isDiagnosisUserPrompted", isDiagnosisUserPromted);
        intent.putExtra("diagnosisSourceKey", diagnosisSource);
        intent.putExtra("diagnosisType", diagnosisType);
        intent.putExtra("jobsheetNumber", jobsheetNumber);
        intent.putExtra("Source", source);
        intent.putExtra("", go_to_trade_in);
        intent.putExtra("UpgradeData", upgradeData);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    /**
     * The steps must run in this order. The AudioManager is needed by isWiredHeadsetOn.
     * initDefaults must create the lists before readIntentExtras clears and replaces them.
     * buildFeatureViews must fill featureIds and featureComponent before advanceFeature starts
     * index 0. The dialog listener must exist before any check can show a bottom sheet.
     * diagnosisType 1 is tracked as a full run, and any other value as custom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_diagnosis);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Logger.d("DiagnosisActivity onCreate");
        initDefaults();
        readIntentExtras();
        updateToolbarTitle();
        initTextToSpeech();
        buildFeatureViews();
        createDialogListener();
        advanceFeature();
        diagnosisListener.trackStarted(cleverTapTracker, diagnosisType == 1 ? "Full" : "Custom", source);

    }

    /**
     * Runs when focus comes back, for example after a bottom sheet, a settings screen or the
     * notification shade closes. Only the first non-null check among vibrator, speaker, mic and
     * wifi is handled. If Do Not Disturb is on and no dialog is open, the check is paused behind
     * the DND sheet; otherwise it is resumed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.d("DiagnosisActivity onWindowFocusChanged " + hasFocus);
        if (hasFocus) {
            if (vibratorFeature != null) {
                if (isDndModeOn() && (currentDialog == null || !currentDialog.isShowing())) {
                    vibratorFeature.stop();
                    showDndDialog();
                } else if (vibrationRequested && !vibratorFeature.isVibrating()) {
                    startVibration();

                }
            } else if (speakerFeature != null) {
                if (isDndModeOn() && (currentDialog == null || !currentDialog.isShowing())) {
                    showDndDialog();
                } else {
                    updateSpeakerVolumeUi();
                }
            } else if (micFeature != null) {
                if (isDndModeOn() && (currentDialog == null || !currentDialog.isShowing())) {
                    // Only a playback already under way is stopped; recording is left alone
                    // because it does not need sound output.
                    if (isPlayingVoice && recordingPlayed) {
                        currentFeature.setUpViewVisibility(currentFeature.getRlRecordingRed(),
                                View.GONE);
                        micFeature.stopPlaying();
                        showDndDialog();
                    }
                } else {
                    // Playback interrupted by onPause resumes here once DND is off and the player
                    // is idle.
                    if (isPlayingVoice && recordingPlayed && !micFeature.isPlaying()) {

                        currentFeature.setUpViewVisibility(currentFeature.getRlRecordingRed(),
                                View.VISIBLE);
                        micFeature.playRecording();
                    }
                }
                updateSpeakerVolumeUi();
            } else if (wifiTestFeature != null) {
                // The wifi check is restarted on every focus gain while it is still active, so
                // returning from settings after turning off the hotspot retries it.
                wifiTestFeature.start(true, diagnosisSourceKey);
            }
        }
    }

    /**
     * Copies the intent extras into fields, using the same defaults as initDefaults when an extra
     * is missing. A null intent leaves all defaults untouched.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            features.clear();
            features = intent.getParcelableArrayListExtra("selected_diagnosis_array");
            isUserPrompted = intent.getBooleanExtra("isDiagnosisUserPrompted", true);
            diagnosisSourceKey = intent.getIntExtra("diagnosisSourceKey", 1);
            diagnosisType = intent.getIntExtra("diagnosisType", 1);
            tradeInRequest = (TradeInRequest) intent.getParcelableExtra("TradeInRequest");
            extraCode = intent.getIntExtra("", -1);
            jobsheetNumber = intent.getStringExtra("jobsheetNumber");
            source = intent.getStringExtra("Source");
            // The progress bar needs a positive maximum, so an empty or null list counts as one
            // step: five features give a maximum of 5, none give 1.
            pbDiagnosis.setMax(!((ArrayList) FallbackValue.of(features, new ArrayList()).get()).isEmpty() ? features.size() : 1);
            if (tradeInRequest != null) {
                tradeInRequestId = tradeInRequest.getRequestId();
            } else {
                tradeInRequestId = -1;
            }
            // upgradeData is only replaced when the extra is present, so it stays null on the
            // trade-in path.
            if (intent.getSerializableExtra("UpgradeData") != null) {
                upgradeData = (HashMap<String, Object>) intent.getSerializableExtra("UpgradeData");
            }
            screenTag = intent.getStringExtra("screenTag");
        }
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Sets every piece of run state to its starting value, including the static SIM flag and all
     * check fields, and loads the microphone phrases used by the recording check.
     */
    private void initDefaults() {
        isResumed = true;
        touchscreenSkipped = false;
        isFinished = false;
        featureIndex = -1;
        features = new ArrayList<>();
        resultFeatures = new ArrayList<>();
        featureMap = new LinkedHashMap<>();
        isPlayingVoice = false;
        volumeUpPressCount = 0;
        volumeDownPressCount = 0;
        recordingPlayed = false;
        volumeUpDone = false;
        volumeDownDone = false;
        isUserPrompted = true;
        diagnosisSourceKey = 1;
        diagnosisType = 1;
        skipNextResume = true;
        vibrationRequested = false;

        batteryFeature = null;
        bluetoothFeature = null;
        gpsFeature = null;
        wifiTestFeature = null;
        memoryFeature = null;
        internalStorageFeature = null;
        externalStorageFeature = null;
        cpuFeature = null;
        networkFeature = null;
        flashFeature = null;
        speakerFeature = null;
        earphoneFeature = null;
        sensorsFeature = null;
        fingerprintFeature = null;
        vibratorFeature = null;
        proximityTestFeature = null;
        micFeature = null;
        volumeButtonFeature = null;
        usbFeature = null;

        currentDialog = null;
        dialogListener = null;
        brightnessFeature = null;
        earphoneReceiver = null;
        diagnosisEvent = null;
        isUserInsertAnySim = false;
        microphoneTexts = getResources().getStringArray(R.array.strArrMicrophoneTest);
    }

    /**
     * Shows the step position after the title unless compact mode is on. For example, featureIndex
     * 2 with 7 features gives "(3/7)". The position string is never empty, so only compact mode
     * decides which branch runs.
     */
    private void updateToolbarTitle() {
        String title = getString(diagnosisType == 1 ? R.string.full_diagnosis : R.string.custom_diagnosis);
        String position = "(" + String.valueOf(featureIndex + 1) + "/" + (!((ArrayList) FallbackValue.of(features, new ArrayList()).get()).isEmpty() ? features.size() : 1) + ")";
        if (!TextUtils.isEmpty(position) && !ManufacturerChecks.isCompactMode) {
            setupToolbar(title + " " + position, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        } else {
            setupToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        }
    }

    /**
     * Inflates each feature's layout into llDiagnosis in list order, lets the feature bind its own
     * views, and indexes it by id. The component is built last because DiagnosisModule receives
     * the finished featureMap and this activity as the view that the check objects report to.
     */
    private void buildFeatureViews() {
        llDiagnosis.removeAllViews();
        if (features != null) {
            for (DiagnosisFeature diagnosisFeature : features) {
                // Inflated with no parent, so layout params come from llDiagnosis when the view is
                // added.
                View featureView = getLayoutInflater().inflate(diagnosisFeature.getLayourRes(), null);
                diagnosisFeature.setViewGroupAndBind((ViewGroup) featureView);
                diagnosisFeature.updateFeatureNameFromConfig();
                llDiagnosis.addView(featureView);
                featureMap.put(diagnosisFeature.getId(), diagnosisFeature);
            }
            featureIds = featureMap.keySet().toArray(new Integer[0]);
        }
        featureComponent = DiagnosisComponentImpl.builder().appComponent(((AlrelioApp) getApplicationContext()).getComponent())
                .diagnosisModule(new DiagnosisModule(featureMap, this)).build();
    }

    /**
     * Called once at start and then once by each feature's completion path. It first reports the
     * status of the feature that just ended, which is skipped on the first call while the index is
     * -1. It then moves to the next feature, or finishes the run. With three features, calls two
     * to four start indexes 1 and 2 and then hit index 3, which equals the size and ends the run.
     * Any later call goes past the size and does nothing.
     */
    private void advanceFeature() {

        if (featureIndex >= 0 && featureIndex < featureMap.size()) {
            final DiagnosisFeature feature = featureMap.get(featureIds[featureIndex]);
            diagnosisListener.trackStatus(cleverTapTracker, feature.getName(), getString(DiagnosisUtils.getStatusText(feature.getStatus())));
        }

        featureIndex++;
        if (featureIndex < featureMap.size()) {
            // Progress is one-based to match the toolbar position, so the first feature fills one
            // step.
            pbDiagnosis.setProgress(featureIndex + 1);
            updateToolbarTitle();
            int featureId = featureIds[featureIndex];
            currentFeature = featureMap.get(featureId);
            featureViewGroup = currentFeature.getBaseViewGroup();
            Logger.d("Starting Feature " + currentFeature.getName());
            prepareFeatureStart();
        } else if (featureIndex == featureMap.size()) {
            for (Integer featureId : featureMap.keySet()) {
                DiagnosisFeature feature = featureMap.get(featureId);
                resultFeatures.add(feature);
            }
            if (diagnosisEvent != null) {
                resultFeatures.add(diagnosisEvent);
            }

            // Launched from StartDiagnosisActivity on a non-partner build, the results go straight
            // back to the caller without an upload, and the mirror reference id stands as the
            // unique id.
            if (!TextUtils.isEmpty(screenTag) && screenTag.equalsIgnoreCase(StartDiagnosisActivity.TAG) && !isPartnerBuild()) {
                finishWithResult(mirrorTestReferenceId);
            } else if (!isFinished) {
                diagnosisListener.uploadDiagnosis(
                        dataManager.getConsumerId(),
                        resultFeatures,
                        diagnosisType,
                        diagnosisSourceKey,
                        isUserPrompted,
                        extraCode,
                        tradeInRequestId,
                        jobsheetNumber,
                        mirrorTestReferenceId,
                        isPartnerBuild());
                // The result screen opens at once only when there is no trade-in request and the
                // launch did not come from StartDiagnosisActivity. Otherwise navigation is left to
                // onDiagnosisUploaded or onDiagnosisUploadedForResult.
                if (tradeInRequestId == -1 && (TextUtils.isEmpty(screenTag) || !screenTag.equalsIgnoreCase(StartDiagnosisActivity.TAG))) {
                    openResultScreen();
                }
            }
        }
    }

    /**
     * Partner builds are the insurance, screen-protection and resale variants; they always take
     * the upload path at the end of a run.
     */
    public boolean isPartnerBuild() {
        return ManufacturerChecks.isInsuranceBuild || ManufacturerChecks.isScreenProtectionBuild
                || ManufacturerChecks.isResaleBuild;
    }

    /**
     * Stores the returned id on the trade-in request before it is passed on to the result screen.
     */
    @Override
    public void onDiagnosisUploaded(String uniqueId) {
        if (tradeInRequest != null) {
            tradeInRequest.setUniqueId(uniqueId);
        }
        openResultScreen();
    }

    /**
     * Passes the results and trade-in request to DiagnosisResultActivity with FLOW 111. The
     * upgrade data and screen tag are added only when the tag matches DeviceConditionActivity. It
     * then emits the completion event and finishes this screen, so going back does not return to
     * the checks.
     */
    private void openResultScreen() {
        Intent intent = new Intent(context, DiagnosisResultActivity.class);
        intent.putExtra("selected_diagnosis_array", resultFeatures);
        intent.putExtra("FLOW", 111);
        if (!TextUtils.isEmpty(screenTag) && screenTag.equalsIgnoreCase(DeviceConditionActivity.TAG)) {
            intent.putExtra("UpgradeData", upgradeData);
            intent.putExtra("screenTag", screenTag);

        }
        intent.putExtra("TradeInRequest", tradeInRequest);
        startActivity(intent);
        RxEventBus.emit("diagnosisCompleted", "DiagnosisCompleted");
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        finish();
    }

    /**
     * Reuses the launching intent as the result data. Status 2 is returned when DiagnosisUtils
     * finds a faulty feature in the results, and 1 otherwise, together with both ids, under
     * RESULT_OK.
     */
    private void finishWithResult(String diagnosisUniqueId) {
        Intent data = getIntent();
        if (DiagnosisUtils.hasFaultyFeature(resultFeatures)) {
            data.putExtra("status", 2);
        } else {
            showMessage(getString(R.string.test_successful), false);
            data.putExtra("status", 1);
        }
        data.putExtra("MirrorTestReferenceID", mirrorTestReferenceId);
        data.putExtra("DiagnosisUniqueID", diagnosisUniqueId);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Maps each feature id to its start method. Ids 16 and 17 share the speaker start, which picks
     * earpiece or loudspeaker from the feature itself. Ids with no case, such as 21, start
     * nothing.
     */
    private void prepareFeatureStart() {
        switch (currentFeature.getId()) {
            case 1:
                startIntroFeature();
                break;
            case 2:
                startLoaderFeature();
                break;
            case 3:
                startBatteryFeature();
                break;
            case 4:
                startBluetoothFeature();
                break;
            case 5:
                startGpsFeature();
                break;
            case 6:
                startWifiTestFeature();
                break;
            case 7:
                startMemoryFeature();
                break;
            case 8:
                startInternalStorageFeature();
                break;
            case 9:
                startExternalStorageFeature();
                break;
            case 10:
                startCpuFeature();
                break;
            case 11:
                startNetworkFeature();
                break;
            case 12:
                startSensorsFeature();
                break;
            case 13:
                startFingerprintFeature();
                break;
            case 14:
                startProximityTestFeature();
                break;
            case 15:
                startVibratorFeature();
                break;
            case 16:
                startSpeakerFeature();
                break;
            case 17:
                startSpeakerFeature();
                break;
            case 18:
                startRecordingFeature();
                break;
            case 19:
                startEarphoneFeature();
                break;
            case 20:
                startUsbFeature();
                break;
            case 22:
                startVolumeButtonFeature();
                break;
            case 23:
                startTouchscreenFeature();
                break;
            case 24:
                startMultiTouchFeature();
                break;
            case 25:
                startDeadSpotFeature();
                break;
            case 26:
                startBrightnessFeature();
                break;
            case 27:
                startCameraFeature();
                break;
            case 28:
                startFrontCameraFeature();
                break;
            case 29:
                startFlashFeature();
                break;
            default:
                break;

        }
    }

    // Intro Feature
    private void startIntroFeature() {
        // Id 1 shows its details with no skip link; Done opens the crack-screen intro, whose
        // result comes back under request code 1 and is handled by handleTradeInResult.
        if (currentFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::openCrackScreenIntro);
        }

    }

    private void openCrackScreenIntro(View view) {
        // The source is reported as "Upgrade" whenever upgrade data came with the intent, and as
        // the intent's source otherwise.
        Intent intent = CrackScreenIntroActivity.createSkippableIntent(context, upgradeData != null ? "Upgrade" : source, currentFeature.isSkippable());
        startActivityForResult(intent, 1);
    }


    /**
     * Gets the phone-info collector from the component; its result arrives through
     * onPhoneInfoCollected.
     */
    private void startLoaderFeature() {
        if (currentFeature == null) {
            return;
        }
        this.loaderFeature = featureComponent.getPhoneInfoCollector();
        showLoaderFeature();
    }

    /**
     * Same pattern as the other automatic checks: highlight and scroll to the feature, bind the
     * loader view, show the details and the loader, then start the check.
     */
    public void showLoaderFeature() {
        if (currentFeature == null || loaderFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureLoader(), View.VISIBLE);
        loaderFeature.start();
    }


    /**
     * The state argument is not used; showFeatureResult shows whatever status the feature already
     * holds, with the longer delay.
     */
    @Override
    public void onPhoneInfoCollected(boolean state) {
        showFeatureResult(true);
    }


    /**
     * Battery is checked automatically; onBatteryChecked shows the result.
     */
    private void startBatteryFeature() {
        this.batteryFeature = featureComponent.getBatteryCheck();
        showBatteryFeature();
    }

    public void showBatteryFeature() {
        if (currentFeature == null || batteryFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureLoader(), View.VISIBLE);
        batteryFeature.start();
    }

    /**
     * Ignored if the feature or the check has already been cleared, for example after the user
     * quit.
     */
    @Override
    public void onBatteryChecked(boolean state) {
        if (currentFeature == null || batteryFeature == null) {
            return;
        }
        showFeatureResult(true);
    }


    /**
     * The Bluetooth check gets the diagnosis source key and, unlike the battery check, does not
     * make the loader visible first.
     */
    private void startBluetoothFeature() {
        this.bluetoothFeature = featureComponent.getBluetoothCheck();
        showBluetoothFeature();
    }

    public void showBluetoothFeature() {
        if (currentFeature == null || bluetoothFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        bluetoothFeature.start(diagnosisSourceKey);
    }

    /**
     * Uses the shorter result delay.
     */
    @Override
    public void onBluetoothChecked(boolean state) {
        showFeatureResult(false);
    }


    // GPS Feature

    private void startGpsFeature() {
        // The GPS check follows one of three paths, chosen in showGpsFeature.
        this.gpsFeature = featureComponent.getGpsCheck();
        showGpsFeature();
    }

    /**
     * With no network, the check starts directly. With a network, the LocationManager is fetched
     * first, because isGpsProviderEnabled returns false while it is null. An enabled provider then
     * leads to the permission request, and a disabled one to requestGpsEnable.
     */
    public void showGpsFeature() {
        if (currentFeature == null || gpsFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        gpsAddressView = currentFeature.getBaseViewGroup().findViewById(R.id.tvConsumerAddress);
        gpsErrorView = currentFeature.getBaseViewGroup().findViewById(R.id.tvGpsErrorMsg);
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        if (!isNetworkAvailable()) {
            gpsFeature.start();
        } else {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (isGpsProviderEnabled()) {
                askLocationPermissionForGps();
            } else {
                gpsFeature.requestGpsEnable();
            }
        }
    }

    /**
     * All three permission outcomes call fetchLocation(true), so a location fetch is tried whether
     * or not the permission was granted.
     */
    private void askLocationPermissionForGps() {
        Logger.d("askLocationPermissionForGps");
        PermissionHelper.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                gpsFeature.fetchLocation(true);
            }

            @Override
            public void onDenied() {
                gpsFeature.fetchLocation(true);
            }

            @Override
            public void onNeverAskAgain() {
                gpsFeature.fetchLocation(true);
            }
        });
    }

    /**
     * gpsFeature is cleared first so that a later GPS activity result finds no active check. The
     * address is shown only outside compact mode, and the error line only when the test failed.
     */
    @Override
    public void onGpsChecked(String address, boolean testPassed) {
        gpsFeature = null;
        if (!TextUtils.isEmpty(address) && !ManufacturerChecks.isCompactMode) {
            String location = context.getString(R.string.current_location) + ": " + address;
            gpsAddressView.setText(location);
        }
        if (!testPassed) {
            gpsErrorView.setVisibility(View.VISIBLE);
        }
        showFeatureResult(false);
    }

    /**
     * A disabled GPS counts as skipped, with status 0.
     */
    @Override
    public void onGpsDisabled() {
        completeFeatureAsZero();
        gpsFeature = null;
    }

    /**
     * True if either the GPS or the network location provider is enabled; false before
     * showGpsFeature has fetched the LocationManager.
     */
    @Override
    public boolean isGpsProviderEnabled() {
        return (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
    }

    // WifiTest Feature

    private void startWifiTestFeature() {
        this.wifiTestFeature = featureComponent.getWifiTest();
        showWifiTestFeature();
    }

    /**
     * Starts at once only while resumed; otherwise onResume or onWindowFocusChanged starts it when
     * the screen comes back.
     */
    public void showWifiTestFeature() {
        if (currentFeature == null || wifiTestFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);

        if (isResumed) {
            wifiTestFeature.start(true, diagnosisSourceKey);
        }
    }

    /**
     * The dialog tag is the feature's own id, which the listener treats like the DND sheet: the
     * positive button opens system settings and the negative one skips. The skip button appears
     * only for skippable features.
     */
    @Override
    public void onHotspotEnabled() {
        if (currentFeature == null || wifiTestFeature == null) {
            return;
        }

        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());
        bottomSheetData.setTitle(getString(R.string.turn_off_hotspot));
        bottomSheetData.setDescription(getString(R.string.turn_off_hotspot_for_wifi_diagnosis));
        if (currentFeature.isSkippable()) {
            bottomSheetData.setNegativeText(getString(R.string.skip));
        }
        bottomSheetData.setPositiveText(getString(R.string.go_to_settings));
        showBottomSheet(bottomSheetData);
    }

    /**
     * Clearing the field stops focus and resume events from restarting the wifi check.
     */
    @Override
    public void onWifiChecked(boolean state) {
        wifiTestFeature = null;
        showFeatureResult(false);
    }


    /**
     * Memory, internal storage, external storage and CPU checks all run on their own and report
     * through a matching callback that calls showFeatureResult with the longer delay.
     */
    private void startMemoryFeature() {
        this.memoryFeature = featureComponent.getMemoryCheck();
        showMemoryFeature();
    }

    public void showMemoryFeature() {
        if (currentFeature == null || memoryFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        memoryFeature.start();
    }

    /**
     * The flag is not used; the feature's stored status is what gets shown.
     */
    @Override
    public void onMemoryChecked(boolean flag) {
        showFeatureResult(true);
    }


    /**
     * Internal storage follows the same start, show and callback pattern as memory.
     */
    private void startInternalStorageFeature() {
        this.internalStorageFeature = featureComponent.getInternalStorageCheck();
        showInternalStorageFeature();
    }

    public void showInternalStorageFeature() {
        if (currentFeature == null || internalStorageFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        internalStorageFeature.start();
    }

    /**
     * The state is not used; the stored status is shown after the longer delay.
     */
    @Override
    public void onInternalStorageChecked(boolean state) {
        showFeatureResult(true);
    }


    /**
     * External storage uses the storage check from the component.
     */
    private void startExternalStorageFeature() {
        this.externalStorageFeature = featureComponent.getStorageCheck();
        showExternalStorageFeature();
    }

    public void showExternalStorageFeature() {
        if (currentFeature == null || externalStorageFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        externalStorageFeature.start();
    }

    /**
     * passed is not used here; showFeatureResult reads the feature's own status.
     */
    @Override
    public void onExternalStorageChecked(boolean passed) {
        showFeatureResult(true);
    }


    /**
     * CPU check, started automatically like the other loader-based checks.
     */
    private void startCpuFeature() {
        this.cpuFeature = featureComponent.getCpuCheck();
        showCpuFeature();

    }

    public void showCpuFeature() {
        if (currentFeature == null || cpuFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        cpuFeature.start();
    }

    /**
     * The state is not used; the stored status is shown after the longer delay.
     */
    @Override
    public void onCpuChecked(boolean state) {
        showFeatureResult(true);
    }


    /**
     * The network check can stop partway with onSimMissing, which asks the user before a result is
     * shown.
     */
    private void startNetworkFeature() {
        this.networkFeature = featureComponent.getNetworkInfoCollector();
        showNetworkFeature();
    }

    public void showNetworkFeature() {
        if (currentFeature == null || networkFeature == null) {
            return;
        }

        prepareFeatureView();
        bindFeatureLoader();

        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        networkFeature.start(true);
    }

    /**
     * Shows the stored status after the longer delay.
     */
    @Override
    public void onNetworkChecked() {
        showFeatureResult(true);
    }


    /**
     * A missingSim value of 1 or 2 gives the tag-11 sheet. There, the negative "Yes" sets status 2
     * and the positive "No" sets status 1. Any other value gives the tag-421 sheet. There, "Skip"
     * sets 0, and "Go ahead" sets 2 if isUserInsertAnySim is true and -1 otherwise. Both paths
     * store the status in a NetworkEvent and call showFeatureResult.
     */
    @Override
    public void onSimMissing(int missingSim) {
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setDescription(context.getString(DiagnosisUtils.getSimStatusMessage(missingSim)));
        if (missingSim != 1 && missingSim != 2) {
            bottomSheetData.setTag(421);
            bottomSheetData.setTitle(getString(R.string.sim_cards_missing));
            bottomSheetData.setNegativeText(getString(R.string.skip));
            bottomSheetData.setPositiveText(getString(R.string.go_ahead));
        } else {
            bottomSheetData.setTag(11);
            bottomSheetData.setTitle(getString(R.string.sim_card_missing));
            bottomSheetData.setNegativeText(getString(R.string.yes));
            bottomSheetData.setPositiveText(getString(R.string.no));
        }
        showBottomSheet(bottomSheetData);
    }

    /**
     * The sensors check is stopped in onPause and restarted in onResume for as long as this field
     * is non-null.
     */
    private void startSensorsFeature() {
        this.sensorsFeature = featureComponent.getSensorsCheck();
        showSensorsFeature();
    }

    public void showSensorsFeature() {
        if (currentFeature == null || sensorsFeature == null) {
            return;
        }
        prepareFeatureView();
        bindFeatureLoader();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        sensorsFeature.start(true);
    }

    /**
     * Clearing the field ends the pause and resume restarts before the result is shown with the
     * short delay.
     */
    @Override
    public void onSensorsChecked(boolean state) {
        this.sensorsFeature = null;
        showFeatureResult(false);
    }

    /**
     * These features are added to resultFeatures before the run ends, so in the final list they
     * come before all the map features.
     */
    @Override
    public void onSensorFeaturesChecked(ArrayList<DiagnosisFeature> mPermissionRequiredFeatures) {
        resultFeatures.addAll(mPermissionRequiredFeatures);
    }

    /**
     * Fingerprint checking waits for a touch, so it shows a skip link and is restarted in
     * onResume.
     */
    private void startFingerprintFeature() {
        this.fingerprintFeature = featureComponent.getFingerprintCheck();
        showFingerprintFeature();

    }

    /**
     * Starts the sensor only while resumed; if the screen is paused, onResume starts it instead.
     */
    public void showFingerprintFeature() {
        if (currentFeature == null || fingerprintFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onFingerprintSkipClick);
        }
        if (isResumed) {
            fingerprintFeature.start();
        }
    }

    /**
     * Stops and clears the check before recording status 0, so onPause and onResume no longer
     * touch it.
     */
    private void onFingerprintSkipClick(View view) {
        if (fingerprintFeature != null) {
            fingerprintFeature.stop();
            fingerprintFeature = null;
        }
        completeFeatureAsZero();
    }

    /**
     * Finishes with whatever status the check set on the feature; this callback does not set one.
     */
    @Override
    public void onFingerprintChecked() {
        if (currentFeature == null) {
            return;
        }
        fingerprintFeature = null;
        finishFeatureWithStatus();
    }

    /**
     * Tag 10011: the positive button opens system settings and the feature stays current; the
     * negative "Skip", shown only for skippable features, records status 0.
     */
    @Override
    public void onFingerprintNotEnrolled(String title, String subTitle) {
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(10011);
        bottomSheetData.setTitle(title);
        bottomSheetData.setDescription(subTitle);
        if (currentFeature.isSkippable()) {
            bottomSheetData.setNegativeText(getString(R.string.skip));
        }
        bottomSheetData.setPositiveText(getString(R.string.go_to_settings));
        showBottomSheet(bottomSheetData);
    }

    /**
     * Tag 10010: "Yes", the negative button, confirms the failure and sets status 2; "No", the
     * positive button, shows the skip link again and restarts the sensor.
     */
    @Override
    public void onFingerprintNotDetected() {
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(10010);
        bottomSheetData.setTitle(getString(R.string.fingerprint_not_detected));
        bottomSheetData.setNegativeText(getString(R.string.yes));
        bottomSheetData.setPositiveText(getString(R.string.no));
        showBottomSheet(bottomSheetData);
    }

    /**
     * Proximity works like fingerprint: a skip link, a restart in onResume, and a stop in onPause.
     */
    private void startProximityTestFeature() {
        this.proximityTestFeature = featureComponent.getProximityCheck();
        showProximityTestFeature();
    }

    public void showProximityTestFeature() {
        if (currentFeature == null || proximityTestFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onProximityTestSkipClick);
        }
        if (isResumed) {
            proximityTestFeature.start();
        }
    }

    /**
     * Stops and clears the check first, then records status 0.
     */
    private void onProximityTestSkipClick(View view) {
        proximityTestFeature.stop();
        proximityTestFeature = null;
        completeFeatureAsZero();
    }

    /**
     * Tagged with the feature id (14 from the dispatch table). "Yes" sets status 2, and "No" shows
     * the skip link and restarts the sensor.
     */
    @Override
    public void showProximityNotDetectedDialog() {
        if (currentFeature == null) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());
        bottomSheetData.setTitle(getString(R.string.proximity_not_detected));
        bottomSheetData.setNegativeText(getString(R.string.yes));
        bottomSheetData.setPositiveText(getString(R.string.no));
        showBottomSheet(bottomSheetData);
    }

    /**
     * Finishes with the status the check set on the feature.
     */
    @Override
    public void onProximityChecked() {
        proximityTestFeature = null;
        finishFeatureWithStatus();
    }

    // Vibrator Feature
    private void startVibratorFeature() {
        this.vibratorFeature = featureComponent.getVibrationTest();
        vibratorFeature.start();
    }

    /**
     * Binds the number field and its row, and wires Skip and Done. Nothing vibrates until Done is
     * pressed.
     */
    @Override
    public void onVibratorAvailable() {
        if (currentFeature == null || vibratorFeature == null) {
            return;
        }
        prepareFeatureView();
        vibratorLayout = currentFeature.getBaseViewGroup().findViewById(R.id.llEtVibrator);
        vibratorNumberEdit = currentFeature.getBaseViewGroup().findViewById(R.id.etRandomNumberVibrator);
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onVibratorSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onVibratorDoneClick);
        }
    }

    /**
     * Returns early if the check was already cleared, so a second tap cannot skip the following
     * feature.
     */
    private void onVibratorSkipClick(View view) {
        if (vibratorFeature == null) {
            return;
        }
        vibratorFeature.stop();
        vibratorFeature = null;
        hideKeyboard();
        completeFeatureAsZero();
    }

    /**
     * The flag makes onWindowFocusChanged restart the vibration if focus is lost before it runs.
     */
    private void onVibratorDoneClick(View view) {
        vibrationRequested = true;
        startVibration();
    }

    /**
     * No vibrator: status -1 is set and the feature finishes normally.
     */
    @Override
    public void onVibratorNotFound() {
        if (currentFeature == null || vibratorFeature == null) {
            return;
        }
        vibratorFeature = null;
        prepareFeatureView();
        currentFeature.setStatus(-1);
        finishFeatureWithStatus();
    }

    /**
     * Detaches the previous watcher before clearing the field, so an old expected number can no
     * longer be checked. It hides the input row and buttons while the pattern plays; the check
     * then calls showVibratorInput with the number to enter.
     */
    private void startVibration() {
        Logger.d("startVibration");
        if (vibratorWatcher != null && vibratorNumberEdit != null) {
            vibratorNumberEdit.removeTextChangedListener(vibratorWatcher);
        }
        hideKeyboard();
        vibratorLayout.setVisibility(View.GONE);
        vibratorNumberEdit.getText().clear();
        if (currentFeature != null) {
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
            currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
        }
        if (vibratorFeature != null) {
            vibratorFeature.vibrate();
        }
    }

    /**
     * Clears vibrationRequested and brings the input back with a fresh watcher for this number.
     * Done is relabelled "start again" but keeps the same click handler, so it repeats the
     * vibration.
     */
    @Override
    public void showVibratorInput(int randomPin) {
        if (isFinished || currentFeature == null) {
            return;
        }
        vibrationRequested = false;
        vibratorNumberEdit.setEnabled(true);
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setEnabled(true);
        }
        currentFeature.setBtnDoneText(getString(R.string.start_again));
        currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        vibratorLayout.setVisibility(View.VISIBLE);
        if (vibratorWatcher != null) {
            vibratorNumberEdit.removeTextChangedListener(vibratorWatcher);
        }
        vibratorWatcher = new VibratorNumberWatcher(randomPin);
        vibratorNumberEdit.addTextChangedListener(vibratorWatcher);
        vibratorNumberEdit.requestFocus();
        showKeyboard(vibratorNumberEdit);
    }

    /**
     * Parses the whole field as the answer. On a match, the check is cleared and status 1 is set,
     * and the feature finishes after 1000 ms. On a mismatch, the tag-422 sheet appears after 1000
     * ms. Its "Try again" restarts the vibration for id 15, and its "Yes" records status 2.
     */
    private void checkVibrationAnswer(int questionNumber) {
        if (currentFeature == null || vibratorFeature == null) {
            return;
        }
        int answerNumber = Integer.parseInt(vibratorNumberEdit.getText().toString());
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        hideKeyboard();

        if (answerNumber == questionNumber) {
            vibratorFeature = null;
            currentFeature.setStatus(1);
            new Handler().postDelayed(this::finishAfterMatch, 1000);
        } else {
            // Numbers do not match
            new Handler().postDelayed(this::retryAfterMismatch, 1000);
        }
    }


    /**
     * Delayed by a second, so it rechecks isFinished in case the user quit in between.
     */
    private void finishAfterMatch() {
        if (!isFinished) {
            finishFeatureWithStatus();
        }
    }

    /**
     * Same quit guard before showing the mismatch sheet.
     */
    private void retryAfterMismatch() {
        if (!isFinished) {
            showNumberMismatchDialog();
        }
    }


    // Speaker Feature
    private void startSpeakerFeature() {
        if (currentFeature == null) {
            return;
        }
        if (currentFeature.isEarpieceSpeaker()) {
            speakerFeature = featureComponent.getEarpieceSpeechTest();
            volumeQuestion = getString(R.string.please_keep_voice_call_volume_above_30);
        } else {
            speakerFeature = featureComponent.getSpeakerSpeechTest();
            volumeQuestion = getString(R.string.please_keep_media_volume_above_30);
        }
        showSpeakerFeature();

    }

    /**
     * This activity is the init listener, so onInit runs once the engine is ready or has failed.
     */
    private void initTextToSpeech() {
        textToSpeech = new TextToSpeech(this, this);
    }

    /**
     * On success, the engine uses the app locale, normal pitch and a speech rate of 0.3, about a
     * third of the default 1.0, so the spoken digits are easier to follow. On failure it only
     * logs, and the engine is still passed to the speaker check later.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Logger.d("onInit: 2");

            textToSpeech.setLanguage(AppUtils.getAppLocale(context));
            textToSpeech.setPitch(1.0F);
            textToSpeech.setSpeechRate(0.3F);

        } else
            Logger.d("onInit: NOT SUCESS");
    }

    /**
     * Binds the two digit fields, the volume bar and the hint, and wires Skip and Done. The bar
     * controls the voice-call stream for the earpiece and the media stream otherwise. Moving it
     * sets the system volume, and the hint shows at 30% or below, using integer percent: with a
     * maximum of 15, volume 4 gives 26% (shown) and 5 gives 33% (hidden).
     */
    public void showSpeakerFeature() {
        if (currentFeature == null || speakerFeature == null) {
            return;
        }
        prepareFeatureView();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        speakerLayout = currentFeature.getBaseViewGroup().findViewById(R.id.llEtSpeaker);
        randomNumber1 = currentFeature.getBaseViewGroup().findViewById(R.id.etRandomNumber1);
        randomNumber2 = currentFeature.getBaseViewGroup().findViewById(R.id.etRandomNumber2);
        volumeSeekBar = currentFeature.getBaseViewGroup().findViewById(R.id.sbSpeaker);
        speakerVolumeMsg = currentFeature.getBaseViewGroup().findViewById(R.id.tvSpeakerVolumeMsg);
        speakerVolumeMsg.setText(volumeQuestion);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        scrollToFeature();
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onSpeakerSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onSpeakerDoneClick);
        }
        int streamType = (currentFeature.isEarpieceSpeaker() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        int currentVolume = audioManager.getStreamVolume(streamType);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int currentVolume, boolean fromUser) {
                Logger.d("onProgressChanged " + currentVolume);
                audioManager.setStreamVolume(streamType, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                int currentVolumePercentage = (currentVolume * 100 / maxVolume);
                Logger.d("maxVolume " + maxVolume + " currentVolume " + currentVolume + " currentVolumePercentage" + currentVolumePercentage);
                if (currentVolumePercentage <= 30) {
                    speakerVolumeMsg.setVisibility(View.VISIBLE);
                } else {
                    speakerVolumeMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        updateSpeakerVolumeUi();
        // With Do Not Disturb fully on, the DND sheet appears at once, before the user presses
        // Done.
        if (isDndModeOn()) {
            showDndDialog();
        }
    }

    /**
     * Stops any speech in progress, then records status 0.
     */
    private void onSpeakerSkipClick(View view) {
        if (speakerFeature != null) {
            speakerFeature.stop();
        }
        hideKeyboard();
        speakerFeature = null;
        completeFeatureAsZero();
    }

    private void onSpeakerDoneClick(View view) {
        playSpeakerTest();
    }

    /**
     * A plugged headset blocks the test and shows the tag-420 sheet, even before the check-object
     * guard. Otherwise the old watchers and key listeners are removed before the fields are
     * cleared, so clearing cannot trigger an answer check. The fields are cleared again for the
     * first round, when no watchers exist yet. The check then speaks a new code through the shared
     * engine.
     */
    public void playSpeakerTest() {
        if (audioManager != null && isWiredHeadsetOn()) {
            Logger.d("audioManager.isWiredHeadsetOn() " + isWiredHeadsetOn());
            showEarphonePluggedDialog();
            return;
        }
        if (speakerFeature == null) {
            return;
        }
        if (number1Watcher != null && number2Watcher != null) {
            randomNumber1.removeTextChangedListener(number1Watcher);
            randomNumber2.removeTextChangedListener(number2Watcher);
            randomNumber1.setOnKeyListener(null);
            randomNumber2.setOnKeyListener(null);
            randomNumber1.getText().clear();
            randomNumber2.getText().clear();
            hideKeyboard();
        }
        randomNumber1.getText().clear();
        randomNumber2.getText().clear();
        randomNumber1.setEnabled(true);
        randomNumber2.setEnabled(true);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
        speakerLayout.setVisibility(View.GONE);
        updateSpeakerVolumeUi();
        speakerFeature.play(textToSpeech);
    }

    /**
     * Called once the digits have been spoken. Each field gets a new TextWatcher and a separate
     * key-listener instance, both holding the spoken number. Done becomes "listen again" and
     * replays the code.
     */
    @Override
    public void onCodeSpoken(int randomPin) {
        if (isFinished || currentFeature == null) {
            return;
        }
        randomNumber1.requestFocus();
        showKeyboard(randomNumber1);
        number1Watcher = new RandomNumberWatcher(randomNumber1, randomPin);
        number2Watcher = new RandomNumberWatcher(randomNumber2, randomPin);
        randomNumber1.addTextChangedListener(number1Watcher);
        randomNumber2.addTextChangedListener(number2Watcher);
        randomNumber1.setOnKeyListener(new RandomNumberWatcher(randomNumber1, randomPin));
        randomNumber2.setOnKeyListener(new RandomNumberWatcher(randomNumber2, randomPin));

        // Touching a field empties it so a digit can be typed again; returning false lets the
        // EditText still handle the touch.
        randomNumber1.setOnTouchListener((v, event) -> clearFirstNumberOnTouch(v, event));
        randomNumber2.setOnTouchListener((v, event) -> clearSecondNumberOnTouch(v, event));
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
        speakerLayout.setVisibility(View.VISIBLE);
        currentFeature.setBtnDoneText(getString(R.string.listen_again));
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setEnabled(true);
        }
    }

    /**
     * Returns false so normal focus and cursor handling still happen.
     */
    private boolean clearFirstNumberOnTouch(View view, MotionEvent event) {
        randomNumber1.getText().clear();
        randomNumber1.requestFocus();
        return false;
    }

    private boolean clearSecondNumberOnTouch(View view, MotionEvent event) {
        randomNumber2.getText().clear();
        randomNumber2.requestFocus();
        return false;
    }

    /**
     * Reads the volume again and syncs the bar and the 30% hint. It only touches the views while
     * the speaker or mic check is active, because only those show methods bind volumeSeekBar and
     * speakerVolumeMsg.
     */
    public void updateSpeakerVolumeUi() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int streamType = (currentFeature != null && currentFeature.isEarpieceSpeaker() ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        int currentVolume = audioManager.getStreamVolume(streamType);
        if (speakerFeature != null || micFeature != null) {
            volumeSeekBar.setProgress(currentVolume);
            int currentVolumePercentage = (currentVolume * 100 / maxVolume);
            Logger.d("maxVolume " + maxVolume + " currentVolume " + currentVolume + " currentVolumePercentage" + currentVolumePercentage);
            if (currentVolumePercentage <= 30) {
                speakerVolumeMsg.setVisibility(View.VISIBLE);
            } else {
                speakerVolumeMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each field holds one digit, and the answer is the first digit times ten plus the second, so
     * 4 and 7 give 47. Listeners are removed first so this runs once per attempt. A match sets
     * status 1, clears the check and finishes after 1000 ms. A mismatch shows the tag-422 sheet
     * after 1000 ms.
     */
    public void checkSpeakerAnswer(int questionNumber) {
        if (currentFeature == null || speakerFeature == null) {
            return;
        }
        if (number1Watcher != null && number2Watcher != null) {
            randomNumber1.removeTextChangedListener(number1Watcher);
            randomNumber2.removeTextChangedListener(number2Watcher);
            randomNumber1.setOnKeyListener(null);
            randomNumber2.setOnKeyListener(null);
        }
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        hideKeyboard();
        int answerNumber = Integer.parseInt(randomNumber1.getText().toString()) * 10 + Integer.parseInt(randomNumber2.getText().toString());
        if (answerNumber == questionNumber) {
            currentFeature.setStatus(1);
            speakerFeature = null;
            new Handler().postDelayed(this::finishFeatureWithStatus, 1000);
        } else {
            // Numbers do not match
            new Handler().postDelayed(this::showNumberMismatchDialog, 1000);
        }
    }

    /**
     * Tag 420: the only button is a positive "Skip", which records status 0 and unregisters the
     * receiver. While the headset is still plugged, a receiver is registered so onHeadsetUnplugged
     * can dismiss the sheet as soon as it is pulled.
     */
    public void showEarphonePluggedDialog() {
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(420);
        bottomSheetData.setTitle(getString(R.string.earphone_plugged_in));
        bottomSheetData.setDescription(getString(R.string.please_remove_earphone_continue_or_skip));
        bottomSheetData.setPositiveText(getString(R.string.skip));
        showBottomSheet(bottomSheetData);
        earphoneReceiver = null;
        if (isWiredHeadsetOn()) {
            earphoneReceiver = new EarphonePluggedReceiver(this);
            IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(earphoneReceiver, headsetFilter);
        }
    }


    // Recording Feature
    private void startRecordingFeature() {
        this.micFeature = featureComponent.getAudioProbe();
        showMicFeature();
    }

    /**
     * Picks a phrase to read, stores the recording indicator views on the feature for later
     * toggling, wires Skip and Done, and binds the same volume bar and 30% hint as the speaker
     * check, always on the media stream.
     */
    public void showMicFeature() {
        if (currentFeature == null || micFeature == null) {
            return;
        }
        prepareFeatureView();
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        RelativeLayout recordingRedLayout = currentFeature.getBaseViewGroup().findViewById(R.id.rlRecordingRed);
        TextView recordingRedTextView = currentFeature.getBaseViewGroup().findViewById(R.id.tvRecordingRed);
        TextView randomTextView = currentFeature.getBaseViewGroup().findViewById(R.id.tvMicrophoneRandomText);
        volumeSeekBar = currentFeature.getBaseViewGroup().findViewById(R.id.sbSpeaker);
        speakerVolumeMsg = currentFeature.getBaseViewGroup().findViewById(R.id.tvSpeakerVolumeMsg);
        speakerVolumeMsg.setText(getString(R.string.please_keep_the_volume_of_your_device_above_30));
        String recordingString;
        // With only one phrase the random pick is skipped and index 0 is used.
        if (microphoneTexts.length == 1) {
            recordingString = microphoneTexts[0];
        } else {
            int recordPosition = new SecureRandom().nextInt(microphoneTexts.length - 1);
            recordingString = microphoneTexts[recordPosition];
        }
        randomTextView.setText(recordingString);
        currentFeature.setRlRecordingRed(recordingRedLayout);
        currentFeature.setTvRecordingRed(recordingRedTextView);
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onMicSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onMicDoneClick);
        }
        int streamType = AudioManager.STREAM_MUSIC;
        int maxVolume = audioManager.getStreamMaxVolume(streamType);
        int currentVolume = audioManager.getStreamVolume(streamType);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int currentVolume, boolean fromUser) {
                Logger.d("onProgressChanged " + currentVolume);
                audioManager.setStreamVolume(streamType, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                int currentVolumePercentage = (currentVolume * 100 / maxVolume);
                Logger.d("maxVolume " + maxVolume + " currentVolume " + currentVolume + " currentVolumePercentage" + currentVolumePercentage);
                if (currentVolumePercentage <= 30) {
                    speakerVolumeMsg.setVisibility(View.VISIBLE);
                } else {
                    speakerVolumeMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        updateSpeakerVolumeUi();
    }

    /**
     * Deletes any recording before recording status 0.
     */
    private void onMicSkipClick(View view) {
        micFeature.deleteRecording();
        micFeature = null;
        completeFeatureAsZero();
    }

    /**
     * Asks for storage and microphone access; startRecordingWithPermission is the callback passed
     * to PermissionHelper.
     */
    private void onMicDoneClick(View view) {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, () -> startRecordingWithPermission());
    }

    /**
     * Two steps share this handler through isPlayingVoice. When it is false, recording starts with
     * a red "recording" label. When it is true, the recording is played with a "playing" label,
     * unless Do Not Disturb is on, which shows the DND sheet instead.
     */
    private void startRecordingWithPermission() {
        if (micFeature == null) {
            return;
        }
        if (!isPlayingVoice) {
            currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
            currentFeature.setUpViewVisibility(currentFeature.getRlRecordingRed(), View.VISIBLE);
            currentFeature.setTextViewString(currentFeature.getTvRecordingRed(), getString(R.string.recording));
            currentFeature.setTextViewColor(currentFeature.getTvRecordingRed(), ContextCompat.getColor(context, R.color.red));
            micFeature.startRecording();
        } else if (isDndModeOn()) {
            showDndDialog();
        } else {
            recordingPlayed = true;
            currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
            currentFeature.setUpViewVisibility(currentFeature.getRlRecordingRed(), View.VISIBLE);
            currentFeature.setTextViewString(currentFeature.getTvRecordingRed(), getString(R.string.playing));
            currentFeature.setTextViewColor(currentFeature.getTvRecordingRed(), ContextCompat.getColor(context, R.color.general_text));
            micFeature.playRecording();
        }
    }

    /**
     * Sets isPlayingVoice, so the next Done click, now labelled "play voice", plays the recording
     * back.
     */
    @Override
    public void onRecordingFinished() {
        if (currentFeature == null) {
            return;
        }
        isPlayingVoice = true;
        currentFeature.setUpViewVisibility(currentFeature.getRlRecordingRed(), View.GONE);
        currentFeature.setBtnDoneText(getString(R.string.play_voice));
        currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
    }

    /**
     * Resets both playback flags so a retry records afresh. The question uses the feature id (18)
     * as its tag: the positive "Yes" sets status 1 and the negative "No" sets status 2.
     */
    @Override
    public void onPlaybackFinished() {
        if (isFinished || currentFeature == null) {
            return;
        }
        recordingPlayed = false;
        isPlayingVoice = false;
        currentFeature.setUpViewVisibility(currentFeature.getRlRecordingRed(), View.GONE);
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());
        bottomSheetData.setTitle(getString(R.string.voice_not_recorded));
        bottomSheetData.setNegativeText(getString(R.string.no));
        bottomSheetData.setPositiveText(getString(R.string.yes));
        showBottomSheet(bottomSheetData);
    }


    // Earphone Feature
    private void startEarphoneFeature() {
        this.earphoneFeature = featureComponent.getHeadsetCheck();
        showEarphoneFeature();
    }

    public void showEarphoneFeature() {
        if (currentFeature == null || earphoneFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onEarphoneSkipClick);
        }
        earphoneFeature.start();
    }

    /**
     * Stops and clears the check, then records status 0.
     */
    private void onEarphoneSkipClick(View view) {
        earphoneFeature.stop();
        earphoneFeature = null;
        completeFeatureAsZero();
    }

    /**
     * Sets status 1 and clears the check before finishing, so later callbacks are ignored.
     */
    @Override
    public void onEarphoneDetected() {
        if (currentFeature == null) {
            return;
        }
        currentFeature.setStatus(1);
        earphoneFeature = null;
        finishFeatureWithStatus();
    }

    /**
     * Tag 19. The negative "Yes" checks the audio outputs again: status 1 if a wired headset or
     * USB device is now present, otherwise 2. The positive "No" shows the skip link and restarts
     * detection.
     */
    @Override
    public void onEarphoneNotDetected() {
        if (isFinished || currentFeature == null) {
            return;
        }
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());

        bottomSheetData.setTitle(getString(R.string.earphones_not_detected));
        bottomSheetData.setNegativeText(getString(R.string.yes));
        bottomSheetData.setPositiveText(getString(R.string.no));
        showBottomSheet(bottomSheetData);
    }

    // USB Feature
    private void startUsbFeature() {
        this.usbFeature = featureComponent.getChargingTest();
        showUsbConnectedFeature();
    }

    /**
     * The extra event feature is created here and appended to the results when the run ends.
     */
    public void showUsbConnectedFeature() {
        if (currentFeature == null || usbFeature == null) {
            return;
        }
        prepareFeatureView();
        diagnosisEvent = DiagnosisUtils.createUsbEventFeature();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onUsbConnectedSkipClick);
        }
        usbFeature.start();
    }

    /**
     * Marks both the check's event and the feature with status 0 before skipping.
     */
    private void onUsbConnectedSkipClick(View view) {
        usbFeature.stop();
        usbFeature.getEvent().setStatus(0);
        diagnosisEvent.setEvent(usbFeature.getEvent());
        usbFeature = null;
        completeFeatureAsZero();
    }

    /**
     * Sets status 1 on the feature and its event and copies the event into diagnosisEvent before
     * finishing.
     */
    @Override
    public void onUsbConnected() {
        if (currentFeature == null) {
            return;
        }
        currentFeature.setStatus(1);
        usbFeature.getEvent().setStatus(1);
        diagnosisEvent.setEvent(usbFeature.getEvent());
        usbFeature = null;
        finishFeatureWithStatus();
    }

    /**
     * Tag 20. "Yes" sets status 1 with event status 1 if the check detected a connection by then,
     * or status 2 with event status 3 if not. "No" shows the skip link and restarts the check.
     */
    @Override
    public void onUsbNotConnected() {
        if (isFinished || currentFeature == null) {
            return;
        }
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());
        bottomSheetData.setTitle(getString(R.string.usb_not_detected));
        bottomSheetData.setNegativeText(getString(R.string.yes));
        bottomSheetData.setPositiveText(getString(R.string.no));
        showBottomSheet(bottomSheetData);
    }


    // Volume Button Feature
    private void startVolumeButtonFeature() {
        this.volumeButtonFeature = featureComponent.getTimeoutGuard();
        showVolumeButtonFeature();
    }

    /**
     * Binds the volume image and instructions, tints the image when the build asks for it, wires
     * Skip, and starts the check.
     */
    public void showVolumeButtonFeature() {
        if (currentFeature == null || volumeButtonFeature == null) {
            return;
        }
        prepareFeatureView();
        this.volumeImage = currentFeature.getBaseViewGroup().findViewById(R.id.ivFeatureVolumeImage);
        if (ManufacturerChecks.tintsFeatureIcons) {
            volumeImage.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        this.volumeInstructionsView = currentFeature.getBaseViewGroup().findViewById(R.id.tvVolumeInstructions);
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onVolumeSkipClick);
        }
        volumeButtonFeature.start();
    }

    /**
     * Stops the check and records status 0.
     */
    private void onVolumeSkipClick(View view) {
        volumeButtonFeature.stop();
        completeFeatureAsZero();
    }

    /**
     * Only used while the volume check is active. Two volume-up presses must come first; down
     * presses are ignored until then, and up presses are ignored once the down presses are done.
     * Each accepted press calls start again. The second down press calls finish. Both keys are
     * consumed even when a press is ignored, so the system volume does not change.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (volumeButtonFeature == null) {
            return super.dispatchKeyEvent(event);
        }
        int action = event.getAction();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN && !volumeDownDone && volumeUpPressCount <= 1) {
                    volumeUpPressCount++;
                    volumeButtonFeature.start();
                    if (volumeUpPressCount == 2) {
                        volumeUpDone = true;
                    }
                    updateVolumeImage();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN && volumeUpDone && volumeDownPressCount <= 1) {
                    volumeDownPressCount++;
                    volumeButtonFeature.start();

                    if (volumeDownPressCount == 2) {
                        volumeDownDone = true;
                        volumeButtonFeature.finish();
                    }
                    updateVolumeImage();
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);


        }

    }

    /**
     * Traced through the branches: with no up presses, low image and up text; one up, medium; two
     * up and no down, high image and down text; one down, medium; two down, low image and up text.
     */
    private void updateVolumeImage() {
        if (volumeUpPressCount == 0) {
            volumeImage.setImageResource(R.drawable.volume_low);
            volumeInstructionsView.setText(getString(R.string.volume_up_test));
        } else if (volumeDownPressCount == 2) {
            volumeImage.setImageResource(R.drawable.volume_low);
            volumeInstructionsView.setText(getString(R.string.volume_up_test));

        } else if (volumeUpPressCount == 1 || volumeDownPressCount == 1) {
            volumeImage.setImageResource(R.drawable.volume_medium);

        } else if (volumeUpPressCount == 2 || volumeDownPressCount == 0) {
            volumeImage.setImageResource(R.drawable.volume_high);
            volumeInstructionsView.setText(getString(R.string.volume_down_test));
        }
        if (ManufacturerChecks.tintsFeatureIcons) {
            volumeImage.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }

    /**
     * Tag 22: the negative "Yes" sets status 2, and the positive button, labelled "try again" on
     * tinted builds and "No" otherwise, shows the skip link and restarts the check.
     */
    @Override
    public void onVolumeButtonsNotDetected() {
        if (isFinished || currentFeature == null) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());
        bottomSheetData.setTitle(getString(R.string.volume_buttons_not_detected));
        bottomSheetData.setNegativeText(getString(R.string.yes));
        bottomSheetData.setPositiveText(getString(ManufacturerChecks.tintsFeatureIcons ? R.string.try_again : R.string.no));
        showBottomSheet(bottomSheetData);
    }

    /**
     * Acts only if the check is still active, so a second detection cannot finish the next
     * feature.
     */
    @Override
    public void onVolumeButtonsDetected() {
        if (currentFeature == null) {
            return;
        }
        if (volumeButtonFeature != null) {
            volumeButtonFeature.stop();

            currentFeature.setStatus(1);
            finishFeatureWithStatus();
        }

    }


    // Touchscreen Feature
    private void startTouchscreenFeature() {
        if (currentFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onTouchscreenSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onTouchscreenDoneClick);
        }
        showOverlayPermission();
    }

    /**
     * The flag stops onResume from checking the overlay permission again for this feature.
     */
    private void onTouchscreenSkipClick(View view) {
        touchscreenSkipped = true;
        completeFeatureAsZero();
    }

    /**
     * On Android 6 and later the check activity opens only if overlay drawing is allowed;
     * otherwise the permission sheet appears. Its result returns under request code 23.
     */
    private void onTouchscreenDoneClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d("setTouchscreen: M");
            if (Settings.canDrawOverlays(context)) {
                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
                currentFeature.setUpViewVisibility(currentFeature.getLlInfoDetails(), View.GONE);
                startActivityForResult(TouchScreenCheckActivity.newIntent(context), 23);
            } else {
                showTouchscreenPermissionDialog();
            }
        } else {
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
            currentFeature.setUpViewVisibility(currentFeature.getLlInfoDetails(), View.GONE);
            startActivityForResult(TouchScreenCheckActivity.newIntent(context), 23);
        }
    }

    /**
     * Done stays hidden until the overlay permission is granted. onResume calls this again while
     * feature 23 is current and not skipped, so the button appears after the user grants the
     * permission in settings.
     */
    public void showOverlayPermission() {
        if (currentFeature == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Settings.canDrawOverlays(context)) {
                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
            } else {
                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
                showTouchscreenPermissionDialog();
            }
        } else {
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
            currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
        }
    }


    /**
     * Tagged with the feature id (23): "Allow" opens the overlay-permission screen for this
     * package, and "Skip" records status 0.
     */
    public void showTouchscreenPermissionDialog() {
        if (isFinished || currentFeature == null) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());
        bottomSheetData.setTitle(getString(R.string.permission_required));
        bottomSheetData.setDescription(getString(R.string.touchscreen_permission_needed));
        bottomSheetData.setPositiveText(getString(R.string.allow));
        bottomSheetData.setNegativeText(getString(R.string.skip));
        showBottomSheet(bottomSheetData);
    }


    // MultiTouch Feature
    private void startMultiTouchFeature() {
        if (currentFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onMultiTouchSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onMultiTouchDoneClick);
        }
    }

    private void onMultiTouchSkipClick(View view) {
        completeFeatureAsZero();
    }

    /**
     * The skip link and info are hidden while the check activity is open.
     */
    private void onMultiTouchDoneClick(View view) {
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        currentFeature.setUpViewVisibility(currentFeature.getLlInfoDetails(), View.GONE);
        Intent multiTouchIntent = new Intent(this, MultiTouchCheckActivity.class);
        multiTouchIntent.putExtra("skippable", currentFeature.isSkippable());
        startActivityForResult(multiTouchIntent, 24);
    }

    // Dead Spot Feature

    private void startDeadSpotFeature() {
        showDeadSpotFeature();
    }

    public void showDeadSpotFeature() {

        if (currentFeature == null) {
            return;
        }

        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onBlankScreenSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onBlankScreenDoneClick);
        }
    }

    private void onBlankScreenSkipClick(View view) {
        completeFeatureAsZero();
    }

    /**
     * Hides both buttons while the blank screen is open.
     */
    private void onBlankScreenDoneClick(View view) {
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
        startActivityForResult(DiagnoseBlankScreen.createIntent(context), 25);
    }

    /**
     * Shown only after a RESULT_OK return, tagged with id 25. "Yes, dead spot seen" sets status 2,
     * and "No" sets status 1.
     */
    public void showDeadSpotDetectedDialog() {
        if (isFinished || currentFeature == null) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());
        bottomSheetData.setTitle(getString(R.string.dead_spot_detected));
        bottomSheetData.setNegativeText(getString(R.string.yes));
        bottomSheetData.setPositiveText(getString(R.string.no));
        showBottomSheet(bottomSheetData);
    }

    // Brightness Feature

    private void startBrightnessFeature() {
        this.brightnessFeature = featureComponent.getBrightnessCheck();
        showBrightnessFeature();
    }

    public void showBrightnessFeature() {
        if (currentFeature == null || brightnessFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onBrightnessSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onBrightnessDoneClick);
        }
        showBrightnessPermission();
    }

    /**
     * Records status 0 before the field is cleared.
     */
    private void onBrightnessSkipClick(View view) {
        completeFeatureAsZero();
        brightnessFeature = null;
    }

    /**
     * Hides the buttons, then starts the brightness cycle if writing settings is allowed;
     * otherwise it shows the tag-10013 permission sheet.
     */
    private void onBrightnessDoneClick(View view) {
        if (brightnessFeature == null || currentFeature == null) {
            return;
        }
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        currentFeature.getBtnDone().setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d("setBrightness: M");
            if (Settings.System.canWrite(context)) {
                Logger.d("setBrightness: CAN WRITE");
                brightnessFeature.start();
            } else {
                showBrightnessPermissionDialog();
            }
        } else {
            brightnessFeature.start();

        }
    }

    /**
     * Used when the feature first shows and again from onResume while the check is active and no
     * sheet is open. After the user grants the permission in settings, Skip and Done come back.
     */
    public void showBrightnessPermission() {
        if (currentFeature == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.d("setBrightness: M");
            if (Settings.System.canWrite(context)) {
                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
            } else {
                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
                currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
                showBrightnessPermissionDialog();
            }
        } else {
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
            currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
        }
    }


    /**
     * Tag 10013: "Allow" opens the write-settings screen for this package on Android 6 and later,
     * and "Skip" records status 0.
     */
    public void showBrightnessPermissionDialog() {
        if (isFinished || currentFeature == null) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(10013);
        bottomSheetData.setTitle(getString(R.string.permission_required));
        bottomSheetData.setDescription(getString(R.string.brightness_permission_needed));
        bottomSheetData.setPositiveText(getString(R.string.allow));
        bottomSheetData.setNegativeText(getString(R.string.skip));
        showBottomSheet(bottomSheetData);
    }

    /**
     * Tag 10012: the positive "Yes" sets status 1, and the negative "No" sets status 2.
     */
    @Override
    public void onBrightnessCycleFinished() {
        if (isFinished || currentFeature == null) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(10012);
        bottomSheetData.setTitle(getString(R.string.did_you_see_change_in_brightness));
        bottomSheetData.setPositiveText(getString(R.string.yes));
        bottomSheetData.setNegativeText(getString(R.string.no));
        showBottomSheet(bottomSheetData);
    }


    // Camera Feature
    private void startCameraFeature() {
        showCameraFeature();
    }

    public void showCameraFeature() {
        if (currentFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onCameraSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onCameraDoneClick);
        }
    }

    private void onCameraSkipClick(View view) {
        completeFeatureAsZero();
    }

    private void onCameraDoneClick(View view) {
        requestCameraPermission();
    }

    /**
     * Asks for storage and camera access; launchBackCamera is the callback passed to
     * PermissionHelper.
     */
    private void requestCameraPermission() {
        if (currentFeature == null) {
            return;
        }

        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, () -> launchBackCamera());
    }

    /**
     * Uses Camera2TestActivity from Lollipop on and CameraTestActivity before it; without a
     * camera, status -1 is set and the feature finishes.
     */
    private void launchBackCamera() {
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.GONE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivityForResult(Camera2TestActivity.createIntent(context, true), 27);

            } else {
                startActivityForResult(CameraTestActivity.createIntent(context, true), 27);
            }
        } else {
            currentFeature.setStatus(-1);
            finishFeatureWithStatus();
        }
    }


    // Front Camera Feature
    private void startFrontCameraFeature() {
        showFrontCameraFeature();
    }

    /**
     * Same layout and buttons as the back camera, ending in a launch under request code 28.
     */
    public void showFrontCameraFeature() {
        if (currentFeature == null) {
            return;
        }

        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onFrontCameraSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onFrontCameraDoneClick);
        }
    }

    private void onFrontCameraSkipClick(View view) {
        completeFeatureAsZero();
    }

    private void onFrontCameraDoneClick(View view) {
        requestFrontCameraPermission();
    }

    private void requestFrontCameraPermission() {
        if (currentFeature == null) {
            return;
        }
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, () -> launchFrontCamera());
    }

    /**
     * Checks for a front camera in particular; without one, status -1 is set.
     */
    private void launchFrontCamera() {
        currentFeature.setUpViewVisibility(currentFeature.getLlInfoDetails(), View.GONE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivityForResult(Camera2TestActivity.createIntent(context, false), 28);
            } else {
                startActivityForResult(CameraTestActivity.createIntent(context, false), 28);
            }

        } else {
            currentFeature.setStatus(-1);
            finishFeatureWithStatus();
        }
    }


    // Flash Feature
    private void startFlashFeature() {
        this.flashFeature = featureComponent.getCameraFlashCheck();
        showFlashFeature();
    }

    /**
     * Without a flash, status -1 is set and the feature finishes at once. The click listeners are
     * still attached after that.
     */
    public void showFlashFeature() {
        if (currentFeature == null || flashFeature == null) {
            return;
        }
        prepareFeatureView();
        currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
        currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
            currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
        } else {
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
            currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.GONE);
            currentFeature.setStatus(-1);
            finishFeatureWithStatus();
        }

        if (currentFeature.getTvFeatureSkip() != null) {
            currentFeature.getTvFeatureSkip().setOnClickListener(this::onFlashSkipClick);
        }
        if (currentFeature.getBtnDone() != null) {
            currentFeature.getBtnDone().setOnClickListener(this::onFlashDoneClick);
        }
    }

    private void onFlashSkipClick(View view) {
        completeFeatureAsZero();
    }

    /**
     * Needs only the camera permission before the flash is switched on.
     */
    private void onFlashDoneClick(View view) {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, () -> launchFlash());
    }

    private void launchFlash() {
        currentFeature.setUpViewVisibility(currentFeature.getLlInfoDetails(), View.GONE);
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        flashFeature.start();
    }

    /**
     * Tagged with the feature id (29): the positive "Yes" sets status 1, and the negative "No"
     * sets status 2.
     */
    @Override
    public void onFlashTestFinished() {
        if (isFinished || currentFeature == null) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(currentFeature.getId());
        bottomSheetData.setTitle(getString(R.string.flash_light_work));
        bottomSheetData.setNegativeText(getString(R.string.no));
        bottomSheetData.setPositiveText(getString(R.string.yes));
        showBottomSheet(bottomSheetData);

    }


    /**
     * Routes each request code to its handler. Code 1 is the crack-screen intro, 5 is GPS, 23
     * touchscreen, 24 multi-touch, 25 dead spot, and 27 and 28 the back and front cameras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                handleTradeInResult(resultCode, data);
                break;
            case 5:
                onActivityResultGps();
                break;
            case 23:
                handleTouchscreenResult(resultCode, data);
                break;
            case 24:
                handleMultiTouchResult(resultCode, data);
                break;
            case 25:
                onBlankScreenResult(resultCode);
                break;
            case 27:
            case 28:
                handleCameraResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * If a provider is now on, the permission flow runs; otherwise a fetch is tried anyway while
     * the GPS check is still active.
     */
    private void onActivityResultGps() {
        Logger.d("onActivityResultGPS");
        if (isGpsProviderEnabled()) {
            askLocationPermissionForGps();
        } else if (gpsFeature != null) {
            gpsFeature.fetchLocation(true);
        }
    }

    /**
     * Only RESULT_OK leads to the dead-spot question; any other result leaves the feature waiting.
     */
    private void onBlankScreenResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            showDeadSpotDetectedDialog();
        }
    }

    /**
     * A missing or zero result counts as skipped. Any other value becomes the status. The skipped
     * flag is set either way, so onResume no longer rechecks the overlay permission.
     */
    private void handleTouchscreenResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            touchscreenSkipped = true;
            int status = data.getIntExtra("result", 0);
            Logger.d("STATUS " + status);
            if (status == 0) {
                completeFeatureAsZero();
            } else {
                currentFeature.setStatus(status);
                finishFeatureWithStatus();
            }
        }
    }

    /**
     * The multi-touch activity reports under the "status" key; 0 or a missing value means skipped.
     */
    private void handleMultiTouchResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            int status = data.getIntExtra("status", 0);
            if (status == 0) {
                completeFeatureAsZero();
            } else {
                currentFeature.setStatus(status);
                finishFeatureWithStatus();
            }
        }
    }

    /**
     * A missing status extra defaults to 2. The mirror reference id is kept for the upload or the
     * caller result.
     */
    private void handleTradeInResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            int status = data.getIntExtra("status", 2);
            mirrorTestReferenceId = data.getStringExtra("MirrorTestReferenceID");
            currentFeature.setStatus(status);
            finishFeatureWithStatus();
        }
    }

    /**
     * RESULT_OK with extras asks whether the camera worked, tagged with the feature id. The "Obj"
     * extra is shown as the subtitle and the camera type fills the title. RESULT_CAMERA_FAILED
     * sets status 2. Any other result, such as a cancel, shows the info, skip link and Done again
     * so the user can retry or skip.
     */
    private void handleCameraResult(int requestCode, int resultCode, Intent data) {
        String cameraType = requestCode == 27 ? getString(R.string.back_camera_text) : getString(R.string.front_camera_text);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null && currentFeature != null) {
                Logger.d("ImageFile in back--->>>>" + bundle.getSerializable("Obj"));
                try {
                    BottomSheetData bottomSheetData = new BottomSheetData();
                    bottomSheetData.setTag(currentFeature.getId());
                    bottomSheetData.setTitle(String.format(getString(R.string.camera_work), cameraType));
                    bottomSheetData.setNegativeText(getString(R.string.no));
                    bottomSheetData.setPositiveText(getString(R.string.yes));
                    bottomSheetData.setSubtitle((String) data.getExtras().get("Obj"));
                    showBottomSheet(bottomSheetData);
                } catch (Exception e) {
                    Logger.d(e.getLocalizedMessage());
                }
            }
        } else if (resultCode == CameraTestActivity.RESULT_CAMERA_FAILED && currentFeature != null) {
            currentFeature.setStatus(2);
            finishFeatureWithStatus();
        } else {
            if (currentFeature != null) {
                currentFeature.setUpViewVisibility(currentFeature.getLlInfoDetails(), View.VISIBLE);
                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                currentFeature.setUpViewVisibility(currentFeature.getBtnDone(), View.VISIBLE);
                Logger.d("RESULT CANCELLED");

            }
        }
    }


    /**
     * Marks the current feature as active: scrolls to it, gives it a white background and restores
     * full opacity on its icon and name row.
     */
    private void prepareFeatureView() {
        if (currentFeature == null || featureViewGroup == null) {
            Logger.d("Layout Not Found");
            return;
        }
        scrollToFeature();
        featureViewGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        resetFeatureAlpha();
    }

    private void resetFeatureAlpha() {
        if (currentFeature != null) {
            if (currentFeature.getIvIconImage() != null) {
                currentFeature.getIvIconImage().setAlpha(1f);
            }
            if (currentFeature.getRlFeatureNameStatus() != null) {
                currentFeature.getRlFeatureNameStatus().setAlpha(1f);
            }
        }

    }

    /**
     * Looks up the loader view inside the current feature's layout each time, because each feature
     * has its own copy.
     */
    private void bindFeatureLoader() {
        if (currentFeature == null) {
            return;
        }
        if (featureViewGroup != null) {
            LinearLayout llFeatureLoader = featureViewGroup.findViewById(R.id.llFeatureLoader);
            currentFeature.setLlFeatureLoader(llFeatureLoader);

        }
    }


    /**
     * Posted so the scroll runs after layout, when getTop and getBottom hold real values.
     */
    private void scrollToFeature() {
        if (scrollview == null || featureViewGroup == null) {
            return;
        }
        new Handler().post(this::smoothScrollToFeature);
    }

    /**
     * Centres the feature in the viewport: top 800, bottom 1200 and height 1000 give (2000 - 1000)
     * / 2 = 500, putting the view's middle at the middle of the screen. ScrollView clamps targets
     * outside its range.
     */
    private void smoothScrollToFeature() {
        if (featureViewGroup != null) {
            int top = featureViewGroup.getTop();
            int bottom = featureViewGroup.getBottom();
            int scrollViewHeight = scrollview.getHeight();
            scrollview.smoothScrollTo(0, (top + bottom - scrollViewHeight) / 2);
        }
    }

    /**
     * The skip path. It sets status 0 on the feature and on its StatusEvent or WifiEvent, if it
     * has one, and shows the status text at once with no delay. It does not call saveFeatureEvent,
     * so a feature without an event still has none. Then it advances.
     */
    private void completeFeatureAsZero() {
        if (currentFeature != null) {
            currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.GONE);
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
            currentFeature.setStatus(0);
            if (currentFeature.getEvent() != null && currentFeature.getEvent() instanceof StatusEvent) {
                StatusEvent statusEvent = (StatusEvent) currentFeature.getEvent();
                statusEvent.setStatus(0);
                currentFeature.setEvent(statusEvent);
            } else if (currentFeature.getEvent() != null && currentFeature.getEvent() instanceof WifiEvent) {
                WifiEvent wifiEvent = (WifiEvent) currentFeature.getEvent();
                wifiEvent.setStatus(0);
                currentFeature.setEvent(wifiEvent);
            }

            currentFeature.setTextViewString(currentFeature.getTvFeatureStatus(), context.getString(DiagnosisUtils.getStatusText(0)));
            int colorId = DiagnosisUtils.getStatusColor(0);
            currentFeature.setTextViewColor(currentFeature.getTvFeatureStatus(), ContextCompat.getColor(context, colorId));
            currentFeature.setUpViewVisibility(currentFeature.getTvFeatureStatus(), View.VISIBLE);
            advanceFeature();
        }
    }

    /**
     * Builds the info list and status texts right away. After 1000 ms it swaps the loader for the
     * info. After a further 3000 ms, or 2000 ms with the short delay, or 0 in compact mode, it
     * collapses the feature and advances. A long-delay call outside compact mode therefore
     * advances about four seconds later. Both stages check isFinished first.
     */
    private void showFeatureResult(boolean useLongDelay) {
        if (currentFeature == null || featureViewGroup == null) {
            return;
        }
        int delayTime = useLongDelay ? 3000 : 2000;
        if (ManufacturerChecks.isCompactMode) {
            delayTime = 0;
        }
        int completionHeaderId = DiagnosisUtils.getStatusText(currentFeature.getStatus());
        int colorId = DiagnosisUtils.getStatusColor(currentFeature.getStatus());
        RecyclerView recyclerView = currentFeature.getRvFeatureInfo();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new EventInfoAdapter(DiagnosisUtils.getEventInfoItems(currentFeature)));
        }
        currentFeature.setTextViewString(currentFeature.getTvCompletionHeaderBottom(), context.getString(completionHeaderId));
        currentFeature.setTextViewColor(currentFeature.getTvCompletionHeaderBottom(), ContextCompat.getColor(context, colorId));
        currentFeature.setTextViewString(currentFeature.getTvFeatureStatus(), context.getString(completionHeaderId));
        currentFeature.setTextViewColor(currentFeature.getTvFeatureStatus(), ContextCompat.getColor(context, colorId));
        final int delay = delayTime;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinished) {
                    currentFeature.setUpViewVisibility(currentFeature.getLlFeatureLoader(), View.GONE);
                    currentFeature.setUpViewVisibility(currentFeature.getLlInfoDetails(), View.VISIBLE);
                    if (!ManufacturerChecks.isCompactMode) {
                        currentFeature.setUpViewVisibility(currentFeature.getRvFeatureInfo(), View.VISIBLE);

                    }
                    currentFeature.setUpViewVisibility(currentFeature.getTvCompletionHeaderBottom(), ManufacturerChecks.isCompactMode ? View.GONE : View.VISIBLE);

                    scrollToFeature();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinished) {
                                currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.GONE);
                                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureStatus(), View.VISIBLE);
                                currentFeature.setUpViewVisibility(currentFeature.getRvFeatureInfo(), View.GONE);
                                currentFeature.setUpViewVisibility(currentFeature.getTvCompletionHeaderBottom(), View.GONE);
                                advanceFeature();
                                handler.removeCallbacks(this);
                            }
                        }
                    }, delay);
                }

            }
        }, 1000);
    }


    /**
     * saveFeatureEvent runs first so the stored event matches the status. runOnUiThread runs at
     * once on the main thread and posts otherwise, so the text is set before the 2000 ms timer
     * that advances.
     */
    private void finishFeatureWithStatus() {
        if (currentFeature == null) {
            return;
        }
        saveFeatureEvent();
        final int completionHeaderId = DiagnosisUtils.getStatusText(currentFeature.getStatus());
        final int colorId = DiagnosisUtils.getStatusColor(currentFeature.getStatus());
        runOnUiThread(() -> showStatusText(completionHeaderId, colorId));
        runOnUiThread(() -> hideLoaderAfterDelay(2000));
    }

    /**
     * Shows the status text and colour in both places; the bottom header is hidden in compact
     * mode.
     */
    private void showStatusText(int completionHeaderId, int colorId) {
        currentFeature.setTextViewString(currentFeature.getTvCompletionHeaderBottom(), context.getString(completionHeaderId));
        currentFeature.setTextViewColor(currentFeature.getTvCompletionHeaderBottom(), ContextCompat.getColor(context, colorId));
        currentFeature.setTextViewString(currentFeature.getTvFeatureStatus(), context.getString(completionHeaderId));
        currentFeature.setTextViewColor(currentFeature.getTvFeatureStatus(), ContextCompat.getColor(context, colorId));
        currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.GONE);
        currentFeature.setUpViewVisibility(currentFeature.getLlInfoDetails(), View.GONE);
        currentFeature.setUpViewVisibility(currentFeature.getTvCompletionHeaderBottom(), ManufacturerChecks.isCompactMode ? View.GONE : View.VISIBLE);
    }

    /**
     * After the delay, the feature collapses to its status line and the run advances, unless the
     * user has quit.
     */
    private void hideLoaderAfterDelay(int delay) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinished) {
                    currentFeature.setUpViewVisibility(currentFeature.getLlFeatureDetails(), View.GONE);
                    currentFeature.setUpViewVisibility(currentFeature.getTvFeatureStatus(), View.VISIBLE);
                    advanceFeature();
                    handler.removeCallbacks(this);
                }
            }
        }, delay);
    }

    /**
     * A StatusEvent already on the feature is updated in place. Any other event type, or none, is
     * replaced by a new StatusEvent holding the feature's status.
     */
    private void saveFeatureEvent() {
        StatusEvent statusEvent;
        if (currentFeature.getEvent() != null && currentFeature.getEvent() instanceof StatusEvent) {
            statusEvent = (StatusEvent) currentFeature.getEvent();
        } else {
            statusEvent = new StatusEvent();
        }
        statusEvent.setStatus(currentFeature.getStatus());
        currentFeature.setEvent(statusEvent);
    }

    /**
     * The resume that follows onCreate is skipped. After that, an active sensors check is always
     * restarted. Otherwise the first active check among proximity, fingerprint, brightness,
     * touchscreen and wifi is resumed, but only while no sheet is open, so nothing restarts behind
     * a question. The early returns still set keep-screen-on first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("DiagnosisActivity OnResume ");
        isResumed = true;
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            if (sensorsFeature != null) {
                sensorsFeature.stop();
                sensorsFeature.start(true);
            } else {
                if (proximityTestFeature != null && (currentDialog == null || !currentDialog.isShowing())) {
                    proximityTestFeature.start();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                } else if (fingerprintFeature != null && (currentDialog == null || !currentDialog.isShowing())) {
                    fingerprintFeature.start();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                } else if (brightnessFeature != null && (currentDialog == null || !currentDialog.isShowing())) {
                    showBrightnessPermission();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                } else if (currentFeature != null && currentFeature.getId() == 23 && !touchscreenSkipped && (currentDialog == null || !currentDialog.isShowing())) {
                    showOverlayPermission();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                } else if (wifiTestFeature != null && (currentDialog == null || !currentDialog.isShowing())) {
                    wifiTestFeature.start(true, diagnosisSourceKey);
                }
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Stops the checks that use sensors or hardware output and any playback in progress, and lets
     * the screen sleep again. Speaker, wifi and the other checks are left running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        hideKeyboard();
        Logger.d("DiagnosisActivity onPause");
        if (sensorsFeature != null) {
            sensorsFeature.stop();
        }
        if (fingerprintFeature != null) {
            fingerprintFeature.stop();
        }

        if (vibratorFeature != null) {
            vibratorFeature.stop();
        }

        if (proximityTestFeature != null) {
            proximityTestFeature.stop();
        }

        if (micFeature != null && isPlayingVoice) {
            micFeature.stopPlaying();
            if (recordingPlayed) {
                currentFeature.setUpViewVisibility(currentFeature.getRlRecordingRed(),
                        View.GONE);
            }
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Asks for confirmation through the inherited dialog; Yes and No share one click handler that
     * tells them apart by view id.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_with_actions, null, false);
        contentView.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.tvBottomSheetTitle)).setText(getString(R.string.quit_diagnosis));
        final View.OnClickListener quitListener = this::onQuitDialogClick;

        contentView.findViewById(R.id.btnYes).setOnClickListener(quitListener);
        contentView.findViewById(R.id.btnNo).setOnClickListener(quitListener);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * On Yes, isFinished is set before anything else so pending delayed runnables and late
     * callbacks stop. Active checks and speech are stopped, the engine is shut down, and the
     * headset receiver is unregistered before the screen finishes. On No, the dialog only closes.
     */
    private void onQuitDialogClick(View view) {

        switch (view.getId()) {
            case R.id.btnNo: {
                dialog.dismiss();
                break;
            }
            case R.id.btnYes: {
                this.isFinished = true;
                if (speakerFeature != null) {
                    speakerFeature.stop();
                }
                if (micFeature != null) {
                    micFeature.stopPlaying();
                }
                if (sensorsFeature != null) {
                    sensorsFeature.stop();
                }
                if (fingerprintFeature != null) {
                    fingerprintFeature.stop();
                }
                if (vibratorFeature != null) {
                    vibratorFeature.stop();
                }
                if (proximityTestFeature != null) {
                    proximityTestFeature.stop();
                }
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                    textToSpeech = null;
                }
                if (earphoneReceiver != null) {
                    unregisterReceiver(earphoneReceiver);
                    earphoneReceiver = null;
                }
                finish();
                super.onBackPressed();
                dialog.dismiss();
                overridePendingTransition(R.anim.stay, ManufacturerChecks.isCompactMode ? R.anim.stay : R.anim.exit_to_right);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets isFinished and clears currentFeature so callbacks that arrive late return at their
     * guards. It repeats the stops done by the quit path, relying on the null checks to avoid a
     * second shutdown or unregister, and drops every check reference.
     */
    @Override
    protected void onDestroy() {
        Logger.d("DiagnosisActivity onDestroy");
        super.onDestroy();
        this.isFinished = true;
        isResumed = false;
        currentFeature = null;
        if (sensorsFeature != null) {
            sensorsFeature.stop();
        }
        if (fingerprintFeature != null) {
            fingerprintFeature.stop();
        }
        if (vibratorFeature != null) {
            vibratorFeature.stop();
        }
        if (proximityTestFeature != null) {
            proximityTestFeature.stop();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        if (earphoneReceiver != null) {
            unregisterReceiver(earphoneReceiver);
            earphoneReceiver = null;
        }

        diagnosisListener = null;
        batteryFeature = null;
        bluetoothFeature = null;
        gpsFeature = null;
        wifiTestFeature = null;
        memoryFeature = null;
        internalStorageFeature = null;
        externalStorageFeature = null;
        cpuFeature = null;
        networkFeature = null;
        flashFeature = null;
        speakerFeature = null;
        earphoneFeature = null;
        sensorsFeature = null;
        fingerprintFeature = null;
        vibratorFeature = null;
        proximityTestFeature = null;
        micFeature = null;
        volumeButtonFeature = null;
        usbFeature = null;
        loaderFeature = null;
        currentDialog = null;
        dialogListener = null;
    }

    /**
     * One listener serves every bottom sheet; the tag set on each sheet arrives as the Integer
     * argument and picks the branch. A null tag does nothing.
     */
    private void createDialogListener() {
        dialogListener = new DiagnosisBottomSheet.ActionListener() {
            @Override
            public void onNegative(Object object) {
                if (object != null) {
                    int diagnosisId = (Integer) object;
                    switch (diagnosisId) {
                        // Skip answers for the wifi hotspot, touchscreen permission, DND,
                        // fingerprint-setup and brightness-permission sheets. Several check fields
                        // are cleared whichever feature is current, and status 0 is recorded.
                        case 6:
                        case 23:
                        case 429:
                        case 10011:
                        case 10013: {
                            fingerprintFeature = null;
                            brightnessFeature = null;
                            speakerFeature = null;
                            vibratorFeature = null;
                            wifiTestFeature = null;
                            completeFeatureAsZero();
                            break;
                        }
                        // Missing-SIM sheets: "Skip" on tag 421 gives status 0, and "Yes" on tag
                        // 11 gives 2. The status goes into a NetworkEvent, and the result is shown
                        // with the longer delay. It goes through showFeatureResult rather than
                        // finishFeatureWithStatus, so the NetworkEvent is not replaced by a
                        // StatusEvent.
                        case 11:
                        case 421: {
                            if (currentFeature != null) {
                                NetworkEvent networkEvent;
                                if (currentFeature.getEvent() != null) {
                                    networkEvent = (NetworkEvent) currentFeature.getEvent();
                                } else {
                                    networkEvent = new NetworkEvent();
                                }
                                if (diagnosisId == 421) {
                                    currentFeature.setStatus(0);
                                } else {
                                    currentFeature.setStatus(2);
                                }
                                networkEvent.setStatus(currentFeature.getStatus());
                                currentFeature.setEvent(networkEvent);
                                showFeatureResult(true);
                            }
                            break;
                        }
                        // Negative answers that confirm a failure for proximity, recording, volume
                        // keys, dead spot, cameras, flash, fingerprint detection and brightness;
                        // each sets status 2.
                        case 14:
                        case 18:
                        case 22:
                        case 25:
                        case 27:
                        case 28:
                        case 29:
                        case 10010:
                        case 10012: {
                            micFeature = null;
                            flashFeature = null;
                            proximityTestFeature = null;
                            volumeButtonFeature = null;
                            fingerprintFeature = null;
                            networkFeature = null;
                            brightnessFeature = null;
                            if (currentFeature != null) {
                                currentFeature.setStatus(2);
                            }
                            finishFeatureWithStatus();
                            break;
                        }
                        // Earphone question: the outputs are checked again, so a headset plugged
                        // in while the sheet was open still passes.
                        case 19: {
                            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            if (audioManager != null && isWiredHeadsetOn()) {
                                currentFeature.setStatus(1);
                            } else {
                                currentFeature.setStatus(2);
                            }
                            earphoneFeature = null;
                            finishFeatureWithStatus();
                            break;
                        }
                        // A USB event status of 3 is set when no connection was detected,
                        // alongside feature status 2.
                        case 20: {
                            if (usbFeature != null && usbFeature.isDetected()) {
                                currentFeature.setStatus(1);
                                usbFeature.getEvent().setStatus(1);
                            } else if (usbFeature != null) {
                                currentFeature.setStatus(2);
                                usbFeature.getEvent().setStatus(3);
                            }
                            if (diagnosisEvent != null && usbFeature != null) {
                                diagnosisEvent.setEvent(usbFeature.getEvent());
                            }
                            usbFeature = null;
                            finishFeatureWithStatus();
                            break;
                        }
                        // "Yes" on the mismatch sheet means the user stands by the answer, so the
                        // speaker or vibrator check records status 2.
                        case 422: {
                            currentFeature.setStatus(2);
                            speakerFeature = null;
                            vibratorFeature = null;
                            finishFeatureWithStatus();
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            // Positive answers: open settings, retry a check, or confirm a pass, depending on the
            // tag.
            @Override
            public void onPositive(Object object) {
                if (object != null) {
                    int diagnosisId = (Integer) object;
                    switch (diagnosisId) {
                        // Opens system settings and leaves the feature current; focus and resume
                        // handling pick it up when the user returns.
                        case 6:
                        case 429:
                        case 10011: {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                            break;
                        }
                        case 11:
                        case 421: {
                            if (currentFeature != null) {
                                NetworkEvent networkEvent;
                                if (currentFeature.getEvent() != null && currentFeature.getEvent() instanceof NetworkEvent) {
                                    networkEvent = (NetworkEvent) currentFeature.getEvent();
                                } else {
                                    networkEvent = new NetworkEvent();
                                }
                                if (diagnosisId == 421) {
                                    if (isUserInsertAnySim) {
                                        Logger.d("isUserInsertAnySIM true");
                                        currentFeature.setStatus(2);
                                    } else {
                                        Logger.d("isUserInsertAnySIM false");
                                        currentFeature.setStatus(-1);
                                    }

                                } else {
                                    currentFeature.setStatus(1);
                                }
                                networkEvent.setStatus(currentFeature.getStatus());
                                currentFeature.setEvent(networkEvent);
                                showFeatureResult(true);
                            }
                            break;
                        }
                        // "No" on the proximity sheet brings back the skip link and restarts the
                        // sensor.
                        case 14: {
                            if (currentFeature != null) {
                                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (proximityTestFeature != null) {
                                proximityTestFeature.start();
                            }
                            break;
                        }
                        // Positive answers that confirm the hardware worked; each sets status 1.
                        case 18:
                        case 25:
                        case 27:
                        case 28:
                        case 29:
                        case 10012: {
                            brightnessFeature = null;
                            micFeature = null;
                            flashFeature = null;
                            if (currentFeature != null) {
                                currentFeature.setStatus(1);
                            }
                            finishFeatureWithStatus();
                            break;
                        }
                        // "No" on the earphone sheet restarts detection.
                        case 19: {
                            if (currentFeature != null) {
                                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (earphoneFeature != null) {
                                earphoneFeature.start();
                            }
                            break;
                        }
                        // "No" on the USB sheet restarts the charging check.
                        case 20: {
                            if (currentFeature != null) {
                                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (usbFeature != null) {
                                usbFeature.start();
                            }
                            break;
                        }
                        // Retry of the volume-button check; key presses already counted are kept.
                        case 22: {
                            if (currentFeature != null) {
                                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (volumeButtonFeature != null) {
                                volumeButtonFeature.start();
                            }
                            break;
                        }
                        // Opens the overlay-permission screen for this package; a missing settings
                        // screen is caught and logged instead of crashing.
                        case 23: {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Logger.d("Activity Not Found");
                            }
                            break;
                        }
                        // The only button on the headset-plugged sheet skips the speaker check and
                        // drops the unplug receiver.
                        case 420: {
                            speakerFeature = null;
                            completeFeatureAsZero();
                            if (earphoneReceiver != null) {
                                unregisterReceiver(earphoneReceiver);
                                earphoneReceiver = null;
                            }
                            break;
                        }
                        // "Try again" after a mismatch repeats the vibration for id 15, or replays
                        // a new code for speaker ids 16 and 17.
                        case 422: {
                            if (currentFeature.getId() == 15) {
                                vibrationRequested = true;
                                startVibration();
                            } else if (currentFeature.getId() == 16 || currentFeature.getId() == 17) {
                                playSpeakerTest();
                            }
                            break;
                        }
                        // "No" on the fingerprint-not-detected sheet restarts the sensor.
                        case 10010: {
                            if (currentFeature != null) {
                                currentFeature.setUpViewVisibility(currentFeature.getTvFeatureSkip(), View.VISIBLE);
                            }
                            if (fingerprintFeature != null) {
                                fingerprintFeature.start();
                            }
                            break;
                        }
                        // Opens the write-settings screen; onResume then calls
                        // showBrightnessPermission to bring back the buttons.
                        case 10013: {
                            Logger.d("setBrightness: ACTION_MANAGE_WRITE_SETTINGS");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        };
    }


    /**
     * Keeps one sheet on screen: any open one is dismissed first, and a failed dismiss is logged.
     * The new sheet is built on the UI thread, cannot be cancelled, and so needs an explicit
     * answer.
     */
    private void showBottomSheet(BottomSheetData data) {
        if (data == null) return;
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }
        runOnUiThread(() -> showDialogOnUiThread(data));
    }

    private void showDialogOnUiThread(BottomSheetData data) {
        currentDialog = AppUtils.createBottomSheetDialog(context, picasso, data, false, dialogListener);
        currentDialog.setCancelable(false);
        currentDialog.show();
    }

    /**
     * True only on Android 6 and later when the filter is INTERRUPTION_FILTER_NONE (total
     * silence); priority-only and alarms-only modes return false.
     */
    public boolean isDndModeOn() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE;
    }

    /**
     * Returns the upload id to the caller instead of opening the result screen.
     */
    @Override
    public void onDiagnosisUploadedForResult(String uniqueId) {
        finishWithResult(uniqueId);
    }

    /**
     * Tag 429. On Android 6 itself only the description and "Skip" appear. On later versions a "go
     * to settings" button is added, which opens system settings.
     */
    private void showDndDialog() {
        if (isFinished) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(429);
        bottomSheetData.setTitle(getString(R.string.dnd_mode_in_on));
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            bottomSheetData.setDescription(getString(R.string.remove_the_phone_from_DND_v6));
        } else {
            bottomSheetData.setDescription(getString(R.string.remove_the_phone_from_DND));
            bottomSheetData.setPositiveText(getString(R.string.go_to_settings));
        }
        bottomSheetData.setNegativeText(getString(R.string.skip));
        bottomSheetData.setFooter(DiagnosisUtils.getFeatureEventImage("", currentFeature));
        showBottomSheet(bottomSheetData);
    }

    /**
     * Tag 422 serves both the speaker and vibrator checks; the listener picks the retry by the
     * current feature id.
     */
    private void showNumberMismatchDialog() {
        if (isFinished) {
            return;
        }
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTag(422);
        bottomSheetData.setTitle(getString(R.string.number_does_not_match));
        bottomSheetData.setDescription(getString(R.string.have_you_entered_the_number_prompted_by_the_speaker_correctly));
        bottomSheetData.setNegativeText(getString(R.string.yes));
        bottomSheetData.setPositiveText(getString(R.string.try_again));
        showBottomSheet(bottomSheetData);
    }

    /**
     * Called by the receiver when the headset is pulled: dismisses the open sheet and unregisters
     * the receiver so it fires only once.
     */
    @Override
    public void onHeadsetUnplugged() {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }
        if (earphoneReceiver != null) {
            unregisterReceiver(earphoneReceiver);
            earphoneReceiver = null;
        }
    }

    /**
     * Before Android 6 it uses the older AudioManager query. From 6 on, it scans the output
     * devices and returns true for a wired headset or a USB audio device.
     */
    private boolean isWiredHeadsetOn() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn();
        } else {
            if (audioManager != null) {
                AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo deviceInfo : audioDevices) {
                    int type = deviceInfo.getType();
                    if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                        return true;
                    }
                    if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                        return true;
                    }
                }
                return false;

            } else {
                return false;
            }
        }
    }

    /**
     * The session, loading and message hooks of the view contract do nothing on this screen.
     */
    @Override
    public void showSessionExpired() {
    }

    @Override
    public void clearUserSession() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void showMessage(String message, boolean isLong) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected String getScreenName() {
        return "Diagnostics";
    }

    /**
     * Handles both text and keys for the two digit fields of the speaker check. After each edit,
     * focus moves to the other field if that one is still empty. Once both hold a digit, the
     * fields and Done are disabled and the answer is checked: typing 4 then 7 checks 47.
     */
    private class RandomNumberWatcher implements TextWatcher, View.OnKeyListener {
        final int expectedAnswer;
        private final View view;
        private String text;

        RandomNumberWatcher(View view, int expectedAnswer) {
            this.view = view;
            this.expectedAnswer = expectedAnswer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            text = editable.toString();
            switch (view.getId()) {
                case R.id.etRandomNumber1:
                    if (text.length() >= 1 && randomNumber2.getText().length() == 0) {
                        randomNumber2.requestFocus();
                    } else {
                        randomNumber1.requestFocus();
                    }
                    break;

                case R.id.etRandomNumber2:
                    if (text.length() >= 1 && randomNumber1.getText().length() == 0) {
                        randomNumber1.requestFocus();
                    } else {
                        randomNumber2.requestFocus();
                    }
                    break;
                default:
                    break;
            }
            if (randomNumber1.getText().length() == 0 || randomNumber2.getText().length() == 0) {
                return;
            }
            randomNumber1.setEnabled(false);
            randomNumber2.setEnabled(false);
            if (currentFeature.getBtnDone() != null) {
                currentFeature.getBtnDone().setEnabled(false);
            }
            checkSpeakerAnswer(expectedAnswer);
        }

        /**
         * Key-up and other non-down events are consumed by returning true. On a down event, delete
         * or back in an empty first field opens the quit dialog, and in a filled first field it
         * clears that field. In the second field it clears the first field. Returning false for
         * down events lets the EditText handle the key as usual.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            switch (v.getId()) {
                case R.id.etRandomNumber1:
                    if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                        if (randomNumber1.getText().length() == 0) {
                            onBackPressed();
                        } else {
                            randomNumber1.getText().clear();
                        }
                    }
                    break;
                case R.id.etRandomNumber2:
                    if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK) {
                        randomNumber1.getText().clear();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Checks the vibrator answer as soon as the field holds any text. The field and Done are
     * disabled first, so further typing cannot start a second check before the result or the
     * mismatch sheet appears.
     */
    public class VibratorNumberWatcher implements TextWatcher {
        final int expectedAnswer;

        VibratorNumberWatcher(int expectedAnswer) {
            this.expectedAnswer = expectedAnswer;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field, such as the one startVibration clears, triggers no check.
            if (vibratorNumberEdit.getText().toString().isEmpty()) {
                return;
            }
            if (currentFeature.getBtnDone() != null) {
                currentFeature.getBtnDone().setEnabled(false);
            }
            vibratorNumberEdit.setEnabled(false);
            checkVibrationAnswer(expectedAnswer);
        }
    }
}
