package alrelio.android.consumer.crackdetection;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import javax.inject.Inject;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.ExifHelper;
import alrelio.android.consumer.util.PermissionHelper;
import com.google.android.material.snackbar.Snackbar;

/**
 * Screen that checks for a cracked display by holding the phone up to a mirror. The front camera
 * watches for the expected QR code. Once it is found in the right place, the screen switches to a
 * setup view and a still photo is taken and uploaded. The accelerometer flags any movement between
 * QR detection and the photo, and such a capture is rejected.
 */
public class CrackScreenDetectionActivity extends BaseActivity implements SensorEventListener, CrackScreenContract.CrackScreenView {

    @BindView(R.id.iv_qrCode)
    ImageView ivQrCode;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.rlBlackScreen)
    RelativeLayout rlCaptureScreenSetup;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.rlSurfaceView)
    RelativeLayout rlSurfaceView;
    @Inject
    CrackScreenDetectionPresenter presenter;
    private String flow;
    private CameraSource cameraSource;
    /**
     * Set once the screen's own QR code is seen in the mirror, so the photo is sent as a mirror
     * test (with the code's size and value).
     */
    boolean isMirrorTest = false;
    /**
     * Set on the first matching frame so later frames are ignored. It also stops
     * startCameraPreview from restarting the preview; resetCapture clears it.
     */
    private boolean isQrCaptured = false;
    private boolean isPhotoTaken = false;
    private boolean isDeviceTilted = false;
    private boolean isSurfaceCreated = false;

    private AudioManager audioManager;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Decaying sum of changes in acceleration magnitude, compared against 3.25 in onSensorChanged.
     */
    private float smoothedDelta;
    private double currentMagnitude;
    private double previousMagnitude;


    /**
     * Stays empty until setQrCode supplies a value; while empty, findMatchingBarcode matches
     * nothing.
     */
    private String qrValue = "";
    private boolean skippable;

    /**
     * The "flow" and "skippable" keys must match readIntentExtras.
     */
    public static Intent createIntent(Context context, String flow, boolean skippable) {
        Intent intent = new Intent(context, CrackScreenDetectionActivity.class);
        intent.putExtra("flow", flow);
        intent.putExtra("skippable", skippable);
        return intent;
    }

    /**
     * Rotates with filtering and returns a new bitmap; the source bitmap is not recycled.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crack_screen_detection);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        baseToolbar.setVisibility(View.GONE);

        readIntentExtras();
        initServices();
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            flow = intent.getStringExtra("flow");
            // Defaults to false when the extra is absent, for example when started without the
            // skippable flag.
            skippable = intent.getBooleanExtra("skippable", false);
        }
    }


    private void initServices() {
        // service for muting the camera sounds
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // get sensor manager and initialise sensor listeners
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        smoothedDelta = 0.00f;
        // Both magnitudes start at Earth's gravity, which is about what a phone at rest reports.
        // This keeps the first delta near 0 instead of a spurious jump of about 9.8.
        currentMagnitude = SensorManager.GRAVITY_EARTH;
        previousMagnitude = SensorManager.GRAVITY_EARTH;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // register sensor listener
        registerSensor();
        // Runs on every resume, so the detector and camera source are rebuilt each time the screen
        // comes back.
        setupCaptureFlow();
        // A surface that outlived the pause is not created again, so the new camera starts here.
        if (isSurfaceCreated && PermissionHelper.hasPermissions(this, DeviceConstants.permissions)) {
            startCameraPreview();
        }
    }

    public void setupCaptureFlow() {

        //setup QR code detector
        initDetector();

        // register callbacks for surface creation and then open camera
        registerSurfaceCallback();
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName() {
        return CrackScreenDetectionActivity.class.getName();
    }

    @Override
    protected BaseView getPresenter() {
        return this;
    }

    @Override
    public void hideLoading() {
        showProgress("", false);
    }

    @Override
    public void clearUserSession() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String msg, boolean playAlert) {
        displayMessage(msg, Snackbar.LENGTH_LONG, playAlert);
    }

    // init QR code detector . this is used to detect QR code in live frames from the camera
    private void initDetector() {
        // release the previous camera source and its detector before building new ones
        if (cameraSource != null) {
            cameraSource.release();
        }

        // Restricted to QR codes, so other barcode formats in view are never reported.
        final BarcodeDetector detector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build();

        // Frames reach onFrameReceived through the wrapper rather than through the empty
        // receiveDetections below.
        QrFrameProcessor qrFrameProcessor = new QrFrameProcessor(detector, this::onFrameReceived);

        // add QR detection callback
        qrFrameProcessor.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
                detector.release();
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {

            }
        });

        // setup camera source to start receiving live video feed and receive barcode detection callback
        cameraSource = new CameraSource.Builder(this, qrFrameProcessor)
                .setFacing(CameraSource.CAMERA_FACING_FRONT)
                .setAutoFocusEnabled(true)
                .build();
    }


    // callback when QR code is detected
    private void onFrameReceived(SparseArray<Barcode> barcodes, Frame frame) {
        final Barcode barcode = findMatchingBarcode(barcodes);

        // The flag is set before any other work, so only one frame per attempt goes on to the crop
        // check.
        if (!isQrCaptured && barcode != null) {
            isQrCaptured = true;
            isMirrorTest = true;
            presenter.onQrCodeDetected();

            // One pixel per byte of the frame's byte array, for width times height bytes.
            int[] pixels = new int[frame.getMetadata().getWidth() * frame.getMetadata().getHeight()];
            byte[] bytes = frame.getGrayscaleImageData().array();

            for (int i = 0; i < pixels.length; i++) {
                // The mask turns signed bytes -128..-1 into 128..255. Each byte becomes an opaque
                // gray pixel, for example 0x80 becomes 0xFF808080.
                int b = bytes[i] & 0xff;
                pixels[i] = 0xff000000 | b << 16 | b << 8 | b;
            }

            Bitmap bitmap = Bitmap.createBitmap(pixels, frame.getMetadata().getWidth(), frame.getMetadata().getHeight(), Bitmap.Config.ARGB_8888);
            bitmap = Bitmap.createBitmap(bitmap);
            // rotate the frame by 270 degrees
            bitmap = rotateBitmap(bitmap, 270f);

            // check if the QR crop area is within the bounds of the screen
            validateCropArea(bitmap, barcode.getBoundingBox());
        }
    }

    private void registerSensor() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    // check if the QR crop area is within the bounds of the screen , the check is done at
    // actual screen size
    private void validateCropArea(Bitmap bitmap, Rect barcode) {


        // Pixel sizes of the QR frame on screen: a square 200dp wide placed 100dp up from the
        // bottom edge.
        int widthDpTarget = context.getResources()
                .getDimensionPixelOffset(R.dimen._200dp);

        int distanceFromTopDpTarget = context.getResources()
                .getDimensionPixelOffset(R.dimen._100dp);


        //get the screen dimensions
        int screenHeight = AppUtils.getScreenHeight();
        int screenWidth = AppUtils.getScreenWidth();

        // horizontal margin around the QR frame
        int frameMarginX = (screenWidth - widthDpTarget) / 2;


        // calculate the aspect ratio to match dimensions of the QR code is scaled to screen dimensions
        float aspectRatioQR = (barcode.right - barcode.left) / (float) (widthDpTarget);

        com.orhanobut.logger.Logger.d("aspectRatioQR : " + (aspectRatioQR));

        // calculate the end point of the QR code
        int finalX = (int) (barcode.left - (frameMarginX) * aspectRatioQR);
        // Shifts the code's top by the screen space below the top of the QR frame, scaled by the
        // ratio.
        int finalY = (int) (barcode.top - (screenHeight - (distanceFromTopDpTarget + widthDpTarget)) * aspectRatioQR);
        int finalWidth = (int) ((screenWidth) * aspectRatioQR);
        int finalHeight = (int) ((screenHeight) * aspectRatioQR);

        com.orhanobut.logger.Logger.d("finalX: " + finalX + ", finalY: " + finalY +
                ", finalWidth" + finalWidth + ", finalHeight: " + finalHeight);

        // if the end point of the QR code crop area is > the frame dimension , then show device not detected
        if ((finalX + finalWidth) > bitmap.getWidth() || (finalY + finalHeight) > bitmap.getHeight()) {
            com.orhanobut.logger.Logger.d("showDeviceNotDetected as Crop out of bond");
            runOnUiThread(this::showDeviceNotDetected);
        } else {
            // else show screen setup after a delay and then proceed to capture the still image
            runOnUiThread(this::onCropValidated);
        }

    }

    // called when crop are is validated , and is within the bounds
    private void onCropValidated() {

        //Show screen setup view
        showSetupScreen();

        // mute camera shutter sound
        muteShutter();

        // post a 200 ms delay after showing the screen setup view and then capture a still image
        new Handler().postDelayed(this::captureStill, 200L);
    }


    // register for surface view callback so that camera preview starts when the surface is created
    private void registerSurfaceCallback() {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceCreated = true;
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isSurfaceCreated = false;
                com.orhanobut.logger.Logger.d("surfaceDestroyed");
            }
        });
    }

    // open camera and start the preview , if the there is permission for camera access
    // otherwise it first asks for camera access permission
    @SuppressLint("MissingPermission")
    private void openCamera() {
        // Requests the expected code every time the surface is created, including after a reset.
        presenter.requestQrCode();
        PermissionHelper.requestPermissions(this, DeviceConstants.permissions, this::startCameraPreview);
    }

    // start the camera preview on surface and show live video on the surface view
    private void startCameraPreview() {
        // Skipped once a code is captured, so a late permission callback cannot restart streaming
        // mid-capture.
        if (!isQrCaptured) {
            if (cameraSource != null && surfaceView.getHolder() != null) {
                try {
                    //start video streaming
                    cameraSource.start(surfaceView.getHolder());
                } catch (IOException e) {
                    com.orhanobut.logger.Logger.e("unable to start camera");
                }
            }
        }
    }

    // called by the presenter with the QR code that has to be found in the camera frames
    @Override
    public void setQrCode(String qrValue, Bitmap bitmap) {
        com.orhanobut.logger.Logger.e("setQR " + qrValue);
        // An empty value or a null bitmap is ignored and the previous code is kept.
        if (!TextUtils.isEmpty(qrValue) && bitmap != null) {
            this.qrValue = qrValue;
            ivQrCode.setImageBitmap(bitmap);
        }
    }


    // reset all the capture flow parameters
    private void resetCapture() {
        // The flags are cleared before openCamera so that startCameraPreview's guard lets the
        // preview start again.
        isQrCaptured = false;
        isDeviceTilted = false;
        isPhotoTaken = false;

        // show the surface screen
        showSurfaceScreen();

        // start video streaming again
        openCamera();
    }

    // find a detected QR code whose value matches the expected QR code
    private Barcode findMatchingBarcode(SparseArray<Barcode> barcodes) {
        // Returns the first match in array order. Matching is case-insensitive, and null means no
        // usable match.
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcode = barcodes.valueAt(i);
            if (barcode != null && barcode.format == Barcode.QR_CODE
                    && !TextUtils.isEmpty(barcode.displayValue)
                    && !TextUtils.isEmpty(qrValue)
                    && qrValue.equalsIgnoreCase(barcode.displayValue)) {
                return barcode;
            }
        }
        return null;
    }

    /**
     * Empty shutter callback required by takePicture.
     */
    private static void doNothing() {

    }

    // capture a high resolution still pic from the camera and receive in a callback in byte format
    private void captureStill() {
        cameraSource.takePicture(
                CrackScreenDetectionActivity::doNothing,
                this::processCapturedImage);
    }


    private void processCapturedImage(byte[] data) {

        // Set first so that accelerometer spikes from here on no longer mark the device as tilted.
        isPhotoTaken = true;

        // stop live streaming
        cameraSource.stop();

        // show the surface view from screen setup again
        showSurfaceScreen();

        // unmute the camera shutter sounds
        unmuteShutter();

        //check if the device is not tilted
        if (!isDeviceTilted) {

            //convert byte to bitmap
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            // get exif information from the byte array
            int rotation = ExifHelper.getOrientation(data);

            // rotate the bitmap accordingly based of exif orientation information
            switch (rotation) {
                case 90:
                    bitmap = rotateBitmap(bitmap, 90f);
                    break;
                case 180:
                    bitmap = rotateBitmap(bitmap, 180f);
                    break;
                case 270:
                    bitmap = rotateBitmap(bitmap, 270f);
                    break;
                default:
                    break;
            }


            // upload the image to the server for image processing
            uploadImage(bitmap);

        } else {
            //show device tilted message
            showDeviceTilted();
        }
    }

    // upload captured image to the server for processing
    private void uploadImage(Bitmap bitmap) {
        DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(this);
        presenter.uploadCrackImage(bitmap, isMirrorTest,
                "", "", "", deviceIdentifiers);
    }


    // mute the shutter sound of the camera
    private void muteShutter() {
        try {
            if (audioManager != null) {
                com.orhanobut.logger.Logger.d("muting shutter sound");
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Muting is attempted only with notification policy access. Any exception is
                // reported and swallowed, so the capture still proceeds.
                if (notificationManager.isNotificationPolicyAccessGranted()) {
                    audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                }
            }
        } catch (Exception e) {
            AlrelioApp.reportError(e);
        }
    }

    // unmute the shutter sound of the camera
    private void unmuteShutter() {
        try {
            if (audioManager != null) {
                com.orhanobut.logger.Logger.d("unmuting shutter sound");
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager.isNotificationPolicyAccessGranted()) {
                    audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                }
            }
        } catch (Exception e) {
            AlrelioApp.reportError(e);
        }
    }

    private boolean isTradeInFlow() {
        return !TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("TradeIn");
    }

    /**
     * Shared result sheet. An empty yesText or noText hides that button. The type decides what the
     * buttons do, as handled in onYesClicked and onNoClicked.
     */
    private void showBottomSheet(String title, String message, String yesText, String noText, int type, String referenceId) {
        View bottomSheetView = LayoutInflater.from(context)
                .inflate(R.layout.bottomsheet_with_actions, null, false);
        ((TextView) bottomSheetView.findViewById(R.id.tvBottomSheetTitle)).setText(title);
        ((TextView) bottomSheetView.findViewById(R.id.tvBottomSheetDescription)).setText(message);

        if (TextUtils.isEmpty(message)) {
            bottomSheetView.findViewById(R.id.tvBottomSheetDescription)
                    .setVisibility(View.GONE);
        }

        Button btnNo = bottomSheetView.findViewById(R.id.btnNo);
        btnNo.setText(noText);
        btnNo.setVisibility(TextUtils.isEmpty(noText) ? View.GONE : View.VISIBLE);

        Button btnCenter = bottomSheetView.findViewById(R.id.btnYes);
        btnCenter.setText(yesText);
        btnCenter.setVisibility(TextUtils.isEmpty(yesText) ? View.GONE : View.VISIBLE);

        btnCenter.setOnClickListener(view -> onYesClicked(type, view));
        btnNo.setOnClickListener(view -> onNoClicked(referenceId, type, view));
        dialog.setContentView(bottomSheetView);

        // Width is fixed at 300dp only when the manufacturer check asks for it; otherwise the
        // window keeps its default layout.
        if (ManufacturerChecks.fixedWidthDialog) {
            Window win = dialog.getWindow();
            if (win != null) {
                win.setLayout(AppUtils.dpToPx(300, context), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // Tapping outside the sheet does not dismiss it, so the user must pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onYesClicked(int type, View view) {
        dialog.dismiss();
        // Trade-in returns the type as status with an empty reference. Other flows finish without
        // setting a result here.
        if (isTradeInFlow())
            finishWithStatus(type, "");
        else
            finish();
    }

    private void onNoClicked(String referenceId, int type, View view) {
        dialog.dismiss();
        // With hideCancelButton, an empty referenceId retries and any referenceId finishes.
        // Otherwise only type 1 finishes and every other type retries.
        if (ManufacturerChecks.hideCancelButton) {
            if (TextUtils.isEmpty(referenceId)) {
                resetCapture();
            } else {
                finishWithStatus(type, referenceId);
            }
        } else {

            if (type == 1) {
                finishWithStatus(type, referenceId);
            } else {
                resetCapture();
            }
        }
    }

    // in the upgrade flow go back directly, otherwise ask before skipping the test
    @OnClick
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("Upgrade")) {
            super.onBackPressed();
        } else {
            showBottomSheet(getString(skippable ? R.string.skip_crack_detection : R.string.skip_generic), "",
                    getString(R.string.yes), getString(R.string.no), isTradeInFlow() ? 0 : 2, "");
        }
    }

    // stop listening to the accelerometer and free the camera
    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void showDeviceTilted() {
        com.orhanobut.logger.Logger.e("device tilted");
        // The Upgrade flow gets no cancel button, leaving only try again.
        String cancel = !TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("Upgrade") ? "" : getString(R.string.cancel);
        showBottomSheet(getString(R.string.do_not_move_device), "", cancel,
                getString(R.string.try_again), 2, "");
    }

    // shown when the device could not be found in the captured frame
    @Override
    public void showDeviceNotDetected() {
        com.orhanobut.logger.Logger.e("device not detected");
        String cancel = !TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("Upgrade") ? "" : getString(R.string.cancel);
        showBottomSheet(getString(R.string.do_not_move_device), getString(R.string.kindly_retry_ensure_the_entire_screen_visible),
                cancel, getString(R.string.try_again), -1, "");
    }

    @Override
    public void showCrackDescription(String referenceId, String message) {
        // The Upgrade flow skips the sheet and returns status 2 directly; showNextDialog returns
        // status 1 the same way.
        if (!TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("Upgrade")) {
            finishWithStatus(2, referenceId);
        } else {
            showBottomSheet(message, getString(R.string.crack_screen_description),
                    ManufacturerChecks.hideCancelButton ? "" : getString(R.string.cancel),
                    getString(isTradeInFlow() ? R.string.retry : R.string.next),
                    2, referenceId);
        }
    }

    @Override
    public void showNextDialog(String referenceId, String message) {
        if (!TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("Upgrade")) {
            finishWithStatus(1, referenceId);
        } else {
            showBottomSheet(message, "",
                    ManufacturerChecks.hideCancelButton || isTradeInFlow() ? "" : getString(R.string.cancel),
                    getString(R.string.next), 1, referenceId);
        }
    }

    @Override
    public void showError() {
        String cancel = !TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("Upgrade") ? "" : getString(R.string.cancel);
        showBottomSheet(getString(R.string.something_went_wrong), "", cancel,
                getString(R.string.try_again), 2, "");

    }

    private void showSetupScreen() {
        rlCaptureScreenSetup.setVisibility(View.VISIBLE);
        rlSurfaceView.setVisibility(View.GONE);
        // Hides the status and navigation bars while the setup view is shown for the photo.
        enterImmersiveMode();
    }

    private void showSurfaceScreen() {
        rlCaptureScreenSetup.setVisibility(View.GONE);
        rlSurfaceView.setVisibility(View.VISIBLE);
        exitImmersiveMode();
    }


    private void enterImmersiveMode() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    private void exitImmersiveMode() {
        // Keeps the layout fullscreen but shows the navigation bar again.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    // callback for the sensor event , check if the device is moved after the QR code is detected and a photo is not taken
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Listens to any sensor event delivered, but only the accelerometer is handled.
        int sensorType = event.sensor.getType();

        if (sensorType == Sensor.TYPE_ACCELEROMETER) {

            float[] clonedEventValues = event.values.clone();
            float xAxis = clonedEventValues[0];
            float yAxis = clonedEventValues[1];
            float zAxis = clonedEventValues[2];

            previousMagnitude = currentMagnitude;
            currentMagnitude = Math.sqrt(xAxis * xAxis
                    + yAxis * yAxis + zAxis * zAxis);

            // Positive when acceleration rises and negative when it falls, so a drop pulls the sum
            // down.
            double delta = currentMagnitude - previousMagnitude;
            Log.e("CRACK", "onSensorChanged: +" + (delta));
            // Each step keeps 90% of the old value. A single jump of 4 from rest gives 4, which
            // exceeds 3.25. It then decays to 3.6 and 3.24 with no further change.
            smoothedDelta = (float) (smoothedDelta * 0.90f + delta);

            if (smoothedDelta > 3.25) {
                // A spike outside the window between QR detection and the photo writes false. Only
                // movement inside that window rejects the capture.
                isDeviceTilted = isQrCaptured && !isPhotoTaken;
                com.orhanobut.logger.Logger.e("mobile position changed");
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // stop camera and release camera resources
    @Override
    protected void onDestroy() {
        // The camera is released here; the sensor is also unregistered in onPause.
        super.onDestroy();

        if (cameraSource != null) {
            cameraSource.stop();
            cameraSource.release();
        }

        unregisterSensor();
    }


    /**
     * Always RESULT_OK. The outcome is in "status", and the reference id, which may be empty, is
     * in "MirrorTestReferenceID".
     */
    private void finishWithStatus(int status, String message) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.putExtra("MirrorTestReferenceID", message);
        setResult(RESULT_OK, intent);
        finish();
    }
}
