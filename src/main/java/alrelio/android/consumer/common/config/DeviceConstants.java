package alrelio.android.consumer.common.config;

import android.Manifest;
import android.os.Build;

/**
 * Fixed values about the device the app asks for.
 */
public final class DeviceConstants {

    /**
     * What taking a picture with the camera or picking an image needs. From Android 13 images are
     * read with READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
     */
    public static final String[] permissions = {
            Manifest.permission.CAMERA,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                    : Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private DeviceConstants() {
    }
}
