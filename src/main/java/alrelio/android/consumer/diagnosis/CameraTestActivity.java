package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.Surface;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import oppo.consumer.android.R;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;

/**
 * Camera test on the old camera API: shows the back or front camera in a CameraPreview and takes
 * one photo. Returns RESULT_OK with the photo's path in the "Obj" extra, or result code 2 when the
 * camera cannot be opened or the photo cannot be saved.
 */
public class CameraTestActivity extends BaseActivity {

    /**
     * Result code of a camera that failed.
     */
    static final int RESULT_CAMERA_FAILED = 2;

    private boolean isBackCamera;
    private Camera camera;
    private FrameLayout cameraContainer;

    /**
     * True opens the back camera, false the front one.
     */
    public static Intent createIntent(Context context, boolean isBackCamera) {
        Intent intent = new Intent(context, CameraTestActivity.class);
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
        cameraContainer = findViewById(R.id.cameraPreview);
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
     * The camera is held only while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            int cameraId = findCamera(isBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(getDisplayOrientation(cameraId));
            cameraContainer.removeAllViews();
            cameraContainer.addView(new CameraPreview(this, camera));
        } catch (RuntimeException e) {
            com.orhanobut.logger.Logger.e("Camera not opened: " + e.getMessage());
            finishWithFailure();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Id of the first camera facing the given way; throws when the device has none.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        throw new RuntimeException("No camera facing " + facing);
    }

    /**
     * Degrees the preview is turned so that it stands upright for the current screen rotation; the
     * front camera's preview is mirrored, so its angle is taken the other way.
     */
    private int getDisplayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        findViewById(R.id.btnCapture).setEnabled(false);
        camera.takePicture(null, null, (data, cam) -> {
            String path = saveImage(this, data, isBackCamera);
            if (path == null) {
                finishWithFailure();
            } else {
                finishWithImage(path);
            }
        });
    }

    /**
     * Writes the JPEG bytes to the app's picture folder and returns the file's path, or null when
     * the file cannot be written.
     */
    static String saveImage(Context context, byte[] data, boolean isBackCamera) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        File file = new File(folder, (isBackCamera ? "back" : "front") + "_camera_test.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            com.orhanobut.logger.Logger.e("Camera test image not saved: " + e.getMessage());
            return null;
        }
    }

    private void finishWithImage(String path) {
        Intent intent = new Intent();
        intent.putExtra("Obj", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void finishWithFailure() {
        setResult(RESULT_CAMERA_FAILED);
        finish();
    }
}
