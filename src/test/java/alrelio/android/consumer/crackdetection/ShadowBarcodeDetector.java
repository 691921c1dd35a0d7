package alrelio.android.consumer.crackdetection;

import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * The device's part of barcode detection: Google Play services' vision module, which this machine
 * lacks, reads the QR code in a camera frame's luminance (here with ZXing, mirrored codes too).
 */
@Implements(BarcodeDetector.class)
public class ShadowBarcodeDetector {

    @Implementation
    public boolean isOperational() {
        return true;
    }

    @Implementation
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        int width = frame.getMetadata().getWidth();
        int height = frame.getMetadata().getHeight();
        try {
            // Every code in view, as Play services reports them; the multi reader also reads codes
            // whose data looks like a finder pattern to the single reader.
            Result[] results = new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    frame.getGrayscaleImageData().array(), width, height, 0, 0, width, height, false))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            for (int i = 0; i < results.length; i++) {
                Barcode barcode = new Barcode();
                barcode.format = Barcode.QR_CODE;
                barcode.rawValue = results[i].getText();
                barcode.displayValue = results[i].getText();
                ResultPoint[] points = results[i].getResultPoints();
                barcode.cornerPoints = new Point[points.length];
                for (int j = 0; j < points.length; j++) {
                    barcode.cornerPoints[j] = new Point((int) points[j].getX(), (int) points[j].getY());
                }
                found.append(i, barcode);
            }
        } catch (ReaderException e) {
            // No QR code in view.
        }
        return found;
    }
}
