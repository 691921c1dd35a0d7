/*
 * Runs the start of the app with the backend's login type set to "NONE" through a system property
 * that is set before the backend starts. It fixes the device's ANDROID_ID and starts the app,
 * which stays on the splash screen with a captcha dialog. One test copies the challenge into the
 * answer and expects Login, with a temporary consumer id and auth stored. The other types a wrong
 * answer and expects a failure message, the splash closing with no next screen, and no auth
 * stored. tearDown clears the property so later tests get the backend's default login type.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.user.login.LoginActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * With the backend's login type "NONE" and its captcha challenge, the start asks for the
 * captcha and registers a temporary consumer for this device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class TempConsumerTest {

    /**
     * Set up again for each test; settings reads what the app stored, and splash is the screen the
     * start stays on.
     */
    private BackendServer backend;
    private DataManager settings;
    private Activity splash;

    @Before
    public void setUp() throws Exception {
        // Must be set before startBackend, so the server starts with this login type.
        System.setProperty("backend.loginType", "NONE");
        backend = StartApp.startBackend();
        settings = new DataManager(RuntimeEnvironment.getApplication());
        // A fixed ANDROID_ID gives the same device identity to register the temporary consumer
        // with on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        splash = StartApp.start();
        // Under this login type the start must stay on the splash screen, not go straight to
        // Login.
        assertEquals(SplashActivity.class, splash.getClass());
    }

    @After
    public void tearDown() {
        System.clearProperty("backend.loginType");
        backend.stop();
    }

    @Test
    public void solvedCaptchaStartsTemporaryConsumer() throws Exception {
        EditText answer = captchaField();
        // The challenge is the first child of the field's parent in the dialog; copying its text
        // into the field gives the right answer.
        answer.setText(((TextView) ((ViewGroup) answer.getParent()).getChildAt(0)).getText());
        // The positive button submits the answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class, Screens.awaitNext(splash, 5000).getClass());
        // Both stored values must be non-empty for a registered temporary consumer.
        assertTrue(!settings.getString("TempConsumerID").isEmpty() && !settings.getString("TempAuth").isEmpty());
    }

    @Test
    public void wrongCaptchaShowsMessageAndCloses() throws Exception {
        captchaField().setText("WRONG1");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the failure handling run before the screen is read.
        Screens.settle(200);

        assertTrue(Screens.texts(splash).contains(splash.getString(R.string.captcha_failed)));
        assertTrue(splash.isFinishing());
        // No screen opens within a second of the splash closing.
        assertNull(Screens.awaitNext(splash, 1000));
        // A failed captcha must leave no auth stored.
        assertTrue(settings.getString("TempAuth").isEmpty());
    }

    private EditText captchaField() {
        // The captcha is taken to be the newest dialog; the title check below confirms it before
        // the field is used.
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Screens.texts(captcha.getWindow().getDecorView()).contains(splash.getString(R.string.captcha_title)));
        // Returns the text field that Screens.findText finds in the dialog's view tree.
        return (EditText) Screens.findText(captcha.getWindow().getDecorView(), null);
    }
}
