package alrelio.android.consumer.splash;

import android.app.Activity;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.onboarding.OnboardingActivity;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Device-warranty flavour: a device with a partner account signed in starts signed in as the
 * consumer linked to that account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PartnerSignInTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        ManufacturerChecks.isDeviceWarrantyFlavor = true; // as the flavour's build sets it
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void partnerAccountSignsInAndGoesHome() throws Exception {
        DataManager settings = new DataManager(RuntimeEnvironment.getApplication());
        Hawk.put("currentCountryCode", "IN"); // found by an earlier start
        // The partner's account app hands this app the account's token.
        settings.putString("ssoAccessToken", backend.partnerSignIn("asha@partner.example"));

        Activity onboarding = StartApp.start();
        assertEquals(OnboardingActivity.class, onboarding.getClass());
        assertEquals("asha@partner.example", settings.getString("ConsumerEmail"));
        assertTrue(settings.getConsumerId() > 0);

        Activity home = Screens.open(onboarding, "Skip");
        assertEquals(HomeActivity.class, home.getClass());
        Screens.settle(2000); // Home's calls carry the session the partner sign-in gave
        assertFalse(home.isFinishing());
        assertTrue(settings.getConsumerId() > 0);

        // The app's next start moves the partner account it kept into the settings.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(settings.getString("openId").startsWith("partner-"));
    }
}
