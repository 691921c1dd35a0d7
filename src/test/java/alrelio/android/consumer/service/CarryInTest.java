/*
 * Books service through Home's tiles with a device owner logged in. The first test goes from Book
 * repair to a carry-in at the nearest centre. There it touches a time slot, checks the selected
 * and plain row colours through shade, and then finds the request in the device's service history.
 * The second test adds a distant address through the repository to get an empty centre list. It
 * then checks the list near the saved address, the call button's dial intent and a second centre
 * reached by scrolling.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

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
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find the service centres near an area from Home's tile, and book a carry-in at one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class CarryInTest {

    /**
     * A fresh backend for each test, stopped after it.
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
    public void carryInIsBookedAtTheNearestCentre() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500051");
        // Book repair, then the device, then the saved address lead to the screen that picks the
        // service mode.
        Activity modes = open(open(open(home, "Book repair"), "Alpha One"), "12 MG Road");
        // Edit service address must open the area search. The test then carries on from the mode
        // screen.
        assertEquals(SearchAreaActivity.class, open(modes, "Edit service address").getClass());
        Activity centres = open(modes, "Carry-in");
        assertEquals(ServiceLocationsActivity.class, centres.getClass());
        List<String> listed = Screens.texts(centres);
        // The centre near 12 MG Road is listed with its distance of 0.2 km.
        assertTrue(listed.toString(), listed.contains("Central Service Point") && listed.contains("0.2 km"));

        Activity schedule = open(centres, "Central Service Point");
        // A working day two ahead is tapped so that the time slots appear under the instructions.
        tap(schedule, ServiceSteps.workingDay(2));
        assertTrue(Screens.describe(schedule), Screens.texts(schedule).containsAll(List.of(
                "Pick the day and the time when you will take your device to the service center.", "Select your preferred time")));
        Screens.touch(schedule, "13:00:00 - 16:00:00"); // a finger on the second slot
        // The touched slot's row is drawn selected, the first slot's plain again.
        assertEquals(ContextCompat.getColor(schedule, R.color.box_highlight_accent), shade(schedule, "13:00:00 - 16:00:00"));
        assertEquals(ContextCompat.getColor(schedule, R.color.divider_gray), shade(schedule, "10:00:00 - 13:00:00"));
        // Schedule, an issue and Add issues fill in the request, which Confirm request then
        // raises.
        tap(schedule, "Schedule");
        tap(schedule, "Screen damaged");
        tap(schedule, "Add issues");
        Activity raised = open(schedule, "Confirm request");
        assertEquals(RaiseRequestResponseActivity.class, raised.getClass());

        // Alright on the confirmation opens the request's track screen.
        Activity track = open(raised, "Alright");
        Screens.settle(500);
        List<String> shown = Screens.texts(track);
        // The track screen shows the request as raised at the centre that was chosen.
        assertTrue(shown.toString(), shown.contains("Request raised") && shown.contains("Central Service Point"));
        // The device's service history shows the request at the slot touched.
        track.onBackPressed();
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        Activity details = open(home, "Alpha One");
        Screens.settle(500);
        // The history line must start with the day the test tapped.
        String day = ServiceSteps.workingDay(2).substring(5); // "dd MMM"
        // The slot touched, 13:00:00 - 16:00:00, shows in the history in 12-hour form as "01:00 PM
        // - 04:00 PM".
        assertTrue(Screens.describe(details), Screens.texts(details).stream()
                .anyMatch(text -> text.startsWith(day) && text.endsWith(" | 01:00 PM - 04:00 PM")));
    }

    /** The colour that the row holding the text is drawn in now, or 0 when it has no solid background. */
    private static int shade(Activity screen, String text) {
        // The slot's row is taken to be the direct parent of the view that holds the text.
        View row = (View) Screens.findText(screen.getWindow().getDecorView(), text).getParent();
        // getCurrent gives the drawable for the row's current state when the background is a state
        // list, and the background itself otherwise.
        Drawable shown = row.getBackground() == null ? null : row.getBackground().getCurrent();
        // Only a GradientDrawable yields a colour here. getDefaultColor reads its colour list
        // without regard to state.
        return shown instanceof GradientDrawable ? ((GradientDrawable) shown).getColor().getDefaultColor() : 0;
    }

    @Test
    public void centresNearTheAreaAreListedNearestFirstAndCalled() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500052");
        // An address far from every centre, added through the repository so that the address list
        // offers it.
        ConsumerAddress delhi = new ConsumerAddress();
        delhi.setAddress("Connaught Place");
        delhi.setLat("28.6315");
        delhi.setLng("77.2167");
        delhi.setZipcode("110001");
        delhi.setAddressType("Office");
        ServiceSteps.repository().addLocation(delhi).blockingFirst();

        Activity far = open(open(home, "Service center"), "Connaught Place");
        Screens.settle(500);
        // The distant address lists no centres and shows this message instead.
        assertTrue(Screens.describe(far), Screens.texts(far).contains("No service centres near this address"));

        Activity centres = open(open(home, "Service center"), "12 MG Road");
        Screens.settle(500);
        // No dialog still showing may mention Google Play services when the centre list opens.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()
                && Screens.texts(dialog.getWindow().getDecorView()).toString().contains("Google Play services")));
        List<String> listed = Screens.texts(centres);
        // The centre near 12 MG Road is listed with its distance, as in the carry-in flow.
        assertTrue(listed.toString(), listed.contains("Central Service Point") && listed.contains("0.2 km"));
        tap(centres, "Call");
        // Call starts ACTION_DIAL with the centre's number, which opens the dialer without placing
        // the call.
        Intent dial = shadowOf(centres).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08040000001", dial.getData().toString());
        ((RecyclerView) centres.findViewById(R.id.rvServiceCenters)).scrollToPosition(1);
        Screens.settle(500);
        assertTrue(Screens.texts(centres).contains("East Service Point"));
    }
}
