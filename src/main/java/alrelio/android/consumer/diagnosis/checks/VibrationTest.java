/*
 * Checks for a vibrator and plays a random number of pulses for the user to count. start only
 * reports whether a vibrator exists. vibrate picks one of five patterns, posts it to the handler,
 * and after the pattern's total duration calls showVibratorInput with the pulse count. stop
 * cancels the vibration and both runnables and marks the run skipped, which also keeps finish from
 * reporting.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;

import java.security.SecureRandom;
import java.util.ArrayList;

import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * Responsible for the vibration test
 */
public class VibrationTest implements DiagnosisContracts.FlowListener {
    private final Vibrator vibrator;
    private final ArrayList<long[]> patterns;
    private final DiagnosisFeature feature;
    private final DiagnosisContracts.DiagnosisView listener;
    private final Handler handler;
    /**
     * Each array uses the Vibrator timing format: a leading 0 ms delay, then alternating on and
     * off times. pattern4 is one pulse, a 1500 ms gap and a second pulse, so the number in each
     * name is twice the pulse count.
     */
    private final long[] shortPattern = {0, 1000};
    private final long[] pattern4 = {0, 1000, 1500, 1000};
    private final long[] pattern6 = {0, 1000, 1500, 1000, 1500, 1000};
    private final long[] pattern8 = {0, 1000, 1500, 1000, 1500, 1000, 1500, 1000};
    private final long[] pattern10 = {0, 1000, 1500, 1000, 1500, 1000, 1500, 1000, 1500, 1000};
    private boolean skipped;
    private Runnable finishRunnable;
    private Runnable vibrateRunnable;

    public VibrationTest(DiagnosisContracts.DiagnosisView listener, DiagnosisFeature feature, Context context) {
        this.listener = listener;
        this.feature = feature;
        this.patterns = new ArrayList<>();
        this.patterns.add(shortPattern);
        this.patterns.add(pattern4);
        this.patterns.add(pattern6);
        this.patterns.add(pattern8);
        this.patterns.add(pattern10);
        // The handler is created in the constructor, so it binds to the constructing thread's
        // Looper, and both runnables run there.
        handler = new Handler();
        skipped = false;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void start() {
        if (vibrator != null && vibrator.hasVibrator()) {
            listener.onVibratorAvailable();
        } else {
            listener.onVibratorNotFound();
        }
    }

    @Override
    public void vibrate() {
        com.orhanobut.logger.Logger.e("checkVibratorStatus", new Object[0]);
        skipped = false;
        // nextInt is 1 to 5 and equals the pulse count of the chosen pattern. For example, 3 picks
        // pattern6, which has three pulses, and 3 is later passed to showVibratorInput.
        int nextInt = new SecureRandom().nextInt(5) + 1;
        final long[] pattern = this.patterns.get(nextInt - 1);
        // Sum of all timings. pattern6 gives 0+1000+1500+1000+1500+1000 = 6000 ms, so finish is
        // posted to run when the last pulse ends.
        int patternDuration = patternDuration(pattern);

        vibrateRunnable = new Runnable() {
            @Override
            public void run() {
                vibrate(pattern);
            }
        };

        finishRunnable = new Runnable() {
            @Override
            public void run() {
                finish(nextInt);
            }
        };

        handler.post(vibrateRunnable);
        handler.postDelayed(finishRunnable, patternDuration);
    }

    private void vibrate(long[] pattern) {
        if (this.vibrator != null) {
            // Repeat index -1 plays the pattern once without looping.
            this.vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Reports only if the flow was not skipped. stop() sets skipped, so later calls do
     * nothing until vibrate() resets it.
     */
    private void finish(int i) {
        if (!this.skipped) {
            listener.showVibratorInput(i);
            stop();
        }
    }

    private int patternDuration(long[] pattern) {
        int duration = 0;
        for (long step : pattern) {
            // The longest pattern totals 5×1000 + 4×1500 = 11000 ms, far inside int range, so the
            // cast cannot overflow.
            duration = (int) (duration + step);
        }
        return duration;
    }


    @Override
    public void stop() {
        com.orhanobut.logger.Logger.d((Object) "stopVibratorOnSkip");
        if (vibrator != null) {
            vibrator.cancel();
            skipped = true;
            // The runnables exist only after vibrate has run at least once. Before that, nothing
            // is queued to remove.
            if (handler != null && vibrateRunnable != null && finishRunnable != null) {
                handler.removeCallbacks(vibrateRunnable);
                handler.removeCallbacks(finishRunnable);
            }
        }
    }

    @Override
    public boolean isVibrating() {
        // True from construction, or from a call to vibrate, until stop runs. This includes the
        // stop that finish calls after showing the input.
        return !skipped;
    }

}
