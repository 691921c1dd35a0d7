/*
 * Robolectric tests that run the app against a local backend started as the "webPortal" brand with
 * login type NONE, sign in through the captcha and an OTP, and check what Home shows and opens.
 * setUp sets two system properties before StartApp.startBackend runs, pins the device's ANDROID_ID
 * and turns on two static ManufacturerChecks flags. tearDown undoes each of these and stops the
 * backend, because static flags and JVM-wide properties would otherwise carry into later test
 * classes. Each test reaches Home through signIn, and shownPage reads the URL the WebView last
 * loaded so that taps on tabs and tiles can be matched against portal addresses.
 */
package alrelio.android.consumer.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web-portal brands: Home's tabs and web actions open the portal's pages the config links,
 * and this phone's diagnosis results show on Home. The brand starts without an account (the
 * stand-in's login type NONE, behind its captcha), then signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class WebPortalHomeTest {

    /**
     * A fresh backend for each test, started in setUp and stopped in tearDown; signIn reads from
     * it the OTP it issued for the number.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Both properties are set before startBackend is called, so they are already in place when
        // the backend starts; tearDown clears them again.
        System.setProperty("backend.loginType", "NONE");
        System.setProperty("backend.brand", "webPortal");
        backend = StartApp.startBackend();
        // The ANDROID_ID is fixed so thisPhonesDiagnosisShowsOnTheDiagnoseTile can expect the
        // default device's unique key, and the diagnosis it uploads, to carry this same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // As that brand's build answers.
        ManufacturerChecks.isWebPortalBrand = true;
        ManufacturerChecks.isWebActionFlavour = true;
    }

    @After
    public void tearDown() {
        // Removes the crash collector that backFromEachTabReturnsToHome installs; otherwise its
        // lambda, still writing into that test's list, would stay the JVM's default handler for
        // every later test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Both flags are static, so they are reset here or later tests in the same JVM would still
        // run as the web-portal brand.
        ManufacturerChecks.isWebPortalBrand = false;
        ManufacturerChecks.isWebActionFlavour = false;
        System.clearProperty("backend.loginType");
        System.clearProperty("backend.brand");
        backend.stop();
    }

    @Test
    public void tabsAndTilesOpenThePortal() throws Exception {
        Activity home = signIn();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNav);
        assertNull(tabs.getMenu().findItem(R.id.navInbox)); // the portal keeps no inbox

        // The portal's banners, each opening its screen or the portal's page.
        ViewPager pager = HomeTest.waitFor(() -> ((ViewPager) home.findViewById(R.id.vpHomeBanner)).getAdapter() != null
                ? (ViewPager) home.findViewById(R.id.vpHomeBanner) : null);
        // tapEachBanner gives one entry per banner, either a screen name or WebViewActivity
        // followed by its URL, and the whole ordered list is compared, so an extra, missing or
        // reordered banner fails the test.
        assertEquals(Arrays.asList("DiagnosisSelectionActivity", "MyDevicesActivity", "SelectSubCategoryActivity",
                "WebViewActivity https://portal.consumer.example/register?imei=",
                "WebViewActivity https://portal.consumer.example/service-requests",
                "WebViewActivity https://portal.consumer.example/service"), HomeTest.tapEachBanner(home, pager));

        // Each tab change is followed by a settle so the tab's WebView has made its load call
        // before shownPage reads the last URL.
        tabs.setSelectedItemId(R.id.navMyDevices);
        Screens.settle(500);
        assertEquals("https://portal.consumer.example/devices", shownPage(home));
        tabs.setSelectedItemId(R.id.navProfile);
        Screens.settle(500);
        assertEquals("https://portal.consumer.example/account", shownPage(home));

        // Home is selected again first because the FAQ tile lives on the Home tab, not on the
        // profile page left open before.
        tabs.setSelectedItemId(R.id.navHome);
        Screens.tap(home, "FAQ");
        assertEquals("https://portal.consumer.example/faq", shownPage(home));
    }

    @Test
    public void backFromEachTabReturnsToHome() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // an uncaught throw ends the app on Android
        // Throws on any thread are recorded instead of ending the run, and backFromEachTab
        // receives the list to inspect; tearDown removes this handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Activity home = signIn();
        // The portal's pages have no history to step back through. No Inbox tab here.
        HomeTest.backFromEachTab(home, crashes, "FAQ", R.id.navMyDevices, R.id.navProfile);
    }

    @Test
    public void thisPhonesDiagnosisShowsOnTheDiagnoseTile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and an online network are set up before signIn, because Home adds this
        // phone as the default device when it first opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The phone's network reaches the internet.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // The capabilities carry both INTERNET and VALIDATED, i.e. a network that has actually
        // reached the internet, not only one that claims to.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);

        Activity home = signIn(); // Home adds this phone for the account-less consumer
        // The key matches the ANDROID_ID written in setUp, which shows the added device is this
        // phone.
        assertEquals("a1b2c3d4e5f60718", AlrelioApp.getDefaultDeviceProduct().getDownloadedDeviceUniqueKey());

        // A diagnosis of this phone finished just now, uploaded as the app's own diagnosis does.
        HashMap<String, Object> diagnosis = new HashMap<>();
        // The upload is keyed to the same ID so it belongs to the default device checked above.
        diagnosis.put("DownloadedDeviceUniqueKey", "a1b2c3d4e5f60718");
        diagnosis.put("status", 2);
        ((AlrelioApp) app).getComponent().getDataRepository().addDiagnosisData(diagnosis).blockingFirst();
        SwipeRefreshLayout refresh = home.findViewById(R.id.srlGetHomePage);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Screens.settle(1000);

        RecyclerView tiles = home.findViewById(R.id.rvActions);
        List<List<String>> shown = new ArrayList<>();
        // Each tile's texts are kept as a list, so the check below needs a tile reading exactly
        // "Diagnose" then "1", and the failure message prints every tile.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            shown.add(Screens.texts(tiles.getChildAt(i)));
        }
        assertTrue(shown.toString(), shown.contains(Arrays.asList("Diagnose", "1")));
    }

    /** Solves the start's captcha, then logs in with the number and its OTP; returns Home. */
    private Activity signIn() throws Exception {
        Activity splash = StartApp.start();
        // The captcha is taken as the most recent alert dialog, so it must be the last one shown
        // after the splash starts.
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        EditText answer = (EditText) Screens.findText(captcha.getWindow().getDecorView(), null);
        // The answer is copied from the first child of the field's parent, the TextView that shows
        // the challenge; this relies on that layout order.
        answer.setText(((TextView) ((ViewGroup) answer.getParent()).getChildAt(0)).getText());
        captcha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 5000 ms for the splash to open the login screen.
        Activity login = Screens.awaitNext(splash, 5000);
        // The OTP is read back from the backend for the same number it was requested for.
        Activity home = Session.enterOtp(Session.requestOtp(login, "9876543210"), backend.lastOtp("9876543210"));
        Screens.settle(1000);
        return home;
    }

    /**
     * The shadow gives the URL of the most recent load call, not whether the page finished
     * loading; it is null if nothing was loaded.
     */
    private static String shownPage(Activity home) {
        return shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
