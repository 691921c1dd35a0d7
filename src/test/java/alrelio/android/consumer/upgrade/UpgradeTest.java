/*
 * End-to-end test of upgrading this phone from Home's tile, against a local backend. setUp grants
 * storage, overlay and GPS, the permissions a full diagnosis needs, and the camera and barcode
 * detector are shadowed. The test passes the disclaimer and condition screens and runs the whole
 * diagnosis through runFullDiagnosis. It then picks a variant, an address, the exchange mode and a
 * slot. Payment is tried twice: unpaid, it must fail and open nothing; after the payment is marked
 * paid on the backend and in Checkout, the request must be registered. returnResult passes each
 * closed screen's result back by hand, as Robolectric does not.
 */
package alrelio.android.consumer.upgrade;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.razorpay.Checkout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import alrelio.android.consumer.Screens;
import alrelio.android.consumer.ShadowGoogleApiAvailability;
import alrelio.android.consumer.StartApp;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.crackdetection.Mirror;
import alrelio.android.consumer.crackdetection.MirrorCamera;
import alrelio.android.consumer.crackdetection.ShadowBarcodeDetector;
import alrelio.android.consumer.diagnosis.DiagnosisResultActivity;
import alrelio.android.consumer.diagnosis.Taps;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.service.ServiceSteps;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import backend.BackendServer;
import oppo.consumer.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Upgrading this phone from Home's tile: the steps, a full diagnosis, a new phone's variant
 * priced less this one's value, the hand-over slot, and the payment the request waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGoogleApiAvailability.class, MirrorCamera.class, ShadowBarcodeDetector.class})
public class UpgradeTest {

    // A new server for each test, stopped in tearDown.
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = StartApp.startBackend();
        Mirror.phone();
        // What a full diagnosis asks of the phone's owner: storage, overlay and location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Lets the diagnosis draw over other apps without asking.
        ShadowSettings.setCanDrawOverlays(true);
        // An enabled GPS provider, so the location test finds location turned on.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void diagnosedPhoneIsUpgradedOncePaid() throws Exception {
        Activity home = Taps.alphaOneOwnerAtHome(backend);
        // Saves the address before the flow starts; the area step later taps "12 MG Road".
        ServiceSteps.saveHomeAddress();
        Screens.tap(home, "Upgrade to a new phone");
        // The first dialog is the offer's disclaimer and the second asks whether to diagnose; both
        // must be answered before the condition screen opens.
        Taps.tapInDialog("OK got it"); // the offer's disclaimer
        assertTrue(Taps.dialogShows("Run a quick diagnosis"));
        Taps.tapInDialog("Yes");
        Activity condition = Taps.next(home, 3000);
        assertEquals(DeviceConditionActivity.class, condition.getClass());
        Taps.tapInDialog("OK got it");
        Screens.tap(condition, "Done");

        Activity result = runFullDiagnosis(Taps.next(condition, 5000));
        Activity choose = Taps.next(result, 3000);
        assertEquals(ChooseUpgradeActivity.class, choose.getClass());
        Screens.settle(1000);
        // The screen found intact: the new phone costs its price less this one's full value.
        assertTrue(Screens.describe(choose), Screens.texts(choose).contains("₹ 23999.0"));
        Screens.tap(choose, "Alpha Two");
        Screens.tap(choose, "256gb");
        // The 256gb variant shows its out-of-stock label as a button text, so 128gb is chosen
        // instead.
        assertTrue(Screens.texts(choose).contains("[" + choose.getString(R.string.out_of_stock) + "]"));
        Screens.tap(choose, "128gb");
        Activity area = Screens.open(choose, "Proceed");
        Activity modes = Screens.open(area, "12 MG Road");
        Activity schedule = Screens.open(modes, "Exchange");
        Screens.tap(schedule, "Save this");
        Screens.tap(schedule, ServiceSteps.workingDay(2));
        Screens.tap(schedule, "13:00:00 - 16:00:00");
        Screens.tap(schedule, "Schedule");
        List<String> confirm = Screens.texts(schedule);
        // The confirmation must name the chosen variant and the amount to pay.
        assertTrue(confirm.toString(), confirm.contains("Alpha Two (black - 128gb)") && confirm.contains("₹28,318.82"));

        // Unpaid, the request is not raised.
        Screens.tap(schedule, "Confirm and pay");
        // The first attempt has no paid record, so the payment screen must report failure.
        Activity unpaid = Taps.next(schedule, 3000);
        Screens.settle(1000);
        assertTrue(Screens.texts(unpaid).contains(unpaid.getString(R.string.payment_failed_try_again)));
        returnResult(schedule, unpaid);
        // After the failed payment nothing opens, so no request is raised.
        assertNull(Taps.next(schedule, 1000));

        Screens.tap(schedule, "Confirm and pay");
        // getNextStartedActivity takes the payment intent without launching it, so the payment can
        // be recorded before the screen runs.
        Intent pay = shadowOf(schedule).getNextStartedActivity();
        String paymentId = ((PaymentParams) pay.getParcelableExtra("PaymentParams")).getPaymentProcessID();
        // The backend must know the payment id it issued; markPaid returning true confirms it.
        assertTrue(backend.markPaid(paymentId));
        Checkout.setPaymentMade("rzp_" + paymentId);
        // Only now is the payment screen launched, with the payment recorded on both sides.
        Activity paid = Screens.launch(pay);
        Screens.settle(1000);
        returnResult(schedule, paid);
        Activity raised = Taps.next(schedule, 3000);
        assertEquals(RaiseRequestResponseActivity.class, raised.getClass());
        assertTrue(Screens.texts(raised).contains("We have registered your upgrade request"));
    }

    /** Hands a screen's result to the one that asked for it, as Android does when it closes. */
    private static void returnResult(Activity caller, Activity done) {
        // Gives caller the intent, result code and result data that done left, through
        // receiveResult.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /**
     * Goes through a full diagnosis as an owner with no headset, charger or second finger at hand:
     * the mirror test, numbers typed where asked, "no" or "yes, I'm sure" where a test doubts;
     * returns the result screen.
     */
    private static Activity runFullDiagnosis(Activity running) throws Exception {
        // top follows the newest screen, while running stays the diagnosis list that results must
        // return to.
        Activity top = running;
        // At most 200 rounds, each waiting up to 500 ms for a new screen; after that the assertion
        // below fails instead of hanging.
        for (int step = 0; step < 200; step++) {
            Activity next = Taps.next(top, 500);
            // The order matters: a new screen is handled before any dialog is answered, and an
            // open dialog before an idle list is filled.
            if (next instanceof DiagnosisResultActivity) {
                return next;
            } else if (next instanceof CrackScreenIntroActivity) {
                // The crack test runs through Mirror, and its result goes straight back to the
                // list, not to top.
                Activity detect = Mirror.start(next);
                Mirror.seeScreen(detect);
                Taps.next(detect, 2000);
                Mirror.returnResult(running, detect);
            } else if (next != null) {
                // Any other new screen becomes top, and later rounds wait on it.
                top = next;
            } else if (answerDoubt()) {
                continue;
            } else if (top != running) {
                // A sub-screen's result is passed back only once it is finishing; until then the
                // loop keeps waiting.
                if (top.isFinishing()) {
                    returnResult(running, top);
                    top = running;
                }
            } else if (step % 3 == 0) {
                View test = currentTest(running);
                fill(test);
                View done = find(test, "Done");
                // Done is pressed only when it is found and visible, because a test may hide it.
                if (done != null && done.isShown()) {
                    done.performClick();
                }
            }
        }
        throw new AssertionError("The diagnosis did not end: " + Screens.describe(running));
    }

    /** The test under way: the row the title's "(n/24)" names. */
    private static View currentTest(Activity running) {
        String title = Screens.texts(running).get(0);
        // For a title ending in "(5/24)", the regex keeps 5, and subtracting 1 gives child index 4
        // of the list.
        int index = Integer.parseInt(title.replaceAll(".*\\((\\d+)/.*", "$1")) - 1;
        return ((ViewGroup) running.findViewById(R.id.llDiagnosis)).getChildAt(index);
    }

    /** Answers a test's yes/no question: "yes" where offered (not detected, I'm sure), else "no". */
    private static boolean answerDoubt() throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> shown = Screens.texts(dialog.getWindow().getDecorView());
            // Dialogs mentioning Google Play are skipped, and only dialogs still showing are
            // answered. When both buttons exist, Yes wins.
            if (dialog.isShowing() && (shown.contains("[Yes]") || shown.contains("[No]")) && !shown.toString().contains("Google Play")) {
                Taps.tapInDialog(shown.contains("[Yes]") ? "Yes" : "No");
                return true;
            }
        }
        return false;
    }

    private static void fill(View view) {
        // Depth-first: each visible, empty field gets "3", and fields already filled are left
        // alone.
        if (view instanceof EditText && view.isShown() && ((EditText) view).getText().length() == 0) {
            ((EditText) view).setText("3");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fill(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String text) {
        // Depth-first, parent before children: returns the first Button whose text equals text
        // exactly, or null when none matches.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
