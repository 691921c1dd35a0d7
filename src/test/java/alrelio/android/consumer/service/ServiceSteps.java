package alrelio.android.consumer.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.config.DeviceConstants;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.repository.DataRepository;
import backend.BackendServer;
import oppo.consumer.android.R;

import static alrelio.android.consumer.Screens.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the service tests share: a signed-in owner of a catalogue phone with a saved address
 * (set up through the app's own repository, as the device and address jobs leave them), and
 * tapping what a screen shows.
 */
public final class ServiceSteps {

    /** The ConsumerProductID of the phone ownerAtHome added. */
    static int deviceId;

    private ServiceSteps() {
    }

    /**
     * Logs in, adds an "Alpha One" and a home address; returns Home (the profile prompt dismissed).
     * The owner lets the app use the camera and photos.
     */
    static Activity ownerAtHome(BackendServer backend, String number) throws Exception {
        Activity home = withPhone(Session.login(backend, number));
        saveHomeAddress();
        return home;
    }

    /** Adds the owner's "Alpha One" from Home, just logged in; returns Home (the profile prompt dismissed). */
    static Activity withPhone(Activity home) {
        shadowOf(home).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DeviceConstants.permissions);
        HashMap<String, Object> device = new HashMap<>();
        device.put("ProductID", 101);
        device.put("BrandID", 1);
        device.put("ProductUniqueID", "356938035643809");
        deviceId = repository().addDevice(device).blockingFirst().getData().getConsumerProductID();
        return home;
    }

    /** The home address the address book holds, as the app's repository saves it. */
    public static void saveHomeAddress() {
        ConsumerAddress address = new ConsumerAddress();
        address.setAddress("12 MG Road");
        address.setLandmark("Near the metro");
        address.setLat("12.9756");
        address.setLng("77.6050");
        address.setZipcode("560001");
        address.setPincode("560001");
        address.setAddressType("Home");
        repository().addLocation(address).blockingFirst();
    }

    /** Raises a pickup for the saved address and returns its tracking screen. */
    static Activity trackRaisedPickup(BackendServer backend, String number) throws Exception {
        Activity raised = open(RepairRequestTest.schedulePickup(ownerAtHome(backend, number)), "Confirm request");
        Activity track = open(raised, "Alright");
        Screens.settle(500);
        return track;
    }

    /** Raises a self courier to the nearest centre for the saved address and returns its tracking screen. */
    static Activity trackSelfCourier(BackendServer backend, String number) throws Exception {
        Activity modes = open(open(open(ownerAtHome(backend, number), "Book repair"), "Alpha One"), "12 MG Road");
        Activity centres = open(open(modes, "Self courier"), "Save this");
        Activity instructions = open(centres, "Central Service Point");
        Screens.tap(instructions, "Ok");
        shadowOf(centres).receiveResult(instructions.getIntent(), Activity.RESULT_OK, null);
        Activity schedule = Screens.awaitNext(centres, 3000);
        Screens.tap(schedule, workingDay(2));
        Screens.tap(schedule, "10:00:00 - 13:00:00");
        Screens.tap(schedule, "Schedule");
        Screens.tap(schedule, "Screen damaged");
        Screens.tap(schedule, "Add issues");
        Activity track = open(open(schedule, "Confirm request"), "Alright");
        Screens.settle(500);
        return track;
    }

    /**
     * The centre moves request 7001 on; the track screen reloads and shows it. A reload already
     * under way (the screen's start, a screen's result) is let finish first, so its older answer
     * can't land after the new one.
     */
    static void centre(BackendServer backend, Activity track, String status, double charges) throws Exception {
        SwipeRefreshLayout reload = track.findViewById(R.id.srlGetTrackDetails);
        eventually(() -> !reload.isRefreshing());
        assertTrue(backend.updateRequest(7001, status, charges));
        ((SwipeRefreshLayout.OnRefreshListener) track).onRefresh();
        Screens.settle(500);
    }

    /** Whether the condition holds within 5 s, the app working meanwhile (its data comes from the backend). */
    public static boolean eventually(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) {
            Screens.settle(100);
        }
        return condition.call();
    }

    /**
     * The last dialog the app showed that holds the text, once one does (within 5 s); another
     * dialog may come up after it (Play services' own, say).
     */
    static Dialog dialogWith(String text) throws Exception {
        Dialog[] found = new Dialog[1];
        eventually(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = Screens.findText(shown.get(i).getWindow().getDecorView(), text) != null ? shown.get(i) : null;
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new AssertionError("No dialog shows \"" + text + "\"");
        }
        return found[0];
    }

    /** Scrolls a list to its last row (the track screen's current step, say), as a person swipes to it. */
    public static void scrollToEnd(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.idle();
    }

    /** Opens the request's details from the tracking screen's menu. */
    static Activity openDetails(Activity track) throws Exception {
        track.findViewById(R.id.ivPopUpMenu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(menu.getWindow().getDecorView()).contains("Request details"));
        menu.findViewById(R.id.tvRequestDetails).performClick();
        return Screens.awaitNext(track, 5000);
    }

    /** The date-strip label of the first day the centres work, the given days ahead or after. */
    public static String workingDay(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DATE, 1);
        }
        return new SimpleDateFormat("EEE, dd MMM", Locale.getDefault()).format(day.getTime());
    }

    /** Types the answer into the dialog the app shows last and taps its button. */
    static void answer(String text, String button) throws Exception {
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) Screens.findText(window, null)).setText(text);
        tapIn(ShadowDialog.getLatestDialog(), button);
    }

    /** Taps the view showing the text (or the row around it that listens) on a dialog (a bottom sheet, say). */
    static void tapIn(Dialog dialog, String text) throws Exception {
        View view = Screens.findText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" on " + Screens.texts(dialog.getWindow().getDecorView()));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.settle(500);
    }

    /**
     * Picks a photo from the gallery on the image screen that from started for a result, and
     * hands that screen's result back to from.
     */
    static void pickPhoto(Activity from) throws Exception {
        Activity picker = Screens.awaitNext(from, 3000);
        picker.findViewById(R.id.tvGallery).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(2000);
    }

    static DataRepository repository() {
        return ((AlrelioApp) RuntimeEnvironment.getApplication()).getComponent().getDataRepository();
    }
}
