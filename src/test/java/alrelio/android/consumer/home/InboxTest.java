/*
 * Signs a new consumer in against a local backend and opens the Inbox tab on a screen fixed at 411
 * by 891 dp. It checks that the one unread notification shows a count of 1 and that a second on
 * screen clears the badge. Edit, delete all and the confirming sheet then leave the empty state in
 * place of the notification. Each wait polls through HomeTest.waitFor, which gives up after about
 * 5 s.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read the notifications in the Inbox tab; reading clears the badge, delete all empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class, qualifiers = "w411dp-h891dp")
public class InboxTest {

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
    public void readAndDeleteAll() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navInbox);
        // waitFor returns null if Welcome never appears, which fails the assertNotNull.
        assertNotNull(HomeTest.waitFor(() -> Screens.texts(home).contains("Welcome") ? home : null));
        TextView badge = home.findViewById(R.id.tvNotificationCount);
        assertEquals("1", badge.getText().toString());

        // A second on screen marks the shown notifications read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // waitFor stops only on a non-null result, so the supplier gives null while the badge is
        // still shown.
        assertNotNull(HomeTest.waitFor(() -> badge.isShown() ? null : badge));

        home.findViewById(R.id.tvEdit).performClick();
        Screens.idle();
        home.findViewById(R.id.tvDeleteAll).performClick();
        // The latest dialog is the confirmation sheet that delete all just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnYes).performClick();
        TextView empty = home.findViewById(R.id.tvEmpty);
        assertNotNull(HomeTest.waitFor(() -> empty.isShown() ? empty : null));
        // The empty state alone could be shown next to a stale list, so the notification's text
        // must be gone too.
        assertTrue(!Screens.texts(home).contains("Welcome"));
    }
}
