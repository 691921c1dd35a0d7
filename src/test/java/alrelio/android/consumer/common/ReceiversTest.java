/*
 * Feeds the app the inputs Android, Play services and Firebase would deliver, and checks how it
 * reacts. Offline handling is switched on through the static ManufacturerChecks.isSmartphoneBrand
 * flag, which tearDown resets because a static outlives the test. A network change is faked by
 * setting the shadow ConnectivityManager's active network and then sending the connectivity
 * broadcast. SMS retrieval goes through Session.smsRetrieved. Pushes are built as RemoteMessage
 * bundles and handed straight to a MyFirebaseMessagingService that Robolectric sets up. The
 * notification that is posted is then read back from the shadow NotificationManager.
 */
package alrelio.android.consumer.common;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.Session;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.home.HomeActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system's broadcasts and pushes the app follows: a change of network, the OTP's SMS from Play services, and a push on a request. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ReceiversTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void tearDown() {
        // Reset whether or not the test set it, so later tests see the flag at false.
        ManufacturerChecks.isSmartphoneBrand = false;
        backend.stop();
    }

    @Test
    public void backOnlineTheInboxLoadsAgain() throws Exception {
        // A brand build with offline handling, as its flavour sets it.
        ManufacturerChecks.isSmartphoneBrand = true;
        Activity home = Session.login(backend, "9876500061");
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navInbox);
        Screens.settle(1000);
        // The inbox has loaded before the device is added, so "Device added" can only appear
        // through a reload.
        assertTrue(Screens.texts(home).contains("Welcome"));
        // A device added meanwhile (from another phone) brings a new notification.
        HashMap<String, Object> device = new HashMap<>();
        device.put("ProductID", 101);
        device.put("BrandID", 1);
        device.put("ProductUniqueID", "356938035643809");
        ((AlrelioApp) RuntimeEnvironment.getApplication()).getComponent().getDataRepository().addDevice(device).blockingFirst();

        network(NetworkInfo.State.DISCONNECTED);
        // While offline nothing reloads, so the new notification stays hidden.
        assertFalse(Screens.texts(home).contains("Device added"));
        network(NetworkInfo.State.CONNECTED);
        // Screens.describe is the failure message, dumping the screen if the reconnect brought no
        // reload.
        assertTrue(Screens.describe(home), Screens.texts(home).contains("Device added"));
    }

    @Test
    public void otpFromTheSmsSignsIn() throws Exception {
        Activity otp = Session.requestOtp(StartApp.start(), "9876500062");
        // A status other than success must leave the first OTP box empty.
        Session.smsRetrieved(new Status(15), null);
        assertEquals("", ((android.widget.EditText) otp.findViewById(R.id.etOTP1)).getText().toString());

        // The backend records the OTP it issued. Wrapped in an SMS body, it must be picked out,
        // filled in and used to sign in, which lands on Home.
        Session.smsRetrieved(Status.RESULT_SUCCESS, "Your verification code is " + backend.lastOtp("9876500062") + ". It is valid for 10 minutes.");
        assertEquals(HomeActivity.class, Screens.awaitNext(otp, 5000).getClass());
    }

    @Test
    public void trackPushOpensItsRequest() throws Exception {
        Session.login(backend, "9876500063");
        // push puts in one key only, so this message has "type" but no "message".
        push("type", "sync"); // a data push with no "message" is passed over
        push("message", trackUpdate(7001, 11));
        push("message", trackUpdate(7002, 12));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
        // The notification posted under id 0 is the one checked, and it must carry the later
        // push's request, 7002.
        Notification shown = shadowOf(manager).getNotification(0);
        // The content intent's saved intent is what a tap would start, so its extra is the request
        // that tap opens.
        assertEquals(7002, shadowOf(shown.contentIntent).getSavedIntent().getIntExtra("ConsumerServiceRequestID", 0));
    }

    /** A push as Firebase hands it to the app's messaging service: the sender and one data entry. */
    private static void push(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "1234567890");
        bundle.putString(key, value);
        // setupService creates the service and runs onCreate before the message is delivered, as
        // the system would.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
    }

    /** The server's "message" for an update on a service request. */
    private static String trackUpdate(int requestId, int productId) {
        // Parameters carries both ids; only ConsumerServiceRequestID is checked by the push test.
        return "{\"NotificationType\":\"Request update\",\"Notification\":\"Your request is scheduled\","
                + "\"Parameters\":{\"ConsumerServiceRequestID\":" + requestId + ",\"ConsumerProductID\":" + productId + "}}";
    }

    /** The network changes as the system reports it: the active network, then the broadcast. */
    private static void network(NetworkInfo.State state) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast carries no state, so the app can learn the new state only from the active
        // network, which must be set first.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 1.5 s lets the receiver, and any reload it starts, finish before the caller checks the
        // screen.
        Screens.settle(1500);
    }

}
