/*
 * Turns the device torch on for two seconds and then off again, and reports onFlashTestFinished to
 * the view. start checks for a flash. From API 23 on it goes through a camera permission check to
 * a CameraManager torch toggle; below that it opens the legacy Camera in torch flash mode and
 * starts its preview. torchOn records the current state, and each toggle flips it. Turning on
 * schedules turnOffTorch after 2000 ms, which toggles once more and then reports finished.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.util.PermissionHelper;

/**
 * Class responsible for toggling camera flash on/off.
 *
 */
public class CameraFlashCheck implements DiagnosisContracts.ActionListener {
    private final Context context;
    private final DiagnosisContracts.DiagnosisView callback;
    private final DiagnosisFeature feature;
    /**
     * Static, so one legacy Camera is shared by every instance. It stays open while the torch is
     * lit and is released and nulled when the torch goes off.
     */
    private static Camera camera;
    /**
     * Chooses the direction of the next toggle: false turns the torch on, true turns it off.
     */
    private Boolean torchOn = false;

    public CameraFlashCheck(DiagnosisContracts.DiagnosisView callback, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.callback = callback;
        this.feature = feature;
    }

    @Override
    public void start() {
        // Without a flash the action does nothing: no status is set and onFlashTestFinished is
        // not called.
        boolean systemFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (systemFeature) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ensureCameraPermission();
            } else {
                toggleLegacyTorch();
            }
        }
    }

    /**
     * Off path: stops the preview and releases the camera. On path: sets FLASH_MODE_TORCH and
     * starts the preview. If setting parameters or starting the preview throws, the camera is
     * released and finished is reported at once, with no off timer.
     */
    private void toggleLegacyTorch() {
        if (torchOn) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                torchOn = false;
            }
        } else {
            // Camera.open returns null on a device with no back-facing camera. Nothing then
            // happens and finished is never reported.
            camera = Camera.open();
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                try {
                    camera.setParameters(parameters);
                    camera.startPreview();
                    torchOn = true;
                    scheduleTorchOff();
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.d((Object) ("Your device doesn't support torch light : " + e.getMessage()));
                    camera.release();
                    camera = null;
                    callback.onFlashTestFinished();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void ensureCameraPermission() {
        int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            // The cast needs the view to be a DiagnosisActivity. The toggle is handed to
            // PermissionHelper as the action for the permission request.
            PermissionHelper.requestPermission((DiagnosisActivity) callback, new String[]{Manifest.permission.CAMERA}, () -> {
                toggleCamera2Torch();
            });
        } else {
            toggleCamera2Torch();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void toggleCamera2Torch() {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // With no CameraManager nothing is toggled, but the off timer is still scheduled, so
            // finished is reported after 2000 ms.
            if (cameraManager == null) {
                scheduleTorchOff();
                return;
            }
            // Only the first camera id is used. An empty list makes index 0 throw
            // ArrayIndexOutOfBoundsException, which the catch below handles.
            String cameraListId[] = cameraManager.getCameraIdList();
            if (torchOn) {
                // setTorchMode is given !torchOn, so it passes false here and true in the branch
                // below.
                cameraManager.setTorchMode(cameraListId[0], !torchOn);
                torchOn = false;
            } else {
                cameraManager.setTorchMode(cameraListId[0], !torchOn);
                torchOn = true;
                scheduleTorchOff();
            }
        } catch (CameraAccessException | IllegalArgumentException | IllegalStateException | ArrayIndexOutOfBoundsException e) {
            com.orhanobut.logger.Logger.d((Object) e.getLocalizedMessage());
            if (!torchOn) {
                callback.onFlashTestFinished();
            }
        }
    }

    private void scheduleTorchOff() {
        // new Handler() binds to the calling thread's Looper, so the two-second delay runs on that
        // thread.
        new Handler().postDelayed(() -> {
            turnOffTorch();
        }, 2000);
    }

    /**
     * Because torchOn is true here, the toggle turns the torch off. onFlashTestFinished is then
     * called whether or not the toggle succeeded.
     */
    private void turnOffTorch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ensureCameraPermission();
        } else {
            toggleLegacyTorch();
        }
        callback.onFlashTestFinished();
    }
}
