package alrelio.android.consumer.crackdetection;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part of the mirror test: a front camera facing a mirror. Each preview frame it hands
 * shows the phone's screen as the mirror does (flipped); the photo it takes is the last frame, as
 * JPEG.
 */
@Implements(Camera.class)
public class MirrorCamera extends ShadowCamera {

    private static Camera opened;
    private static int[] scene;
    private static int width;
    private static int height;

    /** The phone has a front camera. */
    public static void install() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }

    /**
     * Hands the camera's next preview frame: the screen's image (the QR code the app shows) on a
     * white wall, flipped as a mirror shows it.
     */
    public static void showInMirror(Bitmap screen) {
        Camera.Size size = opened.getParameters().getPreviewSize();
        width = size.width;
        height = size.height;
        scene = new int[width * height];
        java.util.Arrays.fill(scene, 0xffffffff);
        int left = (width - screen.getWidth()) / 2;
        int top = (height - screen.getHeight()) / 2;
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                scene[(top + y) * width + left + screen.getWidth() - 1 - x] = screen.getPixel(x, y);
            }
        }
        List<byte[]> buffers = shadowOf(opened).getAddedCallbackBuffers();
        byte[] frame = buffers.get(buffers.size() - 1);
        java.util.Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < scene.length; i++) {
            frame[i] = (byte) (scene[i] & 0xff); // NV21: the luminance plane first
        }
        shadowOf(opened).invokePreviewCallback(frame);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview,
                               Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(scene, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        if (jpeg != null) {
            jpeg.onPictureTaken(photo.toByteArray(), opened);
        }
    }
}
