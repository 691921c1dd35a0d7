/*
 * Robolectric tests of a self-courier request's track screen. The first test moves the request to
 * East Service Point on a day and slot that centre works, checks the new centre and date in the
 * details, then turns the request into a pickup. The schedule helper confirms each change through
 * its dialog and waits for the screen to finish. currentStep waits for the reloaded track screen
 * before reading it. A second test checks that a pin code typed on the address screen reaches the
 * centre list.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A drop-off (self courier) sent to another centre, then switched to a pickup, from its track screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DropOffTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Picks a day and a slot on the schedule screen, taps Schedule and OK on the confirmation, which tells the change. */
    private static void schedule(Activity schedule, String day, String slot, String change) throws Exception {
        tap(schedule, day);
        tap(schedule, slot);
        tap(schedule, "Schedule");
        // The confirmation dialog must name the change, so a dialog for a different change fails
        // this step.
        ServiceSteps.tapIn(ServiceSteps.dialogWith(change), "OK");
        // The screen only finishes once the change is accepted; the track screen opened next is
        // read after this.
        assertTrue(ServiceSteps.eventually(schedule::isFinishing));
    }

    /** The date-strip label of the first day East works (Mon-Fri) the given days ahead or after. */
    private static String eastDay(int daysAhead) {
        String day = ServiceSteps.workingDay(daysAhead);
        // A label starting with "Sat" is swapped for the one two days further on; for example, if
        // workingDay(3) is a Saturday, workingDay(5) is used instead.
        return day.startsWith("Sat") ? ServiceSteps.workingDay(daysAhead + 2) : day;
    }

    /** Waits for the track screen's service modes (the other centres show) and swipes to the current step. */
    private static void currentStep(Activity track) throws Exception {
        // The other-centres action shows only once the service modes have loaded, so its text is
        // the sign the screen is ready.
        assertTrue(Screens.describe(track), ServiceSteps.eventually(() -> Screens.texts(track).contains("Select other drop off center")));
        // The current step is the last card, so it is laid out only after scrolling to the end.
        ServiceSteps.scrollToEnd(track, R.id.rvTrackBox);
    }

    @Test
    public void dropOffMovesToAnotherCentreThenBecomesAPickup() throws Exception {
        Activity raised = ServiceSteps.trackSelfCourier(backend, "9876500023");
        Activity centres = open(raised, "Select other drop off center");
        // East is near the end of the list, so the list is scrolled until its row is laid out.
        ServiceSteps.scrollToEnd(centres, R.id.rvServiceCenters);
        Activity moved = open(centres, "East Service Point");
        // The day is tapped first so the slots listed are that day's.
        tap(moved, eastDay(3));
        List<String> offered = Screens.texts(moved); // East works Mon-Fri, 09:30-18:30
        // A slot ending at 19:00 runs past East's 18:30 close, so it must not be offered.
        assertFalse(offered.toString(), offered.contains("16:00:00 - 19:00:00"));
        schedule(moved, eastDay(3), "13:00:00 - 16:00:00", "Service centre changed");

        Activity track = Screens.awaitNext(moved, 3000);
        assertEquals(TrackRequestActivity.class, track.getClass());
        currentStep(track);
        assertTrue(Screens.describe(track), Screens.texts(track).contains("East Service Point"));
        Activity details = ServiceSteps.openDetails(track); // the server's details: the new centre's status and day, as "dd MMM, yy"
        // substring(5) drops the label's first five characters, and a detail must begin with the
        // rest followed by a comma.
        assertTrue(Screens.describe(details), ServiceSteps.eventually(() -> Screens.texts(details).contains("Service centre changed")
                && Screens.texts(details).stream().anyMatch(text -> text.startsWith(eastDay(3).substring(5) + ", "))));

        Activity pickup = open(track, "Schedule pickup");
        schedule(pickup, eastDay(4), "10:00:00 - 13:00:00", "Pickup scheduled");
        // Robolectric does not return the pickup screen's result by itself, so it is handed to the
        // track screen here.
        shadowOf(track).receiveResult(pickup.getIntent(), Activity.RESULT_OK, null);
        ServiceSteps.eventually(() -> Screens.texts(track).contains("Pickup scheduled"));
        List<String> shown = Screens.texts(track);
        assertTrue(shown.toString(), shown.contains("Pickup scheduled"));
        // Once a pickup is booked, neither a drop-off centre change nor courier details are
        // offered any longer.
        assertFalse(shown.toString(), shown.contains("Select other drop off center") || shown.contains("[Update courier details]"));
    }

    @Test
    public void aPinCodeEditedOnTheAddressScreenGoesWithTheRequest() throws Exception {
        Activity modes = open(open(open(ServiceSteps.ownerAtHome(backend, "9876500024"), "Book repair"), "Alpha One"), "12 MG Road");
        Activity address = open(modes, "Self courier");
        ((EditText) address.findViewById(R.id.etPinCode)).setText("560025");
        Activity centres = open(address, "Save this");
        // Gives the centre list time to load with the typed pin.
        Screens.settle(200);
        assertTrue(Screens.describe(centres), Screens.texts(centres).stream().anyMatch(text -> text.endsWith("(560025)")));
    }
}
