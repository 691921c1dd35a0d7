package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J44: a store's job-sheet QR code, typed on the scan screen the QR flavour starts on, runs the diagnosis it names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class QrDiagnosisTest {

    private BackendServer backend;
    private Activity scan;

    @Before
    public void setUp() throws Exception {
        ManufacturerChecks.isQrDiagnosisFlavor = true; // as the QR flavour's build
        backend = StartApp.startBackend();
        Taps.phone();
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
        assertNull(type("NOSUCHCODE1"));
        assertTrue(Taps.dialogShows("This QR code is not valid"));

        Activity selection = type("JOBSHEET0002");
        List<String> tests = Screens.texts(selection);
        assertTrue(tests.toString(), tests.contains("Battery") && tests.contains("RAM") && !tests.contains("GPS"));
        Screens.tap(selection, "Done");
        Activity result = Taps.next(Taps.next(selection, 5000), 20000);
        assertEquals(DiagnosisResultActivity.class, result.getClass());
        assertTrue(Screens.texts(result).contains("RAM"));

        // The results went to the QR code's job sheet: the code can't start a diagnosis again.
        assertNull(type("JOBSHEET0002"));
        assertTrue(Taps.dialogShows("This diagnosis is already done"));
    }

    private Activity type(String code) throws Exception {
        EditText field = scan.findViewById(R.id.etQrCode);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return Taps.next(scan, 3000);
    }
}
