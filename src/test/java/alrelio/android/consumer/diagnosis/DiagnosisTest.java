package alrelio.android.consumer.diagnosis;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: a custom, then a full diagnosis from Home's Diagnose tile; results by group, kept as history. */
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
    public void customAndFullDiagnosesShowResultsAndHistory() throws Exception {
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

        // A full diagnosis: the touch test taken (the screen swiped all over), the other tests
        // that wait on the person skipped. The app may draw over other apps, as the test asks.
        ShadowSettings.setCanDrawOverlays(true);
        Screens.tap(again, "Full diagnosis");
        Screens.tap(again, "Done");
        running = Taps.next(again, 5000);
        assertNull(Taps.skipTo(running, "Touch screen"));
        Screens.tap(running, "Done");
        Activity touch = Taps.next(running, 3000);
        assertEquals(TouchScreenCheckActivity.class, touch.getClass());
        Taps.swipeOver(touch.findViewById(android.R.id.content));
        shadowOf(running).receiveResult(touch.getIntent(), shadowOf(touch).getResultCode(), shadowOf(touch).getResultIntent());
        result = Taps.skipTo(running, null);
        shown = Screens.texts(result);
        assertEquals(shown.toString(), result.getString(R.string.status_completed), shown.get(shown.indexOf("Touch screen") + 1));
        // Uploaded: the server lists it after the custom one.
        Screens.tap(home, "Diagnose");
        again = Taps.next(home, 5000);
        Screens.settle(1000);
        RecyclerView history = again.findViewById(R.id.rvDiagnosisHistory);
        history.scrollToPosition(1);
        Screens.settle(300);
        assertTrue(Screens.texts(history.findViewHolderForAdapterPosition(1).itemView).toString().contains("Full Diagnosis"));
    }
}
