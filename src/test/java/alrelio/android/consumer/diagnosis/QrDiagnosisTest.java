package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.crackdetection.MirrorCamera;
import alrelio.android.consumer.crackdetection.ShadowBarcodeDetector;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's job-sheet QR code, typed or scanned on the scan screen the QR flavour starts on, runs the diagnosis it names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, MirrorCamera.class, ShadowBarcodeDetector.class})
public class QrDiagnosisTest {

    private BackendServer backend;
    private Activity scan;

    @Before
    public void setUp() throws Exception {
        ManufacturerChecks.isQrDiagnosisFlavor = true; // as the QR flavour's build
        backend = StartApp.startBackend();
        Taps.phone();
        // A fresh install: the camera not allowed yet; the phone has a back camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The start asks the terms first, then opens the scanner.
        Activity splash = StartApp.start();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.cbTnC).performClick();
        Taps.tapInDialog("Next");
        scan = Taps.next(splash, 3000);
        assertEquals(CaptureQRcodeActivity.class, scan.getClass());
    }

    @After
    public void tearDown() {
        ManufacturerChecks.isQrDiagnosisFlavor = false;
        backend.stop();
    }

    @Test
    public void jobSheetCodeRunsItsTestsOnce() throws Exception {
        // The scanner asks for the camera (the system's screen); once allowed, the camera reads the code.
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertTrue(asked != null && Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(scan).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        MirrorCamera.showInMirror(qrCode("JOBSHEET0002"));
        Activity selection = Taps.next(scan, 3000);
        List<String> tests = Screens.texts(selection);
        assertTrue(tests.toString(), tests.contains("Battery") && tests.contains("RAM") && !tests.contains("GPS"));
        Screens.tap(selection, "Done");
        Activity result = Taps.next(Taps.next(selection, 5000), 20000);
        assertEquals(DiagnosisResultActivity.class, result.getClass());
        assertTrue(Screens.texts(result).contains("RAM"));

        // The results went to the QR code's job sheet: the code can't start a diagnosis again.
        assertNull(type("JOBSHEET0002"));
        assertTrue(Taps.dialogShows("This diagnosis is already done"));
        assertNull(type("NOSUCHCODE1"));
        assertTrue(Taps.dialogShows("This QR code is not valid"));
    }

    private Activity type(String code) throws Exception {
        EditText field = scan.findViewById(R.id.etQrCode);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return Taps.next(scan, 3000);
    }

    /** The job sheet's printed QR code, black on white. */
    private static Bitmap qrCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 200 * 200; i++) {
            code.setPixel(i % 200, i / 200, matrix.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE);
        }
        return code;
    }
}
