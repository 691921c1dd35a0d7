/*
 * Shows a live preview from one camera through the camera2 API and turns a button press into a
 * single JPEG file. onResume starts a background HandlerThread, then opens the camera as soon as
 * the TextureView's surface exists. openCamera picks the camera and builds a JPEG ImageReader.
 * onOpened then starts a preview session that feeds both the view and the reader. takePicture
 * sends one still capture into the reader, and onImageAvailable saves the bytes and finishes the
 * screen on the UI thread. The camera fields are touched from both the UI thread and the camera
 * thread, and a one-permit semaphore keeps closeCamera from running while an open is still
 * pending.
 */
package alrelio.android.consumer.diagnosis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;

/**
 * Camera test on android.hardware.camera2: shows the back or front camera on a TextureView and
 * takes one JPEG. Returns RESULT_OK with the photo's path in the "Obj" extra, or result code 2 when
 * the camera cannot be opened or the photo cannot be taken or saved.
 */
public class Camera2TestActivity extends BaseActivity {

    /**
     * Read once in onCreate, and used to choose the lens and to name the saved file.
     */
    private boolean isBackCamera;
    private TextureView textureView;
    /**
     * Set in onOpened on the camera thread and cleared on close, disconnect or error; takePicture
     * and onConfigured treat null as "no camera".
     */
    private CameraDevice cameraDevice;
    /**
     * Set only in onConfigured, so a press before the preview session is ready does nothing.
     */
    private CameraCaptureSession captureSession;
    /**
     * Created again on each openCamera with room for a single image, and closed in closeCamera.
     */
    private ImageReader imageReader;
    /**
     * Copied into JPEG_ORIENTATION of each still capture; 0 when the camera does not report it.
     */
    private int sensorOrientation;
    private HandlerThread backgroundThread;
    /**
     * Camera callbacks, session callbacks and the image listener all run on this handler; it
     * exists only between onResume and onPause.
     */
    private Handler backgroundHandler;
    /**
     * One permit, taken just before the camera is asked to open and given back once onOpened has
     * set up the preview, or earlier on error, disconnect or exception; closeCamera takes it too,
     * so closing waits for a pending open.
     */
    private final Semaphore cameraOpenCloseLock = new Semaphore(1);

    /**
     * True opens the back camera, false the front one.
     */
    public static Intent createIntent(Context context, boolean isBackCamera) {
        Intent intent = new Intent(context, Camera2TestActivity.class);
        // onCreate reads this key and falls back to true, the back camera, when it is missing.
        intent.putExtra("isBackCamera", isBackCamera);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_test);
        isBackCamera = getIntent().getBooleanExtra("isBackCamera", true);
        setupToolbar(getString(isBackCamera ? R.string.back_camera_text : R.string.front_camera_text),
                R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        // The preview view is made in code and placed inside the cameraPreview container.
        textureView = new TextureView(this);
        ((FrameLayout) findViewById(R.id.cameraPreview)).addView(textureView);
        findViewById(R.id.btnCapture).setOnClickListener(view -> takePicture());
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    /**
     * The camera is held only while the screen is in front; it opens once the preview surface is
     * ready.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A fresh thread on every resume, made before openCamera because openCamera hands
        // backgroundHandler to both the reader and the camera.
        backgroundThread = new HandlerThread("CameraTest");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // When the screen comes back after a pause the surface can still exist, so no listener
        // callback would come; otherwise the camera waits for onSurfaceTextureAvailable.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // True lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed before the thread its callbacks run on is stopped; the fields are
        // then nulled so the next onResume builds new ones.
        closeCamera();
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
        super.onPause();
    }

    /**
     * Opens the first camera facing the wanted way, with a JPEG reader of its largest size. The
     * camera permission is asked by DiagnosisActivity before this screen starts.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        int facing = isBackCamera ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        boolean locked = false;
        try {
            // The first camera that passes the checks is opened and the method returns, so any
            // later camera facing the same way is never used.
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Cameras with no reported facing, the other facing, or no stream map are skipped.
                if (lensFacing == null || lensFacing != facing || map == null) {
                    continue;
                }
                Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                sensorOrientation = orientation == null ? 0 : orientation;
                // An empty size array makes largest throw at sizes[0]; that is caught below as a
                // RuntimeException, and the screen ends with failure.
                Size largest = largest(map.getOutputSizes(ImageFormat.JPEG));
                imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 1);
                imageReader.setOnImageAvailableListener(this::onImageAvailable, backgroundHandler);
                // Taken before openCamera so that onPause cannot close things between the request
                // and onOpened; locked tells the catch block whether the permit must be returned.
                cameraOpenCloseLock.acquireUninterruptibly();
                locked = true;
                manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(CameraDevice camera) {
                        cameraDevice = camera;
                        try {
                            startPreview(previewSize(map.getOutputSizes(SurfaceTexture.class)));
                        } finally {
                            // In finally, so the permit is returned whether or not setting up the
                            // preview succeeds.
                            cameraOpenCloseLock.release();
                        }
                    }

                    @Override
                    public void onDisconnected(CameraDevice camera) {
                        // If the device was never stored, onOpened did not run and the permit is
                        // still held; once it is stored, onOpened has already released it, and a
                        // second release would add an extra permit.
                        if (cameraDevice != camera) {
                            cameraOpenCloseLock.release();
                        }
                        camera.close();
                        cameraDevice = null;
                    }

                    @Override
                    public void onError(CameraDevice camera, int error) {
                        if (cameraDevice != camera) {
                            cameraOpenCloseLock.release();
                        }
                        camera.close();
                        cameraDevice = null;
                        com.orhanobut.logger.Logger.e("Camera error " + error);
                        // finishWithFailure works on the activity, so it is posted from the camera
                        // thread to the UI thread.
                        runOnUiThread(Camera2TestActivity.this::finishWithFailure);
                    }
                }, backgroundHandler);
                // Skips the failure at the end once a camera has been asked to open; the outcome
                // then arrives through the callbacks.
                return;
            }
            com.orhanobut.logger.Logger.e("No camera facing " + facing);
        } catch (CameraAccessException | RuntimeException e) {
            // Returning a permit that was never taken would raise the semaphore to two and let an
            // open and a close overlap.
            if (locked) {
                cameraOpenCloseLock.release();
            }
            com.orhanobut.logger.Logger.e("Camera not opened: " + e.getMessage());
        }
        // Reached when no camera matched or the setup threw.
        finishWithFailure();
    }

    private static Size largest(Size[] sizes) {
        Size largest = sizes[0];
        for (Size size : sizes) {
            // Sizes are compared by pixel area in long arithmetic; for example, 4000x3000
            // (12,000,000) beats 1920x1080 (2,073,600). On a tie the earlier size stays.
            if ((long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                largest = size;
            }
        }
        return largest;
    }

    /**
     * The largest preview size up to 1920x1080; the smallest one when none fits.
     */
    private static Size previewSize(Size[] sizes) {
        Size chosen = null;
        Size smallest = sizes[0];
        for (Size size : sizes) {
            // For example, out of 3840x2160, 1920x1080 and 1280x720, the first does not fit, and
            // 1920x1080 (2,073,600) beats 1280x720 (921,600).
            if (size.getWidth() <= 1920 && size.getHeight() <= 1080
                    && (chosen == null || size.getWidth() * size.getHeight() > chosen.getWidth() * chosen.getHeight())) {
                chosen = size;
            }
            if (size.getWidth() * size.getHeight() < smallest.getWidth() * smallest.getHeight()) {
                smallest = size;
            }
        }
        // For example, when only 2560x1440 and 3840x2160 are offered, neither fits and 2560x1440
        // is returned.
        return chosen != null ? chosen : smallest;
    }

    private void startPreview(Size size) {
        try {
            // openCamera runs only once the surface is available, so the texture exists here.
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The texture's buffers are sized to the chosen preview size rather than to the view.
            texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
            Surface surface = new Surface(texture);
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // The reader's surface joins the session now, so a still capture can target it later
            // without a new session.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The camera may have been closed while the session was being
                            // configured; the session is then ignored.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                // The repeating request keeps frames flowing to the TextureView
                                // until the session closes.
                                session.setRepeatingRequest(builder.build(), null, backgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                com.orhanobut.logger.Logger.e("Preview not started: " + e.getMessage());
                                runOnUiThread(Camera2TestActivity.this::finishWithFailure);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            com.orhanobut.logger.Logger.e("Camera session not configured");
                            runOnUiThread(Camera2TestActivity.this::finishWithFailure);
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            com.orhanobut.logger.Logger.e("Preview not started: " + e.getMessage());
            runOnUiThread(this::finishWithFailure);
        }
    }

    private void takePicture() {
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        // Disabled so that a second press cannot queue another capture into a reader that holds
        // only one image.
        findViewById(R.id.btnCapture).setEnabled(false);
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            // Only the sensor's mounting angle is used; the current display rotation is not added.
            builder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
            // The JPEG does not come back through this call; the reader's listener,
            // onImageAvailable, receives it on the camera thread.
            captureSession.capture(builder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            com.orhanobut.logger.Logger.e("Picture not taken: " + e.getMessage());
            // Clicks run on the UI thread, so no runOnUiThread is needed here.
            finishWithFailure();
        }
    }

    /**
     * Runs on the camera thread: saves the JPEG and returns its path to DiagnosisActivity.
     */
    private void onImageAvailable(ImageReader reader) {
        String path;
        // try-with-resources closes the Image, which frees the reader's one slot.
        try (Image image = reader.acquireLatestImage()) {
            if (image == null) {
                return;
            }
            // A JPEG image has a single plane holding the compressed bytes.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            // The same saver as the old-API test, so both tests write the same file name for a
            // given camera.
            path = CameraTestActivity.saveImage(this, data, isBackCamera);
        }
        runOnUiThread(() -> {
            if (path == null) {
                finishWithFailure();
            } else {
                finishWithImage(path);
            }
        });
    }

    private void closeCamera() {
        // Called from onPause on the UI thread; it blocks until any pending open has released the
        // permit, then closes the session, the device and the reader in that order.
        cameraOpenCloseLock.acquireUninterruptibly();
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        cameraOpenCloseLock.release();
    }

    private void finishWithImage(String path) {
        Intent intent = new Intent();
        // The same "Obj" key the old-API test uses for the photo's path.
        intent.putExtra("Obj", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void finishWithFailure() {
        // Several failure paths can post this call, so only the first sets the result and
        // finishes.
        if (!isFinishing()) {
            setResult(CameraTestActivity.RESULT_CAMERA_FAILED);
            finish();
        }
    }
}
