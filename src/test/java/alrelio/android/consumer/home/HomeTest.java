package alrelio.android.consumer.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.data.models.Banner;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard, and this phone registered as the default device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        AlrelioApp.setDefaultDeviceProduct(null); // a new process holds no default device
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        backend.stop();
    }

    @Test
    public void dashboardShowsBannersTilesAndUnreadCount() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        TextView badge = waitFor(() -> home.findViewById(R.id.tvNotificationCount));

        // Of the banners served, the plans' ("buyPlan" and the rest) are dropped while no plan
        // applies.
        ViewPager pager = home.findViewById(R.id.vpHomeBanner);
        assertNotNull(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5 ? pager : null));
        assertTrue(Screens.texts(home).contains("Diagnose"));
        // Without a device: diagnose, guide, book repair, raise claim, estimate, service centre, FAQ
        // and get in touch, as the config turns them on.
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.rvActions)).getAdapter().getItemCount());
        assertEquals("1", badge.getText().toString());
        assertNull(AlrelioApp.getDefaultDeviceProduct());

        // Each banner opens its screen: the phone permission asked, the contact sheet, diagnosis,
        // the device to repair, the category of the device to add.
        assertEquals(Arrays.asList("android.content.pm.action.REQUEST_PERMISSIONS", "[Help, [Email us], [Call us]]",
                "DiagnosisSelectionActivity", "MyDevicesActivity", "SelectSubCategoryActivity"), tapEachBanner(home, pager));
    }

    @Test
    public void pullToRefreshKeepsTheServedBanners() throws Exception {
        Activity home = Session.login(backend, "9876543210");
        ViewPager pager = home.findViewById(R.id.vpHomeBanner);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5 ? pager : null);
        assertEquals(Arrays.asList("addDefaultDevice", "contact", "diagnosis", "bookRepair", "addDevice"), bannerActions(pager));

        // The pull calls the listener the home screen gave the refresh layout.
        SwipeRefreshLayout refresh = home.findViewById(R.id.srlGetHomePage);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        Screens.settle(500);

        assertEquals(Arrays.asList("addDefaultDevice", "contact", "diagnosis", "bookRepair", "addDevice"), bannerActions(pager));
    }

    @Test
    public void backFromEachTabReturnsToHome() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // an uncaught throw ends the app on Android
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Activity home = Session.login(backend, "9876543210");
        backFromEachTab(home, crashes, "Diagnose", R.id.navMyDevices, R.id.navInbox, R.id.navProfile);
    }

    /**
     * Opens each tab and presses Back: Home is shown again and stays up (nothing thrown, by the
     * given crashes' handler) past the banner pager's 3 s step, showing homeText.
     */
    static void backFromEachTab(Activity home, List<Throwable> crashes, String homeText, int... tabIds)
            throws InterruptedException {
        BottomNavigationView tabs = home.findViewById(R.id.bottomNav);
        for (int tab : tabIds) {
            tabs.setSelectedItemId(tab);
            Screens.settle(500);
            home.onBackPressed();
            Screens.settle(500);
            // Past the banner pager's 3 s step, so a reply or step reaching a gone view would show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Screens.settle(500);
            assertEquals(new ArrayList<>(), crashes);
            assertFalse(home.isFinishing());
            assertEquals(R.id.navHome, tabs.getSelectedItemId());
            assertTrue(Screens.texts(home).contains(homeText));
        }
    }

    @Test
    public void phoneWithIdAndPermissionIsAddedAsDefaultDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");

        Session.login(backend, "9876543210");

        TextView description = waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvBottomSheetDescription));
        assertEquals("Device added: robolectric", description.getText().toString());
        assertEquals("a1b2c3d4e5f60718", AlrelioApp.getDefaultDeviceProduct().getDownloadedDeviceUniqueKey());
    }

    @Test
    public void servedBannersTurnOverFromTheLastToTheFirst() throws Exception {
        Activity home = Session.login(backend, "9876543210");

        // Home first shows its own banners, then the five served, a list of another size.
        ViewPager pager = home.findViewById(R.id.vpHomeBanner);
        assertNotNull(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5 ? pager : null));
        pager.setCurrentItem(4, false);
        Screens.settle(300);
        // From the last banner the pager's 3 s step goes back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, pager.getCurrentItem());
    }

    /** The actions of the banners the pager shows, in order. */
    private static List<String> bannerActions(ViewPager pager) {
        List<String> actions = new ArrayList<>();
        for (Object banner : (List<?>) ReflectionHelpers.getField(pager.getAdapter(), "items")) {
            actions.add(((Banner) banner).getAction());
        }
        return actions;
    }

    /**
     * Taps each banner the pager shows; returns what each opens: the screen's class (and its page),
     * the system's screen, or the texts of the sheet.
     */
    static List<String> tapEachBanner(Activity home, ViewPager pager) throws InterruptedException {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Home's own screens (profile completion) are not the banners'.
        }
        List<String> opened = new ArrayList<>();
        for (int position = 0; position < pager.getAdapter().getCount(); position++) {
            pager.setCurrentItem(position, false);
            Screens.settle(300);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).findViewById(R.id.ivProductImage).performClick();
                }
            }
            Screens.settle(300);
            Intent next = shadowOf(home).getNextStartedActivity();
            Dialog sheet = ShadowDialog.getLatestDialog();
            if (next != null) {
                opened.add(next.getComponent() == null ? next.getAction() : (next.getComponent().getClassName()
                        .replaceAll(".*\\.", "") + (next.hasExtra("url") ? " " + next.getStringExtra("url") : "")));
            } else if (sheet != null && sheet.isShowing()) {
                opened.add(Screens.texts(sheet.getWindow().getDecorView()).toString());
                sheet.dismiss();
            } else {
                opened.add(null);
            }
        }
        return opened;
    }

    /** Lets the app work until the value is there (at most 5 s). */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 50 && value.get() == null; i++) {
            Screens.settle(100);
        }
        return value.get();
    }
}
