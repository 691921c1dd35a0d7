/*
 * Checks a first launch from start to finish. Before each test, StartApp.startBackend starts a
 * fresh backend and points the app at it, and the backend is stopped again after the test.
 * StartApp.start then follows the screens the app routes to by itself. The screen it settles on
 * must be the login screen, showing its OTP button.
 */
package alrelio.android.consumer;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.user.login.LoginActivity;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts, loads its config from the backend and routes a new user to the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StartTest {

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
    public void newUserLandsOnLogin() throws Exception {
        Activity screen = StartApp.start();

        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(Screens.texts(screen).contains("[Get OTP]"));
    }
}
