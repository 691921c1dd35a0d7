package alrelio.android.consumer.service;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGeocoder;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device sent to the drop-off centre by courier, and the courier's details given from its tracking screen, with the
 * most that the owner's country pays back: a UK owner, from the login screen's country to a UK address and centre.
 * From a city without a centre near (Manchester, Pune) the device goes to the nearest centre of the owner's country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowGeocoder.class})
public class CourierTest {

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
    public void selfCourierIsRaisedAndItsWaybillSavedWithinTheMaximumAmount() throws Exception {
        // A UK owner: the country picked on the login screen, then the number and its OTP; the profile prompt left aside.
        Activity login = StartApp.start();
        login.findViewById(R.id.tvCountryCode).performClick();
        Activity picker = Screens.awaitNext(login, 3000);
        tap(picker, "United Kingdom (44)");
        shadowOf(login).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Activity home = ServiceSteps.withPhone(Session.enterOtp(Session.requestOtp(login, "7700900041"), backend.lastOtp("7700900041")));

        // Manchester, found by the places search in the owner's country, has no centre near: it sends to London's.
        Activity track = raise(home, "Piccadilly Gardens, Manchester M1 1RG, UK", "Victoria Service Point", "262.4 km");

        Activity courier = open(track, "Update courier details");
        // The partners' sheet shares its dialog with the loading spinner, which a late load closes:
        // tap once the screen's loads (partners, documents, maximum amount) are in.
        ServiceSteps.eventually(() -> Screens.texts(courier).contains("Courier receipt"));
        Screens.settle(1000);
        tap(courier, "Courier partner");
        Screens.settle(500);  // the partners' sheet lays out its rows
        ServiceSteps.tapIn(ShadowDialog.getLatestDialog(), "ParcelGo");
        ((EditText) courier.findViewById(R.id.etWaybillNumber)).setText("SW123456");
        ((EditText) courier.findViewById(R.id.etCourierAmount)).setText("750");
        List<String> shown = Screens.texts(courier);
        assertTrue(shown.toString(), shown.contains("<15>") && shown.contains("The max reimbursement will be: £15.00")); // the UK's cap
        assertFalse(shown.contains("[Save]"));

        tap(courier, "Courier receipt");
        ServiceSteps.pickPhoto(courier);
        tap(courier, "Save");
        assertTrue(courier.isFinishing());
        shadowOf(track).receiveResult(courier.getIntent(), Activity.RESULT_OK, null);
        Screens.settle(500);
        assertTrue(Screens.describe(track), Screens.texts(track).contains("Device shipped"));
        Activity details = ServiceSteps.openDetails(track); // the saved partner, amount (the UK's cap) and waybill
        assertTrue(Screens.describe(details), ServiceSteps.eventually(() -> Screens.texts(details).containsAll(List.of("ParcelGo", "£15.00", "SW123456"))));
    }

    @Test
    public void selfCourierFromPuneGoesToTheNearestIndianCentre() throws Exception {
        raise(ServiceSteps.withPhone(Session.login(backend, "9876500042")), "Koregaon Park, Pune, Maharashtra 411001, India",
                "Central Service Point", "734.9 km");
    }

    /** A self courier's tracking steps offer only the actions the server gives them: no repeat booking on any step. */
    @Test
    public void selfCourierStepsOfferNoRepeatBooking() throws Exception {
        Activity track = ServiceSteps.trackSelfCourier(backend, "9876500043");
        List<String> shown = Screens.texts(track);
        assertTrue(shown.toString(), shown.contains("[Update courier details]"));
        assertFalse(shown.toString(), shown.contains("[Book repair again]"));
    }

    /**
     * Self courier for the Alpha One from the place the search finds: the centre, listed with its distance, nearest
     * first, is picked; the request is raised and its tracking screen, showing the centre, returned.
     */
    private static Activity raise(Activity home, String place, String centre, String distance) throws Exception {
        Activity search = open(open(home, "Book repair"), "Alpha One");
        ((EditText) search.findViewById(R.id.etSearchView)).setText(place.substring(0, place.indexOf(',')));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Activity address = open(open(search, place), "Self courier");
        ((EditText) address.findViewById(R.id.etCompleteAddress)).setText("1 Station Road");
        Activity centres = open(address, "Save this");
        List<String> listed = Screens.texts(centres);
        assertTrue(listed.toString(), listed.contains(centre) && listed.stream().filter(text -> text.endsWith(" km")).findFirst().orElse("").equals(distance));
        Activity instructions = open(centres, centre);
        assertTrue(Screens.texts(instructions).contains("Keep the courier's receipt and its waybill number"));
        tap(instructions, "Ok");
        shadowOf(centres).receiveResult(instructions.getIntent(), Activity.RESULT_OK, null);
        Activity schedule = Screens.awaitNext(centres, 3000);
        tap(schedule, ServiceSteps.workingDay(2));
        tap(schedule, "10:00:00 - 13:00:00");
        tap(schedule, "Schedule");
        tap(schedule, "Screen damaged");
        tap(schedule, "Add issues");
        Activity track = open(open(schedule, "Confirm request"), "Alright");
        Screens.settle(500);
        assertTrue(Screens.describe(track), Screens.texts(track).contains(centre));
        return track;
    }
}
