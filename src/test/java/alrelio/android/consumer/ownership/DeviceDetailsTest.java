package alrelio.android.consumer.ownership;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Open a device from the Devices tab (its Services tab's guide), edit its details and remove it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DeviceDetailsTest {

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
    public void deviceIsOpenedEditedAndRemoved() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // an uncaught throw ends the app on Android
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Activity home = Session.login(backend, "9876543210");
        Activity name = Screens.awaitNext(home, 5000); // a new consumer gives a name first
        ((EditText) name.findViewById(R.id.etName)).setText("Asha Rao");
        ((EditText) name.findViewById(R.id.etEmail)).setText("asha@mail.example");
        name.findViewById(R.id.btnSave).performClick();
        Screens.settle(500);
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        Screens.settle(500);
        home.findViewById(R.id.tvAddDevice).performClick();
        Activity brand = Screens.open(Screens.awaitNext(home, 5000), "Smartphone");
        Screens.settle(500);
        Activity model = Screens.open(brand, "Alpha");
        for (int i = 0; i < 50 && !Screens.texts(model).contains("Alpha One Pro"); i++) {
            Screens.settle(100);
        }
        Screens.open(model, "Alpha One Pro"); // added: the confirmation screen
        // The person opens the app again and goes to the Devices tab.
        home = StartApp.start();
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        Activity details = Screens.open(home, "Alpha One Pro");
        assertTrue(Screens.texts(details).contains("No history found")); // no request yet
        assertTrue(Collections.indexOfSubList(Screens.texts(details), // under its title
                Arrays.asList("Service history", "No history found")) >= 0);
        // Its Services tab offers the guide for its kind of device: a phone's topics, not a TV's.
        List<String> topics = Screens.texts(Screens.open(details, "Guide"));
        assertTrue(topics.toString(), topics.contains("Battery care") && !topics.contains("Picture settings"));
        TabLayout tabs = details.findViewById(R.id.tlProductDetails);
        // A tab at a time, so the pager lets the Services page's views go (a jump over a page keeps them
        // until its scroll ends on a drawn frame, and none is drawn here).
        tabs.getTabAt(1).select(); // Bills
        Screens.settle(300);
        tabs.getTabAt(tabs.getTabCount() - 1).select(); // Device details
        Screens.settle(300);
        Screens.tap(details, "Edit");
        firstField(details.findViewById(R.id.llDeviceFields)).setText("Work phone"); // the tag name
        // Its model has model numbers: the field suggests them (getModelName), and the person picks one.
        AutoCompleteTextView modelNo = firstField(details.findViewById(R.id.llDeviceFields), AutoCompleteTextView.class);
        assertEquals("AL-1P", modelNo.getAdapter().getItem(0));
        modelNo.setText("AL-1P");
        // The warranty may run past today: its picker takes a date a year ahead.
        Calendar till = Calendar.getInstance();
        till.add(Calendar.YEAR, 1);
        Screens.tap(details, "Select date");
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.dpDeviceDate)).updateDate(till.get(Calendar.YEAR),
                till.get(Calendar.MONTH), till.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btnNext).performClick();
        String date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(till.getTime());
        assertTrue(Screens.texts(details).contains(date));
        Screens.tap(details, "Save");
        for (int i = 0; i < 50 && !Screens.texts(details).contains("[Edit]"); i++) {
            Screens.settle(100);
        }
        // The screen shows the device as the backend saved it, and leaves edit mode.
        assertTrue(Screens.texts(details).containsAll(Arrays.asList("<Work phone>", "<AL-1P>", date, "[Edit]")));

        // Back from this tab, then Home's Home tab: the app stays up.
        details.onBackPressed();
        home = Screens.awaitNext(details, 5000);
        Screens.settle(500);
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navHome);
        Screens.settle(1000);
        assertEquals(new ArrayList<>(), crashes);
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navMyDevices);
        details = Screens.open(home, "Alpha One Pro");

        details.findViewById(R.id.ivPopUpMenu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rlDeleteDevice).performClick();
        Screens.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        // Home opens again on My devices, which no longer lists it.
        Activity devices = Screens.awaitNext(details, 5000);
        Screens.settle(500);
        assertTrue(Screens.texts(devices).contains("My devices"));
        assertFalse(Screens.texts(devices).contains("Alpha One Pro"));
    }

    /** The first text field in a layout, in layout order. */
    private static EditText firstField(View view) {
        return firstField(view, EditText.class);
    }

    private static <T extends EditText> T firstField(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstField(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
