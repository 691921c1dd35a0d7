/*
 * Fills the screen with a solid colour that steps through a fixed sequence over ten seconds, then
 * finishes with RESULT_OK and an empty intent. The screen stays on while in the foreground, back
 * is ignored, and the timer is cancelled on destroy so it stops ticking after the activity is
 * gone.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import oppo.consumer.android.R;

public class DiagnoseBlankScreen extends AppCompatActivity {
    private CountDownTimer countDownTimer;

    public static Intent createIntent(Context context) {
        return new Intent(context, DiagnoseBlankScreen.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.diagnose_blank_screen);

        // fullscreen
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);

        RelativeLayout lrMosaicBlankScreen = findViewById(R.id.lrDiagnoseBlankScreen);
        // One-element array so the anonymous timer can change the current colour; it starts black.
        final int[] colorArray = {R.color.black};

        // Changes the background colour every two seconds, then closes with RESULT_OK.
        countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                com.orhanobut.logger.Logger.d((Object) ("Time " + millisUntilFinished));
                // The long is cast before dividing, giving whole seconds left. The first tick, at
                // about 9999 ms, gives 9, so black stays until 8 (yellow), then 6 white, 4 red and
                // 2 green. Odd counts fall to default and keep the previous colour.
                int counter = (int) millisUntilFinished / 1000;
                switch (counter) {
                    case 8:
                        colorArray[0] = R.color.yellow;
                        break;
                    case 6:
                        colorArray[0] = R.color.white;
                        break;
                    case 4:
                        colorArray[0] = R.color.red;
                        break;
                    case 2:
                        colorArray[0] = R.color.alrelioGreen;
                        break;
                    default:
                        break;
                }
                lrMosaicBlankScreen.setBackgroundColor(
                getResources().getColor(colorArray[0]));
            }

            public void onFinish() {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        };

        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the display awake only while visible; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }
}
