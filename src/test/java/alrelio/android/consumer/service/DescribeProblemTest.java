/*
 * Robolectric tests that drive a pickup booking against a backend started before each test and
 * stopped after it. damagedScreenOfAPickup walks Home to the issue step with "Screen damaged"
 * chosen. The written issue and the photo are then added on their own screens, and their results
 * are handed back to the schedule screen by hand. The first test checks that the confirmation
 * lists both. The second opens the photo previews to check that an earlier photo keeps its image
 * once a newer one is put ahead of it.
 */
package alrelio.android.consumer.service;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static alrelio.android.consumer.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The problem described in words and with a photo while a pickup is raised. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DescribeProblemTest {

    /**
     * A fresh backend for each test, so one test's requests never show up in another's screens.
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
    public void wordsAndAPhotoGoWithTheRequest() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500081");
        Activity schedule = damagedScreenOfAPickup(home);

        Activity write = open(schedule, "Write issue");
        ((EditText) write.findViewById(R.id.etIssueDescription)).setText("Cracked in a fall from the table");
        tap(write, "Save");
        // Robolectric does not deliver a finished screen's result to the one that opened it;
        // without this forwarding, the schedule screen would never see the written description.
        shadowOf(schedule).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());

        Activity images = open(schedule, "Add issue image");
        // Before any photo is picked, the screen lists no "Save issue images" entry.
        assertFalse(Screens.texts(images).contains("[Save issue images]"));
        tap(images, "+ Add");
        ServiceSteps.pickPhoto(images);
        tap(images, "Save issue images");
        shadowOf(schedule).receiveResult(images.getIntent(), shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        // Lets the schedule screen handle the returned photo before the issues are added.
        Screens.settle(500);

        tap(schedule, "Add issues");
        RepairRequestTest.acceptInstructions(schedule); // a pickup's instructions step
        List<String> confirmed = Screens.texts(schedule);
        // An exact match: the chosen issue and the written words become bullet lines followed by
        // "Attachments", so any change in that layout fails here.
        assertTrue(confirmed.toString(), confirmed.contains("• Screen damaged\n• Cracked in a fall from the table\n\n Attachments"));
        // Only a photo was added, so the attachments name issue images but no voice note.
        assertTrue(confirmed.contains("Issue images") && !confirmed.contains("Voice note"));
        Activity raised = open(schedule, "Confirm request");
        assertEquals(RaiseRequestResponseActivity.class, raised.getClass());
    }

    @Test
    public void anEarlierPhotoStillOpensItselfAfterAnotherIsAdded() throws Exception {
        Activity home = ServiceSteps.ownerAtHome(backend, "9876500082");
        Activity schedule = damagedScreenOfAPickup(home);

        Activity images = open(schedule, "Add issue image");
        tap(images, "+ Add");
        ServiceSteps.pickPhoto(images);
        // Position 0 is the add tile, so the first photo sits at position 1.
        String first = preview(images, 1);
        tap(images, "+ Add");
        ServiceSteps.pickPhoto(images);
        // After a second add, the earlier photo moves to position 2, and its preview must still
        // carry the same image extra it had before.
        assertEquals(first, preview(images, 2));  // the new photo goes first, after the add tile
    }

    /** From Home, a pickup booked for Alpha One at 12 MG Road up to its issues, with "Screen damaged" chosen. */
    private static Activity damagedScreenOfAPickup(Activity home) throws Exception {
        Activity schedule = open(open(open(open(home, "Book repair"), "Alpha One"), "12 MG Road"), "Pickup");
        tap(schedule, "Save this");
        tap(schedule, ServiceSteps.workingDay(2));
        tap(schedule, "10:00:00 - 13:00:00");
        tap(schedule, "Schedule");
        tap(schedule, "Screen damaged");
        return schedule;
    }

    /** Taps the photo tile at the position; returns the photo its preview shows. */
    private static String preview(Activity images, int position) throws Exception {
        RecyclerView tiles = images.findViewById(R.id.rvIssueImages);
        // findViewHolderForAdapterPosition gives null for a tile that is not laid out, so the
        // position must be on screen.
        tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlDoc).performClick();
        // The preview screen is waited for for up to 3000 ms, and its "image" extra is the photo
        // it shows.
        return Screens.awaitNext(images, 3000).getIntent().getStringExtra("image");
    }
}
