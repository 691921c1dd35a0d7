/*
 * Runs Trade in this device from Home against a local backend that is started before the test and
 * stopped after it. A signed-in Alpha One owner first has the store scanner turn down a job
 * sheet's code. The owner then types a trade-in code, passes the mirror step and the diagnosis,
 * and is offered a value lowered for the dead battery, then hands the phone over. Back at Home,
 * the tile shows the same value at once until its validity runs out.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.crackdetection.Mirror;
import alrelio.android.consumer.crackdetection.MirrorCamera;
import alrelio.android.consumer.crackdetection.ShadowBarcodeDetector;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInHandoverDeviceActivity;
import alrelio.android.consumer.home.HomeActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Trading this phone in from Home's tile: store QR, mirror test, diagnosis, the value offered (lowered for the fault
 * the diagnosis found), the hand-over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, MirrorCamera.class, ShadowBarcodeDetector.class})
public class TradeInTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        Mirror.phone();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void diagnosedPhoneIsOfferedItsValueForAWhileAndHandedOver() throws Exception {
        // Sets the brand and model to Alpha AL-1, signs in, gives a name and saves the IMEI, then
        // reopens the app at Home.
        Activity home = Taps.alphaOneOwnerAtHome(backend);
        // The battery is dead, which the diagnosis will find.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_DEAD);
        // Taps.phone already sent a sticky battery broadcast with good health, and this later
        // sticky intent of the same action replaces it, so the diagnosis reads a dead battery at
        // level 80.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_LEVEL, 80));
        Activity scan = Mirror.openTradeIn(home);
        // A job sheet's QR code is not a trade-in's.
        assertNull(Mirror.type(scan, "JOBSHEET0002"));
        // The rejected code opens no screen, so its only visible result is the dialog.
        assertTrue(Taps.dialogShows("This QR code is not for trade-in"));

        Activity detect = Mirror.start(Mirror.type(scan, "TRADEIN00001"));
        Mirror.seeScreen(detect);
        // Lets the app's timers run for up to 2 s so the dialog with Next appears; the screen
        // returned, if any, is not needed.
        Taps.next(detect, 2000);
        Taps.tapInDialog("Next");
        Mirror.returnResult(scan, detect);
        Activity selection = Taps.next(scan, 3000);
        Screens.tap(selection, "Done");
        // The first wait takes the selection to the running diagnosis, and the second waits up to
        // 20 s for the diagnosis to open the next screen, where Okay leads to the offer.
        Activity amount = Screens.open(Taps.next(Taps.next(selection, 5000), 20000), "Okay");
        Screens.settle(1000);
        assertEquals(TradeInDeviceAmountActivity.class, amount.getClass());
        // Half an Alpha One's ₹6,000 for the fault found, valid for the 15 minutes the server gives.
        List<String> offer = Screens.texts(amount);
        // Some seconds have already passed on the 15-minute countdown, so it reads 14 minutes and
        // some seconds.
        assertTrue(offer.toString(), offer.contains("₹3,000.00") && offer.stream().anyMatch(text -> text.startsWith("14m ")));

        Activity handover = Screens.open(amount, "Trade in now");
        assertEquals(TradeInHandoverDeviceActivity.class, handover.getClass());
        home = Screens.open(handover, "Back to home");
        assertEquals(HomeActivity.class, home.getClass());
        // The value is known now: the tile shows it at once, until it expires.
        Activity again = Screens.open(home, "Trade in this device");
        assertTrue(Screens.texts(again).contains("₹3,000.00"));
        // Advances the main looper's clock by the full 15 minutes and runs every timer due in that
        // time, so the offer expires.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertTrue(Taps.dialogShows(again.getString(R.string.validity_expired)));
        Taps.tapInDialog(again.getString(R.string.ok));
        // After OK the tile's screen must open Home within 1 s; a null here fails the test at
        // getClass.
        assertEquals(HomeActivity.class, Taps.next(again, 1000).getClass());
    }
}
