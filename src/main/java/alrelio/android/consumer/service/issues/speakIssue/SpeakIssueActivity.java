/*
 * Records a microphone voice note of up to 30 seconds, plays it back and returns it to the caller
 * as an AttachFile result. onCreate reads the intent extras, then updateViewState picks the play
 * state (when there is a saved voice with an https or local path) or the record state (with a new
 * timestamped file path described through the presenter). Recording and playback each run a
 * CountDownTimer that updates the seconds label and an ObjectAnimator that fills the circular
 * ring; every stop path resets the ring, cancels its timer and releases the media object. The
 * recorder, player, recording name, path and duration are static, so all instances of the screen
 * share them. finishWithResult returns voiceFile with result code 51, and back first restores the
 * file the screen was opened with.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pascalwelsch.holocircularprogressbar.HoloCircularProgressBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.util.PermissionHelper;
import com.google.android.material.snackbar.Snackbar;

public class SpeakIssueActivity extends alrelio.android.consumer.base.activity.BaseActivity implements SpeakIssueContract.SpeakIssueView {
    /**
     * SP_RESULT_VOICE is the key both for the AttachFile passed in and for the one returned in the
     * result intent.
     */
    public final static String SP_CONSUMER_SERVICE_REQUEST_ID = "ConsumerServiceRequestID";
    public final static String SP_RESULT_VOICE = "IssueVoice";
    public final static String SP_IS_READ_ONLY = "IsReadOnly";
    public static final String SP_IS_BOTTOMSHEET = "isBottomsheet";
    public static final String SP_IS_PUSHED = "isPushed";
    /**
     * Private key, so the brand id can only arrive through newIntent.
     */
    private static final String SP_BRAND_ID = "BrandID";

    @BindView(R.id.tvMicrophoneRecordTime)
    TextView tvMicrophoneRecordTime;

    @BindView(R.id.ivLoaderStill)
    ImageView ivLoaderStill;

    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;

    @BindView(R.id.pbRecordVoice)
    HoloCircularProgressBar pbRecordVoice;

    @BindView(R.id.ivRecordVoice)
    ImageView ivRecordVoice;

    @BindView(R.id.ivPlayVoice)
    ImageView ivPlayVoice;

    @BindView(R.id.ivStopVoice)
    ImageView ivStopVoice;

    @BindView(R.id.llDoneButtons)
    LinearLayout llDoneButtons;

    @BindView(R.id.tvStartInstruction)
    TextView tvStartInstruction;

    @BindView(R.id.vToolbarDivider)
    View vToolbarDivider;

    @BindView(R.id.rlRecordVoiceIndicator)
    RelativeLayout rlRecordVoiceIndicator;

    @BindView(R.id.rlMediaButtons)
    RelativeLayout rlMediaButtons;

    @BindView(R.id.rlRecordVoiceDone)
    RelativeLayout rlRecordVoiceDone;

    @BindView(R.id.activity_speak_issue)
    RelativeLayout rlActivity;

    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    /**
     * Static, so these are shared by every instance of the activity, and a new instance replaces
     * whatever recorder or player an earlier one left here.
     */
    private static MediaRecorder mediaRecorder;
    private static MediaPlayer mediaPlayer;

    /**
     * countdownTimer enforces the 30-second recording limit; recordTimer shows elapsed seconds
     * during playback.
     */
    private CountDownTimer countdownTimer;
    private CountDownTimer recordTimer;

    /**
     * Static like the media objects; prepareNewRecording, loadExistingRecording and resetRecording
     * overwrite them, and every start and measure call reads them.
     */
    private static String recordingName;
    private static String recordingPath;
    /**
     * Length of the current file in milliseconds, set only by measureRecordingDuration and used as
     * both the playback timer and the ring duration.
     */
    private static long recordingDurationMs;

    private int consumerServiceRequestId;
    /**
     * voiceFile is the working file returned on submit; originalVoiceFile is what came in,
     * restored on back and cleared by resetRecording.
     */
    private AttachFile voiceFile,originalVoiceFile;
    private boolean isReadOnly;
    /**
     * True once a finished recording exists; it decides whether the stop button stops the recorder
     * or the player, and whether play and the done buttons do anything.
     */
    private boolean hasRecording;
    private boolean isPlaying;
    private boolean isPushed;
    private boolean isBottomsheet;

    private int brandId;
    private Animation slideUpAnimation;


    /**
     * The same three permissions are checked before both recording and playback.
     */
    private final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * isSheetView is stored under the bottom-sheet key; readIntentExtras reads each extra back
     * with its own default.
     */
    public static Intent newIntent(Context context, int consumerServiceRequestId, AttachFile voiceFile, boolean isReadOnly, boolean isSheetView, boolean isPushed, int brandId) {
        Intent intent = new Intent(context, SpeakIssueActivity.class);
        intent.putExtra(SP_CONSUMER_SERVICE_REQUEST_ID, consumerServiceRequestId);
        intent.putExtra(SP_RESULT_VOICE, voiceFile);
        intent.putExtra(SP_IS_READ_ONLY, isReadOnly);
        intent.putExtra(SP_IS_BOTTOMSHEET, isSheetView);
        intent.putExtra(SP_IS_PUSHED, isPushed);
        intent.putExtra(SP_BRAND_ID, brandId);
        return intent;
    }

    /**
     * Filled by SpeakIssueActivityMembersInjector; prepareNewRecording needs it already set when
     * updateViewState runs in onCreate.
     */
    SpeakIssuePresenter presenter;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_speak_issue);
        // The slide animation must be loaded before updateViewState, because setupLayout starts it
        // in bottom-sheet mode, and the extras must be read first because every branch depends on
        // them.
        slideUpAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.slide_up_bottom);
        readIntentExtras();
        updateViewState();
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Defaults when an extra is absent: request id -1, brand id 0, not read-only, not a bottom
        // sheet, and pushed (back arrow and slide-right exit).
        consumerServiceRequestId = intent.getIntExtra(SP_CONSUMER_SERVICE_REQUEST_ID, -1);
        originalVoiceFile = intent.getParcelableExtra(SP_RESULT_VOICE);
        isReadOnly = intent.getBooleanExtra(SP_IS_READ_ONLY, false);
        isPushed = intent.getBooleanExtra(SP_IS_PUSHED, true);
        isBottomsheet = intent.getBooleanExtra(SP_IS_BOTTOMSHEET, false);
        // Both fields start as the same object; they only diverge when a new recording file is
        // prepared or cleared.
        voiceFile = originalVoiceFile;
        brandId = intent.getIntExtra(SP_BRAND_ID, 0);


    }

    @Override
    public void hideLoading() {
        // Calls the base showProgress with the processing text and false; submitVoice calls this
        // just before handing the file to the presenter.
        showProgress(getString(oppo.consumer.android.R.string.processing), false);
    }

    @Override
    public void clearUserSession() {
        // Here clearing the session only hides the progress dialog.
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean finish) {
        displayMessage(message, Snackbar.LENGTH_LONG, finish);
    }

    private void setupToolbar() {
        // A bottom sheet has no toolbar; otherwise the title follows read-only mode and the icon
        // follows isPushed.
        if(!isBottomsheet){
            setupToolbar(getString(isReadOnly ? R.string.hear_voice : R.string.record_voice), R.color.toolbar_text, R.color.toolbar, isPushed ? R.drawable.ic_back :R.drawable. ic_back_cross);
        }else {
            baseToolbar.setVisibility(View.GONE);
        }
    }

    private void setupLayout(){
        vToolbarDivider.setVisibility(View.GONE);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        // The container swallows its own clicks, so taps inside the sheet do not reach rlActivity,
        // whose listener acts as back when the dimmed area outside is tapped.
        rlContainer.setOnClickListener(SpeakIssueActivity::onContainerClicked);
        rlActivity.setOnClickListener(this::onBackClicked);
        rlContainer.setAnimation(slideUpAnimation);
        rlContainer.startAnimation(slideUpAnimation);

        // The three blocks below get 16dp top and bottom and 32dp side margins, and BELOW rules
        // stack them as indicator, media buttons, done buttons.
        int marginTopBottom = getResources().getDimensionPixelOffset(R.dimen._16dp);
        int leftRight = getResources().getDimensionPixelOffset(R.dimen._32dp);

        RelativeLayout.LayoutParams ivMicLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivMicLayoutParams.setMargins(leftRight,marginTopBottom,leftRight, marginTopBottom);
        rlRecordVoiceIndicator.setLayoutParams(ivMicLayoutParams);

        RelativeLayout.LayoutParams rlMediaButtonsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlMediaButtonsLayoutParams.setMargins(leftRight,marginTopBottom,leftRight, marginTopBottom);
        rlMediaButtonsLayoutParams.addRule(RelativeLayout.BELOW,R.id.rlRecordVoiceIndicator);
        rlMediaButtons.setLayoutParams(rlMediaButtonsLayoutParams);

        RelativeLayout.LayoutParams llDoneButtonsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llDoneButtonsLayoutParams.setMargins(leftRight,marginTopBottom,leftRight, marginTopBottom);
        llDoneButtonsLayoutParams.addRule(RelativeLayout.BELOW,R.id.rlMediaButtons);
        rlRecordVoiceDone.setLayoutParams(llDoneButtonsLayoutParams);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


//#region Basic flow
    public void updateViewState() {
        // Bottom-sheet layout is applied before the state branches. When read-only with no saved
        // voice, neither branch runs, so the icons keep their layout defaults and no file is
        // prepared.
        if(isBottomsheet){
            setupLayout();
        }
        setupToolbar();
        if (hasSavedVoice()) {
            loadExistingRecording();
            measureRecordingDuration();
            showPlayState();
        } else if (!isReadOnly) {
            prepareNewRecording();
            showRecordState();
        }
        updateDoneButtons();
    }

    private boolean hasSavedVoice() {
        if (voiceFile == null) return false;
        if (!TextUtils.isEmpty(voiceFile.getFilePath()) && voiceFile.getFilePath().contains("https://"))
            return true;
        else return !TextUtils.isEmpty(voiceFile.getLocalFilePath());
    }

    private void loadExistingRecording() {
        // The remote path wins over the local one, in the same order hasSavedVoice checks them;
        // callers check hasSavedVoice first, so one of the two branches applies.
        hasRecording = true;
        recordingName = voiceFile.getFileName();
        if (!TextUtils.isEmpty(voiceFile.getFilePath()) && voiceFile.getFilePath().contains("https://"))
            recordingPath = voiceFile.getFilePath();
        else if (!TextUtils.isEmpty(voiceFile.getLocalFilePath()))
            recordingPath = voiceFile.getLocalFilePath();
    }

    private void prepareNewRecording() {
            // hasRecording stays false until stopRecording marks the file finished. The name is
            // Recording_ followed by 14 digits running from year to second. The file goes in a
            // fixed folder under external storage with a .ogg extension. mkdir creates only that
            // last folder level. The presenter turns the name, path, request id and brand id into
            // the AttachFile kept as voiceFile.
            hasRecording = false;
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
            recordingName = String.valueOf("Recording_" + timeStamp);
            recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Alrelio/";
            File file = new File(recordingPath);
            if (!file.exists()) file.mkdir();
            recordingPath = recordingPath + recordingName + ".ogg";
            voiceFile = presenter.createRecording(recordingName, recordingPath,consumerServiceRequestId,brandId);
            showDefaultTime();

    }

    private void resetRecording() {
            // Clearing originalVoiceFile means backing out after a clear returns null as the
            // result voice, not the file the screen opened with; prepareNewRecording then assigns
            // a fresh path and voiceFile.
            hasRecording = false;
            voiceFile = null;
            originalVoiceFile = null;
            recordingName = "";
            recordingPath = "";
            showDefaultTime();
            prepareNewRecording();
    }

    private void measureRecordingDuration() {
        // A temporary player is prepared only to read the length, then released. The label shows
        // whole seconds, so 12840 ms shows 12. If prepare fails, recordingDurationMs keeps its
        // previous value and that is shown instead.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(recordingPath);
            mediaPlayer.prepare();
            recordingDurationMs = mediaPlayer.getDuration();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IOException e) {
            com.orhanobut.logger.Logger.d((Object) ("Exception in measuring recorded time : " + e.getMessage()));
            mediaPlayer.release();
            mediaPlayer = null;
        }
        showTime(String.valueOf(recordingDurationMs / 1000));
    }


    private void showDefaultTime() {
        // 30 matches the recording limit in startCountdown.
        showTime(String.valueOf(30));
    }

    private void showTime(String timeRemaining) {
        tvMicrophoneRecordTime.setText(timeRemaining);
    }

    @OnClick
    public void recordVoice() {
            // Recording only starts from the permission callback, never directly.
            requestRecordPermission();
    }

    @OnClick
    public void playVoice() {
        // Taps are ignored before a recording exists and while one is already playing.
        if (hasRecording) {
            if(!isPlaying){
                requestPlayPermission();
            }
        }

    }

    @OnClick
    public void stopVoice() {
        // Before a recording exists the stop icon can only mean the recorder is running;
        // afterwards it means playback.
        if (!hasRecording) {
            stopRecording();
            updateDoneButtons();
        } else {
            if (isPlaying) {
                stopPlayback();
            }
        }
    }

    @OnClick
    public void clearRecordedVoice() {
        com.orhanobut.logger.Logger.d((Object) "Clear voice");
        // Playback is stopped before the file is dropped; resetRecording leaves hasRecording
        // false, so updateDoneButtons hides the done buttons.
        if (isPlaying) {
            stopPlayback();
        }
        resetRecording();
        showRecordState();
        updateDoneButtons();
    }

//#endregion

//#region Timer
    private void startCountdown() {
        // Ticks every second with the seconds left, counting down from 29; onFinish stops the
        // recording automatically at the limit.
        countdownTimer = new CountDownTimer(30 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                showTime(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                stopRecording();
            }
        };
        countdownTimer.start();
    }

    private void cancelCountdown() {
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    private void startPlaybackTimer() {
        // Counts down over the recording length and shows elapsed seconds as total seconds minus
        // seconds left. The division truncates before Math.round, so with 12840 ms total and 9800
        // ms left it shows 12 - 9 = 3. onFinish returns to the play state.
        recordTimer = new CountDownTimer(recordingDurationMs, 1000) {
            public void onTick(long millisUntilFinished) {
                showTime(String.valueOf(Math.round(recordingDurationMs / 1000) - millisUntilFinished / 1000));
            }

            public void onFinish() {
                stopPlayback();
            }
        };
        recordTimer.start();
    }

    private void cancelPlaybackTimer() {
        if (recordTimer != null)
            recordTimer.cancel();

    }

//#endregion

//#region Animation
    private static void onContainerClicked(View view) {
        //Do nothing
    }

    private void animateRing(long duration) {
        // The bar goes back to empty and then animates to full over the given duration: 30000 ms
        // while recording, or the file length during playback.
        pbRecordVoice.setProgress(0.0f);
        pbRecordVoice.setMarkerProgress(1f);
        animateProgress(pbRecordVoice, null, 1f, duration);
        pbRecordVoice.setMarkerProgress(1f);
    }

    private void resetProgress(){
        // Zero duration plus cancel and end stops the animator at once; the cancel and end
        // listeners set the bar to full, so the bar is reset to 0 only after they run.
        if(progressAnimator != null){
            progressAnimator.setDuration(0);
            progressAnimator.cancel();
            progressAnimator.end();
        }
        pbRecordVoice.setProgress(0.0f);
        pbRecordVoice.setMarkerProgress(0f);
    }

    private void setLoaderVisible(boolean isVisible) {
        // true shows the still image, the idle look after a stop; false shows the animated
        // indicator while recording or playing.
        if (isVisible) {
            ivLoaderStill.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
        } else {
            ivLoaderStill.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
        }
    }

//#endregion

//#region Recording setup, start, stop

    private void requestRecordPermission() {
        // startRecording runs only inside the callback passed to PermissionHelper.
        PermissionHelper.checkPermissions(this, requiredPermissions, () -> {
            startRecording();
        });
    }

    private void startRecording() {
        // The UI switches to the stop state before the recorder exists. The ring and countdown
        // start only after start succeeds. After resetRecording the name and path are empty
        // strings, not null, so they pass this check.
        showDefaultTime();
        showStopState();
        setLoaderVisible(false);
        if (recordingName != null && recordingPath != null) {
            try {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFile(recordingPath);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                // The encoder is set after the output format, and prepare comes before start, as
                // MediaRecorder requires.
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                mediaRecorder.prepare();
                mediaRecorder.start();
            } catch (IOException | IllegalStateException e) {
                // On failure the partly built recorder is released and the screen goes back to the
                // record state without starting the ring or countdown.
                resetProgress();
                cancelCountdown();
                com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
                mediaRecorder.release();
                mediaRecorder = null;
                setLoaderVisible(true);
                showRecordState();
                return;
            }
            animateRing(30 * 1000);
            startCountdown();
        }
    }

    private void stopRecording() {
        // The countdown is cancelled before release so its onFinish cannot stop twice.
        // hasRecording is set before showPlayState and updateDoneButtons so the done buttons
        // appear. Measuring last reads the finished file and shows its length. Any exception is
        // logged.
        try {
            setLoaderVisible(true);
            resetProgress();
            cancelCountdown();
            releaseRecorder();
            hasRecording = true;
            showPlayState();
            updateDoneButtons();
            measureRecordingDuration();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
        }
    }

    private void releaseRecorder() {
        try {
            // A null recorder is skipped, so back can call this whether or not recording ran; stop
            // or release errors are only logged.
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }catch (Exception e){
            com.orhanobut.logger.Logger.d((Object) "Exception : ");
        }
    }

//#endregion

//#region Play recorded recording, stop
    private void requestPlayPermission() {
        PermissionHelper.checkPermissions(this, requiredPermissions, () -> {
            startPlayback();
        });
    }

    private void startPlayback() {
        // Measuring first means the ring and playback timer use this file's length. isPlaying
        // becomes true only after the player starts.
        measureRecordingDuration();
        showStopState();
        setLoaderVisible(false);
        if (recordingPath != null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(recordingPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // On a load failure the player is dropped and stopPlayback returns the screen to
                // the play state.
                com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
                cancelPlaybackTimer();
                resetProgress();
                mediaPlayer.release();
                mediaPlayer = null;
                stopPlayback();
                return;
            }
            animateRing(recordingDurationMs);
            startPlaybackTimer();
            isPlaying = true;
        }
    }

    private void stopPlayback() {
        // Called by the timer finish, the stop button, clear, submit and back. The final measure
        // resets the label to the full length of the file.
        try {
            setLoaderVisible(true);
            resetProgress();
            cancelPlaybackTimer();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
            showPlayState();
            measureRecordingDuration();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
        }
    }

//#endregion

//#region utils
    private ObjectAnimator progressAnimator;
    @SuppressLint("AnimatorKeep")
    private void animateProgress(final HoloCircularProgressBar progressBar, Animator.AnimatorListener listener, float progress, long duration) {
        // Animates the bar's progress property to the target. The update listener pushes each
        // animated value into the bar, and the end and cancel listeners snap it to the target. The
        // optional extra listener is added after these two.
        progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", progress);
        progressAnimator.setDuration(duration);

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        if (listener != null) {
            progressAnimator.addListener(listener);
        }
        progressAnimator.reverse();
        progressAnimator.addUpdateListener(animation -> SpeakIssueActivity.updateProgress(progressBar, animation));
        progressBar.setMarkerProgress(progress);
        progressAnimator.start();
    }

    private static void updateProgress(HoloCircularProgressBar progressBar, ValueAnimator animation) {
        // The animator was built with ofFloat, so the animated value is a Float.
        float animProgress = (Float) animation.getAnimatedValue();
        progressBar.setProgress(animProgress);
    }

//#endregion

//#region actions

    private void showRecordState() {
        // Each of the three state methods shows exactly one of record, play and stop and sets the
        // matching instruction text.
        ivRecordVoice.setVisibility(View.VISIBLE);
        ivPlayVoice.setVisibility(View.GONE);
        ivStopVoice.setVisibility(View.GONE);
        tvStartInstruction.setText(R.string.tap_to_start_recording);
    }

    private void showPlayState() {
        ivRecordVoice.setVisibility(View.GONE);
        ivPlayVoice.setVisibility(View.VISIBLE);
        ivStopVoice.setVisibility(View.GONE);
        tvStartInstruction.setText(R.string.tap_to_play);
    }

    private void showStopState() {
        ivRecordVoice.setVisibility(View.GONE);
        ivPlayVoice.setVisibility(View.GONE);
        ivStopVoice.setVisibility(View.VISIBLE);
        tvStartInstruction.setText(R.string.tap_to_stop);
    }

    @SuppressLint("AnimatorKeep")
    private void updateDoneButtons() {
        // Submit and clear are shown only when a recording exists and the screen is editable.
        if (!hasRecording || isReadOnly) {
            llDoneButtons.setVisibility(View.GONE);
        } else {
            llDoneButtons.setVisibility(View.VISIBLE);
        }
    }

//#endregion

//#region Submit recording
    @OnClick
    public void submitVoice() {
        com.orhanobut.logger.Logger.d((Object) "Submit voice");
        // Playback stops before submitting. Nothing is sent unless hasSavedVoice holds for the
        // current voiceFile.
        if (isPlaying) {
            stopPlayback();
        }
        if (hasSavedVoice()) {
            hideLoading();
            presenter.submitRecording(activityContext, voiceFile);
        }

    }

    @Override
    public void onBackPressed() {
        // Not playing means the recorder may be running, so the countdown is cancelled and the
        // recorder released, dropping any recording in progress.
        if (isPlaying) {
            stopPlayback();
        } else {
            cancelCountdown();
            releaseRecorder();
        }
        // Back always returns the file the screen opened with (or null after a clear), not a newly
        // recorded one.
        voiceFile = originalVoiceFile;
        finishWithResult();
    }

//#endregion

//#region End flow
    @Override
    public void finishWithResult() {
        // Result code 51 carries voiceFile. The exit transition is applied after finish: a fade
        // for a bottom sheet, slide-right for pushed screens, slide-down otherwise.
        Intent intent = new Intent();
        intent.putExtra(SP_RESULT_VOICE, voiceFile);
        setResult(51, intent);
        finish();
        if(isBottomsheet){
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }else{
            if(isPushed){
                overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
            }else{
                overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
            }


        }
    }

    @Override
    protected BaseView getPresenter() {
        // The activity serves as its own BaseView for the base class.
        return this;
    }

//#endregion
}
