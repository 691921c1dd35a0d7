/*
 * Tests the warranty flavour's first start. Each test sets the flavour flag and a fixed device id,
 * and StartApp.start is expected to land on WarrantyRegistrationActivity unless stored flags show
 * an earlier registration. Name and mobile plus Next register on the server, show a thank-you
 * dialog and, after Done, restart at the splash, which goes on to onboarding. A missing name keeps
 * Next out of view. A new registration after the session is cleared sends the new owner's details.
 * Terms opened from the form must not lead the paused, stopped form to open another screen.
 */
package alrelio.android.consumer.warrantyregistration;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.provider.Settings;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.warrantyregistration.warranty.WarrantyRegistrationActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Warranty flavour: the first start registers the device's warranty, once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class WarrantyRegistrationTest {

    private BackendServer backend;
    /**
     * This view over the stored flags is used both to preset them and to read them back.
     */
    private DataManager settings;
    /**
     * openForm sets this field and type writes into it, so openForm must run first in each test.
     */
    private Activity form;

    @Before
    public void setUp() throws Exception {
        // The flag is set before anything starts, so the start takes the warranty path.
        ManufacturerChecks.isWarrantyFlavor = true; // as the flavour's build sets it
        backend = StartApp.startBackend();
        settings = new DataManager(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void nameAndMobileRegisterAndTheStartGoesOn() throws Exception {
        openForm();
        type(R.id.etFancyName, "Asha Rao");
        type(R.id.etMobileNumber, "9876543210");
        Screens.tap(form, "Next");

        // The flag is read right after Next, so the send is expected to have completed within the
        // tap.
        assertTrue(settings.getBoolean("WarrantyRegisteredOnServer"));
        Hawk.put("IsDeveloperBuild", true); // the developer setting, for the next start too
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(thanks.getWindow().getDecorView()).contains(form.getString(R.string.thank_you_registration)));
        thanks.findViewById(R.id.btnDone).performClick();
        Activity splash = Screens.awaitNext(form, 5000);
        assertEquals(SplashActivity.class, splash.getClass());
        // The start asks for the location to learn the country, and goes on without it after 6 s.
        Screens.settle(500);
        // Advancing the clock by 6 s lets the location wait run out, so the splash goes on.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(OnboardingActivity.class, Screens.awaitNext(splash, 5000).getClass());
    }

    @Test
    public void emptyNameKeepsNextHidden() throws Exception {
        openForm();
        type(R.id.etMobileNumber, "9876543210");

        // Next being absent from the screen's texts is taken as the button being hidden.
        assertFalse(Screens.texts(form).contains("Next"));
        // With no name, nothing was registered locally either.
        assertFalse(settings.getBoolean("WarrantyRegistration"));
    }

    @Test
    public void registeredDeviceInKnownCountryGoesOn() throws Exception {
        // An earlier start registered the warranty and found the country.
        settings.putBoolean("WarrantyRegistration", true);
        settings.putBoolean("WarrantyRegisteredOnServer", true);
        Hawk.put("currentCountryCode", "IN");

        // With both flags set and a country stored, the start is expected to skip the form and
        // land on onboarding directly.
        assertEquals(OnboardingActivity.class, StartApp.start().getClass());
    }

    @Test
    public void nextOwnerRegistersWithTheirOwnDetails() throws Exception {
        openForm();
        type(R.id.etFancyName, "Asha Rao");
        type(R.id.etMobileNumber, "9876543210");
        Screens.tap(form, "Next");
        AppUtils.clearSession(settings); // as logging out does; the first-boot data stays

        // Starting the app again replaces form with the new registration screen.
        openForm();
        type(R.id.etFancyName, "Ravi Kumar");
        type(R.id.etMobileNumber, "9123456780");
        Screens.tap(form, "Next");

        // The FirstBoot entry holds the details last sent, as a map; the second owner's values are
        // expected to have replaced the first.
        HashMap<String, Object> sent = Hawk.get("FirstBoot");
        assertEquals("Ravi Kumar", sent.get("Name"));
        assertEquals("9123456780", sent.get("MobileNo"));
    }

    @Test
    public void termsOpenedFromTheFormStayOnTop() throws Exception {
        ManufacturerChecks.showTerms = true; // as the flavour's build sets it
        // The finally block resets showTerms so that later tests see the terms hidden again.
        try {
            openForm();
            Activity terms = Screens.open(form, "Terms & Conditions");
            assertEquals(WebViewActivity.class, terms.getClass());
            // The terms cover the form, which Android then pauses and stops.
            Instrumentation android = InstrumentationRegistry.getInstrumentation();
            // Robolectric does not move the form through its lifecycle when another activity
            // starts, so the pause and the stop are called by hand.
            android.callActivityOnPause(form);
            android.callActivityOnStop(form);

            // A null result within the limit means the stopped form opened nothing on top of the
            // terms.
            assertNull(Screens.awaitNext(form, 1000));
        } finally {
            ManufacturerChecks.showTerms = false;
        }
    }

    /**
     * This starts the app and asserts that the first screen is the registration form.
     */
    private void openForm() throws Exception {
        form = StartApp.start();
        assertEquals(WarrantyRegistrationActivity.class, form.getClass());
    }

    /**
     * The field is looked up by id on the current form.
     */
    private void type(int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }
}
