/*
 * Reads a JPEG's EXIF orientation from an in-memory byte array and turns it into the clockwise
 * degrees the picture must be rotated.
 */
package alrelio.android.consumer.util;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Rotation of a JPEG from its EXIF orientation tag.
 */
public final class ExifHelper {

    private ExifHelper() {
    }

    /** Degrees (0, 90, 180 or 270) the picture must turn to stand upright. */
    public static int getOrientation(byte[] jpeg) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
            // A missing tag reads as ORIENTATION_NORMAL, and mirrored or transposed values fall to
            // the default, so only pure rotations give a nonzero angle.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // EXIF data that cannot be read leaves the picture as it is.
            return 0;
        }
    }
}
