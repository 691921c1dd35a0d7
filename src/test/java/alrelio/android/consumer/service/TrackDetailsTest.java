/*
 * Robolectric tests that drive a raised pickup request from its details screen. A local backend is
 * started before each test and stopped after it. Each test gets a track screen from ServiceSteps
 * with its own phone number and opens the details. It then cancels with a reason, or reschedules
 * to another slot. Robolectric does not pass results between activities, so each test hands the
 * details intent back to the track screen as an OK result itself. The track screen must then show
 * the outcome.
 */
package alrelio.android.consumer.service;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import backend.BackendServer;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** See a raised request's details and cancel it, or reschedule it (with a reason). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class TrackDetailsTest {

    /**
     * A new server for each test: setUp assigns it and tearDown stops it, so no server outlives a
     * test.
     */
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
    public void raisedRequestIsCancelledWithAReason() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500021");
        Activity details = ServiceSteps.openDetails(track);
        assertEquals(TrackDetailsActivity.class, details.getClass());
        // The pattern gives a two-digit day, a short month and a two-digit year. Fixing
        // Locale.ENGLISH keeps the month name the same whatever the JVM's default locale is.
        String today = new SimpleDateFormat("dd MMM, yy", Locale.ENGLISH).format(new Date()); // created on, as the track list shows dates
        // The date can arrive after the screen opens, so it is polled through eventually; the
        // describe text is the failure message.
        assertTrue(Screens.describe(details), ServiceSteps.eventually(() -> Screens.texts(details).contains(today)));

        tap(details, "Cancel");
        // The reason is typed into the prompt and sent with its "Okay" button.
        ServiceSteps.answer("Found a nearer shop", "Okay");

        assertTrue(details.isFinishing());
        // Delivers RESULT_OK to the track screen by hand, with the intent that started the details
        // screen, as Android would when the details screen closes.
        shadowOf(track).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        // Gives the track screen time to react to the result before its texts are read.
        Screens.settle(500);
        assertTrue(Screens.describe(track), Screens.texts(track).contains("Service cancelled"));
    }

    @Test
    public void raisedRequestIsRescheduledToAnotherSlot() throws Exception {
        Activity track = ServiceSteps.trackRaisedPickup(backend, "9876500022");
        Activity details = ServiceSteps.openDetails(track);
        Activity schedule = open(details, "Reschedule");
        // Opening the reschedule screen already finishes the details screen, so the schedule
        // screen carries the rest of the flow.
        assertTrue(details.isFinishing());

        tap(schedule, ServiceSteps.workingDay(3));
        tap(schedule, "10:00:00 - 13:00:00");
        tap(schedule, "Reschedule");
        // A reason of spaces only must be refused with the message below, and the prompt must stay
        // open for a second answer.
        ServiceSteps.answer("   ", "Confirm");
        assertTrue(Screens.texts(schedule).contains("Please enter reason for rescheduling"));
        ServiceSteps.answer("Away that day", "Confirm");
        // The success dialog has to be dismissed with OK before the schedule screen finishes.
        ServiceSteps.tapIn(ServiceSteps.dialogWith("Request rescheduled"), "OK");
        assertTrue(schedule.isFinishing());

        // The result still goes back with the details intent, because that screen was the one the
        // track screen started.
        shadowOf(track).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        Screens.settle(500);
        assertTrue(Screens.describe(track), Screens.texts(track).contains("Request rescheduled"));
    }
}
