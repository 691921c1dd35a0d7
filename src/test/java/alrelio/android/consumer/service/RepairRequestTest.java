/*
 * Drives the app through raising a repair pickup, from Book repair to the tracking screen.
 * pickupInstructions walks the device, address, Pickup mode, day, slot and issues up to the pickup
 * instructions. acceptInstructions ticks every box and agrees to the disclaimer, leaving the
 * confirm step, and schedulePickup chains the two for the other service tests too. workingDate
 * picks the day, and bookPickup fills a slot on it straight through the repository. The tests
 * cover a pickup raised and tracked, a second request for the same device refused, and a full slot
 * left without Schedule.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static alrelio.android.consumer.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Raise a repair request and schedule it, then track it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class RepairRequestTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Schedules a pickup for the saved address and returns the confirm step. */
    static Activity schedulePickup(Activity home) throws Exception {
        // The two halves stay split so pickupIsRaisedAndTracked can work on the instructions
        // before accepting them.
        return acceptInstructions(pickupInstructions(home));
    }

    /** Schedules a pickup for the saved address up to its instructions step. */
    private static Activity pickupInstructions(Activity home) throws Exception {
        Activity devices = open(home, "Book repair");
        Activity searchArea = open(devices, "Alpha One");
        Activity modes = open(searchArea, "12 MG Road");
        Activity schedule = open(modes, "Pickup");
        tap(schedule, "Save this");
        // The date strip is matched by its label, so workingDayAhead must format the day the way
        // the strip does.
        tap(schedule, workingDayAhead());
        tap(schedule, "13:00:00 - 16:00:00");
        tap(schedule, "Schedule");
        tap(schedule, "Screen damaged");
        tap(schedule, "Battery drains fast");
        tap(schedule, "Add issues");
        return schedule;
    }

    /** Ticks each unticked instruction by touching its box, goes on and agrees to the disclaimer: the confirm step. */
    static Activity acceptInstructions(Activity schedule) throws Exception {
        RecyclerView list = schedule.findViewById(R.id.rvPickupInstructions);
        // The row count is read from the adapter on each pass. Only unticked boxes are touched,
        // since a touch toggles: after pickupIsRaisedAndTracked unticks row 1, rows 0 and 2 are
        // left alone here.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            CheckBox box = box(schedule, row);
            if (!box.isChecked()) {
                touch(schedule, box);
            }
        }
        tap(schedule, "Save pickup instructions");
        ServiceSteps.tapIn(ServiceSteps.dialogWith("I agree"), "I agree");
        return schedule;
    }

    /** The tick box of the instruction in that row, the list swiped to it. */
    private static CheckBox box(Activity schedule, int row) {
        RecyclerView list = schedule.findViewById(R.id.rvPickupInstructions);
        // A row off screen has no view holder, so the list is moved to it and the main looper
        // idled before the lookup; without that the lookup can return null.
        list.scrollToPosition(row);
        Screens.idle();
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cbInstruction);
    }

    /** A day two or more days ahead on which the centres work (as the date strip shows it). */
    private static String workingDayAhead() {
        // Default locale, to match the strip; bookPickup formats the same day as yyyy-MM-dd in
        // English for the backend instead.
        return new SimpleDateFormat("EEE, dd MMM", Locale.getDefault()).format(workingDate().getTime());
    }

    private static Calendar workingDate() {
        Calendar day = Calendar.getInstance();
        // Two days ahead, moved past Sunday only: run on a Friday, Friday + 2 is Sunday, so Monday
        // is used; any other day is kept.
        day.add(Calendar.DATE, 2);
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DATE, 1);
        }
        return day;
    }

    @Test
    public void pickupIsRaisedAndTracked() throws Exception {
        Activity instructions = pickupInstructions(ServiceSteps.ownerAtHome(backend, "9876500011"));
        ServiceSteps.scrollToEnd(instructions, R.id.rvPickupInstructions);
        tap(instructions, "Open link");
        // The tap starts the app's WebViewActivity, and its url extra must end in the packing
        // page's path.
        Intent page = shadowOf(instructions).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/files/pickup/packing.html"));
        // Rows 0 to 2 ticked bring up Save; unticking row 1 hides it again.
        for (int row = 0; row < 3; row++) {
            touch(instructions, box(instructions, row));
        }
        assertTrue(Screens.texts(instructions).contains("[Save pickup instructions]"));
        touch(instructions, box(instructions, 1));
        assertFalse(box(instructions, 1).isChecked());
        assertFalse(Screens.texts(instructions).contains("[Save pickup instructions]"));
        // acceptInstructions re-ticks row 1 and any other unticked row, leaving rows 0 and 2 as
        // they are.
        Activity confirm = acceptInstructions(instructions);
        List<String> confirmed = Screens.texts(confirm);
        assertTrue(confirmed.toString(), confirmed.contains("• Screen damaged\n• Battery drains fast"));
        // Each contact field shows + Add, and the six texts must appear in this order with nothing
        // between them.
        assertTrue(confirmed.toString(), Collections.indexOfSubList(confirmed,
                Arrays.asList("Name", "+ Add", "Email ID", "+ Add", "Alternate mobile number", "+ Add")) >= 0);

        Activity raised = open(confirm, "Confirm request");
        assertEquals(RaiseRequestResponseActivity.class, raised.getClass());
        // SR7001 is the reference the backend gives this first request; the other service tests
        // address it as 7001.
        assertTrue(Screens.texts(raised).contains("Reference ID : SR7001"));

        Activity track = open(raised, "Alright");
        Screens.settle(500);
        List<String> shown = Screens.texts(track);
        assertEquals(TrackRequestActivity.class, track.getClass());
        assertTrue(shown.toString(), shown.contains("Reference ID: SR7001") && shown.contains("Request raised"));
    }

    @Test
    public void secondRequestForTheDeviceIsRefusedWithTheReason() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500012");
        assertEquals(RaiseRequestResponseActivity.class, open(schedulePickup(home), "Confirm request").getClass());

        Activity confirm = schedulePickup(home);
        tap(confirm, "Confirm request");

        // No screen starts within 1.5 s: the confirm step stays and shows the backend's refusal,
        // naming the open request.
        assertNull(Screens.awaitNext(confirm, 1500));
        assertTrue(Screens.texts(confirm).contains("This device already has an open request (SR7001)"));
    }

    @Test
    public void fullSlotOffersNoScheduleAndTheIssuesShowOnce() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500013");
        // Two more phones of the owner's are booked for 13:00 on workingDate, the same day and
        // slot the schedule step is given below.
        for (String imei : new String[] {"356938035643810", "356938035643811"}) {
            bookPickup(imei, "13:00");
        }
        Activity schedule = open(open(open(open(home, "Book repair"), "Alpha One"), "12 MG Road"), "Pickup");
        Screens.settle(500);
        assertEquals(1, Screens.texts(schedule).stream().filter(t -> t.contains("Delivery address")).count());
        tap(schedule, "Save this");
        tap(schedule, workingDayAhead());
        tap(schedule, "13:00:00 - 16:00:00");
        // With that slot taken by the two bookings, neither Schedule nor the prompt text is
        // offered.
        assertFalse(Screens.texts(schedule).contains("[Schedule]"));
        assertFalse(Screens.texts(schedule).contains("Pick the day and the time when you will take your device to the service center."));

        tap(schedule, "16:00:00 - 19:00:00");
        tap(schedule, "Schedule");
        Screens.settle(1000);
        List<String> shown = Screens.texts(schedule);
        // The issue list shows Screen damaged once, and Schedule is gone once the step moves on.
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Screen damaged"));
        assertFalse(shown.contains("[Schedule]"));
    }

    /** Another phone of the owner's, picked up from the nearest centre at the time on workingDate. */
    private static void bookPickup(String imei, String from) {
        HashMap<String, Object> device = new HashMap<>();
        device.put("ProductID", 102);
        device.put("BrandID", 1);
        device.put("ProductUniqueID", imei);
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerProductID(ServiceSteps.repository().addDevice(device).blockingFirst().getData().getConsumerProductID());
        request.setServiceTypeID(1);
        request.setPartnerServiceLocationID(11);
        // English keeps the date's digits and order out of the default locale; the time is just
        // from, such as 13:00.
        request.setScheduledDateTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(workingDate().getTime()));
        request.setScheduledFromTime(from);
        // blockingFirst waits for the reply, so the booking is in place before the screens are
        // opened.
        assertTrue(ServiceSteps.repository().requestPickupDrop(request).blockingFirst().isSuccess());
    }
}
