package alrelio.android.consumer.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashMap;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.user.login.LoginActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An alrelio:// link, as Android hands it to the app (a VIEW intent with data, resolved through
 * the manifest). Logged out, the start goes on to login; logged in on the registered phone, the
 * link opens its screen over Home once Home has loaded: the FAQs, the devices, the plans to buy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DeeplinkTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        AlrelioApp.setDefaultDeviceProduct(null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void linkLeadsToLoginThenOpensItsScreen() throws Exception {
        Activity login = follow("alrelio://faq", LoginActivity.class);
        assertEquals(LoginActivity.class, login.getClass());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ShadowBuild.setBrand("Alpha"); // a phone the backend has plans of several types for
        ShadowBuild.setModel("Alpha One");
        Activity home = Session.enterOtp(Session.requestOtp(login, "9876500071"), backend.lastOtp("9876500071"));
        assertEquals(HomeActivity.class, home.getClass());
        for (int i = 0; i < 50 && AlrelioApp.getDefaultDeviceProduct() == null; i++) {
            Screens.settle(100);
        }

        Activity faq = follow("alrelio://faq", FAQActivity.class);
        assertEquals(FAQActivity.class, faq.getClass());
        Screens.settle(500);
        assertTrue(Screens.describe(faq), Screens.texts(faq).contains("Plans"));
        Activity devices = follow("alrelio://consumer/devices", MyDevicesActivity.class);
        Screens.settle(500);
        assertTrue(Screens.describe(devices), Screens.texts(devices).contains("This Alpha One"));
        // A plan link offers the phone's plan types; the plan picked carries the link's parameters on.
        Activity plans = follow("alrelio://consumer/buyPlan?Source=sms&Medium=text&Campaign=diwali", SelectPlanActivity.class);
        Activity details = Screens.open(plans, "Secure");
        assertTrue(Screens.describe(details), Screens.texts(details).contains("Extended Warranty"));
        HashMap<String, String> link = new HashMap<>();
        link.put("Source", "sms");
        link.put("Medium", "text");
        link.put("Campaign", "diwali");
        assertEquals(link, details.getIntent().getSerializableExtra("deeplinkData"));
        // A link to no screen of the app opens nothing over Home (and its profile prompt).
        assertEquals(EditProfileActivity.class, follow("alrelio://consumer/unknown", FAQActivity.class).getClass());
    }

    /**
     * Opens the link as Android would and follows the screens the app opens until the expected
     * one; returns it, or the last screen when it never opens.
     */
    private static Activity follow(String link, Class<?> expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity screen = Screens.launch(intent);
        for (Activity next = Screens.awaitNext(screen, 10000); next != null && screen.getClass() != expected;
             next = Screens.awaitNext(screen, 3000)) {
            screen = next;
        }
        return screen;
    }
}
