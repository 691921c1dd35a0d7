package alrelio.android.consumer.home;

import android.app.Activity;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J49 (web-portal brands): Home's tabs and web actions open the portal's pages the config links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class WebPortalHomeTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        // As that brand's build answers.
        ManufacturerChecks.isWebPortalBrand = true;
        ManufacturerChecks.isWebActionFlavour = true;
    }

    @After
    public void tearDown() {
        ManufacturerChecks.isWebPortalBrand = false;
        ManufacturerChecks.isWebActionFlavour = false;
        backend.stop();
    }

    @Test
    public void tabsAndTilesOpenThePortal() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        BottomNavigationView tabs = home.findViewById(R.id.bottomNav);
        assertNull(tabs.getMenu().findItem(R.id.navInbox)); // the portal keeps no inbox

        tabs.setSelectedItemId(R.id.navMyDevices);
        Screens.settle(500);
        assertEquals("https://portal.consumer.example/devices", shownPage(home));
        tabs.setSelectedItemId(R.id.navProfile);
        Screens.settle(500);
        assertEquals("https://portal.consumer.example/account", shownPage(home));

        tabs.setSelectedItemId(R.id.navHome);
        Screens.tap(home, "FAQ");
        assertEquals("https://portal.consumer.example/faq", shownPage(home));
    }

    private static String shownPage(Activity home) {
        return shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
