/*
 * Logs out from the Settings page of the Profile tab and checks that the app restarts. The page
 * shows the signed-in number with its region prefix. Tapping logout and confirming opens
 * SplashActivity and finishes home, and the splash then goes on to LoginActivity.
 */
package alrelio.android.consumer.user.profile.settings;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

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
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logging out from Profile > Settings ends the session and restarts the app at login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class LogoutTest {

    private BackendServer backend;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        home = Session.login(backend, "9876543210");
        Screens.awaitNext(home, 5000); // home first asks the new user to complete the profile
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void confirmedLogoutRestartsAtLogin() throws Exception {
        home.findViewById(R.id.navProfile).performClick();
        Screens.settle(1000);
        ((ViewPager) home.findViewById(R.id.vpProfile)).setCurrentItem(3);
        Screens.settle(500);
        // The region code and the login number are joined by a dash.
        assertTrue(Screens.texts(home).contains("Signed in with number: IN-9876543210"));

        home.findViewById(R.id.llLogout).performClick();
        // Logout happens only after the confirmation dialog's yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Activity splash = Screens.awaitNext(home, 5000);
        assertEquals(SplashActivity.class, splash.getClass());
        // Home finishing shows that the old session's screen does not stay behind the new start.
        assertTrue(home.isFinishing());

        // The longer limit leaves the splash time for its start-up steps before it opens login.
        Activity next = Screens.awaitNext(splash, 10000);
        assertEquals(LoginActivity.class, next.getClass());
    }
}
