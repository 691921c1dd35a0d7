package alrelio.android.consumer.crackdetection;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

/**
 * Wraps a BarcodeDetector so the listener receives the frame together with its detections. The
 * frame is what onFrameReceived turns into a bitmap.
 */
class QrFrameProcessor extends Detector<Barcode> {

    private BarcodeDetector detector;
    private BarCodeDetectionListener listener;

    QrFrameProcessor(BarcodeDetector detector, BarCodeDetectionListener listener) {
        this.detector = detector;
        this.listener = listener;
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barCodes = detector.detect(frame);
        // Forwards only when at least one code was found and frame.getGrayscaleImageData() is non-null. The results
        // are returned unchanged either way.
        if (barCodes.size() > 0 && frame.getGrayscaleImageData() != null) {
            if (listener != null)
                listener.onBarCodeDetected(barCodes, frame);
        }
        return barCodes;
    }
}
