/*
 * Speaks a random two-digit code through text-to-speech and reports it to the view once speech
 * ends. play stores the engine and creates the Handler, then either speaks at once or, when the
 * feature targets the earpiece, waits 2 seconds first. speak then checks every 1300 ms until the
 * engine is idle and passes expectedCode to onCodeSpoken. stop removes both pending runnables and
 * halts the engine.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.media.AudioManager;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import java.security.SecureRandom;
import java.util.HashMap;

import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * Responsible for the speaker and earpiece speech test
 */
public class EarpieceSpeechTest implements DiagnosisContracts.SpeechListener {
    private final DiagnosisFeature feature;
    private final DiagnosisContracts.DiagnosisView listener;
    private TextToSpeech tts;
    private Handler handler;
    private Runnable speakRunnable;
    private Runnable earpieceRunnable;
    /**
     * Numeric form of the last code spoken, set by generateCode and read when speech finishes.
     */
    private int expectedCode;

    public EarpieceSpeechTest(DiagnosisContracts.DiagnosisView listener, DiagnosisFeature feature) {
        this.listener = listener;
        this.feature = feature;
    }

    @Override
    public void play(TextToSpeech speechEngine) {
        tts = speechEngine;
        // Handler() binds to the calling thread's Looper, so play must be called on a thread that
        // has one, and both runnables run there.
        handler = new Handler();
        if (feature.isEarpieceSpeaker()) {
            earpieceRunnable = new Runnable() {
                @Override
                public void run() {
                    if (speechEngine != null && !speechEngine.isSpeaking()) {
                        speak(generateCode());
                        handler.removeCallbacks(this);
                    }
                }
            };

            // Give a delay of 2 seconds so that earpiece gets on and then start speech.
            handler.postDelayed(earpieceRunnable, 2000);
        } else {
            speak(generateCode());
        }
    }


    private String generateCode() {
        // Generates a random two digit number.
        SecureRandom secureRandomGenerator = new SecureRandom();
        // nextInt(9) gives 0 to 8, so each digit is 1 to 9 and never 0, and codes range from 11 to
        // 99. For example, digits 4 and 7 give expectedCode 47 and the text "4 7", which is spoken
        // as two separate digits.
        int nextInt = secureRandomGenerator.nextInt(9) + 1;
        int nextInt2 = secureRandomGenerator.nextInt(9) + 1;
        expectedCode = nextInt * 10 + nextInt2;
        return nextInt + " " + nextInt2;
    }

    private void speak(String code) {
        if (tts != null) {
            if (feature.isEarpieceSpeaker()) {
                HashMap<String, String> ttsParams = new HashMap<>();
                // STREAM_VOICE_CALL routes the speech to the call audio stream, which plays
                // through the earpiece.
                ttsParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM,
                        String.valueOf(AudioManager.STREAM_VOICE_CALL));

                // Text to speech through the above params played in earpiece.
                tts.speak(code, TextToSpeech.QUEUE_FLUSH, ttsParams);
            } else {
                tts.speak(code, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
        // Re-posts itself every 1300 ms while the engine is still speaking. On the first idle
        // check it reports the code and stops the engine.
        speakRunnable = new Runnable() {
            @Override
            public void run() {
                if (tts != null && !tts.isSpeaking()) {
                    listener.onCodeSpoken(expectedCode);
                    tts.stop();
                    handler.removeCallbacks(this);
                } else {
                    handler.postDelayed(speakRunnable, 1300);
                }
            }
        };
        handler.postDelayed(speakRunnable, 1300);
    }

    @Override
    public void stop() {
        if (handler != null && speakRunnable != null) {
            handler.removeCallbacks(speakRunnable);
        }
        if (handler != null && earpieceRunnable != null) {
            handler.removeCallbacks(earpieceRunnable);
        }
        if (tts != null) {
            tts.stop();
        }
    }
}
