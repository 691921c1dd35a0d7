package alrelio.android.consumer.diagnosis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * A basic Camera preview class
 */
@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final SurfaceHolder holder;
    private final Camera camera;

    /**
     * The camera is owned by the caller. This view only attaches it to the surface and starts or
     * restarts its preview; nothing here stops or releases it when the surface goes away.
     */
    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        holder.addCallback(this);
        // deprecated setting
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            com.orhanobut.logger.Logger.i("Error setting camera preview: " + e.getMessage(), new Object[0]);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        // Returns while no surface exists yet, so the preview is not restarted onto nothing.
        if (holder.getSurface() == null) { // check if the surface is ready to receive camera data
            return;
        }

        // stop previewing
        try {
            // Preview has to be stopped before the display is re-attached after a size or format
            // change. Stopping may throw if no preview is running, and that is ignored.
            camera.stopPreview();
        } catch (Exception ignored) {

        }

        // start preview again
        try {
            // Any failure here is only logged, which leaves the preview stopped.
            camera.setPreviewDisplay(holder);
            camera.startPreview();


        } catch (Exception e) {
            com.orhanobut.logger.Logger.i("Error starting camera preview: " + e.getMessage(), new Object[0]);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
