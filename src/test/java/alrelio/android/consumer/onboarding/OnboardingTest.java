/*
 * Checks the first start under two onboarding flavours. Each flavour is picked by setting a static
 * flag on ManufacturerChecks before StartApp.start. The standard flavour pages through its screens
 * to login, and a stored developer setting then sends the next start straight to login. The pager
 * flavour skips to login. tearDown clears both flags.
 */
package alrelio.android.consumer.onboarding;

import android.app.Activity;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.user.login.LoginActivity;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Onboarding flavours: the first start shows the onboarding pages, once, then login. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class OnboardingTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        // These static flags outlive the test, so they are cleared here. Otherwise a later test
        // would still start in an onboarding flavour.
        ManufacturerChecks.isStandardOnboardingFlavor = false;
        ManufacturerChecks.isPagerOnboardingFlavor = false;
        backend.stop();
    }

    @Test
    public void pagesShowOnceThenLogin() throws Exception {
        ManufacturerChecks.isStandardOnboardingFlavor = true; // as the flavour's build sets it
        Activity onboarding = StartApp.start();
        // With the flag set, the first start lands on the onboarding pages rather than on login.
        assertEquals(OnboardingActivity.class, onboarding.getClass());
        assertTrue(Screens.texts(onboarding).contains("All your devices in one place"));

        // Each Next moves one page on. After two taps the last page shows Get started, which opens
        // login.
        Screens.tap(onboarding, "Next");
        assertTrue(Screens.texts(onboarding).contains("Protect your devices"));
        Screens.tap(onboarding, "Next");
        assertEquals(LoginActivity.class, Screens.open(onboarding, "Get started").getClass());

        // Hawk stores this value, so it is still set when StartApp.start runs again, and that
        // start must open LoginActivity directly.
        Hawk.put("IsDeveloperBuild", true); // the developer setting, for the next start too
        assertEquals(LoginActivity.class, StartApp.start().getClass());
    }

    @Test
    public void swipePagesSkipToLogin() throws Exception {
        // The pager flavour's Skip leads to login without paging through.
        ManufacturerChecks.isPagerOnboardingFlavor = true;
        Activity onboarding = StartApp.start();
        assertEquals(PagerOnboardingActivity.class, onboarding.getClass());

        assertEquals(LoginActivity.class, Screens.open(onboarding, "Skip").getClass());
    }
}
