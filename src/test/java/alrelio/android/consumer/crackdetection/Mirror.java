package alrelio.android.consumer.crackdetection;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.diagnosis.Taps;
import oppo.consumer.android.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The mirror test as a person and the phone do it: the trade-in's way to it from Home, the
 * camera's frames of the screen in the mirror, and a phone that moves.
 */
public final class Mirror {

    private Mirror() {
    }

    /** A phone with a front camera and an accelerometer, whose owner lets the app use the camera. */
    public static void phone() {
        MirrorCamera.install();
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Home's trade-in tile, its prompt, then the scanner; returns the scanner. */
    public static Activity openTradeIn(Activity home) throws Exception {
        Screens.tap(home, "Trade in this device");
        Taps.tapInDialog(home.getString(R.string.lets_begin));
        return Taps.next(home, 3000);
    }

    /** Types a QR code on the scanner; returns the screen it leads to, or null. */
    public static Activity type(Activity scan, String code) throws Exception {
        EditText field = scan.findViewById(R.id.etQrCode);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return Taps.next(scan, 3000);
    }

    /** Starts the test from its instructions; the camera's surface is made, as the window does. */
    public static Activity start(Activity intro) throws Exception {
        Activity detect = Screens.open(intro, "Initiate mirror test");
        SurfaceView surface = detect.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        Screens.settle(300);
        return detect;
    }

    /** The camera sees the screen in the mirror; the app finds its code and is about to take the photo. */
    public static void seeScreen(Activity detect) throws Exception {
        ImageView code = detect.findViewById(R.id.iv_qrCode);
        MirrorCamera.showInMirror(((BitmapDrawable) code.getDrawable()).getBitmap());
        for (int i = 0; i < 100 && !detect.findViewById(R.id.rlBlackScreen).isShown(); i++) {
            Screens.idle();
            Thread.sleep(20);
        }
    }

    /** The phone is moved (a jolt the accelerometer reports). */
    public static void move() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 4f, 14f}).build());
    }

    /** Hands the test's result to the screen that asked for it (through the instructions, as Android forwards it). */
    public static void returnResult(Activity caller, Activity detect) {
        shadowOf(caller).receiveResult(new Intent(caller, CrackScreenIntroActivity.class),
                shadowOf(detect).getResultCode(), shadowOf(detect).getResultIntent());
    }
}
