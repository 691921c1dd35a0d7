/*
 * Runs a microphone check. startRecording asks for storage and record-audio permissions, then
 * records microphone audio to a file on external storage, and a Handler stops the recorder after
 * five seconds and tells the view. playRecording plays the file that the last startRecorder call
 * wrote, sending sound to the loudspeaker when a wired or USB headset is attached. After the
 * clip's duration it stops playback, deletes the file and reports back. filePath links recording,
 * playback and deletion, and stopTask holds whichever delayed stop is pending.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.Manifest;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.util.PermissionHelper;

public class AudioProbe implements DiagnosisContracts.TestListener {

  /**
   * Encoder bit rate handed to MediaRecorder.setAudioEncodingBitRate in startRecorder.
   */
  private static final int AUDIO_ENCODING_BIT_RATE = 163840;

  private final Context context;
  private final DiagnosisContracts.DiagnosisView listener;
  private final DiagnosisFeature feature;
  /**
   * new Handler() binds to the Looper of the constructing thread, so the delayed stops run on that
   * thread, and construction throws on a thread without a Looper.
   */
  private final Handler handler;
  private final AudioManager audioManager;

  private MediaRecorder recorder;
  private MediaPlayer player;
  private SimpleDateFormat dateFormat;
  private boolean playing;
  /**
   * Either finishRecording or finishPlayback; each start of recording or playback overwrites it.
   */
  private Runnable stopTask;

  /**
   * Set by startRecorder and read by playRecording and deleteRecording; null until the first
   * recording.
   */
  private String filePath;
  /**
   * Clip length in milliseconds from MediaPlayer.getDuration, used as the delay before
   * finishPlayback.
   */
  private int durationMs;

  public AudioProbe(DiagnosisContracts.DiagnosisView listener, DiagnosisFeature feature, Context context) {
    this.context = context;
    this.listener = listener;
    this.feature = feature;
    this.handler = new Handler();
    this.playing = false;
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  @Override
  public void startRecording() {
    // startRecorder formats the file name with this, so it must be set before startRecorder runs.
    dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    // The view must be a DiagnosisActivity, or the cast throws ClassCastException;
    // startTimedRecording is passed as the callback.
    PermissionHelper.requestPermissions(((DiagnosisActivity)listener), perms, this::startTimedRecording);
  }

  // Records for five seconds, then stops the recorder
  private void startTimedRecording() {
    // The delayed task is kept in stopTask so that stopRecorder and stopPlaying can cancel it.
    startRecorder();
    stopTask = this::finishRecording;
    handler.postDelayed(stopTask, 5000);
  }

  private void finishRecording() {
    // The view is notified before the recorder is stopped.
    listener.onRecordingFinished();
    stopRecorder();
    if (stopTask != null) {
      handler.removeCallbacks(stopTask);
    }
  }

  private void startRecorder() {
    // Math.round of a value in [0, 1) is 0 or 1, so the name is that digit followed by the
    // 14-digit yyyyMMddHHmmss timestamp.
    String fileName = String.valueOf(Math.round(Math.random())) + dateFormat.format(new Date());
    filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    filePath = filePath + "/Examplecorp/" + fileName + ".ogg";
    File file = new File(filePath);
    try {
      // The result of mkdirs is not checked, and an IOException from createNewFile is only logged;
      // recording still goes ahead.
      File dirs = new File(file.getParent());
      dirs.mkdirs();
      file.createNewFile();
    } catch (IOException e) {
      Logger.d(e.getLocalizedMessage());
    }

    recorder = new MediaRecorder();
    recorder.reset();
    // MediaRecorder needs the audio source before the output format, and the format before the
    // encoder.
    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    recorder.setOutputFile(filePath);
    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    recorder.setAudioEncodingBitRate(AUDIO_ENCODING_BIT_RATE);
    try {
      recorder.prepare();
      recorder.start();
    } catch (IOException|IllegalStateException e) {
      // On failure the file is removed, but the five-second stop task is still posted by
      // startTimedRecording.
      deleteRecording();
      Logger.d("Delete recorded audio file");
    }
  }

  @Override
  public void playRecording() {
    player = new MediaPlayer();
    try {
      player.setDataSource(filePath);
      // getSystemService may return null, in which case routing is left unchanged.
      if (audioManager != null) {
        boolean hasWiredHeadset = hasWiredHeadset();
        // With a wired or USB headset attached, communication mode plus speakerphone sends the
        // sound to the loudspeaker. stopPlaying restores normal mode.
        if (hasWiredHeadset) {
          audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
          audioManager.setSpeakerphoneOn(true);
        }
      }
      player.prepare();
      durationMs = player.getDuration();
      player.start();
      playing = true;
    } catch (IOException e) {
      playing = false;
      Logger.d(e.getLocalizedMessage());
    }
    this.stopTask = this::finishPlayback;
    handler.postDelayed(stopTask, durationMs);
  }

  /**
   * Stops playback and then deletes the recording file, in that order, before reporting
   * onPlaybackFinished.
   */
  private void finishPlayback() {
    stopPlaying();
    deleteRecording();
    listener.onPlaybackFinished();
    if (stopTask != null) {
      handler.removeCallbacks(stopTask);
    }
  }

  @Override
  public void stopPlaying() {
    if (player != null) {
      if (stopTask != null) {
        handler.removeCallbacks(stopTask);
      }
      try {
        // Looked up again locally; this shadows the field.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
          // Undoes the communication mode and speakerphone set by playRecording; this runs even
          // when no headset was attached.
          audioManager.setMode(AudioManager.MODE_NORMAL);
          audioManager.setSpeakerphoneOn(false);
        }
        player.stop();
        playing = false;
      } catch (RuntimeException stopException) {
        Logger.d("Error in stopping the audio");
      }
      // reset and release run even if stop threw, and nulling player makes a second stopPlaying a
      // no-op.
      player.reset();
      player.release();
      player = null;
    }
  }

  public void stopRecorder() {
    if (recorder != null) {
      if (stopTask != null) {
        handler.removeCallbacks(stopTask);
      }
      try {
        // recorder is nulled only if stop, reset and release all succeed; an exception is only
        // logged.
        recorder.stop();
        recorder.reset();
        recorder.release();
        recorder = null;
      } catch (IllegalStateException e) {
        Logger.d("Exception in Stopping the media recorder");
      } catch (Exception e) {
        Logger.d("Exception in Stopping the media recorder");
      }
    }
  }

  @Override
  public void deleteRecording() {
    File file;
    if (this.filePath != null && (file = new File(this.filePath)) != null && file.exists()) {
      Logger.d("deleteRecordedAudiofile");
      file.delete();
    }
  }

  /**
   * True only between a successful start in playRecording and the stop in stopPlaying.
   */
  @Override
  public boolean isPlaying() {
    return playing;
  }


  @SuppressWarnings("deprecation")
  private boolean hasWiredHeadset() {
    // getDevices exists only from API 23 (M), so older builds fall back to the deprecated
    // isWiredHeadsetOn.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return audioManager.isWiredHeadsetOn();
    else {
      final AudioDeviceInfo[] devices = audioManager != null ? audioManager.getDevices(AudioManager.GET_DEVICES_ALL): null;
      if (devices != null) {
        // Returns true at the first wired headset or USB device; every other type, including wired
        // headphones, does not count.
        for (AudioDeviceInfo device : devices) {
          final int type = device.getType();
          if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
            return true;
          } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
            return true;
          }
        }
      }
      return false;
    }
  }
}
