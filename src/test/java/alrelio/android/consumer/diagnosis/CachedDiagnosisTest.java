/*
 * Runs one diagnosis while the backend is stopped, so its results stay cached and unsynced. It
 * then restarts the backend and runs a second one, polls until sync is reported, and expects the
 * history to hold both entries. The diagnose helper walks from Home's Diagnose tile through the
 * custom selection to the result screen.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.util.DiagnosisUtils;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A diagnosis whose results could not be posted (the server was down) stays cached; once the
 * server answers the next one, SyncLocalDataWorker sends the cached results too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class CachedDiagnosisTest {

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
    public void resultsCachedWhileTheServerWasDownAreSentWithTheNext() throws Exception {
        Activity home = Session.login(backend, "9876500091");
        Taps.phone();
        Taps.dismissOpened();
        // The port is read from the data manager's base URL while the server is up, so the restart
        // below binds the same address the app still calls.
        int port = Uri.parse(((AlrelioApp) RuntimeEnvironment.getApplication()).getComponent().getDataManager().getBaseUrl()).getPort();

        backend.stop();
        diagnose(home, "Phone info");
        // The run reached its result screen, but its upload failed, so the data must still be
        // marked unsynced.
        assertFalse(DiagnosisUtils.isDiagnosisDataSynced());

        backend.start(port);
        diagnose(home, "Battery");
        // Up to 50 settles of 100 ms; the cached results go out once the server answers again.
        for (int i = 0; i < 50 && !DiagnosisUtils.isDiagnosisDataSynced(); i++) {
            Screens.settle(100);
        }
        assertTrue(DiagnosisUtils.isDiagnosisDataSynced());
        Screens.tap(home, "Diagnose");
        Activity history = Taps.next(home, 5000);
        Screens.settle(1000);
        // Two history rows, the cached Phone info run and the Battery run, show that the cached
        // results reached the server too.
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rvDiagnosisHistory)).getAdapter().getItemCount());
    }

    /** A custom diagnosis of one test from Home's tile, to its result screen. */
    private static void diagnose(Activity home, String test) throws Exception {
        Screens.tap(home, "Diagnose");
        Activity selection = Taps.next(home, 5000);
        Screens.tap(selection, "Custom diagnosis");
        Screens.tap(selection, test);
        Screens.tap(selection, "Done");
        Activity running = Taps.next(selection, 5000);
        // Twenty seconds for the single test to finish; the result screen must appear whether or
        // not the upload succeeds.
        assertEquals(DiagnosisResultActivity.class, Taps.next(running, 20000).getClass());
        Screens.settle(500);
    }
}
