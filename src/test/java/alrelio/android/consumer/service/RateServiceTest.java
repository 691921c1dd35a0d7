/*
 * Checks that a finished repair can be rated from its tracking screen, with a fresh backend
 * started in setUp and stopped in tearDown for each test. The test raises and tracks a pickup
 * through ServiceSteps and has the centre mark it completed. It then opens the rate screen,
 * touches the star bar near its low end and expects the reasons but no Submit. Last, it picks a
 * reason, submits, hands the result back and expects the tracking screen to drop its rate button.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rate a completed service: a low rating offers reasons and is sent only with one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class RateServiceTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Lifts a finger off the star bar at the given fraction of its width. */
    private static void rate(Dialog sheet, float fraction) throws Exception {
        View stars = sheet.findViewById(R.id.rbRatings);
        long now = SystemClock.uptimeMillis();
        // Only a lift is sent, at x = width × fraction and 5 px down: a 500 px bar at 0.1 gives x
        // = 50. The 200 ms settle lets the sheet redraw before its texts are read.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() * fraction, 5, 0));
        Screens.settle(200);
    }

    @Test
    public void completedServiceIsRatedAndALowRatingNeedsAReason() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500041");
        ServiceSteps.centre(backend, track, "Service completed", 0);

        Activity rateUs = open(track, "Rate service");
        assertEquals(RateUsActivity.class, rateUs.getClass());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A tenth of the bar is a low rating, the case that must bring up the reasons.
        rate(sheet, 0.1f);
        List<String> reasons = Screens.texts(sheet.getWindow().getDecorView());
        assertTrue(reasons.toString(), reasons.contains("What went wrong?") && reasons.contains("Pickup was late"));
        assertFalse(reasons.toString(), reasons.contains("[Submit]"));

        ServiceSteps.tapIn(sheet, "Device not fixed");
        ServiceSteps.tapIn(sheet, "Submit");
        assertTrue(ServiceSteps.eventually(rateUs::isFinishing));
        // The rate screen's result is passed to the tracking screen by hand; the wait below gives
        // the screen's reload time to drop the button.
        shadowOf(track).receiveResult(rateUs.getIntent(), Activity.RESULT_OK, null);
        ServiceSteps.eventually(() -> !Screens.texts(track).contains("[Rate service]"));
        List<String> shown = Screens.texts(track);
        assertTrue(shown.toString(), shown.contains("Service completed") && !shown.contains("[Rate service]"));
    }
}
