package alrelio.android.consumer.diagnosis;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J42: a custom diagnosis from Home's Diagnose tile; results by group, kept as history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DiagnosisTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void customDiagnosisShowsResultsAndHistory() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        Taps.phone();
        Taps.dismissOpened();
        Screens.tap(home, "Diagnose");
        Activity selection = Taps.next(home, 5000);
        assertTrue(Screens.texts(selection).toString(), Screens.texts(selection).contains(selection.getString(R.string.no_history_found)));

        Screens.tap(selection, "Custom diagnosis");
        Screens.tap(selection, "Phone info");
        Screens.tap(selection, "Battery");
        Screens.tap(selection, "Done");
        Activity running = Taps.next(selection, 5000);
        assertEquals(DiagnosisActivity.class, running.getClass());
        Activity result = Taps.next(running, 20000);

        assertEquals(DiagnosisResultActivity.class, result.getClass());
        List<String> shown = Screens.texts(result);
        assertTrue(shown.toString(), shown.contains("Hardware") && shown.contains("Battery"));
        // The server kept the results: the next visit lists them as history.
        Screens.tap(home, "Diagnose");
        Activity again = Taps.next(home, 5000);
        Screens.settle(1000);
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).contains(again.getString(R.string.all_good)));
    }
}
