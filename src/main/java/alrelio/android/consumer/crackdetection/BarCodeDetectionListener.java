package alrelio.android.consumer.crackdetection;

import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Receives the codes QrFrameProcessor found together with the frame they were read from.
 */
interface BarCodeDetectionListener {

    void onBarCodeDetected(SparseArray<Barcode> barCodes, Frame frame);
}
